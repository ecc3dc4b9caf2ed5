/*
 * Starts a weather refresh, then fills the widget with the city, temperature and condition icon
 * once the data is ready. onUpdate picks a fetch path from the network state and the stored
 * coordinates, reads the chosen city index and posts a Runnable that checks once a second. With no
 * stored latitude the Runnable shows an empty layout; once GetUpdatedWeather.isWeatherLoad is set
 * it builds the full view; otherwise it posts itself again. The Runnable shares pos, resId,
 * remoteviews and the color fields with the provider, and SetPreferences runs before those colors
 * are applied.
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

public class WidgetProvider_2_1 extends AppWidgetProvider
{

	/**
	 * Bound to the looper of the thread that creates the provider, so the polling Runnable runs on
	 * that thread too.
	 */
	Handler handler = new Handler();
	int resId;
	/**
	 * Index into the WeatherData lists, taken from the "POS" preference in onUpdate; every lookup
	 * in the Runnable uses it.
	 */
	int pos;
	RemoteViews remoteviews;
	Runnable runnable;
	PendingIntent pendingintent1, pendingintent2,pendingintent4 ;
	public Context context;
	String TempretureTextColor = "#ffffff";
	String CityTextColor = "#ffffff";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, final int[] appWidgetIds)
	{
		this.context = context;

		GetUpdatedWeather guw = new GetUpdatedWeather();

		if (isNetworkAvailable.isNetworkAvailable(context))
		{	Log.e("Fetching from pref","Yes"+context);
			// A stored latitude of "0" means no location yet; then no fetch starts here and the
			// Runnable's first check shows the empty layout.
			if (!PSharedPreference.getString(context, "LAT", "0").equals("0"))
			{
				Log.e("Fetching from pref","Done");
				// Coordinates go out as one "lat,long" string, with "Rajkot" as the city when none
				// is stored.
				guw.GetUpdatedWeathersWidgetIfNetworkAvailable(context,PSharedPreference.getString(context, "LAT", "0")
						+ "," + PSharedPreference.getString(context, "LONG", "0"), 
						PSharedPreference.getString(context, "CITY", "Rajkot"), true);
			}
		}
		else
		{
			// Without a network the other GetUpdatedWeather entry point is used, whatever
			// coordinates are stored.
			guw.GetUpdatedWeathersWidget(context, true);
		}
		Toast.makeText(context, "Updating Weather... Please wait", 1000).show();
		Log.e("", "outside runnable");
		// Read once before polling starts, so a change to "POS" is not seen until the next
		// onUpdate.
		pos = PSharedPreference.getInteger(context, "POS", 0);
		// Polls every second until the weather data has been loaded
		runnable = new Runnable()
		{

			@Override
			public void run()
			{
				// Checked before the load flag, so a missing location ends polling even when
				// weather data is loaded.
				if (PSharedPreference.getString(context, "LAT", "0").equals("0"))
				{
					remoteviews = new RemoteViews(context.getPackageName(), R.layout.empty_widget_layout);

					appWidgetManager.updateAppWidget(appWidgetIds, remoteviews);

				}

				else if (GetUpdatedWeather.isWeatherLoad)
				{
					Toast.makeText(context, "Update Successfully", 100).show();
					// Colors are reloaded on each successful render, so a changed setting shows on
					// the next update.
					SetPreferences();
					remoteviews = new RemoteViews(context.getPackageName(), R.layout.widget_layout_2_1);

					String city_name = WeatherData.CITY.get(pos);
					// Keeps only the text before the first comma, e.g. "Rajkot, Gujarat" becomes
					// "Rajkot".
					if (city_name.contains(","))
						city_name = city_name.substring(0, city_name.indexOf(","));
					remoteviews.setTextViewText(R.id.tv_city_name, city_name);

					remoteviews.setTextViewText(R.id.tv_weather_temp, FtoC.FtoC(WeatherData.TEMP.get(pos), true));
					remoteviews.setTextColor(R.id.tv_city_name, Color.parseColor(CityTextColor) );
					remoteviews.setTextColor(R.id.tv_weather_temp, Color.parseColor(TempretureTextColor) );
					// Sleet shares the snow icon, wind and fog share the cloudy icon, and any
					// unlisted keyword also falls back to cloudy.
					if (WeatherData.ICON.get(pos).equals("cloudy"))
						resId = R.drawable.icon_cloudy;
					else if (WeatherData.ICON.get(pos).equals("clear-day"))
						resId = R.drawable.icon_clear_day;
					else if (WeatherData.ICON.get(pos).equals("clear-night"))
						resId = R.drawable.icon_clear_night;
					else if (WeatherData.ICON.get(pos).equals("rain"))
						resId = R.drawable.icon_rain;
					else if (WeatherData.ICON.get(pos).equals("snow"))
						resId = R.drawable.icon_snow;
					else if (WeatherData.ICON.get(pos).equals("sleet"))
						resId = R.drawable.icon_snow;
					else if (WeatherData.ICON.get(pos).equals("wind"))
						resId = R.drawable.icon_cloudy;
					else if (WeatherData.ICON.get(pos).equals("fog"))
						resId = R.drawable.icon_cloudy;
					else if (WeatherData.ICON.get(pos).equals("partly-cloudy-day"))
						resId = R.drawable.icon_partly_cloud_day;
					else if (WeatherData.ICON.get(pos).equals("partly-cloudy-night"))
						resId = R.drawable.icon_partly_cloudy_night;
					else if (WeatherData.ICON.get(pos).equals("thunderstorm"))
						resId = R.drawable.icon_thunderstorm;
					else
						resId = R.drawable.icon_cloudy;

					remoteviews.setImageViewResource(R.id.img_weather, resId);

					Intent intent1 = new Intent(context, WidgetProvider_2_1.this.getClass());
					// A tap on tv_message rebroadcasts the update action with these ids to this
					// provider, which routes it back into onUpdate; FLAG_UPDATE_CURRENT replaces
					// the ids held by an existing PendingIntent.
					intent1.setAction("android.appwidget.action.APPWIDGET_UPDATE");
					intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
					pendingintent1 = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
					remoteviews.setOnClickPendingIntent(R.id.tv_message, pendingintent1);
					
					Intent intent21 = new Intent(context,Splash.class);
					pendingintent2 = PendingIntent.getActivity(context, 0, intent21, 0);
					remoteviews.setOnClickPendingIntent(R.id.img_weather, pendingintent2);
					
					Intent intent4= new Intent(context,TransparentUpdateforWidget.class);
					// The tap carries this widget's number, under its own request code.
					intent4.putExtra("WIDGET", 21);
					// PendingIntents that differ only in extras match each other, so with flags 0
					// a shared request code would hand back another widget's intent with its old
					// "WIDGET" value.
					pendingintent4 = PendingIntent.getActivity(context, 21, intent4, 0);
					remoteviews.setOnClickPendingIntent(R.id.img_refresh, pendingintent4);

					Log.e("c min", WeatherData.C_MIN_TEMP.get(0));
					appWidgetManager.updateAppWidget(appWidgetIds, remoteviews);
				}
				else
				{
					// Data not loaded yet: checks again after 1000 ms, with no limit on the number
					// of tries.
					handler.postDelayed(runnable, 1000);
					Log.e("Thread", "Caling");
				}

			}

		};

		handler.postDelayed(runnable, 1000);

	}

	protected void SetPreferences()
	{
		// A stored value that is not a valid color string makes Color.parseColor throw when the
		// view is built.
		SharedPreferences sp = context.getSharedPreferences(Weather_detail.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		TempretureTextColor = sp.getString("colkey", "#ffffff");
		CityTextColor = sp.getString("citykey", "#ffffff");
	}

	@Override
	public void onEnabled(Context context)
	{
		super.onEnabled(context);

	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The base class routes update broadcasts, including the tv_message tap, to onUpdate.
		super.onReceive(context, intent);
	}
}
