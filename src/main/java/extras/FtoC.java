/*
 * Turns Fahrenheit text into a whole-degree string: Celsius when the static isCel is set,
 * Fahrenheit otherwise. It appends "°C" or "°F" only when isUnit is true.
 */
package extras;

public class FtoC
{
	public static boolean isCel=true;
	static int c;
	static String cf="C";
	public static String FtoC(String ferenhit,boolean isUnit)
	{
		if(isCel)
		{
		// The int cast truncates toward zero, so "50" gives 10 and "20" gives -6.67, shown as -6.
		c=(int)((Float.parseFloat(ferenhit)-32)/1.8d);
		cf="C";
		}
		else
		{
			c=(int)Float.parseFloat(ferenhit);
			cf="F";
		}
		
		if(isUnit)
		return c+"°"+cf;
		else
		return ""+c;
	}
	}
