/*
 * Shows a swipeable pager of wind forecasts with one page per city. The page count comes from
 * GetAllFilesDetails.getNoOfFiles, and the data comes from the parallel lists in WeatherData,
 * which are all indexed by the same city position. CustomPagerAdapter inflates each page, tags it
 * with its position, fills in the current wind text and arrow, and calls loadlistadapter to attach
 * an hourly list. When a page is selected, the listener stores the position in the shared
 * PagerPosition.PagerPos, retitles the activity, swaps the activity background by icon string and
 * refreshes that page's views. The adapter and the listener share the view fields, so
 * loadlistadapter writes to whichever list they last pointed at.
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

import extras.GetAllFilesDetails;
import extras.HourPojo;
import extras.PagerPosition;
import extras.WindCustomAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import obdalio.decoration.PSetTypeface;

import weather.data.WeatherData;

public class Frag_WindForecast extends Fragment {



    CustomPagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    RelativeLayout mainBG1;
    /**
     * Rows of the last list built by loadlistadapter; each call replaces the list rather than
     * clearing it.
     */
    ArrayList<HourPojo> details = new ArrayList<>();
    TextView windAngle;
    TextView tvcurrentWindSpeed;

    ListView myListview;


    Context context;

    View itemView;


    int pagerSize;
    public Frag_WindForecast()
    {
    }

    public Frag_WindForecast(Context c)
    {
        this.context = c;
        // The page count is read only here, and getCount returns it for the pager's whole life, so
        // later changes to the file count are not picked up by this fragment.
        this.pagerSize= GetAllFilesDetails.getNoOfFiles(context);
        showHide = new int[pagerSize];

    }
    Calendar cal;

    int[] showHide;



    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag_wind,null);
        // A fragment the system recreates has no context from a constructor.
        context = getActivity();

        mCustomPagerAdapter = new CustomPagerAdapter(context);


        // The background belongs to the hosting activity's layout, not to this fragment's view, so
        // it is looked up through getActivity.
        mainBG1 = (RelativeLayout) getActivity().findViewById(R.id.mainBG);
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // This runs before the page change listener is added, so the jump to the stored position
        // does not run onPageSelected, and the title and background are not changed by it.
        mViewPager.setCurrentItem(PagerPosition.PagerPos);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("Page",""+position);

                // Stored before the lookups below, which all index WeatherData by
                // PagerPosition.PagerPos rather than by position.
                PagerPosition.PagerPos=position;

                ((Activity) context).setTitle(WeatherData.CITY.get(PagerPosition.PagerPos));
                // Chooses the background from the selected city's icon string by exact,
                // case-sensitive match: for example "partly-cloudy-day" gives partly_cloudy_day,
                // and any string not listed, such as "hail", falls back to cloudy.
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



                // The view fields are pointed at the selected page, tagged with its position.
                itemView = mViewPager.findViewWithTag(position);
                // findViewWithTag compares with equals, so the boxed position given to setTag in
                // instantiateItem matches the boxed position here; the page must already have been
                // instantiated for its view to be found.
                myListview = (ListView) itemView.findViewById(R.id.listView1);
                windAngle = (TextView) itemView.findViewById(R.id.windAngle);
                tvcurrentWindSpeed = (TextView) itemView.findViewById(R.id.currentWind);
                // Getting & Set Current Wind Speed
                tvcurrentWindSpeed.setText(WeatherData.C_WIND.get(PagerPosition.PagerPos)+"km/h");
                // Rotate Arrow According to wind Direction
                windAngle.setRotation(0);
                // Worked example: a stored angle of 90 gives 90 * -1 - 90 = -180 degrees, and 0
                // gives -90. The value must be an integer string, since Integer.parseInt throws on
                // text such as "90.5".
                windAngle.setRotation((Integer.parseInt(WeatherData.C_WINDAngle.get(PagerPosition.PagerPos)))*(-1)-90);




                // Rebuilds the hourly rows for the selected city and attaches them to the list
                // view that was just found on that page.
                loadlistadapter(PagerPosition.PagerPos);



            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        return view;
    }



    /**
     * Builds up to 13 hourly rows, for hours 0 to 12, for the city at index current and sets them
     * on myListview through a WindCustomAdapter. Each WeatherData hourN list is indexed by city,
     * so current picks one city's value out of each.
     */
    public void loadlistadapter(int current) {

        Log.e("Clear",".............."
        );


        ArrayList<String> Day1_Time = new ArrayList<>();
        ArrayList<String> Day1_Angle = new ArrayList<>();
        ArrayList<String> Day1_Summery = new ArrayList<>();
        ArrayList<String> Day1_WindSpeed = new ArrayList<>();

        Day1_Time.clear();
        // Collect the hourly entries from hour 0 to hour 12
        try {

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

            Day1_Angle.add(WeatherData.hour0_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour1_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour2_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour3_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour4_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour5_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour6_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour7_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour8_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour9_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour10_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour11_WindAngle.get(current));
            Day1_Angle.add(WeatherData.hour12_WindAngle.get(current));


            Day1_WindSpeed.add(WeatherData.hour0_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour1_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour2_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour3_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour4_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour5_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour6_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour7_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour8_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour9_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour10_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour11_Wind.get(current));
            Day1_WindSpeed.add(WeatherData.hour12_Wind.get(current));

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

        }catch (Exception e){
            // A failed lookup prints its stack trace, and the lists keep only what was added
            // before it, so fewer than 13 rows may be built below.
            e.printStackTrace();
        }



        // The row count comes from Day1_Time alone, and the other three lists are read at the same
        // index.
        HourPojo[] daypj = new HourPojo[Day1_Time.size()];

        for (int i = 0; i<Day1_Time.size(); i++) {
            daypj[i] = new HourPojo();

            // Each HourPojo joins the time, summary, angle and speed of one hour, kept in the
            // order hour 0 to hour 12.
            daypj[i].Time = Day1_Time.get(i);
            daypj[i].Summery = Day1_Summery.get(i);
            daypj[i].WindAngle = Day1_Angle.get(i);
            daypj[i].Windspeed = Day1_WindSpeed.get(i);

        }




        // A new list for each call, so each page's adapter keeps only its own city's rows.
        details = new ArrayList<>();
        for(int i=0; i<Day1_Time.size(); i++){

            details.add(daypj[i]);

            Log.e("Data",""+ details.get(i).Time);



        }
        // myListview belongs to the page instantiated last, or to the selected one.
        myListview.setAdapter(new WindCustomAdapter(details, context));







    }







    /**
     * Page adapter whose page objects are the inflated wind_pager views themselves. For that
     * reason isViewFromObject compares by identity, and destroyItem casts the object back, which
     * requires wind_pager's root to be a RelativeLayout.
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
            // Fixed at construction from the file count, not from the sizes of the WeatherData
            // lists.
            return pagerSize;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated with attachToRoot false so that the page can be tagged and filled before
            // the explicit addView at the end.
            itemView = mLayoutInflater.inflate(R.layout.wind_pager, container, false);
            itemView.setTag(position);


            // These fields are overwritten on each instantiation. They hold the views of the most
            // recently inflated page until onPageSelected points them at the selected one.
            myListview= (ListView) itemView.findViewById(R.id.listView1);

            windAngle = (TextView) itemView.findViewById(R.id.windAngle);
            // Passes the arrow view and the font file name to PSetTypeface, using the fragment's
            // context rather than mContext.
            PSetTypeface.setTextView(context,windAngle,"weather.ttf");

            //Get Wind Angle & wind Speed according to Current position
            tvcurrentWindSpeed = (TextView)itemView.findViewById(R.id.currentWind);
            // Uses position, so a page shows its own city. ViewPager also instantiates the
            // neighbouring pages ahead of time.
            tvcurrentWindSpeed.setText(WeatherData.C_WIND.get(position)+"km/h");
            // Rotate Arrow According to wind Direction
            windAngle.setRotation(0);
            windAngle.setRotation((Integer.parseInt(WeatherData.C_WINDAngle.get(position)))*(-1)-90);


            // Runs while myListview still points at this page's list, so the rows land on this
            // page; it must run before another page is instantiated and overwrites the field.
            loadlistadapter(position);



            container.addView(itemView);
            return itemView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }




}
