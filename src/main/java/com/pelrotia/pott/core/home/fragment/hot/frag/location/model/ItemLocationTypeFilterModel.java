/*
 * Binds one cell of the type or sort grid. It sizes the cell as a square a third of the usable
 * width, and styles its name and icon by whether the type id equals selectedTypeId. A click passes
 * the type to clickListener.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationTypeEntity;
import com.pelrotia.pott.framework.Utils;

import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

public class ItemLocationTypeFilterModel extends PresenterAdapter {
    /**
     * Compared with the item's type id on each bind, so a changed value shows after the item is
     * bound again.
     */
    public int selectedTypeId;
    public Utils.Callback<HomeLocationTypeEntity.Item> clickListener;
    public HomeLocationTypeEntity.Item type;

    public ItemLocationTypeFilterModel(HomeLocationTypeEntity.Item type) {
        this.type = type;
    }


    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;
        int spanCount = 3;
        // 屏幕宽度去掉左右边距和列间距后按列数均分
        int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(34.0F) - ScreenUtils.dpToPx(24.0F)) / spanCount;
        ViewGroup.LayoutParams layoutParams = viewHolder.layoutItemView.getLayoutParams();
        layoutParams.width=width;
        // Height set equal to width keeps each cell square.
        layoutParams.height=width;
        viewHolder.layoutItemView.setLayoutParams(layoutParams);

        boolean selected = selectedTypeId == type.getTypeId();
        viewHolder.textTypeName.setText(type.getName());
        viewHolder.textTypeName.setTextColor(CommonUtils.getColor(selected ? R.color.black : R.color.black_40));
        // A selected cell loads the select icon and black text; any other loads the cancel icon
        // and 40 percent black text.
        ImageLoader.load(viewHolder.imageTypeFilterIcon, selected ? type.getSelectIcon() : type.getCancelIcon());
        // The click is set on the inner layout, not the whole item view.
        ClickUtils.setOnClick(viewHolder.layoutItemView, v -> {
            if (clickListener != null) {
                clickListener.call(type);
            }
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_location_type_filter;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_type_filter_icon)
        public ImageView imageTypeFilterIcon;
        @BindView(R.id.text_type_name)
        public TextView textTypeName;
        @BindView(R.id.layout_item_view)
        public LinearLayout layoutItemView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
