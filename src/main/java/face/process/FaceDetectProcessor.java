/*
 * Prepares face-detection input for a native video processor and applies beauty warping to the
 * faces it finds. configureFrame fills an MMCVImage with an NV21 frame that wraps the caller's
 * bytes, and fills a DetectConfig with fixed detection, pose and projection settings plus the
 * caller's rotation and warp options. warpFaces later reads the detected faces in an MMCVInfo and
 * the warp settings in that same config. It asks a lazily created BeautyProcessor for warp key
 * points and writes them back onto the frame. release frees both processors and can first report a
 * model-load failure.
 */
package face.process;

import com.galravan.mdlog.MDLog;
import com.momocv.beauty.BeautyProcessor;
import com.momocv.beauty.BeautyWarpInfo;
import com.momocv.beauty.BeautyWarpParams;
import com.momocv.beauty.XCameraWarpLevelParams;
import com.momocv.videoprocessor.VideoProcessor;

import app.util.CommonUtils;
import com.core.glcore.cv.FrameInfo;
import com.core.glcore.cv.DetectConfig;
import com.core.glcore.cv.MMCVImage;
import com.core.glcore.cv.MMCVInfo;
import face.event.ErrorListener;

import java.nio.ByteBuffer;
import java.util.List;

public class FaceDetectProcessor {

    public VideoProcessor videoProcessor;
    /**
     * Not read or written by the code shown here.
     */
    public boolean initialized;
    public List<String> labels = null;
    public ErrorListener errorListener = null;
    public BeautyProcessor beautyProcessor = null;
    /**
     * Read by release to decide whether to report a load failure; volatile so that a write from
     * another thread is seen.
     */
    public volatile boolean modeLoaded = false;
    /**
     * Copied into each DetectConfig by configureFrame.
     */
    public int faceAlignmentVersion = 0;
    public boolean checked = false;
    /**
     * Zero means no start time was recorded, and release then skips the failure report.
     */
    public long startTime = 0;

    public void configureFrame(FrameInfo frameInfo,
                               byte[] data,
                               MMCVImage image,
                               DetectConfig config,
                               int restore_degree_,
                               boolean fliped_show_,
                               int warp_type_,
                               float warp_level1_,
                               float warp_level2_,
                               boolean expression_switch_,
                               boolean eye_classify_switch_,
                               boolean zeroLevel2) {
        // 17 = NV21
        image.frame.format_ = 17;
        image.frame.width_ = frameInfo.width;
        image.frame.height_ = frameInfo.height;
        // ByteBuffer.wrap does not copy and array() returns that same array, so the image refers
        // to the caller's buffer, which must stay unchanged while it is in use.
        ByteBuffer matData = ByteBuffer.wrap(data);
        image.frame.data_ptr_ = matData.array();
        image.frame.data_len_ = data.length;
        // The row stride equals the width, so rows are treated as tightly packed.
        image.frame.step_ = frameInfo.width;
        // A zero orientation reuses restore_degree_; otherwise the value is 270 minus the
        // orientation, so orientation 90 gives 180 and orientation 270 gives 0.
        config.baseParams.rotate_degree_= frameInfo.orientation == 0 ? restore_degree_ : 270 - frameInfo.orientation;
        config.videoParams.pose_estimation_type_ = 1;
        config.baseParams.restore_degree_ = restore_degree_;
        config.baseParams.fliped_show_ = fliped_show_;
        config.faceParams.asynchronous_face_detect_ = true;
        config.videoParams.beauty_switch_ = false;
        config.videoParams.skin_switch_ = true;
        config.videoParams.warp_type_ = warp_type_;
        config.videoParams.warp_level1_ = warp_level1_;
        config.videoParams.face_alignment_version_ = this.faceAlignmentVersion;
        // When zeroLevel2 is true, the caller's warp_level2_ is ignored and the second warp level
        // is turned off.
        if (zeroLevel2)
            config.videoParams.warp_level2_ = 0.0f;
        else
            config.videoParams.warp_level2_ = warp_level2_;
        config.videoParams.expression_switch_ = expression_switch_;
        config.videoParams.eye_classify_switch_ = eye_classify_switch_;
        config.faceParams.fov_ = (double)45;
        config.faceParams.zFar_ = 2000;
        config.faceParams.zNear_ = 0.01;
        config.videoParams.face_warp_gradual_switch_ = false;
    }

    public void release(){
        // The report needs a listener and a recorded start time, and it is sent only if the model
        // never loaded. The cost is the time elapsed since startTime, sent with code 1010.
        if (this.errorListener != null && !modeLoaded && this.startTime != 0)
        {
            long costtime = System.currentTimeMillis() - this.startTime;
            String log = "Load face Detect mode always failed !!! CostTime:" + costtime;
            this.errorListener.onError(1010, log);
            MDLog.e("ImageProcess", log);
        }
        if (videoProcessor != null) {
            videoProcessor.Release();
            // The processors are cleared after Release, so a second call to release skips them.
            videoProcessor = null;
        }

        if (beautyProcessor != null) {
            beautyProcessor.Release();
            beautyProcessor = null;
        }

        if (errorListener != null) {
            // Clearing the listener means a later release call cannot send the failure report
            // again.
            errorListener = null;
        }
        MDLog.i("ImageProcess", "FaceDetectProcessor release !!!");
    }

    /**
     * Nothing happens unless facesinfo_ is non-null; gender_newwarp chooses adjusted landmarks
     * over a plain copy.
     */
    public void warpFaces(DetectConfig config, MMCVInfo pixel_frame, boolean gender_newwarp) {

        if (pixel_frame.videoInfo.facesinfo_ != null) {
            if (beautyProcessor == null)
                beautyProcessor = new BeautyProcessor();
            BeautyWarpInfo beautyWarpInfo = new BeautyWarpInfo();
            BeautyWarpParams beautyWarpParams = new BeautyWarpParams();

            beautyWarpParams.image_width_ = pixel_frame.width;
            beautyWarpParams.image_height_ = pixel_frame.height;
            beautyWarpParams.is_stable_ = false;
            beautyWarpParams.multifaces_switch_ = true;
            // warp type 9 is passed to the warp as type 10
            if(9 != config.videoParams.warp_type_){
                beautyWarpParams.warp_type_ = config.videoParams.warp_type_;
            }else{
                beautyWarpParams.warp_type_ = 10;
            }
            beautyWarpParams.restore_degree_ = pixel_frame.restoreDegree;
            beautyWarpParams.rotate_degree_ = pixel_frame.rotateDegree;
            // The per-face arrays are sized from facesinfo_, but the loop below indexes them by
            // getFaceCount.
            beautyWarpParams.landmarks104_ = new float[pixel_frame.videoInfo.facesinfo_.length][104];
            beautyWarpParams.euler_angle_ = new float[pixel_frame.videoInfo.facesinfo_.length][3];

            beautyWarpParams.warp_level_group_ = new XCameraWarpLevelParams[pixel_frame.videoInfo.facesinfo_.length];
            float[] warp_level1 = new float[]{config.videoParams.warp_level1_};
            float[] warp_level2 = new float[]{config.videoParams.warp_level2_};
            beautyWarpParams.warp_level1_ = warp_level1;
            beautyWarpParams.warp_level2_ = warp_level2;
            if (pixel_frame.getFaceCount() > 0) {
                for (int i = 0; i < pixel_frame.getFaceCount(); i++) {
                    // A skipped face keeps its all-zero 104-element landmark row and has null
                    // entries for its Euler angles and warp levels.
                    if (pixel_frame.getFace(i) == null || pixel_frame.getFace(i).faceInfo.orig_landmarks_104_ == null)
                        continue;
                    if (pixel_frame.getFace(i).faceInfo.landmarks_104_ != null) {
                        int landmarks104_size = pixel_frame.getFace(i).faceInfo.landmarks_104_.length;
                        // Each row is replaced by an array the length of the detected landmarks,
                        // so it may no longer have 104 elements.
                        beautyWarpParams.landmarks104_[i] = new float[landmarks104_size];
                        if(gender_newwarp)
                        {
                            CommonUtils.adjustFaceLandmarks(beautyWarpParams.landmarks104_[i], pixel_frame.getFace(i).faceInfo.landmarks_104_);
                        }
                        else
                        {
                            System.arraycopy(pixel_frame.getFace(i).faceInfo.landmarks_104_, 0, beautyWarpParams.landmarks104_[i], 0, landmarks104_size);
                        }
                    }
                    beautyWarpParams.euler_angle_[i] = pixel_frame.getFace(i).faceInfo.euler_angles_;
                    beautyWarpParams.warp_level_group_[i] = config.videoParams.warp_level_group_;
                    // The thin-face level is taken from warp_level1_ and the eye size is forced to
                    // 0.
                    beautyWarpParams.warp_level_group_[i].mm_thin_face_ = config.videoParams.warp_level1_;
                    beautyWarpParams.warp_level_group_[i].eye_size_ = 0;
                }
            }

            if (beautyProcessor != null)
                beautyProcessor.GetWarpKeyPoints(beautyWarpParams, beautyWarpInfo);

            // The source and destination warp points are stored both on the frame and on its
            // videoInfo, so readers of either see the same arrays.
            pixel_frame.srcWarpPoints = beautyWarpInfo.src_warp_points_;
            pixel_frame.videoInfo.src_warp_points_ = pixel_frame.srcWarpPoints;
            pixel_frame.dstWarpPoints = beautyWarpInfo.dst_warp_points_;
            pixel_frame.videoInfo.dst_warp_points_ = pixel_frame.dstWarpPoints;
            if (beautyWarpInfo.warped_landmarks104_ != null) {
                // Warped landmarks are matched to faces by index, so entry i goes to getFace(i).
                for (int i = 0; i < beautyWarpInfo.warped_landmarks104_.length; i++)
                    pixel_frame.getFace(i).warpInfo.warped_landmarks104_ = beautyWarpInfo.warped_landmarks104_[i];
            }
        }
    }
}
