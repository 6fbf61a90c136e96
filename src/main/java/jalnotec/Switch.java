/*
 * Draws a two-terminal switch whose lever is raised while disabled and flat otherwise, and each
 * click toggles that state. hrany lists connectors 1 and 2 only when not disabled.
 */
package jalnotec;

import java.awt.Point;
import java.util.LinkedList;

public class Switch extends AComponent
{
	/**
	 * Starts true, so a new switch draws open and hrany is empty.
	 */
	private boolean disabled = true;
	@Override
	public void Draw(java.awt.Graphics g)
	{
		g.drawLine(surX, surY+10, surX+3, surY+10);
		g.drawLine(surX+23, surY+10, surX+26, surY+10);
		g.drawOval(surX + 4, surY + 8, 4, 4);
		g.drawOval(surX + 19, surY + 8, 4, 4);
		g.drawLine(surX + 5, surY + 8, surX + 22, disabled ? surY + 3 : surY + 8);
	}
	@Override
	public int sirka()
	{
		return 27;
	}
	@Override
	public int vyska()
	{
		return 20;
	}
	@Override
	Point connector(int i)
	{
		if(i==1)
			return new Point(surX,surY+10);
		if(i==2)
			return new Point(surX+26,surY+10);
		return null;
	}

	@Override
	int connector_count()
	{
		return 2;
	}

	@Override
	LinkedList<Integer> hrany()
	{
		LinkedList<Integer> ll = new LinkedList<Integer>();
		if(disabled) return ll;
		ll.add(1);
		ll.add(2);
		return ll;
	}
	@Override
	void handleClick()
	{
		disabled = !disabled;
	}
}
