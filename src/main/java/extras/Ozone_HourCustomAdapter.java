/*
 * Feeds hourly ozone readings to a list view, drawing each as a CircleProgress ring with its time
 * and date. getView reuses or inflates ozone_listview_item and scales the ring to a maximum of
 * 1000. It reads Hour as Unix seconds in the default time zone.
 */
package extras;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import circularProgressbar.CircleProgress;

import com.obdalio.weatherapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Ozone_HourCustomAdapter extends BaseAdapter
{
		private ArrayList<Ozone_HourPojo>_data;
		Context _c;
	
	public Ozone_HourCustomAdapter (ArrayList<Ozone_HourPojo>details,Context ctx)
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
	
	DecimalFormat df = new DecimalFormat("00");
	String precipitation;
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		if(v == null)
		{
			LayoutInflater vi = (LayoutInflater)_c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.ozone_listview_item, null);
		}
		
		CircleProgress ap = (CircleProgress)v.findViewById(R.id.arc1);
		
		Ozone_HourPojo tpj = _data.get(position);
		// With a maximum of 1000, a reading of "287.9" is cut to 287 and fills 28.7% of the ring;
		// readings above 1000 are passed on unchanged.
		ap.setMax(1000);
		ap.setProgress((int)Float.parseFloat(tpj.Ozone));
		
		TextView textview = (TextView)v.findViewById(R.id.time);
		TextView month = (TextView)v.findViewById(R.id.month);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(Long.parseLong(tpj.Hour)*1000);
		int hour = cal.get(Calendar.HOUR);
		int min = cal.get(Calendar.MINUTE);
		int ampm = cal.get(Calendar.AM_PM);
		String amString = "";
		// The suffix comes from AM_PM, while HOUR runs 0–11, so 12:40 shows "00:40 PM".
		if(ampm==Calendar.AM)
			amString = " AM";
		else
			amString = " PM";
		textview.setText(""+df.format(hour)+":"+df.format(min)+amString);
		// MONTH counts from 0, as CalenderGetWeekDay.month expects. The day of month is not
		// zero-padded.
		month.setText(CalenderGetWeekDay.day(cal.get(Calendar.DAY_OF_WEEK))+", "+cal.get(Calendar.DAY_OF_MONTH)+" / "+CalenderGetWeekDay.month(cal.get(Calendar.MONTH)));
 		
 		return v;
	}
}
