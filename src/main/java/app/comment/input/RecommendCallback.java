package app.comment.input;

import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentListDetailEntity;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.ui.recycler.support.CommentCache;
import app.util.CommonUtils;

import java.util.List;

/**
 * Only fills the shared comment cache with recommended details; the loader argument is not kept.
 */
public class RecommendCallback extends BaseSubscriber {

    public RecommendCallback(CommentDetailLoader loader, LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        new StringBuilder("2 fail: ").append(message).toString();
    }

    @Override
    public void onSuccess(Object data) {
        DataResponse dataResponse = (DataResponse) data;
        // A null response, null payload or empty list leaves the cache untouched.
        if (dataResponse == null) {
            return;
        }
        // The payload must be a CommentListDetailEntity, otherwise the cast throws
        // ClassCastException.
        CommentListDetailEntity commentListDetailEntity = (CommentListDetailEntity) dataResponse.data;
        if (commentListDetailEntity != null && !CommonUtils.isEmptyList(commentListDetailEntity.getList())) {
            List<CommentDetailEntity> details = commentListDetailEntity.getList();
            for (CommentDetailEntity detailEntity : details) {
                CommentCache.Holder.INSTANCE.add(detailEntity);
            }
        }
    }
}
