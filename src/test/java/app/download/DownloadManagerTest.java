package app.download;

import android.graphics.Bitmap;
import android.os.Looper;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.DownloadServiceHost;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.downloadPics.entity.DownloadResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import app.common.album.Constants;
import server.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class DownloadManagerTest {
    @After
    public void signOut() {
        SignedIn.out();
        DownloadServiceHost.unbind();
    }

    @Test
    public void allMyPhotosAreSavedOnThePhone() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000071", "要搬家的人");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String guid = "i-dl-71";
        synchronized (state) {
            state.images.put(guid, jpeg.toByteArray());
            State.Photo photo = new State.Photo();
            photo.feedid = "f71";
            photo.uid = me.uid;
            photo.isPrivate = true;
            photo.images.add(Map.of("guid", guid, "ht", "8", "wt", "8"));
            state.photos.put(photo.feedid, photo);
        }
        DownloadServiceHost.bind();
        List<DownloadResult> results = new CopyOnWriteArrayList<>();
        DownloadManager.Holder.INSTANCE.addCallback(results::add);
        // the downloader reports through delayed main-thread messages: the clock moves on while waiting
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !results.isEmpty() && results.get(results.size() - 1).getProgress() >= 100;
        });
        String url = AppGlobals.getImageUrlWithParam(false, guid, Constants.L);
        assertTrue(new File(CommonUtils.getCameraFilePath(url)).length() > 0);
    }
}
