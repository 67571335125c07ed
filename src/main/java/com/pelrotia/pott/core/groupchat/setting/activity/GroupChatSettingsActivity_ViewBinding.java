/*
 * Connects the three title-bar fields of GroupChatSettingsActivity to views found in a source
 * view. Clicks on the back icon go to onBackClicked and clicks on publish go to
 * onRightTitleClicked. Both clickable views are kept so that unbind can detach their listeners and
 * clear every reference.
 */
package com.pelrotia.pott.core.groupchat.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.NotificationImage;

public class GroupChatSettingsActivity_ViewBinding implements Unbinder {
    public GroupChatSettingsActivity target;

    /**
     * Holds the back icon view so that unbind can remove its click listener.
     */
    public View view2131296359;

    /**
     * Holds the publish view so that unbind can remove its click listener.
     */
    public View view2131297466;

    @UiThread
    public GroupChatSettingsActivity_ViewBinding(final GroupChatSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is absent, and castView then
        // checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onBackClicked'");
        target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", NotificationImage.class);
        view2131296359 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the next frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
        view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onRightTitleClicked'");
        target.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
        view2131297466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightTitleClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupChatSettingsActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIcon = null;
        target.title = null;
        target.publish = null;

        view2131296359.setOnClickListener(null);
        view2131296359 = null;
        view2131297466.setOnClickListener(null);
        view2131297466 = null;
    }
}
