/*
 * Starts a weather refresh, then fills a larger widget with city, temperature, summary, daily high
 * and low, wind and humidity once the data is ready. onUpdate picks a fetch path from the network
 * state and the stored coordinates, reads the chosen city index and posts a Runnable that checks
 * once a second. With no stored latitude the Runnable shows an empty layout; once
 * GetUpdatedWeather.isWeatherLoad is set it loads colors through SetPreferences and builds the
 * full view with four tap targets; otherwise it posts itself again. The Runnable and onUpdate
 * share pos, resId, remoteviews and the color fields.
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

public class WidgetProvider_3_1 extends AppWidgetProvider
{
	Context context;
	/**
	 * Bound to the looper of the thread that creates the provider, so the polling Runnable runs on
	 * that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Action set on the broadcast sent by a tap on the city name.
	 */
	String ACTION_CHANGE_CITY = "change_city";
	int resId;
	/**
	 * Index into every WeatherData list used below, read once per onUpdate from the "POS"
	 * preference.
	 */
	int pos;
	RemoteViews remoteviews;
	Runnable runnable;
	PendingIntent pendingintent1, pendingintent2, pendingintent3, pendingintent4;
	String TempretureTextColor = "#ffffff";
	String SummeryTextColor = "#ffffff";
	String CityTextColor = "#ffffff";
	String WindColor = "#ffffff";
	String HumidityColor = "#ffffff";
	/**
	 * One color shared by both the high and low temperature views.
	 */
	String TempMinMax = "#ffffff";

	@Override
	public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds)
	{

		this.context = context;

		GetUpdatedWeather guw = new GetUpdatedWeather();
		if (isNetworkAvailable.isNetworkAvailable(context))
		{	Log.e("Fetching from pref","Yes"+context);
			// A latitude of "0" means no location is stored; no fetch starts and the Runnable's
			// first check shows the empty layout.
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
		
		pos = PSharedPreference.getInteger(context, "POS", 0);

		Toast.makeText(context, "Updating Weather... Please wait", 1000).show();
		Log.e("", "outside runnable");
		// Polls every second until the weather data has been loaded
		runnable = new Runnable()
		{

			@Override
			public void run()
			{
				// Checked before the load flag, so a missing location ends polling even when data
				// is loaded.
				if (PSharedPreference.getString(context, "LAT", "0").equals("0"))
				{
					remoteviews = new RemoteViews(context.getPackageName(), R.layout.empty_widget_layout);

					appWidgetManager.updateAppWidget(appWidgetIds, remoteviews);

				}

				else if (GetUpdatedWeather.isWeatherLoad)
				{
					// Colors are reloaded on each successful render, so a changed setting shows on
					// the next update.
					SetPreferences();
					Toast.makeText(context, "Update Successfully", 100).show();
					remoteviews = new RemoteViews(context.getPackageName(), R.layout.widget_layout_3_1);

					String city_name = WeatherData.CITY.get(pos);
					// Keeps only the text before the first comma, e.g. "Rajkot, Gujarat" becomes
					// "Rajkot".
					if (city_name.contains(","))
						city_name = city_name.substring(0, city_name.indexOf(","));
					remoteviews.setTextViewText(R.id.tv_city_name, city_name);

					remoteviews.setTextViewText(R.id.tv_weather_temp, FtoC.FtoC(WeatherData.TEMP.get(pos), true));
					remoteviews.setTextViewText(R.id.tv_weather, WeatherData.C_TodaySummery.get(pos));
					// High and low get an up and a down arrow appended; FtoC is passed false here
					// but true for the main temperature.
					remoteviews.setTextViewText(R.id.tv_weather_temp_max, FtoC.FtoC(WeatherData.C_MAX_TEMP.get(pos), false) + "\u2191");
					remoteviews.setTextViewText(R.id.tv_weather_temp_min, FtoC.FtoC(WeatherData.C_MIN_TEMP.get(pos), false) + "\u2193");
					remoteviews.setTextViewText(R.id.tv_wind, WeatherData.C_WIND.get(pos) + " km/h");
					// Humidity is stored as a fraction: "0.63" gives 63%, and the int cast
					// truncates, so "0.675" gives 67; a non-numeric value makes parseFloat throw
					// NumberFormatException.
					remoteviews.setTextViewText(R.id.tv_humidity, ((int) (100 * Float.parseFloat(WeatherData.C_HUMIDITY.get(pos)))) + "%");

					remoteviews.setTextColor(R.id.tv_city_name, Color.parseColor(CityTextColor));
					remoteviews.setTextColor(R.id.tv_weather, Color.parseColor(SummeryTextColor));
					remoteviews.setTextColor(R.id.tv_weather_temp, Color.parseColor(TempretureTextColor));
					remoteviews.setTextColor(R.id.tv_humidity,Color.parseColor(HumidityColor));
					remoteviews.setTextColor(R.id.tv_wind, Color.parseColor(WindColor));
					remoteviews.setTextColor(R.id.tv_weather_temp_min, Color.parseColor(TempMinMax) );
					remoteviews.setTextColor(R.id.tv_weather_temp_max, Color.parseColor(TempMinMax) );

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

					Intent intent1 = new Intent(context, WidgetProvider_3_1.this.getClass());
					// A tap on tv_message rebroadcasts the update action with these ids to this
					// provider, which routes it back into onUpdate; FLAG_UPDATE_CURRENT replaces
					// the stored ids.
					intent1.setAction("android.appwidget.action.APPWIDGET_UPDATE");
					intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
					pendingintent1 = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
					remoteviews.setOnClickPendingIntent(R.id.tv_message, pendingintent1);

					Intent intent21 = new Intent(context,Splash.class);
					pendingintent2 = PendingIntent.getActivity(context, 0, intent21, 0);
					remoteviews.setOnClickPendingIntent(R.id.img_weather, pendingintent2);
					
					Intent intent4= new Intent(context,TransparentUpdateforWidget.class);
					// The tap carries this widget's number, under its own request code.
					intent4.putExtra("WIDGET", 31);
					// PendingIntents differing only in extras match, so with flags 0 a shared
					// request code would return another widget's intent with its old "WIDGET"
					// value.
					pendingintent4 = PendingIntent.getActivity(context, 31, intent4, 0);
					remoteviews.setOnClickPendingIntent(R.id.img_refresh, pendingintent4);

					Intent intent3 = new Intent(context, WidgetProvider_3_1.this.getClass());
					intent3.setAction(ACTION_CHANGE_CITY);
					// Same request code 0 as pendingintent1, but the different action keeps the
					// two broadcasts apart.
					pendingintent3 = PendingIntent.getBroadcast(context, 0, intent3, 0);
					remoteviews.setOnClickPendingIntent(R.id.tv_city_name, pendingintent3);

					Log.e("c min", WeatherData.C_MIN_TEMP.get(0));
					appWidgetManager.updateAppWidget(appWidgetIds, remoteviews);
				}
				else
				{
					// Data not loaded yet: checks again after 1000 ms, with no limit on tries.
					handler.postDelayed(runnable, 1000);
					Log.e("Thread", "Caling1111");
				}

			}

		};

		handler.postDelayed(runnable, 1000);

	}// onUpdate

	protected void SetPreferences()
	{
		// Each key falls back to white; a stored value that is not a valid color string makes
		// Color.parseColor throw when the view is built.
		SharedPreferences sp = context.getSharedPreferences(Weather_detail.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		TempretureTextColor = sp.getString("colkey", "#ffffff");
		CityTextColor = sp.getString("citykey", "#ffffff");
		SummeryTextColor = sp.getString("sumkey", "#ffffff");
		WindColor = sp.getString("windkey", "#ffffff");
		HumidityColor = sp.getString("humkey", "#ffffff");
		TempMinMax = sp.getString("minmaxkey", "#ffffff");

	}

	@Override
	public void onEnabled(Context context)
	{

		super.onEnabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{

		// The base class routes update broadcasts to onUpdate; the city-name action is passed to
		// it as well.
		super.onReceive(context, intent);
	}
}
