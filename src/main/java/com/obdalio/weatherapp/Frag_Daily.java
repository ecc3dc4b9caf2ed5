/*
 * Shows one swipeable page per city. Each page holds the current temperature and a six-day
 * forecast list, all read from static WeatherData lists indexed by page position. The page count
 * comes from GetAllFilesDetails. The static PagerPosition.PagerPos sets the opening page and
 * tracks the selected one; selecting a page updates the activity title, the activity's background
 * and that page's views. loadlistadapter fills whichever ListView the myListview field holds at
 * that moment, so callers must point the field at the target page first. Tapping a forecast row
 * opens Daily_Full_Pager for the selected city.
 */
package com.obdalio.weatherapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import extras.DayCustomAdapter;
import extras.DayPojo;
import extras.FtoC;
import extras.GetAllFilesDetails;
import extras.PagerPosition;
import extras.Setting_Data;

import java.util.ArrayList;
import java.util.Calendar;

import weather.data.WeatherData;

public class Frag_Daily extends Fragment{

	ViewPager mViewPager;
	CustomPagerAdapter mCustomPagerAdapter;
	ArrayList<DayPojo> details = new ArrayList<DayPojo>();
	Context context;
	ListView myListview;
	TextView tvCurrentTemp;
	Calendar cal;
	View itemView;
	/**
	 * Number of pages that getCount reports. It is assigned only by the Context constructor, so
	 * with the no-argument constructor it stays zero.
	 */
	int pagerSize;
	RelativeLayout mainBG1;
	int[] showHide;
	
	public Frag_Daily() {
	}

	/**
	 * Takes a context so the city count can be read before the fragment is attached to an
	 * activity.
	 */
	public Frag_Daily(Context mContext)
	{
		this.context = mContext;
		pagerSize = GetAllFilesDetails.getNoOfFiles(context);
		showHide = new int[pagerSize];
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.frag_daily, null);
		// A fragment the system recreates has no context from a constructor.
		context = getActivity();
		
		// Created after context is reset to the activity, because the adapter gets its
		// LayoutInflater from this context.
		mCustomPagerAdapter = new CustomPagerAdapter(context);
		
		// mainBG is looked up in the activity's layout, not in this fragment's view, so the
		// activity's content must contain that id.
		mainBG1 = (RelativeLayout) getActivity().findViewById(R.id.mainBG);
		mViewPager = (ViewPager)view.findViewById(R.id.pager);
		mViewPager.setAdapter(mCustomPagerAdapter);
		
		
		
		// The listener is added only after this jump, so onPageSelected does not run for the
		// opening page and this fragment does not set the title or background for it.
		mViewPager.setCurrentItem(PagerPosition.PagerPos);
   
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int state) {
				
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			

				}

				@Override
				public void onPageSelected(int position) {
					Log.e("Page",""+position);
					
						
					// Stored statically so the row click listener in loadlistadapter opens this
					// city, and a recreated fragment reopens on the same page.
					PagerPosition.PagerPos = position;
					((Activity) context).setTitle(WeatherData.CITY.get(PagerPosition.PagerPos));
							
				// Background follows the weather icon of the selected city
				if( WeatherData.ICON.get(PagerPosition.PagerPos).equals("cloudy"))
				{
					mainBG1.setBackgroundResource(R.drawable.cloudy);
				}
				else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("clear-day"))
				{
					mainBG1.setBackgroundResource(R.drawable.clear_day);
				}
				else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("clear-night"))
				{
					mainBG1.setBackgroundResource(R.drawable.clear_night);
				}
				else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("rain"))
				{
					mainBG1.setBackgroundResource(R.drawable.rain);
				}
				else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("snow"))
				{
					mainBG1.setBackgroundResource(R.drawable.snow);
				}
				else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("sleet"))
				{
					mainBG1.setBackgroundResource(R.drawable.sleet);
				}
				else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("wind"))
				{
					mainBG1.setBackgroundResource(R.drawable.wind);
				}
				else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("fog"))
				{
					mainBG1.setBackgroundResource(R.drawable.fog);
				}
				else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("partly-cloudy-day"))
				{
					mainBG1.setBackgroundResource(R.drawable.partly_cloudy_day);
				}
				else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("partly-cloudy-night"))
				{
					mainBG1.setBackgroundResource(R.drawable.partly_cloudy_night);
				}
				else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("thunderstorm"))
				{
					mainBG1.setBackgroundResource(R.drawable.thunderstorm);
				}
				else
				{
					// Any icon string not matched above falls back to the cloudy image, including
					// a different letter case, since equals is case-sensitive.
					mainBG1.setBackgroundResource(R.drawable.cloudy);
				}
				
				
				// The view fields are pointed at the selected page, which is tagged with its position.
				itemView = mViewPager.findViewWithTag(position);
				// The int position is boxed to an Integer and matched by equals against the
				// Integer tag set in instantiateItem.
				myListview = (ListView) itemView.findViewById(R.id.listView1);
				tvCurrentTemp = (TextView) itemView.findViewById(R.id.currentTemp);
				// The stored temperature for the selected city is passed through FtoC together
				// with the Setting_Data.ISShowUnit flag, and the result is shown as text.
				tvCurrentTemp.setText("" +  FtoC.FtoC(WeatherData.TEMP.get(PagerPosition.PagerPos),Setting_Data.ISShowUnit));
				
				
				// Must run after myListview is reassigned above, since loadlistadapter binds to
				// whatever list the field holds.
				loadlistadapter(PagerPosition.PagerPos);
				}
				
			});
		
		
		
		return view;
	}
	
	/**
	 * Inflates one daily_pager page per city on demand, and removes it again when ViewPager
	 * releases it.
	 */
	public class CustomPagerAdapter extends PagerAdapter {

		
	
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
			// Pages are the view objects returned by instantiateItem, so identity comparison is
			// enough; the cast requires the root of daily_pager to be a RelativeLayout.
			return view == ((RelativeLayout) object);
		}
	
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			// Each call overwrites the shared itemView, myListview and tvCurrentTemp fields, so
			// they refer to the page inflated last until onPageSelected points them at the selected
			// page, found by this tag.
			itemView = mLayoutInflater.inflate(R.layout.daily_pager,
					container, false);
			itemView.setTag(position);
			
			myListview  = (ListView) itemView.findViewById(R.id.listView1);
			
			tvCurrentTemp = (TextView) itemView.findViewById(R.id.currentTemp);
			// Each page is filled with the city at its own position.
			tvCurrentTemp.setText("" +  FtoC.FtoC(WeatherData.TEMP.get(position),Setting_Data.ISShowUnit));
			// Runs while myListview still refers to this new page, before any later
			// instantiateItem call reassigns the field.
			loadlistadapter(position);
			// The adapter itself must add the page to the container; ViewPager does not add it.
			container.addView(itemView);
			return itemView;
		}
	
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// A removed page is inflated and filled again from WeatherData if the user swipes back
			// to it.
			container.removeView((RelativeLayout) object);
		}
	
		Context mContext;
	}
	
	
	/**
	 * Builds one row per forecast day for city index current, taking entry current from each dayN
	 * list. For example, with current=2, row 0 is built from day1_*.get(2) and row 5 from
	 * day6_*.get(2).
	 */
	public void loadlistadapter(int current)
	{

		Log.e("Clear", "Current .............." +current );
		ArrayList<String> Day1_Day = new ArrayList<String>();
		ArrayList<String> Day1_Icon = new ArrayList<String>();
		ArrayList<String> Day1_Summery = new ArrayList<String>();
		ArrayList<String> Day1_SUNRISE = new ArrayList<String>();
		ArrayList<String> Day1_SUNSET = new ArrayList<String>();
		ArrayList<String> Day1_TempMin = new ArrayList<String>();
		ArrayList<String> Day1_TempMax = new ArrayList<String>();
		ArrayList<String> Day1_Humidity = new ArrayList<String>();


		
		// The catch only prints the trace. If day1_day.get(current) itself throws, every list
		// stays empty and the ListView gets an adapter with no rows.
		try {
			
			Day1_Day.add(WeatherData.day1_day.get(current));
			Day1_Day.add(WeatherData.day2_day.get(current));
			Day1_Day.add(WeatherData.day3_day.get(current));
			Day1_Day.add(WeatherData.day4_day.get(current));
			Day1_Day.add(WeatherData.day5_day.get(current));
			Day1_Day.add(WeatherData.day6_day.get(current));
			
			Day1_TempMin.add(WeatherData.day1_Temp_MIN.get(current));
			Day1_TempMin.add(WeatherData.day2_Temp_MIN.get(current));
			Day1_TempMin.add(WeatherData.day3_Temp_MIN.get(current));
			Day1_TempMin.add(WeatherData.day4_Temp_MIN.get(current));
			Day1_TempMin.add(WeatherData.day5_Temp_MIN.get(current));
			Day1_TempMin.add(WeatherData.day6_Temp_MIN.get(current));
			
		
			
			Day1_TempMax.add(WeatherData.day1_Temp_Max.get(current));
			Day1_TempMax.add(WeatherData.day2_Temp_Max.get(current));
			Day1_TempMax.add(WeatherData.day3_Temp_Max.get(current));
			Day1_TempMax.add(WeatherData.day4_Temp_Max.get(current));
			Day1_TempMax.add(WeatherData.day5_Temp_Max.get(current));
			Day1_TempMax.add(WeatherData.day6_Temp_Max.get(current));
			
			
			Day1_Icon.add(WeatherData.day1_Icon.get(current));
			Day1_Icon.add(WeatherData.day2_Icon.get(current));
			Day1_Icon.add(WeatherData.day3_Icon.get(current));
			Day1_Icon.add(WeatherData.day4_Icon.get(current));
			Day1_Icon.add(WeatherData.day5_Icon.get(current));
			Day1_Icon.add(WeatherData.day6_Icon.get(current));
			
			
			Day1_SUNRISE.add(WeatherData.day1_SunRise.get(current));
			Day1_SUNRISE.add(WeatherData.day2_SunRise.get(current));
			Day1_SUNRISE.add(WeatherData.day3_SunRise.get(current));
			Day1_SUNRISE.add(WeatherData.day4_SunRise.get(current));
			Day1_SUNRISE.add(WeatherData.day5_SunRise.get(current));
			Day1_SUNRISE.add(WeatherData.day6_SunRise.get(current));
			
			Day1_SUNSET.add(WeatherData.day1_SunSet.get(current));
			Day1_SUNSET.add(WeatherData.day2_SunSet.get(current));
			Day1_SUNSET.add(WeatherData.day3_SunSet.get(current));
			Day1_SUNSET.add(WeatherData.day4_SunSet.get(current));
			Day1_SUNSET.add(WeatherData.day5_SunSet.get(current));
			Day1_SUNSET.add(WeatherData.day6_SunSet.get(current));
			
			
			Day1_Summery.add(WeatherData.day1_Summery.get(current));
			Day1_Summery.add(WeatherData.day2_Summery.get(current));
			Day1_Summery.add(WeatherData.day3_Summery.get(current));
			Day1_Summery.add(WeatherData.day4_Summery.get(current));
			Day1_Summery.add(WeatherData.day5_Summery.get(current));
			Day1_Summery.add(WeatherData.day6_Summery.get(current));
			
			Day1_Humidity.add(WeatherData.day1_Humidity.get(current));
			Day1_Humidity.add(WeatherData.day2_Humidity.get(current));
			Day1_Humidity.add(WeatherData.day3_Humidity.get(current));
			Day1_Humidity.add(WeatherData.day4_Humidity.get(current));
			Day1_Humidity.add(WeatherData.day5_Humidity.get(current));
			Day1_Humidity.add(WeatherData.day6_Humidity.get(current));
			
		
		}
		catch (Exception e) {
		
			e.printStackTrace();
		}
		
		
		
	// Day1_Day decides the row count; row i takes index i from each of the eight lists.
	DayPojo dp[] =new DayPojo[ Day1_Day.size()]; 
		
		for(int i=0;i<Day1_Day.size();i++)
		{
			dp[i] = new DayPojo();
			dp[i].DAY = Day1_Day.get(i) ;
			dp[i].SUMMERY = Day1_Summery.get(i) ;
			dp[i].SUNRISE = Day1_SUNRISE.get(i) ;
			dp[i].SUNSET= Day1_SUNSET.get(i);
			dp[i].ICON = Day1_Icon.get(i);
			dp[i].HUMIDITY = Day1_Humidity.get(i);
			dp[i].TEMP_MIN = Day1_TempMin.get(i);
			dp[i].TEMP_MAX = Day1_TempMax.get(i);
		
		}
		// Each call makes a new list, so the adapters of other pages keep their own city's rows.
		details = new ArrayList<DayPojo>();
		for(int i=0;i<Day1_Day.size();i++)
		{
			details.add(dp[i]);
		}
		// Binds to the myListview field, not to a parameter.
		myListview.setAdapter(new DayCustomAdapter(details, context));
		// Sends the selected city index as the "ID" extra; which row was tapped is not sent.
		myListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				
				// context is the activity here, set in onCreateView, and it is used to build the
				// Intent.
				Intent i = new Intent(context,Daily_Full_Pager.class);
				i.putExtra("ID", PagerPosition.PagerPos);
				startActivity(i);
				
			
				
			}
		});
	
	}

	
}
