/*
 * Activity that only inflates the developer_about layout; it holds no state and handles no input.
 */
package com.obdalio.weatherapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen opened from Settings.
 */
public class Developer_About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.developer_about);
	}
}
