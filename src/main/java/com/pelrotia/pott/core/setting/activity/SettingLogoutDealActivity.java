/*
 * Shows the first account deletion step. It loads the user's deletion tip data from the server,
 * greets the user by nickname and offers a countdown button to move on. The request's subscriber
 * is kept so finish can dispose it. The agree click passes logoutTipInfo to the next screen, which
 * opens only when that value is set.
 */
package com.pelrotia.pott.core.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseActivity;
import com.momocv.R;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.setting.fragment.main.entity.LogoutTipInfoData;
import com.pelrotia.pott.core.setting.fragment.main.http.SettingApi;
import com.pelrotia.pott.framework.CountdownButtonView;

import app.jalnovan.main.feature.AppGlobals;
import app.logout.callback.LogoutTipCallback;
import app.common.album.Router;
import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import org.reactivestreams.Subscriber;

public class SettingLogoutDealActivity extends BaseActivity {

    @BindView(R.id.imageBackButton)
    public ImageView imageBackButton;
    @BindView(R.id.title)
    public TextView textTitle;
    @BindView(R.id.textMainTip)
    public TextView textMainTip;
    @BindView(R.id.textAgreeButton)
    public CountdownButtonView textAgreeButton;

    /**
     * Kept as a DisposableSubscriber so finish can cancel the tip request; it is set to null after
     * disposal, so a later finish skips it.
     */
    public DisposableSubscriber<DataResponse<LogoutTipInfoData>> logoutTipRequest;
    /**
     * Passed on to the next screen. That screen's start opens nothing while this is null.
     */
    public LogoutTipInfoData logoutTipInfo;

    public static void start(Activity activity) {
        Router.startActivityOfClass(activity, SettingLogoutDealActivity.class);
    }

    @Override
    public void finish() {
        super.finish();
        if (logoutTipRequest != null) {
            logoutTipRequest.dispose();
            logoutTipRequest = null;
        }
        textAgreeButton.cancelCountdown();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_logout_deal);
        ButterKnife.bind(this);

        textTitle.setText(R.string.setting_logout_reminisce_title);
        textTitle.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(textTitle, View.VISIBLE);
        // Reads the current user from local storage: the uid keys the tip request and the nickname
        // fills the main tip.
        User user = AppGlobals.daoManager.getUser();
        String uid = user.getUid();
        Subscriber<DataResponse<LogoutTipInfoData>> refreshSubscriber = new LogoutTipCallback(this, null);
        CommonUtils.createCachedService(SettingApi.class).getLogoutTipInfoData(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshSubscriber);
        // The cast holds only while LogoutTipCallback is a DisposableSubscriber; otherwise this
        // line throws ClassCastException.
        logoutTipRequest = (DisposableSubscriber<DataResponse<LogoutTipInfoData>>) refreshSubscriber;

        imageBackButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ActivityCompat.finishAfterTransition(this);
        });

        textAgreeButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Clicks do nothing while the button is disabled.
            if (!textAgreeButton.isEnabled()) {
                return;
            }
            SettingLogoutReminisceActivity.start(SettingLogoutDealActivity.this, logoutTipInfo);
        });
        // The countdown starts once each time the screen is created, and finish cancels it.
        textAgreeButton.startCountdown();
        textMainTip.setText(CommonUtils.getFormattedString(R.string.setting_logout_deal_main_tip, new Object[]{user.getNickName()}));
    }

    @Override
    public boolean needsStatusBarPadding() {
        return true;
    }
}
