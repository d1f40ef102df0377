import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Drives the window as main builds it, through the controls found in its content pane.
 */
public class CaesarTest {

    // A missing picture opens a modal dialog from paintComponent at every repaint, which blocks the
    // window; the timeout makes that a failure instead of a hang.
    @Rule
    public Timeout timeout = Timeout.seconds(10);

    private Caesar fenster;
    private JSlider slider;
    private JTextField eingabe;
    private JTextField ausgabe;

    @Before
    public void open() {
        fenster = new Caesar("Caesar");
        slider = find(JSlider.class).get(0);
        // Eingabe is added before Ausgabe.
        List<JTextField> felder = find(JTextField.class);
        eingabe = felder.get(0);
        ausgabe = felder.get(1);
    }

    @After
    public void close() {
        fenster.dispose();
    }

    @Test
    public void startOpensTheFixedSizeWindowAndClosingDisposesIt() {
        assertEquals("Caesar", fenster.getTitle());
        assertTrue(fenster.isVisible());
        assertFalse(fenster.isResizable());
        assertEquals(0, slider.getMinimum());
        assertEquals(26, slider.getMaximum());
        assertEquals(2, slider.getValue());
        button("verschl\u00fcssele");
        button("Ausgabe --> Eingabe");
        assertEquals(1, find(GrafikPanel1.class).size());
        fenster.dispatchEvent(new WindowEvent(fenster, WindowEvent.WINDOW_CLOSING));
        assertFalse(fenster.isDisplayable());
    }

    @Test
    public void encryptUppercasesTheInputAndShiftsItsLetters() {
        assertEquals("JCNNQYGNV", encrypt("Hallo Welt!", 2));
        assertEquals("HALLO WELT!", eingabe.getText());
    }

    @Test
    public void encryptFollowsTheRulesOfItsComments() {
        assertEquals("ZAB", encrypt("xyz", 2));
        assertEquals("CGQGWG", encrypt("\u00e4\u00f6\u00fc", 2));
        assertEquals("UUA", encrypt("\u00dfy", 2));
        assertEquals(encrypt("Zebra", 0), encrypt("Zebra", 26));
        assertEquals("", encrypt("", 2));
    }

    @Test
    public void moveBackThenShiftingBy26MinusTheShiftRestoresTheText() {
        String geheim = encrypt("Caesar", 5);
        button("Ausgabe --> Eingabe").doClick();
        assertEquals(geheim, eingabe.getText());
        assertEquals("", ausgabe.getText());
        slider.setValue(26 - 5);
        button("verschl\u00fcssele").doClick();
        assertEquals("CAESAR", ausgabe.getText());
    }

    @Test
    public void panelDrawsThePictureOverItsBackground() throws Exception {
        GrafikPanel1 panel = find(GrafikPanel1.class).get(0);
        BufferedImage bild = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = bild.createGraphics();
        // Painted on the event thread, as Swing paints: Swing's painting is not thread-safe, and a
        // paint from the test thread races the window's own repaints.
        SwingUtilities.invokeAndWait(() -> panel.paint(g));
        g.dispose();
        assertEquals(0xFFFFFF, bild.getRGB(panel.getWidth() / 2, panel.getHeight() / 2) & 0xFFFFFF);
    }

    private String encrypt(String text, int shift) {
        slider.setValue(shift);
        eingabe.setText(text);
        button("verschl\u00fcssele").doClick();
        return ausgabe.getText();
    }

    private JButton button(String text) {
        for (JButton b : find(JButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private <T> List<T> find(Class<T> typ) {
        List<T> gefunden = new ArrayList<>();
        for (Component c : fenster.getContentPane().getComponents()) {
            if (typ.isInstance(c)) {
                gefunden.add(typ.cast(c));
            }
        }
        return gefunden;
    }
}
