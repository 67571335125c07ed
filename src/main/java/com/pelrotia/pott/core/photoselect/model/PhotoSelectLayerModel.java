/*
 * Drives a photo selection layer over an activity. The layer has a draggable panel holding a
 * collapsing app bar, a two-page ViewPager, an album folder dropdown and a choose-count label,
 * plus an optional mask view and an unlock progress bar. Click handlers toggle the folder panel,
 * switch pages, open or close the layer and pass label taps to the presenter. Photo checks edit
 * the presenter's selection list, capped at ten, and updateChooseCount shows its size. The app bar
 * offset saved by onOffsetChanged decides whether onDrag may close the layer.
 * visibilityCallbackSecond must be set before openLayer or the back-button path of closeLayer
 * runs, because both call it.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.mine.data.NearlyUnlockCity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.presenter.PhotoSelectPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

import app.recycler.ItemHolder;
import app.util.toast.ToastHelper;
import app.framework.util.common.UIHelper;
import app.main.core.base.model.BaseLayerModel;
import app.main.core.common.UserManager;
import app.main.core.common.album.bean.AlbumFolder;
import app.main.core.common.db.helper.CityDbHelper;
import app.main.core.utils.helper.ActivityHelper;
import app.main.core.utils.tools.photo.UnlockPhotoHelper;
import app.main.core.utils.tools.LocationSettingUtils;

import java.text.MessageFormat;
import java.util.List;

public class PhotoSelectLayerModel extends BaseLayerModel<PhotoSelectPresenterImpl, PhotoSelectLayerModel.ViewHolder> {

    public ViewHolder viewHolder;
    public Activity activity;
    public ImageView maskView;
    public ActivityHelper helper;
    /**
     * Last app bar offset; zero means fully expanded, and that is the only state in which onDrag
     * closes the layer. It starts at 0, so a drag before any offset callback may close it.
     * Volatile so onDrag reads the newest value written by onOffsetChanged.
     */
    public volatile int handleOffset;

    public static final int[] BACKGROUND_RES = {cn.com.chinatelecom.account.sdk.R.color.black, R.color.color_f1};

    public PhotoSelectLayerModel(FrameLayout layout, ImageView maskView, FragmentActivity activity) {
        this.activity = activity;
        this.maskView = maskView;

        // Building the ViewHolder binds all its views right away, so every later method can use
        // them once the constructor returns.
        viewHolder = new ViewHolder(layout);
        helper = new ActivityHelper(activity);
    }

    public static void onOpenPageClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Opens the LocationSettingUtils page with argument 0, whichever view was clicked.
        LocationSettingUtils.openPage(0);
    }

    /**
     * Consumes Back only while the folder panel is visible. It closes the panel through
     * layoutAlbumTitle.performClick, so whatever click listener is set on that view does the
     * closing.
     */
    public boolean handleKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && viewHolder.layoutFolderPanel.getVisibility() == View.VISIBLE) {
            //如果相册选项打开，则关闭相册选择框
            viewHolder.layoutAlbumTitle.performClick();
            return true;
        }
        return false;
    }

    public void onFolderSelected(AlbumFolder folder) {
        // Uses the same 180 to 360 rotation as closing in onAlbumTitleClick, so the arrow ends
        // where it started before the panel opened.
        viewHolder.imageFolderArrow.startAnimation(UserManager.rotateAnimation(180f, 360f));
        viewHolder.layoutFolderPanel.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(viewHolder.layoutFolderPanel, View.INVISIBLE);
        viewHolder.textAlbumTitle.setText(folder.getFolderName());
    }

    public void onAlbumTitleClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // An open panel is hidden with INVISIBLE, which keeps its layout space, and its arrow
        // turns 180 to 360; a closed panel is shown and its arrow turns 0 to 180.
        if (viewHolder.layoutFolderPanel.getVisibility() == View.VISIBLE) {
            viewHolder.imageFolderArrow.startAnimation(UserManager.rotateAnimation(180f, 360f));
            viewHolder.layoutFolderPanel.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.layoutFolderPanel, View.INVISIBLE);
        } else {
            viewHolder.imageFolderArrow.startAnimation(UserManager.rotateAnimation(0f, 180f));
            viewHolder.layoutFolderPanel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.layoutFolderPanel, View.VISIBLE);
        }
    }

    public void onLabelClick(LabelBean labelBean, View v) {
        VdsAgent.lambdaOnClick(v);
        presenter.nextToUploadActivity(activity, labelBean);
    }

    public void showPhotoBar() {
        setLayerBackground(R.color.background_floating_material_light);
        viewHolder.layoutPhotoBar.startAnimation(UserManager.slideAnimation(-1f, 0f, 400L));
        viewHolder.layoutPhotoBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(viewHolder.layoutPhotoBar, View.VISIBLE);

        UnlockPhotoHelper photoHelper = UserManager.photoHelper;
        int cityCount = photoHelper.getCityCount();
        int uploadedCount = photoHelper.getUploadedCount();
        int targetCount = photoHelper.getTargetCount();

        // Three resource strings with cityCount and uploadedCount between them; MessageFormat
        // formats the numbers with the default locale, so 1234 may appear with a grouping
        // separator such as 1,234.
        viewHolder.textUnlockTitle.setText(MessageFormat.format("{0}{1}{2}{3}{4}", UIHelper.getString(R.stringb.photo_select_layer_unlock_title), cityCount,
                UIHelper.getString(R.stringb.photo_select_layer_text_2), uploadedCount, UIHelper.getString(R.stringb.photo_select_layer_text)));
        int newProgress;
        // For targetCount 10 and uploadedCount 4, the result is (10 - 4) * 100 / 10 + 5 = 65.
        // Integer division truncates before the 5 is added, and targetCount 0 takes this branch so
        // there is no division by zero.
        if (targetCount == 0) { //100%进度
            newProgress = 100;
        } else {
            newProgress = (targetCount - uploadedCount) * 100 / targetCount + 5; //多加了5%
        }
        viewHolder.progressBar.setProgress(newProgress);
    }

    public void selectSecondPage(View view) {
        VdsAgent.lambdaOnClick(view);
        viewHolder.viewPager.setCurrentItem(1);
    }

    public void selectFirstPage(View view) {
        VdsAgent.lambdaOnClick(view);
        viewHolder.viewPager.setCurrentItem(0);
    }

    public void onCloseClick(boolean isBackButtonClick, View view) {
        VdsAgent.lambdaOnClick(view);
        closeLayer(isBackButtonClick);
    }

    /**
     * The non-back path hides the top bar and finishes the activity without calling any callback.
     * The back path slides the panel out and hides it and the mask. It then refreshes the count,
     * which ends up hidden because the panel is GONE, and reports true to
     * visibilityCallbackSecond.
     */
    public final void closeLayer(boolean isBackButtonClick) {
        if (!isBackButtonClick) {
            viewHolder.layoutTopBar.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.layoutTopBar, View.INVISIBLE);
            activity.finish();
            return;
        }
        viewHolder.dragViewLayout.startAnimation(UserManager.slideAnimation(0f, 1f));
        viewHolder.dragViewLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.dragViewLayout, View.GONE);
        maskView.setVisibility(View.GONE);
        updateChooseCount();
        visibilityCallbackSecond.call(true);
    }

    public Utils.Callback<Boolean> visibilityCallbackFirst;
    public Utils.Callback<Boolean> visibilityCallbackSecond;

    /**
     * Back is handled in three steps. An open folder panel is hidden with GONE, unlike the
     * INVISIBLE used elsewhere. A hidden drag panel is reopened. Otherwise the activity finishes.
     */
    public void onBackClick(boolean showMask, View view) {
        VdsAgent.lambdaOnClick(view);
        if (viewHolder.layoutFolderPanel.getVisibility() == View.VISIBLE) {
            viewHolder.layoutFolderPanel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.layoutFolderPanel, View.GONE);
            return;
        }
        if (viewHolder.dragViewLayout.getVisibility() == View.GONE) {
            openLayer(showMask);
            return;
        }
        activity.finish();
        // 关闭时为每个即将解锁的城市累加一次点击上传计数
        CityDbHelper cityDbHelper = UserManager.cityDbHelper;
        List<NearlyUnlockCity> cityList = cityDbHelper.daoSession.getNearlyUnlockCityDao().loadAll();
        if (cityList != null && cityList.size() != 0) {
            for (NearlyUnlockCity city : cityList) {
                cityDbHelper.saveClickUploadTime(city.getCity(), city.getClickUploadTime() + 1);
            }
        }
    }

    /**
     * Mirrors the back path of closeLayer. The mask shows only when showMask is true. VISIBLE is
     * set before updateChooseCount so the count check sees the open panel, and false is then
     * reported to visibilityCallbackSecond.
     */
    public void openLayer(boolean showMask) {
        viewHolder.dragViewLayout.startAnimation(UserManager.slideAnimation(1f, 0f));
        viewHolder.dragViewLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(viewHolder.dragViewLayout, View.VISIBLE);
        maskView.setVisibility(showMask ? View.VISIBLE : View.GONE);
        updateChooseCount();
        visibilityCallbackSecond.call(false);
    }

    /**
     * When delay is true, the photo is added if it is absent and the list holds fewer than 10; at
     * exactly 10, an eleventh shows a toast and is not added, and a photo already present is
     * ignored. When delay is false, the photo is removed.
     */
    public final void onPhotoChecked(boolean delay, PhotoInfoBean photoInfoBean) {
        List<PhotoInfoBean> selectPhotoList = ((PhotoSelectPresenterImpl) presenter).getSelectPhotoList();
        if (delay) {
            if (!selectPhotoList.contains(photoInfoBean)) {
                if (selectPhotoList.size() == 10) {
                    ToastHelper.show(R.stringb.photo_select_layer_toast);
                } else {
                    selectPhotoList.add(photoInfoBean);
                }
            }
        } else {
            selectPhotoList.remove(photoInfoBean);
        }
        updateChooseCount();
    }

    public void updateChooseCount() {
        // The count is shown only when the panel is open, the pager is past page 0, and at least
        // one photo is selected. The text is set even while hidden, so it is current once shown;
        // with 3 selected it reads the choose-count string followed by (3).
        boolean canShowChooseCount = (viewHolder.dragViewLayout.getVisibility() == View.VISIBLE)
                && viewHolder.viewPager.getCurrentItem() != 0
                && ((PhotoSelectPresenterImpl) presenter).getSelectPhotoList()
                .size() > 0;
        int chooseCountVisibility = canShowChooseCount ? View.VISIBLE : View.GONE;
        viewHolder.textChooseCount.setVisibility(chooseCountVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.textChooseCount, chooseCountVisibility);
        viewHolder.textChooseCount.setText(MessageFormat.format(UIHelper.getString(R.stringb.photo_select_layer_choose_count) + "({0})",
                ((PhotoSelectPresenterImpl) presenter).getSelectPhotoList().size()));
    }

    public void setLayerBackground(int backgroundRes) {
        viewHolder.itemView.setBackgroundResource(backgroundRes);
    }

    public boolean onDrag(boolean drag, float ratioX, float ratioY) {
        // ratioY is compared with 80 dp in pixels, and only while the app bar is fully expanded.
        // drag is passed as isBackButtonClick: true slides the panel away, and false finishes the
        // activity.
        if (ratioY > UIHelper.dpToPx(80f) && handleOffset == 0) {
            closeLayer(drag);
            return true;
        }
        return false;
    }

    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        handleOffset = offset;
        // The panel may scroll only within 50 px of fully expanded, and the recycler passes
        // scrolling to its parent only at exactly 0. Once the collapse reaches 145 dp, the back
        // icon switches to the second drawable.
        viewHolder.dragViewLayout.setCanScroll(Math.abs(offset) <= 50);
        if (offset == 0) {
            viewHolder.recyclerView.setShouldParentScroll(true);
        } else {
            viewHolder.recyclerView.setShouldParentScroll(false);
        }
        viewHolder.imageBackButton.setImageResource(Math.abs(handleOffset) >= UIHelper.dpToPx(145f) ? R.imageb.ic_photo_select_layer_2
                : R.imageb.ic_photo_select_layer);
    }

    /**
     * Holds the layer's views; the constructor binds them with ButterKnife, so every field is set
     * once construction returns.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.app_bar_layout)
        public AppBarLayout appBarLayout;

        @BindView(R.id.layout_top_bar)
        public RelativeLayout layoutTopBar;

        @BindView(R.id.layout_photo_bar)
        public RelativeLayout layoutPhotoBar;

        @BindView(R.id.textUnlockTitle)
        public TextView textUnlockTitle;

        @BindView(R.id.progress_bar)
        public ProgressBar progressBar;

        @BindView(R.id.drag_view_layout)
        public TouchLinearLayout dragViewLayout;

        @BindView(R.id.image_back)
        public ImageView imageBackButton;

        @BindView(R.id.layout_folder_panel)
        public LinearLayout layoutFolderPanel;

        @BindView(R.id.viewpager)
        public ViewPager viewPager;

        @BindView(R.id.text_choose_count)
        public TextView textChooseCount;

        @BindView(R.id.tv_first)
        public TextView textFirstTab;

        @BindView(R.id.tv_third)
        public TextView textThirdTab;

        @BindView(R.id.layout_album_title)
        public LinearLayout layoutAlbumTitle;

        @BindView(R.id.special_recyclerview)
        public CustomRecyclerView recyclerView;

        @BindView(R.id.text_album_title)
        public TextView textAlbumTitle;

        @BindView(R.id.image_folder_arrow)
        public ImageView imageFolderArrow;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
