package com.obdalio.weatherapp;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import standin.WeatherServer;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as a launcher would, and plays the user's part:
 * allows storage access, then adds each city named on the command line. The weather services'
 * stand-in runs meanwhile. Every screen the app opens is printed and saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start {

	public static void main(String[] args) {
		System.setProperty("start.cities", String.join("\n", args));
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// Volley's request queues leave threads running.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	int screens = 0;

	@Test
	public void run() throws Exception {
		WeatherServer.start();
		Host host = new Host();
		host.onOpen = activity -> show(activity, activity.getClass().getSimpleName());
		host.launch(Splash.class);

		// Intro: the user taps "Get started", allows storage access, and taps again.
		host.top().findViewById(R.id.getting_started).performClick();
		shadowOf(host.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		host.top().findViewById(R.id.getting_started).performClick();
		host.settle();

		// Each city named on the command line is added as a user adds it; from the second on,
		// through the menu's "Add City".
		for (String city : System.getProperty("start.cities", "").split("\n")) {
			if (city.isEmpty())
				continue;
			if (host.top() instanceof Weather_detail) {
				shadowOf(host.top()).clickMenuItem(R.id.addnew);
				host.settle();
			}
			System.out.println("Adding " + city + ": " + (host.addCity(city) ? "done" : "not found"));
		}
		if (host.top() instanceof Weather_detail) {
			// The user taps the hints away and opens each tab, and the graph's daily view.
			for (int hint : new int[] { R.id.help_add_city, R.id.help_after_city })
				if (host.top().findViewById(hint).getVisibility() == View.VISIBLE)
					host.top().findViewById(hint).performClick();
			for (int tab : new int[] { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
					R.id.textView5, R.id.textView6 }) {
				TextView label = (TextView) host.top().findViewById(tab);
				label.performClick();
				host.settle();
				show(host.top(), "Weather_detail-" + label.getText());
				if (tab == R.id.textView3) {
					host.top().findViewById(R.id.switching).performClick();
					host.settle();
					show(host.top(), "Weather_detail-Graph-daily");
				}
			}
		}
		System.out.println("Ends on " + host.top().getClass().getSimpleName());
	}

	void show(Activity activity, String screen) {
		try {
			String name = String.format("%02d-%s", ++screens, screen);
			System.out.println(name + ": \"" + activity.getTitle() + "\" -> " + Host.shot(activity, name));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
