/*
 * Binds the feed view holder in ButterKnife style: the constructor looks up the required
 * viewpager_more_picture view in the source as a VerticalViewPager, and unbind always throws
 * IllegalStateException.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.VerticalViewPager;

public class RecommendFeedModel$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public RecommendFeedModel$ViewHolder_ViewBinding(RecommendFeedModel$ViewHolder target,
                                                     View source) {


        // ButterKnife throws if the id is absent or the view cannot be cast, and uses the
        // field-description string in that message.
        VerticalViewPager viewpagerMorePicture = Utils.findRequiredViewAsType(source,
                R.id.viewpager_more_picture,
                "field 'viewpagerMorePicture'",
                VerticalViewPager.class);
        // the holder has no field to take the view, so binding always fails here
        throw null;
    }


    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
