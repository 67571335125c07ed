/*
 * Assigns the fragment's public view fields from the inflated layout, then clears them again on
 * unbind. The constructor looks up each view by id and assigns it straight into the target; unbind
 * drops the target and nulls every field. Unbind may run only once.
 */
package com.pelrotia.pott.core.mapshare.fragment.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

/**
 * Holds the fragment only between construction and unbind.
 */
public class BaseMapShareFragment_ViewBinding implements Unbinder {
    public BaseMapShareFragment target;

    @UiThread
    public BaseMapShareFragment_ViewBinding(BaseMapShareFragment target, View source) {
        this.target = target;

        // Butter Knife throws at once if the id is missing or the view has the wrong type; the
        // quoted field name is used in that error message.
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg, "field 'imageBg'", ImageView.class);
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", CircleImageView.class);
        target.textNick = Utils.findRequiredViewAsType(source, R.id.textNick, "field 'textNick'", TextView.class);
        target.textCityNum1 = Utils.findRequiredViewAsType(source, R.id.textCityNum1, "field 'textCityNum1'", TextView.class);
        target.textCityNum1Info = Utils.findRequiredViewAsType(source, R.id.textCityNum1Info, "field 'textCityNum1Info'", TextView.class);
        target.textCityNum2 = Utils.findRequiredViewAsType(source, R.id.textCityNum2, "field 'textCityNum2'", TextView.class);
        target.textCityNum2Info = Utils.findRequiredViewAsType(source, R.id.textCityNum2Info, "field 'textCityNum2Info'", TextView.class);
        target.textCitys = Utils.findRequiredViewAsType(source, R.id.textCitys, "field 'textCitys'", TextView.class);
        target.textInfo1 = Utils.findRequiredViewAsType(source, R.id.textInfo1, "field 'textInfo1'", TextView.class);
        target.textInfo2 = Utils.findRequiredViewAsType(source, R.id.textInfo2, "field 'textInfo2'", TextView.class);
        // No type check is needed because bgBlack is a plain View.
        target.bgBlack = Utils.findRequiredView(source, R.id.bgBlack, "field 'bgBlack'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMapShareFragment target = this.target;
        // A second unbind fails here, since the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping old views after its view is
        // destroyed.
        target.rlMap = null;
        target.imageBg = null;
        target.imageAvatar = null;
        target.textNick = null;
        target.textCityNum1 = null;
        target.textCityNum1Info = null;
        target.textCityNum2 = null;
        target.textCityNum2Info = null;
        target.textCitys = null;
        target.textInfo1 = null;
        target.textInfo2 = null;
        target.bgBlack = null;

    }
}
