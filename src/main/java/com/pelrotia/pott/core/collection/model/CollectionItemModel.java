/*
 * Renders one collection item as a list row and handles its click. bindData sizes both preview
 * images, loads the first two images of the item, fills the text views, and picks the title colour
 * from the read flag. It then chooses between the button and the arrow from the online flag, and
 * highlights the type badge for one label. A click opens the feed detail for the item and marks it
 * read in place. The row model is a PresenterAdapter that supplies its own layout and holder
 * factory to the list adapter.
 */
package com.pelrotia.pott.core.collection.model;

import app.layout.grid.size.GridSizeCalculator;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.collection.model.CollectionEntity;
import app.filter.ui.ImageLoader;

public class CollectionItemModel extends PresenterAdapter {
    /**
     * Taken from the bound view in bindData and reused by the click listener to resolve colours,
     * so it holds the context of the last row this model was bound to.
     */
    public Context context;
    /**
     * The item is shared with the click listener, which mutates isRead on it; a rebind of the same
     * model then keeps the read colour.
     */
    public @NonNull
    CollectionEntity.CollectionItem item;

    /**
     * Field ids must match those looked up in CollectionItemModel$ViewHolder_ViewBinding, which
     * ButterKnife.bind uses to fill them.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.iv_pic1)
        public ImageView ivPic1;
        @BindView(R.id.iv_pic2)
        public ImageView ivPic2;
        @BindView(R.id.iv_right)
        public ImageView ivRight;
        @BindView(R.id.tv_button)
        public TextView tvButton;
        @BindView(R.id.text_view_desc_2)
        public TextView tvDesc;
        @BindView(R.id.tv_time_2)
        public TextView tvTime;
        @BindView(R.id.tv_title)
        public MediumSizeTextView tvTitle;
        @BindView(R.id.tv_type)
        public TextView tvType;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CollectionItemModel(@NonNull CollectionEntity.CollectionItem collectionItem) {
        this.item = collectionItem;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        final ViewHolder viewHolder = (ViewHolder) itemHolder;
        this.context = viewHolder.itemView.getContext();
        // Both image heights come from the same call with 30.0f, the screen width and 2, so the
        // two previews are always equal in height for a given screen.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.ivPic1.getLayoutParams();
        layoutParams.height = GridSizeCalculator.calculate(30.0f, ScreenUtils.getScreenWidth(), 2);
        viewHolder.ivPic1.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) viewHolder.ivPic2.getLayoutParams();
        layoutParams2.height = GridSizeCalculator.calculate(30.0f, ScreenUtils.getScreenWidth(), 2);
        viewHolder.ivPic2.setLayoutParams(layoutParams2);
        // Indexes 0 and 1 are read without checks, so an item needs at least two images or binding
        // fails.
        ImageLoader.load(viewHolder.itemView.getContext(), false, this.item.getImages().get(0), viewHolder.ivPic1);
        ImageLoader.load(viewHolder.itemView.getContext(), false, this.item.getImages().get(1), viewHolder.ivPic2);
        viewHolder.tvTime.setText(this.item.getTime());
        viewHolder.tvTitle.setText(this.item.getTitle());
        viewHolder.tvDesc.setText(this.item.getDesc());
        viewHolder.tvType.setText(this.item.getType());
        // Read items show the title in black_30, unread in black; the click handler sets the same
        // black_30 colour directly.
        viewHolder.tvTitle.setTextColor(this.item.isRead ? this.context.getResources().getColor(R.color.black_30) : this.context.getResources().getColor(R.color.black));
        // The action button and the right arrow are mutually exclusive: online items show the
        // button and hide the arrow, all others the reverse.
        if (this.item.isOnline) {
            viewHolder.tvButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.tvButton, View.VISIBLE);
            viewHolder.ivRight.setVisibility(View.GONE);
        } else {
            viewHolder.tvButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.tvButton, View.GONE);
            viewHolder.ivRight.setVisibility(View.VISIBLE);
        }
        // The type is compared with the same label the list activity sets as its title; a match
        // gets a different badge fill colour, and any other type, including null, gets the white
        // fill.
        if ("有奖征集".equals(this.item.getType())) {
            viewHolder.tvType.setBackground(ImageLoader.createShapeDrawable("#FDFF00", "", 0, ScreenUtils.dpToPx(2.0f)));
        } else {
            viewHolder.tvType.setBackground(ImageLoader.createShapeDrawable("#FFFFFF", "", 0, ScreenUtils.dpToPx(2.0f)));
        }
        // The listener is replaced on every bind, so it always acts on the item of this model and
        // the holder it was bound with.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                // Navigation needs the goto bean and its prm on the item; the id and name are
                // passed, with the other three arguments empty.
                Router.openFeedInfo("", "", CollectionItemModel.this.item.getGotoBean().getPrm().getId(), CollectionItemModel.this.item.getGotoBean().getPrm().getName(), "");
                // This marks the item read and recolours the view immediately.
                CollectionItemModel.this.item.isRead = true;
                viewHolder.tvTitle.setTextColor(CollectionItemModel.this.context.getResources().getColor(R.color.black_30));
            }
        });
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The holder constructor runs ButterKnife.bind, so views are resolved once per created
        // holder, not per bind.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_collection;
    }
}
