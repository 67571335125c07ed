/*
 * Binds the re-edit fragment's publish button on top of the shared photo-description bindings, but
 * its click does not call a handler method on the fragment. Each click instead builds a
 * ShootingTimeTask from the fragment and the shooting time of its current photoInfo and passes it
 * to c.a. unbind clears the fragment and button references, removes the listener and then calls
 * the base unbind; calling it twice throws.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.client.main.feature.upload.photodesc.presenter.task.ShootingTimeTask;
import com.pelrotia.pott.R;
import f.u.e.i.c;

public class ReeditFragment_ViewBinding extends BasePhotoDescFragment_ViewBinding {
    public ReeditFragment target;
    public View publishButton;

    @UiThread
    public ReeditFragment_ViewBinding(ReeditFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onPublishClicked'");
        publishButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ReeditFragment fragment = target;
                // Read at click time, so edits to photoInfo made after binding are picked up.
                long shootingTime = fragment.photoInfo.getShootingTime();
                c.a(1, "", new ShootingTimeTask(fragment, shootingTime));
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // The anonymous listener holds the fragment through the captured constructor argument;
        // clearing it stops a stray click from reaching an unbound fragment.
        publishButton.setOnClickListener(null);
        publishButton = null;

        super.unbind();
    }
}
