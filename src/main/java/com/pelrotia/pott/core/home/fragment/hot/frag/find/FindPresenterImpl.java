/*
 * Supplies FindFragment with its tab entity and the page fragments built from it. getFindTabList
 * first asks LocationHelper for a location, then passes the coordinates to the repository and
 * subscribes with a FindRequestCallback that carries the caller's callback and the view.
 * generateFragments turns the entity into fragments, falling back to two fixed sub-fragments when
 * there is no list.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.base.DetailFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.http.FindApi;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.repository.FindRepositoryImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.view.FindSubFragment;
import com.pelrotia.pott.framework.Utils;

import app.jalnovan.main.feature.AppGlobals;
import app.common.album.LocationHelper;
import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class FindPresenterImpl extends FindContract.Presenter<FindRepositoryImpl> {
    /**
     * fetchData requests recommend data using the global latitude and longitude cast to float;
     * handleData and handleDataAt do nothing.
     */
    public DetailFragment.DataLoader recommendCallback = new DetailFragment.DataLoader() {
        @Override
        public void handleData(CommonDataEntity entity) {

        }

        @Override
        public Flowable<DataResponse<CommonDataEntity>> fetchData(int pageIndex, String pageTs, String order) {
            return CommonUtils.createCachedService(FindApi.class).getRecommendData(pageIndex, (float) AppGlobals.getLatitude(), (float)AppGlobals.getLongitude(), order);
        }

        @Override
        public void handleDataAt(CommonDataEntity data, int index, String pageTs) {

        }
    };

    public ArrayList<Fragment> generateFragments(FindTabListEntity tabList){
        ArrayList<Fragment> fragments = new ArrayList<>();
        // With no entity or an empty list, the result is two FindSubFragments, the recommend tab
        // bean first and then the local one, matching the two fallback titles FindFragment uses.
        if (tabList == null || CommonUtils.isEmptyList(tabList.getList())){
            FindSubFragment fragment = new FindSubFragment();
            fragment.setTabBean(FindTabListEntity.generateRecommendTabBean());
            fragments.add(fragment);
            FindSubFragment localFragment = new FindSubFragment();
            localFragment.setTabBean(FindTabListEntity.generateLocalTabBean());
            fragments.add(localFragment);
        }else {
            FindTabListEntity.RecommendAddressIsOpen recommendAddressIsOpen = tabList.getRecommendAddressIsOpen();
            String name = recommendAddressIsOpen == null ? "" : recommendAddressIsOpen.getName();
            for (FindTabListEntity.ListBean tabBean : tabList.getList()) {
                Fragment fragment = tabBean.generateFragment(name, tabBean, recommendAddressIsOpen == null ? false : recommendAddressIsOpen.isCityIsOpen());
                // generateFragment may return null for a tab; such tabs are dropped, so the list
                // can hold fewer fragments than there are tabs.
                if (fragment != null){
                    fragments.add(fragment);
                }
            }
        }
        return fragments;
    }

    public void getFindTabList(Utils.Callback<FindTabListEntity> callback){
        LocationHelper instance = LocationHelper.of(AppGlobals.context);
        instance.locate(new Utils.Callback<AMapLocation>() {
            @Override
            public void onResult(AMapLocation location) {
                // The coordinates are narrowed to float for the request, and the resulting entity
                // reaches the callback through FindRequestCallback.
                subscribe(mRepository.getFindTabList((float) location.getLatitude(), (float) location.getLongitude()), new FindRequestCallback(callback, mView));
            }
        });
    }
}
