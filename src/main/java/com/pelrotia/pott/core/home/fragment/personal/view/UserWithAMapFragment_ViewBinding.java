/*
 * Binds the views of a UserWithAMapFragment layout to the fragment's fields, and sends their
 * clicks and ViewPager page selections to the fragment's handler methods. The UI-thread
 * constructor looks up each required view by id in an already inflated source, casts it into a
 * target field and attaches a listener that calls back into target. Each view that gets a listener
 * is also kept in this binding's own fields. unbind later clears every target field, detaches
 * those listeners through the kept references and drops target, so it can succeed only once per
 * binding.
 */
package com.pelrotia.pott.core.home.fragment.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;
import com.pelrotia.pott.framework.widget.NotificationImage;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class UserWithAMapFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind sets it to null, and that null is what marks the binding
   * as already cleared.
   */
  public UserWithAMapFragment target;

  /**
   * Kept together with pageChangeListener so unbind can remove exactly the listener instance that
   * was added.
   */
  public View viewPagerView;

  public ViewPager.OnPageChangeListener pageChangeListener;

  /**
   * This field and the other View fields below are held only so unbind can reach each view and
   * remove the click listener it was given.
   */
  public View avatarView;

  public View markView;

  public View vpPicView;

  public View titleLeftView;

  public View titleRightView;

  public View shareMapView;

  public View badgeView;

  public View newTaskView;

  public View inviteView;

  public View fansView;

  public View attentionView;

  public View cityView;

  public View editView;

  public View zoomView;

  public View textClickView;

  /**
   * findRequiredView throws if the id is absent from source, and castView throws if the view is
   * not of the expected class; the quoted description is what appears in that error.
   */
  @UiThread
  public UserWithAMapFragment_ViewBinding(final UserWithAMapFragment target, View source) {
    this.target = target;

    // Reused as a scratch variable for each view that also needs a listener attached.
    View view;
    view = Utils.findRequiredView(source, R.id.photo_process, "field 'mViewPager' and method 'onPageChanged'");
    target.mViewPager = Utils.castView(view, R.id.photo_process, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    // Only onPageSelected is forwarded; for example, settling on the third page calls
    // target.onPageChanged(2). The scroll callbacks are left empty.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      public void onPageSelected(int position) {
        target.onPageChanged(position);
      }

      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    view = Utils.findRequiredView(source, R.id.image_view_avatar, "field 'mImageViewAvatar' and method 'onAvatarClicked'");
    target.mImageViewAvatar = Utils.castView(view, R.id.image_view_avatar, "field 'mImageViewAvatar'", CircleImageView.class);
    avatarView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap calls
    // onAvatarClicked once. The anonymous listener captures target, which is why unbind must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onAvatarClicked();
      }
    });
    // Views without a handler use findRequiredViewAsType, which finds and casts in one step. No
    // reference is kept for them because unbind only needs to null the target field.
    target.mTextViewFensiNum = Utils.findRequiredViewAsType(source, R.id.moment_edit_progress_layout, "field 'mTextViewFensiNum'", TextView.class);
    target.mTextViewAttentionNum = Utils.findRequiredViewAsType(source, R.id.media_cover_image, "field 'mTextViewAttentionNum'", TextView.class);
    target.mTextViewCityNum = Utils.findRequiredViewAsType(source, R.id.media_edit_slimming_tv, "field 'mTextViewCityNum'", TextView.class);
    target.mTextViewMarkNum = Utils.findRequiredViewAsType(source, R.id.moment_paint_panel_btn_close, "field 'mTextViewMarkNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moment_paint_panel_ok, "field 'mTextViewVPMark' and method 'onMarkClicked'");
    target.mTextViewVPMark = Utils.castView(view, R.id.moment_paint_panel_ok, "field 'mTextViewVPMark'", TextView.class);
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onMarkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.month_navigation_fragment_toggle, "field 'mTextViewVPPic' and method 'onVpPicClick'");
    target.mTextViewVPPic = Utils.castView(view, R.id.month_navigation_fragment_toggle, "field 'mTextViewVPPic'", TextView.class);
    vpPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onVpPicClick();
      }
    });
    target.mTextViewNickAndSex = Utils.findRequiredViewAsType(source, R.id.monospace, "field 'mTextViewNickAndSex'", TextView.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'mDragView'", TouchLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_chooser_view_content, "field 'mImageViewTitleLeft' and method 'onBackIconClick'");
    target.mImageViewTitleLeft = Utils.castView(view, R.id.activity_chooser_view_content, "field 'mImageViewTitleLeft'", NotificationImage.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onBackIconClick();
      }
    });
    target.mTextViewTitleRight = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mTextViewTitleRight'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextViewTitle'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.moment_face_tag, "field 'tvIntroduction'", TextView.class);
    target.mImageViewAvatarMap = Utils.findRequiredViewAsType(source, R.id.image_view_avatar_map, "field 'mImageViewAvatarMap'", CircleImageView.class);
    target.mTextViewCountryMap = Utils.findRequiredViewAsType(source, R.id.text_view_country_map, "field 'mTextViewCountryMap'", TextView.class);
    target.mTextViewCityMap = Utils.findRequiredViewAsType(source, R.id.media_edit_send_text, "field 'mTextViewCityMap'", TextView.class);
    target.mTextViewAreaMap = Utils.findRequiredViewAsType(source, R.id.masked, "field 'mTextViewAreaMap'", TextView.class);
    target.mTextViewPicMap = Utils.findRequiredViewAsType(source, R.id.month_navigation_next, "field 'mTextViewPicMap'", TextView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight' and method 'onRightTitleClicked'");
    target.imageTitleRight = Utils.castView(view, R.id.image_title_right, "field 'imageTitleRight'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onRightTitleClicked();
      }
    });
    target.tvAreaTip = Utils.findRequiredViewAsType(source, R.id.tv_area_tip, "field 'tvAreaTip'", TextView.class);
    target.progressCircle = Utils.findRequiredViewAsType(source, R.id.progress_circle, "field 'progressCircle'", CustomCircleProgressBar.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'textProgress'", TextView.class);
    target.imageSanJiao = Utils.findRequiredViewAsType(source, R.id.image_san_jiao, "field 'imageSanJiao'", ImageView.class);
    target.linearLayoutShare = Utils.findRequiredViewAsType(source, R.id.image_refresh_icon, "field 'linearLayoutShare'", LinearLayout.class);
    // The share button, the new-task layout, the invite image and user_with_a_map_view_4 all call
    // the same target.onClick(v), so the fragment must tell them apart from the clicked view it
    // receives.
    view = Utils.findRequiredView(source, R.id.image_share_map, "field 'imageShareMap' and method 'onClick'");
    target.imageShareMap = Utils.castView(view, R.id.image_share_map, "field 'imageShareMap'", TextView.class);
    shareMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.action_mode_bar, "field 'mAppBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.media_edit_all_sticker_container, "field 'mTextViewBadge' and method 'onBadgeClicked'");
    target.mTextViewBadge = Utils.castView(view, R.id.media_edit_all_sticker_container, "field 'mTextViewBadge'", TextView.class);
    badgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onBadgeClicked();
      }
    });
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.setting_item_user_id, "field 'rlAvatar'", RelativeLayout.class);
    target.textTips = Utils.findRequiredViewAsType(source, R.id.ll_label_num, "field 'textTips'", TextView.class);
    target.imageBadgeNewTip = Utils.findRequiredViewAsType(source, R.id.image_badge_new_tip, "field 'imageBadgeNewTip'", ImageView.class);
    target.textBadgeNewTip = Utils.findRequiredViewAsType(source, R.id.text_badge_new_tip, "field 'textBadgeNewTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_gl_texture_view, "field 'llNewTask' and method 'onClick'");
    target.llNewTask = Utils.castView(view, R.id.image_gl_texture_view, "field 'llNewTask'", LinearLayout.class);
    newTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNewTaskList = Utils.findRequiredViewAsType(source, R.id.image_qr_code, "field 'llNewTaskList'", LinearLayout.class);
    target.llBadge = Utils.findRequiredViewAsType(source, R.id.ll_badge, "field 'llBadge'", LinearLayout.class);
    target.rlBadge = Utils.findRequiredViewAsType(source, R.id.rl_badge, "field 'rlBadge'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_invite, "field 'imageInvite' and method 'onClick'");
    target.imageInvite = Utils.castView(view, R.id.image_invite, "field 'imageInvite'", ImageView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, with no cast, because the field needs only the base type.
    target.receiveRedPoint = Utils.findRequiredView(source, R.id.receive_red_point, "field 'receiveRedPoint'");
    // This and the following bindings exist only for their click handler and fill no target field;
    // the kept reference is the only handle unbind has to detach the listener.
    view = Utils.findRequiredView(source, R.id.user_with_a_map_view_3, "method 'onFansClicked'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onFansClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_with_a_map_view, "method 'onAttentionClicked'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onAttentionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_with_a_map_view_2, "method 'onCityClicked'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onCityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_drawer_main_panel, "method 'onEditClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_avatar_icon, "method 'onZoomClicked'");
    zoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onZoomClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_with_a_map_view_4, "method 'onClick'");
    textClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field means a second unbind call hits the
    // null check and throws, instead of clearing twice.
    UserWithAMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding views that belong to a
    // destroyed layout.
    target.mViewPager = null;
    target.mImageViewAvatar = null;
    target.mTextViewFensiNum = null;
    target.mTextViewAttentionNum = null;
    target.mTextViewCityNum = null;
    target.mTextViewMarkNum = null;
    target.mTextViewVPMark = null;
    target.mTextViewVPPic = null;
    target.mTextViewNickAndSex = null;
    target.mDragView = null;
    target.mImageViewTitleLeft = null;
    target.mTextViewTitleRight = null;
    target.mTextViewTitle = null;
    target.tvIntroduction = null;
    target.mImageViewAvatarMap = null;
    target.mTextViewCountryMap = null;
    target.mTextViewCityMap = null;
    target.mTextViewAreaMap = null;
    target.mTextViewPicMap = null;
    target.rlMap = null;
    target.imageTitleRight = null;
    target.tvAreaTip = null;
    target.progressCircle = null;
    target.textProgress = null;
    target.imageSanJiao = null;
    target.linearLayoutShare = null;
    target.imageShareMap = null;
    target.mAppBar = null;
    target.mTextViewBadge = null;
    target.rlAvatar = null;
    target.textTips = null;
    target.imageBadgeNewTip = null;
    target.textBadgeNewTip = null;
    target.llNewTask = null;
    target.llNewTaskList = null;
    target.llBadge = null;
    target.rlBadge = null;
    target.imageInvite = null;
    target.receiveRedPoint = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    // Clearing each click listener breaks the link from the view back to target through the
    // captured anonymous listener. Each kept view is cleared the same way before its reference is
    // nulled.
    avatarView.setOnClickListener(null);
    avatarView = null;
    markView.setOnClickListener(null);
    markView = null;
    vpPicView.setOnClickListener(null);
    vpPicView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    shareMapView.setOnClickListener(null);
    shareMapView = null;
    badgeView.setOnClickListener(null);
    badgeView = null;
    newTaskView.setOnClickListener(null);
    newTaskView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    editView.setOnClickListener(null);
    editView = null;
    zoomView.setOnClickListener(null);
    zoomView = null;
    textClickView.setOnClickListener(null);
    textClickView = null;
  }
}
