/*
 * Shows one image cell in the horizontal strip of a NotifyType17Model row. It loads its URL into
 * the cell's image and sets the listener supplied by the parent row, so a tap on any cell acts
 * like a tap on that row.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.momocv.R;

import app.ui.presenter.PresenterAdapter;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class NotifyType17SubModel extends PresenterAdapter {


    @NonNull
    public String imageUrl;

    public View.OnClickListener clickListener;


    /**
     * Both values come from NotifyType17Model.bindData, which creates one model per image URL and
     * passes the same listener instance to every cell of a row.
     */
    public NotifyType17SubModel(@NonNull String imageUrl, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.imageUrl = imageUrl;
    }


    @Override
    public void bindData(@NonNull ItemHolder viewholder) {
        ViewHolder holder = (ViewHolder) viewholder;
        ImageLoader.load(holder.itemView.getContext(), false, imageUrl, holder.imageView);

        // The listener is set on every bind, because the holder may last have shown a different
        // cell.
        holder.itemView.setOnClickListener(clickListener);

    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_type17_sub;
    }


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image)
        public ImageView imageView;


        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }


}
