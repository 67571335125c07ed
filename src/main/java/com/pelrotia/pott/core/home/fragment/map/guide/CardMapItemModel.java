/*
 * Renders one row of a day's card list: a divider, the card icon, the card time formatted as the
 * title, and the card title as the message. CardMapModel adds one of these rows per card to its
 * nested adapter. That adapter builds the holder through getViewHolderCreator and fills it through
 * bindData.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import lib.app.core.base.home.fragment.map.card.BaseMapCardModel;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;
import app.util.TimeUtils;

import java.util.Date;

public class CardMapItemModel extends BaseMapCardModel {

    public CardMapItemModel(MapCardDataEntity.CardInfoBean bean) {
        super(bean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_card_map;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        super.bindData(holder);

        // The divider is hidden only for the row at adapter position 0. Every later row shows it,
        // and so does a holder whose position is NO_POSITION (−1).
        int visibility = holder.getAdapterPosition() != 0 ? View.VISIBLE : View.GONE;
        holder.viewLine.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(holder.viewLine, visibility);
        ImageLoader.load(AppGlobals.context, cardInfo.getIcon(), holder.imageAvatar);
        // getTime is treated as seconds. Multiplying by 1000L gives milliseconds in long
        // arithmetic, so 1,700,000,000 s becomes 1,700,000,000,000 ms, which would overflow an
        // int.
        holder.tvTitle.setText(TimeUtils.formatTime(new Date(cardInfo.getTime() * 1000L)));
        holder.tvMsg.setText(cardInfo.getTitle());

    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.view_line)
        public View viewLine;
        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;
        @BindView(R.id.tv_title)
        public MediumSizeTextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
