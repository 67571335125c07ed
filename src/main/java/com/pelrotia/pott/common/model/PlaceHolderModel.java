/*
 * Describes a full-width placeholder row for a recycler list: an optional image, a line of text
 * and an optional upload button. The adapter takes the layout from getLayoutRes and builds a
 * ViewHolder through getViewHolderCreator. It then calls bindData, which pushes the model's public
 * fields into the holder's views. When the upload button is shown, it opens the album screen from
 * whichever activity is on top.
 */
package com.pelrotia.pott.common.model;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.common.album.Router;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.AdapterItem;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

public class PlaceHolderModel extends AdapterItem {

    public String text;
    /**
     * The value -1 means no image; bindData then hides the image view but leaves it in the layout.
     */
    public int imageRes;
    /**
     * The two-argument constructor leaves this false, which hides the upload button.
     */
    public boolean showUploadButton;

    public PlaceHolderModel(int imageRes , String text) {
        this.text = text;
        this.imageRes = imageRes;
    }

    public PlaceHolderModel(int imageRes, String text, boolean showUploadButton) {
        this.text = text;
        this.imageRes = imageRes;
        this.showUploadButton = showUploadButton;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_place_holder;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseViewHolder) {
        final ViewHolder holder = (ViewHolder) baseViewHolder;
        ScreenUtils.setFullSpan(holder.itemView, true);


        // INVISIBLE rather than GONE keeps the image's space in the layout when imageRes is -1.
        holder.image.setVisibility(imageRes == -1 ? View.INVISIBLE : View.VISIBLE);
        if (imageRes != -1) {
            holder.image.setImageResource(imageRes);
        }
        // Holders are reused, so the text is always set; a null or empty text clears whatever an
        // earlier row left behind.
        if (!TextUtils.isEmpty(text)) {
            holder.text.setText(text);
        } else {
            holder.text.setText("");
        }
        int uploadVisibility = showUploadButton ? View.VISIBLE : View.GONE;
        holder.textStartUploadButton.setVisibility(uploadVisibility);
        // Reports the visibility change to VdsAgent alongside the real call; the same pairing
        // recurs wherever visibility is set.
        VdsAgent.onSetViewVisibility(holder.textStartUploadButton, uploadVisibility);
        // A fresh rounded rectangle is built on each bind. Its fill comes from place_holder_paint
        // and its corner radius is 22.5dp in pixels, e.g. 67.5px at a density of 3.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(CommonUtils.getColor(R.color.place_holder_paint));
        drawable.setCornerRadius(ScreenUtils.dpToPx(22.5f));
        holder.textStartUploadButton.setBackground(drawable);
        // The click action is set again on every bind, so a recycled holder gets this row's
        // action.
        ClickUtils.setOnClick(holder.textStartUploadButton, (Utils.Callback<Void>) v -> {
            Activity activity = AppGlobals.getTopActivity();
            // With no top activity, or one that is already finishing, the click does nothing
            // rather than open the album from a closing screen.
            if(activity == null || activity.isFinishing()) {
                return;
            }
            Router.openAlbumWithDefaults(activity);
        });
    }

    /**
     * Holds the row's views; ButterKnife.bind fills the annotated fields as soon as the holder is
     * built.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.text)
        public TextView text;
        @BindView(R.id.ll_parent)
        public LinearLayout llParent;
        @BindView(R.id.text_start_upload_button)
        public LargerSizeTextView textStartUploadButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
