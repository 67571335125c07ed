/*
 * Renders one entry of a settings dialog from a SettingItemType and can show a download progress
 * indicator on it. bindData keeps the bound holder in a field and sets the icon, title and spacer
 * height from the item type. It shows a new marker for WANT_TO only under two preference flags,
 * and reports the item type to listener on click. postDownloadProgress posts to the main handler,
 * which then calls showDownloadProgress to show or hide the progress area. Progress reaches a row
 * only after bindData has stored its holder.
 */
package com.pelrotia.pott.core.setting.fragment.main.model;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.setting.data.SettingItemType;
import com.pelrotia.pott.framework.Utils;

import app.common.UiThreadPoster;
import app.common.SpUtils;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

import java.util.Locale;

public class ItemSettingDialogModel extends PresenterAdapter {

    public Utils.Callback<SettingItemType> listener;

    public SettingItemType itemType;

    /**
     * Set by bindData to the most recently bound holder; postDownloadProgress drops updates while
     * it is null.
     */
    public ViewHolder holder;

    public ItemSettingDialogModel(SettingItemType itemType) {
        this.itemType = itemType;
    }

    // Updates the progress views on the main thread once a holder is bound.
    public void postDownloadProgress(double percent) {
        if (holder != null && holder.textDownloadProgress != null) {
            Runnable updateProgressRunnable = () -> showDownloadProgress(percent);
            // The percent is captured in the lambda, so each post carries its own value.
            UiThreadPoster.mainHandler.post(updateProgressRunnable);
        }
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder h = (ViewHolder) holder;

        this.holder = h;

        // The marker needs three conditions: the item is WANT_TO, has_enter_want_to is false or
        // absent, and has_new_want_to is true. Both keys default to false, so a missing
        // has_new_want_to keeps the marker hidden.
        if (itemType == SettingItemType.WANT_TO &&
                !SpUtils.getDefault().preferences.getBoolean("has_enter_want_to", false) &&
                SpUtils.getDefault().preferences.getBoolean("has_new_want_to", false)) {
            h.ivNewMarker.setVisibility(View.VISIBLE);
        } else {
            h.ivNewMarker.setVisibility(View.GONE);
        }
        h.imageDrawableIcon.setImageResource(itemType.getDrawableResId());
        h.textMainTitle.setText(itemType.getTitle());

        ViewGroup.LayoutParams params = h.spaceBlank.getLayoutParams();
        // The spacer height comes from the item type, so rows can be separated by different gaps.
        params.height = itemType.getSpaceHeight();
        h.spaceBlank.setLayoutParams(params);

        // The click goes through ClickUtils, and the callback receives this row's item type.
        ClickUtils.setOnClick(h.itemView, (v) -> {
            if (listener != null) listener.call(itemType);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listitem_setting_dialog;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_drawable_icon)
        public ImageView imageDrawableIcon;

        @BindView(R.id.text_main_title)
        public TextView textMainTitle;

        @BindView(R.id.iv_new_marker)
        public ImageView ivNewMarker;

        @BindView(R.id.progress_bar_download)
        public ProgressBar progressBarDownload;

        @BindView(R.id.text_download_progress)
        public TextView textDownloadProgress;

        @BindView(R.id.layout_download_progress)
        public FrameLayout layoutDownloadProgress;

        @BindView(R.id.space_blank)
        public Space spaceBlank;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public void showDownloadProgress(double percent) {
        // Any value above 0 shows the area, and 0 or below hides it, so a progress of exactly 0
        // shows nothing rather than an empty bar.
        if (percent > 0) {
            holder.layoutDownloadProgress.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.layoutDownloadProgress, View.VISIBLE);
            // %s prints the double as is, followed by a literal percent sign; for example, 42.5
            // gives "42.5%" and 50 gives "50.0%", while the bar gets 42 because the int cast drops
            // the fraction.
            holder.textDownloadProgress.setText(String.format(Locale.CHINA, "%s%%", percent));
            holder.progressBarDownload.setProgress((int) percent);
        } else {
            holder.layoutDownloadProgress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.layoutDownloadProgress, View.GONE);
        }
    }

}
