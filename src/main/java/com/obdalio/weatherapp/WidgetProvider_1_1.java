/*
 * Home-screen widget provider that, on each update, asks GetUpdatedWeather to refresh. It uses the
 * saved location when the network is up and the offline widget path otherwise. A Handler then
 * polls once a second until GetUpdatedWeather.isWeatherLoad becomes true. At that point it fills
 * the widget layout with the city and temperature at the saved "POS" index, in colours read from
 * preferences, and sets two tap targets: one reruns the update, the other opens a refresh screen.
 * If no latitude is saved, the empty widget layout is shown.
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

public class WidgetProvider_1_1 extends AppWidgetProvider {

	// RemoteViews for handling views of the widget
	RemoteViews remoteviews;
	// PendingIntent for handling even onClick
	PendingIntent pendingintent1;
	// String for Action
	String ACTION_CHANGE_CITY = "change_city";
	// int for current position and resource
	int pos = 0, resId;
	// Handler
	Handler handler = new Handler();
	// AppWidgetManager
	AppWidgetManager appWigMangaer;
	/**
	 * Static, so its value is shared by every instance of this provider.
	 */
	static String btnName = "";
	PendingIntent pendingintent4;
	int currentId[];
	public Context context;
	String CityTextColor = "#ffffff";
	String TempretureTextColor = "#ffffff";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			final int[] appWidgetIds) {

		this.context = context;

		GetUpdatedWeather guw = new GetUpdatedWeather();
		if (isNetworkAvailable.isNetworkAvailable(context)) {
			Log.e("Fetching from pref", "Yes" + context);
			// A stored "LAT" of "0", which is also the default, means no location is saved, so no
			// network fetch starts.
			if (!PSharedPreference.getString(context, "LAT", "0").equals("0")) {
				Log.e("Fetching from pref", "Done");
				guw.GetUpdatedWeathersWidgetIfNetworkAvailable(
						context,
						PSharedPreference.getString(context, "LAT", "0") + ","
								+ PSharedPreference.getString(context, "LONG",
										"0"),
						PSharedPreference.getString(context, "CITY", "Rajkot"),
						true);
			}
		} else {
			guw.GetUpdatedWeathersWidget(context, true);
		}

		Toast.makeText(context, "Updating Weather... Please wait", 1000).show();
		Log.e("", "outside runnable");

		// Index into the WeatherData lists that selects which city the widget shows.
		pos = PSharedPreference.getInteger(context, "POS", 0);
		// Polls every second until the weather data has been loaded
		runnable = new Runnable() {

			@Override
			public void run() {
				// Checked again inside each poll. With no saved location the empty layout is
				// pushed, and the poll is not rescheduled.
				if (PSharedPreference.getString(context, "LAT", "0").equals(
						"0")) {
					remoteviews = new RemoteViews(context.getPackageName(),
							R.layout.empty_widget_layout);

					appWidgetManager.updateAppWidget(appWidgetIds, remoteviews);

				} else {
					if (GetUpdatedWeather.isWeatherLoad) {
						Toast.makeText(context, "Update Successfully", 100)
								.show();

						// Loads the text colours just before they are parsed into the views.
						SetPreferences();

						remoteviews = new RemoteViews(context.getPackageName(),
								R.layout.widget_layout_1_1);

						String city_name = WeatherData.CITY.get(pos);
						// Keeps only the part of the name before the first comma, for example
						// "Paris, France" becomes "Paris".
						if (city_name.contains(","))
							city_name = city_name.substring(0,
									city_name.indexOf(","));

						remoteviews.setTextViewText(R.id.tv_city_name,
								city_name);
						remoteviews.setTextViewText(R.id.tv_weather_temp,
								FtoC.FtoC(WeatherData.TEMP.get(pos), true));

						remoteviews.setTextColor(R.id.tv_city_name,
								Color.parseColor(CityTextColor));
						remoteviews.setTextColor(R.id.tv_weather_temp,
								Color.parseColor(TempretureTextColor));

						// Intent
						Intent intent1 = new Intent(context,
								WidgetProvider_1_1.class);
						// Tapping the message view broadcasts an update for the same widget ids to
						// this provider, which runs onUpdate again.
						intent1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
						intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
								appWidgetIds);

						pendingintent1 = PendingIntent.getBroadcast(context, 0,
								intent1, PendingIntent.FLAG_UPDATE_CURRENT);
						remoteviews.setOnClickPendingIntent(R.id.tv_message,
								pendingintent1);

						// code for refresh img
						Intent intent4 = new Intent(context,
								TransparentUpdateforWidget.class);
						// The tap carries this widget's number, under a request code of its own so
						// the other widgets' refresh intents stay apart.
						intent4.putExtra("WIDGET", 11);
						pendingintent4 = PendingIntent.getActivity(context, 11,
								intent4, 0);
						remoteviews.setOnClickPendingIntent(R.id.img_refresh,
								pendingintent4);

						Log.e("c min", WeatherData.C_MIN_TEMP.get(0));
						appWidgetManager.updateAppWidget(appWidgetIds,
								remoteviews);
					} else {
						// Reschedules this same runnable and keeps polling once a second while the
						// load flag is false.
						handler.postDelayed(runnable, 1000);
						Log.e("Thread", "Caling2222");
					}

				}
			}
		};

		// The first check runs one second after onUpdate returns.
		handler.postDelayed(runnable, 1000);
	}

	/**
	 * Reads the "colkey" and "citykey" colours from the store named by Weather_detail's constant,
	 * each defaulting to white ("#ffffff").
	 */
	protected void SetPreferences() {
		SharedPreferences sp = context.getSharedPreferences(
				Weather_detail.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		TempretureTextColor = sp.getString("colkey", "#ffffff");
		CityTextColor = sp.getString("citykey", "#ffffff");
	}

	Runnable runnable;

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

}
