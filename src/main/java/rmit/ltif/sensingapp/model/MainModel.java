/*
 * Holds the shared update interval in milliseconds and notifies observers when it changes or when
 * updates should stop. It also forwards each location and activity reading to a DbHelper, which
 * logs and stores it.
 */
package rmit.ltif.sensingapp.model;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.DetectedActivity;

import java.util.Observable;

public class MainModel extends Observable {
    /**
     * Created eagerly when the class loads, so getSingleton never returns null.
     */
    private static MainModel mainModel = new MainModel();
    private int frequencyForUpdates=10000;

    public static MainModel getSingleton(){
        return mainModel;
    }

    public int getFrequencyForUpdates() {
        return frequencyForUpdates;
    }

    public void setFrequencyForUpdates(int frequencyForUpdates) {
        this.frequencyForUpdates = frequencyForUpdates;
        // setChanged must come before notifyObservers, otherwise observers are not called. The
        // null argument marks a frequency change.
        setChanged();
        notifyObservers();
    }

    public void updateLocation(Location location,DbHelper dbHelper){
        Log.i("Latitude",location.getLatitude()+"");
        Log.i("Longitude",location.getLongitude()+"");
        dbHelper.addLocation(location.getLatitude(),location.getLongitude());
    }

    public void updateActivity(DetectedActivity detectedActivity,DbHelper dbHelper){
        Log.i("detectedActivity",detectedActivity.toString());
        // The activity is stored as its toString text.
        dbHelper.addActivity(detectedActivity.toString());
    }

    // A non-null argument tells observers to stop updates; null means the frequency changed.
    public void stopUpdates(){
        setChanged();
        notifyObservers("Stop");
    }


}
