/*
 * Presents a section title in a filter list, where an empty key marks a title that fades to white
 * and a keyed title is shown in color_68. bindData chooses between an animated color change and a
 * direct set, based on the holder's current color. unbind resets the color so recycled holders
 * start from color_68. Taps pass this presenter to the callback.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;

public class ItemPhotoFilterTitleModel extends PresenterAdapter {
    public Utils.Callback<ItemPhotoFilterTitleModel> callback;
    public boolean empty;
    public String key;
    public String title;

    public ItemPhotoFilterTitleModel(String key, String title) {
        this.title = title;
        this.key = key;
        // A null or empty key sets empty, which selects the white target color in bindData.
        this.empty = TextUtils.isEmpty(key);
    }

    /**
     * Animates the textColor property with ArgbEvaluator so the color channels blend rather than
     * stepping as raw ints. It returns early when the view already shows the target color, so
     * repeated binds do not restart the fade.
     */
    public final void animateTextColor(TextView textView, int duration, int fromColorRes, int toColorRes) {
        if (textView.getCurrentTextColor() == CommonUtils.getColor(toColorRes)) {
            return;
        }
        ValueAnimator animator = ObjectAnimator.ofInt(textView, "textColor", CommonUtils.getColor(fromColorRes), CommonUtils.getColor(toColorRes));
        animator.setDuration(duration);
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
    }

    @Override // app.ui.presenter.PresenterAdapter
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;
        viewHolder.textFilterTitle.setText(this.title);
        int currentTextColor = viewHolder.textFilterTitle.getCurrentTextColor();
        // There are three cases. A keyed title still showing white (e.g. the holder last showed an
        // empty title) fades to color_68 in 10 ms. An empty title fades from color_68 to white in
        // 100 ms. Otherwise color_68 is set directly.
        if (!this.empty && currentTextColor == CommonUtils.getColor(R.color.white)) {
            animateTextColor(viewHolder.textFilterTitle, 10, R.color.white, R.color.color_68);
        } else if (this.empty) {
            animateTextColor(viewHolder.textFilterTitle, 100, R.color.color_68, R.color.white);
        } else {
            viewHolder.textFilterTitle.setTextColor(CommonUtils.getColor(R.color.color_68));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                ItemPhotoFilterTitleModel itemPhotoFilterTitleModel = ItemPhotoFilterTitleModel.this;
                Utils.Callback<ItemPhotoFilterTitleModel> callback = itemPhotoFilterTitleModel.callback;
                if (callback != null) {
                    callback.onResult(itemPhotoFilterTitleModel);
                }
            }
        });
    }

    @Override // app.ui.presenter.PresenterAdapter
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override // app.ui.presenter.PresenterAdapter
    public int getLayoutRes() {
        return R.layout.item_item_photo_filter_title;
    }

    /**
     * Resetting to color_68 here means a holder reused for an empty title starts from the fade's
     * from-color.
     */
    @Override // app.ui.presenter.PresenterAdapter
    public void unbind(@NonNull ItemHolder itemHolder) {
        ((ViewHolder) itemHolder).textFilterTitle.setTextColor(CommonUtils.getColor(R.color.color_68));
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_filter_title)
        public AppCompatTextView textFilterTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
