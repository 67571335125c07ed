/*
 * Binds the single new-friend entry row in a presenter-driven list. It supplies the row layout, a
 * holder factory and a click handler that forwards to the presenter's permission request.
 */
package app.searchuser.findfriend.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.presenter.NewFriendPresenterImpl;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

/**
 * <pre>
 *     desc   : 申请权限adapter
 * </pre>
 */
public class NewFriendItemBinder extends  PresenterAdapter {

    @Override
    public void bindData( @NonNull ItemHolder holder) {
        // VdsAgent.lambdaOnClick receives the clicked view before the presenter call.
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((NewFriendPresenterImpl)presenter).requestPermissionViewClicked();
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<NewFriendViewHolder> getViewHolderCreator() {
        // This constructor reference takes the item view, so the adapter can build one
        // NewFriendViewHolder per inflated row.
        return NewFriendViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_user_new_friend;
    }

    public static class NewFriendViewHolder extends  ItemHolder {

        public NewFriendViewHolder( View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
