/*
 * Abstract base for circuit parts placed on a canvas. It keeps a top-left position and one stored
 * current, and derives an inclusive bounding box from the width and height each subclass reports.
 * The bounding box drives point and overlap hit tests. Subclasses supply drawing, connector points
 * and the connector list; voltage and resistance default to zero.
 */
package jalnotec;

import java.awt.Graphics;
import java.awt.Point;
import java.util.LinkedList;

public abstract class AComponent {
    protected int surX = 0;
    protected int surY = 0;
    protected double I = 0.0;
    
    public abstract void Draw(Graphics g);
    
    public void nastav_suradnice(int x, int y)
    {
        surX = x;
        surY = y;
    }
    public int x()
    {
        return surX;
    }
    public int y()
    {
        return surY;
    }
    public int x2()
    {
        // Inclusive right edge, for example surX 10 with width 27 gives 36.
        return surX+sirka()-1;
    }
    public int y2()
    {
        return surY+vyska()-1;
    }
    public abstract int sirka();
    public abstract int vyska();
    boolean hit(int x, int y)
    {
        return (x >= surX && x <= x2() && y >= surY && y <= y2());
    }
    /**
     * Inclusive overlap test: for each axis it checks whether either end of one span lies inside
     * the other, and a hit needs both axes.
     */
    boolean hits(AComponent c)
    {
        boolean hitx = false, hity = false;
        if(x() >= c.x() && x() <= c.x2()) hitx = true;
        if(x2() >= c.x() && x2() <= c.x2()) hitx = true;
        if(c.x() >= x() && c.x() <= x2()) hitx = true;
        if(c.x2() >= x() && c.x2() <= x2()) hitx = true;
        
        if(y() >= c.y() && y() <= c.y2()) hity = true;
        if(y2() >= c.y() && y2() <= c.y2()) hity = true;
        if(c.y() >= y() && c.y() <= y2()) hity = true;
        if(c.y2() >= y() && c.y2() <= y2()) hity = true;
        if( hitx && hity ) return true;
        return false;
    }
    
    abstract Point connector(int cislo);
    abstract int connector_count();
    
    abstract LinkedList<Integer> hrany(); // list<Edge>
    double napatie(int from, int to)
    {
        return 0.0;   
    }
    
    double odpor(int from, int to) // 0 == nekonecno
    {
        return 0.0;
    }
    
    void nastav_prud(int from, int to, double prud)
    {
        // Current is stored as if flowing from the lower to the higher connector number, so
        // nastav_prud(2,1,0.5) stores -0.5.
        if(from > to ) prud = -prud;
        I = prud;
    }
    
    /**
     * Ignores both connector arguments and returns the stored value as is.
     */
    double prud(int from, int to)
    {
        return I;
    }
    
    void reset()
    {
        // Goes through nastav_prud so that subclass overrides also see the zero current.
        nastav_prud(0,0,0.0);
    }
    void stopped()
    {
    }
    void handleClick()
    {
    }
}
