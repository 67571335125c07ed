/*
 * Uses the base point-of-interest screen with the title bar hidden but the title text still set,
 * and returns early without a map, as the base initData does.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.AddLocPresenterImpl;

import app.feed.publish.desc.DescParams;

public class PoiSelectFomreditFragment extends BasePoiSelectFragment<AddLocPresenterImpl, DescParams> {
    @Override
    public void initData() {
        super.initData();
        if (null == mapHelper)
            return;
        frameTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(frameTitle, View.GONE);
        title.setText("添加地点");
    }
}
