package extras;

import java.util.Calendar;

public class CalenderGetWeekDay
{
	static final String[] DAYS = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	static final String[] MONTHS = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	/**
	 * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
	 */
	public static String day(int DAY_OF_WEEK)
	{
		return DAYS[DAY_OF_WEEK - 1];
	}

	/**
	 * Calendar.MONTH runs from 0 (January) to 11 (December).
	 */
	public static String month(int MONTH)
	{
		return MONTHS[MONTH];
	}

	public static String getAMPM(int AM_PM)
	{
		return AM_PM == Calendar.AM ? "AM" : "PM";
	}
}
