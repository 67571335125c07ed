/*
 * A list row for the daily page that shows a title and an introduction, fixed when the row is
 * built. Its ViewHolder finds the two text views once, and bindData copies the strings into them
 * each time the row is bound.
 */
package com.pelrotia.pott.core.daily.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.presenter.DailyRecommendPresenterImpl;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

/**
 * Description: 每日推荐 标题与导语
 */
public class DailyTitleModel extends PresenterAdapter<DailyRecommendPresenterImpl, DailyTitleModel.ViewHolder> {

    public String title;
    public String introduction;

    /**
     * Both strings are stored as given, so a null shows as empty text.
     */
    public DailyTitleModel(String title, String introduction) {
        this.title = title;
        this.introduction = introduction;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // The base class's binding runs before the texts are set.
        super.bindData(holder);
        holder.titleTv.setText(title);
        holder.introductionTv.setText(introduction);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_title;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The constructor reference fits the creator, which builds a holder from the inflated
        // view.
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        public TextView titleTv;
        public TextView introductionTv;

        /**
         * The views are looked up once per holder, not on each bind; the introduction goes in
         * R.id.desc.
         */
        public ViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.title);
            introductionTv = view.findViewById(R.id.desc);
        }
    }
}
