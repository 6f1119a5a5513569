/*
 * Holds one grid cell's thumbnail and checkbox, which PhotoGridAdapter stores in the cell's tag.
 */
package com.example.picker;

import android.widget.CheckBox;
import android.widget.ImageView;

public class PhotoViewHolder {
	public ImageView thumbnail;
	public CheckBox checkBox;
}
