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
import com.rd.PageIndicatorView;
import com.pelrotia.pott.framework.widget.MarkTextView;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;
import com.pelrotia.pott.framework.widget.stateimageview.LikeStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.MarkStateImageView;

public class BaseNewDetailModel$ViewHolder_ViewBinding implements Unbinder {
  public BaseNewDetailModel.ViewHolder target;

  @UiThread
  public BaseNewDetailModel$ViewHolder_ViewBinding(BaseNewDetailModel.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageShare = Utils.findRequiredViewAsType(source, 2131296842, "field 'mImageShare'", ImageView.class);
    target.mImageViewMore = Utils.findRequiredViewAsType(source, 2131296793, "field 'mImageViewMore'", ImageView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, 2131296803, "field 'mImageAvatar'", ImageView.class);
    target.mImageViewHeart = Utils.findRequiredViewAsType(source, 2131296750, "field 'mImageViewHeart'", LikeStateImageView.class);
    target.mMarkNumber = Utils.findRequiredViewAsType(source, 2131298183, "field 'mMarkNumber'", TextView.class);
    target.mImageMark = Utils.findRequiredViewAsType(source, 2131296791, "field 'mImageMark'", MarkStateImageView.class);
    target.mImageLocation = Utils.findRequiredViewAsType(source, 2131296784, "field 'mImageLocation'", ImageView.class);
    target.mImageComment = Utils.findRequiredViewAsType(source, 2131296811, "field 'mImageComment'", ImageView.class);
    target.mTextViewNickName = Utils.findRequiredViewAsType(source, 2131298185, "field 'mTextViewNickName'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, 2131298181, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewDesc = Utils.findRequiredViewAsType(source, 2131298136, "field 'mTextViewDesc'", TextView.class);
    target.mTextViewComment = Utils.findRequiredViewAsType(source, 2131298116, "field 'mTextViewComment'", TextView.class);
    target.mLlEmoji = Utils.findRequiredViewAsType(source, 2131297201, "", LinearLayout.class);
    target.mEmojiScrollView = Utils.findRequiredViewAsType(source, 2131296640, "field 'mEmojiScrollView'", HorizontalScrollView.class);
    target.mTextViewLikeNum = Utils.findRequiredViewAsType(source, 2131298178, "field 'mTextViewLikeNum'", TextView.class);
    target.mLinearLayoutComment = Utils.findRequiredViewAsType(source, 2131297194, "field 'mLinearLayoutComment'", LinearLayout.class);
    target.mTextViewAttention = Utils.findRequiredViewAsType(source, 2131298095, "field 'mTextViewAttention'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131298374, "field 'mViewPager'", ViewPagerFixed.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, 2131296901, "field 'mIndicator'", PageIndicatorView.class);
    target.rl_title_bottom = Utils.findRequiredViewAsType(source, 2131297562, "field 'rl_title_bottom'", LinearLayout.class);
    target.imageBigViewForPager = Utils.findRequiredViewAsType(source, 2131296685, "field 'imageBigViewForPager'", ImageView.class);
    target.ivVisible = Utils.findRequiredViewAsType(source, 2131296886, "field 'ivVisible'", ImageView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, 2131297517, "", RelativeLayout.class);
    target.rl_like = Utils.findRequiredViewAsType(source, 2131297532, "field 'rl_like'", RelativeLayout.class);
    target.layoutPhotoContainer = Utils.findRequiredViewAsType(source, 2131297116, "field 'layoutPhotoContainer'", RelativeLayout.class);
    target.labelPicNum = Utils.findRequiredViewAsType(source, 2131297022, "field 'labelPicNum'", TextView.class);
    target.llLabelNum = Utils.findRequiredViewAsType(source, 2131297214, "field 'llLabelNum'", LinearLayout.class);
    target.image_label_avatar_bg = Utils.findRequiredViewAsType(source, 2131296773, "field 'image_label_avatar_bg'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, 2131298172, "field 'tvLabel'", TextView.class);
    target.textLikeNumber = Utils.findRequiredViewAsType(source, 2131297882, "field 'textLikeNumber'", MarkTextView.class);
    target.textCommentNumber = Utils.findRequiredViewAsType(source, 2131297817, "field 'textCommentNumber'", MarkTextView.class);
    target.driverLine = Utils.findRequiredView(source, 2131298332, "field 'driverLine'");
    target.imageBg = Utils.findRequiredViewAsType(source, 2131296682, "field 'imageBg'", ImageView.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, 2131297708, "field 'svgaImageView'", SVGAImageView.class);
    target.rlIndicator = Utils.findRequiredViewAsType(source, 2131297526, "field 'rlIndicator'", RelativeLayout.class);
    target.wantGoLayout = Utils.findRequiredViewAsType(source, 2131296393, "field 'wantGoLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNewDetailModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
