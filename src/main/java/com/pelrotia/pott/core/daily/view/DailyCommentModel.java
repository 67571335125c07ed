/*
 * Shows the comment count in the comment title row of a daily recommendation. The full bind takes
 * the count from the entity and stores it in commentNum. A bind with payloads only adds one to
 * that stored count, so a full bind must already have run on this model.
 */
package com.pelrotia.pott.core.daily.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.daily.presenter.DailyRecommendPresenterImpl;

import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.util.List;

/**
 * Description: 每日推荐 评论title
 */
public class DailyCommentModel extends PresenterAdapter<DailyRecommendPresenterImpl, DailyCommentModel.ViewHolder> {

    public DailyRecommendEntity recommendEntity;
    public int commentNum;

    public DailyCommentModel(DailyRecommendEntity recommendEntity) {
        this.recommendEntity = recommendEntity;
    }


    @Override
    public void bindData(@NonNull ViewHolder model) {
        super.bindData(model);

        commentNum = recommendEntity.getPgcDetail().getCommentNum();
        // A count of 0 shows empty text instead of "0"; a count of 7 shows "7".
        String titleStr = recommendEntity.getPgcDetail().getCommentNum() == 0 ? "" :
                "" + recommendEntity.getPgcDetail().getCommentNum();
        model.titleTv.setText("" + titleStr);
    }

    @Override
    public void bindData(@NonNull ViewHolder model, @Nullable List payloads) {
        // Any non-null payload list, even an empty one, is read as one new comment. A stored 7
        // becomes 8 and shows "8", without reading the entity again.
        if (payloads == null) {
            bindData(model);
        } else {
            commentNum++;
            model.titleTv.setText(commentNum + "");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_comment;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.title)
        public TextView titleTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
