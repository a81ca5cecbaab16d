// Stand-in for the maker's local database plugin (talvavan_database): one SQLite file holding the
// contact, order and user tables, opened through Android's SQLiteOpenHelper.
package com.velviria.talvavan.plugin.talvavan_database.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager extends SQLiteOpenHelper {
    public static final String TABLE_CONTACT = "contact";
    public static final String TABLE_ORDER = "contact_order";
    public static final String TABLE_USER_RECORD = "user_record";
    public static final String TABLE_USER_DATA = "user_data";

    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        super(context, "talvavan_database.db", null, 1);
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CONTACT + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "contact_id TEXT UNIQUE, name TEXT, gender INTEGER, birthday TEXT, calendar_type TEXT, "
                + "default_hour TEXT, is_example INTEGER, time_zone INTEGER, app_id TEXT, extra TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_ORDER + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "contact_id TEXT, order_id TEXT, app_id TEXT, service TEXT, extend_info TEXT, "
                + "UNIQUE (contact_id, order_id, service) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE " + TABLE_USER_RECORD + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_USER_DATA + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
