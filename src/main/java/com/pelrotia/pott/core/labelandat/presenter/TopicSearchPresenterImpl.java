/*
 * Topic-search presenter built on the shared label picker. It loads grouped labels from
 * getLabelList and searches with searchLabelOld. It caps the selection at 10, offers no create
 * row, and builds TopicSearchModel rows wired back to itself. Starting labels with missing details
 * are completed from the server before the lists fill.
 */
package com.pelrotia.pott.core.labelandat.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.entity.SearchLabelBean;
import com.pelrotia.pott.common.entity.SearchLabelEntity;
import com.pelrotia.pott.core.labelandat.model.TopicSearchModel;
import com.pelrotia.pott.core.labelandat.repository.LabelRepositoryImpl;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.label.view.LabelListView;
import app.label.presenter.BaseLabelItemModel;
import app.http.common.ObservableUtil;

import io.reactivex.Flowable;

import java.util.List;

public class TopicSearchPresenterImpl extends BaseLabelAndAtPresenterImpl<LabelRepositoryImpl> {

    @Override public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }

    @Override public int getMaxSelectNum() {
        return 10;
    }

    @Override public String getTitle() {
        return "";
    }

    @Override public String getSelectTitle() {
        return "";
    }

    @Override public int getResultCode() {
        return 100;
    }

    @Override public boolean canCreate() {
        return false;
    }

    @Override public BaseLabelItemModel generateModel(LabelBean labelBean) {
        TopicSearchModel item = new TopicSearchModel(labelBean);
        item.presenter = this;
        return item;
    }

    @Override public Flowable<DataResponse<List<Object>>> generateDataFlow() {
        return ObservableUtil.instance.getLabelList();
    }

    @Override public Flowable<DataResponse<SearchLabelBean>> generateSearchData(String search, int page) {
        return ObservableUtil.instance.searchLabelOld(search, page);
    }

    /**
     * Handles any non-empty list. Ids of labels missing a photo count or cover are collected into
     * one JSON array. If there are none, the input is used as is. Otherwise the list from
     * searchLabelInfo replaces the input in the callback on success. A null or empty input goes
     * straight to the callback.
     */
    @Override public void generateSelectLabels(List<LabelBean> beanList, Utils.Callback<List<LabelBean>> callback) {
        if (beanList != null && beanList.size() != 0) {
            JsonArray array = new JsonArray();
            for (LabelBean labelBean : beanList) {
                if (TextUtils.isEmpty(labelBean.getPhotoNum()) || TextUtils.isEmpty(labelBean.getCover()))
                    array.add(labelBean.getId());
            }
            if (array.size() == 0) {
                callback.onResult(beanList);
                return;
            }
            ObservableUtil.subscribe(ObservableUtil.instance.searchLabelInfo(array.toString()), new BaseSubscriber(null) {
                @Override
                public void onSuccess(Object o) {
                    DataResponse<SearchLabelEntity> response = (DataResponse<SearchLabelEntity>) o;
                    callback.onResult(response.data.getList());
                }
            });
        } else callback.onResult(beanList);
    }
}
