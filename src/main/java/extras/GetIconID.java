/*
 * Maps a weather condition string to a drawable resource and falls back to icon_cloudy when
 * nothing matches.
 */
package extras;

import com.obdalio.weatherapp.R;

public class GetIconID {

	public static int getIcon(String string) {

		int iconID = R.drawable.icon_cloudy;
		// Most tests are substring matches taken in order, so "heavy-rain" gives icon_rain. The
		// two partly-cloudy values are exact matches checked before the broad "cloudy" test, which
		// would otherwise claim them. "sleet", "fog" and "wind" keep the default, and a null
		// string throws NullPointerException.
		if (string.contains("clear-day"))
			iconID = R.drawable.icon_clear_day;
		else if (string.contains("clear-night"))
			iconID = R.drawable.icon_clear_night;
		else if (string.contains("rain"))
			iconID = R.drawable.icon_rain;
		else if (string.contains("snow"))
			iconID = R.drawable.icon_snow;
		else if (string.equals("partly-cloudy-day"))
			iconID = R.drawable.icon_partly_cloud_day;
		else if (string.equals("partly-cloudy-night"))
			iconID = R.drawable.icon_partly_cloudy_night;
		else if (string.contains("thunderstorm"))
			iconID = R.drawable.icon_thunderstorm;
		else if (string.contains("cloudy"))
			iconID = R.drawable.icon_cloudy;

		return iconID;
	}
	}
