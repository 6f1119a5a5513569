/*
 * Binds ContactInfo entries to rows showing an avatar, a name and the first phone number. Row
 * views are reused through a ContactViewHolder kept in the view tag. The avatar is loaded from the
 * contact's photo URI. It falls back to a default drawable when that URI is null or setImageURI
 * throws.
 */
package com.example.picker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baoruan.launcher3d.util.Logger;
import com.example.zzb.image.ImageLoader;
import com.example.zzb.model.ContactInfo;
import com.example.zzb.resource.DrawableIds;
import com.example.resource.LayoutIds;
import com.example.resource.ViewIds;
import com.example.zzb.ui.view.CircleImageView;

import java.util.List;

public class ContactAdapter extends BaseAdapter {

	private Context context;
	private List contacts;

	public ContactAdapter(Context context,List contacts) {
		ImageLoader.init(context);
		this.context=context;
		this.contacts=contacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		// Only a newly inflated row runs findViewById; a recycled row reads its holder from the
		// tag.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(LayoutIds.item_pick_contacts, parent, false);
			holder=new ContactViewHolder();
			holder.avatar=(CircleImageView) convertView.findViewById(ViewIds.iv_item_pick_contacts);
			holder.name=(TextView) convertView.findViewById(ViewIds.tv_name_item_pick_contacts);
			holder.phone=(TextView) convertView.findViewById(ViewIds.tv_phone_item_pick_contacts);
			convertView.setTag(holder);
		}else{
			holder=(ContactViewHolder) convertView.getTag();
		}
		
		ContactInfo contact=(ContactInfo) contacts.get(position);
		// A non-null URI string is parsed and passed to setImageURI; any exception there falls
		// back to the default drawable.
		if(contact.getPhotoUri()!=null){
			try{
				Logger.log("contact photo --- >"+Uri.parse(contact.getPhotoUri()));
				holder.avatar.setImageURI(Uri.parse(contact.getPhotoUri()));
			}catch(Exception e){
				holder.avatar.setImageResource(DrawableIds.app_contacts);
			}
		}else{
			holder.avatar.setImageResource(DrawableIds.app_contacts);
		}
		// Only the first phone is shown; a null or empty list clears the text so a recycled row
		// does not keep the previous contact's number.
		if(contact.getPhones()!=null&&contact.getPhones().size()>0){
			holder.phone.setText((CharSequence) contact.getPhones().get(0));
		}else{
			holder.phone.setText("");
		}
		
		holder.name.setText(contact.getName());
		return convertView;
	}

}
