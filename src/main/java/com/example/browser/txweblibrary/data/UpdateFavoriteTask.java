/*
 * Posted by updateAsync to FavoriteDatabase's worker thread. It runs update, which writes the
 * item's fields only when its id equals the stored id.
 */
package com.example.browser.txweblibrary.data;

class UpdateFavoriteTask implements Runnable {

    final long id;
    final FavoriteDatabase database;
    final FavoriteEntry item;

    UpdateFavoriteTask(FavoriteDatabase database, FavoriteEntry item, long id) {
        this.database = database;
        this.item = item;
        this.id = id;
    }

    @Override
    public void run() {
        database.update(database.getWritableDatabase(), item, id);
    }
}
