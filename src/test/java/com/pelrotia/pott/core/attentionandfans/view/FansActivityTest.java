package com.pelrotia.pott.core.attentionandfans.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import server.State;

@RunWith(AppTestRunner.class)
public class FansActivityTest {
    @After
    public void signOut() {
        SignedIn.out();
    }

    /** The shown text view with this text, or null. */
    static View rowOf(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myFansListShowsTheServersFansAndFollowsBack() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000051", "被关注的人");
        State.User fan;
        synchronized (state) {
            fan = state.addUser("13800000052", "第一个粉丝");
            state.follows.computeIfAbsent(fan.uid, k -> new HashSet<>()).add(me.uid);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansActivity.class)
                .putExtra("t_uid", me.uid).putExtra("page", 0);
        FansActivity activity = Robolectric.buildActivity(FansActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until(() -> rowOf(root, "第一个粉丝") != null);

        View row = rowOf(root, "第一个粉丝");
        while (row.findViewById(R.id.image_add) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.image_add).performClick();
        Await.until(() -> {
            synchronized (state) {
                return state.follows.getOrDefault(me.uid, Set.of()).contains(fan.uid);
            }
        });
    }
}
