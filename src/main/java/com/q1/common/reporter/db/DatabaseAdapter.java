/*
 * Stores pending report events in a single SQLite table of url, data and creation time, and lets
 * callers insert, list and delete them by id. getInstance hands out one adapter per context taken
 * from Q1ContextWrapper, and each adapter wraps one SQLiteOpenHelper. Every database access
 * synchronizes on that helper, so calls through the same adapter do not overlap. The table is
 * created on first open, and on a version upgrade it is dropped and recreated, which discards
 * stored rows.
 */
package com.q1.common.reporter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.entity.EventDBEntity;
import com.q1.common.util.CommLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseAdapter {

    private static final String DATABASE_NAME = "q1sdk_android.db";

    private static final int DB_VERSION = 1;

    private static final String KEY_URL = "url";
    private static final String KEY_DATA = "data";
    private static final String KEY_CREATED_AT = "create_at";

    /**
     * Keyed by context, so repeated getInstance calls with the same context reuse one adapter and
     * one open helper.
     */
    private static final Map<Context, DatabaseAdapter> sInstances = new HashMap<>();

    /**
     * This column order (id, url, data, create_at) is what queryHistoryList reads by index 0 to 3.
     */
    private static final String CREATE_EVENTS_TABLE =
            "CREATE TABLE " + Table.EVENTS.getName() + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_URL + " TEXT NOT NULL, " +
                    KEY_DATA + " TEXT NOT NULL, " +
                    KEY_CREATED_AT + " LONG NOT NULL" +
                    ")";

    private final DatabaseHelper mDb;

    DatabaseAdapter(Context context) {
        this(context, DATABASE_NAME);
    }

    DatabaseAdapter(Context context, String databaseName) {
        mDb = new DatabaseHelper(context, databaseName);
    }

    /**
     * The map check and the put run under the map's lock, so two threads asking at once for the
     * same context get the same adapter.
     */
    public static DatabaseAdapter getInstance() {
        synchronized (sInstances) {
            Context context = Q1ContextWrapper.getContext();
            DatabaseAdapter result;
            if (!sInstances.containsKey(context)) {
                result = new DatabaseAdapter(context);
                sInstances.put(context, result);
            } else {
                result = sInstances.get(context);
            }
            return result;
        }
    }

    /**
     * Removes the row whose autoincrement id matches; any exception is logged and swallowed, so a
     * failed delete leaves the row in place.
     */
    public void delete(int id) {
        try {
            synchronized (mDb) {
                SQLiteDatabase db = mDb.getWritableDatabase();
                if (db == null) {
                    throw new SQLiteException("getWritableDatabase() is null");
                }
                db.delete(Table.EVENTS.getName(), "id=?", new String[]{String.valueOf(id)});
            }
        } catch (Exception e) {
            CommLogUtils.e(Q1Tag.Q1_REPORT, "database delete id(" + id + ") failed, error msg :" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns true when SQLite assigned a row id; the creation time is the device wall clock. On
     * SQLiteException it logs, closes the helper and returns false.
     */
    public boolean insert(String url, byte[] data) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_URL, url);
        cv.put(KEY_DATA, data);
        cv.put(KEY_CREATED_AT, System.currentTimeMillis());
        String tableName = Table.EVENTS.getName();
        try {
            synchronized (mDb) {
                SQLiteDatabase db = mDb.getWritableDatabase();
                return db.insert(tableName, null, cv) != -1;
            }
        } catch (SQLiteException e) {
            CommLogUtils.e(Q1Tag.Q1_REPORT, "database add data failed, error msg :" + e.getMessage());
            mDb.deleteDatabase();
        }
        return false;
    }

    /**
     * 查询历史数据
     */
    public List<EventDBEntity> queryHistoryList() {
        // Reads every row of the table with no ordering clause; an unavailable database gives an
        // empty list rather than null.
        List<EventDBEntity> eventDBEntityList = new ArrayList<>();
        synchronized (mDb) {
            SQLiteDatabase db = mDb.getWritableDatabase();
            if (db == null) {
                return eventDBEntityList;
            }
            Cursor cursor = null;
            try {
                cursor = db.query(Table.EVENTS.getName(), null, null, null, null, null, null);
                if (cursor.getCount() > 0) {
                    // The loop runs getCount times and advances after each row, so it visits each
                    // row once, starting from the first.
                    cursor.moveToFirst();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        EventDBEntity eventDBEntity = new EventDBEntity();
                        eventDBEntity.setId(cursor.getInt(0));
                        eventDBEntity.setUrl(cursor.getString(1));
                        eventDBEntity.setData(cursor.getBlob(2));
                        eventDBEntity.setCreate_at(cursor.getLong(3));
                        eventDBEntityList.add(eventDBEntity);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                return eventDBEntityList;
            }
        }
    }

    public enum Table {

        EVENTS("events");

        private final String mTableName;

        Table(String tableName) {
            mTableName = tableName;
        }

        public String getName() {
            return mTableName;
        }
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String databaseName) {
            super(context, databaseName, null, DB_VERSION);
        }

        /**
         * Only closes the helper; the database file stays, and the next getWritableDatabase call
         * reopens it.
         */
        void deleteDatabase() {
            close();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_EVENTS_TABLE);
        }

        /**
         * Any version change discards all stored events by dropping and recreating the table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + Table.EVENTS.getName());
            db.execSQL(CREATE_EVENTS_TABLE);
        }
    }

}
