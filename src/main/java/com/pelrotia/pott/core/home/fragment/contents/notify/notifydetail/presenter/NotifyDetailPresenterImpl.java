package com.pelrotia.pott.core.home.fragment.contents.notify.notifydetail.presenter;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyAttentionModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyCommonModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyFogModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyInviteUseModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyType17Model;
import com.pelrotia.pott.core.home.fragment.contents.notify.repository.NotifyRepositoryImpl;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.notify.view.detail.NotifyDetailView;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import route.launch.GotoRouter;
import route.launch.LaunchMode;

/**
 * The notifications of one kind (101 new followers, 103 friends who joined by invite, 105
 * system notices, 106 the place assistant), loaded page by page from listByType. Each row is
 * the model that draws its kind; a tap opens the notification's goto.
 */
public class NotifyDetailPresenterImpl extends BasePresenter<NotifyRepositoryImpl, NotifyDetailView> {

    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();
    /** The kind of notification the screen lists. */
    public int type;
    /** Cursor of the next page; 0 loads the first page again. */
    public int nextStart;

    public LoadMoreAdapter<?> getAdapter() {
        return adapter;
    }

    public FragmentActivity getActivity() {
        return mView instanceof FragmentActivity ? (FragmentActivity) mView : null;
    }

    /**
     * Loads the page at start; the first page replaces the rows and reports whether it had any.
     */
    public void loadNotify(int start, Utils.Callback<Boolean> hasData) {
        subscribe(mRepository.getNotifyByType(start, type), new BaseSubscriber<DataResponse<NotifyEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<NotifyEntity> response) {
                if (response == null || response.data == null) {
                    return;
                }
                NotifyEntity entity = response.data;
                if (start == 0) {
                    adapter.clearItems();
                    if (hasData != null) {
                        hasData.onResult(!CommonUtils.isEmptyList(entity.getList()));
                    }
                }
                nextStart = entity.getNextStart();
                if (mView != null) {
                    mView.setLoading(entity.isRemain());
                }
                for (NotifyEntity.ListBean bean : CommonUtils.nullToEmptyList(entity.getList())) {
                    adapter.addItem(createModel(bean));
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
            }
        });
    }

    /**
     * Followers (101) get the row with a follow button, invite joins (103) the invite row; a
     * type-17 notice shows its picture strip, a notice about a place its site row; any other
     * notice the common row.
     */
    public PresenterAdapter createModel(NotifyEntity.ListBean bean) {
        PresenterAdapter model;
        if (bean.getType() == 17) {
            model = new NotifyType17Model(bean);
        } else if (type == 101) {
            model = new NotifyAttentionModel(bean);
        } else if (type == 103) {
            model = new NotifyInviteUseModel(bean);
        } else if (bean.getSite() != null) {
            model = new NotifyFogModel(bean);
        } else {
            model = new NotifyCommonModel(bean, bean.getType());
        }
        model.presenter = this;
        return model;
    }

    /**
     * Opens what the notification points at; one without a goto does nothing.
     */
    public void onItemClicked(NotifyEntity.ListBean bean) {
        if (bean == null || bean.getGotoX() == null) {
            return;
        }
        GotoRouter.start(bean.getGotoX(), LaunchMode.ALWAYS_NOT);
    }
}
