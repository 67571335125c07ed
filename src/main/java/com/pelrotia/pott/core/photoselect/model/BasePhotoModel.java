/*
 * Base class for one photo or video cell in a selection grid. bindData loads the thumbnail, shows
 * the selection state and wires two click handlers. Tapping the check area toggles bean.hasSelect
 * and reports the change to PhotoSelectListener. Tapping the cell opens a preview, or adds the
 * item if it is a video. CanSelectCallback decides whether more items may be selected and whether
 * a number or a tick is shown. Subclasses draw the selected look in updateViewWithIsSelect, which
 * runs on bind, on resetNum and on every toggle.
 */
package com.pelrotia.pott.core.photoselect.model;

import app.filter.ui.ImageLoader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;

import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.startup.helper.AppContext;
import app.pager.touch.PhotoSelectListener;

import java.util.Locale;

public abstract class BasePhotoModel extends AdapterItem<BasePhotoModel.ViewHolder> {

    /**
     * Each toggle flips this bean's hasSelect flag directly, and the same bean object is passed to
     * the listener.
     */
    public final PhotoInfoBean bean;

    public PhotoInfoBean getBean() {
        return bean;
    }

    public PhotoSelectListener listener;

    public Activity activity;
    /**
     * Read once in the constructors from the media task helper and not refreshed when an upload
     * starts or ends.
     */
    public boolean isUpload; // 是否正在上传

    /**
     * The selection number shown in the cell when showSelectNum is true. A value of 0 means not
     * selected.
     */
    public int num;

    public int getNum() {
        return num;
    }

    public BasePhotoModel(PhotoInfoBean bean, PhotoSelectListener listener) {
        this.bean = bean;
        // This constructor always starts the bean unselected. The three-argument constructor keeps
        // the bean's existing flag.
        this.bean.hasSelect = false;

        this.listener = listener;
        isUpload = AppContext.mediaTaskHelper.isUploading(bean.filePath);
    }

    public BasePhotoModel(PhotoInfoBean bean, PhotoSelectListener listener, int num) {
        this.bean = bean;
        this.listener = listener;
        this.num = num;
        isUpload = AppContext.mediaTaskHelper.isUploading(bean.filePath);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo_2;
    }

    public void reLayout(ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.mImageViewBg.getLayoutParams();
        // Makes the cell a square a quarter of the screen wide, for example 1080 / 4 = 270 pixels.
        // The image view's params object is applied to the parent layout.
        layoutParams.width = layoutParams.height = (ScreenUtils.getScreenWidth() / 4);
        holder.rlParent.setLayoutParams(layoutParams);
    }

    public CanSelectCallback canSelectCallback;
    public Utils.Callback<PhotoInfoBean> clickPreviewCallback;
    /**
     * The last holder bound to this model. A recycled holder may now show another model, which is
     * why resetNum checks boundModel.
     */
    public ViewHolder holder;

    /**
     * Any positive num marks the bean selected, and 0 or a negative value clears it. The view is
     * redrawn only while the holder still belongs to this model.
     */
    public void resetNum(int num) {
        this.num = num;
        bean.hasSelect = num > 0;
        if (holder != null && holder.boundModel == this) {
            updateViewWithIsSelect(holder, num > 0);
        }
    }

    public BasePhotoModel setCanSelectCallback(CanSelectCallback canSelectCallback) {
        this.canSelectCallback = canSelectCallback;
        return this;
    }

    public BasePhotoModel setClickPreviewCallback(Utils.Callback<PhotoInfoBean> clickPreviewCallback) {
        this.clickPreviewCallback = clickPreviewCallback;
        return this;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public BasePhotoModel setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void setListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(@NonNull BasePhotoModel.ViewHolder holder) {

        this.holder = holder;
        // This back-reference is set on every bind, so resetNum can tell whether the holder was
        // taken over by another model.
        holder.boundModel = this;
        ImageLoader.load(AppGlobals.context, bean.filePath, holder.mImageViewBg);
        reLayout(holder);
        holder.mImageViewCheck.setImageResource(R.mipmap.common_icon_circle);
        holder.mTextNum.setVisibility(View.GONE);
        // A zero number overrides a stale hasSelect flag on the bean, so the cell is drawn
        // unselected.
        if (num == 0) {
            bean.hasSelect = false;
        }
        // canSelectCallback is used here without a null check, so it must be set before the first
        // bind.
        if (canSelectCallback.showSelectNum()) {
            holder.mTextNum.setVisibility(bean.hasSelect ? View.VISIBLE : View.GONE);
            holder.mTextNum.setText(String.format(Locale.CHINA, "%d", num));
        } else {
            holder.mImageViewCheck.setImageResource(bean.hasSelect ? R.mipmap.common_icon_ok : R.mipmap.common_icon_circle);
        }

        // A cell being uploaded is dimmed to 40% opacity. The else branch restores full opacity
        // because holders are reused across items.
        if (isUpload) {
            holder.mImageViewBg.setAlpha(0.4f);
            holder.mImageViewCheck.setAlpha(0.4f);
        } else {
            holder.mImageViewCheck.setAlpha(1f);
            holder.mImageViewBg.setAlpha(1f);
        }
        holder.viewSelectBg.setVisibility(bean.hasSelect ? View.VISIBLE : View.GONE);
        updateViewWithIsSelect(holder, bean.hasSelect);
        // Videos get no check area and are added through the item click instead.
        holder.mRlCheck.setVisibility(bean.isVideo() ? View.GONE : View.VISIBLE);
        holder.mRlCheck.setOnClickListener(v -> {
            if (canSelectCallback != null) {
                // When the limit is reached, only adding is blocked. A selected item can still be
                // deselected, so the user can free a place.
                if (!canSelectCallback.canSelectMore() && !bean.hasSelect) {
                    ToastUtils.showToast("一次上传最多选择10张");
                    return;
                }
                if (canSelectCallback != null && (canSelectCallback.canSelectMore() || bean.hasSelect)) {
                    bean.hasSelect = !bean.hasSelect;
                    if (bean.hasSelect) {
                        // The adapter position is read at click time, so it reflects any moves
                        // since the bind.
                        listener.onPhotoAdded(holder.getAdapterPosition(), bean);
                    } else {
                        listener.onPhotoRemoved(holder.getAdapterPosition(), bean);
                    }

                    if (canSelectCallback.showSelectNum()) {
                        holder.mTextNum.setVisibility(bean.hasSelect ? View.VISIBLE : View.GONE);
                        // Shows num as it stands after the listener call above returns.
                        holder.mTextNum.setText(String.format(Locale.CHINA, "%d", num));
                    } else {
                        holder.mImageViewCheck.setImageResource(bean.hasSelect ? R.mipmap.common_icon_ok : R.mipmap.common_icon_circle);
                    }
                    updateViewWithIsSelect(holder, bean.hasSelect);
                }
            }

        });
        holder.itemView.setOnClickListener(v -> {
            // Clicks do nothing until setActivity has been called, and they are ignored once that
            // activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                if (bean.isVideo()) {
                    listener.onPhotoAdded(holder.getAdapterPosition(), bean);
                } else {
                    if (clickPreviewCallback != null) {
                        clickPreviewCallback.call(bean);
                    }
                }
            }
        });

        holder.mTvVideoTime.setVisibility(bean.isVideo() ? View.VISIBLE : View.GONE);
        holder.mTvVideoTime.setText(bean.getTime());
    }

    /**
     * Hook for subclasses to draw the selected or unselected look. The second argument is the
     * current selection flag.
     */
    public abstract void updateViewWithIsSelect(ViewHolder holder, boolean test);

    /**
     * Supplied by the screen: canSelectMore gates new selections, and showSelectNum chooses
     * between a number and a tick icon.
     */
    public interface CanSelectCallback {
        boolean canSelectMore();

        boolean showSelectNum();
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_view_bg)
        public ImageView mImageViewBg;

        @BindView(R.id.image_view_check)
        public ImageView mImageViewCheck;

        @BindView(R.id.rl_check)
        public RelativeLayout mRlCheck;

        @BindView(R.id.text_num)
        public TextView mTextNum;

        @BindView(R.id.view_select_bg)
        public View viewSelectBg;

        @BindView(R.id.rl_parent)
        public RelativeLayout rlParent;

        @BindView(R.id.tv_video_time)
        public TextView mTvVideoTime;

        /**
         * Package-private so that only models in this package can compare it, as resetNum does.
         */
        BasePhotoModel boundModel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
