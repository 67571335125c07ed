/*
 * Main-screen tab that hosts a notification pager under a tab bar, plus a button that opens chat
 * selection. After the base class inflates getLayoutId, onCreateView binds the annotated view
 * fields, which initViews and initParams then use. initParams builds the pager adapter, links the
 * tabs, and listens on LiveDataBus so an arriving notification switches to the first page. Hide
 * and show changes are posted on EventBus as FlagHolder events, and refreshCurrentPage lets
 * callers reload the notification page once the adapter exists.
 */
package com.pelrotia.pott.core.home.fragment.contents.main;

import app.extra.view.click.util.ClickUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.R;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.LiveDataBus;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.NotifyTabLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.notify.pager.FlagHolder;
import app.notify.pager.NotifyPagerAdapter;
import app.common.SpUtils;
import app.common.album.Router;
import app.ui.widget.StatusBarTintDialog;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class Tab4Fragment extends BaseCommonFragment {

    /**
     * Resolved once, when the class loads, from AppGlobals.context, so that context must already
     * be set. The array has a single element, so the tab bar gets one tab.
     */
    public static final String[] TAB_TITLES = new String[]{AppGlobals.context.getString(R.string.tab4_tab_titles)};
    /**
     * Stays null until initParams runs; refreshCurrentPage relies on that to skip early calls.
     */
    public NotifyPagerAdapter pagerAdapter;

    @BindView(R.id.tab_layout)
    public NotifyTabLayout tabLayout;

    @BindView(R.id.view_pager_4)
    public ViewPager viewPager;

    @BindView(R.id.image_chat_list_button)
    public ImageView imageChatListButton;

    @BindView(R.id.text_chat_count_tip)
    public MediumSizeTextView textChatCountTip;

    @BindView(R.id.parent)
    public LinearLayout parent;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; requireNonNull throws
        // NullPointerException if the base class returned no view.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4_2;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The first tap shows a hint dialog, and every later tap opens chat selection directly.
        ClickUtils.setOnClick(imageChatListButton, new Utils.Callback<Void>() {
            @Override
            public void onResult(Void aVoid) {
                // The first time, show a hint dialog about creating a group before opening the chat selection
                if (!SpUtils.getDefault().preferences.getBoolean("has_create_group", false)) {
                    // The flag is saved before the dialog appears, so the hint shows at most once
                    // even if the dialog is left without tapping its view.
                    SpUtils.getDefault().preferences.edit().putBoolean("has_create_group", true).apply();
                    // The dialog content is a separately inflated layout, fragment_tab4.
                    View layoutView = ScreenUtils.getLayoutView(R.layout.fragment_tab4);
                    StatusBarTintDialog tintDialog = StatusBarTintDialog.createDialog(getContext(), layoutView);
                    layoutView.findViewById(R.id.tab4_view).setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        if (tintDialog != null) {
                            // Chat selection opens only while the host activity is neither
                            // finishing nor destroyed; the dialog is dismissed in either case.
                            if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                Router.openChatSelect(getActivity(), 1);
                            }
                        }
                        tintDialog.dismiss();
                    });

                } else {
                    // Opens the same chat selection with argument 1, as the dialog path does.
                    Router.openChatSelect(getActivity(), 1);
                }
            }
        });
    }

    @Override
    public void initParams() {
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        pagerAdapter = new NotifyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tabs are added from TAB_TITLES before the layout is linked to the pager, whose adapter
        // is already set.
        tabLayout.addTabs(TAB_TITLES);
        tabLayout.setupWithViewPager(viewPager);

        // The observer is bound to this fragment's lifecycle. Every value on
        // KEY_HOME_NOTIFY_ARRIVE, true or false, jumps to page 0, because the Boolean is ignored.
        LiveDataBus.get().with("KEY_HOME_NOTIFY_ARRIVE", Boolean.class).observe(
                this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean yes) {
                        viewPager.setCurrentItem(0);
                    }
                }
        );
        // Top padding equal to the status bar height keeps the content below the status bar.
        parent.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each visibility change sends the new hidden flag to EventBus subscribers of FlagHolder.
        EventBus.getDefault().post(new FlagHolder(hidden));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refreshCurrentPage() {
        if (pagerAdapter == null) return;
        // Reloads only the page held in the adapter's notifyFragment field.
        pagerAdapter.notifyFragment.reloadData();
    }
}
