/*
 * Shows the about page: a version label set in initViews, and five rows that either open a web
 * page through Router or copy fixed text to the clipboard. Clicks arrive through
 * SettingAboutFragment_ViewBinding, which also fills textVersion. onCreateView performs that
 * binding and does not keep the returned Unbinder. Entering the step sets the host's page state
 * with an empty title and an empty second text.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;

import app.common.album.Router;
import app.util.AppUtils;

import java.util.Objects;

/**
  * the setting about page.
  */
public class SettingAboutFragment extends BaseStepFragment {

    /**
     * Filled by the binding in onCreateView, so it is only usable from initViews onward.
     */
    @BindView(R.id.tv_version)
    public TextView textVersion;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_about;
    }

    @OnClick({R.id.item_home_link, R.id.item_copy_app_name, R.id.item_copy_number, R.id.item_contact_Us, R.id.item_privacy_link})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.item_home_link://官网
                Router.openWebView("https://site.example/home/index/index");
                break;
            case R.id.item_copy_app_name:
                // Copies the fixed app name under the label "Label"; requireNonNull throws if the
                // fragment is detached when clicked.
                AppUtils.copyToClipboard(Objects.requireNonNull(getActivity()), "Label", "ExampleApp");
                break;
            case R.id.item_copy_number:
                // Uses getContext rather than getActivity; both return null only while the
                // fragment is detached, and requireNonNull then throws.
                AppUtils.copyToClipboard(Objects.requireNonNull(getContext()), "Label", "1234567890");
                break;
            case R.id.item_contact_Us:// 用户协议
                Router.openWebView("https://site.example/home/index/userProtocol");
                break;
            case R.id.item_privacy_link: // 隐私政策
                Router.openWebView("https://site.example/home/index/personalProtocol");
                break;
            // Only the five ids above are bound to this method, so this branch does nothing in
            // practice.
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Prefixes the fixed version text with "v".
        textVersion.setText(String.format("v%s", "1.8.5"));
    }

    @Override
    public void onEnterStep() {
        // The third flag is false here, unlike in the common and account settings steps, and both
        // texts are empty.
        stepListener.onPageStateChanged(true, true, false, "", "", -3);
    }
}
