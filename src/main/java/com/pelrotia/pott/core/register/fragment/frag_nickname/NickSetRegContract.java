/*
 * Declares the nickname step's presenter and repository. The presenter is bound to this repository
 * and to InvitationView. The repository returns one Flowable for the live name check and one
 * carrying a LoginEntity for the registration request.
 */
package com.pelrotia.pott.core.register.fragment.frag_nickname;

import com.pelrotia.pott.core.register.fragment.frag_nickname.entity.NickCheckEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.LoginEntity;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.model.response.DataResponse;
import app.register.model.UserRegisterBean;
import app.register.verify.InvitationView;

import io.reactivex.Flowable;

/**
 * Nickname step of registration: a live name check, then the registration itself.
 */
public interface NickSetRegContract {

    abstract class Presenter<Repository> extends BasePresenter<NickSetRegContract.Repository, InvitationView> {
        public abstract void nickCheck(String nick);

        public abstract void register(UserRegisterBean userRegisterBean);
    }

    interface Repository extends BaseModel {
        Flowable<DataResponse<NickCheckEntity>> nickCheck(String nickName);

        /**
         * The whole register bean goes in as one argument, and a successful answer is a
         * LoginEntity with the session token.
         */
        Flowable<DataResponse<LoginEntity>> register(UserRegisterBean userRegisterBean);
    }
}
