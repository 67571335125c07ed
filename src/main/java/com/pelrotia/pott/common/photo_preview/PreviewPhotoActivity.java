/*
 * Shows a full-screen pager of images described by a static PreviewPhotoBean and lets the user
 * mark the current image as selected, then send or close. The static start methods store the
 * parameters in previewParams before launching, and onCreate builds one PhotoFragment per image
 * path, each with an optional start Rect. A one-time global layout callback then runs the enter
 * transform. Exiting runs the reverse transform when bounds exist. Selection state lives in
 * previewParams itself, and onDestroy clears it, so each launch must go through a start method.
 */
package com.pelrotia.pott.common.photo_preview;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.im.entity.event.IMAlbumSelectStatusEvent;
import com.pelrotia.pott.core.im.entity.event.SendImageMsgInPreviewEvent;
import com.pelrotia.pott.core.report.entity.event.AlbumSelectPhotoEvent;
import com.pelrotia.pott.framework.Utils;

import app.common.SpUtils;
import app.photo.preview.PreviewPageChangeListener;
import app.photo.preview.PreviewPhotoBean;
import app.util.CommonUtils;
import app.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PreviewPhotoActivity extends FragmentActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    @BindView(R.id.photo_view_pager)
    public PhotoViewPager photoViewPager;
    @BindView(R.id.root_layout)
    public RelativeLayout mRootLayout;
    @BindView(R.id.text_preview_index)
    public TextView textPreviewIndex;
    @BindView(R.id.image_view_heart)
    public ImageView imageCloseButton;
    @BindView(R.id.layout_bottom_view)
    public RelativeLayout layoutBottomView;
    @BindView(R.id.image_select_checkbox)
    public ImageView imageSelectCheckbox;
    @BindView(R.id.save_image_text_view)
    public TextView textSendPicButton;

    /**
     * Page whose selection the checkbox and send button act on; set from previewParams.index
     * (negative clamped to 0) in onCreate and read by toggleSelection.
     */
    public int currentIndex;

    public List<PhotoFragment> fragments;

    /**
     * Handoff between the static start methods, this activity and PhotoFragment.config; it is null
     * before any start call and after onDestroy.
     */
    public static volatile PreviewPhotoBean previewParams;

    /**
     * Null parameters or an empty image list launch nothing; otherwise the activity opens with no
     * transition.
     */
    public static void start(Activity activity, PreviewPhotoBean params) {
        if (params == null || CommonUtils.isEmptyList(params.imageList)) return;
        previewParams = params;
        Intent intent = new Intent(activity, PreviewPhotoActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Same guard and handoff as start, but opens with the slide-in-from-bottom animation.
     */
    public static void startWithTransition(Activity activity, PreviewPhotoBean params) {
        if (params == null || CommonUtils.isEmptyList(params.imageList)) return;
        previewParams = params;
        Intent intent = new Intent(activity, PreviewPhotoActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.bottom_silent);
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setStatusBarColor(this, CommonUtils.getColor(R.color.black));
        setContentView(R.layout.activity_preview_photo);
        ButterKnife.bind(this);
        fragments = new ArrayList<>();
        if (previewParams != null && !CommonUtils.isEmptyList(previewParams.imageList)) {
            int size = previewParams.imageList.size();
            List<Rect> list = CommonUtils.nullToEmptyList(previewParams.rectList);
            // Fragment i gets the image path under "img" and, only if rectList has an entry at i,
            // the Rect under "startBounds"; with 3 images and 1 rect only the first page can
            // animate.
            for (int i = 0;
                 i < size;
                 i++) {
                Bundle bundle = new Bundle();
                bundle.putString("img", previewParams.imageList.get(i));
                if (i < list.size()) {
                    bundle.putParcelable("startBounds", list.get(i));
                }
                // The same object is assigned on every pass, so PhotoFragment reads one shared
                // config for all pages.
                PhotoFragment.config = previewParams;
                PhotoFragment fragment = new PhotoFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        } else {
            // finish() only schedules closing, so the setup below still runs with a non-null but
            // empty previewParams.
            exitWithoutAnimation();
        }
        if (previewParams == null) {
            exitWithoutAnimation();
        } else {
            PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
            photoViewPager.setAdapter(previewPagerAdapter);
            // The enter transform needs laid-out views, so it is deferred to onGlobalLayout
            // instead of running here.
            photoViewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
            photoViewPager.setCurrentItem(previewParams.index);
            photoViewPager.setOnPageChangeListener(new PreviewPageChangeListener(this));
        }
        if (previewParams == null) {
            onBackPressed();
        } else {
            currentIndex = Math.max(previewParams.index, 0);
            // The checkbox starts checked only for IM album or defaultShowSelect launches where
            // the starting photo is already selected.
            updateSelectionUi((previewParams.fromIMAlbum || previewParams.defaultShowSelect) && isPhotoSelected(previewParams.index));
            // The selection bar is only shown when there are no start bounds to animate from
            int bottomVisibility = CommonUtils.isEmptyList(previewParams.rectList) ? View.VISIBLE : View.GONE;
            layoutBottomView.setVisibility(bottomVisibility);
            VdsAgent.onSetViewVisibility(layoutBottomView, bottomVisibility);
            imageCloseButton.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                exitWithAnimation();
            });
            // Outside the IM album the current selected-path list is posted; in the IM album an
            // empty selection first selects the current page, so sending always includes at least
            // that photo. Either path closes the preview.
            ClickUtils.setOnClick(textSendPicButton, (Utils.Callback<Void>) ignored -> {
                if (previewParams != null) {
                    if (!previewParams.fromIMAlbum) {
                        EventBus.getDefault().post(new AlbumSelectPhotoEvent(previewParams.getAlreadySelectPhotoList()));
                    } else {
                        if (CommonUtils.isEmptyMap(previewParams.checkboxMap)) {
                            toggleSelection();
                        }
                        EventBus.getDefault().post(new SendImageMsgInPreviewEvent());
                    }
                }
                exitWithAnimation();
            });
            imageSelectCheckbox.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                toggleSelection();
            });
        }
        // Captured after the black colour set above and before the night tint, so onDestroy
        // restores the black, not the tint.
        originalStatusBarColor = this.getWindow().getStatusBarColor();
        addNightModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared parameters so a later launch cannot reuse this session's selection
        // state.
        previewParams = null;
        // The overlay exists only in night mode, so removal and status bar restore run only when
        // it was created and is still attached.
        if (manager != null && mView != null && mView.isAttachedToWindow()) {
            manager.removeView(mView);
            this.getWindow().setStatusBarColor(originalStatusBarColor);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Only the starting page animates in; if its image view is not yet created or it has no
        // bounds, no enter transform runs.
        PhotoFragment fragment = fragments.get(Math.max(previewParams.index, 0));
        SmoothImageView.TransformListener listener = status -> mRootLayout.setBackgroundColor(Color.TRANSPARENT);
        SmoothImageView imagePhoto = fragment.mImagePhoto;
        if (imagePhoto != null) {
            Rect startBounds = fragment.startBounds;
            if (startBounds != null) {
                // The fragment receives the transform status together with a listener that turns
                // the root background transparent.
                imagePhoto.transformIn(startBounds, status -> fragment.onTransformIn(listener, status));
            }
        }
        // Removed on the first call so the enter transform and index setup run only once.
        photoViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int indexVisibility = previewParams.showPreviewIndex ? View.VISIBLE : View.GONE;
        textPreviewIndex.setVisibility(indexVisibility);
        VdsAgent.onSetViewVisibility(textPreviewIndex, indexVisibility);
        // The index shown is 1-based: starting index 0 of 5 images passes 1 and 5 to the format
        // string.
        textPreviewIndex.setText(CommonUtils.getFormattedString(R.string.preview_page_change_listener_text,
                previewParams.index + 1, previewParams.imageList.size()));
    }

    /**
     * The key for IM album selection is the last path segment up to its last dot, e.g.
     * "/d/IMG_1.jpg" gives "IMG_1". The IM branch toggles that key, posts the new state with the
     * page index, and refreshes the UI only while at most 9 keys remain. The other branch toggles
     * the path in the selected list, but refuses to add once the list holds maxCount entries (e.g.
     * 9 of 9): it shows a toast and leaves state unchanged.
     */
    public final void toggleSelection() {
        if (previewParams == null) {
            return;
        }
        boolean selected = isPhotoSelected(currentIndex);
        String path = previewParams.imageList.get(currentIndex);
        String name = CommonUtils.getLastPathSegment(path).substring(0, CommonUtils.getLastPathSegment(path).lastIndexOf("."));
        if (previewParams.fromIMAlbum) {
            if (previewParams.checkboxMap.containsKey(name)) {
                previewParams.checkboxMap.remove(name);
            } else {
                previewParams.checkboxMap.put(name, true);
            }
            EventBus.getDefault().post(new IMAlbumSelectStatusEvent(!selected, currentIndex));
            if (previewParams.checkboxMap.size() <= 9) {
                updateSelectionUi(!selected);
            }
        } else {
            List<String> selectedList = previewParams.getAlreadySelectPhotoList();
            if (selectedList.contains(path)) {
                selectedList.remove(path);
            } else {
                if (selectedList.size() >= previewParams.maxCount) {
                    ToastUtils.showToast(CommonUtils.getFormattedString(R.string.preview_photo_toast, previewParams.maxCount));
                    return;
                } else {
                    selectedList.add(path);
                }
            }
            updateSelectionUi(!selected);
        }
    }

    /**
     * The button text depends on the count: a fixed label when nothing is selected, "count of 9"
     * in the IM album, otherwise just the count. The icon reflects only the passed flag.
     */
    public final void updateSelectionUi(boolean selected) {
        int size = previewParams.fromIMAlbum ? previewParams.checkboxMap.size()
                : previewParams.getAlreadySelectPhotoList().size();
        if (size == 0) {
            textSendPicButton.setText(previewParams.fromIMAlbum ? R.string.preview_photo_send_pic_button_4 : R.string.preview_photo_send_pic_button);
        } else if (previewParams.fromIMAlbum) {
            textSendPicButton.setText(CommonUtils.getFormattedString(R.string.preview_photo_send_pic_button_2, size, 9));
        } else {
            textSendPicButton.setText(CommonUtils.getFormattedString(R.string.preview_photo_send_pic_button_3, size));
        }
        imageSelectCheckbox.setImageResource(selected ? R.mipmap.common_icon_ok : R.mipmap.common_icon_circle);
    }

    @ColorInt
    public int originalStatusBarColor;
    /**
     * Set only when night mode adds the overlay; onDestroy uses them to remove it.
     */
    public WindowManager manager;
    public View mView;

    // In night mode, covers the screen with an overlay window and tints the status bar
    private void addNightModel() {
        // Night mode is read from the "is_night" preference, defaulting to off.
        boolean p = SpUtils.getDefault().preferences.getBoolean("is_night", false);
        if (p) {
            // A full-size translucent window that is neither touchable nor focusable, so it dims
            // the screen while input still reaches the activity below.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams
                    (WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.LAST_APPLICATION_WINDOW, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
//设置窗口位置
            params.gravity = Gravity.TOP;
            params.y = 1;
            manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            mView = new View(this);
            mView.setFitsSystemWindows(true);
            mView.setBackgroundColor(this.getResources().getColor(R.color.black_60));
            manager.addView(mView, params);
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.black_60));
        }
    }

    /**
     * Negative indexes are clamped to 0. The IM album checks for a true value under the file-name
     * key; otherwise the full path must be in the selected list. Missing parameters or images
     * count as unselected.
     */
    public final boolean isPhotoSelected(int index) {
        if (previewParams != null && !CommonUtils.isEmptyList(previewParams.imageList)) {
            String path = previewParams.imageList.get(Math.max(index, 0));
            if (previewParams.fromIMAlbum) {
                String name = CommonUtils.getLastPathSegment(path).substring(0, CommonUtils.getLastPathSegment(path).lastIndexOf("."));
                Boolean selected = previewParams.checkboxMap.get(name);
                return selected != null && selected;
            } else {
                return previewParams.getAlreadySelectPhotoList().contains(path);
            }
        }
        return false;
    }

    /**
     * Finishes with no exit animation; also the end step of the reverse transform.
     */
    public void exitWithoutAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Without any rects the preview slides out. Otherwise the current page's image shrinks back to
     * its start bounds and finishes when the transform reports back, with its loading layout
     * hidden. A page with no image view or no bounds, or any exception, falls back to finishing at
     * once. Null parameters make this a no-op.
     */
    public void exitWithAnimation() {
        if (previewParams == null) {
            return;
        }
        if (CommonUtils.isEmptyList(previewParams.rectList)) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_from_bottom);
            return;
        }
        try {
            int currentItem = photoViewPager.getCurrentItem();
            PhotoFragment fragment = fragments.get(currentItem);
            mRootLayout.setBackgroundColor(Color.TRANSPARENT);
            SmoothImageView.TransformListener listener = status -> exitWithoutAnimation();
            SmoothImageView imagePhoto = fragment.mImagePhoto;
            if (imagePhoto != null) {
                Rect startBounds = fragment.startBounds;
                if (startBounds != null) {
                    imagePhoto.transformOut(startBounds, listener);
                    RelativeLayout layoutProgressLoading = fragment.layoutProgressLoading;
                    layoutProgressLoading.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layoutProgressLoading, View.GONE);
                }
            }
            if (imagePhoto == null || fragment.startBounds == null) {
                exitWithoutAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
            exitWithoutAnimation();
        }
    }

    /**
     * Pages come straight from the prebuilt fragments list, so page i is the fragment for image i;
     * a null list gives zero pages.
     */
    public class PreviewPagerAdapter extends FragmentPagerAdapter {

        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

}
