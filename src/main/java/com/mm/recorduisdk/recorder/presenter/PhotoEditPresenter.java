/*
 * Drives the photo edit page's bottom play-mode panel and its filter selection. The panel list is
 * built from every PlayMode value. A tap re-marks the selection, updates the panel button and
 * posts the chosen mode on the default EventBus. Showing and hiding the panel animate its height
 * between zero and BOTTOM_PANEL_HEIGHT in dp, and when the preview fits, they also shrink or
 * enlarge the preview from its top centre. Filter state is currentFilterPosition, an index into
 * the preset list loaded at construction, plus currentFilterOffset, a swipe fraction that the
 * shared filterAnim animates before the target is selected through processPresenter.
 */
package com.mm.recorduisdk.recorder.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.utils.filter.Utils;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;

import app.util.ScreenUtils;
import app.imaging.beauty.ImageProcessor;
import app.imaging.beauty.ImageBeautyProcessor;
import player.preload.scale.ViewSize;
import sticker.adapter.LoadStateAdapter;
import app.recorder.editor.video.VideoSurfaceListener;
import app.recorder.editor.video.VideoEditController;
import app.filter.panel.PlayModeHolder;
import app.filter.panel.PlayMode;
import app.filter.panel.FuncPanelItem;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.common.album.FilterResourceManager;

public class PhotoEditPresenter extends PhotoEditPageContract$Presenter<PhotoEditRepository> {

  /**
   * Height of the bottom panel in dp; every use converts it with dpToPx before any pixel maths.
   */
  public static final int BOTTOM_PANEL_HEIGHT = 192;
  /**
   * Index into filterResourceList of the selected filter; selectTargetFilter treats an equal
   * target as already applied and does nothing.
   */
  public int currentFilterPosition;
  /**
   * Swipe progress between zero and one; switchToFilter derives it, switchFilter animates from it,
   * and it is reset to 0 when that animation ends.
   */
  public float currentFilterOffset;
  /**
   * A single animator reused across switches; it is created lazily and has its listeners replaced
   * on each switch.
   */
  public ValueAnimator filterAnim;
  /**
   * 底部模块选择列表adapter
   */
  public LoadStateAdapter panelAdapter = new LoadStateAdapter<>();

  /**
   * Cast to ImageBeautyProcessor in reloadMissingFilterWhenDownloadDone; while it is null, that
   * method and switchToFilter return at once.
   */
  public ImageProcessor imageProcessor;

  /**
   * Set through setProcessor and cast to VideoEditController at every use; filter selection is
   * skipped while it is null.
   */
  public VideoSurfaceListener processPresenter;

  public List<MMPresetFilter> filterResourceList;

  public PhotoEditPresenter() {
    // Loads the preset filters with the flag false; the reload after a download passes true.
    filterResourceList = FilterResourceManager.loadPresetFilters(false);
  }

  @Override
  public void bindBottomFuncPanelData(RecyclerView panelView, final ImageView panelButton) {
    // Clears the old items first so that rebinding does not duplicate the list.
    panelAdapter.clear();
    panelView.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(panelView, View.VISIBLE);

    List<FuncPanelItem> itemList = new ArrayList<>();
    // Reads panelAdapter.items at click time, so it marks the current list; exactly the items
    // whose type equals the clicked mode's type become selected.
    final Utils.Callback<PlayMode> itemClickListener = vo -> {
      PlayMode mode = vo;
      for (FuncPanelItem item : (Iterable<FuncPanelItem>) (Iterable) panelAdapter.items) {
        item.setSelected(item.item.getType() == mode.getType());
      }
      panelAdapter.notifyDataSetChanged();
      panelButton.setImageResource(mode.getButtonResId());
      // The button's tag keeps the chosen PlayMode for later readers of the view.
      panelButton.setTag(mode);

      // Other components learn of the mode change only through this event on the default bus.
      EventBus.getDefault().post(new PlayModeHolder(mode));
    };

    for (PlayMode mode : PlayMode.values()) {
      FuncPanelItem item = new FuncPanelItem(mode, itemClickListener);
      // Before any click, the mode of type 0 starts selected.
      item.selected = mode.getType() == 0;
      itemList.add(item);
    }

    panelAdapter.setItems((List) itemList);
    panelView.setAdapter(panelAdapter);
  }

  public void setCurrentFilterPosition(int currentFilterPosition) {
    this.currentFilterPosition = currentFilterPosition;
  }

  /**
   * 是否需要对全屏预览过大的View进行缩放
   */
  public boolean shouldScale(ViewSize contentSize) {
    // Scales the preview's width by the enlarge factor and checks that it still fits the screen.
    // For example, 720px wide with factor 1.5 gives 1080, which fits a 1080px screen, so scaling
    // is allowed.
    float scale = getTargetScale(contentSize);
    return contentSize.getWidth() * scale <= ScreenUtils.getScreenWidth();
  }

  private float getTargetScale(ViewSize contentSize) {
    // The factor by which the preview grows to fill the panel's room is panel pixels over preview
    // height, plus one. For example, a 576px panel over a 1152px preview gives 0.5 + 1 = 1.5.
    return 1f * ScreenUtils.dpToPx(BOTTOM_PANEL_HEIGHT) / (contentSize).getHeight() + 1;
  }

  @Override
  public void showBottomPanelAnimation(View previewArea, FrameLayout panel) {
    // Panel height grows from 0 to the full panel height in pixels and is applied through its
    // layout params on each frame.
    ValueAnimator panelAnim = ValueAnimator.ofInt(0, ScreenUtils.dpToPx(BOTTOM_PANEL_HEIGHT));
    panelAnim.addUpdateListener(animation -> {
      panel.getLayoutParams().height = (int) animation.getAnimatedValue();
      panel.requestLayout();
    });
    panelAnim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        // The panel is made visible on start so that the growing height is drawn from the first
        // frame.
        panel.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(panel, View.VISIBLE);
      }
    });

    ViewSize contentSize = new ViewSize(previewArea.getWidth(), previewArea.getHeight());
    // The preview returns from its current scale to 1 while the panel opens; the set's 300 ms
    // duration and overshoot also override the panel animator's own settings.
    if (shouldScale(contentSize)) {
      previewArea.setPivotX(contentSize.getWidth() / 2.0f);
      // A pivot at the top centre keeps the preview's top edge fixed while it scales.
      previewArea.setPivotY(0);
      AnimatorSet animSet = new AnimatorSet();
      ObjectAnimator scaleXAnim = ObjectAnimator
          .ofFloat(previewArea, View.SCALE_X.getName(), previewArea.getScaleX(), 1);
      ObjectAnimator scaleYAnim = ObjectAnimator
          .ofFloat(previewArea, View.SCALE_Y.getName(), previewArea.getScaleY(), 1);
      animSet.setInterpolator(new OvershootInterpolator());
      animSet.setDuration(300);
      animSet.playTogether(scaleXAnim, scaleYAnim, panelAnim);
      animSet.start();
    } else {
      // Without preview scaling, only the panel animates, with the same duration and interpolator.
      panelAnim.setDuration(300);
      panelAnim.setInterpolator(new OvershootInterpolator());
      panelAnim.start();
    }
  }

  @Override
  public void hideBottomPanelAnimation(View previewArea, FrameLayout panel) {
    // Reverses the show animation, taking the full panel height down to 0 in 150 ms, half the
    // preview's 300 ms.
    ValueAnimator panelAnim = ValueAnimator.ofInt(ScreenUtils.dpToPx(BOTTOM_PANEL_HEIGHT), 0);
    panelAnim.addUpdateListener(animation -> {
      panel.getLayoutParams().height = (int) animation.getAnimatedValue();
      panel.requestLayout();
    });
    panelAnim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // The panel is hidden only at the end so that the collapse stays visible; onAnimationEnd
        // also runs if the animator is cancelled.
        panel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(panel, View.GONE);
      }
    });
    panelAnim.setDuration(150);
    panelAnim.start();

    ViewSize contentSize = new ViewSize(previewArea.getWidth(), previewArea.getHeight());
    // Recomputes the fit from the preview's current size and, if it fits, enlarges the preview
    // from 1 to the target factor to take the panel's room.
    if (shouldScale(contentSize)) {
      previewArea.setPivotX(contentSize.getWidth() / 2.0f);
      previewArea.setPivotY(0);
      float targetScale = getTargetScale(contentSize);//view显示的面积放大倍数
      AnimatorSet animSet = new AnimatorSet();
      ObjectAnimator scaleXAnim = ObjectAnimator
          .ofFloat(previewArea, View.SCALE_X.getName(), 1, targetScale);
      ObjectAnimator scaleYAnim = ObjectAnimator
          .ofFloat(previewArea, View.SCALE_Y.getName(), 1, targetScale);
      animSet.setDuration(300);
      animSet.setInterpolator(new OvershootInterpolator());
      animSet.playTogether(scaleXAnim, scaleYAnim);
      animSet.start();
    }
  }

  @Override
  public int getValidAreaMaxHeight() {
    // Real screen height less a fixed 307 dp and the status bar height.
    return ScreenUtils.getScreenRealHeight() - ScreenUtils.dpToPx(307f) - ScreenUtils
        .getStatusBarHeight();
  }


  public void setProcessor(VideoSurfaceListener processor) {
    processPresenter = processor;
  }

  public List<MMPresetFilter> getFilterResourceList() {
    return filterResourceList;
  }

  public String getTargetFilterName(int index) {
    // Out-of-range indexes such as -1 or the list size yield an empty name instead of throwing.
    if (index < 0 || index >= filterResourceList.size()) {
      return "";
    }
    return filterResourceList.get(index).getName();
  }

  public int getCurrentFilterPosition() {
    return currentFilterPosition;
  }

  public void selectTargetFilter(final int targetPosition, final boolean isNext,
      boolean needAnim) {
    try {
      // A missing processor or an unchanged position makes this a no-op; isNext and needAnim are
      // not read here.
      if (processPresenter == null || this.currentFilterPosition == targetPosition) {
        return;
      }
      ((VideoEditController) processPresenter).setAudioMode(targetPosition);
      this.currentFilterPosition = targetPosition;
      getTargetFilterName(targetPosition);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void switchToFilter(float offset) {
    if (imageProcessor == null) {
      return;
    }
    final int currentPosition = this.currentFilterPosition;
    // Maps a signed swipe offset into 0..1: a positive 0.3 becomes 0.7, and a negative -0.3
    // becomes 0.3.
    this.currentFilterOffset = offset > 0 ? 1 - offset : -offset;
    ((VideoEditController) processPresenter).setAudioMode(currentPosition);
  }

  private void switchFilter(final boolean isNext, boolean needAnim) {
    final int itemCount = filterResourceList.size();
    // Steps one position forward or back; with needAnim set, the target stays at the current
    // position.
    int targetPosition = currentFilterPosition + (isNext ? 1 : -1);
    int currentPosition = currentFilterPosition;
    if (needAnim) {
      targetPosition = currentPosition;
    }
    // Wraps around: with 10 filters, stepping back from 0 gives target 9 and sets currentPosition
    // to 10, and stepping forward from 9 gives target 0.
    if (targetPosition < 0) {
      targetPosition = itemCount - 1;
      currentPosition = itemCount;
    } else if (targetPosition >= itemCount) {
      targetPosition = 0;
    }
    final int targetPositionInner = targetPosition;
    final int animEnd;
    // The offset animation ends at 1 going forward and at 0 going back; needAnim inverts this.
    if (needAnim) {
      animEnd = !isNext ? 1 : 0;
    } else {
      animEnd = isNext ? 1 : 0;
    }
    // Cancelling runs the old animation's end listener before its listeners are removed, so its
    // target is selected and currentFilterOffset resets to 0 before the new start value is read.
    if (this.filterAnim != null && filterAnim.isRunning()) {
      filterAnim.cancel();
    }
    if (this.filterAnim == null) {
      this.filterAnim = new ValueAnimator();
    }
    filterAnim.setDuration(200);
    filterAnim.setFloatValues(currentFilterOffset, animEnd);
    // Clears the previous callbacks so that listeners do not pile up on the reused animator.
    filterAnim.removeAllUpdateListeners();
    filterAnim.removeAllListeners();
    final int finalCurrentPosition = currentPosition;
    filterAnim.addUpdateListener(animation -> {
      float value = (float) animation.getAnimatedValue();
      // Frames at or beyond the bounds are skipped; intermediate frames reapply the starting
      // position.
      if (value >= 1 || value <= 0) {
        return;
      }
      if (processPresenter != null) {
        ((VideoEditController) processPresenter).setAudioMode(finalCurrentPosition);
      }
    });
    filterAnim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // Commits the wrapped target when the animation ends, then resets the offset for the next
        // swipe.
        selectTargetFilter(targetPositionInner, isNext, true);
        currentFilterOffset = 0;
      }
    });
    filterAnim.start();
  }

  /**
   * 待下载的滤镜资源加载完成后，重新给滤镜资源赋值，并进行滤镜切换，否则滤镜不生效
   */
  public void reloadMissingFilterWhenDownloadDone() {
    // Without an image processor nothing is refreshed; otherwise the preset list is reloaded with
    // the flag true and handed to the processor, and the current position is reapplied.
    if (imageProcessor == null) {
      return;
    }
    // 加载预设滤镜
    List<MMPresetFilter> presetFilters = FilterResourceManager.loadPresetFilters(true);
    ((ImageBeautyProcessor) imageProcessor).setPresetFilters(presetFilters);

    ((ImageBeautyProcessor) imageProcessor).applyFilter(this.currentFilterPosition, true, 0);
  }
}
