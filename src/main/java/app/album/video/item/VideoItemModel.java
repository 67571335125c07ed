/*
 * Binds one local video to a square grid cell showing its thumbnail and time text, and opens the
 * record-and-edit screen when the cell is tapped.
 */
package app.album.video.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.recorder.activity.VideoRecordAndEditActivity;
import com.mm.recorduisdk.recorder.model.Video;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.album.fragment.videos.model.BaseVideoModel;

import app.album.data.VideoInfoBean;
import app.feed.publish.desc.DescParams;
import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;
import app.util.ScreenUtils;

public class VideoItemModel extends BaseVideoModel {

    public Video video;

    public DescParams listener;


    public VideoItemModel(VideoInfoBean videoInfoBean,DescParams listener) {
        super(videoInfoBean);
        // The Video passed to the editor is built once here from the info bean, not on each bind.
        video = videoInfoBean.generateVideo(false);
        this.listener = listener;
    }

    @Override
    public void bindData(@NonNull ViewHolder viewHolder) {
        ViewHolder vh = viewHolder;

        vh.itemView.findViewById(R.id.tvForeground);
        vh.itemView.findViewById(R.id.mFramelayout);

        ImageLoader.load(AppGlobals.context,videoInfo.getFilePath() , vh.mImageViewBg);

        int screenWidth = ScreenUtils.getScreenWidth();

        ViewGroup.LayoutParams parentLp = vh.mImageViewBg.getLayoutParams();
        // Each cell is a square a quarter of the screen width on a side, so a 1080-pixel-wide
        // screen gives 270 by 270.
        parentLp.height = screenWidth / 4;
        parentLp.width = screenWidth / 4;
        vh.clParent.setLayoutParams(parentLp);

        // Videos whose file exists are drawn at 40 percent opacity and the others are fully
        // opaque. Both branches set alpha because recycled cells keep their last value.
        if (fileExists) {
            vh.mImageViewBg.setAlpha(0.4f);
        } else {
            vh.mImageViewBg.setAlpha(1f);
        }

        vh.mTime.setText(videoInfo.getTime());
        vh.itemView.setOnClickListener(this::onClick);
        vh.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The listener is sent as JSON, or as an empty string when there is none.
            VideoRecordAndEditActivity.start(v.getContext(),listener == null ? "" :  JsonUtils.toJson(listener), video, 233);
        });
    }
}
