/*
 * Extends ListView so the list can be locked against touch, can report which way the finger is
 * moving, and can swallow the lift that ends a drag. The constructors install a
 * ListScrollListener. onInterceptTouchEvent decides whether to take gestures away from children.
 * onTouchEvent tracks the direction of movement; when needStopScroll is set, it calls the
 * ScrollStopCallback instead of letting the list handle the lift. requestMoreData forwards to the
 * OnNeedAddDataListener if one is set.
 */
package com.example.zzb.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.baoruan.launcher3d.util.Logger;

public class ScrollUpdateListView extends ListView
{

	private boolean locked;

	OnNeedAddDataListener needAddDataListener;

	private float touchSlop;

	private float downX;

	private float lastY;

	private float downY;

	private boolean atBottom;

	private boolean scrollUp;

	private boolean busy;

	public ScrollUpdateListView(Context context)
	{
		super(context);
		init(context);
	}

	public ScrollUpdateListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public ScrollUpdateListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		final ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		this.setOnScrollListener(new ListScrollListener(this));
	}

	public boolean isLocked()
	{
		return locked;
	}

	/**
	 * True when the last move had the finger going up the screen; for example, y going from 300 to
	 * 280 gives dy = -20.
	 */
	boolean scrollingDown;

	public boolean isScrollingDown()
	{

		return scrollingDown;
	}

	/**
	 * True while the list has not scrolled past its header rows.
	 */
	public boolean isAtTop()
	{
		return getFirstVisiblePosition() < getHeaderViewsCount();
	}

	public boolean isAtBottom()
	{
		return atBottom;
	}

	public void requestMoreData()
	{
		if (needAddDataListener != null)
		{
			needAddDataListener.onNeedAddData();

		}
	}

	@Override
	protected void layoutChildren()
	{
		super.layoutChildren();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		boolean superResult = false;
		int action = ev.getAction();
		float eventX, eventY;
		eventX = ev.getX();
		eventY = ev.getY();

		// Masking removes the pointer index bits before the action is compared.
		switch (action & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			downX = eventX;
			downY = eventY;
			lastY = eventY;
			break;

		case MotionEvent.ACTION_MOVE:
			final float xDiff = Math.abs(eventX - downX);
			final float yDiff = Math.abs(eventY - downY);

			if (locked)
				return superResult;

			// Once the finger has moved past the touch slop on both axes, the list takes the
			// gesture only if the vertical distance is larger, and returns without consulting
			// ListView. A move within the slop on either axis falls through to ListView's own
			// check.
			if (xDiff > touchSlop && yDiff > touchSlop)
			{
				if (yDiff > xDiff)
				{
					superResult = true;
				}
				return superResult;
			}
		}

		// While the list is locked it never intercepts, so touches stay with its children.
		if (!locked)
		{
			superResult = super.onInterceptTouchEvent(ev);
		}
		return superResult;
	}

	boolean needStopScroll;

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (MotionEvent.ACTION_MOVE == ev.getAction())
		{
			float thisY = ev.getY();
			float dy = thisY - lastY;
			Logger.log("on scroll changed --- >> " + dy);
			scrollingDown = dy < 0;
			lastY = thisY;
		}
		boolean result = false;
		if (!locked)
		{

			// ListView never sees this lift, because the event is consumed here.
			if ((MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction()) && scrollingDown
					&& needStopScroll)
			{
				if (stopScrollListener != null) {
					stopScrollListener.onStopScroll();
				}
				result = true;

			} else
			{
				result = super.onTouchEvent(ev);
			}
		}
		return result;
	}

	public void setBottom(boolean atBottom)
	{
		this.atBottom = atBottom;
	}

	public void setBusy(boolean busy)
	{
		this.busy = busy;
	}

	public void setLock(boolean locked)
	{
		this.locked = locked;
	}

	public void setNeedAddData(OnNeedAddDataListener listener)
	{
		this.needAddDataListener = listener;
	}

	public void setNeedStopScroll(boolean needStopScroll)
	{
		this.needStopScroll = needStopScroll;

	}

	ScrollStopCallback stopScrollListener;

	public void setOnStopScrollListener(ScrollStopCallback listener)
	{
		this.stopScrollListener = listener;
	}

	public void setScrollUp(boolean scrollUp)
	{
		this.scrollUp = scrollUp;
	}

}
