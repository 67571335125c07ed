package com.pelrotia.pott;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.DefaultTestLifecycle;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;

import app.common.SpUtils;
import app.jalnovan.main.feature.AppGlobals;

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
     * ActivityNotFoundException, as on a device. After each test, whatever it did: signs out and
     * drops the cached preferences. The app keeps both in statics, which outlive the test's
     * application, and test classes run in any order.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        }

        @Override
        public void afterTest(Method method) {
            if (AppGlobals.daoManager != null) {
                AppGlobals.daoManager.deleteUser();
            }
            SpUtils.instances.clear();
            super.afterTest(method);
        }
    }
}
