/*
 * Handles the merged response for a comment detail: the main detail plus a list of recommended
 * details. On success it sets the presenter's next paging start, allows load-more only when more
 * comments remain, refreshes the loader for the feed, passes the detail to the optional callback,
 * and adds the detail and each recommended one to the shared CommentCache. When the main detail is
 * null nothing happens, and recommendations are not cached either.
 */
package app.comment.input;

import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentListDetailEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentMergeEntity;
import com.pelrotia.pott.framework.Utils;

import app.feed.model.FeedTopicInfo;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.ui.recycler.support.CommentCache;
import app.util.CommonUtils;

public class CommentMergeCallback extends BaseSubscriber {
    public final CommentDetailLoader loader;
    public final FeedTopicInfo feedTopicInfo;
    public final Utils.Callback callback;

    public CommentMergeCallback(CommentDetailLoader loader, LoadingView loadingView, FeedTopicInfo feedTopicInfo, Utils.Callback callback) {
        super(loadingView);
        this.loader = loader;
        this.feedTopicInfo = feedTopicInfo;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        CommentMergeEntity mergeEntity = (CommentMergeEntity) data;
        CommentDetailEntity commentDetail = mergeEntity.getResult();
        CommentListDetailEntity recommend = mergeEntity.getRecommend();

        if (commentDetail != null) {
            CommentEntity entity = commentDetail.getComments();
            // A missing comments block sets the next start to 0 and turns load-more off, because
            // remain is then false.
            loader.presenter.setNextStart(entity == null ? 0 : entity.getNextStart());
            boolean remain = entity != null && entity.isRemain();
            // Load-more is toggled only when the adapter has a RecyclerView attached.
            if (loader.presenter.getAdapter().recyclerView != null) {
                loader.presenter.getAdapter().recyclerView.setEnableLoadMore(remain);
            }

            CommentDetailLoader.refreshDetail(loader, commentDetail, feedTopicInfo.getFeedid(), true, false);

            if (callback != null) {
                callback.onResult(commentDetail);
            }

            CommentCache.Holder.INSTANCE.add(commentDetail);

            // Recommendations are cached only when the main detail exists, because this check sits
            // inside the null check above.
            if (recommend != null && !CommonUtils.isEmptyList(recommend.getList())) {
                for (CommentDetailEntity detailEntity : recommend.getList()) {
                    CommentCache.Holder.INSTANCE.add(detailEntity);
                }
            }
        }
    }
}
