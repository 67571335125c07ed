/*
 * Attaches ContactFragment's four view fields to views in its layout by id when constructed, and
 * clears them again in unbind. The constructor is marked for the UI thread.
 */
package com.pelrotia.pott.core.searchuser.fragment.contact.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class ContactFragment_ViewBinding implements Unbinder {
  public ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type, so the layout must contain all four views.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadMoreRecyclerView.class);
    target.rlOpenContact = Utils.findRequiredViewAsType(source, R.id.rl_open_contact, "field 'rlOpenContact'", RelativeLayout.class);
    target.tvRequestContactPermission = Utils.findRequiredViewAsType(source, R.id.tv_request_contact_permission, "field 'tvRequestContactPermission'", TextView.class);
    target.rlNoContact = Utils.findRequiredViewAsType(source, R.id.rl_no_contact, "field 'rlNoContact'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rlOpenContact = null;
    target.tvRequestContactPermission = null;
    target.rlNoContact = null;
  }
}
