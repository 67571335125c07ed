package app.invite.share;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.pott.core.invitecode.view.InviteActivity;

import app.jalnovan.main.feature.AppGlobals;
import g.d.a.t.l.g_2;
import g.d.a.t.m.b_2;

public class ShareToWxSessionTarget extends g_2 {

    /**
     * The activity is ignored; nothing is stored.
     */
    public ShareToWxSessionTarget(InviteActivity activity) {
    }

    @Override
    public void a(@NonNull Object resource, @Nullable b_2 transition) {
        // The resource must be a Bitmap or the cast throws. The only difference from the timeline
        // target is passing true.
        Bitmap mBitmap = Bitmap.createBitmap((Bitmap) resource);
        AppGlobals.wxOperator.shareBitmap2WX(true, mBitmap);
    }

}
