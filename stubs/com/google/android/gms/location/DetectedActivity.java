// Stand-in for Google Play services' DetectedActivity: an activity type and its confidence.
package com.google.android.gms.location;

import java.io.Serializable;

/**
 * Lacks getType and getConfidence, which Play services' class has.
 */
public class DetectedActivity implements Serializable {
    private final int type;
    private final int confidence;

    public DetectedActivity(int type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }

    @Override
    public String toString() {
        return "DetectedActivity [type=" + type + ", confidence=" + confidence + "]";
    }
}
