/*
 * Holds one contact row's avatar, name and phone views, which ContactAdapter stores in the row's
 * tag.
 */
package com.example.picker.adapter;

import android.widget.TextView;

import com.example.zzb.ui.view.CircleImageView;

public class ContactViewHolder {

	public CircleImageView avatar;
	public TextView name;
	public TextView phone;
	
}
