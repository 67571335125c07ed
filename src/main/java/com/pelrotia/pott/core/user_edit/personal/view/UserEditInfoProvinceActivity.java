/*
 * Shows a list of provinces passed in as JSON and hands a result back to its caller. start
 * serialises the list into the Intent along with a country name and launches for
 * REQUEST_CODE_CITY. initData parses the list back, sets the title, and has the presenter fill the
 * adapter installed in initViews, adding a current-location item when the country is China. Any
 * result arriving here with data is returned unchanged as RESULT_OK and the activity finishes.
 */
package com.pelrotia.pott.core.user_edit.personal.view;

import app.util.CommonUtils;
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

import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;
import app.common.album.Router;
import app.common.base.BaseView;
import app.common.album.LocationHelper;
import app.common.album.StringUtils;

import java.util.List;

public class UserEditInfoProvinceActivity extends BaseCommonActivity<UserReeditPresenterImpl> implements BaseView {

    private static final String KEY_PROVINCE_DATA = "key_user_province_data";
    // 保存userEdit页面的国家名称  是否国内 与此有关
    private static final String KEY_COUNTRY_NAME = "key_country_name";

    /**
     * The request code UserEditInfoFragment matches in onActivityResult to read the city name.
     */
    public static final int REQUEST_CODE_CITY = 0x3002;
    /**
     * The extra key under which the chosen city name is returned.
     */
    public static final String KEY_CITY_NAME = "key_user_select_city";

    @BindView(R.id.back_icon)
    public ImageView backIcon;
    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public static void start(Activity activity, String countryName, List<UserAreaDataEntity.Province> dataList) {
        Intent intent = new Intent();
        intent.setClass(activity, UserEditInfoProvinceActivity.class);
        // The list is passed as a JSON string and parsed back with a TypeToken in initData.
        intent.putExtra(KEY_PROVINCE_DATA, JsonUtils.toJson(dataList));
        intent.putExtra(KEY_COUNTRY_NAME, countryName);
        Router.startIntentForResult(activity, intent, REQUEST_CODE_CITY);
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
    public void initData() {
        String countryName = getIntent().getStringExtra(KEY_COUNTRY_NAME);
        // For China the title is the province title string; otherwise it is the country name, or
        // empty when that name is null.
        title.setText(presenter.isChina(countryName) ? CommonUtils.getString(R.string.user_edit_info_province_title) : CommonUtils.nullToEmptyString(countryName));

        boolean isChina = presenter.isChina(countryName);
        List<UserAreaDataEntity.Province> dataList = JsonUtils.fromJson(getIntent().getStringExtra(KEY_PROVINCE_DATA), new TypeToken<List<UserAreaDataEntity.Province>>() {
        }.getType());

        // 这里开始数据的初始化绑定
        presenter.bindProvinceDataModel(isChina, dataList);
        // Only for China is the location requested; the callback adds the location item and
        // scrolls to the top so that item is in view.
        if (isChina) {
            LocationHelper.getInstance(AppGlobals.context).requestLocation((LocationHelper.LocationCallback) location -> {
                presenter.binCurrentLocationItemModel(location);
                recyclerView.scrollToPosition(0);
            });
        }
    }

    @Override
    public void initListeners() {
        backIcon.setOnClickListener(view -> supportFinishAfterTransition());
    }

    @Override
    public void initViews() {
        // Binds the fields that initData and initListeners read.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(presenter.getAdapter());
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // The received Intent is passed on unchanged as RESULT_OK, so the caller receives the same
        // extras, including KEY_CITY_NAME.
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }
}
