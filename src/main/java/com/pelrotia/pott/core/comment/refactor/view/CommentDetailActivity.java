/*
 * Shows one feed's comment thread, opened with a GotoBean serialized as JSON under
 * "key_argument_data". initViews binds the views, registers for EventBus, creates the
 * CommentDetailLoader (which owns the list adapter) and the CommentBarModel. initData then decodes
 * the GotoBean and has the loader load the thread. initData uses commentHelper, so initViews must
 * already have run. Typed comments go to the presenter together with the @-mentions collected in
 * mentionList. Load-more reuses the GotoBean's prm, and EventBus count events keep the list and
 * the bar's comment number in step.
 */
package com.pelrotia.pott.core.comment.refactor.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCountEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.comment.refactor.presenter.CommentPresenter;
import com.pelrotia.pott.core.daily.view.CommentBarModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MentionEditText;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.common.album.KeyboardUtils;
import app.common.album.Router;
import app.comment.view.CommentView;
import app.comment.detail.sheet.CommentLikeListener;
import app.comment.input.CommentDetailLoader;
import app.comment.input.CommentUtils;
import app.common.ui.KeyboardWatcher;
import app.share.feed.ShareFeedCard;
import app.share.feed.ShareFeedData;
import app.update.VideoExposureTracker;
import app.perf.json.JsonUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommentView so the presenter can drive this screen through refresh, showMessage,
 * scrollToPosition and inputEditTextHasFocus.
 */
public class CommentDetailActivity extends BaseCommonActivity<CommentPresenter> implements CommentView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @BindView(R.id.recycler_view)
    public LoadMoreRecyclerView recyclerView;
    @BindView(R.id.image_author_avatar)
    public ImageView imageAuthorAvatar;
    @BindView(R.id.edit_content)
    public MentionEditText editContent;
    @BindView(R.id.image_at)
    public ImageView imageAt;
    @BindView(R.id.back_icon)
    public ImageView backIcon;
    @BindView(R.id.layout_shortcut_emoji)
    public LinearLayout layoutShortcutEmoji;
    @BindView(R.id.emoji_scroll_view)
    public HorizontalScrollView emojiScrollView;
    @BindView(R.id.commentLl)
    public RelativeLayout CommentLl;
    @BindView(R.id.show_key_board_ll)
    public LinearLayout showKeyBoardLl;

    /**
     * Created in initViews. dispatchTouchEvent uses it without a null check.
     */
    public CommentBarModel commentBarModel;
    public GotoBean gotoBean;
    /**
     * Loader that holds the list adapter and, once loaded, the listBean that the share button
     * needs.
     */
    public CommentDetailLoader commentHelper;

    /**
     * Passes the notification's goto payload through unchanged as the JSON argument, so it must
     * decode as a GotoBean in initData.
     */
    public static void startFromNotify(Activity activity, NotifyEntity.ListBean gotoData) {
        Intent intent = new Intent();
        intent.setClass(activity, CommentDetailActivity.class);
        // 评论页信息直接透传跳转json
        intent.putExtra("key_argument_data", JsonUtils.toJson(gotoData.getGotoX()));
        Router.startIntent(activity, intent);
    }

    /**
     * Users picked on the @ page (request 101). The list is sent with the comment, then cleared.
     * While it is non-empty, hiding the keyboard does not reset the input.
     */
    public List<LabelBean> mentionList = new ArrayList<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //输入框处理触摸事件
        commentBarModel.handleTouchOutside(this, ev, presenter.dataHelper.sendData);
        // commentHelper is null-checked here, but commentBarModel on the line above is not.
        if (commentHelper != null) {
            commentHelper.helper.handleTouch(ev, false);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void initData() {
        gotoBean = JsonUtils.fromJson(getIntent().getStringExtra("key_argument_data"), GotoBean.class);

        // The first callback receives the loaded feed item and updates the bar's like and comment
        // counts. The second receives the position of the target comment and the uid.
        commentHelper.loadFromGoto(
                gotoBean,
                listBean -> {
                    // A null item leaves the bar unchanged.
                    if (listBean == null) return;
                    commentBarModel.updateCountTexts(this, listBean.is_like(), listBean.getLike_num(), listBean.getComment_num()
                            , new CommentLikeListener(CommentDetailActivity.this, listBean));
                },
                (position, uid) -> {
                    // Only a negative position together with an empty uid closes the screen. Any
                    // other combination scrolls and keeps the uid.
                    if (position < 0 && TextUtils.isEmpty(uid)) {
                        finish();
                    } else {
                        recyclerView.scrollToPosition(position);
                        //赋值uid，加载更多时使用
                        gotoBean.getPrm().setUid(uid);
                    }
                }
        );
    }

    @Override
    public void initListeners() {
        //加载更多监听
        recyclerView.setOnLoadMoreListener(() -> {
            // No load-more until a GotoBean with prm exists.
            if (gotoBean == null || gotoBean.getPrm() == null) {
                return;
            }
            GotoBean.PrmBean data = gotoBean.getPrm();
            String feedid = data.getFeedId();
            // The uid is turned from null into an empty string. commentId comes from prm, and
            // nextStart is re-read from the presenter on each load.
            presenter.loadCommentDataList(
                    feedid,
                    CommonUtils.nullToEmptyString(data.getUid()),
                    presenter.getNextStart(),
                    data.getCommentId(),
                    false);
        });
        //输入框监听
        editContent.setOnMentionInputListener(s -> {
            // Opens the @ page only when KeyboardUtils judges the typed text to be an @ sign.
            if (!KeyboardUtils.isAtSign(s)) {
                return;
            }
            openMentionPage();
        });
        //输入框监听e事件
        editContent.setOnEditorActionListener((v, actionId, event) -> {
            // Both the send and done IME actions submit. Returning true consumes the action even
            // when the text is empty, so the IME's default handling does not run.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                //发送评论
                String content = Objects.requireNonNull(editContent.getText()).toString();
                if (!TextUtils.isEmpty(content)) {
                    // The first argument is true here, while CommentDialogActivity passes false to
                    // the same call.
                    presenter.sendItemComment(true, content, mentionList);
                    //清除@数据
                    mentionList.clear();
                    // The mentions are cleared before the input and sendData are reset, so the
                    // next comment starts with no leftover mentions.
                    CommentUtils.resetCommentInput(editContent, presenter.dataHelper.sendData, true);
                    KeyboardUtils.hideKeyboard(editContent);
                }
                return true;
            }

            return false;
        });
        //@监听
        imageAt.setOnClickListener(v -> openMentionPage());
        //键盘监听
        KeyboardWatcher.setKeyboardListener(this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                // With mentions pending, the input text and sendData are left as they are.
                if (CommonUtils.isEmptyList(mentionList)) {
                    CommentUtils.resetCommentInput(editContent, presenter.dataHelper.sendData, true);
                }
                //控制表情区域显示
                emojiScrollView.setVisibility(View.GONE);
                // The input is hidden together with the keyboard, and the emoji row is gone as
                // well.
                commentBarModel.hideCommentInput();
            }

            @Override
            public void onKeyboardShown(int height) {
                emojiScrollView.setVisibility(View.VISIBLE);
            }
        });

        //返回按钮
        backIcon.setOnClickListener(v -> supportFinishAfterTransition());
    }

    @Override
    public void initViews() {
        // Binding must come first, because every later line uses the bound views.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The loader needs the presenter and must exist before its adapter is attached to the list
        // below.
        commentHelper = new CommentDetailLoader(this, presenter);

        commentBarModel = new CommentBarModel();
        commentBarModel.childBar = showKeyBoardLl;
        commentBarModel.commentInput = editContent;
        // Creates the bar's view holder from CommentLl and binds it.
        commentBarModel.bindData(commentBarModel.getViewHolderCreator().create(CommentLl));

        //recyclerView
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentHelper.getAdapter());
        // The adapter is given the list view so it can reach it directly.
        commentHelper.getAdapter().recyclerView = recyclerView;

        //输入框初始化
        CommentUtils.setupInputView(imageAuthorAvatar, editContent);
        //控制表情区域显示
        emojiScrollView.setVisibility(View.GONE);
        //表情区域
        CommentUtils.showEmojiShortcuts(emojiScrollView, layoutShortcutEmoji, editContent);
    }

    @Override
    public boolean inputEditTextHasFocus() {
        return editContent.hasFocus();
    }

    @Override
    public void refresh() {
        // The presenter calls this when there is nothing more to load, so further load-more is
        // turned off.
        recyclerView.setEnableLoadMore(false);
    }

    /**
     * 输入框提示
     */
    @Override
    public void showMessage(String message) {
        //显示输入框
        commentBarModel.showCommentInput(message);
    }

    /**
     * * 滚动到对应评论
     */
    @Override
    public void scrollToPosition(int position) {
        // Jumps at once only when the list already shows row 0 fully and the target is 0. For any
        // other case, for example target 5 or a first visible row of 3, it smooth-scrolls after
        // 100 ms. requireNonNull throws if no layout manager is set.
        if (Objects.requireNonNull(((LinearLayoutManager) recyclerView.getLayoutManager())).findFirstCompletelyVisibleItemPosition() == 0 &&
                position == 0) {
            recyclerView.scrollToPosition(position);
        } else {
            // 延迟滚动
            recyclerView.postDelayed(() -> recyclerView.smoothScrollToPosition(position), 100);
        }
    }

    /**
     * 打开@用户界面
     */
    public final void openMentionPage() {
        String content = Objects.requireNonNull(editContent.getText()).toString();
        // The mention count in the current text is passed with the cursor position, so the @ page
        // knows where and in what order to insert the chosen users.
        int findInsertPosition = presenter.dataHelper.countMentions(content);
        Router.openAtSelect(editContent.getSelectionStart(), findInsertPosition, CommentDetailActivity.this, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // 101 is the request code for the @ page. A null intent is ignored, and resultCode is not
        // checked.
        if (requestCode == 101) {
            //输入框@返回
            String labelString = data.getStringExtra("key_at_data_list");
            // Decodes the JSON list with a TypeToken. The labels are both remembered for sending
            // and inserted into the text.
            List<LabelBean> labelBeans = (List<LabelBean>) JsonUtils.fromJson(labelString, new TypeToken<List<LabelBean>>() {
            }.getType());
            mentionList.addAll(labelBeans);
            CommentUtils.insertLabels(editContent, labelBeans);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCountUI(UpdateCommentCountEvent event) {
        // Events that arrive before a presenter or adapter exists are ignored.
        if (presenter != null && presenter.getAdapter() != null) {
            CommentUtils.updateCommentCount(event, presenter.getAdapter());
            // The bar's number moves by the same diff that was applied to the list.
            commentBarModel.incrementCommentNumber(event.getDiffCount());
        }
    }

    /**
     * 非评论页的评论发布，需要更新评论列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOutsideCommentUI(UpdateOutsideCommentEvent event) {
        if (presenter != null && presenter.getAdapter() != null) {
            // The outside event becomes a count event with the same feed id and diff; the bar
            // count moves by the same diff.
            CommentUtils.updateCommentCount(new UpdateCommentCountEvent(event.getFeedId(), event.getDiffCount()),
                    presenter.getAdapter());
            commentBarModel.incrementCommentNumber(event.getDiffCount());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoExposureTracker.Holder.INSTANCE.trackVisible(recyclerView, presenter.getAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoExposureTracker.Holder.INSTANCE.trackInvisible(recyclerView, presenter.getAdapter());
    }

    @OnClick({R.id.tv_share})
    public void onShareClicked() {
        // Share does nothing until the loader has set listBean.
        if (commentHelper.listBean == null) {
            return;
        }
        ShareFeedData data = new ShareFeedData(commentHelper.listBean);
        new ShareFeedCard().handleAction(data);
    }

    public static void startWithFeedId(Context context, String feedId) {
        // Only the feed id is set, so prm has no uid or comment id until the loader's callback
        // stores a uid.
        GotoBean gotoBean = new GotoBean();
        GotoBean.PrmBean prmBean = new GotoBean.PrmBean();
        prmBean.setFeedId(feedId);
        gotoBean.setPrm(prmBean);

        Intent intent = new Intent();
        intent.setClass(context, CommentDetailActivity.class);
        intent.putExtra("key_argument_data", JsonUtils.toJson(gotoBean));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
