/*
 * Checks where Splash sends the user in three cases. Without storage permission it opens Intro,
 * which asks for the permission and moves on once it is granted. With permission and no saved city
 * it shows the version and then opens AddNewLocation. Offline with no city it goes nowhere and
 * shows a toast. Other tests also use allowStorage to grant the storage permissions up front.
 */
package com.obdalio.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * Grants both storage permissions to the application through Robolectric, so the app's later
	 * permission checks pass.
	 */
	static void allowStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@Test
	public void withoutStoragePermissionOpensIntroWhichClosesOnceAllowed() {
		Host host = new Host();
		host.launch(Splash.class);
		assertTrue(host.top() instanceof Intro);

		// Without permission the tap only asks for read access, and Intro stays on top.
		host.top().findViewById(R.id.getting_started).performClick();
		assertTrue(host.top() instanceof Intro);
		assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
				shadowOf(host.top()).getLastRequestedPermission().requestedPermissions[0]);

		Activity intro = host.top();
		String[] storage = { Manifest.permission.READ_EXTERNAL_STORAGE };
		int[] denied = { PackageManager.PERMISSION_DENIED };
		// When a rationale is to be shown, a denial makes Intro ask again, which shows as a new
		// last-requested permission object.
		shadowOf(intro.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
		Object asked = shadowOf(intro).getLastRequestedPermission();
		intro.onRequestPermissionsResult(1, storage, denied);
		assertNotSame(asked, shadowOf(intro).getLastRequestedPermission());
		// Denied for good, or a request cut short with no answer: no new request.
		shadowOf(intro.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
		asked = shadowOf(intro).getLastRequestedPermission();
		intro.onRequestPermissionsResult(1, storage, denied);
		intro.onRequestPermissionsResult(1, new String[0], new int[0]);
		assertSame(asked, shadowOf(intro).getLastRequestedPermission());

		// Once storage is granted, the same button leads to AddNewLocation after settle.
		allowStorage();
		host.top().findViewById(R.id.getting_started).performClick();
		host.settle();
		assertTrue(host.top() instanceof AddNewLocation);
	}

	@Test
	public void withPermissionAndNoCityShowsVersionAndOpensAddNewLocation() {
		allowStorage();
		Host host = new Host();
		List<Activity> opened = new ArrayList<>();
		// Every opened activity is recorded, because Splash finishes and leaves the top before its
		// version text can be read.
		host.onOpen = opened::add;
		host.launch(Splash.class);
		assertEquals("Version 1.0", ((TextView) opened.get(0).findViewById(R.id.version)).getText().toString());
		assertTrue(opened.get(0).isFinishing());
		assertTrue(host.top() instanceof AddNewLocation);
		// The default here is true, so the assertion fails unless Splash puts isBackPress false
		// into the intent.
		assertFalse(host.top().getIntent().getBooleanExtra("isBackPress", true));
	}

	@Test
	public void offlineWithNoCityStaysWithItsToast() {
		allowStorage();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes Robolectric report no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		Host host = new Host();
		host.launch(Splash.class);
		// Without internet and with no city, Splash stays on top.
		assertTrue(host.top() instanceof Splash);
		assertEquals("Internet is Require to Start Application First Time", ShadowToast.getTextOfLatestToast());
	}
}
