/*
 * Lets the user pick up to maxSize photos from a grid or take one with the camera. The choice is
 * returned as a Serializable "select_list" extra with RESULT_OK. initData builds PhotoGridAdapter
 * on the shared allItems and selectedItems lists and starts LoadPhotosTask, which fills allItems.
 * Tapping a photo toggles its selected flag and its place in selectedItems. Tapping the camera
 * tile starts a capture into a fixed file, and onActivityResult adds that file to the selection
 * and finishes at once.
 */
package com.example.picker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoruan.launcher3d.baseview.BaseActivity;
import com.baoruan.launcher3d.util.Logger;
import com.baoruan.launcher3d.util.ToastUtils;
import com.example.zzb.model.PhotoInfo;
import com.example.resource.LayoutIds;
import com.example.resource.ViewIds;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickPhotoActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	GridView gridView;
	/**
	 * From the max_size intent extra, default 1; taps in onItemClick never add past it.
	 */
	int maxSize;
	/**
	 * The same list the adapter reads; after LoadPhotosTask runs, index 0 is the camera entry.
	 */
	List allItems = new ArrayList();
	List selectedItems = new ArrayList();
	TextView finishView;
	PhotoGridAdapter adapter;

	@Override
	protected void initViews() {
		gridView = (GridView) findView(ViewIds.gv_pick_photo);
		finishView = (TextView) findView(ViewIds.tv_finish_pick_photo);
		finishView.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		adapter = new PhotoGridAdapter(this, allItems, selectedItems);
		adapter.setMode(1);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(adapter);
		gridView.setOnItemClickListener(this);
		maxSize = this.getIntent().getIntExtra("max_size", 1);
		new LoadPhotosTask(this).execute();
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.activity_pick_photo;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10086 is the request code onItemClick passes to startActivityForResult for the camera
		// capture.
		if (requestCode == 10086) {
			if (resultCode == RESULT_OK) {
				// The camera writes to the EXTRA_OUTPUT file named in onItemClick; if the file is
				// missing, nothing happens and the picker stays open.
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/pickphotoFolder/extra_pick_photo.png");
				if (file.exists()) {
					PhotoInfo photo = new PhotoInfo();
					photo.path = file.getAbsolutePath();
					selectedItems.add(photo);
					// 编辑完回传数据
					Intent intent = new Intent();
					intent.putExtra("select_list",
							(Serializable) selectedItems);
					Logger.log("selected photo --- >" + selectedItems.size());
					setResult(RESULT_OK, intent);
					this.finish();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == ViewIds.tv_finish_pick_photo) {

			// An empty selection shows a toast instead of returning a result.
			if (selectedItems.size() == 0) {
				ToastUtils.show(this, "您还未选择任何图片");
			} else {
				// 编辑完回传数据
				Intent intent = new Intent();
				intent.putExtra("select_list",
						(Serializable) selectedItems);
				Logger.log("selected photo --- >" + selectedItems.size());
				setResult(RESULT_OK, intent);
				this.finish();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The position indexes allItems directly because the adapter's items list is this same
		// list.
		PhotoInfo item = (PhotoInfo) allItems.get(position);

		if (item.path != null) {
			if (item.selected) {
				item.selected = false;
				selectedItems.remove(item);
			} else {
				// A full selection blocks adding but not removing: with maxSize 3 and three
				// selected, tapping a fourth photo only shows a toast, while tapping a selected
				// one drops the count to two.
				if (selectedItems.size() == maxSize) {
					ToastUtils.show(this, "只可同时选择" + maxSize + "张图片");
					return;
				}
				item.selected = true;
				if (!selectedItems.contains(item)) {
					selectedItems.add(item);
				}
			}
			Logger.log("selected imagepath --- > " + item.path);
			((PhotoViewHolder) view.getTag()).checkBox
					.setChecked(item.selected);

			// Shows the count over the limit, for example 2/3.
			finishView.setText(selectedItems.size() + "/" + maxSize + "完成");
		} else {
			// The captured photo joins the selection, so a full selection takes no photo either.
			if (selectedItems.size() == maxSize) {
				ToastUtils.show(this, "只可同时选择" + maxSize + "张图片");
				return;
			}

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				try {
					File dir = new File(Environment
							.getExternalStorageDirectory()
							+ "/pickphotoFolder/");
					if (!dir.exists()) {
						dir.mkdirs();
					}

					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The name is fixed, so each capture overwrites the last one, and
					// onActivityResult checks this same path.
					File picture = new File(dir, "extra_pick_photo.png");
					if (!picture.exists()) {
						picture.createNewFile();
					}
					Uri uri = Uri.fromFile(picture);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intent, 10086);

				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
			}

		}
	}
}
