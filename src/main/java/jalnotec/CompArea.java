/*
 * AWT canvas that draws the circuit held by MainWindow.okno. It draws the components, then the
 * wires between their connector points, then any wire being dragged, the selected connector and a
 * current readout. update double-buffers through an offscreen image the size of the clip
 * rectangle. zmenPrud keeps the displayed current and repaints only when it changes.
 */
package jalnotec;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ListIterator;

public class CompArea extends Canvas
{
    /**
     * Replaces the default update, which clears the canvas before painting, with an offscreen fill
     * and then one image copy.
     */
    public void update(Graphics g) 
    {
        Image    offscreen = null;
        Rectangle box      = g.getClipRect();
    
        offscreen = createImage(box.width, box.height);
    
        Graphics offgc = offscreen.getGraphics();
        offgc.setColor(getBackground());
        offgc.fillRect( 0, 0, box.width, box.height);
        offgc.setColor(getForeground());
        // Shifts drawing so canvas coordinates land in the clip-sized image: with the box at
        // (50,40), point (60,45) goes to (10,5), and the image is then placed back at (50,40).
        offgc.translate( -box.x, -box.y );
        paint( offgc );
        offgc.dispose();
        g.drawImage( offscreen, box.x, box.y, this );
    }
    @Override
    public boolean isDoubleBuffered() {
        return true;
    }
    public void paint(Graphics g) {
         
        MainWindow okno = MainWindow.okno;
        // Until the main window exists, nothing is drawn.
        if(okno == null)
        {
            return;
        }
        Component_List zoznam = okno.zoznam();
        AComponent c = null;
        ListIterator<AComponent> it = zoznam.zoznam().listIterator();
        while(it.hasNext())
        {
            c = it.next();
            if(c != null) c.Draw(g);
        }
    
        ListIterator<Wire> itw = zoznam.vodice().listIterator();
        while(itw.hasNext())
        {
            Wire w = itw.next();
            if(w != null)
            {
                // Wires with any nonzero current are drawn blue.
                g.setColor(w.I != 0.0 ? Color.blue : Color.black);
                Point p1 = w.comp1.connector(w.con1);
                Point p2 = w.comp2.connector(w.con2);
                g.drawLine(p1.x,p1.y,p2.x,p2.y);
            }
        }
        // A non-null start point means a wire is being dragged; it runs from there to the current
        // vodicX/vodicY position.
        Point v = okno.vodicFrom();
        if(v != null)
        {
            g.drawLine(v.x,v.y,okno.vodicX(),okno.vodicY());
        }
        if(okno.Selected() != null)
        {
            Point p = okno.Selected().connector(okno.Selected_Connector());
            g.setColor(Color.red);
            // An 11-pixel red dot centred on the selected connector.
            g.fillOval(p.x-5,p.y-5,11,11);
        }
        // At zero current the readout is hidden.
        if(prud != 0)
        {
            g.setColor(Color.black);
            int h = (int)getSize().getHeight();
            g.drawString("Prúd: "+prud+" A",10,h-20);
        }
    }
    public void zmenPrud(double I)
    {
        // An equal value skips the repaint.
        if(prud == I) return;
        prud = I;
        repaint();
    }
    private double prud = 0;
}
