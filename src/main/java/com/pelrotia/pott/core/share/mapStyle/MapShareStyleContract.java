/*
 * Links the map share style host to its presenter and repository. The two loading methods hand
 * their results back through Utils callbacks, while canDrawTwoPointDistanceCurve answers directly
 * with a boolean. The repository returns each server call as a Flowable of DataResponse.
 */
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
import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface MapShareStyleContract {

    public abstract class Presenter<Repository> extends BasePresenter<MapShareStyleContract.Repository, MapShareStyleHost> {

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

        /**
         * Returns nothing, so whether the touch event is consumed stays with the caller that
         * forwards it.
         */
        public abstract void dispatchTouchEvent(Activity activity, MotionEvent ev);
    }

    /**
     * Its calls take lower-level inputs than the presenter's. Unlock status takes a card id rather
     * than an ItemMapShareStyleEntity. Fill-map data takes a colour type plus one latitude and
     * longitude, where the presenter's loader takes only a colour value.
     */
    public interface Repository extends BaseModel {

        /**
         * 上报分享卡片解锁状态到服务端
         */
        Flowable<DataResponse<BaseResponse>> uploadShareUnlockStatus(int cardId);

        /**
         * 加载POTT的地图足迹分享卡片信息
         */
        Flowable<DataResponse<List<ItemMapShareStyleEntity>>> getAllMapShareInfo();

        /**
         * 加载POTT的地图足迹填充图数据
         */
        Flowable<DataResponse<ItemFillMapDataEntity>> getItemFillMapDataInfo(int lineColorType, double latitudeA, double longitudeA);
    }
}
