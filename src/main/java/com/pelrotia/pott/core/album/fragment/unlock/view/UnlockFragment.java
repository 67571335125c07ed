/*
 * Fragment that shows a searchable list of points of interest around the corrected location.
 * initData hands the label to the presenter and builds a PoiSelectModel inside the parent layout.
 * It then loads page 0 and loads page 0 again on every keyword edit. handleDragEvent lets a
 * PhotoSelectFlag decide whether the list allows its parent to scroll. It reads helper, so
 * initData must run first.
 */
package com.pelrotia.pott.core.album.fragment.unlock.view;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.R;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.model.PoiModel;
import com.pelrotia.pott.core.album.base.BaseAlbumFragment;
import com.pelrotia.pott.core.album.fragment.unlock.presenter.PoiSelectPresenterImpl;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import app.jalnovan.main.feature.AppGlobals;
import app.album.unlock.UnlockActivityView;
import app.album.unlock.poi.PoiSelectModel;
import app.album.pager.data.PhotoSelectFlag;

import org.greenrobot.eventbus.EventBus;

public class UnlockFragment extends BaseAlbumFragment<PoiSelectPresenterImpl>
        implements UnlockActivityView {

    public PoiSelectModel helper;
    @BindView(R.id.parent)
    public LinearLayout parent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unlock;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);

        mPresenter.setLabelBean(label);
        // The location must be non-null, since its latitude and longitude are read directly.
        LatLng correctedLatLng = AppGlobals.getCorrectedLatLng();
        helper =
                new PoiSelectModel(
                        parent,
                        new PoiModel.GeoPoint(
                                correctedLatLng.latitude,
                                correctedLatLng.longitude),
                        item -> {
                        });
        // The helper is given the same presenter that received the label above.
        helper.presenter = mPresenter;
        // The first load uses page 0 and whatever keyword the helper starts with.
        helper.loadPoiList(0, helper.getKeyword());
        // Each edit searches again from the first page with the typed text.
        helper.viewHolder.etSearchPoi.addTextChangedListener(new KeyboardSimplePanelLayout.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Storing the keyword first keeps helper.keyword matched to the query just sent.
                helper.keyword = s.toString();
                helper.loadPoiList(0, helper.keyword);
            }
        });
        // rlEdit is hidden, and VdsAgent is told of the change.
        RelativeLayout rlEdit = helper.viewHolder.rlEdit;
        rlEdit.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlEdit, View.GONE);
    }

    @Override
    public void handleDragEvent(PhotoSelectFlag event) {
        // Only a CustomRecyclerView takes the flag, and any other list type ignores the event. If
        // initData has not set helper, this throws NullPointerException.
        if (helper.adapter.recyclerView instanceof CustomRecyclerView) {
            ((CustomRecyclerView) helper.adapter.recyclerView)
                    .setShouldParentScroll(event.selected);
        }
    }
}
