package com.pelrotia.pott.core.recUser;

import android.app.Activity;
import app.flow.presenter.BasePresenter;
import app.recuser.view.RecUserView;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface RecUserContract {

    /**
     * @Description: 注册后推荐用户页
     */
    public abstract class Presenter<Repository>
            extends BasePresenter<RecUserContract.Repository, RecUserView> {

        public abstract void loadAfterRegisterRecUserData();

        /**
         * Follows all the users chosen on the page in one request. The repository takes the selection
         * as a single string.
         */
        public abstract void submitMultiFollow();

        public abstract Activity getActivity();
    }

    /**
     * @Description: 注册后推荐用户页
     */
    public interface Repository extends BaseModel {

        /**
         * 加载 新用户推荐 数据
         */
        Flowable<DataResponse<CommonRecUserEntity>> loadAfterRegisterRecUserData(String sessionId,
                                                                            double longitude, double latitude);

        /**
         * 用户多选加关注
         */
        Flowable<DataResponse<BaseResponse>> submitMultiFollow(String args);
    }
}
