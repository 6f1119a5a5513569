/*
 * Shows the device's contacts in a list and returns the tapped one to the caller. initViews reads
 * the pick mode from the intent, wires the list to a ContactAdapter over the shared contacts list
 * and hooks up the back button. initData starts LoadContactsTask, which fills that list. In pick
 * mode 0 a tap reloads the contact's numbers and attaches a photo bitmap no larger than 256 by 256
 * pixels when one is found. It then finishes with RESULT_OK and the selection under "pick_result".
 */
package com.example.contactpick.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.baoruan.launcher3d.baseview.BaseActivity;
import com.example.picker.adapter.ContactAdapter;
import com.example.picker.adapter.ContactViewHolder;
import com.example.zzb.model.ContactInfo;
import com.example.resource.LayoutIds;
import com.example.resource.ViewIds;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickContactsActivity extends BaseActivity implements OnItemClickListener
{
	private int pickMode = 0;

	private String requestActivity;

	public static final String[] SECTION_LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z", "#" };

	public static String						EXTRA_PICK_MODE	= "pick_mode";

	/**
	 * Shared with LoadContactsTask, which clears it in the background and refills it on the main
	 * thread; ContactAdapter is built over this same list.
	 */
	List						contacts		= new ArrayList();

	ListView					listView;

	ContactAdapter				contactsAdapter;

	/**
	 * Each tap appends here before the activity finishes, and the whole list is returned as
	 * "pick_result".
	 */
	List						selectedContacts	= new ArrayList();

	HashMap						phoneMap		= new HashMap();

	@Override
	protected void initViews()
	{
		// A missing extra gives 0, the only mode onItemClick acts on.
		pickMode = getIntent().getIntExtra(EXTRA_PICK_MODE, 0);
		requestActivity = getIntent().getStringExtra("request_activity");
		listView = (ListView) findView(ViewIds.lv_activity_pick_contacts);
		contactsAdapter = new ContactAdapter(this, contacts);
		listView.setAdapter(contactsAdapter);
		listView.setOnItemClickListener(this);
		findView(ViewIds.iv_back_activity_pick_contacts).setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void initData()
	{
		new LoadContactsTask(this, getApplication()).execute();
	}

	@Override
	protected int getLayoutId()
	{
		return LayoutIds.activity_pick_contacts;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// In any other mode taps do nothing.
		if (pickMode == 0)
		{

			Intent intent = new Intent();
			ContactInfo contact = (ContactInfo) contacts.get(position);

			// Numbers are read again here on tap, so the result holds them as they are now.
			Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null, "contact_id = " + contact.getId(), null, null);
			ArrayList numbers = new ArrayList();
			if (phones.moveToFirst())
			{
				do
				{
					numbers.add(phones.getString(phones.getColumnIndex(Phone.NUMBER)));
				} while (phones.moveToNext());
				phones.close();
			}

			contact.setPhones(numbers);

			// The contact id used for the photo comes from this lookup by the first number, not
			// from contact.getId().
			Uri personUri = Uri.parse("content://com.android.contacts/data/phones/filter/" + contact.getPhones().get(0));
			Cursor result = this.getContentResolver().query(personUri, null, null, null, null);
			if (result.getCount() > 0)
			{
				result.moveToFirst(); // result是一个Cursor
				long contactId = result.getLong(result.getColumnIndex("contact_id"));
				Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId);
				InputStream input = Contacts.openContactPhotoInputStream(this.getContentResolver(), uri);
				BitmapFactory.Options opts = new BitmapFactory.Options();

				// Prefer the avatar already drawn in the row, else decode the contact photo
				Bitmap bitmap = null;
				try
				{
					// The row's view holder carries the avatar ImageView, whose drawing cache is
					// copied as a mutable ARGB_8888 bitmap. If any exception is thrown here, for
					// example from a missing tag or a null cache, the code falls back to decoding
					// the contact photo stream.
					ContactViewHolder holder = (ContactViewHolder) view.getTag();
					holder.avatar.setDrawingCacheEnabled(true);
					Bitmap drawn = holder.avatar.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
					// A bitmap is scaled to exactly 256 by 256 when either side is larger, so a
					// 300 by 200 avatar becomes 256 by 256 without keeping its aspect ratio; a
					// smaller bitmap is sent as it is.
					if (drawn.getWidth() > 256 || drawn.getHeight() > 256)
					{
						bitmap = Bitmap.createScaledBitmap(drawn, 256, 256, true);
						intent.putExtra("pick_bitmap", bitmap);
					} else
					{
						bitmap = drawn;
						intent.putExtra("pick_bitmap", bitmap);
					}
				} catch (Exception e)
				{
					bitmap = BitmapFactory.decodeStream(input, null, opts);
					// bitmap can be null here, and the extra is then put as null.
					if (bitmap != null && (bitmap.getWidth() > 256 || bitmap.getHeight() > 256))
					{
						bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
						intent.putExtra("pick_bitmap", bitmap);
					} else
					{
						intent.putExtra("pick_bitmap", bitmap);
					}
				}
				// The stream is closed whichever branch ran, and a failure to close is ignored.
				if (input != null)
				{
					try
					{
						input.close();
					} catch (IOException e)
					{
					}
				}
			}
			result.close();

			selectedContacts.add(contact);

			// The cast selects the Serializable putExtra overload; it holds because
			// selectedContacts is created as an ArrayList.
			intent.putExtra("pick_result", (ArrayList) selectedContacts);

			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

}
