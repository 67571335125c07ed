/*
 * List item that shows a section title spanning the full row of a multi-column list. The text size
 * defaults to 13 and can be changed through the public field before binding. bindData also applies
 * fixed padding.
 */
package com.pelrotia.pott.common.model;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.util.ScreenUtils;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.recycler.AdapterItem;
import com.pelrotia.pott.R;

public class CommonTitleModel extends AdapterItem {
    public String title;
    public int textSize = 13;

    public CommonTitleModel(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_common_title;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        // 占满一行
        ScreenUtils.setFullSpan(holder.itemView, true);
        holder.textTitle.setText(title);
        // setTextSize(float) is in sp, so the default 13 scales with the user's font setting.
        holder.textTitle.setTextSize(textSize);
        // Padding is 12dp left, 5dp top, 0 right and 18dp bottom, converted to pixels.
        holder.textTitle.setPadding(ScreenUtils.dpToPx(12.0F),
                ScreenUtils.dpToPx(5.0F), 0, ScreenUtils.dpToPx(18.0F));
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_title)
        public LargerSizeTextView textTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
