/*
 * Binds the picker's PhotoInfo list to grid cells, drawing an entry with a null path as a camera
 * tile and any other entry as a file thumbnail with a checkbox. It also listens to the grid's
 * scrolling. During a scroll or fling, getView cancels loads and stores the pending path in the
 * ImageView's tag. When the grid goes idle, onScrollStateChanged loads each visible cell whose tag
 * is set, then clears it. Both places compute the ImageLoader scale the same way, from the image
 * height and a 110dp target.
 */
package com.example.picker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.baoruan.launcher3d.util.DensityUtil;
import com.baoruan.launcher3d.util.Logger;
import com.example.zzb.image.ImageLoader;
import com.example.zzb.model.PhotoInfo;
import com.example.zzb.resource.DrawableIds;
import com.example.resource.LayoutIds;
import com.example.resource.ViewIds;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter implements OnScrollListener {

	Context context;

	List items;

	List selectedItems;

	int mode;

	/**
	 * Set true by touch scroll or fling and false again on idle; getView reads it to decide
	 * whether to load now or defer.
	 */
	boolean scrolling;

	/**
	 * 110dp converted to pixels; an image's height divided by this gives the decode scale.
	 */
	private int thumbnailSize;

	public PhotoGridAdapter(Context context, List items, List selectedItems) {
		ImageLoader.init(context);
		this.items = items;
		this.context = context;
		this.selectedItems = selectedItems;
		thumbnailSize = DensityUtil.dpToPx(this.context, 110);
	}

	public void setMode(int newMode) {
		mode = newMode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder = null;
		// A recycled cell carries its PhotoViewHolder in the view tag, so findViewById runs only
		// when a cell is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					LayoutIds.item_pick_photo, parent, false);
			holder = new PhotoViewHolder();
			holder.thumbnail = (ImageView) convertView
					.findViewById(ViewIds.iv_item_pick_photo);
			holder.checkBox = (CheckBox) convertView
					.findViewById(ViewIds.cb_item_pick_photo);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}

		PhotoInfo photoItem = (PhotoInfo) items.get(position);

		// Null path marks the camera entry LoadPhotosTask puts at index 0; both branches reset
		// padding, scale type and checkbox visibility because a cell may be recycled from the
		// other kind.
		if (photoItem.path == null) {
			int padding = DensityUtil.dpToPx(context, 10);
			holder.thumbnail.setPadding(padding, padding, padding, padding);
			holder.thumbnail.setScaleType(ScaleType.FIT_CENTER);
			holder.thumbnail
					.setImageResource(DrawableIds.ic_camera_screen_lock);
			holder.checkBox.setChecked(false);//默认未选择
			holder.checkBox.setVisibility(View.GONE);//相机不用勾选
		} else {

			holder.thumbnail.setPadding(0, 0, 0, 0);
			holder.thumbnail.setScaleType(ScaleType.CENTER_CROP);

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// Kept at 3 only if decodeFile throws; a failed bounds decode leaves outHeight
			// negative, which the clamp below turns into 1.
			int scale = 3;
			try {
				BitmapFactory.decodeFile(photoItem.path, opts);

				// Example with thumbnailSize 330: a 3000px tall image gives 9 and is used as is, a
				// 4000px image gives 12, which passes 10 and doubles to 24, and a 200px image
				// gives 0, clamped to 1.
				scale = opts.outHeight / thumbnailSize;
				if (scale < 1) {
					scale = 1;
				}
				if (scale > 10) {
					scale *= 2;
				}
			} catch (Exception e) {
				Logger.log("pick photo adapter --- > " + e);
			}

			if (scrolling) {
				// defer loading until scrolling stops; the tag marks a pending path
				ImageLoader.getInstance().cancelDisplay(holder.thumbnail);
				holder.thumbnail.setTag(photoItem.path);
			} else {
				ImageLoader
						.getInstance()
						.displayImage("file://" + photoItem.path, holder.thumbnail, scale);
				// A null tag tells onScrollStateChanged that this cell's load has already been
				// started.
				holder.thumbnail.setTag(null);
			}

			// The checkbox follows the PhotoInfo's own selected flag, which onItemClick flips
			// together with the selection list.
			holder.checkBox.setChecked(photoItem.selected);
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
			scrolling = true;
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			scrolling = true;
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			scrolling = false;
			// Child i of the grid shows adapter position top + i, so the path is read from items
			// at that index.
			int count = view.getChildCount();
			int top = view.getFirstVisiblePosition();
			for (int i = 0; i < count; i++) {
				PhotoViewHolder holder = (PhotoViewHolder) view.getChildAt(i)
						.getTag();
				Object tag = holder.thumbnail.getTag();
				String path = ((PhotoInfo) items.get(top + i)).path;

				Logger.log("pick photo adapter --- >" + (top + i) + " " + path
						+ " " + tag);

				// Only cells that getView left pending during the scroll are loaded here, with the
				// same scale rule as getView.
				if (tag != null) {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					int scale = 3;
					try {
						BitmapFactory.decodeFile(path, opts);

						scale = opts.outHeight / thumbnailSize;
						if (scale < 1) {
							scale = 1;
						}
						if (scale > 10) {
							scale *= 2;
						}
						Logger.log("imageloader set bitmap --- > 22222 "
								+ opts.outHeight + "  " + scale);
					} catch (Exception e) {
						Logger.log("pick photo adapter --- > " + e);
					}

					// A recycled cell can keep a pending tag after being rebound to the camera
					// entry, since getView's camera branch never touches the tag, so this draws
					// the camera icon for it.
					if (path == null) {
						holder.thumbnail
								.setImageResource(DrawableIds.ic_camera_screen_lock);
					} else {
						ImageLoader.getInstance().displayImage("file://" + path, holder.thumbnail,
								scale);
					}
					holder.thumbnail.setTag(null);
				}
			}
			break;
		}
	}
}
