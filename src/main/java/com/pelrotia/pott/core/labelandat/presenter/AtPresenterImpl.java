/*
 * Presenter for the at-mention picker: it takes the list and search requests from ObservableUtil
 * and wraps each LabelBean in an AtModel that points back to this presenter. It also sets the
 * picker's rules: no new entries can be created, at most 10 can be selected, the result code is
 * 101, and the chosen list goes to the callback unchanged.
 */
package com.pelrotia.pott.core.labelandat.presenter;

import android.app.Activity;

import app.http.common.ObservableUtil;
import app.label.presenter.BaseLabelItemModel;
import app.label.view.LabelListView;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.entity.SearchLabelBean;
import com.pelrotia.pott.core.labelandat.model.AtModel;
import com.pelrotia.pott.core.labelandat.repository.LabelRepositoryImpl;
import com.pelrotia.pott.framework.Utils;

import io.reactivex.Flowable;

import java.util.List;

public class AtPresenterImpl extends BaseLabelAndAtPresenterImpl<LabelRepositoryImpl> {

    @Override
    public Flowable<DataResponse<List<Object>>> generateDataFlow() {
        return ObservableUtil.instance.getATList();
    }

    @Override
    public Flowable<DataResponse<SearchLabelBean>> generateSearchData(String text, int start) {
        return ObservableUtil.instance.searchAT(text, start);
    }

    @Override
    public BaseLabelItemModel generateModel(LabelBean label) {
        AtModel at = new AtModel(label);
        // The model gets this presenter so it can call back into it.
        at.presenter = this;
        return at;
    }

    @Override
    public String getSelectTitle() {
        return ScreenUtils.getString(R.string.at_label_2);
    }

    @Override
    public String getTitle() {
        return ScreenUtils.getString(R.string.at_label);
    }

    @Override
    public boolean canCreate() {
        return false;
    }

    @Override
    public int getMaxSelectNum() {
        return 10;
    }

    @Override
    public void generateSelectLabels(List<LabelBean> list, Utils.Callback<List<LabelBean>> callback) {
        // Nothing more is done to the selection, so the callback runs at once with the same list.
        callback.onResult(list);
    }

    @Override
    public int getResultCode() {
        return 101;
    }

    @Override
    public Activity getActivity() {
        // Returns null when no view is attached.
        return mView == null ? null : mView.getActivity();
    }
}
