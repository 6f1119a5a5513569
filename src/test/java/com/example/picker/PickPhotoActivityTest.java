/*
 * Drives the photo picker under Robolectric over a gallery of three small PNG files written to
 * external storage and listed in TableProvider under the media authority. The grid puts a camera
 * cell at position 0 and the photos after it, newest taken first. tap and checkBox reach cells
 * through cell, which maps an adapter position to its on-screen child. The tests check the
 * selection counter, the max_size limit, the returned select_list and the camera round trip, whose
 * saved file joins the selection.
 */
package com.example.picker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.example.resource.ViewIds;
import com.example.zzb.model.PhotoInfo;
import com.example.zzb.resource.DrawableIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoActivityTest {
    /**
     * Holds the activity's AsyncTask work until start runs it.
     */
    final PausedExecutorService background = new PausedExecutorService();

    /** photos[i] is i + 40 pixels wide; the gallery took them in the order 1, 0, 2. */
    final File[] photos = new File[3];

    @Before
    public void fillGallery() throws Exception {
        // Marks external storage as mounted; the photos and the expected camera output file both
        // sit under its directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(TableProvider.class, MediaStore.AUTHORITY);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        // These are the dates taken for p0, p1 and p2. Newest first gives p2 (3000), p0 (2000), p1
        // (1000), so grid positions 1 to 3 are 42, 40 and 41 pixels wide.
        long[] taken = { 2000, 1000, 3000 };
        for (int i = 0; i < 3; i++) {
            photos[i] = new File(dir, "p" + i + ".png");
            FileOutputStream out = new FileOutputStream(photos[i]);
            Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            ContentValues values = new ContentValues();
            // IDs start at 1, one per file, and DATA holds the file path that the result later
            // returns.
            values.put(MediaStore.Images.Media._ID, i + 1);
            values.put(MediaStore.Images.Media.DATA, photos[i].getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN, taken[i]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    PickPhotoActivity start(Intent intent) {
        PickPhotoActivity activity = Robolectric.buildActivity(PickPhotoActivity.class, intent).setup().get();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The grid only has children for visible cells, so the adapter position is shifted by the
     * first visible one.
     */
    static View cell(PickPhotoActivity activity, int position) {
        return activity.gridView.getChildAt(position - activity.gridView.getFirstVisiblePosition());
    }

    static void tap(PickPhotoActivity activity, int position) {
        activity.gridView.performItemClick(cell(activity, position), position, position);
    }

    static CheckBox checkBox(PickPhotoActivity activity, int position) {
        return (CheckBox) cell(activity, position).findViewById(ViewIds.cb_item_pick_photo);
    }

    @Test
    public void gridShowsCameraThenNewestPhotosAndReturnsTheSelection() throws Exception {
        PickPhotoActivity activity = start(new Intent().putExtra("max_size", 2));

        // Four children: the camera cell plus the three photos.
        assertEquals(4, activity.gridView.getChildCount());
        ImageView camera = (ImageView) cell(activity, 0).findViewById(ViewIds.iv_item_pick_photo);
        assertEquals(DrawableIds.ic_camera_screen_lock, shadowOf(camera.getDrawable()).getCreatedFromResId());
        // The camera cell cannot be selected, so its check box is hidden.
        assertEquals(View.GONE, checkBox(activity, 0).getVisibility());
        int[] widths = { 42, 40, 41 };
        for (int position = 1; position <= 3; position++) {
            ImageView thumbnail = (ImageView) cell(activity, position).findViewById(ViewIds.iv_item_pick_photo);
            // Thumbnails may still be missing after start, so this waits in real time, draining
            // the main looper every 10 ms for up to five seconds; a timeout fails on the null
            // drawable below.
            long deadline = System.currentTimeMillis() + 5000;
            while (thumbnail.getDrawable() == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(widths[position - 1], thumbnail.getDrawable().getIntrinsicWidth());
        }

        // Position 2 is p0; the finish label counts selected over max_size, here 1 of 2.
        tap(activity, 2);
        assertTrue(checkBox(activity, 2).isChecked());
        assertEquals("1/2完成", activity.finishView.getText().toString());
        tap(activity, 1);
        assertEquals("2/2完成", activity.finishView.getText().toString());
        activity.finishView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result keeps tap order: first p0, tapped at position 2, then p2 from position 1.
        List selected = (List) shadowOf(activity).getResultIntent().getSerializableExtra("select_list");
        assertEquals(2, selected.size());
        assertEquals(photos[0].getPath(), ((PhotoInfo) selected.get(0)).path);
        assertEquals(photos[2].getPath(), ((PhotoInfo) selected.get(1)).path);
    }

    @Test
    public void selectionStopsAtMaxSizeAndFinishNeedsOne() {
        // Without max_size the limit is one, as the 1/1 label shows.
        PickPhotoActivity activity = start(new Intent());

        tap(activity, 1);
        // A tap past the limit only shows a toast; the photo stays unchecked and the count stays
        // at 1.
        tap(activity, 2);
        assertEquals("只可同时选择1张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(checkBox(activity, 2).isChecked());
        assertEquals("1/1完成", activity.finishView.getText().toString());
        // Cleared so that the next assertion can only pass on a new toast.
        ShadowToast.reset();
        // At the limit the camera cell is refused too, and no capture is started.
        tap(activity, 0);
        assertEquals("只可同时选择1张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Tapping a selected photo again deselects it.
        tap(activity, 1);
        assertFalse(checkBox(activity, 1).isChecked());
        assertEquals("0/1完成", activity.finishView.getText().toString());
        // With nothing selected, finish shows a toast and neither finishes nor sets a result.
        activity.finishView.performClick();
        assertEquals("您还未选择任何图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void cameraPhotoIsAddedToTheSelection() {
        PickPhotoActivity activity = start(new Intent().putExtra("max_size", 3));
        // Position 3 is p1, the oldest photo.
        tap(activity, 3);

        tap(activity, 0);
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent must write to this fixed file under external storage; the result's
        // data is null, so the activity relies on that file.
        File output = new File(Environment.getExternalStorageDirectory(), "pickphotoFolder/extra_pick_photo.png");
        assertEquals(Uri.fromFile(output), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // A cancelled capture leaves the activity open with its selection.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        // A successful capture finishes at once with the earlier selection plus the camera file
        // last, given by its absolute path.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List selected = (List) shadowOf(activity).getResultIntent().getSerializableExtra("select_list");
        assertEquals(2, selected.size());
        assertEquals(photos[1].getPath(), ((PhotoInfo) selected.get(0)).path);
        assertEquals(output.getAbsolutePath(), ((PhotoInfo) selected.get(1)).path);
    }
}
