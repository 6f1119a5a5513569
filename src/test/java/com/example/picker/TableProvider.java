/*
 * Keeps each content path's rows in one in-memory SQLite database that lives as long as the
 * provider instance, so a freshly set-up provider has no tables.
 */
package com.example.picker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for a phone's content provider (contacts, media), which Robolectric lacks: rows
 * inserted at a URI go into an SQLite table named after its path, and queries of that path run
 * their projection, selection and sort order on that table (a lookup path such as
 * data/phones/filter/NUMBER is a table of its own); a path given no rows answers an empty cursor.
 */
public class TableProvider extends ContentProvider {
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    /**
     * Every character other than a letter, digit or underscore becomes an underscore, so
     * /data/phones/filter/555-1 becomes t_data_phones_filter_555_1.
     */
    static String table(Uri uri) {
        return "t" + uri.getPath().replaceAll("\\W", "_");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String table = table(uri);
        // A path that never had an insert has no table; the empty cursor still carries the
        // requested columns, or none for a null projection.
        if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "name = ?", new String[] { table }) == 0) {
            return new MatrixCursor(projection == null ? new String[0] : projection);
        }
        return db.query(table, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Number columns get INTEGER affinity, as in the phone's providers, so "= ?" matches them.
        StringBuilder columns = new StringBuilder();
        for (String key : values.keySet()) {
            // The table's columns come from the keys of the first row inserted at a path; IF NOT
            // EXISTS leaves the table unchanged afterwards, so later rows at that path use the
            // same keys.
            columns.append(columns.length() == 0 ? "" : ",").append(key).append(values.get(key) instanceof Number ? " INTEGER" : "");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(uri) + " (" + columns + ")");
        // The returned URI ends with the new row ID.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        // Type lookups, deletes and updates do nothing here: the type is null and zero rows
        // change.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
