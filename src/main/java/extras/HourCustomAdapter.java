/*
 * Feeds a list of HourPojo forecasts to a list view, one row per hour. getView reuses the recycled
 * row or inflates hour_custom_listview_item, then shows the time, summary, precipitation,
 * humidity, temperature and icon. Time is Unix seconds in the default time zone. The temperature
 * follows the static Setting_Data.ISShowUnit and FtoC.isCel flags when the row is bound.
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

public class HourCustomAdapter extends BaseAdapter
{
	private ArrayList<HourPojo>_data;
	Context _c;
	
	public HourCustomAdapter (ArrayList<HourPojo>data,Context ctx)
	{
		_data = data;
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
	 * Pads the hour and minute to two digits, so 9 becomes "09".
	 */
	DecimalFormat df = new DecimalFormat("00");
	String precipitation;
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		if(v == null)
		{
			LayoutInflater vi = (LayoutInflater)_c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.hour_custom_listview_item, null);
		}
		
		TextView tvTime = (TextView)v.findViewById(R.id.time);
		TextView tvSummery = (TextView)v.findViewById(R.id.summery); 
		TextView tvTemp = (TextView)v.findViewById(R.id.tempreture);
		TextView tvprecipitation=(TextView)v.findViewById(R.id.precipitation);
		TextView tvhumidity=(TextView)v.findViewById(R.id.humidity);
		ImageView imgIcon = (ImageView)v.findViewById(R.id.icon);
		
		
		
		final HourPojo tpj = _data.get(position);
		
		Calendar cal = Calendar.getInstance();
		// Unix seconds scaled to milliseconds; a non-numeric Time throws NumberFormatException
		// here.
		cal.setTimeInMillis(Long.parseLong(tpj.Time)*1000);
		String ampm = "AM";
		// The suffix comes from the calendar, so 15:30 shows "03:30 PM"; HOUR runs 0–11, so 12:15
		// shows "00:15 PM".
		if(cal.get(Calendar.AM_PM)==Calendar.AM)
			ampm="AM";
		else
			ampm = "PM";
		tvTime.setText(CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK))+" "+df.format(cal.get(Calendar.HOUR))+":"+df.format(cal.get(Calendar.MINUTE))+" "+ampm);
		
		tvSummery.setText(""+tpj.Summery);
		// Keeps at most four characters: "0.12345" shows as "0.12", and "1.5" stays "1.5".
		if(tpj.Precipitation.length()>=4)
		precipitation=tpj.Precipitation.substring(0,4);
		else
		precipitation=tpj.Precipitation;	
		tvprecipitation.setText("Precipitation: ("+precipitation+" mm)");
		// The fraction as a whole percent, e.g. "0.65" gives 65, "0.5" gives 50 and "1" gives 100.
		String HumidityPercentage=""+Math.round(Double.parseDouble(tpj.Humidity)*100);
		tvhumidity.setText("Humidity: "+HumidityPercentage+" %");
		
		// Cuts the text at its first '.', so "72.6" becomes "72". FtoC then gives (72−32)/1.8 =
		// 22.2, shown as 22, or 72 in Fahrenheit mode.
		if(tpj.Tempreture.contains("."))
		{
			tvTemp.setText(FtoC.FtoC(tpj.Tempreture.substring(0,tpj.Tempreture.indexOf(".")), Setting_Data.ISShowUnit));
		}
		else
		tvTemp.setText(FtoC.FtoC(tpj.Tempreture, Setting_Data.ISShowUnit));
 		
		int iconID = R.drawable.icon_cloudy;
		// Same exact-match mapping as DayCustomAdapter: sleet shows snow, and wind, fog or unknown
		// values show cloudy.
		if(tpj.Icon.equals("cloudy"))
			iconID = R.drawable.icon_cloudy;
		else if(tpj.Icon.equals("clear-day"))
			iconID = R.drawable.icon_clear_day;
		else if(tpj.Icon.equals("clear-night"))
			iconID = R.drawable.icon_clear_night;
		else if(tpj.Icon.equals("rain"))
			iconID = R.drawable.icon_rain;
		else if(tpj.Icon.equals("snow"))
			iconID = R.drawable.icon_snow;
		else if(tpj.Icon.equals("sleet"))
			iconID = R.drawable.icon_snow;
		else if(tpj.Icon.equals("wind"))
			iconID = R.drawable.icon_cloudy;
		else if(tpj.Icon.equals("fog"))
			iconID = R.drawable.icon_cloudy;
		else if(tpj.Icon.equals("partly-cloudy-day"))
			iconID = R.drawable.icon_partly_cloud_day;
		else if(tpj.Icon.equals("partly-cloudy-night"))
			iconID = R.drawable.icon_partly_cloudy_night;
		else if(tpj.Icon.equals("thunderstorm"))
			iconID = R.drawable.icon_thunderstorm;
		else
			iconID = R.drawable.icon_cloudy;
		imgIcon.setImageResource(iconID);
		
        
 		return v;
	}
}
