/*
 * Lets the user pick a place on a map for one step of a multi-step publish flow, and writes the
 * chosen place into the step's DescParams. onCreateView binds the views and builds the map and the
 * list model (UploadPoiSelectModel), which shares the fragment's presenter. initViews then runs
 * bindListeners and setupViews; setupViews reads param, centres the map and starts a search for
 * places near the params' coordinates. The fragment is passed to that search as the PoiSelectView,
 * and its setLoading, setCurrentLocation and setPoiItem forward to the model or store the picked
 * place. Picking, clearing or going back all end in stepListener.canNavigate.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.poiselect;

import app.ui.widget.DialogHelper;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.momocv.R;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.model.UploadPoiSelectModel;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.ModifyLocationPresenter;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.modify.ModifyLocationFragment;
import com.pelrotia.pott.framework.Utils;

import app.http.common.ObservableUtil;
import app.map.AbstractMapView;
import app.map.BaseMapController;
import app.startup.helper.AppContext;
import app.feed.publish.desc.DescParams;
import app.uploadpic.poiselect.view.PoiSelectView;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.uploadpic.poiselect.presenter.PoiSelectSuccessCallback;
import app.extra.view.click.util.ClickUtils;

import java.util.Objects;

/**
 * poi 页面
 */
public class  BasePoiSelectFragment<P extends ModifyLocationPresenter,Param extends DescParams>  extends BaseStepWithParamsFragment<P,Param> implements PoiSelectView {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.home_mapview)
    public RelativeLayout homeMapview;
    /**
     * Kept as a field so the button listeners built in onClick, which exist before the dialog is
     * shown, can cancel it when clicked.
     */
    public Dialog dialog;
    @BindView(R.id.rl_map)
    public RelativeLayout rlMap;
    @BindView(R.id.back_icon)
    public ImageView backIcon;
    @BindView(R.id.frame_title)
    public FrameLayout frameTitle;
    @BindView(R.id.frag_publish)
    public TextView fragPublish;
    @BindView(R.id.ll_poi_select)
    public LinearLayout llPoiSelect;

    public UploadPoiSelectModel poiModel;
    /**
     * Null until setupViews runs; getParam, the locate button and clearPoiAndClose all read it, so
     * they depend on setupViews having run.
     */
    public DescParams param;

    /**
     * Created in onCreateView as an AbstractMapView; the lifecycle methods cast it back to reach
     * its mapView.
     */
    public BaseMapController mapHelper;

    @Override public int getLayoutId() {
        return R.layout.frag_modify_location;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,v);

        mapHelper = new AbstractMapView(getContext()) {
            @Override
            public boolean isMapReady() {
                return false;
            }
        };
        AbstractMapView mapHolder = (AbstractMapView) mapHelper;
        // onCreate is forwarded with the saved state first, then the map object is read from the
        // view and the view is added to fill homeMapview; onResume, onPause and onDestroy are
        // forwarded below in the same way.
        mapHolder.mapView.onCreate(savedInstanceState);
        mapHolder.map = mapHolder.mapView.getMap();
        homeMapview.addView(((AbstractMapView) mapHelper).mapView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // The step's shared params (set on attach): the param field is only assigned in setupViews.
        poiModel = new UploadPoiSelectModel(llPoiSelect,getParams());
        poiModel.presenter = presenter;
        return v;
    }

    @Override public void onResume() {
        super.onResume();
        ((AbstractMapView) mapHelper).mapView.onResume();
    }

    /**
     * Pauses the map before the fragment's own onPause, the reverse of onResume, which resumes it
     * after super.
     */
    @Override public void onPause() {
        ((AbstractMapView) mapHelper).mapView.onPause();
        super.onPause();
    }

    /**
     * The map view is destroyed with the fragment's view, matching onCreateView where it was
     * created.
     */
    @Override public void onDestroyView() {
        ((AbstractMapView) mapHelper).mapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Listeners are attached first, then setupViews assigns param and fills the screen.
     */
    @Override public void initViews() {
        super.initViews();
        bindListeners();
        setupViews();
    }

    public void bindListeners() {
        ClickUtils.setOnClick(fragPublish, (Utils.Callback<Void>) value -> clearPoiAndClose());
    }

    /**
     * Removes the selected place from the shared params, then calls stepListener.canNavigate, the
     * same call used by the back icon and by setPoiItem.
     */
    public void clearPoiAndClose() {
        getParam(this).clearPoiData();
        stepListener.canNavigate();
    }

    /**
     * Returns early without touching the UI when the map or params are missing; otherwise shows
     * the map panel only if the source already has a location.
     */
    public void setupViews() {
        param = (DescParams) getParams();
        if (mapHelper == null || param == null) {
            return;
        }
        rlMap.setVisibility(param.srcHasLocation() ? View.VISIBLE : View.GONE);
        // Zoom level 14 is used here and by the locate button, with the params' latitude and
        // longitude.
        mapHelper.animateTo(14, getParam(this).getLat(), getParam(this).getLng());
        poiModel.setupViews();
        // With a null entity or photo_num 4 the clear text is hidden, the page's right text is
        // empty and its icon is 0; with photo_num 5 and a chosen place it shows, with the text
        // 清除地点 and the close icon.
        AppContext.loadGoneCity(true, (GoneCityEntity entity) -> {
            //照片数量足够且已选择地点时，才显示清除地点
            boolean configPoi = (entity != null && entity.getPhoto_num() >= 5)
                    && getParam(BasePoiSelectFragment.this).getPoiData() != null;
            fragPublish.setVisibility(configPoi ? View.VISIBLE : View.GONE);
            stepListener.onPageStateChanged(true, true, true, "添加地点", configPoi ? "清除地点" : "",
                                                             configPoi ? R.drawable.publish_close_new : 0);
        });
        //请求可能的位置信息
        ObservableUtil.subscribe(ObservableUtil.instance.searchDistinct(getParam(this).getLat(), getParam(this).getLng()), new PoiSelectSuccessCallback(this, null));
    }
    
    /**
     * Loading state is forwarded to the model as the visibility of its search result area.
     */
    @Override public void setLoading(boolean isLoading) {
        poiModel.setSearchResultVisible(isLoading);
    }

    @Override public void setCurrentLocation(ItemFlowLayoutData item) {
        poiModel.selectLocation(item);
    }

    /**
     * locate re-centres the map only once setupViews has set param; manual_input asks for
     * confirmation before switching to manual entry.
     */
    @OnClick({R.id.locate,R.id.manual_input})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.locate:
                if (param != null) {
                    mapHelper.animateTo(14, getParam(this).getLat(), getParam(this).getLng());
                }
                break;
            case R.id.manual_input:
                View view = View.inflate(getContext(), R.layout.dialog_indicate, null);
                TextView confirmBtn = view.findViewById(R.id.confirm_bt);
                TextView cancelBtn = view.findViewById(R.id.cancel_bt);
                TextView indicatetv_tip = view.findViewById(R.id.title);
                indicatetv_tip.setText("以下列表未找到你想要的地点，确认切换至手动输入页面？");
                // The confirm button only dismisses the dialog; navigation happens from the cancel
                // button below.
                confirmBtn.setOnClickListener(view1 -> dialog.cancel());
                cancelBtn.setOnClickListener(view1 -> {
                    dialog.cancel();
                    // Adds a from value of PoiSet to this fragment's own arguments and passes the
                    // same bundle on; null arguments throw NullPointerException here.
                    Objects.requireNonNull(getArguments()).putString("from", "PoiSet");
                    stepListener.navigateToStep(ModifyLocationFragment.class, getArguments());
                });
                // Assigned after the listeners are set; they read the field when clicked, so they
                // cancel this dialog.
                dialog = DialogHelper.showDialog(getActivity(), view, R.style.dialog_red_pack_open,
                        Gravity.CENTER);
                break;
        }
    }

    @OnClick(R.id.back_icon)
    public void onBackIconClick() {
        stepListener.canNavigate();
    }

    @Override public void setPoiItem(PoiSearchResult.PoiItem poi) {
        getParam(this).setPoiData(poi);
        stepListener.canNavigate();
    }
    /**
     * Static accessor taking a raw fragment so code inside lambdas can read param; returns null
     * before setupViews.
     */
    public static DescParams getParam(BasePoiSelectFragment fragment) {
        return fragment.param;
    }


}
