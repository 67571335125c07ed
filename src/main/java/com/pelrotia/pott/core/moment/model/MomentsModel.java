/*
 * Renders one moments-feed entry as a row: the user's avatar, a title with names in bold, and a
 * picture area below. The entry is one of four kinds: photos the user liked, people followed,
 * places marked, or labels used. bindData picks the layout from the entry's type. Likes become a
 * grid of photo thumbnails, four per row. Follows, marks and labels become a horizontal list of
 * AttentionModel, MarkModel or LabelSignModel items, each given this model's presenter. Any other
 * type hides the avatar, title and picture area. The picture area is emptied and rebuilt on each
 * bind, and the title prefixes are read once, when the class loads.
 */
package com.pelrotia.pott.core.moment.model;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;
import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MomentsModel extends PresenterAdapter {

    /**
     * Entry shown by this row. Its type selects the branch in bindData, and its lists supply the
     * names and pictures.
     */
    public MomentsEntity.ListBean moment;
    /**
     * When true the spacer is shown; when false it is set to GONE and takes no room.
     */
    public boolean showSpace;
    /**
     * Title prefixes by entry kind: index 0 for likes, 1 for follows, 2 for marks and 3 for
     * labels, as bindData uses them. The order must match those indices.
     */
    public static final String[] titleTemplates;

    static {
        // Runs once, when the class is first loaded, so the strings are not re-read afterwards.
        titleTemplates = new String[]{
                ScreenUtils.getString(R.string.moments_text_3),
                ScreenUtils.getString(R.string.moments_text),
                ScreenUtils.getString(R.string.moments_text_2),
                ScreenUtils.getString(R.string.moments_text_4)
        };
    }

    public MomentsModel(MomentsEntity.ListBean moment, boolean showSpace) {
        this.moment = moment;
        this.showSpace = showSpace;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;
        int spaceVisibility = showSpace ? View.VISIBLE : View.GONE;
        viewHolder.spaceItem.setVisibility(spaceVisibility);
        // Each visibility change in this method is reported to VdsAgent with the same value right
        // after it is applied.
        VdsAgent.onSetViewVisibility(viewHolder.spaceItem, spaceVisibility);
        // New entries draw the title in black, older ones in gray.
        viewHolder.tvTitle.setTextColor(CommonUtils.getColor(moment.isNew() ? R.color.black : R.color.text_gray));
        // Shared by the branches: names collect here, and the likes branch fills the guid and feed
        // id lists in list order.
        StringBuilder stringBuilder = new StringBuilder();
        List<String> guids = new ArrayList<>();
        List<String> feedIds = new ArrayList<>();
        // Removes the children from the previous bind; a reused holder would otherwise stack old
        // and new pictures.
        viewHolder.llPics.removeAllViews();
        //图片宽度
        int imgW = (ScreenUtils.getScreenWidth() - AppGlobals.context.getResources()
                .getDimensionPixelSize(R.dimen.new_photo_select_height)) / 4;
        // The thumbnail width above is the screen width minus one dimension resource, divided by
        // four. For example, 1080 px minus 80 px gives 250 px per image. This padding becomes each
        // thumbnail's right and bottom margin.
        int imgPadding = (int) AppGlobals.context.getResources()
                .getDimension(R.dimen.moments);
        // In every branch, tapping the avatar opens the profile of the entry's user.
        viewHolder.imageAvatar.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(moment.getUserInfo().getUid());
        });
        // Clears any row listener left from an earlier bind, so tapping the row does nothing; only
        // the avatar and thumbnails respond.
        viewHolder.itemView.setOnClickListener(null);
        switch (moment.getType()) {
            case 1://点赞
                viewHolder.imageAvatar.setVisibility(View.VISIBLE);
                viewHolder.llPics.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.llPics, View.VISIBLE);
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.tvTitle, View.VISIBLE);
                ImageLoader.load(viewHolder.itemView.getContext(), true, moment.getUserInfo().getAvatar(), viewHolder.imageAvatar);
                // Empty nicknames are skipped in the title, but every like still adds its guid and
                // feed id. This keeps both lists aligned by index with getLikeList().
                for (MomentsEntity.ListBean.LikeListBean likeListBean : moment.getLikeList()) {
                    if (!TextUtils.isEmpty(likeListBean.getNickName())) {
                        stringBuilder.append(likeListBean.getNickName());
                        stringBuilder.append("、");
                    }
                    guids.add(likeListBean.getGuid());
                    feedIds.add(likeListBean.getFeedid());
                }
                // Drops the trailing separator: names A and B give "A、B". With no names nothing is
                // removed, and the title is only the prefix and the suffix.
                if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                // The suffix resource is joined into the MessageFormat pattern itself, so any
                // apostrophes or braces in it are read as pattern syntax.
                String likeStr = MessageFormat.format("{0} {1} " + ScreenUtils.getString(R.string.moments_like_str), titleTemplates[0], stringBuilder.toString());
                SpannableString spannableString = new SpannableString(likeStr);
                // Bold runs from the space after the template to the suffix resource: the names.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), titleTemplates[0].length(), likeStr.length() - ScreenUtils.getString(R.string.moments_like_str).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tvTitle.setText(spannableString);
                LinearLayout mLinearLayout = null;
                // Each pass adds one horizontal row holding up to four thumbnails. For example,
                // six likes give a row at i = 0 with j from 0 to 3, and a row at i = 4 with j of 4
                // and 5.
                for (int i = 0; i < guids.size(); i += 4) {
                    if (i % 4 == 0) {
                        mLinearLayout = new LinearLayout(AppGlobals.context);
                        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        viewHolder.llPics.addView(mLinearLayout);
                    }
                    for (int j = i; j <= i + 3 && j < guids.size(); j++) {
                        // Square cell, imgW by imgW.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgW, imgW);
                        params.setMargins(0, 0, imgPadding, imgPadding);
                        ImageView imageView = new ImageView(AppGlobals.context);
                        imageView.setLayoutParams(params);
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        // Loads the picture by the guid of like j, which is the same index used in
                        // guids and feedIds.
                        ImageLoader.load(viewHolder.itemView.getContext(), false, moment.getLikeList().get(j).getGuid(), imageView);
                        // Copy of j for the lambda, which can capture only effectively final
                        // values.
                        int finalPosition = j;
                        imageView.setOnClickListener((view) -> {
                            VdsAgent.lambdaOnClick(view);
                            // Opens the feed list with every collected feed id, starting at the
                            // tapped one.
                            Router.openFeedList(feedIds, finalPosition, feedIds.get(finalPosition));
                        });
                        mLinearLayout.addView(imageView);
                    }
                }
                break;
            // Follows branch. Each name gets a leading space, and each followed user becomes an
            // AttentionModel item.
            case 2://关注
                viewHolder.imageAvatar.setVisibility(View.VISIBLE);
                viewHolder.llPics.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.llPics, View.VISIBLE);
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.tvTitle, View.VISIBLE);
                ImageLoader.load(viewHolder.itemView.getContext(), true, moment.getUserInfo().getAvatar(), viewHolder.imageAvatar);
                LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter<>();
                for (MomentsEntity.ListBean.FollowListBean followListBean : moment.getFollowList()) {
                    if (!TextUtils.isEmpty(followListBean.getNickName())) {
                        stringBuilder.append(" ");
                        stringBuilder.append(followListBean.getNickName());
                        stringBuilder.append("、");
                    }
                    AttentionModel model = new AttentionModel(followListBean);
                    // Child items share this row's presenter.
                    model.presenter = presenter;
                    loadMoreAdapter.addModel(model);
                }
                // Names A and B become " A、 B". The bold that starts at the end of the prefix
                // therefore covers the leading space too.
                if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                String markStr = titleTemplates[1] + stringBuilder.toString();
                SpannableString markSpanableString = new SpannableString(markStr);
                // Bold runs to the end, because the follow title has no suffix.
                markSpanableString.setSpan(new StyleSpan(Typeface.BOLD), titleTemplates[1].length(), markStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tvTitle.setText(markSpanableString);
                // A new horizontal list is built on every bind with the application context. It
                // goes into the picture area that was cleared above.
                LoadMoreRecyclerView loadMoreRecyclerView = new LoadMoreRecyclerView(AppGlobals.context);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(AppGlobals.context, LinearLayoutManager.HORIZONTAL, false));
                loadMoreRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder.llPics.addView(loadMoreRecyclerView);
                loadMoreRecyclerView.setAdapter(loadMoreAdapter);
                break;
            // Marks branch. Each place's address is a name, and each place becomes a MarkModel
            // item.
            case 3://收藏
                viewHolder.imageAvatar.setVisibility(View.VISIBLE);
                viewHolder.llPics.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.llPics, View.VISIBLE);
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.tvTitle, View.VISIBLE);
                ImageLoader.load(viewHolder.itemView.getContext(), true, moment.getUserInfo().getAvatar(), viewHolder.imageAvatar);
                LoadMoreAdapter loadMoreMarkAdapter = new LoadMoreAdapter<>();
                for (MomentsEntity.ListBean.MarkListBean markListBean : moment.getMarkList()) {
                    if (!TextUtils.isEmpty(markListBean.getAddress())) {
                        stringBuilder.append(" ");
                        stringBuilder.append(markListBean.getAddress());
                        stringBuilder.append("、");
                    }
                    guids.add(markListBean.getGuid());
                    MarkModel model = new MarkModel(markListBean);
                    model.presenter = presenter;
                    loadMoreMarkAdapter.addModel(model);
                }
                if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                // Addresses X and Y give the prefix, then " X、 Y", then the suffix resource.
                String markListStr = titleTemplates[2] + stringBuilder.toString() + ScreenUtils.getString(R.string.moments_mark_list_str);
                SpannableString markListSpanableString = new SpannableString(markListStr);
                // Bold stops where the suffix resource starts.
                markListSpanableString.setSpan(new StyleSpan(Typeface.BOLD), titleTemplates[2].length(), markListStr.length() - ScreenUtils.getString(R.string.moments_mark_list_str).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tvTitle.setText(markListSpanableString);
                LoadMoreRecyclerView loadMoreRecyclerViewMark = new LoadMoreRecyclerView(AppGlobals.context);
                loadMoreRecyclerViewMark.setLayoutManager(new LinearLayoutManager(AppGlobals.context, LinearLayoutManager.HORIZONTAL, false));
                loadMoreRecyclerViewMark.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder.llPics.addView(loadMoreRecyclerViewMark);
                loadMoreRecyclerViewMark.setAdapter(loadMoreMarkAdapter);
                break;
            // Labels branch. Each label name is shown, and each label becomes a LabelSignModel
            // item.
            case 4://标签
                viewHolder.imageAvatar.setVisibility(View.VISIBLE);
                viewHolder.llPics.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.llPics, View.VISIBLE);
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.tvTitle, View.VISIBLE);
                ImageLoader.load(AppGlobals.context, true, moment.getUserInfo().getAvatar(), viewHolder.imageAvatar);
                LoadMoreAdapter loadMoreLabelAdapter = new LoadMoreAdapter<>();
                for (MomentsEntity.ListBean.LabelSignListBean markListBean : moment.getLabelList()) {
                    if (!TextUtils.isEmpty(markListBean.getLabelName())) {
                        stringBuilder.append(" ");
                        stringBuilder.append(markListBean.getLabelName());
                        stringBuilder.append("、");
                    }
                    LabelSignModel model = new LabelSignModel(markListBean);
                    model.presenter = presenter;
                    loadMoreLabelAdapter.addModel(model);
                }
                if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                // Here a space separates the names from the suffix resource; bold stops before both.
                String labelStr = titleTemplates[3] + stringBuilder.toString() + " " + ScreenUtils.getString(R.string.moments_label_str);
                SpannableString labelSpanableString = new SpannableString(labelStr);
                // The end index subtracts one more for the space before the suffix. For example,
                // prefix "T", names " L" and suffix "S" give "T L S"; the span runs from 1 to 3,
                // making " L" bold.
                labelSpanableString.setSpan(new StyleSpan(Typeface.BOLD), titleTemplates[3].length(), labelStr.length() - 1 - ScreenUtils.getString(R.string.moments_label_str).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tvTitle.setText(labelSpanableString);
                LoadMoreRecyclerView loadMoreRecyclerViewLabel = new LoadMoreRecyclerView(AppGlobals.context);
                loadMoreRecyclerViewLabel.setLayoutManager(new LinearLayoutManager(AppGlobals.context, LinearLayoutManager.HORIZONTAL, false));
                loadMoreRecyclerViewLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder.llPics.addView(loadMoreRecyclerViewLabel);
                loadMoreRecyclerViewLabel.setAdapter(loadMoreLabelAdapter);
                break;
            // Unknown types hide the avatar, title and picture area. The avatar listener set above
            // stays attached, but the avatar is not shown.
            default:
                viewHolder.imageAvatar.setVisibility(View.GONE);
                viewHolder.llPics.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.llPics, View.GONE);
                viewHolder.tvTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.tvTitle, View.GONE);
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Each holder is created from the inflated item view of getLayoutRes.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        // Strings, dimensions, colors and this layout come from the imported R class. The holder
        // ids below are taken from the app's own R, named in full.
        return R.layout.item_moments;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(com.pelrotia.pott.R.id.tv_title)
        public TextView tvTitle;
        @BindView(com.pelrotia.pott.R.id.space_item)
        public Space spaceItem;
        @BindView(com.pelrotia.pott.R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(com.pelrotia.pott.R.id.ll_pics)
        public LinearLayout llPics;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields to views inside itemView, so they are ready before
            // bindData runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
