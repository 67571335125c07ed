/*
 * Recycler item model that shows one CommonDataEntity.ListBean as a square picture. getLayoutRes
 * names the row layout, and getViewHolderCreator builds holders that bind their views with Butter
 * Knife. bindData sizes the picture, loads the image keyed by the item's guid, and hooks the
 * picture's click to the shared presenter, which it casts to HotPresenterImpl.
 */
package com.pelrotia.pott.core.home.fragment.hot.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.startup.helper.AppContext;
import app.flow.presenter.BasePresenter;
import app.filter.ui.ImageLoader;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.presenter.HotPresenterImpl;
import com.pelrotia.pott.core.home.fragment.map.entity.CommonDataEntity;

public class NewRecommendModel extends PresenterAdapter {
    public CommonDataEntity.ListBean item;
    /**
     * Edge length in pixels, used for both width and height; for example, 300 gives a 300 by 300
     * picture.
     */
    public int sideLength;

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_item_picture)
        public ImageView imageItemPicture;
        @BindView(R.id.image_more_pic_tag)
        public ImageView imageMorePicTag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public NewRecommendModel(int sideLength, CommonDataEntity.ListBean listBean) {
        this.sideLength = sideLength;
        this.item = listBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_near_recommend_picture;
    }

    @Override
    public void bindData(@NonNull ItemHolder recyclerViewHolder) {
        ViewHolder viewHolder = (ViewHolder) recyclerViewHolder;
        ViewGroup.LayoutParams layoutParams = viewHolder.imageItemPicture.getLayoutParams();
        int size = this.sideLength;
        layoutParams.width = size;
        layoutParams.height = size;
        // The params are reassigned so the view requests a new layout with the changed size.
        viewHolder.imageItemPicture.setLayoutParams(layoutParams);
        ImageLoader.load(AppContext.context, false, this.item.getGuid(), viewHolder.imageItemPicture);
        viewHolder.imageItemPicture.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The presenter is read when the picture is clicked, not when the row is bound, so a
            // presenter set after binding is still used; with none, the click does nothing. The
            // adapter position is also read at click time, so it matches the row's current place.
            BasePresenter presenter = this.presenter;
            if (presenter == null) {
                return;
            }
            ((HotPresenterImpl) presenter).onRecommendItemClick(viewHolder.imageItemPicture, viewHolder.getAdapterPosition());
        });
        // Any non-Boolean value, null included,
        // shows the tag.
        Object images = this.item.getImages();
        // The "more pictures" tag is hidden when the images value comes back as a Boolean
        viewHolder.imageMorePicTag.setVisibility(images instanceof Boolean ? View.GONE : View.VISIBLE);
    }

    @Override
    @NonNull
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Each call of the creator builds a new ViewHolder from the view it is given.
        return ViewHolder::new;
    }
}
