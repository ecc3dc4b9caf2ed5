/*
 * Shows the hourly forecast as a swipeable pager with one page per city, using the page count from
 * GetAllFilesDetails and the static lists in WeatherData indexed by page position.
 * CustomPagerAdapter inflates each page, fills its current temperature and calls loadlistadapter
 * to bind thirteen hourly rows to that page's list. When a page is selected, the listener records
 * the position in the static PagerPosition.PagerPos, retitles the activity, swaps the host
 * screen's background by icon name, and refreshes that page. The adapter and the listener share
 * the fields itemView, myListview and tvCurrentTemp, and loadlistadapter writes into whatever list
 * myListview holds when it is called.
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

import extras.FtoC;
import extras.GetAllFilesDetails;
import extras.HourCustomAdapter;
import extras.HourPojo;
import extras.PagerPosition;
import extras.Setting_Data;

import java.util.ArrayList;
import java.util.Calendar;

import weather.data.WeatherData;

public class Frag_Hour extends Fragment {
	/**
	 * Set by the constructor, then replaced in onCreateView by the host activity; it is used to
	 * build the adapters and is cast to Activity to set the title.
	 */
	Context context;
	Calendar cal;
	/**
	 * Written by both instantiateItem and onPageSelected; loadlistadapter binds rows to
	 * myListview, so that field must point at the target page before each call.
	 */
	TextView tvCurrentTemp;
	ArrayList<HourPojo> details = new ArrayList<HourPojo>();
	ViewPager mViewPager;
	CustomPagerAdapter mCustomPagerAdapter;
	RelativeLayout mainBG1;
	View itemView;
	ListView myListview;

	/**
	 * Returned by getCount. Only the Context constructor sets it; otherwise it stays 0, the pager
	 * reports no pages and instantiateItem is never called.
	 */
	int pagerSize;
	int[] showHide;

	public Frag_Hour() {
	}

	/**
	 * Reads the page count. onCreateView takes the context from the host activity again, so a
	 * fragment built with the no-argument constructor has one too.
	 */
	public Frag_Hour(Context c) {
		context = c;
		this.pagerSize = GetAllFilesDetails.getNoOfFiles(context);
		this.showHide = new int[pagerSize];

	}

	/**
	 * Uses the no-argument constructor, which leaves pagerSize at 0.
	 */
	static Frag_Hour newInstance() {
		Frag_Hour f = new Frag_Hour();

		return f;

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; the fragment framework attaches the returned view itself.
		View view = inflater.inflate(R.layout.frag_hour, null);
		context = getActivity();
		mCustomPagerAdapter = new CustomPagerAdapter(context);

		// Looked up in the activity's layout rather than this fragment's, so the background set on
		// selection belongs to the host screen.
		mainBG1 = (RelativeLayout) getActivity().findViewById(R.id.mainBG);
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mViewPager.setAdapter(mCustomPagerAdapter);
		// PagerPos is static and Frag_Ozone also writes it on selection, so either fragment opens
		// on the city last selected in either one.
		mViewPager.setCurrentItem(PagerPosition.PagerPos);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Log.e("Page", "" + arg0);
				// Every later lookup in this callback reads the stored position rather than arg0;
				// the two are equal here.
				PagerPosition.PagerPos = arg0;
				((Activity) context).setTitle(WeatherData.CITY.get(PagerPosition.PagerPos));

				// The icon string picks the background, for example "rain" gives R.drawable.rain;
				// any string not listed falls through to the cloudy drawable.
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


				// tvCurrentTemp and myListview are pointed at the selected page, tagged with its
				// position. ViewPager also inflates pages beside it, and the fields held the last.
				itemView = mViewPager.findViewWithTag(arg0);
				// The lookup matches because setTag and findViewWithTag both box the int to an
				// Integer, and the tag comparison uses equals.
				myListview = (ListView) itemView.findViewById(R.id.listView1);
				tvCurrentTemp = (TextView) itemView.findViewById(R.id.currentTemp);
				tvCurrentTemp.setText(""
						+ FtoC.FtoC(WeatherData.TEMP.get(PagerPosition.PagerPos), Setting_Data.ISShowUnit));

				// Runs after myListview was repointed above, so the rows are bound to the selected
				// page's list.
				loadlistadapter(PagerPosition.PagerPos);

			}

			// Only selection matters here; the two remaining callbacks exist because the interface
			// requires them.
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
	 * Builds thirteen rows, hours 0 through 12, for the city at index current: row i takes
	 * hour{i}_Time, _Icon, _Temp, _Summery, _Precipitation and _Humidity at that index. For
	 * current = 2, row 5 holds hour5_Time.get(2), hour5_Temp.get(2) and so on.
	 */
	public void loadlistadapter(int current) {
		
		Log.e("Clear", "Current .............." + current);

		ArrayList<String> Day1_Time = new ArrayList<String>();
		ArrayList<String> Day1_Icon = new ArrayList<String>();
		ArrayList<String> Day1_Summery = new ArrayList<String>();
		ArrayList<String> Day1_Temp = new ArrayList<String>();
		ArrayList<String> Day1_Precipitation = new ArrayList<String>();
		ArrayList<String> Day1_Humidity = new ArrayList<String>();

		Day1_Time.clear();
		// Day1
		try {

			// If any lookup throws, for example because current is past the end of a list, the
			// remaining adds are skipped, the trace is printed and the method carries on with the
			// lists as filled so far.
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

			Day1_Icon.add(WeatherData.hour0_Icon.get(current));
			Day1_Icon.add(WeatherData.hour1_Icon.get(current));
			Day1_Icon.add(WeatherData.hour2_Icon.get(current));
			Day1_Icon.add(WeatherData.hour3_Icon.get(current));
			Day1_Icon.add(WeatherData.hour4_Icon.get(current));
			Day1_Icon.add(WeatherData.hour5_Icon.get(current));
			Day1_Icon.add(WeatherData.hour6_Icon.get(current));
			Day1_Icon.add(WeatherData.hour7_Icon.get(current));
			Day1_Icon.add(WeatherData.hour8_Icon.get(current));
			Day1_Icon.add(WeatherData.hour9_Icon.get(current));
			Day1_Icon.add(WeatherData.hour10_Icon.get(current));
			Day1_Icon.add(WeatherData.hour11_Icon.get(current));
			Day1_Icon.add(WeatherData.hour12_Icon.get(current));

			Day1_Temp.add(WeatherData.hour0_Temp.get(current));
			Day1_Temp.add(WeatherData.hour1_Temp.get(current));
			Day1_Temp.add(WeatherData.hour2_Temp.get(current));
			Day1_Temp.add(WeatherData.hour3_Temp.get(current));
			Day1_Temp.add(WeatherData.hour4_Temp.get(current));
			Day1_Temp.add(WeatherData.hour5_Temp.get(current));
			Day1_Temp.add(WeatherData.hour6_Temp.get(current));
			Day1_Temp.add(WeatherData.hour7_Temp.get(current));
			Day1_Temp.add(WeatherData.hour8_Temp.get(current));
			Day1_Temp.add(WeatherData.hour9_Temp.get(current));
			Day1_Temp.add(WeatherData.hour10_Temp.get(current));
			Day1_Temp.add(WeatherData.hour11_Temp.get(current));
			Day1_Temp.add(WeatherData.hour12_Temp.get(current));

			Day1_Summery.add(WeatherData.hour0_Summery.get(current));
			Day1_Summery.add(WeatherData.hour1_Summery.get(current));
			Day1_Summery.add(WeatherData.hour2_Summery.get(current));
			Day1_Summery.add(WeatherData.hour3_Summery.get(current));
			Day1_Summery.add(WeatherData.hour4_Summery.get(current));
			Day1_Summery.add(WeatherData.hour5_Summery.get(current));
			Day1_Summery.add(WeatherData.hour6_Summery.get(current));
			Day1_Summery.add(WeatherData.hour7_Summery.get(current));
			Day1_Summery.add(WeatherData.hour8_Summery.get(current));
			Day1_Summery.add(WeatherData.hour9_Summery.get(current));
			Day1_Summery.add(WeatherData.hour10_Summery.get(current));
			Day1_Summery.add(WeatherData.hour11_Summery.get(current));
			Day1_Summery.add(WeatherData.hour12_Summery.get(current));

			Day1_Precipitation.add(WeatherData.hour0_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour1_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour2_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour3_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour4_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour5_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour6_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour7_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour8_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour9_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour10_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour11_Precipitation.get(current));
			Day1_Precipitation.add(WeatherData.hour12_Precipitation.get(current));

			Day1_Humidity.add(WeatherData.hour0_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour1_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour2_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour3_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour4_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour5_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour6_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour7_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour8_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour9_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour10_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour11_Humidity.get(current));
			Day1_Humidity.add(WeatherData.hour12_Humidity.get(current));

		} catch (Exception e1) {
			e1.printStackTrace();
		}


		// The row count comes from the time list alone; the other five lists are read at the same
		// indexes, so each must hold at least as many entries.
		HourPojo[] daypj = new HourPojo[Day1_Time.size()];

		for (int i = 0; i < Day1_Time.size(); i++) {
			daypj[i] = new HourPojo();
			daypj[i].Time = Day1_Time.get(i);
			daypj[i].Tempreture = Day1_Temp.get(i);
			daypj[i].Icon = Day1_Icon.get(i);
			daypj[i].Summery = (Day1_Summery.get(i));
			daypj[i].Precipitation = (Day1_Precipitation.get(i));
			daypj[i].Humidity = (Day1_Humidity.get(i));

		}

		// Each call fills a new list for a new adapter, so other pages keep their own rows.
		details = new ArrayList<HourPojo>();
		for (int i = 0; i < Day1_Time.size(); i++) {
			details.add(daypj[i]);
			Log.e("Data", "" + details.get(i).Time);
		}

		// A fresh HourCustomAdapter over the new details list replaces the list view's previous
		// adapter.
		myListview.setAdapter(new HourCustomAdapter(details, context));
	}

	/**
	 * Supplies one page per city; the inflated page view is itself the key object that ViewPager
	 * passes back to isViewFromObject and destroyItem.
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
			// A page matches its key only by identity, because instantiateItem returns the very
			// view it added; the cast requires the root of hour_pager to be a RelativeLayout.
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {


			// Overwrites the shared view fields on every call, so they refer to the latest inflated
			// page until onPageSelected points them at the selected one.
			itemView = mLayoutInflater.inflate(
					R.layout.hour_pager, container, false);
			// This tag is what onPageSelected uses to find the page again among those the pager
			// keeps inflated.
			itemView.setTag(position);

			myListview = (ListView) itemView.findViewById(R.id.listView1);
			tvCurrentTemp = (TextView) itemView.findViewById(R.id.currentTemp);
			
			// Each page shows the city at its own position.
			tvCurrentTemp.setText(""
					+ FtoC.FtoC(WeatherData.TEMP.get(position), 
							Setting_Data.ISShowUnit));
			
			
			// Called after myListview is set to this page's list, so the rows land on the page
			// being built.
			loadlistadapter(position);

			// The view was inflated with attachToRoot false, so it is added to the container here,
			// and the same view is returned as its key.
			container.addView(itemView);

			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem added for this position.
			container.removeView((RelativeLayout) object);
		}
	}
}
