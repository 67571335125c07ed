/*
 * A screen listing the cities of one province. start serializes the province to JSON into an
 * intent extra and opens the screen for a result with request code 12292; initData parses it back,
 * titles the screen with the province name and has the presenter fill its adapter with the cities,
 * which initViews has attached to the RecyclerView.
 */
package com.pelrotia.pott.core.user_edit.personal.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.momocv.R;
import com.pelrotia.pott.core.user_edit.UserReeditPresenterImpl;
import com.pelrotia.pott.core.user_edit.personal.entity.UserAreaDataEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.common.ui.ActivityView;
import app.common.album.Router;
import app.perf.json.JsonUtils;

public class UserEditInfoCityListActivity extends BaseCommonActivity<UserReeditPresenterImpl> implements ActivityView {

    @BindView(R.id.back_icon)
    public ImageView backIcon;
    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public static void start(Activity activity, UserAreaDataEntity.Province province) {
        Intent intent = new Intent();
        intent.putExtra("key_user_select_province_data", JsonUtils.toJson(province));
        intent.setClass(activity, UserEditInfoCityListActivity.class);
        Router.startIntentForResult(activity, intent, 12292);
    }

    @Override
    public void initData() {
        // The key must match the one start writes.
        UserAreaDataEntity.Province province = JsonUtils.fromJson(getIntent().
                getStringExtra("key_user_select_province_data"), UserAreaDataEntity.Province.class);
        title.setText(province.getName());
        presenter.bindCityListDataModel(province.getCity());
    }

    @Override
    public void initListeners() {
        backIcon.setOnClickListener(view -> {
            supportFinishAfterTransition();
        });
    }

    @Override
    public void initViews() {
        // Binds backIcon, title and recyclerView; initData and initListeners use them, so this
        // must run before both.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        // Removing the item animator turns off the default RecyclerView change animations for this
        // list.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(presenter.getAdapter());
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with UserEditInfoCountryActivity.
        return R.layout.activity_user_edit_info_country;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
