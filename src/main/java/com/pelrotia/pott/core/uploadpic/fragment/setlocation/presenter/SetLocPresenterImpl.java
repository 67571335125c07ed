/*
 * Backs the upload step where the user picks where a photo was taken: first a country and city,
 * then a place (POI) in that city. The fragment calls in here, requests go out through
 * SetLocRepositoryImpl, and each response is written straight into the fragment's shared adapter,
 * edit fields and selectedCity. The searchType field on the fragment, which this presenter sets to
 * 1 once a city is chosen, decides whether load-more pages cities or POIs. Picking a POI writes
 * its name, coordinates and sid onto the photo chosen by the fragment's "list" and "position"
 * arguments, then lets the step move on.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation.presenter;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import android.os.Bundle;
import android.text.TextUtils;

import common.app.main.core.Api;
import common.app.main.core.upload.location.view.callback.LocationCallback;
import common.app.main.core.upload.location.view.callback.UploadCityCallback;
import common.app.main.net.HttpRequest;
import app.ui.presenter.PresenterAdapter;
import com.app.base.http.HttpResponse;
import com.app.base.mvp.contract.ResponseSubscriber;
import common.base.recycler.adapter.ListItem;
import app.filter.ui.ImageLoader;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.SetLocContract$Presenter;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.model.HistoryCityModel;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.repository.SetLocRepositoryImpl;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.view.SetLocFragment;

import java.util.List;
import java.util.Map;

/**
 * Every callback casts mView to SetLocFragment and touches its public fields, so it only works
 * with that fragment as its view.
 */
public class SetLocPresenterImpl extends SetLocContract$Presenter<SetLocRepositoryImpl> {

    @Override
    public void getHistoryUploadCountry() {

        // Fills the list shown before any text is typed. On success it clears the adapter, adds
        // one row per local photo group and then one row per history string from the response, and
        // attaches the adapter again.
        subscribe(mRepository.getUploadHistoryCity(), new ResponseSubscriber<HistoryUploadCityEntity>(mView){

            @Override
            public void onSuccess(HttpResponse<HistoryUploadCityEntity> t) {
                if (null != SetLocPresenterImpl.this.mView){
                    SetLocFragment fragment = (SetLocFragment) SetLocPresenterImpl.this.mView;
                    HistoryUploadCityEntity response = t.data;
                    fragment.adapter.clear();
                    // Search results swap in a LinearLayoutManager, so the wrapping flex layout
                    // has to be restored each time history is shown.
                    fragment.mRecyclerView.setLayoutManager(fragment.flexLayoutManager);
                    // send the current position once it is known
                    if (Api.getLatitude() != 0 && Api.getLongitude() != 0) {
                        // The body is a JSON array holding one object, e.g.
                        // [{"lat":31.2,"lng":121.4}], sent as a string; LocationCallback handles
                        // the reply.
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("lat", Api.getLatitude());
                        jsonObject.put("lng", Api.getLongitude());
                        jsonArray.add(jsonObject);
                        HttpRequest.send(HttpRequest.service.getLocationCity(jsonArray.toJSONString()), new LocationCallback(fragment, null));
                    }
                    // cities of the local photos, the "other" group left out
                    for (Map.Entry<String, List<PhotoInfoBean>> entry : Api.photoCache.getPhotoMap().entrySet()) {
                        // Only the first photo of each group is read; its country and city stand
                        // for the whole group, and the city is the row's label. Groups whose city
                        // contains "其他" are skipped.
                        if (entry.getValue().get(0).city.contains("其他")) {
                            continue;
                        }
                        // The first photo's city serves as both the city and the row title.
                        PresenterAdapter model = new HistoryCityModel(entry.getValue().get(0).country, entry.getValue().get(0).city, entry.getValue().get(0).city);
                        // Setting the presenter lets the row call back into the fragment's
                        // presenter.
                        model.presenter = fragment.mPresenter;
                        fragment.adapter.add(model);
                    }
                    for (String item : response.getList()) {
                        // History rows carry only a title, with empty country and city, which is
                        // the case onUploadCitySelect resolves from the title alone.
                        PresenterAdapter model = new HistoryCityModel("", "", item);
                        model.presenter = fragment.mPresenter;
                        fragment.adapter.add(new ListItem[]{model});
                    }
                    fragment.mRecyclerView.setAdapter(fragment.adapter);
                }

            }

            @Override
            public void onError(String msg) {
                // Responses can arrive after the view is detached, so each callback checks mView
                // before touching the fragment.
                if (null != SetLocPresenterImpl.this.mView){
                    ((SetLocFragment) SetLocPresenterImpl.this.mView).showHistoryError(msg);
                }
            }
        });

    }

    @Override
    public void searchCountry(String search, int offset) {
        // The offset is passed on to showCityResults, where 0 replaces the list and any other
        // value appends the next page.
        subscribe(mRepository.getSearchCity(search, offset), new ResponseSubscriber<SearchCityEntity>(mView) {
            @Override
            public void onSuccess(HttpResponse<SearchCityEntity> t) {
                if (null != SetLocPresenterImpl.this.mView){
                    ((SetLocFragment) SetLocPresenterImpl.this.mView).showCityResults(t.data, offset);
                }
            }

            @Override
            public void onError(String msg) {
                if (null != SetLocPresenterImpl.this.mView){
                    ((SetLocFragment) SetLocPresenterImpl.this.mView).showCountryError(msg);
                }
            }
        });
    }

    /**
     * Setting searchType to 1 makes load-more page POIs instead of cities. The name field is
     * enabled and a POI search with an empty keyword starts at offset 0 for the chosen city.
     */
    public void onCitySelected(SearchCityEntity.ListBean item) {
        if (null != mView){
            SetLocFragment fragment = (SetLocFragment) mView;
            fragment.searchType = 1;
            fragment.mEditTextName.setEnabled(true);
            fragment.selectedCity = item;
            fragment.mEditTextCity.setText(item.getCountry() + " · " + item.getCity());
            fragment.mEditTextName.requestFocus();
            fragment.mPresenter.searchPoiByCity("", 0, item.getCountry(), item.getCity());
        }
    }

    /**
     * Resolves country and city from a history or location row, starts the matching lookup and
     * makes the city the current selection.
     */
    public void onUploadCitySelect(String countryName, String cityName, String title) {
        if (null != mView){
            SetLocFragment fragment = (SetLocFragment) mView;
            fragment.searchType = 1;
            // The watcher is removed so the setText calls below do not reset searchType to 0 and
            // start a city search; it is added back at the end.
            fragment.mEditTextCity.removeTextChangedListener(fragment.cityTextWatcher);
            if (TextUtils.isEmpty(countryName) && TextUtils.isEmpty(cityName)) {
                // the title is either "country.city" or a city in China
                if (title.contains(".")) {
                    countryName = title.split("\\.")[0];
                    cityName = title.split("\\.")[1];
                } else {
                    // A title without a dot is taken as the city, with the country set to this
                    // fixed literal.
                    countryName = "中国";
                    cityName = title;
                }
                fragment.mPresenter.searchPoiByCity("", 0, countryName, cityName);
                fragment.mEditTextCity.setText(title);
            } else {
                // For the current-location row, no POI search runs. The user's uid, 0, the
                // latitude and longitude as strings and an empty string go to getUserLocation, and
                // UploadCityCallback handles the reply.
                if (title.contains("当前位置")) {
                    fragment.mEditTextCity.setText(countryName + "," + cityName);
                    HttpRequest.send(HttpRequest.service.getUserLocation(Api.userSession.getCurrentUser().getUid(), 0, Api.getLatitude() + "", Api.getLongitude() + "", ""), new UploadCityCallback(fragment, null));
                } else {
                    fragment.mPresenter.searchPoiByCity("", 0, countryName, cityName);
                    fragment.mEditTextCity.setText(countryName + "," + cityName);
                }
            }
            // The resolved names replace selectedCity, so later typing in the name field and
            // load-more search POIs in this city.
            fragment.mEditTextName.setText("");
            fragment.selectedCity = new SearchCityEntity.ListBean();
            fragment.selectedCity.setCountry(countryName);
            fragment.selectedCity.setCity(cityName);
            fragment.mEditTextName.setEnabled(true);
            fragment.mEditTextName.requestFocus();
            fragment.mEditTextCity.addTextChangedListener(fragment.cityTextWatcher);
        }
    }

    /**
     * intro is the POI keyword; showPoiResults uses the offset to choose between replacing and
     * appending.
     */
    @Override
    public void searchPoiByCity(String intro, int offset, String countryName, String cityName) {
        subscribe(mRepository.getPoi(intro, offset, countryName, cityName), new ResponseSubscriber<PoiSearchResult>(this.mView) {
            @Override
            public void onSuccess(HttpResponse<PoiSearchResult> httpResponse) {
                if (null != SetLocPresenterImpl.this.mView) {
                    ((SetLocFragment) SetLocPresenterImpl.this.mView).showPoiResults(httpResponse.data, offset);
                }
            }

            @Override
            public void onError(String s) {
                if (null != SetLocPresenterImpl.this.mView) {
                    ((SetLocFragment) SetLocPresenterImpl.this.mView).showPoiError(s);
                }
            }
        });
    }

    /**
     * Takes the photo list and index from the fragment arguments and writes the POI onto that
     * photo. Coordinates are narrowed to float, keeping about seven significant digits.
     */
    public void onPoiSelected(PoiSearchResult.PoiItem item) {
        if (null != mView){
            SetLocFragment fragment = (SetLocFragment) mView;
            Bundle bundle = fragment.getArguments();
            List<PhotoInfoBean> list = (List<PhotoInfoBean>) bundle.getSerializable("list");
            int pos = bundle.getInt("position");
            list.get(pos).ADDRESS = item.getName();
            list.get(pos).sid_lng = (float) item.getLng();
            list.get(pos).sid_lat = (float) item.getLat();
            list.get(pos).SID = item.getSid();
            // Only after the photo is updated is the step listener told it may navigate.
            fragment.stepListener.canNavigate();
        }
    }


}
