/*
 * Hosts a photo-picking step and returns the chosen photo paths to the caller as JSON. The static
 * starters put the already-selected list (as JSON), a max count, a multi flag and a title into the
 * intent, and launch for a result with request code 4098. onCreate copies the list and max count
 * into a bundle and navigates to one of two fragment steps, chosen by the multi flag. The activity
 * registers on the default EventBus in onCreate and unregisters in onDestroy. An
 * AlbumSelectPhotoEvent delivered on the main thread ends it with RESULT_OK and the list under
 * "key_select_photo_data".
 */
package com.pelrotia.pott.core.report.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import com.talvetra.pott.base.BaseStepFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepGroupActivity;
import com.momocv.R;
import com.pelrotia.pott.core.album.fragment.photos.view.PhotosFragment;
import com.pelrotia.pott.core.photoselect.SimpleAlbumSelectFragment;
import com.pelrotia.pott.core.report.entity.event.AlbumSelectPhotoEvent;
import com.pelrotia.pott.core.report.presenter.ReportPresenter;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.common.album.Router;
import app.common.album.StringUtils;
import app.perf.json.JsonUtils;
import app.util.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SimpleAlbumSelectActivity extends BaseStepGroupActivity<ReportPresenter> {

    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.image_back_button)
    public ImageView imageBackButton;


    @Override
    public int getContentLayout() {
        return R.layout.activity_simple_album_select;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before title and imageBackButton are used below.
        ButterKnife.bind(this);

        // Pairs with unregister in onDestroy. Without that, the bus would keep this activity and
        // still deliver events to it after it finishes.
        EventBus.getDefault().register(this);

        title.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(title, View.VISIBLE);
        // This local shadows the field, which is why the next line uses this.title.
        String title = getIntent().getStringExtra("key_already_select_title");
        // A missing or empty title, as from startWithSelected, falls back to the default select
        // title.
        this.title.setText(StringUtils.isEmpty(title) ? ScreenUtils.getString(R.string.simple_album_select_title) : title);

        imageBackButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Back finishes without setResult, so the caller receives RESULT_CANCELED and no photo
            // data.
            supportFinishAfterTransition();
        });

        Bundle bundle = new Bundle();
        bundle.putString("key_already_select_photo_list", getIntent().getStringExtra("key_already_select_photo_list"));
        // Defaults to 0 when absent, as with startWithSelected.
        bundle.putInt("key_already_select_max_count", getIntent().getIntExtra("key_already_select_max_count", 0));
        // isMulti true picks PhotosFragment. false or a missing extra picks
        // SimpleAlbumSelectFragment.
        Class<? extends BaseStepFragment> clazz = getIntent().getBooleanExtra("key_already_select_is_multi", false)
                ? PhotosFragment.class : SimpleAlbumSelectFragment.class;
        navigateToStep(clazz, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPhotoList(AlbumSelectPhotoEvent event) {
        List<String> list = event.getSelectPhotoList();
        Intent intent = new Intent();
        intent.putExtra("key_select_photo_data", JsonUtils.toJson(list));
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Passes only the existing list, so the title, max count (0) and multi flag (false) take their
     * defaults in onCreate.
     */
    public static void startWithSelected(Activity from, List<String> photoList) {
        Intent intent = new Intent();
        intent.setClass(from, SimpleAlbumSelectActivity.class);
        intent.putExtra("key_already_select_photo_list", JsonUtils.toJson(photoList));

        Router.startIntentForResult(from, intent, 4098);
    }


    /**
     * @param maxSelectCount 可选择多少个
     * @param photoList      已经选择的列表
     */
    public static void startWithMaxCount(Activity from, int maxSelectCount, List<String> photoList) {
        // Always single mode with the default title.
        startWithOptions(from, maxSelectCount, photoList, false, ScreenUtils.getString(R.string.simple_album_select_title));
    }

    /**
     * The caller's onActivityResult must match request code 4098 to pick up
     * "key_select_photo_data".
     */
    public static void startWithOptions(Activity from, int maxSelectCount, List<String> photoList, boolean isMulti,String title) {
        Intent intent = new Intent(from, SimpleAlbumSelectActivity.class);
        intent.putExtra("key_already_select_photo_list", JsonUtils.toJson(photoList));
        intent.putExtra("key_already_select_max_count", maxSelectCount);
        intent.putExtra("key_already_select_is_multi", isMulti);
        intent.putExtra("key_already_select_title", title);
        Router.startIntentForResult(from, intent, 4098);
    }

}
