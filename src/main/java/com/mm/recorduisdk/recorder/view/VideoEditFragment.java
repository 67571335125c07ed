/*
 * Runs a video edit screen: it previews a recorded or picked clip on a TextureView, lets the user
 * switch between normal, reversed and looped playback and pick filters, then sends or saves the
 * result. onCreate reads the clip and edit params from the arguments and stores the file's byte
 * size in video.bitrate, and later steps check the file against that size before using it.
 * initView sizes the preview, builds a VideoEditController that is also the TextureView's surface
 * listener, and wires the presenter and filter panel to it. Clicks and EventBus events rebuild the
 * controller's clip segments or filter, and set bits in changeState.flags, which hasEdits reads.
 * The send button runs makeVideo, whose EditStateListener ends in sendVideoResult or saveToAlbum;
 * compress callbacks drive a progress dialog and a thumbnail task.
 */
package com.mm.recorduisdk.recorder.view;

import app.log.upload.LogReporter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravan.mdlog.MDLog;
import com.talvetra.moment.mediautils.VideoDataRetrieverBySoft;
import com.mm.base_business.base.BaseFragment;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.bean.MMVideoEditParams;
import com.mm.recorduisdk.recorder.activity.VideoRecordAndEditActivity;
import com.mm.recorduisdk.recorder.model.Video;
import com.mm.recorduisdk.recorder.presenter.PhotoEditPresenter;
import com.mm.recorduisdk.utils.filter.ScrollCenterLayoutManager;
import com.pelrotia.pott.core.photoselect.widget.FilterScrollMoreViewPager;
import com.mm.recorduisdk.widget.progress.CircleProgressView;
import com.mm.recorduisdk.widget.seekbar.TickSeekBar;
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.core.photoselect.enitity.data.StoreFilterResourceData;

import app.util.CommonUtils;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.imaging.beauty.CompressSession;
import app.imaging.beauty.session.SessionParams;
import app.media.wrap.DelegatingFloatListener;
import app.face.util.RecorderUtils;
import app.recorder.editor.VideoChangeState;
import app.recorder.editor.video.EditErrorListener;
import app.recorder.editor.video.ExportProgressListener;
import app.recorder.editor.video.VideoEditCallback;
import app.recorder.editor.video.VideoEditController;
import app.recorder.editor.video.VideoSurfaceListener;
import app.recorder.event.EditAction;
import app.filter.panel.FilterItem;
import app.filter.panel.PhotoEditPanel;
import app.filter.panel.PlayMode;
import app.filter.panel.PlayModeHolder;
import app.filter.panel.TitleItem;
import app.filter.panel.ToggleState;
import app.filter.ui.FilterPanelController;
import app.filter.ui.ImageLoader;
import app.filter.ui.SpacingItemDecoration;
import app.filter.widget.LoadingSpinnerDrawable;
import app.photo.data.TextHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.toast.ToastHelper;
import app.common.thread.AsyncExecutor;
import app.util.task.AsyncTaskRunner;
import media.imagemovie.process.clip.ClipSegment;
import media.imagemovie.process.clip.TimeRange;
import media.imagemovie.process.clip.TimeRangeFilter;
import recorder.ui.util.CompressEventListener;
import recorder.ui.util.MediaScanHelper;
import recorder.view.listeners.FilterDensityListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.common.album.FilterResourceManager;

/**
 * 编辑视频的fragment
 */
public class VideoEditFragment extends BaseFragment implements VideoEditCallback, View.OnClickListener,
        CompressEventListener, MediaScanHelper.ScanListener {

    /**
     * Also the task tag for AsyncTaskRunner and the key cancelled in AsyncExecutor, so onDestroy
     * can cancel work started under it.
     */
    private static final String TAG = "VideoEditFragment";
    /**
     * Request code used whenever resultIntent is launched; onActivityResult does nothing with the
     * reply.
     */
    private static final int REQUEST_CODE = 102;

    /**
     * Built by sendVideoResult; kept as a field so onResume can launch it later when pendingResult
     * is set.
     */
    public Intent resultIntent;
    /**
     * Thumbnails produced by FrameExtractTask.onResult; the previous list is cleared before it is
     * replaced.
     */
    public List<Bitmap> frames;
    /**
     * Set by sendVideoResult when the app is in the background; onResume then starts resultIntent
     * and finishes.
     */
    public boolean pendingResult;
    /**
     * Path of the clip as first received; the progress dialog's cancel handler compares it with
     * video.path to choose between resuming playback and seeking to 0.
     */
    public String sourcePath;

    /**
     * Created lazily by onCompressStart and reset to null when the user cancels it, so the next
     * compress start builds a new one.
     */
    public ProgressDialog progressDialog;
    /**
     * Preview rectangle in pixels, filled by layoutVideoPreview; makeVideo recomputes it while
     * width or height is still 0.
     */
    public int videoLeft = 0;
    public int videoTop = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;

    public LinearLayout bottomSelectLayout;
    public ImageView playModeButton;
    /**
     * onClick increments before taking the value mod 3, so starting at 1 the first tap gives 2
     * (reverse), the next 0 (loop), then 1 (normal).
     */
    public int playModeIndex = 1;
    public FrameLayout bottomFuncPanel;
    public ImageView filterButton;

    public View progressLayout;
    public TextView sendingText;
    public TextView sendButton;
    public View closeButton;
    public CircleProgressView progressView;
    public TextureView textureView;
    public TickSeekBar densitySeekBar;
    public ImageView filterResetButton;
    public View musicProgressView;

    /**
     * Clip being edited; its path moves to the compressed or exported file, and its bitrate field
     * holds the file's byte length used as an integrity check.
     */
    public Video video;
    /**
     * Declared as the surface listener type but created as a VideoEditController in initView, and
     * cast to that class wherever it is used.
     */
    public VideoSurfaceListener editController;
    /**
     * Saved to and restored from the state bundle; oldPath is written back into video.path when a
     * compressed file turns out missing or empty.
     */
    public String oldPath;
    public long oldLength;
    public MMVideoEditParams editParams;
    /**
     * flags records edits as bits: 1 is set for a clip arriving from the cut screen and 0x10 while
     * a filter is on; any nonzero value counts as edited.
     */
    public VideoChangeState changeState;
    public PhotoEditPresenter presenter;
    public PhotoEditPanel photoEditPanel;
    public LoadingSpinnerDrawable spinnerDrawable;
    /**
     * Click debounce: each click sets it and a task posted 500 ms later clears it, so taps in
     * between are dropped.
     */
    public boolean clickLocked = false;

    public ConstraintLayout filterProgressLayout;
    public View videoCoverView;
    public LinearLayout bottomContainer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_moment_edit;
    }

    @Override
    public boolean onBackPressed() {
        // The file is deleted only for a clip that did not come from the album, so album picks
        // keep their source file on back.
        if (!video.fromAlbum) {
            File f = new File(video.path);
            if (f.exists()) {
                f.delete();
            }
        }
        // Release the controller before finishing so playback stops; returning true marks the back
        // press as handled.
        if (editController != null) {
            ((VideoEditController) editController).release();
        }
        finishWithCancel();
        return true;
    }

    @Override
    public void initView(View view) {
        // The views must be found before layoutVideoPreview runs below, since it writes
        // videoCoverView's layout params.
        videoCoverView = findView(R.id.video_cover_and_process);
        FilterScrollMoreViewPager filterViewPage = findView(R.id.filter_view_pager);
        closeButton = findView(R.id.moment_edit_btn_close);
        bottomContainer = findView(R.id.layout_bottom_container);
        progressLayout = findView(R.id.moment_edit_progress_layout);
        progressView = findView(R.id.moment_edit_progressview);
        sendingText = findView(R.id.moment_edit_send_text);
        bottomFuncPanel = findView(R.id.layout_bottom_func_panel);
        filterProgressLayout = findView(R.id.cl_video_filter_progress);
        filterButton = findView(R.id.image_filter_button);
        bottomSelectLayout = findView(R.id.layout_bottom_select);
        playModeButton = findView(R.id.image_play_mode_button);
        textureView = findView(R.id.video_process_content);
        spinnerDrawable = new LoadingSpinnerDrawable(Color.WHITE, RecorderUtils.dipToPxByDisplay(3));
        musicProgressView = findView(R.id.moment_edit_music_progressview);
        musicProgressView.setBackgroundDrawable(spinnerDrawable);
        sendButton = findView(R.id.moment_edit_btn_send);
        // Relies on video set in onCreate; a null clip would fail here.
        layoutVideoPreview();
        sendButton.setOnClickListener(this);
        playModeButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);

        setSendButtonVisible(true);
        closeButton.setOnClickListener(this);

        presenter = new PhotoEditPresenter();

        // The controller doubles as the surface listener, so playback binds to the TextureView's
        // surface once it becomes available.
        editController = new VideoEditController(this, editParams);
        if (editController != null) {
            textureView.setSurfaceTextureListener(editController);
        }
        // The presenter gets the controller before selecting filter 0, so the first filter choice
        // reaches the player.
        presenter.setProcessor(editController);
        presenter.selectTargetFilter(0,true,false);
        photoEditPanel = new PhotoEditPanel(getActivity(), bottomContainer, videoCoverView, filterProgressLayout);
        PhotoEditPanel panel = photoEditPanel;
        panel.presenter = presenter;

        // 初始化滤镜分类列表和滤镜列表
        if (panel.filterController == null) {
            panel.filterController = new FilterPanelController(panel.holder.titleRecyclerView,
                    panel.holder.filterRecyclerView);
        }
        FilterPanelController filterController = panel.filterController;
        filterController.onFilterSelected = item -> panel.selectFilter(item);
        Context context = panel.holder.itemView.getContext();
        StoreFilterResourceData storeData = filterController.storeData;
        // Category and filter lists are rebuilt only when store data with a manifest exists;
        // otherwise the lists are left as they are.
        if (storeData != null && storeData.getManifest() != null) {
            FilterResourceEntity.Manifest manifest = filterController.storeData.getManifest();
            filterController.categoryList.clearItems();
            ScrollCenterLayoutManager categoryManager = new ScrollCenterLayoutManager(context, ScrollCenterLayoutManager.HORIZONTAL, false);
            filterController.categoryRecycler.addItemDecoration(new SpacingItemDecoration(
                    RecorderUtils.dipToPx(11), 0, RecorderUtils.dipToPx(11), 0));
            filterController.categoryRecycler.setLayoutManager(categoryManager);
            List<Pair<String, String>> categories = new ArrayList<>();
            // Builds an ordered list of distinct category tabs in order of first appearance.
            // Example: filters [original, f1 in "a", f2 in "a", f3 in "b"] give ("", original's
            // name), ("a", ...), ("b", ...).
            for (FilterResourceEntity.ItemFilter itemFilter : manifest.getFilters()) {
                if (itemFilter.isOriginal()) {
                    categories.add(new Pair<>("", itemFilter.getDisplayName()));
                }
                // A filter whose category key is missing from the manifest's category map adds no
                // tab.
                FilterResourceEntity.Category category = manifest.getCategory()
                        .get(itemFilter.getCategory());
                if (category != null) {
                    String categoryKey = itemFilter.getCategory();
                    boolean added = false;
                    // Linear scan for an existing tab with the same key, so each category appears
                    // once however many filters share it.
                    for (Pair<String, String> pair : categories) {
                        if (TextUtils.equals(pair.first, categoryKey)) {
                            added = true;
                            break;
                        }
                    }
                    if (!added) {
                        categories.add(new Pair<>(itemFilter.getCategory(), category.getDisplayName()));
                    }
                }
            }
            for (Pair<String, String> pair : categories) {
                TitleItem titleItem = new TitleItem(pair.first, pair.second);
                titleItem.listener = item -> filterController.selectCategory(item);
                filterController.categoryList.addItem(titleItem);
            }
            filterController.categoryRecycler.setAdapter(filterController.categoryList);
            filterController.filterList.clearItems();
            ScrollCenterLayoutManager filterManager = new ScrollCenterLayoutManager(context, ScrollCenterLayoutManager.HORIZONTAL, false);
            filterManager.setScrollEnabled(false);
            // The total width passed to the manager is filter count times 90dp; for example 12
            // filters give 1080dp, with scrolling turned off.
            int itemWidth = RecorderUtils.dipToPx(90);
            filterManager.setTotalWidth(manifest.getFilters().size() * itemWidth);
            filterController.filterRecycler.setLayoutManager(filterManager);
            for (int i = 0; i < manifest.getFilters().size(); i++) {
                FilterItem filterItem = new FilterItem(manifest.getFilters().get(i));
                filterItem.listener = item -> filterController.selectFilter(item);
                filterController.filterList.addItem(filterItem);
            }
            filterController.filterRecycler.setAdapter(filterController.filterList);
        }

        // Start with the filter tab selected and the adjust and play mode tabs cleared.
        panel.setSelectedExclusive(true, panel.holder.filterButton, panel.holder.adjustButton, panel.holder.playModeButton);
        panel.holder.storyButton.setOnClickListener(v -> panel.onFilterStoryClick(v));

        panel.holder.filterButton.setOnClickListener(v -> panel.onFilterButtonClick(v));
        // The tag seeds the panel's play mode button with normal playback.
        panel.holder.playModeButton.setTag(PlayMode.NORMAL);
        panel.holder.playModeButton.setOnClickListener(v -> panel.onAdjustButtonClick(v));

        densitySeekBar = findView(R.id.sb_filter_density_seekbar);
        filterResetButton = findView(R.id.iv_filter_reset);
        filterResetButton.setOnClickListener(this);

        // Density changes go through FilterDensityListener, which is handed this fragment.
        densitySeekBar.setOnSeekChangeListener(new FilterDensityListener(this));

        VideoEditController controller = (VideoEditController) editController;
        ((CompressSession) controller.player).prepared = true;
        // Start at normal speed with high quality on; the bottom select row stays hidden.
        controller.setPlaybackRate(1f);
        ((VideoEditController) editController).setHighQuality(true);
        bottomSelectLayout.setVisibility(View.GONE);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle bundle) {
        // Runs after onCreate, so changeState already exists; the keys read here match those
        // written in onSaveInstanceState.
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            video = bundle.getParcelable("EXTRA_KEY_VIDEO_DATA");
            oldPath = bundle.getString("KEY_OLD_PATH");
            oldLength = bundle.getLong("KEY_OLD_LENGTH", 0L);
            changeState.restoreState(bundle);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getActivity() != null && getActivity().getWindow() != null) {
            // Window format and background are set before super.onCreate; skipped when the
            // fragment has no activity or window.
            getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
            getActivity().getWindow().setBackgroundDrawableResource(R.drawable.ic_moment_theme_bg);
        }
        super.onCreate(savedInstanceState);
        // Needed for the @Subscribe handlers below; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        changeState = new VideoChangeState();
        // This fragment becomes the single scan listener; onDestroy clears it again.
        MediaScanHelper.getInstance().listener = this;
        if (bundle != null) {
            editParams = bundle.getParcelable("key_video_edit_params");
            if (bundle.getBoolean("key_cut_video_result")) {
                changeState.flags |= 1;//如果是从剪切页面带过来的，就添加一个剪切的flag
            }
            // Edit params take priority; the raw video extra is used only when no params were
            // passed.
            if (editParams == null) {
                video = bundle.getParcelable("EXTRA_KEY_VIDEO_DATA");
            } else {
                video = editParams.getVideo();
            }
            if (video != null) {
                // Volume on both channels resets to 100 whenever a clip is received.
                video.leftVolume = 100;
                video.rightVolume = 100;
                sourcePath = video.path;
            }
            // The byte length is stored in bitrate here, and onClick and makeVideo later require
            // file.length() to equal it, so a file changed in between counts as invalid.
            final File file = video == null ? null : new File(video.path);
            if (file != null && file.exists() && file.length() > 0) {
                video.bitrate = (int) file.length();
            } else {
                // A missing clip, missing file or empty file ends the screen at once with
                // RESULT_CANCELED.
                ToastHelper.show("视频录制错误，请重试");
                finishWithCancel();
            }
        }
    }

    /**
     * Fits the clip into the screen width minus 20dp and the height minus 304dp and the action
     * bar, keeping its aspect ratio and centring it. Example at 3x density, 1080x2340 screen,
     * 168px action bar: area 1020x1260; a 720x1280 clip scales by min(1.417, 0.984) to 708x1260,
     * left 186, top 168+0+30=198.
     */
    public final void layoutVideoPreview() {
        RecorderUtils.loadVideoAndFixRotation(video);
        int w = video.getWidth();
        int h = video.getHeight();
        int screenW = RecorderUtils.getScreenWidth() - RecorderUtils.dipToPxByDisplay(20);
        int screenH = RecorderUtils.getScreenHeight() - RecorderUtils.dipToPxByDisplay(304) - ScreenUtils.getActionBarHeight(getContext());
        // The smaller ratio wins so both sides fit inside the area.
        float scale = Math.min(screenW / (float) w, screenH / (float) h);
        videoWidth = (int) (w * scale);
        videoHeight = (int) (h * scale);

        // The 10dp offset pushes the preview down inside the area below the action bar.
        videoTop = ScreenUtils.getActionBarHeight(getContext()) + (screenH - videoHeight) / 2 + RecorderUtils.dipToPxByDisplay(10);
        videoLeft = (RecorderUtils.getScreenWidth() - videoWidth) / 2;
        // Copies the current params and then overrides size and margins, so the cover view's other
        // layout settings carry over.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoCoverView.getLayoutParams());
        params.width = videoWidth;
        params.height = videoHeight;
        params.leftMargin = videoLeft;
        params.topMargin = videoTop;
        videoCoverView.setLayoutParams(params);
    }

    /**
     * 是否编辑过
     *
     * @return 是否编辑过
     */
    public final boolean hasEdits() {
        // True once any flag bit is set; for example a clip from the cut screen (flag 1) counts as
        // edited even with no other change.
        return this.changeState.flags != 0;
    }

    /**
     * One segment covering the whole clip, with the last argument true; toggles high quality on in
     * the change state.
     */
    public final void playReverse() {
        ToastUtils.showToast("倒放");
        changeState.setHighQuality(true);
        List<ClipSegment> clipSegmentList = Arrays.asList(
                new ClipSegment(video.path, 0, video.duration, true)
        );
        ((VideoEditController) editController).setClipSegments(clipSegmentList, null, 0);
    }

    /**
     * Two segments over the same range: first as in playNormal, then as in playReverse, so the
     * loop plays the clip out and back.
     */
    public final void playLoop() {
        ToastUtils.showToast("循环");
        changeState.setHighQuality(true);
        List<ClipSegment> clipSegmentList = Arrays.asList(
                new ClipSegment(video.path, 0, video.duration, false),
                new ClipSegment(video.path, 0, video.duration, true)
        );
        ((VideoEditController) editController).setClipSegments(clipSegmentList, null, 0);
    }

    /**
     * One forward segment, as at startup; high quality is turned off only after the segments are
     * set.
     */
    public final void playNormal() {
        ToastUtils.showToast("正放");
        List<ClipSegment> clipSegmentList = Arrays.asList(
                new ClipSegment(video.path, 0, video.duration, false)
        );
        ((VideoEditController) editController).setClipSegments(clipSegmentList, null, 0);
        changeState.setHighQuality(false);
    }

    /**
     * Background task that decodes 15 evenly spaced thumbnails of the current clip, rotates them
     * by video.type degrees, stores them in frames and points the player's time filter at the
     * whole clip.
     */
    public class FrameExtractTask extends AsyncTaskRunner.Task {
        public final VideoDataRetrieverBySoft retriever;
        public final Video video;
        public final List<VideoDataRetrieverBySoft.Node> nodes;

        public int thumbWidth = RecorderUtils.dipToPxByDisplay(22);
        public int thumbHeight = RecorderUtils.dipToPxByDisplay(40);
        public Matrix rotateMatrix = new Matrix();
        public int frameCount = 15;

        public FrameExtractTask(@NonNull Video video) {
            this.video = video;
            // video.type is used as the rotation angle in degrees for every thumbnail.
            this.rotateMatrix.setRotate(video.type);
            this.retriever = new VideoDataRetrieverBySoft();
            this.nodes = new ArrayList<>();

            // Step between thumbnails is duration / 15. Example: 3000 gives a step of 200, so
            // positions 0, 200, ..., 2800, each scaled by 1000 for the retriever.
            float scale = video.duration / (1.0f * frameCount);
            long position = 0;
            for (int i = 0; i < frameCount; ++i) {
                // Clamp so no node asks for a time past the end; the cast below truncates, so with
                // a fractional step positions drift slightly low (a 1000 duration steps 0, 66,
                // 132, ...).
                if (position > video.duration) {
                    position = video.duration;
                }
                nodes.add(new VideoDataRetrieverBySoft.Node(position * 1000, 0, thumbWidth, thumbHeight));
                position = (long) (position + scale);
            }
        }

        @Override
        public Object doInBackground(Object[] params) throws Exception {
            retriever.init(video.path);
            retriever.getImageByList(nodes);
            List<Bitmap> bitmap = new ArrayList<>();
            Bitmap exist = null;
            for (VideoDataRetrieverBySoft.Node node : nodes) {
                if (node.bmp == null) {
                    node.bmp = exist;
                }
                if (node.bmp == null) {
                    continue;
                }
                exist = node.bmp;
                // Each output bitmap is a filtered, rotated copy made with rotateMatrix.
                Bitmap finalFrame = Bitmap.createBitmap(exist, 0, 0, exist.getWidth(),
                        exist.getHeight(), rotateMatrix, true);
                bitmap.add(finalFrame);
            }
            return bitmap;
        }

        /**
         * Cancellation still releases the decoder; onFinish and onError release it on the other
         * paths.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();
            if (retriever != null) {
                retriever.release();
            }
        }

        @Override
        public void onPreExecute() {
            if (progressDialog == null) {
                onCompressStart();
            }
        }

        @Override
        public void onFinish() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (retriever != null) {
                retriever.release();
            }
        }

        @Override
        public void onError(Exception e) {
            if (retriever != null) {
                retriever.release();
            }
            onCompressFailed(video);
        }

        @Override
        public void onResult(Object result) {
            List<Bitmap> _frames = (List<Bitmap>) result;
            if (VideoEditFragment.this.frames != null) {
                VideoEditFragment.this.frames.clear();
            }
            nodes.clear();
            VideoEditFragment.this.frames = _frames;
            List<TimeRange> ranges = new ArrayList<>();
            ranges.add(new TimeRange(0, VideoEditFragment.this.video.duration, 1.0f));
            if (VideoEditFragment.this.editController != null) {
                CompressSession player = (CompressSession) ((VideoEditController) VideoEditFragment.this.editController).player;
                SessionParams params = player.params;
                if (params.timeFilter == null) {
                    params.timeFilter = new TimeRangeFilter();
                }
                player.params.timeFilter.setTimeRangeScales(ranges);
                // Runs only when a controller exists; otherwise only frames is updated.
                player.seek(0, false); // 预先seek并缓存到第一帧
            }
        }
    }

    @Override
    public void onCompressStart() {
        MDLog.i("Process", "onStartCompress");
        if (getContext() == null) {
            return;
        }
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getContext());
            this.progressDialog.setOnCancelListener(dialog -> {
                // On cancel: re-init the worker, dismiss, and resume playback if video.path still
                // equals sourcePath; otherwise seek the player to 0.
                RecorderUtils.initWorker();
                progressDialog.dismiss();
                if (editController != null) {
                    if (video != null && TextUtils.equals(sourcePath, video.path)) {
                        ((VideoEditController) editController).startPlayback();
                    } else {
                        ((CompressSession) ((VideoEditController) editController).player).seek(0, true);
                    }
                }
                progressDialog = null;
            });
            this.progressDialog.setMessage("请稍候......");
            Window window = this.progressDialog.getWindow();
            // The dialog window is fixed at 170x50dp when it has one.
            if (window != null) {
                window.setLayout(RecorderUtils.dipToPxByDisplay(170),
                        RecorderUtils.dipToPxByDisplay(50));
            }
        }
        if (!this.progressDialog.isShowing()) {
            showDialog(this.progressDialog);
        }
    }

    @Override
    public void onCompressProgress(float progress) {
        MDLog.i("Process", "onUpdateCompress");
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            progress = progress > 1 ? 1 : progress;
            int percentage = (int) (progress * 100);
            this.progressDialog.setMessage("处理中 " + percentage + "%");
        }
    }

    @Override
    public void onCompressFinished(Video video, boolean noChange) {
        MDLog.i("Process", "onFinishCompress");
        if (textureView == null) {
            return;
        }
        this.video.path = video.path;
        File file = new File(this.video.path);
        if (file.exists() && file.length() > 0) {
            oldPath = video.path;
            this.video.pendingResult = true;
            this.video.bitrate = (int) file.length();
            RecorderUtils.loadVideoAndFixRotation(this.video);

            oldLength = this.video.duration;
            oldPath = this.video.path;
            // The surface buffer is resized to the new clip size only when a surface texture
            // already exists.
            if (this.textureView != null && this.textureView.getSurfaceTexture() != null) {
                this.textureView.getSurfaceTexture().setDefaultBufferSize(this.video.getWidth(), this.video.height);
                this.video.leftVolume = 100;
            }
            if (this.editController != null) {
                CompressSession player = (CompressSession) ((VideoEditController) this.editController).player;
                SessionParams params = player.params;
                // Player params must exist before the path can be swapped; without them this
                // throws.
                if (params == null) {
                    throw new RuntimeException("请先调用prepareVideo");
                }
                params.path = this.video.path;
            }
            // Runs under TAG so onDestroy's cancelAll(TAG) can stop it.
            AsyncTaskRunner.execute(2, TAG,
                    new FrameExtractTask(this.video));
        } else {
            // 压缩完成但文件无效，恢复原路径
            this.video.path = oldPath;
            ToastHelper.show("压缩异常，请稍后再试");
        }
    }

    @Override
    public void onCompressFailed(Video video) {
        ToastHelper.showWithDuration("压缩异常，请稍后再试", 0);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ((CompressSession) ((VideoEditController) editController).player).release();
    }

    public final void setSendButtonVisible(boolean flag) {
        // INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
        if (flag) {
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The VideoEditCallback hooks from here to onSurfaceDestroyed are left empty; export progress
     * and results reach this fragment through the EditStateListener that makeVideo installs.
     */
    @Override
    public void onReady() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onPosition(long position) {

    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onError(int type, Exception e) {

    }

    @Override
    public void onSurfaceDestroyed() {

    }

    public void onEditAction(EditAction action) {

    }

    @Override
    public void onClick(View view) {
        if (clickLocked) {
            return;
        }
        clickLocked = true;
        if (view == sendButton) {
            if (video == null || video.path == null) {
                ToastHelper.show("视频文件非法，请重新录制");
            } else {
                final File file = new File(video.path);
                // The file must still match the byte size recorded when it was loaded; a mismatch
                // means the file changed, so the screen closes.
                if (file.exists() && file.length() == video.bitrate) {
                    // 是否有编辑
                    LogReporter.error(TAG, "sendVideo file 大小:" + file.length());
                    // An edited clip runs makeVideo(true), which ends in saveToAlbum; an unedited
                    // one runs makeVideo(false), which ends in sendVideoResult.
                    boolean isEdit = hasEdits();
                    if (isEdit) {
                        LogReporter.error(TAG, "sendVideo isEdit");
                        makeVideo(true);
                    } else {
                        LogReporter.error(TAG, "sendVideo is unEdit");
                        makeVideo(false);
                    }
                } else {
                    ToastHelper.show("视频文件非法，请重新录制");
                    finishWithCancel();
                }
            }
        } else if (view == closeButton) {
            // Hide the soft keyboard from the focused view, if any, before running the same path
            // as the back key.
            Activity activity = getActivity();
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                IBinder windowToken = currentFocus.getWindowToken();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(windowToken, 0);
            }
            onBackPressed();
        } else if (view == filterButton) {
            // Toggles the bottom panel: the icon, the panel animation and the filter progress row
            // switch together based on the panel's current visibility.
            if (bottomFuncPanel.getVisibility() == View.VISIBLE) {
                filterButton.setImageResource(R.mipmap.ic_video_filter_bt_unselect);
                presenter.hideBottomPanelAnimation(textureView, bottomFuncPanel);
                filterProgressLayout.setVisibility(View.GONE);
            } else {
                filterButton.setImageResource(R.mipmap.ic_video_filter_bt);
                presenter.showBottomPanelAnimation(textureView, bottomFuncPanel);
                filterProgressLayout.setVisibility(View.VISIBLE);
            }
        } else if (view == playModeButton) {
            // Cycle: from 1 the taps give 2 (reverse), 3%3=0 (loop), 4%3=1 (normal); the button
            // icon changes with each.
            playModeIndex++;
            switch (playModeIndex % 3) {
                case 1: {
                    playModeButton.setImageResource(R.mipmap.ic_video_play_normal);
                    playNormal();
                }
                break;
                case 2: {
                    playModeButton.setImageResource(R.mipmap.ic_video_play_back);
                    playReverse();
                }
                break;
                default: {
                    playModeButton.setImageResource(R.mipmap.ic_video_play_model);
                    playLoop();
                }
                break;
            }
        } else if (view == filterResetButton) {
            ((VideoEditController) editController).setVolume(0);
            densitySeekBar.setProgress(0f);

        }
        // Posted under hashCode() after 500 ms to clear clickLocked.
        AsyncExecutor.postDelayed(hashCode(), new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, 500);
    }

    public final void makeVideo(final boolean save) {
        // Works out whether the clip must be re-encoded, shows the processing overlay, installs
        // the progress and result listener, then either hands back the source file or starts an
        // export.
        MDLog.i("Process", "makeVideo save:" + save);
        final File file = new File(video.path);
        if (file.exists() && file.length() == video.bitrate) {
            // Recomputes the preview rectangle if it was never laid out.
            if (videoWidth == 0 || videoHeight == 0) {
                layoutVideoPreview();
            }

            // Edits or a scale above 40 always force a re-encode. Otherwise it is skipped when no
            // edit params exist, or when fps and duration are both within positive limits; e.g.
            // max 30 fps and 60000 with a 30 fps, 15000 clip needs none, while a max fps of 0
            // forces one.
            boolean reencode = hasEdits() || video.scale > 40f;
            boolean hasMusic = false;
            if (!reencode) {
                reencode = !(editParams == null
                        || editParams.getMaxFps() > 0 && video.fps <= editParams.getMaxFps()
                        && editParams.getMaxDuration() > 0 && video.duration <= editParams.getMaxDuration());
            }
            // Only when nothing else requires it does an attached music track force a re-encode
            // and set hasMusic.
            if (!reencode) {
                hasMusic = video.music != null;
                reencode = hasMusic;
            }
            ((VideoEditController) editController).getVideoInfo().setReencode(reencode);
            ((VideoEditController) editController).getVideoInfo().setHasMusic(hasMusic);
        } else {
            ToastHelper.show("视频文件非法，请重新录制");
            finishWithCancel();
        }
        progressLayout.setVisibility(View.VISIBLE);
        sendingText.setText("视频处理中...");
        sendingText.setVisibility(View.VISIBLE);
        if (progressView != null) {
            // The circular progress starts at 1 before any callback arrives.
            progressView.setProgressNoAnim(1);
        }
        // Single-element arrays let the anonymous listener below keep state across its callbacks.
        final float[] lastProgress = {0f};
        final boolean[] err = {false};

        ((VideoEditController) this.editController).listener = new VideoEditController.EditStateListener() {
            @Override
            public void onProgress(float progress) {
                MDLog.i("Process", "onProcessProgress " + progress);
                // 进度重新回到0视为合成失败
                if (lastProgress[0] != 0 && progress == 0) {
                    err[0] = true;
                    LogReporter.error(TAG, "onProcessProgress 重复为0, 失败");
                }
                lastProgress[0] = progress;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                float curProgress = progress * 100;
                // Values under 5% leave the bar at the 1 set above.
                if (curProgress < 5) {
                    return;
                }
                if (progressView != null) {
                    progressView.setProgressNoAnim(curProgress);
                }
            }

            @Override
            public void onFinish(String path) {
                MDLog.i("Process", "onProcessFinish " + path);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                File outputFile = new File(path);
                // After a recorded error the output file is deleted, and the effect clearing and
                // UI restore are posted so they run after this callback returns.
                if (err[0]) {
                    if (outputFile.exists()) {
                        outputFile.delete();
                        LogReporter.error(TAG, "onProcessFinish 合成失败 file 大小:" + outputFile.length());
                    } else {
                        LogReporter.error(TAG, "onProcessFinish 合成失败 file 为空");

                    }
                    ToastHelper.show("视频合成失败，请重试");
                    AsyncExecutor.post(() -> {
                        if (editController != null) {
                            ((VideoEditController) editController).clearEffects();
                        }
                        hideProgress();
                        setSendButtonVisible(true);
                    });
                    return;
                }
                // With save false the file is sent straight back; with save true it is handed to
                // the media scanner first, and onSaved then sends it.
                if (!save) {
                    sendVideoResult(outputFile);
                } else {
                    saveToAlbum(outputFile);
                }
            }

            @Override
            public void onFailed(String e) {
                // Clears effects and restarts preview playback before restoring the progress
                // overlay and send button.
                LogReporter.error(TAG, "onProcessFailed e: " + e);
                MDLog.i("Process", "error: " + e);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (editController != null) {
                    ((VideoEditController) editController).clearEffects();
                    ((VideoEditController) editController).startPlayback();
                }
                ToastHelper.show("视频合成失败，请重试");
                hideProgress();
                setSendButtonVisible(true);
            }
        };
        // The send button stays hidden until a listener callback restores it.
        setSendButtonVisible(false);

        // 校验源文件后开始合成，未编辑时直接返回源文件
        VideoEditController controller = (VideoEditController) this.editController;
        // Without video metadata nothing can be checked, so the listener's failure path runs.
        if (controller.videoMeta == null) {
            if (controller.listener != null) {
                controller.listener.onFailed("合成失败");
            }
        } else {
            String sourceFilePath = controller.video.path;
            File sourceFile = null;
            if (!TextUtils.isEmpty(sourceFilePath)) {
                sourceFile = new File(sourceFilePath);
            }
            if (sourceFile != null && sourceFile.exists()) {
                long length = sourceFile.length();
                Video sourceVideo = controller.videoMeta.video;
                int expectedLength = sourceVideo.bitrate;
                // The source size must equal the bitrate stored in the metadata; when that is 0
                // the metadata video's own file length is used instead.
                if (length == (expectedLength != 0 ? expectedLength : new File(sourceVideo.path).length())) {
                    // The output location is prepared before its path is read below.
                    controller.outputConfig.prepareOutput();
                    File outputFile = new File(controller.outputConfig.getOutputPath());
                    // With save false no export runs: onFinish receives the source path itself.
                    if (!save) {
                        if (controller.listener != null) {
                            controller.listener.onFinish(sourceFilePath);
                        }
                        return;
                    }
                    // When save is true the player exports to the output path. Errors and progress
                    // go through the controller's listeners, which end in the listener set
                    // above.
                    CompressSession player = (CompressSession) controller.player;
                    // Hooks the engine's error and progress callbacks to controller-side listeners
                    // before export starts, so no early event is missed.
                    player.engine.setOnErrorListener(new EditErrorListener(controller));
                    player.engine.setOnProgressListener(
                            new DelegatingFloatListener(new ExportProgressListener(controller, outputFile)));
                    player.startExport(outputFile.getAbsolutePath());
                    return;
                }
            }
            // Reached when the source path is empty, the file is missing or its size does not
            // match.
            if (controller.listener != null) {
                controller.listener.onFailed("合成失败");
            }
        }
    }

    public final void saveToAlbum(File videoFile) {
        // Passes true with the file to the scan helper; the helper's listener is this fragment.
        MediaScanHelper.getInstance().scanFile(true, videoFile);
        // Restores the send button and overlay right away, without waiting for the scan to finish.
        setSendButtonVisible(true);
        hideProgress();
        if (editController != null) {
            ((VideoEditController) editController).clearEffects();
        }
    }

    public final void sendVideoResult(File videoFile) {
        // Does nothing once the activity is gone or finishing, leaving the controller unreleased.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((VideoEditController) editController).release();

        // The clip now points at the output, with its byte size and reloaded metadata, before it
        // is put into the intent.
        video.path = videoFile.getAbsolutePath();
        video.bitrate = (int) videoFile.length();
        RecorderUtils.loadVideoAndFixRotation(video);
        resultIntent = new Intent();
        resultIntent.putExtra("EXTRA_KEY_VIDEO_DATA", video);
        if (getActivity() instanceof VideoRecordAndEditActivity) {
            // The extra description string is added only when the host activity is
            // VideoRecordAndEditActivity.
            resultIntent.putExtra("descParamString", ((VideoRecordAndEditActivity) getActivity()).getDescParamString());
        }
        resultIntent.setAction("com.pott.upload");
        resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Clear-top plus single-top flags on an implicit intent with the fixed action string and
        // default category.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // While the app is in the background, the launch is deferred. onResume starts
        // resultIntent when pendingResult is set. Otherwise the next screen starts here and this
        // one closes.
        if (AppGlobals.isAppInBackground(getContext())) {
            pendingResult = true;
        } else {
            startActivityForResult(resultIntent, REQUEST_CODE);
            finishWithCancel();
        }
    }

    public final void finishWithCancel() {
        // No-op when detached; otherwise marks the activity's result as cancelled and closes it.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    public final void hideProgress() {
        // Resets the bar to 0 and hides the overlay and its text, undoing what makeVideo showed.
        progressView.setProgressNoAnim(0);
        progressLayout.setVisibility(View.GONE); //隐藏掉这个东西
        progressView.clearAnimation();
        sendingText.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys match those read back in onViewStateRestored, and edit flags are saved through
        // changeState.
        if (outState != null) {
            outState.putParcelable("EXTRA_KEY_VIDEO_DATA", video);
            outState.putString("KEY_OLD_PATH", oldPath);
            outState.putLong("KEY_OLD_LENGTH", oldLength);
            outState.putParcelable("key_video_edit_params", editParams);
            changeState.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onPause() {
        MDLog.i("Process", "onPause");
        // Hides the keyboard and pauses the engine, but only once the controller reports it has
        // started.
        RecorderUtils.hideKeyboard(getActivity());
        if (editController != null) {
            VideoEditController controller = (VideoEditController) editController;
            if (controller.started) {
                ((CompressSession) controller.player).engine.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Three cases: a deferred result is launched and the screen closes; a missing clip or file
        // closes with a toast; otherwise playback resumes.
        if (this.video != null && this.resultIntent != null && this.pendingResult) {
            startActivityForResult(this.resultIntent, REQUEST_CODE);
            finishWithCancel();
        } else if (video == null || TextUtils.isEmpty(video.path) || !new File(video.path).exists()) {
            ToastHelper.show("视频文件错误，请重新录制");
            finishWithCancel();
        } else {
            if (editController != null) {
                CompressSession player = (CompressSession) ((VideoEditController) editController).player;
                // Resume only a player that was both prepared and playing.
                if (player.playing && player.prepared) {
                    player.engine.resume();
                }
                VideoEditController controller = (VideoEditController) editController;
                // Re-enables audio and the engine and resets rate and volume to 1 each time the
                // screen returns.
                controller.audioEnabled = true;
                ((CompressSession) controller.player).engine.setActive(true);
                CompressSession session = (CompressSession) ((VideoEditController) editController).player;
                session.setPlaybackRate(1f);
                session.setVolume(1f);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels the thumbnail task, detaches and cancels the scan helper's work, unregisters
        // from EventBus, closes the dialog and releases the controller.
        AsyncTaskRunner.cancelAll(TAG);
        MediaScanHelper scanHelper = MediaScanHelper.getInstance();
        if (scanHelper.listener != null) {
            scanHelper.listener = null;
        }
        AsyncTaskRunner.cancelAll(scanHelper.getTaskTag());
        if (scanHelper.listener != null) {
            scanHelper.listener = null;
        }
        EventBus.getDefault().unregister(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (editController != null) {
            ((VideoEditController) editController).release();
        }
        AsyncExecutor.cancel(TAG);
        super.onDestroy();
    }

    /**
     * 切换播放模式：正放、倒放、循环
     *
     * @param event 播放模式事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playMode(PlayModeHolder event) {
        // Maps the enum's ordinal 0, 1, 2 to normal, reverse and loop; other ordinals are ignored.
        // The play mode button icon and playModeIndex are not changed here.
        switch (event.mode.ordinal()) {
            case 0:
                playNormal();
                break;
            case 1:
                playReverse();
                break;
            case 2:
                playLoop();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webSelectItemFilter(TextHolder event) {
        // The event text is matched against category + "0" + index, ignoring case. Example:
        // category "fc" with index 3 gives "fc03", which matches "FC03"; index 12 gives "fc012".
        String filterName = event.text;
        FilterResourceEntity.ItemFilter filter = null;

        StoreFilterResourceData storeData = FilterResourceManager.getStoreData();
        if (storeData != null && storeData.getManifest() != null && !TextUtils.isEmpty(filterName)) {
            List<FilterResourceEntity.ItemFilter> list = storeData.getManifest().getFilters();
            if (!CommonUtils.isEmptyList(list)) {
                for (FilterResourceEntity.ItemFilter f : list) {
                    if (TextUtils.equals((f.getCategory() + "0" + f.getIndex()).toUpperCase(), filterName.toUpperCase())) {
                        filter = f;
                        break;
                    }
                }
            }
        }
        if (filter != null && presenter != null) {
            // The panel's list selection is synced only when the matched filter's position differs
            // from the presenter's current one.
            int pos = FilterResourceManager.getFilterIndex(filter.getDisplayName());
            if (presenter.getCurrentFilterPosition() != pos) {
                String targetFilterName = presenter.getTargetFilterName(pos);
                PhotoEditPanel panel = photoEditPanel;
                if (panel.filterController != null && panel.holder != null) {
                    FilterResourceEntity.ItemFilter targetFilter = null;
                    StoreFilterResourceData targetData = FilterResourceManager.getStoreData();
                    if (targetData != null && targetData.getManifest() != null) {
                        List<FilterResourceEntity.ItemFilter> filters = targetData.getManifest().getFilters();
                        if (!CommonUtils.isEmptyList(filters)) {
                            for (FilterResourceEntity.ItemFilter f : filters) {
                                if (TextUtils.equals(f.getDisplayName(), targetFilterName)) {
                                    targetFilter = f;
                                    break;
                                }
                            }
                        }
                    }
                    FilterPanelController filterController = panel.filterController;
                    // The panel counts as expanded when its bottom function panel is taller than
                    // 100 px.
                    boolean expanded = panel.holder.bottomFuncPanel.getHeight() > 100;
                    BaseAdapter adapter = filterController.filterList;
                    if (adapter != null && targetFilter != null) {
                        // Only FilterItem entries are checked; the first whose display name
                        // matches is selected and the scan stops.
                        for (AdapterItem item : adapter.items) {
                            if (!(item instanceof FilterItem)) {
                                continue;
                            }
                            FilterItem filterItem = (FilterItem) item;
                            if (filterItem.filter.getDisplayName().equals(targetFilter.getDisplayName())) {
                                filterController.updateSelection(filterItem, filterController.filterList, expanded);
                                break;
                            }
                        }
                    }
                }
            }
            // Applied whenever a filter matched, even if its position was already current.
            presenter.selectTargetFilter(pos, true, true);
        }
    }

    @Override
    public void onSaved(String path) {
        sendVideoResult(new File(path));
    }

    @Override
    public void onSaveFailed() {
        ToastHelper.showWithDuration("视频保存失败", 0);
    }

    @Override
    public TextureView getTextureView() {
        return this.textureView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterEdit(ToggleState event) {
        // Enabling sets bit 0x10. Disabling keeps only the bits in 0x1101, so 0x10 is cleared and
        // the cut bit 1 stays; e.g. flags 0x11 become 0x1.
        if (event.enabled) {
            this.changeState.flags |= 0x10;
        } else {
            this.changeState.flags &= 0x1101;
        }
    }
}
