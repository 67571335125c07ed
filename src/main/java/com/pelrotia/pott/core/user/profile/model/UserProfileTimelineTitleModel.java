/*
 * Binds a full-width section header of the profile timeline: a main time title and an optional
 * year label taken from timeFeedData, plus a share button tied to shareFeedData. The title and
 * button texts come from the presenter, which bindData casts to UserProfilePresenter, so a
 * presenter of that type must be attached before binding. Each branch sets title and share
 * visibility first. The share button and top spacer are then settled last from shareText and
 * shareFeedData, so those final rules override the earlier branch.
 */
package com.pelrotia.pott.core.user.profile.model;

import app.extra.view.click.util.ClickUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.label.presenter.BaseLabelItemModel;
import app.share.route.RouteShareDialogPresenter;
import app.share.route.RouteShareIdAction;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

import java.util.Map;

public class UserProfileTimelineTitleModel extends BaseLabelItemModel {
    public boolean showShare;
    /**
     * Time the entries are compared against: it decides the same-year case and is passed to the
     * presenter for both the title and button texts.
     */
    public long referenceTime;
    public ItemFeedDataEntity timeFeedData;
    public ItemFeedDataEntity shareFeedData;
    /**
     * Maps a year string to its label; consulted only when the entry's year differs from the year
     * of referenceTime.
     */
    public Map<String, String> timeLabels;

    public UserProfileTimelineTitleModel(boolean showShare, ItemFeedDataEntity timeFeedData, ItemFeedDataEntity shareFeedData, long referenceTime, Map<String, String> timeLabels) {
        this.showShare = showShare;
        this.timeFeedData = timeFeedData;
        this.referenceTime = referenceTime;
        this.timeLabels = timeLabels;
        this.shareFeedData = shareFeedData;
    }

    public String shareText;


    /**
     * Affects only the share button and top spacer, and only at the next bindData.
     */
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<UserProfileTimelineTitleModel.ViewHolder> getViewHolderCreator() {
        return UserProfileTimelineTitleModel.ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        final UserProfileTimelineTitleModel.ViewHolder vh = (UserProfileTimelineTitleModel.ViewHolder) holder;
        ScreenUtils.setFullSpan(vh.itemView, true);
        // Computed before the null checks, so the presenter receives shareFeedData even when it is
        // null.
        final String  shareButtonText=((UserProfilePresenter)presenter).getShareButtonText(shareFeedData,referenceTime);
        if (timeFeedData!=null){
            int shareVisibility = showShare ? View.VISIBLE : View.GONE;
            vh.driverLine.setVisibility(shareVisibility);
            VdsAgent.onSetViewVisibility(vh.driverLine, shareVisibility);
            vh.tvShare.setVisibility(shareVisibility);
            VdsAgent.onSetViewVisibility(vh.tvShare, shareVisibility);
            // Parsed once, so the same timestamp feeds both the year comparison and the label
            // lookup.
            long timestamp = ParseUtils.parseLong(timeFeedData.getShootingTime());
           final String mainTitle=((UserProfilePresenter)presenter).getTitleShowTimestamp(timeFeedData.getShootingTime(), referenceTime);
            vh.textMainTitle.setText(mainTitle);
            vh.textMainTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(vh.textMainTitle, View.VISIBLE);
            if (DateUtils.isSameYear(timestamp, referenceTime)) {
                vh.textSubTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vh.textSubTitle, View.GONE);
            } else {
                // The key is the entry's year as decimal text. An empty map gives an empty label
                // and a year missing from the map gives null, and both hide the sub title.
                String subTitle = CommonUtils.isEmptyMap(timeLabels) ? "" : timeLabels.get(String.valueOf(DateUtils.getYear(timestamp)));
                int subTitleVisibility = TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE;
                vh.textSubTitle.setVisibility(subTitleVisibility);
                VdsAgent.onSetViewVisibility(vh.textSubTitle, subTitleVisibility);
                vh.textSubTitle.setText(subTitle);
            }
        }else{
            vh.driverLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vh.driverLine, View.GONE);
            vh.textMainTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vh.textMainTitle, View.GONE);
            vh.textSubTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vh.textSubTitle, View.GONE);
            vh.tvShare.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(vh.tvShare, View.VISIBLE);
        }

        if (shareFeedData!=null){
            // The share id is the share entry's title text with every '.' removed, so 'x.y'
            // becomes 'xy'.
            final String id =((UserProfilePresenter)presenter).getTitleShowTimestamp(shareFeedData.getShootingTime(),referenceTime).replace(".","");
            // No listener is set when shareFeedData is null; the button is then hidden below.
            ClickUtils.setOnClick(vh.tvShare, (Utils.Callback<Void>) v -> new RouteShareDialogPresenter().handleAction(new RouteShareIdAction(id)));
        }
        vh.tvShare.setText(shareButtonText);
        // The share button shows only when shareText is empty and shareFeedData exists, and the
        // top spacer takes the opposite state. For example, a non-empty shareText hides the button
        // and shows the spacer.
        int shareButtonVisibility = TextUtils.isEmpty(shareText)&&shareFeedData!=null? View.VISIBLE:View.GONE;
        vh.tvShare.setVisibility(shareButtonVisibility);
        VdsAgent.onSetViewVisibility(vh.tvShare, shareButtonVisibility);
        int topBlankVisibility = TextUtils.isEmpty(shareText)&&shareFeedData!=null? View.GONE:View.VISIBLE;
        vh.spaceTopBlank.setVisibility(topBlankVisibility);
        VdsAgent.onSetViewVisibility(vh.spaceTopBlank, topBlankVisibility);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_profile_timeline_title;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.driverLine)
        public View driverLine;

        @BindView(R.id.spaceTopBlank)
        public Space spaceTopBlank;

        @BindView(R.id.textMainTitle)
        public MediumSizeTextView textMainTitle;

        @BindView(R.id.textSubTitle)
        public TextView textSubTitle;

        @BindView(R.id.tvShare)
        public TextView tvShare;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
