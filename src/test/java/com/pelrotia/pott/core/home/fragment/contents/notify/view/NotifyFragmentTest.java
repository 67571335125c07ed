package com.pelrotia.pott.core.home.fragment.contents.notify.view;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.home.fragment.contents.notify.comment.view.NotifyCommentDetailActivity;
import com.pelrotia.pott.core.home.fragment.contents.notify.notifydetail.view.NotifyDetailActivity;
import com.pelrotia.pott.core.moment.view.MomentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashSet;

import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class NotifyFragmentTest {
    /** Signs out as the app does, so the next test starts with nobody signed in. */
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    public void newFollowerShowsOnTheTabAndInItsList() {
        State state = AppTestRunner.SERVER.state;
        State.Notification followed = new State.Notification();
        synchronized (state) {
            for (String[] u : new String[][]{{"710001", "Cleo"}, {"710002", "Dario"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s710001", "710001");
            followed.id = "910001";
            followed.toUid = "710001";
            followed.fromUid = "710002";
            followed.type = 101;
            followed.createdAt = System.currentTimeMillis();
            state.notifications.add(followed);
            state.sessions.put("s710002", "710002");
            State.Photo photo = new State.Photo();
            photo.feedid = "f710001";
            photo.uid = "710001";
            photo.images.add(java.util.Map.of("guid", "img-710001", "ht", 100, "wt", 100, "assetId", ""));
            state.photos.put(photo.feedid, photo);
        }
        // Dario's app unfollows Cleo and follows her again, and likes her photo and takes the like back
        AppGlobals.daoManager.saveUser("710002", "s710002");
        ObservableUtil.instance.cancelAttention("710001").blockingFirst();
        ObservableUtil.instance.attention("710001").blockingFirst();
        ObservableUtil.instance.postLike("f710001", "", "").blockingFirst();
        ObservableUtil.instance.postUnLike("f710001", "").blockingFirst();
        AppGlobals.daoManager.saveUser("710001", "s710001");

        // one new follower on the tab and in its list, and no like left to read
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NotifyFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        Await.until(() -> ScreenText.shows(root, "新粉丝"));
        assertTrue(ScreenText.shows((View) ScreenText.find(root, "新粉丝").getParent(), "1"));
        assertFalse(ScreenText.shows((View) ScreenText.find(root, "赞和评论").getParent(), "1"));
        ScreenText.click(root, "新粉丝");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotifyDetailActivity.class.getName(), next.getComponent().getClassName());
        NotifyDetailActivity detail = Robolectric.buildActivity(NotifyDetailActivity.class, next).setup().get();
        Await.until(() -> ScreenText.shows(detail.getWindow().getDecorView(), "Dario"));
        assertEquals(1, detail.presenter.adapter.getItemCount());
        synchronized (state) {
            assertTrue(state.notifications.stream().noneMatch(n -> n.toUid.equals("710001") && !n.read));
        }
    }

    /** The app's own notices show their texts: system and place-assistant rows, the video card (21), the follow cards (23, 24), the theme notice (8). */
    @Test
    public void eachNoticeTypeShowsItsText() {
        State state = AppTestRunner.SERVER.state;
        State.User friend = state.addUser("13800007312", "Otto");
        State.User me = SignedIn.as("13800007311", "Nora");
        Object[][] notices = {{105, "系统通知", "欢迎来到地图", ""}, {106, "地点助手", "你的地点有了新照片", ""},
                {21, "地图视频", "生成你的足迹视频", "去生成"}, {23, "好友加入", "Otto 也在这里", "去看看"}, {24, "好友打卡", "Otto 去了新地方", "一起去"}, {8, "", "新主题上线", ""}};
        synchronized (state) {
            for (Object[] notice : notices) {
                State.Notification n = new State.Notification();
                n.type = (int) notice[0];
                n.id = "9173" + n.type;
                n.toUid = me.uid;
                n.fromUid = friend.uid;
                n.title = (String) notice[1];
                n.content = (String) notice[2];
                n.buttonText = (String) notice[3];
                n.createdAt = System.currentTimeMillis() - state.notifications.size() * 60_000L;
                state.notifications.add(n);
            }
        }

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotifyFragment fragment = new NotifyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Await.until(() -> listShows(fragment.mRv, "Otto 去了新地方"));
        for (Object[] notice : notices) {
            for (int i = 1; i < 4; i++) {
                assertTrue(notice[i] + " shown", ((String) notice[i]).isEmpty() || listShows(fragment.mRv, (String) notice[i]));
            }
        }
        // the place assistant's row opens its own list (as the system notices' row does), which holds its notice
        listShows(fragment.mRv, "地点助手");
        ScreenText.click(fragment.mRv, "地点助手");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotifyDetailActivity.class.getName(), next.getComponent().getClassName());
        NotifyDetailActivity assistant = Robolectric.buildActivity(NotifyDetailActivity.class, next).setup().get();
        Await.until(() -> ScreenText.shows(assistant.recyclerView, "你的地点有了新照片"));
    }

    /** The comments page loads when it opens; the moments page, opened from its tab, shows whom a followed user follows (long names ellipsized), whose photos they liked and the places they want to go to. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void commentsAndMomentsShowOnOpen() {
        State state = AppTestRunner.SERVER.state;
        State.User pia = state.addUser("13800007323", "Pia");
        State.User otto = state.addUser("13800007322", "Otto");
        State.User long20 = state.addUser("13800007324", "Bartholomew Ashworth");
        State.User me = SignedIn.as("13800007321", "Nora");
        synchronized (state) {
            state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(otto.uid);
            state.follows.computeIfAbsent(otto.uid, k -> new LinkedHashSet<>()).add(pia.uid);
            state.follows.get(otto.uid).add(long20.uid);
            for (String id : new String[]{"917399", "917398", "917397", "917396"}) {
                State.Photo photo = new State.Photo();
                photo.feedid = "f" + id;
                photo.uid = pia.uid;
                photo.images.add(java.util.Map.of("guid", "img-" + id, "ht", 100, "wt", 100, "assetId", ""));
                photo.likers.add(otto.uid);
                state.photos.put(photo.feedid, photo);
            }
            State.Notification n = new State.Notification();
            n.id = "917399";
            n.type = 102;
            n.toUid = me.uid;
            n.fromUid = otto.uid;
            n.content = "好美的地方";
            n.createdAt = System.currentTimeMillis();
            state.notifications.add(n);
            for (String name : new String[]{"外滩", "西湖"}) {
                State.Place place = new State.Place();
                place.id = "p917399" + name;
                place.name = name;
                place.markers.add(otto.uid);
                state.places.put(place.id, place);
            }
        }
        NotifyCommentDetailActivity comments = Robolectric.buildActivity(NotifyCommentDetailActivity.class).setup().get();
        Await.until(() -> listShows(comments.recyclerView, "好美的地方"));

        Intent next = tabOpens("好友动态");
        assertEquals(MomentActivity.class.getName(), next.getComponent().getClassName());
        MomentActivity moments = Robolectric.buildActivity(MomentActivity.class, next).setup().get();
        Await.until(() -> listShows(moments.recyclerView, " Pia"));
        // a followed user's card shows a long name (20 letters, the most a nickname has) on its one line, cut with an ellipsis
        Await.until(() -> listShows(moments.recyclerView, "Bartholomew"));
        View follows = moments.recyclerView.findContainingItemView(ScreenText.find(moments.recyclerView, "Bartholomew"));
        android.text.Layout name = ScreenText.find(follows.findViewById(R.id.ll_pics), "Bartholomew").getLayout();
        assertTrue(name.getLineCount() == 1 && name.getEllipsisCount(0) > 0);
        // the like row sets the liked photos' owner in bold: the name, not the words around it
        Await.until(() -> listShows(moments.recyclerView, "Pia photos"));
        Spanned liked = (Spanned) ScreenText.find(moments.recyclerView, "Pia photos").getText();
        StyleSpan bold = liked.getSpans(0, liked.length(), StyleSpan.class)[0];
        assertEquals("Pia、Pia、Pia、Pia", liked.subSequence(liked.getSpanStart(bold), liked.getSpanEnd(bold)).toString().trim());
        // the four liked photos fill the row side by side, the fourth inside it (not cut at the screen's edge)
        ViewGroup likedPics = (ViewGroup) ((ViewGroup) moments.recyclerView.findContainingItemView(ScreenText.find(moments.recyclerView, "Pia photos")).findViewById(R.id.ll_pics)).getChildAt(0);
        assertEquals(4, likedPics.getChildCount());
        assertTrue(likedPics.getChildAt(3).getRight() <= likedPics.getWidth());
        // the places Otto added to want to go, named in full, sit side by side in their row, each as wide as its words
        Await.until(() -> listShows(moments.recyclerView, "Added 外滩、 西湖 to want to go"));
        View marks = moments.recyclerView.findContainingItemView(ScreenText.find(moments.recyclerView, "Added 外滩、 西湖 to want to go"));
        assertEquals(2, ((RecyclerView) ((ViewGroup) marks.findViewById(R.id.ll_pics)).getChildAt(0)).getChildCount());
    }

    /** A followed user follows someone who has no nickname yet: the moments page shows that row, its title naming nobody. */
    @Test
    public void aFollowOfAUserWithoutANicknameShowsInTheMoments() {
        State state = AppTestRunner.SERVER.state;
        State.User unnamed = state.addUser("13800007333", "");
        State.User otto = state.addUser("13800007332", "Otto");
        State.User me = SignedIn.as("13800007331", "Nora");
        synchronized (state) {
            state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(otto.uid);
            state.follows.computeIfAbsent(otto.uid, k -> new LinkedHashSet<>()).add(unnamed.uid);
        }
        MomentActivity moments = Robolectric.buildActivity(MomentActivity.class, tabOpens("好友动态")).setup().get();
        Await.until(() -> listShows(moments.recyclerView, "Followed"));
        android.widget.TextView title = ScreenText.find(moments.recyclerView, "Followed");
        assertEquals(R.id.tv_title, title.getId());
        assertEquals("Followed", title.getText().toString());
    }

    /** Opens the messages tab and taps its tab of that name; the screen the tap starts. */
    static Intent tabOpens(String name) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NotifyFragment()).commitNow();
        Await.until(() -> ScreenText.shows(host.getWindow().getDecorView(), name));
        ScreenText.click(host.getWindow().getDecorView(), name);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether the list shows the text at one of its rows (scrolled to in turn, as a finger would). */
    static boolean listShows(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (ScreenText.shows(list, text)) {
                return true;
            }
        }
        return false;
    }
}
