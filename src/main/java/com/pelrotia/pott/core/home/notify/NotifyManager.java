package com.pelrotia.pott.core.home.notify;

import com.pelrotia.pott.core.mine.data.Notify;
import com.talvetra.pott.base.LiveDataBus;

import app.client.main.core.home.notify.NotifyEntity;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.POST;

/**
 * The unread counts behind the home tabs' badges (AppGlobals.notifyManager): fetched from the
 * server, kept in the Notify row of the signed-in user and handed to the screens on the
 * "KEY_HOME_NOTIFY" bus.
 */
public class NotifyManager {

    public interface NotifyApi {
        @POST("/v1/notify/list/count")
        Flowable<DataResponse<NotifyEntity>> getNotify();
    }

    /** The counts of the last refresh, or null before the first one. */
    public NotifyEntity entity;

    public void refresh() {
        if (AppGlobals.daoManager == null || AppGlobals.daoManager.getUser() == null) {
            return;
        }
        ObservableUtil.subscribe(ObservableUtil.instance.getNotify(), new BaseSubscriber<DataResponse<NotifyEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<NotifyEntity> response) {
                if (response.data != null) {
                    entity = response.data;
                    store(entity);
                }
            }
        });
    }

    /** Saves the counts as the user's Notify row and tells the screens. */
    public void store(NotifyEntity counts) {
        Notify notify = AppGlobals.daoManager.getNotify();
        notify.setAll(count(counts.all));
        notify.setNotify(count(counts.notify));
        notify.setFollow(count(counts.follow));
        notify.setDynamic(count(counts.dynamic));
        notify.setVisit(count(counts.visitCount));
        notify.setRecommendUser(count(counts.recommendUser) > 0);
        notify.unReadMark = count(counts.unreadMarkNum);
        notify.homepageTaskCount = count(counts.homepageTaskCount);
        AppGlobals.daoManager.saveNotify(notify);
        updateBadge();
    }

    /** Drops the counts of the last refresh; the stored row keeps its own until the next one. */
    public void clear() {
        entity = null;
    }

    /** Zeroes the stored counts (all notifications read) and tells the screens. */
    public void clearNotifications() {
        Notify notify = AppGlobals.daoManager.getNotify();
        notify.setAll(0);
        notify.setNotify(0);
        notify.setFollow(0);
        notify.setDynamic(0);
        notify.setVisit(0);
        AppGlobals.daoManager.saveNotify(notify);
        updateBadge();
    }

    /** Hands the stored counts to the screens again. */
    public void updateBadge() {
        LiveDataBus.get().with("KEY_HOME_NOTIFY").postValue(AppGlobals.daoManager.getNotify());
    }

    private static int count(NotifyEntity.CountBean bean) {
        return bean == null ? 0 : bean.count;
    }
}
