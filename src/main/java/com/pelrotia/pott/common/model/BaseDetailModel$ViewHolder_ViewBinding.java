/*
 * Binds each view field of BaseDetailModel.ViewHolder to its view in an inflated item layout, and
 * later clears those fields. The constructor looks up each id under the given source view, casts
 * it, and assigns it into the target holder. It keeps the holder so that unbind can null the same
 * fields afterwards. The lookups mirror the holder's @BindView annotations one for one; all are
 * required except mLabelLine, which may be absent. unbind may run once per binding, after which
 * every view field of the holder is null.
 */
package com.pelrotia.pott.common.model;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.rd.PageIndicatorView;
import com.pelrotia.pott.framework.widget.stateimageview.LikeStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.MarkStateImageView;

/**
 * Implements Butter Knife's Unbinder. ButterKnife.bind, called in ViewHolder's constructor, finds
 * this class by the holder's binary class name plus the _ViewBinding suffix and constructs it.
 */
public class BaseDetailModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. The constructor sets it and unbind sets it back to null, which is how a
   * second unbind call is detected.
   */
  public BaseDetailModel.ViewHolder holder;

  @UiThread
  public BaseDetailModel$ViewHolder_ViewBinding(BaseDetailModel.ViewHolder target, View source) {
    this.holder = target;

    // Field names and ids are paired exactly as in ViewHolder's @BindView annotations. Change both
    // places together, since a mismatch binds a different view or throws at bind time.
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'mImageShare'", ImageView.class);
    target.mImageViewMore = Utils.findRequiredViewAsType(source, R.id.image_first_frame, "field 'mImageViewMore'", ImageView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar_2, "field 'mImageAvatar'", ImageView.class);
    target.mImageViewHeart = Utils.findRequiredViewAsType(source, R.id.image_view_heart, "field 'mImageViewHeart'", LikeStateImageView.class);
    target.mLlWantGo = Utils.findRequiredViewAsType(source, R.id.layout_missing_resource, "field 'mLlWantGo'", LinearLayout.class);
    target.mMarkNumber = Utils.findRequiredViewAsType(source, R.id.mark_number, "field 'mMarkNumber'", TextView.class);
    target.mImageMark = Utils.findRequiredViewAsType(source, R.id.image_mark_2, "field 'mImageMark'", MarkStateImageView.class);
    target.mImageLocation = Utils.findRequiredViewAsType(source, R.id.image_location, "field 'mImageLocation'", ImageView.class);
    target.mImageComment = Utils.findRequiredViewAsType(source, R.id.image_comment, "field 'mImageComment'", ImageView.class);
    target.mTextViewNickName = Utils.findRequiredViewAsType(source, R.id.text_recommend, "field 'mTextViewNickName'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.text_view_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewDesc = Utils.findRequiredViewAsType(source, R.id.text_view_desc, "field 'mTextViewDesc'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.text_view_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewComment = Utils.findRequiredViewAsType(source, R.id.text_view_comment, "field 'mTextViewComment'", TextView.class);
    target.mLlEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'mLlEmoji'", LinearLayout.class);
    target.mEmojiScrollView = Utils.findRequiredViewAsType(source, R.id.group_divider, "field 'mEmojiScrollView'", HorizontalScrollView.class);
    target.mTextViewLikeNum = Utils.findRequiredViewAsType(source, R.id.text_view_like_num, "field 'mTextViewLikeNum'", TextView.class);
    target.mLinearLayoutComment = Utils.findRequiredViewAsType(source, R.id.linear_layout_comment, "field 'mLinearLayoutComment'", LinearLayout.class);
    target.mTextViewAttention = Utils.findRequiredViewAsType(source, R.id.text_view_attention, "field 'mTextViewAttention'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_2, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_2, "field 'mIndicator'", PageIndicatorView.class);
    target.rl_title_bottom = Utils.findRequiredViewAsType(source, R.id.order_recycle_view, "field 'rl_title_bottom'", RelativeLayout.class);
    target.imageBigViewForPager = Utils.findRequiredViewAsType(source, R.id.image_big_view_for_pager_2, "field 'imageBigViewForPager'", ImageView.class);
    target.ivVisible = Utils.findRequiredViewAsType(source, R.id.iv_visible, "field 'ivVisible'", ImageView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.music_bg, "field 'rl_bg'", RelativeLayout.class);
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.music_time, "field 'rl_like'", RelativeLayout.class);
    target.layoutPhotoContainer = Utils.findRequiredViewAsType(source, R.id.layout_photo_container_2, "field 'layoutPhotoContainer'", RelativeLayout.class);
    target.labelPicNum = Utils.findRequiredViewAsType(source, R.id.label_pic_num_2, "field 'labelPicNum'", TextView.class);
    target.llLabelNum = Utils.findRequiredViewAsType(source, R.id.ll_label_num_2, "field 'llLabelNum'", LinearLayout.class);
    target.image_label_avatar_bg = Utils.findRequiredViewAsType(source, R.id.image_label_avatar_bg, "field 'image_label_avatar_bg'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.id_seekBarLayout, "field 'imageBg'", ImageView.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'svgaImageView'", SVGAImageView.class);
    target.imageTip = Utils.findRequiredViewAsType(source, R.id.image_tip, "field 'imageTip'", ImageView.class);
    // The one optional lookup: when label_line is not in the inflated layout, mLabelLine becomes
    // null instead of throwing.
    target.mLabelLine = Utils.findOptionalViewAsType(source, com.pelrotia.pott.R.id.label_line, "field 'mLabelLine'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDetailModel.ViewHolder target = this.holder;
    // A second call throws IllegalStateException, because the first call already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.mImageShare = null;
    target.mImageViewMore = null;
    target.mImageAvatar = null;
    target.mImageViewHeart = null;
    target.mLlWantGo = null;
    target.mMarkNumber = null;
    target.mImageMark = null;
    target.mImageLocation = null;
    target.mImageComment = null;
    target.mTextViewNickName = null;
    target.mTextViewAddress = null;
    target.mTextViewDesc = null;
    target.mTextViewTime = null;
    target.mTextViewComment = null;
    target.mLlEmoji = null;
    target.mEmojiScrollView = null;
    target.mTextViewLikeNum = null;
    target.mLinearLayoutComment = null;
    target.mTextViewAttention = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.rl_title_bottom = null;
    target.imageBigViewForPager = null;
    target.ivVisible = null;
    target.rl_bg = null;
    target.rl_like = null;
    target.layoutPhotoContainer = null;
    target.labelPicNum = null;
    target.llLabelNum = null;
    target.image_label_avatar_bg = null;
    target.tvLabel = null;
    target.imageBg = null;
    target.svgaImageView = null;
    target.imageTip = null;
    target.mLabelLine = null;
  }
}
