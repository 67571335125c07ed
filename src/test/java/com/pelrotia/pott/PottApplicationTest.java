/*
 * Checks that starting the app under AppTestRunner runs PottApplication's startup, which fills
 * AppGlobals and other statics and installs CrashHandler as the default uncaught exception
 * handler.
 */
package com.pelrotia.pott;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.jalnovan.main.feature.AppGlobals;
import app.moment.resource.RecordResourceProvider;
import app.startup.CrashHandler;
import app.util.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PottApplicationTest {
    @Test
    public void onCreateSetsTheGlobals() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's application class is used, so the instance is a PottApplication rather
        // than a plain Application.
        assertTrue(app instanceof PottApplication);
        // assertSame checks identity, so the globals must hold this exact application object, not
        // a copy or a wrapper.
        assertSame(app, AppGlobals.application);
        assertSame(app, AppGlobals.context);
        assertNotNull(AppGlobals.daoManager);
        assertNotNull(PottApplication.imManager);
        assertNotNull(RecordResourceProvider.instance);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // no channel entry in the APK, and nobody signed in
        assertEquals("pott", CommonUtils.folderName);
        assertNull(AppGlobals.currentUser.resolveUserId());
    }
}
