package app.core.base.module.home.map.contract;

import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import app.flow.presenter.LoadingView;

import java.util.List;
import java.util.Map;

/**
 * View of the map tab: markers of the places the user has been and of local photos not yet
 * uploaded.
 */
public interface MapHomeView extends LoadingView {
    void showGoneMarkers(MapGoneDataEntity data, int type, boolean needLoadCard, boolean clear);

    /**
     * data are the photos to mark at zoom type; datas the same photos grouped by place.
     */
    void refreshNoUploadMarkers(List<PhotoInfoBean> data, int type, boolean isTopData, Map<String, List<PhotoInfoBean>> datas, boolean isClear);
}
