/*
 * Draws a voltage source as two plates of different length with leads and a small plus sign beside
 * the longer plate, and exposes connectors at both lead ends at mid-height. napatie returns the
 * stored value with a sign that depends on direction, and a click prompts for a new value.
 */
package jalnotec;

import java.awt.Point;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class Source extends AComponent
{
	public void Draw(java.awt.Graphics g)
	{
		g.drawLine(surX+5, surY+7, surX+5, surY+18);
		g.drawLine(surX+10, surY, surX+10, surY+25);
		g.drawLine(surX, surY+12, surX+5, surY+12);
		g.drawLine(surX+10, surY+12, surX+15, surY+12);

		g.drawLine(surX + 13, surY + 3, surX + 15, surY + 3);
		g.drawLine(surX + 14, surY + 2, surX + 14, surY + 4);
	}
	@Override
	public int sirka()
	{
		return 16;
	}
	@Override
	public int vyska()
	{
		return 25;
	}
	@Override
	Point connector(int i)
	{
		if(i==1)
			return new Point(surX,surY+12);
		if(i==2)
			return new Point(surX+15,surY+12);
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
	private double nap = 6;
	@Override
	double napatie(int a, int b)
	{
		// Direction matters: with nap 6, napatie(1,2) is 6 and napatie(2,1) is -6; any other pair
		// gives 0.
		if(a == 1 && b == 2)
			return nap;
		if(a == 2 && b == 1)
			return -nap;
		return 0;
	}
	@Override
	void handleClick()
	{
		String res = JOptionPane.showInputDialog(MainWindow.okno, "Zadajte novú hodnotu napätia zdroja:", String.valueOf(napatie(1,2)));
		if(res == null)
			return;
		try
		{
			// A parse failure keeps nap unchanged and shows a warning.
			double val = Double.valueOf(res);
			nap = val;
		} catch(Exception e)
		{
			JOptionPane.showMessageDialog(MainWindow.okno, "Treba zadať číselnú hodnotu.", "Chyba", JOptionPane.WARNING_MESSAGE);
		}
	}
}
