/*
 * Runs as a scheduled job that checks once whether the device is at a saved destination and raises
 * an alarm if it is. onStartJob reads the last known position through onLocationChanged, which
 * stores it in the shared currentLatitude and currentLongitude fields. It then loads the
 * destination from shared preferences and rounds the current position. CheckConditionAndRaiseAlarm
 * compares the two using these fields, so they must be filled before the comparison. If it
 * matches, the alarm vibrates, posts a notification and plays the default notification sound.
 */
package com.wellerel.gpsalarm;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.NotificationCompat;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.tatarka.support.job.JobParameters;
import me.tatarka.support.job.JobScheduler;
import me.tatarka.support.job.JobService;

public class MyService extends JobService implements LocationListener {
    protected JobScheduler mJobscheduler;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private LocationManager locationmanager;
    String savedlat, savedlng, curntlat, curntlng;
    Location location;
    double currentLatitude, currentLongitude, destlat, destlng, clat, clng;
    Ringtone ringtone;
    TextView stop;
    private static final int NOTE_ID = 100;
    private PendingIntent actionIntent;
    Handler handler = new Handler();


    @Override
    public boolean onStartJob(JobParameters params) {

        mJobscheduler = JobScheduler.getInstance(this);
        sharedPreferences = getSharedPreferences("prefName", Context.MODE_APPEND);
        editor = sharedPreferences.edit();
        locationmanager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // Because the Criteria is empty and enabledOnly is false, the returned provider may be one
        // that is currently disabled.
        String provider = locationmanager.getBestProvider(criteria, false);


        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission the job ends right away and no check is made.
            return false;
        } else {
            location = locationmanager.getLastKnownLocation(provider);
            // Updates are requested every 3000 ms or 3 m, but removeUpdates runs before this
            // method returns, so the check below works from whatever values the fields hold at
            // that point.
            locationmanager.requestLocationUpdates(provider, 3000, 3, this);
            if (location != null) {
                onLocationChanged(location);
                locationmanager.requestLocationUpdates(provider, 3000, 3, this);
            }
            // The destination must already be stored as numeric strings under "lat" and "lng",
            // because Double.parseDouble needs a parsable string.
            savedlat = sharedPreferences.getString("lat", null);
            savedlng = sharedPreferences.getString("lng", null);
            destlat = Double.parseDouble(savedlat);
            destlng = Double.parseDouble(savedlng);
            // Current position rounded to two decimals for comparison with the destination
            DecimalFormat decimalFormat = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
            // Locale.US makes the decimal separator a dot, so parseDouble can read the formatted
            // text. For example, 12.3456 becomes "12.35" and then 12.35. If no location was
            // delivered, the fields keep their earlier values, which are 0.0 on a new instance.
            clat = Double.parseDouble(decimalFormat.format(currentLatitude));
            clng = Double.parseDouble(decimalFormat.format(currentLongitude));

            if (location != null) {
                onLocationChanged(location);
            }
            CheckConditionAndRaiseAlarm();
            locationmanager.removeUpdates(this);
            // Returning false tells the scheduler the work is already done, so jobFinished is
            // never needed.
            return false;
        }
    }


    private void CheckConditionAndRaiseAlarm() {

        // The comparison uses exact double equality. A stored destination of 12.3456 never matches
        // a rounded 12.35, so the saved values must already have at most two decimals.
        if (destlat == clat && destlng == clng ) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(1000);
            // Vibration has already started at this point. If an exception is thrown, it is
            // printed and the rest of the steps in this block are skipped.
            try {
                createNotification();
                Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(getApplicationContext(), sound);
                ringtone.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void createNotification() {
        NotificationManager nmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // All of the app's existing notifications are cleared first, so only this alarm
        // notification remains.
        nmanager.cancelAll();
        Intent i = new Intent(getApplicationContext(), MapsActivity.class);
        PendingIntent pintent = PendingIntent.getActivity(getApplicationContext(), 0, i, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.launcheric)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle("GPS Alarm")
                .setContentText("You Have Reached !")
                .setContentIntent(pintent);

        Notification notification = builder.build();
        nmanager.notify(NOTE_ID, notification);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle(builder);
        inboxStyle.setSummaryText("Location Reminder");
        inboxStyle.addLine("You have Reached");
        Notification note = inboxStyle.build();
        // Reusing NOTE_ID makes this inbox-styled notification replace the plain one posted just
        // above.
        nmanager.notify(NOTE_ID, note);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to reschedule a job that was stopped.
        return false;
    }


    @Override
    public void onLocationChanged(Location location) {
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {
        Toast.makeText(getBaseContext(), "GPS turned off ", Toast.LENGTH_LONG).show();
    }
}
