package com.obdalio.weatherapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Progress screen shown by MyProgressDialog while the weather loads; MyProgressDialog closes it
 * through context.
 */
public class ProgressD extends Activity {

	public static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress);
		context = this;
	}
}
