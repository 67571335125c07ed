/*
 * Hosts the notify list screen: the presenter owns the recycler view, swipe layout and list
 * loading, and this fragment decides when the list reloads and where it scrolls back to. EventBus
 * subscribers for chat message changes, group info updates, group quits and report events call
 * presenter methods; this only happens between onCreateView and onDestroyView. Scroll position is
 * saved into savedRecyclerState on pause, on hide and on a FlagHolder event. showEmptyView
 * restores it, and refreshes clear it. A LiveDataBus observer only sets hasPendingRefresh, which
 * refreshIfPending later consumes. A push permission prompt is shown or hidden from AppContext
 * state.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.pott.base.LiveDataBus;
import com.mm.rifle.R;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyBanner;
import com.pelrotia.pott.core.home.fragment.contents.notify.presenter.NotifyPresenterImpl;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.entity.event.DBChatMessageChangeEvent;
import com.pelrotia.pott.core.im.entity.event.NotifyRefreshGroupInfoEvent;
import com.pelrotia.pott.core.mine.data.Notify;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import com.pelrotia.pott.common.event.ReportEvent;
import app.notify.pager.FlagHolder;
import app.notify.view.NotifyView;
import app.im.chat.ChatSessionCache;
import app.startup.helper.AppContext;
import app.permission.settings.AppSettingsOpener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotifyFragment extends BaseCommonFragment<NotifyPresenterImpl> implements NotifyView {

    @BindView(R.id.rv_notify_list)
    public LoadMoreRecyclerView mRv;

    @BindView(R.id.swipe_layout)
    public SuperSwipeRefreshLayout swipeLayout;

    @BindView(R.id.rl_push)
    public RelativeLayout rlPush;

    /**
     * Set by the "KEY_HOME_NOTIFY" observer when a Notify reports getAll() > 0, and cleared by
     * refreshIfPending.
     */
    public boolean hasPendingRefresh;
    /**
     * Layout manager state captured on pause, on hide or on a true FlagHolder event; null means
     * there is no position to restore.
     */
    public Parcelable savedRecyclerState;

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_notify;
    }

    @Override
    public void initParams() {
        updateTitle(getString(R.string.app_name));
        presenter.initRecyclerView(mRv, swipeLayout);
        
        // The observer is tied to this fragment's lifecycle and only sets the flag, so no load
        // happens here. A count of zero or less leaves an earlier pending flag untouched.
        LiveDataBus.get().with("KEY_HOME_NOTIFY", Notify.class).observe(this, notify -> {
            if (notify.getAll() > 0) {
                hasPendingRefresh = true;
            }
        });

        // The push prompt is visible only while AppContext.shouldPushRequest() is true; the choice
        // is made once, here, and afterwards only the two buttons hide it.
        int visibility = AppContext.shouldPushRequest() ? View.VISIBLE : View.GONE;
        rlPush.setVisibility(visibility);
        // report the visibility change to the analytics agent
        VdsAgent.onSetViewVisibility(rlPush, visibility);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {

    }

    public void refreshIfPending() {
        // The flag is cleared before loading, so repeated calls trigger one load per notification.
        // The saved state is dropped so the fresh list is not scrolled back to an old position.
        if (hasPendingRefresh) {
            hasPendingRefresh = false;
            savedRecyclerState = null;
            presenter.getNotify(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnTab4FragmentHiddenChanged(FlagHolder eventObject) {
        // The null check covers events that arrive while no view is bound; a false flag saves
        // nothing.
        if (eventObject.flag && null != mRv) {
            savedRecyclerState = mRv.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void showEmptyView(final boolean show) {
        // The state is not cleared after restoring, so every later call restores the same position
        // until a refresh or a new save replaces it.
        if (savedRecyclerState != null) {
            mRv.getLayoutManager().onRestoreInstanceState(savedRecyclerState);
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void databaseChatMsgChange(DBChatMessageChangeEvent event) {
        // Only event codes 0 (new session) and 1 (updated session) are handled; any other code is
        // ignored.
        switch (event.getEvent()) {
            case 0:
                presenter.addItemNewSession(event.getChatWith(), event.getChatType());
                break;
            case 1:
                presenter.updateItemSession(event.getChatWith(), event.getChatType());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyRefreshGroupInfo(NotifyRefreshGroupInfoEvent event) {
        if (null == presenter) return;
        if (null == event.getGroupBaseInfo()) return;
        GroupBaseInfoEntity groupInfo = event.getGroupBaseInfo();
        UserProfileInfoEntity cachedProfile = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(groupInfo.getGid());
        // With no cached profile, or no group chat info in it, nothing is updated and the list is
        // not reloaded. Otherwise the user count, nickname and mute flag are copied into the cache
        // and saved before reloading, so the reload reads the new values.
        if (null != cachedProfile && null != cachedProfile.getGroupChatBaseInfo()) {
            cachedProfile.getGroupChatBaseInfo().setUserNum(groupInfo.getUserNum());
            cachedProfile.getGroupChatBaseInfo().setNickName(groupInfo.getNickName());
            cachedProfile.getGroupChatBaseInfo().setIgnoreMessageAlert(groupInfo.isIgnoreMessageAlert());
            ChatSessionCache.CacheHolder.INSTANCE.saveProfile(cachedProfile);
            presenter.getNotify(false);
        }
    }

    @Override
    public void showBanner(NotifyBanner banner) {

    }

    @OnClick({R.id.tv_push_cancel, R.id.tv_push_save})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both buttons hide the prompt and record the request time; only the save button also
        // opens the permission settings screen.
        switch (v.getId()) {
            case R.id.tv_push_cancel:
                rlPush.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlPush, View.GONE);
                AppContext.savePushRequestTime();
                break;
            case R.id.tv_push_save:
                rlPush.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlPush, View.GONE);
                AppContext.savePushRequestTime();
                new AppSettingsOpener(getActivity()).openPermissionSettings();
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // Registration happens after binding and is undone in onDestroyView, so subscribers
        // touching mRv or the presenter only run while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            savedRecyclerState = mRv.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        savedRecyclerState = mRv.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onRefresh() {
        // Clearing the state means a pull-to-refresh shows the list from the top instead of the
        // old position.
        savedRecyclerState = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads with true and clears posted notifications, even when no refresh is
        // pending.
        presenter.getNotify(true);
        AppContext.notifyManager.clearNotifications();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quitGroupChat(GroupInfoEntity.InfoBean infoBean) {
        // Only quit events reach the presenter; other InfoBean posts are dropped.
        if (!infoBean.isQuit()) {
            return;
        }
        presenter.quitGroupChat(infoBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshActivityStatus(ReportEvent event) {
        reloadData();
    }

    @Override
    public void reloadData() {
        if (null == presenter) return;
        presenter.getNotify(false);
    }
}
