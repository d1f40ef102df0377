/*
 * Tests the Caesar window end to end, opening a fresh one before each test and disposing it after.
 * Controls are found by type among the content pane's direct children. The encrypt helper sets the
 * slider to the shift, types the input, clicks the encrypt button and reads the output field. The
 * tests check the window's setup, the shift with its letter substitutions, moving output back to
 * input, the panel's painting, and that a missing picture is reported once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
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

    // A missing picture opens a modal dialog from paintComponent, which blocks the window; the
    // timeout makes that a failure instead of a hang.
    @Rule
    public Timeout timeout = Timeout.seconds(10);

    private Caesar fenster;
    private JSlider slider;
    private JTextField eingabe;
    private JTextField ausgabe;

    @Before
    public void open() {
        fenster = new Caesar("Caesar");
        // Only direct children of the content pane are searched, so a control nested in a
        // sub-panel would not be found.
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
        // button throws AssertionError when no button has exactly this text, so these two calls
        // assert that both buttons exist.
        button("verschl\u00fcssele");
        button("Ausgabe --> Eingabe");
        assertEquals(1, find(GrafikPanel1.class).size());
        fenster.dispatchEvent(new WindowEvent(fenster, WindowEvent.WINDOW_CLOSING));
        // Not displayable after the closing event means the window was disposed, not merely
        // hidden.
        assertFalse(fenster.isDisplayable());
    }

    @Test
    public void encryptUppercasesTheInputAndShiftsItsLetters() {
        // Non-letters are dropped from the result: HALLO shifted by 2 gives JCNNQ and WELT gives
        // YGNV. The input field keeps the uppercased text with its space and punctuation.
        assertEquals("JCNNQYGNV", encrypt("Hallo Welt!", 2));
        assertEquals("HALLO WELT!", eingabe.getText());
    }

    @Test
    public void encryptFollowsTheRulesOfItsComments() {
        // Letters wrap past Z. Each umlaut becomes two letters before shifting, so AE, OE and UE
        // give CG, QG and WG. The sharp s becomes SS, giving UU, and a shift of 26 equals no
        // shift.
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
        // A shift of 21 undoes the earlier 5, since 5 + 21 = 26 brings each letter back to itself.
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
        // getRGB returns ARGB, so the alpha byte is masked off before comparing with white.
        assertEquals(0xFFFFFF, bild.getRGB(panel.getWidth() / 2, panel.getHeight() / 2) & 0xFFFFFF);
    }

    @Test
    public void missingPictureShowsItsErrorDialogOnceAndNotAtEachRepaint() throws Exception {
        // Defines the panel's class apart from the classpath, so Caesar.jpg is missing for it.
        ClassLoader ohneBild = new ClassLoader(ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                try (InputStream in = CaesarTest.class.getResourceAsStream("/" + name + ".class")) {
                    byte[] code = in.readAllBytes();
                    return defineClass(name, code, 0, code.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        JPanel panel = (JPanel) ohneBild.loadClass("GrafikPanel1").getConstructor().newInstance();
        panel.setSize(10, 10);
        Graphics g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        AtomicBoolean gemalt = new AtomicBoolean();
        // Painted twice, as closing the dialog repaints the panel beneath it.
        SwingUtilities.invokeLater(() -> {
            panel.paint(g);
            panel.paint(g);
            gemalt.set(true);
        });
        int dialoge = 0;
        // The modal dialog blocks the event thread inside paint. This thread polls every 50 ms and
        // disposes any showing dialog, which lets paint return, and the loop ends once both paints
        // finish.
        while (!gemalt.get()) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    w.dispose();
                    dialoge++;
                }
            }
            Thread.sleep(50);
        }
        // Two paints but only one dialog shows that the error is not raised again on repaint.
        assertEquals(1, dialoge);
    }

    /**
     * The slider is set first, so the click encrypts with this shift.
     */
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
