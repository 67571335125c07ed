package com.pelrotia.pott.core.search.fragment.contact.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

/**
 * Fills the fragment's four view fields. Each is required, so a missing id or a wrong view type
 * throws while binding.
 */
public class ContactFragment_ViewBinding implements Unbinder {
  public ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadMoreRecyclerView.class);
    target.rlOpenContact = Utils.findRequiredViewAsType(source, R.id.rl_open_contact, "field 'rlOpenContact'", RelativeLayout.class);
    target.tvRequestContactPermission = Utils.findRequiredViewAsType(source, R.id.tv_requestContactPermission, "field 'tvRequestContactPermission'", TextView.class);
    target.rlNoContact = Utils.findRequiredViewAsType(source, R.id.rl_noContact, "field 'rlNoContact'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rlOpenContact = null;
    target.tvRequestContactPermission = null;
    target.rlNoContact = null;
  }
}
