// Stand-in for Google Play services' ActivityRecognitionResult, carried in an intent extra named
// after its class.
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;

public class ActivityRecognitionResult implements Serializable {
    private static final String EXTRA = ActivityRecognitionResult.class.getName();
    private final DetectedActivity mostProbableActivity;

    /**
     * Drops time and elapsedRealtimeMillis, which Play services' result keeps for getTime and
     * getElapsedRealtimeMillis.
     */
    public ActivityRecognitionResult(DetectedActivity mostProbableActivity, long time, long elapsedRealtimeMillis) {
        this.mostProbableActivity = mostProbableActivity;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA);
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        return hasResult(intent) ? (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA) : null;
    }

    public DetectedActivity getMostProbableActivity() {
        return mostProbableActivity;
    }
}
