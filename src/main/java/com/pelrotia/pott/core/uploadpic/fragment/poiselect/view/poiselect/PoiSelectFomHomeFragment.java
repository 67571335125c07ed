/*
 * Place picker variant that, after the base setup, shows the title bar and sets its title to 添加地点;
 * its guard checks only mapHelper, not param.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.poiselect;

import android.view.View;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.ModifyLocationPresenter;

import app.feed.publish.desc.DescParams;

public class PoiSelectFomHomeFragment extends BasePoiSelectFragment<ModifyLocationPresenter,DescParams> {

    @Override
    public void setupViews(){
        super.setupViews();
        if (mapHelper == null )
            return;
        frameTitle.setVisibility(View.VISIBLE);
        title.setText("添加地点");

    }
}
