/*
 * A list row for one province. It shows the province name, shows the tip text and divider only
 * when userInArea is set, and on click passes the callback either the province's cities or, when
 * there are none, just the province name, along with the province's isFakeItem() value.
 */
package com.pelrotia.pott.core.user_edit.personal.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.momocv.R;
import com.pelrotia.pott.core.user_edit.personal.entity.UserAreaDataEntity;
import com.pelrotia.pott.framework.Utils;

import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public class ItemUserInAreaModel extends PresenterAdapter {

    public Utils.ItemClickCallback<List<String>, Boolean> callback;
    public UserAreaDataEntity.Province province;
    /**
     * Marks the row as the user's own area; it turns on the tip and divider and hides the more
     * icon unless the province is a fake item.
     */
    public boolean userInArea;

    public ItemUserInAreaModel(UserAreaDataEntity.Province province, boolean userInArea) {
        this.province = province;
        this.userInArea = userInArea;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The icon shows for a province with cities that is not the user's area, or for any fake
        // item. Example: cities [A, B] with userInArea true and not fake gives GONE; a fake item
        // with no cities gives VISIBLE.
        viewHolder.imageMore.setVisibility(
                ((!CommonUtils.isEmptyList(province.getCity()) && !userInArea) || province.isFakeItem())
                        ? View.VISIBLE : View.GONE);
        viewHolder.textName.setText(province.getName());
        viewHolder.textTip.setVisibility(userInArea ? View.VISIBLE : View.GONE);
        viewHolder.viewDriverLine.setVisibility(userInArea ? View.VISIBLE : View.GONE);
        viewHolder.itemView.setOnClickListener(view -> {
            List<String> list = new ArrayList<>();
            // With no callback set the click does nothing.
            if (callback == null) {
                return;
            }
            List<String> city = province.getCity();
            if (CommonUtils.isEmptyList(city)) {
                list.add(province.getName());
            } else {
                list.addAll(city);
            }
            callback.onItemClick(list, province.isFakeItem());
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return view -> new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_user_in_area;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_name)
        public TextView textName;
        @BindView(R.id.text_tip)
        public TextView textTip;
        @BindView(R.id.image_more)
        public ImageView imageMore;
        @BindView(R.id.view_driver_line)
        public View viewDriverLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
