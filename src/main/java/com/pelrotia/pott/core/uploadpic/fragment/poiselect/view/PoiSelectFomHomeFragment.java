/*
 * Adds a visible title bar with the screen title on top of the base point-of-interest screen, and
 * skips this when the base initData stopped early because there was no map.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.AddLocPresenterImpl;

import app.feed.publish.desc.DescParams;

public class PoiSelectFomHomeFragment extends BasePoiSelectFragment<AddLocPresenterImpl, DescParams> {
    @Override
    public void initData() {
        super.initData();
        if (null == mapHelper)
            return;
        frameTitle.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(frameTitle, View.VISIBLE);
        title.setText("添加地点");
    }
}
