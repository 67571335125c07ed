package com.pelrotia.pott.framework.utils.share.dayModel;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import base.app.common.util.share.model.BaseShareModel;
import app.jalnovan.main.feature.AppGlobals;
import app.recycler.ItemHolder;

/**
 * 按日生成路线分享按日分享头部规划
 * <p>
 */
public class RouteShareDayHeaderModel extends BaseShareModel {

    /**
    * 标题
    */
    public String dayTitle;

    /**
    * 子标题
    */
    public String daySubtitle;

    /**
     * Texts are stored as given and are only applied to views at bind time.
     */
    public RouteShareDayHeaderModel(String dayTitle, String daySubtitle) {
        this.dayTitle = dayTitle;
        this.daySubtitle = daySubtitle;
    }

    public final void bindTexts(LagerSizeTextView tvDay1, MediumSizeTextView tvDay2) {
        tvDay1.setText(dayTitle);
        tvDay2.setText(daySubtitle);
    }

    /**
     * Nothing loads asynchronously here, so the model is always ready and the callback is never
     * kept.
     */
    @Override
    public boolean isReady(Utils.ResultCallback callback) {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_day_share_header;
    }

    @Override
    public ItemHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Fills the holder's title views. It then inflates a separate copy of the header with the same
     * texts and adds it to container.
     */
    @Override
    public void bindData(@NonNull ItemHolder h) {
        RouteShareDayHeaderModel.ViewHolder holder = (RouteShareDayHeaderModel.ViewHolder) h;
        super.bindData(holder);

        bindTexts(holder.tvDay1, holder.tvDay2);

        View v = View.inflate(AppGlobals.context, R.layout.layout_day_share_header, null);
        bindTexts(v.findViewById(R.id.tv_day1), v.findViewById(R.id.tv_day2));

        container.addView(v, containerParams);
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.tv_day1)
        public LagerSizeTextView tvDay1;
        @BindView(R.id.tv_day2)
        public MediumSizeTextView tvDay2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
