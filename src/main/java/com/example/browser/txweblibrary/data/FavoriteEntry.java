/*
 * Serializable row model for table_favorite. toContentValues writes only url, date, name and type:
 * FavoriteDatabase.insert sets _id separately, and selected is list-selection state kept by
 * FavoriteAdapter.
 */
package com.example.browser.txweblibrary.data;

import android.content.ContentValues;

import java.io.Serializable;

public class FavoriteEntry implements Serializable {
    public long id;
    public String url;
    public long date;
    public String name;
    public int type;
    public boolean selected;

    public void toContentValues(ContentValues values) {
        values.put("url", url);
        values.put("date", date);
        values.put("name", name);
        values.put("type", type);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(
                "name=" + name +
                        " url=" + url +
                        " type=" + type);
        return sb.toString();
    }
}
