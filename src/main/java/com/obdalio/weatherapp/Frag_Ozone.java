/*
 * Shows ozone readings as a swipeable pager with one page per city, each page holding a dial and
 * text for the current ozone value and a list of thirteen hourly values taken from the static
 * WeatherData lists at that page's index. CustomPagerAdapter inflates and fills each page, and the
 * page-change listener stores the selected index in the static PagerPosition.PagerPos, retitles
 * the activity, swaps the host screen's background by icon name and refreshes the selected page.
 * The fields itemView, myListview, tvCurrentOzone and cvOzone are shared by both paths, and
 * loadlistadapter binds rows to whichever list myListview holds at the time.
 */
package com.obdalio.weatherapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import circularProgressbar.CircleProgress;

import extras.GetAllFilesDetails;
import extras.Ozone_HourCustomAdapter;
import extras.Ozone_HourPojo;
import extras.PagerPosition;

import java.util.ArrayList;
import java.util.Calendar;

import weather.data.WeatherData;

public class Frag_Ozone extends Fragment {
	Context context;
	Calendar cal;
	ArrayList<Ozone_HourPojo> details = new ArrayList<Ozone_HourPojo>();
	ViewPager mViewPager;
	CustomPagerAdapter mCustomPagerAdapter;
	RelativeLayout mainBG1;
	CircleProgress cvOzone;
	TextView tvCurrentOzone;
	/**
	 * Returned by getCount; it stays 0 unless the Context constructor ran, and then the pager
	 * shows no pages.
	 */
	int pagerSize;
	int[] showHide;
	View itemView;
	ListView myListview;

	public Frag_Ozone() {
	}

	/**
	 * pagerSize is read once here, and the context is used by the adapter and for setting the
	 * activity title.
	 */
	public Frag_Ozone(Context c) {
		context = c;
		this.pagerSize = GetAllFilesDetails.getNoOfFiles(context);
		this.showHide = new int[pagerSize];

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent; the fragment framework attaches the returned view.
		View view = inflater.inflate(R.layout.frag_ozone, null);
		// A fragment the system recreates has no context from a constructor.
		context = getActivity();
		mCustomPagerAdapter = new CustomPagerAdapter(context);

		// Taken from the activity's layout, so the background change applies to the host screen
		// rather than to this fragment.
		mainBG1 = (RelativeLayout) getActivity().findViewById(R.id.mainBG);
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mViewPager.setAdapter(mCustomPagerAdapter);
		// PagerPos is static and Frag_Hour writes it too, so this fragment opens on the city last
		// selected in either one.
		mViewPager.setCurrentItem(PagerPosition.PagerPos);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Log.e("Page", "" + arg0);
				PagerPosition.PagerPos = arg0;
				((Activity) context).setTitle(WeatherData.CITY.get(PagerPosition.PagerPos));

				// Same icon-to-drawable mapping as the hourly fragment; any icon string not listed
				// falls back to the cloudy drawable.
				if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"cloudy")) {
					mainBG1.setBackgroundResource(R.drawable.cloudy);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"clear-day")) {
					mainBG1.setBackgroundResource(R.drawable.clear_day);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"clear-night")) {
					mainBG1.setBackgroundResource(R.drawable.clear_night);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"rain")) {
					mainBG1.setBackgroundResource(R.drawable.rain);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"snow")) {
					mainBG1.setBackgroundResource(R.drawable.snow);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"sleet")) {
					mainBG1.setBackgroundResource(R.drawable.sleet);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"wind")) {
					mainBG1.setBackgroundResource(R.drawable.wind);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"fog")) {
					mainBG1.setBackgroundResource(R.drawable.fog);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"partly-cloudy-day")) {
					mainBG1.setBackgroundResource(R.drawable.partly_cloudy_day);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"partly-cloudy-night")) {
					mainBG1.setBackgroundResource(R.drawable.partly_cloudy_night);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"thunderstorm")) {
					mainBG1.setBackgroundResource(R.drawable.thunderstorm);
				} else {
					mainBG1.setBackgroundResource(R.drawable.cloudy);
				}

				// These views are pointed at the selected page, tagged with its position. The dial
				// keeps the maximum of 1000 set in instantiateItem.
				itemView = mViewPager.findViewWithTag(arg0);
				myListview = (ListView) itemView.findViewById(R.id.listView1);
				tvCurrentOzone = (TextView) itemView.findViewById(R.id.currentOzone);
				cvOzone = (CircleProgress) itemView.findViewById(R.id.arc1);
				// The raw string is shown as it stands, for example "312.7" gives "312.7 of 1000".
				tvCurrentOzone.setText(WeatherData.OZONE.get(PagerPosition.PagerPos)
						+ " of 1000");

				// The string is parsed as a float and truncated toward zero, so "312.7" sets the
				// dial to 312; a non-numeric string makes parseFloat throw, and nothing in this
				// callback catches it.
				cvOzone.setProgress((int) Float.parseFloat(WeatherData.OZONE.get(PagerPosition.PagerPos)));

				// Runs after myListview points at the selected page, so the hourly rows go to that
				// page.
				loadlistadapter(PagerPosition.PagerPos);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		return view;
	}

	/**
	 * Builds thirteen rows, hours 0 through 12, each pairing hour{i}_Time with hour{i}_Ozone at
	 * index current; for current = 1, row 3 holds hour3_Time.get(1) and hour3_Ozone.get(1).
	 */
	public void loadlistadapter(int current) {
		
		Log.e("Clear", "Current .............." + current);

		ArrayList<String> Day1_Time = new ArrayList<String>();
		ArrayList<String> Day1_Ozone = new ArrayList<String>();

		Day1_Time.clear();
		// Day1
		try {

			// A lookup that throws ends the filling early; the trace is printed and the method
			// continues with the lists as far as they got.
			Day1_Time.add(WeatherData.hour0_Time.get(current));
			Day1_Time.add(WeatherData.hour1_Time.get(current));
			Day1_Time.add(WeatherData.hour2_Time.get(current));
			Day1_Time.add(WeatherData.hour3_Time.get(current));
			Day1_Time.add(WeatherData.hour4_Time.get(current));
			Day1_Time.add(WeatherData.hour5_Time.get(current));
			Day1_Time.add(WeatherData.hour6_Time.get(current));
			Day1_Time.add(WeatherData.hour7_Time.get(current));
			Day1_Time.add(WeatherData.hour8_Time.get(current));
			Day1_Time.add(WeatherData.hour9_Time.get(current));
			Day1_Time.add(WeatherData.hour10_Time.get(current));
			Day1_Time.add(WeatherData.hour11_Time.get(current));
			Day1_Time.add(WeatherData.hour12_Time.get(current));

			Day1_Ozone.add(WeatherData.hour0_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour1_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour2_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour3_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour4_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour5_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour6_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour7_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour8_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour9_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour10_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour11_Ozone.get(current));
			Day1_Ozone.add(WeatherData.hour12_Ozone.get(current));

		} catch (Exception e1) {
			e1.printStackTrace();
		}


		// The row count is taken from the time list, so the ozone list must hold at least as many
		// entries.
		Ozone_HourPojo[] daypj = new Ozone_HourPojo[Day1_Time.size()];

		for (int i = 0; i < Day1_Time.size(); i++) {
			daypj[i] = new Ozone_HourPojo();
			daypj[i].Hour = Day1_Time.get(i);
			daypj[i].Ozone = Day1_Ozone.get(i);

		}

		// details is a new list on each call, so earlier adapters keep their own rows.
		details = new ArrayList<Ozone_HourPojo>();
		for (int i = 0; i < Day1_Time.size(); i++) {
			details.add(daypj[i]);
			Log.e("Data", "" + details.get(i).Hour);
		}

		// The new adapter replaces whatever adapter this list view had.
		myListview.setAdapter(new Ozone_HourCustomAdapter(details, context));
	}

	/**
	 * Provides one ozone page per city, using the inflated page view itself as the key object
	 * ViewPager tracks.
	 */
	public class CustomPagerAdapter extends PagerAdapter {

		Context mContext;
		LayoutInflater mLayoutInflater;

		public CustomPagerAdapter(Context context) {
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return pagerSize;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Matches by identity against the view returned from instantiateItem; the cast
			// requires the root of ozone_pager to be a RelativeLayout.
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			itemView = mLayoutInflater.inflate(
					R.layout.ozone_pager, container, false);
			// The Integer tag lets onPageSelected find this page with findViewWithTag(position).
			itemView.setTag(position);

			myListview = (ListView) itemView.findViewById(R.id.listView1);
			tvCurrentOzone = (TextView) itemView
					.findViewById(R.id.currentOzone);
			cvOzone = (CircleProgress) itemView.findViewById(R.id.arc1);
			
			
			// Filled from position, so every page shows its own city.
			tvCurrentOzone.setText(WeatherData.OZONE.get(position)
					+ " of 1000");
			
			// The maximum is set before the progress, and onPageSelected later changes only the
			// progress, relying on this value.
			cvOzone.setMax(1000);

			cvOzone.setProgress((int) Float.parseFloat(WeatherData.OZONE.get(position)));

			// myListview already points at this page's list, so the hourly rows are bound here.
			loadlistadapter(position);
			

			// Inflated with attachToRoot false, so the page is attached here and the same view
			// serves as the key.
			container.addView(itemView);

			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaches the page view that instantiateItem added.
			container.removeView((RelativeLayout) object);
		}
	}
}
