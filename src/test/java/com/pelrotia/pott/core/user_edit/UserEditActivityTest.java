package com.pelrotia.pott.core.user_edit;

import android.widget.EditText;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class UserEditActivityTest {
    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void aNewNicknameIsCheckedAndReachesTheServer() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000061", "旧名字");
        UserEditActivity activity = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        Await.until(() -> activity.findViewById(R.id.et_nick) != null);

        ((EditText) activity.findViewById(R.id.et_nick)).setText("新名字");
        Await.until(() -> Boolean.TRUE.equals(activity.findViewById(R.id.image_nick_tip).getTag()));
        activity.findViewById(R.id.text_right).performClick();
        Await.until(() -> {
            synchronized (state) {
                return "新名字".equals(me.nickName);
            }
        });
        Await.until(() -> "新名字".equals(AppGlobals.daoManager.getUser().getNickName()));
        assertEquals(true, activity.isFinishing());
    }
}
