/*
 * Exercises the home-screen widget providers through Robolectric's ShadowAppWidgetManager. Each
 * test saves a city as the widget city and creates widgets of one or more sizes. It then advances
 * the main looper a second at a time until the widget shows that city, and reads its views.
 * Expected texts are read back from the static WeatherData lists, so they follow whatever forecast
 * the local WeatherServer produced rather than fixed numbers. Offline, empty-file, queued-parse,
 * colour and refresh-icon cases are covered too.
 */
package com.obdalio.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import extras.Directory;
import extras.FtoC;
import extras.GetAllFilesDetails;
import extras.GetUpdatedWeather;
import obdalio.preference.PSharedPreference;
import standin.WeatherServer;
import weather.data.WeatherData;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	Context app = RuntimeEnvironment.getApplication();
	/**
	 * Robolectric's widget manager, which creates widgets and returns the view each one last drew.
	 */
	ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	@Before
	public void freshProcess() throws Exception {
		SplashTest.allowStorage();
		WeatherServer.start();
		// FtoC.isCel and GetUpdatedWeather.isWeatherLoad are static, so they are set here rather
		// than left as an earlier test made them.
		FtoC.isCel = true;
		GetUpdatedWeather.isWeatherLoad = false;
	}

	/** Saves a city and makes it the widget city, as adding the first city does. */
	void widgetCity(String name, String lat, String lon) throws Exception {
		// These are the same preference keys that setting the widget city from Manage_Location
		// writes.
		Host.saveCity(name, lat, lon);
		PSharedPreference.setString(app, "CITY", name);
		PSharedPreference.setString(app, "LAT", lat);
		PSharedPreference.setString(app, "LONG", lon);
	}

	/** Lets the provider's one-second polls run until the widget shows the city. */
	View drawn(int id, String city) {
		// Up to 30 rounds. Each round advances the main looper by one second so the provider's
		// polls run, then checks the city name. A layout without tv_city_name gives null, and the
		// loop goes on. After the 30th round the widget counts as never drawn.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			View view = widgets.getViewFor(id);
			TextView name = (TextView) view.findViewById(R.id.tv_city_name);
			if (name != null && name.getText().toString().equals(city))
				return view;
			Host.sleep();
		}
		throw new AssertionError("widget " + id + " never showed " + city);
	}

	static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	@Test
	public void eachSizeDrawsTheWidgetCity() throws Exception {
		widgetCity("Mumbai", "19.076", "72.8777");
		Class<?>[] providers = { WidgetProvider_1_1.class, WidgetProvider_2_1.class, WidgetProvider_3_1.class,
				WidgetProvider_4_1.class, WidgetProvider_4_2.class };
		int[] layouts = { R.layout.widget_layout_1_1, R.layout.widget_layout_2_1, R.layout.widget_layout_3_1,
				R.layout.widget_layout_4_1, R.layout.widget_layout_4_2 };
		// Providers and layouts are paired by index, from 1x1 to 4x2. Each larger size adds views,
		// so the checks widen with i: the icon from 2x1; summary, maximum and wind from 3x1; dew
		// point and precipitation from 4x1; the day rows only at 4x2.
		for (int i = 0; i < 5; i++) {
			@SuppressWarnings("unchecked")
			int id = widgets.createWidget((Class<? extends AppWidgetProvider>) providers[i], layouts[i]);
			View drawn = drawn(id, "Mumbai");
			assertEquals(FtoC.FtoC(WeatherData.TEMP.get(0), true), text(drawn, R.id.tv_weather_temp));
			if (i >= 1)
				assertNotNull(((ImageView) drawn.findViewById(R.id.img_weather)).getDrawable());
			if (i >= 2) {
				assertEquals(WeatherData.C_TodaySummery.get(0), text(drawn, R.id.tv_weather));
				assertEquals(FtoC.FtoC(WeatherData.C_MAX_TEMP.get(0), false) + "\u2191", text(drawn, R.id.tv_weather_temp_max));
				assertTrue(text(drawn, R.id.tv_wind).endsWith(WeatherData.C_WIND.get(0) + " km/h"));
			}
			if (i >= 3) {
				assertEquals("Dew :  " + WeatherData.C_DEW_Point.get(0), text(drawn, R.id.tv_dewpoint));
				assertTrue(text(drawn, R.id.tv_precipitation).startsWith("Prec:  "));
			}
			if (i == 4) {
				// day6_day holds Unix seconds, multiplied by 1000 for Date: "86400" gives one day
				// after the epoch, formatted as a short US weekday in the default time zone.
				assertEquals(new SimpleDateFormat("EEE", Locale.US).format(new Date(Long.parseLong(WeatherData.day6_day.get(0)) * 1000)),
						text(drawn, R.id.time6));
				assertEquals("\u2193" + FtoC.FtoC(WeatherData.day1_Temp_MIN.get(0), true) + "\n\u2191"
						+ FtoC.FtoC(WeatherData.day1_Temp_Max.get(0), true), text(drawn, R.id.minmax1));
			}
		}
	}

	@Test
	public void withNoCityTheEmptyLayoutIsDrawn() {
		int id = widgets.createWidget(WidgetProvider_2_1.class, R.layout.widget_layout_2_1);
		// With no city there is nothing to wait for, so two seconds of looper time are given
		// before checking the empty layout, which has no tv_city_name.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View view = widgets.getViewFor(id);
		assertEquals(null, view.findViewById(R.id.tv_city_name));
		assertTrue(((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString().startsWith("No city set"));
	}

	@Test
	public void offlineTheWidgetDrawsFromTheSavedFile() throws Exception {
		widgetCity("Delhi", "28.6139", "77.209");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, the widget must draw from the city file saved by widgetCity.
		shadowOf(cm).setActiveNetworkInfo(null);
		int id = widgets.createWidget(WidgetProvider_1_1.class, R.layout.widget_layout_1_1);
		View drawn = drawn(id, "Delhi");
		assertEquals(FtoC.FtoC(WeatherData.TEMP.get(0), true), text(drawn, R.id.tv_weather_temp));

		// Online, but the weather services cannot be reached: the saved file is drawn too.
		shadowOf(cm).setActiveNetworkInfo(online);
		// Port 1 on the local host makes the key request fail, so the second widget has only the
		// saved file. The next @Before calls WeatherServer.start, which sets this property back.
		System.setProperty("weather.key.url", "http://127.0.0.1:1/key");
		drawn(widgets.createWidget(WidgetProvider_1_1.class, R.layout.widget_layout_1_1), "Delhi");
	}

	@Test
	public void whileAnotherWidgetsParseIsQueuedTheLoadFlagStaysFalse() throws Exception {
		widgetCity("Oslo", "59.9139", "10.7522");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		drawn(widgets.createWidget(WidgetProvider_1_1.class, R.layout.widget_layout_1_1), "Oslo");
		// A finished draw leaves the load flag true, the state this case starts from.
		assertTrue(GetUpdatedWeather.isWeatherLoad);

		// Two widgets' parses, with the second held in the queue until the first has ended.
		CountDownLatch firstEnded = new CountDownLatch(1), release = new CountDownLatch(1);
		// Starting a parse sets the flag back to false, as checked just after the blocker is
		// queued.
		new GetUpdatedWeather().GetUpdatedWeathersWidget(app, true);
		// AsyncTask's serial executor runs one task at a time, in order. This blocker starts only
		// once everything queued before it has ended, signals that through firstEnded, and holds
		// the executor until release, so the second parse waits behind it.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			firstEnded.countDown();
			try {
				release.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		assertFalse(GetUpdatedWeather.isWeatherLoad);
		new GetUpdatedWeather().GetUpdatedWeathersWidget(app, true);
		firstEnded.await();
		// Running the main looper delivers what the first parse posted; the flag must still be
		// false while the second parse is held.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(GetUpdatedWeather.isWeatherLoad);
		release.countDown();
		// Once released, the second parse can end, and a newly created widget draws with the flag
		// true again.
		drawn(widgets.createWidget(WidgetProvider_2_1.class, R.layout.widget_layout_2_1), "Oslo");
		assertTrue(GetUpdatedWeather.isWeatherLoad);
	}

	@Test
	public void anEmptySavedFileLeavesThe4x1WidgetOnItsEmptyLayout() throws Exception {
		widgetCity("Lima", "-12.0464", "-77.0428");
		// An empty file is written under the city's name, so offline parsing finds no data in it.
		new FileOutputStream(new File(Directory.getDirNAME(app), "Lima")).close();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		int id = widgets.createWidget(WidgetProvider_4_1.class, R.layout.widget_layout_4_1);
		// Up to 100 one-second rounds until the load flag turns true, then two more seconds for
		// the widget update. The empty file yields no cities, and the layout stays empty.
		for (int i = 0; i < 100 && !GetUpdatedWeather.isWeatherLoad; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Host.sleep();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(GetUpdatedWeather.isWeatherLoad);
		assertEquals(0, WeatherData.CITY.size());
		View view = widgets.getViewFor(id);
		assertTrue(((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString().startsWith("No city set"));
	}

	@Test
	public void aColourChosenInSettingsColoursTheWidgetText() throws Exception {
		widgetCity("Toronto", "43.6532", "-79.3832");
		Host host = new Host();
		// The values are set through the Settings screen's own ListPreferences. citykey colours
		// the city name and colkey the temperature, while other text stays white.
		PreferenceActivity settings = (PreferenceActivity) host.launch(Settings.class);
		((ListPreference) settings.findPreference("citykey")).setValue("#ff5252");
		((ListPreference) settings.findPreference("colkey")).setValue("#69f0ae");
		int id = widgets.createWidget(WidgetProvider_3_1.class, R.layout.widget_layout_3_1);
		View view = drawn(id, "Toronto");
		assertEquals(Color.parseColor("#ff5252"), ((TextView) view.findViewById(R.id.tv_city_name)).getCurrentTextColor());
		assertEquals(Color.parseColor("#69f0ae"), ((TextView) view.findViewById(R.id.tv_weather_temp)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) view.findViewById(R.id.tv_wind)).getCurrentTextColor());
	}

	@Test
	public void refreshIconOpensTransparentUpdateWhichRedrawsThe4x2Widget() throws Exception {
		widgetCity("Singapore", "1.3521", "103.8198");
		int id = widgets.createWidget(WidgetProvider_4_2.class, R.layout.widget_layout_4_2);
		View first = drawn(id, "Singapore");
		// A smaller widget drawn afterwards must not take over the 4x2 widget's refresh.
		drawn(widgets.createWidget(WidgetProvider_2_1.class, R.layout.widget_layout_2_1), "Singapore");

		widgetCity("Nairobi", "-1.2921", "36.8219");
		// getNoOfFiles is called first, so myList includes the newly saved Nairobi and its index
		// can be stored as POS.
		GetAllFilesDetails.getNoOfFiles(app);
		PSharedPreference.setInteger(app, "POS", GetAllFilesDetails.myList.indexOf("Nairobi"));
		// A new Host is made just before the tap, so its stack holds only what the refresh icon
		// opens.
		Host host = new Host();
		first.findViewById(R.id.img_refresh).performClick();
		host.settle();
		// The update activity has finished by the time settle returns, and the 4x2 widget redraws
		// with the new city.
		assertTrue(host.stack.isEmpty());
		drawn(id, "Nairobi");
	}
}
