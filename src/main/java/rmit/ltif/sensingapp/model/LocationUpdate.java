package rmit.ltif.sensingapp.model;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Observable;
import java.util.Observer;

import rmit.ltif.sensingapp.controller.BackgroundLocationService;

/**
 * Connects to Google Play services and sends location and activity results to background services
 * through pending intents; observes MainModel to stop or restart them.
 */
public class LocationUpdate implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,Observer {

    public LocationUpdate(){
        // The model keeps a reference to this instance for as long as it stays registered.
        MainModel.getSingleton().addObserver(this);
    }
    private GoogleApiClient mGoogleApiClient;

    private LocationRequest mLocationRequest;
    private Location mLastLocation;
    private Activity activity;
    private Intent locationIntent;
    private Intent activityIntent;

    private PendingIntent locationPendingIntent;
    private PendingIntent activityPendingIntent;

    /**
     * This method is used for creating google api client
     * @param activity, current activity in which we want get location,
     * also for which starts service
     * */
    public void createGoogleApiClient(Activity activity)
    {
        this.activity = activity;
        this.locationIntent = new Intent(activity, BackgroundLocationService.class);
        this.activityIntent = new Intent(activity, BackgroundService.class);
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(ActivityRecognition.API)
                .build();

        // connect is asynchronous; updates start only once onConnected is called.
        mGoogleApiClient.connect();
    }

    /**
     * It is used for creating location request
     * sets interval and priority
     * */
    protected void createLocationRequest() {
        int frequency  = MainModel.getSingleton().getFrequencyForUpdates();
        mLocationRequest = new LocationRequest();
        // The interval comes from the model in milliseconds.
        mLocationRequest.setInterval(frequency);
        // The fastest interval is fixed at 5000 ms whatever the model's frequency; with the
        // default 10000 ms, fixes are requested every 10 s but may arrive every 5 s.
        mLocationRequest.setFastestInterval(5 * 1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * initially initialise location and after that start location and activity updates
     * */
    @Override
    public void onConnected(Bundle connectionHint)
    {
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        // Activity and location updates always start on connection; a last known location is logged.
        startActivityUpdates();
        if (mLastLocation != null)
        {
            Log.i("latitude",mLastLocation.getLatitude()+"");
            Log.i("latitude",mLastLocation.getLongitude()+"");
        }
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause)
    {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    /**
     * It is used for location updates
     * requests for location updates with the help of pending intent
     * */
    protected void startLocationUpdates() {
        createLocationRequest();
        // Removal must pass this same PendingIntent. FLAG_UPDATE_CURRENT reuses a matching
        // existing one instead of creating another.
        locationPendingIntent = PendingIntent.getService(activity, 0, locationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest,locationPendingIntent);
    }

    /**
     * It is used for activity updates
     * requests for activity updates with the help of pending intent
     * */
    protected void startActivityUpdates() {

        // Uses request code 0 like the location intent, but it targets a different service, so the
        // two pending intents stay distinct.
        activityPendingIntent = PendingIntent.getService(activity, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(mGoogleApiClient,
                MainModel.getSingleton().getFrequencyForUpdates(),activityPendingIntent);

    }

    /*
    *
    * Observes the model object for changes, may be when stop button clicked or change frequency
    * */
    @Override
    public void update(Observable observable, Object data) {
        // A non-null argument means stop; null means the frequency changed.
        if(data!=null){
            Log.i("Stop updates","stopping");
            stopActivityUpdates();
            stopLocationUpdates();
        }else{
            Log.i("frequency changed","restart with new frequency");
            // The old requests are removed before new ones are made, so the new interval replaces
            // the old one instead of running alongside it.
            stopActivityUpdates();
            stopLocationUpdates();
            startActivityUpdates();
            startLocationUpdates();
        }

    }
    /**
     * It is used to stop location updates,
     * pending intent is used
     * */
    private void stopLocationUpdates() {
        if (locationPendingIntent != null)
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationPendingIntent);
    }

    /**
     * It is used for stop activity updates,
     * pending intent is used
     * */
    private void stopActivityUpdates() {
        if (activityPendingIntent != null)
            ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(mGoogleApiClient, activityPendingIntent);
    }
}
