/*
 * Static helpers for the comment list and comment input. Three event handlers scan a
 * LoadMoreAdapter's items for the first BaseDetailModel or TagDetailModel whose feed id matches
 * the event, patch that feed bean in place (a comment id, the comment count string, or the inline
 * comment list) and then stop. The other methods drive the comment UI: an action sheet for delete,
 * copy and report or owner delete; label insertion that strips a trailing @; resetting the input
 * when a touch lands above it; and a row of emoji shortcuts read from the user_emoji preference.
 * actionDialog is shared static state set by the owner-delete path.
 */
package app.comment.input;

import app.ui.widget.DialogHelper;
import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.comment.refactor.entity.CommentActionSheetData;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.comment.refactor.entity.SendCommentData;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCidEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCountEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.report.entity.ReportType;
import com.pelrotia.pott.core.report.view.ReportTypeSelectActivity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MentionEditText;

import app.recycler.AdapterItem;
import app.startup.helper.AppContext;
import app.util.AppUtils;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.common.album.KeyboardUtils;
import app.ui.widget.StatusBarTintDialog;
import app.ui.list.LoadMoreAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.label.pager.TagDetailModel;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CommentUtils {

    public static boolean enabled = true;
    /**
     * Set to the confirm dialog opened by the owner-delete action in showCommentActions; each new
     * confirm replaces the previous reference.
     */
    public static Dialog actionDialog;

    /**
     * 更新本地与后台评论Id相同的评论的Id
     * 用来在本地刷新评论信息
     */
    public static void updateCommentCid(UpdateCommentCidEvent event, LoadMoreAdapter adapter) {
        // Scans from the top, and the loop breaks after the first feed with a matching id, so a
        // feed listed twice only has its first copy updated.
        for (int i = 0; i < adapter.items.size(); i++) {
            AdapterItem recyclerItem = adapter.items.get(i);

            CommonDataEntity.ListBean listBean = null;
            if (recyclerItem instanceof BaseDetailModel) {
                listBean = ((BaseDetailModel) recyclerItem).feedBean;
            }
            if (recyclerItem instanceof TagDetailModel) {
                listBean = ((TagDetailModel) recyclerItem).feedBean;
            }

            // listBean is only assigned for these two model types, so this guard keeps every other
            // item type out of the feed-id match.
            if (recyclerItem instanceof BaseDetailModel || recyclerItem instanceof TagDetailModel) {
                boolean found = false;
                // 更新本地动态详情的数据
                if (TextUtils.equals(event.getFeedId(), listBean.getFeedid())) {
                    // 更新评论数据
                    List<ItemLevel1Comment> comments;
                    // The assignment inside the condition reads the list once; a null or empty
                    // list skips straight to marking the feed as found.
                    if (!CommonUtils.isEmptyList(comments = listBean.getComments())) {
                        for (ItemLevel1Comment comment : comments) {
                            // Only the first comment carrying the old id is renamed to the new
                            // one. Only the data changes here; unlike the other two handlers, no
                            // item refresh is requested.
                            if (TextUtils.equals(event.getOldCid(), comment.getCid())) {
                                comment.setCid(event.getNewCid());
                                break;
                            }
                        }
                    }
                    // Set whenever the feed id matched, even if no comment had the old id, so the
                    // scan still stops at that feed.
                    found = true;
                }
                // 结束
                if (found == true) {
                    break;
                }
            }
        }
    }

    /** 更新本地 动态详情评论总数 */
    public static void updateCommentCount(UpdateCommentCountEvent event, LoadMoreAdapter adapter) {
        for (int i = 0; i < adapter.items.size(); i++) {
            AdapterItem recyclerItem = adapter.items.get(i);

            CommonDataEntity.ListBean listBean = null;
            if (recyclerItem instanceof BaseDetailModel) {
                listBean = ((BaseDetailModel) recyclerItem).feedBean;
            }
            if (recyclerItem instanceof TagDetailModel) {
                listBean = ((TagDetailModel) recyclerItem).feedBean;
            }

            if (recyclerItem instanceof BaseDetailModel || recyclerItem instanceof TagDetailModel) {
                // 更新主页列表评论总数
                boolean found = false;
                if (TextUtils.equals(event.getFeedId(), listBean.getFeedid())) {
                    // 更新评论总数
                    int originCommentNum = ParseUtils.parseInt(listBean.getComment_num(),0);
                    listBean.setComment_num(String.valueOf(originCommentNum + event.getDiffCount()));
                    // Rebinds only this row so the new count is drawn.
                    adapter.notifyItemChanged(i);
                    found = true;
                }
                // 结束
                if (found == true) {
                    break;
                }
            }
        }
    }

    /** 更新本地主页列表评论总数、添加/删除外显的评论行 */
    public static void updateOutsideComment(UpdateOutsideCommentEvent event, LoadMoreAdapter adapter) {
        for (int i = 0; i < adapter.items.size(); i++) {
            AdapterItem recyclerItem = adapter.items.get(i);

            CommonDataEntity.ListBean listBean = null;
            if (recyclerItem instanceof BaseDetailModel) {
                listBean = ((BaseDetailModel) recyclerItem).feedBean;
            }
            if (recyclerItem instanceof TagDetailModel) {
                listBean = ((TagDetailModel) recyclerItem).feedBean;
            }

            if (recyclerItem instanceof BaseDetailModel || recyclerItem instanceof TagDetailModel) {
                // 更新主页列表
                boolean found = false;
                // Unlike the two handlers above, this one also checks listBean for null before
                // comparing ids.
                if (listBean != null && TextUtils.equals(event.getFeedId(), listBean.getFeedid())) {
                    // 更新评论总数
                    int originCommentNum = ParseUtils.parseInt(listBean.getComment_num(),0);
                    listBean.setComment_num(String.valueOf(originCommentNum + event.getDiffCount()));

                    // 更新外显评论
                    List<ItemLevel1Comment> comments = listBean.getComments();
                    // A null or empty list is replaced by a new ArrayList, so an added comment
                    // always has a list to go into; the list is written back with setComments
                    // below.
                    if (CommonUtils.isEmptyList(comments)) {
                        comments = new ArrayList<>();
                    }
                    // A positive diff is treated as an add and the event's bean goes first in the
                    // inline list; zero or negative is treated as a delete by cid. E.g. +1 inserts
                    // at index 0, -1 removes.
                    if (event.getDiffCount() > 0) {
                        // 添加
                        comments.add(0, event.getBean());
                    } else {
                        // 删除
                        ItemLevel1Comment removedComment = event.getBean();
                        if (!CommonUtils.isEmptyList(comments)) {
                            // Removing through the iterator lets every comment with the removed
                            // cid be dropped without a ConcurrentModificationException.
                            Iterator<ItemLevel1Comment> it = comments.iterator();
                            while (it.hasNext()) {
                                ItemLevel1Comment c = it.next();
                                if (TextUtils.equals(c.getCid(), removedComment.getCid())) {
                                    it.remove();
                                }
                            }
                        }
                    }
                    // 更新评论数据
                    listBean.setComments(comments);
                    // 刷新
                    adapter.notifyItemChanged(i);
                    found = true;
                }
                // 结束
                if (found == true) {
                    break;
                }
            }
        }
    }

    /**
     * Returns true when the touch is above the focused EditText's top minus a 60dp allowance. E.g.
     * field top at window y 1500 and 60dp = 180px gives a cutoff of 1320, so a touch at y 1000
     * returns true. Returns false when focus is not on an EditText.
     */
    public static boolean isTouchAboveEditText(Activity activity, MotionEvent event) {
        View view = activity.getCurrentFocus();
        int toolBarHeight = ScreenUtils.dpToPx(60.0F);
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int top = location[1] - toolBarHeight;
            return event.getY() < top;
        }
        return false;
    }

    /**
     * Inflates the comment action sheet and wires its buttons, each of which dismisses the dialog
     * first. When fromFeedDesc is set, the delete label uses the description wording and the third
     * action is hidden.
     */
    public static void showCommentActions(CommentActionSheetData actionSheetData, Utils.Callback<Void> deleteCommentCallback, final Utils.Callback<CommentActionSheetData> actionCallback) {
        final View view = ScreenUtils.getLayoutView(R.layout.dialog_comment_delete);

        final StatusBarTintDialog dialog = StatusBarTintDialog.createDialog(actionSheetData.activity, view);

        TextView deleteTv = (TextView) view.findViewById(R.id.tv_comment_delete);
        deleteTv.setText(CommonUtils.getString(actionSheetData.fromFeedDesc ? R.string.delete_desc : R.string.delete_comment));

        deleteTv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
            if (deleteCommentCallback != null) {
                // The delete callback is posted to the UI thread through a CallbackRunner 300 ms
                // later, after the dismiss has begun.
                UiThreadPoster.postDelayed(new CallbackRunner(deleteCommentCallback), 300L);
            }
        });

        view.findViewById(R.id.tv_comment_copy).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
            ToastUtils.showToast(CommonUtils.getString(R.string.copyed));
            // Copies the comment text under the clip label item_comment.
            AppUtils.copyToClipboard(AppContext.context, "item_comment", actionSheetData.content);
        });

        User currentUser = AppGlobals.daoManager.getUser();
        TextView tvOtherAction = (TextView) view.findViewById(R.id.tv_other_action);
        int otherActionVisibility = actionSheetData.fromFeedDesc ? View.GONE : View.VISIBLE;
        tvOtherAction.setVisibility(otherActionVisibility);
        VdsAgent.onSetViewVisibility(tvOtherAction, otherActionVisibility);
        // The viewer counts as owner if they wrote the comment or own the feed; the two checks
        // take the uid from the DAO user and from ImageLoader.getCurrentUid(). Owners see the
        // delete-others action, everyone else sees report.
        boolean owner = TextUtils.equals(actionSheetData.authorUid, currentUser.getUid()) || TextUtils.equals(actionSheetData.feedOwnerUid, ImageLoader.getCurrentUid());
        tvOtherAction.setText(CommonUtils.getString(owner ? R.string.delete_others_comment : R.string.comment_report));

        tvOtherAction.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
            // Non-owners open the report screen for this comment. Owners get a confirm dialog
            // whose handler wraps actionCallback with actionSheetData, and only when a callback
            // was passed.
            if (!owner) {
                ReportTypeSelectActivity.start(actionSheetData.activity, ReportType.FOR_COMMENT, actionSheetData.feedId, actionSheetData.commentId, actionSheetData.authorUid);
            } else {
                if (actionCallback != null) {
                    actionDialog = DialogHelper.showConfirmDialog(actionSheetData.activity, CommonUtils.getString(R.string.sure_to_delete_others_comment),
                        "取消", "确定", new CommentActionSheetCallback(actionCallback, actionSheetData));
                }
            }
        });

        view.findViewById(R.id.tv_cancel_dialog).setOnClickListener(new DismissClickListener(dialog));
    }

    public static void insertLabels(EditText contentRT, List<LabelBean> labels) {
        insertLabelsAt(contentRT, contentRT.getSelectionEnd(), labels, false);
    }

    /**
     * A trailing @, ASCII or full-width, is cut from the end of the whole text and insertIndex
     * drops by one with it; e.g. text "hi @" with index 4 puts the labels at 3. The joined label
     * names are then inserted and the cursor placed after them.
     */
    public static void insertLabelsAt(EditText contentRT, int insertIndex, List<LabelBean> labels, boolean preventShowKeyboard) {
        if (CommonUtils.isEmptyList(labels)) {
            return;
        }
        String content = String.valueOf(contentRT.getText());
        boolean hasAtLabel = content.endsWith("@") || content.endsWith("＠");
        if (hasAtLabel) {
            content = content.substring(0, content.length() - 1);
            insertIndex--;
        }
        // setText with a String replaces the whole content, so spans on the earlier text are not
        // carried over.
        contentRT.setText(content);
        if (!CommonUtils.isEmptyList(labels)) {
            Editable editable = contentRT.getText();
            String labelText = ImageLoader.joinLabelNames(labels);
            Objects.requireNonNull(editable).insert(insertIndex, labelText);
            contentRT.setSelection(insertIndex + labelText.length());
        }
        // Unless suppressed, toggleKeyboardDelayed is called with true and a 200 ms delay.
        if (preventShowKeyboard == false) {
            KeyboardUtils.toggleKeyboardDelayed(contentRT, true, 200);
        }
    }

    public static void handleOutsideTouch(MotionEvent ev, MentionEditText viewById, SendCommentData sendCommentData) {
        int[] location = {0,0};
        viewById.getLocationInWindow(location);
        // Touches at or below the input's top in window coordinates are ignored; a touch above it
        // clears the input, resets reply mode and hides the keyboard.
        if (ev.getY() > location[1]) {
            return;
        }
        resetCommentInput(viewById, sendCommentData, true);
        KeyboardUtils.hideKeyboard((View) viewById);
    }

    /**
     * Clears the text, restores the default hint and sets the reply type to NONE.
     */
    public static void resetCommentInput(MentionEditText mentionEditText, SendCommentData sendCommentData, boolean removeFocus) {
        mentionEditText.setText("");
        mentionEditText.setHint(CommonUtils.getString(R.string.say_something));
        sendCommentData.setReplyType(SendCommentData.ReplyType.NONE);
        if (removeFocus == true) {
            // Focus is cleared 100 ms later through the view's own post, not at once.
            mentionEditText.postDelayed(() -> mentionEditText.clearFocus(), 100L);
        }
    }

    /**
     * Adds one tappable view per comma-separated entry of the user_emoji preference to
     * emojiLayout; a tap appends that emoji to the end of the text and moves the cursor there,
     * whatever the current selection. Existing children are not removed first.
     */
    public static void showEmojiShortcuts(HorizontalScrollView horizontalScrollView, LinearLayout emojiLayout, MentionEditText contentRT) {
        if (horizontalScrollView == null || emojiLayout == null) {
            return;
        }
        String userEmojiStr = SpUtils.getDefault().preferences.getString("user_emoji", "");
        if (TextUtils.isEmpty(userEmojiStr)) {
            horizontalScrollView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(horizontalScrollView, View.GONE);
            return;
        }
        String[] split = userEmojiStr.split(",");
        final List<String> emojis;
        // Java's split drops trailing empty strings, so a value made only of commas such as ",,"
        // gives length 0 and hides the row.
        if (split.length > 0) {
            emojis = Arrays.asList(split);
        } else {
            horizontalScrollView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(horizontalScrollView, View.GONE);
            return;
        }

        horizontalScrollView.setBackgroundResource(R.color.divider_background_color_1);

        for (String emoji : emojis) {
            View emojiV = ScreenUtils.getLayoutView(R.layout.item_emoji_statistic);
            TextView emojiTV = (TextView) emojiV.findViewById(R.id.tv_emoji);
            // Double quotes are stripped from each entry before it is shown and appended.
            String finalStr = emoji.replace("\"", "");
            emojiTV.setText(finalStr);
            emojiV.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                String content = contentRT.getText() == null ? "" : (contentRT.getText().toString() + finalStr);
                contentRT.setText(content);
                contentRT.setSelection(content.length());
            });
            emojiLayout.addView(emojiV);
        }
    }

    /**
     * Loads the current user's avatar into faceIV and lets the input wrap across lines instead of
     * scrolling sideways, with mentions drawn in the theme font color.
     */
    public static void setupInputView(ImageView faceIV, MentionEditText contentRT) {
        ImageLoader.load(true, faceIV, AppGlobals.daoManager.getUser().getAvatar());
        contentRT.setSingleLine(false);
        contentRT.setHorizontallyScrolling(false);
        contentRT.setMentionTextColor(ScreenUtils.getColor(R.color.theme_font));
    }
}
