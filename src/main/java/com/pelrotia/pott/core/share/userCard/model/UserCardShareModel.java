/*
 * Builds a shareable user profile card from a UserCardEntity and reports when its background image
 * is ready. bindData fills the recycled holder's views as an on-screen preview, then inflates a
 * second copy of the same layout at a fixed width and adds it to the inherited container, both
 * through bindViews. bindViews loads the first feed image as the background, sizes it to a fixed
 * aspect ratio, and fills in the name, id, avatar, QR code and four counters. Each background load
 * sets imageLoaded and runs loadCallback, and saveVideo reads these to tell the caller whether to
 * proceed now or wait.
 */
package com.pelrotia.pott.core.share.userCard.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.UserCardEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.jalnovan.main.feature.AppGlobals;
import app.share.card.BaseDialogCard;
import app.ui.util.image.CallbackBitmapListener;
import app.common.album.Constants;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.Locale;

public class UserCardShareModel extends BaseDialogCard {

    public UserCardEntity userCard;
    public String userId;

    /**
     * Set to true from an image-loader callback once a background bitmap arrives; this class never
     * resets it.
     */
    public boolean imageLoaded;
    /**
     * Stored by saveVideo while loading is pending, and run by each background load that completes
     * afterwards.
     */
    public Utils.Callback<Void> loadCallback;

    public UserCardShareModel(String userId, UserCardEntity userCard) {
        this.userId = userId;
        this.userCard = userCard;
    }

    @Override
    public ItemHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        // The preview spans the screen width less 50dp, so its size varies with the device.
        bindViews(
                viewHolder.imageBackgroundPreview,
                viewHolder.textNickName,
                viewHolder.textUserId,
                viewHolder.userImage,
                viewHolder.imageQrCode,
                viewHolder.textCountryNum,
                viewHolder.textCityNum,
                viewHolder.textPhotoNum,
                viewHolder.textCallNum,
                viewHolder.textProvider,
                ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50.0F));

        // A separate copy of the layout, fixed at 375dp wide, gives a saved card whose size does
        // not depend on the screen.
        View saveView = ScreenUtils.getLayoutView(R.layout.model_user_card_share);
        bindViews(
                saveView.findViewById(R.id.imageBackgroundPreview),
                saveView.findViewById(R.id.textNickName),
                saveView.findViewById(R.id.textUserId),
                saveView.findViewById(R.id.userImage),
                saveView.findViewById(R.id.imageQrCode),
                saveView.findViewById(R.id.textCountryNum),
                saveView.findViewById(R.id.textCityNum),
                saveView.findViewById(R.id.textPhotoNum),
                saveView.findViewById(R.id.textCallNum),
                saveView.findViewById(R.id.textProvider),
                ScreenUtils.dpToPx(375.0F));
        // This copy's background load runs alongside the preview's, and whichever finishes first
        // sets imageLoaded.
        container.addView(saveView, containerParams);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.model_user_card_share;
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Returns true when a background is already in place. Otherwise it keeps a non-null
        // callback for later and returns false, and a null callback leaves any earlier one in
        // place.
        if (imageLoaded) {
            return true;
        }
        if (callback != null) {
            loadCallback = callback;
        }
        return false;
    }

    public final void bindViews(ImageView imageBackgroundPreview, LargerSizeTextView textNickName, LargerSizeTextView textUserId, CircleImageView userImage,
                           ImageView imageQrCode, LargerSizeTextView textCountryNum, LargerSizeTextView textCityNum, LargerSizeTextView textPhotoNum,
                           LargerSizeTextView textCallNum, LargerSizeTextView textProvider, int imgWidth) {
        // A null or empty feed list yields a null first item, so an empty guid is requested
        // instead of dereferencing null.
        UserCardEntity.FeedListBean feedInfo = CommonUtils.getFirstOrNull(CommonUtils.nullToEmptyList(userCard.getFeedList()));
        ImageLoader.load(
                imageBackgroundPreview,
                AppGlobals.getImageUrlWithParam(false, feedInfo == null ? "" : feedInfo.getGuid(), Constants.B),
                new CallbackBitmapListener(bitmap -> {
                    imageBackgroundPreview.setImageBitmap(bitmap);
                    // The flag is set before the callback runs, so a caller that calls saveVideo
                    // from inside the callback gets true.
                    imageLoaded = true;
                    if (loadCallback != null) {
                        loadCallback.onResult(null);
                    }
                }));

        ViewGroup.LayoutParams bgLp = imageBackgroundPreview.getLayoutParams();
        bgLp.width = imgWidth;
        // The height keeps a width-to-height ratio of 0.80528843. For example, an imgWidth of 1000
        // gives 1000 / 0.80528843 ≈ 1241.8, which is truncated to 1241.
        bgLp.height = (int) (bgLp.width / 0.80528843F);
        imageBackgroundPreview.setLayoutParams(bgLp);

        textNickName.setText(CommonUtils.nullToEmptyString(userCard.getNickName()));
        ImageLoader.loadCircle(userImage, AppGlobals.getImageUrlWithParam(true, userCard.getAvatar(), Constants.M));
        textUserId.setText(String.format("ID:%s", userId));
        ImageLoader.load(imageQrCode, userCard.getQrCode());

        // A fixed locale keeps the counter digits the same whatever the device locale is.
        textCityNum.setText(String.format(Locale.CHINA, "%d", userCard.getCity_num()));
        textCountryNum.setText(String.format(Locale.CHINA, "%d", userCard.getCountry_num()));
        textCallNum.setText(String.format(Locale.CHINA, "%d", userCard.getLikesCount()));
        textPhotoNum.setText(String.format(Locale.CHINA, "%d", userCard.getPhoto_num()));

        // The provider line is shown only when the user has photos. With zero photos it is hidden,
        // and the change is reported to the GrowingIO agent.
        if (userCard.getPhoto_num() != 0) {
            textProvider.setText(CommonUtils.getFormattedString(R.string.share_user_card_provider, userCard.getNickName()));
        } else {
            textProvider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textProvider, View.GONE);
        }
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.imageBackgroundPreview)
        public ImageView imageBackgroundPreview;
        @BindView(R.id.textNickName)
        public LargerSizeTextView textNickName;
        @BindView(R.id.textUserId)
        public LargerSizeTextView textUserId;
        @BindView(R.id.userImage)
        public CircleImageView userImage;
        @BindView(R.id.imageQrCode)
        public ImageView imageQrCode;
        @BindView(R.id.textCountryNum)
        public LargerSizeTextView textCountryNum;
        @BindView(R.id.textCityNum)
        public LargerSizeTextView textCityNum;
        @BindView(R.id.textPhotoNum)
        public LargerSizeTextView textPhotoNum;
        @BindView(R.id.textCallNum)
        public LargerSizeTextView textCallNum;
        @BindView(R.id.textProvider)
        public LargerSizeTextView textProvider;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above from itemView; each id must exist in the layout or
            // binding fails.
            ButterKnife.bind(this, itemView);
        }
    }
}
