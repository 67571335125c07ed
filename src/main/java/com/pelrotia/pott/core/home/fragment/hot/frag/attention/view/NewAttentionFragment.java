/*
 * Shows the attention feed like AttentionFragment, but also controls video playback for the
 * current item. The presenter starts or pauses that video as visibility changes through
 * setUserVisibleHint, onHiddenChanged, onPause and onResume. The hidden and paused fields keep the
 * latest of those states, so playback and next-video scrolling only act while the page is showing.
 * initData refreshes the list unconditionally. Scroll stops schedule the emoji hint and report
 * exposure, EventBus delivers comment updates and next-video requests, and the host forwards touch
 * events, comment @-friend results and upload progress.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.PlayNextVideoEvent;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCidEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCountEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.UploadProgressModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.presenter.AttentionPresenterImpl;
import com.pelrotia.pott.core.home.fragment.hot.presenter.HotPresenterImpl;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.update.SourceStack;
import app.common.ui.UserEditItem;
import app.home.tips.HomeTipState;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recuser.ui.RecUserHelper;
import app.comment.input.CommentUtils;
import app.util.ScreenUtils;
import app.log.upload.LogReporter;
import app.photo.upload.TagManager;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.AttentionView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewAttentionFragment extends BaseCommonFragment<AttentionPresenterImpl> implements AttentionView {

    /**
     * Set through setPageListener; it has to be set before setTabIndex runs.
     */
    public HotPresenterImpl.Refresher pageListener;

    @BindView(R.id.rv_home_map)
    public LoadMoreRecyclerView rvHomeMap;

    @BindView(R.id.swipe_layout)
    public VpSwipeRefreshLayout swipeLayout;

    @BindView(R.id.keyboard)
    public KeyboardSimplePanelLayout keyboard;

    @BindView(R.id.layout_upload)
    public LinearLayout layoutUpload;

    public UploadProgressModel uploadProgressModel;
    /**
     * Latest value passed to onHiddenChanged.
     */
    public boolean hidden;
    /**
     * True from onPause until the next onResume.
     */
    public boolean paused;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        EventBus.getDefault().register(this);

        presenter.initView(swipeLayout, rvHomeMap);

        presenter.getAdapter().recyclerView = rvHomeMap;
        Handler handler = new Handler(Looper.getMainLooper());

        rvHomeMap.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (presenter == null || presenter.getAdapter() == null)
                    return;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (presenter.getAdapter().getItemCount() == 0)
                        return;

                    // The layout manager type and the first view are checked before measuring; a
                    // missing first view counts as bottom 0, which never passes the threshold.
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
                        int first = linearLayoutManager.findFirstVisibleItemPosition();
                        View firstView = linearLayoutManager.findViewByPosition(first);
                        int bottom = firstView == null ? 0 : firstView.getBottom();
                        handler.removeCallbacksAndMessages(null);
                        // Mark the first item for the emoji hint once it has stayed mostly on screen for a while
                        if (bottom > ScreenUtils.getScreenRealHeight() / 4) {
                            // Example: with a screen height of 2000 the threshold is 500; an item
                            // ending at 480 gets no hint, while one ending at 1200 gets it after 3
                            // seconds unless scrolling resumes.
                            handler.postDelayed(() -> {
                                AdapterItem item = presenter.getAdapter().getItem(first);
                                if (item instanceof BaseDetailModel) {
                                    ((BaseDetailModel) item).showEmojiBar = true;
                                    presenter.getAdapter().notifyItemChanged(first, "emoji");
                                }
                            }, 3_000);
                        }

                        RecUserHelper.reportVisibleModels(recyclerView, presenter.getAdapter());
                    }

                }

                // A drag or settle cancels the pending hint, as in the idle branch's reset.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
        // After an upload completes, the tip callback is cleared and page 0 is requested through
        // the two-argument getLike; HomeTipState.lastIndex is left as it is here.
        uploadProgressModel = new UploadProgressModel(layoutUpload, feedEntity -> {
            HomeTipState.tipCallback = null;
            presenter.getLike(0, true);
        });
        uploadProgressModel.setupViews();
        uploadProgressModel.activity = getActivity();
    }

    @Override
    public void initData() {
        // No first-entry flags are consulted; the list loads as soon as data initialisation runs.
        refreshList();
    }

    @Override
    public KeyboardSimplePanelLayout getInputPanel() {
        return keyboard;
    }

    @Override
    public boolean isPanelShown() {
        return true;
    }

    @Override
    public void hideInputPanel() {
        rvHomeMap.post(() -> RecUserHelper.reportVisibleModels(rvHomeMap, presenter.getAdapter()));
    }

    @Override
    public void setTabIndex(int tabIndex) {
        pageListener.refresh();
    }

    public void setPageListener(HotPresenterImpl.Refresher pageListener) {
        this.pageListener = pageListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyPullEventBus(UserEditItem event) {
        presenter.notifyPullEventBus(event);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so onPause, onResume and playNextVideo can tell whether the page is hidden.
        this.hidden = hidden;
        if (presenter != null) {
            if (hidden) {
                // Hiding pauses the current item's video and showing resumes it, once the
                // presenter exists.
                presenter.currentItemVideoPause();
            } else {
                presenter.currentItemVideoPlay();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (presenter == null)
            return;

        // Pause only if this page was the one showing; onHiddenChanged and setUserVisibleHint
        // already pause it when it stops being shown.
        if (!hidden && getUserVisibleHint()) {
            presenter.currentItemVideoPause();
        }

        RecUserHelper.uploadExposureData();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        if (presenter == null)
            return;

        // Playback resumes only when both visibility signals agree, while handlePageResume runs
        // whatever the visibility.
        if (getUserVisibleHint() && !hidden) {
            presenter.currentItemVideoPlay();
        }

        presenter.handlePageResume();
    }

    /**
     * Fragment has no touch dispatch of its own, so the host has to forward events here, and the
     * presenter must already exist.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return presenter.dispatchTouchEvent(event, false);
    }

    /**
     * 当前页面播放下一个视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNextVideo(PlayNextVideoEvent event) {
        // Requests are ignored while the page is off-tab, hidden or paused, so a background list
        // never scrolls.
        if(!getUserVisibleHint() || hidden || paused){
            return;
        }
        int position = event.position;
        BaseAdapter adapter = presenter.getAdapter();
        if(adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // The candidate is the item right after the one the event names.
        int next = position+1;

        AdapterItem item = adapter.getItem(next);

        if(!(item instanceof BaseDetailModel)){
            return;
        }
        // After the pre-decrement this tests position < itemCount - 1, keeping next inside the
        // list. Example: with 10 items, position 8 gives next 9 and passes, while position 9
        // fails.
        if (position < --itemCount) {
            CommonDataEntity.ListBean listBean = ((BaseDetailModel) item).feedBean;
            // A missing feedBean counts as not a video, so only a following video item makes the
            // presenter scroll.
            boolean isVideo = listBean == null ? false : listBean.getIsVideo();
            if (isVideo) {
                presenter.scrollToNext(next);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Showing starts the current video and pushes ATTENTION on the source stack; hiding pauses
        // it and pops the source. Before the presenter exists, only the stack changes.
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter.currentItemVideoPlay();
            }
            SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.ATTENTION);
        } else {
            if (presenter != null) {
                presenter.currentItemVideoPause();
            }
            SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.ATTENTION);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCidEvent(UpdateCommentCidEvent event) {
        if (presenter != null && presenter.getAdapter() != null) {
            CommentUtils.updateCommentCid(event, presenter.getAdapter());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCountUI(UpdateCommentCountEvent event) {
        if (presenter != null && presenter.getAdapter() != null) {
            CommentUtils.updateCommentCount(event, presenter.getAdapter());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOutsideCommentUI(UpdateOutsideCommentEvent event) {
        if (presenter != null && presenter.getAdapter() != null) {
            CommentUtils.updateOutsideComment(event, presenter.getAdapter());
        }
    }

    @Override
    public void refreshList() {
        if (presenter == null) {
            return;
        }
        presenter.getAdapter().refreshData();
    }

    /**
     * 从评论@返回
     * @param data 跳转好友页面返回的结果
     */
    public void onCommentAtFriendResult(Intent data) {
        // A result that arrives before the presenter exists is dropped.
        if (presenter == null) {
            return;
        }
        presenter.handleCommentAtFriendResult(data);
    }

    public void notifyUploadProgress(TagManager.UploadItem uploadItem) {
        // Read into a local so the null check and the call below use the same reference.
        UploadProgressModel uploadProgressModel = this.uploadProgressModel;
        if(uploadProgressModel == null ){
            // If initParams has not yet created the model, the progress update is logged and
            // dropped.
            LogReporter.error("NOTIFY_TAG", "uploadProgressModel==null");
            return;
        }
        uploadProgressModel.startUploadWithOptions(uploadItem, false,null);
    }
}
