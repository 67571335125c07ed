/*
 * Loads feed details for a theme and pages them by adapter item count. initDataByThemeId takes the
 * theme id from the banner entry, when one is given, and requests start 0. Refresh and load-more
 * reuse the stored id. Each response's data goes directly to onGetDataSuccess with the start that
 * was used.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class DetailThemePresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {

    public String themId;

    //刷新
    @Override
    public void notifyPull() {
        getPicDetailByTheme(themId, 0);
    }

    //加载更多
    @Override
    public void notifyLoadMore() {
        getPicDetailByTheme(themId, adapter.getItemCount());
    }

    //主题
    public void initDataByThemeId(BannerEntity.ListBean themId) {
        // With a null entry, the previously stored themId is requested, and that id may itself be
        // null.
        if (themId != null) {
          this.themId = themId.getTheme_id();
        }
        getPicDetailByTheme(this.themId, 0);

    }


    public void getPicDetailByTheme(String themId, int start) {
        // Storing the id here keeps later refresh and load-more calls on the most recently
        // requested theme.
        this.themId = themId;
        subscribe(mRepository.getPicDetailByThemeId(themId, start), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {

            @Override
            public void onFail(String msg) {
                onGetDataFailed(msg);
            }

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> r) {
                onGetDataSuccess(r.data, start);
            }
        });

    }


}
