/*
 * Opens the tapped news item from HomePageLayout's list. It maps the list position to an index in
 * newsItemsList and loads that item's URL.
 */
package com.example.txweblibrary.view;

import android.view.View;
import android.widget.AdapterView;

import com.example.browser.txweblibrary.data.NewsItem;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

	final HomePageLayout homePage;

	HomeItemClickListener(HomePageLayout layout) {
			homePage = layout;
		}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// List positions include header rows. With one header, tapping position 3 opens item index
		// 2, and tapping the header gives -1 and returns.
		position = position - homePage.newsListView.getHeaderViewsCount();
		if (position < 0) {
			return;
		}
		if (homePage.newsItemsList.size() == 0) {
			return;
		}

		NewsItem news = homePage.newsItemsList.get(position);
		homePage.loadUrlWithFlag(news.url, true);
	}
 }
