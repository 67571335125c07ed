package com.pelrotia.pott;

import android.content.Intent;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's service host for FileDownloader: its download service (its own process on a phone) answers the app's
 * bind. Both sides share this JVM's message flow, so the service's reports go straight to the app's side.
 */
public final class DownloadServiceHost {
    private DownloadServiceHost() {
    }

    public static void bind() {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Reports go to the main thread one by one: a batch still waiting when a test ends (its looper reset) would hold back every later one.
        FileDownloader.disableAvoidDropFrame();
    }

    /** Run after each test that binds: the next test's application binds a service of its own. */
    public static void unbind() {
        FileDownloader.getImpl().unBindService();
    }
}
