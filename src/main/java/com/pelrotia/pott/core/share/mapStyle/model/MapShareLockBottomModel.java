/*
 * Holds the views of the share panel shown while a style is locked, and offers a click handler
 * that opens the album from the foremost activity. The constructor binds the holder at once, so
 * the item view must already contain all three ids with matching view types.
 */
package com.pelrotia.pott.core.share.mapStyle.model;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.share.mapStyle.presenter.MapShareStylePresenter;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;

import app.detail.action.PresenterViewHolder;
import app.common.album.Router;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;

public class MapShareLockBottomModel extends PresenterViewHolder<MapShareStylePresenter,MapShareLockBottomModel.ViewHolder> {

    public ViewHolder viewHolder;

    public MapShareLockBottomModel(View itemView) {
        viewHolder = new ViewHolder(itemView);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_upload_progress_tip)
        public TextView textUploadProgressTip;
        @BindView(R.id.text_upload_button)
        public TextView textUploadButton;
        @BindView(R.id.text_share_lock_title)
        public LagerSizeTextView textShareLockTitle;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public static void onUploadButtonClick(Void aVoid) {
        Activity topActivity = AppGlobals.getTopActivity();
        // Returns without action when there is no top activity or it is finishing. Opening the
        // album needs a live activity to start from.
        if (null == topActivity || topActivity.isFinishing()) {
            return;
        }
        Router.openAlbum(topActivity);
    }
}
