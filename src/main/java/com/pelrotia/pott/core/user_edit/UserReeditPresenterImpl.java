/*
 * Keeps the whole region list in areaData after the first load and fills one shared adapter with
 * picker rows. getChinaProvinceData loads the list when needed, then the bind methods turn
 * provinces, countries or cities into rows whose taps either open the next picker screen or call
 * selectCity, which ends the current screen with the chosen name. mView serves twice: cast to
 * LoadingView for the requests and read as an Activity or Fragment for navigation. uploadUserEdit
 * is a separate path that sends a photo's edit and posts an event.
 */
package com.pelrotia.pott.core.user_edit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.user_edit.http.UserEditApi;
import com.pelrotia.pott.core.user_edit.personal.UserEditContract$Presenter;
import com.pelrotia.pott.core.user_edit.personal.UserEditContract$Repository;
import com.pelrotia.pott.core.user_edit.personal.entity.EditResponseData;
import com.pelrotia.pott.core.user_edit.personal.entity.UserAreaDataEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.UserEditEntity;
import com.pelrotia.pott.core.user_edit.personal.model.ItemOtherCountryModel;
import com.pelrotia.pott.core.user_edit.personal.model.ItemUserInAreaModel;
import com.pelrotia.pott.core.user_edit.personal.view.UserEditInfoCityListActivity;
import com.pelrotia.pott.core.user_edit.personal.view.UserEditInfoCountryActivity;
import com.pelrotia.pott.core.user_edit.personal.view.UserEditInfoProvinceActivity;
import com.pelrotia.pott.framework.Utils;

import org.greenrobot.eventbus.EventBus;

import app.common.ui.UserEditItem;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of the profile-edit screens: the home-region picker (country, province, city lists,
 * with the current city on top) and the re-edit of a posted photo.
 */
public class UserReeditPresenterImpl extends UserEditContract$Presenter<UserEditContract$Repository> {

    /** The country whose provinces are listed first; the others sit behind one extra row. */
    public static final String CHINA = "中国";

    /**
     * Every bind method appends to this one adapter; none of the methods here clear it, so rows
     * from several binds on one presenter end up in the same list.
     */
    public final LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();
    /**
     * Null until loadAllCityListData succeeds; it then stays cached for later lookups.
     */
    public UserAreaDataEntity areaData;

    public LoadMoreAdapter<?> getAdapter() {
        return adapter;
    }

    public Activity getActivity() {
        // A fragment not attached to an activity returns null here, as does any other kind of
        // view; selectCity checks for null, the picker start calls get the value as it is.
        if (mView instanceof Activity) return (Activity) mView;
        if (mView instanceof Fragment) return ((Fragment) mView).getActivity();
        return null;
    }

    /**
     * The list of China's provinces, or a list named after the picked country.
     */
    public boolean isChina(String countryName) {
        // TextUtils.equals is null-aware, so a null name gives false, since neither compared value
        // is null.
        return TextUtils.equals(countryName, CHINA) || TextUtils.equals(countryName, CommonUtils.getString(R.string.str_city));
    }

    public void loadAllCityListData(Utils.Callback<UserAreaDataEntity> callback) {
        subscribe(CommonUtils.createCachedService(UserEditApi.class).loadAllCityListData(),
                new BaseSubscriber<DataResponse<UserAreaDataEntity>>((LoadingView) mView) {
                    @Override
                    public void onSuccess(DataResponse<UserAreaDataEntity> response) {
                        // Saved before the callback runs, so a caller that re-enters
                        // getChinaProvinceData finds the data there.
                        areaData = response.data;
                        // Only the success path reaches this callback; onFail is not overridden
                        // here.
                        if (callback != null) callback.call(areaData);
                    }
                });
    }

    /**
     * China's provinces, and at the end one row that leads to the other countries. Loads the region
     * list first when it is not there yet.
     */
    public void getChinaProvinceData(Utils.Callback<List<UserAreaDataEntity.Province>> callback) {
        // Loads first and calls itself once more; because areaData is set before the callback, the
        // second pass goes to the list. If the response holds no data, areaData stays null and the
        // caller gets an empty list instead of another load.
        if (areaData == null) {
            loadAllCityListData(data -> {
                if (data != null) {
                    getChinaProvinceData(callback);
                } else if (callback != null) {
                    callback.call(new ArrayList<>());
                }
            });
            return;
        }
        List<UserAreaDataEntity.Province> provinces = new ArrayList<>();
        boolean hasOthers = false;
        // Example: China with 3 provinces plus one other country gives 4 rows, the last being the
        // other-country row.
        for (UserAreaDataEntity.Country country : CommonUtils.nullToEmptyList(areaData.getList())) {
            if (TextUtils.equals(country.getCountry(), CHINA)) {
                provinces.addAll(CommonUtils.nullToEmptyList(country.getProvince()));
            } else {
                hasOthers = true;
            }
        }
        if (hasOthers) {
            UserAreaDataEntity.Province others = new UserAreaDataEntity.Province();
            others.setName(CommonUtils.getString(R.string.str_other_country));
            // The fake flag routes this row's tap to the other-country picker in
            // bindProvinceDataModel.
            others.setFakeItem(true);
            provinces.add(others);
        }
        if (callback != null) callback.call(provinces);
    }

    public List<UserAreaDataEntity.Country> getOtherCountries() {
        List<UserAreaDataEntity.Country> countries = new ArrayList<>();
        if (areaData == null) return countries;
        for (UserAreaDataEntity.Country country : CommonUtils.nullToEmptyList(areaData.getList())) {
            if (!TextUtils.equals(country.getCountry(), CHINA)) countries.add(country);
        }
        return countries;
    }

    public void bindProvinceDataModel(boolean isChina, List<UserAreaDataEntity.Province> provinces) {
        for (UserAreaDataEntity.Province province : CommonUtils.nullToEmptyList(provinces)) {
            ItemUserInAreaModel model = new ItemUserInAreaModel(province, false);
            model.callback = (cities, isFakeItem) -> {
                // Three cases: the fake row opens the country picker, a province with no cities is
                // itself the pick, any other province opens its city list.
                if (isFakeItem) {
                    if (areaData == null) {
                        // The country picker is built from areaData, so the list is loaded before
                        // opening it.
                        loadAllCityListData(data -> UserEditInfoCountryActivity.start(getActivity(), getOtherCountries()));
                    } else {
                        UserEditInfoCountryActivity.start(getActivity(), getOtherCountries());
                    }
                } else if (CommonUtils.isEmptyList(province.getCity())) {
                    selectCity(province.getName());
                } else {
                    UserEditInfoCityListActivity.start(getActivity(), province);
                }
            };
            adapter.addModel(model);
        }
    }

    public void bindOtherCountryDataModel(List<UserAreaDataEntity.Country> countries) {
        for (UserAreaDataEntity.Country country : CommonUtils.nullToEmptyList(countries)) {
            ItemOtherCountryModel model = new ItemOtherCountryModel(country);
            model.callback = (provinces, countryName) -> {
                // A country with no provinces is picked by its name; otherwise its provinces open
                // in the next picker.
                if (CommonUtils.isEmptyList(country.getProvince())) {
                    selectCity(countryName);
                } else {
                    UserEditInfoProvinceActivity.start(getActivity(), countryName, provinces);
                }
            };
            adapter.addModel(model);
        }
    }

    public void bindCityListDataModel(List<String> cities) {
        for (String city : CommonUtils.nullToEmptyList(cities)) {
            UserAreaDataEntity.Province item = new UserAreaDataEntity.Province();
            item.setName(city);
            ItemUserInAreaModel model = new ItemUserInAreaModel(item, false);
            // Each city row hands back its own name, whatever the callback is given.
            model.callback = (names, isFakeItem) -> selectCity(city);
            adapter.addModel(model);
        }
    }

    /**
     * Puts the city the device is in on top of the province list.
     */
    public void binCurrentLocationItemModel(AMapLocation location) {
        // Without a location or a city name no row is added.
        if (location == null || TextUtils.isEmpty(location.getCity())) return;
        UserAreaDataEntity.Province item = new UserAreaDataEntity.Province();
        item.setName(location.getCity());
        item.setCity(Collections.emptyList());
        ItemUserInAreaModel model = new ItemUserInAreaModel(item, true);
        model.callback = (names, isFakeItem) -> selectCity(location.getCity());
        // Index 0 puts the row above any already in the adapter, so it lands on top even when
        // bound after the provinces.
        adapter.addModel(0, model);
    }

    /**
     * Hands the picked city back through the chain of picker screens to the edit page.
     */
    public void selectCity(String city) {
        Activity activity = getActivity();
        // A detached view gets no result and nothing is finished.
        if (activity == null) return;
        Intent data = new Intent();
        data.putExtra(UserEditInfoProvinceActivity.KEY_CITY_NAME, city);
        // RESULT_OK with the name under KEY_CITY_NAME goes to the screen that started this one,
        // which can pass it further back the same way.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * Sends a posted photo's new description, place, labels and shooting time. On success the
     * feeds that show the photo are told, and the callback gets true; on failure false.
     */
    public void uploadUserEdit(UserEditEntity entity, int position, Utils.Callback<Boolean> resultCallback) {
        subscribe(CommonUtils.createCachedService(UserEditApi.class).uploadUserEdit(entity.getFeedid(), entity.getDesc(),
                        entity.getSid(), entity.getSid_lat(), entity.getSid_lng(), entity.getAddress(), entity.getAddress_desc(),
                        entity.getLabels(), entity.getIsPrivate(), entity.getShootingTime()),
                new BaseSubscriber<DataResponse<EditResponseData>>((LoadingView) mView) {
                    @Override
                    public void onSuccess(DataResponse<EditResponseData> response) {
                        // A null response or missing data counts as a failure: no event is posted
                        // and the callback gets false.
                        EditResponseData data = response == null ? null : response.data;
                        if (data != null) {
                            entity.setResponseLabels(data.labels);
                            // The server's address replaces the local one only when it is
                            // non-empty.
                            if (!TextUtils.isEmpty(data.server_address)) {
                                entity.setAddress(data.server_address);
                                entity.setServerAddress(data.server_address);
                            }
                            // Listeners get the same edited entity and its list position, so they
                            // can update that one item.
                            EventBus.getDefault().post(new UserEditItem(entity, position));
                        }
                        if (resultCallback != null) resultCallback.call(data != null);
                    }

                    @Override
                    public void onFail(String error) {
                        // The error text is dropped; the callback only learns that it failed.
                        if (resultCallback != null) resultCallback.call(false);
                    }
                });
    }
}
