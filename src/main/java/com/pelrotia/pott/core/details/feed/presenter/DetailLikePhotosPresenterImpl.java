/*
 * Shows the user's liked photos in the detail feed, starting from a page the caller has already
 * loaded and adding later pages on load-more. initMyLikePhotos must run first: it stores the page
 * number, turns each list entry into a FeedDetailModel bound to this presenter, scrolls to the
 * tapped item and starts playback there. Each load-more asks the liked-photo repository for the
 * page after pageNum and appends what comes back, while pull-to-refresh does nothing.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import app.ui.util.UserIdentity;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;
import com.pelrotia.pott.core.setting.fragment.main.repository.MyLikePhotoRepositoryImpl;

import app.details.feed.item.FeedDetailModel;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

import java.util.Objects;
import app.filter.ui.ImageLoader;

/**
 * 我喜欢的照片页
 */
public class DetailLikePhotosPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    /**
     * Number of the last page loaded; set by initMyLikePhotos and raised only inside a successful
     * load-more callback.
     */
    public int pageNum ;

    @Override
    public void notifyLoadMore() {
        loadMoreMyLikePhotoData();
    }

    @Override
    public void notifyPull() {
    }

    public void initMyLikePhotos(CommonDataEntity commonDataEntity,int position,int pagenum) {
        if (commonDataEntity == null) return;

        this.pageNum = pagenum;

        // If the copy throws, the caller's own object is stored instead, so commonDataEntity is
        // not left unset here.
        try {
            this.commonDataEntity = ImageLoader.deepCopy(commonDataEntity);
        }catch (Exception e){
            this.commonDataEntity = commonDataEntity;
        }
        // The refresh gesture is switched off; notifyPull is empty, so a pull would load nothing
        // anyway.
        superSwipeRefreshLayout.setEnabled(false);
        // Items are built from the argument, not from the stored copy.
        for (CommonDataEntity.ListBean listBean : commonDataEntity.getList()) {
            FeedDetailModel feedDetailModel = new FeedDetailModel(listBean);
            feedDetailModel.presenter = this;
            addItemDetailModel(feedDetailModel);
        }
        //跳转到点击位置
        Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(position);

        firstPlay(position);
    }

    private void loadMoreMyLikePhotoData() {
        // The next page is requested, and the page number is raised once it arrives. For example,
        // a page opened with pagenum 2 asks for page 3 on its first load-more.
        final int nextPage = pageNum + 1;
        MyLikePhotoRepositoryImpl myLikedRepository = new MyLikePhotoRepositoryImpl();
        subscribe(myLikedRepository.loadMyLikePhotoData(UserIdentity.getUserId(), nextPage, "feed"), new BaseSubscriber(null) {
            @Override
            public void onSuccess(Object data) {
                // The counter moves before the empty check, so an empty page still counts as read
                // and the next load-more asks for the page after it.
                pageNum = nextPage;
                DataResponse<CommonDataEntity> response = (DataResponse<CommonDataEntity>) data;
                if (response.data == null || CommonUtils.isEmptyList(response.data.getList()))
                    return;
                for (CommonDataEntity.ListBean it : response.data.getList()) {
                    FeedDetailModel feedDetailModel = new FeedDetailModel(it);
                    feedDetailModel.presenter = DetailLikePhotosPresenterImpl.this;
                    feedDetailModel.exposureSource = FeedExposureEntity.Source.MOMENT;
                    addItemDetailModel(feedDetailModel);
                }
                firstPlay(0);
            }
        });
    }
}
