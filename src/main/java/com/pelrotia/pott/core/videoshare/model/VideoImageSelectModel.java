/*
 * A bottom-panel picker around the presenter's grid that holds the selection ImageModel taps edit.
 * Confirming needs at least 5 images. Fewer than 10 opens a confirm dialog, and 10 or more hides
 * the panel and passes the list to confirmCallback. App-bar offset and fling speed decide whether
 * the panel scrolls, hands scrolling to its parent, or closes.
 */
package com.pelrotia.pott.core.videoshare.model;

import app.ui.widget.DialogHelper;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.videoshare.VideoSharePresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.recycler.AdapterItem;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.video.share.view.VideoImageSelectCallback;
import app.video.share.view.VideoShareHolderBase;
import app.filter.ui.ImageLoader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class VideoImageSelectModel extends VideoShareHolderBase<VideoImageSelectModel.ViewHolder> implements ImageModel.SelectCallback {

    /**
     * 缓存单次上传选择的图片
     */
    public List<CommonDataEntity.ListBean> selectedImages = new ArrayList<>();

    /**
     * Called with false whenever the panel is hidden. hideDragView calls it without a null check,
     * so it must be supplied.
     */
    public Utils.Callback<Boolean> dismissCallback;

    public Utils.Callback<List<CommonDataEntity.ListBean>> confirmCallback;


    /**
     * Binds the holder to the given selector view at once, so the panel views are usable right
     * after construction.
     */
    public VideoImageSelectModel(FrameLayout selector, VideoSharePresenterImpl presenter, Utils.Callback<Boolean> dismissCallback, Utils.Callback<List<CommonDataEntity.ListBean>> confirmCallback) {
        // holder and presenter are fields of the base class
        holder = new ViewHolder(selector);
        this.presenter = presenter;
        this.dismissCallback = dismissCallback;
        this.confirmCallback = confirmCallback;
    }

    public Dialog dialog;

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.dragViewLayout)
        public TouchLinearLayout dragViewLayout;

        @BindView(R.id.viewBg)
        public View viewBg;

        @BindView(R.id.viewBg2)
        public View viewBg2;

        @BindView(R.id.appBarLayout)
        public AppBarLayout appBarLayout;

        @BindView(R.id.rv)
        public CustomRecyclerView rv;

        @BindView(R.id.textChooseCount)
        public TextView textChooseCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * For example, 3 selected images show a toast and stop, 7 open the confirm dialog, and 10 hide
     * the panel and start the callback.
     */
    public void onConfirmClick(View view) {
        if (selectedImages.size() < 5) {
            ToastUtils.showToast("请至少选满5张照片");
            return;
        }

        if (selectedImages.size() < 10) {
            dialog = DialogHelper.showConfirmDialog(presenter.getActivity(),
                    ScreenUtils.getString(R.string.image_is_not_enough_title),
                    ScreenUtils.getString(R.string.resource__cancel),
                    ScreenUtils.getString(R.string.video_image_select_text),
                    new VideoImageSelectCallback(this));
        } else {
            setBottomPanelVisible(false);
            // 开始生成视频
            if (confirmCallback != null) {
                confirmCallback.onResult(selectedImages);
            }
        }
    }

    public void onCancelClick(View view) {
        hideDragView();
    }

    /**
     * Rebuilds each ImageModel's flag and 1-based position from the list order, for example [A, B]
     * gives A=1 and B=2 and every other cell 0. It then redraws the whole grid and the count text.
     */
    public final void refreshSelection() {
        for (AdapterItem item : presenter.getAdapter().items) {
            if (!(item instanceof ImageModel)) {
                continue;
            }

            ImageModel model = (ImageModel) item;
            model.listBean.hasSelect = selectedImages.contains(model.listBean);
            if (selectedImages.contains(model.listBean)) {
                model.position = selectedImages.indexOf(model.listBean) + 1;
            } else {
                model.position = 0;
            }
        }
        presenter.getAdapter().notifyDataSetChanged();
        updateChooseCountText();
    }

    /**
     * Starts the opposite translate animation for showing and hiding, and sets visibility straight
     * away. viewBg2 is left to setSelectEnabled.
     */
    public final void setBottomPanelVisible(boolean visible) {
        if (visible) {
            holder.dragViewLayout.startAnimation(AppGlobals.createTranslateAnimation(1f, 0f));
        } else {
            holder.dragViewLayout.startAnimation(AppGlobals.createTranslateAnimation(0f, 1f));
        }
        holder.dragViewLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.textChooseCount.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.viewBg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateChooseCountText() {
        // The count suffix is added only when something is selected. For example, 3 images give
        // "(3/10)" after the resource text.
        holder.textChooseCount.setText(MessageFormat.format(ScreenUtils.getString(R.string.video_image_select_text) + (selectedImages.size() == 0 ? "" : "({0}/{1})"), selectedImages.size(), VideoSharePresenterImpl.MAX_IMAGES));
    }

    /**
     * Written by onOffsetChanged and read by onFling.
     */
    public volatile int scrollOffset;

    public void onOffsetChanged(AppBarLayout appBarLayout1, int verticalOffset) {
        scrollOffset = verticalOffset;
        // The panel may drag while the app bar is within 50px of expanded, and the list hands
        // scrolling to its parent only at offset 0. For example, at −30 the panel can drag but the
        // list keeps the scroll.
        holder.dragViewLayout.setCanScroll(Math.abs(verticalOffset) <= 50);
        holder.rv.setShouldParentScroll(verticalOffset == 0);
    }


    public boolean onFling(float velocityX, float velocityY) {
        // Only a downward fling faster than 80dp per the given velocity unit, with the app bar
        // fully expanded, closes the panel and consumes the fling.
        if (velocityY > ScreenUtils.dpToPx(80) && scrollOffset == 0) {
            hideDragView();
            return true;
        }
        return false;
    }


    public final void hideDragView() {
        setBottomPanelVisible(false);
        dismissCallback.onResult(false);
    }

    /**
     * Whether the page behind the picker takes input: while the picker is open (false) the page is
     * dimmed and its touches stop at the dim layer.
     */
    public void setSelectEnabled(boolean enabled) {
        int visibility = enabled ? View.GONE : View.VISIBLE;
        holder.viewBg2.setVisibility(visibility);
    }
}
