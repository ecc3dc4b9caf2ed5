/*
 * Static height and width shared across the app, both 0 until assigned.
 */
package extras;

public class HeightWidth
{
	public static int height=0,width=0;
}
