/*
 * Renders one chat row for custom share messages. The row is either a shared feed post, or a card
 * built from CustomShareMessageData for the location, label, daily, CUSTOM_GROUP_MESSAGE_2 and
 * other custom types. bindData reads the custom body of the message and picks the type from arg1.
 * It parses the JSON payload, then fills or hides the views of a single ButterKnife-bound
 * ViewHolder that every type shares. Because holders are recycled, both parsed branches reset the
 * visibility of the views they share and clear layoutPictureContainer before adding new picture or
 * video views. bindData calls setPictureContainerHeight, addPictures and createImageView to size
 * the picture area and build its images.
 */
package com.pelrotia.pott.core.im.model;

import app.extra.view.click.util.ClickUtils;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.im.entity.CustomMessageType;
import com.pelrotia.pott.core.im.entity.CustomShareMessageData;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.share.feed.data.ShareFeedBean;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.im.chat.ui.BaseChatView;
import app.im.chat.ui.NoOpCallback;
import app.im.chat.ui.WelcomeSpanForItemCustomShare;
import app.jalnovan.main.feature.AppGlobals;
import app.common.album.Constants;
import app.common.album.Router;
import app.ui.util.image.CallbackBitmapListener;
import image.rounded.RoundedCornersTransform;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.perf.json.JsonUtils;
import app.http.common.DetailActivityType;
import route.launch.LaunchMode;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import route.launch.GotoRouter;

/**
 * 一些特殊分享卡片
 */
public class ItemCustomShareMessageModel extends BaseChatView {

    /**
     * Preformatted timestamp text. A null or empty value hides the timestamp view instead of
     * showing a blank line.
     */
    public String chatTimestamp;

    /**
     * Profile of the other party. It supplies the receive-side avatar, the nickname shown on self
     * messages, and the group-chat flag that controls both the name label and the card's top
     * margin.
     */
    public UserProfileInfoEntity targetProfile;

    /**
     * Chooses the side of the row. It flips which avatar is visible and sets the gravity of the
     * name label, the item view and the join-group text.
     */
    public boolean isSelfMessage;

    /**
     * Read on each bind of a feed video. It is passed to the CustomVideoView, and when true,
     * playback is requested at once. Other card types ignore it.
     */
    public boolean autoPlay;

    /**
     * message is the field inherited from BaseChatView. bindData later reads its body and its
     * sender from it.
     */
    public ItemCustomShareMessageModel(boolean selfMessage, PhotonIMMessage message, String chatTimestamp, UserProfileInfoEntity targetProfile) {
        this.isSelfMessage = selfMessage;
        this.message = message;
        this.chatTimestamp = chatTimestamp;
        this.targetProfile = targetProfile;
    }

    @Override
    public int getLayoutRes() {
        // The layout must contain every id that ViewHolder binds, since each binding is required.
        return R.layout.item_item_custom_share_message;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The constructor reference lets the adapter build a ViewHolder for each inflated row, and
        // that constructor binds the row's views.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
         // The cast holds because getViewHolderCreator builds holders of this type for this model.
         ViewHolder viewHolder = (ViewHolder) holder;
        // With isSelfMessage true, imageReceiveAvatar is shown and imageSelfAvatar is hidden.
        // View.INVISIBLE, unlike GONE, keeps the hidden avatar's space in the layout.
        viewHolder.imageReceiveAvatar.setVisibility(isSelfMessage ? View.VISIBLE : View.INVISIBLE);
        viewHolder.imageSelfAvatar.setVisibility(isSelfMessage ? View.INVISIBLE : View.VISIBLE);

        // The current user can be null, in which case the self avatar loads with an empty string.
        User mine = AppGlobals.daoManager.getUser();
        ImageLoader.load(true, viewHolder.imageSelfAvatar, mine == null ? "" : mine.getAvatar());
        ImageLoader.load(true, viewHolder.imageReceiveAvatar, targetProfile == null ? "" : targetProfile.getAvatar());

        // Objects.requireNonNull runs when the avatar is clicked, not here, so binding still
        // succeeds when mine or targetProfile is null.
        viewHolder.imageSelfAvatar.setOnClickListener(v -> Router.openUserProfileById(Objects.requireNonNull(mine).getUid()));
        viewHolder.imageReceiveAvatar.setOnClickListener(v -> Router.openUserProfileById(Objects.requireNonNull(targetProfile).getUid()));

        // On self messages the label shows the other party's nickname, and otherwise the current
        // user's nickname. It stays empty unless both profiles exist.
        String nickName = "";
        if (targetProfile != null) {
            if (mine != null) {
                nickName = isSelfMessage ? targetProfile.getNickName() : mine.getNickName();
            }
        }

        viewHolder.textTargetUserName.setText(CommonUtils.nullToEmptyString(nickName));
        // targetProfile.isGroupChat() is reached only for a non-empty nickName, which means
        // targetProfile was non-null. The label therefore shows only in group chats that have a
        // name to display.
        viewHolder.textTargetUserName.setVisibility(TextUtils.isEmpty(nickName) ?
                View.GONE :
                (targetProfile.isGroupChat() ? View.VISIBLE : View.GONE));
        // The cast needs LinearLayout params, which the label has only while its parent is a
        // LinearLayout. Gravity is START for self messages and END otherwise.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.textTargetUserName.getLayoutParams();
        layoutParams.gravity = isSelfMessage ? Gravity.START : Gravity.END;
        viewHolder.textTargetUserName.setLayoutParams(layoutParams);


        viewHolder.textChatTimestamp.setText(CommonUtils.nullToEmptyString(chatTimestamp));
        viewHolder.textChatTimestamp.setVisibility(TextUtils.isEmpty(chatTimestamp) ? View.GONE : View.VISIBLE);
        viewHolder.layoutItemView.setGravity(isSelfMessage ? Gravity.START : Gravity.END);

        // body must be a PhotonIMCustomBody. Its arg1 carries the custom type code, and its data
        // carries the JSON payload that each branch parses.
        PhotonIMCustomBody body = (PhotonIMCustomBody) message.body;
        CustomMessageType messageType = CustomMessageType.get(body.arg1);

        //常规宽度
        int normalCardWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30.0f) - ScreenUtils.dpToPx(60.0f);
        // Card width is the screen width less 30dp and 60dp. For example, a 1080px screen at
        // density 3 gives 1080 - 90 - 180 = 810px, and every picture size below derives from this
        // value. The top margin is 8dp in group chats and 0 otherwise.
        LinearLayout.LayoutParams cardLayoutParams = (LinearLayout.LayoutParams) viewHolder.layoutItemCard.getLayoutParams();
        cardLayoutParams.width = normalCardWidth;
        cardLayoutParams.topMargin = ScreenUtils.dpToPx(targetProfile.isGroupChat() ? 8.0f : 0.0f);
        viewHolder.layoutItemCard.setLayoutParams(cardLayoutParams);

        // Reset first so a recycled holder does not keep the tag from an earlier location or label
        // card. Only those types turn it back on.
        viewHolder.imageAvatarIconTag.setVisibility(View.GONE);

        // Feed shares take this branch. Every other value of messageType goes through the
        // CustomShareMessageData branch.
        if (messageType == CustomMessageType.CUSTOM_MESSAGE_FEED) {
            // new String(byte[]) decodes with the platform default charset. An empty payload or a
            // null parse result skips all feed setup, and the views keep whatever state the
            // previous binding left.
            String fbJson = new String(body.data);
            if (!TextUtils.isEmpty(fbJson)) {
                ShareFeedBean shareFeedBean = JsonUtils.fromJson(fbJson, ShareFeedBean.class);
                if (shareFeedBean != null) {
                    // Height is the card width scaled by the image's height-to-width ratio, capped
                    // at 1.3 times the width. With width 810, a 1600x900 image gives 810 /
                    // (1600/900) ≈ 455. A 1080x1440 image gives 1080, which is capped to 1053.
                    int imageContainerHeight = (int) Math.min(normalCardWidth * 1.3f, normalCardWidth / (ParseUtils.parseInt(shareFeedBean.getWt()) * 1.0f / ParseUtils.parseInt(shareFeedBean.getHt())));
                    setPictureContainerHeight(viewHolder, imageContainerHeight);
                    viewHolder.textMainTitle.setText(shareFeedBean.getSimpleUser().getNickName());
                    viewHolder.textMainTitle.setTextColor(CommonUtils.getColor(R.color.color_190));
                    ImageLoader.load(viewHolder.imageAvatarIcon, AppGlobals.getImageUrlWithParam(true, shareFeedBean.getSimpleUser().getAvatar(), Constants.L));

                    // Hides the bottom texts used by the other branch, and shows the feed footer
                    // with the location. The description row appears only when the description is
                    // non-empty.
                    viewHolder.textBottomDesc.setVisibility(View.GONE);
                    viewHolder.textPhotoCountTip.setVisibility(View.GONE);
                    viewHolder.textBottomDailyDesc.setVisibility(View.GONE);
                    viewHolder.textBottomTile.setVisibility(View.GONE);
                    viewHolder.layoutFeedBottomContainer.setVisibility(View.VISIBLE);
                    viewHolder.textFeedLocation.setText(shareFeedBean.getServerAddress());
                    viewHolder.layoutFeedBottomDesc.setVisibility(TextUtils.isEmpty(shareFeedBean.getDesc()) ? View.GONE : View.VISIBLE);

                    //新的群聊样式
                    viewHolder.textNewUserJoinGroup.setVisibility(View.GONE);
                    // The join-group and welcome texts never apply to feeds, so both stay hidden
                    // here.
                    viewHolder.textWelcomeNewUser.setVisibility(View.GONE);

                    // ImageLoader.buildSpannable turns the description into a SpannableString,
                    // with a callback that does nothing.
                    SpannableString spannableString = ImageLoader.buildSpannable(shareFeedBean.getDesc(), NoOpCallback.INSTANCE);
                    viewHolder.textFeedDesc.setText(spannableString);

                    // Clears any images or video left in the container by an earlier binding
                    // before this one adds its own.
                    viewHolder.layoutPictureContainer.removeAllViews();

                    // The more-pictures tag shows when images is non-null and not a Boolean, so
                    // the payload can carry a Boolean in that field. The card itself still shows
                    // only the single image built from guid below.
                    boolean hasMorePicture = shareFeedBean.getImages() != null && !(shareFeedBean.getImages() instanceof Boolean);

                    viewHolder.imageMorePicTag.setVisibility(hasMorePicture ? View.VISIBLE : View.GONE);

                    // A single URL made from the feed's guid is used as the image, or as the cover
                    // when the feed is a video.
                    List<String> imageUrlList = Collections.singletonList(AppGlobals.getImageUrlWithParam(false, shareFeedBean.getGuid(), Constants.L));
                    boolean isVideo = shareFeedBean.isVideo();
                    if (isVideo) {
                        String videoUrl = shareFeedBean.getVideoSource();

                        // A new CustomVideoView is created on every bind and sized to the card
                        // width and the computed height. The earlier removeAllViews drops the
                        // previous one.
                        CustomVideoView customVideoView = new CustomVideoView(holder.itemView.getContext());
                        customVideoView.setLayoutParams(new ViewGroup.LayoutParams(normalCardWidth, imageContainerHeight));
                        customVideoView.setUrl(videoUrl);
                        customVideoView.setAutoPlay(autoPlay);
                        if (autoPlay) {
                            customVideoView.tryPlay(true);
                        }

                        // The cover may have no layout params yet. In that case new WRAP_CONTENT
                        // params are created, and then overwritten with the card size.
                        ViewGroup.LayoutParams layoutParams2 = customVideoView.getCoverView().getLayoutParams();
                        if (layoutParams2 == null) {
                            layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        layoutParams2.width = normalCardWidth;
                        layoutParams2.height = imageContainerHeight;
                        customVideoView.getCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                        customVideoView.getCoverView().setLayoutParams(layoutParams2);

                        // The loaded bitmap is set on the cover explicitly inside the callback,
                        // once the load delivers it.
                        ImageLoader.load(customVideoView.getCoverView(), imageUrlList.get(0), new CallbackBitmapListener(bitmap -> {
                            customVideoView.getCoverView().setImageBitmap(bitmap);
                        }));

                        viewHolder.layoutPictureContainer.addView(customVideoView);
                    } else {
                        addPictures(viewHolder, imageUrlList, normalCardWidth, imageContainerHeight, true, false);
                    }
                    // Tapping the row opens the feed detail screen with feedId, and with enterType
                    // set to the Feed ordinal. FLAG_ACTIVITY_NEW_TASK lets startActivity run from
                    // a context that is not an Activity.
                    ClickUtils.setOnClick(viewHolder.itemView, aVoid -> {
                        Intent intent = new Intent(AppGlobals.context, DetailActivityType.Feed.activityClass);
                        intent.putExtra("feedId", shareFeedBean.getFeedId());
                        intent.putExtra("enterType", DetailActivityType.Feed.ordinal());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppGlobals.context.startActivity(intent);
                    });
                }
            }
        } else {
            // Location cards get the location tag, and label and daily cards get the label tag.
            // Other types keep the tag hidden by the earlier reset.
            if (messageType == CustomMessageType.CUSTOM_MESSAGE_LOCATION) {
                viewHolder.imageAvatarIconTag.setImageResource(R.mipmap.icon_im_location_tag);
                viewHolder.imageAvatarIconTag.setVisibility(View.VISIBLE);
            }
            if (messageType == CustomMessageType.CUSTOM_MESSAGE_LABEL || messageType == CustomMessageType.CUSTOM_MESSAGE_DAILY) {
                viewHolder.imageAvatarIconTag.setImageResource(R.mipmap.icon_im_label_tag);
                viewHolder.imageAvatarIconTag.setVisibility(View.VISIBLE);
            }

            // Same rule as the feed branch: an empty payload or a null parse result leaves the
            // views untouched.
            String messageContent = new String(body.data);
            if (!TextUtils.isEmpty(messageContent)) {
                CustomShareMessageData customShareMessageData = JsonUtils.fromJson(messageContent, CustomShareMessageData.class);
                if (customShareMessageData != null) {
                    // A fixed 3:2 picture area. For example, width 810 gives 810 / 1.5 = 540.
                    int imageContainerHeight = (int) ((normalCardWidth) / 1.5f);
                    setPictureContainerHeight(viewHolder, imageContainerHeight);
                    ImageLoader.load(viewHolder.imageAvatarIcon, customShareMessageData.getAvatar());

                    viewHolder.textMainTitle.setText(CommonUtils.nullToEmptyString(customShareMessageData.getTitle()));
                    viewHolder.textMainTitle.setTextColor(CommonUtils.getColor(R.color.black));

                    // Location, label and daily cards show the subtitle at the bottom. Daily cards
                    // use textBottomDailyDesc and put the content in textBottomTile, while the
                    // other two use textBottomDesc. All remaining types show the subtitle in
                    // textPhotoCountTip and hide every bottom text.
                    if (messageType == CustomMessageType.CUSTOM_MESSAGE_LOCATION ||
                            messageType == CustomMessageType.CUSTOM_MESSAGE_LABEL ||
                            messageType == CustomMessageType.CUSTOM_MESSAGE_DAILY) {
                        viewHolder.textPhotoCountTip.setVisibility(View.GONE);
                        viewHolder.textBottomDesc.setText(CommonUtils.nullToEmptyString(customShareMessageData.getSubTitle()));
                        viewHolder.textBottomDailyDesc.setText(CommonUtils.nullToEmptyString(customShareMessageData.getSubTitle()));

                        viewHolder.textBottomDesc.setVisibility(messageType == CustomMessageType.CUSTOM_MESSAGE_DAILY ? View.GONE : View.VISIBLE);
                        viewHolder.textBottomDailyDesc.setVisibility(messageType == CustomMessageType.CUSTOM_MESSAGE_DAILY ? View.VISIBLE : View.GONE);
                        viewHolder.textBottomTile.setVisibility(messageType == CustomMessageType.CUSTOM_MESSAGE_DAILY ? View.VISIBLE : View.GONE);

                        viewHolder.textBottomTile.setText(customShareMessageData.getContent());

                    } else {

                        viewHolder.textPhotoCountTip.setText(CommonUtils.nullToEmptyString(customShareMessageData.getSubTitle()));
                        viewHolder.textPhotoCountTip.setVisibility(View.VISIBLE);
                        viewHolder.textBottomDesc.setVisibility(View.GONE);
                        viewHolder.textBottomDailyDesc.setVisibility(View.GONE);
                        viewHolder.textBottomTile.setVisibility(View.GONE);
                    }
                    // The join-group text follows the side of the row: START for self messages,
                    // END otherwise.
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewHolder.textNewUserJoinGroup.getLayoutParams();
                    layoutParams2.gravity = isSelfMessage ? Gravity.START : Gravity.END;
                    viewHolder.textNewUserJoinGroup.setLayoutParams(layoutParams2);

                    //用户加入群聊
                    viewHolder.textWelcomeNewUser.setVisibility(messageType == CustomMessageType.CUSTOM_GROUP_MESSAGE_2 && !CommonUtils.isEmptyList(customShareMessageData.getWelcomes()) && !ImageLoader.isSelfUid(message.from) ? View.VISIBLE : View.GONE);
                    //新的群聊样式
                    viewHolder.textNewUserJoinGroup.setVisibility(messageType == CustomMessageType.CUSTOM_GROUP_MESSAGE_2 ? View.VISIBLE : View.GONE);
                    //显示欢迎新人
                    String string = CommonUtils.getString(R.string.item_custom_share_message_string);
                    // The welcome text is built on every bind, even when hidden. The welcome view
                    // shows only for CUSTOM_GROUP_MESSAGE_2 with a non-empty welcomes list and a
                    // sender other than the current user. The join text shows for every
                    // CUSTOM_GROUP_MESSAGE_2.
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
                    // The span runs from just after the first full-width comma to the end. If the
                    // string has no such comma, indexOf returns -1, the span starts at 0, and it
                    // covers the whole string.
                    int indexStart = string.indexOf("，");
                    // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end part of the
                    // span. The span receives this model and the parsed data.
                    spannableString.setSpan(new WelcomeSpanForItemCustomShare(this, customShareMessageData), indexStart + 1, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolder.textWelcomeNewUser.setText(spannableString);
                    // LinkMovementMethod is what delivers taps to ClickableSpan instances in a
                    // TextView's text.
                    viewHolder.textWelcomeNewUser.setMovementMethod(LinkMovementMethod.getInstance());


                    // Hides the feed-only parts and clears the container before this card's
                    // pictures are added.
                    viewHolder.layoutFeedBottomContainer.setVisibility(View.GONE);
                    viewHolder.imageMorePicTag.setVisibility(View.GONE);
                    viewHolder.layoutPictureContainer.removeAllViews();

                    // Only the first six pictures are used, and a null list counts as empty.
                    List<String> allImageUrlList = CommonUtils.safeSubList(CommonUtils.nullToEmptyList(customShareMessageData.getPictures()), 0, 6);
                    int size = allImageUrlList.size();
                    // This must run after the bottom text visibilities above are set. It is true
                    // when neither bottom description is visible, and then the bottom-most images
                    // load with a BOTTOM corner type and radius argument 10.
                    boolean bottomNoTip = viewHolder.textBottomDesc.getVisibility() != View.VISIBLE && viewHolder.textBottomDailyDesc.getVisibility() != View.VISIBLE;

                    // Since the list is capped at six, this branch means exactly six pictures.
                    // They form two rows of three squares, each width / 3. For example, 810 / 3 =
                    // 270px, so the grid is 540px tall, which matches the 810 / 1.5 container
                    // height.
                    if (size >= 6) {
                        List<String> firstImageUrlList = CommonUtils.safeSubList(allImageUrlList, 0, 3);
                        List<String> secondImageUrlList = CommonUtils.safeSubList(allImageUrlList, 3, Math.min(6, allImageUrlList.size()));

                        int imageWidth = normalCardWidth / 3;
                        LinearLayout container = new LinearLayout(holder.itemView.getContext());
                        container.setOrientation(LinearLayout.VERTICAL);

                        LinearLayout firstLayout = new LinearLayout(AppGlobals.context);
                        firstLayout.setOrientation(LinearLayout.HORIZONTAL);
                        for (int j = 0; j < firstImageUrlList.size(); j++) {
                            String url = firstImageUrlList.get(j);
                            ImageView imageView = createImageView(imageWidth, imageWidth);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.load(imageView, url);
                            firstLayout.addView(imageView);
                        }
                        container.addView(firstLayout);

                        LinearLayout secondLayout = new LinearLayout(AppGlobals.context);
                        secondLayout.setOrientation(LinearLayout.HORIZONTAL);
                        for (int j = 0; j < secondImageUrlList.size(); j++) {
                            String url = secondImageUrlList.get(j);
                            ImageView imageView = createImageView(imageWidth, imageWidth);
                            // Only the second row's first and last images get a corner type. The
                            // top row always loads plain with CENTER_CROP.
                            if (bottomNoTip) {
                                if (j == 0) {
                                    ImageLoader.load(10, imageView, url, RoundedCornersTransform.CornerType.BOTTOM_LEFT, null);
                                } else if (j == secondImageUrlList.size() - 1) {
                                    ImageLoader.load(10, imageView, url, RoundedCornersTransform.CornerType.BOTTOM_RIGHT, null);
                                } else {
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    ImageLoader.load(imageView, url);
                                }
                            } else {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageLoader.load(imageView, url);
                            }
                            secondLayout.addView(imageView);
                        }
                        container.addView(secondLayout);
                        viewHolder.layoutPictureContainer.addView(container);
                    } else if (size >= 3) {

                        // Three to five pictures: only the first three are shown, with one large
                        // image on the left and two stacked on the right. With width 810 and
                        // height 540, the left image is 502x540 and each right image is 307x270.
                        int imageHeight = imageContainerHeight;

                        LinearLayout container = new LinearLayout(AppGlobals.context);
                        container.setOrientation(LinearLayout.HORIZONTAL);

                        LinearLayout firstLayout = new LinearLayout(AppGlobals.context);
                        firstLayout.setOrientation(LinearLayout.VERTICAL);

                        List<String> firstImageUrlList = CommonUtils.safeSubList(allImageUrlList, 0, 3);

                        // Index 0 goes straight into the horizontal container, and later indexes
                        // go into the vertical column. The column is appended after the loop, so
                        // it sits to the right.
                        for (int j = 0; j < firstImageUrlList.size(); j++) {
                            String url = firstImageUrlList.get(j);
                            ImageView imageView = createImageView(j == 0 ? (int) (normalCardWidth * 0.62f) : (int) (normalCardWidth * 0.38f), j == 0 ? imageHeight : (int) (imageHeight / 2f));
                            // When bottomNoTip is true, the large left image gets BOTTOM_LEFT and
                            // the lower right image gets BOTTOM_RIGHT. The upper right image
                            // always loads plain.
                            if (j == 0) {
                                if (!bottomNoTip) {
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    ImageLoader.load(imageView, url);
                                } else {
                                    ImageLoader.load(10, imageView, url, RoundedCornersTransform.CornerType.BOTTOM_LEFT, null);
                                }
                                container.addView(imageView);
                            } else if (j == firstImageUrlList.size() - 1) {
                                if (!bottomNoTip) {
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    ImageLoader.load(imageView, url);
                                } else {
                                    ImageLoader.load(10, imageView, url, RoundedCornersTransform.CornerType.BOTTOM_RIGHT, null);
                                }
                                firstLayout.addView(imageView);
                            } else {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageLoader.load(imageView, url);
                                firstLayout.addView(imageView);
                            }
                        }
                        container.addView(firstLayout);
                        viewHolder.layoutPictureContainer.addView(container);
                    } else {
                        // Zero to two pictures: addPictures shows only the first URL, across the
                        // whole area.
                        addPictures(viewHolder, allImageUrlList, normalCardWidth, imageContainerHeight, false, bottomNoTip);
                    }
                    // Tapping routes through the parsed GotoBean, serialized back to JSON for
                    // GotoRouter. A null bean does nothing, and any exception is printed and not
                    // rethrown.
                    ClickUtils.setOnClick(viewHolder.itemView,view1 -> {
                        try {
                            GotoBean gotoBean = customShareMessageData.getGotoX();
                            if(gotoBean == null ){
                                return;
                            }
                            GotoRouter.start(JsonUtils.toJson(gotoBean), LaunchMode.ALWAYS_NOT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        }

        // Set for every type, including payloads that failed to parse. presenter must be an
        // IMChatPagePresenter for both casts, and the action callback deletes this message through
        // it. Returning true consumes the long press, so no click follows it.
        viewHolder.itemView.setOnLongClickListener(v -> {
            showMessageActions(((IMChatPagePresenter) presenter).getCurrentActivity(), message,
                    view ->
                            ((IMChatPagePresenter) presenter).handleLongClickDeleteItemMessage(message)
            );
            return true;
        });

        // Long-pressing the receive-side avatar passes targetProfile, which may be null, to
        // dispatchLabel.
        viewHolder.imageReceiveAvatar.setOnLongClickListener(v -> {
            dispatchLabel(targetProfile);
            return true;
        });

    }


    /**
     * Changes only the height of the picture container. setLayoutParams reapplies the params so
     * the new height takes effect.
     */
    public final void setPictureContainerHeight(ViewHolder holder, int imageContainerHeight) {
        ViewGroup.LayoutParams containerLayoutParams = holder.layoutPictureContainer.getLayoutParams();
        containerLayoutParams.height = imageContainerHeight;
        holder.layoutPictureContainer.setLayoutParams(containerLayoutParams);
    }

    /**
     * Shows the first URL of the list in one image of the given size. Feeds, and cards with bottom
     * text, load it plain with CENTER_CROP. Otherwise it uses the BOTTOM corner type with radius
     * argument 10.
     */
    public final void addPictures(ViewHolder viewHolder, List<String> firstImageUrls, int normalCardWidth, int imageHeight, boolean isFeed, boolean bottomNoTip) {
        String url = CommonUtils.getFirstOrNull(firstImageUrls);
        ImageView imageView = createImageView(normalCardWidth, imageHeight);
        if (isFeed || !bottomNoTip) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(imageView, url);
        } else {
            ImageLoader.load(10, imageView, url, RoundedCornersTransform.CornerType.BOTTOM, null);
        }
        viewHolder.layoutPictureContainer.addView(imageView);
    }

    /**
     * Builds an ImageView from AppGlobals.context with plain ViewGroup.LayoutParams of the given
     * size. Callers set the scale type and load the image.
     */
    public final ImageView createImageView(int width, int height) {
        ImageView imageView = new ImageView(AppGlobals.context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return imageView;
    }


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_avatar_icon_tag)
        public ImageView imageAvatarIconTag;
        @BindView(R.id.image_avatar_icon)
        public ImageView imageAvatarIcon;
        @BindView(R.id.image_more_pic_tag)
        public ImageView imageMorePicTag;


        @BindView(R.id.layout_picture_container)
        public FrameLayout layoutPictureContainer;
        @BindView(R.id.layout_item_card)
        public LinearLayout layoutItemCard;
        @BindView(R.id.layout_item_view)
        public LinearLayout layoutItemView;
        @BindView(R.id.layout_feed_bottom_container)
        public LinearLayout layoutFeedBottomContainer;
        /**
         * Bound to ll_emoji. bindData shows it only for feeds with a non-empty description.
         */
        @BindView(R.id.ll_emoji)
        public LinearLayout layoutFeedBottomDesc;


        @BindView(R.id.text_photo_count_tip)
        public TextView textPhotoCountTip;
        @BindView(R.id.text_feed_location)
        public MediumSizeTextView textFeedLocation;
        @BindView(R.id.text_feed_desc)
        public TextView textFeedDesc;
        @BindView(R.id.text_bottom_desc)
        public TextView textBottomDesc;
        @BindView(R.id.text_chat_timestamp)
        public TextView textChatTimestamp;
        @BindView(R.id.text_bottom_tile)
        public LargerSizeTextView textBottomTile;
        @BindView(R.id.text_bottom_daily_desc)
        public TextView textBottomDailyDesc;
        @BindView(R.id.text_main_title)
        public MediumSizeTextView textMainTitle;
        /**
         * Bound to iv_visible. When isSelfMessage is true, this is the visible avatar, loaded from
         * targetProfile.
         */
        @BindView(R.id.iv_visible)
        public ImageView imageReceiveAvatar;
        @BindView(R.id.image_self_avatar)
        public ImageView imageSelfAvatar;
        @BindView(R.id.text_target_user_name)
        public TextView textTargetUserName;
        @BindView(R.id.text_new_user_join_group)
        public TextView textNewUserJoinGroup;
        @BindView(R.id.text_welcome_new_user)
        public TextView textWelcomeNewUser;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
