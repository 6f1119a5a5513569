/*
 * Locks the news list. ScrollStopListener passes it to the header animation along with the frame
 * listener.
 */
package com.example.txweblibrary.view;

class ScrollLockTask implements Runnable {
    final ScrollStopListener parent;
    ScrollLockTask(ScrollStopListener parent){
        this.parent=parent;
    }

    @Override
    public void run() {
        parent.task.homePage.newsListView.setLock(true);
    }
}
