/*
 * Checks the update offer that HomeActivity's start makes from the release named in the app config
 * the server returns. offerOnSecondStart seeds a release, starts home once and waits for the
 * config naming that version to be saved, then adds a "kept" mark to the saved JSON. It then
 * starts home again and waits for an update dialog or, where no offer comes, for the mark to
 * vanish as the fresh config overwrites it. The tests follow an upgrade through download and
 * install, expect no offer for version 1, and close home before its config arrives. @Before grants
 * permissions, answers the download service bind and sets a WiFi network.
 */
package app.update;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;


import com.liulishuo.filedownloader.services.FileDownloadService;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.ShadowLocationClient;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import app.common.SpUtils;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's start checks the release the app config names: a newer one is offered, and upgrading downloads its APK. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowLocationClient.class)
public class AppUpdateManagerTest {
    @Before
    public void phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's service host: FileDownloader's download service answers its bind
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The bind to FileDownloader's separate-process service is answered with the binder of a
        // service built in-process, so binding succeeds under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        // on WiFi, as the phone names it
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance takes no type name, so it is set by reflection. Code reading the name then
        // sees "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    @After
    public void signOut() {
        synchronized (AppTestRunner.SERVER.state) {
            // Clears the release under the lock so later tests get no offer.
            AppTestRunner.SERVER.state.release = null;
        }
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    @Test
    public void aNewerReleaseIsOfferedAndUpgradingDownloadsItsApk() {
        // Version 2 is offered, while version 1 is not, as theInstalledVersionIsNotOffered shows.
        Dialog dialog = offerOnSecondStart("13800000461", 2);
        assertTrue(ScreenText.shows(dialog.getWindow().getDecorView(), "2.0.2"));
        assertTrue(ScreenText.shows(dialog.getWindow().getDecorView(), "更快的地图"));

        // The positive button queues the APK with the system DownloadManager, and exactly one
        // request must result.
        dialog.findViewById(R.id.positive_button).performClick();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Cursor download = downloads.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        // The expected URL is the server base plus /app/pott-<versionName>.apk, which gives 2.0.2
        // here.
        assertEquals(AppTestRunner.SERVER.baseUrl() + "/app/pott-2.0.2.apk",
                download.getString(download.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)));

        // the system download finishes: the APK goes to the system installer
        long id = download.getLong(download.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        // Marking the request successful and then broadcasting completion with its id acts out the
        // system finishing the download.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper lets the completion receiver run and start the installer.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other activities may have been started before this, such as home itself, so started
        // intents are skipped until one with ACTION_VIEW comes.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theInstalledVersionIsNotOffered() {
        // null here means the wait ended on its second condition: the version code is 1 or less
        // and the kept mark is gone.
        assertNull(offerOnSecondStart("13800000462", 1));
    }

    /** A home closed before its app config came: the config is kept all the same, and the closed home offers nothing. */
    @Test
    public void aHomeClosedBeforeItsConfigComesKeepsIt() {
        State state = AppTestRunner.SERVER.state;
        SignedIn.as("13800000463", "升级3");
        State.Release release = new State.Release();
        release.versionCode = 3;
        release.versionName = "2.0.3";
        release.message = "更快的地图";
        release.apk = new byte[]{'P', 'K', 3, 4};
        synchronized (state) {
            state.release = release;
        }
        SpUtils config = SpUtils.getInstance("sp_app_config");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The first start has saved a config naming release 3.
        Await.until(() -> config.preferences.getString("key_app_config", "").contains("beta_config_3"));
        String kept = config.preferences.getString("key_app_config", "");
        // Replaces the closing brace with ,"kept":1}, so a later save without the mark shows. For
        // example, {"a":1} becomes {"a":1,"kept":1}.
        config.preferences.edit().putString("key_app_config", kept.substring(0, kept.length() - 1) + ",\"kept\":1}").commit();

        // the server answers only once the second home is closed
        synchronized (state) {
            // The whole lifecycle, through destroy, runs while the server is held, so the reply
            // can only arrive after home is gone.
            Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        }
        // The mark vanishing shows the late config was still saved.
        Await.until(() -> !config.preferences.getString("key_app_config", "").contains("kept"));
        // The destroyed home must not show an update dialog.
        assertTrue(!isUpdateDialog(ShadowDialog.getLatestDialog()));
    }

    /**
     * Home starts twice: the first start keeps the app config (with the release), the second checks it.
     * Returns the update dialog shown, or null once the second start's check found nothing to offer.
     */
    private static Dialog offerOnSecondStart(String mobile, int versionCode) {
        State state = AppTestRunner.SERVER.state;
        SignedIn.as(mobile, "升级" + versionCode);
        State.Release release = new State.Release();
        release.versionCode = versionCode;
        release.versionName = "2.0." + versionCode;
        release.message = "更快的地图";
        release.apk = new byte[]{'P', 'K', 3, 4};
        synchronized (state) {
            state.release = release;
        }
        SpUtils config = SpUtils.getInstance("sp_app_config");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The config names the release by a key ending in its version code, for example
        // beta_config_2.
        Await.until(() -> config.preferences.getString("key_app_config", "").contains("beta_config_" + versionCode));
        // marked as kept, so the second start's answer (saved after its check ran) shows by the mark going
        String kept = config.preferences.getString("key_app_config", "");
        config.preferences.edit().putString("key_app_config", kept.substring(0, kept.length() - 1) + ",\"kept\":1}").commit();

        Robolectric.buildActivity(HomeActivity.class).setup();
        Await.until(() -> {
            // Each poll advances the main looper by 50 ms so posted work, such as showing the
            // dialog, runs between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return isUpdateDialog(ShadowDialog.getLatestDialog())
                    || versionCode <= 1 && !config.preferences.getString("key_app_config", "").contains("kept");
        });
        return isUpdateDialog(ShadowDialog.getLatestDialog()) ? ShadowDialog.getLatestDialog() : null;
    }

    private static boolean isUpdateDialog(Dialog dialog) {
        // Every seeded versionName starts with 2.0., so a showing dialog with that text counts as
        // the offer. A null or dismissed dialog does not count.
        return dialog != null && dialog.isShowing() && ScreenText.shows(dialog.getWindow().getDecorView(), "2.0.");
    }
}
