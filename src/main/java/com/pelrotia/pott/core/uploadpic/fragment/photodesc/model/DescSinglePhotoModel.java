/*
 * Renders the single media item on the description screen and sends taps to the matching editor.
 * The video model comes from the first entry of the DescParams video list. When that model is
 * null, the item falls back to the inherited photoInfo and opens the photo editor instead. For a
 * video, a tap opens the video record-and-edit activity with the whole DescParams serialized to
 * JSON, and it downloads the file first when the file is not on disk. ButterKnife injects the
 * ViewHolder's views, and the embedded player is stopped whenever the item leaves the window.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.model;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.recorder.activity.VideoRecordAndEditActivity;
import com.mm.recorduisdk.recorder.model.Video;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.photoselect.view.PhotoEditPageActivity;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivity;
import com.pelrotia.pott.core.videoshare.CustomVideoView;

import app.feed.publish.desc.DescParams;
import app.upload.photodesc.item.PhotoDescItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;

import java.io.File;
import java.text.SimpleDateFormat;

public class DescSinglePhotoModel extends PhotoDescItem {
    /**
     * Serialized whole and handed to the video editor; its from-map flag also decides how the
     * Video is generated.
     */
    public DescParams descParams;

    /**
     * When true, bindData sets the edit icon to GONE, so the icon takes no space.
     */
    public boolean hideEdit;

    public Activity activity;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_single_photo_desc_item;
    }

    public DescSinglePhotoModel(DescParams descParams, Activity activity) {
        // Requires at least one video in descParams; only the first is shown, and get(0) throws on
        // an empty list.
        photoModel = descParams.getVideos().get(0);
        this.descParams = descParams;
        this.activity = activity;
    }

    @Override
    public void bindData(@NonNull ItemHolder item) {
        ViewHolder holder = (ViewHolder) item;
        holder.imageEdit.setVisibility(hideEdit ? View.GONE : View.VISIBLE);
        if (photoModel != null) {
            ImageLoader.load(holder.itemView.getContext(), photoModel.filePath, holder.imageDesc);
            // A zero duration hides the time label instead of showing a zero length.
            if (photoModel.getDuration() == 0) {
                holder.mTvVideoTime.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.mTvVideoTime, View.GONE);
            } else {
                holder.mTvVideoTime.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTvVideoTime, View.VISIBLE);
                SimpleDateFormat formatter = new SimpleDateFormat("");
                String videoDetalSize = formatter.format(photoModel.getDuration());
                holder.mTvVideoTime.setText(videoDetalSize);
            }
        } else {
            ImageLoader.load(holder.itemView.getContext(), photoInfo.getFilePath(), holder.imageDesc);
        }
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (photoModel != null) {
                // A path that is not yet a local file is downloaded first, and the model's path is
                // swapped for the downloaded one so that later taps skip the download.
                if (!new File(photoModel.filePath).exists()) {
                    ToastUtils.showToast("视频下载中，请稍候");
                    ImageLoader.downloadFile(photoModel.filePath, path -> {
                        photoModel.setFilePath(path);
                        // Only open the editor if the upload screen is still in front
                        if (!(AppGlobals.getTopActivity() instanceof UploadActivity)) {
                            return;
                        }
                        openVideoEditor();
                    });
                } else {
                    openVideoEditor();
                }
            } else {
                PhotoEditPageActivity.startFromDesc(activity, photoInfo);
            }
        });

    }

    @Override
    public void detachedFromWindow(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.detachedFromWindow(viewHolder);
        // Stops playback so that a row scrolled off screen does not keep playing.
        viewHolder.myVideoView.stopPlayer();
    }

    public final void openVideoEditor() {
        Video video = photoModel.generateVideo(descParams.isFromMap());
        video.setSelected(true);
        String s = JsonUtils.toJson(descParams);
        VideoRecordAndEditActivity.start(activity, s, video, 233);
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_desc)
        public ImageView imageDesc;

        @BindView(R.id.image_edit)
        public ImageView imageEdit;

        @BindView(R.id.my_video_view)
        public CustomVideoView myVideoView;

        @BindView(R.id.tv_video_time)
        public TextView mTvVideoTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
