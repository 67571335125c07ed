/*
 * Variant of the location presenter whose feed request is supplied by the caller as a ready
 * Flowable instead of being built from the repository. After a position fix it subscribes, resets
 * the list on a first page, may add the top tip card, and binds each entry as a double-flow card
 * tagged with the caller's source type. The two filter-tab loaders are overridden to do nothing.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter;

import com.amap.api.location.AMapLocation;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.frag.CommonDoubleFlowModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationTypeEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.repository.HomeLocationRepository;
import com.pelrotia.pott.framework.Utils;

import lib.app.main.core.home.fragment.hot.frag.location.HomeLocationView;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.LocationRecommendTopTipModel;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ScreenUtils;

import io.reactivex.Flowable;
import app.util.CommonUtils;
import app.geo.CoordinateUtils;

public class FindLocationPresenter extends BaseLocationPresenter<HomeLocationRepository> {

    /**
     * Gates the top tip card. It is read when a first page is bound, so set it before loading.
     */
    public boolean isOpen;

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * The position fix is used only to decide on the tip card; the observable already carries its
     * own query.
     */
    public void loadHomeRecommendData(String city, int from, final Flowable<DataResponse<CommonDataEntity>> observable, final int start) {

        if (mView != null) {
            mView.setLoadMoreEnabled(true);
        }

        getCurrentLocation(new Utils.Callback<AMapLocation>() {
            @Override
            public void onResult(AMapLocation result) {
                handleNotOpenCityLocationData(city, observable, start, result, from);
            }
        });


    }

    /**
     * This method is separate from the base class's private method of the same name; it has a
     * different signature and does not replace it.
     */
    private void handleNotOpenCityLocationData(final String city,
                                               Flowable<DataResponse<CommonDataEntity>> observable,
                                               final int start,
                                               AMapLocation location,
                                               final int sourceType) {
        subscribe(observable, new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<CommonDataEntity> result) {
                if (result == null || result.data == null) return;
                // Unlike the base flow, the first-page reset happens only while a view is
                // attached; with no view, the old items and entries stay.
                if (FindLocationPresenter.this.mView != null && start == 0) {
                    FindLocationPresenter.this.mView.stopRefreshing();
                    adapter.resetLoadMore();
                    adapter.clearItems();
                    FindLocationPresenter.this.mView.setListPadding(ScreenUtils.dp2px(15.0F));
                    CommonUtils.nullToEmptyList(commonDataEntity.getList()).clear();

                }
                // The tip card is considered only when the fix has a zero latitude or longitude,
                // as judged by CoordinateUtils, and it is then added only if isOpen is set.
                if (CoordinateUtils.isZeroCoordinate(location.getLatitude()) ||
                        CoordinateUtils.isZeroCoordinate(location.getLongitude())) {
                    handleAppendFirstCardModel(start, city);
                }

                bindNotOpenCityHighQualityFeed(result.data, sourceType);
                // nextStart is read from this entity's next_start field after the rows are bound.
                nextStart = result.data.getNext_start();
                if (start == 0) {
                    feedExposureHelper.postCheckExposure();
                }
            }
        });
    }


    public void handleAppendFirstCardModel(int start, String city) {
        if (start <= 0) {
            if (isOpen) {
                adapter.addItem(new LocationRecommendTopTipModel(city));
            }
        }
    }

    /**
     * Overloads the base binder. Entries go into the shared list the same way, but these rows get
     * no click listener, and each carries the caller's sourceType.
     */
    public void bindNotOpenCityHighQualityFeed(CommonDataEntity entity, final int sourceType) {
        if (!entity.is_remain() && mView != null) {
            mView.setLoadMoreEnabled(false);
        }
        if (CommonUtils.isEmptyList(entity.getList())) {
            return;
        }
        commonDataEntity.addList(entity.getList());
        for (final CommonDataEntity.ListBean bean : entity.getList()) {
            CommonDoubleFlowModel model = new CommonDoubleFlowModel(bean, true);
            model.pageType = CommonDoubleFlowModel.PageType.HOME_LOCAL;
            model.sourceType = sourceType;
            adapter.addItem(model);
        }
    }

    @Override
    public void loadLocationTypeFilterTabData(String cityName, Utils.Callback<HomeLocationTypeEntity> onSuccess) {
        //    no need to do
    }

    /**
     * Does nothing, so this presenter never requests the city list or calls the callback.
     */
    @Override
    public void loadFirstFilterTabData(Utils.Callback<LocationCityListEntity> onSuccess) {

    }
}
