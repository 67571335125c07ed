/*
 * Shows one recommended feed item with its comment list, and lets the user step to the next or
 * previous recommendation by pushing up or pulling down on the swipe layout. initViews builds the
 * loader, adapter, list and both swipe handlers, and initData and initListeners use fields it
 * sets, so it must run first. initData loads the first item and bindDetailViews fills the bottom
 * like, comment, mark and share bar from listBean. Each viewed item is stored in the shared
 * CommentCache under pageIndex, and the cache is cleared on entry and on back press. EventBus
 * handlers keep the shown comment count in step with the list.
 */
package com.pelrotia.pott.core.recommend.view;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCountEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.comment.refactor.presenter.CommentPresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ArrowLoadingNextView;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MarkTextView;
import com.pelrotia.pott.framework.widget.MentionEditText;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.LikeStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.MarkStateImageView;

import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.update.ExposureTracker;
import app.update.SourceStack;
import app.common.ui.KeyboardWatcher;
import app.feed.model.FeedTopicHelper;
import app.feed.model.FeedTopicInfo;
import app.feed.model.recommend.UpdateNumbersTask;
import app.comment.view.CommentView;
import app.comment.input.ScrollHintDecoration;
import app.comment.input.CommentDetailLoader;
import app.comment.input.RecommendCallback;
import app.comment.input.CommentUtils;
import app.common.UiThreadPoster;
import app.client.core.util.helper.TopSmoothScroller;
import app.common.album.Router;
import app.common.album.KeyboardUtils;
import app.ui.recycler.support.CommentCache;
import app.util.ParseUtils;
import app.util.ToastUtils;
import app.perf.json.JsonUtils;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐详情页的 Activity
 */
public class RecommendDetailActivity extends BaseCommonActivity<CommentPresenter> implements CommentView {

    /**
     * Read only inside the push load-more handler.
     */
    public static final String TAG = RecommendDetailActivity.class.getSimpleName();

    @BindView(R.id.tv_comment_number)
    public MarkTextView tvCommentNumber;

    @BindView(R.id.tv_heart_number)
    public MarkTextView tvLikeNumber;

    @BindView(R.id.image_at)
    public ImageView imageAt;

    @BindView(R.id.rl_like)
    public RelativeLayout rl_like;

    /**
     * Like and comment bar. The item decoration's callback shows it in place of llComment when it
     * reports 1, and hides it otherwise.
     */
    @BindView(R.id.ll_like_and_comment)
    public ViewGroup llHeartAndComment;

    @BindView(R.id.iv_share)
    public ImageView mImageShare;

    @BindView(R.id.iv_comment)
    public ImageView mImageComment;

    @BindView(R.id.ll_comment)
    public ViewGroup llComment;

    @BindView(R.id.image_view_heart)
    public LikeStateImageView mImageViewHeart;

    @BindView(R.id.ll_want_go)
    public LinearLayout mLlWantGo;

    @BindView(R.id.iv_mark)
    public MarkStateImageView mImageMark;

    @BindView(R.id.mark_number)
    public TextView mMarkNumber;

    @BindView(R.id.back_icon)
    public ImageView backIcon;

    @BindView(R.id.comment_edit)
    public MentionEditText editContent;

    @BindView(R.id.author_avatar)
    public ImageView imageAuthorAvatar;

    @BindView(R.id.swipe_layout)
    public VpSwipeRefreshLayout swipeLayout;

    @BindView(R.id.recycler_view)
    public LoadMoreRecyclerView recyclerView;

    @BindView(R.id.emoji_scroll_view)
    public HorizontalScrollView emojiScrollView;

    @BindView(R.id.layout_shortcut_emoji)
    public LinearLayout layoutShortcutEmoji;

    /**
     * 曝光帮助类
     */
    public ExposureTracker exposureHelper;

    /**
     * Taken from the intent extra "key_argument_data" and supplies the feed id, topic and
     * from-home flag; initData dereferences it, so the extra must be present.
     */
    public FeedTopicInfo argumentData;

    /**
     * Data of the item now on screen. bindDetailViews and both count handlers read it, so it must
     * be set before they run, and it is replaced on each page change.
     */
    public CommonDataEntity.ListBean listBean;

    public Activity activity;

    /**
     * Created in initViews; owns the list adapter, the repository and the touch helper used below.
     */
    public CommentDetailLoader detailAdapter;

    public ScrollHintDecoration itemDecoration;

    /**
     * Index in CommentCache of the item on screen. It starts at 0, push load-more raises it, pull
     * refresh lowers it, and both stop near 50.
     */
    public int pageIndex;

    public boolean fromHome;

    /**
     * Users picked through the @ picker; they are sent with the next comment and then dropped.
     */
    public List<LabelBean> mentionList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initData() {
        argumentData = (FeedTopicInfo) getIntent().getSerializableExtra("key_argument_data");
        fromHome = argumentData.isFromHome();
        // When the page is opened from home, pulling down to an earlier item is turned off from
        // the start.
        swipeLayout.setRefreshEnable(!fromHome);
        pageIndex = 0;
        new StringBuilder("from Home:").append(fromHome).toString();

        // The callback sets listBean before bindDetailViews, because binding reads it.
        detailAdapter.loadRecommendDetail(argumentData, (Utils.Callback<CommentDetailEntity>) entity -> {

            listBean = entity.getListBean();
            CommentEntity commentEntity = entity.getComments();
            // The swipe footer turns to the next recommendation only when the item has no comments
            // or none remain to load, so pushing at the end of the list first pages through
            // comments.
            if (commentEntity == null || !commentEntity.isRemain()) {
                swipeLayout.setLoadMoreEnable(true);
                String message = entity.getUser_info().getNickName() + "swipeLayout loadmore enable true";
            }
            bindDetailViews();
        });
    }

    @Override
    public void initListeners() {
        // The list's own load-more fetches the next comment page for the current feed, starting at
        // the presenter's next offset; it does nothing before argumentData is set.
        recyclerView.setOnLoadMoreListener(() -> {
            if (argumentData == null) {
                return;
            }
            String feedId = argumentData.getFeedid();
            presenter.loadCommentDataList(feedId, "", presenter.getNextStart(), "", false);
        });
        editContent.setOnMentionInputListener(text -> {
            if (!KeyboardUtils.isAtSign(text)) {
                return;
            }
            openAtPicker();
        });
        editContent.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Send and Done both submit non-empty text together with the collected mentions, then
            // clear the mentions, reset the input and hide the keyboard. The listener returns true
            // for either action, even when the text is empty.
            if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                String content = Objects.requireNonNull(editContent.getText()).toString();
                if (!TextUtils.isEmpty(content)) {
                    presenter.sendItemComment(true, content, mentionList);
                    mentionList.clear();
                    CommentUtils.resetCommentInput(editContent, presenter.dataHelper.sendData, true);
                    KeyboardUtils.hideKeyboard(editContent);
                }
                return true;
            }
            return false;
        });
        imageAt.setOnClickListener(v -> openAtPicker());
        // When the keyboard opens, the emoji row appears and clickComment(null) scrolls to the
        // last row and focuses the input. When it closes, the row is hidden.
        KeyboardWatcher.setKeyboardListener(this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                emojiScrollView.setVisibility(View.VISIBLE);
                clickComment(null);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                emojiScrollView.setVisibility(View.GONE);
            }
        });
        backIcon.setOnClickListener(v -> supportFinishAfterTransition());
    }

    @Override
    public void initViews() {
        // ButterKnife
        ButterKnife.bind(this);
        activity = this;

        // Paired with unregister in onDestroy; the subscribers are clickComment and the two
        // comment-count handlers.
        EventBus.getDefault().register(this);

        detailAdapter = new CommentDetailLoader(this, presenter);
        // Exposures from this page are tagged DISCOVER and the tag is pushed on the shared source
        // stack. onDestroy pops it, so the push and the pop must stay paired.
        presenter.dataHelper.source = FeedExposureEntity.Source.DISCOVER;
        SourceStack stack = SourceStack.Holder.INSTANCE;
        stack.sources.addLast(FeedExposureEntity.Source.DISCOVER);
        recyclerView.setItemAnimator(null);
        itemDecoration = new ScrollHintDecoration();
        itemDecoration.selectCallback = new Utils.Callback() {
            @Override
            public void onResult(Object data) {
                // The decoration passes an Integer. A value of 1 shows the like bar and refreshes
                // its numbers 50 ms later through UpdateNumbersTask; any other value shows the
                // plain comment bar.
                if ((Integer) data == 1) {
                    llComment.setVisibility(View.GONE);
                    llHeartAndComment.setVisibility(View.VISIBLE);
                    UiThreadPoster.postDelayed(new UpdateNumbersTask(RecommendDetailActivity.this), 50L);
                } else {
                    llComment.setVisibility(View.VISIBLE);
                    llHeartAndComment.setVisibility(View.GONE);
                }
            }
        };
        // Drops items cached by an earlier visit, so cache index 0 is this activity's first item.
        CommentCache.Holder.INSTANCE.entities.clear();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(detailAdapter.getAdapter());
        // The adapter is given the list and the swipe layout it works with.
        detailAdapter.getAdapter().recyclerView = recyclerView;
        detailAdapter.getAdapter().refreshLayout = swipeLayout;


        ArrowLoadingNextView headerView = new ArrowLoadingNextView(activity);
        headerView.markReleased();
        swipeLayout.setHeaderView(headerView);

        ArrowLoadingNextView footerView = new ArrowLoadingNextView(activity);
        swipeLayout.setFooterView(footerView);

        swipeLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down goes back one cached item and does nothing on the first item. For
                // example, pageIndex 2 becomes 1, and the models of cache entry 1 are copied if
                // that index exists, or an empty list if it does not.
                if (pageIndex >= 1) {
                    pageIndex--;
                    List models = new ArrayList<>();
                    CommentCache cache = CommentCache.Holder.INSTANCE;
                    int index = pageIndex;
                    models.addAll(!cache.entities.isEmpty() && index != -1 && index < cache.entities.size()
                            ? cache.entities.get(index).modelList : new ArrayList<>());
                    swipeLayout.setRefreshingNoDelay(false);
                    // Refresh stays possible until the first item is back, and load-more stays
                    // possible while pageIndex is below 50.
                    swipeLayout.setRefreshEnable(pageIndex != 0);
                    swipeLayout.setLoadMoreEnable(pageIndex < 50);
                    // Posted so it runs after the refresh state change. It prepends the cached
                    // rows to the current rows, scrolls to the top and updates the last prepended
                    // row. For example, with 8 rows now (start 8) and 5 cached rows, end is 13 and
                    // the row at 13 - 8 - 1 = 4 is updated.
                    swipeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            CommentDetailEntity entity = cache.getEntity(pageIndex);
                            if (entity == null) {
                                return;
                            }
                            int start = detailAdapter.getAdapter().getItemCount();
                            // 将缓存中的于列表数据加到头部
                            models.addAll(detailAdapter.getAdapter().models);
                            detailAdapter.getAdapter().replaceAllModels(models);
                            int end = detailAdapter.getAdapter().getItemCount();
                            // setListBean writes the restored data back into the cache entry and
                            // rebinds the bottom bar.
                            setListBean(entity.getListBean());
                            clearMentionInput();
                            recyclerView.setEnableLoadMore(false);
                            TopSmoothScroller tss = new TopSmoothScroller(RecommendDetailActivity.this);
                            tss.setTargetPosition(0);
                            recyclerView.getLayoutManager().startSmoothScroll(tss);
                            detailAdapter.getAdapter().updateItem(detailAdapter.getAdapter().getItem(end - start - 1));
                            exposureHelper.reportExposure(entity.getFeedid(), entity.getTopic(),
                                    FeedExposureEntity.Type.BIG, FeedExposureEntity.Source.DISCOVER);
                        }
                    });

                }

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
        // The footer starts disabled; the initData callback turns it on once the item's comments
        // are used up.
        swipeLayout.setLoadMoreEnable(false);
        swipeLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Asks the repository for another recommendation, handled by RecommendCallback.
                // The rest of this method reads only what the cache already holds at the next
                // index.
                ObservableUtil.subscribe(detailAdapter.repository.getRecommendDetailData(argumentData.getFeedid(), argumentData.getTopic(),
                        (float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude()),
                        new RecommendCallback(detailAdapter, null));
                CommentCache cache = CommentCache.Holder.INSTANCE;
                // Saves the rows on screen under the current index before advancing, so pulling
                // down can restore them later.
                cache.setModels(pageIndex, detailAdapter.getAdapter().models);
                pageIndex++;
                CommentDetailEntity entity = cache.getEntity(pageIndex);
                // With no cached entity at the new index, or past 50, the step is undone. For
                // example, 0 becomes 1 and back to 0, the footer is disabled and a "no more" toast
                // appears.
                if (entity == null || pageIndex > 50) {
                    swipeLayout.setLoadMore(false);
                    swipeLayout.setLoadMoreEnable(false);
                    pageIndex--;
                    ToastUtils.showToast("没有更多了");
                } else {
                    swipeLayout.setLoadMore(false);
                    swipeLayout.setRefreshEnable(true);
                    // Rows present before onDetailLoaded sit at positions 0 to start-1, so the
                    // smooth scroll targets start, the first row of the new item.
                    int start = detailAdapter.getAdapter().getItemCount();
                    detailAdapter.onDetailLoaded(entity, false);
                    listBean = entity.getListBean();
                    CommentEntity commentEntity = entity.getComments();
                    // Same rule as in initData: the footer turns to the next item only when this
                    // item's comments are exhausted.
                    if (commentEntity == null || !commentEntity.isRemain()) {
                        swipeLayout.setLoadMoreEnable(true);
                        String tag = TAG;
                        String message = entity.getUser_info().getNickName() + "swipeLayout loadmore enable true";
                    }
                    bindDetailViews();
                    clearMentionInput();
                    TopSmoothScroller tss = new TopSmoothScroller(RecommendDetailActivity.this);
                    tss.setTargetPosition(start);
                    recyclerView.getLayoutManager().startSmoothScroll(tss);
                    exposureHelper.reportExposure(listBean.getFeedid(), listBean.getTopic(),
                            FeedExposureEntity.Type.BIG, FeedExposureEntity.Source.DISCOVER);

                    // After 500 ms the old rows are removed from the top, one per iteration, so
                    // only the new item's rows stay.
                    swipeLayout.postDelayed(() -> {
                        for (int i = 0; i < start; i++) {
                            detailAdapter.getAdapter().remove(detailAdapter.getAdapter().getItem(0));
                        }
                    }, 500);

                }
            }

            @Override
            public void onPushEnable(boolean enable) {
            }

            @Override
            public void onPushDistance(int distance) {
            }
        });

        CommentUtils.setupInputView(imageAuthorAvatar, editContent);
        emojiScrollView.setVisibility(View.GONE);
        CommentUtils.showEmojiShortcuts(emojiScrollView, layoutShortcutEmoji, editContent);

    }

    /**
     * Runs on the main thread for FeedTopicHelper events and is also called with null when the
     * keyboard opens; the argument is unused. It scrolls to the last row and then posts the focus
     * and soft-input request so they run after the scroll is queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickComment(FeedTopicHelper feedTopicHelper) {
        recyclerView.scrollToPosition(presenter.getAdapter().getItemCount() - 1);
        editContent.post(new Runnable() {
            @Override
            public void run() {
                editContent.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editContent, 0);
            }
        });
    }

    /**
     * A touch above the input hides the keyboard and clears focus 100 ms later. Every event also
     * goes to the loader's touch helper once initViews has created the loader, then to the normal
     * dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (CommentUtils.isTouchAboveEditText(this, ev)) {
            KeyboardUtils.hideKeyboard(editContent);
            editContent.postDelayed(editContent::clearFocus, 100);
        }
        if (detailAdapter != null) {
            detailAdapter.helper.handleTouch(ev, false);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Passes the cursor position and the number of mentions already in the text to the @ picker.
     */
    public final void openAtPicker() {
        String content = Objects.requireNonNull(editContent.getText()).toString();
        int index = presenter.dataHelper.countMentions(content);
        Router.openAtSelect(editContent.getSelectionStart(), index, this, false);
    }

    /**
     * Used on page changes so a draft and its mentions are not carried over to another item; focus
     * is cleared after 100 ms.
     */
    public void clearMentionInput() {
        mentionList.clear();
        editContent.postDelayed(editContent::clearFocus, 100);
        CommentUtils.resetCommentInput(editContent, presenter.dataHelper.sendData, true);
    }

    /**
     * Binds the bottom bar to the current listBean. Share, comment, like and mark each call
     * performAction on row 0 when that row is a BaseDetailModel, and do nothing otherwise.
     */
    public final void bindDetailViews() {

        mImageShare.setOnClickListener(view -> {
            if (detailAdapter.getAdapter().getItem(0) != null && detailAdapter.getAdapter().getItem(0) instanceof BaseDetailModel) {
                ((BaseDetailModel) detailAdapter.getAdapter().getItem(0)).performAction(3);
            }
        });

        mImageComment.setOnClickListener(view -> {
            if (detailAdapter.getAdapter().getItem(0) != null && detailAdapter.getAdapter().getItem(0) instanceof BaseDetailModel) {
                ((BaseDetailModel) detailAdapter.getAdapter().getItem(0)).performAction(2);
            }
        });

        // The counts are strings parsed with Integer.valueOf, so they must be numeric; a count of
        // 0 hides its number.
        tvLikeNumber.setVisibility(Integer.valueOf(listBean.getLike_num()).intValue() == 0 ? View.GONE : View.VISIBLE);
        tvCommentNumber.setVisibility(Integer.valueOf(listBean.getComment_num()).intValue() == 0 ? View.GONE : View.VISIBLE);
        // Activating forwards the action, marks the item liked and plays feedLike.svga once in a
        // new SVGA view sized to the heart and centred in rl_like. The count is hidden once the
        // animation decodes and shown again after 1 s.
        mImageViewHeart.bind(this, listBean.is_like(), R.drawable.icon_heart_pink, R.drawable.icon_heart_white, new BaseStateImageView.StateImageOperate() {
            @Override
            public void onActivate() {
                if (detailAdapter.getAdapter().getItem(0) != null && detailAdapter.getAdapter().getItem(0) instanceof BaseDetailModel) {
                    ((BaseDetailModel) detailAdapter.getAdapter().getItem(0)).performAction(1);
                }

                listBean.set_like(true);
                mImageViewHeart.showCheckedFor("");

                SVGAImageView imageView = new SVGAImageView(activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mImageViewHeart.getWidth(), mImageViewHeart.getHeight());
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(layoutParams);
                rl_like.addView(imageView);
                imageView.setLoops(1);
                SVGAParser.Companion.shareParser().decodeFromAssets("feedLike.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        tvLikeNumber.setVisibility(View.GONE);
                        imageView.setVideoItem(videoItem);
                        imageView.stepToFrame(0, true);
                    }

                    @Override
                    public void onError() {
                    }
                });
                UiThreadPoster.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvLikeNumber.setVisibility(View.VISIBLE);
                    }
                }, 1000L);

            }

            // Deactivating marks the item unliked and forwards the same action 1 as activating.
            @Override
            public void onDeactivate() {
                listBean.set_like(false);
                mImageViewHeart.showUnchecked();
                if (detailAdapter.getAdapter().getItem(0) != null && detailAdapter.getAdapter().getItem(0) instanceof BaseDetailModel) {
                    ((BaseDetailModel) detailAdapter.getAdapter().getItem(0)).performAction(1);
                }
            }
        });
        tvLikeNumber.setText(listBean.getLike_num());
        mMarkNumber.setText("" + listBean.getSid_mark_num(), TextView.BufferType.NORMAL);
        tvCommentNumber.setText(listBean.getComment_num());
        mLlWantGo.setOnClickListener(view -> {
            mImageMark.performClick();
        });

        // A mark count of 0 hides the number, and sid_is_mark equal to 1 picks the marked icon.
        mMarkNumber.setVisibility(listBean.getSid_mark_num() == 0 ? View.GONE : View.VISIBLE);
        mImageMark.setImageResource(listBean.getSid_is_mark() == 1 ? R.drawable.icon_marked : R.drawable.icon_mark);
        // Tapping the want-go row also goes through this listener by calling performClick.
        mImageMark.setOnClickListener(view -> {
            if (detailAdapter.getAdapter().getItem(0) != null && detailAdapter.getAdapter().getItem(0) instanceof BaseDetailModel) {
                ((BaseDetailModel) detailAdapter.getAdapter().getItem(0)).performAction(4);
            }
        });
    }

    @Override
    public boolean inputEditTextHasFocus() {
        return editContent.hasFocus();
    }

    /**
     * Only turns off the list's own load-more.
     */
    @Override
    public void refresh() {
        recyclerView.setEnableLoadMore(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Request 101 returns a JSON list of LabelBean under "key_at_data_list". The labels are
        // added to mentionList and inserted into the input; a result with no data is ignored.
        if (requestCode == 101) {
            String labels = data.getStringExtra("key_at_data_list");
            List<LabelBean> list = (List<LabelBean>) JsonUtils.fromJson(labels, new TypeToken<List<LabelBean>>() {
            }.getType());
            mentionList.addAll(list);
            CommentUtils.insertLabels(editContent, list);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared cache after leaving, so no later page starts with stale items.
        CommentCache.Holder.INSTANCE.entities.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String currentPage = getIntent().getStringExtra("key_log_page_name");
        if (!TextUtils.isEmpty(currentPage)) {
            // Sets the GrowingIO page name only when the caller passed a non-empty one.
            AbstractGrowingIO.getInstance().setPageName(this, currentPage);
        }
        // The exposure tracker is created here, and both page-change handlers use it.
        exposureHelper = new ExposureTracker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pops the DISCOVER source pushed in initViews.
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.DISCOVER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCountUI(UpdateCommentCountEvent event) {
        if (presenter == null || presenter.getAdapter() == null) {
            return;
        }
        // A count that cannot be parsed counts as 0. For example, "12" with a diff of -1 gives 11,
        // which is shown and written into listBean and the cache entry for pageIndex. A result of
        // 0 leaves both unchanged, and the adapter is updated in every case.
        int commentCount = ParseUtils.parseInt(listBean.getComment_num(), 0);
        commentCount += event.getDiffCount();
        if (commentCount != 0) {
            tvCommentNumber.setText("" + commentCount);
            listBean.setComment_num("" + commentCount);
            CommentCache.Holder.INSTANCE.getEntity(pageIndex).updateData(listBean);
        }
        CommentUtils.updateCommentCount(event, presenter.getAdapter());
    }

    /**
     * Same count rule as updateCommentCountUI, for changes made outside this page; the event is
     * turned into an UpdateCommentCountEvent with the same feed id and diff.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOutsideCommentUI(UpdateOutsideCommentEvent event) {
        if (presenter == null || presenter.getAdapter() == null) {
            return;
        }
        int commentCount = ParseUtils.parseInt(listBean.getComment_num(), 0);
        commentCount += event.getDiffCount();

        if (commentCount != 0) {
            tvCommentNumber.setText("" + commentCount);
            listBean.setComment_num("" + commentCount);
            CommentCache.Holder.INSTANCE.getEntity(pageIndex).updateData(listBean);
        }
        CommentUtils.updateCommentCount(new UpdateCommentCountEvent(event.getFeedId(), event.getDiffCount()), presenter.getAdapter());
    }

    /**
     * The message becomes the input hint and the keyboard is toggled with true.
     */
    @Override
    public void showMessage(String msg) {
        editContent.setHint(msg);
        KeyboardUtils.toggleKeyboard(editContent, true);

    }

    @Override
    public void scrollToPosition(int location) {
        // Jumps at once only when the target is 0 and row 0 is already fully visible; otherwise it
        // smooth-scrolls after 100 ms.
        if (Objects.requireNonNull((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstCompletelyVisibleItemPosition() == 0 && location == 0) {
            recyclerView.scrollToPosition(location);
        } else {
            recyclerView.postDelayed(() -> recyclerView.smoothScrollToPosition(location), 100);
        }
    }

    /**
     * Replaces the current data, updates the cache entry at pageIndex and rebinds the bar.
     */
    public void setListBean(CommonDataEntity.ListBean listBean) {
        this.listBean = listBean;
        CommentCache.Holder.INSTANCE.getEntity(pageIndex).updateData(listBean);
        bindDetailViews();
    }
}
