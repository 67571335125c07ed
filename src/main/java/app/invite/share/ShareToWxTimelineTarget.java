/*
 * Glide target that, when the loaded image is ready, hands a bitmap made from it to
 * AppGlobals.wxOperator.shareBitmap2WX with the flag false. The session target differs only by
 * passing true.
 */
package app.invite.share;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.pott.core.invitecode.view.InviteActivity;

import app.jalnovan.main.feature.AppGlobals;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ShareToWxTimelineTarget extends SimpleTarget {

    public ShareToWxTimelineTarget(InviteActivity activity) {
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // This cast only works when the Glide request loads a Bitmap; any other resource type
        // throws here.
        Bitmap mBitmap = Bitmap.createBitmap((Bitmap) resource);
        AppGlobals.wxOperator.shareBitmap2WX(false, mBitmap);
    }

}
