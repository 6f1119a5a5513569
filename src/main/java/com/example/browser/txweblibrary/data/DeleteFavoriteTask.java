/*
 * Posted by deleteAsync to FavoriteDatabase's worker thread; deletes the row whose id and url both
 * match the entry.
 */
package com.example.browser.txweblibrary.data;

class DeleteFavoriteTask implements Runnable {

    final FavoriteDatabase database;
    final FavoriteEntry item;

    DeleteFavoriteTask(FavoriteDatabase database, FavoriteEntry item) {
        this.database = database;
        this.item = item;
    }

    @Override
    public void run() {
        database.delete(database.getWritableDatabase(), item);
    }
}
