/*
 * Lays out a vertical tab bar linked to a ViewPager, built either from text titles or from icon
 * resources, with a sliding indicator bar. setupTabs adds a row of equally weighted tabs, the
 * indicator and a divider line. setViewPager makes this layout the pager's page change listener.
 * Tapping a tab sets the pager's current item. The pager's callbacks then move the indicator while
 * scrolling, and when a page is chosen they recolour or select the tabs and notify each added
 * OnTabSelectedListener. onMeasure sizes the indicator to one tab's share of the measured width.
 */
package com.example.zzb.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoruan.launcher3d.util.DensityUtil;
import com.baoruan.launcher3d.util.Logger;
import com.example.resource.ColorIds;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class ViewPagerTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener
{
	private ViewPager viewPager;
	private String[] titles;
	private ImageView mIndicator;
	LinearLayout mTabLinearLayout;
	/**
	 * Used for the indicator and for the selected title text; the icon setupTabs and the colour
	 * setters replace it.
	 */
	private int mIndicatorColor = 0xff00c9b1;
	private int[] iconIds;
	private ArrayList listeners;

	public ViewPagerTabLayout(Context context)
	{
		super(context);
		init();
	}

	public ViewPagerTabLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ViewPagerTabLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		setOrientation(VERTICAL);
	}

	public void setViewPager(ViewPager vp)
	{
		viewPager = vp;
		// Replaces any page change listener already set on the pager.
		viewPager.setOnPageChangeListener(this);
	}

	public void addOnTabSelectedListener(OnTabSelectedListener l)
	{
		if(listeners == null)
		{
			listeners = new ArrayList();
		}
		listeners.add(l);
	}

	@Override
	public void onClick(View v)
	{
		// The tab's position in the row equals its page index; -1 means the view is not in the
		// row.
		int index = mTabLinearLayout.indexOfChild(v);
		if (index != -1)
		{
			if (viewPager != null)
			{
				viewPager.setCurrentItem(index);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Logger.log("measure full screen --- > " + getMeasuredWidth());
		// If both arrays are set, the titles branch runs. The title indicator is a direct child
		// with LinearLayout params, while the icon indicator sits inside a FrameLayout, hence the
		// two casts. For example, 1080 px over 4 tabs gives a width of 270.
		if (titles != null && mIndicator != null)
		{
			int w = getMeasuredWidth() / titles.length;
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIndicator.getLayoutParams();
			params.width = w;
			mIndicator.requestLayout();
		} else if (iconIds != null && mIndicator != null)
		{
			int w = getMeasuredWidth() / iconIds.length;
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
			params.width = w;
			mIndicator.requestLayout();
			Logger.log("indicator width --- > " + params.width + " " + params.height);
		}

	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		Logger.log("update viewpager data 1 --- > " + state + "  ");
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// Adding the offset gives a fractional page, such as 1.5 halfway between pages 1 and 2, so
		// the indicator follows the swipe.
		setIndicatorProgress(position + positionOffset);
	}

	@Override
	public void onPageSelected(int position)
	{
		// Text tabs take the indicator colour when selected and the black colour resource
		// otherwise; icon tabs use their selected state instead.
		int childCount = mTabLinearLayout.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			View childAt = mTabLinearLayout.getChildAt(i);
			if (childAt instanceof TextView)
			{
				TextView child = (TextView) childAt;
				if (i == position)
				{
					child.setTextColor(mIndicatorColor);
				} else
				{
					child.setTextColor(getContext().getResources().getColor(ColorIds.black));
				}
			} else if (childAt instanceof ImageView)
			{

				ImageView child = (ImageView) childAt;
				if (i == position)
				{
					child.setSelected(true);
				} else
				{
					child.setSelected(false);
				}
			}

		}
		if(listeners != null)
		{
			for (OnTabSelectedListener l : (ArrayList<OnTabSelectedListener>) listeners)
			{
				// The first argument is always -1; listeners get the page index as the second
				// argument.
				l.onTabSelected(-1, position);
			}
		}
	}

	public void setIndicatorBackground(Drawable drawable)
	{
		if (mIndicator != null)
		{
			mIndicator.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Before setupTabs has created the indicator this does nothing, and the colour is not stored
	 * either.
	 */
	public void setIndicatorBackgroundColor(int color)
	{
		if (mIndicator != null)
		{
			mIndicatorColor = color;
			mIndicator.setBackgroundColor(color);
		}
	}

	public void setIndicatorBackgroundResources(int resId)
	{
		if (mIndicator != null)
		{
			mIndicator.setBackgroundResource(resId);
		}
	}

	/**
	 * Suits the title layout, whose indicator has LinearLayout params; the height is given in dp.
	 */
	public void setIndicatorHeight(int height)
	{
		if (mIndicator != null)
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIndicator.getLayoutParams();
			params.height = DensityUtil.dpToPx(getContext(), height);
			mIndicator.requestLayout();
		}
	}

	/**
	 * Clamps the page to the range 0 to count - 1, then shifts the indicator one tab width per
	 * page. The width is divided as integers first: 1080 px with 3 titles gives 360, and position
	 * 1.5 gives 540 px. Position 5 is clamped to 2.
	 */
	public void setIndicatorProgress(float position)
	{
		if (position < 0)
		{
			position = 0;
		}
		if (this.titles != null)
		{

			if (position >= this.titles.length)
			{
				position = this.titles.length - 1;
			}
			ViewHelper.setTranslationX(mIndicator, getMeasuredWidth() / titles.length * position);
		} else if (this.iconIds != null)
		{

			if (position >= this.iconIds.length)
			{
				position = this.iconIds.length - 1;
			}
			ViewHelper.setTranslationX(mIndicator, getMeasuredWidth() / iconIds.length * position);
		}

	}

	public void setIndicatorColor(int color)
	{
		mIndicatorColor = color;
	}

	public void setupTabs(int[] resId, int textSelectColor, int lineColor)
	{
		setupTabs(resId, textSelectColor, lineColor, 0);
	}

	/**
	 * Each call adds a new row, divider and indicator to this layout and keeps any earlier ones.
	 * position only sets the initial selected state; the indicator still starts at 0.
	 */
	public void setupTabs(int[] resId, int textSelectColor, int lineColor, int position)
	{
		this.iconIds = resId;
		Context context = getContext();
		mTabLinearLayout = new LinearLayout(getContext());
		LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mTabLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		mTabLinearLayout.setLayoutParams(rowParams);
		addView(mTabLinearLayout);

		for (int i = 0; i < resId.length; i++)
		{
			ImageView tab = new ImageView(context);
			if (i == position)
			{
				tab.setSelected(true);
			} else
			{
				tab.setSelected(false);
			}
			tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
			tab.setImageResource(resId[i]);
			// Zero width with weight 1 gives every tab an equal share of the row, 48 dp tall with
			// 15 dp padding.
			final LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(0, DensityUtil.dpToPx(getContext(), 48));
			ll.weight = 1;
			ll.gravity = Gravity.CENTER;
			tab.setLayoutParams(ll);
			int p = DensityUtil.dpToPx(getContext(), 15);
			tab.setPadding(p, p, p, p);
			tab.setOnClickListener(this);
			mTabLinearLayout.addView(tab);

		}

		// A 2 dp strip holds a 1 px divider along its bottom, with the 2 px indicator drawn over
		// it. The indicator starts 0 wide until onMeasure sets its width.
		FrameLayout showLineLayout = new FrameLayout(context);
		showLineLayout.setLayoutParams(new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 2)));
		addView(showLineLayout);

		ImageView showLine = new ImageView(context);
		FrameLayout.LayoutParams showLineParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		showLineParams.gravity = Gravity.BOTTOM;
		showLine.setLayoutParams(showLineParams);
		showLine.setBackgroundColor(lineColor);
		showLineLayout.addView(showLine);

		mIndicator = new ImageView(context);
		// The selected colour becomes the indicator colour; lineColor only colours the divider.
		mIndicatorColor = textSelectColor;
		mIndicator.setBackgroundColor(mIndicatorColor);
		FrameLayout.LayoutParams lineLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 0), 2);
		lineLayoutParams.gravity = Gravity.BOTTOM;
		mIndicator.setLayoutParams(lineLayoutParams);

		showLineLayout.addView(mIndicator);
	}

	public void setupTabs(String[] newTitles)
	{
		this.titles = newTitles;
		Context context = getContext();
		mTabLinearLayout = new LinearLayout(getContext());
		LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mTabLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		mTabLinearLayout.setLayoutParams(rowParams);
		addView(mTabLinearLayout);

		for (int i = 0; i < newTitles.length; i++)
		{
			TextView tab = new TextView(context);
			tab.setText(newTitles[i]);
			final LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			ll.weight = 1;
			ll.gravity = Gravity.CENTER;
			tab.setLayoutParams(ll);
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(this);
			mTabLinearLayout.addView(tab);

		}
		mIndicator = new ImageView(context);
		// Set the color with setIndicatorColor before this call; setIndicatorBackgroundColor does
		// nothing until an indicator exists.
		mIndicator.setBackgroundColor(mIndicatorColor);
		// Starts 0 wide and 3 dp tall, and onMeasure gives it its width; it sits between the
		// titles and a 1 dp line of the same colour.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 0), DensityUtil.dpToPx(context, 3));
		mIndicator.setLayoutParams(params);
		addView(mIndicator);

		ImageView showLine = new ImageView(context);
		showLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 1)));
		showLine.setBackgroundColor(mIndicatorColor);
		addView(showLine);
	}
}
