/*
 * Shows the app's preference screen, inflated from R.xml.settings and bound to the
 * shared-preferences file named by Weather_detail.SHARED_PREFS_NAME. onCreate looks up preferences
 * by key, keeping some in locals and casting others into the fields. It also wires the rate, share
 * and about entries to PRateShareETC and to the Developer_About screen. The activity registers
 * itself as a change listener on that file in onCreate and unregisters in onDestroy, so
 * notifications reach it only while it exists.
 */
package com.obdalio.weatherapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import obdalio.default_package.PRateShareETC;
import obdalio.screen.PIntent;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
	/**
	 * Keys come in pairs, each next to its field. The first of each pair (ftockey, isShowUnitkey,
	 * highlowkey, colkey and so on) is looked up in onCreate into a local Preference. The second
	 * (nkey, isukey, hlkey, listkey and so on) is looked up and cast into the field declared just
	 * above it.
	 */
	final String ftockey="ftockey";
	final String nkey="full";
	/**
	 * These fields stay null until onCreate runs, and stay null after it if their key is not in
	 * R.xml.settings, since findPreference returns null for an unknown key.
	 */
	CheckBoxPreference ngtchk=null;
    CheckBoxPreference ishowunit=null;
    final String isShowUnitkey ="isShowUnit",isukey="full";
    CheckBoxPreference ishighlow=null;
    final String highlowkey ="highlowkey",hlkey="hl";
    ListPreference list=null;
    final String colkey="colkey"; String listkey="lkey";
    ListPreference listsum=null;
    final String sumkey="sumkey"; String Summerykey="skey";
    ListPreference listcity=null;
    final String citykey="citykey"; String ckey="ckey";
    ListPreference lwind=null;
    final String windkey="windkey"; String wkey="wkey";
    ListPreference lhum=null;
    final String humkey="humkey"; String hkey="hkey"; 
    ListPreference lprec=null;
    final String preckey="preckey"; String pkey="pkey";

    ListPreference ldew=null;
    final String dewkey="dewkey"; String dkey="dkey"; 
    ListPreference lminmax=null;
    final String minmaxkey="minmaxkey"; String mmkey="mmkey"; 
    
    /**
     * Nine per-item display keys; onCreate looks each one up into a local Preference.
     */
    final String isTime = "isTime",isFeel="isFeel",
				isLastUpdate="isLastUpdate",isWindSpeed="isWindSpeed",
				isHumidity="isHumidity",isPrec="isPrec",
				isDewPoint="isDewPoint",isPressure="isPressure",
				isVisible="isVisible";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Must come before addPreferencesFromResource: the inflated preferences read their stored
	    // values from, and save into, whichever file the manager names at that moment.
	    getPreferenceManager().setSharedPreferencesName(Weather_detail.SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.settings);
        
        // Listens on the same named file; onDestroy removes this registration, so the two calls
        // must stay in these paired lifecycle methods.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        Preference ftocKEY=findPreference(ftockey);
        Preference isShowUnitKEY=findPreference(isShowUnitkey);
        Preference hightlowKEY=findPreference(highlowkey);        
        Preference colKEY=findPreference(colkey);
        Preference sumKEY=findPreference(sumkey);
        Preference cityKEY=findPreference(citykey);
        Preference windKEY=findPreference(windkey);
        Preference humKEY=findPreference(humkey);
        Preference precKEY=findPreference(preckey);
        Preference dewKEY=findPreference(dewkey);
        Preference MinmaxKEY=findPreference(minmaxkey);
        
        Preference isTimeKEY = findPreference(isTime);
        Preference isFeelKEY = findPreference(isFeel);
        Preference isLastUpdateKEY = findPreference(isLastUpdate);
        Preference isWindSpeedKEY = findPreference(isWindSpeed);
        Preference isHumidityKEY = findPreference(isHumidity);
        Preference isPrecKEY = findPreference(isPrec);
        Preference isDewPointKEY = findPreference(isDewPoint);
        Preference isPressureKEY = findPreference(isPressure);
        Preference isVisibleKEY = findPreference(isVisible);
        
        // Each cast throws ClassCastException if the XML gives its key another preference type:
        // the three CheckBox fields need checkbox entries and the list fields need ListPreference
        // entries.
        ishowunit=(CheckBoxPreference) findPreference(isukey);
        ngtchk=(CheckBoxPreference) findPreference(nkey);
        ishighlow=(CheckBoxPreference) findPreference(hlkey);
        list=(ListPreference) findPreference(listkey);
   	 	listsum=(ListPreference) findPreference(Summerykey);
   	 	listcity=(ListPreference) findPreference(ckey);
   	  	lwind=(ListPreference) findPreference(wkey);
   	  	lhum=(ListPreference) findPreference(hkey);
   	  	lprec=(ListPreference) findPreference(pkey);
   	 	ldew=(ListPreference) findPreference(dkey);
   	  	lminmax=(ListPreference) findPreference(mmkey);
        // The rate, about and share entries must exist in the XML, because their click listeners
        // are set without a null check.
        final Preference rate = findPreference("rate");
        rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                
                @Override
                public boolean onPreferenceClick(Preference preference) {
                		PRateShareETC.rate(Settings.this);
                		
                        // Returning true marks the click as handled, so the framework takes no
                        // default action for it.
                        return true;
                }
        });

        final Preference about = findPreference("about");
        about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                
                @Override
                public boolean onPreferenceClick(Preference preference) {
                		PIntent.goNewScreen(Settings.this, Developer_About.class);
						
                        return true;
                }
        });
        
        final Preference share = findPreference("share");
        share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                
                @Override
                public boolean onPreferenceClick(Preference preference) {
                        PRateShareETC.share(Settings.this,"Download Weather App and Stay Update with Weather.");
				
                        return true;
                }
        });
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		
	}
	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate, so change notifications stop once the activity
		// is destroyed.
		getPreferenceManager().getSharedPreferences()
        .unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	

}
