/*
 * Builds a route-share card that shows the route's points on a map, then replaces the live map
 * with a still screenshot. bindData creates a map presenter and adds its map view to the card. It
 * centres the map, places a marker or a description label for each point, and builds a second copy
 * of the card for the inherited container. Three seconds later a screenshot fills both image
 * views, the live map is hidden, mapReady is set and any waiting readyCallback runs once.
 * saveVideo lets a caller check that state or register the callback.
 */
package com.pelrotia.pott.core.share.route.model;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.RouteShareEntity;
import com.pelrotia.pott.common.entity.SidListBean;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.share.card.BaseDialogCard;
import app.share.route.items.RouteShareMapItem;
import app.common.UiThreadPoster;
import app.map.BaseMapController;
import app.map.AbstractMapView;
import app.map.MarkerInfoBean;
import app.map.ScreenShotListener;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;

/**
 * 路线分享 地图样式
 */
public class RouteShareMapModel extends BaseDialogCard {
    /**
     * Holds the route points. bindData treats a null entity, info or point list the same as an
     * empty list.
     */
    public RouteShareEntity shareEntity;
    public boolean wideMargin;
    /**
     * Created anew on each bindData call. The delayed screenshot reads this field when the delay
     * ends.
     */
    public BaseMapController mapPresenter;
    /**
     * Only the screenshot callback sets this. Once it is set, saveVideo returns true.
     */
    public boolean mapReady;
    /**
     * Kept until the screenshot arrives, then called once with null and cleared so it cannot fire
     * twice.
     */
    public Utils.Callback<Void> readyCallback;

    public RouteShareMapModel(RouteShareEntity shareEntity, boolean wideMargin) {
        this.shareEntity = shareEntity;
        this.wideMargin = wideMargin;
    }

    @Override
    public ItemHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_route_share_map_4;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Side padding is 20dp with wideMargin and 15dp otherwise. The container copy below uses
        // the same padding.
        int margin = ScreenUtils.dpToPx(wideMargin ? 20.0F : 15.0F);
        viewHolder.itemView.setPadding(margin, 0, margin, 0);
        mapPresenter = new RouteShareMapItem(this, AppGlobals.context);
        mapPresenter.restoreState((Bundle) null);
        // The map view fills parent. After the screenshot is placed in imageMap, parent is hidden.
        viewHolder.parent.addView(((AbstractMapView) mapPresenter).mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // With no entity, info or points, only the card's own map is screenshotted and no copy is
        // added to container.
        if (shareEntity == null || shareEntity.getInfo() == null || shareEntity.getInfo().getSidList() == null || shareEntity.getInfo().getSidList().size() == 0) {
            // With no points, the map centres on the app's current position at zoom level 14.
            mapPresenter.animateTo(14, AppGlobals.getLatitude(), AppGlobals.getLongitude());
            UiThreadPoster.postDelayed(() -> {
                ScreenShotListener screenShotListener = new ScreenShotListener((AbstractMapView) mapPresenter, (Utils.Callback<Bitmap>) (bitmap) -> {
                    viewHolder.imageMap.setImageBitmap(bitmap);
                    viewHolder.parent.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolder.parent, View.GONE);
                    mapReady = true;
                    if (readyCallback != null) {
                        readyCallback.call(null);
                        readyCallback = null;
                    }
                });
                ((AbstractMapView) mapPresenter).map.getMapScreenShot(screenShotListener);
            }, 3000L);
            return;
        }
        final SidListBean firstPoint = shareEntity.getInfo().getSidList().get(0);
        // The camera starts on the first point, at that point's own level.
        mapPresenter.animateTo(firstPoint.getLevel(), firstPoint.getLat(), firstPoint.getLng());
        for (SidListBean sidListBean : shareEntity.getInfo().getSidList()) {
            // A point with a description gets a centred text label in parent2 instead of a map
            // marker, so it is not placed at its coordinates.
            if (TextUtils.isEmpty(sidListBean.getDesc())) {
                // point without description: shown as a marker on the map
                View view = View.inflate(AppGlobals.context, R.layout.item_route_share_map_6, null);
                mapPresenter.addMarker(view, sidListBean.getLat(), sidListBean.getLng(), new MarkerInfoBean("", "", "", ""), false);
            } else {
                View view = View.inflate(AppGlobals.context, R.layout.item_route_share_map_5, null);
                TextView textView = view.findViewById(R.id.text_view_2);
                textView.setText(sidListBean.getDesc());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                viewHolder.parent2.addView(view, params);
            }
        }
        // A second instance of the card layout is built for the container. It gets the same
        // padding and the first point's label if there is one, but not the labels of the other
        // points.
        View view = View.inflate(AppGlobals.context, R.layout.item_route_share_map_4, null);
        final ImageView imageStartMap = view.findViewById(R.id.image_map);
        final RelativeLayout parent = view.findViewById(R.id.parent);
        view.setPadding(margin, 0, margin, 0);
        if (!TextUtils.isEmpty(firstPoint.getDesc())) {
            View infoView = View.inflate(AppGlobals.context, R.layout.item_route_share_map_5, null);
            MediumSizeTextView textView = infoView.findViewById(R.id.text_view_2);
            textView.setText(firstPoint.getDesc());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            parent.addView(infoView, params);
        }
        container.addView(view, containerParams);
        // after 3 s, replace the live map with a screenshot of it
        UiThreadPoster.postDelayed(() -> {
            ScreenShotListener screenShotListener = new ScreenShotListener((AbstractMapView) mapPresenter, (Utils.Callback<Bitmap>) (bitmap) -> {
                viewHolder.imageMap.setImageBitmap(bitmap);
                // The same bitmap fills both the card and the container copy, so both show the
                // same map.
                imageStartMap.setImageBitmap(bitmap);
                viewHolder.parent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.parent, View.GONE);
                mapReady = true;
                if (readyCallback != null) {
                    readyCallback.call(null);
                    readyCallback = null;
                }
            });
            ((AbstractMapView) mapPresenter).map.getMapScreenShot(screenShotListener);
        }, 3000L);
    }

    /**
     * Returns true once the screenshot exists. Otherwise a non-null callback replaces any earlier
     * one and the method returns false; a null callback leaves an earlier one in place.
     */
    @Override
    public boolean saveVideo(Utils.Callback callback) {
        if (mapReady) {
            return true;
        }
        if (callback != null) {
            this.readyCallback = callback;
        }
        return false;
    }

    public static class ViewHolder extends ItemHolder {
        /**
         * These fields are set by the matching ViewBinding class when ButterKnife.bind runs in the
         * constructor.
         */
        @BindView(R.id.parent)
        public RelativeLayout parent;
        @BindView(R.id.parent2_2)
        public RelativeLayout parent2;
        @BindView(R.id.image_map)
        public ImageView imageMap;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
