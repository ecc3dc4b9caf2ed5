/*
 * Launch screen that shows the installed version, then decides on each resume where the user goes.
 * On API 23 and above, if write access to external storage is missing, it opens Intro. Otherwise
 * onCreatemethod makes sure the app directory exists and routes on saved location files and
 * network state. It starts AddNewLocation when there are no files and the network is up, hands off
 * to GetUpdatedWeather when files exist, and only shows a toast when offline with no files.
 */
package com.obdalio.weatherapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import extras.Directory;
import extras.GetAllFilesDetails;
import extras.GetUpdatedWeather;
import extras.isNetworkAvailable;

import java.io.File;

import obdalio.screen.PIntent;

public class Splash extends Activity{
	TextView version;
	@Override
	protected void onResume() {
		super.onResume();
		if(!isStoragePermissionGranted()){
			PIntent.goNewScreen(Splash.this,Intro.class);
		}else{
			onCreatemethod();
		}
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		version=(TextView) findViewById(R.id.version);
		PackageInfo pInfo = null;
		try {
			// Flag 0 requests only the basic package data, which already includes versionName.
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String v =  pInfo.versionName;
		version.setText("Version "+v);

		

	}
	public void onCreatemethod()
	{
		File file=new File(Directory.getDirNAME(this));
		// mkdir creates only the last directory in the path and returns false if it already
		// exists; the result is ignored.
		file.mkdir();
		if(isNetworkAvailable.isNetworkAvailable(Splash.this))
		{
			// Zero saved files means no location yet. AddNewLocation is started with isBackPress
			// false and the splash is finished, so pressing back does not return here.
			if (GetAllFilesDetails.getNoOfFiles(Splash.this)== 0) {
				Intent intent=new Intent(Splash.this,AddNewLocation.class);
				intent.putExtra("isBackPress", false);
				startActivity(intent);
				finish();
			}else{
				GetUpdatedWeather updater=new GetUpdatedWeather();
				updater.GetUpdatedWeathersIfCityIsDeleted(Splash.this,true);
			}
		}else {			
			if(GetAllFilesDetails.getNoOfFiles(Splash.this)!=0)
			{
				GetUpdatedWeather updater=new GetUpdatedWeather();
				updater.GetUpdatedWeathersIfCityIsDeleted(Splash.this,true);
			}
			else
			{
				// When offline with no saved files, the splash stays open with a toast, and the
				// same check runs again on the next onResume.
				Toast.makeText(this, "Internet is Require to Start Application First Time", Toast.LENGTH_SHORT).show();

			}
		}
	}

	public  boolean isStoragePermissionGranted() {
		// M is API 23, where WRITE_EXTERNAL_STORAGE became a runtime permission; this method only
		// checks it and never requests it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				Log.v("*","Permission is granted");
				return true;
			} else {

				Log.v("*","Permission is revoked");

				return false;
			}
		}
		else { //permission is automatically granted on sdk<23 upon installation
			Log.v("*","Permission is granted");
			return true;
		}
	}
}
