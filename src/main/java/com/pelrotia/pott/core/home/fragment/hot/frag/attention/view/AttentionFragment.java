/*
 * Shows the attention feed in a LoadMoreRecyclerView driven by AttentionPresenterImpl, which
 * receives the swipe layout and list in initParams and owns the adapter. When the first pull
 * happens depends on two shared-preference flags. A new user seeing the tab for the first time
 * gets a follow-state request the first time it becomes visible. Everyone else gets a pull during
 * initData, or a refresh on becoming visible if none happened, tracked by dataLoaded. Scroll stops
 * schedule an emoji hint and report visible items for exposure, and EventBus events update comment
 * data in the adapter.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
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
import com.pelrotia.pott.common.entity.FeedExposureEntity;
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
import app.recuser.ui.RecUserHelper;
import app.comment.input.CommentUtils;
import app.common.SpUtils;
import app.util.ScreenUtils;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.AttentionView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends BaseCommonFragment<AttentionPresenterImpl> implements AttentionView {

    /**
     * Read from IS_ATTENTION_FIRST_VISIBLE in initData and again each time the tab becomes
     * visible; it stays true until setUserVisibleHint stores false for a new user.
     */
    public boolean firstEnter;

    /**
     * Must be assigned by the owner before setTabIndex runs, since that method calls it directly.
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

    /**
     * Drives the upload progress shown in layoutUpload; created in initParams.
     */
    public UploadProgressModel uploadProgressModel;
    /**
     * Set once initData has issued the pull, so becoming visible later does not refresh the list a
     * second time.
     */
    public boolean dataLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        // Registering here lets the @Subscribe methods below receive events from this point on.
        EventBus.getDefault().register(this);

        // The presenter takes the bound views, and the adapter then gets the list so the scroll
        // listener can reach its layout manager through the adapter.
        presenter.initView(swipeLayout, rvHomeMap);

        presenter.getAdapter().recyclerView = rvHomeMap;
        // One main-thread handler shared by every scroll callback, so
        // removeCallbacksAndMessages(null) cancels whatever emoji hint is pending.
        Handler handler = new Handler(Looper.getMainLooper());

        rvHomeMap.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (presenter == null || presenter.getAdapter() == null)
                    return;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With no items there is no first view to measure, so an idle stop on an empty
                    // list does nothing.
                    if (presenter.getAdapter().getItemCount() == 0)
                        return;
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) presenter.getAdapter()
                            .recyclerView.getLayoutManager();
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    // Bottom edge of the first visible item in list pixels; comparing it with a
                    // quarter of the screen height decides whether enough of that item is showing.
                    int bottom = linearLayoutManager.findViewByPosition(first).getBottom();
                    handler.removeCallbacksAndMessages(null);
                    // Mark the first item for the emoji hint once it has stayed mostly on screen for a while
                    if (bottom > ScreenUtils.getScreenRealHeight() / 4) {
                        // Example: on a 2400-pixel screen the threshold is 600, so an item ending
                        // at 900 gets the hint after 3 seconds unless a drag or settle cancels it.
                        // The position is captured now and the item at that index is read again
                        // when the delay ends.
                        handler.postDelayed(() -> {
                            AdapterItem item = presenter.getAdapter().getItem(first);
                            if (item instanceof BaseDetailModel) {
                                ((BaseDetailModel) item).showEmojiBar = true;
                                // Passing "emoji" as a payload asks the adapter for a partial
                                // rebind of that item.
                                presenter.getAdapter().notifyItemChanged(first, "emoji");
                            }
                        }, 3_000);
                    }

                    // Exposure is reported for whatever is on screen after every idle stop.
                    RecUserHelper.reportVisibleModels(recyclerView, presenter.getAdapter());
                }

                // Any new movement drops a pending hint, so only an item that stays put for the
                // full delay is marked.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
        // When an upload completes, the home tip state is reset and the feed is requested again
        // from page 0.
        uploadProgressModel = new UploadProgressModel(layoutUpload, feedEntity -> {
            HomeTipState.tipCallback = null;
            HomeTipState.lastIndex = -1;
            presenter.getLike(0);
        });
        uploadProgressModel.setupViews();
        uploadProgressModel.activity = getActivity();
    }

    @Override
    public void initData() {
        // Both flags default to true when absent, so a missing entry counts as a new user's first
        // entry.
        firstEnter = SpUtils.getDefault().preferences.getBoolean("IS_ATTENTION_FIRST_VISIBLE", true);
        new StringBuilder("initData  isFirstEnter: ").append(firstEnter).toString();
        // Pull now unless this is a new user's first entry; that case is left to
        // setUserVisibleHint, which asks for the follow state instead.
        if (!firstEnter || !SpUtils.getDefault().preferences.getBoolean("IS_NEW_USER", true)) {
            presenter.doPull();
            dataLoaded = true;
        }
    }

    @Override
    public KeyboardSimplePanelLayout getInputPanel() {
        return keyboard;
    }

    @Override
    public boolean isPanelShown() {
        return false;
    }

    @Override
    public void hideInputPanel() {
        // Posting to the list's queue runs the exposure report after the pending layout pass.
        rvHomeMap.post(() -> RecUserHelper.reportVisibleModels(rvHomeMap, presenter.getAdapter()));
    }

    @Override
    public void setTabIndex(int tabIndex) {
        pageListener.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyPullEventBus(UserEditItem event) {
        presenter.notifyPullEventBus(event);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields; requireNonNull throws if the base class returns no view.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Exposure data collected while scrolling is uploaded each time the fragment pauses.
        RecUserHelper.uploadExposureData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // ATTENTION is pushed onto the shared source stack on show and popped on hide, so
            // these two calls must stay paired.
            SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.ATTENTION);
        } else {
            SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.ATTENTION);
        }

        // Before the presenter exists, a visibility change only updates the source stack.
        if (presenter != null && isVisibleToUser) {
            String info = "isVisibleToUser：" + isVisibleToUser;

            firstEnter = SpUtils.getDefault().preferences.getBoolean("IS_ATTENTION_FIRST_VISIBLE", true);
            boolean isNew = SpUtils.getDefault().preferences.getBoolean("IS_NEW_USER", true);
            info = "isVisibleToUser：" + isVisibleToUser + "isFirstEnter: " + firstEnter + " isNewUser: " + isNew;
            // New user seeing the tab for the first time: the flag is cleared first so this branch
            // runs once, then the follow state is fetched instead of the feed.
            if (firstEnter && SpUtils.getDefault().preferences.getBoolean("IS_NEW_USER", true)) {
                SpUtils.getDefault().preferences.edit().putBoolean("IS_ATTENTION_FIRST_VISIBLE", false).apply();
                presenter.getUserFollowState();
            } else {
                // In every other case the list is refreshed, unless initData already pulled.
                if (!dataLoaded) {
                    refreshList();
                }

            }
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
}
