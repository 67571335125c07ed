package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.client.main.event.publish.PublishEvent;
import app.client.main.feature.upload.model.PhotoDescInfo;
import app.feed.publish.desc.FromType;
import app.client.main.util.publish.PublishLauncher;
import app.client.main.util.publish.PublishHelper;
import app.client.main.util.publish.theme.ThemePublishModels;

import com.pelrotia.pott.R;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the publish button of DescFromAlbumFragment. The click either starts the publish flow or
 * posts the data as an event, and then always closes the host activity.
 */
public class DescFromAlbumFragment_ViewBinding extends BasePhotoDescFragment_ViewBinding {
    public DescFromAlbumFragment target;
    public View publishButton;

    @UiThread
    public DescFromAlbumFragment_ViewBinding(DescFromAlbumFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws IllegalStateException if the layout has no btn_publish, so binding fails at once
        // rather than on the first click.
        view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onPublishClicked'");
        publishButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                DescFromAlbumFragment fragment = target;
                // When interceptPublish() returns true, nothing below runs and the activity stays
                // open.
                if (!fragment.interceptPublish()) {
                    // This is false when there are no arguments or no "from" key.
                    boolean fromDraft = fragment.getArguments() != null
                            && "draft".equals(fragment.getArguments().getString("from"));
                    Object info = fragment.photoInfo;
                    // A null photoInfo counts as not from map and not from description.
                    boolean fromMap = info != null && ((PhotoDescInfo) info).isFromMap();
                    Object descInfo = fragment.photoInfo;
                    boolean fromDesc = descInfo != null
                            && ((PhotoDescInfo) descInfo).getFromType() == FromType.FromDesc;
                    PublishHelper.prepare(fragment.inputView);
                    ThemePublishModels.ThemePublishData data = new ThemePublishModels.ThemePublishData(
                            Objects.requireNonNull(fragment.getActivity()).getIntent().getStringExtra("themeId"),
                            fragment.selectedData);
                    // Drafts and plain album picks start the publish flow; map and description callers get the data back as an event.
                    if (!fromDesc && !fromMap || fromDraft) {
                        PublishLauncher.launch(fragment.getActivity(), 1, 2, data);
                    } else {
                        EventBus.getDefault().post(new PublishEvent(data));
                    }
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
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
