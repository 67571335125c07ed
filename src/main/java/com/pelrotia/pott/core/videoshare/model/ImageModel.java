/*
 * One grid cell per image bean, whose position is both its selected flag at construction and the
 * 1-based number on its badge. A tap toggles the bean in the picker's selectedImages list,
 * allowing at most 10. refreshSelection then renumbers every cell, so badges always show the
 * selection order.
 */
package com.pelrotia.pott.core.videoshare.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;

import app.startup.helper.AppContext;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

import java.util.Locale;

public class ImageModel extends AdapterItem {

    /**
     * Has no methods. Callers cast it to VideoImageSelectModel to reach the selection list.
     */
    public interface SelectCallback {

    }

    public CommonDataEntity.ListBean listBean;

    public int position;

    public SelectCallback selectCallback;

    public ImageModel(CommonDataEntity.ListBean listBean, int position) {
        this.listBean = listBean;
        this.position = position;
        // Overwrites the shared bean's flag: updateModel passes 0 to clear it, and the presenter's
        // first page passes 1 to 10 to set it.
        this.listBean.hasSelect = position > 0;
    }

    public ImageModel setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_image2;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder holder1 = (ViewHolder) holder;

        holder1.tv_video_time.setVisibility(View.GONE);

        ImageLoader.load(AppContext.context, false, listBean.getGuid(), holder1.mImageViewBg);

        ViewGroup.LayoutParams layoutParams = holder1.itemView.getLayoutParams();
        // Square cells: the screen width minus three 1dp gaps, divided by four. For example, with
        // 1080px and 3px per dp this gives (1080 − 9) / 4 = 267 after integer division.
        layoutParams.height = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(1) * (4 - 1)) / 4;
        holder1.itemView.setLayoutParams(layoutParams);

        updateSelectState(holder1, listBean.hasSelect);

        holder1.itemView.setOnClickListener(v -> {
            if (selectCallback == null) {
                return;
            }
            // Adding is refused once 10 images are selected, but a selected cell can still be
            // deselected.
            boolean canSelect = ((VideoImageSelectModel) selectCallback).selectedImages.size() < 10;

            if (!canSelect && !listBean.hasSelect) {
                ToastUtils.showToast("一次上传最多选择10张");
                return;
            }

            if (selectCallback == null || !canSelect && !listBean.hasSelect) {
                return;
            }

            // After the toggle, refreshSelection recomputes every position. For example, removing
            // the 2nd of 3 selected images makes the 3rd one show 2.
            listBean.hasSelect = !listBean.hasSelect;
            if (listBean.hasSelect) {
                ((VideoImageSelectModel) selectCallback).selectedImages.add(listBean);
                ((VideoImageSelectModel) selectCallback).refreshSelection();
            } else {
                ((VideoImageSelectModel) selectCallback).selectedImages.remove(listBean);
                ((VideoImageSelectModel) selectCallback).refreshSelection();
            }
            updateSelectState(holder1, listBean.hasSelect);
        });
    }

    /**
     * The badge is shown only when the cell is selected, and it shows the current position.
     */
    public void updateSelectState(ViewHolder holder1, boolean value) {
        holder1.mTextNum.setVisibility(value ? View.VISIBLE : View.GONE);
        holder1.mTextNum.setText(String.format(Locale.CHINA, "%d", position));
    }

    /**
     * Views are filled by ButterKnife through the generated ViewBinding class.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.view_test)
        public ImageView mImageViewBg;
        @BindView(R.id.tv_video_time)
        public TextView tv_video_time;

        @BindView(R.id.tv_index)
        public TextView mTextNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
