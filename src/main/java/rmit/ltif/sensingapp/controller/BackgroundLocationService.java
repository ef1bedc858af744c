/*
 * Takes the location carried in each incoming intent and passes it, with a fresh database helper,
 * to the shared MainModel. An intent without a location stores nothing.
 */
package rmit.ltif.sensingapp.controller;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderApi;

import rmit.ltif.sensingapp.model.DbHelper;
import rmit.ltif.sensingapp.model.MainModel;

/**
 * Receives location fixes through the pending intent of LocationUpdate and stores each one.
 */
public class BackgroundLocationService extends IntentService {

    public BackgroundLocationService() {
        super("BackgroundLocationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra gives null, and the next check skips it. An empty intent therefore
        // leaves the location table unchanged.
        Location location = intent.getParcelableExtra(FusedLocationProviderApi.KEY_LOCATION_CHANGED);
        if (location != null) {
            // Every fix opens a new DbHelper on DATABASE_NAME at version 1, the same name and
            // version the tests read back.
            MainModel.getSingleton().updateLocation(location, new DbHelper(this, DbHelper.DATABASE_NAME, null, 1));
        }
    }
}
