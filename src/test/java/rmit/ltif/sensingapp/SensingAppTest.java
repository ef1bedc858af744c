/*
 * Runs the app under Robolectric, where a shadowed LocationManager plays the device. Helpers
 * advance the clock and push GPS fixes, run one of the two intent services on one intent, and read
 * stored rows back as a single comma-joined string. The tests check that each service stores what
 * its intent carries. They also check that starting MainActivity sends later fixes to the location
 * service and registers activity updates, that the frequency button changes the request interval,
 * and that stop removes both updates. tearDown clears MainModel's observers so that one test's
 * registrations do not carry into the next.
 */
package rmit.ltif.sensingapp;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.FusedLocationProviderApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import rmit.ltif.sensingapp.controller.BackgroundLocationService;
import rmit.ltif.sensingapp.controller.MainActivity;
import rmit.ltif.sensingapp.model.BackgroundService;
import rmit.ltif.sensingapp.model.DbHelper;
import rmit.ltif.sensingapp.model.LocationUpdate;
import rmit.ltif.sensingapp.model.MainModel;

@RunWith(RobolectricTestRunner.class)
public class SensingAppTest {
    /**
     * group_concat joins the rows with commas, so two fixes read "-37.8 0.0,-37.9 0.0". Longitude
     * is never set, so it stays 0.0. With no rows the query yields NULL, which arrives here as
     * null.
     */
    private static final String LOCATIONS = "SELECT group_concat(latitude || ' ' || longitude) FROM Location_table";
    private static final String ACTIVITIES = "SELECT group_concat(activity) FROM Activity_table";
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Tests push fixes into this shadow and read back the location requests the app made.
     */
    private final ShadowLocationManager device = shadowOf(application.getSystemService(LocationManager.class));

    @After
    public void tearDown() {
        MainModel.getSingleton().deleteObservers();
    }

    /**
     * Builds and creates the service, then runs its intent handling once, synchronously, on the
     * given intent.
     */
    private void handle(Class<? extends IntentService> service, Intent intent) {
        Robolectric.buildIntentService(service, intent).create().handleIntent();
    }

    /**
     * Opens the same database name at version 1 as the services use, so it reads exactly what they
     * wrote.
     */
    private String rows(String query) {
        return DatabaseUtils.stringForQuery(new DbHelper(application, DbHelper.DATABASE_NAME, null, 1).getReadableDatabase(), query, null);
    }

    // A GPS fix a minute after the last, so that the interval holds none back.
    private Location fix(double latitude) {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        Location fix = new Location(GPS_PROVIDER);
        fix.setLatitude(latitude);
        // Stamps the fix with the clock just advanced, so each fix is later than the one before.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix becomes the last known GPS location and is delivered to any pending intents
        // registered for GPS updates.
        device.simulateLocation(fix);
        return fix;
    }

    private Activity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private PendingIntent activityUpdates() {
        // FLAG_NO_CREATE returns the existing PendingIntent for BackgroundService, or null if
        // there is none. A non-null result therefore means activity updates were registered and
        // not cancelled.
        return PendingIntent.getService(application, 0, new Intent(application, BackgroundService.class), PendingIntent.FLAG_NO_CREATE);
    }

    @Test
    public void locationServiceStoresEachFix() {
        // With no extra, the service stores nothing and the query returns null.
        handle(BackgroundLocationService.class, new Intent());
        assertNull(rows(LOCATIONS));
        handle(BackgroundLocationService.class, new Intent().putExtra(FusedLocationProviderApi.KEY_LOCATION_CHANGED, fix(-37.8)));
        assertEquals("-37.8 0.0", rows(LOCATIONS));
        DbHelper helper = new DbHelper(application, DbHelper.DATABASE_NAME, null, 1);
        // Calls the model directly, reusing one helper for two fixes. Their rows follow the first
        // fix, and latitude -38 reads back as "-38.0".
        MainModel.getSingleton().updateLocation(fix(-37.9), helper);
        MainModel.getSingleton().updateLocation(fix(-38), helper);
        assertEquals("-37.8 0.0,-37.9 0.0,-38.0 0.0", rows(LOCATIONS));
    }

    @Test
    public void activityServiceStoresTheMostProbableActivity() {
        handle(BackgroundService.class, new Intent());
        assertNull(rows(ACTIVITIES));
        handle(BackgroundService.class, new Intent().putExtra(ActivityRecognitionResult.class.getName(),
                new ActivityRecognitionResult(new DetectedActivity(7, 80), 0, 0)));
        assertEquals("DetectedActivity [type=7, confidence=80]", rows(ACTIVITIES));
        // Opening the database at version 2 must leave Activity_table with no rows, so the row
        // stored above does not survive the version change.
        assertEquals(0, DatabaseUtils.queryNumEntries(new DbHelper(application, DbHelper.DATABASE_NAME, null, 2).getReadableDatabase(), "Activity_table"));
    }

    @Test
    public void startSendsLaterFixesToTheLocationService() {
        // This fix sets a last known location before start. The first service started afterwards
        // must carry the later fix -37.9.
        fix(-37.8);
        start();
        fix(-37.9);
        // Robolectric records started services rather than running them, so the test takes the
        // intent and handles it itself.
        Intent sent = shadowOf(application).getNextStartedService();
        assertEquals(BackgroundLocationService.class.getName(), sent.getComponent().getClassName());
        handle(BackgroundLocationService.class, sent);
        assertEquals("-37.9 0.0", rows(LOCATIONS));
        assertNotNull(activityUpdates());
    }

    @Test
    public void changeFrequencyAsksAgainAtTheTypedInterval() {
        fix(-37.8);
        Activity activity = start();
        EditText frequency = activity.findViewById(R.id.frequency);
        activity.findViewById(R.id.change_frequency).performClick();
        // Clicking with an empty field sets an error and leaves the first GPS request at 10000 ms.
        assertNotNull(frequency.getError());
        assertEquals(10000, device.getLocationRequests(GPS_PROVIDER).get(0).getIntervalMillis());

        // "2000" is parsed to 2000 ms and handed to the model on the next click.
        frequency.setText("2000");
        activity.findViewById(R.id.change_frequency).performClick();
        assertEquals(2000, device.getLocationRequests(GPS_PROVIDER).get(0).getIntervalMillis());
    }

    @Test
    public void stopRemovesBothUpdates() {
        fix(-37.8);
        new LocationUpdate();
        start().findViewById(R.id.stop).performClick();
        // After stop, a new fix must start no service. The activity PendingIntent must be gone,
        // because removeActivityUpdates cancels it.
        fix(-37.9);
        assertNull(shadowOf(application).getNextStartedService());
        assertNull(activityUpdates());
    }

    @Test
    public void withoutLastLocationBothUpdatesStart() {
        // No fix has been simulated, so there is no last known location. Both updates must still
        // be requested.
        Activity activity = start();
        assertFalse(device.getLocationRequests(GPS_PROVIDER).isEmpty());
        assertNotNull(activityUpdates());
        activity.findViewById(R.id.stop).performClick();
        assertNull(activityUpdates());
    }
}
