/*
 * Checks how SysGalleryShareActivity handles an image shared from another app. shareIntent writes
 * a real image to the public Pictures folder and wraps its file URI in an ACTION_SEND intent;
 * signed in, the share screen forwards the photo to home for upload, and signed out, it sends the
 * user to the guide. Both tests finish the share activity and assert on the intent it started.
 */
package com.pelrotia.pott.core.router;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.core.guide.view.GuideActivity;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.jalnovan.main.feature.AppGlobals;
import app.common.SpUtils;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SysGalleryShareActivityTest {
    static final State STATE = AppTestRunner.SERVER.state;

    /** A fresh install: the preferences the app cached from an earlier test's application are dropped. */
    @Before
    public void freshInstall() {
        SpUtils.instances.clear();
    }

    /**
     * A 40×30 image is encoded to a file so that anything reading the shared URI finds real image
     * data; the same file name is reused, and overwritten, on each call.
     */
    static Intent shareIntent() throws IOException {
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs makes the Pictures folder exist in the sandboxed storage before the file is
        // written.
        gallery.mkdirs();
        File photo = new File(gallery, "shared.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        return intent;
    }

    /** A signed-in user shares a gallery photo: home opens with it, to go on to the upload. */
    @Test
    public void sharedPhotoGoesHomeForUpload() throws IOException {
        // The user and the session are added under the lock so the server can resolve session
        // s7201 to uid 7201.
        synchronized (STATE) {
            State.User user = new State.User();
            user.uid = "7201";
            user.nickName = "sharer7201";
            user.inviteCode = "INV7201";
            STATE.users.put(user.uid, user);
            STATE.sessions.put("s7201", user.uid);
        }
        // Saving the uid and session in the app's DAO is what makes the share screen treat someone
        // as signed in.
        AppGlobals.daoManager.saveUser("7201", "s7201");

        Activity share = Robolectric.buildActivity(SysGalleryShareActivity.class, shareIntent()).setup().get();
        // Half a second of main-looper time lets the share screen run its delayed steps before the
        // test waits on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Await.until(share::isFinishing);
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The extra tells home that it was opened from a system gallery share.
        assertTrue(home.getBooleanExtra("key_from_system_gallery", false));
        // The extra's own value is passed as the failure message, so a wrong path shows up in the
        // test report.
        assertTrue(home.getStringExtra("descParams"), home.getStringExtra("descParams").contains("shared.jpg"));
    }

    /** Nobody signed in: the guide opens instead. */
    @Test
    public void signedOutGoesToTheGuide() throws IOException {
        Activity share = Robolectric.buildActivity(SysGalleryShareActivity.class, shareIntent()).setup().get();
        // Signed out, the share screen finishes during setup itself, with no looper idling needed.
        assertTrue(share.isFinishing());
        assertEquals(GuideActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }
}
