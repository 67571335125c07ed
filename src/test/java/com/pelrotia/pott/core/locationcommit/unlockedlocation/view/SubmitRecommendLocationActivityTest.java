/*
 * Tests recommending a place where the signed-in user has posted. Each test seeds the server state
 * with a user, a session, a place and photos there, and saves that session in the app's DAO. It
 * then finds and taps views by their text in the laid-out window, as a user would. The flow goes
 * from the place list step to the description form, whose type choices come from the server, and
 * publishing stores a recommendation keyed by uid and place id. A place already recommended by
 * someone else is refused with a toast, and the list step stays.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.jalnovan.main.feature.AppGlobals;
import app.util.ToastUtils;
import server.State;

@RunWith(AppTestRunner.class)
public class SubmitRecommendLocationActivityTest {

    /** The shown text view holding the text, or null. */
    static View find(View view, String text) {
        // Depth-first in child order, so the first matching view in tree order wins. isShown also
        // requires every parent to be visible, which skips text inside hidden containers.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View laidOut(View root) {
        // Measures and lays out at a fixed 1080 by 1920 so the window's views have sizes and
        // places before they are searched. It returns the root so it can be chained inside a find
        // call.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Taps the view as a user would: the nearest view (it or a parent) that reacts to clicks. */
    static void tap(View view) {
        // The loop's only stop is a view with a click listener, so the caller must pass a view
        // that is inside something clickable.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A signed-in user who posted a photo at a place of that name. */
    private static void postedAt(State state, String uid, String placeId, String placeName) {
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            state.users.put(uid, user);
            // The session key is "s" plus the uid, the same string saveUser stores below, which
            // ties the app's requests to this user.
            state.sessions.put("s" + uid, uid);
            State.Place place = new State.Place();
            place.id = placeId;
            place.name = placeName;
            state.places.put(placeId, place);
            State.Photo photo = new State.Photo();
            photo.feedid = "f" + placeId;
            photo.uid = uid;
            photo.placeId = placeId;
            // createdAt 1 puts this photo before the ten that the photo test adds with createdAt 2
            // to 11.
            photo.createdAt = 1;
            // Map.of gives an unmodifiable map, so it is copied into a HashMap to keep the stored
            // image map changeable. Height and width are both the string "100".
            photo.images.add(new HashMap<>(Map.of("guid", "g" + placeId, "ht", "100", "wt", "100")));
            state.photos.put(photo.feedid, photo);
        }
        AppGlobals.daoManager.saveUser(uid, "s" + uid);
    }

    @Test
    public void placeWhereTheUserPostedIsRecommendedWithItsType() {
        State state = AppTestRunner.SERVER.state;
        postedAt(state, "j47", "p47", "Lighthouse Cafe");
        synchronized (state) {
            Map<String, Object> type = new HashMap<>();
            type.put("type", "Coffee");
            type.put("typeId", "t1");
            type.put("typeIcon", "");
            type.put("tags", Arrays.asList("quiet", "sea view"));
            // Adds one type, Coffee with id t1, to the server's list of location types, which is
            // what the form's type picker offers.
            state.locationTypes.add(type);
        }

        SubmitRecommendLocationActivity activity = Robolectric.buildActivity(SubmitRecommendLocationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The root is laid out again on every check, so rows that arrive later get placed before
        // the search.
        Await.until(() -> find(laidOut(root), "Lighthouse Cafe") != null);

        // Picking the place opens its form; the type comes from the server's list.
        tap(find(root, "Lighthouse Cafe"));
        // the form's Send reads the user's photos there, which the server sends after the form opens
        Await.until(() -> activity.currentStep instanceof SubmitLocationDescFragment && activity.getStepParams().getPicsData() != null);
        // currentStep holds whichever step is shown; the wait above makes sure it is the form
        // before the cast.
        SubmitLocationDescFragment form = (SubmitLocationDescFragment) activity.currentStep;
        // Tapping the first child of the type layout opens a dialog listing the server's types.
        tap(form.layoutType.getChildAt(0));
        // The dialog's window is laid out before searching so that its Coffee row has been placed.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && find(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Coffee") != null);
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Coffee"));
        activity.publish.performClick();

        Await.until(() -> {
            synchronized (state) {
                // Recommendation keys are the uid and the place id joined by a space, so "j47 p47"
                // appears once the publish reaches the server.
                return state.recommendations.containsKey("j47 p47");
            }
        });
        synchronized (state) {
            // sidType stores the chosen type's id, t1, not its name Coffee.
            assertEquals("t1", state.recommendations.get("j47 p47").get("sidType"));
        }
    }

    /** A place where the user posted eleven photos: the form offers the first ten of them. */
    @Test
    public void formOffersTenOfTheUsersPhotosAtThePlace() {
        State state = AppTestRunner.SERVER.state;
        postedAt(state, "j48", "p48", "Pier Market");
        synchronized (state) {
            // These ten photos, together with the one postedAt adds, make eleven by j48 at p48.
            for (int i = 1; i <= 10; i++) {
                State.Photo photo = new State.Photo();
                photo.feedid = "fp48-" + i;
                photo.uid = "j48";
                photo.placeId = "p48";
                photo.createdAt = 1 + i;
                photo.images.add(new HashMap<>(Map.of("guid", "gp48-" + i, "ht", "100", "wt", "100")));
                state.photos.put(photo.feedid, photo);
            }
        }

        SubmitRecommendLocationActivity activity = Robolectric.buildActivity(SubmitRecommendLocationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until(() -> find(laidOut(root), "Pier Market") != null);
        tap(find(root, "Pier Market"));
        Await.until(() -> activity.currentStep instanceof SubmitLocationDescFragment && activity.getStepParams().getPicsData() != null);
        // Exactly 10 of the eleven photos come through to the form's step params.
        assertEquals(10, activity.getStepParams().getPicsData().getList().size());
    }

    /** The place list refuses a place another user recommended, and stores no second recommendation. */
    @Test
    public void placeAnotherUserRecommendedIsRefused() {
        State state = AppTestRunner.SERVER.state;
        postedAt(state, "j41", "p41", "Harbour Steps");
        synchronized (state) {
            // A key with another uid for the same place stands for an earlier recommendation by
            // someone else.
            state.recommendations.put("other41 p41", new HashMap<>(Map.of("sidType", "Coffee")));
        }

        SubmitRecommendLocationActivity activity = Robolectric.buildActivity(SubmitRecommendLocationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until(() -> find(laidOut(root), "Harbour Steps") != null);
        tap(find(root, "Harbour Steps"));
        // Runs pending main-thread work so the refusal toast is in place before its text is read.
        ShadowLooper.idleMainLooper();

        // The toast says the place was already recommended by another user.
        assertEquals("该地点已被其他用户推荐", ToastUtils.ToastHelper.INSTANCE.textView.getText().toString());
        // The flow stays on the place list step instead of moving on to the form.
        assertTrue(activity.currentStep instanceof SubmitLocationSelectFragment);
        synchronized (state) {
            // Only keys ending in " p41" are counted. A count of 1 is the other user's entry
            // alone, so no key for j41 was added.
            assertEquals(1, state.recommendations.keySet().stream().filter(k -> k.endsWith(" p41")).count());
        }
    }
}
