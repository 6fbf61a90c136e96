/*
 * A 27×20 diode with two connectors. It keeps a blocked flag that follows the sign of the last
 * current it was given. A negative current, meaning flow from 2 to 1, blocks it, and hrany then
 * reports no connection. stopped clears the flag, and resistance stays at the base default of
 * zero.
 */
package jalnotec;

import java.awt.Graphics;
import java.awt.Point;
import java.util.LinkedList;

public class Diode extends AComponent {

    @Override
    public void Draw(Graphics g) {
        g.drawLine(surX, surY+10, surX+5, surY+10);
        g.drawLine(surX+21, surY+10, surX+26, surY+10);
        
        g.drawLine(surX+5, surY+3, surX+5, surY+17);
        g.drawLine(surX+21, surY+3, surX+21, surY+17);
        
        g.drawLine(surX + 5, surY + 3, surX + 21, surY + 10);
        g.drawLine(surX + 5, surY + 17, surX + 21, surY + 10);
        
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
            return new Point(surX + 26, surY + 10);
        return null;
    }

    @Override
    int connector_count() {
        return 2;
    }
    
    @Override
    void nastav_prud(int from, int to, double prud)
    {
        // Same sign normalisation as the base class, before the flag is updated.
        if(from > to) prud = -prud;
        I = prud;
        // An exactly zero current leaves the flag as it was, so reset does not unblock the diode.
        if(I > 0.0) blocked = false;
        if(I < 0.0) blocked = true;
    }
    private boolean blocked = false;
    @Override
    LinkedList<Integer> hrany() {
        LinkedList<Integer> ll = new LinkedList<Integer>();
        // An empty list leaves no link between the two connectors while blocked.
        if(blocked) return ll;
        ll.add(1);
        ll.add(2);
        return ll;
    }
    
    @Override
    void stopped()
    {
        // Unblocks, so the next run starts with both connectors linked.
        blocked = false;
    }
}
