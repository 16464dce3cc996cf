/*
 * Keeps one SQLite helper per user, in a database file named after the user, holding a single
 * table that maps a ticket id to a text blob. initializeInstance must run before getInstance,
 * which otherwise returns null.
 */
package com.example.administrator.bangya.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One database per user name; it caches each ticket's macro list.
 */
public class DatabaseManger extends SQLiteOpenHelper {
    private static DatabaseManger instance;
    private final Context context;

    private DatabaseManger(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
    }

    public static synchronized void initializeInstance(Context context, String userName) {
        String name = "bangya_" + userName + ".db";
        // The helper is rebuilt when the user name changes, for example from "a" to "b", which
        // switches the file from bangya_a.db to bangya_b.db. It is also rebuilt when a different
        // application context is passed.
        if (instance == null || instance.context != context.getApplicationContext() || !instance.getDatabaseName().equals(name)) {
            instance = new DatabaseManger(context.getApplicationContext(), name);
        }
    }

    public static synchronized DatabaseManger getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE workhong (tid TEXT PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void updataworkhong(String data, String tid) {
        ContentValues values = new ContentValues();
        values.put("tid", tid);
        values.put("data", data);
        // Because tid is the primary key, CONFLICT_REPLACE turns a second write for the same
        // ticket into an overwrite of its data.
        getWritableDatabase().insertWithOnConflict("workhong", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The cached macro list of the ticket, or null when none is cached.
     */
    public String selectworkhong(String tid) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT data FROM workhong WHERE tid = ?", new String[]{tid});
        try {
            // At most one row can match, since tid is unique.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
