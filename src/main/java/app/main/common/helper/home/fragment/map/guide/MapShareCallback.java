package app.main.common.helper.home.fragment.map.guide;

import com.pelrotia.pott.core.home.fragment.map.entity.MapCardShareEntity;
import com.pelrotia.pott.core.home.fragment.map.guide.BaseCardShareModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

/**
 * Reply of the day's share data: it is kept on the card, so later binds skip the request, and
 * drawn into the holder that asked.
 */
public class MapShareCallback extends BaseSubscriber<DataResponse<MapCardShareEntity>> {
    public final BaseCardShareModel model;
    public final BaseCardShareModel.ViewHolder holder;

    public MapShareCallback(BaseCardShareModel model, LoadingView view, BaseCardShareModel.ViewHolder holder) {
        super(view);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(DataResponse<MapCardShareEntity> response) {
        if (response == null || response.data == null) {
            return;
        }
        model.shareEntity = response.data;
        model.bindEntity(holder, response.data);
    }
}
