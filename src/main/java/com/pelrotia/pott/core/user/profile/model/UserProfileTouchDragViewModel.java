package com.pelrotia.pott.core.user.profile.model;

import android.app.Activity;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

import app.detail.action.PresenterViewHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;

/**
 * The profile's sheet (info, tabs and photos) over the footprint map. Pulling it down while the
 * app bar is fully expanded hides it and shows the user's places on the map; back or the title
 * bar's back button bring it up again.
 */
public class UserProfileTouchDragViewModel extends PresenterViewHolder<UserProfilePresenter, UserProfileTouchDragViewModel.ViewHolder> {

    public ViewHolder viewHolder;
    public TouchLinearLayout touchLayout;
    public UserProfileTitleBarModel titleBarModel;
    /** True for the home screen's own profile tab, which hides the sheet instead of closing. */
    public boolean showing;
    public String uid;
    /** Told of each app bar offset and whether the app bar is now fully collapsed. */
    public Utils.ItemClickCallback<Integer, Boolean> offsetListener;
    /** The app bar's last offset: 0 is fully expanded. */
    public int appBarOffset;

    public UserProfileTouchDragViewModel(TouchLinearLayout touchLayout, UserProfileTitleBarModel titleBarModel) {
        this.touchLayout = touchLayout;
        this.titleBarModel = titleBarModel;
        viewHolder = new ViewHolder(touchLayout);
    }

    /**
     * The sheet follows a pull only while the app bar is within 50 px of expanded.
     */
    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        appBarOffset = verticalOffset;
        touchLayout.setCanScroll(Math.abs(verticalOffset) <= 50);
        boolean collapsed = appBarLayout.getTotalScrollRange() > 0
                && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        if (offsetListener != null) {
            offsetListener.call(verticalOffset, collapsed);
        }
    }

    /**
     * A pull further down than the threshold, with the app bar expanded, hides the sheet; true
     * tells the layout the pull was taken.
     */
    public boolean onDistanceChanged(float distanceX, float distanceY) {
        if (distanceY > ScreenUtils.getDimenPixelSize(R.dimen.user_with_a_map_dragview_threhold) && appBarOffset == 0) {
            hide();
            return true;
        }
        return false;
    }

    /** Back on the sheet closes the page (or, on the home tab, uncovers the map); back on the map brings the sheet up. */
    public void onLeftButtonClick(String uid, Activity activity, View view) {
        VdsAgent.lambdaOnClick(view);
        if (show()) {
            return;
        }
        if (showing) {
            hide();
        } else if (activity != null) {
            activity.finish();
        }
    }

    /** Hides the sheet and loads the user's places onto the map. */
    public void hide() {
        if (touchLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        touchLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(touchLayout, View.GONE);
        titleBarModel.holder.imageLeftButton.setVisibility(View.VISIBLE);
        if (presenter != null) {
            presenter.loadUserMakerPlaceData(uid, presenter.zoomLevel,
                    (float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude());
        }
    }

    /** Brings a hidden sheet back; false when it was already showing. */
    public boolean show() {
        if (touchLayout.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (presenter != null && presenter.mapView != null) {
            presenter.mapView.clearMarkers();
        }
        if (touchLayout.bottomBound > 0) {
            touchLayout.restoreLayout();
        }
        touchLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(touchLayout, View.VISIBLE);
        return true;
    }

    public static class ViewHolder extends ItemHolder {
        public AppBarLayout appBarLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            appBarLayout = itemView.findViewById(R.id.app_bar_layout);
        }
    }
}
