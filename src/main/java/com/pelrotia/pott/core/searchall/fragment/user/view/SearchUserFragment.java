/*
 * User search fragment typed to its user-search presenter; the accessor returns the host activity,
 * or null while the fragment is not attached.
 */
package com.pelrotia.pott.core.searchall.fragment.user.view;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.pelrotia.pott.core.searchall.fragment.base.BaseSearchFragment;
import com.pelrotia.pott.core.searchall.fragment.user.presenter.SearchUserPresenterImpl;

import app.im.callback.EmptyCallback;

public class SearchUserFragment extends BaseSearchFragment<SearchUserPresenterImpl> implements EmptyCallback {

    @Nullable
    public Activity getActivityOrNull() {
        return super.getActivity();
    }
}
