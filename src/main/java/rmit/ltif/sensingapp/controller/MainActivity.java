/*
 * Shows the main layout and sets up location and activity updates once, when the screen is
 * created. It then wires two buttons that both act on the shared MainModel. One reads a
 * millisecond interval from the text field and passes it on. The other stops the updates.
 */
package rmit.ltif.sensingapp.controller;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import rmit.ltif.sensingapp.R;
import rmit.ltif.sensingapp.model.LocationUpdate;
import rmit.ltif.sensingapp.model.MainModel;

/**
 * Start screen: starts the location and activity updates, and changes their interval or stops them.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new LocationUpdate().createGoogleApiClient(this);

        final EditText frequency = findViewById(R.id.frequency);
        findViewById(R.id.change_frequency).setOnClickListener(view -> {
            String milliseconds = frequency.getText().toString();
            // Empty text only puts an error on the field, and the interval stays as it was. Typing
            // "2000" goes on to the model as 2000 ms.
            if (milliseconds.isEmpty()) {
                frequency.setError(getString(R.string.frequency_required));
            } else {
                MainModel.getSingleton().setFrequencyForUpdates(Integer.parseInt(milliseconds));
            }
        });
        findViewById(R.id.stop).setOnClickListener(view -> MainModel.getSingleton().stopUpdates());
    }
}
