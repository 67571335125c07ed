/*
 * Shows nearby recommended feeds for one location. initParams asks the presenter to build the list
 * from latitude, longitude and locationId, and these must be set before then. fetchLocation loads
 * each page through LocalRecommendDetailActivity, using the activity obtained from host. The
 * common-data callbacks, keyboard panel and activity-result hook do nothing or return null.
 */
package com.pelrotia.pott.core.details.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.main.view.LocalRecommendDetailActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.location.home.LocationView;
import app.common.album.StringUtils;

import io.reactivex.Flowable;

import java.util.Objects;

import app.model.response.DataResponse;

public class LocalRecommendFragment extends BaseCommonFragment<BaseLabelPresenter> implements LocationView {
    public float latitude;
    public float longitude;
    public String locationId;
    /**
     * Has no methods of its own; fetchLocation casts it to
     * LocalRecommendDetailActivity.ActivityBridge, so any host must also implement that interface
     * or the cast throws ClassCastException.
     */
    public interface Host {}
    public Host host;

    @BindView(R.id.rv)
    public LoadMoreRecyclerView rv;

    @BindView(R.id.swipeLayout)
    public VpSwipeRefreshLayout swipeLayout;

    @BindView(R.id.keyboardSimplePanelLayout)
    public KeyboardSimplePanelLayout keyboardSimplePanelLayout;

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_common_recycleview;
    }

    @Override
    public void initParams() {
        // When StringUtils.isEmpty reports locationId as empty, the recycler is never initialised
        // and no nearby list appears.
        if (!StringUtils.isEmpty(locationId))
            presenter.initRecycleViewWithNear(rv, latitude, longitude, locationId);
    }

    @Nullable
    @Override
    public Flowable<DataResponse<RecommendLocationEntity>> fetchLocation(float lat, float lng, int page, String locationId) {
        // Without a host, no request can be built, so null is returned.
        if (null == host) return null;
        return LocalRecommendDetailActivity.fetchNearFeedList(((LocalRecommendDetailActivity.ActivityBridge) host).getActivity(), lat, lng, page, locationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Nullable
    @Override
    public Flowable<DataResponse<CommonDataEntity>> fetchCommonData(int page, String lastPageTs) {
        return null;
    }

    @Override
    public void showCommonData(CommonDataEntity entity)  {

    }

    @Override
    public void showCommonDataAt(CommonDataEntity entity, int pos, String ts) {

    }

    @Override
    public KeyboardSimplePanelLayout getKeyboardPanel()  {
       return null;
    }

    /**
     * Results are ignored on this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }
}
