/*
 * Holds one hour of forecast data as text; the adapters parse Time as Unix seconds, Windspeed as a
 * float and WindAngle as an integer.
 */
package extras;

public class HourPojo
{
	public String Summery;
	public String Tempreture;
	public String Icon;
	public String Time;
	public String Angle;
	public String Windspeed;
	public String Precipitation;
	public String Humidity;
	public String WindAngle;
}
