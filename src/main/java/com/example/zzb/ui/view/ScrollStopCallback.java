/*
 * No arguments: the implementation decides what a stopped drag triggers.
 */
package com.example.zzb.ui.view;

/**
 * Told when ScrollUpdateListView hands over a release after a downward drag.
 */
public interface ScrollStopCallback
{
	void onStopScroll();
}
