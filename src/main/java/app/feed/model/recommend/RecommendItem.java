/*
 * A list item for the recommend detail head layout. getLayoutRes names the layout, and
 * getViewHolderCreator builds a RecommendItemHolder for each inflated row.
 */
package app.feed.model.recommend;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.pelrotia.pott.R;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public class RecommendItem extends PresenterAdapter {

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // Expects the RecommendItemHolder that getViewHolderCreator produces, and any other holder
        // type fails this cast.
        RecommendItemHolder itemHolder = (RecommendItemHolder) holder;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<RecommendItemHolder> getViewHolderCreator() {
        return RecommendItemHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_recommend_detail_head_item;
    }

    @SuppressWarnings("CanBeFinal")
    public static class RecommendItemHolder extends ItemHolder {

        /**
         * ButterKnife binds against the inflated row view, which fills any annotated view fields
         * of the holder.
         */
        public RecommendItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
