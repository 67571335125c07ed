/*
 * Turns the two state changes of a state image view into like and unlike requests for one daily
 * recommendation, keyed by its pid. Each request goes through ObservableUtil.subscribe with a
 * BaseSubscriber built with a null view. On success, the subscriber hands the returned like data
 * to the activity's comment bar. No failure handling is overridden here.
 */
package app.daily.pic;

import com.pelrotia.pott.common.entity.CommonLikeEntity;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.daily.view.DailyRecommendActivity;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;

public class DailyRecommendLikeListener implements BaseStateImageView.StateImageOperate {
    public final DailyRecommendEntity entity;
    public final DailyRecommendActivity activity;

    public DailyRecommendLikeListener(DailyRecommendActivity activity, DailyRecommendEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onActivate() {
        // On success the comment bar gets both the activity and the new like data, while the
        // unlike path below passes only the data.
        ObservableUtil.subscribe(ObservableUtil.instance.dailyLike(entity.getPid()), new BaseSubscriber<DataResponse<CommonLikeEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<CommonLikeEntity> response) {
                activity.commentBar.onLikeSuccess(activity, response.data);
            }
        });

    }

    @Override
    public void onDeactivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.dailyUnLike(entity.getPid()), new BaseSubscriber<DataResponse<CommonLikeEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<CommonLikeEntity> response) {
                activity.commentBar.onCancelLikeSuccess(response.data);
            }
        });
    }
}
