/*
 * Robolectric tests drive MapsActivity through its search button and options menu, with
 * TestGeocoder shadowing Geocoder so any non-empty name resolves to 12.3456, 76.5432 and an empty
 * one finds nothing. setAlarm and start wrap the clicks, then the tests check toasts, shared
 * preferences, pending jobs, started activities, and how MyService reacts to simulated GPS fixes.
 * JUnit makes a new instance per test, so each test gets a fresh activity.
 */
package com.wellerel.gpsalarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.job.*;
import android.content.*;
import android.location.*;
import android.os.Vibrator;
import android.provider.Settings;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GpsAlarmTest.TestGeocoder.class)
public class GpsAlarmTest {

    @Implements(Geocoder.class)
    public static class TestGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, name);
            address.setLatitude(12.3456);
            address.setLongitude(76.5432);
            // The empty list makes the activity's get(0) throw, giving its "Location not found"
            // toast.
            return name.isEmpty() ? new ArrayList<>() : Arrays.asList(address);
        }
    }

    Application app = RuntimeEnvironment.getApplication();
    MapsActivity activity = Robolectric.setupActivity(MapsActivity.class);
    JobScheduler scheduler = app.getSystemService(JobScheduler.class);

    void setAlarm(String destination) {
        activity.address.setText(destination);
        activity.findViewById(R.id.btsearch).performClick();
        shadowOf(activity).clickMenuItem(R.id.set_alarm);
    }

    <T extends Activity> T start(int item, Class<T> type) {
        // Clicks the item, asserts the next started intent targets type, and builds that activity
        // from the same intent.
        shadowOf(activity).clickMenuItem(item);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void searchThenSetAndCancelTheAlarm() {
        SharedPreferences preferences = app.getSharedPreferences("prefName", 0);
        // An empty name fails the search, then the menu click finds no destination, so two toasts
        // appear and the latest is the second.
        setAlarm("");
        assertEquals("Search for the destination first", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Location not found"));
        assertTrue(preferences.getAll().isEmpty() && scheduler.getAllPendingJobs().isEmpty());
        setAlarm("1 Test Street");
        assertEquals("1 Test Street", activity.place.getText().toString());
        // Both values are rounded by the activity's ##.## format.
        assertEquals("12.35 76.54", preferences.getString("lat", "") + " " + preferences.getString("lng", ""));
        assertEquals(MyService.class.getName(), scheduler.getAllPendingJobs().get(0).getService().getClassName());
        start(R.id.cancel_alarm, StopAlarm.class);
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }

    @Test
    public void howToUseShowsTheSevenPoints() {
        assertEquals(7, start(R.id.how_to_use, How_to_use.class).listView.getCount());
    }

    /**
     * The de qualifier runs this under a German locale, whose decimal separator is a comma, while
     * the stored coordinates use dots.
     */
    @Test
    @Config(qualifiers = "de")
    public void alarmGoesOffAtTheDestinationOnly() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        // Gives the default notification sound a 1000 ms duration so a shadowed MediaPlayer can
        // load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(1000, 0));
        setAlarm("1 Test Street");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        // The first fix lies 0.01 degrees of latitude from the stored 12.35 and must not notify;
        // the second, 0.0012 away, must.
        for (double latitude : new double[] {12.36, 12.3512}) {
            assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(76.5398);
            locations.simulateLocation(location);
            // The cast selects the overload taking android.app.job.JobParameters.
            Robolectric.setupService(MyService.class).onStartJob((JobParameters) null);
            assertTrue(locations.getLocationUpdateListeners().isEmpty());
        }
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        PendingIntent tap = shadowOf(notifications).getAllNotifications().get(0).contentIntent;
        assertEquals(MapsActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void gpsTurnedOffShowsAToast() {
        Robolectric.setupService(MyService.class).onProviderDisabled(LocationManager.GPS_PROVIDER);
        assertEquals("GPS turned off ", ShadowToast.getTextOfLatestToast());
    }
}
