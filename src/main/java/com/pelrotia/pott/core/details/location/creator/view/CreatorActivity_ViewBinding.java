/*
 * Connects a CreatorActivity to its layout. The constructor fills the title and list fields from
 * the source view and routes debounced clicks on the back view to onClick. unbind nulls those
 * fields, removes the listener and throws if it is called a second time.
 */
package com.pelrotia.pott.core.details.location.creator.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class CreatorActivity_ViewBinding implements Unbinder {
   public CreatorActivity target;
   public View backView;

   @UiThread
   public CreatorActivity_ViewBinding(final CreatorActivity target, View source) {
      this.target = target;
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_2, "field 'rvList'", LoadMoreRecyclerView.class);
      // The back view has no field on the activity, so the binding keeps its own reference for
      // unbind to detach the listener.
      View view = Utils.findRequiredView(source, R.id.action_menu_presenter, "method 'onClick'");
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      CreatorActivity target = this.target;
      if(target != null) {
         this.target = null;
         target.title = null;
         target.rvList = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
