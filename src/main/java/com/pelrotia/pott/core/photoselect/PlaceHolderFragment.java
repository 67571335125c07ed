package com.pelrotia.pott.core.photoselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * An empty, transparent page of the filter pager: one per filter, so that swiping the pager picks
 * the filter of the same index while the camera/photo stays visible beneath it.
 */
public class PlaceHolderFragment extends Fragment {

    public static PlaceHolderFragment newInstance(String tag) {
        PlaceHolderFragment fragment = new PlaceHolderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
