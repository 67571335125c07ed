package com.pelrotia.pott.core.album.fragment.location.view;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.album.base.BaseAlbumFragment;
import com.pelrotia.pott.core.album.fragment.location.presenter.LocationPresenterImpl;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

import app.album.location.LocationView;
import app.album.pager.data.PhotoSelectFlag;
import butterknife.BindView;

/**
 * The album's first tab: the photos grouped by city and day, with the place search at the top.
 */
public class LocationFragment extends BaseAlbumFragment<LocationPresenterImpl> implements LocationView {

    @BindView(R.id.rv_location)
    public CustomRecyclerView rvLocation;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album_location;
    }

    @Override
    public void initData() {
        presenter.initView(rvLocation, label, enabled);
    }

    @Override
    public void handleDragEvent(PhotoSelectFlag flag) {
        rvLocation.setShouldParentScroll(flag.selected);
    }

    /** Reloads the groups from the album (after photos were added or removed). */
    public void loadPhotos() {
        if (presenter != null) {
            presenter.loadAlbumPhotos(label);
        }
    }

    /** Coming back to this tab shows the guide again, as a fresh bind with city groups does. */
    public void onPageChanged(int position) {
        if (presenter != null && presenter.adapter.items.size() > 1) {
            presenter.showGuide();
        }
    }
}
