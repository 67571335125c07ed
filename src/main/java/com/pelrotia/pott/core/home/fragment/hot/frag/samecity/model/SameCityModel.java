/*
 * Represents one same-city feed entry as a list item and fills in its layout. bindData loads the
 * picture and avatar, sizes the picture from the entry's height and width, and writes the address,
 * distance and like count. It also attaches four click handlers: toggling the like through an API
 * request, opening the feed detail through the presenter, opening the user profile, and opening
 * the address page. The presenter assigned to this model must be a SameCityPresenterImpl, because
 * the item click casts it to that type.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.samecity.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.samecity.presenter.SameCityPresenterImpl;

import app.client.main.http.ApiHelper;
import app.client.main.util.router.PageRouter;
import app.client.main.util.widget.recycler.model.PresenterModel;
import app.common.display.DisplayUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;

import java.text.MessageFormat;

public class SameCityModel extends PresenterModel {

    public Context context;

    @NonNull
    public CommonDataEntity.ListBean item;

    public SameCityModel(@NonNull CommonDataEntity.ListBean item) {
        this.item = item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_neardby_pic;
    }

    @NonNull
    @Override
    public app.framework.recycler.base.ModelAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Each holder is built from the inflated item view, and its constructor binds the
        // annotated view fields.
        return ViewHolder::new;
    }

    /**
     * 供外部回调读取当前条目数据
     */
    public static CommonDataEntity.ListBean getItem(SameCityModel model) {
        return model.item;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseHolder) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // The context is taken from the bound view on every bind and kept in the public field.
        context = holder.itemView.getContext();
        DisplayUtils.loadImage(context, false, item.getGuid(), holder.mImageViewBg);
        DisplayUtils.loadImage(context, true, item.getUser_info().getAvatar(), holder.mImageAvatar);

        ViewGroup.LayoutParams layoutParams = holder.mImageViewBg.getLayoutParams();
        // The height keeps the ht-to-wt ratio at half the screen width, capped at a third of the
        // screen height. For example, on a 1080x1920 screen an entry with ht 800 and wt 600 gives
        // 800/600*1080/2 = 720, which the cap cuts to 640.
        int min = Math.min(ScreenUtils.getScreenHeight() / 3, (int) ((Float.parseFloat(item.getHt()) / Float.parseFloat(item.getWt())) * ScreenUtils.getScreenWidth() / 2));
        layoutParams.height = min;
        holder.mImageViewBg.setLayoutParams(layoutParams);

        String addr = MessageFormat.format("{0}·{1}", item.getAddress(), DisplayUtils.formatDistance(item.getDistance()));
        holder.mTextViewName.setText(addr);

        String likeNum = item.getLike_num();
        holder.mTextViewLike.setText(likeNum);

        // The text color and heart icon follow is_like, and the same flag is stored as the like
        // layout's tag.
        holder.mTextViewLike.setTextColor(item.is_like() ? AppGlobals.context.getResources().getColor(cn.com.chinatelecom.account.sdk.R.color.black) :
                AppGlobals.context.getResources().getColor(R.color.face_title_text_color));
        holder.mImageLike.setImageResource(item.is_like() ? R.drawable.icon_home_item_liked : R.drawable.icon_like_normal);
        holder.mLineaLayoutLike.setTag(item.is_like());
        holder.mLineaLayoutLike.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The request asks for the opposite of the current is_like state, and the callback
            // receives this model and the holder to handle the response.
            ApiHelper.request(ApiHelper.api.likeFeed(!item.is_like(), item.getFeedid(), item.getTopic()),
                    new app.client.main.core.home.fragment.hot.frag.samecity.model.LikeClickCallback(this, null, holder));
        });

        // Using the guid as the transition name gives the picture a per-entry shared-element
        // transition name.
        ViewCompat.setTransitionName(holder.mImageViewBg, item.getGuid());

        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // getAdapterPosition is read at click time, so the position reflects the list as it is
            // then, not as it was when the item was bound.
            PageRouter.openFeedDetail(((SameCityPresenterImpl) presenter).getActivity(), ((SameCityPresenterImpl) presenter).getSameCityData(),
                    holder.getAdapterPosition(), item.getFeedid());
        });


        holder.mImageAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            PageRouter.openUserProfile(item.getUid());
        });


        holder.mTextViewName.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            PageRouter.openAddressPage(item.getAddress_goto_type(), item.getAddress_goto_id(), item.getSid(), item.getUid());
        });
    }

    public static class ViewHolder extends ItemHolder {


        @BindView(R.id.imageViewBg)
        public ImageView mImageViewBg;
        @BindView(R.id.textViewName)
        public TextView mTextViewName;
        @BindView(R.id.textViewLike)
        public TextView mTextViewLike;
        @BindView(R.id.imageLike)
        public ImageView mImageLike;
        @BindView(R.id.imageAvatar)
        public ImageView mImageAvatar;

        @BindView(R.id.liveLayoutLike)
        public LinearLayout mLineaLayoutLike;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
