/*
 * Shows a map and a list of nearby places for one photo in a multi-step upload flow, so the user
 * can attach a location. onCreateView inflates and binds the layout, then builds an AMapHelper
 * whose map view is placed inside homeMapview and driven through the fragment lifecycle. loadData
 * later reads the photo list and index from the arguments, centres the map on that photo's
 * coordinates, and asks the presenter for the first page of places with an empty keyword. The
 * shared photoInfo field is set only there, and both the search watcher in the binding class and
 * onRightTitleClicked read it, so they depend on loadData having run first.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view;

import android.os.Bundle;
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

import app.startup.helper.AppContext;
import common.pott.app.core.Api;
import app.uploadpic.poiselect.view.PoiSelectView;
import common.pott.app.core.uploadpic.fragment.poiselect.callback.PoiCallback;
import common.pott.app.net.PoiRequests;
import common.pott.app.ui.map.AMapHelper;
import common.pott.app.ui.map.MapHelper;

import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.PhotoDescFragment;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.AddLocPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import java.util.List;

public class PoiSelectFragment extends BaseStepFragment<AddLocPresenterImpl> implements PoiSelectView {

    /**
     * Created in onCreateView; loadData and each lifecycle method check it for null and cast it to
     * AMapHelper.
     */
    public MapHelper mapView;

    @BindView(R.id.back_icon)
    public ImageView backIcon;

    @BindView(R.id.home_mapview)
    public RelativeLayout homeMapview;

    @BindView(R.id.et_search_poi)
    public EditText etSearchPoi;
    @BindView(R.id.main_rv)
    public LoadMoreRecyclerView mRv;
    @BindView(R.id.frame_title)
    public FrameLayout frameTitle;
    @BindView(R.id.title)
    public TextView title;


    /**
     * Element of the argument list at the argument position; null until loadData runs with a map
     * present.
     */
    public PhotoInfoBean photoInfo;

    // Static accessor for the photo currently being located.
    public static PhotoInfoBean getPhotoInfo(PoiSelectFragment fragment) {
        return fragment.photoInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_poi_select;
    }

    @Override
    public void loadData() {
        if (mapView != null) {
            // The arguments must carry "position", "list" and "fromHome". For example, position 2
            // with a three-photo list picks the last photo, and a position past the end of the
            // list throws IndexOutOfBoundsException.
            int currentPosition = getArguments().getInt("position");
            List<PhotoInfoBean> photoList = (List<PhotoInfoBean>) getArguments().get("list");
            photoInfo = photoList.get(currentPosition);
            boolean fromHomePage = getArguments().getBoolean("fromHome");
            // Both branches set the same title; only the home-page case also hides the map
            // container and shows the title frame.
            if (fromHomePage) {
                homeMapview.setVisibility(View.GONE);
                frameTitle.setVisibility(View.VISIBLE);
                title.setText("添加地点");
            } else {
                frameTitle.setVisibility(View.GONE);
                title.setText("添加地点");
            }
            AMapHelper mapHelper = (AMapHelper) mapView;
            mapHelper.clearMap();
            mapHelper.moveCamera(14, photoInfo.lat, photoInfo.lng);
            presenter.initRecyclerView(mRv);
            // Page 0 with an empty keyword loads the initial nearby list; the text watcher repeats
            // this call with the typed keyword.
            presenter.getPOI(Api.userSession.getUserInfo().getUid(),photoInfo.lat + "",photoInfo.lng + "", 0, "");
            stepListener.onPageStateChanged(true, true, true, "添加地点","跳过",-1);

            // Also issues a separate nearby search by coordinates, and its result goes to a
            // PoiCallback built with this fragment.
            PoiRequests.subscribe(PoiRequests.service.searchNearby(photoInfo.lat, photoInfo.lng), new PoiCallback(this, null));
        }
    }

    @Override
    public void onPageExit() {
        super.onPageExit();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflateView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, inflateView);
        boolean fromHomePage = getArguments().getBoolean("fromHome");
        // Overridden so that isMapLocked always returns false for this fragment's map.
        mapView = new AMapHelper(getContext()) {
            @Override
            public boolean isMapLocked() {
                return false;
            }
        };
        AMapHelper mapHelper = (AMapHelper) mapView;
        // The map view must receive onCreate before getMap is read and before the view is
        // attached; onResume, onPause and onDestroyView forward the rest of its lifecycle.
        mapHelper.mapView.onCreate(savedInstanceState);
        mapHelper.map = mapHelper.mapView.getMap();
        homeMapview.addView(((AMapHelper) mapView).mapView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return inflateView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            ((AMapHelper) mapView).mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // Forwarded before super.onPause, the reverse of onResume, which forwards after super.
        if (mapView != null) {
            ((AMapHelper) mapView).mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Releases the map view before the base class tears down the view hierarchy.
        if (mapView != null) {
            ((AMapHelper) mapView).mapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onRightTitleClicked() {
            // Stamps the photo with the current user's uid, then moves to the description step
            // with the same argument bundle, so the next step gets the same list and position.
            photoInfo.UID = AppContext.daoManager.getUser().getUid();
            stepListener.navigateToStep(PhotoDescFragment.class, getArguments());

    }
}
