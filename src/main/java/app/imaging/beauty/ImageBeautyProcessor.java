/*
 * Edits a single photo through a GL filter graph. loadImage decodes and orients the file, and
 * initPipeline wires a bitmap input, a filter group and a screen output onto a BeautyRenderer; the
 * setters then change beauty levels and trigger a redraw. Face detection (updateBigEyeAndThin) and
 * body detection (detectBodyLandmark) run on a CPU copy of sourceBitmap and leave their result in
 * beautyResult, which MmcvInfoListener pushes into the filter group before each frame. Saving
 * starts in addOverlay, which appends an overlay filter and flags the renderer; the next drawn
 * frame is read back and written as JPEG by PhotoSaveListener. Most methods rely on fields that
 * initPipeline sets.
 */
package app.imaging.beauty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.core.glcore.util.BitmapPrivateProtocolUtil;
import com.core.glcore.util.BodyLandHelper;
import com.core.glcore.util.SegmentHelper;
import com.galravan.mdlog.MDLog;
import com.dorviria.mcamera.dokibeauty.DokiSingleLineGroupFilter;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.filtermanager.SplitChangeFilter;
import com.dorviria.mcamera.mask.AISkinWhiteningFilter;
import com.dorviria.mcamera.mask.CXSkinBeautyManger;
import com.dorviria.mcamera.mask.StickerAdjustFilter;
import com.momocv.bodylandmark.BodyLandmarkPostInfo;
import com.momocv.videoprocessor.VideoParams;
import com.momocv.videoprocessor.VideoProcessor;

import camera.size.model.Size2;
import com.core.glcore.cv.DetectConfig;
import com.core.glcore.cv.MMCVImage;
import com.core.glcore.cv.MMCVInfo;
import face.process.BeautyEngine;
import media.model.manager.ModelManager;
import app.common.util.FileUtils;
import app.error.ErrorReporter;
import app.face.util.RecorderUtils;
import app.beauty.config.FilterConfig;
import app.beauty.pipeline.BeautyGroupFilter;
import app.beauty.pipeline.FilterPipeline;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import project.android.imageprocessing.FastImageGLTextureView;

/**
 * 图片编辑
 */
public final class ImageBeautyProcessor implements ImageProcessor {
    /** The CV SDK's app setup: the id the SDK is configured for. */
    public static class SdkAppConfig {
        public final String appId;

        public SdkAppConfig(String appId) {
            this.appId = appId;
        }
    }

    /**
     * Host view: its setPipeline receives the renderer, and its queueEvent runs GL teardown on the
     * GL thread.
     */
    public FastImageGLTextureView glView;
    public project.android.imageprocessing.input.ImageResourceInput imageSource;

    /**
     * 当前要处理的图片的长宽
     */
    public int photoWidth;
    public int photoHeight;
    /**
     * 编辑完成后保存的地址
     */
    public String savePath;
    public Bitmap sourceBitmap;

    public DokiSingleLineGroupFilter groupFilter;
    public StickerAdjustFilter stickerFilter;

    /**
     * Built in initPipeline; several setters return early while it is null.
     */
    public FilterPipeline filterChain;
    // 预设滤镜列表
    public List<MMPresetFilter> presetFilters = new CopyOnWriteArrayList<>();

    /**
     * 大眼
     */
    public float bigEyeLevel;
    /**
     * 瘦脸
     */
    public float thinFaceLevel;
    /**
     * 瘦身
     */
    public float bodyThinLevel;
    /**
     * 长腿
     */
    public float legLengthLevel;

    /**
     * 磨皮
     */
    public float skinSmoothLevel;
    /**
     * 美白
     */
    public float skinWhitenLevel;

    /**
     * 美型用的检测信息
     */
    public MMCVInfo beautyResult;
    /**
     * 人体关键点检测结果
     */
    public BodyLandmarkPostInfo bodyLandmarkInfo;

    /**
     * Native face detector, created lazily and freed in release().
     */
    public VideoProcessor videoProcessor;

    /**
     * 人脸检测用的像素缓存
     */
    public byte[] pixelData;

    public MMCVImage imageInput;

    /**
     * Set after the first body-model lookup, whether or not the model file was found, so the
     * lookup runs once.
     */
    public boolean modelPrepared;

    /**
     * Counts consecutive failed face detections inside one chain of recursive updateBigEyeAndThin
     * calls; values above 5 stop the chain.
     */
    public int detectRetries = 0;

    public DetectConfig detectParams = new DetectConfig(1);

    public MMCVImage frameInput;

    /**
     * Stays false until both face models load, so a later call retries the loading.
     */
    public boolean modelLoaded;
    public List<String> modelPaths;

    public BeautyRenderer renderer;

    public BeautyEngine faceBeautifier = null;
    public ProcessCallback saveCallback;

    public project.android.imageprocessing.output.ScreenEndpoint targetFilter;

    /**
     * True from addOverlay until PhotoSaveListener has written the file.
     */
    public AtomicBoolean saving = new AtomicBoolean(false);
    /**
     * Passed as the middle argument of setBodyParams.
     */
    public float defaultThreshold = 0.55f;

    /**
     * Counts failed face detections and is reset only when a face is found; at 20, face detection
     * is skipped for good.
     */
    public int detectCount = 0;

    public boolean segmentEnabled = false;

    public boolean segmentModelLoaded = false;

    /**
     * True only while replaceBitmap runs detection, so cached pixels, the input frame, the config
     * and beautyResult are rebuilt for the new image.
     */
    public boolean imageChanged = false;

    @Override
    public final synchronized void setBigEye(float level) {
        // Keeps the current thin-face level and reruns face detection with the new eye level.
        updateBigEyeAndThin(level, this.thinFaceLevel);
    }

    @Override
    public final synchronized void setThinFace(float level) {
        // Keeps the current eye level and reruns face detection with the new thin-face level.
        updateBigEyeAndThin(this.bigEyeLevel, level);
    }

    @Override
    public final boolean loadImage(Context context, String pathToImage, FastImageGLTextureView textureView, String savePath) {
        // The screen size bounds the decode, so a large photo is never held at full resolution.
        int screenWidth = RecorderUtils.getScreenWidth();
        int screenHeight = RecorderUtils.getScreenHeight();
        // A bitmap returned here is used as it is, with no sampling, scaling or EXIF rotation.
        Bitmap bitmap = BitmapPrivateProtocolUtil.getBitmap(pathToImage);
        boolean loaded = false;
        if (bitmap == null) {
            File file = new File(pathToImage);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int n = 1;
            // Finds the first divisor that fits both sides on screen, e.g. 4000x3000 on a
            // 1080x1920 screen: 2000 and 1333 are still too wide, and n stops at 4 because
            // 1000x750 fits.
            while (options.outWidth / n > screenWidth
                    || options.outHeight / n > screenHeight) {
                ++n;
            }
            Bitmap decoded = null;
            if (n > 1) {
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                // Decodes with the last divisor that did not fit (3 in the example, which the
                // decoder may lower), so the result is still at least screen-sized and the exact
                // fit comes from the scaling below.
                options2.inSampleSize = n -= 1;
                options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options2.inPurgeable = true;
                Bitmap sampled = BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
                if (sampled != null) {
                    int width = sampled.getWidth();
                    int height = sampled.getHeight();
                    double srcWidth = width;
                    double targetWidth = screenWidth;
                    double srcHeight = height;
                    double targetHeight = screenHeight;
                    // 按屏幕尺寸等比缩放
                    if (srcWidth / targetWidth < srcHeight / targetHeight) {
                        targetWidth = targetHeight / srcHeight * srcWidth;
                    } else {
                        targetHeight = targetWidth / srcWidth * srcHeight;
                    }
                    decoded = Bitmap.createScaledBitmap(sampled, Math.round((float) targetWidth), Math.round((float) targetHeight), true);
                    sampled.recycle();
                    System.gc();
                }
            } else {
                // The image already fits the screen, so it is decoded at full size with no
                // scaling.
                BitmapFactory.Options options3 = new BitmapFactory.Options();
                options3.inPreferredConfig = Bitmap.Config.ARGB_8888;
                decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options3);
            }
            if (decoded != null) {
                // 按 EXIF 方向旋转图片
                int rotation;
                try {
                    // Only the three rotations turn the image. Mirrored values and a missing tag
                    // (default ORIENTATION_NORMAL) leave the image as decoded.
                    switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotation = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotation = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotation = 270;
                            break;
                        default:
                            rotation = 0;
                            break;
                    }
                } catch (Exception exception) {
                    ErrorReporter.getInstance().report(exception);
                    rotation = 0;
                }
                // Rotation makes a new bitmap, so the decoded copy is recycled to free its pixels.
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    decoded.recycle();
                } else {
                    bitmap = decoded;
                }
            }
        }
        // Returns false, and builds no pipeline, when no decode produced a bitmap.
        if (bitmap != null) {
            this.initPipeline(context, bitmap, textureView, savePath, null);
            loaded = true;
        }
        return loaded;
    }

    @Override
    public final synchronized void setSkinWhiten(float brightness) {
        // A fresh user change allows a fresh chain of face-detection retries.
        detectRetries = 0;
        if (filterChain == null) {
            return;
        }
        // Without face data the whitening has nothing to work on, so detection is run first.
        if (beautyResult == null) {
            updateBigEyeAndThin(bigEyeLevel, thinFaceLevel);
        }

        AISkinWhiteningFilter skinWhiteningFilter = filterChain.skinWhiteningFilter;
        if (skinWhiteningFilter != null) {
            skinWhiteningFilter.setSkinLightLevel(brightness);
        }
        this.skinWhitenLevel = brightness;
        applyBeautyParams();
    }

    /**
     * Runs body-landmark detection on sourceBitmap, sets the body-thin and leg levels on
     * faceBeautifier, and redraws; sourceBitmap must be non-null.
     */
    public final synchronized void detectBodyLandmark(float bodyLevel, float legThin) {
        bodyThinLevel = bodyLevel;
        legLengthLevel = legThin;
        photoWidth = sourceBitmap.getWidth();
        photoHeight = sourceBitmap.getHeight();
        ByteBuffer byteBuffer = ByteBuffer.allocate(sourceBitmap.getRowBytes() * sourceBitmap.getHeight());
        sourceBitmap.copyPixelsToBuffer(byteBuffer);
        // The body model path is registered at most once per instance.
        if (!modelPrepared) {
            File modelFile = ModelManager.getInstance().getModelFile("mmcv_android_bodylandmark_model");
            if (modelFile != null && modelFile.exists()) {
                BodyLandHelper.setModelTypeAndPath(true, modelFile.getPath());
            }
            modelPrepared = true;
        }
        // The detector input is built only while imageInput is null, that is on the first call or
        // after release(); rows are photoWidth*4 bytes, one 4-byte pixel each.
        if (imageInput == null) {
            imageInput = new MMCVImage();
            imageInput.header.format_ = 4;
            imageInput.header.width_ = photoWidth;
            imageInput.header.height_ = photoHeight;
            MMCVImage bodyInput = imageInput;
            bodyInput.header.data_ptr_ = byteBuffer.array();
            imageInput.header.data_len_ = byteBuffer.array().length;
            imageInput.header.step_ = photoWidth * 4;
        }
        DetectConfig detectConfig = new DetectConfig(5);
        detectConfig.configure(true);
        detectConfig.basicConfig.rotate_degree_ = 0;
        detectConfig.basicConfig.restore_degree_ = 0;
        detectConfig.basicConfig.fliped_show_ = false;
        detectConfig.configure(true);
        if (detectConfig.bodyParams != null) {
            detectConfig.bodyParams.detect_single_frame_ = true;
        }
        if (bodyLandmarkInfo == null) {
            bodyLandmarkInfo = new BodyLandmarkPostInfo();
        }
        try {
            BodyLandHelper.process(imageInput, detectConfig, bodyLandmarkInfo);
            if (faceBeautifier == null) {
                faceBeautifier = new BeautyEngine();
            }
            // defaultThreshold sits between the body level and the leg level.
            faceBeautifier.setBodyParams(bodyLevel, defaultThreshold, legThin);
            if (beautyResult == null) {
                beautyResult = new MMCVInfo();
            }
            faceBeautifier.setDetectFlag(false);
            faceBeautifier.processFrame(beautyResult, photoWidth, photoHeight, 0, 0, false, bodyLandmarkInfo);
            // With both levels at zero the body landmarks are removed from beautyResult, so the
            // next frame draws without body warping.
            if (bodyLevel == 0.0f && legThin == 0.0f) {
                if (!(beautyResult == null || beautyResult.bodyLandmark == null)) {
                    beautyResult.bodyLandmark = null;
                }
            }
            applyBeautyParams();
        } catch (Exception exception) {
            MDLog.e("ImageProcess", "Body Land Detect Error !!!");
        }
        detectRetries = 0;
    }

    /**
     * Stores the eye and thin-face levels, runs face detection on sourceBitmap and merges the
     * result into beautyResult; on success it redraws through applyBeautyParams, and on failure it
     * calls itself again.
     */
    public final synchronized void updateBigEyeAndThin(float bigEyeLevel, float thinFaceLevel) {
        MDLog.i("ImageProcess", "updateBigEyeAndThin %f - %f", this.bigEyeLevel, this.thinFaceLevel);
        // Once 20 failures have piled up this returns before the levels are even stored.
        if (detectCount >= 20) {
            MDLog.i("ImageProcess", "已经达到最大检测次数 %d !,不再检测人脸信息，所有人脸相关操作失败", 20);
            return;
        }
        this.bigEyeLevel = bigEyeLevel;
        this.thinFaceLevel = thinFaceLevel;
        // Ends a retry chain: starting from 0, a run of failures gives six detection attempts
        // before this returns.
        if (detectRetries > 5) {
            return;
        }

        // The pixel copy is cached across calls and taken again only after the image changes.
        if (pixelData == null) {
            /* 获取像素数据 */
            int rowBytes = sourceBitmap.getRowBytes();
            ByteBuffer bitmapBuffer = ByteBuffer.allocate(rowBytes * sourceBitmap.getHeight());
            sourceBitmap.copyPixelsToBuffer(bitmapBuffer);
            pixelData = bitmapBuffer.array();
        } else if (imageChanged) {
            /* 更换图片后需要重新获取像素数据 */
            int rowBytes = sourceBitmap.getRowBytes();
            ByteBuffer bitmapBuffer = ByteBuffer.allocate(rowBytes * sourceBitmap.getHeight());
            sourceBitmap.copyPixelsToBuffer(bitmapBuffer);
            pixelData = bitmapBuffer.array();
        }

        if (frameInput == null || imageChanged) {
            /* 创建输入帧 */
            frameInput = new MMCVImage();
            frameInput.header.format_ = 4;
            frameInput.header.width_ = sourceBitmap.getWidth();
            frameInput.header.height_ = sourceBitmap.getHeight();
            MMCVImage inputImage = frameInput;
            ByteBuffer wrapBuffer = ByteBuffer.wrap(pixelData);
            inputImage.header.data_ptr_ = wrapBuffer.array();
            frameInput.header.data_len_ = pixelData.length;
            // Row stride is photoWidth*4, so photoWidth must already hold the current bitmap's
            // width.
            frameInput.header.step_ = photoWidth * 4;
        }
        if (detectParams == null) {
            detectParams = new DetectConfig(1);
        } else if (imageChanged) {
            detectParams = new DetectConfig(1);
        }

        detectParams.basicConfig.rotate_degree_ = 0;
        detectParams.basicConfig.restore_degree_ = 0;
        detectParams.basicConfig.fliped_show_ = false;
        detectParams.beautyConfig.beauty_switch_ = true;
        detectParams.beautyConfig.skin_switch_ = true;
        detectParams.detectConfig.detect_single_frame_ = true;
        detectParams.detectConfig.asynchronous_face_detect_ = false;
        // The eye and thin-face levels go to the detector as its two warp levels.
        detectParams.beautyConfig.warp_type_ = 9;
        detectParams.beautyConfig.warp_level1_ = this.thinFaceLevel;
        detectParams.beautyConfig.warp_level2_ = this.bigEyeLevel;
        detectParams.detectConfig.debug_on_ = false;
        detectParams.detectConfig.use_npd_ = false;


        if (videoProcessor == null) {
            videoProcessor = new VideoProcessor();
        }

        if (!modelLoaded) {
            List<String> modelPathList = new ArrayList<>();
            String mace = "mmcv_android_mace_fd_model";
            ModelManager modelManager = ModelManager.getInstance();
            File file = modelManager.resolveFile(modelManager.modelInfos.get(mace));
            if (file != null) {
                if (FileUtils.isValidFile(file)) {
                    modelPathList.add(file.getAbsolutePath());
                }
            }

            String faString = "mmcv_android_fa_model";
            ModelManager modelManager2 = ModelManager.getInstance();
            File faModelFile = modelManager2.resolveFile(modelManager2.modelInfos.get(faString));
            if (faModelFile != null) {
                if (FileUtils.isValidFile(faModelFile)) {
                    modelPathList.add(faModelFile.getAbsolutePath());
                }
            }

            // Both the detection model and the alignment model must be valid files; with only one,
            // nothing loads and the next call tries again.
            modelPaths = modelPathList.size() == 2 ? modelPathList : null;
            if (modelPaths != null) {
                if (modelPaths.size() >= 2) {
                    modelLoaded = videoProcessor.LoadModel(modelPaths.get(0), modelPaths.get(1));
                }
            }
        }

        MMCVInfo result = new MMCVInfo();
        videoProcessor.ProcessFrame(frameInput.header, detectParams.getVideoParams(), result.faceParams);
        result.setFaceType(9);
        result.flipped = false;
        result.rotateDegree = 0;
        result.restoreDegree = 0;
        result.pixelData = pixelData;
        result.width = photoWidth;
        result.height = photoHeight;

        // With an unchanged image only landmarks and faces are replaced, so body data already
        // stored by detectBodyLandmark survives; a new image gets a whole new result.
        if(beautyResult != null && !imageChanged) {
            MMCVInfo beautyInfo = beautyResult;
            beautyInfo.landmarks = result.landmarks;
            beautyInfo.faces = result.faces;
        } else {
            beautyResult = result;
        }
        if (this.segmentEnabled) {
            if (!this.segmentModelLoaded) {
                String pathString = "mmcv_android_mace_moment_sg_model";
                ModelManager modelManager = ModelManager.getInstance();
                File file = modelManager.resolveFile(modelManager.modelInfos.get(pathString));
                if (file != null) {
                    if (FileUtils.isValidFile(file)) {
                        SegmentHelper.setModelPath(file.getAbsolutePath());
                    }
                }
            }
            SegmentHelper.setWidth(sourceBitmap.getWidth());
            SegmentHelper.setHeight(sourceBitmap.getHeight());
            SegmentHelper.setRotateDegree(0);
            SegmentHelper.setRestoreDegree(0);
            SegmentHelper.setIsFrontCamera(false);
            beautyResult.segmentEnabled = false;
        }

        // Each failure increments both counters and recurses; the recursion ends at the
        // detectRetries or detectCount limit.
        if (result.getFaceCount() <= 0) {
            // 未检测到人脸时重试
            detectCount += 1;
            detectRetries += 1;
            updateBigEyeAndThin(this.bigEyeLevel, this.thinFaceLevel);
        } else {
            // A found face clears the failure total, so later edits may detect again.
            detectCount = 0;

            applyBeautyParams();
        }
        // Every return through here leaves detectRetries at 0 for the next user call.
        detectRetries = 0;
    }

    /**
     * Builds the render graph imageSource → groupFilter → targetFilter on a new BeautyRenderer,
     * attaches the save and per-frame listeners, and always returns true. size, when given, adds a
     * BeautyGroupFilter at the end of the group.
     */
    public final boolean initPipeline(Context context, Bitmap bitmap, FastImageGLTextureView textureView, String savePath, Size2 size) {
        this.savePath = savePath;
        this.glView = textureView;
        this.sourceBitmap = bitmap;

        this.stickerFilter = new StickerAdjustFilter(context);
        this.filterChain = new FilterPipeline(context, stickerFilter, presetFilters, new FilterConfig(null, 0, 0, 0, null));
        this.filterChain.setEnabled(true);
        SplitChangeFilter splitChangeFilter = this.filterChain.splitFilter;
        if (splitChangeFilter != null) {
            splitChangeFilter.changeMix(1.0f);
        }
        // Starts the pipeline at index -1 with zero intensity.
        this.filterChain.switchToIndex(-1, true, 0.0f);
        this.groupFilter = this.filterChain.filterGroup;

        if (size != null) {
            BeautyGroupFilter beautyGroupFilter = new BeautyGroupFilter(size.width, size.height);
            this.groupFilter.addEndFilter(beautyGroupFilter);
        }
        this.photoWidth = this.sourceBitmap.getWidth();
        this.photoHeight = this.sourceBitmap.getHeight();
        this.renderer = new BeautyRenderer();
        this.glView.setPipeline(this.renderer);
        this.imageSource = new project.android.imageprocessing.input.ImageResourceInput(this.glView, this.sourceBitmap);
        this.targetFilter = new project.android.imageprocessing.output.ScreenEndpoint(this.renderer);
        this.groupFilter.addTarget(this.targetFilter);
        // Links are set from the output back to the source before the renderer gets its root and
        // starts.
        this.imageSource.addTarget(groupFilter);
        this.renderer.addRootRenderer(imageSource);
        this.renderer.startRendering();
        this.renderer.saveListener = new PhotoSaveListener(this);
        this.renderer.frameListener = new MmcvInfoListener(this);

        // Also registers the renderer as the filter pipeline's output.
        this.filterChain.outputSink = this.renderer;
        RecorderUtils.getPhotoLogData().setPhotoOriginWidth(photoWidth);
        RecorderUtils.getPhotoLogData().setPhotoOriginHeight(photoHeight);
        RecorderUtils.getPhotoLogData().setPhotoDetectBodyJoint(true);
        RecorderUtils.getPhotoLogData().setPhotoDetectFace(true);
        return true;
    }

    @Override
    public final void replaceBitmap(String bitmapPath) {
        // Decodes at full size, with no screen sampling or EXIF rotation as in loadImage.
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
        this.imageSource.setImage(bitmap);
        if (!this.sourceBitmap.isRecycled()) {
            // The old bitmap is recycled only after the input already holds the new one.
            this.sourceBitmap.recycle();
        }
        this.sourceBitmap = bitmap;
        this.photoWidth = this.sourceBitmap.getWidth();
        this.photoHeight = this.sourceBitmap.getHeight();
        this.targetFilter.setRenderSize(this.glView.getLayoutParams().width, this.glView.getLayoutParams().height);
        this.imageChanged = true;

        // Runs with imageChanged true so every cached detection input is rebuilt for the new
        // picture.
        updateBigEyeAndThin(bigEyeLevel, thinFaceLevel);

        this.imageChanged = false;
        this.renderer.startRendering();
        this.glView.requestRender();
    }

    @Override
    public final void setPresetFilters(List<MMPresetFilter> filters) {
        if (filters == null) {
            throw new RuntimeException("滤镜列表不可设置为空");
        }
        // Changes the list in place instead of replacing it, so the object handed to
        // FilterPipeline in initPipeline stays the same.
        this.presetFilters.clear();
        this.presetFilters.addAll(filters);
    }

    @Override
    public final synchronized void applyFilter(int index, boolean forceUpdate, float intensity) {
        // The switch sits between renderer.pauseRendering() and renderer.startRendering(), the same bracket every redraw
        // path here uses.
        renderer.pauseRendering();
        filterChain.switchToIndex(index, forceUpdate, intensity);
        renderer.startRendering();
        glView.requestRender();
    }

    @Override
    public final synchronized void setFilterIntensity(float f) {
        if (filterChain != null) {
            this.filterChain.setPrimaryIntensity(f);
        }
        if (this.groupFilter == null) {
            return;
        }
        // The pause and start pair plus requestRender forces a redraw at the new intensity.
        this.renderer.pauseRendering();
        this.renderer.startRendering();
        this.glView.requestRender();
    }

    @Override
    public final synchronized void setSkinBeauty(float skin, float whiten) {
        if (filterChain == null) {
            return;
        }
        if (beautyResult == null) {
            // Runs face detection first when no face data exists yet.
            updateBigEyeAndThin(bigEyeLevel, thinFaceLevel);
        }

        if (filterChain.skinBeautyFilter != null) {
            CXSkinBeautyManger cXSkinBeautyManger = filterChain.skinBeautyManager;
            if (cXSkinBeautyManger != null) {
                cXSkinBeautyManger.setSkinLevel(skin);
            }
        }

        AISkinWhiteningFilter skinWhiteningFilter = filterChain.skinWhiteningFilter;
        if (skinWhiteningFilter != null) {
            skinWhiteningFilter.setSkinLightLevel(whiten);
        }
        this.skinSmoothLevel = skin;
        this.skinWhitenLevel = whiten;
        // Redraws and logs the new levels; the retry counter is then cleared for later edits.
        applyBeautyParams();
        detectRetries = 0;
    }

    @Override
    public final synchronized void addOverlay(Bitmap bitmap, Bitmap otherBitmap, int targetWidth, int targetHeight) {
        if (this.renderer == null) {
            return;
        }

        // Marks a save in progress; PhotoSaveListener clears it after writing.
        this.saving.set(true);
        // 过宽的图片先缩放
        project.android.imageprocessing.filter.BasicFilter overlayFilter = RecorderUtils.buildFilterChain(
                isValid(bitmap) && bitmap.getWidth() > targetWidth
                        ? RecorderUtils.scaleBitmap(bitmap, targetWidth, targetHeight) : bitmap,
                isValid(otherBitmap) && otherBitmap.getWidth() > targetWidth
                        ? RecorderUtils.scaleBitmap(otherBitmap, targetWidth, targetHeight) : otherBitmap);
        this.renderer.pauseRendering();
        this.groupFilter.addEndFilter(overlayFilter);
        this.renderer.startRendering();
        this.glView.requestRender();
        // The frame drawn after this is read back and passed to PhotoSaveListener, which writes it
        // to savePath.
        this.renderer.readPending = true;
    }

    @Override
    public final synchronized void release() {
        // CPU-side buffers and native detectors are freed right away on the calling thread.
        pixelData = null;
        imageInput = null;
        frameInput = null;
        beautyResult = null;
        if (videoProcessor != null) {
            videoProcessor.Release();
            videoProcessor = null;
        }
        if (isValid(sourceBitmap)) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (faceBeautifier != null) {
            faceBeautifier.release();
            faceBeautifier = null;
        }

        BodyLandHelper.release();
        RecorderUtils.photoLogData = null;

        if (this.glView != null) {
            // GL objects must be destroyed on the thread that owns the GL context, so this
            // teardown is queued there; it reads the fields when it runs.
            this.glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    MDLog.i("ImageProcess", "releaseInReaderThread release ");
                    project.android.imageprocessing.input.GLTextureOutputRenderer imageFilterGroup = groupFilter;
                    if (imageFilterGroup != null) {
                        imageFilterGroup.clearTarget();
                    }
                    project.android.imageprocessing.input.GLTextureOutputRenderer sourceGroup = imageSource;
                    if (sourceGroup != null) {
                        sourceGroup.clearTarget();
                    }
                    project.android.imageprocessing.GLRenderer renderComponent = targetFilter;
                    if (renderComponent != null) {
                        renderComponent.destroy();
                    }
                    project.android.imageprocessing.FastImageProcessingPipeline pipelineRenderer = renderer;
                    if (pipelineRenderer != null) {
                        pipelineRenderer.destroy();
                    }
                }
            });
        }
        SegmentHelper.release();
    }

    @Override
    public final void setSaveCallback(ProcessCallback processCallback) {
        this.saveCallback = processCallback;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to savePath and returns its absolute path; on any
     * exception it reports onSaveFailed and returns an empty string.
     */
    public final String saveBitmap(final Bitmap bitmap) {
        /*
         * 把bitmap这个参数对象里面的图像内容, 写入到文件中, 压缩格式: jpeg
         *   返回的是文件的路径, 失败时返回空字符串
         */
        try {
            final File newPath = new File(savePath);
            newPath.createNewFile();
            FileOutputStream fos = new FileOutputStream(newPath);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws.
                fos.close();
            }
            return newPath.getAbsolutePath();
        } catch (Exception exception) {
            MDLog.printErrStackTrace("ImageProcess", exception);
            if (this.saveCallback != null) {
                saveCallback.onSaveFailed();
            }
            return "";
        }

    }

    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Forces a redraw so MmcvInfoListener pushes the current beautyResult into the filter group,
     * then logs all six beauty levels.
     */
    public final void applyBeautyParams() {
        if (groupFilter != null) {
            MDLog.i("EditProcess", "Image updateMMcvinfo rending image !!!!!!!!!!");
            renderer.pauseRendering();
            renderer.startRendering();
            glView.requestRender();
        }

        RecorderUtils.getPhotoLogData().setPhotoBeautyBigeye(bigEyeLevel);
        RecorderUtils.getPhotoLogData().setPhotoBeautyThinface(thinFaceLevel);
        RecorderUtils.getPhotoLogData().setPhotoBeautySkinsmooth(skinSmoothLevel);
        RecorderUtils.getPhotoLogData().setPhotoBeautySkinwhiten(skinWhitenLevel);
        RecorderUtils.getPhotoLogData().setPhotoBeautyBodythin(bodyThinLevel);
        RecorderUtils.getPhotoLogData().setPhotoBeautyLegLenght(legLengthLevel);
    }

    /**
     * Static accessor that lets MmcvInfoListener read groupFilter.
     */
    public static DokiSingleLineGroupFilter access$getGroupFilter(ImageBeautyProcessor bodyBeautyProcessor) {
        return bodyBeautyProcessor.groupFilter;
    }

    public static MMCVInfo access$getBeautyResult(ImageBeautyProcessor bodyBeautyProcessor) {
        return bodyBeautyProcessor.beautyResult;
    }

    /**
     * Runs on the render thread once a frame has been read back after addOverlay.
     */
    static final class PhotoSaveListener implements BeautyRenderer.SaveListener {
        public final ImageBeautyProcessor owner;

        public PhotoSaveListener(ImageBeautyProcessor photoComboBox) {
            this.owner = photoComboBox;
        }

        public final void onImageRead(Bitmap bitmap) {
            // When the save fails, saveBitmap has already called onSaveFailed and the path here is
            // empty.
            final String saved = owner.saveBitmap(bitmap);
            if (isValid(bitmap)) {
                bitmap.recycle();
            }
            owner.saving.set(false);
            RecorderUtils.getPhotoLogData().setPhotoFileSize(new File(saved).length());
            RecorderUtils.getPhotoLogData().setPhotoFileWidth(bitmap.getWidth());
            RecorderUtils.getPhotoLogData().setPhotoFileHeight(bitmap.getHeight());
            RecorderUtils.getPhotoLogData().setPhotoFileFormat("JPGE");
            ProcessCallback saveCallback = owner.saveCallback;
            if (saveCallback != null) {
                saveCallback.onSaved(saved);
            }
        }
    }

    static final class MmcvInfoListener implements BeautyRenderer.FrameReadyListener {
        public final ImageBeautyProcessor owner;

        public MmcvInfoListener(ImageBeautyProcessor photoComboBox) {
            owner = photoComboBox;
        }

        /**
         * Runs before every frame, so the filter group always draws with the latest detection
         * result; it does nothing until both the group and a result exist.
         */
        public final void onBeforeFrameDraw() {
            if (ImageBeautyProcessor.access$getGroupFilter(owner) != null && ImageBeautyProcessor.access$getBeautyResult(owner) != null) {
                MDLog.i("EditProcess", "image before rending image !!!!!!!!!!");
                ImageBeautyProcessor.access$getGroupFilter(owner).setMMCVInfo(ImageBeautyProcessor.access$getBeautyResult(owner));
            }
        }
    }
}
