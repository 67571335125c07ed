/*
 * Renders a chat card for a custom message about a new group member. The card shows the sender's
 * or viewer's avatar on the matching side, an optional timestamp and name line, the new member's
 * avatar, three picture tiles, a clickable welcome line, and a route that opens when the card is
 * tapped. bindData repeats this whole pass every time a recycled ViewHolder is shown, so it resets
 * pictures, welcome visibility and the item click before it parses the JSON payload in the
 * message's PhotonIMCustomBody. message and presenter come from BaseChatView. The long-press
 * actions cast presenter to IMChatPagePresenter.
 */
package com.pelrotia.pott.core.im.model;

import app.layout.grid.size.GridSizeCalculator;

import app.extra.view.click.util.ClickUtils;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.im.entity.CustomShareMessageData;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.im.chat.ui.BaseChatView;
import app.im.chat.ui.WelcomeSpanForNewUserReport;
import app.startup.helper.AppContext;
import app.common.album.Constants;
import app.common.album.Router;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.perf.json.JsonUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import route.launch.LaunchMode;

import java.util.List;
import java.util.Objects;
import route.launch.GotoRouter;

public class ItemNewUserReportMessageModel extends BaseChatView {

    /**
     * A null or empty value hides the timestamp row.
     */
    public String chatTimestamp;
    /**
     * True puts the card and name on the start side with the other party's avatar; false puts them
     * on the end side with the viewer's avatar.
     */
    public boolean isReceived;
    /**
     * May be null. It supplies the other party's avatar, uid and nickname, and the group-chat flag
     * that decides whether the name line shows.
     */
    public UserProfileInfoEntity userProfile;

    public ItemNewUserReportMessageModel(boolean isReceived, PhotonIMMessage message, String chatTimestamp, UserProfileInfoEntity userProfile) {
        this.isReceived = isReceived;
        this.message = message;
        this.chatTimestamp = chatTimestamp;
        this.userProfile = userProfile;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder itemHolder = (ViewHolder) holder;
        // INVISIBLE rather than GONE keeps the unused avatar's space, so both sides stay aligned.
        itemHolder.imageReceiveAvatar.setVisibility(isReceived ? View.VISIBLE : View.INVISIBLE);
        itemHolder.imageSelfAvatar.setVisibility(isReceived ? View.INVISIBLE : View.VISIBLE);

        User user = AppContext.daoManager.getUser();
        ImageLoader.load(true, itemHolder.imageSelfAvatar, user == null ? "" : user.getAvatar());
        ImageLoader.load(true, itemHolder.imageReceiveAvatar, userProfile == null ? "" : userProfile.getAvatar());
        itemHolder.imageSelfAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(Objects.requireNonNull(user).getUid());
        });
        itemHolder.imageReceiveAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (userProfile != null) {
                Router.openUserProfileById(userProfile.getUid());
            }
        });

        // The name is empty unless both profiles exist. When received it is the other party's
        // nickname, otherwise the viewer's own.
        String userName = userProfile == null || user == null ? "" : (isReceived ? userProfile.getNickName() : user.getNickName());
        itemHolder.textTargetUserName.setText(CommonUtils.nullToEmptyString(userName));
        // Short-circuit order matters: isGroupChat is reached only for a non-empty name, which
        // implies userProfile is non-null.
        int userNameVisibility = TextUtils.isEmpty(userName) || !userProfile.isGroupChat() ? View.GONE : View.VISIBLE;
        itemHolder.textTargetUserName.setVisibility(userNameVisibility);
        VdsAgent.onSetViewVisibility(itemHolder.textTargetUserName, userNameVisibility);
        LinearLayout.LayoutParams timestampNameLayoutParam = (LinearLayout.LayoutParams) itemHolder.textTargetUserName.getLayoutParams();
        timestampNameLayoutParam.gravity = isReceived ? Gravity.START : Gravity.END;
        itemHolder.textTargetUserName.setLayoutParams(timestampNameLayoutParam);

        itemHolder.textChatTimestamp.setText(CommonUtils.nullToEmptyString(chatTimestamp));
        int timestampVisibility = TextUtils.isEmpty(chatTimestamp) ? View.GONE : View.VISIBLE;
        itemHolder.textChatTimestamp.setVisibility(timestampVisibility);
        VdsAgent.onSetViewVisibility(itemHolder.textChatTimestamp, timestampVisibility);

        itemHolder.layoutItemView.setGravity(isReceived ? Gravity.START : Gravity.END);
        // For example, on a 1080px-wide screen where dpToPx(30) is 90 and dpToPx(60) is 180, the
        // card width is 1080 - 90 - 180 = 810.
        int cardMaxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30) - ScreenUtils.dpToPx(60);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHolder.layoutItemCard.getLayoutParams();
        layoutParams.width = cardMaxWidth;
        itemHolder.layoutItemCard.setLayoutParams(layoutParams);

        // Returning true consumes the long press. The delete callback goes through the presenter,
        // which must be an IMChatPagePresenter.
        itemHolder.itemView.setOnLongClickListener(v -> {
            showMessageActions(((IMChatPagePresenter) presenter).getCurrentActivity(), message, unused -> ((IMChatPagePresenter) presenter).handleLongClickDeleteItemMessage(message));
            return true;
        });

        // A long press on the other party's avatar hands userProfile, possibly null, to
        // dispatchLabel instead of opening the profile.
        itemHolder.imageReceiveAvatar.setOnLongClickListener(v -> {
            dispatchLabel(userProfile);
            return true;
        });

        // 解析自定义数据
        PhotonIMCustomBody body = (PhotonIMCustomBody) message.body;
        // Decoded with the platform default charset, which is UTF-8 on Android.
        String content = new String(body.data);
        // Resets everything a previous bind may have set, so an early return below leaves an empty
        // card with no stale pictures, welcome line or tap route.
        itemHolder.layoutPictureContainer.removeAllViews();
        itemHolder.textWelcomeNewUser.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(itemHolder.textWelcomeNewUser, View.GONE);
        itemHolder.itemView.setOnClickListener(null);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // A null result from malformed JSON also ends the bind with the reset card.
        CustomShareMessageData customShareMessageData = JsonUtils.fromJson(content, CustomShareMessageData.class);
        if (customShareMessageData == null) {
            return;
        }

        ImageLoader.load(itemHolder.imageTargetUserAvatar, customShareMessageData.getAvatar());
        LinearLayout.LayoutParams lpNewUserJoinGroup = (LinearLayout.LayoutParams) itemHolder.textNewUserJoinGroup.getLayoutParams();
        lpNewUserJoinGroup.gravity = isReceived ? Gravity.START : Gravity.END;
        itemHolder.textNewUserJoinGroup.setLayoutParams(lpNewUserJoinGroup);

        // Hidden when there are no welcomes or when the signed-in user sent it.
        int welcomeVisibility = CommonUtils.isEmptyList(customShareMessageData.getWelcomes()) || ImageLoader.isSelfUid(message.from) ? View.GONE : View.VISIBLE;
        itemHolder.textWelcomeNewUser.setVisibility(welcomeVisibility);
        VdsAgent.onSetViewVisibility(itemHolder.textWelcomeNewUser, welcomeVisibility);

        // The welcome text is built and set even when the view is hidden above.
        String welcome = CommonUtils.getString(R.string.item_custom_share_message_string);
        SpannableStringBuilder welcomeSpan = new SpannableStringBuilder(welcome);
        // the clickable part starts after the full-width comma
        int begin = welcome.indexOf("，") + 1;
        // For example, if the comma sits at index 4, the span covers index 5 to the end. If the
        // string has no full-width comma, indexOf returns -1, begin becomes 0 and the whole text
        // is the span.
        welcomeSpan.setSpan(new WelcomeSpanForNewUserReport(this, customShareMessageData), begin, welcome.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        itemHolder.textWelcomeNewUser.setText(welcomeSpan);
        // Without LinkMovementMethod, the TextView does not pass taps to clickable spans.
        itemHolder.textWelcomeNewUser.setMovementMethod(LinkMovementMethod.getInstance());

        itemHolder.layoutPictureContainer.removeAllViews();
        // Only the entries present in this list get an image in the loop below.
        List<String> pictures = CommonUtils.safeSubList(CommonUtils.nullToEmptyList(customShareMessageData.getPictures()), 0, 3);
        // From here on, cardMaxWidth holds the per-tile limit from GridSizeCalculator rather than
        // the card width.
        cardMaxWidth = GridSizeCalculator.calculate(78, cardMaxWidth, 3);
        // Always adds three tiles. A tile with no matching picture keeps the placeholder colour
        // background.
        for (int i = 0; i < 3; i++) {
            ImageView itemImageView = new ImageView(itemHolder.itemView.getContext());
            itemImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemImageView.setBackgroundResource(R.color.place_holder_paint);
            // Tiles are 69dp tall, and their width is 69dp unless the grid limit is smaller.
            itemImageView.setLayoutParams(new ViewGroup.LayoutParams(Math.min(ScreenUtils.dpToPx(69), cardMaxWidth), ScreenUtils.dpToPx(69)));
            if (pictures.size() > 0 && i < pictures.size()) {
                ImageLoader.load(itemImageView, AppContext.getImageUrlWithParam(false, pictures.get(i), Constants.M));
            }
            itemHolder.layoutPictureContainer.addView(itemImageView);
        }

        // The goto object is turned back into JSON for GotoRouter. A payload without goto gives a
        // tap that does nothing, and any exception is printed instead of propagating.
        ClickUtils.setOnClick(itemHolder.itemView, unused -> {
            try {
                GotoBean gotoBean = customShareMessageData.getGotoX();
                if (gotoBean != null) {
                    GotoRouter.start(JsonUtils.toJson(gotoBean), LaunchMode.ALWAYS_NOT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter builds the holder from the view inflated from getLayoutRes.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_new_user_report_message;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_chat_timestamp)
        public TextView textChatTimestamp;

        @BindView(R.id.text_target_user_name)
        public TextView textTargetUserName;

        @BindView(R.id.text_new_user_join_group)
        public TextView textNewUserJoinGroup;

        @BindView(R.id.layout_picture_container)
        public LinearLayout layoutPictureContainer;
        @BindView(R.id.image_target_user_avatar)
        public ImageView imageTargetUserAvatar;
        @BindView(R.id.image_receive_avatar)
        public ImageView imageReceiveAvatar;
        @BindView(R.id.image_self_avatar)
        public ImageView imageSelfAvatar;
        @BindView(R.id.text_welcome_new_user)
        public TextView textWelcomeNewUser;

        @BindView(R.id.layout_item_view)
        public LinearLayout layoutItemView;
        @BindView(R.id.layout_item_card)
        public LinearLayout layoutItemCard;

        public ViewHolder(View v) {
            super(v);
            // Fills the annotated fields through
            // ItemNewUserReportMessageModel$ViewHolder_ViewBinding, which throws if the layout
            // lacks any of the ids.
            ButterKnife.bind(this, v);
        }

    }

}
