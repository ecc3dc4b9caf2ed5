/*
 * Robolectric tests of adding a city: each launches Splash, requires it to land on AddNewLocation,
 * drives Host.addCity and checks the saved forecast file, the preferences and the screens that
 * follow. Forecasts are saved one file per city in the directory Directory.getDirNAME gives, and
 * the static PagerPosition and WeatherData values carry over between screens.
 */
package com.obdalio.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import extras.Directory;
import extras.GetAllFilesDetails;
import extras.PagerPosition;
import obdalio.preference.PSharedPreference;
import standin.WeatherServer;
import weather.data.WeatherData;

@RunWith(RobolectricTestRunner.class)
public class AddCityTest {
	Context app = RuntimeEnvironment.getApplication();
	Host host = new Host();

	@Before
	public void startOnAddNewLocation() throws Exception {
		SplashTest.allowStorage();
		WeatherServer.start();
		// PagerPos is static, so it is reset here to keep a page chosen by an earlier test from
		// carrying over.
		PagerPosition.PagerPos = 0;
		host.launch(Splash.class);
		assertTrue(host.top() instanceof AddNewLocation);
	}

	/**
	 * Saved forecasts are files named after the city as the app spells it, which can differ from
	 * the text typed, as with San+Jose.
	 */
	File file(String city) {
		return new File(Directory.getDirNAME(app), city);
	}

	@Test
	public void cityAddedByNameIsSavedAndShownOnHome() throws Exception {
		assertTrue(host.addCity("london"));
		JSONObject saved = new JSONObject(new String(Files.readAllBytes(file("London").toPath()), StandardCharsets.UTF_8));
		assertEquals(51.5074, saved.getDouble("latitude"), 1e-6);
		assertEquals("London", host.top().getTitle().toString());
		// The file keeps Fahrenheit and the home screen truncates the Celsius value, so 59.9°F
		// gives 27.9 / 1.8 = 15.5 and shows 15°C.
		double fahrenheit = saved.getJSONObject("currently").getDouble("temperature");
		assertEquals((int) ((fahrenheit - 32) / 1.8) + "°C",
				((TextView) host.top().findViewById(R.id.txt_temp)).getText().toString());
	}

	@Test
	public void blankUnknownAndOfflineSearchesAddNothing() {
		assertFalse(host.addCity("   "));
		// A blank name stops before any toast, so the latest toast is still none.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertFalse(host.addCity("Atlantis"));
		assertEquals("Enter Valid Name", ShadowToast.getTextOfLatestToast());
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the shadow's active network makes the device look offline for the next search.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(host.addCity("Paris"));
		assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof AddNewLocation);
		// None of the three searches leaves a forecast file behind.
		assertEquals(0, GetAllFilesDetails.getNoOfFiles(app));
	}

	@Test
	public void firstCityAddedBecomesTheWidgetCityAndASecondDoesNot() {
		assertTrue(host.addCity("Rajkot"));
		shadowOf(host.top()).clickMenuItem(R.id.addnew);
		host.settle();
		assertTrue(host.top() instanceof AddNewLocation);
		assertTrue(host.addCity("San+Jose"));
		// The widget preferences still hold the first city and its coordinates, stored as strings,
		// after a second city is added.
		assertEquals("Rajkot", PSharedPreference.getString(app, "CITY", ""));
		assertEquals("22.3039", PSharedPreference.getString(app, "LAT", ""));
		assertEquals("70.8022", PSharedPreference.getString(app, "LONG", ""));
		assertTrue(file("San Jose").exists());
	}

	@Test
	public void refreshFromTheMenuRewritesTheCurrentCitysFile() throws Exception {
		assertTrue(host.addCity("Tokyo"));
		// Shrinking the file to a few bytes lets the wait below detect the rewrite by its length.
		Files.write(file("Tokyo").toPath(), "old".getBytes(StandardCharsets.UTF_8));
		shadowOf(host.top()).clickMenuItem(R.id.refresh);
		assertTrue(host.settle(() -> file("Tokyo").length() > 100 && !host.progressOpen(), 15000));
		assertEquals(35.6762, new JSONObject(new String(Files.readAllBytes(file("Tokyo").toPath()),
				StandardCharsets.UTF_8)).getDouble("latitude"), 1e-6);
		assertTrue(host.top() instanceof Weather_detail);
	}

	/**
	 * Compares a sorted copy because the order in which saved cities are loaded isn't asserted.
	 */
	static List<String> sorted(List<String> list) {
		List<String> copy = new ArrayList<>(list);
		Collections.sort(copy);
		return copy;
	}

	@Test
	public void splashWithSavedCitiesParsesThemAndOpensWeatherDetail() throws Exception {
		Host.saveCity("Berlin", "52.52", "13.405");
		Host.saveCity("Cairo", "30.0444", "31.2357");
		// CITY is static and may still hold cities from the earlier launch, so it is emptied
		// before the second launch parses the files again.
		WeatherData.CITY.clear();
		Host again = new Host();
		again.launch(Splash.class);
		assertTrue(again.settle(() -> again.top() instanceof Weather_detail, 10000));
		assertEquals(Arrays.asList("Berlin", "Cairo"), sorted(WeatherData.CITY));
		assertEquals(WeatherData.CITY.get(0), again.top().getTitle().toString());
		// Differing temperatures show that each city was read from its own file.
		assertNotEquals(WeatherData.TEMP.get(0), WeatherData.TEMP.get(1));
	}
}
