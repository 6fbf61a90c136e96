/*
 * Builds small circuits directly in the shared window's part and wire lists, then runs the
 * window's Graph and checks the current each part reports between its connectors 1 and 2. The
 * fixture empties both lists, so every test starts from a blank circuit. Parts are placed with daj
 * and joined with vodic or retaz before any pass runs.
 */
package jalnotec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Circuits built in the window's list and run through its Graph, one simulacia a pass, as Štart
 * runs them.
 */
public class GraphTest
{
	/**
	 * Registers the wire in the static window's list, which is the same list the fixture's zoznam
	 * holds.
	 */
	static Wire vodic(AComponent c1, int con1, AComponent c2, int con2)
	{
		Wire w = new Wire();
		w.comp1 = c1;
		w.con1 = con1;
		w.comp2 = c2;
		w.con2 = con2;
		MainWindow.okno.zoznam().add_vodic(w);
		return w;
	}

	/**
	 * Wires the last connector of each part to connector 1 of the next.
	 */
	static void retaz(AComponent... c)
	{
		// Repeating the first part at the end closes the loop: retaz(s1, s2, r, s1) ends with a
		// wire from r back to s1's connector 1.
		for(int i = 0; i + 1 < c.length; i++)
			vodic(c[i], c[i].connector_count(), c[i + 1], 1);
	}

	Component_List zoznam;
	Graph graph;

	@BeforeEach
	void priprav() throws Exception
	{
		MainWindow okno = MainWindowTest.otvor();
		zoznam = okno.zoznam();
		graph = okno.graph;
	}

	<T extends AComponent> T daj(T c)
	{
		// Places parts on a 40 px grid, 15 to a row from (20, 20); the seventeenth part, n = 16,
		// lands at (60, 60).
		int n = zoznam.zoznam().size();
		zoznam.add(c, 20 + 40 * (n % 15), 20 + 40 * (n / 15));
		return c;
	}

	@Test
	void seriovoZapojeneZdrojeSaScitaju()
	{
		Source s1 = daj(new Source()), s2 = daj(new Source());
		Resistor r = daj(new Resistor());
		retaz(s1, s2, r, s1);
		// One part alone across the source carries 0.12 in the parallel test, so 0.24 here shows
		// the two sources adding.
		graph.simulacia();
		assertEquals(0.24, s1.prud(1, 2), 1e-9);
		assertEquals(0.24, s2.prud(1, 2), 1e-9);
		assertEquals(0.24, r.prud(1, 2), 1e-9);
	}

	@Test
	void diodaVedieVPriamomSmereABlokujeVOpacnom()
	{
		Source s = daj(new Source());
		Diode d = daj(new Diode());
		Resistor r = daj(new Resistor());
		retaz(s, d, r, s);
		Source s2 = daj(new Source());
		Diode d2 = daj(new Diode());
		Resistor r2 = daj(new Resistor());
		// The second diode is wired backwards: current from s2 would enter it at connector 2, so
		// the branch must carry nothing.
		vodic(s2, 2, d2, 2);
		vodic(d2, 1, r2, 1);
		retaz(r2, s2);
		graph.simulacia();
		// The assertions are checked after a second pass.
		graph.simulacia();
		assertEquals(0.12, d.prud(1, 2), 1e-9);
		assertEquals(0.12, r.prud(1, 2), 1e-9);
		assertEquals(0.0, d2.prud(1, 2), 1e-9);
		assertEquals(0.0, r2.prud(1, 2), 1e-9);
	}

	@Test
	void paralelneVetvySaScitajuVZdroji()
	{
		Source s = daj(new Source());
		Resistor r = daj(new Resistor());
		Bulb b = daj(new Bulb());
		retaz(s, r, s);
		retaz(s, b, s);
		graph.simulacia();
		assertEquals(0.42, s.prud(1, 2), 1e-9);
		assertEquals(0.12, r.prud(1, 2), 1e-9);
		assertEquals(0.3, b.prud(1, 2), 1e-9);
	}

	@Test
	void sluckaSpatDoUzlaNepatriDoJehoPrudovejRovnice()
	{
		Link l = daj(new Link());
		Resistor r = daj(new Resistor());
		Source s = daj(new Source());
		Bulb b = daj(new Bulb());
		// r hangs off l by connector 1 only, so it closes no loop and must carry no current.
		vodic(l, 1, r, 1);
		retaz(l, s, b, l);
		graph.simulacia();
		assertEquals(0.3, b.prud(1, 2), 1e-9);
		assertEquals(0.0, r.prud(1, 2), 1e-9);
	}

	@Test
	void hladanieSluciekPoSlepejVetve()
	{
		Link[] l = new Link[6];
		for(int i = 0; i < 6; i++) l[i] = daj(new Link());
		Resistor otvoreny = daj(new Resistor());
		// l[4] has no other wire, so this resistor ends a dead branch that the loop search must
		// pass over.
		retaz(l[3], otvoreny, l[4]);
		retaz(l[1], daj(new Bulb()), l[2]);
		retaz(l[0], daj(new Bulb()), l[1]);
		Source s = daj(new Source());
		retaz(l[3], s, daj(new Resistor()), l[5]);
		retaz(l[5], daj(new Bulb()), l[0]);
		retaz(l[0], daj(new Bulb()), l[5]);
		retaz(l[3], daj(new Bulb()), l[5]);
		retaz(l[1], daj(new Bulb()), l[2]);
		graph.simulacia();
		assertEquals(0.0, otvoreny.prud(1, 2), 1e-9);
		assertEquals(6.0 / 70, s.prud(1, 2), 1e-9);
	}
}
