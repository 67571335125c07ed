/*
 * Shows one saved draft (DescParams) as a list row. bindData fills the row's texts and builds the
 * ViewPager pages: one video view for a video draft, or one ImageView per photo. It also wires the
 * edit and publish buttons to the presenter. bindData stores the holder in boundHolder and refills
 * views, and getCurrentVideoView reads both to find the video on the current page. playVideo,
 * pauseVideo and unbind act on that video, while window attach and detach start and stop it. The
 * presenter field must be a DraftBoxPresenterImpl before any button is tapped, as the click
 * handlers cast it.
 */
package com.pelrotia.pott.core.draftbox.model;

import app.ui.widget.DialogHelper;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rd.PageIndicatorView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.model.FeedMediaModel;
import com.pelrotia.pott.core.draftbox.presenter.DraftBoxPresenterImpl;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.video.MuteVideoView;

import app.main.base.feature.detail.feed.media.pager.view.adapter.MediaPagerAdapter;
import app.page.listener.DraftBoxCancelAction;
import app.page.listener.DraftStateListener;
import app.feed.publish.desc.DescParams;
import app.detail.action.VideoAutoPlayAdapter;
import app.log.upload.LogReporter;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.util.TimeUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱的Model
 */
public class DraftBoxModel extends VideoAutoPlayAdapter {

    /**
     * DraftBoxPresenterImpl.update can replace this, then rebinds the row so it takes effect.
     */
    public DescParams draft;
    /**
     * The confirm dialog last opened by the publish button; null until it is first tapped.
     */
    public Dialog dialog;
    /**
     * Holder from the latest bindData; getCurrentVideoView returns null while this is null.
     */
    public ViewHolder boundHolder;
    /**
     * Pager pages; every bind clears and refills this same list and hands it to a new
     * MediaPagerAdapter.
     */
    public List<View> views = new ArrayList<>();

    public DraftBoxModel(DescParams draft) {
        this.draft = draft;
    }

    /**
     * No media model is returned for any holder.
     */
    @Override
    public FeedMediaModel getMediaModel(@NonNull ItemHolder h) {
        DraftBoxModel.ViewHolder holder = (DraftBoxModel.ViewHolder) h;
        return null;
    }

    /**
     * Starts playback when the row comes on screen; playVideo does nothing for photo drafts or
     * before the first bind.
     */
    @Override
    public void attachedToWindow(@NonNull ItemHolder h) {
        ViewHolder holder = (ViewHolder) h;
        playVideo();
    }

    @Override
    public boolean isVideoMedia() {
        return draft.isVideo();
    }

    @Override
    public void bindData(@NonNull ItemHolder h) {
        super.bindData(h);
        ViewHolder holder = (ViewHolder) h;
        boundHolder = holder;
        // The background image is shown only for video drafts, filled from the first video's file
        // below.
        holder.imageBg.setVisibility(draft.isVideo() ? View.VISIBLE : View.GONE);
        // The page indicator shows only for photo drafts with at least one photo; a video draft or
        // an empty photo list hides it.
        holder.mIndicator.setVisibility((!draft.isVideo() && draft.getPhotos() != null && draft.getPhotos().size() > 0) ? View.VISIBLE : View.GONE);
        if (draft.isVideo()) {
            views.clear();
            // Only the first video is shown; a draft without videos gets no page.
            if (draft.getVideos() != null && draft.getVideos().size() > 0) {
                views.add(CustomVideoView.createVideoView(AppGlobals.context,
                        draft.getVideos().get(0).filePath, draft.getVideos().get(0).filePath,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true,
                        DraftStateListener.INSTANCE));
                ImageLoader.load(AppGlobals.context, draft.getVideos().get(0).filePath, holder.imageBg);
            }
            // Starts playback during bind unless the inherited playing flag is already set.
            if (!playing) {
                playVideo();
            }
        } else if (draft.getPhotos() == null) {
            // No pages are built; the pager adapter, texts and listeners below are still set.
            LogReporter.error("NOTIFY_TAG", "draft box photos null");
            views.clear();
        } else {
            views.clear();
            for (int i = 0; i < draft.getPhotos().size(); i++) {
                PhotoInfoBean item = draft.getPhotos().get(i);
                Context context = AppGlobals.context;
                // 每张图片一个铺满的ImageView，第一张居中裁剪
                ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(com.talvetra.say.lib.R.layout.layout_imageview, null);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (i == 0) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ImageLoader.load(context, item.filePath, imageView);
                views.add(imageView);
            }
        }
        // A fresh adapter is set on each bind so the pager shows the pages just rebuilt.
        MediaPagerAdapter adapter = new MediaPagerAdapter(views);
        holder.mViewPager.setAdapter(adapter);
        // Without POI data the row shows the draft_box_location string instead of a place name.
        holder.textLocation.setText(null == draft.getPoiData() ? ScreenUtils.getString(R.string.draft_box_location) : draft.getPoiData().getName());
        holder.textDesc.setText(draft.getAtDesc());
        // The description is hidden when it is null or empty.
        holder.textDesc.setVisibility(!TextUtils.isEmpty(draft.getAtDesc()) ? View.VISIBLE : View.GONE);
        holder.textTime.setText(TimeUtils.formatDate(TimeUtils.toDate(draft.getGenerateTime())));
        StringBuilder labelStr = new StringBuilder();
        // Each label becomes "#name" plus four spaces; labels "a" and "b" give "#a    #b    ",
        // trailing spaces included.
        if (draft.getLabels() != null && draft.getLabels().size() > 0) {
            for (LabelBean s : draft.getLabels()) {
                labelStr.append("#").append(s.getName()).append("    ");
            }
            holder.textLabel.setText(labelStr.toString());
            holder.textLabel.setVisibility(View.VISIBLE);
        } else {
            holder.textLabel.setVisibility(View.GONE);
        }

        // Passes the row's current adapter position, which the presenter stores as currentIndex
        // for a later update of this row.
        holder.textEdit.setOnClickListener(v -> ((DraftBoxPresenterImpl) presenter).onItemClicked(holder.getAdapterPosition(), draft));
        // The separator shows only when both description and labels are visible, so this must stay
        // after both visibilities are set.
        holder.viewLine.setVisibility(holder.textDesc.getVisibility() == View.VISIBLE && holder.textLabel.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // The confirm dialog's action receives this model and the holder; the dialog is kept in
        // the dialog field.
        holder.textPublish.setOnClickListener(v -> {
            dialog = DialogHelper.showConfirmDialog(((DraftBoxPresenterImpl) presenter).getActivity(), ScreenUtils.getString(R.string.draft_box_dialog), ScreenUtils.getString(R.string.setting_logout_confirm_dialog), ScreenUtils.getString(R.string.base_photo_desc_dialog), new DraftBoxCancelAction(this, holder));
        });
    }

    @Override
    public void pauseVideo() {
        if (isVideoMedia()) {
            // Only the current page's video is stopped; a null result means there is nothing to
            // stop.
            CustomVideoView videoFrameLayout = getCurrentVideoView();
            if (videoFrameLayout != null) {
                videoFrameLayout.stopPlayer();
            }
        }
    }

    @Override
    public void playVideo() {
        if (isVideoMedia()) {
            CustomVideoView videoFrameLayout = getCurrentVideoView();
            if (videoFrameLayout != null) {
                videoFrameLayout.tryPlay(true);
            }
        }
    }

    @Override
    public void detachedFromWindow(@NonNull ItemHolder h) {
        ViewHolder holder = (ViewHolder) h;
        pauseVideo();
    }

    /**
     * Returns null before the first bind, for photo drafts, when the page index is past the pages,
     * or when the page is not a CustomVideoView. For example, a video draft with no videos has
     * zero pages, so index 0 is past them.
     */
    public CustomVideoView getCurrentVideoView() {
        if (boundHolder == null) {
            return null;
        }
        if(!draft.isVideo()){
            return null;
        }
        int currentItem = boundHolder.mViewPager.getCurrentItem();
        if (currentItem >= views.size()) {
            return null;
        }

        if (views.get(currentItem) instanceof CustomVideoView) {
            return (CustomVideoView) views.get(currentItem);
        }
        return null;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Each holder is created through ViewHolder(View), which binds its fields.
        return ViewHolder::new;
    }

    @Override
    public void unbind(@NonNull ItemHolder h) {
        ViewHolder holder = (ViewHolder) h;
        // Only video drafts have a player to reset; photo drafts do nothing here.
        if (isVideoMedia()) {
            MuteVideoView videoFrameLayout = getCurrentVideoView();
            if (videoFrameLayout != null) {
                videoFrameLayout.reset();
            }
        }
    }

    @Override
    public int getLayoutRes() {
        // This layout must contain every id that ViewHolder binds, or binding fails when a holder
        // is created.
        return R.layout.item_draft_box;
    }

    /**
     * Fields are filled in the constructor by ButterKnife and hold the views of one item_draft_box
     * row.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.viewLine)
        public View viewLine;

        @BindView(R.id.textTime)
        public MediumSizeTextView textTime;

        @BindView(R.id.textEdit)
        public TextView textEdit;

        @BindView(R.id.textLocation)
        public TextView textLocation;

        @BindView(R.id.imageBg)
        public ImageView imageBg;

        @BindView(R.id.textDesc)
        public MediumSizeTextView textDesc;

        @BindView(R.id.textLabel)
        public MediumSizeTextView textLabel;

        @BindView(R.id.textPublish)
        public TextView textPublish;

        @BindView(R.id.mViewPager)
        public ViewPager mViewPager;

        @BindView(R.id.mIndicator)
        public PageIndicatorView mIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up every @BindView id under itemView; a missing id fails here rather than
            // later in bindData.
            ButterKnife.bind(this, itemView);

        }
    }


}
