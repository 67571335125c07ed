/*
 * Connects a CommentActivity to its inflated layout. The constructor looks up each required view
 * in the source, assigns it to the activity's fields and routes clicks on the avatar and back
 * views to the activity's onClick. It keeps both clickable views so that unbind can detach their
 * listeners and null every field, after which the binding cannot be used again.
 */
package com.pelrotia.pott.core.comment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class CommentActivity_ViewBinding implements Unbinder {
   public CommentActivity target;
   public View avatarView;
   public View backView;

   @UiThread
   public CommentActivity_ViewBinding(final CommentActivity target, View source) {
      this.target = target;
      target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_list_2, "field 'mRv'", LoadMoreRecyclerView.class);
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      // The avatar is looked up once as a plain View, so the same reference can be cast into the
      // field and also receive the click listener.
      View view = Utils.findRequiredView(source, R.id.coordinator, "field 'imageAvatar' and method 'onClick'");
      target.imageAvatar = Utils.castView(view, R.id.coordinator, "field 'imageAvatar'", CircleImageView.class);
      this.avatarView = view;
      // The debouncing listener ignores further clicks until the current one has been processed,
      // so a quick double tap calls onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      view = Utils.findRequiredView(source, R.id.action_menu_presenter, "method 'onClick'");
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      CommentActivity target = this.target;
      // A null target means unbind has already run, so a second call throws instead of passing
      // silently.
      if(target != null) {
         this.target = null;
         target.mRv = null;
         target.title = null;
         target.imageAvatar = null;
         target.etContent = null;
         this.avatarView.setOnClickListener(null);
         this.avatarView = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
