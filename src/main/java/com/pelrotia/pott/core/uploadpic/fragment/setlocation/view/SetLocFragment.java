/*
 * Fragment for the photo-location step: an upper field for country or city, a lower field for the
 * place name, and one list that shows history, city results or POI results in turn. Its public
 * fields are read and written directly by SetLocPresenterImpl and by the binding class, so the
 * presenter fills the list and sets the selection. Typing in the city field goes back to city
 * search mode, while choosing a city turns on the name field. searchType and selectedCity tell
 * load-more which search to continue.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation.view;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrotia.pott.core.uploadpic.fragment.setlocation.SetLocView;
import common.app.main.ui.router.UserRouter;
import app.ui.widget.SpaceItemDecoration;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.startup.helper.AppContext;
import app.util.ToastUtils;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.model.SearchCityModel;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.model.SearchPoiModel;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.presenter.SetLocPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class SetLocFragment extends BaseStepFragment<SetLocPresenterImpl> implements SetLocView {

    @BindView(R.id.top)
    public EditText mEditTextCity;

    @BindView(R.id.content)
    public EditText mEditTextName;

    @BindView(R.id.tv_info)
    public TextView mTextViewIsWhere;

    @BindView(R.id.history)
    public LoadMoreRecyclerView mRecyclerView;

    /**
     * The same adapter holds all three kinds of rows; the presenter clears and refills it as well.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();
    /**
     * 0 pages city search on load-more, 1 pages POI search. Picking a city or typing a name sets
     * 1; editing the city field sets 0.
     */
    public int searchType = 0;
    /**
     * Stays null until a city is picked, and POI searches from the name field need it.
     */
    public SearchCityEntity.ListBean selectedCity;

    /**
     * Used for history rows, which wrap into chip rows; vertical scrolling is turned off so the
     * outer list handles it.
     */
    public FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(AppContext.context, FlexDirection.ROW, FlexWrap.WRAP) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };


    public TextWatcher cityTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit to the city field goes back to city mode. Empty text shows the history list
            // again, and other text starts a fresh city search at offset 0.
            searchType = 0;
            if (s.length() == 0) {
                mPresenter.getHistoryUploadCountry();
            } else {
                mPresenter.searchCountry(s.toString(), 0);
            }
        }
    };

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sl_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.addItemDecoration(new SpaceItemDecoration());
        // The list starts with the history rows and the local photo cities.
        mPresenter.getHistoryUploadCountry();

        mEditTextName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch proceed; with no city chosen it only shows a
                // hint.
                if (selectedCity == null) {
                    ToastUtils.show("请先输入国家或城市");
                }
                return false;
            }
        });

        mEditTextName.requestFocus();
        // The name field stays disabled until a city is chosen; the presenter enables it.
        mEditTextName.setEnabled(false);
        mEditTextCity.addTextChangedListener(cityTextWatcher);
        mRecyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page starts at the current adapter size, e.g. 20 rows shown gives
                // offset 20.
                if (searchType == 0) {
                    //国家
                    mPresenter.searchCountry(mEditTextCity.getText().toString(), adapter.getItemCount());
                } else {
                    //poi
                    mPresenter.searchPoiByCity(mEditTextName.getText().toString(), adapter.getItemCount(), selectedCity.getCountry(), selectedCity.getCity());
                }
            }
        });
    }

    @OnClick(R.id.iv_info)
    public void onInfoClicked() {
        UserRouter.openInfo();
    }

    public void showCityResults(SearchCityEntity itemList, int offset) {
        // Offset 0 is a new search, so history rows are cleared and the linear layout replaces the
        // flex one.
        if (offset == 0) {
            adapter.clear();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(AppContext.context));
        }
        for (SearchCityEntity.ListBean item : itemList.getList()) {
            PresenterAdapter model = new SearchCityModel(item);
            model.presenter = mPresenter;
            adapter.add(model);
        }
    }

    public void showPoiResults(PoiSearchResult itemList, int offset) {
        // A null or empty POI result leaves the list unchanged, even at offset 0, so earlier rows
        // stay visible.
        if (itemList != null && itemList.getList() != null && itemList.getList().size() != 0) {
            if (offset == 0) {
                adapter.clear();
                mRecyclerView.setLayoutManager(new LinearLayoutManager(AppContext.context));
            }
            for (PoiSearchResult.PoiItem item : itemList.getList()) {
                PresenterAdapter model = new SearchPoiModel(item);
                model.presenter = mPresenter;
                adapter.add(model);
            }
        }
    }

    @Override
    public void openAddPoiPage() {
        stepListener.onPageStateChanged(true, true, true, "添加地点", "", -1);
    }

    public void showHistoryError(String msg) {
        ToastUtils.show(msg);
    }

    public void showPoiError(String msg) {
        ToastUtils.show(msg);
    }

    public void showCountryError(String msg) {
        ToastUtils.show(msg);
    }
}
