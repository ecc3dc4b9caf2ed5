/*
 * Lets the user type a city name and, when a network connection is present, stores it in the
 * static field GetLatLong.CITYNAME and creates a GetLatLong for this activity. The back key
 * finishes the screen and may then open Weather_detail, depending on a flag passed in the starting
 * intent.
 */
package com.obdalio.weatherapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import extras.GetLatLong;
import extras.isNetworkAvailable;

public class AddNewLocation extends AppCompatActivity {
    EditText edt_search;
    ImageView search;
    /**
     * Read from the intent extra "isBackPress" in onCreate; Bundle.getBoolean gives false when the
     * key is absent.
     */
    boolean isBackPress = false;

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and only then is Weather_detail started when the
        // flag is set.
        super.onBackPressed();
        if(isBackPress)
        {
            startActivity(new Intent(AddNewLocation.this,Weather_detail.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_location);

        search = (ImageView) findViewById(R.id.imageView1);
        edt_search = (EditText) findViewById(R.id.editText1);
        // The starting intent must carry an extras bundle, because getExtras() is dereferenced
        // directly.
        isBackPress = getIntent().getExtras().getBoolean("isBackPress");
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNetworkAvailable.isNetworkAvailable(AddNewLocation.this)) {
                    // Blank or all-space input is ignored silently, with no message shown.
                    if (edt_search.getText().toString().trim().length() != 0) {
                        // The name is trimmed and its inner spaces become '+', e.g. " New York "
                        // becomes "New+York". It is set before GetLatLong is constructed, since
                        // the constructor only receives the activity and the name travels through
                        // this static field.
                        GetLatLong.CITYNAME = edt_search.getText().toString().trim().replace(' ', '+');
                        new GetLatLong(AddNewLocation.this);
                    }
                } else {
                    Toast.makeText(AddNewLocation.this, "No Connection Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
