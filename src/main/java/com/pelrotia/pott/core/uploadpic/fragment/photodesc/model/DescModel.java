/*
 * Adapter item that renders one photo row in the photo description list: the bitmap, a location
 * line, the address, an editable description and a row of hashtag labels. bind passes clicks on
 * the address and on the label icon to PhotoDescPresenterImpl with the row's adapter position. It
 * keeps one DescTextWatcher per holder on the description field. The photo list sits in a static
 * field shared by all instances, so the latest constructor call decides what every row reads.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.model;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import app.ui.presenter.PresenterAdapter;
import app.upload.photodesc.item.DescTextWatcher;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;

import java.util.List;

public class DescModel extends PresenterAdapter {
    @NonNull
    public PhotoInfoBean photoInfo;

    public Bitmap photo;

    /**
     * Static and volatile, so each new DescModel replaces the list for all items. bind reads it
     * for the single-photo check and for descriptions by adapter position.
     */
    public static volatile List<PhotoInfoBean> photoInfos;


    public List<LabelBean> labels;

    public DescModel(List<PhotoInfoBean> list, PhotoInfoBean photoInfoBean, Bitmap bitmap) {
        this.photoInfo = photoInfoBean;
        this.photo = bitmap;
        // Assigns the shared static list, not a per-instance copy.
        photoInfos = list;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_photo)
        public ImageView imagePhoto;

        @BindView(R.id.tv_city)
        public TextView tvCity;

        @BindView(R.id.tv_info)
        public TextView tvInfo;

        @BindView(R.id.et_desc)
        public EditText etDesc;
        @BindView(R.id.image_at)
        public ImageView imageAt;
        @BindView(R.id.image_label)
        public ImageView imageLabel;

        @BindView(R.id.ll_label)
        public LinearLayout llLabel;

        /**
         * Remembers the watcher added by the last bind so a rebind can detach it before adding a
         * new one.
         */
        public DescTextWatcher descWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_desc;
    }


    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Constructor reference: the creator builds a ViewHolder around an inflated row view,
        // which also runs ButterKnife binding.
        return ViewHolder::new;
    }


    @Override
    public void bind(@NonNull ItemHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.imagePhoto.setImageBitmap(photo);

        // The city is only shown for a single photo that carries GPS data
        if (photoInfo.hasGpsInfo() && photoInfos.size() == 1) {
            holder.tvCity.setText(ImageLoader.getLocationText(photoInfo));
        } else {
            // Otherwise a fixed fallback text is shown. For example, with two photos selected this
            // runs even when this photo has GPS data.
            holder.tvCity.setText("最近项目");
        }

        holder.tvInfo.setText(photoInfo.ADDRESS);
        // Listeners are reset on every bind and read getAdapterPosition only when clicked, so a
        // recycled holder reports its current row.
        holder.tvInfo.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((PhotoDescPresenterImpl) presenter).onLocInfoClicked(photoInfo, holder.getAdapterPosition());
        });
        holder.imageAt.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
        });

        holder.imageLabel.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((PhotoDescPresenterImpl) presenter).onLabelClicked(holder.getAdapterPosition());
        });

        // The old watcher is removed first, so setText below does not trigger it and watchers do
        // not pile up on a recycled holder.
        if (holder.descWatcher != null) {
            holder.etDesc.removeTextChangedListener(holder.descWatcher);
        }
        // The description comes from the shared list at this holder's adapter position, not from
        // photoInfo, so the list needs an entry for every bound position.
        holder.etDesc.setText(photoInfos.get(holder.getAdapterPosition()).getDESC());
        holder.descWatcher = new DescTextWatcher(this, holder);
        holder.etDesc.addTextChangedListener(holder.descWatcher);

        // Label views are rebuilt on every bind, so a recycled row never keeps another item's
        // labels; a null or empty list leaves the row blank.
        holder.llLabel.removeAllViews();
        if (labels != null && labels.size() > 0) {
            for (LabelBean labelBean : labels) {
                // Each label becomes a TextView prefixed with "#", built on the app context, with
                // the dp_4 dimension as its left margin.
                TextView tvLabel = new TextView(AppContext.context);
                tvLabel.setTextColor(AppContext.context.getResources().getColor(R.color.text_level_1));
                tvLabel.setText("#" + labelBean.getName());
                LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                labelParam.setMargins(AppContext.context.getResources().getDimensionPixelSize(R.dimen.dp_4), 0, 0, 0);
                holder.llLabel.addView(tvLabel, labelParam);
            }
        }
    }


}
