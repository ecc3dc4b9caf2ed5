/*
 * Builds a paged set of six-day forecast line charts, with one page for each index into the shared
 * WeatherData lists. When the fragment is built with a Context, the page count comes from
 * GetAllFilesDetails. For each page, the adapter inflates a layout and stores its chart, label and
 * icon views in fragment fields. It then fills the day labels and icons, and for each chart
 * refills one Integer list from WeatherData and plots it against the day timestamps through
 * loadGraph and generateData. Those fields and the lines list are shared by every page, so a
 * page's fill and plot calls must all finish inside instantiateItem. Selecting a page writes its
 * index to PagerPosition.PagerPos and updates the activity title and background.
 */
package com.obdalio.weatherapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import extras.CalenderGetWeekDay;
import extras.FtoC;
import extras.GetAllFilesDetails;
import extras.GetIconID;
import extras.HeightWidth;
import extras.PagerPosition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

import weather.data.WeatherData;

// Frag_Graph_Day is a Fragment with a ViewPager. Each page shows graphs of 6 days.

public class Frag_Graph_Day extends Fragment {

	/**
	 * Charts of the page most recently built by instantiateItem; each new page replaces these
	 * references.
	 */
	LineChartView linechartview_temp_max;
	LineChartView linechartview_temp_min;
	LineChartView linechart_day_windspeed;
	LineChartView linechart_hour_humidity;

	// Timestamps of the 6 Days (X axis)
	ArrayList<Integer> Day_Time = new ArrayList<Integer>();

	// Data of Tempreture MAX is shown in 6 Days
	ArrayList<Integer> Day_Temp_Max = new ArrayList<Integer>();

	// Data of Tempreture MIN is shown in 6 Days
	ArrayList<Integer> Day_Temp_Min = new ArrayList<Integer>();

	// Data of Wind Speed is shown in 6 Days
	ArrayList<Integer> Day_WindSpeed = new ArrayList<Integer>();

	// Data of Humidity is shown in 6 Days
	ArrayList<Integer> Day_Humidity = new ArrayList<Integer>();

	/**
	 * Chart captions; instantiateItem appends the unit letter from Weather_detail.SCF to them.
	 */
	TextView indicator;
	TextView indicator2;

	/**
	 * Root view of the last page inflated; setIconandName and the chart fields read views found
	 * inside it.
	 */
	View itemView;
	Context context;

	// pagerSize decides the total number of total pages in the ViewPager
	// showHide has one entry per page

	int[] showHide;
	int pagerSize;
	CustomPagerAdapter mCustomPagerAdapter;
	ViewPager mViewPager;
	RelativeLayout mainBG1;
	LinearLayout topBar;

	// All 6 dateTime, Icon Holders
	TextView h0;
	TextView h1;
	TextView h2;
	TextView h3;
	TextView h4;
	TextView h5;

	ImageView i0;
	ImageView i1;
	ImageView i2;
	ImageView i3;
	ImageView i4;
	ImageView i5;

	// Calendar to Change TimeStamp to Proper Date and TIME
	Calendar cal;

	/**
	 * With this constructor pagerSize stays 0 and showHide stays null, so the adapter reports 0
	 * pages.
	 */
	public Frag_Graph_Day() {
	}

	/**
	 * pagerSize is fixed here from GetAllFilesDetails.getNoOfFiles, and getCount returns it for
	 * the fragment's whole life.
	 */
	public Frag_Graph_Day(Context con) {
		context = con;
		pagerSize = GetAllFilesDetails.getNoOfFiles(context);
		showHide = new int[pagerSize];

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.frag_graph, null);
		// A fragment the system recreates has no context from a constructor.
		context = getActivity();

		// Created after context is reassigned, so the adapter takes its LayoutInflater from the
		// current activity.
		mCustomPagerAdapter = new CustomPagerAdapter(context);

		// mainBG is looked up in the activity's layout, not in this fragment's view; findViewById
		// returns null if the activity has no such id.
		mainBG1=(RelativeLayout)getActivity().findViewById(R.id.mainBG);
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mViewPager.setAdapter(mCustomPagerAdapter);
		// Opens on the shared index. The listener is added after this call, so this first jump
		// does not run onPageSelected.
		mViewPager.setCurrentItem(PagerPosition.PagerPos);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// arg0 is the index of the newly selected page, which also indexes
				// WeatherData.CITY and WeatherData.ICON.
				Log.e("Page", arg0 + "");
				// Stored in the shared PagerPosition so other screens use the same index.
				PagerPosition.PagerPos = arg0;
				
				((Activity) context).setTitle(WeatherData.CITY
						.get(PagerPosition.PagerPos));
				
				// The icon strings are tested in order and the first match picks the drawable. For
				// example, "fog" selects R.drawable.fog.
				if (WeatherData.ICON
						.get(PagerPosition.PagerPos)
						.equals("cloudy")) {
					mainBG1.setBackgroundResource(R.drawable.cloudy);
				}
		
				else if (WeatherData.ICON
						.get(PagerPosition.PagerPos)
						.equals("clear-day")) {
					mainBG1.setBackgroundResource(R.drawable.clear_day);
				}
		
				else if (WeatherData.ICON
						.get(PagerPosition.PagerPos)
						.equals("clear-night")) {
					mainBG1.setBackgroundResource(R.drawable.clear_night);
				}
		
				else if (WeatherData.ICON
						.get(PagerPosition.PagerPos)
						.equals("rain")) {
					mainBG1.setBackgroundResource(R.drawable.rain);
				}
		
				else if (WeatherData.ICON
						.get(PagerPosition.PagerPos)
						.equals("snow")) {
					mainBG1.setBackgroundResource(R.drawable.snow);
				}
		
				else if (WeatherData.ICON
						.get(PagerPosition.PagerPos)
						.equals("sleet")) {
					mainBG1.setBackgroundResource(R.drawable.sleet);
				}
		
				else if (WeatherData.ICON
						.get(PagerPosition.PagerPos)
						.equals("wind")) {
					mainBG1.setBackgroundResource(R.drawable.wind);
				}
		
				else if (WeatherData.ICON
						.get(PagerPosition.PagerPos).equals("fog")) {
					mainBG1.setBackgroundResource(R.drawable.fog);
				}
		
				else if (WeatherData.ICON
						.get(PagerPosition.PagerPos)
						.equals("partly-cloudy-day")) {
					mainBG1.setBackgroundResource(R.drawable.partly_cloudy_day);
				}
		
				else if (WeatherData.ICON
						.get(PagerPosition.PagerPos)
						.equals("partly-cloudy-night")) {
					mainBG1.setBackgroundResource(R.drawable.partly_cloudy_night);
				}
		
				else if (WeatherData.ICON
						.get(PagerPosition.PagerPos)
						.equals("thunderstorm")) {
					mainBG1.setBackgroundResource(R.drawable.thunderstorm);
		
				}
		
				else {
					// Any icon string not listed above, including an unknown one, gets the cloudy
					// background.
					mainBG1.setBackgroundResource(R.drawable.cloudy);
		
				}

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
	 * Plots myviewList against the six day timestamps of the city at index current, using the
	 * given point color and shape, and puts the result into chartID.
	 */
	public void loadGraph(LineChartView chartID, int current,
			ArrayList<Integer> myviewList, String color, ValueShape shape) {

		Log.e("Clear", "Current .............." + current);

		// Cleared first because the list is shared by every chart and page; otherwise each call
		// would append six more timestamps.
		Day_Time.clear();
		try {
			Day_Time.add(Integer.parseInt(WeatherData.day1_day.get(current)));
			Day_Time.add(Integer.parseInt(WeatherData.day2_day.get(current)));
			Day_Time.add(Integer.parseInt(WeatherData.day3_day.get(current)));
			Day_Time.add(Integer.parseInt(WeatherData.day4_day.get(current)));
			Day_Time.add(Integer.parseInt(WeatherData.day5_day.get(current)));
			Day_Time.add(Integer.parseInt(WeatherData.day6_day.get(current)));
		}

		catch (Exception e) {
			// If a lookup or parse fails, the stack trace is printed and the timestamps added
			// before the failure are the only x values used.
			e.printStackTrace();
		}

		// Must run before the LineChartData is built, because generateData replaces the lines
		// field that the next line reads.
		generateData(Day_Time, myviewList, color, shape);

		LineChartData data = new LineChartData(lines);
		data.setValueLabelBackgroundEnabled(false);

		// The axes get empty names and null value lists, so no custom labels are supplied; the Y
		// axis draws no grid lines.
		Axis axisX = new Axis();
		Axis axisY = new Axis().setHasLines(false);

		axisX.setName("");
		axisY.setName("");

		axisX.setValues(null);
		axisY.setValues(null);

		data.setAxisXBottom(axisX);
		data.setAxisYLeft(axisY);

		chartID.setLineChartData(data);
	}

	/**
	 * Fills the six minimum temperatures for one city, in day order, after clearing the list of
	 * the previous page's values.
	 */
	public void fillDataofTempretureMin(int current) {
		Day_Temp_Min.clear();
		Day_Temp_Min.add(getTemp(WeatherData.day1_Temp_MIN.get(current)));
		Day_Temp_Min.add(getTemp(WeatherData.day2_Temp_MIN.get(current)));
		Day_Temp_Min.add(getTemp(WeatherData.day3_Temp_MIN.get(current)));
		Day_Temp_Min.add(getTemp(WeatherData.day4_Temp_MIN.get(current)));
		Day_Temp_Min.add(getTemp(WeatherData.day5_Temp_MIN.get(current)));
		Day_Temp_Min.add(getTemp(WeatherData.day6_Temp_MIN.get(current)));
	}

	public void fillDataofHumidity(int current) {
		Day_Humidity.clear();
		// The source holds humidity as a fraction; "0.5" becomes 50. The cast truncates, so 0.657
		// becomes 65.
		Day_Humidity
				.add((int) (Float.parseFloat(WeatherData.day1_Humidity
						.get(current)) * 100));// Here there is a conversion of
											// value to percent
		Day_Humidity
				.add((int) (Float.parseFloat(WeatherData.day2_Humidity
						.get(current)) * 100));
		Day_Humidity
				.add((int) (Float.parseFloat(WeatherData.day3_Humidity
						.get(current)) * 100));
		Day_Humidity
				.add((int) (Float.parseFloat(WeatherData.day4_Humidity
						.get(current)) * 100));
		Day_Humidity
				.add((int) (Float.parseFloat(WeatherData.day5_Humidity
						.get(current)) * 100));
		Day_Humidity
				.add((int) (Float.parseFloat(WeatherData.day6_Humidity
						.get(current)) * 100));
	}

	public void fillDataofPrecipitation(int current) {
		Day_Temp_Min.clear();
		Day_Temp_Min.add(calcPrecipitation(WeatherData.day1_Temp_MIN.get(current)));
		Day_Temp_Min.add(calcPrecipitation(WeatherData.day2_Temp_MIN.get(current)));
		Day_Temp_Min.add(calcPrecipitation(WeatherData.day3_Temp_MIN.get(current)));
		Day_Temp_Min.add(calcPrecipitation(WeatherData.day4_Temp_MIN.get(current)));
		Day_Temp_Min.add(calcPrecipitation(WeatherData.day5_Temp_MIN.get(current)));
		Day_Temp_Min.add(calcPrecipitation(WeatherData.day6_Temp_MIN.get(current)));
	}

	private Integer calcPrecipitation(String value) {
		double min100 = Double.parseDouble(value) * 1000;

		int precipitation = (int) (100 - min100);
		return precipitation;
	}

	/**
	 * Needs h0 to h5 and i0 to i5 to have been looked up in the current page first, as
	 * instantiateItem does.
	 */
	public void setIconandName(int current) {

		cal = Calendar.getInstance();
		// Setting date labels from the timestamps
		cal.setTimeInMillis(Long.parseLong(WeatherData.day1_day.get(current)) * 1000);
		// Calendar.MONTH is 0-based, so CalenderGetWeekDay.month receives 0 for January. A label
		// reads like "5, <month name>" with the weekday name on a second line.
		h0.setText(cal.get(Calendar.DAY_OF_MONTH) + ", "
				+ CalenderGetWeekDay.month(cal.get(Calendar.MONTH)) + "\n"
				+ CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));
		// The one Calendar is reused for each day; every setTimeInMillis fully replaces the time
		// set before it.
		cal.setTimeInMillis(Long.parseLong(WeatherData.day2_day.get(current)) * 1000);
		h1.setText(cal.get(Calendar.DAY_OF_MONTH) + ", "
				+ CalenderGetWeekDay.month(cal.get(Calendar.MONTH)) + "\n"
				+ CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));
		cal.setTimeInMillis(Long.parseLong(WeatherData.day3_day.get(current)) * 1000);
		h2.setText(cal.get(Calendar.DAY_OF_MONTH) + ", "
				+ CalenderGetWeekDay.month(cal.get(Calendar.MONTH)) + "\n"
				+ CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));
		cal.setTimeInMillis(Long.parseLong(WeatherData.day4_day.get(current)) * 1000);
		h3.setText(cal.get(Calendar.DAY_OF_MONTH) + ", "
				+ CalenderGetWeekDay.month(cal.get(Calendar.MONTH)) + "\n"
				+ CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));
		cal.setTimeInMillis(Long.parseLong(WeatherData.day5_day.get(current)) * 1000);
		h4.setText(cal.get(Calendar.DAY_OF_MONTH) + ", "
				+ CalenderGetWeekDay.month(cal.get(Calendar.MONTH)) + "\n"
				+ CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));
		cal.setTimeInMillis(Long.parseLong(WeatherData.day6_day.get(current)) * 1000);
		h5.setText(cal.get(Calendar.DAY_OF_MONTH) + ", "
				+ CalenderGetWeekDay.month(cal.get(Calendar.MONTH)) + "\n"
				+ CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		// Setting IMAGE HOLDER as per Icons
		i0.setImageResource(GetIconID.getIcon(WeatherData.day1_Icon
				.get(current)));
		// GetIconID maps each day's icon string to a drawable id, in the same day order as the h
		// labels.
		i1.setImageResource(GetIconID.getIcon(WeatherData.day2_Icon
				.get(current)));

		i2.setImageResource(GetIconID.getIcon(WeatherData.day3_Icon
				.get(current)));
		i3.setImageResource(GetIconID.getIcon(WeatherData.day4_Icon
				.get(current)));

		i4.setImageResource(GetIconID.getIcon(WeatherData.day5_Icon
				.get(current)));
		i5.setImageResource(GetIconID.getIcon(WeatherData.day6_Icon
				.get(current)));

	}

	/**
	 * Wind speed is parsed as a float and truncated toward zero, so "12.7" is plotted as 12.
	 */
	public void fillDataofWind(int current) {
		Day_WindSpeed.clear();
		Day_WindSpeed
				.add((int) (Float.parseFloat(WeatherData.day1_WindSpeed
						.get(current))));
		Day_WindSpeed
				.add((int) (Float.parseFloat(WeatherData.day2_WindSpeed
						.get(current))));
		Day_WindSpeed
				.add((int) (Float.parseFloat(WeatherData.day3_WindSpeed
						.get(current))));
		Day_WindSpeed
				.add((int) (Float.parseFloat(WeatherData.day4_WindSpeed
						.get(current))));
		Day_WindSpeed
				.add((int) (Float.parseFloat(WeatherData.day5_WindSpeed
						.get(current))));
		Day_WindSpeed
				.add((int) (Float.parseFloat(WeatherData.day6_WindSpeed
						.get(current))));
	}

	public void fillDataofTempreture(int current) {
		Day_Temp_Max.clear();
		Day_Temp_Max.add(getTemp(WeatherData.day1_Temp_Max.get(current)));
		Day_Temp_Max.add(getTemp(WeatherData.day2_Temp_Max.get(current)));
		Day_Temp_Max.add(getTemp(WeatherData.day3_Temp_Max.get(current)));
		Day_Temp_Max.add(getTemp(WeatherData.day4_Temp_Max.get(current)));
		Day_Temp_Max.add(getTemp(WeatherData.day5_Temp_Max.get(current)));
		Day_Temp_Max.add(getTemp(WeatherData.day6_Temp_Max.get(current)));
	}

	/**
	 * FtoC returns text, and Integer.parseInt throws NumberFormatException unless that text is a
	 * whole number such as "21".
	 */
	private int getTemp(String value) {
		return Integer.parseInt(FtoC.FtoC(value, false));

	}

	/**
	 * Generates values for LineView. Keep in mind that first value for both
	 * axis is a value, not an index of value in the values array.
	 * 
	 * @param yValues
	 */
	private void generateData(ArrayList<Integer> xValues,
			ArrayList<Integer> yValues, String color, ValueShape shape) {
		// A new list is made on each call, so a chart never receives lines built for an earlier
		// chart.
		lines = new ArrayList<Line>();

		List<PointValue> values = new ArrayList<PointValue>();
		for (int j = 0; j < xValues.size(); ++j) {
			// The x value is the raw timestamp, not a position. yValues must have at least as many
			// entries as xValues, or get(j) throws IndexOutOfBoundsException.
			PointValue pv = new PointValue(xValues.get(j), yValues.get(j));
			values.add(pv);

			Line line = new Line(values);

			// The alpha byte 0x11 is 17 of 255, about 7% opacity, so the connecting stroke is
			// faint beside the colored points.
			line.setColor(Color.parseColor("#11efefef"));
			line.setShape(shape);
			line.setFilled(false);
			line.setCubic(false);
			line.setHasLabels(true);
			line.setHasLines(true);
			line.setFilled(true);
			line.setAreaTransparency(5);
			line.setHasPoints(true);
			line.setPointRadius(4);
			// Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
			// IllegalArgumentException on other text.
			line.setPointColor(Color.parseColor(color));// Colorise the Point
														// color here.

			lines.add(line);
		}
	}

	/**
	 * Each page shows one city's six-day forecast; the page position is used directly as the index
	 * into the WeatherData lists.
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
			// Assumes the root of graph_pager_hour is a RelativeLayout; the page object returned
			// by instantiateItem is that root view.
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without attaching, so the page is added to the container exactly once, by
			// addView further down.
			itemView = mLayoutInflater.inflate(R.layout.graph_pager_hour,
					container, false);

			linechartview_temp_max = (LineChartView) itemView
					.findViewById(R.id.linechart_temp_max);

			linechartview_temp_min = (LineChartView) itemView
					.findViewById(R.id.linechart_tempmin);

			linechart_day_windspeed=(LineChartView)itemView.findViewById(R.id.linechart_day_windspeed);
			
			linechart_hour_humidity = (LineChartView) itemView
					.findViewById(R.id.linechart_hour_humidity);

			indicator = (TextView) itemView.findViewById(R.id.indicator);
			indicator2 = (TextView) itemView.findViewById(R.id.indicator2);
			
			topBar=(LinearLayout)itemView.findViewById(R.id.topBar);

			
			indicator.setText("Tempreture Max (°" + Weather_detail.SCF + ")");
			indicator2.setText("Tempreture Min (°" + Weather_detail.SCF + ")");

			// Width of the Device * 1.1
			linechartview_temp_max.getLayoutParams().width = (int) (HeightWidth.width * 1.1);
			// The cast truncates toward zero. With HeightWidth.width at 1080, each chart becomes
			// 1188 pixels wide.
			linechartview_temp_min.getLayoutParams().width = (int) (HeightWidth.width * 1.1);

			linechart_day_windspeed.getLayoutParams().width = (int) (HeightWidth.width * 1.1);

			linechart_hour_humidity.getLayoutParams().width = (int) (HeightWidth.width * 1.1);

			// The date and icon bar gets the same widened size as the charts above.
			topBar.getLayoutParams().width = (int) (HeightWidth.width * 1.1);
			
			h0 = (TextView) itemView.findViewById(R.id.h0);
			h1 = (TextView) itemView.findViewById(R.id.h1);
			h2 = (TextView) itemView.findViewById(R.id.h2);
			h3 = (TextView) itemView.findViewById(R.id.h3);
			h4 = (TextView) itemView.findViewById(R.id.h4);
			h5 = (TextView) itemView.findViewById(R.id.h5);

			i0 = (ImageView) itemView.findViewById(R.id.i0);
			i1 = (ImageView) itemView.findViewById(R.id.i1);
			i2 = (ImageView) itemView.findViewById(R.id.i2);
			i3 = (ImageView) itemView.findViewById(R.id.i3);
			i4 = (ImageView) itemView.findViewById(R.id.i4);
			i5 = (ImageView) itemView.findViewById(R.id.i5);

			// Day Details of the city at this page's position
			setIconandName(position);
			// Each fill runs directly before its loadGraph, because loadGraph plots whatever the
			// passed list holds at that moment.
			fillDataofTempreture(position);
			loadGraph(linechartview_temp_max, position,
					Day_Temp_Max, "#f4e563", ValueShape.CIRCLE);
			fillDataofTempretureMin(position);
			loadGraph(linechartview_temp_min, position,
					Day_Temp_Min, "#f4e563", ValueShape.CIRCLE);
			fillDataofWind(position);
			loadGraph(linechart_day_windspeed, position,
					Day_WindSpeed, "#62d7f4", ValueShape.DIAMOND);
			fillDataofHumidity(position);
			loadGraph(linechart_hour_humidity, position,
					Day_Humidity, "#df91f5", ValueShape.SQUARE);

			// The page must be in the container before it is returned, because the pager only
			// keeps the returned object.
			container.addView(itemView);

			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page root added in instantiateItem. The cast matches the one in
			// isViewFromObject.
			container.removeView((RelativeLayout) object);
		}
	}

	/**
	 * Written by generateData and read right afterward by loadGraph; it holds only the lines of
	 * the chart being built.
	 */
	List<Line> lines;

}
