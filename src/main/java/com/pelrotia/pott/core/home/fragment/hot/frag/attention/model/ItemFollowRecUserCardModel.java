/*
 * Binds one recommended-user card: nickname, avatar, up to three feed pictures, a reason text or a
 * label row, a follow button, and a tap that calls RecUserHelper.openUserProfile. bindData reads
 * the wrapped ListBean on every bind and writes into the ViewHolder that getViewHolderCreator
 * builds. The picture guids it picks are kept in feedGuids for the tap handler.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import image.rounded.RoundedCornersTransform;
import app.ui.presenter.PresenterAdapter;
import app.recuser.ui.RecUserHelper;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemFollowRecUserCardModel extends PresenterAdapter {

    /**
     * Entry shown by this card. bindData and the card's tap handler both read it, so replacing it
     * changes what the next bind and the next tap use.
     */
    public RecommendUserEntity.ListBean listBean;

    /**
     * Copy of the guids picked in the latest bindData. The tap handler reads this field when the
     * tap happens, not when the handler was set up.
     */
    public List<String> feedGuids;

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_first_item_photo)
        public ImageView imageFirstItemPhoto;
        @BindView(R.id.image_follow_button)
        public ImageView imageFollowButton;
        @BindView(R.id.image_second_item_photo)
        public ImageView imageSecondItemPhoto;
        @BindView(R.id.image_third_item_photo)
        public ImageView imageThirdItemPhoto;
        @BindView(R.id.image_user_avatar)
        public ImageView imageUserAvatar;
        @BindView(R.id.layout_picture_container)
        public LinearLayout layoutPictureContainer;
        @BindView(R.id.layout_user_label)
        public LinearLayout layoutUserLabel;
        @BindView(R.id.svg_follow_button)
        public SVGAImageView svgFollowButton;
        @BindView(R.id.text_about_user_info)
        public TextView textAboutUserInfo;
        @BindView(R.id.text_user_desc_info)
        public TextView textUserDescInfo;
        @BindView(R.id.text_user_nick_name)
        public MediumSizeTextView textUserNickName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ItemFollowRecUserCardModel(RecommendUserEntity.ListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        final ViewHolder viewHolder = (ViewHolder) itemHolder;
        CommonSimpleUser user = this.listBean.getUser();
        viewHolder.textUserNickName.setText(user.getNickName());
        ImageLoader.load(true, viewHolder.imageUserAvatar, user.getAvatar());
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // One slot's pixel width is computed once and then tripled, so the card is exactly three
        // slots wide.
        layoutParams.width = ScreenUtils.dpToPx(92.0f) * 3;
        viewHolder.itemView.setLayoutParams(layoutParams);
        // At most 3 guids are requested. With fewer, the slots past the list size are not loaded
        // here, so all slots are cleared first.
        List<String> collectFeedGuids = RecUserHelper.collectFeedGuids(this.listBean.getFeedsList(), 3);
        // Copied so the list the tap handler sends stays independent of the list the helper
        // returned.
        this.feedGuids = new ArrayList<>(collectFeedGuids);
        viewHolder.imageFirstItemPhoto.setImageDrawable(null);
        viewHolder.imageSecondItemPhoto.setImageDrawable(null);
        viewHolder.imageThirdItemPhoto.setImageDrawable(null);
        // Index 0 goes to the first slot with its top-left corner rounded by 4, and index 1 goes
        // to the middle slot unrounded. Every later index goes to the third slot, rounded at
        // top-right. With two guids, the third slot stays empty because of the clearing above.
        for (int i = 0; i < collectFeedGuids.size(); i++) {
            String guid = collectFeedGuids.get(i);
            if (i == 0) {
                ImageLoader.load(4, viewHolder.imageFirstItemPhoto, guid, RoundedCornersTransform.CornerType.TOP_LEFT, null);
            } else if (i == 1) {
                ImageLoader.load(false, viewHolder.imageSecondItemPhoto, guid);
            } else {
                ImageLoader.load(4, viewHolder.imageThirdItemPhoto, guid, RoundedCornersTransform.CornerType.TOP_RIGHT, null);
            }
        }
        viewHolder.textAboutUserInfo.setText(CommonUtils.nullToEmptyString(user.getDesc()));
        // The final true argument is passed straight to buildRecommendReason. The returned string
        // is used both for the "_[" check and as the description text.
        String buildRecommendReason = RecUserHelper.buildRecommendReason(user, this.listBean.getFeedLabels(), this.listBean.getUserLabels(), true);
        // A reason containing "_[" is shown as label views instead of plain text
        boolean showLabels = buildRecommendReason.contains("_[");
        TextView textUserDescInfo = viewHolder.textUserDescInfo;
        // Exactly one of the reason text and the label row
        // is shown.
        int descVisibility = showLabels ? View.GONE : View.VISIBLE;
        textUserDescInfo.setVisibility(descVisibility);
        VdsAgent.onSetViewVisibility(textUserDescInfo, descVisibility);
        LinearLayout layoutUserLabel = viewHolder.layoutUserLabel;
        int labelVisibility = showLabels ? View.VISIBLE : View.GONE;
        layoutUserLabel.setVisibility(labelVisibility);
        VdsAgent.onSetViewVisibility(layoutUserLabel, labelVisibility);
        // Holders are reused across rows, so the old tag views are removed before this row's
        // labels are added.
        viewHolder.layoutUserLabel.removeAllViews();
        List<String> userLabels = this.listBean.getUserLabels();
        // countFittingItems(15, userLabels) sets how many labels, taken from the start of the
        // list, get a tag view. It is recomputed on every pass.
        for (int i = 0; i < RecUserHelper.countFittingItems(15, userLabels); i++) {
            viewHolder.layoutUserLabel.addView(RecUserHelper.createTagView(userLabels.get(i)));
        }
        viewHolder.textUserDescInfo.setText(buildRecommendReason);
        ClickUtils.setOnClick(viewHolder.itemView, new Utils.Callback<Void>() {
            @Override
            public final void onResult(Void obj) {
                // The profile is opened on the top activity from AppGlobals, with the avatar and
                // picture container views and the guids from the most recent bind.
                RecUserHelper.openUserProfile(AppGlobals.getTopActivity(), ItemFollowRecUserCardModel.this.listBean, viewHolder.imageUserAvatar, viewHolder.layoutPictureContainer, ItemFollowRecUserCardModel.this.feedGuids);
            }
        });
        RecUserHelper.bindFollowButton(user, viewHolder.svgFollowButton, viewHolder.imageFollowButton);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_follow_rec_user_card;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator() {
            @Override
            public final ItemHolder create(View view) {
                return new ItemFollowRecUserCardModel.ViewHolder(view);
            }
        };
    }
}
