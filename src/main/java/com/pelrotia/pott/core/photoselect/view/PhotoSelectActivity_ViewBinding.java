/*
 * Binds the views of PhotoSelectActivity's layout to the activity's fields, sends their events
 * back to it, and undoes all of this in unbind. The constructor finds each view by id in source,
 * casts it, and stores it on target. Clickable views get a DebouncingOnClickListener that calls
 * target.onClick, and the pager passes only page selection on to target.onPageChanged. Each view
 * that received a listener is also kept in a field of this binder, because unbind clears target's
 * fields first and still needs those views to detach the listeners. unbind may run only once, and
 * only after the constructor has returned.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

public class PhotoSelectActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound/unbound marker: unbind sets it to null before doing anything else, so a
   * second unbind call fails at the null check.
   */
  public PhotoSelectActivity target;

  /**
   * These twelve fields hold the same objects as the target fields that got listeners (eleven
   * click views plus the pager), so listeners can be removed after the target fields are nulled.
   */
  public View ivBackView;
  public View rlCameraView;
  public View mImageCameraInfoView;
  public View ivFolderArrowView;
  public View ivPreviewView;
  public View ivTakePhotoView;
  public View tvSubVpTab1View;
  public View tvSubTitleView;
  public View viewPagerView;
  /**
   * Kept because removeOnPageChangeListener needs this exact anonymous instance; a new listener
   * object would not match the one registered.
   */
  public ViewPager.OnPageChangeListener pageChangeListener;
  public View tvChooseCountView;
  public View llFolderPanelView;
  public View tvFinishView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws
   * IllegalStateException, and the message names the field. The binding then stops partway, and
   * the fields assigned before the failing view stay set.
   */
  @UiThread
  public PhotoSelectActivity_ViewBinding(PhotoSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the exception message if the lookup or cast
    // fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener shares one gate across all instances, so a click on
    // any bound view that arrives before the previous click has been released on the main thread
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven click views call the same onClick(View), so the activity has to tell them
        // apart by v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera, "field 'rlCamera' and method 'onClick'");
    target.rlCamera = Utils.castView(view, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
    rlCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views get no listener, so no binder field keeps them, and unbind only nulls them
    // on target.
    target.mImageCamera = Utils.findRequiredViewAsType(source, R.id.image_camera, "field 'mImageCamera'", ImageView.class);
    target.mRlImagewCamera = Utils.findRequiredViewAsType(source, R.id.rl_imagew_camera, "field 'mRlImagewCamera'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_camera_info, "field 'mImageCameraInfo' and method 'onClick'");
    target.mImageCameraInfo = Utils.castView(view, R.id.image_camera_info, "field 'mImageCameraInfo'", ImageView.class);
    mImageCameraInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_folder_arrow, "field 'ivFolderArrow' and method 'onClick'");
    target.ivFolderArrow = Utils.castView(view, R.id.iv_folder_arrow, "field 'ivFolderArrow'", ImageView.class);
    ivFolderArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'onClick'");
    target.ivPreview = Utils.castView(view, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    ivPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onClick'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_vp_tab1, "field 'tvSubVpTab1' and method 'onClick'");
    target.tvSubVpTab1 = Utils.castView(view, R.id.tv_sub_vp_tab1, "field 'tvSubVpTab1'", TextView.class);
    tvSubVpTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle' and method 'onClick'");
    target.tvSubTitle = Utils.castView(view, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    tvSubTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTablayout = Utils.findRequiredViewAsType(source, R.id.ll_tablayout, "field 'llTablayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.vp_sub_container, "field 'viewPager' and method 'onPageChanged'");
    target.viewPager = Utils.castView(view, R.id.vp_sub_container, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      // Scrolling callbacks are left empty; only a finished page selection reaches the activity.
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Adding the listener does not invoke this, so the page already showing at bind time
        // causes no onPageChanged call.
        target.onPageChanged(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    view = Utils.findRequiredView(source, R.id.tv_choose_count, "field 'tvChooseCount' and method 'onClick'");
    target.tvChooseCount = Utils.castView(view, R.id.tv_choose_count, "field 'tvChooseCount'", TextView.class);
    tvChooseCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lvFolderList, like titlebar and the other fields bound through findRequiredViewAsType, is a
    // plain field with no listener.
    target.lvFolderList = Utils.findRequiredViewAsType(source, R.id.lv_folder_list, "field 'lvFolderList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_folder_panel, "field 'llFolderPanel' and method 'onClick'");
    target.llFolderPanel = Utils.castView(view, R.id.ll_folder_panel, "field 'llFolderPanel'", LinearLayout.class);
    llFolderPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These are the last two lookups; if either is missing, every earlier field and listener has
    // already been set.
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.mDragView, "field 'mDragView'", TouchLinearLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the binder
    // fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields all read null, so any later use of them in the
    // activity must handle null.
    target.ivBack = null;
    target.rlCamera = null;
    target.mImageCamera = null;
    target.mRlImagewCamera = null;
    target.mImageCameraInfo = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.ivFolderArrow = null;
    target.ivClear = null;
    target.ivPreview = null;
    target.ivTakePhoto = null;
    target.titlebar = null;
    target.tvSubVpTab1 = null;
    target.tvSubTitle = null;
    target.llTablayout = null;
    target.viewPager = null;
    target.tvChooseCount = null;
    target.lvFolderList = null;
    target.llFolderPanel = null;
    target.tvFinish = null;
    target.mDragView = null;
    target.mAppBar = null;

    // Listeners are detached through the binder's own references, because the matching target
    // fields were cleared just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlCameraView.setOnClickListener(null);
    rlCameraView = null;
    mImageCameraInfoView.setOnClickListener(null);
    mImageCameraInfoView = null;
    ivFolderArrowView.setOnClickListener(null);
    ivFolderArrowView = null;
    ivPreviewView.setOnClickListener(null);
    ivPreviewView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
    tvSubVpTab1View.setOnClickListener(null);
    tvSubVpTab1View = null;
    tvSubTitleView.setOnClickListener(null);
    tvSubTitleView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    // The listener is dropped only after removeOnPageChangeListener has used it; clearing it
    // earlier would pass null and leave the registered one attached.
    pageChangeListener = null;
    viewPagerView = null;
    tvChooseCountView.setOnClickListener(null);
    tvChooseCountView = null;
    llFolderPanelView.setOnClickListener(null);
    llFolderPanelView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
