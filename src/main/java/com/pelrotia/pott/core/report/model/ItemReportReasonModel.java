/*
 * Presents one selectable report reason as a list row. bindData shows the reason's name and the
 * selected flag and wires a row click that hands the reason data to clickCallback. The selected
 * flag and the callback are set from outside the model, so the owner must call bindData again (for
 * example through an adapter refresh) for a selection change to show.
 */
package com.pelrotia.pott.core.report.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.momocv.R;
import com.pelrotia.pott.core.report.entity.ItemReportReasonData;
import com.pelrotia.pott.framework.Utils;

import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public class ItemReportReasonModel extends PresenterAdapter {

    public ItemReportReasonData reasonData;
    public boolean selected;
    public Utils.Callback<ItemReportReasonData> clickCallback;

    public ItemReportReasonModel(ItemReportReasonData reasonData) {
        this.reasonData = reasonData;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String reason = reasonData.getName();
        // A null name is shown as an empty string rather than passed to setText.
        viewHolder.textReportReason.setText(CommonUtils.nullToEmptyString(reason));
        viewHolder.imageSelectButton.setSelected(selected);

        // The listener is set again on every bind, so a recycled holder always reports the model
        // it was last bound to. A click does nothing while clickCallback is null.
        viewHolder.itemView.setOnClickListener(v -> {
            if (clickCallback != null){
                clickCallback.call(reasonData);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_report_reason;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.textReportReason)
        public TextView textReportReason;
        @BindView(R.id.imageSelectButton)
        public ImageView imageSelectButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, so both view fields are filled before bindData
            // can run.
            ButterKnife.bind(ViewHolder.this,itemView);
        }
    }
}
