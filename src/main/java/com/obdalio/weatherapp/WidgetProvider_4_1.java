/*
 * Drives a 4x1 home-screen weather widget. onUpdate starts a weather fetch through
 * GetUpdatedWeather, reads the saved list position, and posts a runnable to a Handler that
 * re-posts itself every second until GetUpdatedWeather.isWeatherLoad is true. Once that flag is
 * set, it fills a RemoteViews from the shared WeatherData lists at that position, using text
 * colors loaded by SetPreferences. It then wires four click intents and pushes the views to every
 * widget id passed in. When no latitude is saved, the empty layout is shown instead.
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

import extras.FtoC;
import extras.GetUpdatedWeather;
import extras.isNetworkAvailable;

import obdalio.preference.PSharedPreference;

import weather.data.WeatherData;

public class WidgetProvider_4_1 extends AppWidgetProvider  
{

 AppWidgetManager appWigMangaer;
 RemoteViews remoteviews;
 /**
  * Action set on the change-city broadcast attached to the city name view.
  */
 String ACTION_CHANGE_CITY = "change_city";
 PendingIntent pendingintent1;
 PendingIntent pendingintent2;
 PendingIntent pendingintent3;
 PendingIntent pendingintent4;
 /**
  * The no-argument Handler binds to the looper of the thread that builds this provider, so each
  * poll of the runnable runs on that thread.
  */
 Handler handler = new Handler();
 Runnable runnable;
 /**
  * Set by onUpdate and read by SetPreferences, so SetPreferences only works after onUpdate has
  * run.
  */
 public Context context;
 int resId;
 int counter = 0;
 static String btnName = "";
 /**
  * Index used for every WeatherData list, read from the "POS" preference with a default of 0.
  */
 int pos;
 int[] currentId;
 /**
  * Colors start as white and are replaced by SetPreferences. Color.parseColor needs a "#RRGGBB" or
  * "#AARRGGBB" string.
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
	public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) 
	{

		this.context = context;
		GetUpdatedWeather guw = new GetUpdatedWeather();
		// With network but a LAT of "0", no fetch starts, and the runnable then finds LAT still
		// "0" and shows the empty layout.
		if (isNetworkAvailable.isNetworkAvailable(context)) {
			Log.e("Fetching from pref", "Yes" + context);
			if (!PSharedPreference.getString(context, "LAT", "0").equals("0")) {
				Log.e("Fetching from pref", "Done");
				guw.GetUpdatedWeathersWidgetIfNetworkAvailable(context, PSharedPreference.getString(context, "LAT", "0") + "," + PSharedPreference.getString(context, "LONG", "0"), PSharedPreference.getString(context, "CITY", "Rajkot"), true);
			}
		} else {
			// Without network, the other GetUpdatedWeather entry point is called with only the
			// context.
			guw.GetUpdatedWeathersWidget(context, true);
		}
		// Read once per onUpdate, before polling starts, so every tick uses the same index.
		pos = PSharedPreference.getInteger(context, "POS", 0);
		Toast.makeText(context, "Updating Weather... Please wait", 1000).show();
		Log.e("", "outside runnable");

		// Polls every second until the weather data has been loaded, then fills the widget
		runnable = new Runnable() {
			public void run() {
				// LAT is read again on each tick, so a location saved while polling is picked up.
				String lat = PSharedPreference.getString(context, "LAT", "0");
				if (lat.equals("0")) {
					remoteviews = new RemoteViews(context.getPackageName(), R.layout.empty_widget_layout);
					appWidgetManager.updateAppWidget(appWidgetIds, remoteviews);
				} else {
					if (GetUpdatedWeather.isWeatherLoad) {
						Toast.makeText(context, "Update Successfully", 100).show();
						// An empty CITY list still falls through to the intent wiring and update
						// below, using the empty layout.
						if (WeatherData.CITY.size() == 0) {
							Log.e("Wather", "Empty");
							remoteviews = new RemoteViews(context.getPackageName(), R.layout.empty_widget_layout);
						} else {

							SetPreferences();
							remoteviews = new RemoteViews(context.getPackageName(), R.layout.widget_layout_4_1);
							// pos must be below the size of every WeatherData list used here. A
							// city such as "Rajkot, Gujarat" is cut to "Rajkot".
							String city_name = WeatherData.CITY.get(pos);
							if (city_name.contains(",")) {
								city_name = city_name.substring(0, city_name.indexOf(","));
							}
							remoteviews.setTextViewText(R.id.tv_city_name, city_name);
							remoteviews.setTextColor(R.id.tv_city_name, Color.parseColor(CityTextColor));
							remoteviews.setTextViewText(R.id.tv_weather_temp, FtoC.FtoC(WeatherData.TEMP.get(pos), true));
							remoteviews.setTextColor(R.id.tv_weather_temp, Color.parseColor(TempretureTextColor));
							remoteviews.setTextViewText(R.id.tv_weather, WeatherData.C_TodaySummery.get(pos));
							remoteviews.setTextColor(R.id.tv_weather, Color.parseColor(SummeryTextColor));
							remoteviews.setTextViewText(R.id.tv_weather_temp_max,FtoC.FtoC(WeatherData.C_MAX_TEMP.get(pos),false) + "↑");
							remoteviews.setTextViewText(R.id.tv_weather_temp_min,FtoC.FtoC(WeatherData.C_MIN_TEMP.get(pos),false) + "↓");

							remoteviews.setTextViewText(R.id.tv_wind, "Wind:  " + WeatherData.C_WIND.get(pos) + " km/h");
							// Example: a value of "0.02" gives 20.0, so precipitation is 100 - 20
							// = 80 and the text is "Prec:  80%". A non-numeric string throws
							// NumberFormatException.
							double min100 = (Double.parseDouble(WeatherData.C_Precipitaion.get(pos)) * 1000);
							int precipitation = (int) (100 - min100);
							remoteviews.setTextViewText(R.id.tv_precipitation, "Prec:  " + precipitation + "%");

							remoteviews.setTextViewText(R.id.tv_dewpoint, "Dew :  " + WeatherData.C_DEW_Point.get(pos));
							remoteviews.setTextColor(R.id.tv_dewpoint, Color.parseColor(DewColor));
							// Example: "0.658" times 100 is 65.8, which the int cast truncates to
							// "Humi:  65%".
							remoteviews.setTextViewText(R.id.tv_humidity, "Humi:  " + (int) (Float.parseFloat(WeatherData.C_HUMIDITY.get(pos)) * 100) + "%");

							remoteviews.setTextColor(R.id.tv_weather_temp_min, Color.parseColor(TempMinMax));
							remoteviews.setTextColor(R.id.tv_weather_temp_max, Color.parseColor(TempMinMax));

							remoteviews.setTextColor(R.id.tv_humidity, Color.parseColor(HumidityColor));
							remoteviews.setTextColor(R.id.tv_precipitation, Color.parseColor(PrecColor));

							remoteviews.setTextColor(R.id.tv_wind, Color.parseColor(WindColor));

							// Sleet shares the snow icon. Wind, fog and any unmatched string fall
							// back to the cloudy icon.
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

						}

						// An explicit update broadcast to this provider with the same ids, so a
						// tap on tv_message leads to onUpdate again.
						Intent intentupdate = new Intent(context, WidgetProvider_4_1.this.getClass());
						intentupdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
						intentupdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
						// FLAG_UPDATE_CURRENT replaces the extras of an existing matching
						// PendingIntent, so the current id array is carried.
						pendingintent1 = PendingIntent.getBroadcast(context, 0, intentupdate, PendingIntent.FLAG_UPDATE_CURRENT);
						remoteviews.setOnClickPendingIntent(R.id.tv_message, pendingintent1);

						Intent intentopenapp = new Intent(context, Splash.class);
						pendingintent2 = PendingIntent.getActivity(context, 0, intentopenapp, 0);
						remoteviews.setOnClickPendingIntent(R.id.img_weather, pendingintent2);

						Intent intentchangecity = new Intent(context, WidgetProvider_4_1.this.getClass());
						intentchangecity.setAction(ACTION_CHANGE_CITY);
						// Broadcast sent to this same provider class with the change-city action.
						pendingintent3 = PendingIntent.getBroadcast(context, 0, intentchangecity, 0);
						remoteviews.setOnClickPendingIntent(R.id.tv_city_name, pendingintent3);

						Intent intentrefresh = new Intent(context, TransparentUpdateforWidget.class);
						intentrefresh.putExtra("WIDGET", 41);
						// Request code 41 and the "WIDGET" extra of 41 are passed to
						// TransparentUpdateforWidget when the refresh image is tapped.
						pendingintent4 = PendingIntent.getActivity(context, 41, intentrefresh, 0);
						remoteviews.setOnClickPendingIntent(R.id.img_refresh, pendingintent4);
						Log.e("c min", "" + WeatherData.C_MIN_TEMP);
						appWidgetManager.updateAppWidget(appWidgetIds, remoteviews);

					} else {
						// Not loaded yet, so the check is retried in 1000 ms. The retries have no
						// limit.
						handler.postDelayed(runnable, 1000);

						Log.e("Thread", "Caling");

					}
				}
			}
		};

		// The first check runs one second after onUpdate returns.
		handler.postDelayed(runnable, 1000);

	}

	/**
	 * Loads eight color strings from the preference file named by
	 * Weather_detail.SHARED_PREFS_NAME. Any missing key gives white. It runs on each successful
	 * fill, so a color change shows at the next update.
	 */
	protected void SetPreferences() {
		SharedPreferences sharedpref = context.getSharedPreferences(Weather_detail.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		TempretureTextColor = sharedpref.getString("colkey", "#ffffff");
		CityTextColor = sharedpref.getString("citykey", "#ffffff");

		SummeryTextColor = sharedpref.getString("sumkey", "#ffffff");

		WindColor = sharedpref.getString("windkey", "#ffffff");
		HumidityColor = sharedpref.getString("humkey", "#ffffff");
		PrecColor = sharedpref.getString("preckey", "#ffffff");
		DewColor = sharedpref.getString("dewkey", "#ffffff");
		TempMinMax = sharedpref.getString("minmaxkey", "#ffffff");
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	/**
	 * AppWidgetProvider.onReceive routes the standard widget actions, so an update broadcast ends
	 * in onUpdate.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		super.onReceive(context, intent);
	}

}
