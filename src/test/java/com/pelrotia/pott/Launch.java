package com.pelrotia.pott;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
 * stand-in (through AppTestRunner, whose activity check is on: a screen the manifest does not
 * declare does not start), then the application and the launcher screen, or the screen named by
 * -Dscreen=<Activity class> with -Dextras=key=value,... (key:int=N for an int extra) -Dsignin=MOBILE signs a user of that mobile
 * number in (on the server stand-in and on the device, as SignedIn does); -Dlocation=LAT,LNG is the
 * device's position (ShadowLocationClient, location permission granted). It prints the screen's
 * visible texts, the latest toast and the next started intent, and saves target/screens/<Screen>.png.
 */
@RunWith(Launch.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    static final String APPLICATION = "com.pelrotia.pott.PottApplication";

    /** Starts the server stand-in before the application (AppTestRunner), and says when the application is not built yet. */
    public static class Runner extends AppTestRunner {
        // runs before the test runner's constructor, which already reads the config
        static {
            System.out.println("server stand-in: " + System.getProperty("pott.baseUrl"));
            if (!isBuilt(APPLICATION)) {
                System.out.println("application " + APPLICATION + " is not built yet: starting a plain Application");
                useConfig(new Config.Builder().setApplication(NotBuiltApplication.class));
            }
            if (!System.getProperty("location", "").isEmpty()) {
                useConfig(new Config.Builder().setShadows(ShadowLocationClient.class));
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        /** Robolectric takes the runner's default config from this provider's static field; the given settings go over it. */
        static void useConfig(Config.Builder overlay) {
            try {
                java.lang.reflect.Field field = Class.forName(RobolectricTestRunner.class.getName() + "$DeprecatedTestRunnerDefaultConfigProvider")
                        .getDeclaredField("globalConfig");
                field.setAccessible(true);
                field.set(null, new Config.Builder((Config) field.get(null)).overlay(overlay.build()).build());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Stands for the application while its class is not built. */
    public static class NotBuiltApplication extends Application {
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
        String location = System.getProperty("location", "");
        if (!location.isEmpty()) {
            String[] latLng = location.split(",");
            ShadowLocationClient.latitude = Double.parseDouble(latLng[0].trim());
            ShadowLocationClient.longitude = Double.parseDouble(latLng[1].trim());
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            System.out.println("location: " + ShadowLocationClient.latitude + "," + ShadowLocationClient.longitude);
        }
        String mobile = System.getProperty("signin", "");
        if (!mobile.isEmpty()) {
            System.out.println("signed in: " + mobile + ", uid " + SignedIn.as(mobile, "User " + mobile).uid);
        }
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
        if (app.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new ActivityNotFoundException(screen + " is not declared in the manifest");
        }
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().endsWith(":int")) {
                // key:int=3 puts an int extra (e.g. HomeActivity's tabIndex:int=3 opens the messages tab)
                intent.putExtra(pair.substring(0, eq).trim().replace(":int", ""), Integer.parseInt(pair.substring(eq + 1).trim()));
            } else if (eq > 0) {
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
