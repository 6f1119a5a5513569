/*
 * Coordinates three steps: displayImage either shows a memory-cached bitmap at once or records the
 * view's request key and queues an ImageTask on a three-thread pool; the task runs decode off the
 * main thread and then deliver on it. The requests map is the shared state: a newer request or
 * cancelDisplay replaces or removes a view's key, so deliver drops results meant for an older
 * request.
 */
package com.example.zzb.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.example.zzb.net.HttpTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads http:// and file:// images off the main thread into ImageViews. A view shows the
 * placeholder until its image arrives, and only the latest request for a view is shown. Images
 * fetched over http are kept in a cache folder named by the creator.
 */
public class ImageLoader {
    /**
     * Set by init; getInstance returns null until init has run.
     */
    private static ImageLoader instance;

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Sized in entries, 64 bitmaps whatever their byte size, because sizeOf is not overridden.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(64);
    /**
     * Latest key per view; weak keys let a discarded view leave the map without cancelDisplay.
     */
    private final Map<ImageView, String> requests = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final File cacheDir;
    private Drawable defaultDrawable;

    public ImageLoader(Context context, String cacheName) {
        cacheDir = new File(context.getCacheDir(), cacheName);
    }

    public ImageLoader(Context context, int placeholderColor) {
        this(context, "images");
        defaultDrawable = new ColorDrawable(placeholderColor);
    }

    /**
     * Uses the application context, so the shared loader holds no activity; calls after the first
     * are ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context.getApplicationContext(), "images");
        }
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public void setDefaultDrawable(Drawable drawable) {
        defaultDrawable = drawable;
    }

    public void load(String url, ImageView view) {
        displayImage(url, view, 1);
    }

    public void displayImage(String url, ImageView view, int sampleSize) {
        // Sample size is part of the key, so one URL at sizes 1 and 2 gives two entries, 1|url and
        // 2|url.
        String key = sampleSize + "|" + url;
        Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            // Clearing the pending key stops an older task for this view from replacing the cached
            // image later.
            requests.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(defaultDrawable);
        requests.put(view, key);
        executor.submit(new ImageTask(this, view, url, sampleSize, key));
    }

    public void cancelDisplay(ImageView view) {
        requests.remove(view);
    }

    /**
     * Runs on the main thread with the decoded image, or null when it could not be loaded.
     */
    void deliver(ImageView view, String key, Bitmap bitmap) {
        if (bitmap != null) {
            memoryCache.put(key, bitmap);
        }
        // If the view was given another URL since, its key differs and the bitmap is only cached;
        // on failure the placeholder stays.
        if (key.equals(requests.get(view))) {
            requests.remove(view);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }

    Bitmap decode(String url, int sampleSize) throws IOException {
        byte[] data;
        if (url.startsWith("file://")) {
            data = HttpTask.readAll(new FileInputStream(url.substring("file://".length())));
        } else {
            // The disk name is the hex hash of the URL alone, so all sample sizes share one
            // download; mkdirs runs before each write because the folder may not exist yet.
            File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
            if (file.exists()) {
                data = HttpTask.readAll(new FileInputStream(file));
            } else {
                data = HttpTask.fetch(url);
                cacheDir.mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                out.write(data);
                out.close();
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
