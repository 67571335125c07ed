/*
 * Drives the description step from the shared stepParams. On each entry it builds the info,
 * picture, type and store models over their bound layouts and wires their listeners. It also
 * starts two presenter requests whose callbacks later update stepParams and the models. Pictures
 * picked in another screen come back through onActivityResult, are stored in stepParams and are
 * redrawn by the same picture model. That model exists only after a first entry to the step.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.model.SubmitLocationEnvPicModel;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.model.SubmitLocationInfoModel;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.model.SubmitLocationStoreModel;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.model.SubmitLocationTypeModel;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.model.SubmitLocationTypeTagModel;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.presenter.UnlockedLocationPresenter;
import com.pelrotia.pott.core.register.activity.RegisterEditTextItem;
import com.pelrotia.pott.framework.Utils;

import app.location.submit.SubmitLocationParam;
import app.location.submit.SubmitLocationView;
import app.location.unlocked.tag.UnlockedLocationBaseHolder;
import app.ui.list.LoadMoreAdapter;
import app.ui.widget.PaddingDecoration;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;

import java.util.List;
import java.util.Objects;

/**
 * The description step. It shows the chosen location, its pictures, the type and tags, the store
 * details and the reason text, and writes every change into stepParams.
 */
public class SubmitLocationDescFragment extends SubmitBaseFragment<UnlockedLocationPresenter> implements SubmitLocationView {

    @BindView(R.id.layoutInfo)
    public ViewGroup layoutInfo;
    @BindView(R.id.layoutPics)
    public ViewGroup layoutPics;
    @BindView(R.id.layoutType)
    public ViewGroup layoutType;
    @BindView(R.id.textLocationReason)
    public EditText textLocationReason;
    @BindView(R.id.layoutDesc)
    public ViewGroup layoutDesc;
    @BindView(R.id.layoutStore)
    public ViewGroup layoutStore;

    /**
     * The models are replaced on every entry to the step; onActivityResult uses whichever
     * envPicModel was built last.
     */
    public SubmitLocationInfoModel infoModel;
    public SubmitLocationEnvPicModel envPicModel;
    public SubmitLocationTypeModel typeModel;
    public SubmitLocationStoreModel storeModel;

    @Override public int getLayoutId() {
        return R.layout.fragment_submit_location_desc;
    }

    @Override
    public String getTitle() {
        return ScreenUtils.getString(R.string.submit_location_desc_label);
    }

    @Override
    public String getHint() {
        return ScreenUtils.getString(R.string.base_chat_select_publish);
    }

    @Override public int getIconRes() {
        return R.drawable.shape_black_25_radius_bg;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View childView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(childView));
        return childView;
    }

    /**
     * Every model is rebuilt from stepParams each time the step is shown, so input from an earlier
     * visit survives returning to this step.
     */
    @Override public void onEnterStep() {
        // The base step reports its title, hint and icon before any model is built.
        super.onEnterStep();

        // views are only bound once the fragment view exists
        if (textLocationReason != null) {
            // The info model reads the chosen location from stepParams, which the select step set
            // before moving on to this step.
            this.infoModel = new SubmitLocationInfoModel(layoutInfo, stepParams);
            UnlockedLocationBaseHolder infoModel = this.infoModel;
            // A tap on the info row goes to SubmitLocationInfoModel.onDoneClick with this
            // callback, which calls stepListener.canNavigate.
            Utils.Callback doneCallback = (Utils.Callback<Void>) result -> stepListener.canNavigate();
            SubmitLocationParam param = infoModel.callback;
            // Name, address and tap handler are set only when a location is present; otherwise the
            // row keeps what its layout shows.
            if (param != null && param.getLocationBaseInfo() != null) {
                ((SubmitLocationInfoModel.ViewHolder) infoModel.holder).tvCity.setText(infoModel.callback.getLocationBaseInfo().getName());
                ((SubmitLocationInfoModel.ViewHolder) infoModel.holder).tvInfo.setText(infoModel.callback.getLocationBaseInfo().getAddress());
                ((SubmitLocationInfoModel.ViewHolder) infoModel.holder).itemView
                        .setOnClickListener(view -> SubmitLocationInfoModel.onDoneClick(doneCallback, view));
            }

            envPicModel = new SubmitLocationEnvPicModel(layoutPics, stepParams);
            envPicModel.activity = getActivity();
            // Unlike the info row above, this request needs a chosen location in stepParams, since
            // its sid is read without a check.
            presenter.getUnlockLocationPics(stepParams.getLocationBaseInfo().getSid(), data -> {
                // The pictures are stored in stepParams before loadPics reads them. This runs only for
                // a non-empty list, so otherwise the model keeps what it showed before.
                stepParams.setPicsData(data);
                envPicModel.loadPics();
            });

            this.typeModel = new SubmitLocationTypeModel(layoutType, stepParams);
            this.typeModel.activity = getActivity();
            SubmitLocationTypeModel typeModel = this.typeModel;
            // The type model gets the presenter. The fragment sets up the model's recycler itself:
            // no item animator, a linear layout, a padding decoration, and the model's adapter.
            typeModel.presenter = presenter;
            ((SubmitLocationTypeModel.ViewHolder) typeModel.holder).recycler.setItemAnimator(null);
            ((SubmitLocationTypeModel.ViewHolder) typeModel.holder).recycler.setLayoutManager(new LinearLayoutManager(AppGlobals.context));
            ((SubmitLocationTypeModel.ViewHolder) typeModel.holder).recycler.addItemDecoration(new PaddingDecoration(0, ScreenUtils.getDimenPixelSize(R.dimen.badge_list_margin_2), 0, 0));
            ((SubmitLocationTypeModel.ViewHolder) typeModel.holder).recycler.setAdapter(typeModel.adapter);
            LoadMoreAdapter typeAdapter = typeModel.adapter;
            SubmitLocationTypeModel.ViewHolder typeHolder = (SubmitLocationTypeModel.ViewHolder) typeModel.holder;
            // The adapter is given a reference to the recycler it was just attached to.
            typeAdapter.recyclerView = typeHolder.recycler;
            // With no type chosen yet the label is set to an empty string and no tag list is
            // added.
            typeHolder.textLocationType.setText(typeModel.callback.getSelectLocationType() == null ? "" : typeModel.callback.getSelectLocationType().getType());
            if (typeModel.callback.getSelectLocationType() != null) {
                // Clearing first leaves exactly one tag item in the adapter, whatever it held
                // before.
                typeModel.adapter.clearItems();
                // The tag model gets every tag of the chosen type plus the tags already picked,
                // and every toggle goes to typeModel.updateTypeTag with its new state.
                SubmitLocationTypeTagModel tagModel = new SubmitLocationTypeTagModel(typeModel.callback.getSelectLocationType().getTags(),
                        typeModel.callback.getTypeTags());
                tagModel.setTagListener((item, state) -> {
                    typeModel.updateTypeTag(item, state);
                });
                typeModel.adapter.addItem(tagModel);
            }
            ((SubmitLocationTypeModel.ViewHolder) typeModel.holder).itemView.setOnClickListener(view -> typeModel.onTypeClick(view));

            // The store model reads its open flag and details from stepParams.getStoreInfoBean(),
            // which must be non-null here.
            this.storeModel = new SubmitLocationStoreModel(layoutStore, stepParams);
            SubmitLocationStoreModel storeModel = this.storeModel;
            // The switch state from stepParams is applied before the listener is attached, so
            // restoring it does not fire onCheckedChanged.
            storeModel.updateOpenState(storeModel.callback.getStoreInfoBean().isOpen());
            ((SubmitLocationStoreModel.ViewHolder) storeModel.holder).btnSwitch
                    .setOnCheckedChangeListener((buttonView, isChecked) -> storeModel.onSwitchChanged(buttonView, isChecked));

            // Every edit is copied into stepParams.recommendReason straight away.
            textLocationReason.addTextChangedListener(new RegisterEditTextItem.SimpleTextWatcher() {
                @Override public void afterTextChanged(Editable s) {
                    stepParams.setRecommendReason(s.toString());
                }
            });
            // The saved reason is restored after the watcher is attached, so the watcher writes
            // the same text back into stepParams.
            textLocationReason.setText(stepParams.getRecommendReason());
            // The callback reads this.typeModel when it runs, so a reply arriving after a later
            // entry fills the newest type model. The list may be null, since the presenter passes
            // it on unchecked.
            presenter.getSelectLocationType(datas -> this.typeModel.types = datas);
        }
    }

    /**
     * Only a result with request code 4098 and a data intent is handled; its extra
     * key_select_photo_data holds the picked pictures as a JSON string array.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 4098) {
            String listJson = data.getStringExtra("key_select_photo_data");
            List<String> morePics = (List<String>) JsonUtils.fromJson(listJson, new TypeToken<List<String>>() {}.getType());
            // An empty or unparsable selection leaves stepParams and the shown pictures unchanged.
            if (CommonUtils.isEmptyList(morePics))
                return;
            // The picks are stored through setRecommendPics before loadPics redraws, so the redraw
            // sees them.
            stepParams.setRecommendPics(morePics);
            // This relies on onEnterStep having run, since only onEnterStep creates envPicModel.
            envPicModel.loadPics();
        }
    }
}
