/*
 * Declares the presenter contract for the fans and followed-users screen: two paged list loads
 * keyed by user id and start offset, plus pager setup.
 */
package com.pelrotia.pott.core.attentionandfans;

import androidx.viewpager.widget.ViewPager;

import fans.contract.FansListView;
import app.flow.presenter.BasePresenter;

public abstract class FansContract$Presenter<Repository> extends BasePresenter<FansContract$Repository, FansListView> {
    public abstract void getAttention(String uid, int start);

    public abstract void getFans(String uid, int start);

    public abstract void initViewPager(ViewPager viewPager);
}
