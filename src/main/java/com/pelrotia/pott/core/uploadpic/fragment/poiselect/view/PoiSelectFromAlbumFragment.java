package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.DescFromAlbumFragment;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.PoiEntity;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.AddLocPresenterImpl;

import lib.app.module.logic.upload.location.param.ModifyLocationParams;
import lib.app.module.logic.upload.location.view.PoiSelectListener;

/**
 * Album variant. A pick is stored in the params and then opens DescFromAlbumFragment instead of
 * going back.
 */
public class PoiSelectFromAlbumFragment extends BasePoiSelectFragment<AddLocPresenterImpl, ModifyLocationParams> implements PoiSelectListener {

    @Override
    public void initData() {
        super.initData();
        if (null == mapHelper)
            return;
        frameTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(frameTitle, View.GONE);
        title.setText("添加地点");
    }

    @Override
    public void onPoiItemClicked(PoiEntity.ListBean listBean) {
        // mParam is the same object the base class casts into poiParam, so the pick is visible
        // through either field.
        mParam.setPoiData(listBean);
        navigator.startFragment(DescFromAlbumFragment.class);
    }

}
