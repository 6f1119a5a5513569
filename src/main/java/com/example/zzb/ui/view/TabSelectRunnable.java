/*
 * Selects an HSViewTab tab by index, as a tap would, if that tab exists when this runs.
 */
package com.example.zzb.ui.view;

class TabSelectRunnable implements Runnable
{
	final HSViewTab	tab;
	final int		index;

	TabSelectRunnable(HSViewTab tab, int index)
	{
		super();
		this.tab = tab;
		this.index = index;
	}

	@Override
	public void run()
	{
		if (tab.tabContainer.getChildAt(index) != null)
		{
			tab.onClick(tab.tabContainer.getChildAt(index));
		}
	}
}
