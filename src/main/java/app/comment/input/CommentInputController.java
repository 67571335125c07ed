/*
 * Drives the inline comment input panel for a feed list. The constructor wires emoji insertion, a
 * text watcher, a keyboard listener and the @ button into the panel. onResult stores the request
 * as currentData, restores any draft saved on the feed, then either opens the comment sheet or
 * shows the panel, and scrolls to the feed's row. Typed text and picked mentions are kept on the
 * feed as a draft, and sendComment posts a local copy at once under a temporary cid that is
 * swapped for the server cid when the reply arrives.
 */
package app.comment.input;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.comment.refactor.entity.CommentAuthor;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.comment.refactor.entity.SendCommentData;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCidEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MentionEditText;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import app.comment.detail.sheet.CommentSheet;
import app.common.album.Router;
import app.common.album.SpanClickHandler;
import app.common.album.StringUtils;
import app.filter.ui.ImageLoader;
import app.recycler.AdapterItem;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class CommentInputController implements Utils.Callback<CommentInputController.CommentInputData> {

    /**
     * Counts and rewrites mentions and performs the network post; its source is set to
     * exposureSource right after construction.
     */
    public CommentSender commentSender;

    public FeedExposureEntity.Source exposureSource;

    public Activity activity;

    public KeyboardSimplePanelLayout inputPanel;

    public LoadMoreRecyclerView recyclerView;

    /**
     * Written by CommentKeyboardListener; while true, onResult ignores new requests.
     */
    public boolean panelShown;

    /**
     * Mentions for the current draft. Appended to by onAtFriendResult, replaced by a copy of the
     * feed's saved list when that list is non-empty, and cleared by hideInputPanel.
     */
    public List<LabelBean> atFriendList = new ArrayList<>();
    public LoadMoreAdapter adapter;
    /**
     * Feed currently being commented on, set by onResult. Emoji insertion and sendComment
     * dereference it without a null check, so they rely on onResult having run first.
     */
    public CommentInputData currentData;

    public CommentInputController(LoadMoreAdapter adapter, KeyboardSimplePanelLayout inputPanel,
                                  LoadMoreRecyclerView recyclerView,Activity activity,
                                  FeedExposureEntity.Source exposureSource) {
        this.adapter = adapter;
        this.inputPanel = inputPanel;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.exposureSource = exposureSource;
        this.commentSender = new CommentSender();
        commentSender.source = exposureSource;
        // An emoji is appended to the draft saved on the feed rather than to the field itself;
        // CommentTextWatcher keeps that draft equal to the field text.
        inputPanel.showEmojis(input -> {
            if (!StringUtils.isEmpty(currentData.feed.getCommentNative())) {
                inputPanel.setEditText(currentData.feed.getCommentNative() + input);
                List<LabelBean> bean = currentData.feed.getAtFriendList();
                // An empty or null saved list keeps the current mentions. A non-empty one is
                // copied, so later edits do not change the feed's own list.
                atFriendList = CommonUtils.isEmptyList(bean) ? atFriendList : new ArrayList<>(bean);
            } else {
                inputPanel.setEditText(input);
            }
        });
        inputPanel.setTextWatcher(new CommentTextWatcher(this, inputPanel, activity));
        inputPanel.setupPanel(activity, new CommentKeyboardListener(this, inputPanel), true);
        inputPanel.getImageAtFriendTag().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            openAtFriendPicker(inputPanel, activity);
        });
    }

    public final void showInputPanel() {
        // Returns early when already visible, so repeat calls do not refocus the field or request
        // the keyboard again.
        if (inputPanel.getVisibility() == View.VISIBLE) {
            return;
        }
        inputPanel.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(inputPanel, View.VISIBLE);
        inputPanel.setInputFocus(true);
        KeyboardUtil.showKeyboard(inputPanel.getEditInputMessage());
    }

    /**
     * Request passed into onResult: the feed to comment on, and whether to open the full comment
     * sheet (true) instead of the inline panel.
     */
    public static class CommentInputData {
        public boolean openInput;
        public CommonDataEntity.ListBean feed;
    }

    public final void openAtFriendPicker(KeyboardSimplePanelLayout inputPanel, Activity activity) {
        final MentionEditText editText = inputPanel.getEditInputMessage();

        String content = Objects.requireNonNull(editText.getText()).toString();
        // The number of mentions already in the text and the cursor position go to the picker; its
        // result comes back through onAtFriendResult.
        int curAtLength = commentSender.countMentions(content);

        Router.openAtSelect(editText.getSelectionStart(), curAtLength, activity, false);
    }

    /**
     * Result handler for the mention picker, reading a JSON list of LabelBean under
     * "key_at_data_list". A null intent does nothing. The picked labels are added to atFriendList,
     * the names are appended to the text, mentions are rewritten, and the text is set as a
     * spannable with no click handler. The text and a copy of the mentions are then saved on the
     * feed as its draft.
     */
    public void onAtFriendResult(Intent data) {
        if (data == null) {
            return;
        }
        String jsonLists = data.getStringExtra("key_at_data_list");

        Type type = new TypeToken<List<LabelBean>>() {
        }.getType();
        List<LabelBean> lists = (List<LabelBean>) JsonUtils.fromJson(jsonLists, type);

        CommonUtils.nullToEmptyList(atFriendList).addAll(lists);

        String text = String.valueOf(inputPanel.getEditInputMessage().getText());
        // Removes the @ (ASCII or full-width) that was typed to open the picker, so it is not left
        // in front of the appended names; for example "hi @" becomes "hi ".
        if (text.endsWith("@") || text.endsWith("＠")) {
            // 删除末尾因@输入的字符
            text = text.substring(0, text.length() - 1);

            // 更新文本
            inputPanel.getEditInputMessage().setText(text);
        }

        // With no picked labels the text is left as is, apart from the removed trailing @.
        if (!CommonUtils.isEmptyList(lists)) {
            String names = ImageLoader.joinLabelNames(lists);
            String allText = new StringBuilder(text).append(names).toString();
            String atText = commentSender.replaceMentions(allText, atFriendList);
            // 更新文本
            inputPanel.getEditInputMessage().setText(ImageLoader.buildSpannable(atText, (SpanClickHandler) null));
        }

        if (currentData != null && currentData.feed != null) {
            currentData.feed.setCommentNative(inputPanel.getEditInputMessage().getText().toString());
            currentData.feed.setAtFriendList(new ArrayList<>(atFriendList));
        }

        // After 500 ms the panel is shown again and the cursor is moved to the end of the text.
        inputPanel.postDelayed(() -> {
            showInputPanel();
            inputPanel.getEditInputMessage().setSelection(Objects.requireNonNull(inputPanel.getEditInputMessage().getText()).length());
        }, 500);
    }

    /**
     * Sends a top-level comment optimistically. A random UUID is the temporary cid, and a locally
     * built level-1 comment is posted through UpdateOutsideCommentEvent so it can appear before
     * the server replies. When postItemComment returns a non-null comment, the temporary cid is
     * swapped for the server cid by an UpdateCommentCidEvent, in the entity returned by
     * Router.getCachedEntity and on sendData. The feed's draft text and mentions are then cleared.
     * On a null reply the draft stays in place.
     */
    public final void sendComment(String content) {
        final SendCommentData sendData = new SendCommentData();
        // Held in a local, so the reply updates the feed that was sent even if currentData changes
        // before the reply arrives.
        final CommonDataEntity.ListBean sentFeed = currentData.feed;
        sendData.setCid(UUID.randomUUID().toString());
        sendData.setReplyType(SendCommentData.ReplyType.NONE);

        sendData.setFeedAuthorName(currentData.feed.getUser_info().getNickName());

        CommentAuthor author = new CommentAuthor();
        User user = AppGlobals.daoManager.getUser();
        author.setUid(user.getUid());
        author.setNickName(user.getNickName());
        author.setAvatar(user.getAvatar());
        sendData.setBeReplyUser(author);

        // Mentions in the text are rewritten against atFriendList before sending.
        sendData.setContent(commentSender.replaceMentions(content, atFriendList));
        sendData.setFeedId(currentData.feed.getFeedid());
        sendData.setTopic(currentData.feed.getTopic());

        // 发送评论, 记录原始cid, 回调再更新评论cid
        EventBus.getDefault().post(new UpdateOutsideCommentEvent(sendData.getFeedId(),
                commentSender.buildLocalLevel1Comment(sendData), 1));

        commentSender.postItemComment(false, true, sendData, level1Comment -> {
            if (level1Comment != null) {
                // 通知更新评论cid
                EventBus.getDefault().post(new UpdateCommentCidEvent(sendData.getCid(), level1Comment.getCid(), sendData.getFeedId()));

                // 更新缓存数据中的评论cid
                String tempId = sendData.getCid();
                String cid = level1Comment.getCid();
                CommonDataEntity entity = (CommonDataEntity) Router.getCachedEntity(1);
                if (entity != null && !CommonUtils.isEmptyList(entity.getList()) && sentFeed != null) {
                    for (CommonDataEntity.ListBean data : entity.getList()) {
                        // Only the cached entry with the sent feed's id is updated: each of its
                        // comments whose cid equals the temporary id gets the server cid. The
                        // outer loop goes on after a match and stops early only when a matching
                        // entry has no comments.
                        if (!TextUtils.equals(data.getFeedid(), sentFeed.getFeedid())) {
                            continue;
                        }

                        List<ItemLevel1Comment> level1Comments = data.getComments();
                        if (CommonUtils.isEmptyList(level1Comments)) {
                            break;
                        }

                        for (ItemLevel1Comment comment : level1Comments) {
                            if (!TextUtils.equals(comment.getCid(), tempId)) {
                                continue;
                            }

                            comment.setCid(cid);
                        }
                    }
                }
                // The event and the cache update above used the temporary cid, so sendData is
                // updated only after them.
                sendData.setCid(level1Comment.getCid());

                // The draft is cleared only after a successful reply, so a send that returns null
                // keeps the text for the next time the panel opens.
                sentFeed.setCommentNative("");
                sentFeed.setAtFriendList(Collections.emptyList());
            }
        });
    }

    @Override
    public void onResult(CommentInputData data) {
        // Drops the request while the panel is open, so the current draft and currentData are not
        // replaced.
        if (panelShown) {
            return;
        }

        this.currentData = data;
        // Restores a saved draft; for example, a feed whose draft is "hello" opens with "hello" in
        // the field.
        if (!StringUtils.isEmpty(currentData.feed.getCommentNative())) {
            inputPanel.setEditText(currentData.feed.getCommentNative());
            List<LabelBean> bean = currentData.feed.getAtFriendList();
            atFriendList = CommonUtils.isEmptyList(bean) ? atFriendList : new ArrayList<>(bean);
        }

        // When openInput is true, the CommentSheet is opened for the feed with this controller's
        // exposure source; otherwise the inline panel is shown.
        if (data.openInput) {
            CommentSheet.Holder.INSTANCE.setExposureSource(exposureSource);
            CommentSheet.Holder.INSTANCE.show(activity, data.feed);
        } else {
            showInputPanel();
        }

        // 滚动到指定位置
        String feedId = data.feed.getFeedid();
        // Finds the first BaseDetailModel item whose feed id matches and smooth-scrolls to it with
        // ScrollToItemScroller, which places the row above the keyboard. Only the first match is
        // used, and nothing scrolls when recyclerView is null.
        for (int i = 0; adapter != null && i < adapter.items.size(); i++) {
            AdapterItem item = (AdapterItem) adapter.items.get(i);
            if (item instanceof BaseDetailModel && TextUtils.equals(((BaseDetailModel) item).feedBean.getFeedid(), feedId)) {
                if (recyclerView == null) {
                    return;
                }

                // 滚动到目标item
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                ScrollToItemScroller itemScroller = new ScrollToItemScroller(this, recyclerView.getContext());
                itemScroller.setTargetPosition(i);
                Objects.requireNonNull(manager).startSmoothScroll(itemScroller);
                return;
            }
        }

    }

    /**
     * Hides the panel, clears the text and mentions, restores the default hint and hides the
     * keyboard. It always returns true.
     */
    public boolean hideInputPanel() {
        inputPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(inputPanel, View.GONE);
        inputPanel.clearInput();
        inputPanel.setInputHint(CommonUtils.getString(R.string.comment_input_hint));
        atFriendList.clear();
        KeyboardUtil.hideKeyboard(inputPanel.getEditInputMessage());
        return true;
    }
}
