/*
 * Drives the modify-location screen by filling one LoadMoreAdapter with rows: a flow of known
 * places, city search results, or nearby-place results. loadFlowLayoutHistoryData gathers places
 * from album photos, the upload history and the user's coordinates into flowLayoutDataList,
 * skipping repeated cities and putting current location first, then shows them as one flow row.
 * Both searches page by sending the adapter's item count as start and append one result row per
 * hit. A tapped city returns to the fragment as a flow item, and a tapped place is stored on the
 * upload before the next step opens.
 */
package com.pelrotia.pott.core.uploadpic.fragment.modifylocation.presenter;

import app.util.CommonUtils;
import app.uploadpic.poiselect.entity.PoiSearchResult;

import android.text.TextUtils;

import com.pelrotia.pott.common.entity.PhotoInfoEntity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.ModifyLocationContract;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.CurrentStatus;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.model.ItemLocationSearchResultModel;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.model.LocationFlowLayoutModel;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.repository.ModifyLocationRepository;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.view.ModifyLocationFragment;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.DescFromAlbumFragment;
import com.pelrotia.pott.core.user_edit.UserReeditFragment;

import shared.android.base.util.ApiClient;

import common.framework.core.arch.mvp.ResultObserver;
import common.framework.core.http.ResponseData;
import base.lib.framework.util.ResourceUtils;
import app.common.album.StringUtils;
import app.util.ToastUtils;
import base.app.main.geo.GeoHelper;
import base.app.main.global.UserManager;
import base.app.main.global.event.PoiSelectEvent;
import app.common.album.KeyboardUtils;
import app.ui.list.LoadMoreAdapter;
import com.pelrotia.pott.R;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModifyLocationPresenter extends ModifyLocationContract.Presenter<ModifyLocationRepository> {
    /** Joins country and city in one name and splits them again: a zero-width space, which shows nothing and no place name holds. */
    public static final String SPLIT_TAG = "\u200B";
    /**
     * Every loader adds to this one adapter. Its item count doubles as the paging offset, so the
     * offset grows as rows are added.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();
    /**
     * Place chips for the flow row. Once the list is filled, it is reused rather than fetched
     * again.
     */
    public List<ItemFlowLayoutData> flowLayoutDataList = new ArrayList<>();

    /**
     * Wraps each result in a row model tagged with the given status. An empty list adds nothing.
     */
    private void bindDataAfterSearchResult(CurrentStatus currentStatus,List<PoiSearchResult.PoiItem> searchPoiEntity){
        if (ApiClient.isEmpty(searchPoiEntity)){
            return;
        }

        for (PoiSearchResult.PoiItem poi : searchPoiEntity){
            ItemLocationSearchResultModel resultModel = new ItemLocationSearchResultModel(currentStatus,poi);
            resultModel.selectListener = (type,poiItem)->{

                // A city row is turned into a flow item and handed to the fragment through the
                // same callback as a tapped tag.
                if (type == CurrentStatus.CITY){
                    ((ModifyLocationFragment) mView).onFlowItemSelected(getItemFlowLayoutData(poiItem));
                }else {
                    ModifyLocationFragment fragment = (ModifyLocationFragment) mView;
                    KeyboardUtils.hideKeyboard(fragment.editAddress);
                    // Without fragment arguments, a tapped place is ignored: nothing is stored and
                    // no step opens.
                    if (fragment.getArguments() != null) {
                        fragment.uploadInfo.setPoiData(poiItem);
                        // When the fromEdit flag is set, the place is also posted on EventBus
                        // together with the upload's at-description, and the flow goes to
                        // UserReeditFragment. Otherwise it goes to DescFromAlbumFragment with the
                        // same arguments.
                        if (fragment.getArguments() != null && fragment.getArguments().getBoolean("fromEdit")) {
                            EventBus.getDefault().post(new PoiSelectEvent(poiItem, fragment.uploadInfo.getAtDesc()));
                            fragment.stepListener.navigateToStep(UserReeditFragment.class, fragment.getArguments());
                        } else {
                            fragment.stepListener.navigateToStep(DescFromAlbumFragment.class, fragment.getArguments());
                        }
                    }
                }

            };
            resultModel.presenter = this;

            adapter.addItem(resultModel);
        }

    }
    /**
     * Reverses the name joined in loadDataForJustCity. For example, "France" + SPLIT_TAG + "Paris"
     * gives country France, city Paris, and a text rebuilt by getTextForCityEditText. A name
     * without the tag, such as a country alone, is used as both text and country, and the city is
     * left empty.
     */
    private ItemFlowLayoutData getItemFlowLayoutData(PoiSearchResult.PoiItem listBean){
        String name = listBean.getName();
        if (!name.contains(SPLIT_TAG)){
            return new ItemFlowLayoutData(false,name,name,"");
        }
        String[] split = name.split(SPLIT_TAG);
        return new ItemFlowLayoutData(false,getTextForCityEditText(split[0],split[1]),split[0],split[1]);
    }
    /**
     * Copies only address, latitude, longitude, sid and name into new items. An empty input gives
     * Collections.emptyList, which is immutable.
     */
    private List<PoiSearchResult.PoiItem> convertToSearchPoiBean(List<PoiSearchResult.PoiItem> listBeans){
        if (ApiClient.isEmpty(listBeans)){
            return Collections.emptyList();
        }
        ArrayList<PoiSearchResult.PoiItem> searchPois = new ArrayList<>();
        for (PoiSearchResult.PoiItem listBean : listBeans){
            PoiSearchResult.PoiItem searchPoi = new PoiSearchResult.PoiItem();
            searchPoi.setAddress(listBean.getAddress());
            searchPoi.setLat(listBean.getLat());
            searchPoi.setLng(listBean.getLng());
            searchPoi.setSid(listBean.getSid());
            searchPoi.setName(listBean.getName());
            searchPois.add(searchPoi);
        }
        return searchPois;
    }
    /**
     * Adds one flow row for the whole list. That row keeps this same list by reference, and its
     * tag taps reach the fragment the same way as tapped city results.
     */
    private void startBindFlowLayoutData(List<ItemFlowLayoutData> datas){
        if (ApiClient.isEmpty(datas)){
            return;
        }
        LocationFlowLayoutModel flowLayoutModel = new LocationFlowLayoutModel(datas);
        flowLayoutModel.itemSelectListener = data -> ((ModifyLocationFragment) mView).onFlowItemSelected(data);
        flowLayoutModel.presenter = this;
        adapter.addItem(flowLayoutModel);
    }

    /**
     * Reads only the first photo of each album group, and skips any group whose city contains the
     * modify_location_text_2 string.
     */
    private void handleHistoryLocationFromAlbum() {
        for (Map.Entry<String, List<PhotoInfoBean>> entry : UserManager.albumPhotos.getPhotoMap().entrySet()) {
            PhotoInfoBean photoInfoBean = entry.getValue().get(0);
            if (photoInfoBean.city.contains(ResourceUtils.getString(R.stringb.modify_location_text_2))) {
                continue;
            }
            String country = entry.getValue().get(0).country;
            String cityNeedHandle = entry.getValue().get(0).city;
            // Where isChina holds, the last character of the city is dropped and that shortened
            // city is both the text and the city. For example, a city "Abcd" gives "Abc". For
            // other countries the text is country + SPLIT_TAG + city.
            String textForCity = isChina(country) ? cityNeedHandle.substring(0, cityNeedHandle.length() - 1) : country + SPLIT_TAG + cityNeedHandle;
            appendItemData(new ItemFlowLayoutData(false,textForCity,country,
                    isChina(country) ? cityNeedHandle.substring(0, cityNeedHandle.length() - 1) : cityNeedHandle));
        }
    }

    /**
     * Returns null when either coordinate is zero or the JSON cannot be built. Otherwise it sends
     * a one-element JSON array holding the user's latitude and longitude to the geo photo-info
     * call.
     */
    private Flowable<ResponseData<PhotoInfoEntity>> getPhotoInfoRequest(){
        if (UserManager.getLatitude() == 0 || UserManager.getLongitude() == 0){
            return null; // 判断用户位置有没有
        }

        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("lat",UserManager.getLatitude());
            object.put("lng",UserManager.getLongitude());
            array.put(object);
            return GeoHelper.api.getPhotoInfo(array.toString());
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Keeps one chip per city, and the first entry for a city wins. The current-location chip is
     * inserted at the front; all others are appended in arrival order.
     */
    private void appendItemData(ItemFlowLayoutData data){
        if (!shouldAppend(data.getCity())){
            return;
        }

        if (data.isCurrentLocation()){
            flowLayoutDataList.add(0,data);
        }else {
            flowLayoutDataList.add(data);
        }
    }

    /**
     * Compares with TextUtils.equals, so two null cities count as a match.
     */
    private boolean shouldAppend(final String city){
        boolean shouldAppend = true;
        for (ItemFlowLayoutData data : flowLayoutDataList) {
            if (TextUtils.equals(data.getCity(), city)){
                shouldAppend = false;
            }
        }

        return shouldAppend;
    }

    /**
     * True only for an exact match with the modify_location_label string, so an empty or null
     * country gives false.
     */
    private boolean isChina(final String country){
        return CommonUtils.getString(R.stringb.modify_location_label).equals(country);
    }

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    /**
     * An empty country falls back to the modify_location_label string, followed by SPLIT_TAG and
     * the city. For example, ("", "X") gives label + SPLIT_TAG + "X".
     */
    public String getTextForCityEditText(String country,String city) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(country)) {
            builder.append(CommonUtils.getString(R.stringb.modify_location_label));
        } else {
            builder.append(country);
        }
        return builder.append(SPLIT_TAG).append(city).toString();
    }

    @Override
    public void loadDataForJustCity(String keyword) {
        // Start is the adapter's item count, so a call made while rows are present asks for the
        // results after them.
        subscribe(mRepository.getSearchCity(keyword, adapter.getItemCount()), new ResultObserver(null) {
            @Override
            public void onSuccess(Object response) {
                SearchCityEntity data = (SearchCityEntity) ((ResponseData) response).data;
                // A null data field ends handling here, with no rows added and no change to the
                // no-result view.
                if (data == null) {
                    return;
                }

                List<SearchCityEntity.ListBean> list = data.getList();
                ((ModifyLocationFragment) mView).showNoResult(ApiClient.isEmpty(list) && adapter.modelList.size() == 0);
                // The no-result view shows only when this page is empty and the adapter holds no
                // rows yet. An empty page stops here either way.
                if (ApiClient.isEmpty(list)) {
                    return;
                }
                ArrayList<PoiSearchResult.PoiItem> adaptList  = new ArrayList<>();
                for (SearchCityEntity.ListBean listBean : list) {
                    PoiSearchResult.PoiItem poiData = new PoiSearchResult.PoiItem();
                    // A result without a city keeps the country alone as its name, which
                    // getItemFlowLayoutData later reads as a country with an empty city. Otherwise
                    // country and city are joined by SPLIT_TAG, with a null country turned into an
                    // empty string.
                    if (TextUtils.isEmpty(listBean.getCity())){
                        poiData.setName(listBean.getCountry());
                    }else {
                        poiData.setName(CommonUtils.nullToEmptyString((CharSequence) listBean.getCountry()) + SPLIT_TAG + listBean.getCity());
                    }
                    adaptList.add(poiData);
                }
                bindDataAfterSearchResult(CurrentStatus.CITY,adaptList);
            }
        });
    }

    @Override
    public void loadDataForInputPOI(String keyword,ItemFlowLayoutData data) {
        if (data == null) {
            return;
        }
        // The current-location chip searches near the user's coordinates through GeoHelper and
        // ignores the keyword. Other chips search by keyword within their own country and city.
        if (data.isCurrentLocation()){
            GeoHelper.request(GeoHelper.api
                    .getNearbyPoi(UserManager.getUserId(), adapter.getItemCount(), String.valueOf(UserManager.getLatitude()),
                            String.valueOf(UserManager.getLongitude()),""), new ResultObserver(null) {
                @Override
                public void onSuccess(Object response) {
                    PoiSearchResult searchPoiEntity = (PoiSearchResult) ((ResponseData) response).data;
                    if (searchPoiEntity != null) {
                        // Nearby results are copied field by field before they become POI rows.
                        bindDataAfterSearchResult(CurrentStatus.POI,convertToSearchPoiBean(searchPoiEntity.getList()));
                    }
                }
            });

            return;
        }

        // A chip without a country, such as one from upload history, is searched with the
        // modify_location_label string as its country.
        String country = TextUtils.isEmpty(data.getCountry()) ? CommonUtils.getString(R.stringb.modify_location_label) : data.getCountry();
        subscribe(mRepository.getPoi(keyword, adapter.getItemCount(),country,data.getCity()), new ResultObserver(null) {
            @Override
            public void onSuccess(Object response) {
                PoiSearchResult data = (PoiSearchResult) ((ResponseData) response).data;
                if (data != null) {
                    bindDataAfterSearchResult(CurrentStatus.POI,data.getList());
                }
            }
        });
    }

    @Override
    public void loadFlowLayoutHistoryData() {

        // A filled list means the chips were gathered before, so only the flow row is rebuilt and
        // no request is sent.
        if (!ApiClient.isEmpty(flowLayoutDataList)){
            startBindFlowLayoutData(flowLayoutDataList);
            return;
        }

        // Album places are added synchronously first, so they come before the history cities. The
        // current-location chip still goes to the front.
        handleHistoryLocationFromAlbum();
        mRepository.getUploadHistoryCity().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(response->{
            HistoryUploadCityEntity historyUploadCityEntity = response.data;
            for (String city : ApiClient.safeList(historyUploadCityEntity.getList())){
                appendItemData(new ItemFlowLayoutData(false,city,"",city));
            }
            return getPhotoInfoRequest();
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(data->{
            PhotoInfoEntity photoInfoEntity = data.data;
            // The first result supplies the country and city for the current-location chip, or
            // empty strings when there is none. The chip's text is the modify_location_text
            // string.
            PhotoInfoEntity.ListBean bean = ApiClient.firstOrNull(photoInfoEntity.getList());
            appendItemData(new ItemFlowLayoutData(true,CommonUtils.getString(R.stringb.modify_location_text),
                    bean == null ? "" : bean.getCountry(),bean == null ? "" : bean.getCity()));
            startBindFlowLayoutData(flowLayoutDataList);
        },error->{
            // With coordinates set, an error is only shown as a toast and no flow row is added.
            // Without coordinates, getPhotoInfoRequest returns null, which RxJava's flatMap
            // reports as an error, so this branch still shows the chips gathered so far.
            if(UserManager.getLatitude() != 0 && UserManager.getLongitude() != 0){
                if (error == null) {
                    return;
                }
                ToastUtils.show(error.getMessage());
            }else {
                startBindFlowLayoutData(flowLayoutDataList);
            }
        });
    }
}
