package com.pelrotia.pott.core.locationcommit.unlockedlocation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

@RunWith(AppTestRunner.class)
public class SubmitRecommendLocationActivityTest {

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void placesWhereTheUserPostedAreOfferedForRecommending() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            State.User user = new State.User();
            user.uid = "j47";
            state.users.put(user.uid, user);
            state.sessions.put("sj47", user.uid);
            State.Place place = new State.Place();
            place.id = "p47";
            place.name = "Lighthouse Cafe";
            state.places.put(place.id, place);
            State.Photo photo = new State.Photo();
            photo.feedid = "f47";
            photo.uid = user.uid;
            photo.placeId = place.id;
            photo.createdAt = 1;
            Map<String, Object> image = new HashMap<>();
            image.put("guid", "g47");
            photo.images.add(image);
            state.photos.put(photo.feedid, photo);
        }
        AppGlobals.daoManager.saveUser("j47", "sj47");

        SubmitRecommendLocationActivity activity = Robolectric.buildActivity(SubmitRecommendLocationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return shows(root, "Lighthouse Cafe");
        });
    }
}
