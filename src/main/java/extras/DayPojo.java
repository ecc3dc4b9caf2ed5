/*
 * Holds one day of forecast data as text; DayCustomAdapter parses DAY, SUNRISE and SUNSET as Unix
 * seconds and HUMIDITY as a fraction.
 */
package extras;

public class DayPojo 
{
	public String DAY;
	public String SUMMERY;
	public String ICON;
	public String SUNRISE;
	public String SUNSET;
	public String TEMP_MIN;
	public String TEMP_MAX;
	public String HUMIDITY;
}
