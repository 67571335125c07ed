package com.pelrotia.pott;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start harness (not a test; run it with mvn -q test -Dtest=Launch). Starts the backend
 * stand-in when it is built, then the application and the launcher screen, or the screen named by
 * -Dscreen=<Activity class> with -Dextras=key=value,... It prints the screen's visible texts, the
 * latest toast and the next started intent, and saves target/screens/<Screen>.png.
 */
@RunWith(Launch.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    static final String APPLICATION = "com.pelrotia.pott.PottApplication";

    /** Starts the server stand-in before the application, and says when the application is not built yet. */
    public static class Runner extends RobolectricTestRunner {
        // runs before the test runner's constructor, which already reads the config
        static {
            startServer();
            if (!isBuilt(APPLICATION)) {
                System.out.println("application " + APPLICATION + " is not built yet: starting a plain Application");
                useApplication(NotBuiltApplication.class);
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        /** Robolectric takes the runner's default config from this provider's static field. */
        static void useApplication(Class<? extends Application> application) {
            try {
                java.lang.reflect.Field field = Class.forName(RobolectricTestRunner.class.getName() + "$DeprecatedTestRunnerDefaultConfigProvider")
                        .getDeclaredField("globalConfig");
                field.setAccessible(true);
                field.set(null, new Config.Builder((Config) field.get(null)).setApplication(application).build());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Stands for the application while its class is not built. */
    public static class NotBuiltApplication extends Application {
    }

    /** The backend stand-in (stubs/server) when it is built; its base URL goes to pott.baseUrl, which the app reads. */
    static void startServer() {
        if (System.getProperty("pott.baseUrl") != null || !isBuilt("server.StubServer")) {
            return;
        }
        try {
            Object server = Class.forName("server.StubServer").getMethod("start").invoke(null);
            String baseUrl = (String) server.getClass().getMethod("baseUrl").invoke(server);
            System.setProperty("pott.baseUrl", baseUrl);
            System.out.println("server stand-in: " + baseUrl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("server.StubServer did not start", e);
        }
    }

    static boolean isBuilt(String className) {
        try {
            Class.forName(className, false, Launch.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            screen = main.getComponent().getClassName();
        }
        if (!isBuilt(screen)) {
            System.out.println("screen " + screen + " is not built yet");
            return;
        }
        Intent intent = new Intent(app, Class.forName(screen));
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(screen), intent).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("screen: " + screen);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("texts:" + texts);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("next started intent: " + shadowOf(app).getNextStartedActivity());
        System.out.println("finishing: " + activity.isFinishing());
        saveShot(root, screen.substring(screen.lastIndexOf('.') + 1));
    }

    static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append("\n  ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    static void saveShot(View root, String name) throws Exception {
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }
}
