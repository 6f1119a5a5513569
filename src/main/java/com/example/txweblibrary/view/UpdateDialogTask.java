/*
 * Shows an update dialog that cannot be cancelled, built from the given title, message, download
 * address and package, then records the showing in preferences. The second button's text depends
 * on whether the dialog has been shown before. After it is shown, today's date and the new count
 * are saved.
 */
package com.example.txweblibrary.view;

import android.support.v4.app.FragmentActivity;

import com.example.browser.txweblibrary.data.PageInfo;
import com.example.browser.txweblibrary.utils.BrowserPrefs;
import com.example.zzb.txwyujieraey.R;

class UpdateDialogTask implements Runnable {
    final HomePageLayout homePage;
    UpdateDialogTask(HomePageLayout homePage,int shownTimes,String title,String message,String downloadUrl,String packageName,String jumpStore){
        this.homePage=homePage;
        this.shownTimes=shownTimes;
        this.title=title;
        this.message=message;
        this.downloadUrl=downloadUrl;
        this.packageName=packageName;
        this.jumpStore=jumpStore;
    }
    final int shownTimes;
    final String title;
    final String message;
    final String downloadUrl;
    final String packageName;
    final String jumpStore;
    @Override
    public void run() {
        PageInfo pageInfo;
        // The first time the second button offers "later". After that it offers "never prompt again".
        if(shownTimes==0){
            pageInfo=new PageInfo(title,message,downloadUrl, packageName, homePage.getContext().getString(R.string.update_now),homePage.getContext().getString(R.string.prompt_later));
        }else{
            pageInfo=new PageInfo(title,message,downloadUrl, packageName, homePage.getContext().getString(R.string.update_now),homePage.getContext().getString(R.string.never_prompt_again));
        }
        // The jump-store value travels in the page info's description field.
        pageInfo.description=jumpStore;
        UpdateBrowserDialog updateDialog=new UpdateBrowserDialog();
        updateDialog.setUpdateInfo(pageInfo);
        // With cancelling off, the dialog is not meant to close except through its buttons.
        updateDialog.setCanCancel(false);
        // The home page's context must be a FragmentActivity, or this cast throws
        // ClassCastException.
        updateDialog.show(((FragmentActivity)homePage.context).getSupportFragmentManager(), "update dailog");
        // Today's date is saved each time the dialog is shown.
        BrowserPrefs.setTodayDate(homePage.context);
        // One more showing is stored, so a first showing records 1 and a second records 2.
        BrowserPrefs.setShowUpdateTimes(homePage.context, shownTimes + 1);
    }
}
