/*
 * Shows the comment list for one feed, which arrives as a JSON ListBean under
 * "key_item_feed_data". initData fills sendData with the feed's topic, id and author, and adds the
 * feed's description as the first row when there is one. It then loads the first page and sets
 * load-more with the same arguments. The list uses the presenter's adapter directly. Input, @
 * mentions and sending work as on the detail screen, but sendItemComment receives false.
 */
package com.pelrotia.pott.core.comment.refactor.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.comment.refactor.model.Level1CommentModel;
import com.pelrotia.pott.core.comment.refactor.presenter.CommentPresenter;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.MentionEditText;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.common.album.KeyboardUtils;
import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.comment.view.CommentView;
import app.comment.input.CommentUtils;
import app.common.ui.KeyboardWatcher;
import app.util.ScreenUtils;
import app.perf.json.JsonUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommentDialogActivity extends BaseCommonActivity<CommentPresenter> implements CommentView {

    @BindView(com.momocv.R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.image_author_avatar)
    public ImageView imageAuthorAvatar;
    @BindView(R.id.edit_content)
    public MentionEditText editContent;
    @BindView(R.id.image_at)
    public ImageView imageAt;
    @BindView(R.id.recycler_view)
    public LoadMoreRecyclerView recyclerView;
    @BindView(R.id.layout_shortcut_emoji)
    public LinearLayout layoutShortcutEmoji;
    @BindView(R.id.emoji_scroll_view)
    public HorizontalScrollView emojiScrollView;
    /**
     * Users chosen on the @ page. Cleared after sending and on any touch above the input.
     */
    public List<LabelBean> mentionList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_dialog;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch above the input discards pending mentions and lets CommentUtils handle the
        // outside touch before the normal dispatch.
        if (CommentUtils.isTouchAboveEditText(CommentDialogActivity.this, ev)) {
            mentionList.clear();
            CommentUtils.handleOutsideTouch(ev, editContent, presenter.dataHelper.sendData);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        // The following lines dereference the item and its user_info, so both must be present in
        // the extra.
        CommonDataEntity.ListBean listBean = JsonUtils.fromJson(getIntent().getStringExtra("key_item_feed_data"), CommonDataEntity.ListBean.class);
        // These three values become the default target for a new comment.
        presenter.dataHelper.sendData.setTopic(listBean.getTopic());
        presenter.dataHelper.sendData.setFeedId(listBean.getFeedid());
        presenter.dataHelper.sendData.setFeedAuthorName(listBean.getUser_info().getNickName());

        // A feed with a description shows it as a level-1 comment built from the feed itself, added
        // as the first row.
        if (!TextUtils.isEmpty(listBean.getDesc())) {
            //封面描述评论
            LoadMoreAdapter adapter = presenter.getAdapter();
            // The row is built from the feed itself through fromListBean and gets the presenter so
            // it can act on it.
            PresenterAdapter descModel = new Level1CommentModel(listBean.getFeedid(), listBean.getUid(), presenter.dataHelper.fromListBean(listBean), true);
            descModel.presenter = presenter;
            adapter.addModel(descModel);
        }
        //请求评论数据
        presenter.loadCommentDataList(listBean.getFeedid(), listBean.getUid(), presenter.getNextStart(), "", false);
        //加载更多监听
        recyclerView.setOnLoadMoreListener(() -> presenter.loadCommentDataList(listBean.getFeedid(), listBean.getUid(),
                presenter.getNextStart(), "", false));
    }

    @Override
    public void initListeners() {
        //输入框监听
        editContent.setOnMentionInputListener(s -> {
            // Only an @ sign, as judged by KeyboardUtils, opens the @ page.
            if (!KeyboardUtils.isAtSign(s)) {
                return;
            }
            openMentionPage();
        });
        //输入框监听
        editContent.setOnEditorActionListener((v, actionId, event) -> {
            // The send and done actions both submit and are consumed, even when the text is empty.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                //发送评论
                String content = Objects.requireNonNull(editContent.getText()).toString();
                if (!TextUtils.isEmpty(content)) {
                    // false marks this screen's send path, where the detail screen passes true.
                    presenter.sendItemComment(false, content, mentionList);
                    //清除@数据
                    mentionList.clear();
                    CommentUtils.resetCommentInput(editContent, presenter.dataHelper.sendData, true);
                    KeyboardUtils.hideKeyboard(editContent);
                }
                return true;
            }
            return false;
        });
        //@. 输入
        imageAt.setOnClickListener(v -> openMentionPage());

        //键盘监听
        KeyboardWatcher.setKeyboardListener(this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                //更换成默认回复对象
                if (CommonUtils.isEmptyList(mentionList)) {
                    // Skipped while mentions are pending, so the chosen mentions survive the
                    // keyboard closing.
                    CommentUtils.resetCommentInput(editContent, presenter.dataHelper.sendData, true);
                }
                //控制表情区域显示
                emojiScrollView.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardShown(int height) {
                emojiScrollView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter's own adapter is used here, whereas the detail screen uses the loader's
        // adapter.
        recyclerView.setAdapter(presenter.getAdapter());
        title.setText(ScreenUtils.getString(R.string.string_label_comment_wow));

        //输入框初始化
        CommentUtils.setupInputView(imageAuthorAvatar, editContent);
        //控制表情区域显示
        emojiScrollView.setVisibility(View.GONE);
        //表情区域
        CommentUtils.showEmojiShortcuts(emojiScrollView, layoutShortcutEmoji, editContent);
        // When the caller asks for it, the keyboard opens 200 ms after setup.
        if (getIntent().getBooleanExtra("key_item_feed_auto_show_soft_input", false)) {
            KeyboardUtils.toggleKeyboardDelayed(editContent, true, 200);
        }

    }

    @Override
    public boolean inputEditTextHasFocus() {
        return editContent.hasFocus();
    }

    @Override
    public void refresh() {
        recyclerView.setEnableLoadMore(false);
    }

    /**
     * 输入框提示
     */
    @Override
    public void showMessage(String message) {
        //提示操作
        editContent.setHint(message);
        // Instead of a comment bar, this screen shows the prompt as the hint and opens the
        // keyboard.
        KeyboardUtils.toggleKeyboard(editContent, true);
    }

    /**
     * * 滚动到对应评论
     */
    @Override
    public void scrollToPosition(int position) {
        // Same rule as the detail screen: an immediate jump only for target 0 when row 0 is
        // already fully shown, otherwise a smooth scroll after 100 ms.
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
        // The mention count and cursor position tell the @ page where to insert the chosen users.
        int findInsertPosition = presenter.dataHelper.countMentions(content);
        Router.openAtSelect(editContent.getSelectionStart(), findInsertPosition, CommentDialogActivity.this, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Request 101 returns the chosen users. They are remembered for sending and inserted into
        // the text; resultCode is not checked.
        if (requestCode == 101) {
            //输入框@返回
            String labelString = data.getStringExtra("key_at_data_list");
            List<LabelBean> labelBeans = (List<LabelBean>) JsonUtils.fromJson(labelString, new TypeToken<List<LabelBean>>() {
            }.getType());
            mentionList.addAll(labelBeans);
            CommentUtils.insertLabels(editContent, labelBeans);
        }
    }

}
