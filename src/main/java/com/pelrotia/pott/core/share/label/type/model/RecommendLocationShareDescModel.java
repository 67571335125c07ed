/*
 * Builds a shareable card that describes a recommended store location from a
 * StoreDetailEntity.StoreInfo and an optional CommonDataEntity holding users. getLayoutRes and
 * createViewHolder supply the card's layout and a ButterKnife-bound holder. bindData then runs
 * fillViews twice: once on the holder's views and once on a freshly inflated copy of the same
 * layout, which it adds to container with containerParams. fillViews hides each text or container
 * whose data is empty, writes the texts, adds one tag view per store tag and stacks overlapping
 * user avatars.
 */
package com.pelrotia.pott.core.share.label.type.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.nex3z.flowlayout.FlowLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;
import app.startup.helper.AppContext;
import app.share.card.BaseDialogCard;

import java.util.Collections;
import java.util.List;

public class RecommendLocationShareDescModel extends BaseDialogCard {
    /**
     * Source of every text, tag and count shown on the card; it is read with no null check, so it
     * must be set before the card is bound.
     */
    public StoreDetailEntity.StoreInfo storeInfo;
    /**
     * May be null, in which case no avatars are drawn and the avatar container is hidden.
     */
    public CommonDataEntity commonData;

    public RecommendLocationShareDescModel(StoreDetailEntity.StoreInfo storeInfo, CommonDataEntity commonData) {
        this.storeInfo = storeInfo;
        this.commonData = commonData;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recommend_shop_location_share;
    }

    @Override
    public ItemHolder createViewHolder(@NonNull View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull ItemHolder gHolder) {
        // The holder passed in must be the one built by createViewHolder, or this cast fails.
        ViewHolder holder = (ViewHolder) gHolder;

        fillViews(holder.textEnglishName,
                holder.textChinaName,
                holder.textRecommendReason,
                holder.layoutLocationTagContainer,
                holder.textLocationDesc,
                holder.textLocationAddress,
                holder.textStoreDesc,
                holder.layoutUserAvatarContainer,
                holder.textSubDesc,
                holder.textStoreDescTitle);

        // Inflates a second, independent copy of the card layout. The same data is written into
        // it, and it is added to container, which BaseDialogCard supplies along with
        // containerParams.
        View view = ScreenUtils.getLayoutView(R.layout.item_recommend_shop_location_share);
        fillViews((LargerSizeTextView) view.findViewById(R.id.textEnglishName),
                (LargerSizeTextView) view.findViewById(R.id.textChinaName),
                (TextView) view.findViewById(R.id.textRecommendReason),
                (FlowLayout) view.findViewById(R.id.layoutLocationTagContainer),
                (TextView) view.findViewById(R.id.textLocationDesc),
                (TextView) view.findViewById(R.id.textLocationAddress),
                (TextView) view.findViewById(R.id.textStoreDesc),
                (FrameLayout) view.findViewById(R.id.layoutUserAvatarContainer),
                (TextView) view.findViewById(R.id.textSubDesc),
                (TextView) view.findViewById(R.id.textStoreDescTitle));
        container.addView(view, containerParams);
    }

    /**
     * Takes the ten views as parameters so the same filling steps serve both the holder's views
     * and the inflated copy.
     */
    public final void fillViews(LargerSizeTextView textEnglishName, LargerSizeTextView textChinaName,
                                TextView textRecommendReason, FlowLayout layoutLocationTagContainer,
                                TextView textLocationDesc, TextView textLocationAddress,
                                TextView textStoreDesc, FrameLayout layoutUserAvatarContainer,
                                TextView textSubDesc, TextView textStoreDescTitle) {
        // Each field follows the same pattern. The view is GONE when the value is null or empty
        // and VISIBLE otherwise, the same visibility is passed to VdsAgent, and the text is set
        // with null turned into an empty string.
        textChinaName.setVisibility(TextUtils.isEmpty(storeInfo.getChinaName()) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(textChinaName, TextUtils.isEmpty(storeInfo.getChinaName()) ? View.GONE : View.VISIBLE);

        textChinaName.setText(CommonUtils.nullToEmptyString(storeInfo.getChinaName()));
        textEnglishName.setVisibility(TextUtils.isEmpty(storeInfo.getEnglishName()) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(textEnglishName, TextUtils.isEmpty(storeInfo.getEnglishName()) ? View.GONE : View.VISIBLE);
        textEnglishName.setText(CommonUtils.nullToEmptyString(storeInfo.getEnglishName()));

        textRecommendReason.setVisibility(TextUtils.isEmpty(storeInfo.getRecommendReason()) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(textRecommendReason, TextUtils.isEmpty(storeInfo.getRecommendReason()) ? View.GONE : View.VISIBLE);
        textRecommendReason.setText(CommonUtils.nullToEmptyString(storeInfo.getRecommendReason()));

        // Example: an open time "A" with price "80" gives "A" followed directly by the
        // price_average text and "80". A price of "0" or a negative number becomes empty, which
        // leaves only "A".
        String opentime = CommonUtils.nullToEmptyString(storeInfo.getStoreOpenDaily());
        String price = CommonUtils.nullToEmptyString(storeInfo.getStorePerConsumption());
        try {
            int p = ParseUtils.parseInt(price);
            // Only a positive value gets the price_average prefix; zero or less clears the price.
            price = p > 0 ? CommonUtils.getString(R.string.price_average) + price : "";
        } catch (Exception e) {
            // a price that cannot be parsed is shown as it is
        }

        String locateDesc;
        // With no open time the description is the price alone, so the view is hidden when both
        // are empty.
        if (!TextUtils.isEmpty(opentime)) {
            locateDesc = opentime + "" + price;
        } else {
            locateDesc = price;
        }
        textLocationDesc.setVisibility(TextUtils.isEmpty(locateDesc) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(textLocationDesc, TextUtils.isEmpty(locateDesc) ? View.GONE : View.VISIBLE);
        textLocationDesc.setText(locateDesc);

        textLocationAddress.setVisibility(TextUtils.isEmpty(storeInfo.getStoreFormattedAddress()) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(textLocationAddress, TextUtils.isEmpty(storeInfo.getStoreFormattedAddress()) ? View.GONE : View.VISIBLE);
        textLocationAddress.setText(CommonUtils.nullToEmptyString(storeInfo.getStoreFormattedAddress()));

        textStoreDesc.setVisibility(TextUtils.isEmpty(storeInfo.getStoreDesc()) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(textStoreDesc, TextUtils.isEmpty(storeInfo.getStoreDesc()) ? View.GONE : View.VISIBLE);
        // The title follows the emptiness of the store description, so the heading never shows
        // without its text.
        textStoreDescTitle.setVisibility(TextUtils.isEmpty(storeInfo.getStoreDesc()) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(textStoreDescTitle, TextUtils.isEmpty(storeInfo.getStoreDesc()) ? View.GONE : View.VISIBLE);
        textStoreDesc.setText(CommonUtils.nullToEmptyString(storeInfo.getStoreDesc()));
        // This view's visibility is not changed here; it is filled with the photo count and the
        // uploader count.
        textSubDesc.setText(CommonUtils.getFormattedString(R.string.recommend_location_sub_label,
                storeInfo.getPhotoNum(), storeInfo.getUploadUserNum()));
        // Avatar entries come from the list in commonData, with a null list treated as empty, cut
        // by safeSubList with bounds 0 and 5.
        List<CommonDataEntity.ListBean> userAvatarList = this.commonData == null ? Collections.emptyList() : CommonUtils.safeSubList(CommonUtils.nullToEmptyList(this.commonData.getList()), 0, 5);

        layoutLocationTagContainer.setVisibility(CommonUtils.isEmptyList(storeInfo.getTags()) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutLocationTagContainer, CommonUtils.isEmptyList(storeInfo.getTags()) ? View.GONE : View.VISIBLE);
        layoutUserAvatarContainer.setVisibility(CommonUtils.isEmptyList(userAvatarList) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutUserAvatarContainer, CommonUtils.isEmptyList(userAvatarList) ? View.GONE : View.VISIBLE);

        // One item_location_detail_tag_layout is inflated per tag, its tvTag text is set to the
        // tag, and it is added after the container's existing children.
        for (String tag : CommonUtils.nullToEmptyList(storeInfo.getTags())) {
            View tagLayout = ScreenUtils.getLayoutView(R.layout.item_location_detail_tag_layout);
            TextView tvTag = tagLayout.findViewById(R.id.tvTag);
            tvTag.setText(tag);
            layoutLocationTagContainer.addView(tagLayout);
        }

        // Each avatar is a 26dp square placed 20dp to the right of the one before, so neighbours
        // overlap by 6dp. For example, the fifth avatar (i = 4) starts at 80dp and ends at 106dp.
        int size = ScreenUtils.dpToPx(26);
        for (int i = 0; i < userAvatarList.size(); i++) {
            CommonSimpleUser user = userAvatarList.get(i).getUser_info();
            // Created with the application-wide context from AppGlobals rather than the
            // container's context.
            ImageView avatar = new ImageView(AppGlobals.context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.leftMargin = ScreenUtils.dpToPx(i * (20));
            avatar.setLayoutParams(params);
            // AppContext.getImageUrl builds the URL from the user's avatar value with the flag
            // true, and ImageLoader loads it into the view.
            ImageLoader.load(avatar, AppContext.getImageUrl(true, user.getAvatar()));
            layoutUserAvatarContainer.addView(avatar);
        }
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Returns true without using the callback.
        return true;
    }

    /**
     * Holder whose fields are filled by RecommendLocationShareDescModel$ViewHolder_ViewBinding
     * when ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.textEnglishName)
        public LargerSizeTextView textEnglishName;

        @BindView(R.id.textChinaName)
        public LargerSizeTextView textChinaName;

        @BindView(R.id.textRecommendReason)
        public TextView textRecommendReason;

        @BindView(R.id.layoutLocationTagContainer)
        public FlowLayout layoutLocationTagContainer;

        @BindView(R.id.textLocationDesc)
        public TextView textLocationDesc;

        @BindView(R.id.textLocationAddress)
        public TextView textLocationAddress;

        @BindView(R.id.textStoreDesc)
        public TextView textStoreDesc;
        @BindView(R.id.layoutUserAvatarContainer)
        public FrameLayout layoutUserAvatarContainer;
        @BindView(R.id.textSubDesc)
        public TextView textSubDesc;
        @BindView(R.id.textStoreDescTitle)
        public TextView textStoreDescTitle;

        public ViewHolder(View view) {
            super(view);
            // Binding runs once per holder, right after the item view is passed to ItemHolder, so
            // the fields are ready before bindData reads them.
            ButterKnife.bind(this, view);
        }
    }
}
