/*
 * Holds the map overlay views of a user profile and the click handlers for its zoom, upload and
 * share buttons. onZoomClick hands the presenter's map view and zoom level back to the presenter.
 * The two static handlers need no instance; they open the album or the map share style screen.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.recycler.ItemHolder;
import app.detail.action.PresenterViewHolder;
import app.common.album.Router;

public class UserProfileFloatViewModel extends PresenterViewHolder<UserProfilePresenter, UserProfileFloatViewModel.ViewHolder> {

    public ViewHolder holder;

    /**
     * Only binds the views; presenter is not set in this constructor, so onZoomClick needs it
     * assigned before a click arrives.
     */
    public UserProfileFloatViewModel(View itemView) {
        holder = new ViewHolder(itemView);
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_zoom_button)
        public ImageView imageZoomButton;
        @BindView(R.id.image_avatar_map)
        public CircleImageView imageAvatarMap;
        @BindView(R.id.text_country_map)
        public RollingTextView textCountryMap;
        @BindView(R.id.text_city_map)
        public RollingTextView textCityMap;
        @BindView(R.id.text_area_map)
        public RollingTextView textAreaMap;
        @BindView(R.id.text_pic_map)
        public RollingTextView textPicMap;
        @BindView(R.id.text_share_map_button)
        public TextView textShareMapButton;
        @BindView(R.id.progress_circle)
        public CustomCircleProgressBar progressCircle;
        @BindView(R.id.text_progress)
        public TextView textProgress;
        @BindView(R.id.text_upload)
        public TextView textUpload;
        @BindView(R.id.view_layout_top)
        public RelativeLayout layoutShareMapView;
        @BindView(R.id.text_map_tip)
        public TextView textMapTip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void onZoomClick(View v) {
        // Each handler reports the click to VdsAgent before acting.
        VdsAgent.lambdaOnClick(v);
        presenter.handleClickZoomButton(presenter.mapView,presenter.zoomLevel);
    }


    /**
     * Static, so callers pass the activity; nothing opens when it is null or finishing.
     */
    public static void onUploadClick(Activity activity, View v) {
        VdsAgent.lambdaOnClick(v);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Router.openAlbum(activity);
    }

    public static void onShareMapClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Always passes 0 and, unlike onUploadClick, needs no activity.
        Router.openMapShareStyle(0);
    }

}
