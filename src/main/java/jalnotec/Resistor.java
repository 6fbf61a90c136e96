/*
 * Draws a resistor as a 20x10 box with short leads, exposes connectors at both lead ends, and
 * reports the stored odpor value for connector pair 1–2 in either order; hrany lists both
 * connectors, and a click replaces the value via an input dialog.
 */
package jalnotec;

import java.awt.Point;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class Resistor extends AComponent
{
	public void Draw(java.awt.Graphics g)
	{
		g.drawRect(surX+3, surY+5, 20, 10);
		g.drawLine(surX, surY+10, surX+3, surY+10);
		g.drawLine(surX+23, surY+10, surX+26, surY+10);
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
		ll.add(1);
		ll.add(2);
		return ll;
	}
	private double odpor = 50;
	@Override
	double odpor(int a, int b)
	{
		// Order does not matter: odpor(2,1) equals odpor(1,2), and any other pair gives 0.
		if((a == 1 && b == 2) ||
			(a == 2 && b == 1))
			return odpor;
		return 0;
	}
	@Override
	void handleClick()
	{
		String res = JOptionPane.showInputDialog(MainWindow.okno, "Zadajte novú hodnotu odporu rezistora:", String.valueOf(odpor(1,2)));
		if(res == null)
			return;
		try
		{
			// Unparsable text throws, which leaves odpor unchanged and shows a warning.
			double val = Double.valueOf(res);
			this.odpor = val;
		} catch(Exception e)
		{
			JOptionPane.showMessageDialog(MainWindow.okno, "Treba zadať číselnú hodnotu.", "Chyba", JOptionPane.WARNING_MESSAGE);
		}
	}
}
