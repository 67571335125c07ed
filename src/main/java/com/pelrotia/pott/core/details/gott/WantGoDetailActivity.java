/*
 * Screen that lists marks for one city or country, taken from the "city" and "country" intent
 * extras. initViews binds the views, finishes at once when no extras arrived, sets the title, then
 * hands the refresh layout and list to the presenter before asking it for data with the current
 * location. The back icon closes the screen, and every MapGoView callback other than getActivity
 * has an empty body here.
 */
package com.pelrotia.pott.core.details.gott;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.core.details.gott.entity.HeadInfo;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.startup.helper.AppContext;
import app.details.gott.MapGoView;
import app.ui.list.LoadMoreAdapter;

public class WantGoDetailActivity extends BaseCommonActivity<WantGoPresenterImpl> implements MapGoView {

    @BindView(R.id.back_icon)
    public ImageView backIcon;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.iv_right)
    public ImageView imageView;

    @BindView(R.id.super_swipe_switch_refresh_layout)
    public SuperSwipeRefreshLayout mSuperSwipeSwitchRefreshLayout;
    @BindView(R.id.rv_3)
    public LoadMoreRecyclerView mRv;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_more_recommend_2;
    }

    @Override
    public void initViews() {
        // Binding comes first so title, the refresh layout and mRv are non-null when used below.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Without extras there is nothing to load; return keeps the presenter calls from running
        // after finish().
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        String city = intent.getStringExtra("city");
        String country = intent.getStringExtra("country");


        title.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(title, View.VISIBLE);
        // The literal "全部" sends the title to country; any other city value, null included, goes
        // to setText as is. Calling equals on the literal avoids a null check.
        if("全部".equals(city)){
            title.setText(country);
        }else {
            title.setText(city);
        }

        presenter.initRecycleView(mSuperSwipeSwitchRefreshLayout, mRv);
        // Latitude and longitude from AppContext are narrowed to float for this call; city and
        // country pass through unchanged, so "全部" reaches the presenter as well.
        presenter.getMarkCity(1, (float)AppContext.getLatitude(), (float)AppContext.getLongitude(), city, country);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }


    /**
     * Also reached through the debounced listener that the binding class puts on back_icon.
     */
    @OnClick(R.id.back_icon)
    public void onClick() {
        finish();
    }

    @Override
    public void showMarkers(LoadMoreAdapter loadMoreAdapter, int lng, int lat, String cityName, String locaName) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void setSelectedTab(int position) {

    }

    @Override
    public void showLocation(String latitude, String longitude) {

    }

    @Override
    public void setHeadInfo(HeadInfo headInfo) {

    }

    @Override
    public void showGoneData(MapGoneDataEntity goneData, int privacy, boolean needReset) {

    }
}
