/*
 * Shows a horizontally scrolling row of text tabs with an indicator bar under the selected tab.
 * setListData stores the titles and tab width, then rebuilds the tabs. A tap moves the indicator
 * with a short animation, recolours the selected title, scrolls the strip and notifies the
 * OnSelectChangeListener. setSelect does the same for an index after a 100 ms delay, through
 * TabSelectRunnable. Each tab's view id is its index, and onClick uses that id as the position.
 */
package com.example.zzb.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.resource.ColorIds;
import com.example.resource.DimenIds;

import java.util.List;

public class HSViewTab extends HorizontalScrollView implements View.OnClickListener
{
	LinearLayout tabContainer;
	/**
	 * Left edge of the indicator after the last tap; the next animation starts from here.
	 */
	int offsetX;
	private Context context;
	private List titles;
	private TextView selectedView;
	/**
	 * A value of 0 means each tab and the indicator use the DimenIds.tv dimension.
	 */
	private int fixedTabWidth;
	private ImageView indicator;
	private OnSelectChangeListener selectListener;

	public HSViewTab(Context context, AttributeSet set)
	{
		super(context, set);
		this.context = context;
	}

	/**
	 * HorizontalScrollView takes only one direct child, so the previous tabs are removed first.
	 */
	private void initTabs(Context context)
	{
		removeAllViews();

		RelativeLayout propertyTitleContainer = new RelativeLayout(context);
		addView(propertyTitleContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		FrameLayout.LayoutParams tabsParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tabContainer = new LinearLayout(context);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		propertyTitleContainer.addView(tabContainer, tabsParams);

		for (int i = 0; i < titles.size(); i++)
		{
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setText((CharSequence) titles.get(i));
			tv.setOnClickListener(this);
			tv.setTextColor(Color.GRAY);
			// The index doubles as the view id, so onClick reads the position from the view it
			// receives.
			tv.setId(i);
			tabContainer.addView(tv, new FrameLayout.LayoutParams(fixedTabWidth == 0 ? (int) context.getResources().getDimension(DimenIds.tv) : fixedTabWidth,
					LayoutParams.MATCH_PARENT));

		}
		indicator = new ImageView(context);
		indicator.setImageResource(ColorIds.dark_black);
		indicator.setPadding(30, 0, 30, 0);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(fixedTabWidth == 0 ? (int) context.getResources().getDimension(DimenIds.tv)
				: fixedTabWidth, 5);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		propertyTitleContainer.addView(indicator, layoutParams);
		// Selects the first tab without a tap; with no titles, getChildAt(0) returns null and
		// nothing is selected.
		moveIndicator(tabContainer.getChildAt(0), 0);
	}

	private void moveIndicator(View view, int position)
	{
		if (view != null)
		{
			AnimationSet animationSet = new AnimationSet(true);
			// Slides from offsetX to width times position, which assumes every tab has the same
			// width; at 120 px, tab 2 lands at 240. fillAfter keeps the indicator at that spot.
			TranslateAnimation translateAnimation = new TranslateAnimation(offsetX, view.getWidth() * position, 0, 0);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			indicator.startAnimation(animationSet);
			if (selectedView != null)
			{
				selectedView.setTextColor(Color.GRAY);
			}
			selectedView = (TextView) view;
			selectedView.setTextColor(getResources().getColor(ColorIds.most_color_title));
		}
	}

	@Override
	public void onClick(View v)
	{
		int position = v.getId();
		moveIndicator(v, position);
		// Stored after moveIndicator, so the animation above started from the previous offset.
		offsetX = v.getWidth() * position;
		// Scrolls so the selected tab sits one default tab width in from the left edge.
		smoothScrollTo(offsetX - (int) context.getResources().getDimension(DimenIds.tv), 0);
		if (selectListener != null)
		{
			selectListener.onTabSelected(v, position);
		}
	}

	public void setCursorColor(int color)
	{
		// Needs setListData to have run first, because the indicator is created there.
		indicator.setBackgroundColor(color);
	}

	public void setListData(List titles)
	{
		setListData(titles, 0);
	}

	public void setListData(List titles, int tabWidth)
	{
		this.titles = titles;
		this.fixedTabWidth = tabWidth;
		initTabs(context);
	}

	public void setOnSelectChangeListener(OnSelectChangeListener listener)
	{
		this.selectListener = listener;
	}

	Handler handler = new Handler();

	public void setSelect(int index)
	{
		handler.postDelayed(new TabSelectRunnable(this, index), 100);
	}
}
