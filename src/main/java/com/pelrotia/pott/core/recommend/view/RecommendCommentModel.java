/*
 * Supplies one kind of row to a PresenterAdapter list: its layout, a view holder factory and the
 * code that binds a holder.
 */
package com.pelrotia.pott.core.recommend.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;

import app.startup.helper.AppContext;
import app.feed.model.FeedTopicHelper;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * List item that shows the signed-in user's avatar. Tapping it hands a new FeedTopicHelper to
 * EventBus.getDefault().post.
 */
public class RecommendCommentModel extends PresenterAdapter {

    @Override
    public int getLayoutRes() {
        return R.layout.item_recommend_comment;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;
        // The avatar is read from AppContext.daoManager's user on every bind, so a changed avatar
        // shows the next time the row is bound.
        ImageLoader.load(true, viewHolder.imageView, AppContext.daoManager.getUser().getAvatar());
        // setOnClickListener replaces any earlier listener, so a recycled holder never stacks two
        // click handlers.
        viewHolder.itemView.setOnClickListener(v -> {
            // The clicked view goes to VdsAgent before the event is posted.
            VdsAgent.lambdaOnClick(v);
            // Each click posts a new FeedTopicHelper, which subscribers of that type on the
            // default bus receive.
            EventBus.getDefault().post(new FeedTopicHelper());
        });
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_author_avatar)
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must fill imageView here, because bindData uses it without a null
            // check.
            ButterKnife.bind(this, itemView);
        }
    }
}
