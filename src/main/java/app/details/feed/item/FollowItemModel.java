/*
 * List item for the follow row of a details page. It inflates item_detail_follow, creates a
 * FollowViewHolder for it and binds no data. A tap anywhere on the row posts a LabelPlaceholder
 * event on the default EventBus, and whichever subscriber handles that event reacts.
 */
package app.details.feed.item;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;

import app.location.label.LabelPlaceholder;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

import org.greenrobot.eventbus.EventBus;

public class FollowItemModel extends PresenterAdapter {

    @Override
    public int getLayoutRes() {
        return R.layout.item_detail_follow;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<FollowViewHolder> getViewHolderCreator() {
        return FollowViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        FollowViewHolder followViewHolder = (FollowViewHolder) itemHolder;
    }

    public static class FollowViewHolder extends ItemHolder {

        public FollowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once, when the holder is created, so it stays in place across
            // re-binding.
            itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                EventBus.getDefault().post(new LabelPlaceholder());
            });

        }


    }
}
