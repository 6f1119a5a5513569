/*
 * Click handler that holds the HomePageLayout it was created for.
 */
package com.example.txweblibrary.view;

import android.view.View;

class HomePageClickListener implements View.OnClickListener {

	final HomePageLayout homePage;

	HomePageClickListener(HomePageLayout layout) {
       homePage = layout;
	}

	@Override
	public void onClick(View v) {
	}
}
