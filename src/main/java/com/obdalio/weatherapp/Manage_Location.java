/*
 * Lists the saved cities and lets the user add one, mark one as the widget city, or delete one.
 * refreshList stores the same list object as both cities and WeatherData.CITY, and pos indexes it
 * together with the WeatherData LAT and LONG lists. Tapping a row opens a chooser dialog whose two
 * buttons each open a confirmation. Confirming a widget city saves its name, coordinates and
 * position to preferences. Confirming a delete removes the city's file, refreshes the list, and
 * flags the change so that the back key reloads the weather from the first city.
 */
package com.obdalio.weatherapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import extras.Directory;
import extras.GetAllFilesDetails;
import extras.GetUpdatedWeather;
import extras.PagerPosition;

import java.io.File;
import java.util.ArrayList;

import obdalio.popup.PDialog;
import obdalio.preference.PSharedPreference;

import weather.data.WeatherData;

public class Manage_Location extends AppCompatActivity{

    ImageView floating_add;
    /**
     * Static and not assigned in this class; the add button casts it to Activity and finishes it,
     * and onBackPressed passes it on, so it must hold a live activity before either runs.
     */
    public static Context cont;
    ListView cityListView;
    /**
     * Row index of the last tapped city, read later by both confirmation listeners; a new tap
     * replaces it.
     */
    int pos;
    AlertDialog.Builder alertdialogbuilder;
    AlertDialog alertDialog;
    ArrayList<String> cities;
    ArrayAdapter<String> cityAdapter;


    /**
     * Only compared with 0: the starting value 12 means no delete has happened, and a confirmed
     * delete while more than one city remains sets it to 0.
     */
    int Widgetid =12;


    // On Back Press
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already started finishing this activity; after a delete, the
        // pager position goes back to 0 and the weather is fetched again with cont.
        if(Widgetid==0) {
            PagerPosition.PagerPos=0;
            GetUpdatedWeather g = new GetUpdatedWeather();
            g.GetUpdatedWeathersIfCityIsDeleted(cont,true);

        }

    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_location);
        floating_add = (ImageView)findViewById(R.id.floating_add);
        cityListView = (ListView)findViewById(R.id.listView1);



        floating_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(Manage_Location.this,AddNewLocation.class);
                i.putExtra("isBackPress",true);
                startActivity(i);
                finish();
                ((Activity)cont).finish();

            }
        });


        // Fills cities before the click listener is set, so the list exists by the time a row can
        // be tapped.
        refreshList();


        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                pos=position;

                View triggerview= LayoutInflater.from(Manage_Location.this).inflate(R.layout.trigger,null);
                alertdialogbuilder=new AlertDialog.Builder(Manage_Location.this);


                Button setwidget = (Button)triggerview.findViewById(R.id.setwidget);
                Button deletecity = (Button)triggerview.findViewById(R.id.delete);

                setwidget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DialogInterface.OnClickListener set=new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(which==DialogInterface.BUTTON_POSITIVE)
                                {
                                    // Set Selected City as Widget City
                                    PSharedPreference.setString(Manage_Location.this,"CITY",WeatherData.CITY.get(pos));
                                    PSharedPreference.setString(Manage_Location.this,"LAT",WeatherData.LAT.get(pos));
                                    PSharedPreference.setString(Manage_Location.this,"LONG",WeatherData.LONG.get(pos));
                                    PSharedPreference.setInteger(Manage_Location.this,"POS",pos);


                                    Toast.makeText(Manage_Location.this, "Widget City Set...!", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        };
                        PDialog.showSimple(Manage_Location.this,set,"Set as Widget City","Do you want to Set "+cities.get(pos) +" as Widget City","Yes","No");
                        // alertDialog is assigned after these listeners are created, but they run
                        // only on a button tap, by which time create has stored the dialog; the
                        // chooser closes as soon as the confirmation opens.
                        alertDialog.dismiss();

                    }
                });


                deletecity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DialogInterface.OnClickListener del=new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if(which==DialogInterface.BUTTON_POSITIVE)
                                {

                                    // If the widget city is deleted, the widget preferences fall
                                    // back to the first other city, which is at index 0 once the
                                    // deleted one is gone.
                                    if(PSharedPreference.getString(Manage_Location.this,"CITY","").equals(cities.get(pos)))
                                    {
                                        // Worked example: with cities A, B and C and A as the
                                        // widget city, deleting A (pos 0) picks B at index 1, and
                                        // deleting C (pos 2) picks A at index 0. With a single
                                        // city, next is 0, the city being deleted, but the delete
                                        // below is then refused.
                                        int next = (pos == 0 && cities.size() > 1) ? 1 : 0;
                                        PSharedPreference.setString(Manage_Location.this,"CITY",WeatherData.CITY.get(next));
                                        PSharedPreference.setString(Manage_Location.this,"LAT",WeatherData.LAT.get(next));
                                        PSharedPreference.setString(Manage_Location.this,"LONG",WeatherData.LONG.get(next));
                                        PSharedPreference.setInteger(Manage_Location.this,"POS",0);

                                    }
                                    // At least one city must remain, so with a single entry only a
                                    // toast is shown and nothing is removed.
                                    if(cities.size()!=1) {
                                        // The path is built from cities.get(pos) before the clear
                                        // below, because clearing WeatherData.CITY also empties
                                        // cities, which is the same list object.
                                        File file = new File(Directory.getDirNAME(Manage_Location.this) + "/" + cities.get(pos));

                                        Log.e("Deleted File = ", "" + file.toString());

                                        WeatherData.CITY.clear();

                                        if (file.exists()) {
                                            file.delete();
                                            // refreshList rebuilds cities and WeatherData.CITY
                                            // from the remaining files; it runs only when the file
                                            // existed.
                                            refreshList();
                                        }
                                        // Set whether or not the file existed, so the next back
                                        // press reloads the weather after any confirmed delete.
                                        Widgetid=0;
                                    }else {
                                        Toast.makeText(Manage_Location.this, "There should be atleast One City in the List", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }
                        };
                        PDialog.showSimple(Manage_Location.this,del,"Delete","Do you want to Delete "+cities.get(pos) +" City from List","Yes","No");
                        alertDialog.dismiss();

                    }
                });


                alertdialogbuilder.setView(triggerview);
                alertDialog=alertdialogbuilder.create();
                alertDialog.show();
            }
        });


    }




    /**
     * Calls getNoOfFiles and ignores its count, then reads the city list from
     * GetAllFilesDetails.myList. It points WeatherData.CITY at that same list and wraps it in a
     * fresh ArrayAdapter for the list view.
     */
    private void refreshList() {
        GetAllFilesDetails.getNoOfFiles(this);
        cities=GetAllFilesDetails.myList;
        Log.e("Cities",cities+"");
        WeatherData.CITY =cities;
        cityAdapter=new ArrayAdapter<>(Manage_Location.this,R.layout.city_list_item,cities);
        cityListView.setAdapter(cityAdapter);
    }

}
