/*
 * Presenter for a user's feeds under one label. init sets up a three-column grid on the recycler
 * and wires load-more to loadLabelFeeds, which appends each page to the shared adapter as
 * ItemUserProfileFeedModel items and keeps the paging state in nextStart and canLoadMore. Tapping
 * a feed copies every feed item in the adapter into a CommonDataEntity and opens the label detail
 * page through Router at the tapped position, passing the next cursor so that page can keep
 * paging.
 */
package com.pelrotia.pott.core.user.profile.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;
import com.pelrotia.pott.core.user.profile.UserProfileTagContract;
import com.pelrotia.pott.core.user.profile.entity.UserLabelFeedEntity;
import com.pelrotia.pott.core.user.profile.model.ItemUserProfileFeedModel;
import com.pelrotia.pott.core.user.profile.repository.UserProfileTagRepository;
import com.pelrotia.pott.framework.widget.video.VideoRecyclerView;

import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.recycler.AdapterItem;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.user.profile.callback.UserLabelFeedView;
import app.ui.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserProfileTagPresenter extends UserProfileTagContract.Presenter<UserProfileTagRepository> {

    /**
     * Cursor returned by the last non-empty page; the load-more listener reads it at the moment it
     * fires, not when init ran.
     */
    public int nextStart = 0;
    /**
     * The response's remain flag from the last non-empty page; when false the detail page gets -1
     * instead of a cursor.
     */
    public boolean canLoadMore;
    /**
     * Set by init and read by the click handlers, so init must run before any feed can be opened.
     */
    public String targetUid;
    public LoadMoreAdapter adapter = new LoadMoreAdapter();

    /**
     * Needs an attached view because getActivity is called here. The load-more lambda captures
     * labelId and uid once. No first page is requested here, so the caller must call
     * loadLabelFeeds with start 0.
     */
    public void init(VideoRecyclerView videoRecyclerView,String labelId,String uid){
        this.targetUid = uid;
        videoRecyclerView.setLayoutManager(new GridLayoutManager(mView.getActivity(), 3));
        videoRecyclerView.addItemDecoration(new GridSpacingDecoration(3, ScreenUtils.dpToPx(1.0F), false));
        videoRecyclerView.setAdapter(adapter);

        videoRecyclerView.setOnLoadMoreListener(() -> loadLabelFeeds(labelId, nextStart, uid));

    }

    @Override
    public void loadLabelFeeds(String labelId, int start, String uid) {
        subscribe(mRepository.loadLabelFeeds(labelId, start, uid), new BaseSubscriber<DataResponse<UserLabelFeedEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<UserLabelFeedEntity> stringDataResponse) {

                UserLabelFeedEntity entity;
                // The clear happens before the response is checked, so a refresh that returns no
                // feeds leaves an empty list, while canLoadMore and nextStart keep their old
                // values.
                if (start == 0) {
                    adapter.clear();
                }
                if (stringDataResponse == null ||stringDataResponse.data == null || CommonUtils.isEmptyList(stringDataResponse.data.getList())) {
                    return;
                }
                entity = stringDataResponse.data;
                canLoadMore = stringDataResponse.data.isRemain();
                nextStart = entity.getNextStart();

                for (ItemFeedDataEntity item : stringDataResponse.data.getList()) {
                    ItemUserProfileFeedModel model = new ItemUserProfileFeedModel(item);
                    // The listener uses the targetUid field set in init, not this method's uid
                    // argument.
                    model.setClickListener(feedId -> launchFeedDetailPage(feedId,targetUid,labelId));
                    adapter.addItem(model);
                }

                UserProfileTagPresenter.this.mView.showLabelFeed(stringDataResponse.data);
                // Keep loading while the first page holds fewer than 18 feeds
                if (start == 0 && canLoadMore && entity.getList().size() < 18) {
                    // The follow-up passes nextStart as start. Unless the server returned 0 as the
                    // cursor, that call appends without clearing and cannot start another
                    // follow-up.
                    loadLabelFeeds(labelId, nextStart,uid);
                }
            }
        });
    }

    private void launchFeedDetailPage(String feedid, String uid, String labelId) {
        launchFeedDetailByPublishTime(feedid, uid, adapter.items,labelId);
    }

    /**
     * Copies only ItemUserProfileFeedModel entries, in adapter order, so other adapter items are
     * not passed to the detail page.
     */
    private void launchFeedDetailByPublishTime(String feedId, String targetUid, List<AdapterItem<?>> models, String labelId) {

        CommonDataEntity entity = new CommonDataEntity();
        entity.setList(new ArrayList<>());
        AdapterItem item;
        for (int i = 0; i < models.size(); i++) {
            item = models.get(i);
            if (item instanceof ItemUserProfileFeedModel) {
                ItemFeedDataEntity innerItem = ((ItemUserProfileFeedModel) item).feedData;
                entity.getList().add(convertItemFeedData(innerItem));
            }
        }

        // The last argument is the next cursor, or -1 when no more pages remain.
        Router.openUserLabel(mView.getActivity(), entity, getTargetFeedPosition(feedId),
                targetUid, feedId, labelId, canLoadMore ? nextStart : -1);
    }

    /**
     * The same field-by-field copy as in UserProfilePresenter; a field added to one must be added
     * to the other.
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
     * Returns the adapter index of the first feed item whose id matches, or 0 when none does, so
     * an unknown id opens the detail page at the start.
     */
    private int getTargetFeedPosition(String feedid) {

        int pos = 0;
        for (int i = 0; i < adapter.items.size(); i++) {
            AdapterItem item = adapter.items.get(i);
            if (item instanceof ItemUserProfileFeedModel) {
                if (TextUtils.equals(((ItemUserProfileFeedModel) item).feedData.getFeedId(), feedid)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }
}
