/*
 * Presents one nearby photo as a list row. bindData loads the photo and the poster's avatar, sizes
 * the photo from its own height and width, and fills in the place with its distance, the like
 * count and the like state. Two clicks go to the inherited presenter, which must be a
 * MapPresenterImpl. The like button passes a callback holding this model and holder, and the row
 * passes the photo view for a shared-element transition.
 */
package com.pelrotia.pott.core.home.fragment.map.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.startup.helper.AppContext;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.app.main.feature.home.fragment.map.model.NearPicLikeCallback;
import app.ui.presenter.PresenterAdapter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.map.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.map.presenter.MapPresenterImpl;

import java.text.MessageFormat;

public class NearPicModel extends PresenterAdapter {

    @NonNull
    public CommonDataEntity.ListBean listBean;

    public NearPicModel(@NonNull CommonDataEntity.ListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public void bindData(@NonNull ItemHolder viewHolder) {

        ViewHolder holder = (ViewHolder) viewHolder;

        ImageLoader.load(AppContext.context, false, this.listBean.getGuid(), holder.mImageViewBg);

        ImageLoader.load(AppContext.context, true, this.listBean.getUser_info().getAvatar(), holder.mImageAvatar);

        // height keeps the photo's aspect ratio at half the screen width
        double ratio = Double.parseDouble(this.listBean.getHt()) / Double.parseDouble(this.listBean.getWt());
        // Example: ht "800" and wt "600" on a 1080-pixel screen give 800/600 × 540 = 720 pixels.
        // The new params replace those from the layout file, so any margins or rules set there for
        // this view are dropped.
        holder.mImageViewBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Math.round(ratio * ScreenUtils.getScreenWidth() / 2)));
        // Distance is multiplied by 1000 and labelled in metres, rounded down. For example, 1.2345
        // becomes 1234.0, which MessageFormat prints as 1,234 in a locale that groups digits.
        holder.mTextViewName.setText(MessageFormat.format("{0}·{1}m", this.listBean.getAddress(), Math.floor(this.listBean.getDistance() * 1000)));
        holder.mTextViewLike.setText(this.listBean.getLike_num());
        // Color and icon both follow isIs_like, so the text color and the icon always agree.
        holder.mTextViewLike.setTextColor(this.listBean.isIs_like() ? AppContext.context.getResources().getColor(R.color.theme) : AppContext.context.getResources().getColor(R.color.color_666666));
        holder.mImageLike.setImageResource(this.listBean.isIs_like() ? R.drawable.icon_like_2_1_0 : R.drawable.icon_like);

        // Stores the like state as a Boolean tag on the like button. It is set on every bind, so a
        // reused holder never keeps an earlier item's state.
        holder.mLineaLayoutLike.setTag(this.listBean.isIs_like());

        holder.mLineaLayoutLike.setOnClickListener(v -> ((MapPresenterImpl) presenter).onLikeClicked(holder.getAdapterPosition(), new NearPicLikeCallback(this, null, holder)));
        // The guid keys both the loaded image and the transition name, so each row's photo gets
        // its own name as long as guids differ.
        ViewCompat.setTransitionName(holder.mImageViewBg, this.listBean.getGuid());
        // The photo view passed here is the one named above, and the position is read at click
        // time.
        holder.itemView.setOnClickListener(v -> ((MapPresenterImpl) presenter).onNearPicItemClicked(holder.mImageViewBg, holder.getAdapterPosition()));
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.near_pic_item_view;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_view_bg)
        public ImageView mImageViewBg;

        @BindView(R.id.text_view_name)
        public TextView mTextViewName;

        @BindView(R.id.text_view_like)
        public TextView mTextViewLike;

        @BindView(R.id.image_like)
        public ImageView mImageLike;

        @BindView(R.id.image_avatar)
        public ImageView mImageAvatar;

        @BindView(R.id.linealayoutLike)
        public LinearLayout mLineaLayoutLike;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
