/*
 * Links connector con1 of comp1 to con2 of comp2 and stores I.
 */
package jalnotec;

public class Wire
{
	public AComponent comp1 = null;
	public AComponent comp2 = null;
	public int con1 = 0;
	public int con2 = 0;
	public double I = 0;
}
