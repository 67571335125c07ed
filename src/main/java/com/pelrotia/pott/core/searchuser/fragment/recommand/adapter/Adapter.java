/*
 * Recycler adapter for recommendation cards. createViewHolder inflates item_recommand_four, and
 * bindViewHolder fills one card from the ListBean at that position in beans: avatar, name, texts,
 * location, a background image and click handlers. The user area opens a profile, the location
 * opens a local detail screen, and the description or the whole card goes through jumpToFeed.
 * jumpToFeed reports the click to the server and then opens the feed detail screen from the
 * current top activity.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity.ListBean;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.http.common.DetailActivityType;
import app.http.common.MediaDataParser;
import app.http.common.ObservableUtil;
import app.startup.helper.AppContext;
import app.common.album.Router;
import app.common.album.StringUtils;
import app.ui.recycler.adapter.ItemAdapter;
import app.ui.recycler.adapter.ItemViewHolder;
import app.filter.ui.ImageLoader;

import java.util.List;

public class Adapter extends ItemAdapter {

    /**
     * Must be assigned before the list is shown: getItemCount and bindViewHolder read it directly,
     * so a null list throws.
     */
    public List<ListBean> beans;

    /**
     * Fields are public and injected by ButterKnife.bind in the constructor via the generated
     * Adapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.layout_media)
        public RelativeLayout layoutMedia;
        @BindView(R.id.image_user_icon)
        public ImageView imageUserIcon;
        @BindView(R.id.text_user_name)
        public MediumSizeTextView textUserName;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.tv_user_desc)
        public TextView tvUserDesc;
        @BindView(R.id.tv_reason)
        public TextView tvReason;
        @BindView(R.id.text_location)
        public TextView textLocation;
        @BindView(R.id.layout_user)
        public LinearLayout layoutUser;
        @BindView(R.id.layout_location)
        public LinearLayout layoutLocation;
        @BindView(R.id.image_bg)
        public ImageView imageBg;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The click report is sent first and asynchronously, and its result is ignored. Navigation
     * then proceeds regardless, so the report is still sent even when there is no top activity to
     * start from.
     */
    public final void jumpToFeed(ListBean listBean) {
        ObservableUtil.subscribe(
                ObservableUtil.instance.clickFeed(listBean.getFeedid(), listBean.getTopic(), FeedExposureEntity.Source.NotificationRecommendFeed.getSource()),
                new BaseSubscriber<DataResponse<Object>>(null) {
                    @Override
                    public void onSuccess(DataResponse<Object> feedSharedResultEntity) {
                    }
                });
        // The intent is built with the global context but started from the top activity. It
        // carries feedId and the ordinal of DetailActivityType.Feed as enterType.
        Intent intent = new Intent(AppGlobals.context, DetailActivityType.Feed.activityClass);
        intent.putExtra("feedId", listBean.getFeedid());
        intent.putExtra("enterType", DetailActivityType.Feed.ordinal());
        Activity activity = AppGlobals.getTopActivity();
        if (activity == null) return;
        activity.startActivity(intent);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int i) {
        ViewHolder viewHolder = (ViewHolder) itemViewHolder;
        // Position i must be within beans; the adapter does no bounds check of its own.
        ListBean listBean = beans.get(i);
        viewHolder.textLocation.setText(listBean.getFormattedAddress());
        // The literal string "null" is treated like an empty address. For example, an address of
        // "null" hides layoutLocation.
        int locationVisibility = StringUtils.isEmpty(listBean.getFormattedAddress()) || "null".equals(listBean.getFormattedAddress()) ? View.GONE : View.VISIBLE;
        viewHolder.layoutLocation.setVisibility(locationVisibility);
        // Each visibility change is mirrored to VdsAgent; keep these calls paired with
        // setVisibility.
        VdsAgent.onSetViewVisibility(viewHolder.layoutLocation, locationVisibility);
        if (listBean.getUser_info() != null) {
            ImageLoader.load(true, viewHolder.imageUserIcon, listBean.getUser_info().getAvatar());
            viewHolder.textUserName.setText(listBean.getUser_info().getNickName());
            viewHolder.tvUserDesc.setText(listBean.getUser_info().getDesc());
            viewHolder.tvReason.setText(listBean.getUser_info().getReason_string());
        } else {
            // Holders are reused, so missing user info clears the avatar and texts rather than
            // leaving the previous card's values.
            viewHolder.imageUserIcon.setImageDrawable(null);
            viewHolder.textUserName.setText("");
            viewHolder.tvUserDesc.setText("");
            viewHolder.tvReason.setText("");
        }
        // The description is folded to 2 lines with the user_search_desc string passed along; the
        // callback does nothing.
        ImageLoader.setFoldText(listBean.getDesc(), viewHolder.tvDesc, 2, o -> {

        }, ScreenUtils.getString(R.string.user_search_desc), false);
        // The background uses the first parsed image's guid, falling back to the bean's own guid.
        // If both are absent, imageBg is not reloaded.
        List<ListBean.ImageObject> subList = MediaDataParser.parseImages(listBean);
        if (subList.size() > 0) {
            ImageLoader.load(viewHolder.imageBg, AppContext.getImageUrl(false, subList.get(0).getGuid()));
        } else if (!StringUtils.isEmpty(listBean.getGuid())) {
            ImageLoader.load(viewHolder.imageBg, AppContext.getImageUrl(false, listBean.getGuid()));
        }
        // Both branches set both RelativeLayout rules because layout params persist on a reused
        // view; passing 0 removes a rule. With no description, location is pinned to the parent
        // bottom. Otherwise it sits above tv_desc.
        if (StringUtils.isEmpty(listBean.getDesc())) {
            viewHolder.tvDesc.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.tvDesc, View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.layoutLocation.getLayoutParams();
            lp.addRule(RelativeLayout.ABOVE, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewHolder.layoutLocation.setLayoutParams(lp);
        } else {
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.tvDesc, View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.layoutLocation.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            lp.addRule(RelativeLayout.ABOVE, R.id.tv_desc);
            viewHolder.layoutLocation.setLayoutParams(lp);
        }

        // Listeners capture this position's listBean, so they are reset on every bind. A user-area
        // click is ignored when the bean has no user info.
        viewHolder.layoutUser.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (listBean.getUser_info() == null) return;
            Router.openUserProfileById(listBean.getUser_info().getUid());
        });
        viewHolder.textLocation.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Activity act = AppGlobals.getTopActivity();
            if (act == null) return;
            // Recommended locations open by sid alone; other locations also need the user's uid,
            // so they do nothing without user info.
            if (listBean.isSidIsRecommend()) {
                Router.openLocalRecommendDetail(act, listBean.getSid());
            } else {
                CommonSimpleUser sUserInfo = listBean.getUser_info();
                if (sUserInfo == null) return;
                Router.openLocalDetailWithIds(listBean.getAddress_goto_type(), listBean.getAddress_goto_id(), listBean.getSid(), sUserInfo.getUid());
            }
        });
        // The description and the whole card lead to the same feed detail.
        viewHolder.tvDesc.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            jumpToFeed(listBean);
        });
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            jumpToFeed(listBean);
        });
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the recycler attaches the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recommand_four, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
}
