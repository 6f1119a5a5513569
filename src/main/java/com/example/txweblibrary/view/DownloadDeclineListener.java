/*
 * Negative-button handler of the download dialog; onClick is empty, so declining only closes the
 * dialog and no service is started.
 */
package com.example.txweblibrary.view;

import android.content.DialogInterface;

class DownloadDeclineListener implements DialogInterface.OnClickListener {
    final DownloadStartListener owner;

    DownloadDeclineListener(DownloadStartListener downloadStartListener) {
        this.owner = downloadStartListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
