/*
 * Serves a list of fragments to a pager through FragmentStatePagerAdapter, taking the page count
 * and each page straight from the list, so list order is page order.
 */
package com.example.picker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter{

	private List fragments;
	private boolean reuseFragments;
	private String[] titles;
	
	public FragmentListAdapter(FragmentManager fm,List fragments,boolean reuseFragments) {
		super(fm);
		this.fragments = fragments;
		this.reuseFragments=reuseFragments;
	}
	/**
	 * Same as the three-argument form with reuseFragments set to true.
	 */
	public FragmentListAdapter(FragmentManager fm,List fragments){
		this(fm,fragments,true);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// While titles is null, every page gets an empty title.
		return titles==null?"":titles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
	
}
