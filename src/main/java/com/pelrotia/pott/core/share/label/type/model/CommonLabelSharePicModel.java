/*
 * Share-card model showing one to three pictures in a grid, plus an optional label tag, label
 * background and collect icon. bindData lays out the holder's views against the screen width minus
 * 50 dp. It then builds a second copy of the layout at a fixed 375 dp width and adds it to the
 * base card's container. Only the 375 dp copy drives imagesLoaded: when the load listener for its
 * last picture fires, the flag is set and any callback stored by saveVideo is invoked. saveVideo
 * can therefore return false first and have its callback notified later.
 */
package com.pelrotia.pott.core.share.label.type.model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;

import app.share.card.BaseDialogCard;
import app.ui.util.image.CallbackBitmapListener;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommonLabelSharePicModel extends BaseDialogCard {

    /**
     * Drawable for the label tag. A value of 0 hides the tag layout with INVISIBLE, so it still
     * takes its space.
     */
    public int imageResId;
    public List<String> pictureUrls;
    /**
     * Width-to-height ratio of the first picture. Within 1e-05 of zero, including the default 0,
     * the first picture is square.
     */
    public float aspectRatio;
    public String tagImageUrl;
    /**
     * Collect tag icon URL; when it is null or empty the icon is hidden.
     */
    public String labelBgUrl;

    public CommonLabelSharePicModel(int imageResId,
                                    List<String> pictureUrls,
                                    String tagImageUrl) {
        this.imageResId = imageResId;
        this.tagImageUrl = tagImageUrl;
        this.pictureUrls = pictureUrls;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_card_common_label_share_pic;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The holder's copy is sized from the screen width minus 50 dp. isPhoneWidth is false for
        // it unless that width happens to equal 375 dp in pixels, so its loads normally do not set
        // imagesLoaded.
        bindViews(viewHolder.imageLabelTagBg,
                viewHolder.imagePictureFirst,
                viewHolder.imagePictureSecond,
                viewHolder.imagePictureThird,
                viewHolder.layoutLabelTag,
                viewHolder.imageLabelBg,
                viewHolder.imageCollectTagIcon,
                ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50.0F));

        View view = ScreenUtils.getLayoutView(R.layout.layout_card_common_label_share_pic);

        ImageView imagePictureFirst = view.findViewById(R.id.image_picture_first);
        ImageView imagePictureSecond = view.findViewById(R.id.image_picture_second);
        ImageView imagePictureThird = view.findViewById(R.id.image_picture_third);

        ImageView imageLabelTagBg = view.findViewById(R.id.image_label_tag_bg);
        RelativeLayout layoutLabelTag = view.findViewById(R.id.layout_label_tag);

        ImageView imageLabelBg = view.findViewById(R.id.image_label_bg);
        ImageView imageCollectTagIcon = view.findViewById(R.id.image_collect_tag_icon);

        // The copy added to the container uses a fixed 375 dp width, which the load listener
        // compares against.
        bindViews(imageLabelTagBg,
                imagePictureFirst,
                imagePictureSecond,
                imagePictureThird,
                layoutLabelTag,
                imageLabelBg,
                imageCollectTagIcon,
                ScreenUtils.dpToPx(375.0F));

        container.addView(view, containerParams);
    }

    public boolean imagesLoaded;

    public Utils.Callback<Void> loadCallback;

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Returns true once the last picture of the 375 dp copy has loaded. Before that it returns
        // false and stores a non-null callback, replacing any earlier one, for the listener to
        // call. A null callback leaves a previously stored one in place.
        if (imagesLoaded) {
            return true;
        }

        if (callback != null) {
            loadCallback = callback;
        }

        return false;
    }

    public final void bindViews(ImageView imageLabelTagBg,
                           ImageView imagePictureFirst,
                           ImageView imagePictureSecond,
                           ImageView imagePictureThird,
                           RelativeLayout layoutLabelTag,
                           ImageView imageLabelBg,
                           ImageView imageCollectTagIcon,
                           int minWidth) {
        int labelTagVisibility = imageResId == 0 ? View.INVISIBLE : View.VISIBLE;
        layoutLabelTag.setVisibility(labelTagVisibility);
        VdsAgent.onSetViewVisibility(layoutLabelTag, labelTagVisibility);
        if (imageResId != 0) {
            imageLabelTagBg.setImageResource(imageResId);
        }

        imagePictureSecond.setVisibility(pictureUrls.size() >= 3 ? View.VISIBLE : View.GONE);
        imagePictureThird.setVisibility(pictureUrls.size() >= 3 ? View.VISIBLE : View.GONE);

        // Worked example: with minWidth 750 px and three or more URLs, viewWidth is 250 and the
        // first picture is 500 wide. With one or two URLs the first picture takes the full 750.
        // Integer division drops remainders, so 751 / 3 = 250.
        int viewWidth = minWidth / 3;
        int imageFirstWidth = pictureUrls.size() >= 3 ? viewWidth * 2 : minWidth;
        // A ratio near zero gives a square first picture. Otherwise height = width / ratio,
        // truncated to an int; for example, 500 / 2.0 = 250.
        int imageFirstHeight = Math.abs(aspectRatio) < 1e-05 ? imageFirstWidth : (int) (imageFirstWidth / aspectRatio);

        setSize(imagePictureFirst, imageFirstWidth, imageFirstHeight);
        setSize(imagePictureSecond, viewWidth, viewWidth);
        setSize(imagePictureThird, viewWidth, viewWidth);

        int imagesSize = pictureUrls.size();
        List<ImageView> views = new ArrayList<>();

        // One URL fills the first slot, two fill the first two, and three or more fill all three.
        // URLs beyond the third are ignored.
        if (imagesSize == 1) {
            views.add(imagePictureFirst);
        }

        if (imagesSize == 2) {
            views.add(imagePictureFirst);
            views.add(imagePictureSecond);
        }

        if (imagesSize >= 3) {
            views.add(imagePictureFirst);
            views.add(imagePictureSecond);
            views.add(imagePictureThird);
        }

        for (int i = 0; i < views.size(); i++) {
            String url = pictureUrls.get(i);
            // True for the 375 dp copy built in bindData. Only loads with this flag set may set
            // imagesLoaded.
            final boolean isPhoneWidth = minWidth == ScreenUtils.dpToPx(375.0F);
            // Copies of the loop index and the view, for use inside the lambda.
            int k = i;
            ImageView view = views.get(i);

            ImageLoader.load(view, url, new CallbackBitmapListener(bitmap -> {
                view.setImageBitmap(bitmap);
                // 最后一张图片加载完成后标记已加载并通知回调
                if (isPhoneWidth && k == views.size() - 1) {
                    imagesLoaded = true;

                    if (loadCallback != null) {
                        // The stored callback receives null as its Void result and remains stored
                        // afterwards.
                        loadCallback.onResult(null);
                    }
                }
            }));
        }

        if (TextUtils.isEmpty(tagImageUrl)) {
            imageLabelBg.setVisibility(View.GONE);
        } else {
            imageLabelBg.setVisibility(View.VISIBLE);
            ImageLoader.load(imageLabelBg, tagImageUrl);
        }

        // The cast requires the tag layout's parent to be a FrameLayout.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) layoutLabelTag.getLayoutParams();
        // Places the tag over the lower part of the first picture. For example, at 2 px per dp
        // with a 500 px first picture: 500 - 214/2 - 30 = 363 px.
        flp.topMargin = imageFirstHeight - ScreenUtils.dpToPx(107.0F) / 2 - ScreenUtils.dpToPx(15.0F);
        layoutLabelTag.setLayoutParams(flp);

        imageCollectTagIcon.setVisibility(TextUtils.isEmpty(labelBgUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(labelBgUrl)) {
            ImageLoader.load(imageCollectTagIcon, labelBgUrl);
        }
    }

    /**
     * Overwrites the width and height on the view's existing layout params. If getLayoutParams
     * returns null, this throws.
     */
    public final void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.width = width;
        layoutParams.height = height;

        // Setting the params again makes the view request a new layout with the changed size.
        view.setLayoutParams(layoutParams);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_picture_first)
        public ImageView imagePictureFirst;

        @BindView(R.id.image_picture_second)
        public ImageView imagePictureSecond;

        @BindView(R.id.image_picture_third)
        public ImageView imagePictureThird;

        @BindView(R.id.image_label_tag_bg)
        public ImageView imageLabelTagBg;

        @BindView(R.id.layout_label_tag)
        public RelativeLayout layoutLabelTag;

        @BindView(R.id.image_label_bg)
        public ImageView imageLabelBg;

        @BindView(R.id.image_collect_tag_icon)
        public ImageView imageCollectTagIcon;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
