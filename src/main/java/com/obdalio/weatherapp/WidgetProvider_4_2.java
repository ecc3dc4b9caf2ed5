/*
 * Renders a home-screen weather widget from the static lists in WeatherData, reading each list at
 * one saved position. onUpdate asks GetUpdatedWeather to refresh, using saved coordinates when the
 * network is up and the offline call when it is not. It then posts a Runnable that checks once a
 * second until GetUpdatedWeather.isWeatherLoad is true. At that point it fills one RemoteViews
 * with text, colours, icons and tap actions and pushes it to every widget id it was given. The
 * fields remoteviews, pos, resId, cal and the colour strings are shared state that this Runnable
 * overwrites on each pass.
 */
package com.obdalio.weatherapp;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import extras.CalenderGetWeekDay;
import extras.FtoC;
import extras.GetIconID;
import extras.GetUpdatedWeather;
import extras.isNetworkAvailable;

import java.util.Calendar;

import obdalio.preference.PSharedPreference;

import weather.data.WeatherData;

public class WidgetProvider_4_2 extends AppWidgetProvider {

	RemoteViews remoteviews;
	public Context context;
	PendingIntent pendingintent1, pendingintent2, pendingintent3, pendingintent4;
	String ACTION_CHANGE_CITY = "change_city";
	int resId;
	Calendar cal;
	/**
	 * A Handler made with no arguments is bound to the Looper of the thread that builds this
	 * provider, so the polling Runnable runs on that thread.
	 */
	Handler handler = new Handler();
	static String btnName = "";
	Runnable runnable;
	int pos;
	int[] currentId;

	AppWidgetManager appWigMangaer;
	/**
	 * These hex strings are passed to Color.parseColor. They start as white and are replaced by
	 * SetPreferences before any colour is applied.
	 */
	String TempretureTextColor = "#ffffff";
	String SummeryTextColor = "#ffffff";
	String CityTextColor = "#ffffff";
	String WindColor = "#ffffff";
	String HumidityColor = "#ffffff";
	String PrecColor = "#ffffff";
	String DewColor = "#ffffff";
	String TempMinMax = "#ffffff";

	@Override
	public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {

		this.context = context;
		GetUpdatedWeather guw = new GetUpdatedWeather();

		// With a network and a saved latitude, the refresh gets the coordinates joined as
		// "lat,long", for example "12.5,45.25", plus the saved city name. A latitude of "0" is the
		// default when none was saved, so no refresh starts in that case.
		if (isNetworkAvailable.isNetworkAvailable(context)) {

			Log.e("Fetching from pref", "Yes" + context);
			if (!PSharedPreference.getString(context, "LAT", "0").equals("0")) {
				Log.e("Fetching from pref", "Done");
				guw.GetUpdatedWeathersWidgetIfNetworkAvailable(context,
						PSharedPreference.getString(context, "LAT", "0") + ","
								+ PSharedPreference.getString(context, "LONG", "0"),
						PSharedPreference.getString(context, "CITY", "Rajkot"), true);
			}
		} else {
			// Without a network, this call gets no coordinates.
			guw.GetUpdatedWeathersWidget(context, true);
		}
		// pos picks the same index from every WeatherData list. It is read once here, before the
		// Runnable first runs.
		pos = PSharedPreference.getInteger(context, "POS", 0);
		Toast.makeText(context, "Updating Weather... Please wait", 1000).show();
		Log.e("", "outside runnable");
		runnable = new Runnable() {

			@Override
			public void run() {
				// If no location has been saved, the widget shows the empty layout and the
				// Runnable does not post itself again.
				if (PSharedPreference.getString(context, "LAT", "0").equals("0")) {
					remoteviews = new RemoteViews(context.getPackageName(), R.layout.empty_widget_layout);
					appWidgetManager.updateAppWidget(appWidgetIds, remoteviews);
				} else {
					if (GetUpdatedWeather.isWeatherLoad) {
						Toast.makeText(context, "Update Successfully", 100).show();
						remoteviews = new RemoteViews(context.getPackageName(), R.layout.widget_layout_4_2);

						// Only the text before the first comma is kept, so "Paris, France" becomes
						// "Paris". A name with no comma is shown whole.
						String city_name = WeatherData.CITY.get(pos);
						if (city_name.contains(",")) {
							city_name = city_name.substring(0, city_name.indexOf(","));
						}
						// The colours must be loaded here, before the setTextColor calls below
						// read them.
						SetPreferences();
						remoteviews.setTextColor(R.id.tv_city_name, Color.parseColor(CityTextColor));
						remoteviews.setTextColor(R.id.tv_weather, Color.parseColor(SummeryTextColor));
						remoteviews.setTextColor(R.id.tv_weather_temp, Color.parseColor(TempretureTextColor));
						remoteviews.setTextColor(R.id.tv_humidity, Color.parseColor(HumidityColor));
						remoteviews.setTextColor(R.id.tv_dewpoint, Color.parseColor(DewColor));
						remoteviews.setTextColor(R.id.tv_precipitation, Color.parseColor(PrecColor));
						remoteviews.setTextColor(R.id.tv_wind, Color.parseColor(WindColor));
						remoteviews.setTextViewText(R.id.tv_city_name, city_name);
						remoteviews.setTextViewText(R.id.tv_weather_temp, FtoC.FtoC(WeatherData.TEMP.get(pos), true));
						remoteviews.setTextViewText(R.id.tv_weather, WeatherData.C_TodaySummery.get(pos));
						// The flag passed to FtoC is false for the max and min values and true for
						// the current temperature. An up or down arrow is added after each value.
						remoteviews.setTextViewText(R.id.tv_weather_temp_max,
								FtoC.FtoC(WeatherData.C_MAX_TEMP.get(pos), false) + '\u2191');
						remoteviews.setTextViewText(R.id.tv_weather_temp_min,
								FtoC.FtoC(WeatherData.C_MIN_TEMP.get(pos), false) + '\u2193');
						remoteviews.setTextColor(R.id.tv_weather_temp_max, Color.parseColor(TempMinMax));
						remoteviews.setTextColor(R.id.tv_weather_temp_min, Color.parseColor(TempMinMax));

						remoteviews.setTextViewText(R.id.tv_wind, "Wind:  " + WeatherData.C_WIND.get(pos) + " km/h");
						// The stored precipitation string is multiplied by 1000, subtracted from
						// 100 and cut to an int. For example, "0.02" gives 20, so the widget shows
						// 80%, and "0" shows 100%. A string that is not a number throws
						// NumberFormatException.
						double min100 = Double.parseDouble(WeatherData.C_Precipitaion.get(pos)) * 1000;
						int precipitation = (int) (100.0 - min100);
						remoteviews.setTextViewText(R.id.tv_precipitation, "Prec:  " + precipitation + "%");
						remoteviews.setTextViewText(R.id.tv_dewpoint, "Dew :  " + WeatherData.C_DEW_Point.get(pos));
						// Humidity is stored as a fraction and is scaled and cut to an int, so
						// "0.657" shows as 65%.
						remoteviews.setTextViewText(R.id.tv_humidity,
								"Humi:  " + ((int) (Float.parseFloat(WeatherData.C_HUMIDITY.get(pos)) * 100.0f)) + "%");
						// Maps the current icon string to a drawable. Sleet uses the snow icon,
						// wind and fog use the cloudy icon, and any other string falls back to
						// cloudy.
						if (WeatherData.ICON.get(pos).equals("cloudy")) {
							resId = R.drawable.icon_cloudy;
						} else if (WeatherData.ICON.get(pos).equals("clear-day")) {
							resId = R.drawable.icon_clear_day;
						} else if (WeatherData.ICON.get(pos).equals("clear-night")) {
							resId = R.drawable.icon_clear_night;
						} else if (WeatherData.ICON.get(pos).equals("rain")) {
							resId = R.drawable.icon_rain;
						} else if (WeatherData.ICON.get(pos).equals("snow")) {
							resId = R.drawable.icon_snow;
						} else if (WeatherData.ICON.get(pos).equals("sleet")) {
							resId = R.drawable.icon_snow;
						} else if (WeatherData.ICON.get(pos).equals("wind")) {
							resId = R.drawable.icon_cloudy;
						} else if (WeatherData.ICON.get(pos).equals("fog")) {
							resId = R.drawable.icon_cloudy;
						} else if (WeatherData.ICON.get(pos).equals("partly-cloudy-day")) {
							resId = R.drawable.icon_partly_cloud_day;
						} else if (WeatherData.ICON.get(pos).equals("partly-cloudy-night")) {
							resId = R.drawable.icon_partly_cloudy_night;
						} else if (WeatherData.ICON.get(pos).equals("thunderstorm")) {
							resId = R.drawable.icon_thunderstorm;
						} else {
							resId = R.drawable.icon_cloudy;
						}

						remoteviews.setImageViewResource(R.id.img_weather, resId);
						// Each of the six forecast slots gets its image from GetIconID, using that
						// day's icon string at pos.
						remoteviews.setImageViewResource(R.id.day1, GetIconID.getIcon(WeatherData.day1_Icon.get(pos)));
						remoteviews.setImageViewResource(R.id.day2, GetIconID.getIcon(WeatherData.day2_Icon.get(pos)));
						remoteviews.setImageViewResource(R.id.day3, GetIconID.getIcon(WeatherData.day3_Icon.get(pos)));
						remoteviews.setImageViewResource(R.id.day4, GetIconID.getIcon(WeatherData.day4_Icon.get(pos)));
						remoteviews.setImageViewResource(R.id.day5, GetIconID.getIcon(WeatherData.day5_Icon.get(pos)));
						remoteviews.setImageViewResource(R.id.day6, GetIconID.getIcon(WeatherData.day6_Icon.get(pos)));

						// Each day string is turned into a weekday label by SetDayName.
						remoteviews.setTextViewText(R.id.time1, SetDayName(WeatherData.day1_day.get(pos)));
						remoteviews.setTextViewText(R.id.time2, SetDayName(WeatherData.day2_day.get(pos)));
						remoteviews.setTextViewText(R.id.time3, SetDayName(WeatherData.day3_day.get(pos)));
						remoteviews.setTextViewText(R.id.time4, SetDayName(WeatherData.day4_day.get(pos)));
						remoteviews.setTextViewText(R.id.time5, SetDayName(WeatherData.day5_day.get(pos)));
						remoteviews.setTextViewText(R.id.time6, SetDayName(WeatherData.day6_day.get(pos)));

						remoteviews.setTextViewText(R.id.minmax1, SetTemp(WeatherData.day1_Temp_MIN.get(pos),
								WeatherData.day1_Temp_Max.get(pos)));
						remoteviews.setTextViewText(R.id.minmax2, SetTemp(WeatherData.day2_Temp_MIN.get(pos),
								WeatherData.day2_Temp_Max.get(pos)));
						remoteviews.setTextViewText(R.id.minmax3, SetTemp(WeatherData.day3_Temp_MIN.get(pos),
								WeatherData.day3_Temp_Max.get(pos)));
						remoteviews.setTextViewText(R.id.minmax4, SetTemp(WeatherData.day4_Temp_MIN.get(pos),
								WeatherData.day4_Temp_Max.get(pos)));
						remoteviews.setTextViewText(R.id.minmax5, SetTemp(WeatherData.day5_Temp_MIN.get(pos),
								WeatherData.day5_Temp_Max.get(pos)));
						remoteviews.setTextViewText(R.id.minmax6, SetTemp(WeatherData.day6_Temp_MIN.get(pos),
								WeatherData.day6_Temp_Max.get(pos)));

						// Tapping tv_message sends ACTION_APPWIDGET_UPDATE to this class with the
						// same ids, which runs onUpdate again. FLAG_UPDATE_CURRENT swaps in the
						// new ids if a matching PendingIntent already exists.
						Intent intent1 = new Intent(context, WidgetProvider_4_2.this.getClass());
						intent1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
						intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

						pendingintent1 = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
						remoteviews.setOnClickPendingIntent(R.id.tv_message, pendingintent1);

						Intent intent21 = new Intent(context, Splash.class);
						pendingintent2 = PendingIntent.getActivity(context, 0, intent21, 0);
						remoteviews.setOnClickPendingIntent(R.id.img_weather, pendingintent2);
						Intent intent3 = new Intent(context, WidgetProvider_4_2.this.getClass());
						intent3.setAction(ACTION_CHANGE_CITY);
						// This broadcast also uses request code 0, but its action differs from the
						// update intent's, so the two stay separate PendingIntents.
						pendingintent3 = PendingIntent.getBroadcast(context, 0, intent3, 0);

						remoteviews.setOnClickPendingIntent(R.id.tv_city_name, pendingintent3);
						Intent intent41 = new Intent(context, TransparentUpdateforWidget.class);
						// The tap carries this widget's number, under its own request code.
						intent41.putExtra("WIDGET", 42);
						pendingintent4 = PendingIntent.getActivity(context, 42, intent41, 0);

						remoteviews.setOnClickPendingIntent(R.id.img_refresh, pendingintent4);

						// Passing the whole id array applies the same views to every instance of
						// this widget.
						appWidgetManager.updateAppWidget(appWidgetIds, remoteviews);
					} else {
						// Weather not loaded yet; check again in a second
						handler.postDelayed(runnable, 1000);
						Log.e("Thread", "Caling");
					}
				}
			}
		};
		handler.postDelayed(runnable, 1000);
	}

	/**
	 * Reads the colour keys from the named preferences file and uses white for any key that is
	 * missing. A saved value that Color.parseColor cannot read throws IllegalArgumentException
	 * when it is applied.
	 */
	protected void SetPreferences() {
		SharedPreferences sp = context.getSharedPreferences(Weather_detail.SHARED_PREFS_NAME, Context.MODE_PRIVATE);

		TempretureTextColor = sp.getString("colkey", "#ffffff");
		CityTextColor = sp.getString("citykey", "#ffffff");
		SummeryTextColor = sp.getString("sumkey", "#ffffff");
		WindColor = sp.getString("windkey", "#ffffff");
		HumidityColor = sp.getString("humkey", "#ffffff");
		PrecColor = sp.getString("preckey", "#ffffff");
		DewColor = sp.getString("dewkey", "#ffffff");
		TempMinMax = sp.getString("minmaxkey", "#ffffff");
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);

	}

	/**
	 * Passes every broadcast to AppWidgetProvider, which sends update broadcasts on to onUpdate.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

	/**
	 * The day string holds seconds since the epoch and is multiplied by 1000 for milliseconds. It
	 * is read in the default time zone. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and
	 * is passed to CalenderGetWeekDay.day.
	 */
	public String SetDayName(String day) {
		cal = Calendar.getInstance();
		cal.setTimeInMillis(Long.parseLong(day) * 1000);
		return CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK));
	}

	/**
	 * Builds a two-line label: a down arrow with the minimum, a line break, then an up arrow with
	 * the maximum. Both values go through FtoC with the flag set to true.
	 */
	public String SetTemp(String Tempmin, String TempMax) {
		return "" + '\u2193' + FtoC.FtoC(Tempmin, true) + "\n" + '\u2191' + FtoC.FtoC(TempMax, true);
	}
}
