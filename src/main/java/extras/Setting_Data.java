/*
 * Static display settings; the adapters read ISShowUnit to decide whether temperatures carry a
 * unit.
 */
package extras;

public class Setting_Data
{
	public static boolean ISShowUnit=true;
	public static boolean ISHighLow=true;
	public static int Color=0;
}
