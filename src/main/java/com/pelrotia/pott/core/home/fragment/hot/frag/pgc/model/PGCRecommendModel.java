/*
 * Renders one list item as a card. bindData fills the texts, loads the first background image and
 * up to three friend avatars, and sets a click that logs an event and then routes by the item's
 * goto payload. The adapter builds the holder through getViewHolderCreator for the getLayoutRes
 * layout and may call bindData again on a recycled holder.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.pgc.model;

import android.view.View;
import app.jalnovan.main.feature.AppGlobals;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.UserBean;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.ui.util.image.CallbackBitmapListener;
import app.ui.presenter.PresenterAdapter;
import route.launch.LaunchMode;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.perf.json.JsonUtils;
import app.filter.ui.ImageLoader;

import java.util.List;
import route.launch.GotoRouter;

public class PGCRecommendModel extends PresenterAdapter {

    /**
     * The click lambda reads this field when the click happens, so reassigning it changes where a
     * later click routes.
     */
    public PGCEntity.PGCItem item;

    public PGCRecommendModel(PGCEntity.PGCItem item) {
        this.item = item;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        ScreenUtils.setFullSpan(holder.itemView, true);
        holder.textTag.setText(item.getTagText());
        holder.textDesc.setText(item.getTitle());
        holder.textNum.setText(item.getDesc());
        // Only the first background image is used, so getBgImage must hold at least one entry or
        // get(0) throws.
        ImageLoader.load(holder.image1, AppGlobals.getImageUrl(false, item.getBgImage().get(0).getGuid()), new CallbackBitmapListener(bitmap -> {
            // A null bitmap is ignored, so the view keeps whatever it showed before.
            if (bitmap == null) return;
            holder.image1.setImageBitmap(bitmap);
        }));
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ImageLoader.logEvent(CommonUtils.getString(R.string.feed_tag_square),
                    "square_item_type", String.valueOf(item.getType()));
            GotoRouter.start(JsonUtils.toJson(item.getGotoX()), LaunchMode.ALWAYS_NOT);
        });

        // Holders are reused, so the praise text and every avatar are cleared first. Without this,
        // a card with no friend likes would show the previous item's avatars.
        holder.textPraise.setText("");
        for (CircleImageView avatar : holder.avatars) {
            avatar.setVisibility(View.GONE);
        }
        PGCEntity.PGCItem.FriendLike friendLike = item.getFriendLike();
        if (friendLike != null) {
            // A friend-like block with no avatars returns here, so the praise text stays empty
            // even if a description exists.
            if (null == friendLike.getAvatar() || friendLike.getAvatar().size() == 0) {
                return;
            }
            List<UserBean> avatarBeans = item.getFriendLike().getAvatar();
            holder.textPraise.setText(item.getFriendLike().getDesc());
            // The loop is bounded by the list size and by the three avatar views. With 5 avatars,
            // slots 0 to 2 show. With 2 avatars, slots 0 and 1 show and the third stays GONE from
            // the reset above.
            for (int i = 0; i < avatarBeans.size() && i < 3; i++) {
                holder.avatars[i].setVisibility(View.VISIBLE);
                ImageLoader.load(holder.avatars[i],
                        AppGlobals.getImageUrl(true, avatarBeans.get(i).getAvatar()), true);
            }
        }
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.rv_item_pgc_recommend;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_1)
        public ImageView image1;
        @BindView(R.id.text_tag)
        public MediumSizeTextView textTag;
        @BindView(R.id.text_desc)
        public MediumSizeTextView textDesc;
        @BindView(R.id.text_num)
        public TextView textNum;
        @BindView(R.id.layout_bottom)
        public LinearLayout layoutBottom;
        @BindView(R.id.text_praise)
        public TextView textPraise;
        @BindViews({R.id.avatar_1, R.id.avatar_2, R.id.avatar_3})
        public CircleImageView[] avatars;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
