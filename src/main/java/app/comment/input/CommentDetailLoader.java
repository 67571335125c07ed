/*
 * Loads a feed item's comment detail and turns it into adapter rows for either the comment detail
 * screen or the recommend detail screen. loadFromGoto binds its result through refreshDetail, and
 * onDetailLoaded binds an entity it is given; both end in bindDetail. bindDetail builds a header
 * row, an optional recommend or topic row and the comment rows, then either replaces the adapter
 * items or puts the new rows ahead of them. The presenter owns the adapter, the paging cursor and
 * the outgoing comment data, so each load also resets the next start, the load-more switch and the
 * feed that new comments are sent to.
 */
package app.comment.input;

import android.app.Activity;
import android.text.TextUtils;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentListDetailEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentMergeEntity;
import com.pelrotia.pott.core.comment.refactor.entity.SendCommentData;
import com.pelrotia.pott.core.comment.refactor.model.Level1CommentModel;
import com.pelrotia.pott.core.comment.refactor.model.Level2CommentModel;
import com.pelrotia.pott.core.comment.refactor.presenter.CommentPresenter;
import com.pelrotia.pott.core.comment.refactor.repository.CommentRepository;
import com.pelrotia.pott.core.comment.refactor.view.CommentDetailActivity;
import com.pelrotia.pott.core.recommend.view.RecommendCommentModel;
import com.pelrotia.pott.core.recommend.view.RecommendDetailActivity;
import com.pelrotia.pott.framework.Utils;

import app.feed.model.FeedTopicInfo;
import app.feed.model.topic.TopicItem;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.recycler.AdapterItem;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.list.LoadMoreAdapter;
import app.update.PinchZoomHelper;
import comment.ui.model.CommentHeaderModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CommentDetailLoader {
  public Activity activity;
  public CommentRepository repository;
  public CommentPresenter presenter;
  /**
   * Zoom helper whose root view changeListener replaces each time a header reports a new one.
   */
  public PinchZoomHelper helper;
  /**
   * Feed item of the most recently bound detail, replaced on every bindDetail call.
   */
  public CommonDataEntity.ListBean listBean;
  /**
   * Given to every header model built in bindDetail; it does nothing while helper is null.
   */
  public PinchZoomHelper.ViewCallback changeListener = (rootView) -> {
    if (helper == null) return;
    helper.rootView = rootView;
  };

  /**
   * Registers the activity as the presenter's view, so the presenter is wired before any load
   * starts.
   */
  public CommentDetailLoader(
      final CommentDetailActivity activity, CommentPresenter presenter) {
    this.activity = activity;
    this.presenter = presenter;
    this.repository = new CommentRepository();
    this.helper = new PinchZoomHelper(activity, true);
    presenter.setView(activity);
  }

  public LoadMoreAdapter getAdapter() {
    return presenter.getAdapter();
  }

  /**
   * Fetches the detail for the comment and optional reply named in the jump parameters. Returns
   * without a request, and without calling either callback, when param or its prm is null. A
   * successful response with a null entity does nothing more; a failure gives callback null.
   */
  public void loadFromGoto(final GotoBean param,
      final Utils.Callback<CommentDetailEntity> callback,
      final Utils.ItemClickCallback<Integer, String> itemClickCallback) {
    if (param == null || null == param.getPrm()) return;
    final GotoBean.PrmBean prm = param.getPrm();
    ObservableUtil.subscribe(
        repository.getCommentDetailData(AppGlobals.getDeviceIdentifier(),
            prm.getCommentId(), prm.getFeedId(), prm.getReplyId()),
        new BaseSubscriber(null) {
          @Override
          public void onSuccess(final Object tDataResponse) {
            DataResponse dataResponse = (DataResponse) tDataResponse;
            CommentDetailEntity detailEntity = (CommentDetailEntity) dataResponse.data;
            if (null != detailEntity) {
              CommentEntity commentEntity = detailEntity.getComments();
              // Paging resumes from the server's next start, or from 0 when the response has no
              // comment block; load-more stays on only while the server says comments remain.
              presenter.setNextStart(
                  commentEntity == null ? 0 : commentEntity.getNextStart());
              boolean remain =
                  (commentEntity != null && commentEntity.isRemain());
              presenter.getAdapter().recyclerView.setEnableLoadMore(remain);

              // Replaces the adapter rows and adds no recommend row; this must run before
              // findCommentPosition, which scans the adapter items.
              refreshDetail(CommentDetailLoader.this, detailEntity,
                  prm.getFeedId(), false, false);

              if (null != callback) {
                callback.onResult(detailEntity);
              }

              // Reports where the target comment sits in the freshly bound rows, or 0 if it is
              // absent, together with the detail's uid.
              if (null != itemClickCallback) {
                itemClickCallback.onItemClick(
                    findCommentPosition(prm), detailEntity.getUid());
              }
            }
          }

          @Override
          public void onFail(final String error) {
            super.onFail(error);
            if (null != callback) {
              callback.onResult(null);
            }
          }
        });
  }

  /**
   * Static entry point that forwards to the given loader's bindDetail; the anonymous subscriber in
   * loadFromGoto calls it.
   */
  public static void refreshDetail(
      CommentDetailLoader _this, final CommentDetailEntity detailEntity,
      final String feedId, boolean appendRecommend, boolean appendFeeds) {
    _this.bindDetail(
        detailEntity, feedId, appendRecommend, appendFeeds);
  }

  /**
   * Same wiring as the other constructor, for the recommend detail screen.
   */
  public CommentDetailLoader(RecommendDetailActivity activity,
      CommentPresenter presenter) {
    this.activity = activity;
    this.presenter = presenter;
    this.repository = new CommentRepository();
    this.helper = new PinchZoomHelper(activity, true);
    presenter.setView(activity);
  }

  /**
   * Requests the feed's comment detail, with empty comment and reply ids, and its recommend data
   * in parallel. zip emits one CommentMergeEntity only after both responses arrive. The requests
   * run on the io scheduler, and the merged result reaches CommentMergeCallback on the main
   * thread. A null info starts nothing and never calls callback.
   */
  public void loadRecommendDetail(
      FeedTopicInfo info, final Utils.Callback callback) {
    if (info == null) return;

    io.reactivex.Flowable
        .zip(repository.getCommentDetailData(
                 AppGlobals.getDeviceIdentifier(), "", info.getFeedid(), ""),
            repository.getRecommendDetailData(info.getFeedid(),
                info.getTopic(), (float) AppGlobals.getLatitude(),
                (float) AppGlobals.getLongitude()),
            (detailResponse, recommendResponse) -> {
              CommentMergeEntity e = new CommentMergeEntity();
              e.setRecommend(recommendResponse.data);
              e.setResult(detailResponse.data);
              return e;
            })
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new CommentMergeCallback(this, null, info, callback));
  }

  /**
   * Binds an already loaded detail with the recommend or topic row, taking the feed id from the
   * entity itself. append decides whether the new rows join the current ones; a null detail is
   * ignored.
   */
  public void onDetailLoaded(
      CommentDetailEntity detailEntity, boolean append) {
    if (null == detailEntity) return;
    CommentEntity commentEntity = detailEntity.getComments();
    presenter.setNextStart(
        commentEntity == null ? 0 : commentEntity.getNextStart());
    boolean remain = commentEntity != null && commentEntity.isRemain();
    String info = "isRemain: " + remain;
    presenter.getAdapter().recyclerView.setEnableLoadMore(remain);
    bindDetail(detailEntity, detailEntity.getFeedid(), true, append);
  }

  /**
   * Builds a fresh row list in this order: the header first, then the recommend or topic row when
   * appendRecommend is set. The list is then handed to the presenter together with the comments.
   */
  public final void bindDetail(final CommentDetailEntity item,
      final String feedId, boolean appendRecommend, boolean appendFeeds) {
    List list = new ArrayList<>();

    listBean = item.getListBean();
    CommentHeaderModel headerModel = new CommentHeaderModel(activity, listBean);
    // The comments are listed below the header, so the header hides its own comment line.
    headerModel.commentDisabled = true;
    headerModel.presenter = this.presenter;
    headerModel.zoomListener = changeListener;
    list.add(headerModel);

    // Adds a recommend comments row when the detail has a comment block, and a topic row
    // otherwise.
    if (appendRecommend) {
      if (item.getComments() != null) {
        list.add(new RecommendCommentModel());
      } else {
        list.add(new TopicItem());
      }
    }

    // Points the shared outgoing comment data at this feed, its author and its topic, so the next
    // comment the user sends goes to the item on screen.
    SendCommentData sendData = presenter.dataHelper.sendData;
    sendData.setFeedId(item.getFeedid());
    sendData.setFeedAuthorName(item.getUser_info().getNickName());
    sendData.setTopic(item.getTopic());
    getAdapter().markItemRead(0);
    presenter.bindCommentDataModel(
        feedId, item.getUid(), item.getComments(), "", false, list);

    // With appendFeeds set, the new rows go ahead of the rows already shown: new [A, B] plus
    // existing [X, Y] gives [A, B, X, Y]. Otherwise the new list alone goes to updateItems.
    if (appendFeeds) {
      list.addAll(getAdapter().items);
      getAdapter().setItems(list);
    } else {
      getAdapter().updateItems((Collection) list);
    }
  }

  /**
   * Returns the adapter index of the target comment. With an empty reply id it matches a level 1
   * row on the comment id; otherwise it matches a level 2 row on the reply id. It returns 0 when
   * nothing matches. E.g. rows [header, L1 c1, L2 r5] with reply id r5 give 2; with an empty reply
   * id and comment id c9 they give 0.
   */
  public final int findCommentPosition(final GotoBean.PrmBean param) {
    String replyId = param.getReplyId();
    String commentId = param.getCommentId();
    for (int index = 0; index < getAdapter().items.size(); index++) {
      AdapterItem item = (AdapterItem) getAdapter().items.get(index);
      if (TextUtils.isEmpty(replyId)) {
        if (item instanceof Level1CommentModel) {
          Level1CommentModel c = (Level1CommentModel) item;
          if (c.comment.getCid().equals(commentId)) {
            return index;
          }
        }
      } else {
        if (item instanceof Level2CommentModel) {
          Level2CommentModel c = (Level2CommentModel) item;
          if (c.comment.getCid().equals(replyId)) {
            return index;
          }
        }
      }
    }
    return 0;
  }
}
