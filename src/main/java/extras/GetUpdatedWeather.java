/*
 * Refreshes one city's forecast and rebuilds the shared WeatherData lists from every saved
 * forecast file. A network refresh runs as a chain of Volley callbacks: fetch an API key, put it
 * into the forecast URL in place of the placeholder, download the forecast JSON, write it to a
 * file named after the city, then start a parse. The parse, an AsyncTask, clears and refills the
 * static lists on a background thread. Back on the main thread it may finish the calling Activity
 * and start Weather_detail, hides the progress dialog, and sets isWeatherLoad. Two entry points
 * skip the network and only parse.
 */
package extras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obdalio.weatherapp.Weather_detail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import weather.data.WeatherData;

public class GetUpdatedWeather
{
	/**
	 * Static, so every instance shares it. It goes false when a widget refresh begins and when
	 * each parse is started, and true only when the most recently started parse finishes, so
	 * readers of WeatherData should wait for it.
	 */
	public static 	boolean isWeatherLoad = false;
	// The parse started last. Parses run one after another, so the data is whole only once it has ended.
	static parsingJSON lastParse;
	/**
	 * Set by the latest entry point and used for the request queues, the storage paths and the
	 * file count. When isRestartActivity holds for a non-widget call it is cast to Activity, so it
	 * must be one then.
	 */
	Context context;
	String filename_cityname;
	/**
	 * Forecast endpoint, overridable by the weather.forecast.url system property. Its default ends
	 * in the placeholder segment TTTTT, which the key response replaces, and each network entry
	 * point appends the lat/long text after it.
	 */
	String webURL = System.getProperty("weather.forecast.url", "https://api.forecast.io/forecast/TTTTT/");
	/**
	 * When true for a non-widget call, the parse ends by finishing the calling Activity and
	 * starting Weather_detail. Only the two GetUpdatedWeathersIfCityIsDeleted overloads set it,
	 * and a failed save clears it.
	 */
	boolean isRestartActivity;
	/**
	 * Set only when this instance showed the progress dialog, so the parse hides the dialog only
	 * in that case.
	 */
	boolean isStarted = false;
	/**
	 * Widget calls show no dialog and never restart a screen. When a request fails they fall back
	 * to parsing the saved files.
	 */
	boolean isWidget = false;
	
	
	/**
	 * Downloads and saves the forecast for cityname, then reparses all saved files. With
	 * isRestart, the calling Activity is replaced by Weather_detail once parsing ends. isWidget
	 * stays false here unless an earlier widget call on this instance set it.
	 */
	public void GetUpdatedWeathersIfCityIsDeleted(Context c,String latlong,String cityname,boolean isRestart)
	{
		// latlong is appended to whatever webURL holds, so the placeholder must still be in it for
		// the key response to replace later.
		webURL = webURL + latlong;
		filename_cityname = cityname;
		context = c;
		isRestartActivity = isRestart;
		
		// Only non-widget calls show the dialog and mark isStarted, so the parse knows to hide it.
		if(!isWidget)
		{
			isStarted = true;
			MyProgressDialog.showProgressdialog(c);
		}
		// Starts the asynchronous chain of key request, forecast request, save and parse. This
		// method returns before any of them finishes.
		CallWeatherWebservice();
	}
	
	/**
	 * Same chain, with the widget flag taken from the caller. It also clears isWeatherLoad at
	 * once, so a caller polling the flag sees false from this moment, not only once the parse
	 * starts.
	 */
	public void GetUpdatedWeathersWidgetIfNetworkAvailable(Context c,String latlong,String cityname,boolean mIsWidget)
	{
		Log.e("City name ", ""+cityname);
		
		webURL = webURL + latlong;
		filename_cityname = cityname;
		context = c;
		isWidget = mIsWidget;
		isWeatherLoad = false;
		if(!isWidget)
		{
			isStarted = true;
			MyProgressDialog.showProgressdialog(c);
		}
		CallWeatherWebservice();
		
	}
	
	/**
	 * Skips the network and rebuilds WeatherData from the files already saved. isRestartActivity
	 * and isStarted keep their values, which are false on a fresh instance, so a parse from here
	 * on a fresh instance only sets isWeatherLoad.
	 */
	public void GetUpdatedWeathersWidget(Context c,boolean mIsWidget)
	{
		context = c;
		isWidget = mIsWidget;
		new parsingJSON().execute();
	}
	
	/**
	 * Reparses saved files without downloading. With isRestart on a non-widget instance, the
	 * Activity context is finished and Weather_detail is started after the parse.
	 */
	public void GetUpdatedWeathersIfCityIsDeleted(Context c,boolean isRestart)
	{
		
		context = c;
		isRestartActivity = isRestart;
		new parsingJSON().execute();
	}
	/**
	 * Fetches the API key with a GET to the weather.key.url property or its default, then hands
	 * the keyed forecast URL to CallForeCastWebService. Volley delivers both callbacks on the main
	 * thread, which is where AsyncTask.execute() must be called.
	 */
	public void CallWeatherWebservice() 
	{
		String web_Service_url = System.getProperty("weather.key.url", "http://weather-keys.example/webservice_files/get_weather_key.php");
		
		// A fresh queue per request. Stopping it inside either callback ends its worker threads
		// once the single request is answered.
		final RequestQueue queue = Volley.newRequestQueue(context);
		// Clearing the cache first keeps a stored response from an earlier run from answering this
		// request.
		queue.getCache().clear();
		// The empty anonymous body below overrides nothing, so Volley's default headers,
		// parameters and caching rules apply to this GET.
		StringRequest sr = new StringRequest(Request.Method.GET,web_Service_url, 
															new Response.Listener<String>() 
		{
			
		    @Override
		    public void onResponse(String response) {
		        Log.e("Response from URL ", "weather key received");
		        queue.stop();
		        // the response is the API key, which takes the place of the placeholder in the forecast URL
		        String weburL = webURL.replace("TTTTT", Uri.encode(response));
		        CallForeCastWebService(weburL);
		    }
		}, new Response.ErrorListener()

		{
		    @Override
		    public void onErrorResponse(VolleyError error) 
		    {
		        // For non-widget calls the chain ends here, with no forecast request and no parse
		        // following.
		        Log.e("Volly Error...", ""+error.getMessage());
		        queue.stop();
		        // A widget waiting for the load reads the saved forecasts instead, as when offline.
		        if(isWidget)
		        	new parsingJSON().execute();
		    }
		})

		{

		};
		// Adding the request to the started queue sends it off the main thread; one of the two
		// listeners fires later.
		queue.add(sr);

	}

	/**
	 * Downloads the forecast JSON from the keyed URL and saves it. trim() drops whitespace at
	 * either end, for example a trailing space in the appended lat/long text.
	 */
	private void CallForeCastWebService(String weburL) 
	{
		// Same one-request queue pattern as the key request, stopped in either callback.
		final RequestQueue queue = Volley.newRequestQueue(context);
		queue.getCache().clear();
		StringRequest sr = new StringRequest(Request.Method.GET,weburL.trim(), 
															new Response.Listener<String>() 
		{
			
		    @Override
		    public void onResponse(String response) {
		        Log.e("Response from URL ", ""+response);
		        queue.stop();
		       // The raw body goes to disk unchanged. It is parsed only later, from the file,
		       // together with every other city's file.
		       SaveForecastfromString(response);
		    }
		}, new Response.ErrorListener()

		{
		    @Override
		    public void onErrorResponse(VolleyError error) 
		    {
		        Log.e("Volly Error...", ""+error.getMessage());
		        queue.stop();
		        // A widget waiting for the load reads the saved forecasts instead, as when offline.
		        if(isWidget)
		        	new parsingJSON().execute();
		    }
		})

		{

		};
		queue.add(sr);
	}
	
	/**
	 * Writes the downloaded JSON to a file named exactly filename_cityname under
	 * Android/data/<package name> on external storage. Both the saved and the failed outcome start
	 * a parse, so every chain that reaches this method ends in one.
	 */
	void SaveForecastfromString(String downloadedJson)
	{
		try
		{
			File myDir = new File(Environment.getExternalStorageDirectory()+ "/Android/data/" + context.getPackageName());
			
			// mkdirs creates missing parent folders and returns false when the folder already
			// exists; that result is ignored.
			myDir.mkdirs();
			File myFile = new File(myDir.toString()+ "/" + filename_cityname);

			// Deleting first means the city's file holds only the new forecast.
			if (myFile.exists())
				myFile.delete();

			// Any failure from here, such as unwritable storage, jumps to the catch before this
			// block's parse is started, so each save starts only one parse.
			FileWriter writer = new FileWriter(myFile);
			writer.write(downloadedJson);
			writer.close();
			// Called from the Volley callback on the main thread, as execute() requires.
			new parsingJSON().execute();
		} 
		catch (Exception ex)
		{
			// Not saved: the saved forecasts are read all the same, so the wait ends, and the
			// screen that asked stays open.
			isRestartActivity = false;
			new parsingJSON().execute();
		}
	}
	
	/**
	 * Background task that turns every saved forecast file into parallel entries of the static
	 * WeatherData lists. Each list gets one entry per file that parses in full. With valid files
	 * London and Paris, for example, CITY.get(1) is Paris and TEMP.get(1) is Paris's current
	 * temperature.
	 */
	class parsingJSON extends AsyncTask<Void,Void,Void>
	{
		/**
		 * Names of the files this run reads, copied from GetAllFilesDetails.myList so the loop
		 * works from its own list.
		 */
		ArrayList<String> allFileforParsing = new ArrayList<>();
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Runs on the main thread during execute(), so lastParse and the cleared flag are set
			// before doInBackground starts. A later execute() replaces lastParse.
			lastParse = this;
			isWeatherLoad = false;
			Log.e("Parsing","called");
		}


		@Override
		protected Void doInBackground(Void... arg0)
		{
			
			// How many names to take from GetAllFilesDetails.myList. With zero, every list is
			// cleared and stays empty, and the post step still runs.
			int noOfFile = GetAllFilesDetails.getNoOfFiles(context);
			
			Log.e("Np of File",""+noOfFile);
			
			allFileforParsing.clear();
			
			// Every list is emptied before refilling, so data from files no longer present does
			// not survive. Because this runs on a background thread, a reader that sees
			// isWeatherLoad false may find the lists empty or partly filled.
			WeatherData.CITY.clear();
			WeatherData.LAT.clear();
			WeatherData.LONG.clear();
			WeatherData.TIME.clear();
			WeatherData.ICON.clear();
			WeatherData.FEEL_TEMP.clear();
			WeatherData.C_MAX_TEMP.clear();
			WeatherData.C_MIN_TEMP.clear();
			WeatherData.C_TodaySummery.clear();
			WeatherData.C_Current.clear();
			WeatherData.TEMP.clear();
			WeatherData.OZONE.clear();
			WeatherData.C_WIND.clear();
			WeatherData.C_WINDAngle.clear();
			WeatherData.C_HUMIDITY.clear();
			WeatherData.C_DEW_Point.clear();
			WeatherData.C_Precipitaion.clear();
			WeatherData.C_Pressure.clear();
			WeatherData.C_Visib.clear();
			
			// The day1 to day6 lists hold entries 1 through 6 of the daily array. Entry 0, today,
			// feeds the C_ lists instead.
			WeatherData.day1_Icon.clear();
			WeatherData.day2_Icon.clear();
			WeatherData.day3_Icon.clear();
			WeatherData.day4_Icon.clear();
			WeatherData.day5_Icon.clear();
			WeatherData.day6_Icon.clear();
			
			WeatherData.day1_day.clear();
			WeatherData.day2_day.clear();
			WeatherData.day3_day.clear();
			WeatherData.day4_day.clear();
			WeatherData.day5_day.clear();
			WeatherData.day6_day.clear();
			
			WeatherData.day1_Temp_MIN.clear();
			WeatherData.day2_Temp_MIN.clear();
			WeatherData.day3_Temp_MIN.clear();
			WeatherData.day4_Temp_MIN.clear();
			WeatherData.day5_Temp_MIN.clear();
			WeatherData.day6_Temp_MIN.clear();
			
			WeatherData.day1_Temp_Max.clear();
			WeatherData.day2_Temp_Max.clear();
			WeatherData.day3_Temp_Max.clear();
			WeatherData.day4_Temp_Max.clear();
			WeatherData.day5_Temp_Max.clear();
			WeatherData.day6_Temp_Max.clear();
			
			WeatherData.day1_SunRise.clear();
			WeatherData.day2_SunRise.clear();
			WeatherData.day3_SunRise.clear();
			WeatherData.day4_SunRise.clear();
			WeatherData.day5_SunRise.clear();
			WeatherData.day6_SunRise.clear();
			
			WeatherData.day1_SunSet.clear();
			WeatherData.day2_SunSet.clear();
			WeatherData.day3_SunSet.clear();
			WeatherData.day4_SunSet.clear();
			WeatherData.day5_SunSet.clear();
			WeatherData.day6_SunSet.clear();
			WeatherData.day1_WindSpeed.clear();
			WeatherData.day2_WindSpeed.clear();
			WeatherData.day3_WindSpeed.clear();
			WeatherData.day4_WindSpeed.clear();
			WeatherData.day5_WindSpeed.clear();
			WeatherData.day6_WindSpeed.clear();
			
			WeatherData.day1_Humidity.clear();
			WeatherData.day2_Humidity.clear();
			WeatherData.day3_Humidity.clear();
			WeatherData.day4_Humidity.clear();
			WeatherData.day5_Humidity.clear();
			WeatherData.day6_Humidity.clear();
			
			WeatherData.day1_Summery.clear();
			WeatherData.day2_Summery.clear();
			WeatherData.day3_Summery.clear();
			WeatherData.day4_Summery.clear();
			WeatherData.day5_Summery.clear();
			WeatherData.day6_Summery.clear();
			
			
			// The hour0 to hour12 lists hold the first 13 entries of the hourly array, index 0
			// first.
			WeatherData.hour0_Time.clear();
			WeatherData.hour1_Time.clear();
			WeatherData.hour2_Time.clear();
			WeatherData.hour3_Time.clear();
			WeatherData.hour4_Time.clear();
			WeatherData.hour5_Time.clear();
			WeatherData.hour6_Time.clear();
			WeatherData.hour7_Time.clear();
			WeatherData.hour8_Time.clear();
			WeatherData.hour9_Time.clear();
			WeatherData.hour10_Time.clear();
			WeatherData.hour11_Time.clear();
			WeatherData.hour12_Time.clear();
			
			WeatherData.hour0_Ozone.clear();
			WeatherData.hour1_Ozone.clear();
			WeatherData.hour2_Ozone.clear();
			WeatherData.hour3_Ozone.clear();
			WeatherData.hour4_Ozone.clear();
			WeatherData.hour5_Ozone.clear();
			WeatherData.hour6_Ozone.clear();
			WeatherData.hour7_Ozone.clear();
			WeatherData.hour8_Ozone.clear();
			WeatherData.hour9_Ozone.clear();
			WeatherData.hour10_Ozone.clear();
			WeatherData.hour11_Ozone.clear();
			WeatherData.hour12_Ozone.clear();
			
			WeatherData.hour0_Temp.clear();
			WeatherData.hour1_Temp.clear();
			WeatherData.hour2_Temp.clear();
			WeatherData.hour3_Temp.clear();
			WeatherData.hour4_Temp.clear();
			WeatherData.hour5_Temp.clear();
			WeatherData.hour6_Temp.clear();
			WeatherData.hour7_Temp.clear();
			WeatherData.hour8_Temp.clear();
			WeatherData.hour9_Temp.clear();
			WeatherData.hour10_Temp.clear();
			WeatherData.hour11_Temp.clear();
			WeatherData.hour12_Temp.clear();
			
			WeatherData.hour0_Summery.clear();
			WeatherData.hour1_Summery.clear();
			WeatherData.hour2_Summery.clear();
			WeatherData.hour3_Summery.clear();
			WeatherData.hour4_Summery.clear();
			WeatherData.hour5_Summery.clear();
			WeatherData.hour6_Summery.clear();
			WeatherData.hour7_Summery.clear();
			WeatherData.hour8_Summery.clear();
			WeatherData.hour9_Summery.clear();
			WeatherData.hour10_Summery.clear();
			WeatherData.hour11_Summery.clear();
			WeatherData.hour12_Summery.clear();
			
			WeatherData.hour0_Precipitation.clear();
			WeatherData.hour1_Precipitation.clear();
			WeatherData.hour2_Precipitation.clear();
			WeatherData.hour3_Precipitation.clear();
			WeatherData.hour4_Precipitation.clear();
			WeatherData.hour5_Precipitation.clear();
			WeatherData.hour6_Precipitation.clear();
			WeatherData.hour7_Precipitation.clear();
			WeatherData.hour8_Precipitation.clear();
			WeatherData.hour9_Precipitation.clear();
			WeatherData.hour10_Precipitation.clear();
			WeatherData.hour11_Precipitation.clear();
			WeatherData.hour12_Precipitation.clear();

			WeatherData.hour0_Humidity.clear();
			WeatherData.hour1_Humidity.clear();
			WeatherData.hour2_Humidity.clear();
			WeatherData.hour3_Humidity.clear();
			WeatherData.hour4_Humidity.clear();
			WeatherData.hour5_Humidity.clear();
			WeatherData.hour6_Humidity.clear();
			WeatherData.hour7_Humidity.clear();
			WeatherData.hour8_Humidity.clear();
			WeatherData.hour9_Humidity.clear();
			WeatherData.hour10_Humidity.clear();
			WeatherData.hour11_Humidity.clear();
			WeatherData.hour12_Humidity.clear();

			WeatherData.hour0_Icon.clear();
			WeatherData.hour1_Icon.clear();
			WeatherData.hour2_Icon.clear();
			WeatherData.hour3_Icon.clear();
			WeatherData.hour4_Icon.clear();
			WeatherData.hour5_Icon.clear();
			WeatherData.hour6_Icon.clear();
			WeatherData.hour7_Icon.clear();
			WeatherData.hour8_Icon.clear();
			WeatherData.hour9_Icon.clear();
			WeatherData.hour10_Icon.clear();
			WeatherData.hour11_Icon.clear();
			WeatherData.hour12_Icon.clear();
			
			
			WeatherData.hour0_Wind.clear();
			WeatherData.hour1_Wind.clear();
			WeatherData.hour2_Wind.clear();
			WeatherData.hour3_Wind.clear();
			WeatherData.hour4_Wind.clear();
			WeatherData.hour5_Wind.clear();
			WeatherData.hour6_Wind.clear();
			WeatherData.hour7_Wind.clear();
			WeatherData.hour8_Wind.clear();
			WeatherData.hour9_Wind.clear();
			WeatherData.hour10_Wind.clear();
			WeatherData.hour11_Wind.clear();
			WeatherData.hour12_Wind.clear();
			
			
			WeatherData.hour0_WindAngle.clear();
			WeatherData.hour1_WindAngle.clear();
			WeatherData.hour2_WindAngle.clear();
			WeatherData.hour3_WindAngle.clear();
			WeatherData.hour4_WindAngle.clear();
			WeatherData.hour5_WindAngle.clear();
			WeatherData.hour6_WindAngle.clear();
			WeatherData.hour7_WindAngle.clear();
			
			WeatherData.hour8_WindAngle.clear();
			WeatherData.hour9_WindAngle.clear();
			WeatherData.hour10_WindAngle.clear();
			WeatherData.hour11_WindAngle.clear();
			WeatherData.hour12_WindAngle.clear();
			
			// Copies names 0 to noOfFile-1 in myList's order, which becomes the order of every
			// WeatherData list.
			for(int i = 0 ;i<noOfFile;i++)
			{
				allFileforParsing.add(GetAllFilesDetails.myList.get(i));
			}
			
			for(int j = 0;j<allFileforParsing.size();j++)
			{
				// Files are read from Directory.getDirNAME(context). The file name is what later
				// goes into CITY.
				File file = new File(Directory.getDirNAME(context)+"/"+allFileforParsing.get(j));
				
				// Any exception inside, whether from I/O, bad JSON, a missing key or too short an
				// array, skips the rest of this file and moves on to the next.
				try 
				{
			
			        FileInputStream fin = new FileInputStream(file);
			        // The buffer is sized from available(), and the loop reads until read reports
			        // no more bytes. An empty file gives an empty string, which the JSONObject
			        // constructor rejects, so that file is skipped.
			        byte[] buffer = new byte[fin.available()];
			        while (fin.read(buffer) > 0);
			        fin.close();
			        // new String(buffer) decodes with the platform default charset.
			        String JSONstring = new String(buffer);
			        JSONObject jo = new JSONObject(JSONstring);
			        Log.e("Lattitude", ""+jo.getString("latitude"));

				  // getString coerces numbers to text, so a temperature of 12.5 is stored as
				  // "12.5". A missing key throws JSONException.
				  JSONObject currently = jo.getJSONObject("currently");
				  
				  WeatherData.LAT.add(jo.getString("latitude"));
				  WeatherData.LONG.add(jo.getString("longitude"));
				  WeatherData.TEMP.add(currently.getString("temperature"));
				  WeatherData.OZONE.add(currently.getString("ozone"));
				  WeatherData.TIME.add(currently.getString("time"));
				  WeatherData.ICON.add(currently.getString("icon"));
				  WeatherData.FEEL_TEMP.add(currently.getString("apparentTemperature"));
				  WeatherData.C_Current.add(currently.getString("time"));
				  
				  // Both arrays are read by fixed index below. A file needs at least 7 daily and
				  // 13 hourly entries, or getJSONObject throws and the file is skipped.
				  JSONObject daily = jo.getJSONObject("daily");
				  JSONArray data_d = daily.getJSONArray("data");
				  
				  JSONObject hourly = jo.getJSONObject("hourly");
				  JSONArray data_h = hourly.getJSONArray("data");
				  
				  
				  // data0 is today; data1 to data6 map to the day1 to day6 lists.
				  JSONObject data0 = data_d.getJSONObject(0);
				  JSONObject data1 = data_d.getJSONObject(1);
				  JSONObject data2 = data_d.getJSONObject(2);
				  JSONObject data3 = data_d.getJSONObject(3);
				  JSONObject data4 = data_d.getJSONObject(4);
				  JSONObject data5 = data_d.getJSONObject(5);
				  JSONObject data6 = data_d.getJSONObject(6);
				  
				  
				  JSONObject data_h_0 = data_h.getJSONObject(0);
				  JSONObject data_h_1 = data_h.getJSONObject(1);
				  JSONObject data_h_2 = data_h.getJSONObject(2);
				  JSONObject data_h_3 = data_h.getJSONObject(3);
				  JSONObject data_h_4 = data_h.getJSONObject(4);
				  JSONObject data_h_5 = data_h.getJSONObject(5);
				  JSONObject data_h_6 = data_h.getJSONObject(6);
				  JSONObject data_h_7 = data_h.getJSONObject(7);
				  JSONObject data_h_8 = data_h.getJSONObject(8);
				  JSONObject data_h_9 = data_h.getJSONObject(9);
				  JSONObject data_h_10 = data_h.getJSONObject(10);
				  JSONObject data_h_11 = data_h.getJSONObject(11);
				  JSONObject data_h_12 = data_h.getJSONObject(12);
				  
				  

				  // Each hourly field is read from all 13 entries into the list with the same hour
				  // number, e.g. entry 5's time goes to hour5_Time.
				  WeatherData.hour0_Time.add(data_h_0.getString("time"));
				  WeatherData.hour1_Time.add(data_h_1.getString("time"));
				  WeatherData.hour2_Time.add(data_h_2.getString("time"));
				  WeatherData.hour3_Time.add(data_h_3.getString("time"));
				  WeatherData.hour4_Time.add(data_h_4.getString("time"));
				  WeatherData.hour5_Time.add(data_h_5.getString("time"));
				  WeatherData.hour6_Time.add(data_h_6.getString("time"));
				  WeatherData.hour7_Time.add(data_h_7.getString("time"));
				  WeatherData.hour8_Time.add(data_h_8.getString("time"));
				  WeatherData.hour9_Time.add(data_h_9.getString("time"));
				  WeatherData.hour10_Time.add(data_h_10.getString("time"));
				  WeatherData.hour11_Time.add(data_h_11.getString("time"));
				  WeatherData.hour12_Time.add(data_h_12.getString("time"));
				  
				  
				  WeatherData.hour0_Ozone.add(data_h_0.getString("ozone"));
				  WeatherData.hour1_Ozone.add(data_h_1.getString("ozone"));
				  WeatherData.hour2_Ozone.add(data_h_2.getString("ozone"));
				  WeatherData.hour3_Ozone.add(data_h_3.getString("ozone"));
				  WeatherData.hour4_Ozone.add(data_h_4.getString("ozone"));
				  WeatherData.hour5_Ozone.add(data_h_5.getString("ozone"));
				  WeatherData.hour6_Ozone.add(data_h_6.getString("ozone"));
				  WeatherData.hour7_Ozone.add(data_h_7.getString("ozone"));
				  WeatherData.hour8_Ozone.add(data_h_8.getString("ozone"));
				  WeatherData.hour9_Ozone.add(data_h_9.getString("ozone"));
				  WeatherData.hour10_Ozone.add(data_h_10.getString("ozone"));
				  WeatherData.hour11_Ozone.add(data_h_11.getString("ozone"));
				  WeatherData.hour12_Ozone.add(data_h_12.getString("ozone"));
				  
				  
				  WeatherData.hour0_Wind.add(data_h_0.getString("windSpeed"));
				  WeatherData.hour1_Wind.add(data_h_1.getString("windSpeed"));
				  WeatherData.hour2_Wind.add(data_h_2.getString("windSpeed"));
				  WeatherData.hour3_Wind.add(data_h_3.getString("windSpeed"));
				  WeatherData.hour4_Wind.add(data_h_4.getString("windSpeed"));
				  WeatherData.hour5_Wind.add(data_h_5.getString("windSpeed"));
				  WeatherData.hour6_Wind.add(data_h_6.getString("windSpeed"));
				  WeatherData.hour7_Wind.add(data_h_7.getString("windSpeed"));
				  WeatherData.hour8_Wind.add(data_h_8.getString("windSpeed"));
				  WeatherData.hour9_Wind.add(data_h_9.getString("windSpeed"));
				  WeatherData.hour10_Wind.add(data_h_10.getString("windSpeed"));
				  WeatherData.hour11_Wind.add(data_h_11.getString("windSpeed"));
				  WeatherData.hour12_Wind.add(data_h_12.getString("windSpeed"));
				  
				  
				  
                  // windBearing is kept as text like every other value; no conversion happens
                  // here.
                  WeatherData.hour0_WindAngle.add(data_h_0.getString("windBearing"));
				  WeatherData.hour1_WindAngle.add(data_h_1.getString("windBearing"));
				  WeatherData.hour2_WindAngle.add(data_h_2.getString("windBearing"));
				  WeatherData.hour3_WindAngle.add(data_h_3.getString("windBearing"));
				  WeatherData.hour4_WindAngle.add(data_h_4.getString("windBearing"));
				  WeatherData.hour5_WindAngle.add(data_h_5.getString("windBearing"));
				  WeatherData.hour6_WindAngle.add(data_h_6.getString("windBearing"));
				  WeatherData.hour7_WindAngle.add(data_h_7.getString("windBearing"));
				  
				  WeatherData.hour8_WindAngle.add(data_h_8.getString("windBearing"));
				  WeatherData.hour9_WindAngle.add(data_h_9.getString("windBearing"));
				  WeatherData.hour10_WindAngle.add(data_h_10.getString("windBearing"));
				  WeatherData.hour11_WindAngle.add(data_h_11.getString("windBearing"));
				  WeatherData.hour12_WindAngle.add(data_h_12.getString("windBearing"));
				  
				  WeatherData.hour0_Temp.add(data_h_0.getString("temperature"));
				  WeatherData.hour1_Temp.add(data_h_1.getString("temperature"));
				  WeatherData.hour2_Temp.add(data_h_2.getString("temperature"));
				  WeatherData.hour3_Temp.add(data_h_3.getString("temperature"));
				  WeatherData.hour4_Temp.add(data_h_4.getString("temperature"));
				  WeatherData.hour5_Temp.add(data_h_5.getString("temperature"));
				  WeatherData.hour6_Temp.add(data_h_6.getString("temperature"));
				  WeatherData.hour7_Temp.add(data_h_7.getString("temperature"));
				  WeatherData.hour8_Temp.add(data_h_8.getString("temperature"));
				  WeatherData.hour9_Temp.add(data_h_9.getString("temperature"));
				  WeatherData.hour10_Temp.add(data_h_10.getString("temperature"));
				  WeatherData.hour11_Temp.add(data_h_11.getString("temperature"));
				  WeatherData.hour12_Temp.add(data_h_12.getString("temperature"));



				  WeatherData.hour0_Summery.add(data_h_0.getString("summary"));
				  WeatherData.hour1_Summery.add(data_h_1.getString("summary"));
				  WeatherData.hour2_Summery.add(data_h_2.getString("summary"));
				  WeatherData.hour3_Summery.add(data_h_3.getString("summary"));
				  WeatherData.hour4_Summery.add(data_h_4.getString("summary"));
				  WeatherData.hour5_Summery.add(data_h_5.getString("summary"));
				  WeatherData.hour6_Summery.add(data_h_6.getString("summary"));
				  WeatherData.hour7_Summery.add(data_h_7.getString("summary"));
				  WeatherData.hour8_Summery.add(data_h_8.getString("summary"));
				  WeatherData.hour9_Summery.add(data_h_9.getString("summary"));
				  WeatherData.hour10_Summery.add(data_h_10.getString("summary"));
				  WeatherData.hour11_Summery.add(data_h_11.getString("summary"));
				  WeatherData.hour12_Summery.add(data_h_12.getString("summary"));

				  WeatherData.hour0_Precipitation.add(data_h_0.getString("precipIntensity"));
				  WeatherData.hour1_Precipitation.add(data_h_1.getString("precipIntensity"));
				  WeatherData.hour2_Precipitation.add(data_h_2.getString("precipIntensity"));
				  WeatherData.hour3_Precipitation.add(data_h_3.getString("precipIntensity"));
				  WeatherData.hour4_Precipitation.add(data_h_4.getString("precipIntensity"));
				  WeatherData.hour5_Precipitation.add(data_h_5.getString("precipIntensity"));
				  WeatherData.hour6_Precipitation.add(data_h_6.getString("precipIntensity"));
				  WeatherData.hour7_Precipitation.add(data_h_7.getString("precipIntensity"));
				  WeatherData.hour8_Precipitation.add(data_h_8.getString("precipIntensity"));
				  WeatherData.hour9_Precipitation.add(data_h_9.getString("precipIntensity"));
				  WeatherData.hour10_Precipitation.add(data_h_10.getString("precipIntensity"));
				  WeatherData.hour11_Precipitation.add(data_h_11.getString("precipIntensity"));
				  WeatherData.hour12_Precipitation.add(data_h_12.getString("precipIntensity"));

				  WeatherData.hour0_Humidity.add(data_h_0.getString("humidity"));
				  WeatherData.hour1_Humidity.add(data_h_1.getString("humidity"));
				  WeatherData.hour2_Humidity.add(data_h_2.getString("humidity"));
				  WeatherData.hour3_Humidity.add(data_h_3.getString("humidity"));
				  WeatherData.hour4_Humidity.add(data_h_4.getString("humidity"));
				  WeatherData.hour5_Humidity.add(data_h_5.getString("humidity"));
				  WeatherData.hour6_Humidity.add(data_h_6.getString("humidity"));
				  WeatherData.hour7_Humidity.add(data_h_7.getString("humidity"));
				  WeatherData.hour8_Humidity.add(data_h_8.getString("humidity"));
				  WeatherData.hour9_Humidity.add(data_h_9.getString("humidity"));
				  WeatherData.hour10_Humidity.add(data_h_10.getString("humidity"));
				  WeatherData.hour11_Humidity.add(data_h_11.getString("humidity"));
				  WeatherData.hour12_Humidity.add(data_h_12.getString("humidity"));

				  WeatherData.hour0_Icon.add(data_h_0.getString("icon"));
				  WeatherData.hour1_Icon.add(data_h_1.getString("icon"));
				  WeatherData.hour2_Icon.add(data_h_2.getString("icon"));
				  WeatherData.hour3_Icon.add(data_h_3.getString("icon"));
				  WeatherData.hour4_Icon.add(data_h_4.getString("icon"));
				  WeatherData.hour5_Icon.add(data_h_5.getString("icon"));
				  WeatherData.hour6_Icon.add(data_h_6.getString("icon"));
				  WeatherData.hour7_Icon.add(data_h_7.getString("icon"));
				  WeatherData.hour8_Icon.add(data_h_8.getString("icon"));
				  WeatherData.hour9_Icon.add(data_h_9.getString("icon"));
				  WeatherData.hour10_Icon.add(data_h_10.getString("icon"));
				  WeatherData.hour11_Icon.add(data_h_11.getString("icon"));
				  WeatherData.hour12_Icon.add(data_h_12.getString("icon"));


				  // Today's min, max and summary come from daily entry 0, not from currently. Min
				  // and max are added further down with the other C_ lists.
				  String ctempretureMin = data0.getString("temperatureMin");
				  String ctempretureMax = data0.getString("temperatureMax");
				  
				  WeatherData.C_TodaySummery.add(data0.getString("summary"));
				  
				  String day1_Icon = data1.getString("icon");
				  String day2_Icon = data2.getString("icon");
				  String day3_Icon = data3.getString("icon");
				  String day4_Icon = data4.getString("icon");
				  String day5_Icon = data5.getString("icon");
				  String day6_Icon = data6.getString("icon");
				  
				  WeatherData.day1_Icon.add(day1_Icon);
				  WeatherData.day2_Icon.add(day2_Icon);
				  WeatherData.day3_Icon.add(day3_Icon);
				  WeatherData.day4_Icon.add(day4_Icon);
				  WeatherData.day5_Icon.add(day5_Icon);
				  WeatherData.day6_Icon.add(day6_Icon);
				  
				  
				  // Day times are stored as the feed gives them; day1_day receives data1's time,
				  // not a formatted weekday.
				  String day1_Time = data1.getString("time");
				  String day2_Time = data2.getString("time");
				  String day3_Time = data3.getString("time");
				  String day4_Time = data4.getString("time");
				  String day5_Time = data5.getString("time");
				  String day6_Time = data6.getString("time");
				  
				  
				  
				  WeatherData.day1_day.add(day1_Time);
				  WeatherData.day2_day.add(day2_Time);
				  WeatherData.day3_day.add(day3_Time);
				  WeatherData.day4_day.add(day4_Time);
				  WeatherData.day5_day.add(day5_Time);
				  WeatherData.day6_day.add(day6_Time);
				  
				  
				  
				  
				  WeatherData.day1_Temp_MIN.add(data1.getString("temperatureMin"));
				  WeatherData.day2_Temp_MIN.add(data2.getString("temperatureMin"));
				  WeatherData.day3_Temp_MIN.add(data3.getString("temperatureMin"));
				  WeatherData.day4_Temp_MIN.add(data4.getString("temperatureMin"));
				  WeatherData.day5_Temp_MIN.add(data5.getString("temperatureMin"));
				  WeatherData.day6_Temp_MIN.add(data6.getString("temperatureMin"));
				  
				  WeatherData.day1_Temp_Max.add(data1.getString("temperatureMax"));
				  WeatherData.day2_Temp_Max.add(data2.getString("temperatureMax"));
				  WeatherData.day3_Temp_Max.add(data3.getString("temperatureMax"));
				  WeatherData.day4_Temp_Max.add(data4.getString("temperatureMax"));
				  WeatherData.day5_Temp_Max.add(data5.getString("temperatureMax"));
				  WeatherData.day6_Temp_Max.add(data6.getString("temperatureMax"));
				  
				  
				  WeatherData.day1_SunRise.add(data1.getString("sunriseTime"));
				  WeatherData.day2_SunRise.add(data2.getString("sunriseTime"));
				  WeatherData.day3_SunRise.add(data3.getString("sunriseTime"));
				  WeatherData.day4_SunRise.add(data4.getString("sunriseTime"));
				  WeatherData.day5_SunRise.add(data5.getString("sunriseTime"));
				  WeatherData.day6_SunRise.add(data6.getString("sunriseTime"));
				  
				  
				  
				  WeatherData.day1_SunSet.add(data1.getString("sunsetTime"));
				  WeatherData.day2_SunSet.add(data2.getString("sunsetTime"));
				  WeatherData.day3_SunSet.add(data3.getString("sunsetTime"));
				  WeatherData.day4_SunSet.add(data4.getString("sunsetTime"));
				  WeatherData.day5_SunSet.add(data5.getString("sunsetTime"));
				  WeatherData.day6_SunSet.add(data6.getString("sunsetTime"));
				  
				  WeatherData.day1_Summery.add(data1.getString("summary"));
				  WeatherData.day2_Summery.add(data2.getString("summary"));
				  WeatherData.day3_Summery.add(data3.getString("summary"));
				  WeatherData.day4_Summery.add(data4.getString("summary"));
				  WeatherData.day5_Summery.add(data5.getString("summary"));
				  WeatherData.day6_Summery.add(data6.getString("summary"));
				  
				  WeatherData.day1_Humidity.add(data1.getString("humidity"));
				  WeatherData.day2_Humidity.add(data2.getString("humidity"));
				  WeatherData.day3_Humidity.add(data3.getString("humidity"));
				  WeatherData.day4_Humidity.add(data4.getString("humidity"));
				  WeatherData.day5_Humidity.add(data5.getString("humidity"));
				  WeatherData.day6_Humidity.add(data6.getString("humidity"));
				  
				  
				  WeatherData.day1_WindSpeed.add(data1.getString("windSpeed"));
				  WeatherData.day2_WindSpeed.add(data2.getString("windSpeed"));
				  WeatherData.day3_WindSpeed.add(data3.getString("windSpeed"));
				  WeatherData.day4_WindSpeed.add(data4.getString("windSpeed"));
				  WeatherData.day5_WindSpeed.add(data5.getString("windSpeed"));
				  WeatherData.day6_WindSpeed.add(data6.getString("windSpeed"));
				  
				  
			      WeatherData.C_MIN_TEMP.add(ctempretureMin);
				  WeatherData.C_MAX_TEMP.add(ctempretureMax);
				  // Wind, bearing, precipitation, humidity, dew point and pressure come from
				  // currently, like TEMP, not from today's daily entry.
				  WeatherData.C_WIND.add(currently.getString("windSpeed"));
				  WeatherData.C_WINDAngle.add(currently.getString("windBearing"));
				  WeatherData.C_Precipitaion.add(currently.getString("precipIntensity"));
				  WeatherData.C_HUMIDITY.add(currently.getString("humidity"));
				  WeatherData.C_DEW_Point.add(currently.getString("dewPoint"));
				  WeatherData.C_Pressure.add(currently.getString("pressure"));

				  
				  
				  
				  // visibility is optional. When daily entry 0 lacks it, "0" is added instead, so
				  // C_Visib keeps one entry per file like the other lists.
				  try
				  {
				  String vis = data0.getString("visibility");
				  WeatherData.C_Visib.add(vis);
				  }catch (Exception e) 
				  {
					  WeatherData.C_Visib.add("0");
				  }
				  // Named only once parsed, so a file that fails leaves no name without data.
				  WeatherData.CITY.add(allFileforParsing.get(j));
				  
				  
				}
				catch (Exception e1)
				{
					// Failures are only printed; no count or flag records that a file was skipped.
					e1.printStackTrace();
				} 
			}
			
			
			// The task's real result is the filled static lists, not a return value.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			// Runs on the main thread after doInBackground, which is what allows the UI steps
			// below.
			super.onPostExecute(result);
			
			if(!isWidget)
			{
				// Needs context to be an Activity. It is finished, and Weather_detail is started
				// with the lists now filled.
				if(isRestartActivity)
				{
					((Activity)context).finish();
					Intent intent = new Intent(context,Weather_detail.class);
					context.startActivity(intent);
					
					Log.e("Post", "execute");
				}
				
				// Only network entry points set isStarted, so parse-only entry points never hide
				// the dialog here.
				if(isStarted)
				{
					MyProgressDialog.hideProgressdialog();
					Log.e("HIDe ", "_______________");
				}
				
			}
			
			// With parses A then B queued, A's end leaves the flag false because lastParse is B,
			// and B's end sets it true.
			isWeatherLoad = lastParse == this;
			Log.e("Weather Loading", ".......Done..................");
			
		}
		
	
}
}
