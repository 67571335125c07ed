/*
 * A list card for one daily-recommended user. From the Content given to the constructor it shows a
 * grid of background images, the user's avatar, nickname and description, and an optional element
 * description. The adapter builds a ViewHolder through createViewHolder or getViewHolderCreator
 * and then calls bindData. bindData sizes and fills the views through bindHeader and makes the
 * whole item open the user's profile when tapped.
 */
package com.pelrotia.pott.core.daily.view;

import app.filter.ui.ImageLoader;

import app.extra.view.click.util.ClickUtils;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.share.card.BaseDialogCard;
import app.common.album.StringUtils;
import app.common.album.Router;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;

import java.util.List;

public class DailyUserModel extends BaseDialogCard {

    public DailyRecommendEntity.Content content;

    public DailyUserModel(DailyRecommendEntity.Content content) {
        this.content = content;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_user;
    }

    /**
     * Returns true without calling the callback.
     */
    @Override
    public boolean saveVideo(Utils.Callback callback) {
        return true;
    }

    /**
     * The fields stay null until ButterKnife.bind in the constructor fills them through the
     * generated DailyUserModel$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.gridLayout)
        public GridLayout gridLayout;
        @BindView(R.id.iv_user)
        public CircleImageView ivUser;
        @BindView(R.id.tv_title)
        public TextView titleTv;
        @BindView(R.id.tv_desc)
        public TextView descTv;
        @BindView(R.id.tv_user_desc)
        public TextView userDescTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ItemHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }


    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The cast assumes the holder came from createViewHolder or getViewHolderCreator; any
        // other ItemHolder subclass throws ClassCastException.
        bindData((ViewHolder) holder);
    }

    public void bindData(@NonNull ViewHolder viewHolder) {
        // The width is the screen width minus 30dp. Example: a 1080px screen at density 3 gives
        // 1080 - 90 = 990, which bindHeader divides into 330px squares.
        bindHeader(viewHolder.gridLayout, viewHolder.ivUser, viewHolder.titleTv, viewHolder.descTv, viewHolder.userDescTv, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30));
        // content is read when the tap happens, and the profile opens from the current top
        // activity rather than from the item view's context.
        ClickUtils.setOnClick(viewHolder.itemView, (Utils.Callback<Void>) data ->
                Router.openUserProfileFromActivity(AppGlobals.getTopActivity(), content.getUserInfo().getUid())
        );
    }

    /**
     * Rebuilds the image grid on every bind. removeAllViews drops cells left over from a recycled
     * holder, then one square, center-cropped ImageView is added per background image. The column
     * count is not set here.
     */
    public void bindHeader(GridLayout layout, CircleImageView ivUser, TextView titleTv, TextView descTv, TextView userDescTv, int width) {
        Context context = layout.getContext();
        List<PGCEntity.PGCItem.BgImageBean> bgImage = content.getBgImage();
        // Integer division truncates, so a width of 1000 gives 333px cells and leaves 1px unused.
        int side = width / 3;
        layout.removeAllViews();

        // bgImage must not be null; an empty list leaves the grid empty while the user fields are
        // still filled.
        for (PGCEntity.PGCItem.BgImageBean pgcItem : bgImage) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();

            params.width = side;
            params.height = side;


            imageView.setLayoutParams(params);

            ImageLoader.load(context, false, pgcItem.getGuid(), imageView);
            layout.addView(imageView);
        }

        ImageLoader.load(context, true, content.getUserInfo().getAvatar(), ivUser);
        titleTv.setText(content.getUserInfo().getNickName());
        descTv.setText(content.getUserInfo().getDesc());
        // An empty element description clears the text and sets the view to GONE so it takes no
        // space; otherwise the view is made visible again, which matters for recycled holders.
        userDescTv.setText(StringUtils.isEmpty(content.getElementDesc()) ? "" : content.getElementDesc());
        userDescTv.setVisibility(StringUtils.isEmpty(content.getElementDesc()) ? View.GONE : View.VISIBLE);

    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Same holder type as createViewHolder, built through the ViewHolder(View) constructor.
        return ViewHolder::new;
    }
}
