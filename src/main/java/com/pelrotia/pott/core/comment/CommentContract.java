/*
 * Pairs the older comment presenter with its repository. The presenter's methods return nothing,
 * so their results reach the screen through the CommentView bound in BasePresenter. The repository
 * returns HttpResponse streams for a page of comments, a new top-level comment and a reply.
 */
package com.pelrotia.pott.core.comment;

import com.app.base.http.HttpResponse;
import com.pelrotia.pott.core.comment.entity.CommentEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.flow.presenter.BasePresenter;
import app.platform.framework.mvp.base.BaseRepository;
import common.app.main.business.comment.CommentView;
import io.reactivex.Flowable;

/**
 * The older comment screen: a feed's comments in pages, comments and replies sent.
 */
public interface CommentContract {

    abstract class Presenter<Repository> extends BasePresenter<CommentContract.Repository, CommentView> {

        public abstract void initRecycleView(LoadMoreRecyclerView recyclerView);

        public abstract void getComment(String feedId, int page);

        public abstract void doComment(String feedId, String comment, String topicJson);

        /**
         * Takes the target user and comment ids (cid, beReplyCid) along with the text and the
         * topic data.
         */
        public abstract void doReplay(String feedId, String comment, String uid, String cid, String beReplyCid, String topicJson);
    }

    interface Repository extends BaseRepository {

        /**
         * number is the page to fetch, which the presenter gets as page in getComment.
         */
        Flowable<HttpResponse<CommentEntity>> getComment(String feedId, int number);

        Flowable<HttpResponse<CommentEntity.ListBean.ReplyListBean>> doComment(String feedId, String content, String topicSeq);

        Flowable<HttpResponse<CommentEntity.ListBean.ReplyListBean>> doReply(String feedId, String content, String uid, String cid, String be_reply_cid, String topicSeq);
    }
}
