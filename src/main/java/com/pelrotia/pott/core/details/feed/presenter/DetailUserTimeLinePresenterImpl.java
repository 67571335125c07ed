/*
 * Shows a user's timeline feeds in the detail view and pages them with a cursor from the profile
 * repository rather than the detail repository. initProfileTimelineData stores the target user id
 * and the starting cursor, creates its own UserProfileRepository and UserProfilePresenter, and
 * seeds the list through initDataAndType. It must run before any refresh or load-more, because
 * both use what it creates. Each response's ItemFeedDataEntity items are converted to ListBean by
 * the profile presenter, wrapped as FeedDetailModel items and appended. A 50dp spacer marks the
 * end, and the refresh indicator is turned off.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;
import com.pelrotia.pott.core.user.profile.entity.UserProfileFeedEntity;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.core.user.profile.repository.UserProfileRepository;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.http.common.ObservableUtil;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment.CommentSpacerModel;
import app.details.feed.item.FeedDetailModel;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ScreenUtils;

import java.util.List;

//用户详情页面矩阵/时间线详情
public class DetailUserTimeLinePresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {


    /**
     * Target user id whose timeline is requested on both refresh and load-more.
     */
    public String t_uid;

    /**
     * This presenter is used only to convert timeline items into CommonDataEntity.ListBean.
     */
    public UserProfilePresenter profilePresenter;
    public UserProfileRepository profileRepository;

    public void initProfileTimelineData(CommonDataEntity dataEntity, String t_uid, int feedPosition, int nextStart) {

        this.t_uid = t_uid;
        this.nextStart = nextStart;
        // nextStart is inherited. A starting cursor of -1 means there are no further pages.
        isRemain = this.nextStart != -1;

        // Both objects are created here, so loading before this method runs would find them null.
        profileRepository=new UserProfileRepository();
        profilePresenter=new UserProfilePresenter();

        initDataAndType(dataEntity, feedPosition, FeedExposureEntity.Source.PROFILE);
    }

    @Override
    public void notifyPull() {
        // The value -1 flags a refresh: the request is sent with start 0, and the list is cleared
        // when the response arrives.
        loadProfileTimelineFeedData(t_uid, -1);
    }

    @Override
    public void notifyLoadMore() {
        // Load-more is skipped when the last response, or an initial cursor of -1, left isRemain
        // false.
        if (isRemain) {
            loadProfileTimelineFeedData(t_uid, this.nextStart);
        }
    }

    /**
     * 用户时间线加载更多
     *
     * @param uid
     * @param start
     */
    private void loadProfileTimelineFeedData(String uid, int start) {

        // Math.max turns the -1 refresh marker into 0. For example, start -1 requests 0 and start
        // 30 requests 30. onSuccess still sees the unclamped start.
        ObservableUtil.subscribe(profileRepository.getFeedDataByShootTime(Math.max(start, 0), uid), new BaseSubscriber<DataResponse<UserProfileFeedEntity>>(null) {

            @Override
            public void onFail(String msg) {
                onGetDataFailed(msg);
            }

            @Override
            public void onSuccess(DataResponse<UserProfileFeedEntity> userProfileFeedEntityDataResponse) {
                // A missing response turns off the refresh indicator and returns.
                if (userProfileFeedEntityDataResponse == null || userProfileFeedEntityDataResponse.data == null) {
                    if (superSwipeRefreshLayout != null) {
                        superSwipeRefreshLayout.setRefreshing(false);
                    }
                    return;
                }

                // start == -1 marks a pull-to-refresh: replace the existing items
                if (start == -1) {
                    // Clearing after the data arrives keeps the old items visible while the
                    // request runs and when it fails.
                    clear();
                }

                isRemain = userProfileFeedEntityDataResponse.data.isRemain();
                nextStart = userProfileFeedEntityDataResponse.data.getNextStart();
                List<ItemFeedDataEntity> list = userProfileFeedEntityDataResponse.data.getList();
                // nullToEmptyList guards the size check, so a null list adds no items.
                for (int i = 0; i < CommonUtils.nullToEmptyList(list).size(); i++) {
                    ItemFeedDataEntity feedData = list.get(i);
                    CommonDataEntity.ListBean convertBean = profilePresenter.convertItemFeedData(feedData);
                    FeedDetailModel detailModel = new FeedDetailModel<>(convertBean);
                    detailModel.presenter = DetailUserTimeLinePresenterImpl.this;
                    // Each converted item is tagged with the PROFILE source, the same source
                    // passed to initDataAndType.
                    detailModel.exposureSource = FeedExposureEntity.Source.PROFILE;
                    addItemDetailModel(detailModel);
                }

                // The spacer is added after any page that reports nothing remaining.
                if (!isRemain) {
                    adapter.add(new CommentSpacerModel(ScreenUtils.dpToPx(50.0F)));
                }

                // The indicator is also turned off on success, which ends the animation that a
                // pull started.
                if (superSwipeRefreshLayout != null) {
                    superSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
