/*
 * The same instance runs twice: first on an executor thread to decode, then posted to the main
 * thread to deliver; the decoded flag tells the two runs apart.
 */
package com.example.zzb.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.baoruan.launcher3d.util.Logger;

/**
 * Decodes one image on a worker thread, then posts itself back to the main thread to show it.
 */
class ImageTask implements Runnable {
    final ImageLoader loader;
    final ImageView view;
    final String url;
    final int sampleSize;
    final String key;
    boolean decoded;
    Bitmap bitmap;

    ImageTask(ImageLoader loader, ImageView view, String url, int sampleSize, String key) {
        this.loader = loader;
        this.view = view;
        this.url = url;
        this.sampleSize = sampleSize;
        this.key = key;
    }

    @Override
    public void run() {
        if (decoded) {
            loader.deliver(view, key, bitmap);
            return;
        }
        try {
            // Any failure, from network, file or decoding, leaves bitmap null, and deliver then
            // keeps the placeholder.
            bitmap = loader.decode(url, sampleSize);
        } catch (Exception e) {
            Logger.log("image load failed --- > " + url + " " + e);
        }
        decoded = true;
        // View updates must happen on the main thread, hence the post through the loader's
        // main-looper handler.
        loader.mainHandler.post(this);
    }
}
