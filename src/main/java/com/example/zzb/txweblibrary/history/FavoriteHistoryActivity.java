/*
 * Hosts two pages in a lockable pager, favorites at index 0 and history at index 1, with a tab bar
 * that drives the pager. currentFragment follows the visible page through the ManageableList
 * interface, and the title bar buttons forward edit, delete and delete-all to it. Entering edit
 * mode, by the edit button or a long press, swaps the edit button for the complete and delete
 * buttons and locks the pager so the page can't change mid-edit. Leaving it through complete or
 * back reverses both.
 */
package com.example.zzb.txweblibrary.history;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baoruan.launcher3d.baseview.BaseActivity;
import com.baoruan.launcher3d.util.Logger;
import com.example.picker.adapter.FragmentListAdapter;
import com.example.zzb.txweblibrary.list.ManageableList;
import com.example.zzb.txwyujieraey.R;
import com.example.zzb.ui.view.LockableViewPager;
import com.example.zzb.ui.view.OnTabSelectedListener;
import com.example.zzb.ui.view.ViewPagerTabLayout;

import java.util.ArrayList;
import java.util.List;

public class FavoriteHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener,OnTabSelectedListener {

    TextView titleView;
    TextView editButton;
    TextView deleteButton;
    TextView completeEditButton;
    TextView deleteAllButton;
    LockableViewPager viewPager;
    ViewPagerTabLayout tabLayout;
    HistoryListFragment historyFragment;
    FavoriteListFragment favoriteFragment;
    List fragments;
    FragmentListAdapter pagerAdapter;
    /**
     * The page that toolbar actions work on. It is set to favorites in initData and updated by
     * onTabSelected.
     */
    ManageableList currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite_history;
    }

    /**
     * INVISIBLE, not GONE, keeps each button's layout space, so the title bar doesn't shift when
     * edit mode toggles.
     */
    private void setViewVisible(View view,boolean visible){
        if(visible){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The edit button shows only outside edit mode, and the complete and delete buttons only
     * inside it.
     */
    private void setEditMode(boolean editMode){
        setViewVisible(completeEditButton,editMode);
        setViewVisible(deleteButton,editMode);
        setViewVisible(editButton,!editMode);
    }


    @Override
    public void onBackPressed() {
        // Back first leaves edit mode when the current page was in it (exitEditMode returns true)
        // and unlocks the pager. Only otherwise does it close the activity.
        if(currentFragment!=null && currentFragment.exitEditMode()){
           setEditMode(false);
            viewPager.setLock(false);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews() {
        deleteAllButton = (TextView) findView(R.id.tv_delete_all_activity_favorite_history);
        deleteAllButton.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tv_title_activity_favorite_history);
        View backButton = findView(R.id.iv_back_activity_favorite_history);
        backButton.setOnClickListener(this);
        editButton = (TextView) findView(R.id.tv_edit_activity_favorite_history);
        editButton.setOnClickListener(this);
        completeEditButton = (TextView) findView(R.id.tv_complete_edit_activity_favorite_history);
        completeEditButton.setOnClickListener(this);
        deleteButton = (TextView) findView(R.id.tv_delete_activity_favorite_history);
        deleteButton.setOnClickListener(this);
        viewPager = (LockableViewPager) findView(R.id.vp_activity_favorite_history);
        tabLayout = (ViewPagerTabLayout) findView(R.id.tab_activity_favorite_history);
    }

    /**
     * Icon order must match the order of the fragments list, favorites first.
     */
    int[] tabIcons = {
            R.drawable.selector_favorite_icon,
            R.drawable.selector_history_icon
    };

    @Override
    public void onTabSelected(int tabTag,int position) {
        Logger.log("on page selected --- > "+position);
        if(viewPager.getCurrentItem()%pagerAdapter.getCount()==0){
            currentFragment = favoriteFragment;
            titleView.setText(R.string.favorites);
            deleteAllButton.setVisibility(View.INVISIBLE);
        }else {
            currentFragment = historyFragment;
            titleView.setText(R.string.history);
            deleteAllButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        fragments = new ArrayList();
        historyFragment = new HistoryListFragment();
        favoriteFragment = new FavoriteListFragment();

        // Insertion order fixes the page indices that onTabSelected relies on.
        fragments.add(favoriteFragment);
        fragments.add(historyFragment);

        // Set before the tab listener is registered, so toolbar actions work on the first page
        // before any tab callback arrives.
        currentFragment = favoriteFragment;

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupTabs(tabIcons,getResources().getColor(R.color.light_blue_history_indicator),
                getResources().getColor(R.color.gray));
        tabLayout.setViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        viewPager.setCurrentItem(0);

        // The fragments store the listener and attach it in their own initData, and only if it is
        // already set by then.
        historyFragment.setLongClickListener(this);
        favoriteFragment.setLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
       // The checks are separate ifs, and each view id matches at most one of them. The back
       // button finishes without leaving edit mode first.
       if(id==R.id.iv_back_activity_favorite_history){
           finish();
       }

        if(id==R.id.tv_delete_all_activity_favorite_history){
            if(currentFragment!=null){
                currentFragment.deleteAll();
            }
        }


        if(id==R.id.tv_complete_edit_activity_favorite_history){
            // The edit UI is restored and the pager unlocked only if the page actually was in edit
            // mode.
            if(currentFragment!=null && currentFragment.exitEditMode()){
                setEditMode(false);
                viewPager.setLock(false);
            }
        }

        if(id==R.id.tv_edit_activity_favorite_history){
            if(currentFragment!=null){
                currentFragment.enterEditMode();
                setEditMode(true);
                viewPager.setLock(true);
            }
        }

        if(id==R.id.tv_delete_activity_favorite_history){
            if(currentFragment!=null){
                currentFragment.deleteSelected();
            }
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        Logger.log("on item long click --- >"+position);
        if(currentFragment!=null){
            currentFragment.enterEditMode();
            setEditMode(true);
            viewPager.setLock(true);
        }

        return true;
    }
}
