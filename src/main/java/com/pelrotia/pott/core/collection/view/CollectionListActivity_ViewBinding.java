/*
 * Binds the views of CollectionListActivity and routes the back icon's clicks to onBackClick, then
 * undoes all of it in unbind. The constructor fills four view fields plus the back icon and keeps
 * the back icon view so its listener can be removed later. unbind clears every field and that
 * listener, and fails if it runs twice.
 */
package com.pelrotia.pott.core.collection.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class CollectionListActivity_ViewBinding implements Unbinder {
    public CollectionListActivity target;
    /**
     * Kept apart from the activity field so unbind can detach the click listener even after the
     * activity's fields are cleared.
     */
    public View backIconView;

    @UiThread
    public CollectionListActivity_ViewBinding(final CollectionListActivity collectionListActivity, View view) {
        this.target = collectionListActivity;
        // The back icon serves both a field and a click method, so it is looked up once as a plain
        // View and then cast for the field.
        View findRequiredView = Utils.findRequiredView(view, R.id.back_icon, "field 'backIcon' and method 'onBackClick'");
        collectionListActivity.backIcon = Utils.castView(findRequiredView, R.id.back_icon, "field 'backIcon'", ImageView.class);
        this.backIconView = findRequiredView;
        // DebouncingOnClickListener filters repeated rapid clicks, so a double tap calls
        // onBackClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                collectionListActivity.onBackClick();
            }
        });
        collectionListActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", MediumSizeTextView.class);
        collectionListActivity.textRight = Utils.findRequiredViewAsType(view, R.id.text_right, "field 'textRight'", MediumSizeTextView.class);
        collectionListActivity.ivRight = Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        collectionListActivity.mRv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'mRv'", LoadMoreRecyclerView.class);
    }

    /**
     * The target doubles as the bound flag; clearing it first makes a second call throw.
     */
    @Override
    @CallSuper
    public void unbind() {
        CollectionListActivity collectionListActivity = this.target;
        if (collectionListActivity != null) {
            this.target = null;
            collectionListActivity.backIcon = null;
            collectionListActivity.title = null;
            collectionListActivity.textRight = null;
            collectionListActivity.ivRight = null;
            collectionListActivity.mRv = null;
            // The listener holds the activity, so removing it drops that reference from the view.
            this.backIconView.setOnClickListener(null);
            this.backIconView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
