/*
 * Hosts the search screen: a text field, a result list filled by SearchPresenterImpl, and a tabbed
 * pager shown while the field is empty. Typing switches between the two areas and hands non-empty
 * text to the presenter. Clearing the text hides the keyboard and brings the pager back. Several
 * view callbacks are empty, so loading, errors and showData leave the screen unchanged.
 */
package com.pelrotia.pott.core.search.acitivity.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import lib.app.main.core.search.page.SearchView;
import app.search.pager.SearchPagerAdapter;
import app.common.album.KeyboardUtils;
import app.jalnovan.main.feature.AppGlobals;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.search.acitivity.entity.SearchUserEntity;
import com.pelrotia.pott.core.search.acitivity.presenter.SearchPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

public class SearchActivity extends BaseCommonActivity<SearchPresenterImpl> implements SearchView {

    @BindView(R.id.more_recycler_view)
    public LoadMoreRecyclerView moreRecyclerView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.rlFrag)
    public RelativeLayout rlFrag;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @OnClick(R.id.back)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The binding attaches this handler only to the back view.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        ButterKnife.bind(this);

        title.setText("推荐好友");

        // This must follow ButterKnife.bind so that moreRecyclerView is set. The presenter
        // attaches its adapter here, before any text change can start a search.
        presenter.initRecycleView(moreRecyclerView);

        viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(2);
        // Opens on the second page. The limit of 2 keeps up to two pages on each side of the
        // current one alive.
        viewPager.setCurrentItem(1);
        tabLayout.setupWithViewPager(viewPager);
        // The first color is for unselected tab text, the second for the selected tab.
        tabLayout.setTabTextColors(AppGlobals.context.getResources().getColor(R.color.bright_foreground_inverse_material_dark),
                AppGlobals.context.getResources().getColor(R.color.alpha0));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showData(SearchUserEntity data) {

    }

    @Override
    public boolean hasMore() {
        // Always reports that there are no further pages.
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void showError(String string) {

    }

    @Override
    public void showLoading() {

    }

    @OnTextChanged(R.id.et_content)
    public void onTextChanged(CharSequence charSequence) {
        // For example, typing "a" shows the list, hides the pager and searches for "a". Deleting
        // back to empty reverses the views and hides the keyboard without searching. VdsAgent is
        // told of each visibility change.
        moreRecyclerView.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(moreRecyclerView, charSequence.length() == 0 ? View.GONE : View.VISIBLE);
        rlFrag.setVisibility(charSequence.length() == 0 ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(rlFrag, charSequence.length() == 0 ? View.VISIBLE : View.GONE);

        if (charSequence.length() != 0) {
            presenter.onSearchTextChanged(charSequence.toString());
        } else {
            KeyboardUtils.toggleKeyboard(etContent, false);
        }
    }
}
