/*
 * Runs the follow-feed tab. It connects a RecyclerView and LoadMoreAdapter to pull-to-refresh and
 * load-more, fetches pages from the repository, and turns each response into adapter rows. A pull
 * goes through doPull into getLike. When the comment panel is shown, getLike first checks whether
 * the user follows anyone, then loads either the followed-user feed or recommend-user groups. For
 * page 0 of the feed, binding waits until the top recommend-user request finishes. likeData,
 * userFollowState and noMoreModel carry state between pages. initView must run before loading,
 * because it creates the adapter and helpers that the other methods use.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.presenter;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.FollowRecommendUserEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.AttentionContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.AttentionTopModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.FollowRecUserModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.ItemCommonFollowRecUserModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.ItemFollowFindMoreFriendTipModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.ItemFollowRecUserTitleModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.ItemFollowTopRecUserTipModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.ItemFollowRecUserCardModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.NoMoreModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.repository.AttentionRepositoryImpl;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.UserEditEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.update.ExposureTracker;
import app.update.VideoExposureTracker;
import app.update.PinchZoomHelper;
import app.common.ui.UserEditItem;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.entity.UserFollowState;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment.AttentionCommentModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment.CommentSpacerModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.follow.FollowUserFeedCallback;
import app.recuser.ui.RecUserHelper;
import app.jalnovan.main.feature.AppGlobals;
import app.comment.input.CommentInputController;
import app.comment.input.CommentUtils;
import app.common.SpUtils;
import app.client.module.ui.scroll.PositionSmoothScroller;
import app.common.album.LocationHelper;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.recycler.AdapterItem;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import com.pelrotia.pott.framework.permission.PermissionHelper;

import java.util.List;
import java.util.Objects;

/**
 * description ：关注tab页面
 */
public class AttentionPresenterImpl extends AttentionContract.Presenter<AttentionRepositoryImpl> {
    public static final String KEY_SHOULD_SHOW_FOLLOW_BUTTON_GUIDE = "key_should_show_follow_button_guide";

    public LoadMoreAdapter<?> adapter;
    public LoadMoreRecyclerView recyclerView;
    public PinchZoomHelper zoomViewHelper;
    /**
     * Accumulated feed: replaced on page 0 and appended on later pages. Its list size is the
     * offset sent for load-more, and its is_remain flag decides whether another load happens.
     */
    public CommonDataEntity likeData;
    public CommentInputController commentShortcutHelper;
    public ExposureTracker feedExposureHelper;
    /**
     * Read only by loadRecommendUserFollowData, where page 0 always loads and later pages load
     * only while this is true. This class never assigns it.
     */
    public boolean canLoadMoreFollowUser;
    /**
     * Set by checkFollowUserStatus on page 0 and reused for later pages and for the top tip built
     * after page 0 binds. It stays null if only the panel-hidden path has run.
     */
    public UserFollowState userFollowState;
    public AttentionTopModel attentionTopModel;

    /**
     * End-of-feed marker row, kept so doPull can remove it before reloading.
     */
    public NoMoreModel noMoreModel;

    /**
     * Given to every feed row so a touched view becomes the zoom helper's root. It does nothing
     * before initView creates the helper.
     */
    public PinchZoomHelper.ViewCallback touchZoomListener = view -> {
        if (zoomViewHelper == null) {
            return;
        }
        zoomViewHelper.rootView = view;
    };

    public void initView(SuperSwipeRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.adapter = new LoadMoreAdapter<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, the notifyItemChanged calls below redraw rows in place without
        // the default change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // The refresh layout handles only pull-down; loading more is driven by the RecyclerView's
        // own listener below.
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.setRefreshEnable(true);
        adapter.refreshLayout = refreshLayout;

        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                doPull();
                if (mView != null) {
                    mView.setTabIndex(2);
                }
            }
        });

        recyclerView.setOnLoadMoreListener(() -> {
            // Load-more is ignored until a first page has arrived, and it stops once the server
            // reports no more data.
            if (likeData == null) {
                return;
            }
            if (likeData.is_remain()) {
                boolean shown = mView.isPanelShown();
                // The offset is the number of entries loaded so far. For example, with 20 entries
                // this calls getLike(20, shown), which counts as a later page.
                getLike(likeData.getList().size(), shown);
            }
        });

        zoomViewHelper = new PinchZoomHelper(getActivity(), true);
        // Needs mView attached here because the input panel is taken from it.
        commentShortcutHelper = new CommentInputController(adapter, mView.getInputPanel(), recyclerView,
                getActivity(), FeedExposureEntity.Source.ATTENTION);
        feedExposureHelper = new ExposureTracker();
        feedExposureHelper.bind(recyclerView, adapter, FeedExposureEntity.Source.ATTENTION);
    }

    @Override
    public void handleCommentAtFriendResult(Intent intent) {
        if (commentShortcutHelper == null) {
            return;
        }
        commentShortcutHelper.onAtFriendResult(intent);
    }

    @Override
    public void getLike(int page) {
        getLike(page, false);
    }

    /**
     * On success, null data or a user who already follows someone leads to the normal feed through
     * doPull. Otherwise the list is filled with recommend-user cards.
     */
    public void getUserFollowState() {
        subscribe(mRepository.getUserFollowState(), new BaseSubscriber<DataResponse<UserFollowState>>(null) {
            @Override
            public void onSuccess(DataResponse<UserFollowState> dataResponse) {
                UserFollowState data = dataResponse.data;
                if (data == null || data.isFollowOther()) {
                    doPull();
                } else {
                    getRecommendUser();
                }
            }
        });
    }

    /**
     * Sends the device identifier and global coordinates. On success it swaps the list for
     * recommend cards and hides the input panel. On failure it falls back to the normal feed if
     * the view is still attached.
     */
    private void getRecommendUser() {
        subscribe(mRepository.loadAfterRegisterRecUserData(AppGlobals.getDeviceIdentifier(),
                AppGlobals.getLatitude(), AppGlobals.getLongitude()), new BaseSubscriber<DataResponse<CommonRecUserEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<CommonRecUserEntity> dataResponse) {
                CommonRecUserEntity data = dataResponse.data;
                bindAfterRegisterRecUserDataModel(data);
                mView.hideInputPanel();
            }

            @Override
            public void onFail(String msg) {
                if (mView != null) {
                    doPull();
                }
            }
        });
    }

    /**
     * Page 0 always loads, but later pages need canLoadMoreFollowUser. It fetches a fresh location
     * first, and binding is left to FollowUserFeedCallback, which receives this presenter and the
     * page.
     */
    private void loadRecommendUserFollowData(int page) {
        if (page > 0 && !canLoadMoreFollowUser) {
            return;
        }

        LocationHelper.getInstance(AppGlobals.context).getLocation((Utils.Callback<AMapLocation>) location -> {
            subscribe(mRepository.getNewUserFollowRecommendUserData(location.getLatitude(), location.getLongitude()),
                    new FollowUserFeedCallback(this, null, page));
        });
    }

    public final void loadFollowUserFeedData(int page) {
        subscribe(mRepository.getLike(page), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<CommonDataEntity> dataResponse) {
                CommonDataEntity data = dataResponse.data;
                // On page 0, the feed is bound only after the top recommend-user request reports,
                // and that request reports null on failure. The tip then uses the cached follow
                // state.
                if (page == 0) {
                    loadTopRecommendUserData(commonRecUserEntity -> {
                        adapter.finishRefresh();
                        bindFollowFeedDataModel(data, page);
                        bindTopRecommendUserModel(commonRecUserEntity);
                        bindNewFollowRecommendUserTipModel(userFollowState);
                    });
                } else {
                    adapter.finishRefresh();
                    bindFollowFeedDataModel(data, page);
                    // Only later pages request an exposure check here.
                    feedExposureHelper.postCheckExposure();
                }
            }

            @Override
            public void onFail(String msg) {
                // Failure only marks the adapter as failed. likeData is untouched, so a retry uses
                // the same offset.
                adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
            }
        });
    }

    @Override
    public void onLikeClicked(int position, BaseSubscriber<DataResponse<Object>> subscriber) {

    }

    @Override
    public void getLike(int page, boolean isShown) {
        if (mRepository == null)
            return;

        // With the panel shown, the follow status chooses the feed (following) or recommend users
        // (not following). With the panel hidden, the feed is loaded directly.
        if (isShown) {
            checkFollowUserStatus(followUser -> {
                if (followUser) {
                    loadFollowUserFeedData(page);
                } else {
                    loadRecommendUserFollowData(page);
                }
            }, page);
        } else {
            loadFollowUserFeedData(page);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event, boolean isRefreshing) {
        // A touch above the comment edit text closes the input panel and consumes the event, so
        // the zoom helper never sees it.
        if (CommentUtils.isTouchAboveEditText(mView.getActivity(), event)) {
            commentShortcutHelper.hideInputPanel();
            return true;
        }

        if (!isRefreshing) {
            // The refresh state from the caller wins. Otherwise it is read from the refresh layout
            // that initView attached to the adapter.
            isRefreshing = adapter != null && adapter.refreshLayout.isRefreshing();
        }
        return zoomViewHelper.handleTouch(event, isRefreshing);
    }

    public void doPull() {
        // Removes the end marker and the after-register header before reloading, so neither
        // carries over into the new page 0.
        if (noMoreModel != null) {
            adapter.removeItem(noMoreModel);
        }

        if (attentionTopModel != null) {
            adapter.removeHeader(attentionTopModel);
            attentionTopModel = null;
        }

        // Stores the score of the first loaded entry as the push request time before asking for
        // page 0.
        if (likeData != null && likeData.getList().size() > 0)
            AppGlobals.setPushRequestTime(likeData.getList().get(0).getScore());
        getLike(0, mView.isPanelShown());
    }

    public void currentItemVideoPause() {
        VideoExposureTracker.Holder.INSTANCE.trackVisible(recyclerView, adapter);
    }

    public void currentItemVideoPlay() {
        VideoExposureTracker.Holder.INSTANCE.trackInvisible(recyclerView, adapter);
    }

    public void notifyPicDelete(int position, String currentFeedId) {
        AdapterItem<?> item = adapter.getItem(position);
        // Only removes the row when the item at position is a feed row whose feed id matches.
        if (item instanceof AttentionCommentModel) {
            if (CommonUtils.nullToEmptyString(currentFeedId).equals(((AttentionCommentModel) item).feedBean.getFeedid())) {
                adapter.removeItem(item);
            }
        }
    }

    public void scrollToNext(int position) {
        // Scrolls only when position lies inside the adapter's current item count.
        if (adapter.getItemCount() > position) {
            RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(AppGlobals.context);
            smoothScroller.setTargetPosition(position);
            recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    public FragmentActivity getActivity() {
        return mView == null ? null : mView.getActivity();
    }

    public LoadMoreAdapter<?> getAdapter() {
        return adapter;
    }

    public UserFollowState getUserFollowStateDate() {
        return userFollowState;
    }

    /**
     * 编辑后刷新当前的item
     *
     * @param event pull过来的更新通知
     */
    public void notifyPullEventBus(UserEditItem event) {
        UserEditEntity editEntity = event.entity;
        if (editEntity == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // Precondition: event.index must point at a non-null BaseDetailModel. Otherwise the cast
        // throws ClassCastException, or requireNonNull throws NullPointerException.
        Objects.requireNonNull((BaseDetailModel) (adapter.getItem(event.index))).feedBean.updateEdit(editEntity);
        adapter.notifyItemChanged(event.index);
    }

    public void handlePageResume() {
        if (adapter == null) {
            return;
        }
        // Acts only when row 0 is the top tip inserted by bindNewFollowRecommendUserTipModel. It
        // then shows the tip's close control and redraws that row.
        AdapterItem<?> item = adapter.getItem(0);
        if (!(item instanceof ItemFollowTopRecUserTipModel)) {
            return;
        }
        ((ItemFollowTopRecUserTipModel) item).showClose = true;
        adapter.notifyItemChanged(0);
    }

    private void bindFollowFeedDataModel(CommonDataEntity data, int page) {
        // Page 0 clears the adapter and replaces likeData. Later pages append to likeData, so they
        // rely on an earlier page 0 having set it.
        if (page == 0) {
            adapter.clear();
            likeData = data;
        } else {
            likeData.addList(data.getList());
        }

        likeData.set_remain(data.is_remain());
        // 是否到了已请求过最新Feed流
        long allReadIndex = AppGlobals.getPushRequestDay();

        for (int i = 0; i < data.getList().size(); i++) {
            CommonDataEntity.ListBean listBean = data.getList().get(i);
            // Recommend-user entries become an inline card instead of a feed row.
            if ("recommendUser".equals(listBean.getContentType())) {
                bindFollowRecommendUserModel(listBean.isInsert(), listBean.getRecommendUser());
                continue;
            }

            // The marker goes before the first entry whose score equals allReadIndex, except among
            // the first three entries of page 0. For example, a match at i=1 on page 0 adds no
            // marker, while a match at i=3 does. i also counts recommend-user entries.
            if (data.getList().get(i).getScore() == allReadIndex && (page != 0 || i > 2)) {
                if (hasTheNoMoreModel()) {
                    // This returns from the whole method, so the remaining entries of this page
                    // and the page-0 scroll are skipped.
                    return;
                }
                NoMoreModel noMoreModel = new NoMoreModel();
                noMoreModel.presenter = this;
                this.noMoreModel = noMoreModel;
                adapter.addItem(noMoreModel);
                // After placing the marker, it records the score of the first accumulated entry.
                AppGlobals.setPushRequestTime((likeData.getList().get(0)).getScore());
            }
            AttentionCommentModel model = new AttentionCommentModel(data.getList().get(i));
            model.presenter = this;
            model.zoomListener = touchZoomListener;
            model.commentHelper = commentShortcutHelper;
            adapter.addItem(model);
        }
        // When the server reports no more data and allReadIndex is not positive, the marker is
        // appended after the last row instead.
        if (!data.is_remain() && allReadIndex <= 0) {
            if (hasTheNoMoreModel()) {
                return;
            }
            NoMoreModel noMoreModel = new NoMoreModel();
            noMoreModel.presenter = this;
            this.noMoreModel = noMoreModel;
            adapter.addItem(noMoreModel);
            if (likeData != null && likeData.getList().size() > 0) {
                AppGlobals.setPushRequestTime((likeData.getList().get(0)).getScore());
            }
        }

        // 刷新当前页的时候滚动到最顶部
        if (page == 0) {
            adapter.scrollToItem(0);
        }
    }

    /**
     * Scans every adapter item, so a marker anywhere in the list counts.
     */
    private boolean hasTheNoMoreModel() {
        boolean hasItem = false;
        for (AdapterItem<?> item : adapter.items) {
            if (item instanceof NoMoreModel) {
                hasItem = true;
                break;
            }
        }
        return hasItem;
    }

    private void bindAfterRegisterRecUserDataModel(CommonRecUserEntity data) {
        // Null data leaves the list as it is. Otherwise the list becomes a header, one card per
        // recommended user and a trailing spacer.
        if (data == null) return;
        adapter.clear();

        RecommendUserEntity entity = RecUserHelper.convertToRecommendUserEntity(data);

        // Kept in the field so doPull can remove this header later.
        attentionTopModel = new AttentionTopModel();
        adapter.addHeader(attentionTopModel);

        for (RecommendUserEntity.ListBean it : CommonUtils.nullToEmptyList(entity.getList())) {
            ItemFollowRecUserCardModel cardModel = new ItemFollowRecUserCardModel(it);
            adapter.addItem(cardModel);
        }

        CommentSpacerModel spacerModel = new CommentSpacerModel();
        adapter.addItem(spacerModel);
    }

    private void bindFollowRecommendUserModel(boolean isInsert, RecommendUserEntity recommendUser) {
        // The inline card needs the insert flag, a non-empty user list and RecUserHelper's
        // approval. Closing the card removes just that row.
        if (isInsert && recommendUser != null
                && !CommonUtils.isEmptyList(recommendUser.getList())
                && RecUserHelper.shouldShowFollowSecondBar()) {
            FollowRecUserModel recUserModel = new FollowRecUserModel(recommendUser);
            recUserModel.closeListener = item -> adapter.removeItem(item);
            recUserModel.presenter = this;
            adapter.addItem(recUserModel);
        }
    }

    private void checkFollowUserStatus(Utils.Callback<Boolean> consumer, int page) {
        // Later pages reuse the cached state. Page 0, or a missing cache, fetches it again, and
        // null data counts as not following.
        if (page > 0 && userFollowState != null) {
            consumer.onResult(userFollowState.isFollowOther());
        } else {
            subscribe(mRepository.getUserFollowState(), new BaseSubscriber<DataResponse<UserFollowState>>(null) {
                @Override
                public void onSuccess(DataResponse<UserFollowState> dataResponse) {
                    userFollowState = dataResponse.data;
                    consumer.onResult(userFollowState != null && userFollowState.isFollowOther());
                }

                @Override
                public void onFail(String msg) {
                    // 出现异常直接按已关注处理
                    consumer.onResult(true);
                }
            });
        }
    }

    /**
     * 加载被推荐用户
     */
    private void loadTopRecommendUserData(Utils.Callback<CommonRecUserEntity> consumer) {
        // Without a repository the consumer is never called, so page-0 binding does not happen.
        if (mRepository == null)
            return;

        subscribe(mRepository.getFollowTopRecUserData(AppGlobals.getLatitude(), AppGlobals.getLongitude()), new BaseSubscriber<DataResponse<CommonRecUserEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<CommonRecUserEntity> dataResponse) {
                CommonRecUserEntity userEntity = dataResponse.data;
                consumer.onResult(userEntity);
            }

            @Override
            public void onFail(int status, int apiCode, String msg) {
                // Failure passes null, which bindTopRecommendUserModel ignores.
                consumer.onResult(null);
            }
        });
    }

    private void bindTopRecommendUserModel(CommonRecUserEntity commonRecUserEntity) {
        if (commonRecUserEntity == null || CommonUtils.isEmptyList(commonRecUserEntity.getList())) {
            return;
        }
        RecUserHelper.isRecUserEnabled();
    }

    private void bindNewFollowRecommendUserTipModel(UserFollowState userFollowState) {
        // Needs a direct-card entry in the follow state, a follow count of at most 5, and more
        // than 172800000 ms (48×60×60×1000) since the stored close time. A missing key gives -1,
        // so the gap is now+1 ms and the tip always counts as expired.
        if (userFollowState == null || userFollowState.getRecommendUserListDirectCard() == null) {
            return;
        }

        // 48小时
        boolean expired = System.currentTimeMillis()
                - SpUtils.getDefault().preferences.getLong("key_close_follow_rec_user_48h", -1) > 172800000L;
        if (userFollowState.getFollowCount() <= 5
                && expired) {
            UserProfileInfoEntity.RecommendUserListDirectCard recommendUserListDirectCard = userFollowState.getRecommendUserListDirectCard();
            if (recommendUserListDirectCard == null) return;

            ItemFollowTopRecUserTipModel tipModel = new ItemFollowTopRecUserTipModel(recommendUserListDirectCard);
            // Closing removes whatever is at position 0, which is the tip as long as nothing was
            // inserted ahead of it.
            tipModel.closeCallback = itemFollowTopRecUserTipModel -> adapter.removeItem(adapter.getItem(0));
            // Inserted at position 0 so handlePageResume can find it there.
            adapter.addItem(0, tipModel);
        }
    }

    private void appendItemMailListInfoModel(FollowRecommendUserEntity.MailListInfo mailListInfo) {
        // The contacts tip is appended only when there is an activity, the info is non-null and
        // READ_CONTACTS is not granted.
        if (hasContactPermission(mailListInfo)) {
            return;
        }

        ItemFollowFindMoreFriendTipModel tipModel = new ItemFollowFindMoreFriendTipModel(mailListInfo);
        tipModel.presenter = this;
        tipModel.closeListener = item -> {
            adapter.removeItem(item);
        };
        adapter.addItem(tipModel);
    }

    private boolean hasContactPermission(FollowRecommendUserEntity.MailListInfo mailListInfo) {
        FragmentActivity activity = getActivity();
        if (activity == null || mailListInfo == null) {
            // A missing activity or missing info returns true, which makes the caller skip the
            // tip.
            return true;
        }

        return new PermissionHelper(activity).isGranted(Manifest.permission.READ_CONTACTS);
    }

    public final void bindRecommendUserFollowData(FollowRecommendUserEntity data, int page) {
        // For each group it adds a title row, an optional contacts tip, then one row per user. A
        // null group list adds nothing, but each group's inner list must be non-null.
        List<FollowRecommendUserEntity.ItemTypeBean> list = data.getList();
        for (int recommendUserIndex = 0; recommendUserIndex < CommonUtils.nullToEmptyList(list).size(); recommendUserIndex++) {
            FollowRecommendUserEntity.ItemTypeBean listBean = list.get(recommendUserIndex);
            ItemFollowRecUserTitleModel titleModel = new ItemFollowRecUserTitleModel(listBean);
            titleModel.presenter = this;
            adapter.addItem(titleModel);

            appendItemMailListInfoModel(listBean.getMailListInfo());

            for (int i = 0; i < listBean.getList().size(); i++) {
                FollowRecommendUserEntity.ItemTypeData item = listBean.getList().get(i);
                // The second argument is true only for the first user of the first group on page
                // 0.
                ItemCommonFollowRecUserModel userModel = new ItemCommonFollowRecUserModel(item, recommendUserIndex == 0
                        && i == 0 && page == 0, listBean.getTitle());
                userModel.presenter = this;
                adapter.addItem(userModel);
            }
        }
    }
}
