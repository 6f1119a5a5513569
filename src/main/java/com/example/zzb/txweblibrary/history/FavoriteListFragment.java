/*
 * Shows the store's entries of type 101, loaded through BrowserActivity.getFavoriteStore, in a
 * list. It implements ManageableList so the hosting activity can drive edit mode and deletion.
 * Item clicks open the entry's url in BrowserActivity, and long clicks go to the listener the host
 * supplied.
 */
package com.example.zzb.txweblibrary.history;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baoruan.launcher3d.baseview.BaseFragment;
import com.example.browser.txweblibrary.BrowserActivity;
import com.example.zzb.txweblibrary.adapter.FavoriteAdapter;
import com.example.browser.txweblibrary.data.FavoriteEntry;
import com.example.zzb.txweblibrary.list.ManageableList;
import com.example.zzb.txwyujieraey.R;

import java.util.Iterator;
import java.util.List;

public class FavoriteListFragment extends BaseFragment implements AdapterView.OnItemClickListener, ManageableList {

    ListView listView;
    List favorites;
    FavoriteAdapter adapter;
    AdapterView.OnItemLongClickListener longClickListener;


    @Override
    protected void initViews() {
        listView = (ListView) findView(R.id.lv_fragment_favorite);
    }

    /**
     * Always returns true. The listener takes effect only if it is set before initData runs.
     */
    public boolean setLongClickListener(AdapterView.OnItemLongClickListener listener){
        this.longClickListener = listener;
        return true;
    }

    @Override
    protected void initData() {
        // The adapter holds this same list, so removing from favorites and notifying the adapter
        // updates the view.
        favorites = BrowserActivity.getFavoriteStore().queryByType(101);
        adapter = new FavoriteAdapter(getActivity(),favorites);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if(longClickListener!=null){
            listView.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    public void deleteSelected() {
        // Selected entries leave the in-memory list and the view first, then a store delete is
        // started for each, so the list does not wait for storage.
        List selected = adapter.getSelected();
        favorites.removeAll(selected);
        adapter.notifyDataSetChanged();
        for (Iterator iterator = selected.iterator(); iterator.hasNext(); ) {
            FavoriteEntry entry = (FavoriteEntry) iterator.next();
            BrowserActivity.getFavoriteStore().deleteAsync(entry);
        }
    }

    @Override
    public void deleteAll() {

    }

    @Override
    public void enterEditMode() {
        if(adapter!=null){
            adapter.setMode(1);
        }
    }

    @Override
    public boolean exitEditMode() {
        // Returns true only when it switches mode 1 back to 0, which tells the host that the back
        // press or complete button was used up.
        if(adapter.getMode()==1){
            adapter.setMode(0);
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes favorites directly, which assumes one list row per entry.
        FavoriteEntry favoriteEntry = (FavoriteEntry) favorites.get(position);
        Intent intent = new Intent(getActivity(), BrowserActivity.class);
        intent.setData(Uri.parse(favoriteEntry.url));
        getActivity().startActivity(intent);
    }
}
