/*
 * Presenter for the map share-style screen: it loads the map styles and splits them into normal
 * and dynamic lists, and fetches the fill data for a card at the device's current location. It
 * also reports a style's unlock to the server. Network work goes through the repository's
 * Flowables via subscribe, with results sent back through callbacks. Touch forwarding and the
 * share-image snapshot both act on the style fragment's current card fragment. Anything that can't
 * find that card does nothing.
 */
package com.pelrotia.pott.core.share.mapStyle.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.MapCityPositionBean;
import com.pelrotia.pott.core.share.mapStyle.MapShareStyleContract;
import com.pelrotia.pott.core.share.mapStyle.data.ItemFillMapDataEntity;
import com.pelrotia.pott.core.share.mapStyle.data.ItemMapShareStyleEntity;
import com.pelrotia.pott.core.share.mapStyle.data.MapUser;
import com.pelrotia.pott.core.share.mapStyle.repository.MapShareStyleRepository;
import com.pelrotia.pott.core.share.mapStyle.view.ItemMapCardFragment;
import com.pelrotia.pott.core.share.mapStyle.view.MapShareStyleFragment;
import com.pelrotia.pott.framework.Utils;

import app.share.mapstyle.MapShareStyleHost;
import app.share.mapstyle.presenter.StyleFetchCallback;
import app.common.album.LocationHelper;
import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import java.util.ArrayList;
import java.util.List;

public class MapShareStylePresenter extends MapShareStyleContract.Presenter<MapShareStyleRepository> {
    /**
     * Distance in pixels that two points must strictly exceed before a curve is drawn between
     * them.
     */
    public static final int DISTANCE_THRESHOLD_VALUE_PIXEL = 60;
    
    /**
     * Walks from mView to the style fragment to its current card. A null at any step gives null,
     * and callers then skip their work.
     */
    private ItemMapCardFragment getItemMapCardFragment() {
        if (mView == null) {
            return null;
        }
        MapShareStyleFragment styleFragment = mView.getStyleFragment();
        if (styleFragment == null) {
            return null;
        }
        return styleFragment.getCurrentCardFragment();
    }
    
    @Override
    public void dispatchTouchEvent(Activity mActivity, MotionEvent ev) {
        // Touches are passed to the current card's gestureHelper with false as the second
        // argument. If there is no card or no helper, the event is dropped.
        ItemMapCardFragment itemMapCardFragment = getItemMapCardFragment();
        if (itemMapCardFragment == null) {
            return;
        }
        if (itemMapCardFragment.gestureHelper != null) {
            itemMapCardFragment.gestureHelper.handleTouch(ev, false);
        }
    }
    
    @Override
    public void loadAllMapShareInfo(Utils.ItemClickCallback<List<ItemMapShareStyleEntity>, List<ItemMapShareStyleEntity>> callback) {
        subscribe(mRepository.getAllMapShareInfo(), new BaseSubscriber<DataResponse<List<ItemMapShareStyleEntity>>>(mView) {
            @Override
            public void onSuccess(DataResponse<List<ItemMapShareStyleEntity>> response) {
                // A null response or an empty list never reaches groupShareMapInfo, so the
                // callback is not called at all in that case.
                if(response!=null && !CommonUtils.isEmptyList(response.data)){
                    List<ItemMapShareStyleEntity> mapShareInfos = response.data;
                    groupShareMapInfo(mapShareInfos, callback);
                }
            }
        });
    }
    
    /**
     * Keeps the server order inside each list. Entries with getMap() == 0 go to normal and all
     * others go to dynamic. For example, map values 0, 2, 0 give normal = [1st, 3rd] and dynamic =
     * [2nd]. Both lists are passed even when one is empty.
     */
    private void groupShareMapInfo(List<ItemMapShareStyleEntity> shareMapStyleEntitieList, Utils.ItemClickCallback<List<ItemMapShareStyleEntity>, List<ItemMapShareStyleEntity>> callback) {
        List<ItemMapShareStyleEntity> normalList = new ArrayList<>();
        List<ItemMapShareStyleEntity> dynamicList = new ArrayList<>();
        for (ItemMapShareStyleEntity sme : shareMapStyleEntitieList) {
            if (sme.getMap() == 0) {
                normalList.add(sme);
            } else {
                dynamicList.add(sme);
            }
        }
        if (null != callback) {
            callback.call(normalList, dynamicList);
        }
    }
    
    @Override
    public void loadItemFillMapInfoData(int map_card_style_type, Utils.Callback<ItemFillMapDataEntity> callback) {
        // The request is sent only after a location arrives, because it needs the latitude and
        // longitude. mView must be a LoadingView, or the cast in StyleFetchCallback throws.
        LocationHelper.getInstance(AppGlobals.context).requestLocation(new Utils.Callback<AMapLocation>() {
            @Override
            public void onResult(final AMapLocation location) {
                subscribe(mRepository.getItemFillMapDataInfo(map_card_style_type, location.getLatitude(), location.getLongitude()), new StyleFetchCallback(MapShareStylePresenter.this, (LoadingView) mView, callback));
            }
        });
    }
    
    public Bitmap getShareViewBitmap() {
        ItemMapCardFragment itemMapCardFragment = getItemMapCardFragment();
        if (itemMapCardFragment == null) {
            return null;
        }
        LinearLayout layoutFillDataShareBottomMap = itemMapCardFragment.layoutFillDataShareBottomMap;
        // The bottom data strip is shown or hidden before drawing, so the snapshot includes it
        // only when the style's layout is non-zero.
        if (itemMapCardFragment.shareStyleEntity != null && itemMapCardFragment.shareStyleEntity.getLayout() != 0) {
            layoutFillDataShareBottomMap.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutFillDataShareBottomMap, View.VISIBLE);
        } else {
            layoutFillDataShareBottomMap.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutFillDataShareBottomMap, View.GONE);
        }
        
        // The bitmap takes the background layout's current size. That layout must already be
        // measured, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(itemMapCardFragment.layoutShareMapBg.getWidth(), itemMapCardFragment.layoutShareMapBg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first keeps transparent parts of the layout from showing up
        // transparent in the shared image.
        canvas.drawColor(Color.WHITE);
        itemMapCardFragment.layoutShareMapBg.draw(canvas);
        
        return bitmap;
    }
    
    @Override
    public boolean canDrawTwoPointDistanceCurve(MapCityPositionBean cityBean, MapUser mapUser) {
        double distanceHor = Math.abs(cityBean.getX() - mapUser.getX());
        double distanceVer = Math.abs(cityBean.getY() - mapUser.getY());
        
        // Straight-line distance between the points. For example, dx 36 and dy 48 give exactly 60,
        // which is not above the threshold, so the result is false.
        double distance = Math.sqrt(distanceHor * distanceHor + distanceVer * distanceVer);
        if (distance > DISTANCE_THRESHOLD_VALUE_PIXEL) {
            return true;
        }
        return false;
    }
    
    @Override
    public void uploadCurrentMapUnlockStatus(ItemMapShareStyleEntity mapShareInfo) {
        // Sends the entity's type as the unlock value. A successful result is ignored.
        subscribe(mRepository.uploadShareUnlockStatus(mapShareInfo.getType()), new BaseSubscriber<DataResponse<BaseResponse>>(mView) {
            @Override
            public void onSuccess(DataResponse<BaseResponse> result) {
            
            }
        });
    }
}
