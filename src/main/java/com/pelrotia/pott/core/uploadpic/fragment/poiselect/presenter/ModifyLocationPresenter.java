/*
 * Drives the location-picking screen by filling one load-more adapter with a row of city chips and
 * with result rows for places or cities, then passing taps back to the view. Requests run
 * asynchronously, and each success appends to the adapter, so its item count also serves as the
 * paging offset for the next request. City rows carry country and city joined by SPLIT_TAG in a
 * single name, which is split again when the row is tapped. Chips are gathered once into
 * flowLayoutDataList, with no two sharing a city and the current-location chip first, and the list
 * is reused on later loads.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter;

import app.ui.util.UserIdentity;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.PhotoInfoEntity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.ModifyLocationContract;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.CurrentStatus;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.model.ItemLocationSearchResultModel;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.model.LocationFlowLayoutModel;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.repository.ModifyLocationRepository;

import app.jalnovan.main.feature.AppGlobals;
import app.http.common.ObservableUtil;
import app.uploadpic.poiselect.view.PoiSelectView;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;


import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModifyLocationPresenter
        extends ModifyLocationContract.Presenter<ModifyLocationRepository> {

    /** Joins country and city in one name and splits them again: a zero-width space, which shows nothing and no place name holds. */
    public static final String SPLIT_TAG = "\u200B";
    /**
     * Keyword of the latest text search; a reply whose keyword no longer matches is dropped, so a
     * slow answer to an earlier keystroke adds no stale rows.
     */
    public String lastSearch;

    /**
     * Holds the chip row and the result rows together; its item count is sent as the start offset
     * of each paged request.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();
    /**
     * City chips gathered by loadFlowLayoutHistoryData; an entry whose city equals an existing one
     * is not added, and the current-location chip is inserted at index 0.
     */
    public List<ItemFlowLayoutData> flowLayoutDataList = new ArrayList<>();

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces the adapter contents with places around the given coordinates, unlike the other
     * loaders, which append; it always asks from offset 0 with the device identifier.
     */
    public void initPoi(double lat, double lng) {
        ObservableUtil.subscribe(ObservableUtil.instance.getPOI(AppGlobals.getDeviceIdentifier(), 0, lat + "", lng+"",""), new BaseSubscriber<DataResponse<PoiSearchResult>>(null) {
            @Override
            public void onSuccess(DataResponse<PoiSearchResult> data) {
                PoiSearchResult entity = data.data;
                if (entity != null) {
                    adapter.clear();
                    bindDataAfterSearchResult(CurrentStatus.POI, entity.getList());
                }
            }
        });
    }

    @Override
    public void loadDataForInputPOI(String keyword, ItemFlowLayoutData itemFlowLayoutData) {
        // The chip supplies the country and city of the search, so nothing is requested without
        // one.
        if (itemFlowLayoutData == null) {
            return;
        }
        //点击当前定位
        if (itemFlowLayoutData.isCurrentLocation()) {
            // The keyword is ignored here; places come from around the corrected device position,
            // paged from the adapter's item count.
            LatLng latLng = AppGlobals.getCorrectedLatLng();
            ObservableUtil.subscribe(ObservableUtil.instance.getPOI(UserIdentity.getUserId(), adapter.getItemCount(),latLng.latitude+"" ,latLng.longitude+"",""), new BaseSubscriber<DataResponse<PoiSearchResult>>(null) {
                @Override
                public void onSuccess(DataResponse<PoiSearchResult> data) {
                    PoiSearchResult entity = data.data;
                    if (entity != null) {
                        bindDataAfterSearchResult(CurrentStatus.POI, entity.getList());
                    }
                }
            });
        } else {
            // Recorded before the request so the callback can tell whether a newer keyword has
            // replaced it.
            lastSearch = keyword;
            // An empty chip country falls back to the localized name of China.
            String country = TextUtils.isEmpty(itemFlowLayoutData.getCountry()) ? CommonUtils.getString(R.string.location_china) : itemFlowLayoutData.getCountry();
            subscribe(mRepository.getPoi(keyword, adapter.getItemCount(), country, itemFlowLayoutData.getCity()), new BaseSubscriber<DataResponse<PoiSearchResult>>(null) {
                @Override
                public void onSuccess(DataResponse<PoiSearchResult> response) {
                    if (response.data != null && keyword.equals(lastSearch)) {
                        bindDataAfterSearchResult(CurrentStatus.POI, response.data.getList());
                    }
                }
            });
        }
    }

    @Override
    public void loadDataForJustCity(String keyword) {
        subscribe(this.mRepository.getSearchCity(keyword, adapter.getItemCount()), new BaseSubscriber<DataResponse<SearchCityEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<SearchCityEntity> response) {
                SearchCityEntity entity = response.data;
                if (entity != null) {
                    List<SearchCityEntity.ListBean> list = entity.getList();
                    //城市列表无数据，且列表本来为空
                    mView.setLoading(CommonUtils.isEmptyList(list) && adapter.items.size() == 0);
                    if (CommonUtils.isEmptyList(list)) return;
                    List<PoiSearchResult.PoiItem> searchPoiBeanList = new ArrayList<>();
                    for (SearchCityEntity.ListBean city : list) {
                        PoiSearchResult.PoiItem searchPoiBean = new PoiSearchResult.PoiItem();
                        // A city with no name shows its country alone; otherwise country "Japan"
                        // and city "Osaka" become "Japan" + SPLIT_TAG + "Osaka", and a null
                        // country becomes empty, leaving SPLIT_TAG + "Osaka".
                        if (TextUtils.isEmpty(city.getCity())) {
                            searchPoiBean.setName(city.getCountry());
                        } else {
                            searchPoiBean.setName(CommonUtils.nullToEmptyString(city.getCountry()) + SPLIT_TAG + city.getCity());
                        }
                        searchPoiBeanList.add(searchPoiBean);
                    }
                    bindDataAfterSearchResult(CurrentStatus.CITY, searchPoiBeanList);
                }
            }
        });
    }

    /**
     * Appends one result row per item, tagged with the status so its click listener can tell
     * cities from places; a null or empty list adds nothing. A tapped city becomes the view's
     * selected location through getItemFlowLayoutData, and a tapped place goes to the view as the
     * chosen place.
     */
    private void bindDataAfterSearchResult(CurrentStatus status, List<PoiSearchResult.PoiItem> poiItems) {
        if (CommonUtils.isEmptyList(poiItems)) return;
        for (PoiSearchResult.PoiItem bean : poiItems) {
            ItemLocationSearchResultModel model = new ItemLocationSearchResultModel(status, bean);
            model.clickListener = (clickStatus, newPoiBean) -> {
                if (clickStatus == CurrentStatus.CITY) {
                    ItemFlowLayoutData itemFlowLayoutData = getItemFlowLayoutData(newPoiBean);
                    mView.setCurrentLocation(itemFlowLayoutData);
                } else {
                    mView.setPoiItem(newPoiBean);
                }
            };
            model.presenter = this;
            adapter.addItem(model);
        }
    }

    /**
     * Reverses the join made in loadDataForJustCity. A name without SPLIT_TAG becomes both text
     * and country with an empty city. "Japan" + SPLIT_TAG + "Osaka" splits into country "Japan"
     * and city "Osaka", with the text built by getTextForCityEditText; SPLIT_TAG + "Osaka" gives
     * an empty country.
     */
    private ItemFlowLayoutData getItemFlowLayoutData(PoiSearchResult.PoiItem item) {
        String text = item.getName();
        if (!text.contains(SPLIT_TAG)) return new ItemFlowLayoutData(false, text, text, "");
        String[] split = text.split(SPLIT_TAG);
        return new ItemFlowLayoutData(false, ItemFlowLayoutData.getTextForCityEditText(split[0], split[1]), split[0], split[1]);
    }

    private List<PoiSearchResult.PoiItem> convertToSearchPoiBean(List<PoiSearchResult.PoiItem> poiItems) {
        return CommonUtils.isEmptyList(poiItems) ? Collections.emptyList() : poiItems;
    }

    @Override
    public void loadFlowLayoutHistoryData() {
        // Once chips are gathered, the cached list is bound again without refetching.
        if (!CommonUtils.isEmptyList(flowLayoutDataList)) {
            startBindFlowLayoutData(flowLayoutDataList);
            return;
        }

        //1.相册中的城市信息
        handleHistoryLocationFromAlbum();
        //历史的城市信息
        ((ModifyLocationRepository) mRepository).getUploadHistoryCity()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                //历史城市信息读取
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(response -> {
                    // Each history name is used as both chip text and city, with an empty country;
                    // a name equal to an existing chip's city is skipped.
                    List<String> list = CommonUtils.nullToEmptyList(response.data.getList());
                    for (String history : list) {
                        appendItemData(new ItemFlowLayoutData(false, history, "", history));
                    }
                    // The history step hands on to the photo-info request for the current
                    // position.
                    return getPhotoInfoRequest();
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The first returned entry supplies the current-location chip's country and
                    // city, both empty when none is returned; appendItemData places the chip first
                    // before the whole list is bound.
                    PhotoInfoEntity.ListBean bean = CommonUtils.getFirstOrNull(response.data.getList());
                    appendItemData(new ItemFlowLayoutData(true, CommonUtils.getString(R.string.current_location), bean == null ? "" : bean.getCountry(), bean != null ? bean.getCity() : ""));
                    startBindFlowLayoutData(flowLayoutDataList);
                }, throwable -> {
                    // On error, a known position (both coordinates nonzero) shows the message and
                    // binds nothing; with either coordinate zero, the chips gathered so far are
                    // still bound.
                    if (AppGlobals.getLatitude() != 0 && AppGlobals.getLongitude() != 0) {
                        if (throwable == null) return;
                        ToastUtils.showToast(throwable.getMessage());
                    } else {
                        //没有定位权限
                        startBindFlowLayoutData(flowLayoutDataList);
                    }
                });
    }

    /**
     * Sends the global position as a JSON array holding one object with "lat" and "lng" keys. It
     * returns null when either coordinate is zero or when building the JSON throws.
     */
    private Flowable<DataResponse<PhotoInfoEntity>> getPhotoInfoRequest() {
        if (AppGlobals.getLatitude() == 0 || AppGlobals.getLongitude() == 0)
            return null;
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("lat", AppGlobals.getLatitude());
            object.put("lng", AppGlobals.getLongitude());
            array.put(object);
            return ObservableUtil.instance.getPhotoInfo(array.toString());
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * add flow layout item data
     */
    private void appendItemData(ItemFlowLayoutData data) {
        // Rejects a chip whose city is already present; the current-location chip goes to the
        // front so it always shows first.
        if (!shouldAppend(data.getCity())) return;
        if (data.isCurrentLocation()) {
            flowLayoutDataList.add(0, data);
        } else {
            flowLayoutDataList.add(data);
        }
    }

    /**
     * Scans every chip and compares with TextUtils.equals, so two null cities count as equal.
     */
    private boolean shouldAppend(String city) {
        boolean shouldAdd = true;
        for (ItemFlowLayoutData itemData : flowLayoutDataList) {
            if (TextUtils.equals(itemData.getCity(), city)) {
                shouldAdd = false;
            }
        }
        return shouldAdd;
    }

    private void startBindFlowLayoutData(List<ItemFlowLayoutData> itemFlowLayoutDataList) {
        // An empty chip list adds no row; otherwise the whole list becomes one flow-layout row
        // appended to the adapter, and tapping a chip makes it the view's selected location.
        if (CommonUtils.isEmptyList(itemFlowLayoutDataList)) return;
        LocationFlowLayoutModel model = new LocationFlowLayoutModel(itemFlowLayoutDataList);
        model.itemClickListener = itemFlowLayoutData -> mView.setCurrentLocation(itemFlowLayoutData);
        model.presenter = this;
        adapter.addItem(model);
    }

    /**
     * 添加从相册中的地址
     */
    private void handleHistoryLocationFromAlbum() {
        for (Map.Entry<String, List<PhotoInfoBean>> entry : AppGlobals.mediaTaskHelper.getAlbumPhotoMap().entrySet()) {
            // Each album group is located by its first photo; groups whose city is null or
            // contains the localized "unknown" text are skipped.
            String city = entry.getValue().get(0).city;
            if (city != null && !city.contains(ScreenUtils.getString(R.string.unknown))) {
                String country = entry.getValue().get(0).country;
                // For China the city's last character is dropped from both text and city, so a
                // name of n characters keeps its first n−1; otherwise the text is country followed
                // directly by city, with no separator.
                String text = isChina(country) ? city.substring(0, city.length() - 1) : ("" + country + "" + city);
                String formatCity = isChina(country) ? city.substring(0, city.length() - 1) : city;
                ItemFlowLayoutData data = new ItemFlowLayoutData(false, text, country, formatCity);
                appendItemData(data);
            }
        }

    }

    private boolean isChina(String country) {
        // Compares against the localized name, so a null country counts as not China.
        return CommonUtils.getString(R.string.location_china).equals(country);
    }
}
