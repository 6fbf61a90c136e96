/*
 * Keeps the placed components and the wires in two linked lists. The lists themselves are handed
 * out, so callers iterate over and change the same storage. add positions a component and keeps it
 * only if it overlaps nothing. The hit queries find what lies under a point, and del removes a
 * component together with every wire attached to it.
 */
package jalnotec;

import java.util.LinkedList;
import java.util.ListIterator;

public class Component_List {
    private LinkedList<AComponent> ll = new LinkedList<AComponent>();
    private LinkedList<Wire> vodice = new LinkedList<Wire>();
    public LinkedList<AComponent> zoznam()  {
        return ll;
    }
    public LinkedList<Wire> vodice()
    {
        return vodice;
    }
    public void add(AComponent c, int x, int y)
    {
        // The position is set even when the component is then rejected.
        c.nastav_suradnice(x, y);
        // Overlapping placements are dropped without notice: bulbs at (0,0) and (10,0) span x 0–26
        // and 10–36 on the same rows, so the second is not added.
        if(!hit_comp(c))
        {
            ll.add(c);
        }
    }
    public void add_vodic(Wire w)
    {
        vodice.add(w);
    }
    public boolean hit_sth(int x, int y)
    {
        AComponent c = null;
        ListIterator<AComponent> it = zoznam().listIterator();
        while(it.hasNext())
        {
            c = it.next();
            if(c != null && c.hit(x,y)) 
                return true;
        }
        return false;
    }
    public boolean hit_comp(AComponent s)
    {
        AComponent c = null;
        ListIterator<AComponent> it = zoznam().listIterator();
        while(it.hasNext())
        {
            c = it.next();
            // Skipping s itself lets a component already in the list be rechecked without
            // colliding with itself.
            if(c != null && c != s && c.hits(s))
                return true;
        }
        return false;
    }
            
    /**
     * Returns the first match in list order, or null if nothing is under the point.
     */
    public AComponent hit_r(int x, int y)
    {
        AComponent c = null;
        ListIterator<AComponent> it = zoznam().listIterator();
        while(it.hasNext())
        {
            c = it.next();
            if(c != null) if( c.hit(x,y)) 
                return c;
        }
        return null;
    }
    
    public void del(AComponent c)
    {
        ll.remove(c);
        // Removing through the iterator lets the scan continue while wires are deleted.
        ListIterator<Wire> it = vodice().listIterator();
        while(it.hasNext())
        {
          Wire w = it.next();
          if(w.comp1 == c || w.comp2 == c) it.remove();
        }
        
    }
    public void del_vodic(Wire w)
    {
        // Removes the first element equal to w, if there is one.
        vodice.remove(w);
    }
}
