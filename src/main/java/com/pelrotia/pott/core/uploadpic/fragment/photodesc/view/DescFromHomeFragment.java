/*
 * Handles the description step when editing starts from the home screen. It shows a visible title
 * bar, and on Next or Publish it clears the upload-pending preference. If no place is attached, it
 * opens the home follow tab with the upload; otherwise it posts the upload item on EventBus. It
 * then finishes the activity either way.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import app.log.upload.LogReporter;
import android.view.View;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.poiselect.PoiSelectFomHomeFragment;

import app.common.SpUtils;
import app.log.upload.LogReporter;
import app.common.album.KeyboardUtils;
import app.common.album.Router;
import app.photo.upload.TagManager;
import app.startup.helper.AppContext;
import app.feed.publish.desc.DescParams;
import app.util.ScreenUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class DescFromHomeFragment extends BasePhotoDescFragment<PhotoDescPresenterImpl,DescParams> {


    @Override
    public void initTitle() {
        super.initTitle();
        // The title frame is made visible here because the base title setup is not relied on to
        // show it.
        frameTitle.setVisibility(View.VISIBLE);
        title.setText(ScreenUtils.getString(R.string.photo_edit_desc));
    }

    @Override
    public void onNextClick() {
        onPublishClicked();
    }

    @Override
    public void onPublishClicked() {
        SpUtils.getDefault().preferences.edit().putBoolean("clickUploadButtonNoUpload", false).apply();

        LogReporter.error("TAG_UPLOAD_PIC", "onPublishClicked:fromHome");
        KeyboardUtils.hideKeyboard(rootView);
        TagManager.UploadItem publishParams = new TagManager.UploadItem(((Objects.requireNonNull(getActivity())).getIntent().getStringExtra("themeId")), DescFromHomeFragment.this.params);
        // Unlike the album flow, params is not null-checked here, and there is no video size check
        // or draft handling.
        if (params.getPoiData() == null) {
            Router.openHomeTabWithUpload(getActivity(), 1, AppContext.getFollowTabPosition(null), -1, publishParams);
        } else {
            // A new TagManager.UploadItem is posted directly on the bus, not wrapped in an
            // UploadEvent. Subscribers must listen for UploadItem to receive it.
            EventBus.getDefault().post(new TagManager.UploadItem(((Objects.requireNonNull(getActivity())).getIntent().getStringExtra("themeId")), DescFromHomeFragment.this.params));
        }
        // Finishes in both branches, so the screen closes whether the upload was routed or posted.
        getActivity().finish();
    }

    @Override
    public void onInitData() {
        stepListener.hasStep(PoiSelectFomHomeFragment.class);
    }

    @Override
    public void onParamsUpdated(DescParams updatedData) {
        // No result is set; the activity simply closes.
        requireActivity().finish();
    }

}
