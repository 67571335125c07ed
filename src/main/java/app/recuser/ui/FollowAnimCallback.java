/*
 * Restores the follow button once the follow animation ends. The icon's selected state is read
 * from the user's relation at that moment, so it shows whatever the relation was set to when the
 * animation started. The icon is shown again, and the animation view is hidden but keeps its
 * layout space before it is stopped.
 */
package app.recuser.ui;

import app.ui.util.RelationUtils;

import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.core.home.fragment.map.entity.MapSVGACallback;

import app.filter.ui.ImageLoader;

public final class FollowAnimCallback extends MapSVGACallback {

    public final ImageView followIcon;
    public final CommonSimpleUser user;
    public final SVGAImageView svgaView;

    public FollowAnimCallback(ImageView followIcon, CommonSimpleUser user, SVGAImageView svgaView) {
        this.followIcon = followIcon;
        this.user = user;
        this.svgaView = svgaView;
    }

    @Override
    public void onFinished() {
        followIcon.setSelected(RelationUtils.isFollowed(user.getRelation()));
        followIcon.setVisibility(View.VISIBLE);
        svgaView.setVisibility(View.INVISIBLE);
        svgaView.stopAnimation();
    }
}
