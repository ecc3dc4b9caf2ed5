/*
 * Feeds HourPojo entries to a list view as wind rows, each with time, summary, speed as a bar and
 * as text, and a rotated glyph for direction. getView reuses or inflates wind_custom_listview_item
 * and applies the weather.ttf typeface to the direction view on every bind. It reads Time as Unix
 * seconds in the default time zone.
 */
package extras;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdalio.weatherapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import obdalio.decoration.PSetTypeface;

public class WindCustomAdapter extends BaseAdapter
{
	private ArrayList<HourPojo>_data;
	Context _c;
	
	public WindCustomAdapter (ArrayList<HourPojo>data,Context ctx)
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
	
	DecimalFormat df = new DecimalFormat("00");
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		if(v == null)
		{
			LayoutInflater vi = (LayoutInflater)_c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.wind_custom_listview_item, null);
		}
		
		TextView tvTime = (TextView)v.findViewById(R.id.time);
		TextView tvSummery = (TextView)v.findViewById(R.id.summery);
		TextView tvWindSpeed = (TextView)v.findViewById(R.id.windspeed);
		
		TextView windAngle=(TextView)v.findViewById(R.id.windAngle);
		ProgressBar p1 = (ProgressBar)v.findViewById(R.id.progressBar1);
		// Speeds of 50 or more fill the bar; the cast below truncates, so "12.7" gives 12.
		p1.setMax(50);
		PSetTypeface.setTextView(_c, windAngle, "weather.ttf");
		HourPojo tpj = _data.get(position);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(Long.parseLong(tpj.Time)*1000);
		String ampm = "AM";
		if(cal.get(Calendar.AM_PM)==Calendar.AM)
			ampm="AM";
		else
			ampm = "PM";
		tvTime.setText(CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK))+" "+df.format(cal.get(Calendar.HOUR))+":"+df.format(cal.get(Calendar.MINUTE))+" "+ampm);
		tvSummery.setText(""+tpj.Summery);
		float progress = Float.parseFloat(tpj.Windspeed);
		Log.e("Progress",""+progress);
		p1.setProgress((int)progress);
		// Shows the float itself, so "12" reads "12.0 km/h".
		tvWindSpeed.setText(progress+" km/h");
		
		windAngle.setRotation(0);
		// Sets the rotation to the negated angle less 90 degrees: 0 gives −90 and 90 gives −180.
		// parseInt rejects decimal text such as "45.5" with NumberFormatException.
		windAngle.setRotation (-Integer.parseInt(tpj.WindAngle)-90);
	
 		return v;
	}
	
	
	
}
