/*
 * Binds one feed post into a detail-list row: header, media pages, description, like/comment/time
 * line, up to four comment previews, an emoji quick-reply bar and a more-actions menu. bindData
 * wires every view and listener from feedBean. getMediaModel builds the FeedMediaModel whose page
 * bitmaps the more menu reads by the pager's current index. State shared between binding and later
 * clicks lives in fields: the dialogs, commentParams, mediaModel and the hideTime, commentDisabled
 * and showEmojiBar flags. Subclasses supply the host Activity; the payload overload refreshes only
 * the emoji bar.
 */
package com.pelrotia.pott.common.model;

import app.task.TaskExecutor;
import app.ui.widget.DialogHelper;
import app.ui.util.ViewBitmapUtils;

import app.ui.util.RelationUtils;

import app.extra.view.click.util.ClickUtils;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.push.thirdparty.huawei.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.rd.PageIndicatorView;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel2Comment;
import com.pelrotia.pott.core.details.base.BaseLabelPresenter;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.view.SubmitRecommendLocationActivity;
import com.pelrotia.pott.core.report.entity.ReportType;
import com.pelrotia.pott.core.report.view.ReportTypeSelectActivity;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MarkTextView;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;
import com.pelrotia.pott.framework.widget.stateimageview.LikeStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.MarkStateImageView;

import app.http.common.ObservableUtil;
import app.detail.action.IgnoreResultCallback;
import app.detail.action.LikeToggleListener;
import app.detail.action.LocationMarkToggleListener;
import app.detail.action.NewDetailFollowCallback;
import app.detail.action.NewDetailPhotoDeleteAction;
import app.detail.action.NewDetailVisibilityCallback;
import app.detail.action.PopupDismissClickListener;
import app.detail.action.SheetDismissClickListener;
import app.detail.action.VideoAutoPlayAdapter;
import app.update.PinchZoomHelper;
import app.update.SourceStack;
import app.update.VideoExposureTracker;
import app.comment.input.CommentInputController;
import app.comment.detail.sheet.CommentSheet;
import app.label.pager.TagDetailModel;
import app.share.feed.ShareFeedCard;
import app.share.feed.ShareFeedData;
import app.common.SpUtils;
import app.ui.widget.StatusBarTintDialog;
import app.ui.recycler.support.UpdateListener;
import app.common.album.Router;
import app.common.album.StringUtils;
import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BasePresenter;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import com.pelrotia.pott.common.event.TopicEvent;
import org.greenrobot.eventbus.EventBus;
import app.util.CommonUtils;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class BaseNewDetailModel<P extends BasePresenter>
        extends VideoAutoPlayAdapter<P, BaseNewDetailModel.ViewHolder> {
    public FeedExposureEntity.Source exposureSource = FeedExposureEntity.Source.NONE;
    public CommonDataEntity.ListBean feedBean;
    /**
     * Kept as fields so the handlers created inside the menu lambdas can cancel the dialog that
     * contains them; each click on the more button replaces moreDialog.
     */
    public Dialog moreDialog;
    public Dialog confirmDialog;
    /**
     * Reassigned at the start of every bindData so it always animates the holder that was bound
     * most recently, and passed into each new FeedMediaModel.
     */
    public UpdateListener likeAnimRunner;
    public PinchZoomHelper.ViewCallback zoomListener;
    /**
     * Set by getMediaModel and cleared by unbind; the more menu reads the current page's bitmap
     * from it.
     */
    public FeedMediaModel mediaModel;
    public Context context;
    /**
     * When empty, hiding a feed from the other-user sheet only removes the row locally and sends
     * no request.
     */
    public String tagId;
    /**
     * When null, submitComment opens the separate comment screen instead of handing the data to an
     * inline input.
     */
    public CommentInputController commentHelper;
    public CommentInputController.CommentInputData commentParams;
    //表示是否不显示时间
    public boolean hideTime;
    //评论功能的禁止开关
    public boolean commentDisabled;
    /**
     * Read by bindEmojiBar, which also uses it to decide whether the bar slides in.
     */
    public boolean showEmojiBar;

    /**
     * The feed is held by reference, so binds and clicks read whatever values it holds at that
     * moment.
     */
    public BaseNewDetailModel(@NonNull CommonDataEntity.ListBean feed) {
        this.feedBean = feed;
    }

    public View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Without a foreground activity the click is ignored.
            Activity topActivity = AppGlobals.getTopActivity();
            if (topActivity == null) return;
            if (feedBean.isSidIsRecommend()){
                Router.openLocalRecommendDetail(topActivity,feedBean.getSid());
            }else {
                // A missing user_info is replaced by an empty CommonSimpleUser, so getUid is still
                // called on an object.
                Router.openLocalDetailWithIds(feedBean.getAddress_goto_type(),feedBean.getAddress_goto_id(),feedBean.getSid(),
                        (feedBean.getUser_info() == null ? new CommonSimpleUser() : feedBean.getUser_info()).getUid());
            }
        }
    };

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // Assigned before super.bindData so any FeedMediaModel created during this bind gets a
        // runner tied to this holder.
        likeAnimRunner = () -> playDoubleLikeAnimation(holder);
        super.bindData(holder);
        context = holder.itemView.getContext();
        // Starts playback on bind only when nothing is playing yet and auto-play is on; both flags
        // come from VideoAutoPlayAdapter.
        if (!playing && autoPlayEnabled) {
            playVideo();
        }
        //分享
        ClickUtils.setOnClick(holder.mImageShare, (Utils.Callback<Void>) unused -> new ShareFeedCard().handleAction(new ShareFeedData(feedBean)));
        // The empty fallback user keeps the follow, relation, avatar and watermark code below free
        // of null checks.
        CommonSimpleUser user = feedBean.getUser_info() == null ? new CommonSimpleUser() : feedBean.getUser_info();
        // The follow request runs asynchronously; NewDetailFollowCallback receives this model, the
        // holder and the user to update the row when it completes.
        holder.mTextViewAttention.setOnClickListener(view -> ObservableUtil.subscribe(ObservableUtil.instance.attention(user.getUid()), new NewDetailFollowCallback(this, null, holder, user)));
        holder.mTextViewNickName.setText(String.format("" + (RelationUtils.isFollowed(user.getRelation()) ? "" : ""), user.getNickName()));
        //显示地址
        holder.mTextViewAddress.setText(feedBean.getServer_address_feed());
        //跳转个人主页
        holder.mTextViewNickName.setOnClickListener(view -> Router.openUserProfileFromActivity(getActivity(), feedBean.getUid()));

        //设置描述文本
        if (TextUtils.isEmpty(feedBean.getDesc())) {
            holder.mTextViewDesc.setVisibility(View.GONE);
        } else {
            // The 0.5 stroke with FILL_AND_STROKE makes the text slightly heavier. The paint
            // belongs to this TextView, so the setting stays on the view for later binds.
            TextPaint tp = holder.mTextViewDesc.getPaint();
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            tp.setStrokeWidth(0.5f);
            holder.mTextViewDesc.setVisibility(View.VISIBLE);
            SpannableString feedDescBuilder = ImageLoader.buildSpannable(feedBean.getDesc());
            holder.mTextViewDesc.setText(feedDescBuilder);
            // LinkMovementMethod is required for clickable spans in the text to receive taps.
            holder.mTextViewDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // An exception while building the stats line is printed and does not stop the rest of the
        // binding.
        try {
            bindLikeAndComment(holder, "", ParseUtils.parseInt(feedBean.getLike_num()), ParseUtils.parseInt(feedBean.getComment_num()), feedBean.is_like());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole location row opens the same place detail as locationClickListener.
        holder.rl_title_bottom.setOnClickListener(locationClickListener);
        // The private marker shows only for private feeds.
        holder.ivVisible.setVisibility(feedBean.isPrivate() ? View.VISIBLE : View.GONE);
        //显示其他设置
        ClickUtils.setOnClick(holder.mImageViewMore, (Utils.Callback<Void>) unused -> {
            if (ImageLoader.isSelfUid(feedBean.getUid())) {
                // The bitmap comes from mediaModel at the pager's current index, so the menu acts
                // on the page being viewed.
                int index = holder.mViewPager.getCurrentItem();
                Bitmap bitmap = mediaModel.getBitmapAt(index);
                moreDialog = ImageLoader.showMoreDialog(getActivity(), R.layout.item_base_new_detail_2, new int[] {
                        }, view -> {
                            switch (view.getId()) {
                                //删除图片
                                case R.id.base_new_detail_view_6:
                                    // The deletion itself happens in NewDetailPhotoDeleteAction
                                    // after the user confirms; it gets this model and the holder.
                                    confirmDialog = DialogHelper.showConfirmDialog(getActivity(), "你确定要删除这个图片", "", "", new NewDetailPhotoDeleteAction(this, holder));
                                    break;
                                //保存到手机
                                case R.id.text_view:
                                    mediaModel.saveCurrentImage(moreDialog);
                                    break;
                                //设置是否私密
                                case R.id.base_new_detail_view_7:
                                    moreDialog.cancel();
                                    // Sends the opposite of the current state: 1 when the feed is
                                    // public now, 0 when it is private. The menu closes before the
                                    // request is sent.
                                    ObservableUtil.subscribe(ObservableUtil.instance.modifyPrivate(feedBean.getFeedid(), !feedBean.isPrivate() ? 1 : 0), new NewDetailVisibilityCallback(this, null, holder));
                                    break;
                                //重新编辑
                                case R.id.base_new_detail_view_4:
                                    Router.openUploadReEdit(getActivity(), feedBean, holder.getAdapterPosition());
                                    moreDialog.cancel();
                                    break;
                                case R.id.base_new_detail_view_5:
                                    // A place that has already been recommended only shows a
                                    // toast; otherwise the recommend screen opens with the place
                                    // id and addresses.
                                    if (feedBean.isSidIsRecommend()){
                                        ToastUtils.showToast("该地点已被其他用户推荐");
                                    }else {
                                        SubmitRecommendLocationActivity.startWithUnlockLocation(getActivity(), feedBean.getSid(), feedBean.getAddress(), feedBean.getFormattedAddress());
                                    }
                                    moreDialog.cancel();
                                    break;
                                // These two ids only close the menu.
                                case R.id.base_new_detail_view_3:
                                case R.id.base_new_detail_view_2:
                                    moreDialog.cancel();
                                    break;
                                default:
                                    break;
                            }
                        },
                        bitmap,
                        feedBean
                );
            } else {
                int index = holder.mViewPager.getCurrentItem();
                Bitmap currentBitmap = mediaModel.getBitmapAt(index);
                // The avatar bitmap is read only when the current drawable is a BitmapDrawable. A
                // placeholder or any other drawable leaves it null, which hides the save option
                // below.
                Drawable drawable = holder.mImageAvatar.getDrawable();
                Bitmap avatarBitmap = null;
                if (drawable != null && drawable.getCurrent() instanceof BitmapDrawable) {
                    avatarBitmap = ((BitmapDrawable) drawable.getCurrent()).getBitmap();
                }
                boolean saveEnable = feedBean.isSaveEnable();
                // The row position is captured when the sheet is built, and the hide action later
                // removes the row at that position.
                int saveIndex = holder.getAdapterPosition();
                View saveView = ScreenUtils.getLayoutView(R.layout.item_base_new_detail_3);
                StatusBarTintDialog dialog = StatusBarTintDialog.createDialog(getActivity(), saveView);
                // The recommend-place row is visible only when isSidIsUpload() is true. Its click
                // applies the same already-recommended check as the owner menu.
                saveView.findViewById(R.id.base_new_detail_view).setVisibility(feedBean.isSidIsUpload() ? View.VISIBLE : View.GONE);
                saveView.findViewById(R.id.base_new_detail_view).setOnClickListener(view1 -> {
                    if (feedBean.isSidIsRecommend()){
                        ToastUtils.showToast("该地点已被其他用户推荐");
                    }else {
                        SubmitRecommendLocationActivity.startWithUnlockLocation(getActivity(), feedBean.getSid(), feedBean.getAddress(), feedBean.getFormattedAddress());
                    }
                    dialog.dismiss();
                });
                saveView.findViewById(R.id.base_new_detail_view_3).setOnClickListener(new PopupDismissClickListener(dialog));
                saveView.findViewById(R.id.base_new_detail_view_2).setOnClickListener(new SheetDismissClickListener(dialog));
                saveView.findViewById(R.id.base_new_detail_view_6).setOnClickListener(view1 -> {
                    dialog.dismiss();
                    String feedId = feedBean.getFeedid();
                    String uid = feedBean.getUid();
                    // Opens the report flow for a photo, passing the feed id and the uploader's
                    // uid.
                    ReportTypeSelectActivity.start(getActivity(), ReportType.FOR_PHOTO, feedId, "", uid);
                });
                AppConfigEntity appConfigEntity = AppGlobals.getAppConfigEntity();
                LinearLayout hideFeedLayout = saveView.findViewById(R.id.hide_feed_layout);
                // The hide option appears only when the app config switch enables it.
                hideFeedLayout.setVisibility(appConfigEntity.isHiddenLabelFeedSwitch() ? View.VISIBLE : View.GONE);
                ClickUtils.setOnClick(hideFeedLayout, view1 -> {
                    dialog.dismiss();
                    feedBean.getFeedid();
                    // The row is removed from the adapter before the server call. The call is made
                    // only when tagId is set, and its result is ignored.
                    BaseAdapter adapter = ((BaseLabelPresenter) ((TagDetailModel) this).presenter).getAdapter();
                    adapter.removeModel(adapter.getItem(saveIndex));
                    if (!TextUtils.isEmpty(tagId)) {
                        ObservableUtil.subscribe(ObservableUtil.instance.hideItemFeedById(feedBean.getFeedid(), tagId), new IgnoreResultCallback(this, null));
                    }
                });
                TextView textView = saveView.findViewById(R.id.text_view);
                // Saving is offered only when the feed allows it and an avatar bitmap exists,
                // because that bitmap is part of the watermark.
                if (!saveEnable || avatarBitmap == null) {
                    textView.setVisibility(View.GONE);
                    saveView.findViewById(R.id.divider).setVisibility(View.GONE);
                } else {
                    // A final copy is needed because the lambda below captures it, and
                    // avatarBitmap is reassigned above.
                    Bitmap finalAvatarBitmap = avatarBitmap;
                    textView.setVisibility(View.VISIBLE);
                    saveView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                    textView.setText(ScreenUtils.getString(R.string.base_new_detail_view_2));
                    // The bitmap is encoded off the main thread. The label first shows the plain
                    // resource string and is replaced by the formatted string once encoding
                    // finishes.
                    TaskExecutor.runAsync(() -> {
                                if (currentBitmap == null) return "";
                                return ImageLoader.encodeBitmap(currentBitmap);
                            },
                            k -> textView.setText(CommonUtils.getFormattedString(R.string.base_new_detail_view, new Object[] {k + ""})));
                    textView.setOnClickListener(view1 -> {
                        dialog.dismiss();
                        // Feeds with the watermark disabled are saved as is. Otherwise a watermark
                        // is built from the uploader's nickname, uid and avatar and added to the
                        // page bitmap.
                        if (feedBean.isWaterMarkUnable()) {
                            ViewBitmapUtils.saveBitmap(currentBitmap);
                        } else {
                            ViewBitmapUtils.saveBitmap(ImageLoader.addWaterMark(currentBitmap, ImageLoader.createWaterMark(user.getNickName(), user.getUid(), finalAvatarBitmap)));
                        }
                        ToastUtils.showToastResource(R.string.base_new_detail_toast);
                    });
                }
            }
        });

        // bind like
        holder.mImageViewHeart.bind(getActivity(), feedBean.is_like(), R.mipmap.icon_like, R.mipmap.common_icon_heart_black, new LikeToggleListener(this, holder, user));
        // bind mark
        holder.mMarkNumber.setText(feedBean.getSid_mark_num() + "", TextView.BufferType.NORMAL);
        // The mark count is always written, but the view is hidden when the count is zero.
        holder.mMarkNumber.setVisibility(feedBean.getSid_mark_num() != 0 ? View.VISIBLE : View.GONE);
        // The preference flag splits first and later uses: the first tap records the flag and
        // opens the want-to-go screen; later taps open the home map at the feed's coordinates.
        holder.mImageMark.setDialogParams(getActivity(), feedBean.getAddress(), view -> {
            if (SpUtils.getDefault().preferences.getBoolean("has_click_want_go_tips", false)) {
                Router.openHomeMap(getActivity(), ParseUtils.parseDouble(feedBean.getLat()), ParseUtils.parseDouble(feedBean.getLng()), 13);
            } else {
                SpUtils.getDefault().preferences.edit().putBoolean("has_click_want_go_tips", true).apply();
                Router.openWantToGoMarked(getActivity(), feedBean.getCountry(), feedBean.getFeedid(), feedBean.getAddress(), ParseUtils.parseDouble(feedBean.getLat()), ParseUtils.parseDouble(feedBean.getLng()), 13);
            }
        });
        // The mark icon starts in the marked state only when getSid_is_mark() equals 1.
        holder.mImageMark.bind(getActivity(), feedBean.getSid_is_mark() == 1, R.mipmap.icon_mark_black, R.mipmap.common_icon_favorites, new LocationMarkToggleListener(this, holder, user));
        // A fresh parameter object is built on each bind. The two comment entry points below share
        // it and differ only in openInput.
        this.commentParams = new CommentInputController.CommentInputData();
        this.commentParams.feed = feedBean;
        this.commentParams.openInput = true;
        //bind emoji
        bindEmojiBar(holder);
        holder.mImageAvatar.setOnClickListener(v -> Router.openUserProfileFromActivity(getActivity(), feedBean.getUid()));
        // The preview area opens the comment sheet unless comments are disabled; the flag is read
        // at click time, not at bind time.
        holder.mLinearLayoutComment.setOnClickListener(view -> {
            if (commentDisabled) return;
            CommentSheet.Holder.INSTANCE.show(AppGlobals.getTopActivity(), feedBean);
        });
        holder.mTextViewComment.setVisibility(commentDisabled ? View.GONE : View.VISIBLE);
        // The text entry opens comments with openInput false; the icon entry sets it to true.
        holder.mTextViewComment.setOnClickListener(view -> {
            commentParams.openInput = false;
            submitComment(commentParams);
        });
        holder.mImageComment.setOnClickListener(view -> {
            commentParams.openInput = true;
            submitComment(commentParams);
        });
        //双击屏幕点赞
        ImageLoader.runOnViews(() -> playDoubleLikeAnimation(holder), new View[] {holder.rl_bg});

        // Preview lines are removed first, so lines from an earlier bind of this holder do not
        // remain.
        holder.mLinearLayoutComment.removeAllViews();
        // The preview area is hidden when there are no comments or comments are disabled.
        holder.mLinearLayoutComment.setVisibility(CommonUtils.isEmptyList(feedBean.getComments()) || commentDisabled ? View.GONE : View.VISIBLE);
        for (ItemLevel1Comment comment : CommonUtils.nullToEmptyList(feedBean.getComments())) {
            // Together with the check in the reply loop, this caps previews at four lines.
            // Example: a first comment with five replies shows the comment plus three replies, and
            // no later comments.
            if (holder.mLinearLayoutComment.getChildCount() >= 4) break;
            // A null comment or one without an author ends the preview list; later comments are
            // not shown.
            if (comment == null || comment.getAuthor() == null) break;
            // A comment with empty content gets no line of its own, but its replies are still
            // listed.
            if (!StringUtils.isEmpty(comment.getContent())) {
                TextView textView = new TextView(AppGlobals.context);
                textView.setTextColor(AppGlobals.context.getResources().getColor(R.color.black_small));
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(13);
                SpannableString feedCommentBuilder = ImageLoader.buildSpannable(MessageFormat.format("{0} {1}",
                        comment.getAuthor().getNickName(),
                        comment.getContent()));

                // The nickname span covers the author's name; the content span starts right after
                // it and runs to the end, so it also covers the separating space.
                feedCommentBuilder.setSpan(new NicknameLinkSpan(feedBean), 0, comment.getAuthor().getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                feedCommentBuilder.setSpan(new ContentLinkSpan(feedBean), comment.getAuthor().getNickName().length(), feedCommentBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(feedCommentBuilder);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.mLinearLayoutComment.addView(textView);
            }
            for (ItemLevel2Comment replyItem : CommonUtils.nullToEmptyList(comment.getReplyList())) {
                // A reply missing either author ends that comment's reply list.
                if (replyItem == null || replyItem.getAuthor() == null || replyItem.getBeReplyAuthor() == null) break;
                if (holder.mLinearLayoutComment.getChildCount() >= 4) break;
                TextView textView = new TextView(AppGlobals.context);
                textView.setTextColor(AppGlobals.context.getResources().getColor(R.color.black_small));
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(13);
                SpannableString feedCommentBuilder = ImageLoader.buildSpannable(MessageFormat.format("{0} {1} {2} {3}",
                        replyItem.getAuthor().getNickName(),
                        "",
                        replyItem.getBeReplyAuthor().getNickName(),
                        replyItem.getContent()));
                NicknameLinkSpan nicknameSpanA = new NicknameLinkSpan(feedBean);
                NicknameLinkSpan nicknameSpanB = new NicknameLinkSpan(feedBean);
                ContentLinkSpan contentSpanA = new ContentLinkSpan(feedBean);
                ContentLinkSpan contentSpanB = new ContentLinkSpan(feedBean);
                // The offsets follow the author and replied-to nickname lengths and the gaps the
                // pattern puts between its parts. Example: with lengths 3 and 2, the spans are
                // [0,3), [4,6), [7,9) and [10,end).
                feedCommentBuilder.setSpan(nicknameSpanA, 0, replyItem.getAuthor().getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                feedCommentBuilder.setSpan(contentSpanA, replyItem.getAuthor().getNickName().length() + 1, replyItem.getAuthor().getNickName().length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                feedCommentBuilder.setSpan(nicknameSpanB, replyItem.getAuthor().getNickName().length() + 4, replyItem.getAuthor().getNickName().length() + replyItem.getBeReplyAuthor().getNickName().length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                feedCommentBuilder.setSpan(contentSpanB, replyItem.getAuthor().getNickName().length() + replyItem.getBeReplyAuthor().getNickName().length() + 5, feedCommentBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(feedCommentBuilder);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.mLinearLayoutComment.addView(textView);
            }
        }
        // The label layout shows the picture-count area and swaps the header icon to a label or
        // point image.
        holder.llLabelNum.setVisibility(isLabelLayout() ? View.VISIBLE : View.GONE);
        holder.image_label_avatar_bg.setVisibility(isLabelLayout() ? View.VISIBLE : View.GONE);
        holder.image_label_avatar_bg.setImageResource(isLabelType() ? R.mipmap.icon_label_item : R.mipmap.icon_point_white);
        // The follow button is hidden in the label layout and when the user is already followed.
        holder.mTextViewAttention.setVisibility(isLabelLayout() || RelationUtils.isFollowed(user.getRelation()) ? View.GONE : View.VISIBLE);

        // Here the header shows the label or the place instead of the uploader. The avatar and
        // name listeners replace the profile listeners set earlier in this method, so this block
        // must stay after them.
        if (isLabelLayout()) {
            holder.labelPicNum.setText(MessageFormat.format("", isLabelType() ? feedBean.getLabelInfo().getPhotoCount() : feedBean.getPhotoCount()));
            ImageLoader.load(context, false, isLabelType() ? feedBean.getLabelInfo().getLabel_image() : feedBean.getSid_bg(), holder.mImageAvatar);
            holder.mTextViewNickName.setText(isLabelType() ? feedBean.getLabelInfo().getLabel_name() : feedBean.getAddress());
            holder.mImageAvatar.setOnClickListener(view -> openLabelOrLocation());
            holder.mTextViewNickName.setOnClickListener(view -> openLabelOrLocation());
        } else {
            ImageLoader.load(context, true, user.getAvatar(), holder.mImageAvatar);
        }
        // Label feeds open the attention-label screen with the label's fields; other feeds open
        // the mark screen for the place id and its time.
        holder.llLabelNum.setOnClickListener(view -> {
            if (isLabelType()) {
                Router.openAttentionLabel(getActivity(), feedBean.getLabelInfo().getCountry(), feedBean.getLabelInfo().getLabel_id(), feedBean.getLabelInfo().getLabel_name(), feedBean.getLabelInfo().getTime());
            } else {
                Router.openAttentionMark(getActivity(), feedBean.getSid(), feedBean.getSid_time());
            }
        });

        ImageLoader.load(AppGlobals.context, feedBean.getSidTypeIcon(), holder.mImageLocation);
        // The divider is hidden on every bind.
        holder.driverLine.setVisibility(View.GONE);
        // Both location rows are hidden when the feed has no location info.
        holder.rl_title_bottom.setVisibility(!feedBean.hasLocationInfo() ? View.GONE : View.VISIBLE);
        holder.wantGoLayout.setVisibility(!feedBean.hasLocationInfo() ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter builds holders through this constructor reference, which runs
        // ButterKnife.bind.
        return ViewHolder::new;
    }

    /**
     * Label feeds open the feed-info screen for that label; all others open the local detail of
     * the feed's place id.
     */
    public final void openLabelOrLocation() {
        if (isLabelType()) {
            String country = feedBean.getLabelInfo().getCountry();
            String feedid = feedBean.getFeedid();
            String label_id = feedBean.getLabelInfo().getLabel_id();
            String label_name = feedBean.getLabelInfo().getLabel_name();
            feedBean.getType();
            Router.openFeedInfo(country, feedid, label_id, label_name, "");
        } else {
            Router.openLocalDetail(getActivity(), "", feedBean.getSid());
        }
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        // Drops the media model with the row; the next getMediaModel call builds a new one.
        mediaModel = null;
    }

    @Override
    public void onVideoDetached() {
        // Reports watched seconds off the main thread. A null feed skips the report, and the
        // source is resolved for this model at report time.
        TaskExecutor.runAsync(() -> {
            if (feedBean == null) return;
            FeedExposureEntity.Source source = SourceStack.Holder.INSTANCE.resolveNewDetailSource(this);
            VideoExposureTracker.Holder.INSTANCE.reportVideoPlay(feedBean.getFeedid(), consumeWatchedSeconds(), source.getSource());
        });
    }

    /**
     * True for label feeds and for one other content-type value; that value also selects the
     * label-style header.
     */
    public final boolean isLabelLayout() {
        return isLabelType() || "".equals(feedBean.getContentType());
    }

    /**
     * Builds one line of like text, comment count and post time. Clickable spans split the line by
     * recorded lengths: [0, likeDescLength) opens the like list, and the middle part up to the
     * time text opens the comment sheet. Example: like text of length 5, comments 12, time string
     * of length 10, all separators empty: the like span is [0,5), the comment span is [5,7) and
     * the time text is [7,17).
     */
    public final void bindLikeAndComment(ViewHolder holder,
                                    String likeDesc,
                                    int likeNum,
                                    int commentNum,
                                    boolean isLike) {
        final StringBuilder likeAndCommentBuilder = new StringBuilder();
        // An explicit likeDesc always wins. Otherwise the feed's own like text is used only when
        // likeNum is above zero.
        if (!TextUtils.isEmpty(likeDesc)) {
            likeAndCommentBuilder.append(likeDesc);
            holder.textLikeNumber.setText(String.valueOf(likeNum));
        } else {
            if (likeNum > 0) {
                likeAndCommentBuilder.append(feedBean.getLike_desc());
                holder.textLikeNumber.setText(String.valueOf(likeNum));
            }
        }
        //设置点赞数
        holder.textLikeNumber.setVisibility(likeNum > 0 && !isLike ? View.VISIBLE : View.GONE);
        // Marks where the like part ends; both span ranges below depend on it.
        int likeDescLength = likeAndCommentBuilder.length();

        // The comment count is added only when positive, so zero comments leave no comment
        // segment.
        if (commentNum > 0) {
            if (!TextUtils.isEmpty(likeAndCommentBuilder.toString())) {
                likeAndCommentBuilder.append("");
            }
            likeAndCommentBuilder.append(commentNum + "");
            holder.textCommentNumber.setText(String.valueOf(commentNum));
        }
        //设置评论数
        holder.textCommentNumber.setVisibility(commentNum > 0 ? View.VISIBLE : View.GONE);

        Date feedTime = TimeUtils.toDate(ParseUtils.parseLong(feedBean.getTime()));
        String shootTime = feedBean.getShooting_time();
        boolean showShootDateText = false;
        // The shoot time may be a date string containing ':' or a number of seconds; each form is
        // compared with the feed time in seconds. The result is true when the gap exceeds three
        // days (259200 seconds).
        if (!TextUtils.isEmpty(shootTime)) {
            if (shootTime.contains(":")) {
                Date shootDate = TimeUtils.parseDate(shootTime);
                if (shootDate != null) {
                    showShootDateText = ParseUtils.parseDouble(feedBean.getTime()) - shootDate.getTime() / 1000.0f > 3 * 24 * 3600;
                }
            } else {
                // Example: feed time 1000000 and shoot time 700000 give a gap of 300000, which is
                // above 259200, so showShootDateText is true.
                showShootDateText = ParseUtils.parseDouble(feedBean.getTime()) - ParseUtils.parseDouble(shootTime) > 3 * 24 * 3600;
            }
        }
        String feedTimeStr = MessageFormat.format("{0}{1}",
                showShootDateText ? "" : "",
                TimeUtils.formatDate(feedTime)
        );
        // Hiding the time makes timeTextLen zero, so the comment span then runs to the end of the
        // line.
        if (hideTime) {
            feedTimeStr = "";
        }
        int timeTextLen = feedTimeStr.length();
        if (!TextUtils.isEmpty(feedTimeStr)) {
            if (likeNum > 0 || commentNum > 0) {
                likeAndCommentBuilder.append("");
            }
            likeAndCommentBuilder.append(feedTimeStr);
        }

        String likeNumString = likeAndCommentBuilder.toString();
        SpannableString likeAndCommentSpannable = new SpannableString(likeNumString);

        // The like span is added when either like text is present, even if likeDescLength is zero.
        if (!TextUtils.isEmpty(feedBean.getLike_desc()) || !TextUtils.isEmpty(likeDesc)) {
            likeAndCommentSpannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Router.openPraise(feedBean.getFeedid());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(AppGlobals.context.getResources().getColor(R.color.gray_detail));
                }
            }, 0, likeDescLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The span ends before the time text so that tapping the time does not open comments; the
        // click also checks commentDisabled at tap time.
        if (commentNum > 0) {
            likeAndCommentSpannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (commentDisabled) return;
                    CommentSheet.Holder.INSTANCE.show(AppGlobals.getTopActivity(), feedBean);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(AppGlobals.context.getResources().getColor(R.color.gray_detail));
                }
            }, likeDescLength, likeNumString.length() - timeTextLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The line is hidden when nothing was appended at all.
        holder.mTextViewLikeNum.setVisibility(TextUtils.isEmpty(likeAndCommentSpannable.toString()) ? View.GONE : View.VISIBLE);
        TextPaint tp = holder.mTextViewLikeNum.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0.5f);
        holder.mTextViewLikeNum.setText(likeAndCommentSpannable);
        holder.mTextViewLikeNum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 双击屏幕播放爱心动画
     */
    public final void playDoubleLikeAnimation(@NonNull ViewHolder holder) {
        // An already-liked feed returns at once, so a double tap never removes a like.
        if (feedBean.is_like()) return;
        // Switches the heart icon to its active state before the animation starts.
        holder.mImageViewHeart.getOperate().onActivate();
        SVGAImageView imageView = new SVGAImageView(getActivity());

        // A 200 by 200 pixel player is centred in the media area; each run adds a new player view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(200, 200);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        holder.rl_bg.addView(imageView);
        // One loop: the heart animation plays once per double tap.
        imageView.setLoops(1);
        SVGAParser.Companion.shareParser().decodeFromAssets("doubleLike.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                imageView.setVideoItem(videoItem);
                // Shows the decoded animation and starts playing it from frame 0.
                imageView.stepToFrame(0, true);
            }

            // Decode errors are ignored; the added player then stays empty.
            @Override
            public void onError() {
            }
        });
    }

    /**
     * 是否为标签类型
     */
    public final boolean isLabelType() {
        // Only the exact content type "label" counts.
        return ("label".equals(feedBean.getContentType()));
    }

    @Override
    public FeedMediaModel getMediaModel(@NonNull ViewHolder holder) {
        // Each call builds a new model with the current zoom listener and like runner, creates its
        // holder inside rl_bg and binds it. The model is kept so the more menu can read page
        // bitmaps.
        mediaModel = new FeedMediaModel(feedBean, zoomListener, likeAnimRunner);
        FeedMediaModel.ViewHolder modelHolder = mediaModel.getViewHolderCreator().create(holder.rl_bg);
        mediaModel.bindData(modelHolder);
        return mediaModel;
    }

    public final void bindEmojiBar(@NonNull ViewHolder holder) {
        // The bar is hidden when the stored emoji list is empty or the inline comment panel is
        // open.
        boolean userGuided = TextUtils.isEmpty(SpUtils.getDefault().preferences.getString("", ""));
        if (userGuided
                || commentHelper != null && commentHelper.panelShown) {
            holder.mEmojiScrollView.setVisibility(View.GONE);
            return;
        }
        //展开弹出emoji
        if (showEmojiBar && holder.mEmojiScrollView.getVisibility() == View.GONE) {
            ValueAnimator anim = ValueAnimator.ofInt(ScreenUtils.dpToPx(48.0f), 0);
            anim.setDuration(500);
            anim.addUpdateListener(animation -> {
                int currentValue = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        holder.mEmojiScrollView.getLayoutParams();
                params.bottomMargin = -currentValue;
                holder.mEmojiScrollView.setLayoutParams(params);
            });
            anim.start();
        }
        holder.mEmojiScrollView.setVisibility(showEmojiBar ? View.VISIBLE : View.GONE);
        // Chips are rebuilt on every call, including payload-only rebinds, so old chips never pile
        // up.
        holder.mLlEmoji.removeAllViews();
        // The stored list is comma-separated with quotes removed from each item. For example,
        // "a","b" gives the chips a and b.
        for (String s : Arrays.asList(SpUtils.getDefault().preferences.getString("", "").split(","))) {
            View emojiView = View.inflate(holder.itemView.getContext(), R.layout.item_base_new_detail_4, null);
            TextView tvTag = emojiView.findViewById(R.id.tv_tag);
            s = s.replace("\"", "");
            final String finalS = s;
            tvTag.setText(s);
            // Tapping a chip opens the comment sheet with that text as the mention.
            emojiView.setOnClickListener(view -> CommentSheet.Holder.INSTANCE.showWithMention(AppGlobals.getTopActivity(), finalS,
                    feedBean));
            holder.mLlEmoji.addView(emojiView);
        }
    }

    /**
     * Drops the deleted feed's row, then posts its id so other screens drop the same feed.
     */
    public void removeFeed(int position, String feedId) {
        // Requires the presenter to be a BaseLabelPresenter.
        BaseAdapter adapter = ((BaseLabelPresenter) presenter).getAdapter();
        adapter.removeModel(adapter.getItem(position));
        EventBus.getDefault().post(new TopicEvent(feedId));
    }

    public final void submitComment(CommentInputController.CommentInputData data) {
        // Disabled comments make this a no-op.
        if (commentDisabled) return;
        if (commentHelper == null) {
            // Without an inline helper, a separate comment screen opens with the TAG source.
            Router.openComment(feedBean, FeedExposureEntity.Source.TAG);
            return;
        }
        // A null commentNative is replaced by an empty string before the data goes to the helper.
        if (data.feed.getCommentNative() == null) data.feed.setCommentNative("");
        else
            data.feed.setCommentNative(data.feed.getCommentNative());
        commentHelper.onResult(data);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @Nullable List payloads) {
        // Any non-null payload list, even an empty one, refreshes only the emoji bar. A null list
        // goes to the parent's single-argument bindData.
        if (payloads != null) {
            bindEmojiBar(holder);
        } else {
            super.bindData(holder);
        }
    }

    /**
     * Used as the context for routing, dialogs and the animation view, so it must not return null
     * while the row is bound.
     */
    public abstract Activity getActivity();

    public abstract void setCommentVisible(boolean visible);

    public abstract void onTagSelected(int index, String nickName);

    @Override
    public int getLayoutRes() {
        return R.layout.item_base_new_detail;
    }

    /**
     * Styles a nickname in a preview line: slightly heavier than the content text, colored and not
     * underlined. Every span opens the feed's comment sheet, whichever nickname is tapped.
     */
    public static class NicknameLinkSpan extends ClickableSpan {
        public CommonDataEntity.ListBean feed;

        public NicknameLinkSpan(CommonDataEntity.ListBean feed) {
            this.feed = feed;
        }

        @Override
        public void onClick(@NonNull View widget) {
            CommentSheet.Holder.INSTANCE.show(AppGlobals.getTopActivity(), feed);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setStyle(Paint.Style.FILL_AND_STROKE);
            ds.setStrokeWidth(0.7f);
            ds.setColor(CommonUtils.getColor(R.color.black_small));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same click target as NicknameLinkSpan, but drawn at normal weight so content reads lighter
     * than names.
     */
    public static class ContentLinkSpan extends ClickableSpan {
        public CommonDataEntity.ListBean feed;

        public ContentLinkSpan(CommonDataEntity.ListBean feed) {
            this.feed = feed;
        }

        @Override
        public void onClick(@NonNull View widget) {
            CommentSheet.Holder.INSTANCE.show(AppGlobals.getTopActivity(), feed);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(CommonUtils.getColor(R.color.black_small));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Holds every view that bindData touches; the field list must match the bindings in
     * BaseNewDetailModel$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_share_2)
        public ImageView mImageShare;
        @BindView(R.id.image_view_more)
        public ImageView mImageViewMore;
        @BindView(R.id.image_avatar_3)
        public ImageView mImageAvatar;
        @BindView(R.id.image_view_heart_2)
        public LikeStateImageView mImageViewHeart;
        @BindView(R.id.mark_number_2)
        public TextView mMarkNumber;
        @BindView(R.id.image_mark)
        public MarkStateImageView mImageMark;
        @BindView(R.id.image_location_2)
        public ImageView mImageLocation;
        @BindView(R.id.image_comment_2)
        public ImageView mImageComment;
        @BindView(R.id.text_view_nick_name)
        public TextView mTextViewNickName;
        @BindView(R.id.text_view_address_2)
        public TextView mTextViewAddress;
        @BindView(R.id.text_view_desc_2)
        public TextView mTextViewDesc;
        @BindView(R.id.text_view_comment_2)
        public TextView mTextViewComment;
        @BindView(R.id.ll_emoji_2)
        public LinearLayout mLlEmoji;
        @BindView(R.id.emoji_scroll_view)
        public HorizontalScrollView mEmojiScrollView;
        @BindView(R.id.text_view_like_num_2)
        public TextView mTextViewLikeNum;
        @BindView(R.id.linear_layout_comment_2)
        public LinearLayout mLinearLayoutComment;
        @BindView(R.id.text_view_attention_2)
        public TextView mTextViewAttention;
        @BindView(R.id.view_pager)
        public ViewPagerFixed mViewPager;
        @BindView(R.id.rl_indicator)
        public RelativeLayout rlIndicator;
        @BindView(R.id.indicator)
        public PageIndicatorView mIndicator;
        @BindView(R.id.rl_title_bottom)
        public LinearLayout rl_title_bottom;

        @BindView(R.id.image_big_view_for_pager)
        public ImageView imageBigViewForPager;
        @BindView(R.id.image_visible)
        public ImageView ivVisible;
        @BindView(R.id.rl_bg)
        public RelativeLayout rl_bg;
        @BindView(R.id.rl_like)
        public RelativeLayout rl_like;
        @BindView(R.id.layout_photo_container)
        public RelativeLayout layoutPhotoContainer;
        @BindView(R.id.label_pic_num)
        public TextView labelPicNum;
        @BindView(R.id.ll_label_num)
        public LinearLayout llLabelNum;
        @BindView(R.id.image_label_avatar_bg_2)
        public ImageView image_label_avatar_bg;
        @BindView(R.id.tv_label_2)
        public TextView tvLabel;
        @BindView(R.id.text_like_number)
        public MarkTextView textLikeNumber;
        @BindView(R.id.text_comment_number)
        public MarkTextView textCommentNumber;
        @BindView(R.id.driver_line)
        public View driverLine;

        @BindView(R.id.image_bg)
        public ImageView imageBg;
        @BindView(R.id.svga_image_view)
        public SVGAImageView svgaImageView;
        @BindView(R.id.want_go_layout)
        public ConstraintLayout wantGoLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills all annotated fields at once; a layout missing any of these ids fails here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置点赞和评论数目
     */
    public static void bindLikeAndCommentOf(BaseNewDetailModel p1, ViewHolder p2, String content, int s, int n, boolean isLike) {
        p1.bindLikeAndComment(p2, content, s, n, isLike);
    }

    /**
     * Passing null makes the comment entry points open the separate comment screen.
     */
    public void setCommentHelper(CommentInputController helper) {
        this.commentHelper = helper;
    }
}
