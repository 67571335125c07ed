/*
 * One square cell in an album picker grid. At construction it fixes its selected state from
 * whether its path is in the shared selectedPaths list. On bind it sizes and loads the thumbnail.
 * Photo clicks and checkbox toggles are sent to a PresenterHandle, and nothing happens while none
 * is set. The checkbox enforces the maximum from the owning SimpleAlbumSelectPresenter. This class
 * never edits selectedPaths itself.
 */
package com.pelrotia.pott.core.photoselect.model;

import app.layout.grid.size.GridSizeCalculator;

import app.filter.ui.ImageLoader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.presenter.SimpleAlbumSelectPresenter;

import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;

import java.util.List;

public class ItemAlbumSelectModel extends PresenterAdapter {
    public PhotoInfoBean bean;
    public int itemSize;
    /**
     * A shared list that this class only reads. The handle is expected to keep it current, because
     * the maximum check uses its size.
     */
    public List<String> selectedPaths;
    public boolean isSelected;
    public PresenterHandle presenterHandle;

    /**
     * 由 SimpleAlbumSelectPresenter 实现：点击图片时打开预览页，勾选状态变化时通知勾选回调。
     */
    public interface PresenterHandle {
        void onPhotoClick(PhotoInfoBean bean);

        void onCheckBoxClick(PhotoInfoBean bean, boolean isSelected);
    }

    public ItemAlbumSelectModel(PhotoInfoBean bean, List<String> selectedPaths) {
        this.bean = bean;
        itemSize = GridSizeCalculator.calculate(3.0F, ScreenUtils.getScreenWidth(), 4);
        this.selectedPaths = selectedPaths;
        // Computed once, so a later change to selectedPaths does not update an existing model
        // unless it is toggled.
        isSelected = selectedPaths.contains(bean.filePath);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_album_select;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder rawHolder) {
        ViewHolder holder = (ViewHolder) rawHolder;
        holder.imageCheckBox.setImageResource(isSelected ? R.mipmap.common_icon_ok : R.mipmap.common_icon_circle);
        ViewGroup.LayoutParams params = holder.imageItemPhoto.getLayoutParams();
        // Width and height are both set to itemSize, so the thumbnail is square.
        params.width = params.height = itemSize;
        holder.imageItemPhoto.setLayoutParams(params);
        ImageLoader.load(bean.filePath, holder.imageItemPhoto);
        holder.imageItemPhoto.setOnClickListener(v -> {
            // With no handle set, photo clicks are ignored.
            if (null == presenterHandle)
                return;
            presenterHandle.onPhotoClick(bean);
        });

        holder.imageCheckBox.setOnClickListener(v -> {
            if (null == presenterHandle)
                return;
            // The flag is flipped before the limit check and set back if the check fails. For
            // example, with a maximum of 9 and 9 paths stored, a new tick reverts to false and
            // shows the toast. Unticking is never blocked.
            isSelected = !isSelected;
            // Casts the inherited presenter, so this item must be attached to a
            // SimpleAlbumSelectPresenter or the click throws.
            if (selectedPaths.size() >= ((SimpleAlbumSelectPresenter) presenter).getMaxCount() && isSelected) {
                isSelected = false;
                ToastUtils.showToast(CommonUtils.getFormattedString(R.string.preview_photo_toast, new Object[]{((SimpleAlbumSelectPresenter) presenter).getMaxCount()}));
                return;
            }
            holder.imageCheckBox.setImageResource(isSelected ? R.mipmap.common_icon_ok : R.mipmap.common_icon_circle);
            // The icon is updated before the handle is told, and the handle receives the new
            // state.
            presenterHandle.onCheckBoxClick(bean, isSelected);
        });
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.imageItemPhoto)
        public ImageView imageItemPhoto;

        @BindView(R.id.imageCheckBox)
        public ImageView imageCheckBox;

        @BindView(R.id.textSelectNum)
        public TextView textSelectNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
