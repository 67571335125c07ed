package com.pelrotia.pott;

import app.jalnovan.main.feature.AppGlobals;
import com.pelrotia.pott.core.mine.data.User;

import app.common.SpUtils;

import server.State;

/** Signs a new account in as RegisterPhoneSMSVerifyFragment.onLoginSuccess does: uid and session saved on the device. */
public final class SignedIn {
    private SignedIn() {
    }

    public static State.User as(String mobile, String nickName) {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            State.User user = state.addUser(mobile, nickName);
            AppGlobals.daoManager.saveUser(new User(user.uid, user.gender, user.nickName, user.avatar, null, state.signIn(user)));
            return user;
        }
    }

    /**
     * Run after each test that signs in: SpUtils keeps its preferences objects in a static map,
     * which outlives the test's application; dropping them keeps the next test's start clean.
     */
    public static void out() {
        SpUtils.instances.clear();
    }
}
