/*
 * Shows an intro screen whose getting-started image closes the activity once read access to
 * external storage is held, and requests that permission when it is missing.
 * isStoragePermissionGranted does the check and the request, and onRequestPermissionsResult
 * handles the answer.
 */
package com.obdalio.weatherapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class Intro extends AppCompatActivity {

    ImageView getting_started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        getting_started=(ImageView)findViewById(R.id.getting_started);
        getting_started.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A grant made in the system dialog does not close the screen by itself; the next
                // tap finds the permission held and finishes the activity.
                if(isStoragePermissionGranted())
                {
                    finish();
                }

            }
        });
    }


    /**
     * Returns true below API level 23 and when the permission is already held. Otherwise it shows
     * a toast, starts a request with code 1 and returns false before the user has answered.
     */
    public boolean isStoragePermissionGranted() {
        boolean flag=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("*","Permission is granted");

            } else {
                Toast.makeText(this,"Weather Doesn't Work without granting Permission", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

                Log.v("*","Permission is revoked");
                flag= false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("*","Permission is granted");

        }
        return flag;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and only the first entry of each array is read, since
        // every request here asks for exactly one permission.
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
            Log.v("*","Permission: "+permissions[0]+ "was "+grantResults[0]);
        }
        // A denial asks again straight away, unless the user chose never to be asked again or the
        // request ended with no answer.
        else if (grantResults.length > 0 && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            try {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
            catch (Exception e)
            {
                Log.e("Exception",  "Failed");
            }
        }
    }
}
