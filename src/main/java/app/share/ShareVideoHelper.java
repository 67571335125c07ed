/*
 * Shares one local video file to Douyin through its open SDK. register must build the API from an
 * Activity before shareVideo assembles and sends a share request.
 */
package app.share;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.ArrayList;

public class ShareVideoHelper {

    public DouYinOpenApi api;

    /**
     * 创建分享接口,需在调用 {@link #shareVideo(String)} 前调用
     *
     * @param activity Activity
     */
    public void register(Activity activity) {
        api = DouYinOpenApiFactory.create(activity);
    }

    /**
     * 抖音分享本地视频
     *
     * @param videoPath path
     */
    public void shareVideo(String videoPath) {
        // The SDK takes a list of paths, so the single path goes into a one-element list.
        ArrayList<String> videos = new ArrayList<>();
        videos.add(videoPath);

        Share.Request request = new Share.Request();
        VideoObject videoObject = new VideoObject();
        videoObject.mVideoPaths = videos;
        {
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = videoObject;
            request.mMediaContent = mediaContent;
        }

        // A fixed state string is attached to the request.
        request.mState = "ss";

        // api is null until register has run.
        api.share(request);
    }

}
