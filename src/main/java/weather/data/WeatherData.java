/*
 * Holds weather values as process-wide shared state. Every field is a public, static, non-final
 * ArrayList of strings, created empty when the class is initialized. The lists fall into current
 * conditions, six per-day groups, nine per-hour quantities of thirteen slots each, and two
 * standalone lists. No method here reads, writes, clears or checks any list, so the code that uses
 * them decides when they are filled, when they are reset and how indices line up across lists.
 * Every value is stored as text, so any numeric use needs parsing, and the format is whatever the
 * writers supply.
 */
package weather.data;

import java.util.ArrayList;

/**
 * Has no instance state, so an instance gives access to nothing beyond the static lists, and every
 * reader and writer in the process sees the same lists. ArrayList does no locking, so callers must
 * coordinate any filling on one thread while another thread reads.
 */
public class WeatherData {

    //Current
    public static ArrayList<String> CITY = new ArrayList<String>();
    /**
     * LAT and LONG are independent lists, and nothing ties an entry here to the CITY entry at the
     * same index. Pairing by index holds only if writers append to each list in the same order and
     * readers use one index for all of them.
     */
    public static ArrayList<String> LAT = new ArrayList<String>();
    public static ArrayList<String> LONG = new ArrayList<String>();
    /**
     * TIME accepts any string and checks no format, so code that parses it depends on every writer
     * using the same format.
     */
    public static ArrayList<String> TIME = new ArrayList<String>();
    public static ArrayList<String> ICON = new ArrayList<String>();
    /**
     * Temperatures are stored as text, so they must be parsed before they can be ordered. As
     * strings, "9".compareTo("10") is positive because '9' sorts after '1', which would rank 9
     * above 10.
     */
    public static ArrayList<String> FEEL_TEMP = new ArrayList<String>();
    public static ArrayList<String> C_MIN_TEMP = new ArrayList<String>();
    /**
     * Minimum and maximum live in separate lists, so nothing here ensures that the entry in
     * C_MIN_TEMP at an index is not greater than the C_MAX_TEMP entry at that index.
     */
    public static ArrayList<String> C_MAX_TEMP = new ArrayList<String>();
    public static ArrayList<String> C_TodaySummery = new ArrayList<String>();
    /**
     * Each list starts empty, so get(0) before anything is added throws IndexOutOfBoundsException.
     * Readers should check size() or isEmpty() first.
     */
    public static ArrayList<String> C_Current = new ArrayList<String>();
    public static ArrayList<String> C_WIND = new ArrayList<String>();
    /**
     * Converting this text to a number, for example with Double.parseDouble, throws
     * NumberFormatException on an empty or non-numeric entry, so callers must handle that case.
     */
    public static ArrayList<String> C_WINDAngle = new ArrayList<String>();
    public static ArrayList<String> C_HUMIDITY = new ArrayList<String>();
    public static ArrayList<String> C_Precipitaion = new ArrayList<String>();
    public static ArrayList<String> C_DEW_Point = new ArrayList<String>();
    public static ArrayList<String> C_Pressure = new ArrayList<String>();
    /**
     * Fields are not final, so any code may assign a new list to this or any other field. Code
     * that kept a reference to the old list would then go on reading the old entries.
     */
    public static ArrayList<String> C_Visib = new ArrayList<String>();

    //Day 1 DATA
    public static ArrayList<String> day1_Icon = new ArrayList<String>();
    /**
     * Each of the six day groups declares the same nine lists, fifty-four in all. Declaration
     * order differs between day1 and the other groups, but this has no effect because each list is
     * reached by its name.
     */
    public static ArrayList<String> day1_day = new ArrayList<String>();
    public static ArrayList<String> day1_Temp_MIN = new ArrayList<String>();
    /**
     * As with the current values, day1_Temp_MIN and day1_Temp_Max are separate lists whose entries
     * line up only by index.
     */
    public static ArrayList<String> day1_Temp_Max = new ArrayList<String>();
    public static ArrayList<String> day1_Humidity = new ArrayList<String>();
    public static ArrayList<String> day1_Summery = new ArrayList<String>();
    /**
     * Sunrise and sunset values are plain strings, so comparing or doing arithmetic on them needs
     * parsing in whatever form writers store them.
     */
    public static ArrayList<String> day1_SunRise = new ArrayList<String>();
    public static ArrayList<String> day1_SunSet = new ArrayList<String>();
    public static ArrayList<String> day1_WindSpeed = new ArrayList<String>();

    //Day 2 DATA
    public static ArrayList<String> day2_Icon = new ArrayList<String>();
    /**
     * day2 declares the same names as day1 apart from the prefix. A new per-day value has to be
     * declared in all six groups to keep them alike.
     */
    public static ArrayList<String> day2_day = new ArrayList<String>();
    public static ArrayList<String> day2_Temp_MIN = new ArrayList<String>();
    public static ArrayList<String> day2_Temp_Max = new ArrayList<String>();
    public static ArrayList<String> day2_SunRise = new ArrayList<String>();
    public static ArrayList<String> day2_SunSet = new ArrayList<String>();
    public static ArrayList<String> day2_WindSpeed = new ArrayList<String>();
    public static ArrayList<String> day2_Humidity = new ArrayList<String>();
    public static ArrayList<String> day2_Summery = new ArrayList<String>();

    //Day 3 DATA
    public static ArrayList<String> day3_Icon = new ArrayList<String>();
    /**
     * day3 repeats the nine-list pattern; each list is filled and read independently of every
     * other day group.
     */
    public static ArrayList<String> day3_day = new ArrayList<String>();
    public static ArrayList<String> day3_Temp_MIN = new ArrayList<String>();
    public static ArrayList<String> day3_Temp_Max = new ArrayList<String>();
    public static ArrayList<String> day3_SunRise = new ArrayList<String>();
    public static ArrayList<String> day3_SunSet = new ArrayList<String>();
    public static ArrayList<String> day3_WindSpeed = new ArrayList<String>();
    public static ArrayList<String> day3_Humidity = new ArrayList<String>();
    public static ArrayList<String> day3_Summery = new ArrayList<String>();

    //Day 4 DATA
    public static ArrayList<String> day4_Icon = new ArrayList<String>();
    /**
     * day4 follows the same nine-list layout as the groups before it.
     */
    public static ArrayList<String> day4_day = new ArrayList<String>();
    public static ArrayList<String> day4_Temp_MIN = new ArrayList<String>();
    public static ArrayList<String> day4_Temp_Max = new ArrayList<String>();
    public static ArrayList<String> day4_SunRise = new ArrayList<String>();
    public static ArrayList<String> day4_SunSet = new ArrayList<String>();
    public static ArrayList<String> day4_WindSpeed = new ArrayList<String>();
    public static ArrayList<String> day4_Humidity = new ArrayList<String>();
    public static ArrayList<String> day4_Summery = new ArrayList<String>();

    //Day 5 DATA
    public static ArrayList<String> day5_Icon = new ArrayList<String>();
    /**
     * day5 follows the same nine-list layout; its lists start empty like every other field.
     */
    public static ArrayList<String> day5_day = new ArrayList<String>();
    public static ArrayList<String> day5_Temp_MIN = new ArrayList<String>();
    public static ArrayList<String> day5_Temp_Max = new ArrayList<String>();
    public static ArrayList<String> day5_SunRise = new ArrayList<String>();
    public static ArrayList<String> day5_SunSet = new ArrayList<String>();
    public static ArrayList<String> day5_WindSpeed = new ArrayList<String>();
    public static ArrayList<String> day5_Humidity = new ArrayList<String>();
    public static ArrayList<String> day5_Summery = new ArrayList<String>();

    //Day 6 DATA
    public static ArrayList<String> day6_Icon = new ArrayList<String>();
    /**
     * day6 is the last day group, and there is no day0 group, so the day numbers in field names
     * run from 1 to 6.
     */
    public static ArrayList<String> day6_day = new ArrayList<String>();
    public static ArrayList<String> day6_Temp_MIN = new ArrayList<String>();
    public static ArrayList<String> day6_Temp_Max = new ArrayList<String>();
    public static ArrayList<String> day6_SunRise = new ArrayList<String>();
    public static ArrayList<String> day6_SunSet = new ArrayList<String>();
    public static ArrayList<String> day6_WindSpeed = new ArrayList<String>();
    public static ArrayList<String> day6_Humidity = new ArrayList<String>();
    public static ArrayList<String> day6_Summery = new ArrayList<String>();

    //Hour12 Wind
    public static ArrayList<String> hour0_Wind = new ArrayList<String>();
    /**
     * Despite the heading, each hourly quantity has thirteen slots, hour0 through hour12
     * inclusive, so a loop over them runs from 0 to 12 rather than 0 to 11. Nine quantities times
     * thirteen slots gives 117 hourly lists.
     */
    public static ArrayList<String> hour1_Wind = new ArrayList<String>();
    public static ArrayList<String> hour2_Wind = new ArrayList<String>();
    public static ArrayList<String> hour3_Wind = new ArrayList<String>();
    public static ArrayList<String> hour4_Wind = new ArrayList<String>();
    public static ArrayList<String> hour5_Wind = new ArrayList<String>();
    public static ArrayList<String> hour6_Wind = new ArrayList<String>();
    public static ArrayList<String> hour7_Wind = new ArrayList<String>();
    public static ArrayList<String> hour8_Wind = new ArrayList<String>();
    public static ArrayList<String> hour9_Wind = new ArrayList<String>();
    public static ArrayList<String> hour10_Wind = new ArrayList<String>();
    public static ArrayList<String> hour11_Wind = new ArrayList<String>();
    /**
     * hour12 is the thirteenth wind slot; removing it would leave wind with one slot fewer than
     * the other hourly quantities.
     */
    public static ArrayList<String> hour12_Wind = new ArrayList<String>();

    //Hour12 Ozone
    public static ArrayList<String> hour0_Ozone = new ArrayList<String>();
    /**
     * The per-hour ozone lists are separate from the standalone OZONE list at the end, so writing
     * to one never changes the other.
     */
    public static ArrayList<String> hour1_Ozone = new ArrayList<String>();
    public static ArrayList<String> hour2_Ozone = new ArrayList<String>();
    public static ArrayList<String> hour3_Ozone = new ArrayList<String>();
    public static ArrayList<String> hour4_Ozone = new ArrayList<String>();
    public static ArrayList<String> hour5_Ozone = new ArrayList<String>();
    public static ArrayList<String> hour6_Ozone = new ArrayList<String>();
    public static ArrayList<String> hour7_Ozone = new ArrayList<String>();
    public static ArrayList<String> hour8_Ozone = new ArrayList<String>();
    public static ArrayList<String> hour9_Ozone = new ArrayList<String>();
    public static ArrayList<String> hour10_Ozone = new ArrayList<String>();
    public static ArrayList<String> hour11_Ozone = new ArrayList<String>();
    public static ArrayList<String> hour12_Ozone = new ArrayList<String>();

    //Hour 12 Wind Angle
    public static ArrayList<String> hour0_WindAngle = new ArrayList<String>();
    /**
     * Wind angle is kept apart from wind speed in the hourN_Wind lists, so a speed and its angle
     * match only through the same hour number and index.
     */
    public static ArrayList<String> hour1_WindAngle = new ArrayList<String>();
    public static ArrayList<String> hour2_WindAngle = new ArrayList<String>();
    public static ArrayList<String> hour3_WindAngle = new ArrayList<String>();
    public static ArrayList<String> hour4_WindAngle = new ArrayList<String>();
    public static ArrayList<String> hour5_WindAngle = new ArrayList<String>();
    public static ArrayList<String> hour6_WindAngle = new ArrayList<String>();
    public static ArrayList<String> hour7_WindAngle = new ArrayList<String>();
    public static ArrayList<String> hour8_WindAngle = new ArrayList<String>();
    public static ArrayList<String> hour9_WindAngle = new ArrayList<String>();
    public static ArrayList<String> hour10_WindAngle = new ArrayList<String>();
    public static ArrayList<String> hour11_WindAngle = new ArrayList<String>();
    public static ArrayList<String> hour12_WindAngle = new ArrayList<String>();

    //Hour 12 Time
    public static ArrayList<String> hour0_Time = new ArrayList<String>();
    /**
     * Nothing here links an hourN_Time list to the other hourN lists. The matching number in the
     * field names is the only tie between them.
     */
    public static ArrayList<String> hour1_Time = new ArrayList<String>();
    public static ArrayList<String> hour2_Time = new ArrayList<String>();
    public static ArrayList<String> hour3_Time = new ArrayList<String>();
    public static ArrayList<String> hour4_Time = new ArrayList<String>();
    public static ArrayList<String> hour5_Time = new ArrayList<String>();
    public static ArrayList<String> hour6_Time = new ArrayList<String>();
    public static ArrayList<String> hour7_Time = new ArrayList<String>();
    public static ArrayList<String> hour8_Time = new ArrayList<String>();
    public static ArrayList<String> hour9_Time = new ArrayList<String>();
    public static ArrayList<String> hour10_Time = new ArrayList<String>();
    public static ArrayList<String> hour11_Time = new ArrayList<String>();
    public static ArrayList<String> hour12_Time = new ArrayList<String>();

    //Hour 12 Icon
    public static ArrayList<String> hour0_Icon = new ArrayList<String>();
    /**
     * Hourly icons are plain strings like the daily and current icons, and no set of allowed
     * values is enforced.
     */
    public static ArrayList<String> hour1_Icon = new ArrayList<String>();
    public static ArrayList<String> hour2_Icon = new ArrayList<String>();
    public static ArrayList<String> hour3_Icon = new ArrayList<String>();
    public static ArrayList<String> hour4_Icon = new ArrayList<String>();
    public static ArrayList<String> hour5_Icon = new ArrayList<String>();
    public static ArrayList<String> hour6_Icon = new ArrayList<String>();
    public static ArrayList<String> hour7_Icon = new ArrayList<String>();
    public static ArrayList<String> hour8_Icon = new ArrayList<String>();
    public static ArrayList<String> hour9_Icon = new ArrayList<String>();
    public static ArrayList<String> hour10_Icon = new ArrayList<String>();
    public static ArrayList<String> hour11_Icon = new ArrayList<String>();
    public static ArrayList<String> hour12_Icon = new ArrayList<String>();

    //Hour 12 Temp
    public static ArrayList<String> hour0_Temp = new ArrayList<String>();
    /**
     * The hourly temperature lists are separate from the standalone TEMP list, so a value that
     * should appear in both must be added to both.
     */
    public static ArrayList<String> hour1_Temp = new ArrayList<String>();
    public static ArrayList<String> hour2_Temp = new ArrayList<String>();
    public static ArrayList<String> hour3_Temp = new ArrayList<String>();
    public static ArrayList<String> hour4_Temp = new ArrayList<String>();
    public static ArrayList<String> hour5_Temp = new ArrayList<String>();
    public static ArrayList<String> hour6_Temp = new ArrayList<String>();
    public static ArrayList<String> hour7_Temp = new ArrayList<String>();
    public static ArrayList<String> hour8_Temp = new ArrayList<String>();
    public static ArrayList<String> hour9_Temp = new ArrayList<String>();
    public static ArrayList<String> hour10_Temp = new ArrayList<String>();
    public static ArrayList<String> hour11_Temp = new ArrayList<String>();
    public static ArrayList<String> hour12_Temp = new ArrayList<String>();

    //Hour 12 Summary
    public static ArrayList<String> hour0_Summery = new ArrayList<String>();
    /**
     * Summary text per hour is stored as given, with no length or content checks.
     */
    public static ArrayList<String> hour1_Summery = new ArrayList<String>();
    public static ArrayList<String> hour2_Summery = new ArrayList<String>();
    public static ArrayList<String> hour3_Summery = new ArrayList<String>();
    public static ArrayList<String> hour4_Summery = new ArrayList<String>();
    public static ArrayList<String> hour5_Summery = new ArrayList<String>();
    public static ArrayList<String> hour6_Summery = new ArrayList<String>();
    public static ArrayList<String> hour7_Summery = new ArrayList<String>();
    public static ArrayList<String> hour8_Summery = new ArrayList<String>();
    public static ArrayList<String> hour9_Summery = new ArrayList<String>();
    public static ArrayList<String> hour10_Summery = new ArrayList<String>();
    public static ArrayList<String> hour11_Summery = new ArrayList<String>();
    public static ArrayList<String> hour12_Summery = new ArrayList<String>();

    //Hour 12 Precipitation
    public static ArrayList<String> hour0_Precipitation = new ArrayList<String>();
    /**
     * Hourly precipitation is text, so numeric use needs parsing that can fail on empty or
     * non-numeric entries.
     */
    public static ArrayList<String> hour1_Precipitation = new ArrayList<String>();
    public static ArrayList<String> hour2_Precipitation = new ArrayList<String>();
    public static ArrayList<String> hour3_Precipitation = new ArrayList<String>();
    public static ArrayList<String> hour4_Precipitation = new ArrayList<String>();
    public static ArrayList<String> hour5_Precipitation = new ArrayList<String>();
    public static ArrayList<String> hour6_Precipitation = new ArrayList<String>();
    public static ArrayList<String> hour7_Precipitation = new ArrayList<String>();
    public static ArrayList<String> hour8_Precipitation = new ArrayList<String>();
    public static ArrayList<String> hour9_Precipitation = new ArrayList<String>();
    public static ArrayList<String> hour10_Precipitation = new ArrayList<String>();
    public static ArrayList<String> hour11_Precipitation = new ArrayList<String>();
    public static ArrayList<String> hour12_Precipitation = new ArrayList<String>();

    //Hour 12 Humidity
    public static ArrayList<String> hour0_Humidity = new ArrayList<String>();
    /**
     * Hourly humidity follows the same thirteen-slot layout, from hour0_Humidity to
     * hour12_Humidity.
     */
    public static ArrayList<String> hour1_Humidity = new ArrayList<String>();
    public static ArrayList<String> hour2_Humidity = new ArrayList<String>();
    public static ArrayList<String> hour3_Humidity = new ArrayList<String>();
    public static ArrayList<String> hour4_Humidity = new ArrayList<String>();
    public static ArrayList<String> hour5_Humidity = new ArrayList<String>();
    public static ArrayList<String> hour6_Humidity = new ArrayList<String>();
    public static ArrayList<String> hour7_Humidity = new ArrayList<String>();
    public static ArrayList<String> hour8_Humidity = new ArrayList<String>();
    public static ArrayList<String> hour9_Humidity = new ArrayList<String>();
    public static ArrayList<String> hour10_Humidity = new ArrayList<String>();
    public static ArrayList<String> hour11_Humidity = new ArrayList<String>();
    public static ArrayList<String> hour12_Humidity = new ArrayList<String>();


    //Status All
    public static ArrayList<String> TEMP = new ArrayList<String>();
    /**
     * TEMP and OZONE sit outside the current, day and hour groups. TEMP is distinct from the
     * hourN_Temp lists, as OZONE is from the hourN_Ozone lists, so each value must be written to
     * every list meant to hold it.
     */
    public static ArrayList<String> OZONE = new ArrayList<String>();
}
