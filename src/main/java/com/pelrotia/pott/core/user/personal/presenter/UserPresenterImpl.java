/*
 * Drives a user's personal page: initViewPager builds a two-page pager whose left LoadMoreAdapter
 * shows the user's images and whose right one shows marked places. The get methods fetch data
 * through the repository and push the results into those adapters and the UserView. A list load
 * with a zero start value replaces the cached entity and clears its adapter, while later loads
 * append to the cached entity and add only the new items. onLoadMore replays the last request
 * parameters kept in the public fields, so a first load must finish before paging. Item clicks
 * come back through ItemEvents.Callback and are forwarded to the view together with the cached
 * entity.
 */
package com.pelrotia.pott.core.user.personal.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.model.PlaceHolderModel;
import com.pelrotia.pott.core.user.personal.UserContract;
import com.pelrotia.pott.core.user.profile.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.UserMarkEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.UserProfileEntity;
import com.pelrotia.pott.core.moment.model.MarkModel;
import com.pelrotia.pott.core.user.personal.model.UserImageModel;
import com.pelrotia.pott.core.user.personal.repository.UserRepositoryImpl;

import common.framework.core.arch.mvp.ResultObserver;
import common.framework.core.http.ResponseData;
import framework.base.core.http.ImResponse;
import app.util.ToastUtils;
import framework.app.main.feature.UserManager;
import framework.app.main.feature.user.profile.RecycleViewModel;
import framework.app.main.feature.user.profile.UserView;
import framework.app.main.feature.user.profile.adapter.UserPagerAdapter;
import framework.app.main.feature.chat.cache.BlackCache;
import framework.app.main.widget.recycler.multi.adapter.ItemEvents;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import com.pelrotia.pott.R;

import java.util.List;

/**
 * functional describe: 用户个人主页List
 */
public class UserPresenterImpl extends UserContract.Presenter<UserRepositoryImpl> implements ItemEvents.Callback {

    /**
     * Page 0 of the pager (images) and page 1 (marked places). Both are created only in
     * initViewPager, so every load method needs that to have run first.
     */
    public LoadMoreAdapter<PresenterAdapter> adapterLeft;
    public LoadMoreAdapter<PresenterAdapter> adapterRight;
    /**
     * Cached image and mark data, merged across pages. Each stays null until its first successful
     * load, and the click handlers pass it to the view along with the position.
     */
    public CommonDataEntity imageDateEntity;
    public UserMarkEntity markEntity;

    /**
     * Parameters of the last getUserImages call, reused by onLoadMore. t_uid is also passed as the
     * owner id when paging marks.
     */
    public String uid;
    public String t_uid;
    /**
     * Location and order of the last getUserMark call, reused when the marks list pages.
     */
    public double lng;
    public double lat;
    public int sort;

    public Activity getActivity() {
        return mView.getActivity();
    }

    @Override
    public void onLoadMore(int currentPosition) {
        // position 0 is the image list, otherwise the marked places list
        if (currentPosition == 0) {
            // When the server has reported that no images remain, the footer switches to the end
            // state and no request is made. Otherwise the start value is the adapter's item count
            // minus the size of its stored item list.
            if (imageDateEntity.isIs_remain()) {
                getUserImages(uid, t_uid, adapterLeft.getItemCount() - adapterLeft.getItems().size());
            } else {
                adapterLeft.showLoadEnd();
                return;
            }
        } else {
            // Same flow for marks, reusing the stored t_uid, location and order from the earlier
            // calls.
            if (markEntity.isIs_remain()) {
                getUserMark(t_uid, adapterRight.getItemCount() - adapterRight.getItems().size(), lng, lat, sort);
            } else {
                adapterRight.showLoadEnd();
                return;
            }
        }
    }

    @Override
    public void changeRightRecycleViewModel(RecycleViewModel model) {

    }

    @Override
    public void onUserItemClicked(View view, int position, String feedId) {
        // The view may already be detached, hence the null check. The view receives the whole
        // cached image entity plus the clicked position and feed id.
        if (mView != null)
        ((UserView) mView).onUserImageClicked(view, imageDateEntity, position, feedId);
    }

    @Override
    public void onMarkItemClicked(int position) {
        if (mView != null)
        ((UserView) mView).onMarkClicked(markEntity, position);
    }

    @Override
    public void onRefresh(int currentPosition) {

    }

    @Override
    public void getUserProfile(String uid) {
        // The profile goes straight to the view without caching. On failure, the base
        // ResultObserver handling runs first and then the view is notified.
        subscribe(mRepository.getUserProfile(uid), new ResultObserver(mView) {
            @Override
            public void onSuccess(Object data) {
                ResponseData<UserProfileEntity> responseData = (ResponseData<UserProfileEntity>) data;
                if (UserPresenterImpl.this.mView != null)
                    ((UserView) UserPresenterImpl.this.mView).onGetUserProfileSuccess(responseData.data);
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                if (UserPresenterImpl.this.mView != null)
                ((UserView) UserPresenterImpl.this.mView).onGetUserProfileFail(errMsg);
            }
        });
    }

    @Override
    public void handleAddOrRemoveBlack(boolean isAdd, UserProfileEntity userProfileEntity) {
        // The observer is built with a null view. On success, both the shared BlackCache and the
        // passed entity are updated so later reads agree, and then a toast confirms the change. No
        // failure handling is added here.
        if (isAdd) {
            subscribe(mRepository.addUserToBlack(userProfileEntity.getUid()), new ResultObserver(null) {
                @Override
                public void onSuccess(Object data) {
                    ImResponse imResponse = (ImResponse) data;
                    BlackCache.Holder.INSTANCE.setBlack(userProfileEntity.getUid(), true);
                    userProfileEntity.setIs_black(true);
                    ToastUtils.show(R.stringb.user_toast);
                }
            });
        } else {
            // Mirror of the add branch: it clears the blacklist flag in both the cache and the
            // entity.
            subscribe(mRepository.removeUserToBlack(userProfileEntity.getUid()), new ResultObserver(null) {
                @Override
                public void onSuccess(Object data) {
                    ImResponse imResponse = (ImResponse) data;
                    BlackCache.Holder.INSTANCE.setBlack(userProfileEntity.getUid(), false);
                    userProfileEntity.setIs_black(false);
                    ToastUtils.show(R.stringb.user_toast_2);
                }
            });
        }
    }

    @Override
    public void getUserImages(String uid, String t_uid, int sort) {
        // Stored so onLoadMore can repeat the request for the next page.
        this.uid = uid;
        this.t_uid = t_uid;
        subscribe(mRepository.getUserImages(uid, t_uid, sort), new ResultObserver(mView) {
            @Override
            public void onSuccess(Object data) {
                ResponseData<CommonDataEntity> responseData = (ResponseData<CommonDataEntity>) data;
                if (UserPresenterImpl.this.mView != null) {
                    CommonDataEntity entity = responseData.data;
                    adapterLeft.stopLoading();
                    // A zero start marks a first load or a refresh: the adapter is cleared and the
                    // response becomes the cache. Otherwise the new page is appended to the cached
                    // list.
                    if (sort == 0) {
                        adapterLeft.clearItems();
                        adapterLeft.notifyDataChanged();
                        imageDateEntity = entity;
                    } else {
                        imageDateEntity.addList(entity.getList());
                    }
                    // The remain flag always comes from the latest page, so onLoadMore stops once
                    // any response reports that nothing is left.
                    imageDateEntity.setIs_remain(entity.isIs_remain());
                    ((UserView) UserPresenterImpl.this.mView).onGetUserImagesSuccess(responseData.data);
                    // The placeholder check uses the merged list, so it shows only when nothing
                    // has ever loaded. Otherwise only this page's items are added, each with this
                    // presenter set as its click callback.
                    if (imageDateEntity.getList().size() == 0) {
                        adapterLeft.setPlaceHolder(new PlaceHolderModel(R.imageb.ic_user_placeholder_2, "没有上传任何照片"));
                    } else {
                        for (int x = 0; x < entity.getList().size(); x++) {
                            PresenterAdapter model = new UserImageModel(entity.getList().get(x));
                            model.callback = UserPresenterImpl.this;
                            adapterLeft.addItem(model);
                        }
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                // The footer goes to the failed state even when the view is gone, so the adapter
                // still reflects the failed request.
                adapterLeft.setLoadState(LoadMoreAdapter.LoadState.FAILED);
                if (UserPresenterImpl.this.mView != null)
                ((UserView) UserPresenterImpl.this.mView).onGetUserImagesFail(errMsg);
            }

        });
    }

    @Override
    public void getUserMark(String uid, int page, double lng, double lat, int sort) {
        this.lng = lng;
        this.lat = lat;
        this.sort = sort;
        subscribe(mRepository.getUserMark(uid, page, lng, lat, sort), new ResultObserver(mView) {
            @Override
            public void onSuccess(Object data) {
                ResponseData<UserMarkEntity> responseData = (ResponseData<UserMarkEntity>) data;
                if (UserPresenterImpl.this.mView != null) {
                    UserMarkEntity entity = responseData.data;
                    adapterRight.stopLoading();
                    // Page 0 replaces the cached marks and clears the adapter; later pages append,
                    // as with images.
                    if (page == 0) {
                        markEntity = entity;
                        adapterRight.clearItems();
                        adapterRight.notifyDataChanged();
                    } else {
                        markEntity.addList(entity.getList());
                    }
                    ((UserView) UserPresenterImpl.this.mView).onGetUserMarkSuccess(responseData.data);
                    markEntity.setIs_remain(entity.isIs_remain());
                    if (markEntity.getList().size() == 0) {
                        adapterRight.setPlaceHolder(new PlaceHolderModel(R.imageb.ic_user_placeholder, "没有收藏任何地点"));
                    } else {
                        // Each mark gets a flag saying whether the list belongs to the signed-in
                        // user. It is true only when uid is non-empty and equals UserManager's
                        // current uid.
                        boolean isMyPage = !TextUtils.isEmpty(uid) && uid.equals(UserManager.INSTANCE.get().getUid());
                        for (int x = 0; x < entity.getList().size(); x++) {
                            PresenterAdapter model = new MarkModel(entity.getList().get(x), isMyPage);
                            model.callback = UserPresenterImpl.this;
                            adapterRight.addItem(model);
                        }
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                adapterRight.setLoadState(LoadMoreAdapter.LoadState.FAILED);
                if (UserPresenterImpl.this.mView != null)
                ((UserView) UserPresenterImpl.this.mView).onGetUserMarkFail(errMsg);
            }
        });
    }

    @Override
    public void initViewPager(ViewPager viewPager) {
        UserPagerAdapter.Config config = new UserPagerAdapter.Config();
        config.context = viewPager.getContext();
        adapterLeft = new LoadMoreAdapter<>();
        // Indexes 0 and 1 must match onLoadMore's currentPosition check: 0 means images, and any
        // other value means marks.
        config.adapters.add(0, adapterLeft);
        adapterRight = new LoadMoreAdapter<>();
        config.adapters.add(1, adapterRight);
        config.listener = this;
        UserPagerAdapter adapter = new UserPagerAdapter(config);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void getGoneCity(String id, int page, float lng, float lat) {
        // Gone cities are forwarded to the view as-is. This request takes float coordinates,
        // unlike the doubles used by the mark request.
        subscribe(mRepository.getUserGoneCity(id, page, lng, lat), new ResultObserver(mView) {

            @Override
            public void onSuccess(Object data) {
                ResponseData<UserGoneCityEntity> responseData = (ResponseData<UserGoneCityEntity>) data;
                if (UserPresenterImpl.this.mView != null)
                    ((UserView) UserPresenterImpl.this.mView).onGetGoneCitySuccess(responseData.data);
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                if (UserPresenterImpl.this.mView != null)
                    ((UserView) UserPresenterImpl.this.mView).onGetGoneCityFail(errMsg);
            }
        });
    }

    // 外部调用方法，删除一条post后，通知删除
    public void notifyDeletePic(String feedId) {
        // Assumes adapter item positions line up with indexes in the cached image list, so the
        // same position is removed from both. An unknown feed id changes nothing.
        int position = getPositionByFeedId(feedId);
        if (position != -1) {
            adapterLeft.removeItem(adapterLeft.getItem(position));
            imageDateEntity.getList().remove(position);
        }
    }

    /**
     * Linear search by feed id that returns the first matching index, or -1 if there is none. It
     * needs imageDateEntity to be loaded and feedid to be non-null.
     */
    private int getPositionByFeedId(String feedid) {
        List<CommonDataEntity.ListBean> dataList = imageDateEntity.getList();
        for (CommonDataEntity.ListBean model : dataList) {
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (feedid.equals(dataList.get(i).getFeedid())) {
                return i;
            }
        }
        return -1;
    }

}
