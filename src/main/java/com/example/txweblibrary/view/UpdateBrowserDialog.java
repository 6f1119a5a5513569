/*
 * Dialog fragment that offers a browser update described by a PageInfo. The caller sets the info
 * with setUpdateInfo before the dialog initialises, and initData fills the four text views from
 * it. The confirm button either opens an app market page or starts BrowserDownloadService, and
 * both buttons dismiss the dialog.
 */
package com.example.txweblibrary.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.baoruan.launcher3d.baseview.BaseDialogFragment;
import com.example.browser.txweblibrary.BrowserDownloadService;
import com.example.browser.txweblibrary.data.PageInfo;
import com.example.browser.txweblibrary.utils.SystemUtils;
import com.example.zzb.txwyujieraey.R;

public class UpdateBrowserDialog extends BaseDialogFragment implements View.OnClickListener{

    private TextView aboutView;
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;

    PageInfo updateInfo;

    @Override
    public void initViews() {
        aboutView = (TextView) findView(R.id.tv_about_update_browser);
        titleView = (TextView) findView(R.id.tv_title_update_browser);
        cancelView = (TextView) findView(R.id.tv_cancel_update_browser);
        cancelView.setOnClickListener(this);
        confirmView = (TextView) findView(R.id.tv_confirm_update_browser);
        confirmView.setOnClickListener(this);
    }

    public void setUpdateInfo(PageInfo info){
        this.updateInfo = info;
    }

    @Override
    public void initData() {
        // Without update info the layout's own texts stay. Otherwise url is shown as the body text
        // and name as the title, and source and date replace the two button labels.
        if(updateInfo!=null){
            aboutView.setText(updateInfo.url);
            titleView.setText(updateInfo.name);
            cancelView.setText(updateInfo.source);
            confirmView.setText(updateInfo.date);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_update_browser;
    }

    private void startDownloadService(){
        Intent intent = new Intent(getActivity(), BrowserDownloadService.class);
        intent.putExtra("file_type", "application/vnd.android.package-archive");
        // updateInfo.title is sent as the download URL, and the file type is always the
        // package-archive type; updateInfo must be set before this runs.
        intent.putExtra("down_url", updateInfo.title);
        getActivity().startService(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId() ;
        if(id == R.id.tv_confirm_update_browser){
            // Only the exact string "true" in description enables the market route; any other
            // value, including null, downloads directly.
            if("true".equals(updateInfo.description)) {
                // prefer the first installed app market, fall back to a direct download
                String[] packageNames = new String[]{"com.tencent.android.qqdownloader", "com.qihoo.appstore", "com.baidu.appsearch", "com.oppo.market", "com.xiaomi.market", "com.gionee.aora.market", "com.lenovo.leos.appstore", "com.wandoujia.phoenix2"};
                String packageName = null;
                // The first installed package in array order wins, so the array order sets the
                // priority between markets.
                for (String p : packageNames) {
                    if (SystemUtils.isPackageInstalled(getActivity(), p)) {
                        packageName = p;
                        break;
                    }
                }
                if (packageName != null) {
                    // updateInfo.iconUrl is used as the id in the market details link, and the
                    // intent is restricted to the chosen market package.
                    Uri uri = Uri.parse("market://details?id=" + updateInfo.iconUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(packageName);
                    try {
                        getActivity().startActivity(intent);
                    } catch (Exception e) {
                        startDownloadService() ;
                    }
                } else {
                    startDownloadService();
                }
            }else {
                startDownloadService();
            }
            // The dialog closes after every confirm path, whether a market page opened or a
            // download started.
            dismiss() ;
        }else if(id == R.id.tv_cancel_update_browser){
            dismiss() ;
        }
    }
}
