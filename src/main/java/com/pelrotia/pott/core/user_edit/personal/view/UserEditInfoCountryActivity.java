/*
 * A screen for choosing a place in another country. start puts the country list into an intent
 * extra as JSON and opens the screen for a result with request code 12293. With more than one
 * country the presenter lists the countries under a generic title; with exactly one it lists that
 * country's provinces directly, titled with its name. Whatever result a screen opened from here
 * returns with data is passed straight back to this screen's caller.
 */
package com.pelrotia.pott.core.user_edit.personal.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.momocv.R;
import com.pelrotia.pott.core.user_edit.UserReeditPresenterImpl;
import com.pelrotia.pott.core.user_edit.personal.entity.UserAreaDataEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.common.ui.ActivityView;
import app.common.album.Router;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;

import java.util.List;

public class UserEditInfoCountryActivity extends BaseCommonActivity<UserReeditPresenterImpl> implements ActivityView {

    @BindView(R.id.back_icon)
    public ImageView backIcon;
    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public static void start(Activity activity, List<UserAreaDataEntity.Country> otherCountryList) {
        Intent intent = new Intent();
        intent.setClass(activity, UserEditInfoCountryActivity.class);
        intent.putExtra("key_other_country_data", JsonUtils.toJson(otherCountryList));
        Router.startIntentForResult(activity, intent, 12293);
    }

    @Override
    public void initData() {
        // The TypeToken supplies the full List<Country> type so each element can be parsed as a
        // Country.
        List<UserAreaDataEntity.Country> otherCountryList = JsonUtils.fromJson(getIntent().
                getStringExtra("key_other_country_data"), new TypeToken<List<UserAreaDataEntity.Country>>() {
        }.getType());
        // Requires at least one country: with one, get(0) picks it; with an empty list get(0)
        // throws IndexOutOfBoundsException.
        if (otherCountryList.size() > 1) {
            presenter.bindOtherCountryDataModel(otherCountryList);
        } else {
            UserAreaDataEntity.Country country = otherCountryList.get(0);
            presenter.bindProvinceDataModel(false, country.getProvince());
        }
        // Example: three countries give the generic country title; a single country gives that
        // country's name.
        title.setText(otherCountryList.size() > 1
                ? CommonUtils.getString(R.string.user_edit_info_country_text) : otherCountryList.get(0).getCountry());
    }

    @Override
    public void initListeners() {
        backIcon.setOnClickListener(view -> {
            supportFinishAfterTransition();
        });
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(presenter.getAdapter());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are ignored: any result carrying data is forwarded as
        // RESULT_OK, while a child that finishes without setting a result delivers null data and
        // leaves this screen open.
        if (data == null) {
            return;
        }
        // Hand the selection on to the caller of this screen
        activity.setResult(RESULT_OK, data);
        activity.finish();

    }

    @Override
    public int getLayoutId() {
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
