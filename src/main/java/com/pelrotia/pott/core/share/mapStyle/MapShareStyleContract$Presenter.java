package com.pelrotia.pott.core.share.mapStyle;

import android.app.Activity;
import android.view.MotionEvent;

import com.pelrotia.pott.common.entity.MapCityPositionBean;
import com.pelrotia.pott.core.share.mapStyle.data.ItemFillMapDataEntity;
import com.pelrotia.pott.core.share.mapStyle.data.ItemMapShareStyleEntity;
import com.pelrotia.pott.core.share.mapStyle.data.MapUser;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BasePresenter;
import app.share.mapstyle.MapShareStyleHost;

import java.util.List;

public abstract class MapShareStyleContract$Presenter<Repository> extends BasePresenter<MapShareStyleContract$Repository, MapShareStyleHost> {

    /**
     * 给服务端上报当前显示的分享卡片状态
     */
    public abstract void uploadCurrentMapUnlockStatus(ItemMapShareStyleEntity bean);

    /**
     * 加载POTT的地图足迹填充图数据
     */
    public abstract void loadItemFillMapInfoData(int lineColorValue, Utils.Callback<ItemFillMapDataEntity> callback);

    /**
     * 判断是否能画两地之间连线
     */
    public abstract boolean canDrawTwoPointDistanceCurve(MapCityPositionBean beanA, MapUser user);

    /**
     * 加载POTT的地图足迹分享信息
     */
    public abstract void loadAllMapShareInfo(Utils.ItemClickCallback<List<ItemMapShareStyleEntity>, List<ItemMapShareStyleEntity>> callback);

    public abstract void dispatchTouchEvent(Activity activity, MotionEvent ev);
}
