/*
 * Shows a fixed-size Swing window that applies a Caesar shift to typed text. The constructor
 * places every component by absolute bounds, links each button to a handler method, and then shows
 * the frame. The encrypt handler reads the shift from the slider and the text from the input
 * field, and writes the result to the read-only output field. The other button moves that result
 * back into the input field, so a second press shifts it again.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Caesar
        extends JFrame {

    /**
     * Creates a new instance of Caesar
     */
    public Caesar(String title) {
        super(title);
        // Closing disposes only this frame, so main's frame is released without a forced exit.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        int frameWidth = 638;
        int frameHeight = 369;
        setSize(frameWidth, frameHeight);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Half the free screen space on each side centres the window, e.g. a 1280-pixel screen
        // gives x = (1280 - 638) / 2 = 321.
        int x = (d.width - getSize().width) / 2;
        int y = (d.height - getSize().height) / 2;
        setLocation(x, y);
        setResizable(false);
        Container cp = getContentPane();
        // With no layout manager, each component below appears only where its own setBounds places
        // it.
        cp.setLayout(null);
        jLabel1.setBounds(40, 16, 408, 49);
        jLabel1.setText("C\u00e4sar-Verschl\u00fcsselung");
        jLabel1.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 22));
        jLabel1.setForeground(Color.RED);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        cp.add(jLabel1);
        jSlider1.setBounds(152, 96, 257, 49);
        jSlider1.setMinorTickSpacing(1);
        jSlider1.setMajorTickSpacing(5);
        jSlider1.setPaintTicks(true);
        jSlider1.setPaintLabels(true);
        // The minimum stays at JSlider's default of 0, so shifts run 0 to 26, and 26 wraps to the
        // same letters as 0.
        jSlider1.setMaximum(26);
        jSlider1.setValue(2);
        jSlider1.setSnapToTicks(true);
        cp.add(jSlider1);
        jLabel2.setBounds(40, 96, 107, 33);
        jLabel2.setText("Verschiebung:");
        jLabel2.setFont(new Font("Dialog", Font.BOLD, 14));
        cp.add(jLabel2);
        Eingabe.setBounds(120, 176, 489, 33);
        cp.add(Eingabe);
        Ausgabe.setBounds(120, 232, 489, 33);
        Ausgabe.setEditable(false);
        cp.add(Ausgabe);
        jLabel3.setBounds(32, 176, 75, 25);
        jLabel3.setText("Eingabe:");
        jLabel3.setFont(new Font("Dialog", Font.BOLD, 14));
        cp.add(jLabel3);
        jLabel4.setBounds(32, 232, 75, 33);
        jLabel4.setText("Ausgabe:");
        jLabel4.setFont(new Font("Dialog", Font.BOLD, 14));
        cp.add(jLabel4);
        jButton1.setBounds(72, 288, 169, 33);
        jButton1.setText("Ausgabe --> Eingabe");
        jButton1.setMargin(new Insets(2, 2, 2, 2));
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1_ActionPerformed(evt);
            }
        });

        jButton1.setFont(new Font("Dialog", Font.BOLD, 14));
        cp.add(jButton1);
        Start.setBounds(336, 288, 145, 33);
        Start.setText("verschlüssele");
        Start.setMargin(new Insets(2, 2, 2, 2));
        Start.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                Start_ActionPerformed(evt);
            }
        });

        Start.setFont(new Font("Dialog", Font.BOLD, 14));
        cp.add(Start);
        grafikPanel1.setBounds(456, 16, 137, 145);
        cp.add(grafikPanel1);
        setVisible(true);
    }

    public static void main(String[] args) {
        new Caesar("Caesar");
    }

    public void jButton1_ActionPerformed(ActionEvent evt) {
        Eingabe.setText(Ausgabe.getText());
        // Clearing the output marks that the moved text has not yet been shifted again.
        Ausgabe.setText("");
    }

    public void Start_ActionPerformed(ActionEvent evt) {
        String output = "";
        int shift = jSlider1.getValue();
        String input = Eingabe.getText();
        // Upper-casing first lets lowercase letters and umlauts reach the branches below; Java
        // also turns 'ß' into "SS" here, so length is taken afterwards.
        input = input.toUpperCase();
        int length = input.length();
        // Shows the user the upper-cased text that is actually being shifted.
        Eingabe.setText(input);
        for (int i = 0; i < length; i++) {
            char c = input.charAt(i);
            if (c == 'Ä') {
                // Each umlaut becomes two shifted letters, its base letter plus 'E'; with shift 2,
                // 'Ä' becomes "CG".
                int code = shift % 26 + 65;
                output += (char) code;
                code = (4 + shift) % 26 + 65;
                output += (char) code;
            }
            if (c == 'Ü') {
                int code = (20 + shift) % 26 + 65;
                output += (char) code;
                code = (4 + shift) % 26 + 65;
                output += (char) code;
            }
            if (c == 'Ö') {
                int code = (14 + shift) % 26 + 65;
                output += (char) code;
                code = (4 + shift) % 26 + 65;
                output += (char) code;
            }
            // Umlauts lie outside 65..90, so they are never shifted twice; any other character,
            // including spaces and digits, adds nothing to the output.
            if ((c >= 65) && (c <= 90)) {
                int code = c;
                code -= 65;
                // Working from a zero-based index keeps the wrap-around inside the alphabet: with
                // shift 2, 'Z' gives (25 + 2) % 26 = 1, which is 'B'.
                code = (code + shift) % 26;
                c = (char) (code + 65);
                output += c;
            }
        }
        Ausgabe.setText(output);
    }
    //Komponenten
    private JLabel jLabel1 = new JLabel();
    private JSlider jSlider1 = new JSlider();
    private JLabel jLabel2 = new JLabel();
    /**
     * Field initializers run before the constructor body, so these components already exist when
     * the constructor configures them.
     */
    private JTextField Eingabe = new JTextField();
    private JTextField Ausgabe = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JButton jButton1 = new JButton();
    private JButton Start = new JButton();
    private GrafikPanel1 grafikPanel1 = new GrafikPanel1();
}
