/*
 * Drives a paged list of points of interest around a fixed location, inside a layout that also
 * holds a search box. The constructor binds the views, attaches a LoadMoreAdapter and registers a
 * load-more hook. Each page comes from loadPoiList, which asks the server with the device id, the
 * page start index, the coordinates and a keyword. Subclasses supply the keyword through
 * getKeyword, and decide in showPoiList how results appear; showPoiList also receives the
 * selection callback.
 */
package com.pelrotia.pott.common.model;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

import app.http.common.ObservableUtil;
import app.detail.action.PresenterViewHolder;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.album.unlock.poi.PoiSelectModel;
import app.ui.list.LoadMoreAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.recycler.ItemHolder;

import java.util.List;

public abstract class PoiModel<P extends BasePresenter> extends PresenterViewHolder<P, PoiModel.ViewHolder> {

    /**
     * Shared by the list view and the reply handler; loadPoiList empties it only when a page
     * starting at index 0 arrives.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter();
    public ViewHolder viewHolder;
    public Utils.Callback<PoiSearchResult.PoiItem> callback;
    /**
     * Read on every request, so changing it affects later pages only.
     */
    public GeoPoint location;


    public PoiModel(LinearLayout layoutWithSearch, GeoPoint location, Utils.Callback<PoiSearchResult.PoiItem> callback) {
        this.callback = callback;
        viewHolder = new PoiModel.ViewHolder(layoutWithSearch);
        this.location = location;
        viewHolder.rvList.setAdapter(adapter);
        viewHolder.rvList.setItemAnimator(null);
        adapter.recyclerView = viewHolder.rvList;
        // The next page starts at the current item count, e.g. 20 rows shown gives index 20.
        viewHolder.rvList.setOnLoadMoreListener(() -> {
            loadPoiList(adapter.getItemCount(), getKeyword());
        });
        viewHolder.rvList.setLayoutManager(new LinearLayoutManager(AppGlobals.appContext));
    }

    // 懒加载
    public void loadPoiList(int index,String poiAddress) {
        // Index 0 starts a new list, and any other index extends it. The coordinates go out as
        // decimal strings, e.g. 31.2 becomes "31.2", and poiAddress is sent as the search text.
        ObservableUtil.subscribe(ObservableUtil.instance.getPOI(AppGlobals.getDeviceIdentifier(),
                index,
                location.latitude + "",
                location.longitude + "",
                poiAddress), new BaseSubscriber(null) {
            @Override
            public void onSuccess(Object o) {
                // The reply's data is cast to PoiSearchResult, so any other payload type fails
                // here.
                DataResponse response = (DataResponse) o;
                // Clearing happens when the reply arrives, not when the request is made, so old
                // rows stay visible until the new ones are ready.
                if (index == 0) {
                    adapter.clear();
                }
                showPoiList(((PoiSearchResult) response.data).getList(), callback);
            }
        });
    }


    /**
     * Read each time a further page is requested, so the current search text applies to every
     * page.
     */
    public abstract String getKeyword();
    public abstract void showPoiList(List<PoiSearchResult.PoiItem> list, Utils.Callback<PoiSearchResult.PoiItem> callback);

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.et_search_poi)
        public EditText etSearchPoi;
        @BindView(R.id.rv_list)
        public CustomRecyclerView rvList;
        @BindView(R.id.rl_edit)
        public RelativeLayout rlEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Plain coordinate pair; neither value is range-checked.
     */
    public static class GeoPoint {
        public double latitude;
        public double longitude;

        public GeoPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
