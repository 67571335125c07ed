/*
 * Holds the single section of the old-style fill layout: avatar, nickname, the two counts with
 * their descriptions, a description and two titles. The constructor binds the holder at once, so
 * the item view must supply all nine ids with the declared view types.
 */
package com.pelrotia.pott.core.share.mapStyle.model;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.share.mapStyle.presenter.MapShareStylePresenter;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.detail.action.PresenterViewHolder;
import app.recycler.ItemHolder;

public class OldMapFillDataIntoModel extends PresenterViewHolder<MapShareStylePresenter,OldMapFillDataIntoModel.ViewHolder> {

    /**
     * Built in the constructor and not reassigned within this class.
     */
    public ViewHolder holder;

    public OldMapFillDataIntoModel(View itemView) {
        holder = new ViewHolder(itemView);
    }

    public static class ViewHolder extends ItemHolder {

        /**
         * Declared as CircleImageView, so the binding's typed lookup requires that class at this
         * id.
         */
        @BindView(R.id.image_user_avatar)
        public CircleImageView imageUserAvatar;
        @BindView(R.id.text_nick_name)
        public LagerSizeTextView textNickName;
        @BindView(R.id.text_count_left)
        public LagerSizeTextView textCountLeft;
        @BindView(R.id.text_count_left_desc)
        public LagerSizeTextView textCountLeftDesc;
        @BindView(R.id.text_count_right_desc)
        public LagerSizeTextView textCountRightDesc;
        @BindView(R.id.text_count_right)
        public LagerSizeTextView textCountRight;
        @BindView(R.id.text_desc)
        public LagerSizeTextView textDesc;
        @BindView(R.id.text_main_title)
        public LagerSizeTextView textMainTitle;
        @BindView(R.id.text_sub_title)
        public LagerSizeTextView textSubTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
