/*
 * Turns a typed address into a geocoded destination and, from the options menu, stores its rounded
 * coordinates in shared preferences and schedules a periodic job served by MyService. onSearch is
 * the only place that sets destination, so a search must succeed before that menu branch;
 * onOptionsItemSelected checks the field, and two other menu items just open StopAlarm or
 * How_to_use.
 */
package com.wellerel.gpsalarm;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.tatarka.support.job.JobScheduler;

public class MapsActivity extends AppCompatActivity {

    EditText address;
    TextView place;
    Address destination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        address = findViewById(R.id.etaddress);
        place = findViewById(R.id.tvplace);
    }

    public void onSearch(View view) {
        try {
            // Asks for at most one match and takes the first; an empty result makes get(0) throw
            // into the catch, so a failed search keeps any earlier destination.
            destination = new Geocoder(this).getFromLocationName(address.getText().toString(), 1).get(0);
            place.setText(destination.getAddressLine(0));
        } catch (Exception e) {
            Toast.makeText(this, "Location not found", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_maps, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cancel_alarm) {
            startActivity(new Intent(this, StopAlarm.class));
        } else if (item.getItemId() == R.id.how_to_use) {
            startActivity(new Intent(this, How_to_use.class));
        } else if (destination == null) {
            Toast.makeText(this, "Search for the destination first", Toast.LENGTH_LONG).show();
        } else {
            // US symbols keep a dot as decimal separator in every locale; the pattern rounds
            // half-even to two places, so 12.3456 is stored as "12.35".
            DecimalFormat decimalFormat = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
            getSharedPreferences("prefName", MODE_APPEND).edit()
                    .putString("lat", decimalFormat.format(destination.getLatitude()))
                    .putString("lng", decimalFormat.format(destination.getLongitude()))
                    .apply();
            // Job id 1 with a 3000 ms period; scheduling again under the same id replaces the
            // earlier job rather than adding one.
            JobScheduler.getInstance(this).schedule(new JobInfo.Builder(1, new ComponentName(this, MyService.class))
                    .setPeriodic(3000)
                    .build());
            Toast.makeText(this, "Alarm has been set", Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
