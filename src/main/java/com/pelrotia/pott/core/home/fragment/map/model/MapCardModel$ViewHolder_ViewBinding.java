/*
 * Binds the card panel holder's title text, card list and sticky header container to their views
 * by id, and clears them again on unbind. The constructor finds each required view in the given
 * root. unbind may run only once, since it throws when target is already null, and it nulls each
 * field so the holder drops its view references.
 */
package com.pelrotia.pott.core.home.fragment.map.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.sticky.StickyHeadContainer;

public class MapCardModel$ViewHolder_ViewBinding implements Unbinder {
  public MapCardModel.ViewHolder target;

  @UiThread
  public MapCardModel$ViewHolder_ViewBinding(MapCardModel.ViewHolder target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'textTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.sticky_container, "field 'container'", StickyHeadContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapCardModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.recyclerView = null;
    target.container = null;
  }
}
