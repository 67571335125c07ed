/*
 * Drives a pickable list of users to share content with. It shows a default list while the search
 * text is empty or a target id is given, and keyword results otherwise, and it pages both from the
 * recycler view's load-more hook. Each server reply is parsed into tagged groups, and each group
 * is written to the adapter as an optional title row followed by one selectable row per user. Row
 * taps add users to or remove them from selectUserList, up to MAX_SELECT_SIZE.
 * handleSendMessageClick then sends the share message to each selected user in turn through the IM
 * presenter, and all these paths share the page counter and the selection.
 */
package com.pelrotia.pott.core.searchall.fragment.user.presenter;

import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.model.SimpleTitleModel;
import com.pelrotia.pott.core.im.presenter.IMChatBottomPresenter;
import com.pelrotia.pott.core.searchall.entity.SearchShareUserEntity;
import com.pelrotia.pott.core.searchall.fragment.user.SearchShareUserContract;
import com.pelrotia.pott.core.searchall.fragment.user.model.ItemSearchShareUserModel;
import com.pelrotia.pott.core.searchall.fragment.user.repository.SearchShareUserRepository;
import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.recycler.AdapterItem;
import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;
import app.util.ToastUtils;
import app.im.callback.ToggleCallback;
import app.http.common.MediaDataParser;
import app.http.common.ObservableUtil;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchShareUserPresenter extends SearchShareUserContract.Presenter<SearchShareUserRepository> {
    /**
     * Single adapter holding the title and user rows for every path; the default load and the
     * first search page clear it, and later pages append to it.
     */
    public LoadMoreAdapter<?> adapter;
    /**
     * Users the user has ticked, in tap order. In this class only row taps add or remove entries;
     * the send loop reads it, and the same list object is passed to itemClickCallback.
     */
    public List<ShareUserEntity> selectUserList = new ArrayList<>();

    /**
     * Page counter shared by keyword search and recommended paging; handleAfterTextChanged resets
     * it to 0 and each load-more adds 1.
     */
    public int page;
    /**
     * Position in selectUserList of the next user to send to; it goes back to 0 once every
     * selected user has been sent.
     */
    public int sendIndex = 0;
    public static final int MAX_SELECT_SIZE = 10;
    public String searchKey;
    /**
     * Set from the server's remain flag on default and recommended loads; while false, load-more
     * on the recommended list does nothing.
     */
    public boolean canLoadMoreRecommendUser = true;
    public Utils.Callback<List<ShareUserEntity>> itemClickCallback;

    public IMChatBottomPresenter imPresenter;

    public SearchShareUserPresenter() {
        this.adapter = new LoadMoreAdapter<>();
        this.imPresenter = new IMChatBottomPresenter();
    }

    public LoadMoreAdapter<?> getAdapter() {
        return this.adapter;
    }


    /**
     * Each text change restarts paging. An empty text, or any non-empty target id, shows the
     * default list for that text; only a non-empty text with no target id runs a keyword search.
     */
    @Override
    public void handleAfterTextChanged(String targetId, String content) {
        if (adapter == null) return;

        page = 0;

        this.searchKey = content;

        if (TextUtils.isEmpty(content) || !TextUtils.isEmpty(targetId)) {
            handleDefaultShareUserData(targetId, content, true);
        } else {
            startSearchShareUser(content, page);
        }
    }

    /**
     * Loads the default list for the given text and replaces all rows with it, leaving out the
     * user whose target id equals targetId. Rows start ticked only when checked is true and the
     * user is already selected. When the reply has no entries, the adapter keeps the rows it had.
     * No view is given to the subscriber.
     */
    @Override
    public void handleDefaultShareUserData(String targetId, String content, boolean checked) {

        ObservableUtil.subscribe(ObservableUtil.instance.getShareUserData(content),
                new BaseSubscriber<DataResponse<SearchShareUserEntity>>(null) {
                    @Override
                    public void onSuccess(DataResponse<SearchShareUserEntity> data) {

                        if (data.data != null && !CommonUtils.isEmptyList(data.data.getList())) {

                            canLoadMoreRecommendUser = data.data.isRemain();

                            if (SearchShareUserPresenter.this.mView != null) {
                                ((ToggleCallback) SearchShareUserPresenter.this.mView)
                                        .onToggle(canLoadMoreRecommendUser);
                            }

                            // Rows are cleared only after a non-empty reply, and every tag is then
                            // bound as page 0 so each one gets its title row.
                            adapter.clearModels();
                            List<Map<String, List<ShareUserEntity>>> mapList = MediaDataParser
                                    .parseShareUsers(data
                                            .data
                                            .getList());

                            for (Map<String, List<ShareUserEntity>> map : mapList) {
                                for (Map.Entry<String, List<ShareUserEntity>> entry : map.entrySet()) {
                                    bindShareUserData(entry.getKey(), entry.getValue(), 0, false, checked, targetId);
                                }
                            }
                        }

                    }
                });

    }

    /**
     * Sends to the selected users one at a time: each send's callback advances sendIndex and calls
     * this method again, so the next send starts only after the previous callback runs. With three
     * users, indexes 0, 1 and 2 are sent, then index 3 is past the end, so the index resets and
     * the success toast shows. An empty selection returns at once with no toast.
     */
    @Override
    public void handleSendMessageClick(Pair<Integer, String> customShareData) {
        if (CommonUtils.isEmptyList(selectUserList)) {
            return;
        }

        if (sendIndex >= selectUserList.size()) {
            sendIndex = 0;
            ToastUtils.showToastResource(R.string.tips_share_mine_success);
            return;
        }
        ShareUserEntity userEntity = selectUserList.get(sendIndex);
        imPresenter.handleSendItemCustomShareMessage(customShareData, userEntity, data -> {
            sendIndex += 1;
            handleSendMessageClick(customShareData);
        });
    }

    /**
     * Attaches the shared adapter and sets up load-more. From global search, load-more is ignored;
     * otherwise an empty search key pages the recommended list and a non-empty key asks for the
     * next search page.
     */
    public void initRecyclerView(LoadMoreRecyclerView contactRecyclerView, boolean isFromGlobalSearch) {
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(contactRecyclerView.getContext()));
        contactRecyclerView.setItemAnimator(null);
        contactRecyclerView.setAdapter(adapter);
        contactRecyclerView.setEnableLoadMore(true);
        contactRecyclerView.setOnLoadMoreListener(() -> {
            if (isFromGlobalSearch) {
                return;
            }
            if (TextUtils.isEmpty(this.searchKey)) {
                handleLoadMoreRecommendUser();
            } else {
                // The search request carries only the text; this number decides whether rows are
                // cleared and whether title rows are added.
                page += 1;
                startSearchShareUser(this.searchKey, page);
            }
        });
    }

    public void setItemClickCallback(Utils.Callback<List<ShareUserEntity>> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Finds the tapped row by identity and flips its tick. Ticking while ten users are already
     * selected shows a toast and flips the tick back, so with 10 selected an eleventh tap leaves
     * the selection at 10. Unticking removes the row's entity from the selection, and every row is
     * then redrawn.
     */
    private void handleItemShareUserClick(ItemSearchShareUserModel currShareUser) {

        for (AdapterItem item : adapter.models) {
            if (!(item instanceof ItemSearchShareUserModel)) {
                continue;
            }

            ItemSearchShareUserModel shareUser = (ItemSearchShareUserModel) item;
            if (currShareUser == shareUser) {
                shareUser.checked ^= true;
                if (shareUser.checked) {
                    if (CommonUtils.nullToEmptyList(selectUserList).size() == MAX_SELECT_SIZE) {
                        ToastUtils.showToastResource(R.string.tips_share_mine_max_select);
                        shareUser.checked = false;
                        continue;
                    }
                    selectUserList.add(shareUser.shareUserEntity);
                } else {
                    selectUserList.remove(shareUser.shareUserEntity);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Runs a keyword search and binds its reply, clearing the rows first for page 0. Unlike the
     * default load, it passes the current view to the subscriber.
     */
    private void startSearchShareUser(String content, final int pageNum) {
        ObservableUtil.subscribe(ObservableUtil.instance.getShareUserData(content),
                new BaseSubscriber<DataResponse<SearchShareUserEntity>>(mView) {
                    @Override
                    public void onSuccess(DataResponse<SearchShareUserEntity> data) {

                        // A reply that lands after the key was cleared or changed is dropped, so it
                        // cannot overwrite the default list or newer results.
                        if (TextUtils.isEmpty(searchKey) || !TextUtils.equals(content, searchKey)) {
                            return;
                        }

                        if (data.data == null) {
                            return;
                        }

                        if (pageNum == 0) {
                            adapter.clearModels();
                        }

                        if (SearchShareUserPresenter.this.mView != null) {
                            ((ToggleCallback) SearchShareUserPresenter.this.mView)
                                    .onToggle(data.data.isRemain());
                        }

                        List<Map<String, List<ShareUserEntity>>> mapList = MediaDataParser
                                .parseShareUsers(data
                                        .data
                                        .getList());
                        List<ShareUserEntity> groups = data.data.getGroupList();

                        for (Map<String, List<ShareUserEntity>> map : mapList) {
                            for (Map.Entry<String, List<ShareUserEntity>> entry : map.entrySet()) {
                                // The group list goes in front of the first tag's users and is
                                // then cleared, so groups appear once, under the first tag only; a
                                // reply with no tags shows no groups.
                                if (groups != null && groups.size() > 0) {
                                    entry.getValue().addAll(0, groups);
                                    groups.clear();
                                }
                                // Search rows start ticked only for users already selected.
                                bindShareUserData(entry.getKey(), entry.getValue(), pageNum, false, true, "");
                            }
                        }
                    }
                });
    }

    /**
     * Scans every user row for one with the same target id, so that appended recommended pages do
     * not list a user twice.
     */
    private boolean hasTheSameModel(ShareUserEntity shareUserEntity) {
        for (AdapterItem adapterItem : adapter.models) {
            if (adapterItem instanceof ItemSearchShareUserModel) {
                ItemSearchShareUserModel shareUser = (ItemSearchShareUserModel) adapterItem;
                if (TextUtils.equals(shareUser.shareUserEntity.getTargetId(), shareUserEntity.getTargetId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Binds recommended load-more pages; these rows never start ticked, even for users who are
     * already selected.
     */
    private void bindShareUserDataWithTag(String tag, List<ShareUserEntity> shareUserList, int pageNum
            , boolean isAddTag) {
        bindShareUserData(tag, shareUserList, pageNum, isAddTag, false, "");
    }

    /**
     * Adds one tag's users to the adapter. An empty list adds nothing, not even a title. A title
     * row is added only for page 0, so later pages append rows under the last title. With isAddTag
     * set, users already in the adapter are skipped.
     */
    private void bindShareUserData(String tag, List<ShareUserEntity> shareUserList, int pageNum
            , boolean isAddTag, boolean checked, String targetId) {
        if (CommonUtils.isEmptyList(shareUserList)) {
            return;
        }

        if (pageNum == 0) {
            adapter.addModel(new SimpleTitleModel(tag));
        }

        for (ShareUserEntity item : shareUserList) {

            if (isAddTag && hasTheSameModel(item)) {
                continue;
            }

            if (TextUtils.equals(targetId, item.getTargetId())) {
                continue;
            }

            ItemSearchShareUserModel mode = new ItemSearchShareUserModel(item);
            // A row starts ticked only when the caller asks for it and the user is already in
            // selectUserList, so ticks survive a reload of the list.
            mode.checked = checked && isSelectUserModel(mode.shareUserEntity);
            // Each tap toggles the selection, then passes the whole selection list to
            // itemClickCallback if one is set.
            mode.clickListener = (pos) -> {
                handleItemShareUserClick(pos);
                if (itemClickCallback != null) {
                    itemClickCallback.onResult(selectUserList);
                }
            };
            mode.presenter = this;

            adapter.addModel(mode);
        }
    }

    /**
     * Compares by target id, so a user who comes back in a later reply still counts as selected.
     */
    private boolean isSelectUserModel(ShareUserEntity currShareUser) {

        if (CommonUtils.isEmptyList(selectUserList)) {
            return false;
        }

        for (ShareUserEntity shareUser : selectUserList) {
            if (TextUtils.equals(shareUser.getTargetId(), currShareUser.getTargetId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Fetches the next recommended page. page is raised before the request is made. A reply with
     * entries updates canLoadMoreRecommendUser, but unlike the default load it does not call
     * onToggle.
     */
    private void handleLoadMoreRecommendUser() {
        if (!canLoadMoreRecommendUser)
            return;

        this.page += 1;
        ObservableUtil.subscribe(ObservableUtil.instance.loadMoreShareUserData(this.page),
                new BaseSubscriber<DataResponse<SearchShareUserEntity>>(null) {
                    @Override
                    public void onSuccess(DataResponse<SearchShareUserEntity> data) {
                        if (data.data != null && !CommonUtils.isEmptyList(data.data.getList())) {
                            canLoadMoreRecommendUser = data.data.isRemain();

                            List<Map<String, List<ShareUserEntity>>> mapList1 = MediaDataParser
                                    .parseShareUsers(data
                                            .data
                                            .getList());
                            for (Map<String, List<ShareUserEntity>> map : mapList1) {
                                for (Map.Entry<String, List<ShareUserEntity>> entry : map.entrySet()) {
                                    // page is above 0 here, so no title rows are added, and users
                                    // already shown are skipped.
                                    bindShareUserDataWithTag(entry.getKey(), entry.getValue(), page, true);
                                }
                            }
                        }
                    }
                });
    }

}
