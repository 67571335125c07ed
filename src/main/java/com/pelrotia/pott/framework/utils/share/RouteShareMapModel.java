/*
 * Share-page map item for a route. bindData builds a live map in the holder, centres it on the
 * first route point and places a description label or a marker for each point. It also adds an
 * off-screen map frame to the inherited root. After a delay it takes a map screenshot and puts the
 * bitmap into both the holder and the frame, hiding the live map. screenshotReady and
 * readyCallback carry that asynchronous result to checkReady, which ShareScrollView.whenAllReady
 * polls.
 */
package com.pelrotia.pott.framework.utils.share;

import app.common.UiThreadPoster;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.common.entity.RouteShareEntity;
import com.pelrotia.pott.common.entity.SidListBean;
import com.pelrotia.pott.framework.Utils;

import app.map.AbstractMapView;
import app.map.BaseMapController;
import app.map.MarkerInfoBean;
import app.map.ScreenShotListener;
import internal.client.app.util.share.model.AmapPresenterImpl;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;

public class RouteShareMapModel extends ShareModel {

    /**
     * Created anew by each bindData. Later code casts it to AbstractMapView to reach mapView and
     * map, so the implementation built here must be one.
     */
    public BaseMapController mapModule;
    /**
     * Route data; a null entity, null info or a null or empty sid list all select the no-points
     * branch in bindData.
     */
    public RouteShareEntity entity;
    /**
     * screenshotReady turns true inside the screenshot callback, or at bind when there are no route
     * points, and never turns false again.
     */
    public boolean screenshotReady;
    /**
     * At most one pending waiter. checkReady sets it while not ready; on readiness it is called
     * once with null and then cleared, so it does not fire twice.
     */
    public Utils.Callback<Void> readyCallback;

    @Override
    public int getLayoutRes() {
        return R.layout.item_route_share_map;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.parent)
        public RelativeLayout parent;

        @BindView(R.id.parent2)
        public RelativeLayout parent2;

        @BindView(R.id.id_seekBarLayout)
        public ImageView imageMap;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public RouteShareMapModel(RouteShareEntity entity) {
        this.entity = entity;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.bindData(viewHolder);

        mapModule = new AmapPresenterImpl(this, AppGlobals.context);
        mapModule.restoreState(null);
        // The live map fills holder.parent; the screenshot callback later hides that container so
        // the static imageMap shows instead.
        viewHolder.parent.addView(((AbstractMapView) mapModule).mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // With no route points, the map moves to the current location at zoom 14. No markers,
        // composite map copy or screenshot are made, so the model is marked ready at once for such
        // an entity.
        if (entity == null ||
                entity.getInfo() == null ||
                entity.getInfo().getSidList() == null ||
                entity.getInfo().getSidList().size() == 0) {
            // 没有路线点时定位到当前位置
            mapModule.animateTo(14, AppGlobals.getLatitude(), AppGlobals.getLongitude());
            screenshotReady = true;
            if (readyCallback != null) {
                // Fires a waiter whose checkReady call came before this bind, then drops it.
                readyCallback.call(null);
                readyCallback = null;
            }
        } else {
            // 地图定位
            final SidListBean sidListBean0 = entity.getInfo().getSidList().get(0);
            // The first point's level goes in the zoom argument, the same slot that gets 14 in the
            // no-points branch.
            mapModule.animateTo(sidListBean0.getLevel(), sidListBean0.getLat(), sidListBean0.getLng());

            // 放一堆marker
            for (SidListBean bean : entity.getInfo().getSidList()) {
                if (!TextUtils.isEmpty(bean.getDesc())) {
                    final View descView = View.inflate(AppGlobals.context, R.layout.item_route_share_map_2, null);
                    final TextView textDesc = descView.findViewById(R.id.text_desc);
                    textDesc.setText(bean.getDesc());
                    final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every label gets the same centre rule in parent2, so with several described
                    // points the labels are drawn at one spot.
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    viewHolder.parent2.addView(descView, lp);
                } else {
                    final View markerRoot = View.inflate(AppGlobals.context, R.layout.item_route_share_map_3, null);
                    // Points without a description get a marker with an empty MarkerInfoBean.
                    mapModule.addMarker(markerRoot, bean.getLat(), bean.getLng(), new MarkerInfoBean("", "", "", ""), false);
                }
            }
            // 合成图里放一个地图框
            final View mapRoot = View.inflate(AppGlobals.context, R.layout.item_route_share_map, null);
            // This copy receives the screenshot and only the first point's description; the other
            // points' labels appear only in the holder's parent2.
            final ImageView image = mapRoot.findViewById(R.id.id_seekBarLayout);
            final RelativeLayout parent = mapRoot.findViewById(R.id.parent);
            // 加一个desc
            if (!TextUtils.isEmpty(sidListBean0.getDesc())) {
                final View descView = View.inflate(AppGlobals.context, R.layout.item_route_share_map_2, null);
                final TextView textDesc = descView.findViewById(R.id.text_desc);
                textDesc.setText(sidListBean0.getDesc());
                final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                parent.addView(descView, lp);
            }

            // The frame is added before any screenshot exists; the callback fills its image later
            // through the captured image variable.
            this.root.addView(mapRoot, rootParams);

            // 等地图加载后截图
            UiThreadPoster.postDelayed(() -> {
                Utils.Callback<Bitmap> onScreenshot = (Bitmap bitmap) -> {
                    viewHolder.imageMap.setImageBitmap(bitmap);
                    image.setImageBitmap(bitmap);
                    viewHolder.parent.setVisibility(View.GONE);
                    // Ready is set before the waiter runs, so the waiter's recheck through
                    // checkReady(null) already sees true for this model.
                    screenshotReady = true;
                    if (readyCallback != null) {
                        readyCallback.call(null);
                        readyCallback = null;
                    }
                };
                AbstractMapView amapPresenter = (AbstractMapView) mapModule;
                amapPresenter.map.getMapScreenShot(new ScreenShotListener(amapPresenter, onScreenshot));
            }, 3000L);
        }
    }

    @Override
    public boolean checkReady(Utils.Callback callback) {
        // A null callback, as whenAllReady's recheck passes, leaves any stored waiter in place. A
        // non-null one replaces it, so only the latest caller is notified.
        if (screenshotReady) {
            return true;
        } else {
            if (callback != null) {
                readyCallback = callback;
            }
            return false;
        }
    }
}
