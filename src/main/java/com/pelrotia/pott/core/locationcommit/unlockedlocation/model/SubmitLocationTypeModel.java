/*
 * Handles the location type choice in the submission form. A tap loads the type list once through
 * the presenter, caches it in types, and shows a dialog with the types laid out three to a row.
 * Picking a type updates the label, stores the type on the callback, starts a fresh empty tag
 * selection and replaces the adapter's content with a single tag model for that type's tags. The
 * tag model's listener adds or removes tags in the callback's list as they are toggled.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import app.ui.widget.StatusBarTintDialog;
import app.ui.widget.DialogHelper;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.SelectLocationTypeData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.presenter.UnlockedLocationPresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.location.submit.SubmitLocationParam;
import app.location.unlocked.tag.UnlockedLocationBaseHolder;
import app.ui.list.LoadMoreAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.util.CommonUtils;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SubmitLocationTypeModel extends UnlockedLocationBaseHolder {

    /**
     * Null until the first fetch returns. After that, taps reuse it without asking the presenter
     * again.
     */
    public List<SelectLocationTypeData> types;

    /**
     * Holds only the tag model added for the current type, because each pick clears it before
     * adding.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter();
    public Activity activity;

    public SubmitLocationTypeModel(ViewGroup parent, SubmitLocationParam param) {
        super(parent, param);
    }

    @Override
    public int getLayoutRes() {
        return com.pelrotia.pott.R.layout.item_submit_location_type;
    }

    @Override
    public ItemHolder createHolder(ViewGroup parent) {
        return new ViewHolder(parent);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(com.pelrotia.pott.R.id.text_location_type)
        public TextView textLocationType;

        @BindView(com.pelrotia.pott.R.id.recycler)
        public LoadMoreRecyclerView recycler;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * flag is a boxed Boolean, so a null flag throws when it is unboxed here. True adds the tag,
     * and false removes its first occurrence.
     */
    public void updateTypeTag(Boolean flag, String tag) {
        if (flag) {
            callback.getTypeTags().add(tag);
        } else {
            callback.getTypeTags().remove(tag);
        }
    }

    public void onTypeClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Once types is set, the dialog opens without a request. Until then the presenter is
        // asked, and the dialog opens from its callback.
        if (types != null) {
            showTypes();
        } else {
            ((UnlockedLocationPresenter)presenter).getSelectLocationType(selectLocationTypeDataList -> {
                types = selectLocationTypeDataList;
                showTypes();
            });
        }
    }

    public final void showTypes() {
        // Copies into locals so the dialog's listeners keep the activity and list that were
        // current when the dialog was built.
        Activity activity = this.activity;
        List<SelectLocationTypeData> types = this.types;
        Utils.Callback<SelectLocationTypeData> onTypeSelected = new Utils.Callback<SelectLocationTypeData>() {
            @Override
            public void onResult(SelectLocationTypeData data) {
                ((ViewHolder)holder).textLocationType.setText(data.getType());
                callback.setSelectLocationType(data);

                // 带出标签
                List<String> tags = new ArrayList<>();
                // A new empty list replaces the previous type's tags, so nothing selected under an
                // earlier type carries over.
                callback.setTypeTags(tags);
                adapter.clearItems();

                // The model receives the callback's current tag list as its selected set, which is
                // the same list the listener below edits.
                SubmitLocationTypeTagModel locationTypeTagModel = new SubmitLocationTypeTagModel(data.getTags(), callback.getTypeTags());
                locationTypeTagModel.tagListener = (aBoolean, tag) -> {
                    if (aBoolean) {
                        callback.getTypeTags().add(tag);
                    } else {
                        callback.getTypeTags().remove(tag);
                    }
                };

                adapter.addItem(locationTypeTagModel);
            }
        };
        // With a null or empty list no dialog is built, so the tap has no visible effect.
        if (!CommonUtils.isEmptyList(types)) {
            View contentView = View.inflate(activity, R.layout.item_submit_location_type_2, null);
            LinearLayout llContainer = (LinearLayout) contentView.findViewById(R.id.ll_parent);
            // Three items share the width left by 60dp of margins.
            int itemSize = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60.0F)) / 3;
            // three type items per row
            LinearLayout row = null;
            // On a 1080px-wide screen at density 3, the item size is (1080 - 180) / 3 = 300px. A
            // new row starts at indices 0, 3, 6 and so on, so seven types give rows of 3, 3 and 1.
            for (int i = 0; i < types.size(); i++) {
                if (i % 3 == 0) {
                    row = new LinearLayout(activity);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    llContainer.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                View itemView = View.inflate(activity, R.layout.item_submit_location_type, null);
                ImageView ivIcon = (ImageView) itemView.findViewById(R.id.image);
                TextView tvType = (TextView) itemView.findViewById(R.id.text);
                ImageLoader.load(activity, types.get(i).getTypeIcon(), ivIcon);
                tvType.setText(types.get(i).getType());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
                // The 12dp right and bottom margins make the gaps between cells.
                params.rightMargin = ScreenUtils.dpToPx(12.0F);
                params.bottomMargin = ScreenUtils.dpToPx(12.0F);
                row.addView(itemView, params);
                // The loop index is copied into an effectively final local so the click lambda can
                // capture it.
                int position = i;
                itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // The dialog is held in a shared static field, so this dismisses whichever
                    // dialog was stored there last. The dialog built here is assigned after the
                    // loop.
                    DialogHelper.dialog.dismiss();
                    onTypeSelected.call(types.get(position));
                });
            }
            DialogHelper.dialog = StatusBarTintDialog.createDialog(activity, contentView);
        }
    }
}
