package com.example.zzb.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that ignores swipes while locked; pages can still be set from code.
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

	public void setLock(boolean lock)
	{
		this.locked = lock;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return !locked && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return !locked && super.onTouchEvent(ev);
	}
}
