/*
 * Activity with no layout whose only job is to refresh one family of home-screen widgets. It reads
 * a widget code from its intent and finishes itself. It then gets the ids of every placed instance
 * of the matching provider class and calls onUpdate on a newly created provider object. The update
 * runs directly in this activity's context rather than through a widget broadcast.
 */
package com.obdalio.weatherapp;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;

public class TransparentUpdateforWidget extends Activity{
	

	/**
	 * Taken from the starting intent's WIDGET extra. 11, 21, 31, 41 and 42 select
	 * WidgetProvider_1_1, _2_1, _3_1, _4_1 and _4_2; any other value updates nothing.
	 */
	public static int WIDGET;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The current static value is the default, so a start without the extra reuses the last
		// code seen in this process. On a first start that value is 0, which matches no case, so
		// nothing is updated.
		WIDGET = getIntent().getIntExtra("WIDGET", WIDGET);
		// finish only schedules the close; the switch below still runs to completion inside this
		// onCreate.
		finish();
		int[] allWidgetIds;
		AppWidgetManager appWidgetManager;
	    
		switch (WIDGET) {
		case 11:
			appWidgetManager = AppWidgetManager.getInstance(this);
	        // Ids of all placed instances of this provider; with none placed, onUpdate receives an
	        // empty array. Each later case repeats this lookup for its own provider class.
	        allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, WidgetProvider_1_1.class));
	        WidgetProvider_1_1 pd=new WidgetProvider_1_1();
	        pd.onUpdate(this, appWidgetManager, allWidgetIds);
			break;
		case 21:
			appWidgetManager = AppWidgetManager.getInstance(this);
			allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, WidgetProvider_2_1.class));
			WidgetProvider_2_1 pd21 = new WidgetProvider_2_1();
			pd21.onUpdate(this, appWidgetManager, allWidgetIds);
			break;
		case 31:
			appWidgetManager = AppWidgetManager.getInstance(this);
			allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, WidgetProvider_3_1.class));
			WidgetProvider_3_1 pd31 = new WidgetProvider_3_1();
			pd31.onUpdate(this, appWidgetManager, allWidgetIds);
			break;
		case 41:
			appWidgetManager = AppWidgetManager.getInstance(this);
			allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, WidgetProvider_4_1.class));
			WidgetProvider_4_1 pd41 = new WidgetProvider_4_1();
			pd41.onUpdate(this, appWidgetManager, allWidgetIds);
			break;
		case 42:
			appWidgetManager = AppWidgetManager.getInstance(this);
			allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, WidgetProvider_4_2.class));
			WidgetProvider_4_2 pd42 = new WidgetProvider_4_2();
			pd42.onUpdate(this, appWidgetManager, allWidgetIds);
		    break;

	        default:
	        	break;
		}


	}
	
}
