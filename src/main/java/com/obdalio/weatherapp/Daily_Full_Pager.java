/*
 * Full-screen activity showing a ViewPager of daily forecast pages for one city, whose index comes
 * from the intent extra "ID". The adapter inflates each page in instantiateItem, points the shared
 * TextView and background fields at that page, and then immediately calls setID, which fills them
 * from the static WeatherData lists chosen by page position. setWall and setWallpapgerImage set
 * the page background from that day's icon string. Because the view fields are shared, setID is
 * correct only when it runs right after they are rebound; a later page creation repoints them.
 */
package com.obdalio.weatherapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import extras.CalenderGetWeekDay;
import extras.FtoC;
import extras.Setting_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import weather.data.WeatherData;

public class Daily_Full_Pager extends ActionBarActivity {
    /**
     * Returned by getCount. It is set to 6 in onCreate to match the switch cases 0 to 5 in setID
     * and setWall; positions above 5 match no case.
     */
    int pagerSize = 0;
    /**
     * Holds the page inflated most recently, not the page on screen.
     */
    View itemView;
    CustomPagerAdapter mCustomPagerAdapter;
    RelativeLayout mainBG1;
    ViewPager mViewPager;
    /**
     * Index into every WeatherData list, taken from the intent extra "ID" (getInt gives 0 when the
     * key is absent).
     */
    int CityPagerId = 0;
    int PosforDisplay = 0;
    /**
     * Rebound to the newest page in instantiateItem; setID writes through these fields, so they
     * must refer to the page being built.
     */
    TextView tvDay, tvSummery, tvTempHighLow, tvHumidity, tvWindSpeed, tvSunRise, tvSunSet, tvDuration;
    /**
     * Pads to two digits, e.g. 7 formats as "07", for clock times and the day of month.
     */
    DecimalFormat df = new DecimalFormat("00");
    /**
     * Reassigned three times per setID case, so after the switch it holds the sunset time, and the
     * date shown in tvDay comes from that timestamp.
     */
    Calendar cal;
    /**
     * Sunrise hour and minute (R) and sunset hour and minute (S), used for the labels and the
     * day-length arithmetic.
     */
    int hourS, minS, hourR, minR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.daily_full_pager);
        // The extras bundle must be present, because getExtras() is dereferenced directly.
        CityPagerId = getIntent().getExtras().getInt("ID");
        // Assigned before setAdapter, because the pager asks getCount for the page count as soon
        // as the adapter is attached.
        pagerSize = 6;
        getSupportActionBar().setTitle(WeatherData.CITY.get(CityPagerId));
        mCustomPagerAdapter = new CustomPagerAdapter(this);

        mViewPager = (ViewPager) findViewById(R.id.pager1);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // Each page is filled with its own day in instantiateItem. The view fields then point at
        // the page built last, which may be a neighbour, so selecting a page fills nothing.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Precondition: the view fields must already be bound to the page for position ViewPagerID.
     * The background is set first, and then each case reads the dayN lists at index CityID, where
     * N is the position plus 1.
     */
    protected void setID(int CityID, int ViewPagerID) {
        setWall(CityID, ViewPagerID);

        switch (ViewPagerID) {
            case 0:
                cal = Calendar.getInstance();
                // The stored timestamps are seconds and are multiplied by 1000 for milliseconds; a
                // non-numeric string makes Long.parseLong throw NumberFormatException.
                cal.setTimeInMillis(Long.parseLong(WeatherData.day1_day.get(CityID)) * 1000);
                tvSummery.setText(WeatherData.day1_Summery.get(CityID));
                // Both temperatures pass through FtoC together with the Setting_Data.ISShowUnit
                // flag, and a tab character separates High from Low.
                tvTempHighLow.setText("High: " + FtoC.FtoC(WeatherData.day1_Temp_Max.get(CityID), Setting_Data.ISShowUnit) + "	Low: " + FtoC.FtoC(WeatherData.day1_Temp_MIN.get(CityID), Setting_Data.ISShowUnit));
                // The fraction is scaled and rounded, e.g. 0.83 shows as 83 %.
                tvHumidity.setText("Humidity: " + Math.round(Double.parseDouble(WeatherData.day1_Humidity.get(CityID))*100) + " %");
                tvWindSpeed.setText("Wind Speed: " + WeatherData.day1_WindSpeed.get(CityID));

                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day1_SunRise.get(CityID))*1000);
                // HOUR is the 12-hour field (0 to 11) in the device's default time zone, and the
                // "AM" suffix is fixed text.
                hourR = cal.get(Calendar.HOUR);
                minR = cal.get(Calendar.MINUTE);
                tvSunRise.setText("Sunrise: "+df.format(hourR)+":"+df.format(minR)+" AM");
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day1_SunSet.get(CityID))*1000);
                hourS = cal.get(Calendar.HOUR);
                minS = cal.get(Calendar.MINUTE);
                tvSunSet.setText("Sunset: "+df.format(hourS)+":"+df.format(minS)+" PM");
                // The sunset hour is read again as HOUR_OF_DAY (0 to 23) so the subtraction below
                // spans the whole day, while the label above still shows the 12-hour value.
                hourS = cal.get(Calendar.HOUR_OF_DAY);
                // Subtracts with a borrow. For example, sunrise 6:45 and sunset 19:20 give 19-6-1
                // = 12 hours and (20-45+60)%60 = 35 min, i.e. "12hours, 35min". Adding 60 before
                // the modulo keeps the minutes from going negative.
                tvDuration.setText("Duration of the Day: "+(hourS-hourR-(minS<minR?1:0))+"hours, "+((minS-minR+60)%60)+"min");


                break;
            // Cases 1 to 5 repeat the steps of case 0 on the day2 to day6 lists, so a change to
            // one case has to be copied to all six.
            case 1:
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day2_day.get(CityID)) * 1000);
                tvSummery.setText(WeatherData.day2_Summery.get(CityID));
                tvTempHighLow.setText("High: " + FtoC.FtoC(WeatherData.day2_Temp_Max.get(CityID), Setting_Data.ISShowUnit) + "	Low: " + FtoC.FtoC(WeatherData.day2_Temp_MIN.get(CityID), Setting_Data.ISShowUnit));
                tvHumidity.setText("Humidity: " + Math.round(Double.parseDouble(WeatherData.day2_Humidity.get(CityID))*100) + " %");
                tvWindSpeed.setText("Wind Speed: " + WeatherData.day2_WindSpeed.get(CityID));
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day2_SunRise.get(CityID)) *1000);
                hourR = cal.get(Calendar.HOUR);
                minR = cal.get(Calendar.MINUTE);
                tvSunRise.setText("Sunrise: "+df.format(hourR)+":"+df.format(minR)+" AM");
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day2_SunSet.get(CityID)) *1000);
                hourS = cal.get(Calendar.HOUR);
                minS = cal.get(Calendar.MINUTE);
                tvSunSet.setText("Sunset: "+df.format(hourS)+":"+df.format(minS)+" PM");
                hourS = cal.get(Calendar.HOUR_OF_DAY);
                tvDuration.setText("Duration of the Day: "+(hourS-hourR-(minS<minR?1:0))+"hours, "+((minS-minR+60)%60)+"min");
                break;
            // Third page, third day's lists.
            case 2:
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day3_day.get(CityID)) * 1000);
                tvSummery.setText(WeatherData.day3_Summery.get(CityID));
                tvTempHighLow.setText("High: " + FtoC.FtoC(WeatherData.day3_Temp_Max.get(CityID), Setting_Data.ISShowUnit) + "	Low: " + FtoC.FtoC(WeatherData.day3_Temp_MIN.get(CityID), Setting_Data.ISShowUnit));
                tvHumidity.setText("Humidity: " + Math.round(Double.parseDouble(WeatherData.day3_Humidity.get(CityID))*100) + " %");
                tvWindSpeed.setText("Wind Speed: " + WeatherData.day3_WindSpeed.get(CityID));

                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day3_SunRise.get(CityID))*1000);
                hourR = cal.get(Calendar.HOUR);
                minR = cal.get(Calendar.MINUTE);
                tvSunRise.setText("Sunrise: "+df.format(hourR)+":"+df.format(minR)+" AM");
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day3_SunSet.get(CityID))*1000);
                hourS = cal.get(Calendar.HOUR);
                minS = cal.get(Calendar.MINUTE);
                tvSunSet.setText("Sunset: "+df.format(hourS)+":"+df.format(minS)+" PM");
                hourS = cal.get(Calendar.HOUR_OF_DAY);
                tvDuration.setText("Duration of the Day: "+(hourS-hourR-(minS<minR?1:0))+"hours, "+((minS-minR+60)%60)+"min");
                break;
            // Fourth page, fourth day's lists.
            case 3:
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day4_day.get(CityID)) * 1000);
                tvSummery.setText(WeatherData.day4_Summery.get(CityID));
                tvTempHighLow.setText("High: " + FtoC.FtoC(WeatherData.day4_Temp_Max.get(CityID), Setting_Data.ISShowUnit) + "	Low: " + FtoC.FtoC(WeatherData.day4_Temp_MIN.get(CityID), Setting_Data.ISShowUnit));
                tvHumidity.setText("Humidity: " + Math.round(Double.parseDouble(WeatherData.day4_Humidity.get(CityID))*100) + " %");
                tvWindSpeed.setText("Wind Speed: " + WeatherData.day4_WindSpeed.get(CityID));

                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day4_SunRise.get(CityID))*1000);
                hourR = cal.get(Calendar.HOUR);
                minR = cal.get(Calendar.MINUTE);
                tvSunRise.setText("Sunrise: "+df.format(hourR)+":"+df.format(minR)+" AM");
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day4_SunSet.get(CityID))*1000);
                hourS = cal.get(Calendar.HOUR);
                minS = cal.get(Calendar.MINUTE);
                tvSunSet.setText("Sunset: "+df.format(hourS)+":"+df.format(minS)+" PM");
                hourS = cal.get(Calendar.HOUR_OF_DAY);
                tvDuration.setText("Duration of the Day: "+(hourS-hourR-(minS<minR?1:0))+"hours, "+((minS-minR+60)%60)+"min");
                break;

            // Fifth page, fifth day's lists.
            case 4:
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day5_day.get(CityID)) * 1000);
                tvSummery.setText(WeatherData.day5_Summery.get(CityID));
                tvTempHighLow.setText("High: " + FtoC.FtoC(WeatherData.day5_Temp_Max.get(CityID), Setting_Data.ISShowUnit) + "	Low: " + FtoC.FtoC(WeatherData.day5_Temp_MIN.get(CityID), Setting_Data.ISShowUnit));
                tvHumidity.setText("Humidity: " + Math.round(Double.parseDouble(WeatherData.day5_Humidity.get(CityID))*100) + " %");
                tvWindSpeed.setText("Wind Speed: " + WeatherData.day5_WindSpeed.get(CityID));

                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day5_SunRise.get(CityID))*1000);
                hourR = cal.get(Calendar.HOUR);
                minR = cal.get(Calendar.MINUTE);
                tvSunRise.setText("Sunrise: "+df.format(hourR)+":"+df.format(minR)+" AM");
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day5_SunSet.get(CityID))*1000);
                hourS = cal.get(Calendar.HOUR);
                minS = cal.get(Calendar.MINUTE);
                tvSunSet.setText("Sunset: "+df.format(hourS)+":"+df.format(minS)+" PM");
                hourS = cal.get(Calendar.HOUR_OF_DAY);
                tvDuration.setText("Duration of the Day: "+(hourS-hourR-(minS<minR?1:0))+"hours, "+((minS-minR+60)%60)+"min");
                break;
            // Sixth and last page, sixth day's lists; this is the highest position that pagerSize
            // allows.
            case 5:
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day6_day.get(CityID)) * 1000);
                tvSummery.setText(WeatherData.day6_Summery.get(CityID));
                tvTempHighLow.setText("High: " + FtoC.FtoC(WeatherData.day6_Temp_Max.get(CityID), Setting_Data.ISShowUnit) + "	Low: " + FtoC.FtoC(WeatherData.day6_Temp_MIN.get(CityID), Setting_Data.ISShowUnit));
                tvHumidity.setText("Humidity: " + Math.round(Double.parseDouble(WeatherData.day6_Humidity.get(CityID))*100) + " %");
                tvWindSpeed.setText("Wind Speed: " + WeatherData.day6_WindSpeed.get(CityID));
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day6_SunRise.get(CityID))*1000);
                hourR = cal.get(Calendar.HOUR);
                minR = cal.get(Calendar.MINUTE);
                tvSunRise.setText("Sunrise: "+df.format(hourR)+":"+df.format(minR)+" AM");
                cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(WeatherData.day6_SunSet.get(CityID))*1000);
                hourS = cal.get(Calendar.HOUR);
                minS = cal.get(Calendar.MINUTE);
                tvSunSet.setText("Sunset: "+df.format(hourS)+":"+df.format(minS)+" PM");
                hourS = cal.get(Calendar.HOUR_OF_DAY);
                tvDuration.setText("Duration of the Day: "+(hourS-hourR-(minS<minR?1:0))+"hours, "+((minS-minR+60)%60)+"min");
                break;
        }
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 and MONTH is zero-based; both are passed
        // unchanged to CalenderGetWeekDay, and the day of month is padded by df.
        tvDay.setText(CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK)).toUpperCase() + ", " + CalenderGetWeekDay.month(cal.get(Calendar.MONTH)) + " " + df.format(cal.get(Calendar.DAY_OF_MONTH)));

    }

    /**
     * Maps the page position to that day's icon list, using the same 0 to 5 mapping as setID.
     */
    private void setWall(int CityID, int ViewpagerID) {
        switch (ViewpagerID) {
            case 0:
                setWallpapgerImage(WeatherData.day1_Icon, CityID);
                break;
            case 1:
                setWallpapgerImage(WeatherData.day2_Icon, CityID);
                break;
            case 2:
                setWallpapgerImage(WeatherData.day3_Icon, CityID);
                break;
            case 3:
                setWallpapgerImage(WeatherData.day4_Icon, CityID);
                break;
            case 4:
                setWallpapgerImage(WeatherData.day5_Icon, CityID);
                break;
            case 5:
                setWallpapgerImage(WeatherData.day6_Icon, CityID);
                break;
        }
    }

    /**
     * Compares the icon string at the city index with fixed names and sets the matching drawable
     * on mainBG1, which must belong to the page being filled.
     */
    private void setWallpapgerImage(ArrayList<String> day_Icon, int index) {
        if (day_Icon.get(index).equals("cloudy")) {
            mainBG1.setBackgroundResource(R.drawable.cloudy);
        } else if (day_Icon.get(index).equals("clear-day")) {
            mainBG1.setBackgroundResource(R.drawable.clear_day);
        } else if (day_Icon.get(index).equals("clear-night")) {
            mainBG1.setBackgroundResource(R.drawable.clear_night);
        } else if (day_Icon.get(index).equals("rain")) {
            mainBG1.setBackgroundResource(R.drawable.rain);
        } else if (day_Icon.get(index).equals("snow")) {
            mainBG1.setBackgroundResource(R.drawable.snow);
        } else if (day_Icon.get(index).equals("sleet")) {
            mainBG1.setBackgroundResource(R.drawable.sleet);
        } else if (day_Icon.get(index).equals("wind")) {
            mainBG1.setBackgroundResource(R.drawable.wind);
        } else if (day_Icon.get(index).equals("fog")) {
            mainBG1.setBackgroundResource(R.drawable.fog);
        } else if (day_Icon.get(index).equals("partly-cloudy-day")) {
            mainBG1.setBackgroundResource(R.drawable.partly_cloudy_day);
        } else if (day_Icon.get(index).equals("partly-cloudy-night")) {
            mainBG1.setBackgroundResource(R.drawable.partly_cloudy_night);
        } else if (day_Icon.get(index).equals("thunderstorm")) {
            mainBG1.setBackgroundResource(R.drawable.thunderstorm);
        } else {
            // Any icon string not listed above falls back to the cloudy background.
            mainBG1.setBackgroundResource(R.drawable.cloudy);
        }
    }


    /**
     * Inner, non-static class, so it reads pagerSize and CityPagerId and writes the activity's
     * view fields directly.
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
            // The key returned by instantiateItem is the page's root view itself, so an identity
            // comparison is enough.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated with attachToRoot false so the view can be filled before it is added to the
            // container explicitly below.
            itemView = mLayoutInflater.inflate(R.layout.daily_viewpager, container,
                    false);

            tvDay = (TextView) itemView.findViewById(R.id.tvDay);
            tvSummery = (TextView) itemView.findViewById(R.id.summery);
            tvTempHighLow = (TextView) itemView.findViewById(R.id.tempreturehighlow);
            tvHumidity = (TextView) itemView.findViewById(R.id.humidity);
            tvWindSpeed = (TextView) itemView.findViewById(R.id.windspeed);
            tvSunRise = (TextView) itemView.findViewById(R.id.sunrise);
            tvSunSet = (TextView) itemView.findViewById(R.id.sunset);
            tvDuration = (TextView) itemView.findViewById(R.id.duration);
            // The root of the daily_viewpager layout; its background is replaced per day by
            // setWallpapgerImage.
            mainBG1 = (RelativeLayout) itemView.findViewById(R.id.mainBG);

            // Every page is filled with the data of the day at its position when created.
            setID(CityPagerId, position);
            // Without this call the pager would hold a key for a view that never appears on
            // screen.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Because the key is the view, removing it from the container discards the page; the
            // shared fields may still point at it until the next page is created.
            container.removeView((RelativeLayout) object);
        }

    }
}
