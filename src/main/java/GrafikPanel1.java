import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel that draws the picture Caesar.jpg stretched to its own size.
 */
public class GrafikPanel1
        extends JPanel {

    /**
     * Konstruktor
     */
    public GrafikPanel1() {
        addComponentListener(new ComponentAdapter() {

            public void componentResized(ComponentEvent evt) {
                grafikPanelResized(evt);
            }
        });

        // Field initialisers have already run here, so the preferred size is 1 by 1; the shown
        // size comes from the bounds set by the frame.
        setPreferredSize(new Dimension(breite, hoehe));
    }
    //Attribute
    private int breite = 1; //Panelbreite
    private int hoehe = 1; //Panelhöhe
    private BufferedImage im; //Zeiger auf Grafikobjekt
    private boolean gelesen; //Grafikdatei schon eingelesen
    //Methoden

    private void grafikPanelResized(ComponentEvent evt) {
        breite = getWidth();
        hoehe = getHeight();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (!gelesen) {
            gelesen = true;
            try {
                // The picture is loaded once, at the first paint, so a failure shows its dialog once
                // and not again at each repaint; it is looked up relative to this class, and a
                // missing resource yields a null URL, which ImageIO.read rejects with
                // IllegalArgumentException.
                im = ImageIO.read(getClass().getResource("Caesar.jpg"));
            } catch (IllegalArgumentException iae) {
                JOptionPane.showMessageDialog(this, "Grafikdatei nicht gefunden!\n" + iae.getMessage());
            } catch (IOException ioe) {
                JOptionPane.showMessageDialog(this, "Fehler beim Einlesen einer Grafikdatei!\n" + ioe.getMessage());
            }
        }
        // Stretched to the current panel size, so the aspect ratio is not kept.
        g.drawImage(im, 0, 0, getWidth(), getHeight(), this);
    }
}
