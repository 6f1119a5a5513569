/*
 * Loads every image in external MediaStore on a background thread and hands the list to
 * PickPhotoActivity on the UI thread. Each image is paired with a thumbnail path from the
 * thumbnails table by image id. doInBackground fills the private photos list and returns 1, or 0
 * when external storage is not mounted. onPostExecute then reverses that list, replaces the
 * activity's allItems with a blank PhotoInfo followed by the photos, and notifies the grid
 * adapter. allItems is the list the adapter was built with, so that notify redraws the grid.
 */
package com.example.picker;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.example.zzb.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class LoadPhotosTask extends AsyncTask<Void, Void, Integer> {

	final PickPhotoActivity activity;

	/**
	 * Filled in doInBackground and read in onPostExecute, which AsyncTask runs after
	 * doInBackground returns.
	 */
	private List photos = new ArrayList();

	LoadPhotosTask(PickPhotoActivity activity) {
		this.activity = activity;
	}

	private void refresh() {
		activity.adapter.notifyDataSetChanged();
	}

	protected Integer doInBackground(Void... params) {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return 0;
		}

		photos.clear();

		// Maps the image id string to a thumbnail file path; when one image has several thumbnail
		// rows, put keeps the last one the cursor yields.
		HashMap thumbPaths = new HashMap();
		String[] thumbColumns = new String[] {
				MediaStore.Images.Thumbnails._ID,
				MediaStore.Images.Thumbnails.IMAGE_ID,
				MediaStore.Images.Thumbnails.DATA };

		Cursor thumbCursor = activity.getContentResolver().query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				thumbColumns, null, null, null);

		while (thumbCursor.moveToNext()) {

			thumbCursor.getString(thumbCursor
					.getColumnIndex(MediaStore.Images.Thumbnails._ID));
			thumbPaths.put(thumbCursor.getString(thumbCursor
					.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)),
					thumbCursor.getString(thumbCursor
							.getColumnIndex(MediaStore.Images.Thumbnails.DATA)));
		}
		thumbCursor.close();

		String[] projection = { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DATE_TAKEN, };

		// Ascending by date taken, so once onPostExecute reverses the list the newest photos come
		// first.
		String sortOrder = MediaStore.Images.Media.DATE_TAKEN;

		Cursor cursor = activity.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, sortOrder);

		while (cursor.moveToNext()) {
			long photoId = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Images.Media._ID));
			String path = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));

			PhotoInfo photoItem = new PhotoInfo();
			photoItem.id = photoId;
			photoItem.path = path;
			// The date comes from the file's modification time, not DATE_TAKEN; File.lastModified
			// gives 0 for a missing file, so dateText then shows the epoch.
			File file = new File(path);
			photoItem.lastModified = file.lastModified();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(photoItem.lastModified);
			photoItem.dateText = calendar.getTime().toLocaleString();
			// thumbPaths is keyed by the image id as a string
			photoItem.thumbPath = (String) thumbPaths.get(String.valueOf(photoId));

			photos.add(photoItem);
		}
		cursor.close();
		// Only this result makes onPostExecute touch allItems; the unmounted case returns 0 and
		// leaves the grid as it was.
		return 1;
	}

	protected void onPostExecute(Integer result) {
		try {
			super.onPostExecute(result);
			if (result == 1) {
				Collections.reverse(photos);

				// The blank PhotoInfo at index 0 has a null path, which the adapter draws as the
				// camera tile and onItemClick treats as a request to take a photo.
				activity.allItems.clear();
				// 添加default标记
				activity.allItems.add(new PhotoInfo());
				activity.allItems.addAll(photos);
				refresh();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
