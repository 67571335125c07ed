/*
 * Runs the comment screen for one feed item: a comment list, an input box with @mentions and an
 * emoji shortcut row. initData reads the feed item from intent JSON into the presenter's sendData,
 * optionally puts the item's description first in the list, then loads pages through the
 * presenter. A comment is sent from the keyboard's send or done action with the mention labels
 * gathered in selectedLabels. Those labels arrive through onActivityResult under request code 101,
 * and they are cleared after a send and on touches above the input. A keyboard watcher shows the
 * emoji row only while the keyboard is up.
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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.comment.refactor.model.Level1CommentModel;
import com.pelrotia.pott.core.comment.refactor.presenter.CommentPresenter;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.MentionEditText;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.util.CommonUtils;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.common.album.KeyboardUtils;
import app.common.album.Router;
import app.comment.view.CommentView;
import app.comment.input.CommentUtils;
import app.common.ui.KeyboardWatcher;
import app.perf.json.JsonUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewCommentActivity extends BaseCommonActivity<CommentPresenter> implements CommentView {
    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.recycler_view)
    public LoadMoreRecyclerView recyclerView;
    @BindView(R.id.image_author_avatar)
    public ImageView imageAuthorAvatar;
    @BindView(R.id.edit_content)
    public MentionEditText editContent;
    @BindView(R.id.image_at)
    public ImageView imageAt;
    /**
     * Mention labels picked since the last send; appended in onActivityResult, passed to
     * sendItemComment, and checked when the keyboard hides.
     */
    public List<LabelBean> selectedLabels = new ArrayList<>();
    @BindView(R.id.emojiScrollView)
    public HorizontalScrollView emojiScrollView;
    @BindView(R.id.layout_shortcut_emoji)
    public LinearLayout layoutShortcutEmoji;

    public final void openMentionSelector() {
        // requireNonNull throws if the input has no text buffer, rather than passing null on.
        String text = Objects.requireNonNull(this.editContent.getText()).toString();
        // Passes the cursor position and the count of mentions already in the text, as worked out
        // by dataHelper.
        Router.openAtSelect(this.editContent.getSelectionStart(), this.presenter.dataHelper.countMentions(text), this, false);
    }

    @Override
    public boolean inputEditTextHasFocus() {
        return this.editContent.hasFocus();
    }

    @Override
    public void refresh() {
        // Only turns paging off; no reload happens here.
        this.recyclerView.setEnableLoadMore(false);
    }

    @Override
    public void showMessage(String hint) {
        // The message becomes the input's hint, not a separate popup, and the keyboard is opened
        // so the user can type a reply.
        this.editContent.setHint(hint);
        KeyboardUtils.toggleKeyboard(this.editContent, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_comment;
    }

    @Override
    public void initData() {
        // The intent must carry the feed item as JSON under key_item_feed_data; every following
        // step reads its fields.
        CommonDataEntity.ListBean listBean = JsonUtils.fromJson(getIntent().getStringExtra("key_item_feed_data"), CommonDataEntity.ListBean.class);
        this.presenter.dataHelper.sendData.setTopic(listBean.getTopic());
        this.presenter.dataHelper.sendData.setFeedId(listBean.getFeedid());
        this.presenter.dataHelper.sendData.setFeedAuthorName(listBean.getUser_info().getNickName());
        // An item with a non-empty description gets it shown as the first list entry, built as a
        // level-1 comment model tied to this presenter.
        if (!TextUtils.isEmpty(listBean.getDesc())) {
            LoadMoreAdapter adapter = this.presenter.getAdapter();
            PresenterAdapter model = new Level1CommentModel(listBean.getFeedid(), listBean.getUid(), this.presenter.dataHelper.fromListBean(listBean), true);
            model.presenter = this.presenter;
            adapter.addModel(model);
        }
        // The first page and each load-more request use the same call, so paging moves forward
        // only as the presenter advances getNextStart.
        this.presenter.loadCommentDataList(listBean.getFeedid(), listBean.getUid(), this.presenter.getNextStart(), "", false);
        this.recyclerView.setOnLoadMoreListener(() -> this.presenter.loadCommentDataList(listBean.getFeedid(), listBean.getUid(), this.presenter.getNextStart(), "", false));
    }

    @Override
    public void initListeners() {
        this.editContent.setOnMentionInputListener(input -> {
            // Only an @ sign typed into the input opens the selector; other input is ignored here.
            if (!KeyboardUtils.isAtSign(input)) {
                return;
            }
            openMentionSelector();
        });
        this.editContent.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // only IME_ACTION_SEND and IME_ACTION_DONE send the comment
            if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            String text = Objects.requireNonNull(this.editContent.getText()).toString();
            // Empty text sends nothing but still consumes the action; labels are passed before
            // they are cleared, then the input and sendData are reset and the keyboard closed.
            if (!TextUtils.isEmpty(text)) {
                this.presenter.sendItemComment(false, text, this.selectedLabels);
                this.selectedLabels.clear();
                CommentUtils.resetCommentInput(this.editContent, this.presenter.dataHelper.sendData, true);
                KeyboardUtils.hideKeyboard((View) this.editContent);
            }
            // Returning true keeps the send or done action from reaching the default handling,
            // even when nothing was sent.
            return true;
        });
        this.imageAt.setOnClickListener(view -> {
            // Reports the click to the agent before opening the selector.
            VdsAgent.lambdaOnClick(view);
            openMentionSelector();
        });
        KeyboardWatcher.setKeyboardListener(this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                // The input is reset on hide only when no mention labels are pending; with labels
                // picked, the typed text and sendData stay as they are.
                if (CommonUtils.isEmptyList(NewCommentActivity.this.selectedLabels)) {
                    NewCommentActivity newCommentActivity = NewCommentActivity.this;
                    CommentUtils.resetCommentInput(newCommentActivity.editContent, newCommentActivity.presenter.dataHelper.sendData, true);
                }
                HorizontalScrollView horizontalScrollView = NewCommentActivity.this.emojiScrollView;
                // The VdsAgent call repeats the visibility change for that agent.
                horizontalScrollView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(horizontalScrollView, View.GONE);
            }

            @Override
            public void onKeyboardShown(int height) {
                HorizontalScrollView horizontalScrollView = NewCommentActivity.this.emojiScrollView;
                // The emoji row is visible only while the keyboard is shown.
                horizontalScrollView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(horizontalScrollView, View.VISIBLE);
            }
        });
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // With no item animator, list changes appear without animation.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.presenter.getAdapter());
        this.title.setText(ScreenUtils.getString(R.string.comment_home_page));
        CommentUtils.setupInputView(this.imageAuthorAvatar, this.editContent);
        HorizontalScrollView horizontalScrollView = this.emojiScrollView;
        // The emoji row starts hidden and appears only once onKeyboardShown fires.
        horizontalScrollView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(horizontalScrollView, View.GONE);
        CommentUtils.showEmojiShortcuts(this.emojiScrollView, this.layoutShortcutEmoji, this.editContent);
        // Opens the keyboard after a 200 ms delay when the launcher asks for it; the default is
        // not to open it.
        if (getIntent().getBooleanExtra("key_item_feed_auto_show_soft_input", false)) {
            KeyboardUtils.toggleKeyboardDelayed(this.editContent, true, 200);
        }
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code is accepted; only a non-null intent and request code 101 are checked.
        if (intent != null && requestCode == 101) {
            List list = (List) JsonUtils.fromJson(intent.getStringExtra("key_at_data_list"), new TypeToken<List<LabelBean>>() {
            }.getType());
            // Labels are appended, so picks from several selector visits accumulate until a send
            // or an outside touch clears them.
            this.selectedLabels.addAll(list);
            CommentUtils.insertLabels(this.editContent, list);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // If item 0 is already fully visible and the target is 0, the list jumps at once;
        // otherwise it smooth-scrolls after 100 ms, e.g. first visible 3 and target 0 gives the
        // delayed scroll.
        if (Objects.requireNonNull((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0 && position == 0) {
            this.recyclerView.scrollToPosition(position);
        } else {
            this.recyclerView.postDelayed(() -> this.recyclerView.smoothScrollToPosition(position), 100L);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A touch above the input drops pending labels and lets CommentUtils handle the input; the
        // event is still passed on normally in every case.
        if (CommentUtils.isTouchAboveEditText(this, motionEvent)) {
            this.selectedLabels.clear();
            CommentUtils.handleOutsideTouch(motionEvent, this.editContent, this.presenter.dataHelper.sendData);
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
