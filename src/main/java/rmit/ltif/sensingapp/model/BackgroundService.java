/*
 * Takes the activity recognition result from each incoming intent and passes its most probable
 * activity, with a fresh database helper, to the shared MainModel. An intent without a result is
 * ignored.
 */
package rmit.ltif.sensingapp.model;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;

/**
 * Receives activity recognition results through the pending intent of LocationUpdate and stores
 * the most probable activity of each.
 */
public class BackgroundService extends IntentService {

    public BackgroundService() {
        super("BackgroundService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // hasResult guards extractResult, so an intent with no result extra stores nothing.
        if (ActivityRecognitionResult.hasResult(intent)) {
            MainModel.getSingleton().updateActivity(ActivityRecognitionResult.extractResult(intent).getMostProbableActivity(),
                    new DbHelper(this, DbHelper.DATABASE_NAME, null, 1));
        }
    }
}
