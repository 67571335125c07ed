/*
 * Header item for the recommended-user list that shows one title string. The adapter builds the
 * holder from getLayoutRes via getViewHolderCreator, Butter Knife binds its TextView in the holder
 * constructor, and bindData writes the title.
 */
package com.pelrotia.pott.core.recUser.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;

import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class ItemRecUserTitleModel extends PresenterAdapter {

    /**
     * Public and not final, so the text can change before the next bindData, which is the only
     * place it is read.
     */
    public String title;

    public ItemRecUserTitleModel(String title) {
        this.title = title;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textTitleBarTip.setText(CommonUtils.nullToEmptyString(title));
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_layout_rec_user_title_tip;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_titleBarTip)
        public TextView textTitleBarTip;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means textTitleBarTip is set before any bindData call.
            ButterKnife.bind(this, itemView);
        }
    }

}
