/*
 * Comment bar item for the today recommendation presenter. The constructor builds a holder
 * directly over the given container instead of inflating the layout. It then loads the avatar of
 * the user held by the global DAO manager into that holder as a circle and creates a keyboard
 * height listener whose callback returns the container. getViewHolderCreator and getLayoutRes
 * supply the adapter path, which uses the same holder class.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchuser.fragment.recommand.presenter.RecommendTodayPresenter;

import app.jalnovan.main.feature.AppGlobals;
import app.searchuser.recommend.keyboard.KeyboardHeightListener;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

public class ItemRecommendCommentBarModel extends PresenterAdapter<RecommendTodayPresenter, ItemRecommendCommentBarModel.ViewHolder> {

    public ViewHolder holder;

    public Activity activity;


    public ItemRecommendCommentBarModel(Activity activity, ViewGroup container) {
        // Binding runs on the container itself, so the container must already hold image_avatar
        // and layout_comment_input, or ButterKnife throws for the missing required view.
        holder = new ViewHolder(container);

        // The avatar is read only once, here; a later avatar change shows only in a newly built
        // instance.
        String avatar = AppGlobals.daoManager.getUser().getAvatar();
        ImageLoader.loadCircle(true,holder.imageAvatar, avatar);
        // Assigned before the listener is created because the listener is built from this field.
        this.activity = activity;

        // 键盘高度回调，不做额外处理
        KeyboardHeightListener listener = new KeyboardHeightListener(this.activity);
        listener.callback = () -> container;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Builds holders from an adapter-supplied item view, separate from the holder field built
        // in the constructor.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recommend_comment_bar;
    }


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;
        @BindView(R.id.layout_comment_input)
        public LinearLayout layoutCommentInput;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
