/*
 * Runs a two-list picker. The main list holds a selected section on top, followed by grouped
 * labels. The search list is shown while text is entered. initRecycleView attaches the adapters,
 * then initSelectLabels resolves the starting selection through the subclass and only then calls
 * getData, so getData can skip labels that are already chosen. onDoSelect moves one label between
 * the selected section and its group, and keeps selectedLabels in the same order as rows 1..n of
 * mRvAdapter. onTextChanged swaps which list is visible and fills search results. Subclasses
 * supply the data flows, row models, titles and limits.
 */
package com.pelrotia.pott.core.labelandat.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.entity.SearchLabelBean;
import com.pelrotia.pott.common.model.CommonTitleModel;
import com.pelrotia.pott.core.labelandat.LabelContract;
import com.pelrotia.pott.core.labelandat.model.LabelModel;
import com.pelrotia.pott.core.labelandat.repository.LabelRepositoryImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.perf.json.JsonUtils;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.label.view.LabelListView;
import app.label.presenter.BaseLabelItemModel;
import app.label.parser.LabelMapTypeToken;
import app.http.common.MediaDataParser;
import app.http.common.ObservableUtil;
import app.ui.list.LoadMoreAdapter;
import app.recycler.AdapterItem;

import io.reactivex.Flowable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public abstract class BaseLabelAndAtPresenterImpl<P extends LabelRepositoryImpl> extends LabelContract.Presenter<P> {

    /**
     * Count taken from outside this screen and subtracted from getMaxSelectNum to form the cap;
     * with a max of 10 and hasSelectNum 3, at most 7 labels can be held here.
     */
    public int hasSelectNum;
    public LoadMoreRecyclerView mRvMain;
    public LoadMoreRecyclerView mRvSearch;
    /**
     * Kept in step with main rows 1..n (row 0 is the selected title); onDoSelect depends on this
     * to map an index to position index + 1.
     */
    public List<LabelBean> selectedLabels = new ArrayList();
    /**
     * Text of the latest query, used to skip repeated calls and to drop replies to older queries.
     */
    public String lastSearch;

    public LoadMoreAdapter mRvAdapter = new LoadMoreAdapter<>();
    public LoadMoreAdapter mRvSearchAdapter = new LoadMoreAdapter<>();

    public abstract int getMaxSelectNum();

    public abstract String getTitle();

    public abstract String getSelectTitle();

    public abstract int getResultCode();

    public abstract boolean canCreate();

    public abstract Flowable<DataResponse<List<Object>>> generateDataFlow();

    public abstract Flowable<DataResponse<SearchLabelBean>> generateSearchData(String search, int page);

    public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }

    public abstract BaseLabelItemModel generateModel(LabelBean labelBean);

    public abstract void generateSelectLabels(List<LabelBean> labelBeans, Utils.Callback<List<LabelBean>> callback);

    /**
     * Each element of response.data is serialized back to JSON and parsed as a map from group name
     * to labels. Each non-empty group gets a title row, then one row for each label not already in
     * selectedLabels. Each label is stamped with its group key and a sortId equal to its index in
     * that group; onDoSelect later reinserts by these.
     */
    @Override public void getData() {
        subscribe(generateDataFlow(), new BaseSubscriber(((LoadingView) mView)) {
            @Override
            public void onSuccess(Object o) {
                DataResponse<List<Object>> response = (DataResponse<List<Object>>) o;
                List<Object> data = response.data;
                for (Object item : data) {
                    Type t = new LabelMapTypeToken().getType();
                    String json = JsonUtils.toJson(item);
                    Map<String, List<LabelBean>> listMap = (Map<String, List<LabelBean>>) JsonUtils.fromJson(json, t);
                    Set<Map.Entry<String, List<LabelBean>>> s = listMap.entrySet();
                    for (Map.Entry<String, List<LabelBean>> entry : s) {
                        List<LabelBean> e = entry.getValue();
                        // The title is added only when the group has labels, so an empty group
                        // leaves no header behind.
                        if (e.size() > 0) {
                            mRvAdapter.addItem(new CommonTitleModel(entry.getKey()));
                        }
                        for (int i = 0; i < e.size(); i++) {
                            LabelBean labelBean = e.get(i);
                            labelBean.setKey(entry.getKey());
                            labelBean.setSortId(i);
                            if (!selectedLabels.contains(labelBean)) {
                                mRvAdapter.addItem(generateModel(labelBean));
                            }
                        }
                    }
                }
            }
        });
    }

    public List<LabelBean> getSelectedBeans() {
        return selectedLabels;
    }

    /**
     * Must run before onDoSelect or onTextChanged, because both read mRvMain and mRvSearch.
     * Load-more starts off on both lists, and onTextChanged turns it on for the search list per
     * query.
     */
    public void initRecycleView(LoadMoreRecyclerView mRvMain,
                                LoadMoreRecyclerView mRvSearch, List<LabelBean> selectLabel, int hasSelectNum) {
        this.mRvSearch = mRvSearch;
        this.mRvMain = mRvMain;
        mRvMain.setAdapter(mRvAdapter);
        mRvMain.setLayoutManager(new LinearLayoutManager(mRvMain.getContext()));
        mRvMain.setEnableLoadMore(false);

        mRvSearch.setAdapter(mRvSearchAdapter);
        mRvSearch.setLayoutManager(new LinearLayoutManager(mRvMain.getContext()));
        mRvSearch.setEnableLoadMore(false);
        mRvMain.setItemAnimator(null);
        initSelectLabels(selectLabel);
        this.hasSelectNum = hasSelectNum;
    }

    /**
     * Hands the starting labels to the subclass, which may replace them with fuller data. At this
     * point the main adapter is still empty, so the title lands at row 0 and the selected rows
     * land at rows 1..n. getData runs in every case, whether or not anything was selected.
     */
    public void initSelectLabels(List<LabelBean> selectLabel) {
        generateSelectLabels(selectLabel, selectedLabels -> {
            if (selectedLabels != null && selectLabel.size() > 0) {
                this.selectedLabels = selectedLabels;
                mRvAdapter.addItem(0, new CommonTitleModel(getSelectTitle()));
                for (LabelBean labelBean : selectedLabels) {
                    labelBean.setSelect(true);
                    mRvAdapter.addItem(generateModel(labelBean));
                }
                if (mView != null) mView.showLabels(selectedLabels);
            }
            getData();
        });
    }

    /**
     * Returns false only when a selection would pass the cap, leaving everything unchanged. For
     * example, with max 10, hasSelectNum 2 and 8 already selected, a new selection is refused.
     * Every other call updates the lists, tells the view and returns true.
     */
    public boolean onDoSelect(int position, boolean isSelect, LabelBean bean) {
        if (isSelect && selectedLabels.size() >= getMaxSelectNum() - hasSelectNum) return false;
        if (!isSelect) {
            int selectedIndex = selectedLabels.indexOf(bean);
            // When the search list is shown, position is a search row, so the main row is found
            // from the selected section instead.
            if (mRvMain.getVisibility() != View.VISIBLE && selectedIndex >= 0) {
                bean.setSelect(false);
                mRvSearchAdapter.notifyItemChanged(position);
                position = selectedIndex + 1;
                bean = selectedLabels.get(selectedIndex);
                bean.setSelect(false);
            }
            selectedLabels.remove(bean);
            mRvAdapter.removeItem(mRvAdapter.getItem(position));
            // Once the last selected label is gone, the selected title at row 0 is removed as
            // well.
            if (selectedLabels.size() == 0) mRvAdapter.removeItem(mRvAdapter.getItem(0));
            // put the label back into its group, ordered by sort id
            List<AdapterItem<?>> items = mRvAdapter.items;
            // Finds the title whose text equals the bean's key, then walks the label rows under
            // it. The bean goes before the first row with a larger sortId. With sortIds 0, 1, 4
            // and a bean of 3, it lands before 4. If nothing is larger, it goes at the end of that
            // run. With no matching title, nothing is reinserted.
            for (int i = 0; i < items.size(); i++) {
                if (!(items.get(i) instanceof CommonTitleModel) || !((CommonTitleModel) items.get(i)).title.equals(bean.getKey()))
                    continue;
                boolean find = false;
                int offset = i + 1;
                while (offset < items.size() && items.get(offset) instanceof LabelModel) {
                    if (((LabelModel) items.get(offset)).label.getSortId() > bean.getSortId()) {
                        mRvAdapter.addItem(offset, generateModel(bean));
                        find = true;
                        break;
                    }
                    offset++;
                }
                if (!find) mRvAdapter.addItem(offset, generateModel(bean));
                break;
            }
        } else {
            // Here position refers to the search list, so no main row is removed; the view only
            // switches back to the main list.
            if (mRvMain.getVisibility() != View.VISIBLE) {
                mRvSearch.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mRvSearch, View.GONE);
                mRvMain.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRvMain, View.VISIBLE);
            } else {
                // From the main list, the tapped label row leaves its group.
                mRvAdapter.removeItem(mRvAdapter.getItem(position));
            }
            // The first selection creates the selected title and scrolls up so the new row is
            // visible.
            if (selectedLabels.size() == 0) {
                mRvAdapter.addItem(0, new CommonTitleModel(getSelectTitle()));
                mRvMain.smoothScrollToPosition(0);
            }
            // Inserted before the add so that size + 1 is the slot after the current selected
            // rows. With 2 already selected (rows 1 and 2), the new row goes to row 3.
            mRvAdapter.addItem(selectedLabels.size() + 1, generateModel(bean));
            selectedLabels.add(bean);
        }
        if (mView != null) mView.showLabels(selectedLabels);
        return true;
    }

    /**
     * Empty text shows the main list again. Any other text shows the search list, turns load-more
     * back on and requests page 0 for that text.
     */
    public synchronized void onTextChanged(CharSequence s) {
        if (s.toString().equals(lastSearch)) return;
        lastSearch = s.toString();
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
            mRvSearch.setEnableLoadMore(true);
            String keyword = s.toString();
            ObservableUtil.subscribe(generateSearchData(keyword, 0), new BaseSubscriber(null) {
                @Override public void onSuccess(Object data) {
                    DataResponse<SearchLabelBean> response = (DataResponse) data;
                    // A reply for an older query is dropped. If "ab" was followed by "abc", the
                    // reply for "ab" is ignored.
                    if (!keyword.equals(lastSearch)) return;
                    mRvSearchAdapter.clear();
                    // Results use the same group-to-labels shape as getData, so each non-empty
                    // group again gets a title row.
                    List<Map<String, JSONArray>> search = MediaDataParser.parseJsonMaps(response.data.getList());
                    boolean hasSearch = false;
                    if (!response.data.isRemain()) {
                        mRvSearch.setEnableLoadMore(false);
                    }
                    for (Map<String, JSONArray> item : search) {
                        Set<Map.Entry<String, JSONArray>> s = item.entrySet();
                        for (Map.Entry<String, JSONArray> entry : s) {
                            JSONArray e = entry.getValue();
                            if (e.length() > 0) {
                                mRvSearchAdapter.addItem(new CommonTitleModel(entry.getKey()));
                            }
                            for (int i = 0; i < e.length(); i++) {
                                String item1 = e.optJSONObject(i).toString();
                                LabelBean bean = JsonUtils.fromJson(item1, LabelBean.class);
                                // Rows already picked show as selected; matching relies on
                                // LabelBean equality.
                                bean.setSelect(selectedLabels.contains(bean));
                                mRvSearchAdapter.addItem(generateModel(bean));
                                // Tracks whether any result has a name exactly equal to the typed
                                // text, which decides whether a create row is offered.
                                if (!TextUtils.isEmpty(bean.getName()) && bean.getName().equals(keyword))
                                    hasSearch = true;
                            }
                        }
                    }
                    // offer the typed text as a new label when nothing matches it exactly
                    if (!hasSearch && canCreate()) {
                        // With no results, a title is added first so that index 1 exists. With
                        // results, index 1 places the create row directly under the first group
                        // title.
                        if (mRvSearchAdapter.getItemCount() == 0)
                            mRvSearchAdapter.addItem(new CommonTitleModel(ScreenUtils.getString(R.string.search_empty_text)));
                        LabelBean labelBean = new LabelBean();
                        labelBean.setName(keyword);
                        labelBean.setHasCreated(false);
                        mRvSearchAdapter.addItem(1, generateModel(labelBean));
                    }
                }
            });
        }
    }

}
