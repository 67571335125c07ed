/*
 * Runs a feed list screen: it passes its settings (scroll feed id, target label id, model type,
 * tab type, layout type, exposure source) to a BaseLabelPresenter in initParams, and the presenter
 * builds the RecyclerView from them. Setters only take effect if they are called before
 * initParams, because that is the only place the values reach the presenter. Page loading goes
 * through a pluggable DataLoader. Comment events from EventBus patch the adapter's items. When
 * layoutType is 1, scroll-idle handling and visibility changes drive the emoji bar and video
 * exposure tracking.
 */
package com.pelrotia.pott.core.details.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.model.BaseNewDetailModel;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCidEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCountEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.update.ExposureTracker;
import app.update.VideoExposureTracker;
import app.comment.input.CommentUtils;
import app.comment.detail.sheet.CommentSheet;
import app.location.home.LocationView;
import app.recycler.AdapterItem;
import app.flow.presenter.BasePresenter;
import app.model.response.DataResponse;
import app.util.ScreenUtils;

import io.reactivex.Flowable;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class DetailFragment extends BaseCommonFragment<BaseLabelPresenter> implements LocationView {
    /**
     * Serves fetchCommonData, showCommonData and showCommonDataAt; while it is null, fetches
     * return null and results are dropped.
     */
    public DataLoader dataLoader;

    /**
     * Static accessor for the presenter field, used by the anonymous scroll listener and its
     * delayed runnable.
     */
    public static BasePresenter presenterForOuter(DetailFragment detailFragment) {
        return detailFragment.presenter;
    }

    public static BasePresenter presenterOf(DetailFragment detailFragment) {
        return detailFragment.presenter;
    }

    @BindView(R.id.rv)
    public LoadMoreRecyclerView rv;

    @BindView(R.id.swipeLayout)
    public VpSwipeRefreshLayout swipeLayout;

    @BindView(R.id.keyboardSimplePanelLayout)
    public KeyboardSimplePanelLayout keyboardSimplePanelLayout;

    /**
     * -1 makes initParams call initRecycleView instead of the typed variant; 1 enables the emoji
     * bar and video tracking; 2 suppresses activity-result handling and touch dispatch.
     */
    public int layoutType = -1; //默认页面
    public int modelType = -1; //默认item
    public String targetLabelId;

    public String scrollFeedId = "";
    public int tabType;
    public FeedExposureEntity.Source source;

    @Override
    public int getLayoutId() {
        return R.layout.view_common_recycleview;
    }

    @Override
    public void initParams() {
        // Registering here is what lets the three @Subscribe handlers below receive comment
        // events.
        EventBus.getDefault().register(this);
        presenter.setScrollFeedId(scrollFeedId);
        presenter.setTargetLabelId(targetLabelId);
        presenter.setMModelType(modelType);
        presenter.setTabType(tabType);

        // Any layoutType other than -1 is passed through to the presenter along with the source.
        if (layoutType != -1) {
            presenter.initRecycleViewWithType(rv, layoutType, source);
        } else {
            presenter.initRecycleView(rv, source);
        }

        // Bound after the recycler set-up above, so it gets the adapter the presenter holds at
        // that point.
        ExposureTracker exposureTracker = new ExposureTracker();
        exposureTracker.bind(rv, presenter.getAdapter(), source);
    }

    @Override
    public void initViews() {
        // One handler is shared by every scroll callback, so removeCallbacksAndMessages(null)
        // cancels whichever emoji-bar task is still pending.
        final Handler mHandler = new Handler(Looper.getMainLooper());
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events can arrive before the presenter or its adapter exist; they are
                // ignored until both are present.
                if (presenterOf(DetailFragment.this) == null || DetailFragment.this.presenter.getAdapter() == null) return;
                if (layoutType != 1) return;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final int itemCount = presenter.getAdapter().getItemCount();
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (itemCount == 0 || manager == null) return;

                    // The delayed runnable reuses this captured position even if the list changes
                    // during the 3 second wait.
                    final int finalCurrentPlayPosition = manager.findFirstVisibleItemPosition();
                    View firstVisible = manager.findViewByPosition(finalCurrentPlayPosition);
                    if (firstVisible == null) return;

                    int firstVisibleBottom = firstVisible.getBottom();
                    // Clears any earlier pending task, so only the latest idle state can show a
                    // bar.
                    mHandler.removeCallbacksAndMessages(null);
                    // Example: on a 2000 px tall screen the threshold is 500, so a first item
                    // whose bottom edge sits at 600 px gets scheduled, while one at 400 px does
                    // not.
                    if (firstVisibleBottom > ScreenUtils.getScreenHeight() / 4) {
                        Runnable runnable = () -> {
                            final AdapterItem adapterItem = ((BaseLabelPresenter) presenterForOuter(DetailFragment.this)).getAdapter().getItem(finalCurrentPlayPosition);
                            // Only BaseNewDetailModel items carry showEmojiBar; the "emoji"
                            // payload lets the adapter apply a partial rebind of that one row.
                            if (adapterItem instanceof BaseNewDetailModel) {
                                ((BaseNewDetailModel) adapterItem).showEmojiBar = true;
                                DetailFragment.this.presenter
                                        .getAdapter().notifyItemChanged(finalCurrentPlayPosition, "emoji");
                            }
                        };
                        mHandler.postDelayed(runnable, 3000);
                    }
                }

                // Any new drag or fling cancels the pending emoji-bar task before its 3000 ms
                // delay runs out.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }

        });
    }

    @Override
    public void initData() {

    }

    /**
     * Does nothing without a presenter or outside layoutType 1; otherwise it hands the list and
     * adapter to the shared VideoExposureTracker's trackVisible.
     */
    public final void pauseVideoPlay() {
        if (presenter != null) {
            if (layoutType == 1) {
                VideoExposureTracker.Holder.INSTANCE.trackVisible(rv, presenter.getAdapter());
            }
        }
    }

    /**
     * Same guards as pauseVideoPlay, but it calls trackInvisible.
     */
    public final void resumeVideoPlay() {
        if (presenter != null) {
            if (layoutType == 1) {
                VideoExposureTracker.Holder.INSTANCE.trackInvisible(rv, presenter.getAdapter());
            }
        }
    }

    @Override
    public KeyboardSimplePanelLayout getKeyboardPanel() {
        return keyboardSimplePanelLayout;
    }

    /**
     * Setting the current type again is a no-op; unlike setLayoutType, this also makes the
     * presenter re-lay out the existing list.
     */
    public void switchLayout(int newType) {
        if (layoutType == newType) return;
        layoutType = newType;
        presenter.changeLayout(layoutType);
    }

    /**
     * Only stores the value, so it matters only before initParams runs.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, or layoutType 2, skips both the presenter and CommentSheet.
        if (data == null || layoutType == 2) return;
        switch (requestCode) {
            // Request 101 goes to the presenter first; every non-null result, 101 included, is
            // then passed to CommentSheet.
            case 101:
                presenter.handleCommentAtFriendResult(data);
                break;
            default:
                break;
        }
        CommentSheet.Holder.INSTANCE.onMentionResult(requestCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Throws NullPointerException if the base class returns no view, because the bindings need
        // a root view.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Acts only while the fragment is marked visible; transitions between hidden and visible
        // are handled in setUserVisibleHint.
        if (getUserVisibleHint()) pauseVideoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) resumeVideoPlay();
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each visibility change calls the matching video method.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            resumeVideoPlay();
        } else {
            pauseVideoPlay();
        }
    }

    /**
     * Delivered on the main thread. Events that arrive before the adapter exists are dropped
     * rather than queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCidEvent(UpdateCommentCidEvent event) {
        if (presenter == null
            || presenter.getAdapter() == null) return;

        CommentUtils.updateCommentCid(event, presenter.getAdapter());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCountUI(UpdateCommentCountEvent event) {
        if (presenter == null
            || presenter.getAdapter() == null) return;

        CommentUtils.updateCommentCount(event, presenter.getAdapter());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOutsideCommentUI(UpdateOutsideCommentEvent event) {
        if (presenter == null
            || presenter.getAdapter() == null) return;

        CommentUtils.updateOutsideComment(event, presenter.getAdapter());
    }

    public void setScrollFeedId(String scrollFeedId) {
        this.scrollFeedId = scrollFeedId;
    }

    public void setTargetLabelId(String targetLabelId) {
        this.targetLabelId = targetLabelId;
    }

    /**
     * fetchData supplies one page as a stream; handleData takes a whole result; handleDataAt
     * places a result at a position with its timestamp.
     */
    public interface DataLoader {
        Flowable<DataResponse<CommonDataEntity>> fetchData(int page, String scrollFeedId, String targetLabelId);

        void handleData(CommonDataEntity entity);

        void handleDataAt(CommonDataEntity entity, int pos, String ts);
    }

    public void setDataLoader(DataLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    @Nullable
    @Override
    public Flowable<DataResponse<CommonDataEntity>> fetchCommonData(int page, String lastPageTs) {
        if (dataLoader == null) return null;
        // lastPageTs fills the scrollFeedId slot, and the label id is passed as an empty string.
        return dataLoader.fetchData(page, lastPageTs, "");
    }

    @Override
    public void showCommonData(CommonDataEntity entity) {
        if (dataLoader == null) return;
        dataLoader.handleData(entity);
    }

    @Override
    public void showCommonDataAt(CommonDataEntity entity, int pos, String ts) {
        if (dataLoader == null) return;
        dataLoader.handleDataAt(entity, pos, ts);
    }

    @Nullable
    @Override
    public Flowable<DataResponse<RecommendLocationEntity>> fetchLocation(float lat, float lng, int page, String locationId) {
        // This screen has no location source, so the result is always null.
        return null;
    }

    public void addModel(CommonDataEntity.ListBean listBean) {
        // Passes 0 as the presenter's second argument.
        presenter.addModel(listBean, 0);
    }

    /**
     * Not a Fragment callback, so the caller must invoke it. For layoutType 2 it returns false
     * without consulting the presenter.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (layoutType == 2) return false;
        return presenter.dispatchTouchEvent(ev,false);
    }

    public void setSource(FeedExposureEntity.Source source) {
        this.source = source;
    }
}
