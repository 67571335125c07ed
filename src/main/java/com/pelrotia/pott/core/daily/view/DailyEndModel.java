/*
 * Renders the closing block of a daily recommendation: the end text, the contributor description,
 * and a grid of contributor avatars. Each avatar opens that user's profile when tapped. All
 * content comes from the entity passed to the constructor and is rebuilt on every bind.
 */
package com.pelrotia.pott.core.daily.view;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.daily.presenter.DailyRecommendPresenterImpl;

import app.ui.presenter.PresenterAdapter;
import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

/**
 * Description: 每日推荐 结尾
 */
public class DailyEndModel extends PresenterAdapter<DailyRecommendPresenterImpl, DailyEndModel.ViewHolder> {

    public DailyRecommendEntity recommendEntity;

    public DailyEndModel(DailyRecommendEntity recommendEntity) {
        this.recommendEntity = recommendEntity;
    }


    @Override
    public void bindData(@NonNull ViewHolder model) {
        super.bindData(model);

        Context context = model.itemView.getContext();

        model.titleTv.setText(recommendEntity.getPgcDetail().getEndText());
        model.descTv.setText(recommendEntity.getPgcDetail().getContributor().getDesc());

        // Old avatars are removed first; otherwise a reused holder would keep the images from the
        // previous bind.
        model.llUser.removeAllViews();
        int itemSize = ScreenUtils.dpToPx(33);
        int itemMargin = ScreenUtils.dpToPx(10);
        // Fits as many 33dp cells plus a 10dp gap as the screen width minus 30dp allows. For
        // example, at 3 px per dp on a 1080 px screen, (1080 - 90) / (99 + 30) = 7 columns.
        int columnCount = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30)) / (itemSize + itemMargin);
        // Integer division plus one: 14 users in 7 columns gives 3 rows, 10 users gives 2, and no
        // users gives 1.
        int rowCount = recommendEntity.getPgcDetail().getContributor().getUserList().size() / columnCount + 1;
        model.llUser.setColumnCount(columnCount);
        model.llUser.setRowCount(rowCount);

        for (DailyRecommendEntity.UserBean bean:recommendEntity.getPgcDetail().getContributor().getUserList() ) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            // Each avatar gets a 5dp bottom margin and a 10dp right margin; the 10dp matches the
            // itemMargin used in the column count.
            layoutParams.bottomMargin =  ScreenUtils.dpToPx(5);
            layoutParams.rightMargin = ScreenUtils.dpToPx(10);
            imageView.setLayoutParams(layoutParams);
            ImageLoader.load(context, true, bean.getAvatar(), imageView);
            imageView.setOnClickListener(v -> {
                // The click looks up the top activity when it happens, not when the view is bound.
                Router.openUserProfileFromActivity(AppGlobals.getTopActivity(), bean.getUid());
            });
            model.llUser.addView(imageView);
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_end;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.title)
        public TextView titleTv;
        @BindView(R.id.desc)
        public TextView descTv;
        @BindView(R.id.llUser)
        public GridLayout llUser;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
