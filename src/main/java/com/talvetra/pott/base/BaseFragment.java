/*
 * Base fragment that inflates the layout named by getLayoutId into rootView, calls the subclass's
 * initViews once the host activity is created, and passes visibility and lifecycle events to the
 * VdsAgent analytics agent. rootView is set in onCreateView and cleared in onDestroyView, so
 * findView only works between those two calls.
 */
package com.talvetra.pott.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.util.ScreenUtils;

@Instrumented
public abstract class BaseFragment extends Fragment {

    public String tag = getClass().getSimpleName();

    public View rootView;

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 根据ID来查找View
     *
     * @param id resource ID to search for
     * @param <T>
     * @return The view if found or null otherwise
     */
    public <T extends View> T findView(int id) {
        // rootView is null before onCreateView and after onDestroyView, and this call throws
        // NullPointerException then.
        return rootView.findViewById(id);
    }

    /**
     * 初始化View或者ViewModel
     */
    public abstract void initViews();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // Integer division of height by width, so onReady runs only when the screen is at least
        // twice as tall as it is wide: 2340/1080 gives 2 and calls it, while 1920/1080 gives 1 and
        // skips it.
        if (ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth() >= 2) {
            onReady();
        }
    }

    public void onReady() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }


}
