package com.pelrotia.pott;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.DefaultTestLifecycle;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.HashMap;

import androidx.core.content.FileProvider;

import app.common.SpUtils;
import app.common.album.LocationHelper;
import app.jalnovan.main.feature.AppGlobals;
import butterknife.internal.DebouncingOnClickListener;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test in the app as the program starts it: the backend stand-in first (its URL goes to
 * pott.baseUrl before PottApplication builds its clients), then the application. The server's
 * classes and this runner are shared with the test (not reloaded in the sandbox), so a test reads
 * and sets SERVER.state of the one server the app talks to.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static final StubServer SERVER = StubServer.start();

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    /**
     * Before each test: starting a screen the manifest does not declare throws
     * ActivityNotFoundException, as on a device; the phone's own apps take the app's hand-overs.
     * After each test, whatever it did: signs out and drops the cached preferences and the lists Router hands to detail screens. The app keeps these in statics, which outlive the test's
     * application, and test classes run in any order.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            installPhoneApps(RuntimeEnvironment.getApplication());
        }

        @Override
        public void afterTest(Method method) {
            if (AppGlobals.daoManager != null) {
                AppGlobals.daoManager.deleteUser();
            }
            SpUtils.instances.clear();
            app.common.album.Router.sharedExtras.clear();
            forgetLocationHelper();
            forgetFileProviderFolders();
            enableButterKnifeClicks();
            super.afterTest(method);
        }

        /**
         * The app's one LocationHelper waits for the fix it asked for, and ends a client that never
         * answers by a timeout posted to the main looper; the looper is emptied after each test, so
         * the next test would find a fix forever under way. A new start of the app has none.
         */
        static void forgetLocationHelper() {
            setStatic(LocationHelper.class, "instance", LocationHelper.class, null);
        }

        /**
         * FileProvider keeps the folders it shares from in a static map, read once; each test's
         * application has folders of its own, so the next test's shared file would lie outside them.
         */
        static void forgetFileProviderFolders() {
            setStatic(FileProvider.class, "sCache", HashMap.class, new HashMap<>());
        }

        /**
         * A ButterKnife click shuts all ButterKnife clicks (a static flag) until the main looper runs
         * the re-enable it posted; a test that ends on such a click leaves that in the emptied looper.
         */
        static void enableButterKnifeClicks() {
            setStatic(DebouncingOnClickListener.class, "enabled", boolean.class, true);
        }

        /** Sets a library's private static field, as a new start of the app would find it. */
        static void setStatic(Class<?> owner, String name, Class<?> type, Object value) {
            try {
                MethodHandles.privateLookupIn(owner, MethodHandles.lookup()).findStaticVarHandle(owner, name, type).set(value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The phone's own apps the app hands over to: the permission dialog, the package installer, the SMS app. */
        static void installPhoneApps(Application app) {
            PackageManager pm = app.getPackageManager();
            phoneApp(pm, pm.getPermissionControllerPackageName(), PackageManager.ACTION_REQUEST_PERMISSIONS, null, null);
            phoneApp(pm, "com.android.packageinstaller", Intent.ACTION_VIEW, null, "application/vnd.android.package-archive");
            phoneApp(pm, "com.android.mms", Intent.ACTION_SENDTO, "smsto", null);
        }

        /** Installs an app of package pkg with a screen that takes the given action (scheme, type). */
        public static void phoneApp(PackageManager pm, String pkg, String action, String scheme, String type) {
            ComponentName screen = new ComponentName(pkg, pkg + ".Main");
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (scheme != null) {
                filter.addDataScheme(scheme);
            }
            if (type != null) {
                try {
                    filter.addDataType(type);
                } catch (IntentFilter.MalformedMimeTypeException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            shadowOf(pm).addActivityIfNotPresent(screen);
            shadowOf(pm).addIntentFilterForActivity(screen, filter);
        }
    }
}
