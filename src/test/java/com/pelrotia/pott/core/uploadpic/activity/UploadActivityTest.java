package com.pelrotia.pott.core.uploadpic.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.view.NewAttentionFragment;
import com.pelrotia.pott.core.home.fragment.hot.view.HotFragment;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.feed.publish.desc.DescParams;
import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;
import server.State;

@RunWith(AppTestRunner.class)
public class UploadActivityTest {

    /** A signed-in user, made on the server and kept by the app as onLoginSuccess keeps it. */
    static String signIn(String uid) {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            user.nickName = "nick" + uid;
            state.users.put(uid, user);
            state.sessions.put("s" + uid, uid);
        }
        AppGlobals.daoManager.saveUser(uid, "s" + uid);
        return uid;
    }

    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    /** From the upload screen's publish button through home's follow page to the server. */
    @Test
    public void publishedPhotoArrivesOnTheServerWithItsDescription() throws Exception {
        String uid = signIn("j17");
        // the user is at home and accepts the first-run agreement there
        synchronized (AppTestRunner.SERVER.state) {
            AppTestRunner.SERVER.state.agreedProtocol.remove(app.util2.AppUtils.getDeviceId());
        }
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Await.until(() -> home.get().rlProtocol.getVisibility() == View.VISIBLE);
        home.get().findViewById(R.id.tv_tip_understand).performClick();
        Await.until(() -> home.get().rlProtocol.getVisibility() == View.GONE);

        PhotoInfoBean bean = new PhotoInfoBean();
        bean.filePath = photo("pier.jpg").getAbsolutePath();
        bean.width = "4";
        bean.length = "3";
        List<PhotoInfoBean> photos = new ArrayList<>(Collections.singletonList(bean));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                .putExtra("descParams", JsonUtils.toJson(new DescParams(null, photos)));
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();

        EditText desc = activity.findViewById(R.id.et_desc);
        desc.setText("Sunset at the pier");
        activity.textRight.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        home.newIntent(next);

        State state = AppTestRunner.SERVER.state;
        Await.until(() -> {
            synchronized (state) {
                return state.photos.values().stream().anyMatch(p -> uid.equals(p.uid));
            }
        });
        synchronized (state) {
            State.Photo posted = state.photos.values().stream().filter(p -> uid.equals(p.uid)).findFirst().get();
            assertEquals("Sunset at the pier", posted.description);
            assertEquals(1, posted.images.size());
        }
        // the follow page showed the post's progress card and hides it once the post is up
        NewAttentionFragment follow = ((HotFragment) home.get().currentFragment).getAttentionFragment();
        assertEquals("上传中…", follow.uploadProgressModel.holder.textUploadInfo.getText().toString());
        Await.until(() -> follow.layoutUpload.getVisibility() == View.GONE);
    }
}
