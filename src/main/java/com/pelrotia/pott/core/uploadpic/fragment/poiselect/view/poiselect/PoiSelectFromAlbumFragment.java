/*
 * Place picker variant reached from the album flow: base setup first, then the title bar is hidden
 * and its text set; only mapHelper is checked.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.poiselect;

import android.view.View;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.ModifyLocationPresenter;

import app.feed.publish.desc.DescParams;

public class PoiSelectFromAlbumFragment extends BasePoiSelectFragment<ModifyLocationPresenter,DescParams> {

    @Override
    public void setupViews(){
        super.setupViews();
        if (mapHelper == null )
            return;
        frameTitle.setVisibility(View.GONE);
        title.setText("添加地点");

    }
}
