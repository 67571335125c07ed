/*
 * Renders one recommended user as a list item: an avatar, up to three feed thumbnails, a
 * nickname·description line and a follow toggle. bindData runs each time a ViewHolder made by
 * getViewHolderCreator is bound. It casts the inherited presenter to GetMorePresenterImpl and uses
 * that presenter's activity to open feeds and to host the follow button. A tap on the avatar opens
 * the user's profile, and a tap on a thumbnail opens that feed.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.model;

import app.filter.ui.ImageLoader;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.common.entity.ItemSimpleFeedData;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.presenter.GetMorePresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.jalnovan.main.feature.AppGlobals;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.findfriend.view.getmore.GetMoreAttentionClick;

import java.text.MessageFormat;
import app.ui.util.RelationUtils;

/**
 * 更多数据的显示
 */

public class GetMoreModel extends PresenterAdapter {

    /**
     * bindData dereferences this object and its user with no null checks, so it must be non-null.
     */
    @NonNull
    public RecommendUserEntity.ListBean recommendUser;


    public GetMoreModel(@NonNull RecommendUserEntity.ListBean recommendUser) {
        this.recommendUser = recommendUser;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_get_more_2;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.load(viewHolder.itemView.getContext(),true,recommendUser.getUser().getAvatar(),viewHolder.imageAvatar);
        //推荐好友的图片遍历
        for (ImageView imageView : viewHolder.mImageBg) {
            // Every thumbnail is cleared first. Otherwise a holder bound again for a user with
            // fewer feeds would keep images and click handlers from the earlier item.
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
        }
        for (int i = 0; i < recommendUser.getFeedsList().size(); i++){
            // Only the first three feeds are shown, one per view in mImageBg. With two feeds,
            // indices 0 and 1 are filled and index 2 stays blank.
            if (i < 3){
                ItemSimpleFeedData itemSimpleFeedData =
                        recommendUser.getFeedsList().get(i);
                ImageLoader.load(AppGlobals.context,false,itemSimpleFeedData.getGuid(),viewHolder.mImageBg[i]);
                // The width is forced to MATCH_PARENT, and the params are set again so the view
                // lays itself out with the new width.
                viewHolder.mImageBg[i].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                viewHolder.mImageBg[i].setLayoutParams(viewHolder.mImageBg[i].getLayoutParams());
                // itemSimpleFeedData is a fresh local on each iteration, so each thumbnail's
                // lambda opens its own feed.
                viewHolder.mImageBg[i].setOnClickListener(v1 -> {
                    VdsAgent.lambdaOnClick(v1);
                    Activity activity = ((GetMorePresenterImpl) presenter).getActivity();
                    itemSimpleFeedData.getGuid();
                    Router.openFeed(activity, itemSimpleFeedData.getFeedId());
                });
            }
        }

        // The name and description are joined by a middle dot, so nickname Ann and description Hi
        // give Ann·Hi.
        String text = MessageFormat.format("{0}\u00b7{1}", recommendUser.getUser().getNickName(),
                recommendUser.getUser().getDesc());
        SpannableString spannableStr = new SpannableString(text);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);
        // The bold span covers the nickname plus the dot. For Ann·Hi, nickname length 3 gives 0 to
        // 4, and the normal and gray spans then cover 4 to 6, the description.
        spannableStr.setSpan(boldSpan, 0, recommendUser.getUser().getNickName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(normalSpan, recommendUser.getUser().getNickName().length() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(Color.GRAY), recommendUser.getUser().getNickName().length() + 1, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvInfo.setText(spannableStr);
        viewHolder.imageAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(recommendUser.getUser().getUid());
        });

        // The initial follow state comes from the user's relation code through RelationUtils.isFollowed.
        // GetMoreAttentionClick, given this model and holder, handles taps.
        viewHolder.imageAttention.bind(((GetMorePresenterImpl) presenter).getActivity(), RelationUtils.isFollowed(recommendUser.getUser().getRelation()), R.mipmap.icon_add_ok,
                R.mipmap.common_icon_add, new GetMoreAttentionClick(this, viewHolder));
    }
    /**
     * ButterKnife.bind in the constructor fills these fields. mImageBg holds the three thumbnail
     * views in the order bindData indexes them.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.imageClear)
        public ImageView imageClear;
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_info)
        public TextView tvInfo;
        @BindView(R.id.image_attention)
        public AttentionStateImageView imageAttention;
        @BindView(R.id.ll_1)
        public LinearLayout ll1;
        @BindView(R.id.ll_2)
        public LinearLayout ll2;
        @BindViews({R.id.image_one, R.id.image_two, R.id.image_three})
        public ImageView[] mImageBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The constructor reference lets the adapter build a ViewHolder from each inflated item
        // view.
        return ViewHolder::new;
    }

}
