/*
 * Posted by deleteByTypeAsync to FavoriteDatabase's worker thread; runs deleteByType for the
 * stored type on the writable database.
 */
package com.example.browser.txweblibrary.data;

class DeleteByTypeTask implements Runnable {

    final FavoriteDatabase database;
    final int type;

    DeleteByTypeTask(FavoriteDatabase database, int type) {
        this.database = database;
        this.type = type;
    }

    @Override
    public void run() {
        database.deleteByType(database.getWritableDatabase(), type);
    }
}
