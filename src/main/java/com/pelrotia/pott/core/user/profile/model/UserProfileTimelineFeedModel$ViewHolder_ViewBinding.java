/*
 * Resolves the eight views of UserProfileTimelineFeedModel.ViewHolder from an item view into the
 * holder's fields and nulls them all on unbind. These include the CustomVideoView and the
 * MediumSizeTextView. ButterKnife.bind in the holder constructor creates this object, so every
 * field is set before the feed model's bindData runs.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class UserProfileTimelineFeedModel$ViewHolder_ViewBinding implements Unbinder {
    public UserProfileTimelineFeedModel.ViewHolder target;

    @UiThread
    public UserProfileTimelineFeedModel$ViewHolder_ViewBinding(UserProfileTimelineFeedModel.ViewHolder target, View source) {
        this.target = target;

        // Resource ids and field names differ in places, e.g. edgeFeedPicture fills
        // imageItemFeedPicture and videoView fills mVideoView. Each lookup throws with the quoted
        // field name if the view is missing or of another class.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", CustomVideoView.class);
        target.imageItemFeedPicture = Utils.findRequiredViewAsType(source, R.id.edgeFeedPicture, "field 'imageItemFeedPicture'", ImageView.class);
        target.imageMultiTag = Utils.findRequiredViewAsType(source, R.id.edgeMultiTag, "field 'imageMultiTag'", ImageView.class);
        target.textMainDesc = Utils.findRequiredViewAsType(source, R.id.textMainDesc, "field 'textMainDesc'", MediumSizeTextView.class);
        target.textSubDesc = Utils.findRequiredViewAsType(source, R.id.textSubDesc, "field 'textSubDesc'", TextView.class);
        target.layoutFeedContainer = Utils.findRequiredViewAsType(source, R.id.layoutFeedContainer, "field 'layoutFeedContainer'", LinearLayout.class);
        target.mImageVideo = Utils.findRequiredViewAsType(source, R.id.mImageVideo,"field 'mImageVideo'",ImageView.class);
        target.mTextSelect = Utils.findRequiredViewAsType(source, R.id.mTextSelect,"field 'mTextSelect'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileTimelineFeedModel.ViewHolder target = this.target;
        // Only one unbind is allowed; a repeat finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on every holder field is null.
        target.mVideoView = null;
        target.imageItemFeedPicture = null;
        target.imageMultiTag = null;
        target.textMainDesc = null;
        target.textSubDesc = null;
        target.layoutFeedContainer = null;
        target.mImageVideo = null;
        target.mTextSelect = null;
    }
}
