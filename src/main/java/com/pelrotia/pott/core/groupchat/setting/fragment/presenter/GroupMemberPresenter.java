/*
 * Drives the group member list: it pages members or search results from the repository into one
 * LoadMoreAdapter of UserSelectModel rows, with an optional search box as its header, and removes
 * chosen members. The fields gid, keyword, isSearch and loaded remember the last query, so the
 * load-more listener can ask for the next page of whichever list is showing. A request with start
 * 0 clears the adapter first, and later pages append. In select mode each row toggle triggers
 * selectCallback, which recounts the selected rows and pushes the count to the view.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.core.album.fragment.unlock.model.InputModel;
import com.pelrotia.pott.core.groupchat.setting.fragment.GroupMemberContract;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupMemberEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.model.UserSelectModel;
import com.pelrotia.pott.core.groupchat.setting.fragment.repository.GroupMemberRepository;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.common.album.StringUtils;
import app.ui.widget.PaddingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.groupchat.settings.view.GroupSettingsActionView;
import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.recycler.AdapterItem;
import com.pelrotia.pott.R;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberPresenter extends GroupMemberContract.Presenter<GroupMemberRepository> {
    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();
    public boolean isRemain;    // 是否有下一页
    public boolean canSelect;    // 是否可以选择模式

    /**
     * True while rows come from groupSearch, telling load-more which request to repeat;
     * getGroupMember sets it back to false.
     */
    public boolean isSearch;
    public String gid;
    public String keyword;
    public int loaded;    // members fetched so far, own row included: the next page's start

    @Override
    public void getGroupMember(String gid, int start, boolean canSelect) {
        this.gid = gid;
        this.canSelect = canSelect;
        this.isSearch = false;
        subscribe(mRepository.getGroupMember(gid, start), new BaseSubscriber<DataResponse<GroupMemberEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<GroupMemberEntity> groupMemberEntityDataResponse) {
                if (mView != null) {
                    isRemain = groupMemberEntityDataResponse.data.isRemain();
                    // Only a fresh query replaces the rows; any other start appends, keeping
                    // earlier pages in place.
                    if (start == 0) {
                        adapter.clear();
                    }
                    // loaded is reset to the page's start, and bindGroupMemberData then adds one
                    // per returned member, so it ends at the next page's offset. Example: start 20
                    // with 20 members returned gives loaded 40.
                    loaded = start;
                    bindGroupMemberData(groupMemberEntityDataResponse.data.getList(), canSelect);
                }
            }
        });
    }

    @Override
    public void groupSearch(String gid, String keyword, int start) {
        this.keyword = keyword;
        this.isSearch = true;
        subscribe(mRepository.groupSearch(gid, keyword, start), new BaseSubscriber<DataResponse<GroupInfoEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<GroupInfoEntity> groupInfoEntityDataResponse) {
                if (mView != null) {
                    isRemain = groupInfoEntityDataResponse.data.isRemain();
                    if (start == 0) {
                        adapter.clear();
                    }
                    loaded = start;
                    bindGroupMemberData(groupInfoEntityDataResponse.data.getList(), canSelect);
                }
            }
        });
    }

    @Override
    public void initRv(LoadMoreRecyclerView rv, LoadMoreRecyclerView rvSearch) {
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(AppGlobals.context));
        rv.addItemDecoration(new PaddingDecoration(0, ScreenUtils.dpToPx(13.0F),
                0, ScreenUtils.dpToPx(15.0F)));
        // The search box is added only when a search list is passed, yet results still go into
        // this same adapter. Empty text reloads the full member list from 0, and any other text
        // starts a search from 0.
        if (rvSearch != null) adapter.addHeader(new InputModel((String text) -> {
            if (StringUtils.isEmpty(text)) {
                getGroupMember(gid, 0, canSelect);
            } else {
                groupSearch(gid, text, 0);
            }
        }, CommonUtils.getString(R.string.group_member_text), 0));
        rv.setOnLoadMoreListener(() -> {
            // Paging stops once the last response said nothing remains; isRemain is overwritten by
            // every response, including a fresh query.
            if (!isRemain) return;
            if (isSearch) {
                groupSearch(gid, keyword, loaded);
            } else {
                getGroupMember(gid, loaded, canSelect);
            }
        });
    }

    @Override
    public void kickOut(List<String> uids, String gid) {
        subscribe(mRepository.kickOut(uids, gid), new BaseSubscriber<DataResponse<BaseResponse>>(mView) {
            @Override
            public void onSuccess(DataResponse<BaseResponse> groupMemberEntityDataResponse) {
                if (mView != null) {
                    // After a removal the view is asked to refresh its actions; the member list
                    // itself is not reloaded here.
                    mView.refreshActions();
                }
            }
        });
    }

    // 绑定数据
    private void bindGroupMemberData(List<GroupInfoEntity.ListBean> list, boolean canSelect) {
        // A null or empty page adds no rows and leaves loaded at start.
        if (CommonUtils.isEmptyList(list)) { return; }
        for (GroupInfoEntity.ListBean bean: list) {
            loaded++;
            // In select mode the current user's own row is left out; loaded still counts it.
            if (canSelect && bean.isSelf()) {
                continue;
            }
            adapter.addItem(new UserSelectModel(bean, canSelect, selectCallback));
        }
    }

    /**
     * Runs on every toggle and recounts every row, so the number sent to the view is the count
     * currently selected, not a running tally.
     */
    public Utils.Callback<Void> selectCallback = (Void v) -> {
        mView.setMemberCount(generateSelectBeans().size());
    };

    // 获取选中的item
    public List<GroupInfoEntity.ListBean> generateSelectBeans() {
        List<GroupInfoEntity.ListBean> list = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AdapterItem<?> item = adapter.getItem(i);
            // The type check skips the header input row and any other item that is not a member
            // row.
            if (item instanceof UserSelectModel) {
                UserSelectModel model = ((UserSelectModel) item);
                if (model.selected)
                    list.add(model.bean);
            }
        }
        return list;
    }
}
