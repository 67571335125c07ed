/*
 * Drives a user-picker screen with two paged lists, a main list and a search list, and a
 * horizontal strip of avatars for the current selection. initRecycleView must run first, because
 * it stores the views that the other methods touch and wires load-more to the fetch methods.
 * Fetches go through the subclass's generateDataFlow or the group settings API, and their success
 * handlers append models to one of the two adapters. selectedLabels is the one shared selection:
 * onDoSelect, the group-member row clicks and selectedUser all change it, and onDoSelect keeps the
 * avatar strip in step. Search responses are dropped unless their text still equals lastSearch.
 */
package com.pelrotia.pott.core.labelandat.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.UserBean;
import com.pelrotia.pott.common.entity.UserListBean;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupMemberEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.http.GroupChatSettingsApi;
import com.pelrotia.pott.core.groupchat.setting.fragment.model.UserSelectModel;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.view.IMChatGroupActivity;
import com.pelrotia.pott.core.labelandat.ChatGroupContract;
import com.pelrotia.pott.core.labelandat.model.ChatUserModel;
import com.pelrotia.pott.core.labelandat.repository.GroupChatRepositoryImpl;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.http.common.ObservableUtil;
import app.label.view.UserListView;
import app.label.presenter.BaseLabelItemModel;
import app.jalnovan.main.feature.AppGlobals;
import app.common.album.StringUtils;
import app.ui.list.LoadMoreAdapter;
import app.ui.widget.PaddingDecoration;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseChatUserPresenterImpl<P extends GroupChatRepositoryImpl> extends ChatGroupContract.Presenter<P> {

    public LoadMoreRecyclerView mRvMain;
    public LoadMoreRecyclerView mRvSearch;
    /**
     * searchStart and mainStart hold the start value for the next page. Page-based fetches store
     * page + 1, and group-member fetches store an item offset.
     */
    public int searchStart;
    public int mainStart;
    public HorizontalScrollView horizontalScrollView;
    public LinearLayout llGroupSelect;
    /**
     * Counts users chosen before this screen opened. It reduces how many more onDoSelect accepts
     * under getMaxSelectNum.
     */
    public int hasSelectNum;
    public int groupType;
    public String gid;

    public LoadMoreAdapter mRvAdapter = new LoadMoreAdapter<>();
    public LoadMoreAdapter mRvSearchAdapter = new LoadMoreAdapter<>();
    /**
     * Written by every list response, main or search, and read by both load-more listeners, so it
     * reflects whichever response arrived last.
     */
    public boolean isRemain;

    /**
     * Applies a select or deselect from a row and returns false only when a select would pass the
     * limit. Example: with a limit of 9 and hasSelectNum 4, five picks are allowed; with 5 already
     * in selectedLabels the next select returns false and nothing changes. Deselects are never
     * refused.
     */
    public boolean onDoSelect(int position, boolean select, UserBean label) {
        if (select && (selectedLabels.size() >= getMaxSelectNum() - hasSelectNum)) {
            return false;
        }
        // A pick made while the search list is showing closes the search, empties its adapter and
        // returns to the main list. The new state is then copied onto the matching main-list row.
        if (mRvMain.getVisibility() != View.VISIBLE) {
            mRvSearch.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRvSearch, View.GONE);
            mRvSearchAdapter.clear();
            mRvSearchAdapter.reset();
            mRvMain.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRvMain, View.VISIBLE);
            List<?> temp = mRvAdapter.models;
            boolean find = false;
            // Every main-list model is cast to ChatUserModel, so this path needs the main adapter
            // to hold that type. A row already in the wanted state sets find; a row in the other
            // state is flipped and redrawn, and the loop stops there.
            for (int i = 0, size = temp.size(); i < size; i++) {
                Object modelView = temp.get(i);
                ChatUserModel labelModel = (ChatUserModel) modelView;
                String labelUid = labelModel.user.getUid();
                if (labelUid.equals(label.getUid())
                        && labelModel.user.isSelect() == select) {
                    find = true;
                }
                if (labelUid.equals(label.getUid()) && labelModel.user.isSelect() != select) {
                    labelModel.user.setSelect(select);
                    mRvAdapter.notifyItemChanged(i);
                    break;
                }
            }
            // The main row already had this state, so the selection is left as it is and the strip
            // is not touched.
            if (find) {
                return true;
            }
        }
        // Deselects match by uid, not by object, because the row's bean may be a different
        // instance from the stored one. Only the first match is removed.
        if (!select) {
            removeSelectUser(label);
            Iterator<UserBean> iterator = selectedLabels.iterator();
            while (iterator.hasNext()) {
                UserBean next = iterator.next();
                if (next.getUid().equals(label.getUid())) {
                    selectedLabels.remove(next);
                    break;
                }
            }
        } else {
            addSelectUser(label);
            selectedLabels.add(label);
        }
        // After each change the view receives the whole selection.
        if (mView != null) {
            mView.showUsers(selectedLabels);
        }
        return true;
    }

    /**
     * 移除选中的好友
     */
    private void removeSelectUser(UserBean label) {
        int childCount = llGroupSelect.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View selectView = llGroupSelect.getChildAt(i);
            // The tag is cast to String, so every ImageView child must carry the uid string set in
            // addSelectUser.
            if (selectView instanceof ImageView && ((String) selectView.getTag()).equals(label.getUid())) {
                llGroupSelect.removeViewAt(i);
            }
        }
        // Hiding the empty strip lets the next addSelectUser take the first-avatar path and grow
        // the height from zero.
        if (llGroupSelect.getChildCount() == 0) {
            llGroupSelect.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llGroupSelect, View.GONE);
        }
    }

    /**
     * 添加选中的好友
     */
    private void addSelectUser(UserBean user) {
        // The strip is shown and its height set to zero before any animation. The first-avatar
        // branch grows it from there, while the later branch sets it straight back to 87dp.
        llGroupSelect.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llGroupSelect, View.VISIBLE);
        // This cast requires the strip's parent to be a FrameLayout.
        FrameLayout.LayoutParams groupSelectParams = (FrameLayout.LayoutParams) llGroupSelect.getLayoutParams();
        groupSelectParams.height = 0;
        ImageView imageView = new ImageView(mView.getActivity());
        imageView.setTag(user.getUid());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(mView.getActivity(), true, user.getAvatar(), imageView);
        // A 40dp avatar with a 30dp top margin and a 17dp bottom margin fills the 87dp strip
        // height used below exactly (30 + 40 + 17 = 87).
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(40.0F), ScreenUtils.dpToPx(40.0F));
        imageParams.rightMargin = ScreenUtils.dpToPx(10.0F);
        imageParams.topMargin = ScreenUtils.dpToPx(30.0F);
        imageParams.bottomMargin = ScreenUtils.dpToPx(17.0F);
        // Both sets share the same scale and alpha animators. animatorSet also grows the strip
        // height and is used for the first avatar, while selectAnimatorSet only pops the avatar
        // in. Only one set starts per call, and both run for 200 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet selectAnimatorSet = new AnimatorSet();
        ObjectAnimator addScaleX = ObjectAnimator.ofFloat(imageView, "scaleX",
                new float[]{0, 1f});
        ObjectAnimator addScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{0,
                1f});
        ObjectAnimator addAlpha = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{0, 1});
        ValueAnimator addHeightAnimator = ValueAnimator.ofInt(0, ScreenUtils.dpToPx(87.0F));

        animatorSet.play(addScaleX).with(addScaleY).with(addAlpha).with(addHeightAnimator);
        selectAnimatorSet.play(addScaleX).with(addScaleY).with(addAlpha);
        selectAnimatorSet.setDuration(200);
        animatorSet.setDuration(200);
        // Each frame writes the animated height into the strip's layout params and applies them
        // again to force a relayout.
        addHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int temp = (int) animation.getAnimatedValue();
                groupSelectParams.height = temp;
                llGroupSelect.setLayoutParams(groupSelectParams);
            }
        });
        // An empty strip means this is the first avatar, so the strip itself expands.
        if (llGroupSelect.getChildCount() == 0) {
            animatorSet.start();
            llGroupSelect.addView(imageView, imageParams);
        } else {
            groupSelectParams.height = ScreenUtils.dpToPx(87.0F);
            llGroupSelect.setLayoutParams(groupSelectParams);
            selectAnimatorSet.start();
            llGroupSelect.addView(imageView, imageParams);
            // The scroll is posted so it runs after layout, when getWidth already includes the new
            // avatar.
            llGroupSelect.post(new Runnable() {
                @Override
                public void run() {
                    scrollViewScroll();
                }
            });
        }
    }

    /**
     * 选中栏超出屏幕时滚动到末尾
     */
    private void scrollViewScroll() {
        int viewWidth = llGroupSelect.getWidth(); // 选中栏的宽度
        int screen = ScreenUtils.getScreenWidth(); // 屏幕宽度
        // Example: a 1080px screen and a 1300px strip give dx = -220, so the scroll view moves to
        // x = 220 and the last avatar lines up with the right edge. When the strip fits on screen,
        // nothing scrolls.
        int dx = screen - viewWidth;
        if (dx < 0) {
            horizontalScrollView.smoothScrollTo(viewWidth - screen, 0);
        }
    }

    public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }

    @Override
    public void getData(int start) {
        // Main-list paging sends an empty search text.
        subscribe(generateDataFlow("", gid, start), new BaseSubscriber<DataResponse<UserListBean>>((LoadingView) mView) {
            @Override
            public void onSuccess(DataResponse<UserListBean> response) {
                UserListBean userListBean = response.data;
                List<UserBean> data = userListBean.list;
                // copyLabels is the same list object as selectedLabels.
                List<UserBean> copyLabels = selectedLabels;
                // On a first page the adapter is reset, and each fetched user who is already
                // selected is selected again. The old bean and its avatar are removed first, which
                // keeps the count under onDoSelect's limit check, and onDoSelect then adds the
                // fetched bean with its select flag set. The inner break leaves the loop right
                // after the list changes.
                if(start == 0){
                    mRvAdapter.reset();
                    mRvAdapter.clear();
                    for (UserBean label : data) {
                        for (UserBean copySelectLabel : copyLabels) {
                            if(label.getUid().equals(copySelectLabel.getUid())){
                                label.setSelect(true);
                                selectedLabels.remove(copySelectLabel);
                                removeSelectUser(copySelectLabel);
                                onDoSelect(0, true, label);
                                break;
                            }
                        }
                    }
                }
                isRemain = userListBean.is_remain;
                // Here mainStart counts pages: loading page 0 sets it to 1.
                mainStart = start + 1;
                for (UserBean labelBean : data) {
                    mRvAdapter.addModel(generateModel(labelBean));
                }
            }
        });
    }

    public abstract BaseLabelItemModel generateModel(UserBean label);

    /**
     * Subclasses supply the request. text is empty for main-list loads and holds the query for
     * searches.
     */
    public abstract Flowable<DataResponse<UserListBean>> generateDataFlow(String text, String gid, int start);

    /**
     * Latest query text. Search responses compare their text against it and are ignored once the
     * user has typed something else.
     */
    public String lastSearch;
    public List<UserBean> selectedLabels = new ArrayList<>();

    /**
     * Calls with unchanged text are ignored. Empty text switches back to the main list without a
     * request. Other text shows the search list, turns its load-more back on and fetches from
     * start 0, using the group-member search when isGroupChat is set and generateDataFlow
     * otherwise.
     */
    public synchronized void onTextChanged(CharSequence s, boolean isGroupChat) {
        if (s.toString().equals(lastSearch)) {
            return;
        }
        lastSearch = s.toString();
        if (s.length() == 0) {
            mRvSearch.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRvSearch, View.GONE);
            mRvMain.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRvMain, View.VISIBLE);
        } else {
            mRvSearch.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRvSearch, View.VISIBLE);
            mRvMain.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRvMain, View.GONE);
            mRvSearch.setEnableLoadMore(true);
            String text = s.toString();
            if(isGroupChat){
                requestSearchAtFriend(text, 0, gid);
            }else{
                requestSearch(text, 0, gid);
            }
        }
    }

    private void requestSearch(String text, int start, String gid) {
        ObservableUtil.subscribe(generateDataFlow(text, gid, start), new BaseSubscriber<DataResponse<UserListBean>>(null) {
            @Override
            public void onSuccess(DataResponse<UserListBean> response) {
                // Responses for an older query are ignored. A first page replaces the search list
                // and later pages append to it. Load-more is switched off once the server reports
                // no more results, and searchStart moves forward one page.
                if (text.equals(lastSearch)) {
                    if (start == 0) mRvSearchAdapter.clear();
                    UserListBean userListBean = response.data;
                    List<UserBean> data = userListBean.list;
                    isRemain = userListBean.is_remain;
                    if (!isRemain) {
                        mRvSearch.setEnableLoadMore(false);
                    }
                    searchStart = start + 1;
                    for (UserBean userBean : data) {
                        // Selection state comes from selectedLabels.contains, so it depends on how
                        // UserBean defines equals.
                        userBean.setSelect(selectedLabels.contains(userBean));
                        mRvSearchAdapter.addModel(generateModel(userBean));
                    }
                }
            }
        });
    }

    // 这里请求的是群内好友
    private void requestSearchAtFriend(String text, int start, String gid) {
        ObservableUtil.subscribe(CommonUtils.createService(GroupChatSettingsApi.class).groupSearch(gid, text, start), new BaseSubscriber<DataResponse<GroupInfoEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<GroupInfoEntity> response) {
                if (response == null || response.data == null) {
                    return;
                }
                if (text.equals(lastSearch)) {
                    isRemain = response.data.isRemain();
                    if (start == 0) mRvSearchAdapter.clear();
                    List<GroupInfoEntity.ListBean> data = response.data.getList();
                    // Here searchStart is an item offset: a first page of 20 members sets it to
                    // 20, which becomes the start of the next load-more.
                    searchStart = start + CommonUtils.nullToEmptyList(data).size();
                    List<GroupInfoEntity.ListBean> removeSelfInfo = new ArrayList<>();
                    for (GroupInfoEntity.ListBean listBean : CommonUtils.nullToEmptyList(data)) {
                        //去除原始 listbean ，保留自定义字段的key
                        GroupInfoEntity.ListBean clone = new GroupInfoEntity.ListBean();
                        clone.setAvatar(listBean.getAvatar());
                        clone.setDesc(listBean.getDesc());
                        clone.setIntroduction(listBean.getIntroduction());
                        clone.setNickName(listBean.getNickName());
                        clone.setUid(listBean.getUid());
                        removeSelfInfo.add(clone);
                    }
                    bindGroupMemberData(mRvSearchAdapter, removeSelfInfo);
                }
            }
        });
    }

    @Override
    public void loadGroupMemberInfo(int start) {
        subscribe(CommonUtils.createService(GroupChatSettingsApi.class).getGroupMember(gid, start), new BaseSubscriber<DataResponse<GroupMemberEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<GroupMemberEntity> response) {
                if (response == null || response.data == null) {
                    return;
                }
                // A first page clears both the main list and the whole selection.
                if(start == 0){
                    selectedLabels.clear();
                    mRvAdapter.clear();
                }
                GroupMemberEntity groupMemberEntity = response.data;
                isRemain = groupMemberEntity.isRemain();
                // mainStart becomes an offset; for example, start 40 plus 20 returned members
                // gives 60.
                mainStart = start + groupMemberEntity.getList().size();
                bindGroupMemberData(mRvAdapter, groupMemberEntity.getList());
            }
        });
    }

    /**
     * Adds one UserSelectModel per entry to the given adapter, skipping the entry marked as the
     * current user. Each row's click toggles that uid in selectedLabels: a selected uid has its
     * first matching bean removed, and any other uid gets a new bean with avatar, uid and
     * nickname, after which the view is reset.
     */
    private void bindGroupMemberData(LoadMoreAdapter<?> adapter, List<GroupInfoEntity.ListBean> list) {
        if (CommonUtils.isEmptyList(list)) {
            return;
        }
        for (GroupInfoEntity.ListBean listBean : list) {
            if(listBean.isSelf()){
                continue;
            }
            adapter.addModel(new UserSelectModel(listBean, true, v -> {
                if (hasSelected(listBean.getUid())) {
                    //选择过
                    Iterator<UserBean> iterator = selectedLabels.iterator();
                    while (iterator.hasNext()) {
                        UserBean next = iterator.next();
                        if (TextUtils.equals(next.getUid(), listBean.getUid())) {
                            iterator.remove();
                            break;
                        }
                    }
                } else {
                    //没有选择过  进行添加
                    UserBean userBean = new UserBean();
                    userBean.setAvatar(listBean.getAvatar());
                    userBean.setUid(listBean.getUid());
                    userBean.setNickName(listBean.getNickName());
                    selectedLabels.add(userBean);
                    if (mView != null) {
                        mView.reset();
                    }
                }
            }));
        }
    }

    /**
     * A linear scan by uid. TextUtils.equals also counts two null uids as equal.
     */
    private boolean hasSelected(String uid) {
        if (CommonUtils.isEmptyList(selectedLabels)) {
            return false;
        }
        for (UserBean label : selectedLabels) {
            if (TextUtils.equals(label.getUid(), uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The limit depends on the group type set through setGroupType, and onDoSelect subtracts
     * hasSelectNum from it.
     */
    public int getMaxSelectNum() {
        return AppGlobals.getPageSize(groupType);
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHasSelectNum(int num) {
        this.hasSelectNum = num;
    }

    /**
     * Returns the field's own list, so a caller's changes alter the presenter's selection.
     */
    public List<UserBean> getSelectedBeans() {
        return selectedLabels;
    }

    /**
     * Stores the two lists, the avatar strip, its scroll view and the group id used by every
     * fetch. Friend-chat mode gives both lists 15dp side padding and spacing between items. Both
     * lists start with load-more on.
     */
    public void initRecycleView(LoadMoreRecyclerView rvDefault, LoadMoreRecyclerView rvSearch, HorizontalScrollView scrollView, LinearLayout linearLayout, String gid, boolean isFriendChat) {
        mRvSearch = rvSearch;
        horizontalScrollView = scrollView;
        llGroupSelect = linearLayout;
        mRvMain = rvDefault;
        this.gid = gid;
        if (isFriendChat) {
            mRvMain.setClipToPadding(false);
            mRvMain.setPadding(ScreenUtils.dpToPx(15.0F), 0, ScreenUtils.dpToPx(15.0F), 0);
            mRvMain.addItemDecoration(new PaddingDecoration(0, ScreenUtils.dpToPx(13.0F), 0, ScreenUtils.dpToPx(15.0F)));
            mRvSearch.setClipToPadding(false);
            mRvSearch.setPadding(ScreenUtils.dpToPx(15.0F), 0, ScreenUtils.dpToPx(15.0F), 0);
            mRvSearch.addItemDecoration(new PaddingDecoration(0, ScreenUtils.dpToPx(13.0F), 0, ScreenUtils.dpToPx(15.0F)));
        }
        mRvMain.setLayoutManager(new LinearLayoutManager(rvDefault.getContext()));
        mRvMain.setAdapter(mRvAdapter);
        mRvMain.setEnableLoadMore(true);
        mRvSearch.setAdapter(mRvSearchAdapter);
        mRvSearch.setLayoutManager(new LinearLayoutManager(rvDefault.getContext()));
        mRvSearch.setEnableLoadMore(true);

        // Each listener stops when isRemain is false, and otherwise fetches from the stored start,
        // using the group-member request or the generic one depending on isFriendChat.
        mRvMain.setOnLoadMoreListener(() -> {
            if (!isRemain) return;
            if(isFriendChat){
                loadGroupMemberInfo(mainStart);
            }else{
                getData(mainStart);
            }
        });

        // Search load-more reuses lastSearch, so it continues the query that is currently shown.
        mRvSearch.setOnLoadMoreListener(() -> {
            if (!isRemain) return;
            if(isFriendChat){
                requestSearchAtFriend(lastSearch, searchStart, gid);
            }else{
                requestSearch(lastSearch, searchStart, gid);
            }
        });

        // With no item animator, notifyItemChanged from onDoSelect redraws a row without the
        // default change animation.
        mRvMain.setItemAnimator(null);
    }

    public abstract int getResultCode();

    public abstract String getTitle();

    public abstract boolean canCreate();

    public abstract String getSelectTitle();

    /**
     * Creates a group chat from the name and uids. The response message is used as the new group
     * id, the group chat screen opens with it, and the current activity is finished.
     */
    public void submitResult(String groupName, List<String> uids) {
        ObservableUtil.subscribe(ObservableUtil.instance.createGroupChat(groupName, uids), new BaseSubscriber<DataResponse<String>>((LoadingView) mView) {
            @Override
            public void onSuccess(DataResponse<String> data) {
                GroupBaseInfoEntity entity = new GroupBaseInfoEntity();
                entity.setGid(data.message);
                entity.setNickName(groupName);
                IMChatGroupActivity.start(entity, 0);
                getActivity().finish();
            }
        });
    }

    /**
     * Seeds the selection with one bean that holds only a uid, and only when nothing is selected
     * yet and the profile has a non-empty uid. No avatar is added to the strip.
     */
    public void selectedUser(UserProfileInfoEntity intentInfoEntity) {
        if (CommonUtils.isEmptyList(selectedLabels)) {
            if (intentInfoEntity != null && !StringUtils.isEmpty(intentInfoEntity.getUid())) {
                UserBean userBean = new UserBean();
                userBean.setUid(intentInfoEntity.getUid());
                selectedLabels.add(userBean);
            }
        }
    }
}
