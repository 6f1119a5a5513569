/*
 * Fragment base with the same flow as BaseDialogFragment: inflate, run initViews then initData,
 * and keep the root for findView.
 */
package com.baoruan.launcher3d.baseview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose view is inflated from getLayoutId, then initViews and initData run.
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the view to the container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initData();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Needs onCreateView to have run, since rootView is null before that.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }
}
