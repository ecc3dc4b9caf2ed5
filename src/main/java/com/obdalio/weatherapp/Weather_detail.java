/*
 * Shows a detail screen in which six tab views each swap a different fragment into one container,
 * and the switching image toggles between two graph fragments. Every fragment switch repaints the
 * background from the current city's icon string. City data comes from the static WeatherData
 * lists, indexed by PagerPosition.PagerPos. setIcon highlights the chosen tab. Preference values
 * are copied into static settings in FtoC and Setting_Data. The options menu refreshes the
 * weather, opens the settings and city screens, or shares a screenshot with the temperature text.
 */
package com.obdalio.weatherapp;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import extras.FtoC;
import extras.GetAllFilesDetails;
import extras.GetUpdatedWeather;
import extras.HeightWidth;
import extras.PagerPosition;
import extras.Setting_Data;
import extras.isNetworkAvailable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import obdalio.decoration.PSetTypeface;
import obdalio.preference.PSharedPreference;

import weather.data.WeatherData;

public class Weather_detail extends AppCompatActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	RelativeLayout mainBG1;
	ImageView switching;

	TextView loadvideo;
	/**
	 * Unit letter, "C" or "F", derived from isCel each time the activity resumes.
	 */
	public static String SCF = "C";

	/**
	 * Filled from the "ftockey" preference, which defaults to true. It reaches FtoC only in
	 * onResume, not at the moment the preference changes.
	 */
	boolean isCel;
	/**
	 * Passed to getSharedPreferences here and in WidgetProvider_1_1, so both classes open the same
	 * preference store for the unit and colour keys.
	 */
	public static final String SHARED_PREFS_NAME = null;
	RelativeLayout addcity, swipecity;

	// Interstitial shown when leaving this screen with back
	InterstitialAd interstitialAd;

	/**
	 * Index of the selected tab, 0 to 5, or 100 after the graph toggle is tapped. On a fresh
	 * instance it is 0, so onCreate shows the home fragment first.
	 */
	int pos = 0;

	@Override
	protected void onResume() {
		super.onResume();
		// The swipe hint needs two conditions: its flag must still be true, and getNoOfFiles must
		// report more than one. Tapping the hint clears the flag for good.
		if (PSharedPreference.getBoolean(this, "SWIPE", true)
				&& GetAllFilesDetails.getNoOfFiles(this) > 1) {
			swipecity.setVisibility(View.VISIBLE);
		}

		// Copies the unit choice into the converter's static flag on every resume, so a change
		// made in Settings takes effect when the user returns.
		FtoC.isCel = isCel;
		if (isCel)
			SCF = "C";
		else
			SCF = "F";
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("Pause", "Call*************************");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// super runs first and finishes the activity. The interstitial is shown afterwards, and
		// only if it has finished loading.
		super.onBackPressed();

		if (interstitialAd != null && interstitialAd.isLoaded())
			interstitialAd.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.weather_detail);

		// To get widht and hight of Mobile Divice
		DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				// Stores the screen size in pixels in the static HeightWidth fields before any
				// fragment is created.
				HeightWidth.width = displaymetrics.widthPixels;
				HeightWidth.height = displaymetrics.heightPixels;

		// Get Shared Preference. It's use here for temperature Degree.
		SharedPreferences mPrefs = getSharedPreferences(SHARED_PREFS_NAME,
				Context.MODE_PRIVATE);
		// Registered on the same store that the Settings screen is expected to write, so unit and
		// display flags update while this screen is open.
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// Calls the listener by hand with a null key to load the initial values. The listener
		// ignores the key and reads every setting anyway.
		this.onSharedPreferenceChanged(mPrefs, null);
		// Ads Show after came to previous activity

		interstitialAd = new InterstitialAd(this); // initialize interstitial
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		addcity = (RelativeLayout) findViewById(R.id.help_add_city);
		swipecity = (RelativeLayout) findViewById(R.id.help_after_city);

		mainBG1 = (RelativeLayout) findViewById(R.id.mainBG);

		switching = (ImageView) findViewById(R.id.switching);

		// After this first pick, the tab listeners below set pos and choose the fragment.
		if (pos == 0) {
			showHome();
		} else if (pos == 1) {
			showHour();
		}

		// The add-city hint shows until it is tapped once. The tap stores false under "ADDCITY".
		if (PSharedPreference.getBoolean(this, "ADDCITY", true))
			addcity.setVisibility(View.VISIBLE);

		addcity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				addcity.setVisibility(View.GONE);
				PSharedPreference.setBoolean(Weather_detail.this, "ADDCITY",
						false);
			}
		});

		swipecity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				swipecity.setVisibility(View.GONE);
				PSharedPreference.setBoolean(Weather_detail.this, "SWIPE",
						false);
			}
		});

		t1 = (TextView) findViewById(R.id.textView1);
		t2 = (TextView) findViewById(R.id.textView2);
		t3 = (TextView) findViewById(R.id.textView3);
		t4 = (TextView) findViewById(R.id.textView4);
		t5 = (TextView) findViewById(R.id.textView5);
		t6 = (TextView) findViewById(R.id.textView6);

		// Applies the weather.ttf typeface to the six tabs; their text is drawn as glyphs from
		// that font.
		PSetTypeface.setTextViewBulk(this, new TextView[] { t1, t2, t3, t4, t5,
				t6 }, "weather.ttf");

		// Highlights the first tab to match the home fragment shown above.
		setIcon(t1);

		t1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pos = 0;
				showHome();
				setIcon(t1);
			}
		});
		t2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pos = 1;
				showHour();
				setIcon(t2);
			}
		});
		t3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pos = 2;

				showGraph();
				setIcon(t3);

			}
		});
		t4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pos = 3;
				showWind();
				setIcon(t4);

			}
		});
		t5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pos = 4;
				showDailyForecast();
				setIcon(t5);

			}
		});
		t6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pos = 5;
				showOzoneLayer();
				setIcon(t6);

			}
		});

		switching.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Marks that no tab is selected while the graph toggle is in use.
				pos = 100;

				// isDay false means the graph from Frag_Graph_Hour is on screen. Tapping shows it
				// again and sets the "hourly" image. When isDay is true, tapping sets the "daily"
				// image and loads Frag_Graph_Day. Each tap flips the flag.
				if (isDay) {
					showGraph();
					switching.setImageResource(R.drawable.hourly);
					isDay = false;
				} else {
					switching.setImageResource(R.drawable.daily);
					showGraphDay();
					isDay = true;
				}

			}
		});
	}

	/**
	 * Tracks which graph fragment the toggle shows. The non-graph show methods reset it to false.
	 */
	boolean isDay = false;

	/**
	 * Loads the Frag_Graph_Day graph and keeps the toggle visible and animated. The fragment
	 * replaces whatever is in R.id.view, with a slide-right animation.
	 */
	protected void showGraphDay() {
		switching.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.scale));
		isDay = true;
		switching.setVisibility(View.VISIBLE);
		Fragment f = new Frag_Graph_Day(Weather_detail.this);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);
		ft.replace(R.id.view, f);
		ft.commit();
		setTitle(WeatherData.CITY.get(PagerPosition.PagerPos));
		setBackground();
	}

	/**
	 * Loads the Frag_Graph_Hour graph. This also runs when the graph tab is picked, so the toggle
	 * becomes visible from that tab.
	 */
	protected void showGraph() {
		switching.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.scale));
		isDay = false;
		switching.setVisibility(View.VISIBLE);
		Fragment f = new Frag_Graph_Hour(Weather_detail.this);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);
		ft.replace(R.id.view, f);
		ft.commit();
		setBackground();
	}

	/**
	 * Hides the toggle and stops its animation, since the toggle only applies to the graph
	 * fragments.
	 */
	protected void showOzoneLayer() {
		isDay = false;
		switching.clearAnimation();
		switching.setVisibility(View.INVISIBLE);
		Fragment f = new Frag_Ozone(Weather_detail.this);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);
		ft.replace(R.id.view, f);
		ft.commit();
		setBackground();
	}

	protected void showDailyForecast() {
		isDay = false;
		switching.clearAnimation();
		switching.setVisibility(View.INVISIBLE);
		Fragment f = new Frag_Daily(Weather_detail.this);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);
		ft.replace(R.id.view, f);
		ft.commit();
		setBackground();
	}

	protected void showWind() {
		isDay = false;
		switching.clearAnimation();
		switching.setVisibility(View.INVISIBLE);
		Fragment f = new Frag_WindForecast(Weather_detail.this);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);
		ft.replace(R.id.view, f);
		ft.commit();
		setTitle(WeatherData.CITY.get(PagerPosition.PagerPos));
		setBackground();
	}

	TextView t1, t2, t3, t4, t5, t6;

	/**
	 * Sets all six tabs to grey and the selected one to yellow. It then clears every running
	 * animation so that only the selected tab plays the scale effect.
	 */
	protected void setIcon(TextView selected) {
		t1.setTextColor(Color.parseColor("#aaaaaa"));
		t2.setTextColor(Color.parseColor("#aaaaaa"));
		t3.setTextColor(Color.parseColor("#aaaaaa"));
		t4.setTextColor(Color.parseColor("#aaaaaa"));
		t5.setTextColor(Color.parseColor("#aaaaaa"));
		t6.setTextColor(Color.parseColor("#aaaaaa"));

		selected.setTextColor(Color.parseColor("#ffee03"));
		t1.clearAnimation();
		t2.clearAnimation();
		t3.clearAnimation();
		t4.clearAnimation();
		t5.clearAnimation();
		t6.clearAnimation();

		selected.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.scale));
	}

	public void showHome() {
		isDay = false;
		switching.clearAnimation();
		switching.setVisibility(View.INVISIBLE);
		Fragment f = new Frag_Home(Weather_detail.this);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);
		ft.replace(R.id.view, f);
		ft.commit();
		setTitle(WeatherData.CITY.get(PagerPosition.PagerPos));
		setBackground();
	}

	public void showHour() {
		isDay = false;
		switching.clearAnimation();
		switching.setVisibility(View.INVISIBLE);
		Fragment f = new Frag_Hour(Weather_detail.this);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);
		ft.replace(R.id.view, f);
		ft.commit();
		setTitle(WeatherData.CITY.get(PagerPosition.PagerPos));
		setBackground();
	}

	/**
	 * Maps the icon string of the current city to a background drawable, for example "clear-night"
	 * to clear_night. Any unlisted string falls back to the cloudy image.
	 */
	private void setBackground() {
		if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("cloudy"))
			mainBG1.setBackgroundResource(R.drawable.cloudy);
		else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
				"clear-day"))
			mainBG1.setBackgroundResource(R.drawable.clear_day);
		else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
				"clear-night"))
			mainBG1.setBackgroundResource(R.drawable.clear_night);
		else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("rain"))
			mainBG1.setBackgroundResource(R.drawable.rain);
		else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("snow"))
			mainBG1.setBackgroundResource(R.drawable.snow);
		else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("sleet"))
			mainBG1.setBackgroundResource(R.drawable.sleet);
		else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("wind"))
			mainBG1.setBackgroundResource(R.drawable.wind);
		else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("fog"))
			mainBG1.setBackgroundResource(R.drawable.fog);
		else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
				"partly-cloudy-day"))
			mainBG1.setBackgroundResource(R.drawable.partly_cloudy_day);
		else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
				"partly-cloudy-night"))
			mainBG1.setBackgroundResource(R.drawable.partly_cloudy_night);
		else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
				"thunderstorm"))
			mainBG1.setBackgroundResource(R.drawable.thunderstorm);
		else
			mainBG1.setBackgroundResource(R.drawable.cloudy);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {
		case R.id.refresh:
			// With no connection the user gets a toast, and the switch still falls through to
			// super.
			if (isNetworkAvailable.isNetworkAvailable(this) == false) {
				Toast.makeText(this, "Connection not Available",
						Toast.LENGTH_SHORT).show();
				break;
			}
			Log.e("",
					"Refresh clicked for No of city = "
							+ WeatherData.CITY.size());
			GetUpdatedWeather g = new GetUpdatedWeather();

			// Sends the current city's location as one "lat,long" string, built from the two
			// parallel lists. For example, "23.0" and "72.5" become "23.0,72.5". The city name for
			// the same index goes with it.
			g.GetUpdatedWeathersIfCityIsDeleted(
					this,
					WeatherData.LAT.get(PagerPosition.PagerPos)
							+ ","
							+ WeatherData.LONG.get(PagerPosition.PagerPos),
					WeatherData.CITY.get(PagerPosition.PagerPos), false);
			break;
		case R.id.setting:

			Intent i = new Intent(Weather_detail.this, Settings.class);
			startActivity(i);
			break;
		case R.id.share:
			// The current time in milliseconds gives each screenshot a distinct file name.
			String filename = "" + System.currentTimeMillis();

			saveBitmap(takeScreenshot(), filename);
			// Replaces the root view reference that takeScreenshot stored.
			rootView = new View(this);
			break;

		case R.id.addnew:
			Intent ii = new Intent(Weather_detail.this, AddNewLocation.class);
			// Starts the add-location screen with the isBackPress flag and closes this screen. It
			// returns true at once, so super is not called.
			ii.putExtra("isBackPress", true);
			startActivity(ii);
			this.finish();
			return true;

		case R.id.cities:
			Intent iii = new Intent(Weather_detail.this, Manage_Location.class);
			// Hands this activity to Manage_Location through its static field before starting that
			// screen.
			Manage_Location.cont = Weather_detail.this;
			startActivity(iii);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	View rootView;
	File imageFileToShare;

	protected void saveBitmap(Bitmap bitmap, String filename) {
		// Writes the PNG at the root of external storage, named after the timestamp.
		File imagePath = new File(Environment.getExternalStorageDirectory()
				+ "/" + filename + ".png");
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(imagePath);
			// PNG is lossless, so the quality value of 100 has no effect on the result.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			// Write failures are only logged. The share intent below is still built and started.
			Log.e("GREC", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		}

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		// Rebuilds the same path that the PNG was written to, so the shared file URI points at the
		// saved image.
		String imagePath1 = Environment.getExternalStorageDirectory() + "/"
				+ filename + ".png";
		imageFileToShare = new File(imagePath1);

		Uri uri = Uri.fromFile(imageFileToShare);
		share.putExtra(Intent.EXTRA_STREAM, uri);

		// The share text is the city name, " = " and the temperature from FtoC, then a line naming
		// the app with a store link.
		share.putExtra(
				Intent.EXTRA_TEXT,
				WeatherData.CITY.get(PagerPosition.PagerPos)
						+ " = "
						+ FtoC.FtoC(
								WeatherData.TEMP.get(PagerPosition.PagerPos),
								true)
						+ "\n\nShare via "
						+ getResources().getString(R.string.app_name)
						+ ": https://play.google.com/store/apps/details?id=com.obdalio.weatherapp");
		startActivity(Intent.createChooser(share, "Share Via"));

	}

	protected Bitmap takeScreenshot() {
		rootView = getWindow().getDecorView().getRootView();
		// Turning the cache off and on again throws away any old cached bitmap, so the capture
		// shows the current screen.
		rootView.setDrawingCacheEnabled(false);
		rootView.setDrawingCacheEnabled(true);
		return rootView.getDrawingCache();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// All three settings are read on every call, whatever key changed, each defaulting to
		// true.
		isCel = sharedPreferences.getBoolean("ftockey", true);

		Setting_Data.ISShowUnit = sharedPreferences.getBoolean("isShowUnit",
				true);
		Setting_Data.ISHighLow = sharedPreferences.getBoolean("highlowkey",
				true);

	}
}
