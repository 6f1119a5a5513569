/*
 * Handles the back button by finishing PickContactsActivity with a cancelled result, so the caller
 * receives no contacts.
 */
package com.example.contactpick.ui;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final PickContactsActivity activity;

	BackClickListener(PickContactsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}
