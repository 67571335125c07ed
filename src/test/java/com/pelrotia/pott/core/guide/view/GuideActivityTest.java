package com.pelrotia.pott.core.guide.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.core.register.activity.RegisterActivity;
import com.pelrotia.pott.core.splash.view.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import app.jalnovan.main.common.SignatureHelper;
import app.jalnovan.main.feature.AppGlobals;
import app.common.SpUtils;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class GuideActivityTest {
    static final State STATE = AppTestRunner.SERVER.state;

    /** A fresh install: the preferences the app cached from an earlier test's application are dropped. */
    @Before
    public void freshInstall() {
        SpUtils.instances.clear();
    }

    /**
     * The splash's signing check reads the installed package's certificate (here one the test gives
     * the package), computes its SHA-1 and refuses it: the splash closes and opens nothing.
     */
    @Test
    public void splashRefusesAnUnsignedBuild() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("pott-build-cert".getBytes(StandardCharsets.US_ASCII))};
        assertEquals("8C:AF:BC:DF:A3:4A:32:BD:53:96:B0:1D:AD:10:9F:04:66:16:DB:2D", new SignatureHelper().getKeyStoreSha1());
        assertFalse(AppGlobals.isSignatureWhitelisted());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The guide keeps the server's invite rule and opens the phone steps; it offers no WeChat login, which nothing completes. */
    @Test
    public void guideButtonsLeadOn() {
        synchronized (STATE) {
            STATE.config.needInviteCode = false;
        }
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Await.until(AppGlobals::shouldSkipInvitedCode);

        assertFalse(ScreenText.shows(guide.getWindow().getDecorView(), "WeChat"));

        guide.findViewById(R.id.text_login_phone).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(guide.isFinishing());
    }
}
