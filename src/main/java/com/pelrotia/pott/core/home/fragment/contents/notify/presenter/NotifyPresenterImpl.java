/*
 * Drives the home notification list, merging server notifications, a banner, an activity card, a
 * download tip and local IM chat sessions into one RecyclerView adapter. getNotify can first
 * repaint the last page cached in preferences, then zips the banner, activity status, notification
 * list and first session page into one NotifyMergeData. initImChat and mergeRequestLoadData fill
 * the session cache with missing group and user profiles, and loadNotify then saves the merged
 * data and rebuilds the list, newest first. Load-more pages further sessions through the shared
 * queryStartPosition offset and a profile walk kept in the index field. Long-press popups remove
 * rows, and updateItemSession, addItemNewSession and quitGroupChat patch the list in place;
 * initRecyclerView must run before any of these because it creates the adapter and stores the
 * RecyclerView.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.presenter;

import app.task.TaskExecutor;
import com.pelrotia.pott.common.CommonCoreApi;
import app.ui.presenter.PresenterAdapter;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMSession;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.ActivityInfoDataEntity;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.downloadPics.entity.DownloadResult;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.NotifyContract;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyBanner;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyClickData;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyData;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyMergeData;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NetErrorModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyActivityStatusModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyBannerModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyCommonModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyDownloadPictureModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyMapShare1Model;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyReqThemeModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyThemeModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyType21Model;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyType23Model;
import com.pelrotia.pott.core.home.fragment.contents.notify.repository.NotifyRepositoryImpl;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.http.IMChatApi;
import com.pelrotia.pott.core.im.model.ItemChatSessionModel;
import com.pelrotia.pott.core.im.model.ItemGroupChatSessionModel;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.jalnovan.main.feature.AppGlobals;
import app.http.common.CommonApiService;
import app.http.common.ObservableUtil;
import app.notify.holder.NotifyClickItem;
import app.im.chat.ChatSessionCache;
import app.im.chat.ui.BaseChatView;
import app.download.DownloadManager;
import app.common.SpUtils;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.recycler.AdapterItem;
import app.perf.json.JsonUtils;
import app.util.ScreenUtils;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.filter.ui.ImageLoader;
import app.log.upload.LogReporter;
import route.launch.LaunchMode;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import app.ui.util.RelationUtils;
import route.launch.GotoRouter;

/**
 * mView and mRepository come from the contract base class; loadNotify is the only method here that
 * checks mView for null before using it.
 */
public class NotifyPresenterImpl extends NotifyContract.Presenter<NotifyRepositoryImpl> {

    /**
     * Page size for every local session query; also the step by which queryStartPosition advances
     * after each page.
     */
    public static final int EVERY_TIME_QUERY_COUNT = 20;
    /**
     * Holds the most recently shown popup; each long-press replaces it, and the popup's click
     * handler reads it to dismiss itself.
     */
    public PopupWindow mPopupWindow;
    /**
     * Created in initRecyclerView and null before that; only quitGroupChat,
     * appendCloseServerDownloadPictureTip and bindActivityStatusNotifyModel guard against that.
     */
    public LoadMoreAdapter<?> adapterLeft;
    /**
     * Offset of the next session page: reset to 0 by getNotify, moved to 20 by initImChat, then
     * raised by 20 for each non-empty load-more page.
     */
    public int queryStartPosition;
    public LoadMoreRecyclerView recyclerView;
    /**
     * Preference key holding the JSON of the last page that loadNotify built; getNotify reads it
     * back to show cached content.
     */
    public static final String KEY_CACHE_NOTIFY_PAGE = "key_cache_notify_page";
    public static final String TAG = "NotifyPresenterImpl";

    /**
     * Both are set while loadNotify rebuilds the list and are read by updateItemSession and
     * addItemNewSession to find the first slot after the top cards.
     */
    public boolean hasActivity, hasBanner;

    /**
     * The route is rebuilt from the item's GotoBean as JSON; items without one do nothing, and any
     * exception from serializing or routing is printed and swallowed.
     */
    public void onItemClicked(NotifyEntity.ListBean item) {
        try {
            GotoBean gotoBean = item.getGotoX();
            if (gotoBean != null) {
                GotoRouter.start(JsonUtils.toJson(gotoBean), LaunchMode.ALWAYS_NOT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before getNotify or load-more, since every later method uses the adapter and
     * RecyclerView stored here.
     */
    public void initRecyclerView(LoadMoreRecyclerView recyclerView, SuperSwipeRefreshLayout refreshLayout) {
        this.recyclerView = recyclerView;
        adapterLeft = new LoadMoreAdapter<>();
        adapterLeft.refreshLayout = refreshLayout;

        // With the animator removed, the full clear-and-rebuild in loadNotify and in-place updates
        // redraw without change animations.
        recyclerView.setItemAnimator(null);

        // Load-more is turned off on the refresh layout; paging is driven by the RecyclerView's
        // own load-more listener set below.
        refreshLayout.setLoadMore(false);
        refreshLayout.setRefreshEnable(true);
        recyclerView.setAdapter(adapterLeft);

        recyclerView.setLayoutManager(new LinearLayoutManager(AppGlobals.context));
        recyclerView.setOnLoadMoreListener(this::loadHistoryChatSession);

        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                mView.onRefresh();
                // Pull-to-refresh passes false so the cached page is not repainted; only the fresh
                // network result rebuilds the list.
                getNotify(false);
            }
        });
    }

    /**
     * The query result is handed to the callback; an empty page ends the spinner and leaves the
     * offset as is, so load-more stops asking for new rows.
     */
    public void loadHistoryChatSession() {
        TaskExecutor.runAsync(() -> PhotonIMDatabase.getInstance().findSessionList(queryStartPosition, EVERY_TIME_QUERY_COUNT, false),
                (Consumer<List<PhotonIMSession>>) sessionModels -> {
                    if (CommonUtils.isEmptyList(sessionModels)) {
                        adapterLeft.finishRefresh();
                        return;
                    }
                    // The offset is raised before the page is processed, so after the first page
                    // (offset 20) this asks for sessions 20 to 39 and leaves the offset at 40.
                    queryStartPosition = queryStartPosition + EVERY_TIME_QUERY_COUNT;
                    handleChatSessionModels(sessionModels);
                });
    }

    @Override
    public void getNotifyBanner() {
        // Refresh stops when the request fails or the banner is missing or has an empty list; only
        // a non-empty banner is passed to the view.
        subscribe(mRepository.getNotifyBanner(), new BaseSubscriber<DataResponse<NotifyBanner>>(mView) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.stopRefresh();
            }

            @Override
            public void onSuccess(DataResponse<NotifyBanner> response) {
                NotifyBanner notifyBanner = response.data;
                if (notifyBanner != null && !CommonUtils.isEmptyList(notifyBanner.getList())) {
                    mView.showBanner(notifyBanner);
                } else {
                    mView.stopRefresh();
                }
            }
        });
    }

    @Override
    public void getNotifyByType(int pageNo, int type) {

    }

    @Override
    public void getNotify(boolean isCacheContent) {
        // A missing key gives an empty string, and the cached page is drawn only when it parses to
        // a non-null object and the caller asked for cached content.
        String notify = SpUtils.getDefault().preferences.getString(KEY_CACHE_NOTIFY_PAGE, "");
        NotifyMergeData notifyMergeData = JsonUtils.fromJson(notify, NotifyMergeData.class);
        if (notifyMergeData != null && isCacheContent) {
            loadNotify(notifyMergeData);
        }

        // Reset before the first query is built, so the first page always starts at session 0.
        queryStartPosition = 0;
        CommonApiService appApi = ObservableUtil.instance;

        Flowable<DataResponse<NotifyBanner>> getNotifyBannerApi = mRepository.getNotifyBanner();
        Flowable<DataResponse<ActivityInfoDataEntity>> getNotifyActivityStatusApi = appApi.loadActivityStatusNotifyData();
        Flowable<DataResponse<NotifyEntity>> getNotifyApi = mRepository.getNotify();

        // Flowable.just takes a value that is already computed, so this database query runs on the
        // calling thread when the Flowable is built, not on the io scheduler used below.
        Flowable<List<PhotonIMSession>> sessionListObservable2 = Flowable.just(PhotonIMDatabase.getInstance().findSessionList(queryStartPosition, EVERY_TIME_QUERY_COUNT, false));

        try {

            // zip emits once, after all four sources have each emitted one item, and combines them
            // into a single NotifyMergeData for the list.
            Flowable.zip(getNotifyBannerApi, getNotifyActivityStatusApi, getNotifyApi, sessionListObservable2,
                    (dataResponse, dataResponse2, dataResponse3, photonIMSessions) -> {

                        NotifyMergeData notifyMergeData1 = new NotifyMergeData();
                        notifyMergeData1.setInfoDataEntity(dataResponse2.data);
                        if (dataResponse != null) {
                            notifyMergeData1.setNotifyBanner(dataResponse.data);
                        }

                        // An empty session list leaves the merged sessions unset, which initImChat
                        // and loadNotify treat the same as no sessions.
                        if (!CommonUtils.isEmptyList(photonIMSessions)) {
                            notifyMergeData1.setPhotonIMSessions(photonIMSessions);
                        }

                        if (dataResponse3 != null) {
                            notifyMergeData1.setNotifyEntity(dataResponse3.data);
                        }
                        return notifyMergeData1;

                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<NotifyMergeData>(mView) {
                        // On a failed request the error is logged and an error row is shown
                        // through onRequestError; the cached page, if any, stays in the list.
                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            LogReporter.error("BaseSubscriber", "notify error: " + msg);
                            onRequestError();
                        }

                        @Override
                        public void onSuccess(final NotifyMergeData model) {
                            if (model == null) {
                                onRequestError();
                            } else {
                                initImChat(model);
                            }
                        }
                    });
        } catch (Exception e) {
            // This only catches exceptions raised while building or subscribing the chain; errors
            // inside the stream reach the subscriber instead.
            LogReporter.error(TAG, "notify exception: " + e.getMessage());
        }
    }

    private void initImChat(NotifyMergeData notifyMergeData) {
        // The offset moves past the first page, so the next load-more query starts at 20. With no
        // sessions the page is built right away.
        queryStartPosition = queryStartPosition + EVERY_TIME_QUERY_COUNT;
        if(notifyMergeData == null || CommonUtils.isEmptyList(notifyMergeData.getPhotonIMSessions())) {
            loadNotify(notifyMergeData);
            return;
        }

        // Sessions whose chatWith already has a cached profile are skipped, so only missing
        // profiles are fetched; type 2 sessions request group info and all others a user profile.
        List<Flowable<DataResponse<UserProfileInfoEntity>>> userObservables = new ArrayList<>();
        List<Flowable<DataResponse<GroupBaseInfoEntity>>> groupObservables = new ArrayList<>();
        for (PhotonIMSession photonIMSession : notifyMergeData.getPhotonIMSessions()) {
            UserProfileInfoEntity cachedProfile = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(photonIMSession.chatWith);
            if (cachedProfile != null) {
                continue;
            }

            if (photonIMSession.chatType == 2) {
                groupObservables.add(CommonUtils.createCachedService(IMChatApi.class).loadGroupChatBaseInfo(photonIMSession.chatWith));
            } else {
                userObservables.add(CommonUtils.createCachedService(IMChatApi.class).getSimpleUserProfile(photonIMSession.chatWith));
            }
        }

        // When every session is already cached, no request is made and the page is built at once.
        if(CommonUtils.isEmptyList(userObservables) && CommonUtils.isEmptyList(groupObservables)){
            loadNotify(notifyMergeData);
            return;
        }
        // isGroup is true when any group request exists, so group info is fetched first and user
        // profiles second.
        mergeRequestLoadData(userObservables,groupObservables,notifyMergeData, groupObservables.size() > 0);
    }

    /**
     * Each call zips one batch, so it waits for every request in it; the combiner stores each
     * response in the session cache. With 2 group and 3 user requests, the group batch runs, then
     * a call with isGroup false runs the 3 user requests, then loadNotify builds the page.
     */
    private void mergeRequestLoadData(List<Flowable<DataResponse<UserProfileInfoEntity>>> userObservables,
                                      List<Flowable<DataResponse<GroupBaseInfoEntity>>> groupObservables, NotifyMergeData notifyMergeData, boolean isGroup) {
        // If any request in the batch fails, zip errors before the combiner runs, so no response
        // of that batch is cached.
        Flowable<Object[]> observable2 = Flowable.zip(isGroup ? groupObservables : userObservables, objects -> {
            for (Object object : objects) {
                if (isGroup) {
                    handleGroupResponseData(object);
                } else {
                    handleSingleResponseData(object);
                }
            }
            return objects;
        });

        observable2.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(mView) {
                    @Override
                    public void onFail(String msg) {
                        // Failure and success take the same path, so a failed profile batch never
                        // blocks the page; sessions that still lack a cached profile are dropped
                        // later by handleChatSessionModels.
                        if(isGroup && userObservables.size() > 0){
                            mergeRequestLoadData(userObservables, groupObservables, notifyMergeData, false);
                        } else {
                            loadNotify(notifyMergeData);
                        }
                    }

                    @Override
                    public void onSuccess(Object dataResponse) {
                        if(isGroup && userObservables.size() > 0){
                            mergeRequestLoadData(userObservables, groupObservables, notifyMergeData, false);
                        } else {
                            loadNotify(notifyMergeData);
                        }
                    }
                });
    }

    /**
     * The object comes from the zip combiner as a raw Object and is cast back to the type of the
     * user batch; a response with no data is ignored.
     */
    private void handleSingleResponseData(Object dataResponseI){
        DataResponse<UserProfileInfoEntity> dataResponse = (DataResponse<UserProfileInfoEntity>) dataResponseI;
        UserProfileInfoEntity userProfile = dataResponse.data;
        if (userProfile == null) {
            return;
        }
        ChatSessionCache.CacheHolder.INSTANCE.saveProfile(userProfile);
    }

    /**
     * Same as handleSingleResponseData but for the group batch; non-null group info updates the
     * session cache.
     */
    private void handleGroupResponseData(Object dataResponseI){
        DataResponse<GroupBaseInfoEntity> dataResponse = (DataResponse<GroupBaseInfoEntity>) dataResponseI;
        GroupBaseInfoEntity groupBaseInfoEntity = dataResponse.data;
        if (groupBaseInfoEntity == null) {
            return;
        }
        ChatSessionCache.CacheHolder.INSTANCE.updateGroupInfo(groupBaseInfoEntity);
    }

    private void loadNotify(NotifyMergeData notifyMergeData) {
        // Returns without touching the adapter or the cache once the view is gone.
        if (mView == null) {
            return;
        }

        // The merged data is saved before the list is built, so the next getNotify(true) can
        // repaint this same page at once.
        String notify = JsonUtils.toJson(notifyMergeData);
        SpUtils.getDefault().preferences.edit().putString(KEY_CACHE_NOTIFY_PAGE, notify).apply();


        // The list is rebuilt from scratch each time: rows, footer and header are all cleared
        // first.
        adapterLeft.finishRefresh();
        adapterLeft.clearItems();
        adapterLeft.clearFooter();
        adapterLeft.clearHeader();

        // The banner goes in as a header, while the download tip and the activity card are added
        // as the first rows, ahead of every time-sorted row.
        hasBanner = false;
        if (notifyMergeData.getNotifyBanner() != null) {
            NotifyBanner notifyBanner = notifyMergeData.getNotifyBanner();
            NotifyBannerModel notifyBannerModel = new NotifyBannerModel(notifyBanner);
            notifyBannerModel.presenter = this;
            adapterLeft.addHeader(notifyBannerModel);
            hasBanner = true;
        }

        appendCloseServerDownloadPictureTip();

        bindActivityStatusNotifyModel(notifyMergeData.getInfoDataEntity());

        List<PhotonIMSession> photonIMSessions = notifyMergeData.getPhotonIMSessions();
        NotifyEntity notifyEntity = notifyMergeData.getNotifyEntity();

        //按时间倒序排列
        Comparator comparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Long one = (Long) o1;
                Long two = (Long) o2;
                return two.compareTo(one);
            }
        };

        // The reversed comparator sorts keys from largest to smallest, so the newest row comes
        // first.
        SortedMap<Long, NotifyData> sortedMap = new TreeMap<>(comparator);

        if (!CommonUtils.isEmptyList(photonIMSessions)) {
            for (PhotonIMSession photonIMSession : photonIMSessions) {
                NotifyData notifyData = new NotifyData();
                notifyData.photonIMSession = photonIMSession;
                // Session times are divided by 1000 with integer division, so 5500 and 5900 both
                // map to key 5; the first such session owns the entry and later ones are appended
                // to its photonIMSessionList.
                if (sortedMap.get(photonIMSession.lastMsgTime / 1000L) != null) {
                    sortedMap.get(photonIMSession.lastMsgTime / 1000L).photonIMSessionList.add(photonIMSession);
                } else {
                    sortedMap.put(photonIMSession.lastMsgTime / 1000L, notifyData);
                }
            }
        }

        if (notifyEntity != null && !CommonUtils.isEmptyList(notifyEntity.getList())) {
            List<NotifyEntity.ListBean> listBeans = notifyEntity.getList();

            for (NotifyEntity.ListBean listBean : listBeans) {
                NotifyData notifyData = new NotifyData();
                notifyData.notifyBean = listBean;
                // Notification times are used as keys as they are. A notification whose key
                // already has a notification is appended to listBeanList; one whose key holds only
                // a session fills that entry's notifyBean; otherwise it gets a new entry.
                if (sortedMap.get(listBean.getTime()) != null && sortedMap.get(listBean.getTime()).notifyBean != null) {
                    sortedMap.get(listBean.getTime()).listBeanList.add(listBean);
                } else if (sortedMap.get(listBean.getTime()) != null) {
                    sortedMap.get(listBean.getTime()).notifyBean = listBean;
                } else {
                    sortedMap.put(listBean.getTime(), notifyData);
                }
            }
        }


        //加入adapter
        Collection<NotifyData> values = sortedMap.values();

        // Within one key, session rows are added before notification rows, and each entry's first
        // item comes before its appended ones.
        for (NotifyData notifyData : values) {

            if (notifyData.photonIMSession != null) {

                handleChatSessionModels(notifyData.photonIMSession);

                if (!CommonUtils.isEmptyList(notifyData.photonIMSessionList)) {
                    for (PhotonIMSession photonIMSession : notifyData.photonIMSessionList) {
                        handleChatSessionModels(photonIMSession);
                    }
                }
            }

            if (notifyData.notifyBean != null) {

                handleNotifyBean(notifyData.notifyBean);

                if (!CommonUtils.isEmptyList(notifyData.listBeanList)) {
                    for (NotifyEntity.ListBean listBean : notifyData.listBeanList) {
                        handleNotifyBean(listBean);
                    }
                }
            }
        }

        // Load-more is enabled only when the notification response reports more data; with no
        // notification response it is disabled.
        recyclerView.setEnableLoadMore(notifyEntity != null && notifyEntity.isRemain());
        mView.showEmptyView(true);
    }

    /**
     * The tip appears only when the app config's closeServer flag is true and the saved picture
     * download has not reached 100 percent; the model's callback removes its own row.
     */
    private void appendCloseServerDownloadPictureTip() {
        boolean closeServer = AppGlobals.getAppConfigEntity().isCloseServer();

        DownloadResult downloadResult = DownloadManager.Holder.INSTANCE.getSavedResult();

        if (adapterLeft == null || downloadResult.getProgress() >= 100.0 || !closeServer) {
            return;
        }
        NotifyDownloadPictureModel downloadPictureModel = new NotifyDownloadPictureModel();
        downloadPictureModel.callback = m -> adapterLeft.removeItem(m);
        adapterLeft.addItem(downloadPictureModel);
    }

    private void bindActivityStatusNotifyModel(ActivityInfoDataEntity infoDataEntity) {
        // The flag is set before the adapter check, so it reflects the data even if no card is
        // added; url, title and desc must all be non-empty.
        hasActivity = infoDataEntity != null && !TextUtils.isEmpty(infoDataEntity.getUrl())
                && !TextUtils.isEmpty(infoDataEntity.getTitle()) && !TextUtils.isEmpty(infoDataEntity.getDesc());

        if (adapterLeft == null || !hasActivity) {
            return;
        }

        NotifyActivityStatusModel statusModel = new NotifyActivityStatusModel(infoDataEntity);
        statusModel.callback = m -> adapterLeft.removeItem(m);
        statusModel.presenter = this;
        adapterLeft.addItem(statusModel);
    }

    /**
     * Used while building the main page: a session is added only if it is not already listed by
     * lastMsgId, a cached profile exists for its chatWith, and a model can be built.
     */
    private void handleChatSessionModels(PhotonIMSession session) {
        UserProfileInfoEntity cachedProfile = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(session.chatWith);
        if (isRepeatSessionModel(session)) {
            return;
        }
        BaseChatView chatModel = createChatModel(session);
        if (cachedProfile != null && chatModel != null) {
            adapterLeft.addItem(chatModel);
        }
    }

    /**
     * Used for load-more pages. Unlike the single-session overload, the final pass does not
     * require a cached profile for one-to-one sessions, so those are added even when their profile
     * fetch failed.
     */
    private void handleChatSessionModels(final List<PhotonIMSession> sessions) {
        // This walks the sessions one by one through the shared field index. Each step either
        // skips a cached profile whose relation passes isRelated, or waits for a profile fetch.
        // When index reaches the size it is reset to 0, and the whole page is added in one pass.
        // The walk advances from onSuccess and onFail.
        if (index == sessions.size()) {
            index = 0;
            for (PhotonIMSession session : sessions) {
                if (isRepeatSessionModel(session)) {
                    continue;
                }
                BaseChatView chatModel;

                chatModel = createChatModel(session);

                if (chatModel == null) {
                    continue;
                }
                adapterLeft.addItem(chatModel);
            }
            adapterLeft.finishRefresh();
            return;
        }
        // Trace for 3 sessions: session 0 is cached and passes the check, so index becomes 1;
        // session 1 is fetched and saved, index 2; session 2's fetch fails, index 3, which equals
        // the size and starts the final pass.
        PhotonIMSession session = sessions.get(index);

        UserProfileInfoEntity cachedProfile = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(session.chatWith);
        if (cachedProfile != null && RelationUtils.isFollowed(cachedProfile.getRelation())) {
            index++;
            handleChatSessionModels(sessions);
            return;
        }

        // The subscriber is built with a null view, so the fetch for this row does not go through
        // a view.
        ChatSessionCache.CacheHolder.INSTANCE.getUserProfile(session.chatWith, new BaseSubscriber<DataResponse<UserProfileInfoEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<UserProfileInfoEntity> response) {
                ChatSessionCache.CacheHolder.INSTANCE.saveProfile(response.data);
                index++;
                handleChatSessionModels(sessions);
            }

            @Override
            public void onFail(String msg) {
                index++;
                handleChatSessionModels(sessions);
            }
        });
    }

    /**
     * Position of the current load-more walk; it must be 0 when a new walk starts, and it is reset
     * only when a walk reaches the end of its list.
     */
    public int index;//  记录锁定的下标

    /**
     * A session counts as already listed when an ItemChatSessionModel row has the same lastMsgId;
     * only rows of that type are compared, and TextUtils.equals treats two null ids as equal.
     */
    private boolean isRepeatSessionModel(PhotonIMSession session) {
        if (session == null) {
            return false;
        }

        for (AdapterItem item : adapterLeft.items) {
            if (!(item instanceof ItemChatSessionModel)) {
                continue;
            }

            ItemChatSessionModel chatSessionModel = (ItemChatSessionModel) item;
            if (TextUtils.equals(session.lastMsgId, chatSessionModel.session.lastMsgId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns null for a type 2 session with no cached profile under its chatWith, so callers skip
     * it; other sessions always get a model.
     */
    private BaseChatView createChatModel(PhotonIMSession session) {
        BaseChatView chatModel;
        if (session.chatType == 2) {
            UserProfileInfoEntity cachedProfile = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(session.chatWith);
            if(cachedProfile == null){
                return null;
            }
            final ItemGroupChatSessionModel groupChatSessionModel = new ItemGroupChatSessionModel(session);
            // A long-press opens the popup with this model as its target, so the popup can tell
            // chat rows from notification rows.
            groupChatSessionModel.longClickListener = data -> showPopupWindow(data, groupChatSessionModel);
            chatModel = groupChatSessionModel;
        } else {
            final ItemChatSessionModel chatSessionModel = new ItemChatSessionModel(session);
            chatSessionModel.longClickListener = data -> showPopupWindow(data, chatSessionModel);
            chatModel = chatSessionModel;
        }
        chatModel.presenter = this;
        return chatModel;
    }

    /**
     * Types not listed here add no row. Type 105, 106, 107, 111 and 112 rows get no long-press
     * popup, while types 8, 11, 12 to 14, 21, 23 and 24 do; for example, type 13 becomes a
     * NotifyMapShare1Model.
     */
    public void handleNotifyBean(NotifyEntity.ListBean item) {
        int menuType = item.getType();
        switch (menuType) {
            case 105:
            case 106:
            case 107:
            case 111:
            case 112:
                NotifyCommonModel commonModel = new NotifyCommonModel(item, item.getType());
                commonModel.presenter = this;
                adapterLeft.addItem(commonModel);
                break;
            case 11:
                NotifyReqThemeModel notifyReqThemeModel = new NotifyReqThemeModel(item);
                notifyReqThemeModel.presenter = this;
                setLongClickOnModel(notifyReqThemeModel);
                adapterLeft.addItem(notifyReqThemeModel);
                break;
            case 12:
            case 13:
            case 14:
                NotifyMapShare1Model notifyMapShare1Model = new NotifyMapShare1Model(item);
                notifyMapShare1Model.presenter = this;
                setLongClickOnModel(notifyMapShare1Model);
                adapterLeft.addItem(notifyMapShare1Model);
                break;
            case 8:
                NotifyThemeModel notifyThemeModel = new NotifyThemeModel(item);
                notifyThemeModel.presenter = this;
                setLongClickOnModel(notifyThemeModel);
                adapterLeft.addItem(notifyThemeModel);
                break;
            case 21:
                NotifyType21Model recommend = new NotifyType21Model(item);
                recommend.setPresenter(this);
                setLongClickOnModel(recommend);
                adapterLeft.addItem(recommend);
                break;
            case 23:
            case 24:
                NotifyType23Model follow = new NotifyType23Model(item);
                follow.presenter = this;
                setLongClickOnModel(follow);
                adapterLeft.addItem(follow);
                break;
        }
    }

    /**
     * The clicked row passes a NotifyClickData to the callback, which is cast back here to
     * position the popup.
     */
    private void setLongClickOnModel(NotifyClickItem notifyClickItem) {
        notifyClickItem.setLongClickListener(new Utils.Callback() {
            @Override
            public void onResult(Object o) {
                NotifyClickData notifyClickData = (NotifyClickData) o;
                showPopupWindow(notifyClickData, notifyClickItem);
            }
        });
    }

    /**
     * true follows userId and false unfollows; the caller's subscriber receives the result.
     */
    public void attention(boolean attention, String userId, BaseSubscriber<DataResponse<BaseResponse>> brs) {
        if (attention) {
            subscribe(CommonUtils.createCachedService(CommonCoreApi.class).attention(userId, ""), brs);
        } else {
            subscribe(CommonUtils.createCachedService(CommonCoreApi.class).cancelAttention(userId), brs);
        }
    }

    /**
     * Delegates to the view, so callers need the view to still be attached.
     */
    public FragmentActivity getActivity() {
        return mView.getActivity();
    }

    /**
     * The whole inflated view acts as one button: a tap dismisses the popup and removes the row
     * that opened it.
     */
    private View getPopupWindowContentView(NotifyClickData data, AdapterItem item) {

        View contentView = LayoutInflater.from(mView.getActivity()).inflate(R.layout.pop_post_item_operate_layout, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();

                    // Chat rows are removed from the list and deleted from the local IM database
                    // by handleDeleteItemSession, with no server call.
                    if (item instanceof ItemChatSessionModel || item instanceof ItemGroupChatSessionModel) {
                        handleDeleteItemSession(data.getItemSession());
                        return;
                    }

                    if (item instanceof ItemGroupChatSessionModel) {
                        handleDeleteItemSession(data.getItemSession());
                        return;
                    }
                    // Notification rows leave the list before the delete request is sent, and the
                    // success callback does nothing further, so the list does not wait for the
                    // server.
                    adapterLeft.removeItem(item);
                    Flowable delNotify = ObservableUtil.instance.delNotify(data.getNotifyId(), data.getType());
                    ObservableUtil.subscribe(delNotify, new BaseSubscriber<DataResponse<BaseResponse>>((LoadingView) mView) {
                        @Override
                        public void onSuccess(DataResponse<BaseResponse> baseResponseDataResponse) {

                        }
                    });
                }
            }
        });
        return contentView;
    }

    private void showPopupWindow(NotifyClickData data, AdapterItem item) {


        View popupWindowContentView = getPopupWindowContentView(data, item);

        // The popup is focusable, and a background drawable is set, so it takes input and a touch
        // outside can dismiss it.
        mPopupWindow = new PopupWindow(popupWindowContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        //如果当前截取的坐标点与屏幕顶部的距离小于气泡弹窗的高度，则将弹窗出现的位置放置在下方
        int[] points = new int[2];
        View itemView = data.getItemView();

        int x = data.getPositionX();
        int y = data.getPositionY();

        int itemHeight = itemView.getHeight();

        int screenHeight = ScreenUtils.getScreenHeight();

        int screenWidth = ScreenUtils.getScreenWidth();

        points[0] = x;
        points[1] = y;

        // measure(0, 0) asks for the content's natural size, which is needed to place the popup
        // before it is shown.
        popupWindowContentView.measure(0, 0);
        int height = popupWindowContentView.getMeasuredHeight();
        int width = popupWindowContentView.getMeasuredWidth();

        // The popup goes below the touch point when placing it above would leave less than 3dp to
        // the top. With a 120px popup and a 9px gap, a touch at y 400 puts its top at 271, while a
        // touch at y 100 gives -20 and it is shown at 100.
        boolean onBottom = points[1] - height < ScreenUtils.dpToPx(3);
        boolean onLeft = points[0] < screenWidth / 2;

        int[] eventPoint = new int[2];

        if (!onBottom) {
            eventPoint[1] = points[1] - height - ScreenUtils.dpToPx(3);
        } else {
            eventPoint[1] = points[1];
        }

        // A touch in the left half anchors the popup's left edge at the touch; otherwise its right
        // edge is placed there, so on a 1080px screen x 900 with width 300 gives 600.
        if (onLeft) {
            eventPoint[0] = points[0];
        } else {
            eventPoint[0] = points[0] - width;
        }

        mPopupWindow.showAtLocation(itemView, Gravity.TOP | Gravity.START, eventPoint[0], eventPoint[1]);
        VdsAgent.showAtLocation(mPopupWindow, itemView, Gravity.TOP | Gravity.START, eventPoint[0], eventPoint[1]);

        // The row is highlighted while the popup is open, and the dismiss listener resets it only
        // if the row is still attached, since a deleted row may already be gone.
        data.getItemView().setBackgroundColor(mView.getActivity().getResources().getColor(R.color.colorse));

        mPopupWindow.setOnDismissListener(() -> {
            if (data.getItemView().isAttachedToWindow()) {
                data.getItemView().setBackgroundColor(mView.getActivity().getResources().getColor(R.color.black));
            }
        });

    }

    /**
     * Header and footer are cleared and an error row is appended; rows already in the list are
     * kept.
     */
    private void onRequestError() {
        adapterLeft.clearFooter();
        adapterLeft.clearHeader();
        PresenterAdapter commonModel = new NetErrorModel();
        commonModel.presenter = this;
        adapterLeft.addItem(commonModel);
    }

    public void updateItemSession(String chatWith, int chatType) {

        PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(chatType, chatWith);

        // Only a session that exists in the local database and has unread messages is moved or
        // refreshed.
        if (session == null || session.unreadCount <= 0) {
            return;
        }
        // Target slot after the top cards, counting the banner and activity flags as one each:
        // both set gives 2, either one gives 1, neither gives 0.
        int bannerIndex = 0;
        if (hasBanner && hasActivity) {
            bannerIndex = 2;
        } else if (hasBanner || hasActivity) {
            bannerIndex = 1;
        }

        // Only the first chat row that matches by chatWith or by the same last-message sender and
        // receiver is handled; the method returns after it.
        for (int index = 0; index < adapterLeft.items.size(); index++) {
            AdapterItem item = adapterLeft.items.get(index);
            if (!(item instanceof ItemChatSessionModel || item instanceof ItemGroupChatSessionModel)) {
                continue;
            }

            BaseChatView baseChatView = (BaseChatView) item;

            if (!shouldUpdateSessionPosition(session, baseChatView)) {
                continue;
            }

            // The existing row gets the new session before deciding whether to move it.
            baseChatView.setSession(session);

            // A row already at the target slot is just redrawn in place.
            if (index == bannerIndex) {//直接处理
                adapterLeft.notifyItemChanged(index);
                return;
            }

            // The row is moved by removing it and inserting a fresh model at the target slot. With
            // a banner, no activity card and a match at 5, the row ends up at 1. If no model can
            // be built, the old row stays with its updated session.
            BaseChatView newModel = createChatModel(session);

            //删除旧的更新位置
            if (newModel != null) {
                adapterLeft.removeItem(baseChatView);
                adapterLeft.addItem(bannerIndex, newModel);
            }
            return;
        }

    }

    /**
     * True when both rows chat with the same id, or when the last message of each has the same
     * sender and receiver.
     */
    private boolean shouldUpdateSessionPosition(PhotonIMSession session, BaseChatView baseChatView) {
        return baseChatView.getSession().chatWith.equals(session.chatWith) || lastMsgInSessionSelfSend(session, baseChatView);
    }


    /**
     * Both fields of the new session must be non-empty, and both must equal the old session's
     * values.
     */
    private boolean lastMsgInSessionSelfSend(PhotonIMSession session, BaseChatView baseChatView) {
        PhotonIMSession oldSession = baseChatView.getSession();
        return !TextUtils.isEmpty(session.lastMsgFr) && !TextUtils.isEmpty(session.lastMsgTo)
                && oldSession.lastMsgFr.equals(session.lastMsgFr)
                && oldSession.lastMsgTo.equals(session.lastMsgTo);
    }


    //移除session
    private void handleDeleteItemSession(PhotonIMSession session) {
        // Items are removed through the iterator and the adapter is told afterwards; only the
        // first row whose lastMsgId matches is removed, and its session is deleted from the IM
        // database by type and chatWith.
        final Iterator<AdapterItem<?>> iterator = adapterLeft.items.iterator();

        while (iterator.hasNext()) {
            AdapterItem item = iterator.next();
            if (!(item instanceof ItemChatSessionModel || item instanceof ItemGroupChatSessionModel)) {
                continue;
            }

            if (item instanceof ItemChatSessionModel) {
                if (!TextUtils.equals(((ItemChatSessionModel) item).session.lastMsgId, session.lastMsgId)) {
                    continue;
                }
                // 删除这个节点
                iterator.remove();
                PhotonIMDatabase.getInstance().deleteSession(session.chatType, session.chatWith, true);
                break;
            }

            // Group rows are compared through groupSession rather than session.
            if (TextUtils.equals(((ItemGroupChatSessionModel) item).groupSession.lastMsgId, session.lastMsgId)) {
                iterator.remove();
                PhotonIMDatabase.getInstance().deleteSession(session.chatType, session.chatWith, true);

                break;
            }
        }
        // One full refresh covers the change, since the removal went through the item list rather
        // than an adapter method.
        adapterLeft.notifyDataSetChanged();
    }

    //新建session
    public void addItemNewSession(String chatWith, int chatType) {
        // The session is looked up, then skipped when missing, already listed by lastMsgId, or
        // when no model can be built, such as a group with no cached profile.
        TaskExecutor.runAsync(() -> PhotonIMDatabase.getInstance().findSession(chatType, chatWith),
                (Consumer<PhotonIMSession>) photonIMSession -> {
                    if (photonIMSession == null) {
                        return;
                    }

                    if (isRepeatSessionModel(photonIMSession)) {
                        return;
                    }

                    BaseChatView chatModel = createChatModel(photonIMSession);

                    if (chatModel == null) {
                        return;
                    }

                    // The new session goes right after the banner; only hasBanner is counted for
                    // this slot.
                    adapterLeft.addItem(hasBanner ? 1 : 0, chatModel);
                });
    }

    //退出群聊
    public void quitGroupChat(GroupInfoEntity.InfoBean infoBean) {
        // Does nothing before initRecyclerView has created the adapter.
        if (adapterLeft == null) {
            return;
        }

        final Iterator<AdapterItem<?>> iterator = adapterLeft.items.iterator();

        while (iterator.hasNext()) {
            AdapterItem item = iterator.next();
            if (!(item instanceof ItemGroupChatSessionModel)) {
                continue;
            }

            // The first group row whose chatWith equals the group id is removed, and the type 2
            // session for that id is deleted from the IM database only when such a row is found.
            if (TextUtils.equals(((ItemGroupChatSessionModel) item).groupSession.chatWith, infoBean.getGid())) {
                iterator.remove();
                PhotonIMDatabase.getInstance().deleteSession(2, infoBean.getGid(), true);
                break;
            }
        }


        // The full refresh runs even when no row was removed.
        adapterLeft.notifyDataSetChanged();

    }
}
