/*
 * Label-picking presenter that allows creating new labels. It loads grouped labels from
 * getLabelList and searches with searchLabel. It caps the selection at 10 and builds LabelModel
 * rows wired back to itself. Before the screen fills, it may refresh the starting selection from
 * the server.
 */
package com.pelrotia.pott.core.labelandat.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.entity.SearchLabelBean;
import com.pelrotia.pott.common.entity.SearchLabelEntity;
import com.pelrotia.pott.core.labelandat.model.LabelModel;
import com.pelrotia.pott.core.labelandat.repository.LabelRepositoryImpl;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.label.view.LabelListView;
import app.label.presenter.BaseLabelItemModel;
import app.http.common.ObservableUtil;

import io.reactivex.Flowable;

import java.util.List;

public class LabelPresenterImpl extends BaseLabelAndAtPresenterImpl<LabelRepositoryImpl> {

    @Override public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }

    @Override public int getMaxSelectNum() {
        return 10;
    }

    @Override public String getTitle() {
        return "#添加标签";
    }

    @Override public String getSelectTitle() {
        return "已选标签";
    }

    @Override public int getResultCode() {
        return 100;
    }

    @Override public boolean canCreate() {
        return true;
    }

    @Override public BaseLabelItemModel generateModel(LabelBean labelBean) {
        LabelModel item = new LabelModel(labelBean);
        item.presenter = this;
        return item;
    }

    @Override public Flowable<DataResponse<List<Object>>> generateDataFlow() {
        return ObservableUtil.instance.getLabelList();
    }

    @Override public Flowable<DataResponse<SearchLabelBean>> generateSearchData(String search, int page) {
        return ObservableUtil.instance.searchLabel(search, page);
    }

    /**
     * This check runs only when exactly one label is passed in. If that label lacks a photo count
     * or a cover, its id is sent as a JSON array to searchLabelInfo, and the server's list is
     * passed to the callback from onSuccess instead of the input. In every other case the input
     * goes to the callback unchanged: null, zero labels, more than one label, or a label already
     * complete.
     */
    @Override public void generateSelectLabels(List<LabelBean> beanList, Utils.Callback<List<LabelBean>> callback) {
        if (beanList != null && beanList.size() == 1) {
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
