/*
 * Looks up the place named in the static CITYNAME and lets the user confirm it in a dialog. The
 * constructor runs the search at once through the inner CitySearch, so CITYNAME must be set before
 * a GetLatLong is created. SearchCityfromName asks the platform Geocoder for one match and fills
 * three parallel lists with locality, latitude and longitude. mycreatedialog lists the names; a
 * tap passes "lat,lng" and the name to GetUpdatedWeather, and when the app's data folder holds no
 * files it saves them as the CITY, LAT and LONG preferences.
 */
package extras;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.obdalio.weatherapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import obdalio.extra.PLog;
import obdalio.popup.PToast;
import obdalio.preference.PSharedPreference;

public class GetLatLong 
{
	/**
	 * Read once, when the constructor runs the search; later changes do not affect an instance
	 * that already exists.
	 */
	public static String CITYNAME=null;
	List<Address>list=null;
	Context context;
	/**
	 * Parallel lists: index i of each comes from the same Address, and onItemClick relies on this
	 * to pair a tapped name with its coordinates.
	 */
	ArrayList<String> cityname=new ArrayList<String>();
	ArrayList<Double>citylat=new ArrayList<Double>();
	ArrayList<Double>citylng=new ArrayList<Double>();
	public GetLatLong(Context c)
	{
		context=c;
		new CitySearch();
	
	}
	

	
	void SearchCityfromName(String CITYNAME)
	{
		// Any exception in the lookup or in building the dialog is caught and dropped by the outer
		// handler, so such failures show no message.
		try{
			// Cleared first so a repeated search does not mix in earlier results.
			citylat.clear();
			citylng.clear();
			cityname.clear();
			Geocoder gc;
			gc = new Geocoder(context);
			
			if(Geocoder.isPresent())
	        {
				try {
					// At most one result is requested, so the dialog holds a single entry. If this
					// throws IOException, list keeps its earlier value, which is null on a fresh
					// instance, and nothing is shown.
					list = gc.getFromLocationName(CITYNAME, 1);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(list!=null)
				{
					if(list.size()>0)
					{
						for(int i=0;i<list.size();i++)
						{
							cityname.add(list.get(i).getLocality());
						citylat.add(list.get(i).getLatitude());
						citylng.add(list.get(i).getLongitude());
						}
						
						
					}
					else
					{
						// Only an empty result gets a message; a null list or a missing Geocoder
						// ends without one.
						PToast.showT(context, "Enter Valid Name");
					}
				}
	        }
		
			
			if(cityname!=null && citylat!=null && citylng!=null)
			{
				if(cityname.size()>0 && citylat.size()>0 && citylng.size()>0)
				{
					PLog.print("city "+cityname.get(0));
					// fall back to the entered name when the geocoder gives no locality
					if(cityname.get(0)==null)
					{
						PLog.print("City is NUll");
						cityname.clear();
						cityname.add(CITYNAME);
						PLog.print("city "+cityname.get(0));
						
					}
					PLog.print("cityln "+citylng.get(0));
					PLog.print("cityl "+citylat.get(0));
					
					mycreatedialog();
				}
			}
		}catch(Exception ex){
			
		}
		
	}
	
	
	AlertDialog.Builder alertdialogbuilder;
	AlertDialog alertdialog;
	
	  /**
	   * Builds the selection dialog from cityname. alertdialog is assigned before show, so by the
	   * time a row can be tapped, the dismiss call has a dialog to close. An empty cityname gives
	   * a toast instead.
	   */
	  public void mycreatedialog()
	  {
		  View triggerview= LayoutInflater.from(context).inflate(R.layout.city_dialog, null);
		  alertdialogbuilder=new AlertDialog.Builder(context);
		 final ListView allList = (ListView)triggerview.findViewById(R.id.listView1);
		  alertdialogbuilder.setView(triggerview);
		  
		  ArrayAdapter<String>adapter=new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line,cityname);
		  allList.setAdapter(adapter);
			allList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
				{
					final String City = cityname.get(position);
					// Double.toString text, so 51.5074 becomes "51.5074"; the two values are
					// joined as "51.5074,-0.1278" for the weather request.
					LT=citylat.get(position).toString();
					LG=citylng.get(position).toString();
					alertdialog.dismiss();
					
					GetUpdatedWeather g = new GetUpdatedWeather();
					g.GetUpdatedWeathersIfCityIsDeleted(context,LT+","+LG,City,true);
					// Must run before the next line, because getNoOfFiles rebuilds the static
					// myList that the next line reads.
					GetAllFilesDetails.getNoOfFiles(context);
					if(GetAllFilesDetails.myList.size()==0)
					{
						PSharedPreference.setString(context, "CITY", City);
						PSharedPreference.setString(context, "LAT", LT);
						PSharedPreference.setString(context, "LONG", LG);
						Log.e("Widget City Setup", City+" = "+LT+" , "+LG);
					}
					
				}  
			});
		  
		  if(cityname.size()!=0)
		  {
			  alertdialog=alertdialogbuilder.create();
			  alertdialog.show();
		
		  } 
		  else
		  {
		  		Toast.makeText(context, "No City Available", Toast.LENGTH_SHORT).show();
		  }
		  
	  }

	String LT,LG;
	/**
	 * Its constructor only starts SearchCityfromName with the static CITYNAME, so creating one is
	 * what triggers the lookup.
	 */
	class CitySearch {
		public CitySearch() {

			SearchCityfromName(CITYNAME);
		}	
	
	}
	
}
