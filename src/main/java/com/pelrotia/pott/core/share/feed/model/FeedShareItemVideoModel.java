/*
 * Shows one feed video in the on-screen holder. bindPicture sizes a CustomVideoView by the media's
 * width-to-height ratio, gives it videoUrl, starts playback and loads the cover image into its
 * cover view. No copy is added to container, unlike the picture and description cards. Readiness
 * tracks only the cover image: its arrival sets loaded and fires any callback that saveVideo
 * stored.
 */
package com.pelrotia.pott.core.share.feed.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.Utils;

import app.jalnovan.main.feature.AppGlobals;
import app.share.card.BaseDialogCard;
import app.ui.util.image.CallbackBitmapListener;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

/**
 * @description 视频
 */
public class FeedShareItemVideoModel extends BaseDialogCard {

    public CommonDataEntity.ListBean.ImageObject imageObject;

    public boolean loaded;   //是否下载图片完成了
    public Utils.Callback<Void> callback;

    /**
     * Passed to the video view on each bind; the guid in imageObject supplies only the cover
     * image.
     */
    public String videoUrl;

    public FeedShareItemVideoModel(CommonDataEntity.ListBean.ImageObject listBean, String videoUrl) {
        this.imageObject = listBean;
        this.videoUrl = videoUrl;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_share_feed_item_video;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindPicture(viewHolder.mVideoView, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50.0F));
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Returns true once the cover arrived. Otherwise it keeps a non-null callback for the
        // cover listener and returns false.
        if (loaded) {
            return true;
        }
        if (callback != null) {
            this.callback = callback;
        }
        return false;
    }

    private void bindPicture(CustomVideoView videoView, int width) {
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();

        float ratio = imageObject.getWt() * 1f / imageObject.getHt();
        // Same sizing as the picture card. For wt 1920, ht 1080 the ratio is about 1.778, so a
        // 1000 px width gives 562 px.
        int height = (int) (width / ratio);
        layoutParams.width = width;
        layoutParams.height = height;

        videoView.setLayoutParams(layoutParams);

        String imageUrl = AppGlobals.getImageUrl(false, imageObject.getGuid());
        videoView.setUrl(videoUrl);
        // Playback is started here, before the cover load and independently of it.
        videoView.tryPlay(true);
        ImageLoader.load(videoView.getCoverView(), imageUrl, new CallbackBitmapListener((bitmap) -> {
            videoView.getCoverView().setImageBitmap(bitmap);
            // Marks the card ready on the cover bitmap alone, regardless of whether the video has
            // loaded or played.
            loaded = true;
            if (callback != null) {
                callback.call(null);
            }
        }));
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.mVideoView)
        public CustomVideoView mVideoView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
