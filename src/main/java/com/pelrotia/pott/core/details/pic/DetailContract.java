package com.pelrotia.pott.core.details.pic;

import android.content.Intent;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import lib.app.main.core.details.pic.DetailView;
import lib.framework.base.mvp.core.BasePresenter;
import java.util.List;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import lib.framework.base.http.ApiResponse;
import lib.framework.base.mvp.core.BaseRepository;
import io.reactivex.Flowable;
import retrofit2.http.Field;

public interface DetailContract {

    /**
     * Presenter for the picture detail list. Each source has its own loader, and "start" is the paging
     * offset passed to the repository.
     */
    public abstract class Presenter<Repository> extends BasePresenter<DetailContract.Repository, DetailView> {
        public abstract void getDetailByFeedIds(List<String> feedIds, int start);

        public abstract void getFeedByMark(int start, String uid, String lat, String lng, String bid, String sid, String tagUuid, String begTime);

        public abstract void getPicDetailByCountryOrCity(String uid, int start, String country, String city, String distinct);

        /**
         * The repository's matching method takes start last, not first. Keep the argument order
         * straight when forwarding.
         */
        public abstract void getPicDetailByMapMark(int start, String distinct, String country, String city, String bid, String sid);

        public abstract void getDetailByNewTask(int start);

        /**
         * This takes a refresh flag instead of an offset. The repository call takes only lat and lng.
         */
        public abstract void getDetailByNewTaskMask(float lat, float lng, boolean refresh);

        public abstract void handleCommentAtFriendResult(Intent data);

        public abstract void initRecycleView(SuperSwipeRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView);

        public abstract void getPicDetailByTheme(String themeId, int start);

        public abstract void getSearchHeader(SearchLocationEntity.ListBean.KeyBean keyBean, String keyword, int start);

        public abstract void getSearchAll(String keyword, int start);

        public abstract void getPicDetailByUser(String uid, String targetUid, int start);

        public abstract void getDetailByFeedId(String feedId);

        /**
         * Paging here uses pageNum, not start, and the coordinates are strings.
         */
        public abstract void getPicDetailByNear(int latType, int pageNum, String lng, String lat);
    }

    /**
     * Data source for the detail presenter. Each call returns an Flowable stream of ApiResponse. Paged
     * calls take a "start" offset, but the parameter position varies between methods, so match each
     * signature exactly.
     */
    public interface Repository extends BaseRepository {
        Flowable<ApiResponse<CommonDataEntity>> getDetailByFeedIdS(@Field("feedid") List<String> feedIds);
        Flowable<ApiResponse<CommonDataEntity>> getFeedByMapSite(String first, String second, int start, String third);
        Flowable<ApiResponse<CommonDataEntity>> getFeedByMark(int start, String uid, String lat, String lng, String bid, String sid, String tagUuid, String begTime);
        Flowable<ApiResponse<CommonDataEntity>> getPicDetailByCountryOrCity(String uid, int start, String country, String city, String distinct);
        Flowable<ApiResponse<CommonDataEntity>> getPicDetailByMapMark(String distinct, String country, String city, String bid, String sid, int start);
        Flowable<ApiResponse<CommonDataEntity>> getPicDetailByNewTask(int start);
        /**
         * No offset is taken, so this call cannot page.
         */
        Flowable<ApiResponse<CommonDataEntity>> getPicDetailByNewTaskMask(float lat, float lng);
        Flowable<ApiResponse<CommonDataEntity>> getPicDetailByRecommend(int start);
        Flowable<ApiResponse<CommonDataEntity>> getPicDetailByThemeId(String themeId, int start);
        Flowable<ApiResponse<CommonDataEntity>> getPicDetailByUser(String uid, String targetUid, int start);
        /**
         * This is the only call that returns SearchAllEntity instead of CommonDataEntity.
         */
        Flowable<ApiResponse<SearchAllEntity>> getSearchAll(String keyword, int start);
        Flowable<ApiResponse<CommonDataEntity>> getSearchHeader(SearchLocationEntity.ListBean.KeyBean keyBean, String keyword, int start);
    }
}
