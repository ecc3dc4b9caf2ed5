/*
 * Robolectric tests of the main weather screen with three saved cities: the setup writes London,
 * Sydney and Tokyo forecasts with Host.saveCity, launches Splash and waits for Weather_detail.
 * Tests click tab headers, swipe the city pager and open menu items, then compare views with the
 * static WeatherData lists, indexed by a city's load position, and with PagerPosition.PagerPos,
 * the current page. Host runs the activity stack, so any opened or finished screen needs settle
 * before the new top is inspected.
 */
package com.obdalio.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.IntFunction;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import lecho.lib.hellocharts.view.LineChartView;

import extras.DayPojo;
import extras.FtoC;
import extras.HourPojo;
import extras.Ozone_HourPojo;
import extras.PagerPosition;
import obdalio.preference.PSharedPreference;
import standin.WeatherServer;
import weather.data.WeatherData;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	Host host = new Host();
	/**
	 * Set in the setup and reassigned whenever the activity is recreated, since the old instance
	 * no longer shows the screen.
	 */
	Weather_detail detail;

	@Before
	public void openThreeCities() throws Exception {
		SplashTest.allowStorage();
		WeatherServer.start();
		PagerPosition.PagerPos = 0;
		// isCel is static, so Celsius is set here before any screen formats a temperature.
		FtoC.isCel = true;
		Host.saveCity("London", "51.5074", "-0.1278");
		Host.saveCity("Sydney", "-33.8688", "151.2093");
		Host.saveCity("Tokyo", "35.6762", "139.6503");
		host.launch(Splash.class);
		// Waits up to ten seconds for Weather_detail to be on top rather than trusting whatever
		// launch left there.
		assertTrue(host.settle(() -> host.top() instanceof Weather_detail, 10000));
		detail = (Weather_detail) host.top();
	}

	/**
	 * Reads from the current top activity, which is the main screen only while nothing else is
	 * open.
	 */
	String text(int id) {
		return ((TextView) host.top().findViewById(id)).getText().toString();
	}

	/**
	 * Clicks a tab header, lets the app swap the fragment and returns whatever now sits in the
	 * R.id.view container.
	 */
	Fragment tab(int id) {
		detail.findViewById(id).performClick();
		host.settle();
		return detail.getFragmentManager().findFragmentById(R.id.view);
	}

	/**
	 * Multiplies unix seconds by 1000 to get milliseconds and formats with English names in the
	 * default time zone; "0" with "EEE" gives Thu where that zone is UTC.
	 */
	static String format(String pattern, String unixSeconds) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(Long.parseLong(unixSeconds) * 1000));
	}

	/**
	 * The background each icon name should give; any name not listed expects cloudy.
	 */
	static int background(String icon) {
		switch (icon) {
		case "clear-day": return R.drawable.clear_day;
		case "clear-night": return R.drawable.clear_night;
		case "rain": return R.drawable.rain;
		case "snow": return R.drawable.snow;
		case "partly-cloudy-day": return R.drawable.partly_cloudy_day;
		case "partly-cloudy-night": return R.drawable.partly_cloudy_night;
		case "thunderstorm": return R.drawable.thunderstorm;
		default: return R.drawable.cloudy;
		}
	}

	@Test
	public void sixTabsShowTheSelectedCityAndSwipingChangesTitleAndBackground() {
		assertTrue(tab(R.id.textView1) instanceof Frag_Home);
		assertEquals(WeatherData.CITY.get(0), detail.getTitle().toString());
		assertEquals(FtoC.FtoC(WeatherData.TEMP.get(0), true), text(R.id.txt_temp));

		((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1, false);
		host.settle();
		// Changing the page updates the static PagerPos that the other tabs read.
		assertEquals(1, PagerPosition.PagerPos);
		assertEquals(WeatherData.CITY.get(1), detail.getTitle().toString());
		// getCreatedFromResId names the resource the background drawable was loaded from.
		assertEquals(background(WeatherData.ICON.get(1)),
				shadowOf(detail.findViewById(R.id.mainBG).getBackground()).getCreatedFromResId());

		assertTrue(tab(R.id.textView2) instanceof Frag_Hour);
		assertEquals(FtoC.FtoC(WeatherData.TEMP.get(1), true), text(R.id.currentTemp));

		assertTrue(tab(R.id.textView3) instanceof Frag_Graph_Hour);
		View switching = detail.findViewById(R.id.switching);
		// The hour/day toggle is visible on the graph tab, and each click swaps the graph fragment
		// between hours and days.
		assertEquals(View.VISIBLE, switching.getVisibility());
		switching.performClick();
		host.settle();
		assertTrue(detail.getFragmentManager().findFragmentById(R.id.view) instanceof Frag_Graph_Day);
		switching.performClick();
		host.settle();
		assertTrue(detail.getFragmentManager().findFragmentById(R.id.view) instanceof Frag_Graph_Hour);

		assertTrue(tab(R.id.textView4) instanceof Frag_WindForecast);
		assertEquals(WeatherData.C_WIND.get(1) + "km/h", text(R.id.currentWind));
		// The toggle stays in the layout but is hidden once another tab is open.
		assertEquals(View.INVISIBLE, switching.getVisibility());

		assertTrue(tab(R.id.textView5) instanceof Frag_Daily);
		assertEquals(FtoC.FtoC(WeatherData.TEMP.get(1), true), text(R.id.currentTemp));
		assertEquals(6, ((ListView) detail.findViewById(R.id.listView1)).getAdapter().getCount());

		assertTrue(tab(R.id.textView6) instanceof Frag_Ozone);
		assertEquals(WeatherData.OZONE.get(1) + " of 1000", text(R.id.currentOzone));
		// Switching tabs doesn't move the pager, so the title still names the second city.
		assertEquals(WeatherData.CITY.get(1), detail.getTitle().toString());
	}

	@Test
	public void datesNameTheirOwnWeekdayAndMonth() {
		tab(R.id.textView3);
		String[] hours = { WeatherData.hour0_Time.get(0), WeatherData.hour6_Time.get(0), WeatherData.hour12_Time.get(0) };
		int[] labels = { R.id.h0, R.id.h6, R.id.h12 };
		// Each hour label has two lines, and the second is the weekday.
		for (int i = 0; i < 3; i++)
			assertEquals(format("EEE", hours[i]), text(labels[i]).split("\n")[1]);

		detail.findViewById(R.id.switching).performClick();
		host.settle();
		// Day labels read like "5, Mar" over "Tue".
		assertEquals(format("d, MMM\nEEE", WeatherData.day1_day.get(0)), text(R.id.h0));
		assertEquals(format("d, MMM\nEEE", WeatherData.day6_day.get(0)), text(R.id.h5));

		tab(R.id.textView6);
		ListView hours12 = (ListView) detail.findViewById(R.id.listView1);
		// A null convertView makes the adapter build the row fresh, apart from whatever the list
		// has laid out.
		View row = hours12.getAdapter().getView(0, null, hours12);
		assertEquals(format("EEE, d / MMM", WeatherData.hour0_Time.get(0)),
				((TextView) row.findViewById(R.id.month)).getText().toString());
	}

	TextView page(ViewPager pager, int position, int id) {
		return (TextView) page(pager, position).findViewById(id);
	}

	/**
	 * Finds the child showing a page from its place on screen: (left - scrollX) / width, rounded,
	 * is its offset in pages from the current item. With width 480, current item 1 and scrollX
	 * 480, a child at left 0 gives -1, so page 0, and one at 960 gives +1, so page 2. A page with
	 * no attached child raises an AssertionError.
	 */
	View page(ViewPager pager, int position) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (Math.round((float) (child.getLeft() - pager.getScrollX()) / pager.getWidth()) + pager.getCurrentItem() == position)
				return child;
		}
		throw new AssertionError("no page " + position);
	}

	/** Opens the tab on the first city, swipes to the second, and checks all three pages. */
	ViewPager swipedTab(int tabId) {
		// Reset before the tab opens so its pager starts on the first city.
		PagerPosition.PagerPos = 0;
		tab(tabId);
		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		pager.setCurrentItem(1, false);
		host.settle();
		// Three children means every city's page is attached, which the page lookups rely on.
		assertEquals(3, pager.getChildCount());
		return pager;
	}

	/**
	 * For each city position, checks the header text against text(city), and the first list row,
	 * through the row extractor, against element city of rows.
	 */
	void pagesShowTheirOwnCity(int tabId, int textId, IntFunction<String> text, Function<Object, String> row, List<String> rows) {
		ViewPager pager = swipedTab(tabId);
		for (int city = 0; city < 3; city++) {
			assertEquals(text.apply(city), page(pager, city, textId).getText().toString());
			ListView list = (ListView) page(pager, city).findViewById(R.id.listView1);
			assertEquals(rows.get(city), row.apply(list.getAdapter().getItem(0)));
		}
	}

	void chartsShowTheirOwnCity(ViewPager pager, int chartId, List<String> temperatures) {
		for (int city = 0; city < 3; city++) {
			LineChartView chart = (LineChartView) page(pager, city).findViewById(chartId);
			// The first point of the first line must equal the city's first temperature, converted
			// by FtoC with false and parsed as an int.
			assertEquals(Integer.parseInt(FtoC.FtoC(temperatures.get(city), false)),
					(int) chart.getLineChartData().getLines().get(0).getValues().get(0).getY());
		}
	}

	@Test
	public void everyPageShowsItsOwnCityAfterASwipe() {
		pagesShowTheirOwnCity(R.id.textView2, R.id.currentTemp, c -> FtoC.FtoC(WeatherData.TEMP.get(c), true),
				r -> ((HourPojo) r).Tempreture, WeatherData.hour0_Temp);
		pagesShowTheirOwnCity(R.id.textView4, R.id.currentWind, c -> WeatherData.C_WIND.get(c) + "km/h",
				r -> ((HourPojo) r).Windspeed, WeatherData.hour0_Wind);
		pagesShowTheirOwnCity(R.id.textView5, R.id.currentTemp, c -> FtoC.FtoC(WeatherData.TEMP.get(c), true),
				r -> ((DayPojo) r).TEMP_MAX, WeatherData.day1_Temp_Max);
		pagesShowTheirOwnCity(R.id.textView6, R.id.currentOzone, c -> WeatherData.OZONE.get(c) + " of 1000",
				r -> ((Ozone_HourPojo) r).Ozone, WeatherData.hour0_Ozone);
		// Checks the hour chart first; the toggle then swaps in the day chart, whose pager is
		// looked up again because the fragment was replaced.
		chartsShowTheirOwnCity(swipedTab(R.id.textView3), R.id.linechart_hour_temp, WeatherData.hour0_Temp);
		detail.findViewById(R.id.switching).performClick();
		host.settle();
		chartsShowTheirOwnCity((ViewPager) detail.findViewById(R.id.pager), R.id.linechart_temp_max, WeatherData.day1_Temp_Max);
	}

	@Test
	public void fullHumidityShowsAsAHundredPercentInTheHourlyList() throws Exception {
		File london = new File(extras.Directory.getDirNAME(detail), "London");
		JSONObject json = new JSONObject(new String(Files.readAllBytes(london.toPath()), StandardCharsets.UTF_8));
		// Setting the first hour's humidity to 1 must show as 100 %, so the row scales the stored
		// value by 100.
		json.getJSONObject("hourly").getJSONArray("data").getJSONObject(0).put("humidity", 1);
		Files.write(london.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
		// A fresh Host relaunches Splash so the edited file is parsed again.
		Host again = new Host();
		again.launch(Splash.class);
		assertTrue(again.settle(() -> again.top() instanceof Weather_detail, 10000));
		// London's index depends on load order, so the page is chosen by name before the hour tab
		// is opened.
		PagerPosition.PagerPos = WeatherData.CITY.indexOf("London");
		again.top().findViewById(R.id.textView2).performClick();
		again.settle();
		ListView hours = (ListView) again.top().findViewById(R.id.listView1);
		View row = hours.getAdapter().getView(0, null, hours);
		assertEquals("Humidity: 100 %", ((TextView) row.findViewById(R.id.humidity)).getText().toString());
	}

	@Test
	public void turningTheScreenRebuildsTheMainScreenOnEveryTab() {
		for (int id : new int[] { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6, R.id.switching }) {
			detail.findViewById(id).performClick();
			host.settle();
			// recreate rebuilds the top activity the way a configuration change does.
			host.stack.get(host.stack.size() - 1).recreate();
			host.settle();
			detail = (Weather_detail) host.top();
			// Whatever tab was open, the rebuilt screen starts on Frag_Home and shows the
			// temperature of the page PagerPos names.
			assertTrue(detail.getFragmentManager().findFragmentById(R.id.view) instanceof Frag_Home);
			assertEquals(FtoC.FtoC(WeatherData.TEMP.get(PagerPosition.PagerPos), true), text(R.id.txt_temp));
		}
	}

	@Test
	public void homeStripAndDailyRowOpenTheSixDayPager() {
		// The forecast strip on the home tab opens the six-day pager for the current city.
		detail.findViewById(R.id.forecast).performClick();
		host.settle();
		Activity full = host.top();
		assertTrue(full instanceof Daily_Full_Pager);
		assertEquals(WeatherData.CITY.get(0), ((Daily_Full_Pager) full).getSupportActionBar().getTitle());
		ViewPager pager = (ViewPager) full.findViewById(R.id.pager1);
		assertEquals(6, pager.getAdapter().getCount());
		List<List<String>> max = Arrays.asList(WeatherData.day1_Temp_Max, WeatherData.day2_Temp_Max,
				WeatherData.day3_Temp_Max, WeatherData.day4_Temp_Max, WeatherData.day5_Temp_Max, WeatherData.day6_Temp_Max);
		List<List<String>> sunset = Arrays.asList(WeatherData.day1_SunSet, WeatherData.day2_SunSet,
				WeatherData.day3_SunSet, WeatherData.day4_SunSet, WeatherData.day5_SunSet, WeatherData.day6_SunSet);
		for (int day = 0; day < 6; day++) {
			pager.setCurrentItem(day, false);
			host.settle();
			String when = sunset.get(day).get(0);
			// Each day's header comes from its sunset time, for example "TUE, Mar 05".
			assertEquals(format("EEE", when).toUpperCase(Locale.US) + ", " + format("MMM dd", when),
					page(pager, day, R.id.tvDay).getText().toString());
			assertTrue(page(pager, day, R.id.tempreturehighlow).getText().toString()
					.startsWith("High: " + FtoC.FtoC(max.get(day).get(0), true)));
			assertTrue(page(pager, day, R.id.duration).getText().toString().startsWith("Duration of the Day: "));
		}
		assertEquals(WeatherData.day6_Summery.get(0), page(pager, 5, R.id.summery).getText().toString());
		// Finishing and settling lets Host pop the pager and resume the main screen before the
		// next tab is opened.
		full.finish();
		host.settle();

		tab(R.id.textView5);
		ListView days = (ListView) detail.findViewById(R.id.listView1);
		days.performItemClick(null, 2, 2);
		host.settle();
		assertTrue(host.top() instanceof Daily_Full_Pager);
		// The extra is read with -1 as the default, so a missing ID would also fail here.
		assertEquals(0, host.top().getIntent().getIntExtra("ID", -1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareWritesTheScreenshotAndOffersCityAndTemperature() {
		shadowOf(detail).clickMenuItem(R.id.share);
		host.settle();
		// The chooser has no component, so Host records it in external instead of starting it.
		Intent chooser = host.external.get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.startsWith(WeatherData.CITY.get(0) + " = " + FtoC.FtoC(WeatherData.TEMP.get(0), true)));
		// The stream URI's path is the screenshot file attached to the share.
		File png = new File(((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(png.length() > 0);
	}

	/**
	 * setChecked also persists the value of a persistent preference, which is how the main screen
	 * sees it on return.
	 */
	void setPreference(PreferenceActivity settings, String key, boolean value) {
		((CheckBoxPreference) settings.findPreference(key)).setChecked(value);
	}

	@Test
	public void settingsChangeUnitAndHomeFieldsAndOfferRateAboutShare() {
		shadowOf(detail).clickMenuItem(R.id.setting);
		host.settle();
		PreferenceActivity settings = (PreferenceActivity) host.top();
		for (String key : new String[] { "colkey", "citykey", "sumkey", "windkey", "humkey", "preckey", "dewkey", "minmaxkey" })
			assertNotNull(key, settings.findPreference(key));
		// Turning ftockey off switches to Fahrenheit, and turning highlowkey off empties the
		// min/max text, as asserted below.
		setPreference(settings, "ftockey", false);
		setPreference(settings, "highlowkey", false);
		String[] fields = { "isTime", "isFeel", "isLastUpdate", "isWindSpeed", "isHumidity", "isPrec", "isDewPoint", "isPressure", "isVisible" };
		int[] views = { R.id.date, R.id.current_feel, R.id.lat_update, R.id.Wind, R.id.Humidity, R.id.Precipitation, R.id.DewPoint, R.id.Pressure, R.id.vis };
		for (String key : fields)
			setPreference(settings, key, false);

		// The click listeners are invoked directly instead of tapping rows in the preference list.
		settings.findPreference("rate").getOnPreferenceClickListener().onPreferenceClick(settings.findPreference("rate"));
		settings.findPreference("share").getOnPreferenceClickListener().onPreferenceClick(settings.findPreference("share"));
		settings.findPreference("about").getOnPreferenceClickListener().onPreferenceClick(settings.findPreference("about"));
		host.settle();
		// Rate and share leave as external intents in that order, while About opens inside the
		// app.
		assertTrue(host.top() instanceof Developer_About);
		assertEquals("market://details?id=com.obdalio.weatherapp", host.external.get(0).getDataString());
		assertTrue(((Intent) host.external.get(1).getParcelableExtra(Intent.EXTRA_INTENT))
				.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Weather App"));
		// Two finishes pop About and then the settings screen, returning to the main screen.
		host.top().finish();
		host.settle();
		host.top().finish();
		host.settle();

		assertTrue(tab(R.id.textView1) instanceof Frag_Home);
		// In Fahrenheit the raw value is truncated, so "59.9" shows as 59°F.
		assertEquals((int) Float.parseFloat(WeatherData.TEMP.get(0)) + "°F", text(R.id.txt_temp));
		assertEquals("", text(R.id.minmaxTemp));
		for (int id : views)
			assertEquals(View.INVISIBLE, detail.findViewById(id).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.todaySummery).getVisibility());

		shadowOf(detail).clickMenuItem(R.id.setting);
		host.settle();
		// Turning isShowUnit off drops the unit from the same truncated number.
		setPreference((PreferenceActivity) host.top(), "isShowUnit", false);
		host.top().finish();
		host.settle();
		tab(R.id.textView1);
		assertEquals("" + (int) Float.parseFloat(WeatherData.TEMP.get(0)), text(R.id.txt_temp));
	}

	@Test
	public void hintsShowUntilTappedAndTheTapIsRemembered() {
		View addCity = detail.findViewById(R.id.help_add_city);
		View swipe = detail.findViewById(R.id.help_after_city);
		assertEquals(View.VISIBLE, addCity.getVisibility());
		assertEquals(View.VISIBLE, swipe.getVisibility());
		addCity.performClick();
		swipe.performClick();
		assertEquals(View.GONE, addCity.getVisibility());
		assertEquals(View.GONE, swipe.getVisibility());
		// Tapping a hint hides it and stores ADDCITY as false.
		assertTrue(!PSharedPreference.getBoolean(detail, "ADDCITY", true));

		// A fresh Host opening Weather_detail directly shows that the hidden state is read back
		// from the preferences.
		Host again = new Host();
		Activity next = again.launch(Weather_detail.class);
		assertEquals(View.GONE, next.findViewById(R.id.help_add_city).getVisibility());
		assertEquals(View.GONE, next.findViewById(R.id.help_after_city).getVisibility());
	}

	@Test
	public void swipeHintNeedsTwoCities() throws Exception {
		// Leaves only London saved, and with a single city the swipe hint stays gone.
		new File(extras.Directory.getDirNAME(detail), "Sydney").delete();
		new File(extras.Directory.getDirNAME(detail), "Tokyo").delete();
		Host again = new Host();
		Activity next = again.launch(Weather_detail.class);
		assertEquals(View.GONE, next.findViewById(R.id.help_after_city).getVisibility());
	}
}
