/*
 * Static pager index shared across the app, starting at 0.
 */
package extras;

public class PagerPosition
{
	public static int PagerPos=0;
	
}
