/*
 * Renders one recommended user row in the get-more list. bindData loads the avatar, fills up to
 * three background images from the user's feeds, and builds a name-and-description label with
 * mixed styling. It also wires clicks to open a feed, open the profile, or follow the user. The
 * presenter field inherited from PresenterAdapter must be a GetMorePresenterImpl, because the
 * click handlers and the follow button cast it to get an Activity. ViewHolder has its views bound
 * by ButterKnife when it is created.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.getmore.model;

import app.common.album.Router;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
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

import app.startup.helper.AppContext;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.ItemSimpleFeedData;
import app.searchuser.findfriend.nearby.getmore.GetMoreAttentionListener;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.getmore.presenter.GetMorePresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import java.text.MessageFormat;
import app.ui.util.RelationUtils;

public class GetMoreModel extends PresenterAdapter {
    @Override
    public int getLayoutRes() {
        return R.layout.item_get_more;
    }


    /**
     * Set once in the constructor; bindData dereferences its user and feedsList without null
     * checks.
     */
    @NonNull
    public RecommendUserEntity.ListBean listBean;

    public GetMoreModel(@NonNull RecommendUserEntity.ListBean bean) {
        listBean = bean;
    }


    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.load(AppContext.context, true, listBean.getUser().getAvatar(),
                viewHolder.imageAvatar);
        // Walks the whole feed list, but only the first three entries fill slots, matching the
        // three ImageViews; a fourth feed is skipped.
        for (int i = 0; i < listBean.getFeedsList().size(); i++) {
            if (i < 3) {
                ImageLoader.load(AppContext.context, false, listBean.getFeedsList().get(i).getGuid()
                        , viewHolder.mImageBg[i]);
                // Setting width on the existing LayoutParams and passing them back through
                // setLayoutParams makes the view request a new layout with that width.
                viewHolder.mImageBg[i].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                viewHolder.mImageBg[i].setLayoutParams(viewHolder.mImageBg[i].getLayoutParams());
                ItemSimpleFeedData feedsListBean = listBean.getFeedsList().get(i);
                // The lambda captures this iteration's feed, so each slot opens its own feed id.
                viewHolder.mImageBg[i].setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    Activity activity = ((GetMorePresenterImpl) presenter).getActivity();
                    feedsListBean.getGuid();
                    Router.openFeed(activity, feedsListBean.getFeedId());
                });
            }
        }
        // Clears the slots the feeds did not fill, so a rebound holder shows nothing stale. With
        // one feed, slots 1 and 2 lose their image and click listener; with three or more feeds
        // the loop does not run.
        for (int i = listBean.getFeedsList().size(); i < 3; i++) {
            viewHolder.mImageBg[i].setImageDrawable(null);
            viewHolder.mImageBg[i].setOnClickListener(null);
        }

        final String infoText = MessageFormat.format("{0}\u00b7{1}",
                listBean.getUser().getNickName(), listBean.getUser().getDesc());
        SpannableString ss = new SpannableString(MessageFormat.format("{0}\u00b7{1}",
                listBean.getUser().getNickName(), listBean.getUser().getDesc()));
        // Span offsets come from the nickname length. For nickname Ann and desc hi the text is
        // Ann·hi (length 6), so bold covers 0 to 4 (the name plus the dot) and normal gray covers
        // 4 to 6. The nickname must be non-null because its length is read.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0,
                listBean.getUser().getNickName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.NORMAL), listBean.getUser().getNickName().length() + 1,
                infoText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.GRAY),
                listBean.getUser().getNickName().length() + 1,
                infoText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvInfo.setText(ss);

        viewHolder.imageAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(listBean.getUser().getUid());
        });

        // The follow button shows one of two image resources depending on whether RelationUtils
        // reports the relation code as followed. Clicks go to GetMoreAttentionListener along with
        // this model and the holder.
        viewHolder.imageAttention.bind(((GetMorePresenterImpl) presenter).getActivity(),
                RelationUtils.isFollowed(listBean.getUser().getRelation()),
                R.imageb.ic_visit_2,
                R.imageb.ic_visit,
                new GetMoreAttentionListener(this, viewHolder));
    }

    @Override
    @NonNull
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Constructor reference that lets the adapter build a ViewHolder from an inflated item
        // view.
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_clear)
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
        @BindViews({R.id.image_bg, R.id.image_bg2, R.id.image_bg3})
        public ImageView[] mImageBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
