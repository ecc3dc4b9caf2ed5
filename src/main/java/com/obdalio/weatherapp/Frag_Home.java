/*
 * Shows one swipeable page per saved location, each filled from the parallel static lists in
 * WeatherData at the page's index. onCreateView builds a ViewPager with the inner adapter and
 * restores the page from the static PagerPosition.PagerPos. On each page change it writes that
 * shared index back, sets the activity title, and picks the host screen's background from the
 * page's icon string. The adapter's instantiateItem inflates a page, formats its Unix-second
 * timestamps, fills six forecast rows through setForecastWeatherIcon, and hides the fields
 * switched off in SharedPreferences. Tapping the forecast strip opens Daily_Full_Pager for the
 * stored index.
 */
package com.obdalio.weatherapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import extras.PagerPosition;
import extras.Setting_Data;

import java.text.DecimalFormat;
import java.util.Calendar;

import weather.data.WeatherData;

public class Frag_Home extends Fragment {

	/**
	 * Leaves sp and pagerSize unset, so the pager has no pages; onCreateView takes the context
	 * from the host activity.
	 */
	public Frag_Home() {
	}

	/**
	 * The page count is read once here and never refreshed. Every WeatherData list that
	 * instantiateItem reads with get(position) therefore needs an entry for each index below
	 * pagerSize.
	 */
	public Frag_Home(Context c) {
		this.context = c;

		pagerSize = GetAllFilesDetails.getNoOfFiles(context);
		showHide = new int[pagerSize];

		// With the no-arg constructor sp stays null. In that case pagerSize is 0, so the pager
		// never calls instantiateItem, which is the only reader of sp.
		sp = context.getSharedPreferences(Weather_detail.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
	}

	Context context;
	SharedPreferences sp;

	CustomPagerAdapter mCustomPagerAdapter;
	ViewPager mViewPager;
	/**
	 * Pads to two digits, so 7 becomes "07" and 12 stays "12". It is used only for the last-update
	 * line.
	 */
	DecimalFormat df = new DecimalFormat("00");
	int pagerSize;

	int showHide[];

	RelativeLayout mainBG1;

	/**
	 * Each instantiateItem call overwrites this field, so it holds only the most recently built
	 * page.
	 */
	View itemView;
	/**
	 * Shared by instantiateItem and setForecastWeatherIcon. Each caller assigns a fresh instance
	 * before reading it, so no value carries over between uses.
	 */
	Calendar cal;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		// Inflated with no parent. The ViewPager inside gets its pages from the adapter, not from
		// this layout.
		final View view = inflater.inflate(R.layout.frag_hme, null);
		// Replaces any context from the constructor with the host activity, because the
		// page-change listener casts it to Activity.
		context = getActivity();

		mCustomPagerAdapter = new CustomPagerAdapter(context);

		// Looked up in the activity's layout rather than the fragment's, so the background change
		// applies behind the whole screen.
		mainBG1 = (RelativeLayout) getActivity().findViewById(R.id.mainBG);
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mViewPager.setAdapter(mCustomPagerAdapter);
		mViewPager.setCurrentItem(PagerPosition.PagerPos);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Log.e("Page", "" + position);
				// Storing the index in the shared static lets the forecast click handler and the
				// next onCreateView use the page chosen here.
				PagerPosition.PagerPos = position;

				((Activity) context).setTitle(WeatherData.CITY
						.get(PagerPosition.PagerPos));

				// Matches the icon string exactly. For example "partly-cloudy-day" selects
				// partly_cloudy_day, and any string not listed falls through to the cloudy
				// background below.
				if (WeatherData.ICON.get(PagerPosition.PagerPos).equals(
						"cloudy")) {
					mainBG1.setBackgroundResource(R.drawable.cloudy);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos)
						.equals("clear-day")) {
					mainBG1.setBackgroundResource(R.drawable.clear_day);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos)
						.equals("clear-night")) {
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
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos)
						.equals("partly-cloudy-day")) {
					mainBG1.setBackgroundResource(R.drawable.partly_cloudy_day);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos)
						.equals("partly-cloudy-night")) {
					mainBG1.setBackgroundResource(R.drawable.partly_cloudy_night);
				} else if (WeatherData.ICON.get(PagerPosition.PagerPos)
						.equals("thunderstorm")) {
					mainBG1.setBackgroundResource(R.drawable.thunderstorm);
				} else {
					mainBG1.setBackgroundResource(R.drawable.cloudy);
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});
		return view;
	}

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
			// Zero when the no-arg constructor was used, which leaves the pager empty.
			return pagerSize;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated page root as its key, so a page matches only
			// its own view. The cast assumes home_pager's root is a RelativeLayout.
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// Inflated without attaching, because the view is added to the container by hand at
			// the end of this method.
			itemView = mLayoutInflater.inflate(R.layout.home_pager, container,
					false);
			final TextView date = (TextView) itemView.findViewById(R.id.date);
			final TextView temp = (TextView) itemView
					.findViewById(R.id.txt_temp);
			final TextView current_icon = (TextView) itemView
					.findViewById(R.id.current_icon);
			final TextView current_feel = (TextView) itemView
					.findViewById(R.id.current_feel);
			final TextView last_update = (TextView) itemView
					.findViewById(R.id.lat_update);
			final TextView minmaxTemp = (TextView) itemView
					.findViewById(R.id.minmaxTemp);
			final LinearLayout forecast = (LinearLayout) itemView
					.findViewById(R.id.forecast);
			final TextView Wind = (TextView) itemView.findViewById(R.id.Wind);
			final TextView Humidity = (TextView) itemView
					.findViewById(R.id.Humidity);
			final TextView Precipitation = (TextView) itemView
					.findViewById(R.id.Precipitation);
			final TextView DewPoint = (TextView) itemView
					.findViewById(R.id.DewPoint);
			final TextView Pressure = (TextView) itemView
					.findViewById(R.id.Pressure);
			final TextView Visibility = (TextView) itemView
					.findViewById(R.id.vis);

			final ImageView day1_icon = (ImageView) itemView
					.findViewById(R.id.day1);
			final TextView day1_day = (TextView) itemView
					.findViewById(R.id.time1);
			final TextView day1_temp_min_max = (TextView) itemView
					.findViewById(R.id.minmax1);

			final ImageView day2_icon = (ImageView) itemView
					.findViewById(R.id.day2);
			final TextView day2_day = (TextView) itemView
					.findViewById(R.id.time2);
			final TextView day2_temp_min_max = (TextView) itemView
					.findViewById(R.id.minmax2);

			final ImageView day3_icon = (ImageView) itemView
					.findViewById(R.id.day3);
			final TextView day3_day = (TextView) itemView
					.findViewById(R.id.time3);
			final TextView day3_temp_min_max = (TextView) itemView
					.findViewById(R.id.minmax3);

			final ImageView day4_icon = (ImageView) itemView
					.findViewById(R.id.day4);
			final TextView day4_day = (TextView) itemView
					.findViewById(R.id.time4);
			final TextView day4_temp_min_max = (TextView) itemView
					.findViewById(R.id.minmax4);

			final ImageView day5_icon = (ImageView) itemView
					.findViewById(R.id.day5);
			final TextView day5_day = (TextView) itemView
					.findViewById(R.id.time5);
			final TextView day5_temp_min_max = (TextView) itemView
					.findViewById(R.id.minmax5);

			final ImageView day6_icon = (ImageView) itemView
					.findViewById(R.id.day6);
			final TextView day6_day = (TextView) itemView
					.findViewById(R.id.time6);
			final TextView day6_temp_min_max = (TextView) itemView
					.findViewById(R.id.minmax6);

			final TextView today_summery_marquee = (TextView) itemView
					.findViewById(R.id.todaySummery);

			// TIME holds Unix seconds as a decimal string, and multiplying by 1000 gives the
			// milliseconds Calendar expects. For example "1500000000" becomes 1500000000000.
			String time = WeatherData.TIME.get(position);

			long timestamp = Long.parseLong(time) * 1000;
			cal = Calendar.getInstance();
			cal.setTimeInMillis(timestamp);

				// Calendar months are zero-based, hence the +1. Day and month are not padded here,
				// unlike the last-update line.
				date.setText(cal.get(Calendar.DATE) + "-"
						+ (cal.get(Calendar.MONTH) + 1) + "-"
						+ cal.get(Calendar.YEAR));

				temp.setText(FtoC.FtoC(WeatherData.TEMP.get(position),
						Setting_Data.ISShowUnit));
				current_icon.setText(WeatherData.ICON.get(position));

				current_feel.setText("Feels like: "
						+ FtoC.FtoC(WeatherData.FEEL_TEMP.get(position),Setting_Data.ISShowUnit));

				// A new Calendar is needed for the last-update time, which comes from C_Current
				// rather than TIME.
				cal = Calendar.getInstance();
				cal.setTimeInMillis(Long.parseLong(WeatherData.C_Current
						.get(position)) * 1000);

				String am_pm = cal.get(Calendar.AM_PM) == Calendar.PM ? "PM"
						: "AM";
				// Calendar.HOUR runs 0 to 11, so 0 is shown as "12". For example 00:05 gives
				// "12:05 AM" and 13:07 gives "01:07 PM".
				String hour = cal.get(Calendar.HOUR) == 0 ? "12" : df.format(cal
						.get(Calendar.HOUR));
				last_update.setText("Last Update : " + df.format(cal.get(Calendar.DATE))
						+ "/" + df.format(cal.get(Calendar.MONTH) + 1) + ", "
						+ hour + ":" + df.format(cal.get(Calendar.MINUTE))
						+ " " + am_pm);

			// When ISHighLow is off the text is cleared rather than hidden, so the view keeps its
			// place in the layout.
			if(Setting_Data.ISHighLow){
				minmaxTemp.setText(""+FtoC.FtoC(WeatherData.C_MAX_TEMP.get(position),Setting_Data.ISShowUnit)+" / "+FtoC.FtoC(WeatherData.C_MIN_TEMP.get(position),Setting_Data.ISShowUnit));

			}else{
				minmaxTemp.setText("");
			}

			today_summery_marquee.setText("Today Summary : "
					+ WeatherData.C_TodaySummery.get(position));

				Wind.setText("Wind: " + WeatherData.C_WIND.get(position) + " km/h");

				// The value is scaled by 1000, subtracted from 100 and truncated. For example
				// "0.02" gives 20, then 80, shown as "80 %".
				double prec = Double.parseDouble(WeatherData.C_Precipitaion
						.get(position)) * 1000;

				int per_prec = (int) (100 - prec);

				Precipitation.setText("Precipitation: " + per_prec + " %");

				// Humidity arrives as a fraction, e.g. "0.65" becomes 65, rounded to the nearest
				// whole percent.
				double h = Double.parseDouble(WeatherData.C_HUMIDITY
						.get(position)) * 100;

				int per_Humidity = (int) Math.round(h);

				Humidity.setText("Humidity : " + per_Humidity + " %");

				DewPoint.setText("Dew Point: "
						+ WeatherData.C_DEW_Point.get(position) );

				 Visibility.setText("Visibility: "
							+ WeatherData.C_Visib.get(position));

				 Pressure.setText("Pressure :" + WeatherData.C_Pressure
							.get(position));

				Log.e("Weather ICON",""+WeatherData.day1_Icon);

				// Each of the six forecast rows reads its own day-N lists at the same page index.
				setForecastWeatherIcon(WeatherData.day1_Icon.get(position),
						day1_icon, WeatherData.day1_day.get(position), day1_day,
						WeatherData.day1_Temp_MIN.get(position),
						WeatherData.day1_Temp_Max.get(position), day1_temp_min_max);

				setForecastWeatherIcon(WeatherData.day2_Icon.get(position),
						day2_icon, WeatherData.day2_day.get(position), day2_day,
						WeatherData.day2_Temp_MIN.get(position),
						WeatherData.day2_Temp_Max.get(position), day2_temp_min_max);

				setForecastWeatherIcon(WeatherData.day3_Icon.get(position),
						day3_icon, WeatherData.day3_day.get(position), day3_day,
						WeatherData.day3_Temp_MIN.get(position),
						WeatherData.day3_Temp_Max.get(position), day3_temp_min_max);

				setForecastWeatherIcon(WeatherData.day4_Icon.get(position),
						day4_icon, WeatherData.day4_day.get(position), day4_day,
						WeatherData.day4_Temp_MIN.get(position),
						WeatherData.day4_Temp_Max.get(position), day4_temp_min_max);

				setForecastWeatherIcon(WeatherData.day5_Icon.get(position),
						day5_icon, WeatherData.day5_day.get(position), day5_day,
						WeatherData.day5_Temp_MIN.get(position),
						WeatherData.day5_Temp_Max.get(position), day5_temp_min_max);

				setForecastWeatherIcon(WeatherData.day6_Icon.get(position),
						day6_icon, WeatherData.day6_day.get(position), day6_day,
						WeatherData.day6_Temp_MIN.get(position),
						WeatherData.day6_Temp_Max.get(position), day6_temp_min_max);

				// Hide the fields switched off in the saved preferences
				if (!sp.getBoolean("isTime", true)) {
					// Each key defaults to true, so a missing preference keeps its field shown.
					// INVISIBLE keeps the field's space, so the other fields do not shift.
					date.setVisibility(View.INVISIBLE);
				}

				if (!sp.getBoolean("isFeel", true)) {
					current_feel.setVisibility(View.INVISIBLE);
				}

				if (!sp.getBoolean("isLastUpdate", true)) {
					last_update.setVisibility(View.INVISIBLE);
				}

				if (!sp.getBoolean("isWindSpeed", true)) {
					Wind.setVisibility(View.INVISIBLE);
				}

				if (!sp.getBoolean("isHumidity", true)) {
					Humidity.setVisibility(View.INVISIBLE);
				}
				if (!sp.getBoolean("isPrec", true)) {
					Precipitation.setVisibility(View.INVISIBLE);
				}
				if (!sp.getBoolean("isDewPoint", true)) {
					DewPoint.setVisibility(View.INVISIBLE);
				}

				if (!sp.getBoolean("isPressure", true)) {
					Pressure.setVisibility(View.INVISIBLE);
				}
				if (!sp.getBoolean("isVisible", true)) {
					Visibility.setVisibility(View.INVISIBLE);
				}

				// The handler reads PagerPos when the click happens, not the captured position. It
				// relies on onPageSelected having stored the visible page, and it starts the
				// activity through the fragment, so the fragment must be attached.
				forecast.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						   Intent i = new Intent(context, Daily_Full_Pager.class);
						   i.putExtra("ID", PagerPosition.PagerPos);
					       startActivity(i);
					}
				});

			// The page must be added to the container before it is returned, because it was
			// inflated without attaching.
			container.addView(itemView);
			return itemView;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			   // Removes the same view instance that instantiateItem returned as this page's key.
			   container.removeView((RelativeLayout) object);

		}

	}

	/**
	 * Sets one forecast row: an icon chosen by string tests in a fixed order, the weekday from a
	 * Unix-second timestamp, and an optional low/high pair. A string that matches no branch, such
	 * as "fog" or "wind", leaves the ImageView with whatever image the layout gave it.
	 */
	public void setForecastWeatherIcon(String icon, ImageView icon_view,
			String timestamp, TextView day_view, String min, String max,
			TextView temp_min_max) {

		// Most tests are substring checks, so the order matters. The two exact partly-cloudy
		// checks run before the general "cloudy" check, which would also match them.
		if (icon.contains("clear-day")) {
			icon_view.setImageResource(R.drawable.icon_clear_day);
		} else if (icon.contains("clear-night")) {
			icon_view.setImageResource(R.drawable.icon_clear_night);
		} else if (icon.contains("rain")) {
			icon_view.setImageResource(R.drawable.icon_rain);
		} else if (icon.contains("snow")) {
			icon_view.setImageResource(R.drawable.icon_snow);
		} else if (icon.equals("partly-cloudy-day")) {
			icon_view.setImageResource(R.drawable.icon_partly_cloud_day);
		} else if (icon.equals("partly-cloudy-night")) {
			icon_view.setImageResource(R.drawable.icon_partly_cloudy_night);
		} else if (icon.contains("thunderstorm")) {
			icon_view.setImageResource(R.drawable.icon_thunderstorm);
		} else if (icon.contains("cloudy")) {
			icon_view.setImageResource(R.drawable.icon_cloudy);
		}

		cal = Calendar.getInstance();

		cal.setTimeInMillis(Long.parseLong(timestamp) * 1000);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and that number is passed straight
		// to CalenderGetWeekDay.day.
		day_view.setText(CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)));

		if (Setting_Data.ISHighLow) {
			// Puts the low on the first line after a down arrow and the high on the second after
			// an up arrow, both converted by FtoC with the ISShowUnit flag.
			temp_min_max.setText("\u2193"+FtoC.FtoC(min,Setting_Data.ISShowUnit) + "\n\u2191"
					+ FtoC.FtoC(max,Setting_Data.ISShowUnit));
		} else {
			temp_min_max.setText("");
		}

	}

}
