/*
 * Loads the user's China travel summary and passes it to the poster in two steps. First it builds
 * five spannables for the texts and hands them to the view through applySpans. Then it looks up
 * each visited city by name in a bundled asset JSON to get its position. It stores the resulting
 * list in the static MapShareActivity.cityNumInfo and passes it to layoutMap. The view must
 * therefore be a BaseMapShareFragment.
 */
package com.pelrotia.pott.core.mapshare.fragment.china.presenter;

import android.text.SpannableString;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.common.entity.MapCityPositionBean;
import com.pelrotia.pott.common.entity.MapShareChinaEntity;
import com.pelrotia.pott.core.mapshare.acitivity.view.MapShareActivity;
import com.pelrotia.pott.core.mapshare.fragment.base.BaseMapShareFragment;
import com.pelrotia.pott.core.mapshare.fragment.china.ChinaMapContract$Presenter;
import com.pelrotia.pott.core.mapshare.fragment.china.repository.ChinaMapRepositoryImpl;

import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.perf.json.JsonUtils;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The China map presenter, parameterised with ChinaMapRepositoryImpl.
 */
public class ChinaMapPresenterImpl extends ChinaMapContract$Presenter<ChinaMapRepositoryImpl> {

    @Override
    public void getMapShareInfo() {
        ObservableUtil.subscribe(
                ObservableUtil.instance.getMapShareChinaInfo(), new BaseSubscriber<DataResponse<MapShareChinaEntity>>(mView) {
                    @Override
                    public void onSuccess(DataResponse<MapShareChinaEntity> data) {
                        // The view may already have detached when the response arrives, in which
                        // case the result is dropped.
                        if (mView == null) return;
                        MapShareChinaEntity mapShareChinaEntity = data.data;
                        List<MapShareChinaEntity.ListBean> list = mapShareChinaEntity.getList();
                        //组装spannable
                        String provinceNumText = mapShareChinaEntity.getProvinceNum() >= 10 ? mapShareChinaEntity.getProvinceNum() + "" : "" + mapShareChinaEntity.getProvinceNum();
                        String cityNumText = mapShareChinaEntity.getCityNum() >= 10 ? mapShareChinaEntity.getCityNum() + "" : "" + mapShareChinaEntity.getCityNum();
                        StringBuilder citysBuilder = new StringBuilder();
                        // For the cities A and B this builds " A / B /"; the next step removes the
                        // final "/" and leaves " A / B ". An empty list leaves the builder empty
                        // and skips the deletion.
                        for (MapShareChinaEntity.ListBean info : list) {
                            citysBuilder.append(" ").append(info.getCity()).append(" /");
                        }
                        if (citysBuilder.length() > 1)
                            citysBuilder.deleteCharAt(citysBuilder.length() - 1);
                        SpannableString provinceNum = new SpannableString(provinceNumText);
                        SpannableString cityNum = new SpannableString(cityNumText);
                        SpannableString citys = new SpannableString(citysBuilder.toString());
                        SpannableString info_1 = new SpannableString(mapShareChinaEntity.getName());
                        SpannableString info_2 = new SpannableString(mapShareChinaEntity.getDesc());
                        // The argument order must match applySpans: province count, city count,
                        // city names, name, description.
                        mView.applySpans(provinceNum, cityNum, citys, info_1, info_2);

                        //找出所有的city，判断坐标，决定图标位置
                        //1.先得到中国城市的json,2.转成map
                        Map<String, MapCityPositionBean> cityList = JsonUtils.fromJson(ImageLoader.readAssetText("map/ge_map_share_china.json", AppGlobals.appContext), new TypeToken<Map<String, MapCityPositionBean>>() {}.getType());
                        //3.转成接口定义的城市列表
                        List<MapCityPositionBean> cityPosiList = new ArrayList<>();
                        // Cities missing from the asset map are skipped, so the list can be
                        // shorter than the response, and a repeated city adds the same bean twice.
                        for (MapShareChinaEntity.ListBean city : list) {
                            MapCityPositionBean mapCityPositionBean = cityList.get(city.getCity());
                            if (null == mapCityPositionBean) continue;
                            cityPosiList.add(mapCityPositionBean);
                        }
                        // Shared through a static field; the fragment cast that follows throws
                        // ClassCastException if mView is any other SpannableListener.
                        MapShareActivity.cityNumInfo.cityPositionList = cityPosiList;
                        ((BaseMapShareFragment)mView).layoutMap(cityPosiList);
                    }
                }
        );
    }
}
