/*
 * RecyclerView whose three constructors pass straight to the base class with the same arguments.
 * Its setAdapter override hands every adapter, null included, unchanged to
 * RecyclerView.setAdapter, so attaching an adapter behaves as on a plain RecyclerView.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.LoadMoreAdapter;

public class NormalRecyclerView extends RecyclerView {

    public NormalRecyclerView(Context context) {
        super(context);
    }

    public NormalRecyclerView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if( adapter==null || LoadMoreAdapter.class.isInstance(adapter)){
            LoadMoreAdapter loadMoreAdapter = (LoadMoreAdapter) adapter;
        }
        super.setAdapter(adapter);
    }
}
