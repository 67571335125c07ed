package com.pelrotia.pott.core.searchmiddle;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.core.searchall.SearchAllActivity;
import com.pelrotia.pott.core.searchall.fragment.user.view.SearchUserFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SearchMiddleActivityTest {
    /** Signs out as the app does, so the next test starts with nobody signed in. */
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    public void searchedUserShowsInTheUserTabAndCanBeFollowed() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            for (String[] u : new String[][]{{"720001", "Elin"}, {"720002", "Fenwick"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s720001", "720001");
        }
        AppGlobals.daoManager.saveUser("720001", "s720001");

        SearchMiddleActivity middle = Robolectric.buildActivity(SearchMiddleActivity.class).setup().get();
        middle.etContent.setText("Fenw");
        middle.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchAllActivity.class.getName(), next.getComponent().getClassName());

        SearchAllActivity results = Robolectric.buildActivity(SearchAllActivity.class, next).setup().get();
        results.viewPager.setCurrentItem(3);
        Fragment users = results.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchUserFragment).findFirst().get();
        Await.until(() -> ScreenText.shows(users.getView(), "Fenwick"));
        users.getView().findViewById(R.id.image_add).performClick();
        Await.until(() -> {
            synchronized (state) {
                Set<String> followed = state.follows.get("720001");
                return followed != null && followed.contains("720002");
            }
        });
    }
}
