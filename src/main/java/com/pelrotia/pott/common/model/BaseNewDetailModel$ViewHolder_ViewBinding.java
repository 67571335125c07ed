/*
 * Connects every view field of BaseNewDetailModel.ViewHolder to its view in the row layout, and
 * later clears them again. The constructor looks up each id under the source view, casts it to the
 * field's type and assigns it to the holder's public field. unbind nulls the same fields in the
 * same order. ButterKnife.bind in the holder's constructor finds this class by name, so both
 * methods must list exactly the fields the holder declares with @BindView.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.rd.PageIndicatorView;
import com.pelrotia.pott.framework.widget.MarkTextView;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;
import com.pelrotia.pott.framework.widget.stateimageview.LikeStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.MarkStateImageView;

/**
 * Implements Unbinder so the owner can release the holder's view references when the row is
 * discarded.
 */
public class BaseNewDetailModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and that null is the "already
   * cleared" marker it checks.
   */
  public BaseNewDetailModel.ViewHolder target;

  /**
   * Each lookup fails with an exception when the id is not found under source or the view is not
   * of the requested class. A layout missing any of these ids therefore cannot be bound at all.
   */
  @UiThread
  public BaseNewDetailModel$ViewHolder_ViewBinding(BaseNewDetailModel.ViewHolder target,
      View source) {
    // Stored before the lookups so a later unbind can reach the same holder.
    this.target = target;

    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_share_2, "field 'mImageShare'", ImageView.class);
    target.mImageViewMore = Utils.findRequiredViewAsType(source, R.id.image_view_more, "field 'mImageViewMore'", ImageView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar_3, "field 'mImageAvatar'", ImageView.class);
    target.mImageViewHeart = Utils.findRequiredViewAsType(source, R.id.image_view_heart_2, "field 'mImageViewHeart'", LikeStateImageView.class);
    target.mMarkNumber = Utils.findRequiredViewAsType(source, R.id.mark_number_2, "field 'mMarkNumber'", TextView.class);
    target.mImageMark = Utils.findRequiredViewAsType(source, R.id.image_mark, "field 'mImageMark'", MarkStateImageView.class);
    target.mImageLocation = Utils.findRequiredViewAsType(source, R.id.image_location_2, "field 'mImageLocation'", ImageView.class);
    target.mImageComment = Utils.findRequiredViewAsType(source, R.id.image_comment_2, "field 'mImageComment'", ImageView.class);
    target.mTextViewNickName = Utils.findRequiredViewAsType(source, R.id.text_view_nick_name, "field 'mTextViewNickName'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.text_view_address_2, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewDesc = Utils.findRequiredViewAsType(source, R.id.text_view_desc_2, "field 'mTextViewDesc'", TextView.class);
    target.mTextViewComment = Utils.findRequiredViewAsType(source, R.id.text_view_comment_2, "field 'mTextViewComment'", TextView.class);
    target.mLlEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji_2, "", LinearLayout.class);
    target.mEmojiScrollView = Utils.findRequiredViewAsType(source, R.id.emoji_scroll_view, "field 'mEmojiScrollView'", HorizontalScrollView.class);
    target.mTextViewLikeNum = Utils.findRequiredViewAsType(source, R.id.text_view_like_num_2, "field 'mTextViewLikeNum'", TextView.class);
    target.mLinearLayoutComment = Utils.findRequiredViewAsType(source, R.id.linear_layout_comment_2, "field 'mLinearLayoutComment'", LinearLayout.class);
    target.mTextViewAttention = Utils.findRequiredViewAsType(source, R.id.text_view_attention_2, "field 'mTextViewAttention'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PageIndicatorView.class);
    target.rl_title_bottom = Utils.findRequiredViewAsType(source, R.id.rl_title_bottom, "field 'rl_title_bottom'", LinearLayout.class);
    target.imageBigViewForPager = Utils.findRequiredViewAsType(source, R.id.image_big_view_for_pager, "field 'imageBigViewForPager'", ImageView.class);
    target.ivVisible = Utils.findRequiredViewAsType(source, R.id.image_visible, "field 'ivVisible'", ImageView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "", RelativeLayout.class);
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
    target.layoutPhotoContainer = Utils.findRequiredViewAsType(source, R.id.layout_photo_container, "field 'layoutPhotoContainer'", RelativeLayout.class);
    target.labelPicNum = Utils.findRequiredViewAsType(source, R.id.label_pic_num, "field 'labelPicNum'", TextView.class);
    target.llLabelNum = Utils.findRequiredViewAsType(source, R.id.ll_label_num, "field 'llLabelNum'", LinearLayout.class);
    target.image_label_avatar_bg = Utils.findRequiredViewAsType(source, R.id.image_label_avatar_bg_2, "field 'image_label_avatar_bg'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'tvLabel'", TextView.class);
    target.textLikeNumber = Utils.findRequiredViewAsType(source, R.id.text_like_number, "field 'textLikeNumber'", MarkTextView.class);
    target.textCommentNumber = Utils.findRequiredViewAsType(source, R.id.text_comment_number, "field 'textCommentNumber'", MarkTextView.class);
    // driverLine is declared as a plain View, so it uses the lookup without a cast.
    target.driverLine = Utils.findRequiredView(source, R.id.driver_line, "field 'driverLine'");
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    // The SVGA player view is bound like any other view; it only needs to exist in the layout.
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga_image_view, "field 'svgaImageView'", SVGAImageView.class);
    target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
    target.wantGoLayout = Utils.findRequiredViewAsType(source, R.id.want_go_layout, "field 'wantGoLayout'", ConstraintLayout.class);
  }

  /**
   * May be called once per binding: a second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseNewDetailModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so a repeat call fails at the check
    // above rather than nulling the fields twice.
    this.target = null;

    // Nulling every field drops the holder's references to the inflated views, so a holder that
    // outlives its row does not keep the old view tree reachable.
    target.mImageShare = null;
    target.mImageViewMore = null;
    target.mImageAvatar = null;
    target.mImageViewHeart = null;
    target.mMarkNumber = null;
    target.mImageMark = null;
    target.mImageLocation = null;
    target.mImageComment = null;
    target.mTextViewNickName = null;
    target.mTextViewAddress = null;
    target.mTextViewDesc = null;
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
    target.textLikeNumber = null;
    target.textCommentNumber = null;
    target.driverLine = null;
    target.imageBg = null;
    target.svgaImageView = null;
    target.rlIndicator = null;
    target.wantGoLayout = null;
  }
}
