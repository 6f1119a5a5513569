/*
 * Posted by insertAsync to FavoriteDatabase's worker thread. It runs insert, which also fills
 * item.id, then logs the insert result, that id and the database's counter.
 */
package com.example.browser.txweblibrary.data;

import com.baoruan.launcher3d.util.Logger;

class InsertFavoriteTask implements Runnable {

    final FavoriteDatabase database;
    final FavoriteEntry item;

    InsertFavoriteTask(FavoriteDatabase database, FavoriteEntry item) {
        this.database = database;
        this.item = item;
    }

    @Override
    public void run() {
        Logger.log("on page opened 6 --- >" + database.insert(database.getWritableDatabase(), item) + " " + item.id + " " + database.maxId);
    }
}
