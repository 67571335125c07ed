/*
 * Links a like toggle image on the comment detail screen to the like API. Activating posts a like
 * for the entity's feed and topic, and deactivating posts an unlike. Each success passes the
 * response data to the activity's commentBarModel. Both requests go through
 * ObservableUtil.subscribe, and only success is handled here.
 */
package app.comment.detail.sheet;

import com.pelrotia.pott.common.entity.CommonLikeEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;
import com.pelrotia.pott.core.comment.refactor.view.CommentDetailActivity;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.http.common.ObservableUtil;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class CommentLikeListener implements BaseStateImageView.StateImageOperate {
    public final CommentDetailActivity activity;
    public final CommentDetailEntity entity;

    /**
     * Feed id and topic are read from the entity at each toggle, so changes made to the same
     * entity object later are used.
     */
    public CommentLikeListener(CommentDetailActivity commentDetailActivity, CommentDetailEntity commentDetailEntity) {
        this.activity = commentDetailActivity;
        this.entity = commentDetailEntity;
    }

    @Override
    public void onActivate() {
        // Exposure source NONE is sent with the like; the success path also hands the activity to
        // onLikeSuccess.
        ObservableUtil.subscribe(ObservableUtil.instance.postLike(this.entity.getFeedid(), this.entity.getTopic(), FeedExposureEntity.Source.NONE.getSource()), new BaseSubscriber<DataResponse<CommonLikeEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<CommonLikeEntity> dataResponse) {
                CommentDetailActivity commentDetailActivity = CommentLikeListener.this.activity;
                commentDetailActivity.commentBarModel.onLikeSuccess(commentDetailActivity, dataResponse.data);
            }
        });
    }

    @Override
    public void onDeactivate() {
        // An unlike carries no exposure source, and its success passes only the data to
        // onCancelLikeSuccess.
        ObservableUtil.subscribe(ObservableUtil.instance.postUnLike(this.entity.getFeedid(), this.entity.getTopic()), new BaseSubscriber<DataResponse<CommonLikeEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<CommonLikeEntity> dataResponse) {
                CommentLikeListener.this.activity.commentBarModel.onCancelLikeSuccess(dataResponse.data);
            }
        });
    }
}
