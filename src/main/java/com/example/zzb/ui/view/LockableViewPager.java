/*
 * One lock flag is checked by both item setters and both touch hooks; while it is set, page
 * changes are dropped, not queued, so unlocking keeps the current page.
 */
package com.example.zzb.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that stays on its page while locked: it ignores swipes, setCurrentItem(int), which
 * the tabs of ViewPagerTabLayout call, and setCurrentItem(int, boolean), which arrow keys call.
 */
public class LockableViewPager extends ViewPager
{
	private boolean locked;

	public LockableViewPager(Context context)
	{
		super(context);
	}

	public LockableViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Takes effect on the next setter call or touch event.
	 */
	public void setLock(boolean lock)
	{
		this.locked = lock;
	}

	@Override
	public void setCurrentItem(int item)
	{
		if (!locked)
		{
			super.setCurrentItem(item);
		}
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll)
	{
		if (!locked)
		{
			super.setCurrentItem(item, smoothScroll);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Locked, the pager neither intercepts touches from its children nor handles them itself,
		// so children still get them.
		return !locked && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return !locked && super.onTouchEvent(ev);
	}
}
