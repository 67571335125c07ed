package com.pelrotia.pott.core.home.fragment.hot.frag.attention;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;

import app.flow.presenter.LoadingView;

/**
 * View of the follow feed: the comment input panel and the list.
 */
public interface AttentionView extends LoadingView {
    FragmentActivity getActivity();

    KeyboardSimplePanelLayout getInputPanel();

    boolean isPanelShown();

    void hideInputPanel();

    void setTabIndex(int tabIndex);

    void refreshList();
}
