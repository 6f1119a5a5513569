/*
 * Loads the contacts that have a phone number off the main thread and hands them to
 * PickContactsActivity. onPreExecute records the start time and shows the loading state.
 * doInBackground queries the contacts provider, sorted by display name, and builds one ContactInfo
 * per row into results. onPostExecute runs on the main thread; it moves results into the
 * activity's contacts list, refreshes the adapter and hides the loading state. The activity's list
 * is cleared on the worker thread before the query and is only refilled afterwards on the main
 * thread.
 */
package com.example.contactpick.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import com.baoruan.launcher3d.util.Logger;
import com.example.zzb.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

class LoadContactsTask extends AsyncTask<Void, Void, Void>
{
	final PickContactsActivity	activity;

	/**
	 * Set in onPreExecute; the log lines print the milliseconds elapsed since then.
	 */
	long						startTime;

	/**
	 * Filled on the worker thread, then drained into activity.contacts in applyResults and
	 * cleared.
	 */
	List						results	= new ArrayList();

	private Context				context;

	public LoadContactsTask(PickContactsActivity activity, Context context)
	{
		super();
		this.activity = activity;
		this.context = context;
	}

	protected Void loadContacts(Void... params)
	{
		activity.contacts.clear();

		// The provider returns only contacts whose HAS_PHONE_NUMBER is 1 or more, so contacts with
		// no numbers never reach the loop.
		String selection = Contacts.HAS_PHONE_NUMBER + ">= 1";

		Cursor contactsCursor = context.getContentResolver().query(Contacts.CONTENT_URI, null, selection, null, Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");

		if (contactsCursor != null)
		{
			int idIndex = contactsCursor.getColumnIndex(Contacts._ID);
			int nameIndex = contactsCursor.getColumnIndex(Contacts.DISPLAY_NAME);
			int hasPhoneNumberIndex = contactsCursor.getColumnIndex(Contacts.HAS_PHONE_NUMBER);
			int uriIndex = contactsCursor.getColumnIndex(Contacts.PHOTO_URI);

			// An empty cursor is closed and the method returns early, leaving results empty.
			if (!contactsCursor.moveToFirst())
			{
				contactsCursor.close();
				return null;
			}

			do
			{
				String id = contactsCursor.getString(idIndex);
				String name = contactsCursor.getString(nameIndex);
				String photoUri = contactsCursor.getString(uriIndex);

				int hasPhoneNumber = contactsCursor.getInt(hasPhoneNumberIndex);
				Logger.log("contacts --- > " + name + " " + hasPhoneNumber + " " + photoUri + " " + (System.currentTimeMillis() - startTime));
				// The numbers are read here so that a row can show the first one; emails stay empty.
				// PickContactsActivity reads the numbers again when a row is tapped.
				final List numbers = new ArrayList();
				final List emails = new ArrayList();
				Cursor phones = context.getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.NUMBER }, Phone.CONTACT_ID + " = ?", new String[] { id }, null);
				if (phones != null)
				{
					while (phones.moveToNext())
					{
						numbers.add(phones.getString(0));
					}
					phones.close();
				}
				// Rows from the query already meet this test, because the selection asks for
				// values of 1 or more.
				if (hasPhoneNumber > 0)
				{

					ContactInfo contactInfo = new ContactInfo();
					contactInfo.setName(name);
					contactInfo.setPhotoUri(photoUri);
					contactInfo.setPhones(numbers);
					contactInfo.setEmails(emails);
					contactInfo.setId(id);
					results.add(contactInfo);
					Logger.log("contacts --- >1 " + name + " " + hasPhoneNumber + " " + photoUri + " " + (System.currentTimeMillis() - startTime));
				

				}
			} while (contactsCursor.moveToNext());
			contactsCursor.close();
		}

		return null;

	}

	/**
	 * Runs on the main thread, so the adapter's list can be changed and the adapter notified here.
	 */
	protected void applyResults(Void v)
	{
		super.onPostExecute(v);
		activity.contacts.addAll(results);
		results.clear();

		activity.contactsAdapter.notifyDataSetChanged();
		activity.hideLoading();
	}

	protected void reportProgress(Void... values)
	{
		super.onProgressUpdate(values);
	}

	@Override
	protected Void doInBackground(Void... params)
	{

		return loadContacts(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{

		applyResults(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		startTime = System.currentTimeMillis();
		activity.showLoading();
	}

	@Override
	protected void onProgressUpdate(Void... values)
	{
		reportProgress(values);
	}
}
