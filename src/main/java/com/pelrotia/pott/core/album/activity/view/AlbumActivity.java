/*
 * Album screen, opened through static helpers that check storage read permission and pass a label
 * and a place as JSON intent extras. onCreate decodes those extras, binds views, registers for
 * events and builds the tab pager through AlbumTitleModel once the shared media helper has photos.
 * setupAlbum can be reached from initView and from the load-finish event, and the initialized flag
 * lets it run only once. After the pager is built, the first folder is scanned: new photos are put
 * at its front and read one at a time through the shared processIndex counter, photos with GPS
 * data get location requests, and photos whose files are gone are removed on a worker thread.
 * Drag-position events slide the camera button in and out, and any upload event closes the screen.
 */
package com.pelrotia.pott.core.album.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepGroupActivity;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.album.activity.model.AlbumTitleModel;
import com.pelrotia.pott.core.album.activity.presenter.AlbumPresenterImpl;
import com.pelrotia.pott.core.album.fragment.photos.view.FolderFragment;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.view.TakePictureActivity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomViewPager;

import com.pelrotia.pott.common.event.ToggleEvent;
import com.pelrotia.pott.common.event.UploadEvent;
import com.pelrotia.pott.framework.permission.PermissionHelper;

import app.album.pager.data.PhotoListWrapper;
import app.album.pager.drag.DragPosition;
import app.album.data.AlbumFolderInfo;
import app.common.UiThreadPoster;
import app.common.album.Router;
import app.extra.view.click.util.ClickUtils;
import app.feed.publish.desc.DescParams;
import app.filter.ui.ImageLoader;
import app.flow.presenter.LoadingView;
import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;
import app.photo.upload.AlbumDataStore;
import app.task.TaskExecutor;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.util.CommonUtils;
import pott.app.core.module.photo.scan.PhotoScanCallback;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Photo album screen. Setup waits until AppGlobals.mediaTaskHelper has loaded, then scans the first
 * folder for new, GPS-tagged and deleted photos.
 */
public class AlbumActivity extends BaseStepGroupActivity<AlbumPresenterImpl> implements LoadingView {

    /**
     * Filled by ButterKnife.bind in initView; its pages are attached by titleModel.setupPager in
     * setupAlbum.
     */
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;

    @BindView(R.id.includeTitle)
    public RelativeLayout titleLayout;
    @BindView(R.id.progress_circular)
    public ProgressBar progressBar;

    /**
     * Created in setupAlbum and null before it, which is why the delete callback checks it before
     * refreshing.
     */
    public AlbumTitleModel titleModel;
    public PoiSearchResult.PoiItem poiData;

    /**
     * Set at the start of setupAlbum, so a second call, for example a later LoadFinishEvent,
     * returns at once.
     */
    public boolean initialized;
    /**
     * Position in the list that processNewPhotos is walking; it goes back to 0 once every item has
     * been read, and it is one counter for all calls.
     */
    public int processIndex;
    public LabelBean labelBean;
    public ImageView cameraButton;
    public ImageView actionButton;
    /**
     * Taken from the media helper in setupAlbum; only element 0 is scanned and updated.
     */
    public List<AlbumFolderInfo> folders;

    /**
     * Opens the album straight away when the caller is not a FragmentActivity, since no checker
     * can be built, or when read access is already granted. Otherwise it asks for access; on grant
     * it starts the photo load and calls launch 800 ms later on the UI thread, and on denial
     * nothing opens.
     */
    public static void launchAlbum(Activity activity, boolean fromTab, boolean fromMap, LabelBean bean,
            PoiSearchResult.PoiItem poiData) {
        PermissionHelper checker;
        if (activity instanceof FragmentActivity) {
            checker = new PermissionHelper((FragmentActivity) activity);
        } else {
            checker = null;
        }
        if (checker == null) {
            launch(activity, fromTab, fromMap, bean, poiData);
            return;
        }
        if (checker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            launch(activity, fromTab, fromMap, bean, poiData);
        } else {
            PermissionHelper.requestPermissions(checker, (Utils.Callback<Boolean>) granted -> {
                if (granted) {
                    // start loading photos right after access was granted, then open the album
                    AppGlobals.mediaTaskHelper.loadPhotos(null);
                    UiThreadPoster.postDelayed(() -> launch(activity, fromTab, fromMap, bean, poiData), 800L);
                }
            }, "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    /**
     * fromTab picks this class, and otherwise the float subclass. No tab index extra is set, so
     * getTabIndex falls back to its default: 1 here and 0 in AlbumFloatActivity.
     */
    public static void launch(Activity activity, boolean fromTab, boolean fromMap, LabelBean bean,
            PoiSearchResult.PoiItem poiData) {
        Intent intent = new Intent(activity, fromTab ? AlbumActivity.class : AlbumFloatActivity.class);
        intent.putExtra("key_from_tab", fromTab);
        intent.putExtra("key_from_map", fromMap);
        intent.putExtra("key_label_bean_data", JsonUtils.toJson(bean));
        intent.putExtra("key_label_bean_poi_data", JsonUtils.toJson(poiData));
        activity.startActivity(intent);
    }

    /**
     * Defaults to 1 when the extra is absent; setupAlbum turns any value below 0 or above 2 into
     * 0.
     */
    public int getTabIndex() {
        return getIntent().getIntExtra("key_tab_index", 1);
    }

    /**
     * The label is always added; the place is set only when initData decoded one.
     */
    public DescParams createPublishData() {
        DescParams publishData = new DescParams();
        publishData.addLabel(labelBean);
        PoiSearchResult.PoiItem poiData = this.poiData;
        if (poiData != null) {
            publishData.setPoiData(poiData);
        }
        return publishData;
    }

    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    public PoiSearchResult.PoiItem getPoiData() {
        return poiData;
    }

    /**
     * Shows the progress bar. setupAlbum runs now if photos are already loaded, or else (the load
     * started here when none runs) from onLoadFinishEvent. The EventBus call here is paired with
     * the one in onDestroy.
     */
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ProgressBar progressBar = this.progressBar;
        progressBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
        if (AppGlobals.mediaTaskHelper.loaded) {
            setupAlbum();
        } else {
            // Nothing else may have read the album yet; its LoadFinishEvent runs setupAlbum.
            AppGlobals.mediaTaskHelper.loadPhotos(null);
        }
        // Replaces the shared ready-photo list from the data store on every creation, whether or
        // not the album has loaded.
        AppGlobals.mediaTaskHelper.readyPhotos = AppGlobals.daoManager.getReadyPhoto();
    }

    /**
     * Must run before initView, because setupAlbum may run inside initView and hands labelBean to
     * setupPager.
     */
    public void initData() {
        labelBean = JsonUtils.fromJson(getIntent().getStringExtra("key_label_bean_data"), LabelBean.class);
        poiData = JsonUtils.fromJson(getIntent().getStringExtra("key_label_bean_poi_data"),
                PoiSearchResult.PoiItem.class);
    }

    /**
     * The camera button builds its own publish data from the current label and place and opens
     * TakePictureActivity; the action button opens the draft box through Router.
     */
    public void initButtons() {
        cameraButton = (ImageView) findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            DescParams publishData = new DescParams();
            publishData.setPoiData(poiData);
            publishData.addLabel(labelBean);
            TakePictureActivity.start(AlbumActivity.this, true, publishData);
        });
        actionButton = (ImageView) findViewById(R.id.action_button);
        ClickUtils.setOnClick(actionButton, (Utils.Callback<Void>) unused -> Router.openDraftBox());
    }

    // Reads the file details of each new photo in turn, then requests locations for all of them
    public final void processNewPhotos(List<PhotoInfoBean> list) {
        if (CommonUtils.isEmptyList(list)) {
            return;
        }
        // Once every item has been read, the counter resets and the whole list is queued for
        // location lookup; the fragments refresh with false only when the lookup reports done.
        if (processIndex >= list.size()) {
            processIndex = 0;
            // The capacity equals the list size, so every photo fits in the queue without
            // blocking.
            ArrayBlockingQueue queue = new ArrayBlockingQueue<>(list.size(), false, list);
            AppGlobals.mediaTaskHelper.requestLocations(queue, done -> {
                if (done) {
                    titleModel.refreshFragments(false);
                }
            });
            return;
        }
        // The file is read off the main thread, and the consumer copies the result into the same
        // list item and calls again, so items are handled strictly in order. Example with 3
        // photos: items 0, 1 and 2 are read, then the fourth call sees 3 >= 3 and requests
        // locations.
        TaskExecutor.runAsync(() -> ImageLoader.createPhotoInfo(list.get(processIndex).filePath),
                (Consumer<PhotoInfoBean>) bean -> {
            list.get(processIndex).filePath = bean.filePath;
            list.get(processIndex).width = bean.width;
            list.get(processIndex).length = bean.length;
            list.get(processIndex).lat = bean.lat;
            list.get(processIndex).lng = bean.lng;
            list.get(processIndex).shooting_time = bean.shooting_time;
            list.get(processIndex).setStartRequestTag(true);
            // The modify time is read from the file at the path the loader returned, not from the
            // path that was first stored.
            list.get(processIndex).setModifyTime(new File(bean.filePath).lastModified());
            list.get(processIndex).setNew(true);
            processIndex++;
            processNewPhotos(list);
        });
    }

    public void setupAlbum() {
        if (initialized) {
            return;
        }
        ProgressBar progressBar = this.progressBar;
        progressBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(progressBar, View.GONE);
        // Set before the pager is built, so nothing called from here can start the setup a second
        // time.
        initialized = true;
        // The title's back action finishes the screen, and the from-map extra decides how the
        // title is built.
        titleModel = new AlbumTitleModel(titleLayout, result -> finish(),
                getIntent().getBooleanExtra("key_from_map", false));
        titleModel.setupPager(this.viewPager, getSupportFragmentManager(), labelBean);
        int tabIndex = getTabIndex();
        ViewPager viewPager = this.viewPager;
        // Clamps the start page: 5 becomes 0, -1 becomes 0, and 2 stays 2.
        if (tabIndex >= 0) {
            titleModel.pagerAdapter.getCount();
            if (tabIndex > 2) {
                tabIndex = 0;
            }
        } else {
            tabIndex = 0;
        }
        viewPager.setCurrentItem(tabIndex);
        hasStep(FolderFragment.class);
        folders = AppGlobals.mediaTaskHelper.folders;
        // With no folders there is nothing to scan, so setup ends once the pager is shown.
        if (folders.size() == 0) {
            return;
        }
        AppGlobals.mediaTaskHelper.scanNewPhotos(folders.get(0), new PhotoScanCallback() {
            @Override
            public void onNewPhotos(List<PhotoInfoBean> list) {
                // New photos go to the front of folder 0, and processNewPhotos then fills in
                // fields on those same objects, so the folder list holds the updated values.
                EventBus.getDefault().post(new ToggleEvent(true));
                AlbumActivity.this.folders.get(0).getPhotoList().addAll(0, list);
                AlbumActivity.this.processNewPhotos(list);
            }

            @Override
            public void onPhotosScanned(List<PhotoInfoBean> list) {
                // Only photos with GPS data are sent for location lookup, and only the last of
                // them gets the start-request tag; with none, the fragments refresh with true at
                // once.
                super.onPhotosScanned(list);
                List gpsPhotos = new ArrayList<>();
                for (PhotoInfoBean bean : list) {
                    if (bean.hasGpsInfo()) {
                        gpsPhotos.add(bean);
                    }
                }
                if (gpsPhotos.size() == 0) {
                    AlbumActivity.this.titleModel.refreshFragments(true);
                } else {
                    ((PhotoInfoBean) gpsPhotos.get(gpsPhotos.size() - 1)).setStartRequestTag(true);
                    ArrayBlockingQueue queue = new ArrayBlockingQueue<>(gpsPhotos.size(), false, gpsPhotos);
                    AppGlobals.mediaTaskHelper.requestLocations(queue, done -> {
                        if (done) {
                            AlbumActivity.this.titleModel.refreshFragments(true);
                        }
                    });
                }
            }

            @Override
            public void onCheckDeleted() {
                // drop photos whose files no longer exist
                AlbumFolderInfo folder = AlbumActivity.this.folders.get(0);
                ArrayList list = folder != null && folder.getPhotoList() != null
                        ? new ArrayList<>(folder.getPhotoList()) : null;
                TaskExecutor.runAsync(() -> {
                    List<PhotoInfoBean> removed = new ArrayList<>();
                    if (list != null) {
                        if (!CommonUtils.isEmptyList(list)) {
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                PhotoInfoBean bean = (PhotoInfoBean) iterator.next();
                                // A missing file is dropped from the photo repository here, and
                                // from allPhotos and folder 0 on the result callback.
                                if (!AppGlobals.mediaTaskHelper.fileExists(bean.filePath)) {
                                    iterator.remove();
                                    removed.add(bean);
                                    AppGlobals.daoManager.deletePhotos(Collections.singletonList(bean));
                                }
                            }
                        }
                    }
                    return removed;
                }, (Consumer<List<PhotoInfoBean>>) removed -> {
                    if (removed.isEmpty()) {
                        return;
                    }
                    for (PhotoInfoBean bean : removed) {
                        AppGlobals.mediaTaskHelper.photoList.remove(bean);
                        // folder cannot be null here: a null folder gives a null list, an empty
                        // result and the early return above.
                        folder.getPhotoList().remove(bean);
                    }
                    AlbumTitleModel titleModel = AlbumActivity.this.titleModel;
                    if (titleModel != null) {
                        titleModel.refreshFragments(false);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 102 with a returned intent is handled; its clearList extra is passed
        // to subscribers as a PhotoListWrapper.
        if (intent != null && requestCode == 102) {
            List serializableExtra = (List) intent.getSerializableExtra("clearList");
            EventBus.getDefault().post(new PhotoListWrapper(serializableExtra));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so it happens even as the screen closes.
        AppGlobals.daoManager.addAllUnlockCityTime();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Order matters: the extras are decoded before the view setup, which may build the pager,
        // and the buttons are wired after the views are bound.
        initData();
        initView();
        initButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, since setupAlbum touches views; repeat events do nothing
     * because of the initialized flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadFinishEvent(AlbumDataStore.LoadFinishEvent event) {
        setupAlbum();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The button is hidden when the position is above 0 and shown at 0 or below, and it animates
     * only when its visibility actually changes. Example: visible with position 3 slides out from
     * 0 to 1 and becomes GONE. The float subclass never sets cameraButton, so there this returns
     * early.
     */
    @Subscribe
    public void onSelectEvent(DragPosition event) {
        ImageView cameraButton = this.cameraButton;
        if (cameraButton == null) {
            return;
        }
        int visibility = cameraButton.getVisibility();
        int hidden = View.GONE;
        if (visibility == View.VISIBLE && event.position > 0) {
            this.cameraButton.startAnimation(AppGlobals.createTranslateAnimation(0.0F, 1.0F));
        } else if (this.cameraButton.getVisibility() == View.GONE && event.position <= 0) {
            this.cameraButton.startAnimation(AppGlobals.createTranslateAnimation(1.0F, 0.0F));
        }
        this.cameraButton.setVisibility(event.position <= 0 ? View.VISIBLE : hidden);
    }

    /**
     * Any upload event closes the screen, whichever page is open.
     */
    @Subscribe
    public void onUploadEvent(UploadEvent event) {
        finish();
    }

    /**
     * Like launch, but it also carries the tab index, and it adds FLAG_ACTIVITY_NEW_TASK when
     * started from a non-Activity context, which Android requires.
     */
    public static void launchWithTab(Context context, boolean fromTab, boolean fromMap, LabelBean bean,
            PoiSearchResult.PoiItem poiData, int tabIndex) {
        Intent intent = new Intent(context, fromTab ? AlbumActivity.class : AlbumFloatActivity.class);
        intent.putExtra("key_from_tab", fromTab);
        intent.putExtra("key_from_map", fromMap);
        intent.putExtra("key_tab_index", tabIndex);
        intent.putExtra("key_label_bean_data", JsonUtils.toJson(bean));
        intent.putExtra("key_label_bean_poi_data", JsonUtils.toJson(poiData));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same permission flow as launchAlbum, ending in launchWithTab so the chosen tab is kept.
     */
    public static void startWithTab(Context context, boolean fromTab, boolean fromMap, LabelBean bean,
            PoiSearchResult.PoiItem poiData, int tabIndex) {
        PermissionHelper checker;
        if (context instanceof FragmentActivity) {
            checker = new PermissionHelper((FragmentActivity) context);
        } else {
            checker = null;
        }
        if (checker == null) {
            launchWithTab(context, fromTab, fromMap, bean, poiData, tabIndex);
            return;
        }
        if (checker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            launchWithTab(context, fromTab, fromMap, bean, poiData, tabIndex);
        } else {
            PermissionHelper.requestPermissions(checker, (Utils.Callback<Boolean>) granted -> {
                if (granted) {
                    AppGlobals.mediaTaskHelper.loadPhotos(null);
                    UiThreadPoster.postDelayed(() -> launchWithTab(context, fromTab, fromMap, bean, poiData, tabIndex),
                            800L);
                }
            }, "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_album;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }
}
