/*
 * A 27×20 bulb with connectors at the middle of its left and right edges and a 20-unit resistance
 * between them. When its current is nonzero it is drawn filled yellow.
 */
package jalnotec;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.LinkedList;

public class Bulb extends AComponent {

    @Override
    public void Draw(Graphics g) {
        // Any nonzero stored current lights it, including a negative one.
        if(prud(1,2) != 0.0)
        {
            g.setColor(Color.yellow);
            g.fillOval(surX + 3, surY, 20, 20);
        }
        g.setColor(Color.black);
        g.drawOval(surX + 3, surY, 20, 20);
        g.drawLine(surX, surY + 10, surX + 3, surY + 10);
        g.drawLine(surX+23, surY + 10, surX + 26, surY + 10);
        g.drawLine(surX + 5, surY + 5, surX + 22, surY + 15);
        g.drawLine(surX + 5, surY + 15, surX + 22, surY + 5);        
    }

    @Override
    public int sirka() {
        return 27;
    }

    @Override
    public int vyska() {
        return 20;
    }
    
    @Override
    Point connector(int cislo)
    {
        if(cislo == 1)
            return new Point(surX,surY+10);
        if(cislo == 2)
            return new Point(surX+26,surY+10);
        // Any connector number other than 1 or 2 has no position.
        return null;
    }

    @Override
    int connector_count() {
        return 2;
    }

    @Override
    LinkedList<Integer> hrany() {
        LinkedList<Integer> ll = new LinkedList<Integer>();
        ll.add(1);
        ll.add(2);
        return ll;
    }
    
    @Override
    double odpor(int from, int to) {
        // The pair is accepted in either order.
        if((from == 1 && to == 2) || (from == 2 && to == 1)) return 20.0;
        // Any other pair returns 0, which the base class comment marks as infinite.
        return 0;
        
    }
}
