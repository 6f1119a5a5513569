/*
 * Extends GridView so that it asks for more data when the user stops scrolling at the end. Every
 * constructor installs a GridScrollListener, which updates atBottom and busy and calls
 * requestMoreData. The request goes to the listener set with setOnNeedAddData, if there is one.
 */
package com.example.zzb.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollUpdateGridView extends GridView
{
	OnNeedAddDataListener	needAddDataListener;

	private boolean					atBottom;

	private boolean					busy;

	private Context					context;

	public ScrollUpdateGridView(Context context)
	{
		super(context);
		init(context);
	}

	public ScrollUpdateGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public ScrollUpdateGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		this.context = context;
		// If another scroll listener replaced this one, bottom tracking and data requests would
		// stop.
		this.setOnScrollListener(new GridScrollListener(this));
		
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

	public void setBottom(boolean atBottom)
	{
		this.atBottom = atBottom;

	}

	public void setBusy(boolean busy)
	{
		this.busy = busy;
	}

	public void setOnNeedAddData(OnNeedAddDataListener listener)
	{
		this.needAddDataListener = listener;
	}

}
