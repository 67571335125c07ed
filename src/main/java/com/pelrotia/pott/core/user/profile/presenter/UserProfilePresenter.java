/*
 * Presenter for a user profile screen. It loads profile info, map places, visited cities, tab feed
 * pages and recommended users through the repository (or ObservableUtil for cities), and hands the
 * results to the view or to caller callbacks. Only the shooting-time tab stores the server
 * timestamp in sysTimestamp, for the date helpers to compare shooting times against.
 * shouldAttachTitleModel keeps lastItemFeed between calls, so feeds must reach it in list order,
 * and it must be cleared through setLastItemFeed(null) before a list is rebuilt. Otherwise the
 * first item is compared with the old list's last header feed.
 */
package com.pelrotia.pott.core.user.profile.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;
import com.pelrotia.pott.common.entity.ItemSimpleFeedData;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.user.profile.UserProfileContract;
import com.pelrotia.pott.core.user.profile.entity.ItemTab;
import com.pelrotia.pott.core.user.profile.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileFeedEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.core.user.profile.repository.UserProfileRepository;
import com.pelrotia.pott.framework.Utils;

import app.http.common.ObservableUtil;
import app.im.chat.ChatSessionCache;
import app.jalnovan.main.feature.AppGlobals;
import app.map.BaseMapController;
import app.user.profile.callback.GoneCityView;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.model.response.BaseResponse;
import app.util.DateUtils;
import app.util.ParseUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserProfilePresenter extends UserProfileContract.Presenter<UserProfileRepository> {

    /**
     * Feed that last started a title group in shouldAttachTitleModel; null means the next feed
     * checked always starts a new group.
     */
    public ItemFeedDataEntity lastItemFeed;

    public BaseMapController mapView;

    /**
     * Server timestamp from the latest successful shooting-time tab response; other tabs and
     * failed requests leave the previous value in place.
     */
    public long sysTimestamp;

    public int zoomLevel = 4;
    /**
     * Ascending zoom steps the zoom button cycles through; handleClickZoomButton moves to the
     * first step above the current level.
     */
    public static final int[] zoomClickedLevels = new int[]{3, 5, 11, 15};

    /**
     * Does nothing unless the device location from AppGlobals lies inside the map bounds. Trace
     * for curZoomLevel 4: the pass over 3 sets 3, then the pass over 5 sets 5 and breaks, so the
     * map ends at 5. At 15 or more every pass sets 3, so the button wraps back to the smallest
     * step.
     */
    @Override
    public void handleClickZoomButton(BaseMapController mapView, int curZoomLevel) {
        if (!mapView.isInBounds(AppGlobals.getLatitude(), AppGlobals.getLongitude())) {
            return;
        }
        for (int zoomClickedLevel : zoomClickedLevels) {
            if (curZoomLevel < zoomClickedLevel) {
                mapView.setMapType(zoomClickedLevel);
                break;
            }
            mapView.setMapType(zoomClickedLevels[0]);
        }
    }

    /**
     * Forwards the profile only when data is present and a view is still attached; failures are
     * left to BaseSubscriber, which is given mView.
     */
    @Override
    public void loadBaseUserProfileInfo(String uid) {
        subscribe(mRepository.getBaseUserProfileInfo(uid), new BaseSubscriber<DataResponse<UserProfileInfoEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<UserProfileInfoEntity> response) {
                if (response != null && response.data != null && UserProfilePresenter.this.mView != null) {
                    UserProfilePresenter.this.mView.updateProfileInfo(response.data);
                }
            }
        });
    }

    /**
     * The uid is passed back with the data so the view can tie the places to the user they were
     * requested for.
     */
    @Override
    public void loadUserMakerPlaceData(String uid, int cursor, float lat, float lng) {
        subscribe(mRepository.loadUserMakerPlaceData(uid, cursor, lat, lng),
                new BaseSubscriber<DataResponse<UserGoneCityEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<UserGoneCityEntity> response) {
                if (response != null && response.data != null && UserProfilePresenter.this.mView != null) {
                    UserProfilePresenter.this.mView.showUserGoneCity(uid, response.data);
                }
            }
        });
    }

    /**
     * Goes through ObservableUtil's shared instance rather than mRepository, but applies the same
     * null and attached-view checks before showing data.
     */
    @Override
    public void loadUserGoneCityData(String uid) {
        ObservableUtil.subscribe(ObservableUtil.instance.getGoneCity(uid),
                new BaseSubscriber<DataResponse<GoneCityEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<GoneCityEntity> response) {
                if (response != null && response.data != null && UserProfilePresenter.this.mView != null) {
                    UserProfilePresenter.this.mView.showGoneCity(response.data);
                }
            }
        });
    }

    /**
     * A null or empty uid returns without touching the callback, so the caller never gets a
     * result. Each of TAB_1, TAB_2 and TAB_3 runs one loader; any other tab also produces no
     * callback. recommendFeedIdList is used only by TAB_1.
     */
    @Override
    public void loadCurrentTabData(ItemTab currTab, String uid, int start, Utils.ItemClickCallback<UserProfileFeedEntity,Long> callback, List<String> recommendFeedIdList) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (currTab == ItemTab.TAB_1) {
            loadNormalStyleFeedData(uid, start, callback, recommendFeedIdList);
        }
        if (currTab == ItemTab.TAB_2) {
            loadFeedDataByShootingTime(start, uid, callback);
        }
        if (currTab == ItemTab.TAB_3) {
            loadPicByTag(start, uid, callback);
        }
    }

    /**
     * On success the response timestamp is stored in sysTimestamp before the callback runs. On
     * failure the callback gets (null, 0L), which callers can use to tell a failed load from a
     * page.
     */
    private void loadFeedDataByShootingTime(int start, String uid, Utils.ItemClickCallback<UserProfileFeedEntity, Long> callback) {
        subscribe(mRepository.getFeedDataByShootTime(start, uid), new BaseSubscriber<DataResponse<UserProfileFeedEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<UserProfileFeedEntity> response) {
                if (response != null && response.data != null) {
                    sysTimestamp = response.timestamp;
                    if (null != callback) {
                        callback.onResult(response.data, response.timestamp);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (null != callback) {
                    callback.onResult(null, 0L);
                }
            }
        });
    }

    /**
     * The subscriber is built with a null view, so BaseSubscriber has no view for this request.
     * The recommended feed ids travel to the repository as one JSON string.
     */
    private void loadNormalStyleFeedData(String uid, int start, Utils.ItemClickCallback<UserProfileFeedEntity, Long> callback,
                                         List<String> recommendFeedIdList) {
        subscribe(mRepository.getFeedDataByPublishTime(uid, start, JsonUtils.toJson(recommendFeedIdList)), new BaseSubscriber<DataResponse<UserProfileFeedEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<UserProfileFeedEntity> response) {
                if (response != null && response.data != null) {
                    if (null != callback) {
                        callback.onResult(response.data, response.timestamp);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (null != callback) {
                    callback.onResult(null, 0L);
                }
            }
        });
    }

    /**
     * Unlike the other two tab loaders, there is no onFail override, so the callback is not called
     * when this request fails.
     */
    private void loadPicByTag(int start, String uid, Utils.ItemClickCallback<UserProfileFeedEntity, Long> callback) {
        subscribe(mRepository.getFeedDataByTag(start, uid), new BaseSubscriber<DataResponse<UserProfileFeedEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<UserProfileFeedEntity> response) {
                if (response != null && response.data != null) {
                    if (null != callback) {
                        callback.onResult(response.data, response.timestamp);
                    }
                }
            }
        });
    }

    /**
     * Sends the current location from AppGlobals along with the uid. onSuccess passes
     * response.data to the callback without checking the response for null.
     */
    @Override
    public void loadRecommendUserData(String uid, Utils.Callback<CommonRecUserEntity> callback) {
        subscribe(mRepository.loadRecommendUserData(AppGlobals.getLatitude(), AppGlobals.getLongitude(), uid),
                new BaseSubscriber<DataResponse<CommonRecUserEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<CommonRecUserEntity> response) {
                if (null != callback) {
                    callback.onResult(response.data);
                }
            }
        });
    }

    /**
     * Parses the card JSON stored under "key_item_card_data" and collects its feed ids in order.
     * The result is an empty list, never null, when the bundle, the parsed card or its feed list
     * is missing.
     */
    public List<String> getRecommendFeedIdList(Bundle bundle) {
        RecommendUserEntity.ListBean recommendEntity = null;
        if (bundle != null) {
            recommendEntity = JsonUtils.fromJson(bundle.getString("key_item_card_data"), RecommendUserEntity.ListBean.class);
        }
        List<String> recommendFeedIdList = new ArrayList<>();
        if (recommendEntity != null) {
            if (!CommonUtils.isEmptyList(recommendEntity.getFeedsList())) {
                //设置推荐Feed id
                for (ItemSimpleFeedData itemSimpleFeedData : recommendEntity.getFeedsList()) {
                    recommendFeedIdList.add(itemSimpleFeedData.getFeedId());
                }
            }
        }
        return recommendFeedIdList;
    }

    /**
     * With no bundle, the profile shown is the current user's, taken from ImageLoader.
     */
    @Override
    public String getUserId(Bundle bundle) {
        if (bundle == null) {
            return ImageLoader.getCurrentUid();
        }
        return bundle.getString("key_user_id");
    }

    /**
     * isInBlack true adds the user to the blacklist and false removes them. Only on success are
     * the chat session cache and info's flag updated and a toast shown; a failed request leaves
     * both unchanged. info must be non-null because its uid is read before the request starts.
     */
    @Override
    public void handleAddOrRemoveBlack(boolean isInBlack, final UserProfileInfoEntity info) {
        if (isInBlack) {
            subscribe(mRepository.addUserToBlack(info.getUid()), new BaseSubscriber<BaseResponse>(null) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    //拉黑该用户
                    ChatSessionCache.CacheHolder.INSTANCE.setBlacklisted(info.getUid(),true);
                    info.set_black(true);
                    ToastUtils.showToastResource(R.string.move_user_2_black_list_successfully);
                }
            });
        } else {
            subscribe(mRepository.removeUserToBlack(info.getUid()), new BaseSubscriber<BaseResponse>(null) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ChatSessionCache.CacheHolder.INSTANCE.setBlacklisted(info.getUid(),false);
                    info.set_black(false);
                    ToastUtils.showToastResource(R.string.black2unblack);
                }
            });
        }
    }

    public long getSysTimestamp() {
        return sysTimestamp;
    }

    /**
     * Field-by-field copy into the list bean used by the feed pages. UserProfileTagPresenter holds
     * the same copy, so a field added here must be added there too.
     */
    public CommonDataEntity.ListBean convertItemFeedData(ItemFeedDataEntity itemFeedDataEntity) {
        CommonDataEntity.ListBean listBean = new CommonDataEntity.ListBean();
        listBean.setAddress(itemFeedDataEntity.getAddress());
        listBean.setAddress_desc(itemFeedDataEntity.getAddressDesc());
        listBean.setAddress_goto_id(itemFeedDataEntity.getAddressGotoId());
        listBean.setAddress_goto_type(itemFeedDataEntity.getAddressGotoType());
        listBean.setArea(itemFeedDataEntity.getArea());
        listBean.setBid(itemFeedDataEntity.getBid());
        listBean.setBusiness(itemFeedDataEntity.getBusiness());
        listBean.setCity(itemFeedDataEntity.getCity());
        listBean.setComment_num(itemFeedDataEntity.getCommentNum());
        listBean.setComments(itemFeedDataEntity.getComments());
        listBean.setCommentNative(itemFeedDataEntity.getCommentNative());
        listBean.setComments(itemFeedDataEntity.getComments());
        listBean.setContentType(itemFeedDataEntity.getContentType());
        listBean.setCountry(itemFeedDataEntity.getCountry());
        listBean.setDesc(itemFeedDataEntity.getDesc());
        listBean.setDistance(itemFeedDataEntity.getDistance());
        listBean.setEdit_num(itemFeedDataEntity.getEditNum());
        listBean.setExt(itemFeedDataEntity.getExt());
        listBean.setFeedid(itemFeedDataEntity.getFeedId());
        listBean.setGuid(itemFeedDataEntity.getGuid());
        listBean.setHasSelect(itemFeedDataEntity.isHasSelect());
        listBean.setHt(itemFeedDataEntity.getHt());
        listBean.setImages(itemFeedDataEntity.getImages());
        listBean.setInsert(itemFeedDataEntity.isInsert());
        listBean.set_like(itemFeedDataEntity.isLike());
        listBean.setLabelInfo(itemFeedDataEntity.getLabelInfo());
        listBean.setLabels(itemFeedDataEntity.getLabels());
        listBean.setLat(itemFeedDataEntity.getLat());
        listBean.setLike_avatar(itemFeedDataEntity.getLike_avatar());
        listBean.setLike_desc(itemFeedDataEntity.getLikeDesc());
        listBean.setLike_num(itemFeedDataEntity.getLikeNum());
        listBean.setLng(itemFeedDataEntity.getLng());
        listBean.setMulti_upload(itemFeedDataEntity.isMultiUpload());
        listBean.setNone_origin_local(itemFeedDataEntity.isNoneOriginLocal());
        listBean.setPhotoCount(itemFeedDataEntity.getPhotoCount());
        listBean.setPrivate(itemFeedDataEntity.isPrivate());
        listBean.setProvince(itemFeedDataEntity.getProvince());
        listBean.setRecommendUser(itemFeedDataEntity.getRecommendUser());
        listBean.setSaveEnable(itemFeedDataEntity.isSaveEnable());
        listBean.setServer_address(itemFeedDataEntity.getServerAddress());
        listBean.setServer_address_feed(itemFeedDataEntity.getServerAddressFeed());
        listBean.setShooting_time(itemFeedDataEntity.getShootingTime());
        listBean.setShow_type(itemFeedDataEntity.getShowType());
        listBean.setSid(itemFeedDataEntity.getSid());
        listBean.setSid_bg(itemFeedDataEntity.getSidBg());
        listBean.setSid_is_mark(itemFeedDataEntity.getSidIsMark());
        listBean.setSid_mark_num(itemFeedDataEntity.getSidMarkNum());
        listBean.setSid_time(itemFeedDataEntity.getSidTime());
        listBean.setSidLabel(itemFeedDataEntity.getSidLabel());
        listBean.setTime(itemFeedDataEntity.getTime());
        listBean.setTopic(itemFeedDataEntity.getTopic());
        listBean.setType(itemFeedDataEntity.getType());
        listBean.setUid(itemFeedDataEntity.getUid());
        listBean.setUser_info(itemFeedDataEntity.getUserInfo());
        listBean.setWt(itemFeedDataEntity.getWt());
        listBean.setVideoSource(itemFeedDataEntity.getVideoSource());
        listBean.setFormattedAddress(itemFeedDataEntity.getFormattedAddress());
        listBean.setSidIsUpload(itemFeedDataEntity.isSidIsUpload());
        listBean.setSidIsRecommend(itemFeedDataEntity.isSidIsRecommend());
        listBean.setFeedIsSelected(itemFeedDataEntity.isFeedIsSelected());
        listBean.setVideoDuration(itemFeedDataEntity.getVideoDuration());
        listBean.setVideoSize(itemFeedDataEntity.getVideoSize());
        listBean.setVideo(itemFeedDataEntity.getIsVideo());
        return listBean;
    }

    /**
     * Picks the format by comparing the shooting time with timestamp. In the same month it passes
     * year, month and day; in the same year but another month it passes year and month; otherwise
     * only the year. An unparsable shootTime goes through ParseUtils.parseLong first.
     */
    @Override
    public String getTitleShowTimestamp(String shootTime, long timestamp) {
        long shootingTimestamp = ParseUtils.parseLong(shootTime);
        int year = DateUtils.getYear(shootingTimestamp);
        int month = DateUtils.getMonth(shootingTimestamp);
        int day = DateUtils.getDayOfMonth(shootingTimestamp);
        String title;
        if (DateUtils.isSameYear(shootingTimestamp, timestamp)) {
            StringBuilder stringBuilder = new StringBuilder("");
            if (DateUtils.isSameMonth(shootingTimestamp, timestamp)) {
                stringBuilder.append(month < 10 ? "" : "").
                        append(day < 10 ? "" : "");
                title = String.format(Locale.CHINA, stringBuilder.toString(), year, month, day);
            } else {
                stringBuilder.append(month < 10 ? "" : "");
                title = String.format(Locale.CHINA, stringBuilder.toString(), year, month);

            }
        } else {
            title = String.format(Locale.CHINA, "", year);
        }
        return title;
    }

    public void setLastItemFeed(ItemFeedDataEntity lastItemFeed) {
        this.lastItemFeed = lastItemFeed;
    }


    /**
     * Returns the plain share text for a null model. Otherwise the text depends on how the
     * shooting time compares with timestamp: another year gives the year, another month of the
     * same year gives the month, and the same date gives the same-day text.
     */
    public String getShareButtonText(ItemFeedDataEntity model,long timestamp) {
        String text = CommonUtils.getString(R.string.share);
        if (model == null) {
            return text;
        }
        long shootingTimestamp = ParseUtils.parseLong(model.getShootingTime());
        int year = DateUtils.getYear(shootingTimestamp);
        int month = DateUtils.getMonth(shootingTimestamp);
        int day = DateUtils.getDayOfMonth(shootingTimestamp);
        if (!DateUtils.isSameYear(shootingTimestamp, timestamp)) {
            text = CommonUtils.getString(R.string.e_share) + year;
        } else {
            if (!DateUtils.isSameMonth(shootingTimestamp, timestamp)) {
                text = CommonUtils.getString(R.string.e_share) + month + CommonUtils.getString(R.string.month);
            } else {
                if (DateUtils.isSameDate(shootingTimestamp, timestamp)) {
                    text = CommonUtils.getString(R.string.that_day);
                } else {
                    // Counts only a day-of-month difference inside the same month. A timestamp on
                    // day 12 with a shot on day 11 gives "yesterday"; a shot on day 9 keeps the
                    // plain share text, as does the last day of the previous month.
                    if (DateUtils.getDayOfMonth(timestamp) - day == 1) {
                        text = CommonUtils.getString(R.string.yesterday);
                    }
                }
            }
        }
        return text;
    }

    /**
     * Returns true when feedData should start a new title group; the first call always returns
     * true. Worked through the three checks: feeds in the month of timestamp get one group per
     * day; feeds in earlier months of the same year get one group per month, since the second
     * check returns false within that month; feeds from other years get one group per year through
     * the third check.
     */
    @Override
    public boolean shouldAttachTitleModel(ItemFeedDataEntity feedData, long timestamp) {
        if (lastItemFeed == null) {
            lastItemFeed = feedData;
            return true;
        }
        long shootTimestamp = ParseUtils.parseLong(feedData.getShootingTime());
        long lastTimestamp = ParseUtils.parseLong(lastItemFeed.getShootingTime());
        if (DateUtils.isSameDate(shootTimestamp, lastTimestamp) && DateUtils.isSameMonth(shootTimestamp, lastTimestamp) &&
                DateUtils.isSameYear(shootTimestamp, lastTimestamp)) {
            return false;
        }
        if (DateUtils.isSameMonth(shootTimestamp, lastTimestamp) && !DateUtils.isSameMonth(shootTimestamp, timestamp) &&
                DateUtils.isSameYear(shootTimestamp, lastTimestamp)) {
            return false;
        }
        if (DateUtils.isSameYear(shootTimestamp, lastTimestamp) && !DateUtils.isSameYear(shootTimestamp, timestamp)) {
            return false;
        }
        // Only a feed that starts a group becomes lastItemFeed, so later feeds are compared with
        // their group's first feed, not with their direct neighbour.
        lastItemFeed = feedData;
        return true;
    }

}
