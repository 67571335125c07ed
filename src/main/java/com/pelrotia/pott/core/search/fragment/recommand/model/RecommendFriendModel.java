/*
 * Recycler row model for one recommended user: bindData fills the avatar, a bold nickname with a
 * gray description, up to three feed thumbnails and a follow button. Taps open the feed detail,
 * the user profile or the follow action. It reads the host activity through its presenter, which
 * must be a RecommendFriendPresenterImpl; the presenter sets that field when it creates the model.
 */
package com.pelrotia.pott.core.search.fragment.recommand.model;

import app.common.album.Router;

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

import app.flow.presenter.BasePresenter;
import app.recycler.ItemHolder;
import common.base.recycler.holder.factory.ViewHolderFactory;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import common.app.core.feature.search.recommend.friend.model.AttentionListener;
import common.app.core.framework.router.UserRouter;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.search.fragment.recommand.entity.RecommendEntity;
import com.pelrotia.pott.core.search.fragment.recommand.presenter.RecommendFriendPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import java.text.MessageFormat;
import app.ui.util.RelationUtils;

public class RecommendFriendModel extends PresenterAdapter<BasePresenter, RecommendFriendModel.ViewHolder> {

    @NonNull
    public RecommendEntity.ListBean listBean;

    /**
     * The entry is kept as is; bindData reads user and feedsList from it on every bind, so both
     * must be non-null.
     */
    public RecommendFriendModel(@NonNull RecommendEntity.ListBean listBean1) {
        listBean = listBean1;
    }

    @Override
    public void bindData(@NonNull ViewHolder viewHolder) {
        // The avatar is reloaded on each bind, so a recycled holder never keeps the previous
        // user's picture.
        ImageLoader.load(AppContext.context, true, listBean.getUser().getAvatar(), viewHolder.imageAvatar);
        viewHolder.imageClear.setVisibility(View.GONE);

        // Rows are recycled, so the previous row's thumbnails and click targets are cleared before
        // the new feeds are applied.
        for (ImageView image : viewHolder.mImageBg) {
            image.setImageDrawable(null);
            image.setOnClickListener(null);
        }

        for (int i = 0 ; i < listBean.getFeedsList().size(); i ++){
            // Only three thumbnail views exist, so feeds past the third are skipped. With fewer
            // than three feeds, the remaining views stay cleared. A null
            // feedsList throws.
            if (i < 3){
                // The feed's guid serves as the image source for the thumbnail.
                ImageLoader.load(AppContext.context, false, listBean.getFeedsList().get(i).getGuid(),
                        viewHolder.mImageBg[i]);
                // Setting the params again makes the view request a new
                // layout.
                viewHolder.mImageBg[i].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                viewHolder.mImageBg[i].setLayoutParams(viewHolder.mImageBg[i].getLayoutParams());
                // Copied into a local variable so the click lambda keeps this feed even after the
                // loop moves on.
                RecommendEntity.ListBean.FeedsListBean bean =
                        listBean.getFeedsList().get(i);
                viewHolder.mImageBg[i].setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // getActivity returns null once the fragment is detached, and UserRouter then
                    // receives that null.
                    Activity activity = ((RecommendFriendPresenterImpl) presenter).getActivity();
                    bean.getGuid();
                    UserRouter.goFeedDetail(activity, bean.getFeedid());
                });
            }
        }

        // Example: nickname "Ann" and desc "hi" give "Ann·hi" (length 6); the bold span covers 0
        // to 4 ("Ann·"), and the normal and gray spans cover 4 to 6 ("hi"). The +1 is the
        // one-character separator.
        String text = MessageFormat.format("{0}·{1}", listBean.getUser().getNickName(), listBean.getUser().getDesc());
        SpannableString spannable = new SpannableString(text);

        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, listBean.getUser().getNickName().length()+1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), listBean.getUser().getNickName().length()+1, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.GRAY), listBean.getUser().getNickName().length()+1,
                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvInfo.setText(spannable);

        viewHolder.imageAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(listBean.getUser().getUid());
        });

        // The start state comes from the relation code, the two drawables are the button's state
        // images, and AttentionListener gets this model and holder so it can act on this row.
        viewHolder.imageAttention.setupAttention(((RecommendFriendPresenterImpl) presenter).getActivity(),
                RelationUtils.isFollowed(this.listBean.getUser().getRelation()),
                R.imageb.ic_visit_2, R.imageb.ic_visit, new AttentionListener(this, viewHolder));
    }

    @Override
    public int getLayoutRes() {
        // The row layout must contain every id the ViewHolder binds, or binding throws.
        return R.layout.item_get_more;
    }

    @Override
    @NonNull
    public ViewHolderFactory<ViewHolder> getViewHolderCreator() {
        // The factory builds a ViewHolder from each inflated row view, and that binds its fields
        // right away.
        return ViewHolder::new;
    }

    /**
     * ButterKnife fills these fields in the constructor through the generated binding class.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.imageClear)
        public ImageView imageClear;

        @BindView(R.id.imageAvatar)
        public CircleImageView imageAvatar;

        @BindView(R.id.tvInfo)
        public TextView tvInfo;

        @BindView(R.id.imageAttention)
        public AttentionStateImageView imageAttention;

        @BindView(R.id.ll1)
        public LinearLayout ll1;

        @BindView(R.id.ll2)
        public LinearLayout ll2;

        @BindViews({R.id.mImageBg0, R.id.mImageBg1, R.id.mImageBg2})
        public ImageView[] mImageBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
