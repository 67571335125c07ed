/*
 * Supplies the layout and holder for the location info item, which holds a city label and an info
 * text, and offers a static click handler for a done action. The handler records the click with
 * the analytics agent and then reports completion to the given callback with a null result, so the
 * receiver must not expect a value.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.location.submit.SubmitLocationParam;
import app.location.unlocked.tag.UnlockedLocationBaseHolder;
import app.recycler.ItemHolder;

public class SubmitLocationInfoModel extends UnlockedLocationBaseHolder {
    public SubmitLocationInfoModel(ViewGroup parent, SubmitLocationParam param) {
        super(parent, param);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_submit_location_info;
    }

    @Override
    public ItemHolder createHolder(ViewGroup parent) {
        return new ViewHolder(parent);
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.tv_city)
        public MediumSizeTextView tvCity;
        @BindView(R.id.tv_info)
        public TextView tvInfo;
        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens inside the constructor, so both views are ready as soon as the
            // holder exists.
            ButterKnife.bind(this, itemView);
        }
    }


    public static void onDoneClick(Utils.Callback callback, View i) {
        VdsAgent.lambdaOnClick(i);
        callback.onResult(null);
    }
}
