/*
 * Shows a list of comment notifications and lets the user answer one from a bottom-sheet input
 * dialog. initViews binds the views and hands the list, refresh and empty-state layouts to the
 * presenter, and initData starts the first refresh; as a NotifyDetailView the activity then
 * receives setLoading and showDetail. showDetail takes a feed id or pid from the notification's
 * goto parameters and calls showCommentDialog, whose send listener fills a shared SendCommentData
 * and posts it through one of four dataHelper calls. onActivityResult brings back @-mention
 * labels, which collect in labelList until the next send clears them.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.comment.view;

import app.extra.view.click.util.ClickUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.comment.refactor.entity.CommentAuthor;
import com.pelrotia.pott.core.comment.refactor.entity.SendCommentData;
import com.pelrotia.pott.core.comment.refactor.presenter.CommentPresenter;
import com.pelrotia.pott.core.home.fragment.contents.notify.comment.presenter.NotifyCommentPresenter;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.notify.view.detail.NotifyDetailView;
import app.comment.input.CommentUtils;
import app.comment.detail.sheet.CommentInputDialog;
import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NotifyCommentDetailActivity extends BaseCommonActivity<NotifyCommentPresenter> implements NotifyDetailView {
    @BindView(R.id.recyclerView)
    public LoadMoreRecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    public VpSwipeRefreshLayout swipeLayout;
    @BindView(R.id.back_icon)
    public ImageView backIcon;
    @BindView(R.id.title)
    public MediumSizeTextView title;

    /**
     * Created together with commentPresenter in showDetail and replaced only when the
     * notification's user uid changes; onActivityResult ignores results while it is null.
     */
    public CommentInputDialog commentDialog;
    public CommentPresenter commentPresenter;
    /**
     * The notification last passed to showDetail, kept so onActivityResult can reopen the dialog
     * for it.
     */
    public NotifyEntity.ListBean notifyBean;
    /**
     * @-mention labels gathered from activity results; onSend passes them to replaceMentions and
     * then clears the list.
     */
    public List<LabelBean> labelList = new ArrayList<>();
    @BindView(R.id.layout_none_comment)
    public LinearLayout layoutNoneComment;

    /**
     * Starts from the application-wide context rather than an Activity, and Android requires
     * FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity context.
     */
    public static void launch() {
        Intent intent = new Intent(AppGlobals.context, NotifyCommentDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_comment;
    }

    @Override
    public void initData() {
        presenter.getAdapter().refreshData();
    }

    @Override
    public void setLoading(boolean enableLoad) {
        // Skipped while recyclerView is unbound, since only ButterKnife.bind in initViews sets the
        // field and unbind nulls it.
        if (recyclerView != null) {
            recyclerView.setEnableLoadMore(enableLoad);
        }
    }

    @Override
    public void initViews() {
        // Must run first: every @BindView field used below stays null until this binds it.
        ButterKnife.bind(this, this);
        title.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(title, View.VISIBLE);
        title.setText(CommonUtils.getString(R.string.notification_whos_comment));
        ClickUtils.setOnClick(backIcon, v -> this.finish());
        presenter.initCommentRecyclerView(recyclerView, swipeLayout, layoutNoneComment);
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 101 && commentDialog != null) {
            if (notifyBean == null) {
                return;
            }
            // Reopens the dialog for the same notification; because the uid is unchanged,
            // showDetail reuses the existing dialog and editor instead of building new ones.
            showDetail(notifyBean);
            String atJson = data.getStringExtra("key_at_data_list");
            // The TypeToken supplies the generic List<LabelBean> type, which a plain class literal
            // would lose to erasure.
            Type listType = new TypeToken<List<LabelBean>>() {
            }.getType();
            //获取@好友的数据
            List<LabelBean> beans = JsonUtils.fromJson(atJson, listType);
            // Labels accumulate over several pick results until onSend clears them, so every
            // mention chosen before sending is kept.
            CommonUtils.nullToEmptyList(labelList).addAll(beans);
            //将数据显示在输入栏
            CommentUtils.insertLabels(commentDialog.inputEditor, beans);
        }
    }

    @Override
    public void showDetail(NotifyEntity.ListBean notifyBean) {
        // A new dialog and presenter are built on the first call or when the user uid differs from
        // the stored notification's; for example a stored uid "a" and a new "b" rebuild both,
        // while "a" again reuses them.
        if (commentDialog == null || (this.notifyBean != null && !TextUtils.equals(this.notifyBean.getUser().getUid(), notifyBean.getUser().getUid()))) {
            commentPresenter = new CommentPresenter();
            commentDialog = new CommentInputDialog(this, R.style.NormalBottomSheetDialog);
        }

        this.notifyBean = notifyBean;
        NotifyEntity.ListBean.UserBean userBean = this.notifyBean.getUser();
        GotoBean gotoBean = this.notifyBean.getGotoX();

        if (gotoBean != null && gotoBean.getPrm() != null) {
            String feedId = gotoBean.getPrm().getFeedId();
            String pid = gotoBean.getPrm().getPid();
            String commentId = gotoBean.getPrm().getCommentId();
            String replyId = gotoBean.getPrm().getReplyId();
            // Without a feed id or pid there is nothing to comment on, so no dialog opens.
            if (TextUtils.isEmpty(feedId) && TextUtils.isEmpty(pid)) {
                return;
            }
            // A feed id wins when both are set: feedId "f1" with pid "p1" takes the feed path with
            // isPidPicture false.
            if (!TextUtils.isEmpty(feedId)) {
                showCommentDialog(userBean, commentId, feedId, replyId, false);
            } else {
                showCommentDialog(userBean, commentId, pid, replyId, true);
            }

        }
    }

    /**
     * Sets the hint and a fresh send listener on the shared dialog, then shows it; the listener is
     * replaced on every call, so a send uses the user and ids captured by the latest call.
     */
    public final void showCommentDialog(NotifyEntity.ListBean.UserBean user, String commentId, String id, String replyId, boolean isPidPicture) {
        String hint;
        //如果beReplyCid未空，则是评论一级评论，因此输入框提示“写评论”
        //否则为回复二级评论，因此输入框提示是“回复xxx：”
        if (TextUtils.isEmpty(commentId)) {
            hint = CommonUtils.getString(R.string.write_comment);
        } else {
            hint = CommonUtils.getString(R.string.reply) + user.getNickName() + ":";
        }

        commentDialog.inputEditor.setHint(hint);
        commentDialog.listener = new CommentInputDialog.InputListener() {
            @Override
            public void onSend(String content) {
                //beReplyReplyId
                boolean isReplyLevel1 = TextUtils.isEmpty(replyId);

                //需要把数据转换成如下对象再发送
                String parseContent = commentPresenter.dataHelper.replaceMentions(content, labelList);
                // A single SendCommentData owned by dataHelper is filled in place and handed to
                // resetCommentInput after the request is issued.
                SendCommentData sendData = commentPresenter.dataHelper.sendData;
                sendData.setContent(parseContent);//评论内容
                sendData.setReplyType(isReplyLevel1 ? SendCommentData.ReplyType.REPLY_LEVEL_1 : SendCommentData.ReplyType.REPLY_LEVEL_2);//评论等级，一级还是二级评论
                CommentAuthor commentAuthor = new CommentAuthor();
                commentAuthor.setUid(user.getUid());
                sendData.setBeReplyUser(commentAuthor);
                sendData.setBeReplyCid(commentId);
                sendData.setBeReplyReplyId(replyId);//二级评论id

                // Both ids get the same value; only isPidPicture below separates the two cases.
                sendData.setFeedId(id);
                sendData.setPid(id);
                //commentId为空时发送评论，否则发送回复
                if (TextUtils.isEmpty(commentId)) {//这是写一级评论
                    if (!isPidPicture) {
                        commentPresenter.dataHelper.postItemComment(false, true, sendData, comment -> {
                            if (comment == null) {
                                return;
                            }
                            ToastUtils.showToastResource(R.string.send_success);//发送评论成功
                        });
                    } else {//pid评论
                        commentPresenter.dataHelper.postDailyComment(false, true, sendData, comment -> {
                            if (comment == null) {
                                return;
                            }
                            ToastUtils.showToastResource(R.string.send_success);//发送评论成功
                        });
                    }

                } else {//这是回复二级评论
                    if (!isPidPicture) {//这是动态回复二级评论
                        commentPresenter.dataHelper.replyItemComment(false, true, sendData, comment -> {
                            if (comment == null) {
                                return;
                            }
                            ToastUtils.showToastResource(R.string.send_success);//发送评论成功
                        });
                    } else {//pid回复二级评论
                        commentPresenter.dataHelper.replyDailyComment(false, true, sendData, comment -> {
                            if (comment == null) {
                                return;
                            }
                            ToastUtils.showToastResource(R.string.send_success);//发送评论成功
                        });
                    }
                }
                // Cleared once the request is issued, so the next comment starts with no mentions.
                labelList.clear();

                CommentUtils.resetCommentInput(commentDialog.inputEditor, commentPresenter.dataHelper.sendData, false);
            }

            @Override
            public void dismiss() {
            }
        };

        commentDialog.show();
        VdsAgent.showDialog(commentDialog);
    }

}
