package com.pelrotia.pott.core.details.feed.view.activity;

import android.content.Intent;
import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.common.model.BaseDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.details.feed.item.FeedDetailModel;
import app.http.common.DetailActivityType;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J11: a feed opened in the detail flow; liking and following act on the screen and on the server. */
@RunWith(AppTestRunner.class)
public class DetailFeedActivityTest {
    @Test
    public void likeAndFollowFromTheDetail() {
        State state = AppTestRunner.SERVER.state;
        State.Photo photo = new State.Photo();
        synchronized (state) {
            user(state, "d1", "Viewer");
            user(state, "d2", "Poster");
            state.sessions.put("s-d1", "d1");
            state.images.put("img-d", new byte[]{1});
            photo.feedid = "fd1";
            photo.uid = "d2";
            photo.images.add(new HashMap<>(Map.of("guid", "img-d", "ht", 100, "wt", 100, "assetId", "")));
            photo.description = "Sunset at the pier";
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
        }
        AppGlobals.daoManager.saveUser("d1", "s-d1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailFeedActivity.class)
                .putExtra("feedId", "fd1").putExtra("enterType", DetailActivityType.Feed.ordinal());
        DetailFeedActivity activity = Robolectric.buildActivity(DetailFeedActivity.class, intent).setup().get();

        Await.until(() -> activity.presenter.getAdapter().getItemCount() > 0
                && ((FeedDetailModel<?>) activity.presenter.getAdapter().getItem(0)).holder != null);
        BaseDetailModel.ViewHolder holder = ((FeedDetailModel<?>) activity.presenter.getAdapter().getItem(0)).holder;
        assertEquals("Sunset at the pier", holder.mTextViewDesc.getText().toString());
        assertTrue(holder.mTextViewNickName.getText().toString().contains("Poster"));

        holder.mImageViewHeart.performClick();
        Await.until(() -> holder.mTextViewLikeNum.getText().toString().contains("1人赞过"));
        synchronized (state) {
            assertTrue(photo.likers.contains("d1"));
        }

        assertEquals(View.VISIBLE, holder.mTextViewAttention.getVisibility());
        holder.mTextViewAttention.performClick();
        Await.until(() -> {
            synchronized (state) {
                return state.follows.getOrDefault("d1", java.util.Set.of()).contains("d2");
            }
        });
    }

    static void user(State state, String uid, String nick) {
        State.User u = new State.User();
        u.uid = uid;
        u.nickName = nick;
        u.avatar = "";
        state.users.put(uid, u);
    }
}
