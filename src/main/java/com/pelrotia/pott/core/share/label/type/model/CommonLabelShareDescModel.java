/*
 * Share-card model showing a title, a main description, an optional subtitle and a row of up to
 * five user avatars. Every value comes from a ShareType applied to a ShareData. bindData fills the
 * holder's views and then a second copy of the same layout, which it adds to the base card's
 * container; both go through bindContent. Each visibility change is also reported to VdsAgent, and
 * saveVideo reports ready immediately.
 */
package com.pelrotia.pott.core.share.label.type.model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.share.card.BaseDialogCard;
import app.share.label.ShareData;
import app.share.label.handler.ShareType;
import app.common.album.Constants;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommonLabelShareDescModel extends BaseDialogCard {

    /**
     * Strategy that turns shareData into each displayed value. The caller chooses it, unlike the
     * collect card, which always uses COLLECT.
     */
    public ShareType labelType;
    public ShareData shareData;

    public CommonLabelShareDescModel(ShareType labelType,
                                     ShareData shareData) {
        this.labelType = labelType;
        this.shareData = shareData;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_card_common_label_share_desc;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;

        bindContent(viewHolder.layoutUserAvatarContainer,
                viewHolder.textMainTitle,
                viewHolder.textMainDesc,
                viewHolder.textSubDesc);

        View view = ScreenUtils.getLayoutView(R.layout.layout_card_common_label_share_desc);

        LinearLayout layoutUserAvatarContainer = view.findViewById(R.id.layout_user_avatar_container);
        LargerSizeTextView textMainTitle = view.findViewById(R.id.text_main_title);
        TextView textMainDesc = view.findViewById(R.id.text_main_desc);
        TextView textSubDesc = view.findViewById(R.id.text_sub_desc);

        bindContent(layoutUserAvatarContainer, textMainTitle, textMainDesc, textSubDesc);
        container.addView(view, containerParams);
    }

    public final void bindContent(LinearLayout layoutUserAvatarContainer, LargerSizeTextView textMainTitle, TextView textMainDesc, TextView textSubDesc) {
        // A null title or main description is shown as an empty string.
        textMainTitle.setText(CommonUtils.nullToEmptyString(labelType.getMainTitleText(shareData)));

        textMainDesc.setText(CommonUtils.nullToEmptyString(labelType.getMainDescText(shareData)));

        String subDesc = labelType.getSubDescText(shareData);
        textSubDesc.setText(CommonUtils.nullToEmptyString(subDesc));
        // The subtitle is removed from layout when its text is null or empty. For example, ""
        // gives GONE and "abc" gives VISIBLE.
        int subDescVisibility = TextUtils.isEmpty(subDesc) ? View.GONE : View.VISIBLE;
        textSubDesc.setVisibility(subDescVisibility);
        // Each visibility change is passed to VdsAgent right after it is applied.
        VdsAgent.onSetViewVisibility(textSubDesc, subDescVisibility);

        // Copies the returned list into a new ArrayList. The ArrayList copy constructor throws if
        // the returned collection is null.
        List<String> userAvatarWallData = new ArrayList<>(labelType.getUserAvatarWallData(shareData));
        int avatarContainerVisibility = CommonUtils.isEmptyList(userAvatarWallData) ? View.GONE : View.VISIBLE;
        layoutUserAvatarContainer.setVisibility(avatarContainerVisibility);
        VdsAgent.onSetViewVisibility(layoutUserAvatarContainer, avatarContainerVisibility);

        // 26 dp in pixels, used as both the width and the height of each avatar.
        int avatarSize = ScreenUtils.dpToPx(26.0F);

        // Only the first five URLs are shown. With 7 URLs the loop runs for i = 0..4 and the other
        // two are ignored.
        for (int i = 0; i < Math.min(5, userAvatarWallData.size()); i++) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(avatarSize, avatarSize);

            ImageView avatar = new ImageView(layoutUserAvatarContainer.getContext());

            avatar.setLayoutParams(layoutParams);

            // Each entry is passed through getImageUrlWithParam with Constants.B before loading.
            ImageLoader.load(avatar, AppGlobals.getImageUrlWithParam(true, userAvatarWallData.get(i), Constants.B));

            layoutUserAvatarContainer.addView(avatar);

            // An 8 dp Space follows every avatar except the last. For example, 3 avatars give
            // avatar, space, avatar, space, avatar.
            if (i != Math.min(5, userAvatarWallData.size()) - 1) {
                Space space = new Space(AppGlobals.context);

                layoutUserAvatarContainer.addView(space, new ViewGroup.LayoutParams(ScreenUtils.dpToPx(8.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Always true; no asynchronous loading is tracked here.
        return true;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_main_title)
        public LargerSizeTextView textMainTitle;

        @BindView(R.id.text_main_desc)
        public TextView textMainDesc;

        @BindView(R.id.layout_user_avatar_container)
        public LinearLayout layoutUserAvatarContainer;

        @BindView(R.id.text_sub_desc)
        public TextView textSubDesc;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
