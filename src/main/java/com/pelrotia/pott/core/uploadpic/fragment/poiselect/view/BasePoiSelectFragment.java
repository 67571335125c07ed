/*
 * Shows a map centred on the step's coordinates above a list of nearby points of interest, where
 * the user can pick one, search, or switch to manual entry. onCreateView builds the map holder and
 * inserts its map view. initData then centres the map, wires the presenter's list and requests the
 * first page. The lifecycle overrides pass resume, pause and destroy on to the map view. A picked
 * row is stored in the step params and the step listener is told it may navigate.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.view.ModifyLocationFragment;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.AddLocPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import lib.app.module.geo.GeoHelper;
import lib.app.module.logic.UserManager;
import app.feed.publish.desc.DescParams;
import app.uploadpic.poiselect.view.PoiSelectListener;
import lib.app.module.logic.upload.location.view.callback.PoiSelectCallback;
import lib.app.module.ui.map.MapHelper;
import lib.app.module.ui.map.MapViewHolder;
import lib.util.view.dialog.DialogUtil;

public class BasePoiSelectFragment<P extends AddLocPresenterImpl, Param extends DescParams> extends BaseStepWithParamsFragment<P, Param> implements PoiSelectListener {

    @BindView(R.id.mRv)
    public LoadMoreRecyclerView mRv;

    @BindView(R.id.etSearchPoi)
    public EditText etSearchPoi;

    @BindView(R.id.homeMapview)
    public RelativeLayout homeMapview;

    @BindView(R.id.rlMap)
    public RelativeLayout rlMap;

    @BindView(R.id.backIcon)
    public ImageView backIcon;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.frame_title)
    public FrameLayout frameTitle;

    /**
     * Created only in onCreateView, so initData and the lifecycle overrides check it for null
     * before use.
     */
    public MapHelper mapHelper;
    public DescParams poiParam;
    /**
     * Kept in a field so the cancel and confirm listeners, which are created before the dialog is
     * shown, can close it when clicked.
     */
    public Dialog dialog;

    @Override
    public void onAttachCallbacks() {
        super.onAttachCallbacks();
    }

    @Override
    public void initData() {
        poiParam = (DescParams) this.stepParams;
        // Without a map, initData stops here, before the list, the first search and reverse
        // geocoding are set up.
        if (null == mapHelper)
            return;
        mapHelper.moveCamera(14, poiParam.getLat(), poiParam.getLng());

        mPresenter.initRecyclerView(mRv);
        // The first request asks for page 0 with an empty keyword, and the coordinates are turned
        // into strings by concatenation.
        mPresenter.getPOI(UserManager.instance.getCurrentUser().getUid(), poiParam.getLat() + "", poiParam.getLng() + "", 0, "");

        stepListener.onPageStateChanged(true, true, true, "添加地点", "", 0);
        // Reverse-geocode the selected position
        GeoHelper.reverseGeo(GeoHelper.Request.of(poiParam.getLat(), poiParam.getLng()), new PoiSelectCallback(this, null));
    }

    @OnClick({R.id.tvCurrentPoi, R.id.tvSelfDef})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tvSelfDef:
                View view = View.inflate(getContext(), R.layout.layout_dialog_live, null);

                TextView cancel = view.findViewById(R.id.btnCancel);
                TextView confirm = view.findViewById(R.id.btnConfirm);
                TextView title = view.findViewById(R.id.title);

                title.setText("以下列表未找到你想要的地点，确认切换至手动输入页面？");

                cancel.setOnClickListener(v1 -> {
                    VdsAgent.lambdaOnClick(v1);
                    dialog.cancel();
                });
                confirm.setOnClickListener(v12 -> {
                    VdsAgent.lambdaOnClick(v12);
                    dialog.cancel();
                    // The arguments are tagged with a "from" value before being passed on to
                    // ModifyLocationFragment.
                    getArguments().putString("from", "PoiSet");
                    stepListener.navigateToStep(ModifyLocationFragment.class, getArguments());
                });
                dialog = DialogUtil.show(getActivity(), view, R.style.dialog, Gravity.CENTER);
                break;

            case R.id.tvCurrentPoi:
                // Re-centres on the step's original coordinates at zoom 14, the same view that
                // initData sets.
                mapHelper.moveCamera(14, poiParam.getLat(), poiParam.getLng());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_photo_location;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // The holder overrides isMoveEnabled to return false.
        mapHelper = new MapViewHolder(getContext()) {
            @Override
            public boolean isMoveEnabled() {
                return false;
            }
        };

        MapViewHolder mMapViewHolder = (MapViewHolder) mapHelper;
        // The map view gets onCreate with the saved state, its map is then read into the holder,
        // and it is added so it fills homeMapview.
        mMapViewHolder.mapView.onCreate(savedInstanceState);
        mMapViewHolder.map = mMapViewHolder.mapView.getMap();
        homeMapview.addView(((MapViewHolder) mapHelper).mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapHelper != null)
            ((MapViewHolder) mapHelper).mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and destroy reach the map view before the fragment's super call, and resume
        // reaches it after.
        if (mapHelper != null)
            ((MapViewHolder) mapHelper).mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mapHelper != null)
            ((MapViewHolder) mapHelper).mapView.onDestroy();
        super.onDestroyView();
    }


    @Override
    public void onPoiItemClicked(PoiSearchResult.PoiItem listBean) {
        // poiParam is the step params object itself, so later steps see the pick.
        poiParam.setPoiData(listBean);
        stepListener.canNavigate();
    }
}
