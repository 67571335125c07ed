/*
 * Trailing share row of a day's card list, carrying the formatted day and a position index given
 * by CardMapModel. bindData sends taps on the whole row and on the tip image to one
 * ShareDayClickListener built with this model and the holder. It also decides, from app-wide state
 * and a stored record, whether the tip image shows.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.MapCardShareDayTipTime;

import lib.app.core.base.home.fragment.map.card.ShareDayClickListener;
import app.startup.helper.AppContext;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

public class CardShareDayModel extends PresenterAdapter {

    /**
     * The formatted day, which also serves as the key for the stored tip record.
     */
    public String date;
    /**
     * Only a row whose position is 0 can show the tip.
     */
    public int position;

    public CardShareDayModel(String date, int position) {
        this.date = date;
        this.position = position;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_card_share_day;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<CardShareDayModel.ViewHolder> getViewHolderCreator() {
        return CardShareDayModel.ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        CardShareDayModel.ViewHolder holder = (CardShareDayModel.ViewHolder) itemHolder;
        super.bindData(holder);
        // A new listener is made on every bind, so it always refers to the holder it was bound
        // with.
        ShareDayClickListener clickListener = new ShareDayClickListener(this, holder);
        ClickUtils.setOnClick(holder.itemView, clickListener::onClick);
        ClickUtils.setOnClick(holder.imageTip, clickListener::onClick);
        // The tip shows only when all three conditions hold: AppContext.isFirstStart is true,
        // position is 0, and the stored tip times hold no record equal to a MapCardShareDayTipTime
        // for this date. In every other case the tip is hidden, so a reused holder never keeps an
        // earlier tip.
        holder.imageTip.setVisibility(AppContext.isFirstStart && position == 0 && !AppContext.daoManager.getMapCardShareTipTime().contains(new MapCardShareDayTipTime(date)) ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_tip)
        public ImageView imageTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
