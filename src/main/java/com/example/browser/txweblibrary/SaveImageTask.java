/*
 * Downloads activity.imageUrl on a background thread into the Download folder of external storage,
 * then toasts the outcome on the UI thread. doInBackground delegates to saveImage, and its
 * returned message, either the saved path or the save_failed string, goes through onPostExecute to
 * showResult. Any exception during the save is logged and becomes the failure message.
 */
package com.example.browser.txweblibrary;

import android.os.AsyncTask;
import android.os.Environment;

import com.baoruan.launcher3d.util.Logger;
import com.baoruan.launcher3d.util.ToastUtils;
import com.example.zzb.txwyujieraey.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

class SaveImageTask extends AsyncTask {

    final BrowserActivity activity;

    SaveImageTask(BrowserActivity activity) {
        this.activity = activity;
    }

    protected String saveImage(String... url) {
        File file = null;
        try {
            String externalStoragePath = Environment.getExternalStorageDirectory().toString();
            File downloadDir = new File(externalStoragePath + "/Download");

            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }

            // The suffix runs from the URL's last dot, and one longer than four characters is
            // replaced by .jpg: ".png" stays, while ".jpeg" or ".com/pic?id=1" become ".jpg". A
            // URL with no dot makes substring(-1) throw, which ends in the failure message.
            int index = activity.imageUrl.lastIndexOf(".");
            String suffix = activity.imageUrl.substring(index);
            suffix = suffix.length() > 4 ? ".jpg" : suffix;

            // The name is the current millisecond time, so two saves in the same millisecond with
            // the same suffix would share a file.
            file = new File(downloadDir,
                    new Date().getTime() + suffix);

            URL u = new URL(activity.imageUrl);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(20000);
            InputStream inputStream = null;
            // On any other status inputStream stays null, so the read below throws and the catch
            // reports failure.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
            }

            byte[] buffer = new byte[4096];
            int len = 0;
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }

            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            conn.disconnect();
            return "图片已保存至:" + file.getAbsolutePath();
        } catch (Exception e) {
            Logger.log("on long pressed image --- > " + e);
            e.printStackTrace();
            // A failed save leaves no empty or partial file behind.
            if (file != null) {
                file.delete();
            }
            return activity.getString(R.string.save_failed) + " ";
        }
    }

    protected void showResult(String s) {
        /*
         * 显示保存结果
         */
        super.onPostExecute(s);
        ToastUtils.show(activity, s);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveImage((String[]) params);
    }

    @Override
    protected void onPostExecute(Object s) {
        showResult((String) s);
    }
}
