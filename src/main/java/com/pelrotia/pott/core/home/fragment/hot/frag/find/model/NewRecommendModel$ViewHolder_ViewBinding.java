/*
 * Looks up a NewRecommendModel tile's picture, more-pictures tag and label in a source view and
 * assigns them to the ViewHolder. It reads the iv1, imageMorePicTag1 and tv_pic_label1 ids, which
 * item_std_post must therefore declare. unbind clears all three fields and the target, so only the
 * first call succeeds.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class NewRecommendModel$ViewHolder_ViewBinding implements Unbinder {
    public NewRecommendModel.ViewHolder target;

    @UiThread
    public NewRecommendModel$ViewHolder_ViewBinding(NewRecommendModel.ViewHolder target, View source) {
        this.target = target;

        target.imageItemPicture = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'imageItemPicture'", ImageView.class);
        target.imageMorePicTag = Utils.findRequiredViewAsType(source, R.id.imageMorePicTag1, "field 'imageMorePicTag'", ImageView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_pic_label1, "field 'tvLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRecommendModel.ViewHolder target = this.target;
        // A null target means unbind already ran, so repeating it throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageItemPicture = null;
        target.imageMorePicTag = null;
        target.tvLabel = null;
    }
}
