/*
 * Feeds a list of DayPojo forecasts to a list view, one row per day. getView reuses the recycled
 * row when one is passed in and inflates day_custom_listview_item otherwise. It then fills the
 * date, summary, humidity, low and high temperature, sunrise, sunset and icon from the day's
 * string fields. Times are Unix seconds read in the device's default time zone. The temperature
 * text depends on the static Setting_Data.ISShowUnit and FtoC.isCel flags as they stand when each
 * row is bound.
 */
package extras;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdalio.weatherapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DayCustomAdapter extends BaseAdapter
{
	/**
	 * Positions index straight into this list, so getItem returns the entry at that index and
	 * getItemId is just the position.
	 */
	private ArrayList<DayPojo>_data;
	Context _c;
	
	public DayCustomAdapter (ArrayList<DayPojo>details,Context ctx)
	{
		_data = details;
		_c = ctx;
	}
	      
	public int getCount() {
		return _data.size();
	}
	
	public Object getItem(int position) {
		return  _data.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Pads to two digits: 5 becomes "05", 12 stays "12".
	 */
	DecimalFormat df = new DecimalFormat("00");
	String precipitation;
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		if(v == null)
		{
			LayoutInflater vi = (LayoutInflater)_c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.day_custom_listview_item, null);
		}
		
		TextView tvTime = (TextView)v.findViewById(R.id.time);
		TextView tvSummery = (TextView)v.findViewById(R.id.summery);
		TextView tvSunRise = (TextView)v.findViewById(R.id.sunrise);
		TextView tvSunSet = (TextView)v.findViewById(R.id.sunset);
		TextView tvhumidity=(TextView)v.findViewById(R.id.humidity);
		TextView tvTempreture = (TextView)v.findViewById(R.id.tempreture);
		ImageView imgIcon = (ImageView)v.findViewById(R.id.icon);
		
		DayPojo tpj = _data.get(position);
		Calendar cal = Calendar.getInstance();
		// DAY is Unix seconds, hence the factor of 1000; parseLong throws NumberFormatException on
		// non-numeric text, and nothing here catches it.
		cal.setTimeInMillis(Long.parseLong(tpj.DAY)*1000);
		int month = cal.get(Calendar.MONTH);
		// Calendar.MONTH is 0 for January, so adding 1 gives the usual month number; 4 March shows
		// its month as "03".
		month=month+1;
		tvTime.setText(CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK))+", "+df.format(cal.get(Calendar.DAY_OF_MONTH))+" / "+ df.format(month));
		tvSummery.setText(""+tpj.SUMMERY);
		
		// The fraction as a whole percent, e.g. "0.65" gives 65, "0.5" gives 50 and "1" gives 100.
		String HumidityPercentage=""+Math.round(Double.parseDouble(tpj.HUMIDITY)*100);
		tvhumidity.setText("Humidity: "+HumidityPercentage+" %");
		// The low goes on the first line after ↓ and the high on the second after ↑, each
		// converted by FtoC.
		tvTempreture.setText("↓"+FtoC.FtoC(tpj.TEMP_MIN, Setting_Data.ISShowUnit)+"\n"+"↑"+FtoC.FtoC(tpj.TEMP_MAX, Setting_Data.ISShowUnit));
		  
		   Calendar sunrise=Calendar.getInstance();
		   sunrise.setTimeInMillis(Long.parseLong(tpj.SUNRISE)*1000);
		   
		   Calendar sunset=Calendar.getInstance();
		   sunset.setTimeInMillis(Long.parseLong(tpj.SUNSET)*1000);
			
		   // Calendar.HOUR is the 12-hour field (0–11), so a sunrise at 06:07 shows "06:07"; the
		   // AM and PM suffixes on these two lines are fixed text, not read from the calendar.
		   tvSunRise.setText("Sunrise : "+df.format(sunrise.get(Calendar.HOUR)) +":"+df.format(sunrise.get(Calendar.MINUTE))+" AM");
		   tvSunSet.setText("Sunset  : "+df.format(sunset.get(Calendar.HOUR)) +":"+df.format(sunset.get(Calendar.MINUTE))+" PM");
		   // Only exact matches count: sleet reuses the snow picture, while wind, fog and any
		   // unknown value show the cloudy one.
		   int iconID = R.drawable.icon_cloudy;
			if(tpj.ICON.equals("cloudy"))
				iconID = R.drawable.icon_cloudy;
			else if(tpj.ICON.equals("clear-day"))
				iconID = R.drawable.icon_clear_day;
			else if(tpj.ICON.equals("clear-night"))
				iconID = R.drawable.icon_clear_night;
			else if(tpj.ICON.equals("rain"))
				iconID = R.drawable.icon_rain;
			else if(tpj.ICON.equals("snow"))
				iconID = R.drawable.icon_snow;
			else if(tpj.ICON.equals("sleet"))
				iconID = R.drawable.icon_snow;
			else if(tpj.ICON.equals("wind"))
				iconID = R.drawable.icon_cloudy;
			else if(tpj.ICON.equals("fog"))
				iconID = R.drawable.icon_cloudy;
			else if(tpj.ICON.equals("partly-cloudy-day"))
				iconID = R.drawable.icon_partly_cloud_day;
			else if(tpj.ICON.equals("partly-cloudy-night"))
				iconID = R.drawable.icon_partly_cloudy_night;
			else if(tpj.ICON.equals("thunderstorm"))
				iconID = R.drawable.icon_thunderstorm;
			else
				iconID = R.drawable.icon_cloudy;
			imgIcon.setImageResource(iconID);
		
		return v;
	}
}
