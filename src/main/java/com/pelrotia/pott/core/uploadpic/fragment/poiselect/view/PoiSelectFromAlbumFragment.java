/*
 * Uses the base point-of-interest screen with the title bar hidden. A row click stores the pick
 * and then calls hasStep on the step listener with DescFromAlbumFragment, instead of the base's
 * canNavigate.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.DescFromAlbumFragment;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.AddLocPresenterImpl;

import app.feed.publish.desc.DescParams;
import app.uploadpic.poiselect.view.PoiSelectListener;

public class PoiSelectFromAlbumFragment extends BasePoiSelectFragment<AddLocPresenterImpl, DescParams> implements PoiSelectListener {

    @Override
    public void initData() {
        super.initData();
        // The base initData ends early when there is no map, so the title views are left untouched
        // as well.
        if (null == mapHelper)
            return;
        frameTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(frameTitle, View.GONE);
        title.setText("添加地点");
    }

    @Override
    public void onPoiItemClicked(PoiSearchResult.PoiItem listBean) {
        // stepParams is the same object the base class casts into poiParam, so the pick is visible
        // through either field.
        stepParams.setPoiData(listBean);
        stepListener.hasStep(DescFromAlbumFragment.class);
    }

}
