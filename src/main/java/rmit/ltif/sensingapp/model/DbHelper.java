/*
 * Stores timestamped location fixes and detected activities in an SQLite database that has two
 * tables of text columns. Each add method builds a row keyed by the current millisecond, opens a
 * writable connection, inserts the row, logs the outcome and closes the connection. A version
 * change rebuilds both tables empty.
 */
package rmit.ltif.sensingapp.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "sensing.db";

    private final String dropLocationTable = "DROP TABLE IF EXISTS Location_table";
    private final String dropActivityTable = "DROP TABLE IF EXISTS Activity_table";
    private final String Create_LocationTable = "CREATE TABLE " + "Location_table" +
            " (id " + "varchar PRIMARY KEY , latitude varchar, longitude varchar); ";
    private final String Create_ActivityTable = "CREATE TABLE " + "Activity_table" +
            " (id " + "varchar PRIMARY KEY , activity varchar);";

    public DbHelper(Context c, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(c, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Create_LocationTable);
        db.execSQL(Create_ActivityTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored row. Both tables are dropped and then recreated through
        // onCreate, with no migration of old data.
        db.execSQL(dropLocationTable);
        db.execSQL(dropActivityTable);
        onCreate(db);
    }

    public void addActivity(String detectedActivity) {
        // The id is the current time in milliseconds as decimal text, e.g. 1500000000000
        // becomes "1500000000000".
        String timeStamp = System.currentTimeMillis()+"";
        ContentValues cv = new ContentValues();
        cv.put("id", timeStamp);
        cv.put("activity", detectedActivity);
        SQLiteDatabase db = this.getWritableDatabase();
        // insert returns -1 on failure, for example when a second activity arrives in the same
        // millisecond and collides on the primary key. The failure is only logged, not thrown.
        Log.i("inserted activity", db.insert("Activity_table", null, cv) == -1 ? "failed" : "inserted");
        db.close();
    }
    public void addLocation(double latitude, double longitude) {

        String timeStamp = System.currentTimeMillis()+"";
        ContentValues cv = new ContentValues();
        cv.put("id", timeStamp);
        // Coordinates are stored as decimal text, so -37.81 becomes "-37.81". Location and
        // activity ids live in separate tables, so they never collide with each other.
        cv.put("latitude", latitude+"");
        cv.put("longitude", longitude+"");
        SQLiteDatabase db = this.getWritableDatabase();
        Log.i("inserted location", db.insert("Location_table", null, cv) == -1 ? "failed" : "inserted");
        db.close();
    }
}
