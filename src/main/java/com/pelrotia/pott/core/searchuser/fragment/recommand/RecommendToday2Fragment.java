/*
 * Shows today's recommended feeds as a swipeable card stack with a rolling "current/total"
 * counter, a comment bar, a keyboard input panel, a no-content countdown view and a one-time guide
 * dialog. The presenter owns the data and the adapter's `beans` list, and the fragment reads both
 * on every swipe. A finished swipe persists the next read index in preferences and refreshes the
 * counter, exposure report and comment guide. A swipe that is not rolling up also reports a click
 * and may show a server tip, and fewer than three remaining cards triggers loading the next page.
 * `initParams` depends on views already bound by `onCreateView` and on `presenter`.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand;

import app.ui.widget.DialogHelper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCidEvent;
import com.pelrotia.pott.core.searchuser.fragment.recommand.adapter.RecommendGuideFrameLayout;
import com.pelrotia.pott.core.searchuser.fragment.recommand.model.ItemRecommendCommentBarModel;
import com.pelrotia.pott.core.searchuser.fragment.recommand.model.ItemRecommendNoContentModel;
import com.pelrotia.pott.core.searchuser.fragment.recommand.presenter.RecommendTodayPresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;
import com.pelrotia.pott.framework.widget.stack_layout.StackLayout;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.comment.input.CommentInputController;
import app.common.album.StringUtils;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.searchuser.recommend.RecommendTabView;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.recycler.adapter.TransformListener;
import app.ui.widget.CancelAfterCallback;
import app.ui.widget.StatusBarTintDialog;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐列表
 */
public class RecommendToday2Fragment extends BaseCommonFragment<RecommendTodayPresenter> implements RecommendTabView {

    /**
     * These views are set by `ButterKnife.bind` in `onCreateView` and are null before that.
     */
    @BindView(R.id.text_comment_guide)
    public MediumSizeTextView textCommentGuide;
    @BindView(R.id.layout_comment_guide)
    public LinearLayout layoutCommentGuide;
    @BindView(R.id.layout_no_content)
    public LinearLayout layoutNoContent;
    @BindView(R.id.layout_comment)
    public RelativeLayout layoutComment;
    @BindView(R.id.keyboardSimplePanelLayout)
    public KeyboardSimplePanelLayout keyboardSimplePanelLayout;
    @BindView(R.id.mLlEmoji)
    public LinearLayout mLlEmoji;
    @BindView(R.id.mEmojiScrollView)
    public HorizontalScrollView mEmojiScrollView;
    @BindView(R.id.text_current_index)
    public RollingTextView textCurrentIndex;
    @BindView(R.id.text_current_total)
    public TextView textCurrentTotal;
    @BindView(R.id.stackLayout)
    public StackLayout stackLayout;

    /**
     * Built in `initParams`, so it stays null until then; `handleIntent` checks for that.
     */
    public CommentInputController recommendPanel;

    /**
     * Replaced with a fresh holder on every `updateTab`. Its `feed` is filled only when the stack
     * position is inside the list, and `onClick` hands it to the input panel.
     */
    public CommentInputController.CommentInputData currentItemHolder;


    /**
     * 底部创建新的评论的view
     */
    public ItemRecommendCommentBarModel commentBarModel;

    /**
     * Starts a countdown to the next batch when the list is empty or the read index has passed the
     * total.
     */
    public ItemRecommendNoContentModel noContentModel;

    /**
     * Makes `selectTab` act only once per fragment instance, even if the tab is selected again.
     */
    public boolean guideShown;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_today2;
    }

    @Override
    public void initParams() {
        // Sets the digit sequence the rolling counter animates through.
        textCurrentIndex.addCharOrder(new Character[]{
                '0', '9', '8', '7', '6', '5', '4', '3', '2', '1'
        });
        textCurrentIndex.setAnimationDuration(200L);

        layoutCommentGuide.setVisibility(View.GONE);

        // Both models get the fragment's presenter after construction, so they share its data with
        // the fragment.
        commentBarModel = new ItemRecommendCommentBarModel(getActivity(), layoutComment);
        commentBarModel.presenter = presenter;

        noContentModel = new ItemRecommendNoContentModel(getActivity(), layoutNoContent);
        noContentModel.presenter = presenter;

        recommendPanel = new CommentInputController(null, keyboardSimplePanelLayout, null, getActivity(), FeedExposureEntity.Source.NotificationRecommendFeed);
        presenter.initViewPager(stackLayout);

        layoutNoContent.setVisibility(View.GONE);

        presenter.init();

        stackLayout.setOnSwipeListener(new TransformListener() {
            @Override
            public void onTransformItem(View view, int position, boolean isRollingUp, int dataLeft) {
                // Any swipe closes an open comment panel, so typed input never stays attached to a
                // card that has left the screen.
                recommendPanel.hideInputPanel();
                // Until the first page has loaded there is nothing to count, so nothing is
                // persisted or updated.
                if (presenter.getData().getList() == null) return;
                // The counter is one ahead of the presenter's read index. For example, read index
                // 4 stores 5, and `updateTab(5)` then shows "6/".
                int index = presenter.getReadIndex() + 1;
                AppGlobals.getPottPreferences().preferences.edit().putInt("RecommendTodayPresenter_INDEX_KEY", index).apply();

                updateTab(index);

                // Only swipes that are not rolling up count as a click on the card that was left.
                if (!isRollingUp) {
                    handleRightScroll(presenter.getMAdapter().beans.get(position));
                }

                // Prefetches when fewer than 3 cards remain and the server says more exist. The
                // offset is the start index plus the cards already held, so start 20 with 10 cards
                // requests from 30.
                if (dataLeft < 3) {
                    if (presenter.getData().is_remain()) {
                        int startReadIndex = presenter.getStartReadIndex();
                        presenter.loadRecommendToday(false, startReadIndex + presenter.getMAdapter().getItemCount());
                    }
                }
            }

            @Override
            public void onPageScrolled(float ratio, int leftIndex, int rightIndex, int leftDataLeft, int rightDataLeft) {
                // Stack children are in reverse adapter order. With 10 cards and current item 2,
                // the card behind is child 7.
                View previewView = stackLayout.getChildAt(presenter.getMAdapter().getItemCount() - 1 - stackLayout.getCurrentItem());
                if (previewView == null) return;
                ImageView imageView = previewView.findViewById(R.id.backdrop_image);
                // The backdrop appears once the drag passes 1% and grows with five times the
                // ratio. It reaches full size at a ratio of 0.2 and is capped at 1 after that.
                imageView.setVisibility(ratio > 0.01 ? View.VISIBLE : View.INVISIBLE);
                imageView.setScaleX(Math.min(1.f, ratio * 5));
                imageView.setScaleY(Math.min(1.f, ratio * 5));
            }
        });
    }

    @Override
    public void initViews() {

    }

    /**
     * Passes the at-friend picker result to the comment panel, and ignores it if `initParams` has
     * not run yet.
     */
    public void handleIntent(@Nullable Intent intent) {
        if (recommendPanel == null) return;
        recommendPanel.onAtFriendResult(intent);
    }


    @Override
    public void initData() {

    }

    /**
     * Reports a click on the swiped card, then maybe shows the server tip in the comment guide.
     * The tip is checked only once the read index reaches the tip's index, and only if it has not
     * been marked shown.
     */
    public void handleRightScroll(CommonDataEntity.ListBean item) {
        StringBuilder sb = new StringBuilder();
        sb.append("handleRightScroll: ");
        sb.append(item.getFeedid());
        sb.toString();

        ObservableUtil.subscribe(ObservableUtil.instance.clickFeed(item.getFeedid(),
                item.getTopic(), FeedExposureEntity.Source.NotificationRecommendFeed.getSource()),
                new BaseSubscriber<DataResponse<Object>>(null) {

                    @Override
                    public void onSuccess(DataResponse<Object> dataResponse) {
                        // The click response can arrive after the screen has closed, so it
                        // refreshes nothing then.
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        AppGlobals.pageHelper.refresh();
                    }
                });

        int readIndex = presenter.getReadIndex();
        // Without loaded data or a tip there is nothing more to do.
        if (presenter.getData() != null && presenter.getData().getTips() != null) {
            if (readIndex < presenter.getData().getTips().getIndex()) return;
        } else {
            return;
        }

        if (presenter.getTipsHasShow()) return;
        String desc = presenter.getData().getTips().getDesc();
        // An empty description hides the guide without marking the tip shown, so later swipes test
        // it again.
        if (StringUtils.isEmpty(desc)) {
            layoutCommentGuide.setVisibility(View.GONE);
        } else {
            layoutCommentGuide.setVisibility(View.VISIBLE);
            textCommentGuide.setText(desc);
            presenter.hasShowTips();
        }
    }

    /**
     * Tapping the page or the guide dismisses the guide. It then opens the comment input for the
     * current card, provided `updateTab` has built a holder.
     */
    @OnClick({R.id.recommend_today2_view, R.id.layout_comment_guide})
    public void onClick(View view) {
        //评论引导点击消失
        layoutCommentGuide.setVisibility(View.GONE);
        if (currentItemHolder == null) return;
        recommendPanel.onResult(currentItemHolder);
    }

    /**
     * Updates the counter, exposure report and guide for the card now on top. The card is taken
     * from the stack's current position, not from `index`, and `index` only drives the counter
     * text and the end check. For example, index 3 with a total of 10 shows "4/" and "10".
     */
    @Override
    public void updateTab(int index) {
        List<CommonDataEntity.ListBean> mItemList = presenter.getMAdapter().beans;
        if (mItemList == null) return;
        // An empty list shows the countdown instead of a card.
        if (mItemList.size() == 0) {
            noContentModel.startCountDown(presenter.getData().getNextTime());
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("onIndexChanged: ");
        sb.append(index);
        sb.append("  ");
        sb.append(presenter.getTotal());
        sb.toString();

        currentItemHolder = new CommentInputController.CommentInputData();
        // Once the index reaches the total, the holder stays without a feed, so a later tap opens
        // the panel with no feed.
        if (index >= presenter.getTotal()) {
            noContentModel.startCountDown(presenter.getData().getNextTime());
            return;
        }

        textCurrentIndex.setText(MessageFormat.format("{0}/", index + 1));
        int currentItem = stackLayout.getCurrentItem();
        // If the stack position lies outside the list, the holder keeps no feed and the counters
        // stay partly updated.
        if (currentItem >= mItemList.size()) return;

        StringBuilder sb2 = new StringBuilder();
        sb2.append("onIndexChanged: feedId=  ");
        sb2.append(mItemList.get(currentItem).getFeedid());
        sb2.toString();

        currentItemHolder.feed = mItemList.get(currentItem);

        CommonDataEntity.ListBean item = mItemList.get(currentItem);

        presenter.getFeedExposureHelper().reportExposure(
                mItemList.get(currentItem).getFeedid(),
                mItemList.get(currentItem).getTopic(),
                FeedExposureEntity.Type.BIG,
                FeedExposureEntity.Source.NotificationRecommendFeed);

        layoutNoContent.setVisibility(View.GONE);

        textCurrentTotal.setText(String.valueOf(presenter.getTotal()));

        updateCommentGuide(mItemList.get(currentItem));
    }

    /**
     * Shows the card's toast as the guide only after the guide counter in preferences has gone
     * above 1 and the toast is non-empty. The text is set even when the guide stays hidden.
     */
    public final void updateCommentGuide(CommonDataEntity.ListBean item) {
        layoutCommentGuide.setVisibility(AppGlobals.getPottPreferences().preferences.getInt("TodayRecommendFrameLayout_GUIDE_KEY", 0) > 1 && !StringUtils.isEmpty(item.getToast()) ? View.VISIBLE : View.GONE);
        textCommentGuide.setText(item.getToast());
    }

    /**
     * The index argument is not used. The first call shows the guide dialog while the stored guide
     * counter is at most 1. When the guide finishes, the callback refreshes the comment guide from
     * the first card if data has loaded.
     */
    @Override
    public void selectTab(int index) {
        if (guideShown) return;
        guideShown = true;
        FragmentActivity activity = getActivity();

        Utils.Callback callback = new Utils.Callback() {
            @Override
            public void onResult(Object object) {
                if (presenter.getData() != null && !presenter.getMAdapter().beans.isEmpty()) {
                    updateCommentGuide(presenter.getMAdapter().beans.get(0));
                }
            }
        };

        if (AppGlobals.getPottPreferences().preferences.getInt("TodayRecommendFrameLayout_GUIDE_KEY", 0) <= 1) {
            View rootView = View.inflate(activity, R.layout.view_guide_recommend, null);

            RecommendGuideFrameLayout recommendGuideFrameLayout = rootView.findViewById(R.id.layout_frame);
            recommendGuideFrameLayout.setOnGuideFinishCallback(new CancelAfterCallback(callback));
            recommendGuideFrameLayout.startGuide();

            // The dialog is kept in a static `DialogHelper` field, spans the full screen width,
            // and is shown only when it has a window.
            DialogHelper.statusBarDialog = new StatusBarTintDialog(activity, R.style.StyleAlertDialogTranslucentGuide);
            DialogHelper.statusBarDialog.setContentView(rootView);
            DialogHelper.statusBarDialog.setCanceledOnTouchOutside(true);

            Window dialogWindow = DialogHelper.statusBarDialog.getWindow();
            WindowManager.LayoutParams p;//获取对话框当前的参数值
            if (dialogWindow != null) {
                p = dialogWindow.getAttributes();
                p.width = ScreenUtils.getScreenWidth();
                dialogWindow.setAttributes(p);
                if (null != DialogHelper.statusBarDialog) {
                    DialogHelper.statusBarDialog.show();
                }
            }
        }
    }

    /**
     * Shows a "sent successfully" toast on the main thread each time an `UpdateCommentCidEvent` is
     * posted while this fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCidEvent(UpdateCommentCidEvent event) {
        ToastUtils.showToast("发送成功");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events are received from onCreate until onDestroyView, and again once the view is recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Throws if the base class returned no view, since binding needs a root to search.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
