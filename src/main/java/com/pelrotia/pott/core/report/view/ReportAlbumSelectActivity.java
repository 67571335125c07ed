/*
 * Hosts a single album-selection step and hands the chosen photos back to the caller. start()
 * passes the already-selected list as a JSON string, and onCreate forwards that string unchanged
 * to SimpleAlbumSelectFragment. The activity then waits on EventBus for an AlbumSelectPhotoEvent
 * and turns it into a RESULT_OK result that holds the new list as JSON.
 */
package com.pelrotia.pott.core.report.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetra.pott.base.BaseStepGroupActivity;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.photoselect.SimpleAlbumSelectFragment;
import com.pelrotia.pott.core.report.entity.event.AlbumSelectPhotoEvent;
import com.pelrotia.pott.core.report.presenter.ReportPresenter;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.perf.json.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportAlbumSelectActivity extends BaseStepGroupActivity<ReportPresenter> {

    /**
     * Launched for result with request code 4098, so the caller's onActivityResult must match that
     * code and read key_select_photo_data.
     */
    public static void start(Activity context, List<String> alreadySelectPhotoList) {
        Intent intent = new Intent();
        intent.setClass(context, ReportAlbumSelectActivity.class);
        intent.putExtra("key_already_select_photo_list", JsonUtils.toJson(alreadySelectPhotoList));
        context.startActivityForResult(intent, 4098);
    }

    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.image_back_button)
    public ImageView imageBackButton;

    @Override
    public int getContentLayout() {
        return R.layout.activity_report_album_select;
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering right after super.finish() keeps later posted events from calling
        // selectPhotoList again while the activity winds down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // finish() normally unregisters first, so the check skips a repeat; it still unregisters
        // when the activity is destroyed without going through finish().
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered before the album step is shown. finish() and onDestroy() hold the matching unregister.
        EventBus.getDefault().register(this);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.album_select);
        // The back button leaves without calling setResult, so the caller gets the default
        // RESULT_CANCELED and no data.
        imageBackButton.setOnClickListener(v -> supportFinishAfterTransition());
        Bundle bundle = new Bundle();
        bundle.putString("key_already_select_photo_list", getIntent().getStringExtra("key_already_select_photo_list"));
        navigateToStep(SimpleAlbumSelectFragment.class,bundle);
    }

    /**
     * Runs on the main thread for any AlbumSelectPhotoEvent posted while registered; the first
     * such event sets the result and ends the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPhotoList(AlbumSelectPhotoEvent dataEvent) {
        List<String> selectPhotoList = dataEvent.getSelectPhotoList();
        Intent intent = new Intent();
        intent.putExtra("key_select_photo_data", JsonUtils.toJson(selectPhotoList));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


}
