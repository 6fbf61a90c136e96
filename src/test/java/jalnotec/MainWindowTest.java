/*
 * Drives the editor the way a user would, with mouse events posted to the system queue, toolbar
 * buttons clicked and option-pane dialogs answered, then checks the part and wire lists and the
 * currents that result. otvor opens the window that main creates, only once per JVM, and clears
 * the circuit, so tests share one window but no parts. Work that touches Swing runs on the event
 * thread through invokeAndWait, while cakaj polls the state from the test thread. The fixture
 * first puts the tool buttons into a known state.
 */
package jalnotec;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The editor's jobs, driven through the window that main opens (needs a display, e.g. xvfb-run).
 */
public class MainWindowTest
{
	/**
	 * The window that main opens, with its circuit emptied.
	 */
	static MainWindow otvor() throws Exception
	{
		if(MainWindow.okno == null)
			MainWindow.main(new String[0]);
		cakaj(() -> MainWindow.okno != null && MainWindow.okno.isShowing());
		Component_List zoznam = MainWindow.okno.zoznam();
		EventQueue.invokeAndWait(() -> { zoznam.zoznam().clear(); zoznam.vodice().clear(); });
		return MainWindow.okno;
	}

	static void cakaj(BooleanSupplier podmienka) throws Exception
	{
		// Polls every 20 ms and fails with "timeout" once 10 seconds pass without the condition
		// holding.
		long koniec = System.currentTimeMillis() + 10000;
		while(!podmienka.getAsBoolean())
		{
			assertTrue(System.currentTimeMillis() < koniec, "timeout");
			Thread.sleep(20);
		}
	}

	/**
	 * Stop takes effect after the pass that runs; then Graph's timer thread idles in WAITING.
	 */
	static void cakajNaZastavenie(MainWindow okno) throws Exception
	{
		// java.util.Timer names its threads "Timer-" plus a number; any such thread that is
		// waiting satisfies this check.
		cakaj(() -> okno.graph.is_stop() && Thread.getAllStackTraces().keySet().stream()
			.anyMatch(t -> t.getName().startsWith("Timer-") && t.getState() == Thread.State.WAITING));
	}

	static <T> List<T> najdi(Container kde, Class<T> trieda)
	{
		// Depth-first in component order, so the results follow on-screen order; a match that is
		// itself a container is also searched.
		List<T> res = new ArrayList<T>();
		for(Component c : kde.getComponents())
		{
			if(trieda.isInstance(c)) res.add(trieda.cast(c));
			if(c instanceof Container) res.addAll(najdi((Container)c, trieda));
		}
		return res;
	}

	MainWindow okno;
	Component_List zoznam;
	CompArea platno;

	@BeforeEach
	void priprav() throws Exception
	{
		okno = otvor();
		zoznam = okno.zoznam();
		// The first canvas found is the one all mouse events are posted to.
		platno = najdi(okno.getContentPane(), CompArea.class).get(0);
		// Link then Wire selects Wire whatever was selected; pointing at empty canvas with it
		// forgets the hovered connector, and the next click on Wire leaves no tool.
		nastroj("Link");
		nastroj("Wire");
		mys(MouseEvent.MOUSE_MOVED, 0, 1, 1);
		nastroj("Wire");
	}

	void nastroj(String nazov) throws Exception
	{
		EventQueue.invokeAndWait(() -> {
			// doClick on a selected button deselects it, which is how a test drops a tool.
			for(JToggleButton b : najdi(okno.getContentPane(), JToggleButton.class))
				if(b.getActionCommand().equals(nazov)) b.doClick();
		});
	}

	/**
	 * Posts the event as the system would and waits for the queue to reach it; a modal dialog the
	 * event opens keeps the queue going, so this returns while the dialog is up.
	 */
	void mys(int id, int tlacidlo, int x, int y) throws Exception
	{
		// Button 1 or 3 gets its down mask; 0, used for moves, gets none.
		int maska = tlacidlo == 1 ? InputEvent.BUTTON1_DOWN_MASK : tlacidlo == 3 ? InputEvent.BUTTON3_DOWN_MASK : 0;
		MouseEvent e = new MouseEvent(platno, id, System.currentTimeMillis(), maska, x, y, 1, false, tlacidlo);
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);
		// The empty task is queued behind the posted event, so waiting for it waits until the
		// event has been handled.
		EventQueue.invokeAndWait(() -> {});
	}

	void klik(int tlacidlo, int x, int y) throws Exception
	{
		// Press, release and click in the order a real click delivers them.
		mys(MouseEvent.MOUSE_PRESSED, tlacidlo, x, y);
		mys(MouseEvent.MOUSE_RELEASED, tlacidlo, x, y);
		mys(MouseEvent.MOUSE_CLICKED, tlacidlo, x, y);
	}

	/**
	 * Waits for the option pane, types the answer (null: none) and presses its first button;
	 * returns the pane's message type.
	 */
	static int odpovedz(String odpoved) throws Exception
	{
		// One-element arrays let the lambdas hand back the dialog and the message type.
		JDialog[] d = new JDialog[1];
		cakaj(() -> {
			// If several dialogs are showing, the last one listed wins.
			for(Window w : Window.getWindows())
				if(w instanceof JDialog && w.isShowing()) d[0] = (JDialog)w;
			return d[0] != null;
		});
		int[] typ = new int[1];
		EventQueue.invokeAndWait(() -> {
			typ[0] = najdi(d[0].getContentPane(), JOptionPane.class).get(0).getMessageType();
			// Passing null skips typing, so a pane without a text field can be dismissed.
			if(odpoved != null) najdi(d[0].getContentPane(), JTextField.class).get(0).setText(odpoved);
			najdi(d[0].getContentPane(), JButton.class).get(0).doClick();
		});
		cakaj(() -> !d[0].isShowing());
		return typ[0];
	}

	@Test
	void oknoMaNastrojeAMenuSimulacie() throws Exception
	{
		List<String> nazvy = new ArrayList<String>();
		for(JToggleButton b : najdi(okno.getContentPane(), JToggleButton.class))
			nazvy.add(b.getText());
		// The order comes from najdi's traversal, and later tests rely on it: index 2 is Source, 3
		// is Bulb.
		assertEquals(List.of("Wire", "Link", "Source", "Bulb", "Resistor", "Switch", "Diode"), nazvy);
		JMenu menu = okno.getJMenuBar().getMenu(0);
		assertEquals("Simulácia", menu.getText());
		assertEquals("Štart", menu.getItem(0).getText());
		assertEquals("Stop", menu.getItem(1).getText());
	}

	@Test
	void nastrojeSaVylucujuAOdznacenieNenechaNastroj() throws Exception
	{
		List<JToggleButton> tlacidla = najdi(okno.getContentPane(), JToggleButton.class);
		nastroj("Source");
		nastroj("Bulb");
		assertFalse(tlacidla.get(2).isSelected());
		assertTrue(tlacidla.get(3).isSelected());
		klik(1, 100, 100);
		assertTrue(zoznam.zoznam().get(0) instanceof Bulb);
		// Clicking the selected Bulb again leaves no tool, so the click at (200, 200) adds
		// nothing.
		nastroj("Bulb");
		klik(1, 200, 200);
		assertEquals(1, zoznam.zoznam().size());
	}

	@Test
	void umiestnenieNaPrazdnePlatnoAOdmietnutiePrekrytia() throws Exception
	{
		nastroj("Resistor");
		klik(1, 100, 100);
		AComponent r = zoznam.zoznam().get(0);
		assertTrue(r instanceof Resistor);
		// The part's corner sits at the click point.
		assertEquals(new Point(100, 100), new Point(r.x(), r.y()));
		nastroj("Source");
		// A Source at (90, 90) would overlap the resistor at (100, 100) and is refused.
		klik(1, 90, 90);
		assertEquals(1, zoznam.zoznam().size());
	}

	@Test
	void tahaniePosunieAPosunNaInySaVrati() throws Exception
	{
		nastroj("Bulb");
		klik(1, 100, 100);
		klik(1, 200, 100);
		AComponent b = zoznam.zoznam().get(0);
		// Pressing at (110, 110) grabs the bulb at (100, 100); dragging by (50, 50) puts it at
		// (150, 150).
		mys(MouseEvent.MOUSE_PRESSED, 1, 110, 110);
		mys(MouseEvent.MOUSE_DRAGGED, 1, 160, 160);
		assertEquals(new Point(150, 150), new Point(b.x(), b.y()));
		// Dragging by (55, -45) would put it at (205, 105), over the bulb at (200, 100), so on
		// release it goes back to (150, 150).
		mys(MouseEvent.MOUSE_DRAGGED, 1, 215, 115);
		mys(MouseEvent.MOUSE_RELEASED, 1, 215, 115);
		assertEquals(new Point(150, 150), new Point(b.x(), b.y()));
		assertEquals(2, zoznam.zoznam().size());
	}

	@Test
	void pravyKlikZmazeSuciastkuSJejVodicmi() throws Exception
	{
		Bulb a = new Bulb(), b = new Bulb(), c = new Bulb();
		zoznam.add(a, 100, 100);
		zoznam.add(b, 200, 100);
		zoznam.add(c, 300, 100);
		GraphTest.vodic(a, 2, b, 1);
		GraphTest.vodic(b, 2, c, 1);
		Wire ostava = GraphTest.vodic(a, 1, c, 2);
		// A right click inside b removes b and both wires touching it; the a–c wire stays.
		klik(3, 210, 110);
		assertEquals(List.of(a, c), zoznam.zoznam());
		assertEquals(List.of(ostava), zoznam.vodice());
	}

	@Test
	void vodicOdKonektoraKKonektoruInejSucasti() throws Exception
	{
		Source s = new Source();
		Bulb b = new Bulb();
		zoznam.add(s, 100, 100);
		zoznam.add(b, 200, 100);
		nastroj("Wire");
		// Moving first sets the hovered connector that the following click connects from.
		mys(MouseEvent.MOUSE_MOVED, 0, 114, 113);
		klik(1, 114, 113);
		mys(MouseEvent.MOUSE_MOVED, 0, 201, 109);
		klik(1, 201, 109);
		Wire w = zoznam.vodice().get(0);
		assertEquals(List.of(s, 2, b, 1), List.of(w.comp1, w.con1, w.comp2, w.con2));
	}

	@Test
	void klikPrepneSpinac() throws Exception
	{
		Switch sw = new Switch();
		zoznam.add(sw, 100, 100);
		klik(1, 110, 110);
		assertFalse(sw.hrany().isEmpty());
		klik(1, 110, 110);
		assertTrue(sw.hrany().isEmpty());
	}

	@Test
	void klikNaRezistorAZdrojSaPytaHodnotu() throws Exception
	{
		Resistor r = new Resistor();
		Source s = new Source();
		zoznam.add(r, 100, 100);
		zoznam.add(s, 200, 100);
		// The click opens a modal dialog; mys returns while it is still up, so odpovedz can answer
		// it.
		klik(1, 110, 110);
		odpovedz("120");
		// Polled because the new value may be stored only after the dialog closes.
		cakaj(() -> r.odpor(1, 2) == 120.0);
		klik(1, 205, 110);
		// Text that is not a number brings up a warning pane, and the source keeps 6.0.
		odpovedz("abc");
		assertEquals(JOptionPane.WARNING_MESSAGE, odpovedz(null));
		assertEquals(6.0, s.napatie(1, 2));
	}

	@Test
	void startRozsvietiZiarovkuAStopJuZhasne() throws Exception
	{
		Source s = new Source();
		Bulb b = new Bulb();
		zoznam.add(s, 100, 100);
		zoznam.add(b, 200, 100);
		GraphTest.vodic(s, 2, b, 1);
		GraphTest.vodic(b, 2, s, 1);
		JMenu menu = okno.getJMenuBar().getMenu(0);
		EventQueue.invokeAndWait(() -> menu.getItem(0).doClick());
		cakaj(() -> Math.abs(b.prud(1, 2) - 0.3) < 1e-9);
		EventQueue.invokeAndWait(() -> menu.getItem(1).doClick());
		// Once stopped, both the part and the wire report zero current.
		cakajNaZastavenie(okno);
		assertEquals(0.0, b.prud(1, 2));
		assertEquals(0.0, zoznam.vodice().get(0).I);
	}

	@Test
	void drotomUkazanaSuciastkaUkazeSvojPrud() throws Exception
	{
		Bulb b = new Bulb();
		zoznam.add(b, 100, 100);
		// The current is set by hand, so no simulation is needed to test what is drawn.
		b.nastav_prud(2, 1, 0.3);
		nastroj("Wire");
		mys(MouseEvent.MOUSE_MOVED, 0, 113, 103);
		List<String> texty = new ArrayList<String>();
		BufferedImage obraz = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		// The subclass records each string painted, so the check sees the text and not its pixels.
		EventQueue.invokeAndWait(() -> platno.paint(new DebugGraphics(obraz.getGraphics()) {
			public void drawString(String s, int x, int y) { texty.add(s); }
		}));
		assertEquals(List.of("Prúd: 0.3 A"), texty);
	}

	@Test
	void skratHlasiNeriesitelnyObvodAZastavi() throws Exception
	{
		Source s = new Source();
		Link l = new Link();
		zoznam.add(s, 100, 100);
		zoznam.add(l, 200, 100);
		GraphTest.vodic(s, 2, l, 1);
		// Both source connectors lead to the same Link, a short circuit that Štart reports with an
		// error pane before it stops.
		GraphTest.vodic(l, 1, s, 1);
		EventQueue.invokeAndWait(() -> okno.getJMenuBar().getMenu(0).getItem(0).doClick());
		assertEquals(JOptionPane.ERROR_MESSAGE, odpovedz(null));
		cakajNaZastavenie(okno);
	}
}
