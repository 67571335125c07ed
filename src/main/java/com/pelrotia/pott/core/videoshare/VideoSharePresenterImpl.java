/*
 * Loads the user's images page by page into a shared grid adapter, saves each image as a local
 * file in the share directory, and turns a selection of them into a map video. Each network page
 * arrives in getImageList's subscriber. A first page either lists every image unselected, when a
 * video already exists for the current map type, or pre-selects up to 10 images and chains their
 * downloads through a Workflow. Later pages are appended and downloaded without any ordering.
 * generateVideo then reads the same local files, adds rendered label bitmaps and normalised map
 * points, and hands everything to the exporter. setSelectCallback must be given a
 * VideoImageSelectModel before the first page arrives, because the first page casts it to that
 * type.
 */
package com.pelrotia.pott.core.videoshare;

import app.ui.util.ViewBitmapUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.download.DownloadCompleteEvent;
import app.download.DownloadEvent;
import app.startup.helper.AppContext;
import app.resource.cache.DownloadListener;
import app.resource.cache.download.Downloader;
import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;
import app.util.ScreenUtils;
import media.imagemovie.ImageMovieManager;
import app.perf.json.JsonUtils;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.map.share.video.MapVideoShareExporter;
import map.view.MapView;
import app.common.album.Constants;
import app.common.album.Router;
import app.log.upload.LogReporter;
import app.ui.widget.GridSpacingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.workflow.chain.WorkNode;
import app.workflow.chain.Workflow;
import app.filter.ui.ImageLoader;
import com.dorviria.mcamera.ThirdPartEffect.Pott.config.PottParameter;
import com.momocv.R;
import com.pelrotia.pott.PottApplication;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonDataEntity.ListBean;
import com.pelrotia.pott.common.entity.MapCityPositionBean;
import com.pelrotia.pott.core.videoshare.model.ImageModel;
import com.pelrotia.pott.core.videoshare.model.VideoImageSelectModel;
import com.pelrotia.pott.core.videoshare.repository.VideoShareRepositoryImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class VideoSharePresenterImpl extends VideoShareContract.Presenter<VideoShareRepositoryImpl> {
    public static final String TAG = "VideoSharePresenterImpl";

    /**
     * Grid adapter that VideoImageSelectModel also reads and redraws through getAdapter, so both
     * classes see the same ImageModel items.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter();

    public MapVideoShareExporter videoGenerator = new MapVideoShareExporter();

    /**
     * Caps how many images go into a video, and is the denominator in the picker's "(n/10)" count
     * text.
     */
    public static final int MAX_IMAGES = 10;

    /**
     * Cast to VideoImageSelectModel here and in ImageModel's click handler, so any other
     * implementation would fail with a ClassCastException.
     */
    public ImageModel.SelectCallback canSelectCallback;

    public void getImageList(String destiny, int offset) {
        new StringBuilder().append("getImageList: ").append(offset).toString();
        BaseSubscriber<DataResponse<CommonDataEntity>> subscriber = new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                LogReporter.error("VIDEO_SHARE_TAG", " request imageList failed " + msg);
            }

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> commonDataEntityDataResponse) {
                if (VideoSharePresenterImpl.this.mView == null) {
                    return;
                }

                // A zero offset marks a fresh load, so old items are dropped before the new page
                // is added.
                if (offset == 0) {
                    adapter.clear();
                }

                if (offset == 0) {
                    // 根据地点生成key
                    File file = new File(MapVideoShareExporter.getVideoPath(VideoSharePresenterImpl.this.mView.getCardCallbackHolder().type));
                    // An existing video file for this map type means no pre-selection is needed:
                    // every image is added unselected (position 0) and downloaded in parallel.
                    if (file.exists() && file.isFile()) {
                        downloadImage(commonDataEntityDataResponse.data.getList());
                        // 更新加载结果
                        updateModel(commonDataEntityDataResponse.data.getList());
                        // 展示已生成视频控制条
                        VideoSharePresenterImpl.this.mView.showPageLoading();
                    } else {
                        // No video exists yet, so the first up to 10 images are added as selected,
                        // numbered from 1, and downloaded one after another through workflow nodes
                        // keyed by that number. An empty list selects nothing and starts a
                        // workflow with no nodes.
                        VideoSharePresenterImpl.this.mView.hidePageLoading();

                        // 业务1: 前10张 -> 下载当张 -> 当10张update列表 -> 后面加List
                        SparseArray<WorkNode> nodes = new SparseArray<>();

                        // 下载机制
                        int i = 0;

                        for (ListBean bean : commonDataEntityDataResponse.data.getList()) {
                            new StringBuilder().append("onSuccess: ").append(++i).toString();

                            // A position of 1 or more marks the bean as selected and gives the
                            // number shown on its badge.
                            final ImageModel imageModel = new ImageModel(bean, i);
                            imageModel.setSelectCallback(canSelectCallback);
                            adapter.addItem(imageModel);

                            // The lambda needs an effectively final copy of the counter.
                            int index = i;
                            WorkNode node = new WorkNode(i, node1 -> {
                                // 下载中
                                downloadBean(bean, result -> {
                                    // 如果第10张图下载完成后加载进列表,否则不加载
                                    if (index == 10 || index == commonDataEntityDataResponse.data.getList().size()) {
                                        if (VideoSharePresenterImpl.this.mView != null) {
                                            VideoSharePresenterImpl.this.mView.showCommonList(commonDataEntityDataResponse.data.getList());
                                        }
                                    }
                                    // 下载完成
                                    ((WorkNode) node1).run();
                                });
                            });

                            nodes.append(node.nodeId, node);
                            // The loop stops after the 10th bean, or the last bean of a shorter
                            // page. For example, a page of 14 gives nodes 1 to 10, and beans 11 to
                            // 14 go through updateModel and downloadImage.
                            if (i == 10 || i == commonDataEntityDataResponse.data.getList().size()) {
                                int count = i;
                                // 把前10张做选中处理
                                VideoImageSelectModel selectModel = (VideoImageSelectModel) canSelectCallback;
                                // The pre-selected images are the first count beans, in the order
                                // the server returned them.
                                selectModel.selectedImages = commonDataEntityDataResponse.data.getList().subList(0, count);
                                selectModel.updateChooseCountText();
                                // 开始下载其他的
                                if (count < commonDataEntityDataResponse.data.getList().size()) {
                                    // The remaining beans are added unselected and fetched in
                                    // parallel, outside the workflow.
                                    List<ListBean> leftList = commonDataEntityDataResponse.data.getList().subList(count, commonDataEntityDataResponse.data.getList().size());
                                    updateModel(leftList);
                                    downloadImage(leftList);
                                }
                                break;
                            }
                        }
                        // 事件流转
                        new Workflow(nodes).start();
                    }

                    // Only the first page chains straight to the next request, using the adapter's
                    // item count as the offset. For example, after 30 items the next request
                    // starts at offset 30. Later pages come from the load-more listener.
                    if (commonDataEntityDataResponse.data.is_remain()) {
                        getImageList(destiny, adapter.getItemCount());
                    }
                } else {
                    // 更新加载结果
                    updateModel(commonDataEntityDataResponse.data.getList());
                    // 去下载图片
                    downloadImage(commonDataEntityDataResponse.data.getList());
                }
            }
        };

        // The subscriber is bound to mView, and its onSuccess returns early if the view has since
        // been cleared.
        ObservableUtil.subscribe(ObservableUtil.instance.getUserImages(destiny, "feed", offset), subscriber);
    }

    // 地点,用户id,用户昵称,用户头像

    public void generateVideo(Router.VideoShareParam info, View userIcon, List<ListBean> imagePathList, Utils.Callback<Float> progressCallback) {
        List<ListBean> targetList;
        // Only the first 10 images are used. For example, 14 selected beans give a 10-item target
        // list.
        if (imagePathList.size() > MAX_IMAGES) {
            targetList = imagePathList.subList(0, MAX_IMAGES);
        } else {
            targetList = imagePathList;
        }

        List<String> srcImageList = new ArrayList<>();
        for (ListBean listBean : targetList) {
            // These are the same guid-named files that downloadBean writes, so an image whose
            // download has not finished points to a missing file.
            srcImageList.add(generateImagePath(listBean));
        }

        PottParameter parameter = new PottParameter();
        parameter.worldCityCnt = info.secondNumber;
        parameter.chinaProvinceCnt = info.firstNumber;
        parameter.countryCnt = info.firstNumber;
        parameter.chinaCityCnt = info.secondNumber;

        parameter.configResourcePath = AppGlobals.locationHelper.getBundlePath();
        parameter.mapType = info.type;
        parameter.imageList = srcImageList;
        // The id and nickname views are inflated without a parent and rendered to bitmaps.
        parameter.userIdBitmap = ViewBitmapUtils.viewToBitmap(generateShareUserId());
        parameter.userNickNameBitmap = ViewBitmapUtils.viewToBitmap(generateShareUserNick());


        List<String> locationPathList = new ArrayList<>();
        List<Bitmap> locationList = generateLocationList(targetList);
        int count = 0;
        // One label file is written per target image, named location_1.png upward in list order.
        // Each run overwrites the files of the previous run.
        for (Bitmap bitmap : locationList) {
            count++;

            ViewBitmapUtils.saveBitmap(bitmap, new File(AppGlobals.locationHelper.getShareDir() + "/location_" + count + ".png"), Bitmap.CompressFormat.PNG);

            locationPathList.add(AppGlobals.locationHelper.getShareDir() + "/location_" + count + ".png");
        }

        parameter.userLocationList = locationPathList;
        parameter.userHeadIconBitmap = ViewBitmapUtils.viewToBitmap(userIcon);

        // 画布大小
        float mapwidth = 1124f;
        float mapHeight = 743f;

        // Source y values are shifted up by 290 and then normalised against a 1124×743 canvas. For
        // example, (562, 661.5) becomes (562/1124, 371.5/743), which is (0.5, 0.5).
        float patialHeight = 290;

        for (MapCityPositionBean bean : info.pointsList) {
            // Points are appended to the parameter's own traveledLocations list, in pointsList
            // order.
            List<PointF> points = parameter.traveledLocations;

            float resX = (float) bean.getX();
            float resY = ((float) bean.getY() - patialHeight) * 1.0f;

            points.add(new PointF(resX / mapwidth, resY / mapHeight));
        }

        // The whole parameter is logged as JSON at error level before export.
        LogReporter.error("VIDEO_SHARE_TAG", new StringBuilder("onSuccess parameter: ").append(JsonUtils.toJson(parameter)).toString());

        // Progress reaches progressCallback from the exporter; stopGenerate releases the
        // exporter's editor.
        videoGenerator.exportVideo(parameter, progressCallback);
    }


    /**
     * Produces one label bitmap per bean, in list order, with the bean's address as its text.
     * getActivity needs mView to be attached.
     */
    private List<Bitmap> generateLocationList(List<ListBean> list) {
        List<Bitmap> result = new ArrayList<>();

        for (ListBean bean : list) {
            View view = View.inflate(getActivity(), R.layout.item_video_share, null);
            ((TextView) view.findViewById(R.id.video_share_view)).setText(bean.getAddress());
            result.add(ViewBitmapUtils.viewToBitmap(view));
        }


        return result;
    }

    /**
     * The returned and rendered view is the TextView itself, not the inflated root, so the bitmap
     * covers only the text.
     */
    private View generateShareUserId() {
        View view = View.inflate(getActivity(), R.layout.item_video_share_3, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(MessageFormat.format("Pott ID:{0}", AppGlobals.daoManager.getUser().getUid()));

        return textView;
    }

    private View generateShareUserNick() {
        View view = View.inflate(getActivity(), R.layout.item_video_share_2, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(AppGlobals.daoManager.getUser().getNickName());

        return textView;
    }

    /**
     * Position 0 adds the items unselected and without an index badge.
     */
    private void updateModel(List<ListBean> list) {
        for (ListBean bean : list) {
            final ImageModel imageModel = new ImageModel(bean, 0);
            imageModel.setSelectCallback(canSelectCallback);
            adapter.addItem(imageModel);
        }
    }

    /**
     * Fire-and-forget: no callback, so the caller cannot tell when or whether the files exist.
     */
    private void downloadImage(List<ListBean> imageList) {
        for (ListBean bean : imageList) {
            downloadBean(bean, null);
        }
    }

    /**
     * A file already on disk reports true at once, with no network call. Otherwise the image is
     * downloaded to its guid path, and both success and error report the result and then cancel
     * the downloader. If setting up the download throws, the stack trace is printed and
     * finishCallback is never invoked.
     */
    private void downloadBean(ListBean bean, Utils.Callback<Boolean> finishCallback) {
        File file = new File(generateImagePath(bean));
        if (file.exists() && file.isFile()) {
            if (finishCallback != null) {
                finishCallback.onResult(true);
            }
            return;
        }


        try {
            String url = AppGlobals.getImageUrlWithParam(false, bean.getGuid(), Constants.L);
            Downloader downloader = PottApplication.imManager.createDownloader(url, generateImagePath(bean));
            downloader.setCallback(new DownloadListener() {
                @Override
                public void onComplete(DownloadEvent event) {
                    LogReporter.error("VIDEO_SHARE_TAG", new StringBuilder(" download pic success :").append(((DownloadCompleteEvent) event).path).toString());

                    if (finishCallback != null) {
                        finishCallback.onResult(true);
                    }

                    downloader.cancel();
                }

                @Override
                public void onError(DownloadEvent event, Throwable throwable) {
                    LogReporter.error("VIDEO_SHARE_TAG", new StringBuilder(" download pic exception :").append(throwable.getMessage()).toString());

                    if (finishCallback != null) {
                        finishCallback.onResult(false);
                    }

                    downloader.cancel();
                }
            });
            downloader.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One path per guid in the share directory, shared by the download target and the video input
     * list.
     */
    private String generateImagePath(ListBean bean) {
        return AppGlobals.locationHelper.getShareDir() + "/" + bean.getGuid() + ".jpg";
    }

    /**
     * Throws if the view has been detached, since mView is not checked here.
     */
    public Activity getActivity() {
        return mView.getActivity();
    }


    public String getVideoPath() {
        // With no attached view, the "china" map type's path is returned.
        return MapVideoShareExporter.getVideoPath(mView == null ? "china" : mView.getCardCallbackHolder().type);
    }

    public void initRecyclerView(LoadMoreRecyclerView recyclerView) {
        // A 4-column grid with 1dp gaps, which matches the cell height ImageModel computes. Item
        // animations are turned off so that notifyDataSetChanged redraws do not animate.
        recyclerView.setLayoutManager(new GridLayoutManager(AppContext.context, 4));
        recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1)));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(getAdapter());
        // Load-more asks for the device identifier's images, starting after the items already
        // held.
        recyclerView.setOnLoadMoreListener(() -> getImageList(AppGlobals.getDeviceIdentifier(), adapter.getItemCount()));
    }

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    public void setSelectCallback(ImageModel.SelectCallback callback) {
        this.canSelectCallback = callback;
    }

    /**
     * Releases the editor and clears both exporter references. When no editor exists this does
     * nothing.
     */
    public void stopGenerate() {
        MapVideoShareExporter videoGenerator = this.videoGenerator;
        ImageMovieManager movieManager = videoGenerator.movieEditor;
        if (movieManager != null) {
            movieManager.release();
            videoGenerator.movieEditor = null;
            videoGenerator.filterManager = null;
        }
    }
}
