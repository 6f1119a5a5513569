package com.example.zzb.txweblibrary.history;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.baoruan.launcher3d.baseview.BaseDialogFragment;
import com.example.browser.txweblibrary.BrowserActivity;
import com.example.browser.txweblibrary.data.FavoriteEntry;
import com.example.zzb.txweblibrary.adapter.FavoriteAdapter;
import com.example.zzb.txwyujieraey.R;

/**
 * Dialog for editing the name and address of one favorite. setEntry and setAdapter must be called
 * before confirm is pressed, because onClick uses both without a null check.
 */
public class EditFavoriteFragment extends BaseDialogFragment implements View.OnClickListener {

    EditText nameEdit;
    EditText addressEdit;

    private FavoriteEntry entry;
    private BaseAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_favorite;
    }

    @Override
    public void initViews() {
        nameEdit = (EditText) findView(R.id.et_name_fragment_edit_favoirte);
        addressEdit = (EditText) findView(R.id.et_address_fragment_edit_favoirte);

        findView(R.id.tv_cancel_fragment_edit_favorite).setOnClickListener(this);
        findView(R.id.tv_confirm_fragment_edit_favorite).setOnClickListener(this);
    }

    public void setEntry(FavoriteEntry entry){
        this.entry = entry;
    }

    public void setAdapter(BaseAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void initData() {
        if(entry !=null){
            nameEdit.setText(entry.name);
            addressEdit.setText(entry.url);
        }
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.tv_confirm_fragment_edit_favorite){
            String name = nameEdit.getText().toString();
            String url = addressEdit.getText().toString();
            // The entry object is changed in place before the store update, so the list holding
            // this same object shows the new values once its adapter redraws. The adapter finds a
            // day's header row by its name and url, so its date cache is cleared too.
            entry.name = name;
            entry.url = url;
            ((FavoriteAdapter) adapter).clearDateCache();
            adapter.notifyDataSetChanged();
            BrowserActivity.getFavoriteStore().updateAsync(entry,entry.id);
            dismiss();
        }else if(id==R.id.tv_cancel_fragment_edit_favorite){
            dismiss();
        }
    }
}
