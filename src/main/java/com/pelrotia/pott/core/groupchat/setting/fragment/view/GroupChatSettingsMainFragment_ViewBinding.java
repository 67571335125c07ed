/*
 * Connects the group settings fragment's view fields to views found under a root view and sends
 * clicks on five of them to the fragment's one onClick method. The constructor looks up each
 * required view and casts it into the matching fragment field. For each clickable view it also
 * keeps the raw view in this binding, so that unbind can later detach its listener. unbind clears
 * the fragment's fields and all five listeners, and it may run only once per binding, because a
 * second call throws.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.EditGroupNameText;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class GroupChatSettingsMainFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; it is set to null by unbind, which is how a
     * repeated unbind is detected.
     */
    public GroupChatSettingsMainFragment target;
    /**
     * This and the next four fields hold the views that received a click listener, so unbind can
     * still reach them after it has nulled the fragment's own fields.
     */
    public View groupAnnouncementView;
    public View notDisturbSwitchView;
    public View deleteMemberView;
    public View shareGroupView;
    public View deleteAndQuitView;

    /**
     * Must run on the UI thread; every lookup is required, so if the layout lacks any of these ids
     * construction fails, with the description string naming the field, instead of leaving a field
     * null.
     */
    @UiThread
    public GroupChatSettingsMainFragment_ViewBinding(GroupChatSettingsMainFragment groupChatSettingsMainFragment, View view) {
        this.target = groupChatSettingsMainFragment;
        groupChatSettingsMainFragment.rvMember = Utils.findRequiredViewAsType(view, R.id.rvMember, "field 'rvMember'", LoadMoreRecyclerView.class);
        // Looked up as a plain View first because the same view is used both for the typed field
        // and for attaching the click listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.layoutGroupAnnouncement, "field 'layoutGroupAnnouncement' and method 'onClick'");
        groupChatSettingsMainFragment.layoutGroupAnnouncement = Utils.castView(findRequiredView, R.id.layoutGroupAnnouncement, "field 'layoutGroupAnnouncement'", RelativeLayout.class);
        this.groupAnnouncementView = findRequiredView;
        // DebouncingOnClickListener filters out rapid repeated taps before it calls doClick.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onClick with the tapped view, so the fragment
                // has to tell them apart by the view's id.
                groupChatSettingsMainFragment.onClick(p0);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btnSwitchNotDisturb, "field 'btnSwitchNotDisturb' and method 'onClick'");
        groupChatSettingsMainFragment.btnSwitchNotDisturb = Utils.castView(findRequiredView2, R.id.btnSwitchNotDisturb, "field 'btnSwitchNotDisturb'", SwitchButton.class);
        this.notDisturbSwitchView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                groupChatSettingsMainFragment.onClick(p0);
            }
        });
        // Only the field is filled here; no listener is attached to this row.
        groupChatSettingsMainFragment.layoutNotDisturb = Utils.findRequiredViewAsType(view, R.id.layoutNotDisturb, "field 'layoutNotDisturb'", RelativeLayout.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.layoutDeleteMember, "field 'layoutDeleteMember' and method 'onClick'");
        groupChatSettingsMainFragment.layoutDeleteMember = Utils.castView(findRequiredView3, R.id.layoutDeleteMember, "field 'layoutDeleteMember'", RelativeLayout.class);
        this.deleteMemberView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                groupChatSettingsMainFragment.onClick(p0);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.layoutShareGroup, "field 'layoutShareGroup' and method 'onClick'");
        // This view and layoutDeleteAndQuit are cast to TextView rather than RelativeLayout, so
        // the layout must declare them as a TextView or a subclass or the cast fails.
        groupChatSettingsMainFragment.layoutShareGroup = Utils.castView(findRequiredView4, R.id.layoutShareGroup, "field 'layoutShareGroup'", TextView.class);
        this.shareGroupView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                groupChatSettingsMainFragment.onClick(p0);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.layoutDeleteAndQuit, "field 'layoutDeleteAndQuit' and method 'onClick'");
        groupChatSettingsMainFragment.layoutDeleteAndQuit = Utils.castView(findRequiredView5, R.id.layoutDeleteAndQuit, "field 'layoutDeleteAndQuit'", TextView.class);
        this.deleteAndQuitView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                groupChatSettingsMainFragment.onClick(p0);
            }
        });
        groupChatSettingsMainFragment.editGroupNameText = Utils.findRequiredViewAsType(view, R.id.editGroupNameText, "field 'editGroupNameText'", EditGroupNameText.class);
        groupChatSettingsMainFragment.textAnnouncement = Utils.findRequiredViewAsType(view, R.id.textAnnouncement, "field 'textAnnouncement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the target can be nulled before its fields are cleared.
        GroupChatSettingsMainFragment groupChatSettingsMainFragment = this.target;
        if (groupChatSettingsMainFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            groupChatSettingsMainFragment.rvMember = null;
            groupChatSettingsMainFragment.layoutGroupAnnouncement = null;
            groupChatSettingsMainFragment.btnSwitchNotDisturb = null;
            groupChatSettingsMainFragment.layoutNotDisturb = null;
            groupChatSettingsMainFragment.layoutDeleteMember = null;
            groupChatSettingsMainFragment.layoutShareGroup = null;
            groupChatSettingsMainFragment.layoutDeleteAndQuit = null;
            groupChatSettingsMainFragment.editGroupNameText = null;
            groupChatSettingsMainFragment.textAnnouncement = null;
            // Each listener is removed before the reference is dropped, so the view no longer
            // holds a listener that captures the fragment.
            this.groupAnnouncementView.setOnClickListener(null);
            this.groupAnnouncementView = null;
            this.notDisturbSwitchView.setOnClickListener(null);
            this.notDisturbSwitchView = null;
            this.deleteMemberView.setOnClickListener(null);
            this.deleteMemberView = null;
            this.shareGroupView.setOnClickListener(null);
            this.shareGroupView = null;
            this.deleteAndQuitView.setOnClickListener(null);
            this.deleteAndQuitView = null;
        }
    }
}
