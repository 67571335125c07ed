package com.pelrotia.pott.core.videoshare.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.videoshare.VideoSharePresenterImpl;
import com.pelrotia.pott.framework.Utils;

import app.common.album.Router;
import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.map.share.video.MapVideoShareExporter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.video.share.view.VideoShareHolderBase;

import java.util.List;

/**
 * The "make" panel of the video share screen: the user's avatar (rendered into the video), the
 * generation progress and a status line. When the export reaches 100 the video's path goes to
 * onMade.
 */
public class VideoMakeModel extends VideoShareHolderBase<VideoMakeModel.ViewHolder> {

    public final Router.VideoShareParam shareParam;
    public final TextView shareInfo;
    public final Utils.Callback<String> onMade;
    /** True while a video is made and may be shared. */
    public boolean makeEnabled;

    public VideoMakeModel(RelativeLayout rlMake, Router.VideoShareParam shareParam, TextView shareInfo,
                          VideoSharePresenterImpl presenter, Utils.Callback<String> onMade) {
        holder = new ViewHolder(rlMake);
        this.shareParam = shareParam;
        this.shareInfo = shareInfo;
        this.presenter = presenter;
        this.onMade = onMade;
        User user = AppGlobals.daoManager.getUser();
        if (user != null) {
            ImageLoader.loadCircle(holder.imageAvatar, user.getAvatar());
        }
    }

    /** A made video hides the progress panel; otherwise the panel shows. */
    public void setMakeEnabled(boolean enabled) {
        makeEnabled = enabled;
        setItemHidden(enabled);
    }

    /** idle: nothing is being made yet; else the export is running. */
    public void updateStatusText(boolean idle) {
        holder.textStatus.setText(ScreenUtils.getString(idle ? R.string.video_share_status_idle : R.string.video_share_status_making));
        shareInfo.setText(ScreenUtils.getString(idle ? R.string.video_share_info_idle : R.string.video_share_info_making));
    }

    public void bindProgress() {
        holder.progressCircle.setProgress(0);
        updateStatusText(true);
    }

    /**
     * Called with the progress of the effect resources (0 to 1); the export starts once they are
     * all there. Export progress runs 0 to 100 and -1 on failure.
     */
    public void generateVideo(List<CommonDataEntity.ListBean> selectList, Float resources) {
        if (resources == null || resources < 1f) {
            holder.progressCircle.setProgress(0);
            return;
        }
        presenter.generateVideo(shareParam, holder.imageAvatar, selectList, progress -> {
            if (progress < 0) {
                ToastUtils.showToastResource(R.string.video_share_failed);
                bindProgress();
                return;
            }
            holder.progressCircle.setProgress(progress.intValue());
            if (progress >= 100f && onMade != null) {
                updateStatusText(true);
                onMade.call(MapVideoShareExporter.getVideoPath(shareParam.type));
            }
        });
    }

    public static void showLowStorageTip() {
        ToastUtils.showToastResource(R.string.video_share_low_storage);
    }

    public static class ViewHolder extends ItemHolder {
        public ProgressBar progressCircle;
        public ImageView imageAvatar;
        public TextView textStatus;

        public ViewHolder(View view) {
            super(view);
            progressCircle = view.findViewById(R.id.progress_circle);
            imageAvatar = view.findViewById(R.id.image_avatar_2);
            textStatus = view.findViewById(R.id.text_make_status);
        }
    }
}
