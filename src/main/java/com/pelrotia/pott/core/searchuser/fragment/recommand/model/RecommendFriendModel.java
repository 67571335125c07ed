/*
 * Builds one recommended-user row with avatar, name, description, follow button and three feed
 * images in a staggered layout. The constructor fixes a shared image width from the screen width.
 * bindData rebuilds the three image sizes on each bind and picks which slot gets the fixed tall
 * height from the uid modulo 3. It then wires clicks to the presenter (clear), feed detail
 * (images) and user profile (avatar). The presenter field is cast to RecommendFriendPresenterImpl,
 * so the model only works with that presenter.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchuser.fragment.recommand.entity.ItemImageSize;
import com.pelrotia.pott.core.searchuser.fragment.recommand.entity.RecommendEntity;
import com.pelrotia.pott.core.search.fragment.recommand.presenter.RecommendFriendPresenterImpl;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.searchuser.findfriend.adapter.RecommendAttentionListener;
import app.util.CommonUtils;
import shared.app.main.helper.util.LocationSettingUtils;
import app.ui.presenter.PresenterAdapter;
import app.startup.helper.AppContext;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendFriendModel extends PresenterAdapter {

    /**
     * The row's data, set in the constructor and read again by the click lambdas when they fire.
     */
    public RecommendEntity.ListBean listBean;
    /**
     * Width in pixels of the first and third images; the middle one is 20 dp wider.
     */
    public int itemWidth;
    /**
     * Sizes of the three images by position, rebuilt by every bindData call.
     */
    public List<ItemImageSize> itemSizes = new ArrayList<>();

    public RecommendFriendModel(@NonNull RecommendEntity.ListBean listBean) {
        this.listBean = listBean;
        // itemWidth is the screen width minus 15 dp on each side, minus 95 dp, plus 15 dp, split
        // into three. For example, on a 1080 px screen where dp2px(15) is 45 and dp2px(95) is 285:
        // 1080 - 90 = 990, 990 - 285 = 705, 705 + 45 = 750, and 750 / 3 = 250.
        int screenWidth = ScreenUtils.getScreenWidth();
        screenWidth = screenWidth - ScreenUtils.dp2px(15) * 2;
        int contentWidth = screenWidth - ScreenUtils.dp2px(95);
        contentWidth = contentWidth + ScreenUtils.dp2px(15);
        itemWidth = contentWidth / 3;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_recommend_list_item;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseViewHolder) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        RecommendEntity.ListBean item = listBean;

        // Without this clear, a rebind would append three more sizes, and get(i) below would keep
        // reading the sizes from the first bind.
        itemSizes.clear();
        List<RecommendEntity.ListBean.FeedsListBean> feedsList = item.getFeedsList();

        // 三张图片的宽高比经过按比例缩放后，设置宽高
        int imageHeight1 = 0;
        // Each height is itemWidth scaled by the parsed getHt value over the parsed getWt value. A
        // missing feed leaves the height at 0, which the clamps below raise to their lower bound.
        // For example, itemWidth 250 with getHt "400" and getWt "500" gives 250 * 0.8 = 200.
        if (feedsList.size() > 0) {
            int w1 = ParseUtils.parseInt(feedsList.get(0).getHt(), 0);
            int h1 = ParseUtils.parseInt(feedsList.get(0).getWt(), 1);
            float aspectRatio1 = w1 * 1.0f / (float) h1;
            imageHeight1 = (int) (itemWidth * aspectRatio1);
        }

        int imageHeight2 = 0;
        if (feedsList.size() > 1) {
            int w2 = ParseUtils.parseInt(feedsList.get(1).getHt(), 0);
            int h2 = ParseUtils.parseInt(feedsList.get(1).getWt(), 1);
            float aspectRatio2 = w2 * 1.0f / (float) h2;
            imageHeight2 = (int) (itemWidth * aspectRatio2);
        }

        int imageHeight3 = 0;
        if (feedsList.size() > 2) {
            int w3 = ParseUtils.parseInt(feedsList.get(2).getHt(), 0);
            int h3 = ParseUtils.parseInt(feedsList.get(2).getWt(), 1);
            float aspectRatio3 = w3 * 1.0f / (float) h3;
            imageHeight3 = (int) (itemWidth * aspectRatio3);
        }

        // 三张图排列顺序
        int type = 0;

        // parseInt throws on a non-numeric or null uid, and the catch then keeps type 0. A
        // negative uid gives a negative remainder, which falls into the last branch. For example,
        // uid "7" gives 7 % 3 = 1.
        try {
            int uid = Integer.parseInt(item.getUser().getUid());
            type = uid % 3;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each branch gives one image the fixed height dp2px(135) and clamps the other two: type 0
        // fixes the first image, type 1 the second, and any other value the third.
        if (type == 0) {
            itemSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dp2px(90 + 45)));

            // 第二张图片高度范围 60 ~ 90
            int imageHeight2Suit = Math.min(Math.max(imageHeight2, 60), 90);
            // The middle image is 20 dp wider than the outer two in every branch.
            itemSizes.add(new ItemImageSize(itemWidth + ScreenUtils.dp2px(20), ScreenUtils.dp2px(imageHeight2Suit)));

            // 第三张图片高度范围 100 ~ 125
            int imageHeight3Suit = Math.min(Math.max(imageHeight3, 100), 125);
            itemSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dp2px(imageHeight3Suit)));
        } else if (type == 1) {
            // 第一张图片高度范围 60 ~ 125
            int imageHeight1Suit = Math.min(Math.max(imageHeight1, 60), 125);
            itemSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dp2px(imageHeight1Suit)));

            itemSizes.add(new ItemImageSize(itemWidth + ScreenUtils.dp2px(20), ScreenUtils.dp2px(90 + 45)));

            // 第三张图片高度范围 80 ~ 100
            int imageHeight3Suit = Math.min(Math.max(imageHeight3, 80), 100);
            itemSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dp2px(imageHeight3Suit)));
        } else {
            // 第一张图片高度范围 110 ~ 125
            int imageHeight1Suit = Math.min(Math.max(imageHeight1, 110), 125);
            itemSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dp2px(imageHeight1Suit)));

            // 第二张图片高度范围 70 ~ 90
            int imageHeight2Suit = Math.min(Math.max(imageHeight2, 70), 90);
            itemSizes.add(new ItemImageSize(itemWidth + ScreenUtils.dp2px(20), ScreenUtils.dp2px(imageHeight2Suit)));

            itemSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dp2px(90 + 45)));
        }

        CommonUtils.loadAvatar(AppContext.context,true,listBean.getUser().getAvatar(), holder.imageAvatar);
        // The adapter position is read inside the lambda, so onClearClicked gets the position at
        // click time, not at bind time.
        holder.imageClear.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((RecommendFriendPresenterImpl) presenter).onClearClicked(listBean, holder.getAdapterPosition());
        });
        // Images are loaded and sized only when there are at least three feeds. With fewer, the
        // three image views are cleared, lose their click targets and take back the layout's sizes.
        if (listBean.getFeedsList().size() < 3) {
            for (ImageView imageView : holder.mImageBg) {
                imageView.setImageDrawable(null);
                imageView.setOnClickListener(null);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(layoutParams);
            }
        }
        // The size check sits in the loop condition, so with fewer than three feeds the body never
        // runs and get(0..2) cannot go out of range.
        for (int i = 0; i < 3 && listBean.getFeedsList().size() >= 3; i++) {
            RecommendEntity.ListBean.FeedsListBean itemData = listBean.getFeedsList().get(i);
            CommonUtils.loadImage(AppContext.context,  false,itemData.getGuid(), holder.mImageBg[i]);
            // Image i takes the size stored at index i, so mImageBg[i], feed i and
            // itemSizes.get(i) line up.
            ItemImageSize itemImageSize = itemSizes.get(i);
            ViewGroup.LayoutParams layoutParams = holder.mImageBg[i].getLayoutParams();
            layoutParams.width = itemImageSize.getWidth();
            layoutParams.height = itemImageSize.getHeight();
            holder.mImageBg[i].setLayoutParams(layoutParams);
            holder.mImageBg[i].setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // itemData is captured per iteration, so each image opens the detail of its own
                // feed.
                Activity activity = ((RecommendFriendPresenterImpl) presenter).getActivity();
                itemData.getGuid();
                LocationSettingUtils.gotoFeedDetail(activity, itemData.getFeedid());
            });
        }
        holder.textUserName.setText(listBean.getUser().getNickName());
        holder.textDesc.setText(listBean.getUser().getDesc());

        holder.imageAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            LocationSettingUtils.gotoUserProfile(listBean.getUser().getUid());
        });

        // The follow button starts from the user's relation as converted by
        // CommonUtils.toRelationState, and the listener receives this model and the holder.
        holder.imageAttention.bind(((RecommendFriendPresenterImpl) presenter).getActivity(),
                CommonUtils.toRelationState(listBean.getUser().getRelation()),
                R.drawable.ripple_oval_fullgradient_button, R.drawable.selector_attention_text,
                new RecommendAttentionListener(this, holder));
    }

    /**
     * Row view holder whose fields ButterKnife fills from the item view in its constructor;
     * mImageBg holds the three feed images in ID order.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.textUserName)
        public MediumSizeTextView textUserName;
        @BindView(R.id.imageAvatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.imageClear)
        public ImageView imageClear;
        @BindView(R.id.imageAttention)
        public AttentionStateImageView imageAttention;
        @BindView(R.id.textDesc)
        public TextView textDesc;
        @BindViews({
                R.id.mImageBg1,
                R.id.mImageBg2,
                R.id.mImageBg3,
        })
        public ImageView[] mImageBg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
