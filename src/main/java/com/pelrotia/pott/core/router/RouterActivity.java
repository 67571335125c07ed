/*
 * Entry activity for incoming launch intents, such as push opens. It first logs the push click,
 * then waits for the chat token fetch-and-login callback before deciding anything. An intent
 * without extras just closes the activity. Without a device identifier the user is sent to the
 * splash screen. Otherwise the intent is handed to GotoRouter after a short delay, and the
 * activity finishes.
 */
package com.pelrotia.pott.core.router;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.galravan.photon.push.PhotonPushManager;
import com.pelrotia.pott.core.splash.view.SplashActivity;

import app.im.chat.IMReceiveHelper;
import app.jalnovan.main.feature.AppGlobals;
import app.common.UiThreadPoster;
import app.common.album.Router;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;
import route.launch.GotoRouter;

public class RouterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_get_more_recommend);
        PhotonPushManager.getInstance().logPushClick(getIntent());

        // All routing waits for this callback. ret is not inspected, so routing goes ahead
        // whatever the login outcome.
        IMReceiveHelper.HelperHolder.INSTANCE.fetchChatTokenAndLogin(ret -> {
            Intent intent = getIntent();
            // With no extras there is nothing to route, so the activity just closes.
            if (intent != null && intent.getExtras() != null) {
                // An empty device identifier sends the user to the splash screen instead of the
                // routed target.
                if (TextUtils.isEmpty(AppGlobals.getDeviceIdentifier())) {
                    Router.startActivityOfClass(SplashActivity.class);
                    finish();
                } else {
                    // Routing is posted with a 100 ms delay, and this activity finishes only after
                    // handing the intent off.
                    UiThreadPoster.postDelayed(() -> {
                        GotoRouter.handleIntent(getIntent());
                        finish();
                    }, 100L);
                }
            } else {
                finish();
            }
        });

    }
}
