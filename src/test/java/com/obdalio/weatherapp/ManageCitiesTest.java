/*
 * Drives the city list screen as a user would. Before each test three cities are saved, the app is
 * launched from Splash until Weather_detail is on top, and its cities menu item opens
 * Manage_Location. confirm picks a city by tapping its row, then a button in the dialog that
 * opens, then "Yes". Each test then checks the preferences, the city files, the toasts and the
 * activity on top.
 */
package com.obdalio.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import extras.Directory;
import extras.PagerPosition;
import obdalio.preference.PSharedPreference;
import standin.WeatherServer;
import weather.data.WeatherData;

@RunWith(RobolectricTestRunner.class)
public class ManageCitiesTest {
	Host host = new Host();
	Activity detail;

	@Before
	public void openCities() throws Exception {
		SplashTest.allowStorage();
		WeatherServer.start();
		// The static pager position is reset so that no value left in it earlier can change the
		// launch.
		PagerPosition.PagerPos = 0;
		Host.saveCity("Paris", "48.8566", "2.3522");
		Host.saveCity("Rome", "41.9028", "12.4964");
		Host.saveCity("Madrid", "40.4168", "-3.7038");
		host.launch(Splash.class);
		// Splash moves on by itself, so settle waits, within its 10000 limit, until Weather_detail
		// is on top; the assertion fails if it never is.
		assertTrue(host.settle(() -> host.top() instanceof Weather_detail, 10000));
		// Kept as the Context for preference reads, and to tell a later, newly opened
		// Weather_detail from this one.
		detail = host.top();
		shadowOf(detail).clickMenuItem(R.id.cities);
		host.settle();
		assertTrue(host.top() instanceof Manage_Location);
	}

	ListView list() {
		return (ListView) host.top().findViewById(R.id.listView1);
	}

	/**
	 * Sorted, so comparisons do not depend on the adapter's order.
	 */
	List<String> listed() {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list().getAdapter().getCount(); i++)
			names.add((String) list().getAdapter().getItem(i));
		Collections.sort(names);
		return names;
	}

	/** Taps the city at position, then the trigger button, then "Yes". */
	void confirm(String city, int button) {
		// The index comes from Manage_Location.cities rather than from the sorted names, because
		// it is used as the row position of the click.
		int position = ((Manage_Location) host.top()).cities.indexOf(city);
		list().performItemClick(null, position, position);
		// Tapping the row opens one dialog and its button opens an AlertDialog, so the latest
		// dialog is looked up again for each tap.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
	}

	@Test
	public void listsTheSavedCitiesAndSetsTheWidgetCity() {
		assertEquals(Arrays.asList("Madrid", "Paris", "Rome"), listed());
		// Read before the tap, since POS must equal the row the city was chosen from.
		int rome = ((Manage_Location) host.top()).cities.indexOf("Rome");
		confirm("Rome", R.id.setwidget);
		assertEquals("Rome", PSharedPreference.getString(detail, "CITY", ""));
		assertEquals("41.9028", PSharedPreference.getString(detail, "LAT", ""));
		assertEquals("12.4964", PSharedPreference.getString(detail, "LONG", ""));
		assertEquals(rome, PSharedPreference.getInteger(detail, "POS", -1));
		assertEquals("Widget City Set...!", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof Weather_detail);
	}

	@Test
	public void deletingRemovesTheFileAndBackReopensWeatherDetailWithoutIt() {
		String first = ((Manage_Location) host.top()).cities.get(0);
		// Made the widget city first, so deleting it forces a new widget city to be picked.
		PSharedPreference.setString(detail, "CITY", first);
		confirm(first, R.id.delete);
		assertFalse(new File(Directory.getDirNAME(detail), first).exists());
		List<String> left = listed();
		assertEquals(2, left.size());
		assertFalse(left.contains(first));
		// The widget city falls back to the city that is first in the list once the deleted one is gone.
		String widget = ((Manage_Location) host.top()).cities.get(0);
		assertEquals(widget, PSharedPreference.getString(detail, "CITY", ""));
		// The expected latitude is found by the widget city's place in two parallel lists: "Paris"
		// is at index 1, which gives "48.8566".
		assertEquals(Arrays.asList("40.4168", "48.8566", "41.9028").get(Arrays.asList("Madrid", "Paris", "Rome").indexOf(widget)),
				PSharedPreference.getString(detail, "LAT", ""));
		assertEquals(0, PSharedPreference.getInteger(detail, "POS", -1));

		host.top().onBackPressed();
		// Back must open a fresh Weather_detail, so the wait is for one other than detail. It is
		// then the only activity on the stack and lists just the two cities left.
		assertTrue(host.settle(() -> host.top() instanceof Weather_detail && host.top() != detail, 10000));
		assertNotSame(detail, host.top());
		assertEquals(1, host.stack.size());
		assertEquals(left, AddCityTest.sorted(WeatherData.CITY));
	}

	@Test
	public void theLastCityCannotBeDeleted() {
		// Two deletions leave Madrid alone, so deleting it is refused with a toast and its file
		// stays.
		confirm("Paris", R.id.delete);
		confirm("Rome", R.id.delete);
		assertEquals(Arrays.asList("Madrid"), listed());
		confirm("Madrid", R.id.delete);
		assertEquals("There should be atleast One City in the List", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(Directory.getDirNAME(detail), "Madrid").exists());
	}

	@Test
	public void addFromTheListClosesBothAndBackReopensWeatherDetail() {
		// Adding from the list closes both activities under it, leaving AddNewLocation alone with
		// isBackPress true; back from it reopens Weather_detail.
		host.top().findViewById(R.id.floating_add).performClick();
		host.settle();
		assertTrue(host.top() instanceof AddNewLocation);
		assertTrue(host.top().getIntent().getBooleanExtra("isBackPress", false));
		assertEquals(1, host.stack.size());
		host.top().onBackPressed();
		host.settle();
		assertTrue(host.top() instanceof Weather_detail);
	}
}
