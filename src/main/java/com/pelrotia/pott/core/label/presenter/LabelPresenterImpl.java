/*
 * Drives the label-picking screen: it loads grouped labels into a main list, runs a search into a
 * second list on each text change, and keeps up to five chosen labels pinned at the top of the
 * main list. initRecycleView must run first, because it stores both lists, which onDoSelect and
 * onTextChanged use, and it starts the first fetch. The chosen labels live in selectedLabels and
 * appear in the main adapter as rows 1..n under a title row at 0. Every change to them is reported
 * to the view. Both server responses are lists of maps from a group title to a JSON array, and
 * each non-empty group becomes a title row followed by one row per label.
 */
package com.pelrotia.pott.core.label.presenter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.base.mvp.contract.ResponseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import lib.pott.app.contract.label.LabelContractView;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.entity.SearchLabelBean;
import com.pelrotia.pott.common.model.CommonTitleModel;
import com.pelrotia.pott.core.label.LabelContract;
import com.pelrotia.pott.core.label.model.LabelModel;
import com.pelrotia.pott.core.label.repository.LabelRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LabelPresenterImpl extends LabelContract.Presenter<LabelRepositoryImpl> {

    /**
     * Backs the main list; after a selection it holds the title row, the selected rows, then the
     * fetched groups.
     */
    public LoadMoreAdapter mRvAdapter = new LoadMoreAdapter();
    /**
     * Backs the search list and is cleared and refilled by each accepted search response.
     */
    public LoadMoreAdapter mRvSearchAdapter = new LoadMoreAdapter();
    public LoadMoreRecyclerView mRvMain;
    public LoadMoreRecyclerView mRvSearch;

    /**
     * Kept in the same order as the selected rows 1..n of mRvAdapter, so its size gives the next
     * insert index.
     */
    public List<LabelBean> selectedLabels = new ArrayList<>();

    /**
     * Incremented on each text change; only the response for the latest text is shown.
     */
    private int searchSeq = 0;


    /**
     * Returns null once no view is attached.
     */
    public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }

    @Override
    public void getLabelList() {
        // Rows are only appended here; the adapter is not cleared first.
        subscribe(ObservableUtil.instance.getLabelList(),new ResponseSubscriber(mView) {
            @Override
            public void onSuccess(Object o) {
                // The payload is treated as a list of maps from group title to JSON array of
                // labels.
                List<Map<String, JSONArray>> labelList = (List) ((DataResponse<List<Object>>) o).data;
                 for (Map<String, JSONArray> stringJSONObjectMap : labelList) {
                        for (Map.Entry<String, JSONArray> entry : stringJSONObjectMap.entrySet()) {
                              JSONArray array = entry.getValue();
                            // An empty group gets no title row and adds nothing.
                            if(array.size() > 0){
                                mRvAdapter.addModel(new CommonTitleModel(entry.getKey()));
                            }
                            for (int i = 0; i < array.size(); i++) {
                                // Each element is serialized back to JSON and parsed into a
                                // LabelBean.
                                LabelBean labelBean = JSON.parseObject(array.getJSONObject(i).toJSONString(), LabelBean.class);
                                PresenterAdapter labelModel = new LabelModel(labelBean);
                                // Each row gets a reference to this presenter.
                                labelModel.presenter = LabelPresenterImpl.this;
                                mRvAdapter.addModel(labelModel);
                            }
                        }
                }
            }
        });
    }

    /**
     * 取得已选的标签
     */
    public List<LabelBean> getSelectedLabels() {
        return selectedLabels;
    }

    /**
     *   初始化adapter
     */
    @Override
    public void initRecycleView(LoadMoreRecyclerView rvList, LoadMoreRecyclerView rvListSearch) {
        // Both lists are stored before getLabelList runs, so the response can fill mRvAdapter.
        mRvSearch = rvListSearch;
        mRvMain = rvList;
        mRvMain.setAdapter(mRvAdapter);
        mRvMain.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        // Load-more is off because each request returns its whole list at once.
        mRvMain.setEnableLoadMore(false);


        mRvSearch.setAdapter(mRvSearchAdapter);
        mRvSearch.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        mRvSearch.setEnableLoadMore(false);
        getLabelList();
    }

    /**
     * 选择标签的事件
     */
    public boolean onDoSelect(int position, boolean isSelect, LabelBean labelBean) {
        // Selecting a sixth label returns false and changes nothing; deselecting is never blocked.
        if(isSelect && selectedLabels.size() >= 5){
            return false;
        }
        if (isSelect) {
            // A pick from the search results switches back to the main list, and position is not
            // used on that path.
            if (mRvSearch.getVisibility() == View.VISIBLE) {
                mRvSearch.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mRvSearch, View.GONE);
                mRvMain.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRvMain, View.VISIBLE);
            } else {
                // A pick from the main list removes the tapped row at position, because the label
                // is re-added among the selected rows below.
                mRvAdapter.removeModel(mRvAdapter.getModel(position));
            }
            // The first selection adds the title row at index 0 and scrolls to it.
            if (selectedLabels.size() == 0) {
                mRvAdapter.insertModel(0, new CommonTitleModel("已选标签"));
                mRvMain.smoothScrollToPosition(0);
            }
            PresenterAdapter labelModel = new LabelModel(labelBean);
            labelModel.presenter = this;
            // The row is inserted before the bean is added. With two labels selected, rows 1 and 2
            // are taken, so the new row goes to 2 + 1 = 3.
            mRvAdapter.insertModel(selectedLabels.size() + 1, labelModel);
            selectedLabels.add(labelBean);
        } else {
            // Removes the bean by equals and the row at position. Once none are left, the title
            // row at 0 goes too.
            selectedLabels.remove(labelBean);
            mRvAdapter.removeModel(mRvAdapter.getModel(position));
            if (selectedLabels.size() == 0) {
                mRvAdapter.removeModel(mRvAdapter.getModel(0));
            }
        }
        if(mView != null){
            mView.onSelectedLabelsChanged(selectedLabels);
        }
        return true;
    }

    /**
     * 搜索的请求
     */
    public void onTextChanged(CharSequence s) {
        // The counter rises even for empty text, so a search still in flight is ignored after the
        // field is cleared.
        final int seq = ++searchSeq;
        if (s.length() == 0) {
            mRvSearch.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRvSearch, View.GONE);
            mRvMain.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRvMain, View.VISIBLE);
        } else {
            mRvSearch.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRvSearch, View.VISIBLE);
            mRvMain.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRvMain, View.GONE);
            // The subscriber gets no view, and the second request argument is always 0.
            ObservableUtil.subscribe(ObservableUtil.instance.searchLabel(s.toString(), 0),new ResponseSubscriber(null) {
                @Override
                public void onSuccess(Object o) {

                    // Stale responses are dropped. If "a" and then "ab" are typed, searchSeq is 2,
                    // so the reply for "a" (seq 1) is discarded.
                    if (seq != searchSeq) {
                        return;
                    }
                    DataResponse<SearchLabelBean> responseBody = (DataResponse<SearchLabelBean>) o;
                    // Cleared only after the staleness check, so an outdated reply never empties
                    // the list.
                    mRvSearchAdapter.clearModels();

                    boolean isLabelExist = false;
                    SearchLabelBean searchLabel = responseBody.data;
                    List<Map<String, JSONArray>> labelList = (List) searchLabel.getList();
                    for (Map<String, JSONArray> stringJSONObjectMap : labelList) {
                        for (Map.Entry<String, JSONArray> entry : stringJSONObjectMap.entrySet()) {
                            JSONArray array = entry.getValue();
                            if(array.size() > 0){
                                mRvSearchAdapter.addModel(new CommonTitleModel(entry.getKey()));
                            }
                            for (int i = 0; i < array.size(); i++) {
                                LabelBean labelBean = JSON.parseObject(array.getJSONObject(i).toJSONString(), LabelBean.class);
                                PresenterAdapter labelModel = new LabelModel(labelBean);
                                labelModel.presenter = LabelPresenterImpl.this;
                                mRvSearchAdapter.addModel(labelModel);
                                // Case-sensitive exact match of a returned name against the typed
                                // text.
                                if(labelBean.getName().equals(s.toString())){
                                    isLabelExist = true;
                                }
                            }
                        }
                    }
                    //如果没有搜到想要创建的标签，添加“自定义”的标签在列表最前面
                    if(!isLabelExist){
                        // Builds an unsaved label from the typed text, marked as not yet created,
                        // and puts it at row 0.
                        LabelBean labelBean = new LabelBean();
                        labelBean.setName(s.toString());
                        labelBean.setHasCreated(false);
                        PresenterAdapter labelModel = new LabelModel(labelBean);
                        labelModel.presenter = LabelPresenterImpl.this;
                        mRvSearchAdapter.insertModel(0,labelModel);
                    }
                }
            });
        }
    }
}
