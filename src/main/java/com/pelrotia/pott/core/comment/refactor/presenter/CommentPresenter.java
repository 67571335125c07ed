/*
 * Turns pages of feed comments into rows of one LoadMoreAdapter and keeps those rows in step as
 * the user sends, replies to and deletes comments. A loaded page becomes level-1 rows, each
 * followed by its reply rows; in nearby mode only two replies show and an unfold row holds the
 * rest until it is clicked. Sending is optimistic: a row with a random cid is inserted at once,
 * and the server's cid and time overwrite it when the send callback returns. Reply targets are
 * written into the shared dataHelper.sendData by the handleReply methods and read by the next
 * sendItemComment call. Other screens learn of changes through EventBus events carrying
 * comment-count deltas.
 */
package com.pelrotia.pott.core.comment.refactor.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.comment.refactor.CommentContract;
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
import com.pelrotia.pott.core.comment.refactor.repository.CommentRepository;
import com.pelrotia.pott.core.recommend.view.RecommendDetailActivity;

import app.toolkit.crypto.HashHelper;
import app.filter.ui.ViewUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ToastUtils;
import app.recycler.AdapterItem;
import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.startup.helper.AppContext;
import app.comment.view.CommentView;
import app.comment.input.CommentPostCallback;
import app.comment.input.CommentSender;
import app.feed.model.recommend.RecommendItem;
import app.feed.model.topic.TopicItem;
import app.http.common.ObservableUtil;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class CommentPresenter extends CommentContract.Presenter<CommentRepository> {

    /**
     * Holds sendData, the one reply-target object reused by every send, and the repository that
     * delete requests go through.
     */
    public CommentSender dataHelper = new CommentSender();

    /**
     * Set from each successful page load; callers read it to ask for the following page. Nothing
     * here resets it.
     */
    public int nextStart;

    /**
     * Every position lookup in this class indexes adapter.items, so insertions and removals shift
     * the positions later lookups see.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter();

    public CommentPresenter() {
    }

    /**
     * A null argument leaves the inherited mRepository or mView field as it already was.
     */
    public CommentPresenter(CommentRepository repository, CommentView view) {
        if (repository != null) {
            mRepository = repository;
        }
        if (view != null) {
            mView = view;
        }
    }

    /**
     * 绑定评论列表数据
     */
    public void bindCommentDataModel(String feedId,
                                     String pageRef,
                                     CommentEntity data,
                                     String beReplyCid,
                                     boolean isNearby,
                                     List<AdapterItem<?>> adapterItems) {
        // A null entity or an empty page adds no rows.
        if (data == null || CommonUtils.isEmptyList(data.getList())) {
            return;
        }

        for (int i = 0; i < data.getList().size(); i++) {
            ItemLevel1Comment level1Comment = data.getList().get(i);

            // The level-1 comment whose cid equals beReplyCid is left out of the rows built from
            // this page.
            if (TextUtils.equals(level1Comment.getCid(), beReplyCid)) {
                continue;
            }

            bindLevel1CommentModel(feedId, pageRef, level1Comment, isNearby, adapterItems);

        }

    }

    /**
     * Appends one level-1 row, then its reply rows, then in nearby mode an unfold row when there
     * are more than two replies.
     */
    private void bindLevel1CommentModel(String feedId,
                                        String pageRef,
                                        ItemLevel1Comment level1Comment, boolean isNearbyFeedAdapter, List<AdapterItem<?>> adapterItems) {

        // The cid check covers only the level-1 rows already in adapterItems; from
        // loadCommentDataList that is the fresh page list, not rows from earlier pages.
        if (isRepeatLevel1Comment(level1Comment, adapterItems)) {
            return;
        }

        if (level1Comment == null) {
            return;
        }

        Level1CommentModel level1CommentModel = new Level1CommentModel(feedId, pageRef, level1Comment);
        // The back-reference lets each row call into this presenter.
        level1CommentModel.presenter = CommentPresenter.this;
        adapterItems.add(level1CommentModel);

        //处理二级
        List<ItemLevel2Comment> level2Def = CommonUtils.nullToEmptyList(level1Comment.getReplyList());

        // In nearby mode with more than two replies only the first two are shown. Example: 5
        // replies, indices 0 and 1 become rows and indices 2 to 4 go into the unfold row.
        List<ItemLevel2Comment> level2CommentList = isNearbyFeedAdapter && level2Def.size() > 2
                ? CommonUtils.safeSubList(level2Def, 0, 2)
                : level2Def;

        if (CommonUtils.isEmptyList(level2CommentList)) {
            return;
        }

        int level2CommentListSize = level2CommentList.size();
        for (int i = 0; i < level2CommentListSize; i++) {

            // With the unfold row after them, no visible reply is marked last; otherwise only the
            // final index is. Example: 3 replies outside nearby mode, only i = 2 is last.
            boolean isLastLevel2CommentModel = isNearbyFeedAdapter && level2Def.size() > 2
                    ? false
                    : i == (level2CommentListSize - 1);

            ItemLevel2Comment level2Comment = level2CommentList.get(i);

            //避免二级评论重复添加
            if (i > 0) {
                // Only neighbouring replies are compared, so a reply equal to the one just before
                // it is skipped while duplicates further apart are kept.
                ItemLevel2Comment pre = level2CommentList.get(i - 1);
                ItemLevel2Comment next = level2CommentList.get(i);
                if (isRepeatLevel2Comment(pre, next)) {
                    continue;
                }
            }

            bindLevel2CommentModel(feedId, pageRef, level2Comment, isLastLevel2CommentModel, adapterItems);

            //超过两条时，在最后一条二级评论后追加展开项，其余二级评论点击展开后再插入
            if (i == (level2CommentListSize - 1)) {
                // The unfold row goes right after the second visible reply, so its adapter
                // position follows that reply's row.
                if (isNearbyFeedAdapter && level2Def.size() > 2) {

                    List<ItemLevel2Comment> list = CommonUtils.safeSubList(level2Def, 2, level2Def.size());

                    ItemLevel2UnfoldModel model = new ItemLevel2UnfoldModel(list);

                    // Position is the unfold row's place in the adapter. The cid of the row just
                    // above it is read first, then the unfold row is removed, and the hidden
                    // replies are inserted right after the row with that cid.
                    model.unfoldListener = (data, position) -> {

                        String lastItemCellCid = getLastItemCellCid(position);

                        adapter.remove((AdapterItem<?>) adapter.items.get(position));

                        bindLevel2CommentWhenClickUnfold(lastItemCellCid, data, feedId, pageRef, adapterItems);

                    };
                    model.presenter = CommentPresenter.this;
                    adapterItems.add(model);

                }
            }

        }

    }

    /**
     * Reads the row at position - 1, clamped to 0, and returns its cid if it is a level-1 or
     * level-2 row, else an empty string. Example: position 4 reads row 3.
     */
    private String getLastItemCellCid(int position) {
        AdapterItem<?> item = (AdapterItem<?>) adapter.items.get(Math.max(position - 1, 0));
        String cid = "";
        if (item instanceof Level1CommentModel) {
            cid = ((Level1CommentModel) item).comment.getCid();
        }
        if (item instanceof Level2CommentModel) {
            cid = ((Level2CommentModel) item).comment.getCid();
        }
        return cid;
    }

    private void bindLevel2CommentWhenClickUnfold(String lastItem, List<ItemLevel2Comment> data,
                                                  String feedId,
                                                  String pageRef,
                                                  List<AdapterItem<?>> list
    ) {

        // An empty list inserts nothing; the unfold row has already been removed by the listener.
        if (CommonUtils.isEmptyList(data)) {
            return;
        }

        //插入点
        int insertPosition = getInsertPositionByCid(lastItem);

        for (int i = 0; i < data.size(); i++) {

            ItemLevel2Comment level2Comment = data.get(i);

            //避免二级评论重复添加
            if (i > 0) {
                ItemLevel2Comment pre = data.get(i - 1);
                ItemLevel2Comment next = data.get(i);
                if (isRepeatLevel2Comment(pre, next)) {
                    continue;
                }
            }

            // Only the final element of data is marked last, even when an earlier one was skipped
            // as a duplicate.
            Level2CommentModel level2CommentModel = new Level2CommentModel(feedId, pageRef, level2Comment, data.size() - 1 == i);
            level2CommentModel.presenter = CommentPresenter.this;

            // Each inserted hidden reply goes to the next free position, so the replies keep their
            // list order right after the cell whose cid was captured.
            adapter.insert(insertPosition++, level2CommentModel);

        }

    }

    /**
     * Two replies count as the same when author uid, replied-to uid and text, joined in that
     * order, hash equal. A null on either side is never a duplicate.
     */
    private boolean isRepeatLevel2Comment(ItemLevel2Comment pre, ItemLevel2Comment next) {
        if (pre == null || next == null) {
            return false;
        }

        String pres = pre.getAuthor().getUid() + //评论者的用户id
                pre.getBeReplyAuthor().getUid() + //被回复的用户id
                pre.getContent(); //评论的text

        String nexts = next.getAuthor().getUid() +
                next.getBeReplyAuthor().getUid() +
                next.getContent();

        return TextUtils.equals(HashHelper.hash(pres), HashHelper.hash(nexts));
    }

    private boolean isRepeatLevel1Comment(ItemLevel1Comment pre, List<AdapterItem<?>> adapterItems) {
        for (AdapterItem<?> item : adapterItems) {
            if (item instanceof Level1CommentModel) {
                ItemLevel1Comment back = ((Level1CommentModel) item).comment;
                if (back.getCid().equals(pre.getCid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds to the given list only; the adapter changes when the caller adds that list.
     */
    private void bindLevel2CommentModel(String feedId, String pageRef, ItemLevel2Comment level2Comment,
                                        boolean isLastLevel2CommentModel, List<AdapterItem<?>> list) {
        Level2CommentModel level2CommentModel =
                new Level2CommentModel(feedId, pageRef, level2Comment, isLastLevel2CommentModel);
        level2CommentModel.presenter = CommentPresenter.this;
        list.add(level2CommentModel);
    }

    /**
     * The position is where the local item currently sits. Only a Level1 or Level2
     * model found there gets the server cid and time. Out-of-range positions do nothing.
     */
    private void updateTargetModelData(int destPosition, String cid, long time) {

        // Callers pass adapter.items.indexOf of the local row, which is -1 if the row was removed
        // before the server answered, so the update is skipped.
        if (!(destPosition >= 0 && destPosition <= adapter.items.size() - 1)) {
            return;
        }


        AdapterItem<?> item = (AdapterItem<?>) adapter.items.get(destPosition);

        if (item instanceof Level1CommentModel) {
            Level1CommentModel model = (Level1CommentModel) item;
            model.comment.setCid(cid);
            model.comment.setTime(time);
        }

        if (item instanceof Level2CommentModel) {
            Level2CommentModel model = (Level2CommentModel) item;
            model.comment.setTime(time);
            model.comment.setCid(cid);
        }
    }

    /**
     * For the nearby adapter this is index 1, or 2 inside RecommendDetailActivity when the adapter
     * holds more than one item. Otherwise it is 1 only if the first item is a level-1 model
     * made from the feed description (fromFeedDesc), else 0.
     */
    private int getInsertSimpleCommentPosition(boolean isNearbyFeedAdapter) {

        if (isNearbyFeedAdapter) {
            int position = 1;
            if (getActivity() instanceof RecommendDetailActivity && adapter.getItemCount() > 1) {
                position = 2;
            }
            return position;
        }

        // An empty adapter gives null, which is not a level-1 model, so the result is 0.
        AdapterItem<?> first = (AdapterItem<?>) CommonUtils.getFirstOrNull(adapter.items);

        if (!(first instanceof Level1CommentModel)) {
            return 0;
        }

        return ((Level1CommentModel) first).fromFeedDesc ? 1 : 0;
    }

    /**
     * Fetches one page from start; failures only show a toast, while success updates nextStart and
     * load-more, then appends the new rows in one call.
     */
    @Override
    public void loadCommentDataList(String feedId, String pageRef, int start, String beReplyCid, boolean isNearbyFeedAdapter) {
        subscribe(mRepository.loadCommentDataList(feedId, start),
                new BaseSubscriber<DataResponse<CommentEntity>>(mView) {
                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtils.showToast(CommonUtils.nullToEmptyString(errorMsg));
                    }

                    @Override
                    public void onSuccess(DataResponse<CommentEntity> data) {
                        if (data == null || data.data == null) {
                            return;
                        }
                        CommentEntity entity = data.data;

                        // When the server reports no further pages, the view is refreshed before
                        // this page's rows are added.
                        if (!entity.isRemain()) {
                            Objects.requireNonNull(CommentPresenter.this.mView).refresh();
                        }

                        //更新下一页的起始
                        setNextStart(entity.getNextStart());

                        // Load-more stays enabled only while the server reports more pages.
                        if (adapter.recyclerView != null) {
                            adapter.recyclerView.setEnableLoadMore(entity.isRemain());
                        }

                        // The page is built in a separate list and added in one call, so the
                        // level-1 duplicate check compares only within this page.
                        ArrayList<AdapterItem<?>> list = new ArrayList<>();

                        bindCommentDataModel(feedId, pageRef, entity, beReplyCid, isNearbyFeedAdapter, list);

                        CommentPresenter.this.adapter.addAll(list);

                        if (adapter.refreshLayout != null) {
                            adapter.refreshLayout.setLoadMoreEnable(entity.isRemain());
                            String logMessage = "loadCommentDataList loadmore:" + entity.isRemain();
                        }
                    }
                });
    }

    /**
     * Chooses where a new reply row goes from the reply type; any other type gives position 0.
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
     * A reply to a level-1 comment goes after the newest reply already in that thread, else right
     * after the level-1 row, else at 0. Example: level-1 row A at index 3 with replies at 4 and 5:
     * the level-2 search finds 5 and returns 6.
     */
    private int getReplyLevel1CommentPosition(String beReplyCid) {
        int replyLevel2CommentPosition = getReplyLevel2CommentPosition(beReplyCid);
        if (replyLevel2CommentPosition > 0) {
            return replyLevel2CommentPosition;
        }
        return getReplyPosition(beReplyCid, Level1CommentModel.class);
    }

    /**
     * Matches level-2 rows by their beReplyCid, the value handleReplyLevel2Comment copies into
     * sendData, so the new reply follows the last row sharing it.
     */
    private int getReplyLevel2CommentPosition(String beReplyCid) {
        return getReplyPosition(beReplyCid, Level2CommentModel.class);
    }

    /**
     * Scans from the end and returns the index after the first match, else 0. The class must match
     * exactly; level-2 rows compare beReplyCid and level-1 rows compare cid.
     */
    private int getReplyPosition(String beReplyCid, Class clazz) {
        int position = 0;
        boolean equals = false;
        for (int i = adapter.items.size() - 1; i >= 0; i--) {
            AdapterItem<?> item = (AdapterItem<?>) adapter.items.get(i);
            if (item.getClass() != clazz) {
                continue;
            }
            String cid = "";
            if (clazz == Level2CommentModel.class) {//二级评论回复二级
                cid = ((Level2CommentModel) item).comment.getBeReplyCid();
            }
            if (clazz == Level1CommentModel.class) {//二级评论回复一级
                cid = ((Level1CommentModel) item).comment.getCid();
            }
            if (cid.equals(beReplyCid)) {
                equals = true;
                position = i + 1;
                break;
            }
        }
        if (!equals) {
            position = 0;//直接更新在第一个位置
        }
        return position;
    }

    @Override
    public void sendItemComment(boolean isNearbyFeedAdapter, String comment, List<LabelBean> labels) {

        // Mentions are rewritten from the labels before the text is stored in sendData.
        comment = dataHelper.replaceMentions(comment, labels);

        SendCommentData sendData = dataHelper.sendData;
        // A fresh random cid marks the local row until the server's cid replaces it.
        sendData.setCid(UUID.randomUUID().toString());
        sendData.setContent(comment);

        // The notify prompt names the replied-to user, or the feed author when no reply target is
        // set.
        String nickName = sendData.getBeReplyUser() == null ?
                sendData.getFeedAuthorName() :
                sendData.getBeReplyUser().getNickName();

        switch (sendData.getReplyType()) {
            case NONE: {
                //如果插入新评论，则干掉占位的空model
                removeEmptyCommentModel();

                // Computed after the placeholder row is removed, so the position counts only the
                // rows that remain.
                int insertPosition = getInsertSimpleCommentPosition(isNearbyFeedAdapter);

                // The device identifier fills the constructor's pageRef argument for locally made
                // rows.
                Level1CommentModel level1CommentModel =
                        new Level1CommentModel(sendData.getFeedId(), AppContext.getDeviceIdentifier(), dataHelper.buildLocalLevel1Comment(sendData));
                level1CommentModel.presenter = CommentPresenter.this;

                adapter.insert(insertPosition, level1CommentModel);

                // Scrolls to the new row immediately; the server request starts afterwards.
                mView.scrollToPosition(insertPosition);

                // Outside screens get a count of 1 at once, before the server confirms the
                // comment.
                EventBus.getDefault().post(new UpdateOutsideCommentEvent(sendData.getFeedId(), dataHelper.buildLocalLevel1Comment(sendData), 1));

                // Captured now because sendData is the same object on every send, and a later send
                // would give it a new cid before this callback runs.
                final String localCid = sendData.getCid();
                dataHelper.postItemComment(false, true, sendData, commentParseBase -> {

                    // A null result leaves the local row with its random cid and posts no cid
                    // event.
                    if (commentParseBase == null) {
                        return;
                    }

                    // Tells listeners which local cid the server's cid replaces.
                    EventBus.getDefault().post(new UpdateCommentCidEvent(localCid, commentParseBase.getCid(), sendData.getFeedId()));

                    //查找到新增评论的cid，更新一下，避免多次提交都是同一个cid
                    updateTargetModelData(adapter.items.indexOf(level1CommentModel), commentParseBase.getCid(), commentParseBase.getTime());

                    AppContext.showNotifyPrompt(mView.getActivity(), AppContext.NotifyType.COMMENT_COMMENT.setNickName(nickName));
                });
                break;
            }
            case REPLY_LEVEL_1:
            case REPLY_LEVEL_2: {

                //如果插入新评论，则干掉占位的空model
                removeEmptyCommentModel();

                // The new reply row is always marked last in its thread.
                ItemLevel2Comment level2Comment = dataHelper.buildLevel2Comment(sendData);

                Level2CommentModel level2CommentModel =
                        new Level2CommentModel(sendData.getFeedId(), AppContext.getDeviceIdentifier(), level2Comment, true);

                int insertPosition = getInsertPosition(sendData.getReplyType(), sendData.getBeReplyCid());

                level2CommentModel.presenter = CommentPresenter.this;
                adapter.insert(insertPosition, level2CommentModel);
                mView.scrollToPosition(insertPosition);

                // Adjusts the row just above the new reply: a level-1 row gets heightOverride 18,
                // a level-2 row loses its larger bottom space. Inserting at 0 gives -1, which
                // changes nothing.
                updateSpaceHeightWhenInsert(insertPosition - 1);

                // As with top-level comments, the count goes up by 1 before the server answers.
                EventBus.getDefault().post(new UpdateOutsideCommentEvent(sendData.getFeedId(), dataHelper.buildLevel1Comment(sendData), 1));

                // Only the local row's cid and time are replaced here; no cid event is posted for
                // replies.
                dataHelper.replyItemComment(false, true, sendData, data -> {

                    if (data == null) {
                        return;
                    }

                    //查找到新增评论的cid，更新一下，避免多次提交都是同一个cid
                    updateTargetModelData(adapter.items.indexOf(level2CommentModel), data.getCid(), data.getTime());

                    AppContext.showNotifyPrompt(mView.getActivity(), AppContext.NotifyType.COMMENT_COMMENT.setNickName(nickName));

                });

                break;
            }
        }

    }


    /**
     * Positions outside the adapter are ignored; otherwise the row is changed in place and
     * redrawn.
     */
    private void updateSpaceHeightWhenInsert(int currentY) {

        if (!(currentY >= 0 && currentY <= adapter.items.size() - 1)) {
            return;
        }

        AdapterItem<?> item = (AdapterItem<?>) adapter.items.get(currentY);

        if (item instanceof Level1CommentModel) {
            ((Level1CommentModel) item).heightOverride = 18;
        }

        if (item instanceof Level2CommentModel) {
            ((Level2CommentModel) item).enlargeBottomSpace = false;
        }

        adapter.notifyItemChanged(currentY);
    }

    public void setNextStart(int nextStart) {
        this.nextStart = nextStart;
    }

    public int getNextStart() {
        return nextStart;
    }

    /**
     * The cached feed data is updated first, even when the position turns out to be out of range.
     */
    @Override
    public void deleteItemComment(CommentActionSheetData commentActionSheetData, int position) {

        //更新缓存数据
        updateCacheCommentData(commentActionSheetData);

        if (position < 0 || position >= adapter.items.size()) {
            return;
        }

        AdapterItem<?> adapterItem = (AdapterItem<?>) adapter.items.get(position);

        if (adapterItem instanceof Level1CommentModel) {

            ItemLevel1Comment comment = ((Level1CommentModel) adapterItem).comment;

            String cid = comment.getCid();

            // its replies are the rows the page holds under it now (sent here since it loaded, less those deleted), folded ones too
            List<ItemLevel2Comment> replies = new ArrayList<>();
            // Collects rows until the next level-1 row or the end of the list; unfold rows add all
            // the replies they still hold.
            for (int i = position + 1; i < adapter.items.size() && !(adapter.items.get(i) instanceof Level1CommentModel); i++) {
                if (adapter.items.get(i) instanceof Level2CommentModel) {
                    replies.add(((Level2CommentModel) adapter.items.get(i)).comment);
                }
                if (adapter.items.get(i) instanceof ItemLevel2UnfoldModel) {
                    replies.addAll(((ItemLevel2UnfoldModel) adapter.items.get(i)).comments);
                }
            }
            // Overwrites the comment's own reply list, so the removal below and the deletion count
            // both use what the page showed.
            comment.setReplyList(replies);

            // 删除一级下的二级评论、子评论
            deleteAllLevel2UnderTheComment(comment);

            // The level-1 row goes after its reply rows, once the reply cids have been matched.
            adapter.remove(adapterItem);

            // A level-1 delete sends null as the replied-to cid.
            ObservableUtil.subscribe(dataHelper.repository.deleteItemComment(commentActionSheetData.feedId, commentActionSheetData.authorUid, cid, null),
                    new CommentPostCallback(dataHelper, null));

            // 一级评论本身加上其下的二级评论
            List<ItemLevel2Comment> list = comment.getReplyList();
            // The count covers the comment plus its replies. Example: 3 replies gives -4, no
            // replies gives -1.
            int delCount = CommonUtils.isEmptyList(list) ? -1 : -(list.size() + 1);

            EventBus.getDefault().post(new UpdateOutsideCommentEvent(commentActionSheetData.feedId, comment, delCount));

        }

        // A reply delete removes only that row, sends the replied-to cid and lowers the count by
        // exactly 1.
        if (adapterItem instanceof Level2CommentModel) {

            String cid = ((Level2CommentModel) adapterItem).comment.getCid();

            adapter.remove(adapterItem);

            ObservableUtil.subscribe(dataHelper.repository.deleteItemComment(commentActionSheetData.feedId, commentActionSheetData.authorUid, cid, commentActionSheetData.beReplyCid),
                    new CommentPostCallback(dataHelper, null));
            EventBus.getDefault().post(new UpdateCommentCountEvent(commentActionSheetData.feedId, -1));
        }

    }

    /**
     * Looks up the cached entity stored under key 1, finds the first entry for this feed, and
     * removes the first top-level comment whose cid equals commentId. Replies inside those
     * comments are not searched.
     */
    private void updateCacheCommentData(CommentActionSheetData commentActionSheetData) {
        //删除本地缓存的评论
        CommonDataEntity entity = (CommonDataEntity) Router.getCachedEntity(1);
        if (entity == null || CommonUtils.isEmptyList(entity.getList())) {
            return;
        }

        List<CommonDataEntity.ListBean> list = entity.getList();
        CommonDataEntity.ListBean target = null;
        for (CommonDataEntity.ListBean item : list) {
            if (TextUtils.equals(item.getFeedid(), commentActionSheetData.feedId)) {
                target = item;
                break;
            }
        }
        if (target != null && !CommonUtils.isEmptyList(target.getComments())) {
            List<ItemLevel1Comment> comments = target.getComments();
            Iterator<ItemLevel1Comment> iterator = comments.iterator();
            while (iterator.hasNext()) {
                ItemLevel1Comment level1CommentItem = iterator.next();
                if (TextUtils.equals(level1CommentItem.getCid(), commentActionSheetData.commentId)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Scans from the end for a level-1 or level-2 row with this cid and returns the index after
     * it, or 0 when none matches. TextUtils.equals lets a null cid match a null cid.
     */
    private int getInsertPositionByCid(String beReplyCid) {
        int position = 0;
        boolean equals = false;
        for (int i = adapter.items.size() - 1; i >= 0; i--) {
            AdapterItem<?> item = (AdapterItem<?>) adapter.items.get(i);
            if (item instanceof Level2CommentModel) {
                String cid = ((Level2CommentModel) item).comment.getCid();
                if (TextUtils.equals(cid, beReplyCid)) {
                    equals = true;
                    position = i + 1;
                    break;
                }
            }

            if (item instanceof Level1CommentModel) {
                String cid = ((Level1CommentModel) item).comment.getCid();
                if (TextUtils.equals(cid, beReplyCid)) {
                    equals = true;
                    position = i + 1;
                    break;
                }
            }
        }

        return equals ? position : 0;
    }

    /**
     * Removes the level-2 cells whose cid is in this comment's reply list, and the unfold items
     * holding those replies.
     */
    private void deleteAllLevel2UnderTheComment(ItemLevel1Comment level1Comment) {

        // Uses the reply list set by deleteItemComment, so it holds the rows the page showed
        // rather than the list first loaded.
        List<ItemLevel2Comment> replyList = level1Comment.getReplyList();

        if (CommonUtils.isEmptyList(replyList)) {
            return;
        }

        for (int i = 0; i < replyList.size(); i++) {
            ItemLevel2Comment level2Comment = replyList.get(i);
            String cid = level2Comment.getCid();
            // Every row is checked for each reply; unfold rows go when their held list contains
            // the reply object by equals.
            for (int j = 0; j < adapter.items.size(); j++) {
                AdapterItem<?> item = (AdapterItem<?>) adapter.items.get(j);
                if (item instanceof Level2CommentModel && TextUtils.equals(cid, ((Level2CommentModel) item).comment.getCid())) {
                    adapter.remove(item);
                }
                if (item instanceof ItemLevel2UnfoldModel && ((ItemLevel2UnfoldModel) item).comments.contains(level2Comment)) {
                    adapter.remove(item);
                }
            }
        }

    }

    @Override
    public void handleReplyLevel1Comment(boolean isMe, ItemLevel1Comment level1Comment) {
        // Replying to one's own comment only shows a message and leaves sendData unchanged.
        if (isMe) {
            mView.showMessage(CommonUtils.getString(R.string.comment_dont_show_your_comment));
            return;
        }

        CommentAuthor author = level1Comment.getAuthor();

        String topic = CommonUtils.getString(R.string.recreplaymessage) + author.getNickName() + ":";
        mView.showMessage(topic);

        // These fields steer the next sendItemComment toward a level-1 reply placed under this
        // comment.
        SendCommentData sendData = dataHelper.sendData;
        sendData.setReplyType(SendCommentData.ReplyType.REPLY_LEVEL_1);
        sendData.setBeReplyUser(author);
        sendData.setBeReplyCid(level1Comment.getCid());
    }

    @Override
    public void handleReplyLevel2Comment(ItemLevel2Comment level2Comment) {

        CommentAuthor author = level2Comment.getAuthor();

        String topic = CommonUtils.getString(R.string.recreplaymessage) + author.getNickName() + ":";
        mView.showMessage(topic);

        SendCommentData sendData = dataHelper.sendData;
        sendData.setReplyType(SendCommentData.ReplyType.REPLY_LEVEL_2);
        sendData.setBeReplyUser(author);
        // The replied row's own beReplyCid, not its cid, becomes beReplyCid, which is what
        // getReplyPosition matches reply rows against; its cid goes in beReplyReplyId.
        sendData.setBeReplyCid(level2Comment.getBeReplyCid());
        sendData.setBeReplyReplyId(level2Comment.getCid());
    }

    @Override
    public boolean inputEditTextHasFocus() {
        return mView.inputEditTextHasFocus();
    }

    /**
     * Removes only the first TopicItem; stopping after the removal keeps the loop from reading
     * shifted indexes.
     */
    private void removeEmptyCommentModel() {
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            if (adapter.getItem(i) instanceof TopicItem) {
                adapter.remove(adapter.getItem(i));
                break;
            }
        }
    }

    @Override
    public Activity getActivity() {
        // Without a view the current top activity is used instead.
        if (mView == null) {
            return AppGlobals.getTopActivity();
        }
        return mView.getActivity();
    }

    /**
     * Adds a RecommendItem footer to the adapter.
     */
    public void bindFooter() {
        adapter.addFooter(new RecommendItem());
    }

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces the view that callbacks and scrolling calls use.
     */
    public void setView(CommentView commentView){
        mView = commentView;
    }
}
