/*
 * Shows the About page of settings: a version label and five tappable rows, each opening a
 * different destination. initTitleBar asks the host activity to show the bar and back icon with no
 * title, and passes style -3 to hide both right-hand actions. onCreateView binds the views after
 * the base class has inflated the layout, and onClick dispatches on the view id to UserRouter or
 * Router.
 */
package com.pelrotia.pott.core.setting.fragment.About.view;

import app.common.album.Router;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lib.app.common.router.nav.UserRouter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.R;
import com.talvetra.pott.base.BaseStepFragment;

public class SettingAboutFragment extends BaseStepFragment {

    @BindView(R.id.image_avatar_3)
    public TextView textVersion;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_about;
    }

    @Override
    public void initTitleBar() {
        stepActivity.onPageStateChanged(true, true, false, "", "", -3);
    }

    @Override
    public void initView() {
        super.initView();
        // The label is built from a fixed string, for example "v1.1.0", and is not read from the
        // installed package.
        this.textVersion.setText(String.format("v%s", "1.1.0"));
    }

    @OnClick({R.id.image_bg, R.id.badge_list_badge_images_2, R.id.badge_list_badge_images, R.id.setting_about_view_2, R.id.setting_about_view})
    @Instrumented
    public void onClick(View view) {
        // VdsAgent is notified before the switch, so every tap is reported, even one whose id
        // falls to the default branch.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.badge_list_badge_images:
                UserRouter.joinGroup(getContext(), "0000000000");
                return;
            case R.id.setting_about_view:
                UserRouter.openTerms();
                return;
            case R.id.badge_list_badge_images_2:
                UserRouter.openOfficialAccount(getActivity(), "Pott");
                return;
            case R.id.image_bg:
                Router.openWebView("https://portal.example/home/index/index");
                return;
            case R.id.setting_about_view_2:
                UserRouter.openNotices();
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        ButterKnife.bind(this, view);
        return view;
    }
}
