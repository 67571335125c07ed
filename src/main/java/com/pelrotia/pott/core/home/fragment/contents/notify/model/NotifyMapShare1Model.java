/*
 * Renders one map-share notification row whose content depends on the entry's type code. bindData
 * fills a fixed nickname, then branches on types 12, 13 and 14 to choose the avatar, title, info,
 * city or background visibility, button text and tap destination. A long press goes to
 * longPressCallback when one is set. For type 14 the tap needs presenter, inherited from
 * NotifyClickItem, to be a NotifyPresenterImpl.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.presenter.NotifyPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.notify.holder.NotifyClickItem;
import app.startup.helper.AppContext;
import app.common.album.Router;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

public class NotifyMapShare1Model extends NotifyClickItem {
    /**
     * Set from outside this class and read only when a long press happens, so assigning it after
     * binding still takes effect for rows already on screen.
     */
    public Utils.ItemClickCallback<String, String> longPressCallback;

    public NotifyMapShare1Model(@NonNull NotifyEntity.ListBean listBean) {
        super(listBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_map_share1;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The cast assumes the holder came from getViewHolderCreator; any other ItemHolder raises
        // ClassCastException.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textNick.setText(ScreenUtils.getString(R.string.notify_map_share1_nick));
        // Only types 12, 13 and 14 set content and a click listener; any other type leaves every
        // view but textNick, and the click handler, as they were.
        switch (listBean.getType()) {
            case 12:
                // Type 12 shows the praise image and background with the city line hidden, and a
                // tap opens map share style 0.
                ImageLoader.loadCircle(viewHolder.itemView.getContext(), true, listBean.getPicture(), viewHolder.imageAvatar);
                viewHolder.imagePraise.setVisibility(View.VISIBLE);

                viewHolder.textTitle.setText(ScreenUtils.getString(R.string.notify_map_share1_title_2));
                viewHolder.textInfo.setText(ScreenUtils.getString(R.string.notify_map_share1_info_2));
                viewHolder.textCity.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.textCity, View.GONE);
                viewHolder.imageBg.setVisibility(View.VISIBLE);
                viewHolder.textNext.setText(ScreenUtils.getString(R.string.notify_map_share1_next));
                viewHolder.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    Router.openMapShareStyle(0);
                });
                break;
            case 13:
                // The fixed share icon is set first, then the picture is requested into the same
                // avatar view.
                viewHolder.imageAvatar.setImageResource(R.mipmap.icon_share_notify);
                viewHolder.imagePraise.setVisibility(View.GONE);
                ImageLoader.loadCircle(viewHolder.itemView.getContext(), true, listBean.getPicture(), viewHolder.imageAvatar);
                viewHolder.textTitle.setText(ScreenUtils.getString(R.string.notify_map_share1_title));
                viewHolder.textInfo.setText(ScreenUtils.getString(R.string.notify_map_share1_info));
                viewHolder.textCity.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.textCity, View.GONE);
                viewHolder.imageBg.setVisibility(View.VISIBLE);
                viewHolder.textNext.setText(ScreenUtils.getString(R.string.notify_map_share1_next_2));
                viewHolder.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    Router.openMapShareStyle(0);
                });
                break;
            case 14:
                // Type 14 swaps visibility compared with 12 and 13: background hidden, city line
                // shown and filled with the current city and province.
                ImageLoader.loadCircle(viewHolder.itemView.getContext(), true, listBean.getPicture(), viewHolder.imageAvatar);
                viewHolder.imagePraise.setVisibility(View.GONE);
                viewHolder.textTitle.setText(ScreenUtils.getString(R.string.notify_map_share1_title_3));
                viewHolder.textInfo.setText(ScreenUtils.getString(R.string.notify_map_share1_info_3));
                viewHolder.imageBg.setVisibility(View.GONE);
                viewHolder.textCity.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.textCity, View.VISIBLE);
                // The city text joins two labels with the names, e.g. with city "Hangzhou" and
                // province "Zhejiang" it reads the china-name label, "Hangzhou", a spaced dot
                // separator, the city label, then "Zhejiang".
                viewHolder.textCity.setText(ScreenUtils.getString(R.string.item_map_card_second_china_name) + AppContext.mediaTaskHelper.getCityName() + "  ·  " + ScreenUtils.getString(R.string.notify_map_share1_city) + AppContext.mediaTaskHelper.getProvinceName());
                viewHolder.textNext.setText(ScreenUtils.getString(R.string.notify_map_share1_next_3));
                viewHolder.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // This cast needs presenter to be a NotifyPresenterImpl at tap time; otherwise
                    // the tap throws ClassCastException.
                    Router.openMapSharePermission(((NotifyPresenterImpl) presenter).getActivity());
                });
                break;
        }

        viewHolder.itemView.setOnLongClickListener(v-> {
            // Copying the field into a local means a concurrent reassignment cannot turn the null
            // check and the call into two different objects.
            Utils.ItemClickCallback<String, String> longPressCallback = this.longPressCallback;
            if (longPressCallback != null){
                // The type is passed as its decimal text, so type 14 arrives as "14"; returning
                // true consumes the press.
                longPressCallback.onLongPress(listBean.getNotify_id(), listBean.getType()+"");
                return true;
            }
            // With no callback, returning false leaves the long press unconsumed, so the click
            // listener set above can still run on release.
            return false;
        });
    }

    /**
     * Holds the row's eight views, filled by ButterKnife.bind when the constructor runs.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.text_nick)
        public TextView textNick;
        @BindView(R.id.image_bg)
        public ImageView imageBg;
        @BindView(R.id.text_title)
        public TextView textTitle;
        @BindView(R.id.text_info)
        public TextView textInfo;
        @BindView(R.id.text_city)
        public TextView textCity;
        @BindView(R.id.text_next)
        public TextView textNext;
        @BindView(R.id.image_praise)
        public ImageView imagePraise;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
