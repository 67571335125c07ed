/*
 * Presenter for a daily recommendation detail page, serving as the backing list for a load-more
 * RecyclerView. A detail request appends a title row, one row per supported content entry, an
 * optional end row and a comment header row, then chains the first comment page. Each later page
 * comes from the load-more listener, using the cursor saved from the previous page. Comment rows
 * sit in one flat adapter list: each level-1 row is followed by its level-2 rows and, when folded,
 * an unfold row. Replies are prepared in the shared draft `dataHelper.sendData` by the handleReply
 * methods, then consumed by sendItemComment, which inserts a local row at once, patches its cid
 * and time when the server answers, and announces changes to other screens over EventBus.
 */
package com.pelrotia.pott.core.daily.presenter;

import app.ui.util.UserIdentity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.ItemSimpleFeedData;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.comment.refactor.entity.CommentActionSheetData;
import com.pelrotia.pott.core.comment.refactor.entity.CommentAuthor;
import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel2Comment;
import com.pelrotia.pott.core.comment.refactor.entity.SendCommentData;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCidEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCountEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.comment.refactor.model.ItemLevel2UnfoldModel;
import com.pelrotia.pott.core.comment.refactor.model.Level1CommentModel;
import com.pelrotia.pott.core.comment.refactor.model.Level2CommentModel;
import com.pelrotia.pott.core.daily.DailyContract;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.daily.repository.DailyRepositoryImpl;
import com.pelrotia.pott.core.daily.view.DailyCommentModel;
import com.pelrotia.pott.core.daily.view.DailyEndModel;
import com.pelrotia.pott.core.daily.view.DailyLocationModel;
import com.pelrotia.pott.core.daily.view.DailyPIcModel;
import com.pelrotia.pott.core.daily.view.DailyTitleModel;
import com.pelrotia.pott.core.daily.view.DailyUserModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;
import com.pelrotia.pott.core.share.common.entity.ShareDailyDataEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.http.common.ObservableUtil;
import app.ui.presenter.PresenterAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.feed.model.topic.TopicItem;
import app.comment.input.CommentSender;
import app.comment.input.CommentPostCallback;
import app.share.label.ShareData;
import app.share.label.handler.ShareType;
import app.recuser.ui.RecUserHelper;
import app.common.ui.ActivityView;
import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.recycler.AdapterItem;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.CommonUtils;
import app.toolkit.crypto.HashHelper;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * des: 逛一逛内container页
 */
public class DailyRecommendPresenterImpl extends DailyContract.Presenter<DailyRepositoryImpl> {

    /**
     * Content type codes compared against `Content.getType()` when rows are built; an entry with
     * any other type gets no row.
     */
    public static final int TYPE_PIC = 1;
    public static final int TYPE_LOCATION = 2;
    public static final int TYPE_USER = 3;

    /**
     * Called with the fetched entity on each successful detail load, before any rows for it are
     * appended.
     */
    public Utils.Callback<DailyRecommendEntity> callback;
    /**
     * Last successfully loaded detail; handleClickShareDaily does nothing while this or its detail
     * is null.
     */
    public DailyRecommendEntity dailyRecommendData;

    /**
     * Set by getDailyRecommendDetail and read by the load-more listener from initView, so paging
     * always follows the most recent detail request.
     */
    public String pid;
    /**
     * Passed to every comment row built from server pages, after going through
     * `CommonUtils.nullToEmptyString`.
     */
    public String uid;

    /**
     * Its `sendData` is the shared reply draft: the handleReply methods write the reply type and
     * target into it, and sendItemComment reads them when posting.
     */
    public CommentSender dataHelper = new CommentSender();
    public LoadMoreRecyclerView loadMoreRecyclerView;
    /**
     * Owner of the single row list (`adapter.items`) that every position lookup, insert and
     * removal in this class indexes into.
     */
    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();

    /**
     * Paging cursor for comments; it starts at 0, so the first request counts as `start == 0`, and
     * each successful page overwrites it with the server's next start.
     */
    public int nextStart;

    public boolean inputEditTextHasFocus() {
        return false;
    }

    /**
     * A local (not yet confirmed) comment cannot be replied to, so only a toast is shown and the
     * draft stays as it was. Otherwise the draft targets the level-1 comment itself: its author
     * and its cid as `beReplyCid`.
     */
    public void handleReplyLevel1Comment(boolean isLocal, ItemLevel1Comment comment) {
        if (isLocal) {
            mView.showToast(CommonUtils.getString(R.string.daily_recommend_toast));
            return;
        }
        CommentAuthor author = comment.getAuthor();

        mView.showToast(CommonUtils.getString(R.string.daily_recommend_toast_2) + author.getNickName() + ":");
        SendCommentData sendCommentData = this.dataHelper.sendData;
        sendCommentData.setReplyType(SendCommentData.ReplyType.REPLY_LEVEL_1);
        sendCommentData.setBeReplyUser(author);
        sendCommentData.setBeReplyCid(comment.getCid());
    }

    /**
     * A reply to a reply keeps the parent thread: `beReplyCid` is the level-1 cid stored on the
     * level-2 comment, and `beReplyReplyId` is that reply's own cid. getInsertPosition later uses
     * the parent cid to place the new row at the end of the same thread.
     */
    public void handleReplyLevel2Comment(ItemLevel2Comment itemLevel2Comment) {
        CommentAuthor author = itemLevel2Comment.getAuthor();

        mView.showToast(CommonUtils.getString(R.string.daily_recommend_toast_2) + author.getNickName() + ":");
        SendCommentData sendCommentData = this.dataHelper.sendData;
        sendCommentData.setReplyType(SendCommentData.ReplyType.REPLY_LEVEL_2);
        sendCommentData.setBeReplyUser(author);
        sendCommentData.setBeReplyCid(itemLevel2Comment.getBeReplyCid());
        sendCommentData.setBeReplyReplyId(itemLevel2Comment.getCid());

    }

    public void setCallback(Utils.Callback<DailyRecommendEntity> callback) {
        this.callback = callback;
    }

    @Override
    public void getDailyRecommendDetail(String pid, float longitude, float latitude) {
        this.pid = pid;

        subscribe(mRepository.getDailyRecommendDetail(pid, longitude, latitude), new BaseSubscriber(mView) {
            @Override
            public void onSuccess(Object o) {

                DataResponse response = (DataResponse) o;

                // A null response or null data leaves the adapter untouched and starts no comment
                // load.
                if (response != null && response.data != null) {
                    dailyRecommendData = (DailyRecommendEntity) response.data;
                    if (callback != null) {
                        callback.call(dailyRecommendData);
                    }

                    DailyRecommendEntity.PcgDetail pgcDetail = dailyRecommendData.getPgcDetail();

                    PresenterAdapter titleModel = new DailyTitleModel(pgcDetail.getTitle(), pgcDetail.getIntroduction());
                    titleModel.presenter = DailyRecommendPresenterImpl.this;
                    adapter.addItem(titleModel);

                    // Example: content types [1, 3, 2, 5] give a picture row, a user row and a
                    // location row in that order; the entry of type 5 is skipped.
                    for (DailyRecommendEntity.Content content : pgcDetail.getContent()) {
                        switch (content.getType()) {
                            case TYPE_PIC:
                                PresenterAdapter picModel = new DailyPIcModel(content);
                                picModel.presenter = DailyRecommendPresenterImpl.this;
                                adapter.addItem(picModel);
                                break;
                            case TYPE_LOCATION:
                                PresenterAdapter locationModel = new DailyLocationModel(content);
                                locationModel.presenter = DailyRecommendPresenterImpl.this;
                                adapter.addItem(locationModel);
                                break;
                            case TYPE_USER:
                                PresenterAdapter userModel = new DailyUserModel(content);
                                userModel.presenter = DailyRecommendPresenterImpl.this;
                                adapter.addItem(userModel);
                                break;
                        }
                    }

                    // The end row only appears when a contributor is present; the comment header
                    // row below is always added.
                    if (dailyRecommendData.getPgcDetail().getContributor() != null) {
                        DailyEndModel commentModel = new DailyEndModel(dailyRecommendData);
                        commentModel.presenter = DailyRecommendPresenterImpl.this;
                        adapter.addItem(commentModel);
                    }

                    DailyCommentModel commentModel = new DailyCommentModel(dailyRecommendData);
                    commentModel.presenter = DailyRecommendPresenterImpl.this;
                    adapter.addItem(commentModel);

                    // The first comment page is requested only here, after the header row, so its
                    // rows land below the header.
                    loadCommentDataList(pid, getNextStart());
                }
            }
        });
    }


    /**
     * This must run before a comment page arrives, because the page handler calls
     * `loadMoreRecyclerView.setEnableLoadMore` when no more comments remain. Every load-more event
     * re-requests with the stored pid and the current cursor.
     */
    public void initView(LoadMoreRecyclerView recyclerView, Context context) {
        this.loadMoreRecyclerView = recyclerView;
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadMoreRecyclerView.setAdapter(adapter);
        loadMoreRecyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCommentDataList(pid, getNextStart());
            }
        });
    }

    public int getNextStart() {
        return nextStart;
    }

    public void setNextStart(int nextStart) {
        this.nextStart = nextStart;
    }

    @Override
    public void loadCommentDataList(String pid, final int start) {
        subscribe(mRepository.loadCommentDataList(pid, start), new BaseSubscriber(mView) {
            @Override
            public void onSuccess(Object o) {

                DataResponse outResult = (DataResponse) o;
                if (outResult != null && outResult.data != null) {


                    CommentEntity data = (CommentEntity) outResult.data;
                    // The first page coming back empty adds a TopicItem placeholder;
                    // removeEmptyCommentModel takes it out again when a comment is sent.
                    if (start == 0 && CommonUtils.isEmptyList(data.getList())) {
                        adapter.addItem(new TopicItem());
                    }

                    // The view field is only ever switched off here, whereas the adapter's
                    // attached view below gets the remain flag either way and can be switched back
                    // on.
                    if (!data.isRemain()) {
                        loadMoreRecyclerView.setEnableLoadMore(false);
                    }
                    // Saving the cursor before the rows are added means the next load-more
                    // continues from this page's end.
                    setNextStart(data.getNextStart());
                    if (adapter.recyclerView != null) {
                        adapter.recyclerView.setEnableLoadMore(data.isRemain());
                    }
                    List<AdapterItem<?>> items = new ArrayList<>();
                    bindCommentDataModel(pid, CommonUtils.nullToEmptyString(uid), data, "", false, items);
                    if (items.size() != 0) {
                        adapter.addItems(items);
                    }
                    if (adapter.refreshLayout != null) {
                        adapter.refreshLayout.setLoadMoreEnable(data.isRemain());
                        String log = "loadCommentDataList loadmore:" + data.isRemain();

                    }
                }
            }
        });
    }

    /**
     * Swaps the local cid and time of an optimistically inserted row for the server's values. A
     * position of -1 (from `indexOf` when the row was removed before the response arrived) or any
     * index past the end is ignored.
     */
    private void updateTargetModelData(int position, String cid, long time) {
        if (position < 0 || position > adapter.items.size() - 1) {
            return;
        }
        AdapterItem<?> adapterItem = (AdapterItem<?>) adapter.items.get(position);
        if (adapterItem instanceof Level1CommentModel) {
            Level1CommentModel commentModel = (Level1CommentModel) adapterItem;
            commentModel.comment.setCid(cid);
            commentModel.comment.setTime(time);
        }
        if (adapterItem instanceof Level2CommentModel) {
            Level2CommentModel replyModel = (Level2CommentModel) adapterItem;
            replyModel.comment.setTime(time);
            replyModel.comment.setCid(cid);
        }
    }

    /**
     * Sends the draft in `dataHelper.sendData` after mention replacement, stamping it with a
     * random UUID as a local cid. `me` is the nickname used in the success prompt: the replied-to
     * user, or the feed author name when there is no reply target.
     */
    public void sendItemComment(boolean isFeedDetail, String content, List<LabelBean> atUserList) {
        String dropSpaceContent = dataHelper.replaceMentions(content, atUserList);

        SendCommentData data = this.dataHelper.sendData;
        data.setCid(UUID.randomUUID().toString());
        data.setContent(dropSpaceContent);
        String me = data.getBeReplyUser() == null ? data.getFeedAuthorName() : data.getBeReplyUser().getNickName();
        // Both reply kinds become a level-2 row inserted at the end of the target thread; NONE
        // becomes a new level-1 row.
        switch (data.getReplyType()) {
            case REPLY_LEVEL_1:
            case REPLY_LEVEL_2:
                removeEmptyCommentModel();
                ItemLevel2Comment replyComment = dataHelper.buildLevel2Comment(data);
                Level2CommentModel replyModel = new Level2CommentModel(data.getPid(), UserIdentity.getUserId(), replyComment, true);
                // Example: rows [title, header, L1(a), L2 under a, L1(b)] and a reply to a. The
                // scan for a level-2 row whose parent is "a" hits index 3, so the new row goes in
                // at 4, just before L1(b). A result of 0 (nothing found) inserts at the top.
                final int replyPosition = getInsertPosition(data.getReplyType(), data.getBeReplyCid());
                replyModel.presenter = this;
                adapter.insertItem(replyPosition, replyModel);
                mView.scrollToPosition(replyPosition);
                // The row just above the inserted one gets its spacing adjusted and is redrawn.
                updateSpaceHeightWhenInsert(replyPosition - 1);

                // The count of 1 is announced before the server answers, so other screens show the
                // comment straight away.
                int count = 1;
                EventBus.getDefault().post(new UpdateOutsideCommentEvent(data.getPid(), dataHelper.buildLevel1Comment(data), count));
                // A null result skips both the cid update and the prompt. The row's index is
                // looked up at callback time because inserts or removals since then may have
                // shifted it.
                dataHelper.replyDailyComment(false, true, data, replyCommentEntity -> {
                    if (replyCommentEntity == null) {
                        return;
                    }
                    // The row is looked up where it sits now. updateTargetModelData
                    // bounds-checks it.
                    updateTargetModelData(adapter.items.indexOf(replyModel), replyCommentEntity.getCid(), replyCommentEntity.getTime());
                    AppGlobals.showNotifyPrompt(((ActivityView) mView).getActivity(), AppGlobals.NotifyType.COMMENT_COMMENT.setNickName(me));
                });
                break;
            case NONE:
                // The placeholder is removed before computing the position, so it is never counted
                // as a row to insert before.
                removeEmptyCommentModel();

                int insertSimpleCommentPosition = getInsertSimpleCommentPosition();
                // New comments go above the first existing level-1 row. When there is none, 0
                // comes back and is replaced by the item count, putting the row at the end.
                // Examples: [title, header, L1] gives 2; [title, header] gives 0, then 2.
                insertSimpleCommentPosition = insertSimpleCommentPosition == 0 ? adapter.getItemCount() : insertSimpleCommentPosition;

                Level1CommentModel commentModel = new Level1CommentModel(data.getPid(), AppGlobals.getDeviceIdentifier(), dataHelper.buildLocalLevel1Comment(data));
                commentModel.presenter = this;
                adapter.insertItem(insertSimpleCommentPosition, commentModel);
                mView.scrollToPosition(insertSimpleCommentPosition);
                // The local comment is built a second time for the event, so the row and the event
                // get separate objects.
                EventBus.getDefault().post(new UpdateOutsideCommentEvent(data.getFeedId(), dataHelper.buildLocalLevel1Comment(data), 1));


                // The local UUID is captured now, so the cid-mapping event pairs it with the
                // server cid even if `sendData` gets a new cid from a later send.
                final String localCid = data.getCid();
                dataHelper.postDailyComment(false, true, data, commentEntity -> {
                    if (commentEntity == null) {
                        return;
                    }
                    EventBus.getDefault().post(new UpdateCommentCidEvent(localCid, commentEntity.getCid(), data.getPid()));

                    updateTargetModelData(adapter.items.indexOf(commentModel), commentEntity.getCid(), commentEntity.getTime());
                    AppGlobals.showNotifyPrompt(((ActivityView) mView).getActivity(), AppGlobals.NotifyType.COMMENT_COMMENT.setNickName(me));
                });
                break;
        }
    }

    /**
     * Removes only the first TopicItem found. The break is needed because `itemCount` is cached
     * and removal shifts the indices that follow.
     */
    private void removeEmptyCommentModel() {
        final int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            if (adapter.getItem(i) instanceof TopicItem) {
                adapter.removeItem(adapter.getItem(i));
                break;
            }
        }
    }

    /**
     * The cached feed copy is updated first, even when the position is out of range. For a level-1
     * row, its replies are taken to be the level-2 rows now below it, up to the next level-1 row;
     * those rows and the comment row are removed, the server delete is sent without a parent cid,
     * and a negative count goes out. Example: 3 reply rows give -4; none gives -1. A level-2 row
     * is removed alone with count -1.
     */
    public void deleteItemComment(CommentActionSheetData commentActionSheetData, int position) {
        updateCacheCommentData(commentActionSheetData);

        if (position < 0 || position >= adapter.items.size()) {
            return;
        }
        AdapterItem<?> adapterItem = (AdapterItem<?>) adapter.items.get(position);
        if (adapterItem instanceof Level1CommentModel) {
            ItemLevel1Comment comment = ((Level1CommentModel) adapterItem).comment;
            String cid = comment.getCid();

            // its replies are the rows the page holds under it now (sent here since it loaded, less those deleted)
            List<ItemLevel2Comment> replies = new ArrayList<>();
            // The scan stops at the next level-1 row, so replies belonging to the following thread
            // are not collected.
            for (int i = position + 1; i < adapter.items.size() && !(adapter.items.get(i) instanceof Level1CommentModel); i++) {
                if (adapter.items.get(i) instanceof Level2CommentModel) {
                    replies.add(((Level2CommentModel) adapter.items.get(i)).comment);
                }
            }
            // The comment's reply list is replaced with what the page currently shows, so the
            // removal and the count below use the rows on screen.
            comment.setReplyList(replies);

            deleteAllLevel2UnderTheComment(comment);
            adapter.removeItem(adapterItem);
            ObservableUtil.subscribe(dataHelper.repository.deleteDailyItemComment(commentActionSheetData.feedId, commentActionSheetData.authorUid, cid, null),
                    new CommentPostCallback(dataHelper, null));

            List<ItemLevel2Comment> list = comment.getReplyList();
            int reduceNumber = CommonUtils.isEmptyList(list) ? -1 : -(list.size() + 1);
            EventBus.getDefault().post(new UpdateOutsideCommentEvent(commentActionSheetData.feedId, comment, reduceNumber));
        }

        if (adapterItem instanceof Level2CommentModel) {
            String cid = ((Level2CommentModel) adapterItem).comment.getCid();
            adapter.removeItem(adapterItem);
            // A level-2 delete passes the parent cid from the action sheet data, unlike the
            // level-1 delete above.
            ObservableUtil.subscribe(dataHelper.repository.deleteDailyItemComment(commentActionSheetData.feedId, commentActionSheetData.authorUid, cid, commentActionSheetData.beReplyCid),
                    new CommentPostCallback(dataHelper, null));
            EventBus.getDefault().post(new UpdateCommentCountEvent(commentActionSheetData.feedId, -1));
        }
    }

    /**
     * Removes the deleted comment from the cached feed list returned by
     * `Router.getCachedEntity(1)`. Only the first feed with a matching id, and within it only the
     * first comment with a matching cid, is affected; a missing cache, feed or comment list leaves
     * everything as it is.
     */
    private void updateCacheCommentData(CommentActionSheetData data) {
        CommonDataEntity cacheObject = (CommonDataEntity) Router.getCachedEntity(1);
        if (cacheObject == null || CommonUtils.isEmptyList(cacheObject.getList())) {
            return;
        }
        CommonDataEntity.ListBean listBean = null;
        for (CommonDataEntity.ListBean item : cacheObject.getList()) {
            if (TextUtils.equals(item.getFeedid(), data.feedId)) {
                listBean = item;
                break;
            }
        }
        if (listBean == null || CommonUtils.isEmptyList(listBean.getComments())) {
            return;
        }
        // Using an explicit iterator makes removal during the loop legal without a
        // ConcurrentModificationException.
        Iterator<ItemLevel1Comment> iterator = listBean.getComments().iterator();
        while (iterator.hasNext()) {
            ItemLevel1Comment comment = iterator.next();
            if (TextUtils.equals(comment.getCid(), data.commentId)) {
                iterator.remove();
                break;
            }
        }
    }


    /**
     * Adjusts the row just above a newly inserted reply: a level-1 row gets a fixed height
     * override, and a level-2 row loses its enlarged bottom space. `notifyItemChanged` makes the
     * adapter rebind it so the change shows. An out-of-range position, such as -1 when the reply
     * went in at index 0, does nothing.
     */
    private void updateSpaceHeightWhenInsert(int position) {
        if (position < 0 || position > adapter.items.size() - 1) {
            return;
        }
        AdapterItem<?> adapterItem = (AdapterItem<?>) adapter.items.get(position);
        if (adapterItem instanceof Level1CommentModel) {
            ((Level1CommentModel) adapterItem).heightOverride = 18;
        }
        if (adapterItem instanceof Level2CommentModel) {
            ((Level2CommentModel) adapterItem).enlargeBottomSpace = false;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Returns the cid of the row just before `position`, clamped to index 0, or an empty string
     * when that row is neither comment kind. The unfold listener uses it to find the last visible
     * reply above the unfold row.
     */
    private String getLastItemCellCid(int position) {
        AdapterItem<?> lastAdapterItem = (AdapterItem<?>) adapter.items.get(Math.max(position - 1, 0));
        String cid = "";
        if (lastAdapterItem instanceof Level1CommentModel) {
            Level1CommentModel commentModel = (Level1CommentModel) lastAdapterItem;
            cid = commentModel.comment.getCid();
        }
        if (lastAdapterItem instanceof Level2CommentModel) {
            Level2CommentModel replyModel = (Level2CommentModel) lastAdapterItem;
            cid = replyModel.comment.getCid();
        }
        return cid;
    }

    /**
     * Returns 0 for NONE, which sendItemComment never passes here because that case has its own
     * positioning.
     */
    private int getInsertPosition(SendCommentData.ReplyType replyType, String beReplyCid) {
        if (replyType == SendCommentData.ReplyType.REPLY_LEVEL_1) {
            return getReplyLevel1CommentPosition(beReplyCid);
        }
        if (replyType == SendCommentData.ReplyType.REPLY_LEVEL_2) {
            return getReplyLevel2CommentPosition(beReplyCid);
        }
        return 0;
    }

    /**
     * Prefers the slot after the last existing reply in the thread; only when there is none (0
     * means not found) does it fall back to the slot right after the comment row.
     */
    private int getReplyLevel1CommentPosition(String cid) {
        int position = getReplyLevel2CommentPosition(cid);
        if (position > 0) {
            return position;
        }
        return getReplyPosition(cid, Level1CommentModel.class);
    }

    private int getReplyLevel2CommentPosition(String cid) {
        return getReplyPosition(cid, Level2CommentModel.class);
    }

    /**
     * Scans from the end and matches on the exact runtime class, so subclasses never match. A
     * level-2 row is keyed by its parent cid, a level-1 row by its own cid. Returns the index
     * after the last match, or 0 when nothing matches.
     */
    private int getReplyPosition(String cid, Class clazz) {
        for (int i = adapter.items.size() - 1; i >= 0; --i) {
            AdapterItem<?> adapterItem = (AdapterItem<?>) adapter.items.get(i);
            if (adapterItem.getClass() != clazz) {
                continue;
            }
            String beReplyCid = clazz == Level2CommentModel.class ? ((Level2CommentModel) adapterItem).comment.getBeReplyCid() : "";
            beReplyCid = clazz == Level1CommentModel.class ? ((Level1CommentModel) adapterItem).comment.getCid() : beReplyCid;
            if (beReplyCid.equals(cid)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Index of the first level-1 row, or 0 when there is none; the caller treats 0 as "append at
     * the end".
     */
    private int getInsertSimpleCommentPosition() {
        int position = 0;
        List<AdapterItem<?>> adapterItems = this.adapter.items;
        int size = adapterItems.size();
        for (int i = 0; i < size; ++i) {
            if (adapterItems.get(i) instanceof Level1CommentModel) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Index after the last row of either comment kind whose own cid equals `cid`, or 0 if none
     * does. `TextUtils.equals` treats two nulls as equal.
     */
    private int getInsertPositionByCid(String cid) {
        for (int i = adapter.items.size() - 1; i >= 0; --i) {
            AdapterItem<?> adapterItem = (AdapterItem<?>) adapter.items.get(i);
            if (adapterItem instanceof Level2CommentModel && TextUtils.equals(((Level2CommentModel) adapterItem).comment.getCid(), cid)) {
                return i + 1;
            }
            if (adapterItem instanceof Level1CommentModel && TextUtils.equals(((Level1CommentModel) adapterItem).comment.getCid(), cid)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Appends the level-1 row followed by its replies to `items`. With `isFeed`, only the first
     * two replies get rows and the rest go into one unfold row. Example: 5 replies give L1, r0,
     * r1, then an unfold row holding r2 to r4. Without it, every reply gets a row and only the
     * last is flagged as last. A reply identical to the one just before it, by author, replied-to
     * author and content, is skipped.
     */
    private void bindLevel1CommentModel(String pId, String uid, ItemLevel1Comment comment, boolean isFeed, List<AdapterItem<?>> items) {
        if (isRepeatLevel1Comment(comment, items)) {
            return;
        }
        if (comment == null) {
            return;
        }
        Level1CommentModel commentModel = new Level1CommentModel(pId, uid, comment);
        commentModel.presenter = this;
        items.add(commentModel);

        List<ItemLevel2Comment> replyList = CommonUtils.nullToEmptyList(comment.getReplyList());
        if (isFeed && replyList.size() > 2) {
            replyList = CommonUtils.safeSubList(replyList, 0, 2);
        }
        if (CommonUtils.isEmptyList(replyList)) {
            return;
        }
        for (int i = 0; i < replyList.size(); ++i) {
            // When folding, no shown reply is marked last because the unfold row follows them.
            boolean isLastReply = (isFeed && comment.getReplyList().size() > 2) ? false : (replyList.size() - 1 == i);
            final ItemLevel2Comment replyModel = replyList.get(i);
            if (i <= 0 || !isRepeatLevel2Comment(replyList.get(i - 1), replyModel)) {
                bindLevel2CommentModel(pId, uid, replyModel, isLastReply, items);
                // The unfold row is added only after the last shown reply, and only when there are
                // more than two replies in feed mode.
                if (replyList.size() - 1 != i || !isFeed || comment.getReplyList().size() <= 2) {
                    continue;
                }
                // remaining replies are folded behind an unfold item
                List<ItemLevel2Comment> unfoldList = CommonUtils.safeSubList(comment.getReplyList(), 2, comment.getReplyList().size());
                ItemLevel2UnfoldModel unfoldModel = new ItemLevel2UnfoldModel(unfoldList);
                // Receives the unfold row's current index. It reads the cid of the row above
                // before removing the unfold row, then inserts the folded replies right after the
                // row carrying that cid.
                unfoldModel.unfoldListener = (levelTwoCommentList, index) -> {
                    String cid = getLastItemCellCid(index);
                    adapter.removeItem((AdapterItem<?>) adapter.items.get(index));
                    bindLevel2CommentWhenClickUnfold(cid, levelTwoCommentList, pId, uid, items);
                };
                unfoldModel.presenter = this;
                items.add(unfoldModel);
            }
        }
    }

    /**
     * Inserts the folded replies into the adapter at `position + i`, starting after the row with
     * `cid`. Only the final list entry is flagged as last. A reply identical to its predecessor is
     * skipped.
     */
    private void bindLevel2CommentWhenClickUnfold(String cid, List<ItemLevel2Comment> levelTwoCommentList, String pid, String uid, List<AdapterItem<?>> items) {
        if (CommonUtils.isEmptyList(levelTwoCommentList)) {
            return;
        }
        int position = getInsertPositionByCid(cid);
        for (int i = 0; i < levelTwoCommentList.size(); ++i) {
            final ItemLevel2Comment levelTwoComment = levelTwoCommentList.get(i);
            if (i <= 0 || !isRepeatLevel2Comment(levelTwoCommentList.get(i - 1), levelTwoComment)) {
                Level2CommentModel level2CommentModel = new Level2CommentModel(pid, uid, levelTwoComment, levelTwoCommentList.size() - 1 == i);
                level2CommentModel.presenter = this;
                adapter.insertItem(position + i, level2CommentModel);
            }
        }
    }

    /**
     * Only appends to the list being built; the caller decides when these rows reach the adapter.
     */
    private void bindLevel2CommentModel(String pId, String uid, ItemLevel2Comment itemLevel2Comment, boolean isLastReply, List<AdapterItem<?>> items) {
        final Level2CommentModel replyModel = new Level2CommentModel(pId, uid, itemLevel2Comment, isLastReply);
        replyModel.presenter = this;
        items.add(replyModel);
    }

    /**
     * Compares cids only against level-1 rows already in the list being built, not against rows
     * already in the adapter.
     */
    private boolean isRepeatLevel1Comment(ItemLevel1Comment comment, List<AdapterItem<?>> items) {
        for (AdapterItem<?> adapterItem : items) {
            if (adapterItem instanceof Level1CommentModel) {
                if (((Level1CommentModel) adapterItem).comment.getCid().equals(comment.getCid()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Two replies count as repeats when `HashHelper.hash` of author uid plus replied-to author uid
     * plus content is equal for both. A null on either side never counts as a repeat.
     */
    private boolean isRepeatLevel2Comment(ItemLevel2Comment first, ItemLevel2Comment second) {
        if (first == null || second == null) {
            return false;
        }
        final String s1 = first.getAuthor().getUid() + first.getBeReplyAuthor().getUid() + first.getContent();
        final String s2 = second.getAuthor().getUid() + second.getBeReplyAuthor().getUid() + second.getContent();
        return TextUtils.equals(HashHelper.hash(s1), HashHelper.hash(s2));
    }

    /**
     * For each reply cid, scans the whole adapter list and removes matching level-2 rows. Any
     * unfold row met during the scan is removed as well, whatever thread it sits in. A comment
     * with an empty reply list removes nothing.
     */
    private void deleteAllLevel2UnderTheComment(ItemLevel1Comment oldComment) {
        List<ItemLevel2Comment> levelTwoCommentList = oldComment.getReplyList();
        if (CommonUtils.isEmptyList(levelTwoCommentList)) {
            return;
        }
        for (int i = 0; i < levelTwoCommentList.size(); ++i) {
            String cid = levelTwoCommentList.get(i).getCid();
            for (int j = 0; j < adapter.items.size(); ++j) {
                AdapterItem<?> adapterItem = (AdapterItem<?>) adapter.items.get(j);
                if (adapterItem instanceof Level2CommentModel) {
                    if (TextUtils.equals(cid, ((Level2CommentModel) adapterItem).comment.getCid())) {
                        adapter.removeItem(adapterItem);
                    }
                }
                if (adapterItem instanceof ItemLevel2UnfoldModel) {
                    adapter.removeItem(adapterItem);
                }
            }
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Builds rows into `models` only, without touching the adapter, and skips the level-1 comment
     * whose cid equals `deleteCid`. A null entity or empty list adds nothing.
     */
    public void bindCommentDataModel(String feedId, String feedAuthorUid, CommentEntity item, String deleteCid, boolean isFeedDetail, List<AdapterItem<?>> models) {

        if (item == null || CommonUtils.isEmptyList(item.getList())) {
            return;
        }

        for (int i = 0; i < item.getList().size(); ++i) {
            ItemLevel1Comment level1Comment = item.getList().get(i);
            if (TextUtils.equals(level1Comment.getCid(), deleteCid)) {
                continue;
            }
            bindLevel1CommentModel(feedId, feedAuthorUid, level1Comment, isFeedDetail, models);
        }
    }

    /**
     * 处理图片列表
     *
     * @return List<ItemSimpleFeedData>
     */
    @NonNull
    private List<ItemSimpleFeedData> getShareBackgroundImageData(DailyRecommendEntity.PcgDetail detail) {
        // When the detail has no background images, it falls back to the first image of the first
        // content entry, wrapped as a one-item list. Any exception along that path, such as an
        // empty content list, is printed and the original list is returned unchanged, possibly
        // null or empty.
        List<ItemSimpleFeedData> backgroundImageBeanList = detail.getBgImage();
        try {
            if (CommonUtils.isEmptyList(backgroundImageBeanList)) {
                PGCEntity.PGCItem.BgImageBean dailyImageBean = detail.getContent().get(0).getBgImage().get(0);
                ItemSimpleFeedData itemSimpleFeedData = new ItemSimpleFeedData();
                itemSimpleFeedData.setFeedId(dailyImageBean.getFeedid());
                itemSimpleFeedData.setGuid(dailyImageBean.getGuid());
                itemSimpleFeedData.setHt(String.valueOf(dailyImageBean.getHt()));
                itemSimpleFeedData.setWt(String.valueOf(dailyImageBean.getWt()));
                backgroundImageBeanList = Collections.singletonList(itemSimpleFeedData);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return backgroundImageBeanList;
    }

    @Override
    public void handleClickShareDaily() {
        if (dailyRecommendData == null || dailyRecommendData.getPgcDetail() == null) {
            return;
        }
        DailyRecommendEntity.PcgDetail detail = dailyRecommendData.getPgcDetail();

        ShareDailyDataEntity shareDailyDataEntity = new ShareDailyDataEntity();
        shareDailyDataEntity.setPid(dailyRecommendData.getPid());

        List<ItemSimpleFeedData> backgroundUrls = getShareBackgroundImageData(detail);

        if (CommonUtils.isEmptyList(backgroundUrls)) {
            return;
        }

        // Only the image guids collected by `RecUserHelper.collectFeedGuids` are stored as
        // background URLs, along with the full detail.
        shareDailyDataEntity.setBackgroundUrls(RecUserHelper.collectFeedGuids(backgroundUrls, 3));
        shareDailyDataEntity.setPgcDetail(detail);

        // The share is performed by the handler that `ShareType.DAILY` provides, using the
        // assembled data and params keyed by the pid.
        ShareData shareData = new ShareData(ShareType.DAILY, shareDailyDataEntity, new ShareData.ShareParams(shareDailyDataEntity.getPid(), ""));
        shareData.type.doShare(shareData);
    }

    public LoadMoreAdapter<?> getAdapter() {
        return adapter;
    }
}
