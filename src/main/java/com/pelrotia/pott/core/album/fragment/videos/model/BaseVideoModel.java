/*
 * Abstract list item for one video: it holds the video's data, records at construction whether the
 * video's file exists, and gives the adapter the item layout and a factory for its holder. The
 * nested holder fills its view fields through ButterKnife when created, and onClick returns early
 * when there is no live activity.
 */
package com.pelrotia.pott.core.album.fragment.videos.model;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.album.data.VideoInfoBean;

public abstract class BaseVideoModel extends AdapterItem<BaseVideoModel.ViewHolder> {
    public boolean fileExists;
    /**
     * Not set in this class; onClick treats null as having no screen to act on.
     */
    public Activity activity;
    public final VideoInfoBean videoInfo;

    public BaseVideoModel(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
        // Checked once, at construction, from the video's file path.
        fileExists = AppGlobals.mediaTaskHelper.fileExists(this.videoInfo.getFilePath());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_video;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter passes the inflated item view to this constructor reference, and the
        // constructor binds the holder's fields from it.
        return ViewHolder::new;
    }

    public void onClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // A finishing activity is treated the same as a missing one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
    }


    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.imageView_bg)
        public ImageView mImageViewBg;
        @BindView(R.id.iv_play)
        public ImageView mIvPlay;
        @BindView(R.id.time)
        public TextView mTime;
        @BindView(R.id.cl_parent)
        public ConstraintLayout clParent;


        public ViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields stay null until this bind call fills them from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
