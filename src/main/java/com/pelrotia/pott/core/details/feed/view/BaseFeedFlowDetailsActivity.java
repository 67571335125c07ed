/*
 * Hosts a vertical feed of detail items in a load-more list, with an upload-task progress banner,
 * a one-shot similar-items button and a title bar that appears for a label. initViews binds the
 * views, registers with EventBus, reads the cached feed list and intent extras to pick the start
 * position, and then hands the list to the presenter. EventBus handlers patch single adapter items
 * in place when an edit, a comment id, a comment count or an outside comment arrives.
 * currentLikeNum is loaded from the app config in onResume, stepped by setLoading and written back
 * through updateLikeNum. One main-thread Handler holds the delayed emoji-bar task, and it is
 * cleared on scroll and in onDestroy.
 */
package com.pelrotia.pott.core.details.feed.view;

import app.ui.widget.StatusBarTintDialog;
import app.ui.widget.DialogHelper;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galravan.photon.push.PhotonPushManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.momocv.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.comment.refactor.entity.event.LabelMark;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCidEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCountEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.details.feed.presenter.BaseDetailPresenterImpl;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.UserEditEntity;
import com.pelrotia.pott.framework.widget.BoundsLayout;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.http.common.DetailActivityType;
import app.http.common.ObservableUtil;
import app.update.VideoExposureTracker;
import app.common.SpUtils;
import app.common.album.ConfirmCallback;
import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.startup.helper.AppContext;
import app.comment.detail.sheet.CommentSheet;
import app.comment.input.CommentUtils;
import app.location.label.LabelView;
import app.details.feed.flow.FlowFollowCallback;
import app.details.feed.item.FeedDetailModel;
import app.common.ui.UserEditItem;
import app.recycler.AdapterItem;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.shared.state.GlobalState;
import app.filter.ui.CancelDialogClickListener;
import app.filter.ui.ImageLoader;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFeedFlowDetailsActivity<T extends BaseDetailPresenterImpl<?>> extends BaseCommonActivity<T> implements LabelView {
    public String source;
    @BindView(R.id.rv)
    public LoadMoreRecyclerView mRv;
    @BindView(R.id.super_swipe_switch_refresh_layout)
    public SuperSwipeRefreshLayout mSuperSwipeSwitchRefreshLayout;
    @BindView(R.id.similar_tv)
    public TextView similarTv;
    @BindView(R.id.app_bar)
    public AppBarLayout mAppBar;
    @BindView(R.id.keyboard)
    public KeyboardSimplePanelLayout keyboard;

    @BindView(R.id.iv_location)
    public ImageView ivLocation;

    @BindView(R.id.iv_navigation)
    public ImageView ivNavigation;

    @BindView(R.id.rl_map)
    public RelativeLayout rlMap;

    @BindView(R.id.drag_view)
    public BoundsLayout mDragView;

    @BindView(R.id.header_view)
    public View viewHeader;

    public Dialog dialog;
    /**
     * Starts each onResume as the task's stored like count, or -1 when there is no task, so that
     * updateLikeNum ignores it until a task exists.
     */
    public int currentLikeNum;
    public Bundle savedInstanceState;
    public CommonDataEntity commonData;
    public String themeId;
    public String name;
    public boolean labelSub;
    public int position;
    public String feedId;
    /**
     * Bound to the main looper in initViews and used only for the delayed emoji task;
     * removeCallbacksAndMessages(null) on it drops every pending post at once.
     */
    public Handler handler;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        // Binding must come first, because every later step reads the @BindView fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        handler = new Handler(getMainLooper());
        // The emoji scroll listener set up on the next line reads the list through
        // presenter.getAdapter().recyclerView, so this must be assigned before any scroll event
        // arrives.
        presenter.getAdapter().recyclerView = mRv; // 设置presenter的adapter持有外层的RecyclerView
        setupEmojiScrollListener();// 设置滚动监听器（关于emoji表情的滚动监听）
        // When the feedId extra is found in the cached list, its index wins; otherwise the
        // position extra is used, because findFeedPosition returns 0 for both a miss and a real
        // first item.
        commonData = (CommonDataEntity) Router.getCachedEntity(1);
        name = getIntent().getStringExtra("name");
        source = getIntent().getStringExtra("from");
        themeId = getIntent().getStringExtra("themeId");
        feedId = getIntent().getStringExtra("feedId");
        position = findFeedPosition(commonData, feedId);
        if (position == 0) {
            position = getIntent().getIntExtra("position", 0);
        }
        presenter.initRecycleView(mSuperSwipeSwitchRefreshLayout, mRv);
        if (isCommentMode()) {
            mRv.setupFlingAndScroll(presenter.getAdapter());
        }
        if (isHeaderMode()) {
            setupSimilarButton();
        }
        //添加RecyclerViewItem 事件拦截
        mRv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (presenter != null) {
                    presenter.hideTip();
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * Returns false in this class, so initViews skips the fling and scroll setup unless a subclass
     * overrides it.
     */
    public boolean isCommentMode() {
        return false;
    }

    /**
     * Returns false in this class, so the similar button stays unset unless a subclass overrides
     * it.
     */
    public boolean isHeaderMode() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The presenter sees each touch first; when it returns true, super.dispatchTouchEvent is
        // never called and the views get nothing.
        return presenter.dispatchTouchEvent(ev, false) || super.dispatchTouchEvent(ev);
    }

    @Override
    public KeyboardSimplePanelLayout getKeyboardPanel() {
        return keyboard;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
        // Starts any postponed enter transition, so a message shown during loading does not leave
        // the transition held back.
        supportStartPostponedEnterTransition();
    }


    //点赞回调
    @Override
    public void setLoading(boolean isLike) {
        // Moves the shared counter by one per like or unlike and redraws the banner; a value
        // outside 0..max is still kept here but is not shown or saved.
        if (isLike) {
            currentLikeNum++;
        } else {
            currentLikeNum--;
        }
        updateLikeNum(currentLikeNum);
    }

    //显示相似按钮，向下滚动后将其隐藏
    public void setupSimilarButton() {
        similarTv.setVisibility(View.VISIBLE);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = mRv.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                // Fires on the first downward scroll once any item past the first is visible;
                // upward scrolls (dy < 0) are ignored.
                if (dy > 0 && lastVisibleItem > 0) {
                    int bottomMargin = ((CoordinatorLayout.LayoutParams) similarTv.getLayoutParams()).bottomMargin;
                    // Slides the button down by its own height plus its bottom margin, so it ends
                    // fully off the bottom edge; for example a 40px button with a 16px margin
                    // moves 56px.
                    similarTv.animate()
                            .translationY(similarTv.getHeight() + bottomMargin)
                            .setInterpolator(new LinearInterpolator())
                            .start();
                    //条件满足后移除相似的按钮需要的监听器（只要用一次即可）
                    mRv.removeOnScrollListener(this);
                }
            }
        });
    }


    //更新点赞进度的
    public void updateLikeNum(int curLikeNum) {
        AppConfigEntity appConfigEntity = AppContext.getAppConfig();
        AppConfigEntity.FinishUploadOneTask finishUploadOneTask = appConfigEntity.getFinishUploadOneTask();
        // Returns without drawing or saving when there is no task or the count is outside 0..max,
        // which covers the -1 from onResume.
        if (finishUploadOneTask == null || curLikeNum < 0 || curLikeNum > finishUploadOneTask.getMaxLikeNum()) {
            return;
        }
        final int maxLikeNum = finishUploadOneTask.getMaxLikeNum();
        // Only the current count goes through the {0} placeholder and gets MessageFormat's locale
        // number format; the max is joined into the pattern as plain text. With max 10 and count 4
        // this shows "4/10" and a progress of 40.
        textLikeNum.setText(MessageFormat.format("{0}/" + maxLikeNum, curLikeNum));
        float progress = 100f * curLikeNum / maxLikeNum;
        progressCircle.setProgressInLimit(progress);
        // Hides the banner and marks the task finished once the count reaches max, then saves the
        // count and config back so the next onResume reads it.
        if (rlNewTask.getVisibility() == View.VISIBLE && maxLikeNum <= curLikeNum) {
            rlNewTask.setVisibility(View.GONE);
            finishUploadOneTask.setFinishUpload(true);
        }
        finishUploadOneTask.setCurrentLikeNum(curLikeNum);
        appConfigEntity.setFinishUploadOneTask(finishUploadOneTask);
        AppContext.saveAppConfig(appConfigEntity);
    }

    //滚动停止3秒后显示首个可见项的表情
    public void setupEmojiScrollListener() {
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (presenter == null || presenter.getAdapter() == null) {
                    return;
                }
                // On idle, checks the first visible item; the emoji bar is scheduled only when
                // that item's bottom edge lies lower than a quarter of the screen height. On a
                // 2000px screen the limit is 500, so a bottom at 480 schedules nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (presenter.getAdapter().getItemCount() == 0)
                        return;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) presenter.getAdapter().recyclerView.getLayoutManager();
                    if (layoutManager == null)
                        return;
                    final int firstView = layoutManager.findFirstVisibleItemPosition();
                    View childAt = layoutManager.findViewByPosition(firstView);
                    if (childAt == null)
                        return;
                    int bottom = childAt.getBottom();
                    // Any task still pending from an earlier idle is dropped, so at most one emoji
                    // task waits at a time.
                    handler.removeCallbacksAndMessages(null);
                    if (bottom > ScreenUtils.getScreenHeight() / 4) {
                        // The task checks the presenter again because it runs 3 seconds later, and
                        // the adapter may be gone by then.
                        Runnable runnable = () -> {
                            if (presenter == null || presenter.getAdapter() == null) {
                                return;
                            }
                            AdapterItem item = presenter.getAdapter().getItem(firstView);
                            if (item instanceof BaseDetailModel) {
                                ((BaseDetailModel) item).showEmojiBar = true;
                                //标记使用刷新函数（更新emoji)
                                presenter.getAdapter().notifyItemChanged(firstView, "emoji");
                            }
                        };
                        handler.postDelayed(runnable, 3000);
                    }
                }
                // A new drag or fling cancels the pending task, so the bar only appears after the
                // list has stayed still for the full 3 seconds.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    /**
     * Applies a profile edit to the feed item at the event's index and rebinds just that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyPullEventBus(UserEditItem userEditItem) {
        if (userEditItem.entity == null) {
            return;
        }
        if (mRv.getAdapter() == null || !(mRv.getAdapter() instanceof LoadMoreAdapter)) {
            return;
        }
        UserEditEntity userEditEntity = userEditItem.entity;
        // The cast assumes a FeedDetailModel sits at that index; requireNonNull throws if the
        // adapter has no item there.
        FeedDetailModel feedItem = (FeedDetailModel) ((LoadMoreAdapter) mRv.getAdapter()).getItem(userEditItem.index);
        Objects.requireNonNull(feedItem).feedBean.updateEdit(userEditEntity);
        feedItem.refresh();
        // needBind is set before notifyItemChanged so the rebind for this row sees it.
        feedItem.needBind = true;

        mRv.getAdapter().notifyItemChanged(userEditItem.index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent, neither the presenter nor the comment sheet is told.
        if (data == null) {
            return;
        }
        // Request code 101 also goes to the presenter for the comment at-friend result, and every
        // result with data still reaches CommentSheet's mention handler.
        if (requestCode == 101) {
            presenter.handleCommentAtFriendResult(data);
        }
        CommentSheet.Holder.INSTANCE.onMentionResult(requestCode, data);
    }

    @OnClick(R.id.back_iv)
    public void onBackClick() {
        final Intent intent = getIntent();
        // Reads enterType (default 0) as a DetailActivityType; a NEW_TASK entry or a "badge"
        // source opens the home tab at index 1 before this screen finishes, with its exit
        // transition.
        final int enterType = intent.getIntExtra("enterType", 0);
        final DetailActivityType type = DetailActivityType.get(enterType);
        if (type == DetailActivityType.NEW_TASK || "badge".equals(source)) {
            Router.openHomeTab(getActivity(), 1, AppContext.getFindTabPosition((List) null));
        }
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so it is already set if code that super.onCreate runs
        // reads it.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        PhotonPushManager.getInstance().logPushClick(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews, and clearing the handler stops a pending emoji task
        // from touching the adapter after destroy.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter == null) {
            return;
        }
        // Passes the list and its adapter to the video exposure tracker when the screen pauses.
        VideoExposureTracker.Holder.INSTANCE.trackVisible(mRv, presenter.getAdapter());
    }

    //刷新投稿任务进度
    @Override
    public void onResume() {
        super.onResume();
        AppConfigEntity appConfigEntity = AppContext.getAppConfig();
        AppConfigEntity.FinishUploadOneTask finishUploadOneTask = appConfigEntity.getFinishUploadOneTask();
        currentLikeNum = (finishUploadOneTask == null) ? -1 : finishUploadOneTask.getCurrentLikeNum();
        // The banner shows only when a task exists, its upload is marked finished, its likes are
        // still below max, and GlobalState.pendingText is empty.
        boolean hasNewTask = finishUploadOneTask != null && finishUploadOneTask.isFinishUpload() && finishUploadOneTask.getCurrentLikeNum() < finishUploadOneTask.getMaxLikeNum();
        String text = GlobalState.pendingText;
        if (TextUtils.isEmpty(TextUtils.isEmpty(text) ? "" : text) && hasNewTask)
            rlNewTask.setVisibility(View.VISIBLE);
        else
            rlNewTask.setVisibility(View.GONE);
        updateLikeNum(currentLikeNum);
        if (presenter == null) {
            return;
        }
        // Passes the list and its adapter to the exposure tracker again when the screen resumes.
        VideoExposureTracker.Holder.INSTANCE.trackInvisible(mRv, presenter.getAdapter());
    }

    //点击相似按钮：回到首项并隐藏按钮
    @OnClick(R.id.similar_tv)
    public void onSimilarClick() {
        // Scrolls back to the first item and slides the button out of view, using the same offset
        // as the scroll listener in setupSimilarButton.
        presenter.scrollFirstItem();
        int bottomMargin = ((CoordinatorLayout.LayoutParams) similarTv.getLayoutParams()).bottomMargin;
        similarTv.animate().translationY(similarTv.getHeight() + bottomMargin).setInterpolator(new LinearInterpolator()).start();
    }

    /**
     * 收到评论cid后，更新数据源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCidEvent(UpdateCommentCidEvent event) {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (!(adapter instanceof LoadMoreAdapter)) {
            return;
        }
        // Every comment handler only acts when the list's adapter is a LoadMoreAdapter, and it
        // leaves the item lookup to CommentUtils.
        CommentUtils.updateCommentCid(event, (LoadMoreAdapter) adapter);
    }

    /**
     * 更新评论数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCountUI(UpdateCommentCountEvent event) {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (!(adapter instanceof LoadMoreAdapter)) {
            return;
        }
        CommentUtils.updateCommentCount(event, (LoadMoreAdapter) adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_details_base;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }


    @BindView(R.id.fab)
    public FloatingActionButton floatBtn;//投稿按钮
    @BindView(R.id.tv_new_task)
    public TextView taskTitle;//投稿标题栏
    @BindView(R.id.progress_circle)
    public CustomCircleProgressBar progressCircle;//投稿圆形进度条
    @BindView(R.id.rl_new_task)
    public RelativeLayout rlNewTask;//投稿栏目
    @BindView(R.id.text_like_num)
    public TextView textLikeNum;//点赞数

    /**
     * The first tap shows a confirm dialog; confirming stores the preference flag so that later
     * taps open the album straight away with this label.
     */
    @OnClick({R.id.fab})
    public void onClick() {
        boolean isTipsShown = SpUtils.getInstance("Pott").preferences.getBoolean("KEY_THEME_UPLOAD_CONFIRM", false);
        if (isTipsShown) {
            Router.openAlbumWithLabel(getActivity(), new LabelBean(name, themeId), false);
        } else {
            ConfirmCallback callback = new ConfirmCallback() {

                @Override
                public void onConfirm() {
                    SpUtils.getInstance("Pott").preferences.edit().putBoolean("KEY_THEME_UPLOAD_CONFIRM", true).apply();
                    Router.openAlbumWithLabel(getActivity(), new LabelBean(name, themeId), false);
                }

                @Override
                public void cancel() {

                }
            };

            View view = View.inflate(this, R.layout.dialog_mine_confirm, null);
            TextView confirmBtn = view.findViewById(R.id.btn_confirm);
            // This local dialog hides the field of the same name, so the field is not set here.
            Dialog dialog = StatusBarTintDialog.showDialog(this, view, Gravity.CENTER);
            // A tap on the dialog's root view goes to CancelDialogClickListener, while only the
            // confirm button runs the callback through DialogHelper.
            view.setOnClickListener(new CancelDialogClickListener(dialog));
            confirmBtn.setOnClickListener(clickView -> DialogHelper.onConfirmClick(callback, dialog, clickView));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMark(LabelMark labelMark) {
        // Stores the follow state sent on the bus and hides the follow text, whatever the value.
        labelSub = labelMark.labelMark;
        textRight.setVisibility(View.GONE);
    }

    /**
     * 外部评论更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOutsideCommentUI(UpdateOutsideCommentEvent event) {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (!(adapter instanceof LoadMoreAdapter)) {
            return;
        }
        CommentUtils.updateOutsideComment(event, (LoadMoreAdapter) adapter);
    }

    @BindView(R.id.title)
    public TextView titleTv;
    @BindView(R.id.text_right)
    public MediumSizeTextView textRight;

    /**
     * Returns the index of the first entry whose feed id equals feedId. For ids [a, b, c] and
     * feedId c it returns 2. A null entity, null list, empty id or no match gives 0.
     */
    public int findFeedPosition(CommonDataEntity commonDataEntity, String feedId) {
        List<CommonDataEntity.ListBean> dataList = commonDataEntity == null ? null : commonDataEntity.getList();
        if (!TextUtils.isEmpty(feedId) && dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (feedId.equals(dataList.get(i).getFeedid())) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void showLabelInfo(CommonDataEntity.LabelInfo labelInfo) {
        // Each call adds another scroll listener with its own distance counter, and the title and
        // follow text stay hidden until scrolling passes the threshold.
        labelSub = labelInfo.labelIsSub;
        titleTv.setText(labelInfo.labelName);
        textRight.setText("关注");
        // A one-element array, because the anonymous listener can only capture an effectively
        // final local yet must add to it.
        final int[] distance = {0};
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                distance[0] += dy;
                // Once the total downward scroll passes 30dp (90px at density 3), the title shows
                // and the follow text shows only while labelSub is false; scrolling back under it
                // hides both.
                if (distance[0] > ScreenUtils.dpToPx(30.0F)) {
                    if (!labelSub)
                        textRight.setVisibility(View.VISIBLE);
                    else
                        textRight.setVisibility(View.GONE);
                    titleTv.setVisibility(View.VISIBLE);
                } else {
                    textRight.setVisibility(View.GONE);
                    titleTv.setVisibility(View.GONE);
                }
            }
        });
        // A tap on the follow text sends the subscribe request for this label's id and name, and
        // passes this activity twice to FlowFollowCallback.
        textRight.setOnClickListener(v ->
                ObservableUtil.subscribe(ObservableUtil.instance.subLabel(labelInfo.labelId, labelInfo.labelName), new FlowFollowCallback(BaseFeedFlowDetailsActivity.this, BaseFeedFlowDetailsActivity.this)));
    }
}
