/*
 * Fragment for the find-friend new-friend screen, typed to NewFriendPresenterImpl and implementing
 * the FindFriendView callbacks. The list, follow-result and loading callbacks have empty bodies,
 * so results passed to them change nothing on screen.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.view;

import android.app.Activity;

import com.pelrotia.pott.core.home.fragment.contents.findfriend.entity.MayBeRecogEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.presenter.NewFriendPresenterImpl;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.findfriend.view.FindFriendView;

import java.util.List;

public class NewFriendFragment extends BaseCommonFragment<NewFriendPresenterImpl> implements FindFriendView {


    @Override
    public void getList(List<MayBeRecogEntity.ListBean> list, int nextStart) {
    }

    @Override
    public void postFollowResult(boolean success, String msg) {

    }

    @Override
    public void setLoading(boolean hasMore) {

    }

    @Override
    public Activity getViewActivity() {
        return null;
    }
}
