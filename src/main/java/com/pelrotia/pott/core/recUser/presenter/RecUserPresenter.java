/*
 * Drives the post-registration recommendation screen. It fetches recommended users using the
 * device identifier and location, then fills one adapter with a title header followed by one row
 * per user. It also keeps the selected user ids for a single bulk follow request. A successful
 * load preselects every listed user, and each row model gets a reference back to this presenter.
 * submitMultiFollow sends the selection and does nothing when it is empty.
 */
package com.pelrotia.pott.core.recUser.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.recUser.RecUserContract;
import com.pelrotia.pott.core.recUser.model.ItemRecUserTitleModel;
import com.pelrotia.pott.core.recUser.model.ItemRegisterRecUserModel;
import com.pelrotia.pott.core.recUser.repository.RecUserRepositoryImpl;

import app.recuser.ui.RecUserHelper;
import app.recuser.view.RecUserView;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.perf.json.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecUserPresenter
        extends RecUserContract.Presenter<RecUserRepositoryImpl> {

    public LoadMoreAdapter registerRecUserAdapter = new LoadMoreAdapter();

    /**
     * This holds the last loaded response, which the view maps to visible users when scrolling
     * stops; it stays null until a load succeeds.
     */
    public CommonRecUserEntity commonRecUser;

    /**
     * Uids are kept in insertion order. Adding does not check for duplicates, so the same uid can
     * appear more than once.
     */
    public List<String> afterRegisterSelectUidList = new ArrayList<>();

    public CommonRecUserEntity getCommonRecUser() {
        return commonRecUser;
    }

    public LoadMoreAdapter getRegisterRecUserAdapter() {
        return registerRecUserAdapter;
    }

    @Override
    public Activity getActivity() {
        return mView.getActivity();
    }

    @Override
    public void loadAfterRegisterRecUserData() {
        subscribe(mRepository.loadAfterRegisterRecUserData(
                AppGlobals.getDeviceIdentifier(), AppGlobals.getLatitude(), AppGlobals.getLongitude()),
                new BaseSubscriber<DataResponse<CommonRecUserEntity>>(mView) {
                    @Override
                    public void onFail(String message) {
                        // The view may be detached by the time the request fails.
                        // RegisterRecUserActivity closes itself in refreshRecUsers.
                        if (mView != null) {
                            mView.refreshRecUsers();
                        }
                    }

                    @Override
                    public void onSuccess(DataResponse<CommonRecUserEntity> data) {
                        // The response is stored before binding so getCommonRecUser matches the
                        // rows that hideFollowBar then reports.
                        commonRecUser = data.data;
                        bindAfterRegisterRecUserDataModel(commonRecUser);
                        mView.hideFollowBar();
                    }
                });
    }

    @Override
    public void submitMultiFollow() {
        if (CommonUtils.isEmptyList(afterRegisterSelectUidList)) {
            return;
        }
        // The whole selection goes out in one call, as a single JSON string built from the uid
        // list.
        subscribe(mRepository.submitMultiFollow(JsonUtils.toJsonString(afterRegisterSelectUidList)),
                new BaseSubscriber<DataResponse<BaseResponse>>(mView) {
                    @Override
                    public void onSuccess(DataResponse<BaseResponse> data) {

                    }
                });
    }

    // 注册后推荐列表用户列表选中
    public void addItemAfterRegisterSelectUser(CommonSimpleUser user) {
        if (afterRegisterSelectUidList == null) {
            return;
        }
        afterRegisterSelectUidList.add(user.getUid());
    }

    // 注册后推荐列表用户列表取消选中
    public void removeItemAfterRegisterSelectUser(CommonSimpleUser user) {
        if (afterRegisterSelectUidList == null) {
            return;
        }
        // An explicit iterator lets matches be removed during the loop. Every equal entry is
        // removed, so a uid added twice is gone after one call.
        for (Iterator<String> iterator = afterRegisterSelectUidList.iterator(); iterator.hasNext(); ) {
            String uidItem = iterator.next();
            if (TextUtils.equals(uidItem, user.getUid())) {
                iterator.remove();
            }
        }
    }

    public List<String> getAfterRegisterSelectUidList() {
        return afterRegisterSelectUidList;
    }

    private void bindAfterRegisterRecUserDataModel(CommonRecUserEntity commonRecUser) {
        if (commonRecUser == null) {
            return;
        }
        // Clearing the rows and the selection first keeps a repeated load from stacking rows or
        // keeping uids of users no longer shown.
        registerRecUserAdapter.clearModels();
        if (afterRegisterSelectUidList != null) {
            afterRegisterSelectUidList.clear();
        }
        RecommendUserEntity recommendUserEntity = RecUserHelper.convertToRecommendUserEntity(commonRecUser);
        registerRecUserAdapter.addHeaderModel(new ItemRecUserTitleModel(CommonUtils.getString(R.string.recommend_hint_register)));
        // A null user list counts as empty and leaves only the header. For example, three users
        // give four adapter models and three selected uids.
        for (RecommendUserEntity.ListBean listBean : CommonUtils.nullToEmptyList(recommendUserEntity.getList())) {
            addItemAfterRegisterSelectUser(listBean.getUser());
            ItemRegisterRecUserModel itemRegisterRecUserModel = new ItemRegisterRecUserModel(listBean);
            // This gives the row access to this presenter and its selection list.
            itemRegisterRecUserModel.presenter = this;
            registerRecUserAdapter.addModel(itemRegisterRecUserModel);
        }
    }

}
