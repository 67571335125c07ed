/*
 * Wires the views of a CardDaKaNoAnimModel.ViewHolder to its item view and releases them again.
 * The constructor looks up ten views by id and stores each one, cast to its declared class, in the
 * matching public holder field. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's class name plus "_ViewBinding" and instantiates it, and unbind later clears the
 * fields and the stored target.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class CardDaKaNoAnimModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it becomes null once unbind has run, and that is how a repeated
     * unbind is detected.
     */
    public CardDaKaNoAnimModel.ViewHolder target;

    @UiThread
    public CardDaKaNoAnimModel$ViewHolder_ViewBinding(CardDaKaNoAnimModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws if the id is missing from the item view or the view found
        // is not of the given class, so every one of these ten views must be present.
        viewHolder.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", MediumSizeTextView.class);
        viewHolder.textMsg = Utils.findRequiredViewAsType(view, R.id.text_msg, "field 'textMsg'", TextView.class);
        viewHolder.tvCheckIn = Utils.findRequiredViewAsType(view, R.id.tv_checkIn, "field 'tvCheckIn'", TextView.class);
        viewHolder.imageTitle = Utils.findRequiredViewAsType(view, R.id.image_title, "field 'imageTitle'", ImageView.class);
        viewHolder.imageDelete = Utils.findRequiredViewAsType(view, R.id.image_delete, "field 'imageDelete'", ImageView.class);
        viewHolder.layoutAttention = Utils.findRequiredViewAsType(view, R.id.layout_attention, "field 'layoutAttention'", LinearLayout.class);
        viewHolder.imageUpload = Utils.findRequiredViewAsType(view, R.id.image_upload, "field 'imageUpload'", ImageView.class);
        viewHolder.llProgress = Utils.findRequiredViewAsType(view, R.id.ll_llProgress, "field 'llProgress'", LinearLayout.class);
        viewHolder.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        viewHolder.layoutBg = Utils.findRequiredViewAsType(view, R.id.layout_bg, "field 'layoutBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardDaKaNoAnimModel.ViewHolder viewHolder = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks the binding as spent, and nulling the fields drops the
            // holder's references to the released views.
            this.target = null;
            viewHolder.textTitle = null;
            viewHolder.textMsg = null;
            viewHolder.tvCheckIn = null;
            viewHolder.imageTitle = null;
            viewHolder.imageDelete = null;
            viewHolder.layoutAttention = null;
            viewHolder.imageUpload = null;
            viewHolder.llProgress = null;
            viewHolder.progressBar = null;
            viewHolder.layoutBg = null;
        }
    }
}
