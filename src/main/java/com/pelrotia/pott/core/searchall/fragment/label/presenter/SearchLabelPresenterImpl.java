/*
 * Search presenter for the label tab: generateRequest remembers the requested page and asks
 * LabelRepositoryImpl for it, and onDataResponseSuccess turns the reply into SearchLabelModel rows
 * on the shared adapter. The reply's next start is kept for getStart and its remain flag switches
 * load-more on or off, so each page depends on the previous success having stored mNextStart.
 */
package com.pelrotia.pott.core.searchall.fragment.label.presenter;

import android.app.Activity;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.fragment.base.BaseSearchPresenterImpl;
import com.pelrotia.pott.core.searchall.fragment.label.SearchLabelFragment;
import com.pelrotia.pott.core.searchall.fragment.label.entity.SearchLabelEntity;
import com.pelrotia.pott.core.searchall.fragment.label.entity.SearchLabelMainEntity;
import com.pelrotia.pott.core.searchall.fragment.label.model.SearchLabelModel;
import com.pelrotia.pott.core.searchall.fragment.label.repository.LabelRepositoryImpl;
import com.pelrotia.pott.core.searchall.fragment.location.model.EmptyTextModel;

import app.search.label.api.LabelView;
import app.http.common.MediaDataParser;
import app.perf.json.JsonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SearchLabelPresenterImpl extends BaseSearchPresenterImpl<LabelRepositoryImpl, LabelView, SearchLabelMainEntity> {

    /**
     * Paging cursor from the last successful reply, returned by getStart; 0 until the first
     * success.
     */
    public int mNextStart;

    public int mPage;

    /**
     * Set once the empty hint is added so later empty arrays do not add it again.
     */
    public boolean isFirst;

    @Override
    public int getFragmentIndex() {
        return 2;
    }

    @Override
    public boolean showMark() {
        return false;
    }

    @Override
    public int getStart() {
        return mNextStart;
    }

    @Override
    public Flowable<DataResponse<SearchLabelMainEntity>> generateRequest(String key, int page) {
        mPage = page;
        return mRepository.generateDataFlow(key, page);
    }

    @Override
    public void onDataResponseFailed(String errMsg) {

    }

    @Override
    public void onDataResponseSuccess(SearchLabelMainEntity data) {
        List<Map<String, JSONArray>> mapList = MediaDataParser.parseJsonMaps(data.getList());
        for (Map<String, JSONArray> map : mapList) {
            for (Map.Entry<String, JSONArray> entry : map.entrySet()) {
                JSONArray array = entry.getValue();
                // Show the empty hint only once, on the first page
                if(mPage == 0 && array.length() == 0 && !isFirst){
                    isFirst = true;
                    adapter.showEmptyModel(new EmptyTextModel(getActivity().getResources().getString(R.string.no_label_3)));
                }
                for (int i = 0; i < array.length(); i++) {
                    // Each JSON object goes through its string form into a SearchLabelEntity; the
                    // model gets this presenter before joining the adapter.
                    SearchLabelEntity labelEntity = JsonUtils.fromJson(array.optJSONObject(i).toString(), SearchLabelEntity.class);
                    SearchLabelModel model = new SearchLabelModel(labelEntity);
                    model.presenter = this;
                    adapter.addModel(model);
                }
            }
        }

        // Load-more follows the reply's remain flag.
        adapter.recyclerView.setEnableLoadMore(data.isRemain());
        mNextStart = data.getNextStart();
    }

    @Override
    public void onItemClicked(int position, String topText) {

    }

    @Override
    public Activity getActivity() {
        return mView == null? null: ((SearchLabelFragment) mView).getActivity();
    }
}
