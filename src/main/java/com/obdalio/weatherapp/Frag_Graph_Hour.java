/*
 * Shows a swipeable pager with one page per saved location; each page draws four line charts
 * (temperature, wind, humidity, precipitation) over 13 hourly slots, plus 13 hour labels and
 * icons. All values come from the static lists in WeatherData, indexed by page position. The chart
 * views, the label and icon views, the Hour_* lists and lines are shared fields. Each page
 * instantiation or page selection points them at one page and then refills them, so a fill method
 * must run before its loadGraph, and generateData must set lines before loadGraph reads it. The
 * selected position is also kept in the static PagerPosition.PagerPos, which the page-change
 * listener updates.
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

public class Frag_Graph_Hour extends Fragment {

	/**
	 * Chart views of whichever page was instantiated or selected last; both the adapter and the
	 * page-change listener reassign them.
	 */
	LineChartView linechartview_temp;
	LineChartView linechartview_wind;
	LineChartView linechartview_humidity;
	LineChartView linechart_hour_precipitation;

	ViewPager mViewPager;
	CustomPagerAdapter mCustomPagerAdapter;
	View itemView;

	List<Line> lines;

	/**
	 * X values for the charts: the 13 hourly times parsed as ints. loadGraph rebuilds this list
	 * for every chart.
	 */
	ArrayList<Integer> Hour_Time = new ArrayList<Integer>();
	/**
	 * Y series, each cleared and refilled with 13 values by its fill method before the matching
	 * loadGraph call reads it.
	 */
	ArrayList<Integer> Hour_Temp = new ArrayList<Integer>();
	ArrayList<Integer> Hour_Wind = new ArrayList<Integer>();
	ArrayList<Integer> Hour_Humidity = new ArrayList<Integer>();
	ArrayList<Integer> Hour_Precipitation = new ArrayList<Integer>();

	Context context;
	TextView indicator;

	TextView h0, h1, h2, h3, h4, h5, h6, h7, h8, h9, h10, h11, h12;
	ImageView i0, i1, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12;
	RelativeLayout mainBG1;
	/**
	 * Set only by the context constructor; with the no-argument constructor it stays 0 and
	 * getCount reports no pages.
	 */
	int pagerSize;
	int[] showHide;
	LinearLayout topBar;

	/**
	 * Public no-argument constructor, which Android uses when it recreates the fragment itself.
	 */
	public Frag_Graph_Hour() {
	}

	/**
	 * Page count equals the number of files GetAllFilesDetails counts for this context.
	 */
	public Frag_Graph_Hour(Context context) {
		this.context = context;
		pagerSize = GetAllFilesDetails.getNoOfFiles(context);
		showHide = new int[pagerSize];
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_graph, null);
		// A fragment the system recreates has no context from a constructor.
		context = getActivity();

		mCustomPagerAdapter = new CustomPagerAdapter(context);

		// The background view is looked up in the activity's layout, not the fragment's, so page
		// changes repaint the whole screen behind the fragment.
		mainBG1 = (RelativeLayout) getActivity().findViewById(R.id.mainBG);
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mViewPager.setAdapter(mCustomPagerAdapter);
		// Opens on the shared static position, so the pager returns to the last selected page.
		mViewPager.setCurrentItem(PagerPosition.PagerPos);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				Log.e("Page", "" + position);
				// PagerPosition.PagerPos is static and shared. Every later fill and load here reads
				// it rather than the position argument.
				PagerPosition.PagerPos = position;

				((Activity) context).setTitle(WeatherData.CITY.get(PagerPosition.PagerPos));

				// Maps the selected location's icon string to a background drawable, e.g.
				// "clear-day" gives R.drawable.clear_day; any string not listed falls back to
				// cloudy.
				if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("cloudy")) {
					mainBG1.setBackgroundResource(R.drawable.cloudy);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("clear-day")) {
					mainBG1.setBackgroundResource(R.drawable.clear_day);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("clear-night")) {
					mainBG1.setBackgroundResource(R.drawable.clear_night);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("rain")) {
					mainBG1.setBackgroundResource(R.drawable.rain);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("snow")) {
					mainBG1.setBackgroundResource(R.drawable.snow);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("sleet")) {
					mainBG1.setBackgroundResource(R.drawable.sleet);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("wind")) {
					mainBG1.setBackgroundResource(R.drawable.wind);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("fog")) {
					mainBG1.setBackgroundResource(R.drawable.fog);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("partly-cloudy-day")) {
					mainBG1.setBackgroundResource(R.drawable.partly_cloudy_day);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("partly-cloudy-night")) {
					mainBG1.setBackgroundResource(R.drawable.partly_cloudy_night);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos).equals("thunderstorm")) {
					mainBG1.setBackgroundResource(R.drawable.thunderstorm);
				} else {
					mainBG1.setBackgroundResource(R.drawable.cloudy);
				}

				// The chart fields are pointed at the selected page, tagged with its position, so
				// these calls redraw its views. Each fill must run before its loadGraph.
				itemView = mViewPager.findViewWithTag(position);
				// Hour labels and icons are not refreshed here; they keep what setIconandName
				// wrote when the page was instantiated.
				linechartview_temp = (LineChartView) itemView.findViewById(R.id.linechart_hour_temp);
				linechartview_wind = (LineChartView) itemView.findViewById(R.id.linechart_hour_wind);
				linechartview_humidity = (LineChartView) itemView.findViewById(R.id.linechart_hour_humidity);
				linechart_hour_precipitation = (LineChartView) itemView.findViewById(R.id.linechart_hour_precipitation);
				fillDataofTempreture(PagerPosition.PagerPos);
				loadGraph(linechartview_temp, PagerPosition.PagerPos, Hour_Temp, "#f4e563", ValueShape.CIRCLE);
				fillDataofWind(PagerPosition.PagerPos);
				loadGraph(linechartview_wind, PagerPosition.PagerPos, Hour_Wind, "#62d7f4", ValueShape.DIAMOND);
				fillDataofHumidity(PagerPosition.PagerPos);
				loadGraph(linechartview_humidity, PagerPosition.PagerPos, Hour_Humidity, "#df91f5", ValueShape.SQUARE);
				fillDataofPrecipitation(PagerPosition.PagerPos);
				loadGraph(linechart_hour_precipitation, PagerPosition.PagerPos, Hour_Precipitation, "#fa6d6d", ValueShape.CIRCLE);

			}
		});
		return view;
	}

	/**
	 * Builds one chart: rebuilds Hour_Time for location current, pairs it point by point with
	 * myviewList in generateData, then wraps lines in chart data with untitled axes. myviewList
	 * needs at least as many entries as Hour_Time, or generateData throws
	 * IndexOutOfBoundsException.
	 */
	public void loadGraph(LineChartView chartID, int current, ArrayList<Integer> myviewList, String color, ValueShape shape) {

		Log.e("Clear", "Current .............." + current);
		// Hour_Time is shared by all four charts and every page; without the clear, each call
		// would append 13 more times.
		Hour_Time.clear();

		// If a time fails to parse, the exception is printed and Hour_Time keeps only the times
		// parsed before it, so the chart gets fewer points.
		try {
			Hour_Time.add(Integer.parseInt((WeatherData.hour0_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour1_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour2_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour3_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour4_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour5_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour6_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour7_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour8_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour9_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour10_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour11_Time.get(current))));
			Hour_Time.add(Integer.parseInt((WeatherData.hour12_Time.get(current))));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Sets the lines field that the next statement reads.
		generateData(Hour_Time, myviewList, color, shape);

		LineChartData data = new LineChartData(lines);
		data.setValueLabelBackgroundEnabled(false);

		Axis axisX = new Axis();
		// The Y axis is drawn without grid lines.
		Axis axisY = new Axis().setHasLines(false);

		// Empty names leave both axes without titles.
		axisX.setName("");
		axisY.setName("");
		axisX.setValues(null);
		axisY.setValues(null);
		data.setAxisXBottom(axisX);
		data.setAxisYLeft(axisY);

		chartID.setLineChartData(data);

	}

	/**
	 * Humidity strings are parsed as fractions and scaled to whole percentages, with the cast
	 * dropping any remainder: "0.5" gives 50. A value that fails to parse throws out of this
	 * method, since nothing here catches it.
	 */
	public void fillDataofHumidity(int current) {

		Hour_Humidity.clear();

		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour0_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour1_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour2_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour3_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour4_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour5_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour6_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour7_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour8_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour9_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour10_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour11_Humidity.get(current)) * 100));
		Hour_Humidity.add((int) (Float.parseFloat(WeatherData.hour12_Humidity.get(current)) * 100));

	}

	/**
	 * Each of the 13 hourly strings for location current goes through calcPrecipitation.
	 */
	public void fillDataofPrecipitation(int current) {
		Hour_Precipitation.clear();
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour0_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour1_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour2_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour3_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour4_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour5_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour6_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour7_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour8_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour9_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour10_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour11_Precipitation.get(current)));
		Hour_Precipitation.add(calcPrecipitation(WeatherData.hour12_Precipitation.get(current)));
	}

	/**
	 * Multiplies the parsed value by 1000, subtracts that from 100, and truncates. "0" gives 100,
	 * "0.02" gives 20 and then 80, and "0.2" gives 200 and then -100, so any input above 0.1 gives
	 * a negative result.
	 */
	private Integer calcPrecipitation(String value) {
		double min100 = Double.parseDouble(value) * 1000;
		int precipitation = (int) (100 - min100);
		return precipitation;
	}

	/**
	 * One Calendar instance is reused for all 13 labels; each label resets its time.
	 */
	Calendar cal;

	/**
	 * Writes the 13 hour labels and icons for location current into the h0..h12 and i0..i12
	 * fields. Those fields must already point at the page being built; instantiateItem looks them
	 * up just before calling this.
	 */
	public void setIconandName(int current) {

		cal = Calendar.getInstance();
		// Times are seconds since the epoch, so multiplying by 1000 gives milliseconds.
		// Calendar.HOUR is 0 to 11: 13:00 gives HOUR 1 and AM_PM PM, and noon gives 0. The AM/PM
		// text and weekday name come from CalenderGetWeekDay, separated by a newline.
		cal.setTimeInMillis(Long.parseLong((WeatherData.hour0_Time.get(current)) + "") * 1000);
		h0.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour1_Time.get(current)) + "") * 1000);
		h1.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour2_Time.get(current)) + "") * 1000);
		h2.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour3_Time.get(current)) + "") * 1000);
		h3.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour4_Time.get(current)) + "") * 1000);
		h4.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour5_Time.get(current)) + "") * 1000);
		h5.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour6_Time.get(current)) + "") * 1000);
		h6.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour7_Time.get(current)) + "") * 1000);
		h7.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour8_Time.get(current)) + "") * 1000);
		h8.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour9_Time.get(current)) + "") * 1000);
		h9.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour10_Time.get(current)) + "") * 1000);
		h10.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour11_Time.get(current)) + "") * 1000);
		h11.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		cal.setTimeInMillis(Long.parseLong((WeatherData.hour12_Time.get(current)) + "") * 1000);
		h12.setText(cal.get(Calendar.HOUR) + CalenderGetWeekDay.getAMPM(cal.get(Calendar.AM_PM)) + "\n" + CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		// GetIconID maps each hour's icon string to a drawable resource id.
		i0.setImageResource(GetIconID.getIcon(WeatherData.hour0_Icon.get(current)));
		i1.setImageResource(GetIconID.getIcon(WeatherData.hour1_Icon.get(current)));
		i2.setImageResource(GetIconID.getIcon(WeatherData.hour2_Icon.get(current)));
		i3.setImageResource(GetIconID.getIcon(WeatherData.hour3_Icon.get(current)));
		i4.setImageResource(GetIconID.getIcon(WeatherData.hour4_Icon.get(current)));
		i5.setImageResource(GetIconID.getIcon(WeatherData.hour5_Icon.get(current)));
		i6.setImageResource(GetIconID.getIcon(WeatherData.hour6_Icon.get(current)));
		i7.setImageResource(GetIconID.getIcon(WeatherData.hour7_Icon.get(current)));
		i8.setImageResource(GetIconID.getIcon(WeatherData.hour8_Icon.get(current)));
		i9.setImageResource(GetIconID.getIcon(WeatherData.hour9_Icon.get(current)));
		i10.setImageResource(GetIconID.getIcon(WeatherData.hour10_Icon.get(current)));
		i11.setImageResource(GetIconID.getIcon(WeatherData.hour11_Icon.get(current)));
		i12.setImageResource(GetIconID.getIcon(WeatherData.hour12_Icon.get(current)));
	}

	/**
	 * Wind strings are parsed as floats and truncated toward zero: "7.9" gives 7.
	 */
	public void fillDataofWind(int current) {

		Hour_Wind.clear();

		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour0_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour1_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour2_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour3_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour4_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour5_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour6_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour7_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour8_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour9_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour10_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour11_Wind.get(current)));
		Hour_Wind.add((int) Float.parseFloat(WeatherData.hour12_Wind.get(current)));

	}

	/**
	 * Each hourly temperature string goes through getTemp before it is stored.
	 */
	public void fillDataofTempreture(int current) {

		Hour_Temp.clear();

		Hour_Temp.add(getTemp(WeatherData.hour0_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour1_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour2_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour3_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour4_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour5_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour6_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour7_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour8_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour9_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour10_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour11_Temp.get(current)));
		Hour_Temp.add(getTemp(WeatherData.hour12_Temp.get(current)));

	}

	/**
	 * FtoC.FtoC must return a string holding a whole number; anything else makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	private int getTemp(String value) {
		return Integer.parseInt(FtoC.FtoC(value, false));
	}

	/**
	 * Rebuilds lines from scratch, pairing ax.get(j) as x with ay.get(j) as y. The loop runs over
	 * ax.size(), so ay must be at least that long.
	 */
	private void generateData(ArrayList<Integer> ax, ArrayList<Integer> ay, String color, ValueShape shape) {

		lines = new ArrayList<Line>();
		List<PointValue> values = new ArrayList<PointValue>();
		for (int j = 0; j < ax.size(); ++j) {
			PointValue pv = new PointValue(ax.get(j), ay.get(j));
			values.add(pv);
			// A new Line is added on every pass, so lines ends with one Line per time point rather
			// than a single Line.
			Line line = new Line(values);
			// The line and its fill use a nearly transparent grey, while the points take the
			// caller's color and shape.
			line.setColor(Color.parseColor("#11efefef"));
			line.setShape(shape);
			line.setFilled(false);
			line.setCubic(false);
			line.setHasLabels(true);
			line.setHasLines(true);
			// Overrides the setFilled(false) above, so the area under the line is filled, at
			// transparency 5.
			line.setFilled(true);
			line.setAreaTransparency(5);
			line.setHasPoints(true);
			line.setPointRadius(4);
			line.setPointColor(Color.parseColor(color));
			lines.add(line);
		}
	}

	/**
	 * Inner adapter that inflates one page per location. While building a page it writes the outer
	 * fragment's shared view fields and data lists.
	 */
	public class CustomPagerAdapter extends PagerAdapter {
		Context mContext;
		LayoutInflater mLayoutInflater;

		public CustomPagerAdapter(Context context) {
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Returns the page count taken from the file count in the constructor.
			return pagerSize;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated page view itself, so the key and the view are
			// the same object; the cast expects the page root to be a RelativeLayout.
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// The view is not attached during inflation; addView below attaches it, and the view
			// needs the container's layout params here.
			itemView = mLayoutInflater.inflate(R.layout.graph_pager, container, false);
			// The boxed position tag is what onPageSelected finds the page by with
			// findViewWithTag.
			itemView.setTag(position);
			linechartview_temp = (LineChartView) itemView.findViewById(R.id.linechart_hour_temp);
			linechartview_wind = (LineChartView) itemView.findViewById(R.id.linechart_hour_wind);
			linechartview_humidity = (LineChartView) itemView.findViewById(R.id.linechart_hour_humidity);
			linechart_hour_precipitation = (LineChartView) itemView.findViewById(R.id.linechart_hour_precipitation);
			indicator = (TextView) itemView.findViewById(R.id.indicator);
			topBar = (LinearLayout) itemView.findViewById(R.id.topBar);
			// Heading text includes the unit letter from Weather_detail.SCF.
			indicator.setText("Tempreture (°" + Weather_detail.SCF + ")");
			// Each chart and the top bar are sized to HeightWidth.width times two.
			linechartview_temp.getLayoutParams().width = HeightWidth.width * 2;
			linechartview_wind.getLayoutParams().width = HeightWidth.width * 2;
			linechartview_humidity.getLayoutParams().width = HeightWidth.width * 2;
			linechart_hour_precipitation.getLayoutParams().width = HeightWidth.width * 2;
			topBar.getLayoutParams().width = HeightWidth.width * 2;
			// These lookups must come before setIconandName, which writes to these fields.
			h0 = (TextView) itemView.findViewById(R.id.h0);
			h1 = (TextView) itemView.findViewById(R.id.h1);
			h2 = (TextView) itemView.findViewById(R.id.h2);
			h3 = (TextView) itemView.findViewById(R.id.h3);
			h4 = (TextView) itemView.findViewById(R.id.h4);
			h5 = (TextView) itemView.findViewById(R.id.h5);
			h6 = (TextView) itemView.findViewById(R.id.h6);
			h7 = (TextView) itemView.findViewById(R.id.h7);
			h8 = (TextView) itemView.findViewById(R.id.h8);
			h9 = (TextView) itemView.findViewById(R.id.h9);
			h10 = (TextView) itemView.findViewById(R.id.h10);
			h11 = (TextView) itemView.findViewById(R.id.h11);
			h12 = (TextView) itemView.findViewById(R.id.h12);

			i0 = (ImageView) itemView.findViewById(R.id.i0);
			i1 = (ImageView) itemView.findViewById(R.id.i1);
			i2 = (ImageView) itemView.findViewById(R.id.i2);
			i3 = (ImageView) itemView.findViewById(R.id.i3);
			i4 = (ImageView) itemView.findViewById(R.id.i4);
			i5 = (ImageView) itemView.findViewById(R.id.i5);
			i6 = (ImageView) itemView.findViewById(R.id.i6);
			i7 = (ImageView) itemView.findViewById(R.id.i7);
			i8 = (ImageView) itemView.findViewById(R.id.i8);
			i9 = (ImageView) itemView.findViewById(R.id.i9);
			i10 = (ImageView) itemView.findViewById(R.id.i10);
			i11 = (ImageView) itemView.findViewById(R.id.i11);
			i12 = (ImageView) itemView.findViewById(R.id.i12);
			// The page is filled from its own position, so every page holds its own city's data.
			setIconandName(position);
			fillDataofTempreture(position);
			loadGraph(linechartview_temp, position, Hour_Temp, "#f4e563", ValueShape.CIRCLE);
			fillDataofWind(position);
			loadGraph(linechartview_wind, position, Hour_Wind, "#62d7f4", ValueShape.DIAMOND);
			fillDataofHumidity(position);
			loadGraph(linechartview_humidity, position, Hour_Humidity, "#df91f5", ValueShape.SQUARE);
			fillDataofPrecipitation(position);
			loadGraph(linechart_hour_precipitation, position, Hour_Precipitation, "#fa6d6d", ValueShape.CIRCLE);
			Log.e("", "Hour Precipitation : " + Hour_Precipitation);
			// The page must be added to the container by hand, because the inflate call above did
			// not attach it.
			container.addView(itemView);

			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view the pager no longer keeps; the object is the view returned by
			// instantiateItem.
			container.removeView((RelativeLayout) object);
		}
	}
}
