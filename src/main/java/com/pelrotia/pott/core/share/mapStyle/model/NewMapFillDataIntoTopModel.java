/*
 * Holds the upper section of the new-style fill layout. It covers the avatar, nickname, main and
 * sub titles, a prefix description, the left and right counts, the first and second name pairs,
 * and the total distance. The constructor creates and binds the holder in one step, so the item
 * view must contain every listed id with the declared view type.
 */
package com.pelrotia.pott.core.share.mapStyle.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.share.mapStyle.presenter.MapShareStylePresenter;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;

import app.detail.action.PresenterViewHolder;
import app.recycler.ItemHolder;

public class NewMapFillDataIntoTopModel extends PresenterViewHolder<MapShareStylePresenter,NewMapFillDataIntoTopModel.ViewHolder> {

    /**
     * Created in the constructor; holds every view of this section.
     */
    public ViewHolder holder;

    public NewMapFillDataIntoTopModel(View itemView) {
        holder = new ViewHolder(itemView);
    }

    /**
     * ButterKnife.bind runs in the constructor, so a missing or mistyped view fails when the
     * holder is built.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_user_avatar)
        public ImageView imageUserAvatar;
        @BindView(R.id.text_nick_name)
        public LagerSizeTextView textNickName;
        @BindView(R.id.text_main_title)
        public LagerSizeTextView textMainTitle;
        @BindView(R.id.text_sub_title)
        public TextView textSubTitle;
        @BindView(R.id.text_prefix_desc)
        public LagerSizeTextView textPrefixDesc;
        @BindView(R.id.text_count_left)
        public LagerSizeTextView textCountLeft;
            @BindView(R.id.text_first_china_name)
        public LagerSizeTextView textFirstChinaName;
        @BindView(R.id.text_first_english_name)
        public LagerSizeTextView textFirstEnglishName;
        @BindView(R.id.text_second_china_name)
        public LagerSizeTextView textSecondChinaName;
        @BindView(R.id.text_second_english_name)
        public LagerSizeTextView textSecondEnglishName;
        @BindView(R.id.text_count_right)
        public LagerSizeTextView textCountRight;
        @BindView(R.id.text_total_distance)
        public LagerSizeTextView textTotalDistance;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
