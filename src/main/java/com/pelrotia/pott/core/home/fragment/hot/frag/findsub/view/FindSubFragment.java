package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.view;

import butterknife.BindView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.BaseFindSubFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.presenter.FindSubPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

/**
 * One channel page of discover (recommend, same city, ...): a pull-to-refresh two-column feed
 * of the channel named by tabBean.
 */
public class FindSubFragment extends BaseFindSubFragment<FindSubPresenterImpl> {
    @BindView(R.id.rv)
    public LoadMoreRecyclerView rv;
    @BindView(R.id.swipe_layout)
    public VpSwipeRefreshLayout swipeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    public SuperSwipeRefreshLayout getRefreshLayout() {
        return swipeLayout;
    }

    @Override
    public LoadMoreRecyclerView getRecyclerView() {
        return rv;
    }

    @Override
    public void bindViews(SuperSwipeRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView) {
        presenter.initView(refreshLayout, recyclerView);
    }

    @Override
    public void setRemain(boolean remain) {
        setLoadMoreEnabled(remain);
    }

    /**
     * The presenter has put the banner first in the list; the list is brought back to it.
     */
    @Override
    public void showBanner(CommonDataEntity data) {
        if (rv != null) {
            rv.scrollToPosition(0);
        }
    }

    /**
     * A channel page has no guide of its own in this version; the discover page shows it.
     */
    @Override
    public void showGuide(int itemSize, CommonDataEntity.ListBean listBean, int typeId) {
    }
}
