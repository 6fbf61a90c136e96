/*
 * Draws a 6x6 circled cross with one connector at its centre, which becomes a single graph vertex
 * where attached wires meet.
 */
package jalnotec;

import java.awt.Graphics;
import java.awt.Point;
import java.util.LinkedList;

/**
 * Spojka (interna komponenta kodu).
 */
public class Link extends AComponent {

    @Override
    public void Draw(Graphics g) {
        g.drawOval(surX,surY,6,6);
        g.drawLine(surX+3,surY,surX+3,surY+6);
        g.drawLine(surX,surY+3,surX+6,surY+3);
    }

    @Override
    public int sirka() {
        return 6;
    }

    @Override
    public int vyska() {
        return 6;
    }

    @Override
    Point connector(int i)
    {
        // Any index but 1 returns null.
        return (i==1)?new Point(surX+3,surY+3):null;
    }

    @Override
    int connector_count() {
        return 1;
    }

    @Override
    LinkedList<Integer> hrany() {
        // Null means the graph adds no internal edges here.
        return null;
    }

    
}
