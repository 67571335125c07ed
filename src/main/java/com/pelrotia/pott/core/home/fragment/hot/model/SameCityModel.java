/*
 * Recycler item model for one post held in CommonDataEntity.ListBean. bindData loads the picture
 * and the user's avatar, sizes the picture from the item's height and width, and shows place,
 * distance and like count. It then installs four click handlers: toggling the like through the
 * feed API, opening the picture through the presenter, opening the user's profile, and opening the
 * address. The handlers read the item through getItem when clicked, and the holder's fields come
 * from Butter Knife binding in its constructor.
 */
package com.pelrotia.pott.core.home.fragment.hot.model;

import app.geo.CoordinateUtils;
import app.common.album.Router;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.startup.helper.AppContext;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import common.app.main.api.Api;
import common.app.main.feature.home.feed.like.callback.LikeResultCallback;
import common.app.main.support.router.UserRouter;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.presenter.HotPresenterImpl;
import com.pelrotia.pott.core.home.fragment.map.entity.CommonDataEntity;

import java.text.MessageFormat;

public class SameCityModel extends PresenterAdapter {
    @NonNull
    public CommonDataEntity.ListBean item;

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_avatar)
        public ImageView mImageAvatar;
        @BindView(R.id.image_like)
        public ImageView mImageLike;
        @BindView(R.id.image_view_bg)
        public ImageView mImageViewBg;
        @BindView(R.id.linea_layout_like)
        public LinearLayout mLineaLayoutLike;
        @BindView(R.id.text_view_like)
        public TextView mTextViewLike;
        @BindView(R.id.text_view_name)
        public TextView mTextViewName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public SameCityModel(@NonNull CommonDataEntity.ListBean listBean) {
        this.item = listBean;
    }

    /**
     * Static accessor that the click listeners use to reach the current item field of a given
     * model.
     */
    public static CommonDataEntity.ListBean getItem(SameCityModel model) {
        return model.item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_near_and_same_city;
    }

    @Override
    public void bindData(@NonNull ItemHolder recyclerViewHolder) {
        ViewHolder viewHolder = (ViewHolder) recyclerViewHolder;
        ImageLoader.load(AppContext.context, false, this.item.getGuid(), viewHolder.mImageViewBg);
        ImageLoader.load(AppContext.context, true, this.item.getUser_info().getAvatar(), viewHolder.mImageAvatar);
        ViewGroup.LayoutParams layoutParams = viewHolder.mImageViewBg.getLayoutParams();
        // Keep the picture's aspect ratio at half the screen width, capped at a third of the screen height
        int min = Math.min(ScreenUtils.getScreenHeight() / 3, (int) ((Float.parseFloat(this.item.getHt()) / Float.parseFloat(this.item.getWt())) * ScreenUtils.getScreenWidth() / 2.0F));
        // Example: ht "1200" and wt "800" on a 1080 by 1920 screen give 1.5 × 1080 / 2 = 810
        // against a cap of 1920 / 3 = 640, so the height is 640. A null or non-numeric ht or wt
        // throws from parseFloat. wt "0" with a positive ht gives infinity, which casts to
        // Integer.MAX_VALUE, so the cap wins. Only the height changes; the width stays as the
        // layout sets it.
        layoutParams.height = min;
        viewHolder.mImageViewBg.setLayoutParams(layoutParams);
        // MessageFormat puts the address and the formatted distance on either side of a middle
        // dot, and a null address prints as the word null.
        viewHolder.mTextViewName.setText(MessageFormat.format("{0}·{1}", this.item.getAddress(), CoordinateUtils.formatDistance(this.item.getDistance())));
        viewHolder.mTextViewLike.setText(this.item.getLike_num());
        TextView textView = viewHolder.mTextViewLike;
        Resources resources;
        int colorRes;
        // The like state picks the colour of the count, and the same state picks the heart icon
        // and the tag below.
        if (this.item.isIs_like()) {
            resources = AppContext.context.getResources();
            colorRes = R.color.home_ding;
        } else {
            resources = AppContext.context.getResources();
            colorRes = R.color.search_text_color;
        }
        textView.setTextColor(resources.getColor(colorRes));
        viewHolder.mImageLike.setImageResource(this.item.isIs_like() ? R.drawable.icon_heart_selected : R.drawable.like);
        // The tag holds the like state as a Boolean, as it stood at this bind.
        viewHolder.mLineaLayoutLike.setTag(Boolean.valueOf(this.item.isIs_like()));
        viewHolder.mLineaLayoutLike.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                // Sends the negation of the current is_like, so each tap asks for the opposite of
                // the state the item holds at that moment; the callback gets this model and the
                // holder to act on the result.
                Api.execute(Api.FeedRequest.like(!SameCityModel.getItem(SameCityModel.this).isIs_like(), SameCityModel.getItem(SameCityModel.this).getFeedid(), SameCityModel.getItem(SameCityModel.this).getTopic()), new LikeResultCallback(SameCityModel.this, null, (SameCityModel.ViewHolder) recyclerViewHolder));
            }
        });
        // Using the guid as the transition name lets a shared-element transition match this
        // picture; the same guid keys the image load above.
        ViewCompat.setTransitionName(viewHolder.mImageViewBg, this.item.getGuid());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                HotPresenterImpl hotPresenterImpl = (HotPresenterImpl) SameCityModel.this.presenter;
                ItemHolder recyclerViewHolder2 = recyclerViewHolder;
                // The presenter is read and cast at click time, and it gets the picture view and
                // the holder's adapter position at the moment of the click.
                hotPresenterImpl.onNearPicItemClicked(((SameCityModel.ViewHolder) recyclerViewHolder2).mImageViewBg, ((SameCityModel.ViewHolder) recyclerViewHolder2).getAdapterPosition());
            }
        });
        viewHolder.mImageAvatar.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                Router.openUserProfileById(SameCityModel.getItem(SameCityModel.this).getUid());
            }
        });
        viewHolder.mTextViewName.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                // Passes the item's address goto type and id plus its sid and uid, all read when
                // the name is clicked.
                UserRouter.openAddress(SameCityModel.getItem(SameCityModel.this).getAddress_goto_type(), SameCityModel.getItem(SameCityModel.this).getAddress_goto_id(), SameCityModel.getItem(SameCityModel.this).getSid(), SameCityModel.getItem(SameCityModel.this).getUid());
            }
        });
    }

    @Override
    @NonNull
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }
}
