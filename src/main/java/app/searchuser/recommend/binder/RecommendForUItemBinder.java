/*
 * Binds the recommended-for-you entry row. It supplies the row layout and a holder factory. A
 * click on the row opens SearchMiddleActivity from the presenter's activity.
 */
package app.searchuser.recommend.binder;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchmiddle.SearchMiddleActivity;
import com.pelrotia.pott.core.searchuser.fragment.recommand.presenter.RecommendForUPresenter;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

/**
 * <pre>
 *    desc   : 推荐给你的adapter
 * </pre>
 */
public class RecommendForUItemBinder extends PresenterAdapter {


    @Override
    public void bindData(@NonNull ItemHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The presenter is cast to RecommendForUPresenter, so this binder must be attached to
            // that presenter type; 4097 is passed to start as given.
            SearchMiddleActivity.start(((RecommendForUPresenter)presenter).getActivity(), 4097);
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<RecommendForUViewHolder> getViewHolderCreator() {
        // This constructor reference takes the item view, so the adapter can create a
        // RecommendForUViewHolder for each inflated row.
        return RecommendForUViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_recommend_for_u_item_binder;
    }

    public static class RecommendForUViewHolder extends ItemHolder {

        public RecommendForUViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
