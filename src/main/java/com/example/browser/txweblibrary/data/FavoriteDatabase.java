/*
 * Stores favorite entries in table_favorite and maps its rows to FavoriteEntry objects. Queries
 * run on the caller's thread. Each Async method wraps its write in a task object and posts it to
 * one static HandlerThread shared by all instances, so queued writes run one at a time in posting
 * order and report no result. Constructing an instance opens the writable database, which creates
 * the table on first use, and loads the current maximum id.
 */
package com.example.browser.txweblibrary.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.BaseColumns;

import com.baoruan.launcher3d.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * SQLite helper for table_favorite. Row ids come from the maxId counter, not from SQLite, so every
 * insert must go through insert(). insert() reads the counter from the table first, so another
 * instance's inserts are counted too.
 */
public class FavoriteDatabase extends SQLiteOpenHelper {
    /**
     * Last id handed out. -1 means not loaded, and nextId refuses to run until loadMaxId has set
     * it.
     */
    long maxId = -1;
    private Context context;
    static HandlerThread workerThread = new HandlerThread("handler-loader");

    static {
        // Static initializers run in textual order, so the thread is started before workerHandler
        // asks for its looper. getLooper on a started HandlerThread waits until the looper exists.
        workerThread.start();
    }

    static Handler workerHandler = new Handler(workerThread.getLooper());

    public FavoriteDatabase(Context context) {
        this(context, "database_webview.db", null, 1);
    }

    public FavoriteDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version) {
        super(context, name, factory, version);
        this.context = context;
        // A new instance always starts at -1, so every construction queries the table here.
        if (maxId == -1) {
            loadMaxId(getWritableDatabase());
        }
    }

    private long nextId() {
        if (maxId < 0) {
            throw new RuntimeException(" Error :max id was not initialized");
        }
        // Example: with ids 1 to 5 in the table, loadMaxId sets 5 and this returns 6.
        maxId++;
        Logger.log("on page opened 4 --- > " + maxId);
        return maxId;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_favorite"
                + "(_id INTEGER PRIMARY KEY,"
                + "date INTEGER," + "name TEXT," + "url TEXT,"
                + "type INTEGER" + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * SQL narrows the rows to the type and url, newest first. The loop then keeps only rows whose
     * date formats to the same yyyyMMdd string as date, that is, the same calendar day in the
     * default time zone. So two visits hours apart on one day both match.
     */
    private ArrayList queryByDate(SQLiteDatabase db, int type, long date, String url) {
        ArrayList entries = new ArrayList();
        Cursor c = db.query("table_favorite", null, "type=? and url=?",
                new String[]{String.valueOf(type), url}, null, null, "date desc ");
        final int c_url = c.getColumnIndex("url");
        final int c_name = c.getColumnIndex("name");
        final int c_date = c.getColumnIndex("date");
        final int c_id = c.getColumnIndex("_id");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

        try {
            while (c.moveToNext()) {
                long dbDate = c.getLong(c_date);
                if (simpleDateFormat.format(dbDate).equals(simpleDateFormat.format(date))) {
                    FavoriteEntry entry = new FavoriteEntry();
                    entry.date = dbDate;
                    entry.url = c.getString(c_url);
                    entry.id = c.getLong(c_id);
                    entry.name = c.getString(c_name);
                    entry.type = type;
                    entries.add(entry);

                }
            }
        } finally {
            c.close();
        }
        Logger.log("cur date --- > " + entries.size());
        return entries;

    }

    private void loadMaxId(SQLiteDatabase db) {

        // MAX over an empty table still yields one row, holding NULL; the -1 check only fires when
        // no row comes back at all.
        Cursor cursor = db.rawQuery("SELECT MAX(_id) FROM table_favorite", null);
        long maxId = -1;
        if (cursor != null && cursor.moveToNext()) {
            maxId = cursor.getLong(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (maxId == -1) {
            throw new RuntimeException("Error:could not query max id");
        }
        Logger.log("on page opened 5 --- > " + this.maxId + " " + maxId);
        this.maxId = maxId;
    }

    public ArrayList queryByDate(int type, long date, String url) {
        return queryByDate(getReadableDatabase(), type, date, url);
    }


    /**
     * Returns at once; the task runs later on the worker thread and its boolean result is dropped.
     */
    public void deleteByTypeAsync(int type) {
        Runnable r = new DeleteByTypeTask(this, type);
        workerHandler.post(r);
    }

    public void insertAsync(FavoriteEntry item) {
        Logger.log("on page opened 6 --- >" + workerHandler.getLooper().getThread().isAlive());
        Runnable r = new InsertFavoriteTask(this, item);
        workerHandler.post(r);
    }

    public void updateAsync(FavoriteEntry item, long id) {
        Runnable r = new UpdateFavoriteTask(this, item, id);
        workerHandler.post(r);
    }

    public boolean deleteByType(SQLiteDatabase db, int type) {
        boolean result = true;
        // Types 100 and 101 delete only their own rows; any other value empties the whole table.
        // Returns false when no row was deleted, which includes an already empty table.
        if (type == 100 || type == 101) {
            if (db.delete("table_favorite", "type= ?", new String[]{String.valueOf(type)}) <= 0) {
                result = false;
            }
        } else {
            if (db.delete("table_favorite", null, null) <= 0) {
                result = false;
            }
        }
        return result;
    }

    public boolean insert(SQLiteDatabase db, FavoriteEntry entry) {
        ContentValues values = new ContentValues();
        entry.toContentValues(values);
        // Re-reading the maximum just before assigning keeps ids unique even if another instance
        // inserted since construction. The new id is also written into entry.id, so the caller's
        // object carries it once the insert has run.
        loadMaxId(db);
        entry.id = nextId();
        values.put(BaseColumns._ID, entry.id);
        return db.insert("table_favorite", null, values) != -1;
    }

    public boolean update(SQLiteDatabase db, FavoriteEntry item, long id) {
        boolean result = true;
        ContentValues values = new ContentValues();
        // The given id must equal the entry's own id, or nothing is written. toContentValues
        // leaves out _id, so the row keeps its id and gets its url, date, name and type replaced.
        if (item.id == id) {
            item.toContentValues(values);
            if (db.update("table_favorite", values, BaseColumns._ID + " = ?",
                    new String[]{String.valueOf(id)}) <= 0) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public ArrayList queryByType(int type) {
        return queryByType(getReadableDatabase(), type);
    }

    /**
     * Returns every row of the type as FavoriteEntry objects, newest date first, or an empty list
     * when none match.
     */
    public ArrayList queryByType(SQLiteDatabase db, int type) {
        ArrayList entries = new ArrayList();
        Cursor c = db.query("table_favorite", null, "type =" + type, null, null, null, "date desc ");
        final int c_url = c.getColumnIndex("url");
        final int c_name = c.getColumnIndex("name");
        final int c_date = c.getColumnIndex("date");
        final int c_id = c.getColumnIndex("_id");


        try {
            while (c.moveToNext()) {
                FavoriteEntry entry = new FavoriteEntry();
                entry.date = c.getLong(c_date);
                entry.url = c.getString(c_url);
                entry.id = c.getLong(c_id);
                entry.name = c.getString(c_name);
                entry.type = type;
                entries.add(entry);
            }
        } finally {
            c.close();
        }
        return entries;

    }

    public void deleteAsync(FavoriteEntry entry) {
        Runnable r = new DeleteFavoriteTask(this, entry);
        workerHandler.post(r);
    }

    public boolean delete(SQLiteDatabase db, FavoriteEntry entry) {
        // Both id and url must match, so a row whose url changed since the entry was loaded is not
        // deleted.
        return db.delete("table_favorite", BaseColumns._ID + " =? and "
                + "url" + " = ?", new String[]{String.valueOf(entry.id), entry.url}) > 0;
    }
}
