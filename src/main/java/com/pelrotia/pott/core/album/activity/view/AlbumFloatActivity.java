/*
 * Floating-sheet version of the album, used when it is not opened from a tab. It reuses the
 * parent's setup, then adds a drag model that collapses or closes the sheet, a delayed fade of the
 * dimmed background, and a choose-count badge driven by drag-position events. It starts on tab 0,
 * hides the action button, and leaves the camera button unset, so the parent's drag handler
 * returns early.
 */
package com.pelrotia.pott.core.album.activity.view;

import android.os.Bundle;
import android.transition.Slide;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.album.activity.model.AlbumDragModel;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

import app.album.pager.data.PhotoDataHelper;
import app.album.pager.drag.DragPosition;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumFloatActivity extends AlbumActivity {
    /**
     * Last drag position received; the page listener reads it to show the badge again on page 0.
     */
    public int chooseCount;

    @BindView(R.id.touchLinearLayout)
    public TouchLinearLayout touchLinearLayout;

    @BindView(R.id.view_parent_bg)
    public View viewParentBg;

    @BindView(R.id.textChooseCount)
    public TextView textChooseCount;

    @BindView(R.id.collapsingToolbarLayout)
    public CollapsingToolbarLayout collapsingToolbarLayout;

    // fades the dimmed background in
    public Runnable fadeInBackground = new Runnable() {
        @Override
        public void run() {
            // Counts from 0 to 20 over 500 ms, and each value is divided by 100, so the alpha goes
            // from 0 to 0.2; for example, 10 gives 0.1.
            AppGlobals.animateInt(0, 20, 500, animator -> {
                int intValue = (Integer) animator.getAnimatedValue();
                AlbumFloatActivity.this.viewParentBg.setAlpha(intValue / 100.0F);
            });
        }
    };

    @Override
    public int getTabIndex() {
        // Defaults to 0, not the parent's 1.
        return getIntent().getIntExtra("key_tab_index", 0);
    }

    @Override
    public void initView() {
        super.initView();
        FrameLayout collapsingToolbarLayout = this.collapsingToolbarLayout;
        int toolbarHeight = ScreenUtils.getDimenPixelSize(R.dimen.album_float_height);
        // The collapsed toolbar keeps at least the status bar height plus the float header height.
        collapsingToolbarLayout.setMinimumHeight(ScreenUtils.getStatusBarHeight() + toolbarHeight);
    }

    @Override
    public void initButtons() {
        actionButton = (ImageView) findViewById(R.id.action_button);
        actionButton.setVisibility(View.GONE);
    }

    /**
     * The badge slides in or out only when it changes state. Example: a count of 2 while hidden
     * animates from 1 to 0, becomes visible and shows the label followed by "(2)"; a count of 0
     * while visible slides out and hides it.
     */
    public void updateChooseCount(int count) {
        this.chooseCount = count;
        int visibility = this.textChooseCount.getVisibility();
        int targetVisibility = View.GONE;
        if (visibility == View.VISIBLE && count <= 0) {
            this.textChooseCount.startAnimation(AppGlobals.createTranslateAnimation(0.0F, 1.0F));
        } else if (this.textChooseCount.getVisibility() == View.GONE && count > 0) {
            this.textChooseCount.startAnimation(AppGlobals.createTranslateAnimation(1.0F, 0.0F));
        }
        TextView textChooseCount = this.textChooseCount;
        if (count > 0) {
            targetVisibility = View.VISIBLE;
        }
        textChooseCount.setVisibility(targetVisibility);
        VdsAgent.onSetViewVisibility(textChooseCount, targetVisibility);
        this.textChooseCount.setText(MessageFormat.format(ScreenUtils.getString(R.string.album_float_choose_count) + "({0})",
                Integer.valueOf(count)));
    }

    @Override
    public void setupAlbum() {
        super.setupAlbum();
        // The title's back arrow is hidden; closing goes through the drag model or the viewBack
        // click instead.
        titleModel.holder.imageBack.setVisibility(View.GONE);
        // Dragging the sheet closed goes through onBackClick, so it gets the same teardown as a
        // tap on viewBack.
        AlbumDragModel model = new AlbumDragModel(viewPager, touchLinearLayout, result -> onBackClick());
        model.touchLayout.setCanScroll(true);
        model.holder.appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) model::onOffsetChanged);
        model.touchLayout.setFromPhotoAlbum(true);
        // A swipe up collapses the app bar so the photos fill the sheet.
        model.touchLayout.setUpCallback(up -> {
            if (up) {
                model.holder.appBarLayout.setExpanded(false, true);
            }
        });
        model.touchLayout.setDistanceChangeListener(model::onPullDown);
        // The fade starts after 1 second; onBackClick cancels it if the sheet closes first.
        viewParentBg.postDelayed(fadeInBackground, 1000L);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The badge shows only on page 0 and only when the count is above 0; every other
                // page hides it.
                if (position == 0) {
                    AlbumFloatActivity activity = AlbumFloatActivity.this;
                    if (activity.chooseCount > 0) {
                        TextView textChooseCount = activity.textChooseCount;
                        textChooseCount.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(textChooseCount, View.VISIBLE);
                        return;
                    }
                }
                TextView textChooseCount = AlbumFloatActivity.this.textChooseCount;
                textChooseCount.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(textChooseCount, View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
    }

    /**
     * Cancels the pending fade, hides the background and the sheet (the sheet with a slide-out),
     * then finishes.
     */
    @OnClick(R.id.viewBack)
    public void onBackClick() {
        this.viewParentBg.removeCallbacks(fadeInBackground);
        this.viewParentBg.setAlpha(0.0F);
        View viewParentBg = this.viewParentBg;
        viewParentBg.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewParentBg, View.GONE);
        this.touchLinearLayout.startAnimation(AppGlobals.createTranslateAnimation(0.0F, 1.0F));
        LinearLayout touchLinearLayout = this.touchLinearLayout;
        touchLinearLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(touchLinearLayout, View.GONE);
        finish();
    }

    @OnClick(R.id.textChooseCount)
    public void onClick() {
        // Posts an empty PhotoDataHelper event for subscribers to act on the current choice.
        EventBus.getDefault().post(new PhotoDataHelper());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Called before super.onCreate, because window features must be requested before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        Window window = getWindow();
        // Uses 200 ms slide transitions both ways, and the window fills the screen.
        window.setEnterTransition(new Slide().setDuration(200L));
        window.setExitTransition(new Slide().setDuration(200L));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Subscribe
    public void updateBottomChooseView(DragPosition event) {
        // The drag position is used as the number of chosen photos.
        updateChooseCount(event.position);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_album_float;
    }
}
