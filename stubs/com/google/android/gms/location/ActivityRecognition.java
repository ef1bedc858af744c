// Stand-in for Google Play services' activity recognition: no device here detects activities, so
// whoever plays the device sends an ActivityRecognitionResult to the PendingIntent itself.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class ActivityRecognition {
    public static final Api API = new Api();
    public static final ActivityRecognitionApi ActivityRecognitionApi = new ActivityRecognitionApi();

    public static class ActivityRecognitionApi {
        /**
         * Detects and sends nothing, unlike Play services, which delivers results to
         * callbackIntent.
         */
        public void requestActivityUpdates(GoogleApiClient client, long detectionIntervalMillis, PendingIntent callbackIntent) {
        }

        public void removeActivityUpdates(GoogleApiClient client, PendingIntent callbackIntent) {
            callbackIntent.cancel();
        }
    }
}
