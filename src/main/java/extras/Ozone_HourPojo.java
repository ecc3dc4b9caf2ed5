/*
 * Holds one ozone reading: Hour as Unix seconds text and Ozone as numeric text.
 */
package extras;

public class Ozone_HourPojo {

	public String Hour;
	public String Ozone;
}
