/*
 * Butter Knife binder for Tab4Fragment. The constructor assigns the fragment's five view fields
 * from the source view and keeps the fragment, and unbind clears the reference and the fields. A
 * binder can therefore be unbound only once.
 */
package com.pelrotia.pott.core.home.fragment.contents.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.R;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.NotifyTabLayout;

public class Tab4Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
     */
    public Tab4Fragment fragment;

    @UiThread
    public Tab4Fragment_ViewBinding(Tab4Fragment fragment, View source) {
        this.fragment = fragment;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in the error message.
        fragment.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", NotifyTabLayout.class);
        fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_4, "field 'viewPager'", ViewPager.class);
        fragment.imageChatListButton = Utils.findRequiredViewAsType(source, R.id.image_chat_list_button, "field 'imageChatListButton'", ImageView.class);
        fragment.textChatCountTip = Utils.findRequiredViewAsType(source, R.id.text_chat_count_tip, "field 'textChatCountTip'", MediumSizeTextView.class);
        fragment.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Tab4Fragment fragment = this.fragment;
        // A second unbind finds the reference already cleared and throws.
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // Nulling the fields stops the fragment from keeping its views after unbinding.
        fragment.tabLayout = null;
        fragment.viewPager = null;
        fragment.imageChatListButton = null;
        fragment.textChatCountTip = null;
        fragment.parent = null;
    }
}
