package com.example.txweblibrary.view;

import android.support.v4.app.FragmentActivity;

import com.example.browser.txweblibrary.data.PageInfo;
import com.example.browser.txweblibrary.utils.BrowserPrefs;
import com.example.zzb.txwyujieraey.R;

/**
 * Shows the update dialog and records that it was shown today.
 */
class UpdateDialogTask implements Runnable {
    final HomePageLayout homePage;
    UpdateDialogTask(HomePageLayout homePage,int updateType,String title,String message,String versionName,String downloadUrl,String description){
        this.homePage=homePage;
        this.updateType=updateType;
        this.title=title;
        this.message=message;
        this.versionName=versionName;
        this.apkUrl=downloadUrl;
        this.updateLog=description;
    }
    final int updateType;
    final String title;
    final String message;
    final String versionName;
    final String apkUrl;
    final String updateLog;
    @Override
    public void run() {
        PageInfo pageInfo;
        // For type 0 the second button offers "later". Any other type offers "never prompt again".
        if(updateType==0){
            pageInfo=new PageInfo(title,message,versionName, apkUrl, homePage.getContext().getString(R.string.update_now),homePage.getContext().getString(R.string.prompt_later));
        }else{
            pageInfo=new PageInfo(title,message,versionName, apkUrl, homePage.getContext().getString(R.string.update_now),homePage.getContext().getString(R.string.never_prompt_again));
        }
        pageInfo.description=updateLog;
        UpdateBrowserDialog updateDialog=new UpdateBrowserDialog();
        updateDialog.setUpdateInfo(pageInfo);
        // The dialog cannot be dismissed without choosing a button.
        updateDialog.setCanCancel(false);
        // homePage.context must be a FragmentActivity, or this cast throws.
        updateDialog.show(((FragmentActivity)homePage.context).getSupportFragmentManager(), "update dailog");
        BrowserPrefs.setTodayDate(homePage.context);
        // updateType plus one is stored, so type 0 records 1 and type 1 records 2.
        BrowserPrefs.setShowUpdateTimes(homePage.context, updateType + 1);
    }
}
