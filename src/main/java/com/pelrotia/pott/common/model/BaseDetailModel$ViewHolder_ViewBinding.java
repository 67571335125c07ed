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
import com.rd.PageIndicatorView;
import com.pelrotia.pott.framework.widget.stateimageview.LikeStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.MarkStateImageView;

public class BaseDetailModel$ViewHolder_ViewBinding implements Unbinder {
  public BaseDetailModel.ViewHolder holder;

  @UiThread
  public BaseDetailModel$ViewHolder_ViewBinding(BaseDetailModel.ViewHolder target, View source) {
    this.holder = target;

    target.mImageShare = Utils.findRequiredViewAsType(source, 2131296782, "field 'mImageShare'", ImageView.class);
    target.mImageViewMore = Utils.findRequiredViewAsType(source, 2131296737, "field 'mImageViewMore'", ImageView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, 2131296748, "field 'mImageAvatar'", ImageView.class);
    target.mImageViewHeart = Utils.findRequiredViewAsType(source, 2131296704, "field 'mImageViewHeart'", LikeStateImageView.class);
    target.mLlWantGo = Utils.findRequiredViewAsType(source, 2131297110, "field 'mLlWantGo'", LinearLayout.class);
    target.mMarkNumber = Utils.findRequiredViewAsType(source, 2131297934, "field 'mMarkNumber'", TextView.class);
    target.mImageMark = Utils.findRequiredViewAsType(source, 2131296735, "field 'mImageMark'", MarkStateImageView.class);
    target.mImageLocation = Utils.findRequiredViewAsType(source, 2131296729, "field 'mImageLocation'", ImageView.class);
    target.mImageComment = Utils.findRequiredViewAsType(source, 2131296755, "field 'mImageComment'", ImageView.class);
    target.mTextViewNickName = Utils.findRequiredViewAsType(source, 2131297936, "field 'mTextViewNickName'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, 2131297931, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewDesc = Utils.findRequiredViewAsType(source, 2131297888, "field 'mTextViewDesc'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, 2131297989, "field 'mTextViewTime'", TextView.class);
    target.mTextViewComment = Utils.findRequiredViewAsType(source, 2131297871, "field 'mTextViewComment'", TextView.class);
    target.mLlEmoji = Utils.findRequiredViewAsType(source, 2131297067, "field 'mLlEmoji'", LinearLayout.class);
    target.mEmojiScrollView = Utils.findRequiredViewAsType(source, 2131296617, "field 'mEmojiScrollView'", HorizontalScrollView.class);
    target.mTextViewLikeNum = Utils.findRequiredViewAsType(source, 2131297930, "field 'mTextViewLikeNum'", TextView.class);
    target.mLinearLayoutComment = Utils.findRequiredViewAsType(source, 2131297060, "field 'mLinearLayoutComment'", LinearLayout.class);
    target.mTextViewAttention = Utils.findRequiredViewAsType(source, 2131297850, "field 'mTextViewAttention'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131298108, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, 2131296835, "field 'mIndicator'", PageIndicatorView.class);
    target.rl_title_bottom = Utils.findRequiredViewAsType(source, 2131297413, "field 'rl_title_bottom'", RelativeLayout.class);
    target.imageBigViewForPager = Utils.findRequiredViewAsType(source, 2131296650, "field 'imageBigViewForPager'", ImageView.class);
    target.ivVisible = Utils.findRequiredViewAsType(source, 2131296821, "field 'ivVisible'", ImageView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, 2131297368, "field 'rl_bg'", RelativeLayout.class);
    target.rl_like = Utils.findRequiredViewAsType(source, 2131297381, "field 'rl_like'", RelativeLayout.class);
    target.layoutPhotoContainer = Utils.findRequiredViewAsType(source, 2131296997, "field 'layoutPhotoContainer'", RelativeLayout.class);
    target.labelPicNum = Utils.findRequiredViewAsType(source, 2131296939, "field 'labelPicNum'", TextView.class);
    target.llLabelNum = Utils.findRequiredViewAsType(source, 2131297079, "field 'llLabelNum'", LinearLayout.class);
    target.image_label_avatar_bg = Utils.findRequiredViewAsType(source, 2131296718, "field 'image_label_avatar_bg'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, 2131297924, "field 'tvLabel'", TextView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, 2131296647, "field 'imageBg'", ImageView.class);
    // svgaImageView is looked up last; its id must match the one on the ViewHolder field.
    target.svgaImageView = Utils.findRequiredViewAsType(source, 2131297548, "field 'svgaImageView'", SVGAImageView.class);
    target.imageTip = Utils.findRequiredViewAsType(source, 2131296866, "field 'imageTip'", ImageView.class);
    target.mLabelLine = Utils.findOptionalViewAsType(source, com.pelrotia.pott.R.id.label_line, "field 'mLabelLine'", View.class);
  }

  /**
   * May be called only once; a second call throws because holder is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseDetailModel.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // holder is cleared before the fields, so a repeated unbind fails at the check above instead
    // of nulling fields twice.
    this.holder = null;

    // Every view reference is dropped so the holder no longer keeps the item's views reachable.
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
