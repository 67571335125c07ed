/*
 * Drives a paged comment list for one feed and sends top-level comments and replies. getComment
 * asks the repository for a page, merges it into data and turns each entry into a CommentModel row
 * that points back to this presenter. The recycler's load-more listener calls getComment again
 * with the current row count. Row click handlers record which comment the next send answers, and
 * sendReply reads that target to choose a plain comment, a reply to a top-level comment or a reply
 * to a reply, then clears it. getComment must run first, because load-more and sendReply reuse its
 * feedId and data.
 */
package com.pelrotia.pott.core.comment.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.startup.helper.AppContext;
import com.app.base.http.HttpResponse;
import com.app.base.mvp.contract.ResponseSubscriber;
import common.app.main.business.comment.CommentView;
import app.ui.list.LoadMoreAdapter;
import lib.feature.app.ui.recycler.model.adapter.LoadingFooterModel;
import app.recycler.AdapterItem;
import app.ui.presenter.PresenterAdapter;

import com.pelrotia.pott.core.comment.CommentContract;
import com.pelrotia.pott.core.comment.entity.CommentEntity;
import com.pelrotia.pott.core.comment.model.CommentModel;
import com.pelrotia.pott.core.comment.model.CommentReplyModel;
import com.pelrotia.pott.core.comment.repository.CommentRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenterImpl extends CommentContract.Presenter<CommentRepositoryImpl> {

    /**
     * Holds every visible row plus the loading footer; getComment, sendReply and the click-driven
     * updates all change rows through it.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();

    /**
     * Merged entity for all pages loaded so far. It stays null until a page-0 load succeeds, and
     * its remain flag decides whether load-more fetches again.
     */
    public CommentEntity data;
    
    /**
     * The feed of the last getComment call, reused by load-more and by every send in sendReply.
     */
    public String feedId;
    public int position;
    /**
     * Set by each click handler to the clicked row's position.
     */
    public int replyPosition;

    /**
     * Reply target for the next sendReply. The click handlers leave at most one of these two
     * non-null, and both null means a plain top-level comment.
     */
    public CommentEntity.ListBean.ReplyListBean secondLevelReplyBean; // 二级评论
    public CommentEntity.ListBean firstLevelReplyBean;                // 一级评论

    /**
     * The CommentModel row whose reply list is extended after a successful reply. Only the
     * CommentModel click handlers set it, and a success clears it.
     */
    public CommentModel curModel;
    public CommentReplyModel curReplyModel;

    @Override
    public void initRecycleView(LoadMoreRecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppContext.context));
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Further pages load only while the last response reported remaining items. The
                // adapter's item count without the footer is passed as the next page value.
                if (data.isIs_remain()) {
                    // With 20 comment rows and one footer, getItemCount() is 21, so 21 - 1 = 20 is
                    // sent as the page value.
                    getComment(feedId, adapter.getItemCount() - adapter.getFooterModels().size());
                }
            }
        });
    }

    @Override
    public void getComment(String feedId, int page) {
        // Stored before the request so later load-more and sendReply calls target the same feed.
        this.feedId = feedId;
        subscribe(mRepository.getComment(feedId, page), new ResponseSubscriber<CommentEntity>(mView) {
            @Override
            public void onSuccess(HttpResponse<CommentEntity> response) {
                // When the view is gone, the response is dropped entirely: neither data nor the
                // rows change.
                if (CommentPresenterImpl.this.mView != null) {
                    CommentPresenterImpl.this.mView.onCommentsLoaded(response.data);
                    // Page 0 replaces data and the rows and drops the footer. Any other page
                    // appends to data and the rows, so data must already be set by an earlier
                    // page-0 load.
                    if (page == 0) {
                        adapter.clear();
                        adapter.removeLoadMore();
                        data = response.data;
                    } else {
                        data.addList(response.data.getList());
                    }
                    // The latest page's flag overrides earlier ones, so after a page reports no
                    // remainder, load-more stops requesting.
                    data.setIs_remain(response.data.isIs_remain());
                    List<AdapterItem<?>> list = new ArrayList<>();
                    for (int i = 0; i < response.data.getList().size(); i++) {
                        CommentModel model = new CommentModel(response.data.getList().get(i));
                        // Each row gets this presenter so it can reach the presenter, for example
                        // the click handlers below.
                        model.presenter = CommentPresenterImpl.this;
                        list.add(model);
                    }
                    adapter.addModels(list);
                    // The footer is set again after every successful page, including page 0, where
                    // load-more was removed just before.
                    adapter.setFooter(new LoadingFooterModel());
                }
            }

            @Override
            public void onFail(String message) {
                if (CommentPresenterImpl.this.mView != null) {
                    // Failure only shows the message; data, rows and footer stay as they were.
                    CommentPresenterImpl.this.mView.showMessage(message);
                }
            }
        });
    }

    @Override
    public void doComment(String feedId, String comment, String topicJson) {
        // Success only clears the input; no row is added, unlike the plain-comment branch of
        // sendReply.
        doCommentReal(feedId, comment, topicJson, new ResponseSubscriber<CommentEntity.ListBean.ReplyListBean>(mView) {
            @Override
            public void onSuccess(HttpResponse<CommentEntity.ListBean.ReplyListBean> response) {
                if (CommentPresenterImpl.this.mView != null) {
                    CommentPresenterImpl.this.mView.clearInput();
                }
            }

            @Override
            public void onFail(String message) {
                if (CommentPresenterImpl.this.mView != null) {
                    CommentPresenterImpl.this.mView.onReplySent(message);
                }
            }
        });
    }

    /**
     * Shared by doComment and the plain-comment branch of sendReply; the caller supplies the
     * callbacks.
     */
    private void doCommentReal(String feedId, String comment, String topicJson,  ResponseSubscriber<CommentEntity.ListBean.ReplyListBean> subscriber) {
        subscribe(mRepository.doComment(feedId, comment, topicJson), subscriber);
    }

    @Override
    public void doReplay(String feedId, String comment, String uid, String cid, String beReplyCid, String topicJson) {
        // Like doComment, success only clears the input and leaves the list untouched.
        doReplayReal(feedId, comment, uid, cid, beReplyCid, topicJson, new ResponseSubscriber<CommentEntity.ListBean.ReplyListBean>(mView) {
            @Override
            public void onSuccess(HttpResponse<CommentEntity.ListBean.ReplyListBean> response) {
                if (CommentPresenterImpl.this.mView != null) {
                    CommentPresenterImpl.this.mView.clearInput();
                }
            }

            @Override
            public void onFail(String message) {
                if (CommentPresenterImpl.this.mView != null) {
                    CommentPresenterImpl.this.mView.onReplySent(message);
                }
            }
        });
    }

    private void doReplayReal(String feedId, String comment, String uid, String cid, String beReplyCid, String topicJson, ResponseSubscriber<CommentEntity.ListBean.ReplyListBean> subscriber) {
        subscribe(mRepository.doReply(feedId, comment, uid, cid, beReplyCid, topicJson), subscriber);
    }

    /**
     * Targets a top-level comment shown as a CommentModel row; the next sendReply then replies to
     * entity.
     */
    public void onItemFirstLevelReplyClicked(int position, CommentEntity.ListBean entity, CommentModel model) {
        curModel = model;
        replyPosition = position;
        if (mView != null) {
            mView.showReplyHint(entity.getAuthor().getNickName());
        }
        firstLevelReplyBean = entity;
        secondLevelReplyBean = null;
        this.replyPosition = position;
    }

    /**
     * Targets a reply shown inside a CommentModel row; the top-level target is cleared so
     * sendReply takes its reply-to-reply branch.
     */
    public void onItemSecondLevelReplyClicked(int position, CommentEntity.ListBean.ReplyListBean replyBean, CommentModel model) {
        curModel = model;
        replyPosition = position;
        if (mView != null) {
            mView.showReplyHint(replyBean.getAuthor().getNickName());
        }
        this.replyPosition = position;
        firstLevelReplyBean = null;
        secondLevelReplyBean = replyBean;
    }

    /**
     * For a CommentReplyModel row, such as one inserted by sendReply. It builds a bare ListBean
     * holding only the reply's cid and author uid, the two values sendReply's second branch reads.
     * curModel is not set here.
     */
    public void onItemFirstLevelReplyClicked(int position, CommentEntity.ListBean.ReplyListBean replyBean, CommentReplyModel model) {
        curReplyModel = model;
        replyPosition = position;
        if (mView != null) {
            mView.showReplyHint(replyBean.getAuthor().getNickName());
        }
        // This local shadows the field until the assignment below stores it.
        CommentEntity.ListBean firstLevelReplyBean = new CommentEntity.ListBean();
        firstLevelReplyBean.setCid(replyBean.getCid());
        CommentEntity.ListBean.AuthorBean authorBean = new CommentEntity.ListBean.AuthorBean();
        authorBean.setUid(replyBean.getAuthor().getUid());
        firstLevelReplyBean.setAuthor(authorBean);
        this.firstLevelReplyBean = firstLevelReplyBean;
        secondLevelReplyBean = null;
        this.replyPosition = position;
    }

    /**
     * Same as the CommentModel overload, but it records curReplyModel instead of curModel.
     */
    public void onItemSecondLevelReplyClicked(int position, CommentEntity.ListBean.ReplyListBean replyBean, CommentReplyModel model) {
        curReplyModel = model;
        replyPosition = position;
        if (mView != null) {
            mView.showReplyHint(replyBean.getAuthor().getNickName());
        }
        this.replyPosition = position;
        firstLevelReplyBean = null;
        secondLevelReplyBean = replyBean;
    }

    public void sendReply(String message, String topicJson) {
        // Both null sends a plain comment. A top-level target sends a reply with that comment's
        // author uid and cid and an empty be-reply cid. Otherwise the target reply's author uid,
        // its be_reply_cid as cid and its own cid as be-reply cid are sent.
        if (null == firstLevelReplyBean && null == secondLevelReplyBean) {
            // level1
            doCommentReal(feedId, message, topicJson, new ResponseSubscriber<CommentEntity.ListBean.ReplyListBean>(mView) {
                @Override
                public void onSuccess(HttpResponse<CommentEntity.ListBean.ReplyListBean> response) {
                    if (CommentPresenterImpl.this.mView != null) {
                        CommentPresenterImpl.this.mView.clearInput();
                    }
                    // The new comment is inserted as the first row, but data is not extended, so
                    // the row count used by load-more grows by one.
                    CommentReplyModel model = new CommentReplyModel(response.data);
                    model.presenter = CommentPresenterImpl.this;
                    adapter.addItem(0, model);
                }

                @Override
                public void onFail(String message) {
                    if (CommentPresenterImpl.this.mView != null) {
                        CommentPresenterImpl.this.mView.onReplySent(message);
                    }
                }
            });
        } else if (null != firstLevelReplyBean) {
            // level2 直接回复Level1
            doReplayReal(feedId, message, firstLevelReplyBean.getAuthor().getUid(), firstLevelReplyBean.getCid(), "", topicJson, new ResponseSubscriber<CommentEntity.ListBean.ReplyListBean>(mView) {
                @Override
                public void onSuccess(HttpResponse<CommentEntity.ListBean.ReplyListBean> response) {
                    if (CommentPresenterImpl.this.mView != null) {
                        CommentPresenterImpl.this.mView.clearInput();
                    }
                    // Appends the returned reply to the target row's reply list, creating the list
                    // if absent, and redraws that row. This is skipped when curModel is null.
                    if (curModel != null) {
                        CommentEntity.ListBean listBean = curModel.getListBean();
                        if (listBean.getReply_list() == null) {
                            listBean.setReply_list(new ArrayList<>());
                        }
                        listBean.getReply_list().add(response.data);
                        adapter.updateItem(curModel);
                        // Cleared so a later reply cannot update this row again.
                        curModel = null;
                        curReplyModel = null;
                    }
                }

                @Override
                public void onFail(String message) {
                    if (CommentPresenterImpl.this.mView != null) {
                        CommentPresenterImpl.this.mView.onReplySent(message);
                    }
                }
            });
        } else {
            // level2 回复Level2
            CommentEntity.ListBean.ReplyListBean replyListBean = secondLevelReplyBean;
            // The target is read here, while the request is being made, because the fields are
            // reset below before any response arrives.
            doReplayReal(feedId, message, replyListBean.getAuthor().getUid(), replyListBean.getBe_reply_cid(), replyListBean.getCid(), topicJson, new ResponseSubscriber<CommentEntity.ListBean.ReplyListBean>(mView) {
                @Override
                public void onSuccess(HttpResponse<CommentEntity.ListBean.ReplyListBean> response) {
                    if (CommentPresenterImpl.this.mView != null) {
                        CommentPresenterImpl.this.mView.clearInput();
                    }
                    if (curModel != null) {
                        CommentEntity.ListBean listBean = curModel.getListBean();
                        if (listBean.getReply_list() == null) {
                            listBean.setReply_list(new ArrayList<>());
                        }
                        listBean.getReply_list().add(response.data);
                        adapter.updateItem(curModel);
                        curModel = null;
                        curReplyModel = null;
                    }
                }

                @Override
                public void onFail(String message) {
                    if (CommentPresenterImpl.this.mView != null) {
                        CommentPresenterImpl.this.mView.onReplySent(message);
                    }
                }
            });
        }
        // Reset right after the request is sent, not in the callbacks, so the next send is a plain
        // comment unless a row is clicked again.
        firstLevelReplyBean = null;
        secondLevelReplyBean = null;
    }

}
