/*
 * Shows the list of chat sessions, pages it through the presenter and keeps it in step with
 * database message changes. initViews binds the views, registers with EventBus, and hands one
 * LoadMoreAdapter to both the presenter and the recycler view before starting a refresh. initData
 * asks for the list with loadHistoryChatSession(true). Pull-to-refresh repeats that call with
 * true, while reaching the end of the list calls it with false. Database change events add or
 * update single session rows, for as long as the activity stays registered, which ends in
 * onDestroy.
 */
package com.pelrotia.pott.core.im.view;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.push.PhotonPushManager;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.entity.event.DBChatMessageChangeEvent;
import com.pelrotia.pott.core.im.presenter.IMChatSessionListPresenter;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.flow.presenter.BasePresenter;
import app.im.chat.ChatView;
import app.ui.list.LoadMoreAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMChatSessionListActivity extends BaseCommonActivity<IMChatSessionListPresenter> implements ChatView {

    @BindView(R.id.recyclerview)
    public LoadMoreRecyclerView recyclerView;

    @BindView(R.id.sw_layout)
    public VpSwipeRefreshLayout swipeLayout;

    // Gives the refresh listener access to the activity's presenter.
    public static BasePresenter presenterOf(IMChatSessionListActivity activity) {
        // Returned as BasePresenter, so callers must cast it to IMChatSessionListPresenter to
        // reach the list methods, as the refresh listener does.
        return activity.presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_session_list;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initData() {
        // Passes true, the same argument used on pull-to-refresh; false is passed only when
        // loading more.
        this.presenter.loadHistoryChatSession(true);
    }

    @Override
    public void initListeners() {
        // Reaching the end of the list asks for more sessions with false.
        this.recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public final void onLoadMore() {
                IMChatSessionListActivity.this.presenter.loadHistoryChatSession(false);
            }
        });
        // A pull gesture reloads with true; the presenter is reached through presenterOf and cast
        // back to its concrete type.
        this.swipeLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((IMChatSessionListPresenter) IMChatSessionListActivity.presenterOf(IMChatSessionListActivity.this)).loadHistoryChatSession(true);
            }
        });
    }

    @Override
    public void initViews() {
        // Must come first, because every later line uses recyclerView or swipeLayout, and both
        // stay null until bound.
        ButterKnife.bind(this);
        PhotonPushManager.getInstance().logPushClick(getIntent());
        // Paired with unregister in onDestroy; without it, databaseChatMsgChange is never called.
        EventBus.getDefault().register(this);
        updateTitle(getString(R.string.chat_list));
        // A single adapter instance is shared, so whatever the presenter does to it shows in the
        // recycler view.
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter<>();
        this.presenter.setAdapter(loadMoreAdapter);
        // With no item animator, added or updated session rows appear without change animations.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(loadMoreAdapter);
        this.swipeLayout.setRefreshEnable(true);
        // The adapter gets the swipe layout before startRefresh is called on it.
        loadMoreAdapter.refreshLayout = this.swipeLayout;
        loadMoreAdapter.startRefresh();
    }

    /**
     * Delivered on the main thread because it changes the list. Event code 0 adds a new session
     * row and 1 updates an existing one; any other code is ignored. For example, an event with
     * code 1 leads to updateItemSession(chatWith, chatType).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void databaseChatMsgChange(DBChatMessageChangeEvent changeEvent) {
        int event = changeEvent.getEvent();
        if (event == 0) {
            this.presenter.addItemNewSession(changeEvent.getChatWith(), changeEvent.getChatType());
        } else if (event != 1) {
        } else {
            this.presenter.updateItemSession(changeEvent.getChatWith(), changeEvent.getChatType());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initViews, so the bus stops holding this destroyed
        // activity and stops delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
