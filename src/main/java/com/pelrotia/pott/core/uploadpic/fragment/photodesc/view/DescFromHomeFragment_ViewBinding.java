package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.client.main.util.publish.PublishHelper;
import app.client.main.util.publish.theme.ThemePublishModels;

import com.pelrotia.pott.R;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the publish button of DescFromHomeFragment. This screen always posts the data as an event
 * and never launches the publish flow.
 */
public class DescFromHomeFragment_ViewBinding extends BasePhotoDescFragment_ViewBinding {
    public DescFromHomeFragment target;
    public View publishButton;

    @UiThread
    public DescFromHomeFragment_ViewBinding(DescFromHomeFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onPublishClicked'");
        publishButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                DescFromHomeFragment fragment = target;
                if (!fragment.interceptPublish()) {
                    PublishHelper.prepare(fragment.inputView);
                    // There is no draft, map or description check here, unlike the album screen.
                    EventBus.getDefault().post(new ThemePublishModels.ThemePublishData(
                            Objects.requireNonNull(fragment.getActivity()).getIntent().getStringExtra("themeId"),
                            fragment.selectedData));
                    // This needs no null check, because requireNonNull above has already thrown if
                    // there is no activity.
                    fragment.getActivity().finish();
                }
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind() throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        publishButton.setOnClickListener(null);
        publishButton = null;

        super.unbind();
    }
}
