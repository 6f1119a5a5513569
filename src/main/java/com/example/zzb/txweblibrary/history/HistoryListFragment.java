/*
 * Shows the store's entries of type 100 in a list, using the same FavoriteAdapter as the favorites
 * page, and implements ManageableList so the hosting activity can drive edit mode, deleting
 * selected entries and clearing all entries. Each removal updates the shared in-memory list and
 * adapter before asynchronous store deletes. Item clicks open the entry's url in BrowserActivity.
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

public class HistoryListFragment extends BaseFragment implements AdapterView.OnItemClickListener, ManageableList {

    ListView listView;
    List history;
    FavoriteAdapter adapter;
    AdapterView.OnItemLongClickListener longClickListener;
    @Override
    protected void initViews() {
        listView = (ListView) findView(R.id.lv_fragment_history);
    }

    public boolean setLongClickListener(AdapterView.OnItemLongClickListener listener){
        this.longClickListener = listener;
        return true;
    }

    @Override
    protected void initData() {
        history = BrowserActivity.getFavoriteStore().queryByType(100);
        adapter = new FavoriteAdapter(getActivity(),history);
        // Guards against the list view not being found. The adapter is still built, so deleteAll
        // and deleteSelected keep working on the data.
        if(listView!=null){
            listView.setAdapter(adapter);
            if(longClickListener!=null){
                listView.setOnItemLongClickListener(longClickListener);
            }
            listView.setOnItemClickListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void deleteSelected() {
        // The date cache is cleared before the redraw, so the day header rows are worked out again
        // from the shortened list. The store deletes start only after the view has updated.
        List selected = adapter.getSelected();
        history.removeAll(selected);
        adapter.clearDateCache();
        adapter.notifyDataSetChanged();
        for (Iterator iterator = selected.iterator(); iterator.hasNext(); ) {
            FavoriteEntry entry = (FavoriteEntry) iterator.next();
            BrowserActivity.getFavoriteStore().deleteAsync(entry);
        }
    }

    @Override
    public void deleteAll() {
        // A store delete is started for each entry before the list is cleared, since clearing
        // first would leave nothing to iterate. The cache is then reset and the now-empty view
        // redrawn.
        for (Iterator iterator = history.iterator(); iterator.hasNext(); ) {
            FavoriteEntry entry = (FavoriteEntry) iterator.next();
            BrowserActivity.getFavoriteStore().deleteAsync(entry);
        }
        history.clear();
        adapter.clearDateCache();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void enterEditMode() {
        // The null check covers a call made before initData has created the adapter.
        if(adapter!=null){
            adapter.setMode(1);
        }
    }

    @Override
    public boolean exitEditMode() {
        // Returns true only when it switches mode 1 back to 0, which lets the host decide whether
        // back should close the activity.
        if(adapter.getMode()==1){
            adapter.setMode(0);
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes history directly, which assumes one list row per entry.
        FavoriteEntry favoriteEntry = (FavoriteEntry) history.get(position);
        Intent intent = new Intent(getActivity(), BrowserActivity.class);
        intent.setData(Uri.parse(favoriteEntry.url));
        getActivity().startActivity(intent);
    }
}
