/*
 * Runs a feed list on a detail page. It fetches pages of CommonDataEntity through the view, turns
 * each entry into an adapter item, and keeps the loaded entities in data so the list can be
 * rebuilt when switching between a one-column list and a two-column staggered grid. Callers set
 * layoutType, mModelType, targetLabelId and scrollFeedId first, then call initRecycleView or
 * initRecycleViewWithType. That creates the zoom and comment helpers, attaches the adapter and
 * requests page 0; later pages come from the load-more listener. initRecycleViewWithNear instead
 * lists nearby recommended locations through doLocalRecommendList, keeping its page state in
 * locationEntity.
 */
package com.pelrotia.pott.core.details.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.frag.CommonDoubleFlowModel;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.details.location.main.model.LocalLikeModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.ItemRecommendLocationModel;
import com.pelrotia.pott.core.searchall.fragment.location.model.EmptyPicTextModel;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.update.PinchZoomHelper;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment.CommentSpacerModel;
import app.comment.input.CommentInputController;
import app.comment.input.CommentUtils;
import app.label.pager.TagDetailModel;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.ui.widget.PaddingDecoration;
import app.recuser.ui.RecUserHelper;
import app.recycler.AdapterItem;
import app.flow.presenter.BaseModel;
import app.common.base.BaseView;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;

import io.reactivex.Flowable;

public class BaseLabelPresenter<RE extends BaseModel> extends BaseDetailContract$Presenter<RE> {

    /**
     * initRecycleView hands this adapter to the RecyclerView and to CommentInputController;
     * replacing it later through setMRvAdapter does not update either of them.
     */
    public LoadMoreAdapter mRvAdapter = new LoadMoreAdapter();

    public String targetLabelId;
    public String scrollFeedId;
    public LoadMoreRecyclerView mLoadMoreRv;

    public CommentInputController commentShortcutHelper;
    public PinchZoomHelper zoomViewHelper;
    public PaddingDecoration commonRecyclerDecorator;
    /**
     * -1 (BASE_MODEL) makes grid items CommonDoubleFlowModel and skips the empty-state model on
     * page 0. Any other value makes grid items LocalLikeModel and shows the empty-state model when
     * page 0 is empty.
     */
    public int mModelType = -1;
    public int tabType = -1;
    /**
     * Read when items are built and when initRecycleView picks a layout manager; initType,
     * initRecycleViewWithType and changeLayout change it.
     */
    public int layoutType = TYPE_LINEAR;
    public static final int TYPE_LINEAR = 1; //线性
    public static final int TYPE_GRID = 2; //网格
    public CommonDataEntity data;

    /**
     * Given to each TagDetailModel to point the pinch-zoom helper at the view being zoomed; it
     * does nothing until initRecycleView has created that helper.
     */
    public PinchZoomHelper.ViewCallback touchZoomListener = targetView -> {
        if (zoomViewHelper == null) {
            return;
        }
        zoomViewHelper.rootView = targetView;
    };

    public LoadMoreAdapter getAdapter() {
        return mRvAdapter;
    }

    public void setMRvAdapter(LoadMoreAdapter mRvAdapter) {
        this.mRvAdapter = mRvAdapter;
    }

    /**
     * A touch above the comment edit text hides the input panel and consumes the event; any other
     * touch is decided by the zoom helper. Both helpers are dereferenced, so this must run only
     * after initRecycleView.
     */
    public boolean dispatchTouchEvent(MotionEvent event, boolean result) {
        if (CommentUtils.isTouchAboveEditText(mView.getActivity(), event)) {
            commentShortcutHelper.hideInputPanel();
            return true;
        } else {
            return zoomViewHelper.handleTouch(event, result);
        }
    }

    public void handleCommentAtFriendResult(Intent intent) {
        // Results flagged as coming from the drawer dialog are ignored here.
        boolean isDrawerDialog = intent.getBooleanExtra("key_from_drawer_dialog", false);
        if (commentShortcutHelper != null && !isDrawerDialog) {
            commentShortcutHelper.onAtFriendResult(intent);
        }
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setMModelType(int mModelType) {
        this.mModelType = mModelType;
    }

    public void setScrollFeedId(String feedId) {
        scrollFeedId = feedId;
    }

    @Override
    public Activity getActivity() {
        // Falls back to the top activity while no view is attached.
        return mView == null ? AppGlobals.getTopActivity() : mView.getActivity();
    }

    /**
     * Picks the item type for one entity. In linear layout it builds a TagDetailModel wired to the
     * comment helper, zoom listener, this presenter and the label id. In grid layout it builds a
     * LocalLikeModel when mModelType is set, otherwise a CommonDoubleFlowModel whose click goes to
     * onItemClicked. changeLayout builds the same types.
     */
    private void addModel(CommonDataEntity.ListBean entity) {
        if (layoutType == TYPE_LINEAR) {
            TagDetailModel model = new TagDetailModel(entity);
            model.commentHelper = commentShortcutHelper;
            model.zoomListener = touchZoomListener;
            model.presenter = this;
            model.tagId = CommonUtils.nullToEmptyString(targetLabelId);
            mRvAdapter.addItem(model);
        } else {
            if (mModelType != -1) {
                LocalLikeModel likeModel = new LocalLikeModel(entity);
                likeModel.presenter = this;
                likeModel.showLocation = false;
                mRvAdapter.addItem(likeModel);
            } else {
                CommonDoubleFlowModel commonDoubleFlowModel = new CommonDoubleFlowModel(entity, false,
                        (context, bean) -> {
                            onItemClicked(0, bean.getFeedid());
                        });
                mRvAdapter.addItem(commonDoubleFlowModel);
            }
        }
    }

    public RecommendLocationEntity locationEntity;

    /**
     * start 0 replaces the list and any other value appends to it. The second argument to
     * fetchCommonData is the feed id of the last loaded entity, or "" when nothing is loaded yet.
     * A null Flowable from the view cancels the request.
     */
    public void doRequest(final int start) {
        Flowable<DataResponse<CommonDataEntity>> observable = mView.fetchCommonData(start,
                data != null && data.getList() != null && data.getList().size() != 0
                        ? data.getList().get(data.getList().size() - 1).getFeedid() : "");
        if (observable == null) {
            return;
        }
        ObservableUtil.subscribe(observable, new BaseSubscriber<DataResponse<CommonDataEntity>>((BaseView) mView) {
            @Override
            public void onSuccess(DataResponse<CommonDataEntity> res) {
                // A missing response or payload leaves both the adapter and data untouched.
                if (res == null || res.data == null) {
                    return;
                }
                if (mView != null) {
                    mView.showCommonData(res.data);
                }

                int firstIndex = 0;

                // Page 0 resets selectedLocalCount, clears the adapter and makes the response the
                // new data. In LocalLike mode an empty page shows the empty-state model and stops
                // before any items are added.
                if (start == 0) {
                    selectedLocalCount = 0;
                    mRvAdapter.clearAll();
                    data = res.data;
                    if (mModelType != -1) {
                        if (data == null || CommonUtils.isEmptyList(data.getList())) {
                            mRvAdapter.setEmptyModel(new EmptyPicTextModel("成为这里第一个打卡的人"));
                            return;
                        }
                    }
                } else {
                    // Appending needs data from an earlier page 0; only the new entities are
                    // walked below, so existing items are not added twice.
                    data.addList(res.data.getList());
                }
                //普通信息流
                data.setNext_start(res.data.getNext_start());
                // Load more stays enabled only while the server reports more items remaining.
                mLoadMoreRv.setEnableLoadMore(res.data.is_remain());
                for (CommonDataEntity.ListBean entity : res.data.getList()) {
                    addModel(entity);
                }
                //滚动定位
                if (start == 0 && !TextUtils.isEmpty(scrollFeedId)) {
                    // Looks for scrollFeedId only in page 0 and falls back to index 0 when it is
                    // absent. Clearing scrollFeedId afterwards keeps later reloads from jumping
                    // again.
                    for (int i = 0; i < res.data.getList().size(); i++) {
                        if (res.data.getList().get(i).getFeedid().equals(scrollFeedId)) {
                            firstIndex = i;
                            break;
                        }
                    }
                    mLoadMoreRv.scrollToPosition(firstIndex);
                    scrollFeedId = "";
                }
                // After the last page of a linear list, a 50dp spacer item is appended at the
                // bottom.
                if (layoutType == TYPE_LINEAR && !res.data.is_remain()) {
                    mRvAdapter.addItem(new CommentSpacerModel(ScreenUtils.dpToPx(50)));
                }
            }
        });
    }

    /**
     * Same paging pattern for nearby locations. start 0 clears the adapter and stores the entity
     * in locationEntity; later pages append to its list and copy its next start, which the
     * load-more listener in initRecycleViewWithNear reads. Each item is sized to the screen width
     * minus 30dp.
     */
    public void doLocalRecommendList(float lat, float lng, final int start, String pageId) {
        Flowable<DataResponse<RecommendLocationEntity>> observable =  mView.fetchLocation(lat, lng, start, pageId);
        if (observable == null) {
            return;
        }
        ObservableUtil.subscribe(observable, new BaseSubscriber<DataResponse<RecommendLocationEntity>>((BaseView) mView) {
            @Override
            public void onSuccess(DataResponse<RecommendLocationEntity> res) {
                RecommendLocationEntity entity = res.data;
                if (start == 0) {
                    mRvAdapter.clearAll();
                    locationEntity = entity;
                    if (entity == null || CommonUtils.isEmptyList(entity.getList())) {
                        mRvAdapter.setEmptyModel(new EmptyPicTextModel("附近无推荐地点"));
                        return;
                    }
                    for (RecommendLocationEntity.ItemRecommendLocationData datum : entity.getList()) {
                        ItemRecommendLocationModel itemRecommendLocationModel = new ItemRecommendLocationModel(datum, ScreenUtils.getScreenWidth()
                                - ScreenUtils.dpToPx(30));
                        itemRecommendLocationModel.markDecorated();
                        mRvAdapter.addItem(itemRecommendLocationModel);
                    }
                    // mRvAdapter.recyclerView is set by initRecycleViewWithNear before its first
                    // request.
                    mRvAdapter.recyclerView.setEnableLoadMore(entity.isRemain());
                } else {
                    locationEntity.getList().addAll(entity.getList());
                    locationEntity.setNextStart(entity.getNextStart());
                    mRvAdapter.recyclerView.setEnableLoadMore(entity.isRemain());
                    for (RecommendLocationEntity.ItemRecommendLocationData datum : entity.getList()) {
                        ItemRecommendLocationModel itemRecommendLocationModel = new ItemRecommendLocationModel(datum, ScreenUtils.getScreenWidth()
                                - ScreenUtils.dpToPx(30));
                        itemRecommendLocationModel.markDecorated();
                        mRvAdapter.addItem(itemRecommendLocationModel);
                    }
                }
            }
        });
    }

    /**
     * Reset to 0 on each page 0 in doRequest.
     */
    public int selectedLocalCount;

    /**
     * The callers here always pass position 0, so the view relies on feedId to find the item.
     */
    @Override
    public void onItemClicked(int position, String feedId) {
        if (mView != null) {
            mView.showCommonDataAt(data, position, feedId);
        }
    }

    public float storeLat, storeLng;

    /**
     * The order matters. Both helpers are created before the first request, so addModel can hand
     * them to each TagDetailModel, and the adapter is attached before doRequest(0) fills it.
     */
    public void initRecycleView(LoadMoreRecyclerView recyclerView, FeedExposureEntity.Source source) {
        mLoadMoreRv = recyclerView;
        zoomViewHelper = new PinchZoomHelper(getActivity(), true);
        commentShortcutHelper = new CommentInputController(mRvAdapter, mView.getKeyboardPanel(), mLoadMoreRv, getActivity(), source);
        commonRecyclerDecorator = new PaddingDecoration(0, 0, ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15));
        if (layoutType == TYPE_LINEAR) {
            mLoadMoreRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        } else {
            mLoadMoreRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            mLoadMoreRv.addItemDecoration(commonRecyclerDecorator);
        }
        mLoadMoreRv.setOnLoadMoreListener(() -> {
            // The next offset is the server's next_start when it is non-zero, otherwise the number
            // already loaded: 20 entities with next_start 0 gives start 20. With no data yet it is
            // 0, which doRequest treats as a fresh page 0.
            final int start = data != null && data.getList() != null ? (data.getNext_start() ==
                    0 ? data.getList().size() : data.getNext_start()) : 0;
            doRequest(start);
        });
        mLoadMoreRv.setAdapter(mRvAdapter);
        doRequest(0);

        // One main-thread handler per list; the listener uses it so a new scroll cancels any
        // pending emoji-bar reveal.
        Handler handler = new Handler(Looper.getMainLooper());
        mLoadMoreRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mRvAdapter == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only linear lists go further; a StaggeredGridLayoutManager is not a
                    // LinearLayoutManager, so grid mode returns here.
                    if (mRvAdapter.getItemCount() == 0 || !(mLoadMoreRv.getLayoutManager() instanceof LinearLayoutManager)) {
                        return;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLoadMoreRv.getLayoutManager();
                    final int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    View firstItemView = linearLayoutManager.findViewByPosition(firstVisibleItem);
                    final int firstItemBottom = firstItemView.getBottom();
                    handler.removeCallbacksAndMessages(null);
                    // When the first visible item's bottom is below a quarter of the real screen
                    // height, its emoji bar is shown after 3s, using the "emoji" payload for a
                    // partial rebind. On a 2400px screen the bottom must exceed 600px.
                    if (firstItemBottom > ScreenUtils.getScreenRealHeight() / 4) {//如果第一个可见的item的底部在屏幕1/4以下
                        Runnable runnable = () -> {
                            AdapterItem item = mRvAdapter.getItem(firstVisibleItem);
                            if (item instanceof BaseDetailModel) {
                                ((BaseDetailModel) item).showEmojiBar = true;
                                mRvAdapter.notifyItemChanged(firstVisibleItem, "emoji");
                            }
                        };
                        handler.postDelayed(runnable, 3000);
                    }
                    // Visible items are reported on each idle state in linear mode, whether or not
                    // a reveal was scheduled.
                    RecUserHelper.reportVisibleModels(recyclerView, mRvAdapter);
                }
                // Any new drag or fling cancels a pending reveal.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    /**
     * The nearby list is always linear with a 15dp right margin, and the cast needs a
     * RelativeLayout parent. Load more reads locationEntity's next start, so it depends on page 0
     * having set locationEntity.
     */
    public void initRecycleViewWithNear(LoadMoreRecyclerView recyclerView, float lat, float lng, String pageId) {
        mLoadMoreRv = recyclerView;
        mLoadMoreRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLoadMoreRv.getLayoutParams();
        layoutParams.rightMargin = ScreenUtils.dpToPx(15);
        mLoadMoreRv.setLayoutParams(layoutParams);
        mLoadMoreRv.setOnLoadMoreListener(() -> {
            doLocalRecommendList(lat, lng, locationEntity.getNextStart(), pageId);
        });
        mLoadMoreRv.setAdapter(mRvAdapter);
        mRvAdapter.recyclerView = mLoadMoreRv;
        doLocalRecommendList(lat, lng, 0, pageId);

    }

    /**
     * Answers from the attached layout manager, not from the layoutType field, so mLoadMoreRv must
     * be set.
     */
    public int getLayoutType() {
        if (mLoadMoreRv.getLayoutManager() instanceof LinearLayoutManager) {
            return TYPE_LINEAR;
        } else {
            return TYPE_GRID;
        }
    }

    /**
     * layoutType is stored before the early returns, so a later initRecycleView still uses it.
     * With a list and data present, it rebuilds every item from data under the new manager and
     * scrolls back to the first fully visible position from before the switch.
     */
    public void changeLayout(int layoutType) {
        this.layoutType = layoutType;
        if (mLoadMoreRv == null || mLoadMoreRv.getLayoutParams() == null) {
            return;
        }
        if (data == null || CommonUtils.isEmptyList(data.getList())) {
            return;
        }
        if (mLoadMoreRv == null) {
            return;
        }
        if (layoutType == TYPE_LINEAR) {
            if (mLoadMoreRv.getLayoutManager() instanceof LinearLayoutManager) {
                return;
            }
            // First fully visible position in the grid's first span.
            int pos = ((StaggeredGridLayoutManager) mLoadMoreRv.getLayoutManager()).findFirstCompletelyVisibleItemPositions(null)[0];
            mLoadMoreRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mLoadMoreRv.removeItemDecoration(commonRecyclerDecorator);
            mRvAdapter.clearItems();
            for (CommonDataEntity.ListBean entity : data.getList()) {
                TagDetailModel model = new TagDetailModel(entity);
                model.commentHelper = commentShortcutHelper;
                model.zoomListener = touchZoomListener;
                model.presenter = this;
                model.tagId = CommonUtils.nullToEmptyString(targetLabelId);
                mRvAdapter.addItem(model);
            }
            mLoadMoreRv.scrollToPosition(pos);
        } else {
            if (mLoadMoreRv.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                return;
            }
            int pos = ((LinearLayoutManager) mLoadMoreRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            mLoadMoreRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            mLoadMoreRv.addItemDecoration(commonRecyclerDecorator);
            mRvAdapter.clearItems();
            for (CommonDataEntity.ListBean entity : data.getList()) {
                // LocalLike mode reuses addModel, which sees TYPE_GRID here and builds a
                // LocalLikeModel.
                if (mModelType != -1) {
                    addModel(entity);
                    continue;
                }
                CommonDoubleFlowModel commonDoubleFlowModel = new CommonDoubleFlowModel(entity, false,
                        new Utils.ItemClickCallback() {
                            @Override
                            public void onItemClick(Object context, Object item) {
                                CommonDataEntity.ListBean bean = (CommonDataEntity.ListBean) item;
                                onItemClicked(0, bean.getFeedid());
                            }
                        });
                mRvAdapter.addItem(commonDoubleFlowModel);
            }
            mLoadMoreRv.scrollToPosition(pos);

        }
    }

    /**
     * layoutType is set before initRecycleView so the layout manager and item types match from the
     * first page.
     */
    public void initRecycleViewWithType(LoadMoreRecyclerView recyclerView, int layoutType, FeedExposureEntity.Source source) {
        this.layoutType = layoutType;
        initRecycleView(recyclerView, source);
    }

    public void initType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setTargetLabelId(String label) {
        targetLabelId = label;
    }

    /**
     * Inserts one new entity at newFeedIndex. Only the linear branch also puts it at the front of
     * data's list and scrolls to the top, which keeps data in step with the adapter for
     * changeLayout.
     */
    public void addModel(CommonDataEntity.ListBean model, int newFeedIndex) {
        if (layoutType == TYPE_LINEAR) {
            TagDetailModel tagDetailModel = new TagDetailModel(model);
            tagDetailModel.commentHelper = commentShortcutHelper;
            tagDetailModel.zoomListener = touchZoomListener;
            tagDetailModel.presenter = this;
            tagDetailModel.tagId = CommonUtils.nullToEmptyString(targetLabelId);
            mRvAdapter.insertItem(newFeedIndex, tagDetailModel);
            data.getList().add(0, model);
            mLoadMoreRv.scrollToPosition(0);
        } else {
            if (mModelType != -1) {
                LocalLikeModel likeModel = new LocalLikeModel(model);
                likeModel.presenter = this;
                likeModel.showLocation = false;
                mRvAdapter.insertItem(newFeedIndex, likeModel);
            } else {
                CommonDoubleFlowModel commonDoubleFlowModel = new CommonDoubleFlowModel(model, false,
                        (context, bean) -> {
                            onItemClicked(0, bean.getFeedid());
                        });
                mRvAdapter.insertItem(newFeedIndex, commonDoubleFlowModel);
            }
        }
    }

    @Override
    public boolean showMark() {
        return false;
    }

    /**
     * Values for mModelType; BASE_MODEL equals its default of -1.
     */
    public static final int LIKE_MODEL = 1;
    public static final int BASE_MODEL = -1;
}
