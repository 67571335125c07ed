/*
 * Covers the search entry screen and the tabbed results against the test server's users, places,
 * labels and photos. A typed word, or a tapped hot word, starts SearchAllActivity with the word as
 * its title; the tests then switch the pager and find each tab's fragment by its type to check
 * user follows, label and place listings, and the pages that open from them. The server state is
 * shared, so the seed data uses distinct ids and outnumbers whatever earlier tests left.
 */
package com.pelrotia.pott.core.searchmiddle;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.details.base.DetailFragment;
import com.pelrotia.pott.core.details.location.label.view.NewUserReportActivity;
import com.pelrotia.pott.core.details.location.main.view.LocaDetailActivity;
import com.pelrotia.pott.core.searchall.SearchAllActivity;
import com.pelrotia.pott.core.searchall.fragment.location.SearchAllLocationFragment;
import com.pelrotia.pott.core.searchall.fragment.label.SearchLabelFragment;
import com.pelrotia.pott.core.searchall.fragment.location.SearchLocationFragment;
import com.pelrotia.pott.core.searchall.fragment.user.view.SearchUserFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.Set;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
            // The two users are created directly, with only a uid and nickname and no phone.
            for (String[] u : new String[][]{{"720001", "Elin"}, {"720002", "Fenwick"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s720001", "720001");
        }
        // Saving the uid and the session the server knows signs the app in without going through
        // login.
        AppGlobals.daoManager.saveUser("720001", "s720001");

        SearchMiddleActivity middle = Robolectric.buildActivity(SearchMiddleActivity.class).setup().get();
        middle.etContent.setText("Fenw");
        // Calling onEditorAction with the search action behaves as the keyboard's search key,
        // which is what starts the results screen.
        middle.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchAllActivity.class.getName(), next.getComponent().getClassName());

        SearchAllActivity results = Robolectric.buildActivity(SearchAllActivity.class, next).setup().get();
        // The pager is moved to the user tab; the filter below picks the fragment by type, not by
        // position.
        results.viewPager.setCurrentItem(3);
        Fragment users = results.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchUserFragment).findFirst().get();
        Await.until(() -> ScreenText.shows(users.getView(), "Fenwick"));
        // Only the one matching user is listed, so the first add button found belongs to that
        // user.
        users.getView().findViewById(R.id.image_add).performClick();
        Await.until(() -> {
            synchronized (state) {
                // The follow is sent asynchronously; the server's follows set for the signed-in
                // user must gain the found user.
                Set<String> followed = state.follows.get("720001");
                return followed != null && followed.contains("720002");
            }
        });
        // a tap on the found user opens their profile
        ScreenText.click(users.getView(), "Fenwick");
        // The profile intent carries the tapped user's id under key_user_id.
        assertEquals("720002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("key_user_id"));
    }

    /** The hot grids show the state's busiest label, place and city; a typed prefix gets its place as a suggestion. */
    @Test
    public void hotWordsAndPrefixSuggestionsComeFromTheState() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            State.User user = state.addUser("13800000731", "赏花人");
            State.Place place = new State.Place();
            place.id = "sm-place";
            place.name = "Xuanwu Lake";
            place.city = "Nanjingshi";
            state.places.put(place.id, place);
            State.Label label = new State.Label();
            label.id = "sm-label";
            label.name = "Sakura";
            state.labels.put(label.id, label);
            // more photos than any other word can have, whatever other tests left on the server
            for (int i = 0, n = state.photos.size() + 1; i < n; i++) {
                State.Photo photo = new State.Photo();
                photo.feedid = "sm-" + i;
                photo.uid = user.uid;
                photo.placeId = place.id;
                photo.labelIds.add(label.id);
                // Each photo gets one image entry with a guid and its height and width, as the
                // server lists photos.
                photo.images.add(Map.of("guid", "i1", "ht", "100", "wt", "100"));
                state.photos.put(photo.feedid, photo);
            }
        }
        SearchMiddleActivity middle = Robolectric.buildActivity(SearchMiddleActivity.class).setup().get();
        // The hot grids fill from the server asynchronously; the label and the city must both
        // appear.
        Await.until(() -> ScreenText.shows(middle.rvHotSearch, "Sakura") && ScreenText.shows(middle.rvHotAddress, "Nanjingshi"));
        ScreenText.click(middle.rvHotSearch, "Sakura");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tapped hot word reaches the results screen as its title extra.
        assertEquals("Sakura", next.getStringExtra("title"));
        // the results open with the word; their label tab lists the label
        SearchAllActivity results = Robolectric.buildActivity(SearchAllActivity.class, next).setup().get();
        // The label tab is selected so that its fragment loads and lists the matching label.
        results.viewPager.setCurrentItem(2);
        Fragment labels = results.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchLabelFragment).findFirst().get();
        Await.until(() -> ScreenText.shows(labels.getView(), "Sakura"));

        // The lower-case prefix must match the place name at its start.
        middle.etContent.setText("xuan");
        Await.until(() -> ScreenText.shows(middle.loadMoreRecyclerView, "Xuanwu Lake"));
        // the suggestion's untyped letters are light grey (color_dddddd) beside the typed ones in black
        assertEquals(0xFFDDDDDD, ScreenText.find(middle.loadMoreRecyclerView, "Xuanwu Lake").getCurrentTextColor());
    }

    /** A found label whose style is the new-user report opens that report; on a 360 wide screen its five uploaders' avatars fit their row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void foundReportLabelShowsItsFiveUploaders() {
        State state = AppTestRunner.SERVER.state;
        State.Label label = new State.Label();
        label.id = "sm-report";
        label.name = "Newcomers Marsh";
        // uiStyle 1 marks the new-user report style named in the comment above, which decides the
        // page a tap opens.
        label.uiStyle = 1;
        synchronized (state) {
            for (int i = 0; i < 5; i++) {
                State.Photo photo = new State.Photo();
                photo.feedid = "sm-report-" + i;
                // Phone numbers 13800000740 to 13800000744 make five distinct uploaders, one per
                // photo.
                photo.uid = state.addUser("1380000074" + i, "Uploader " + i).uid;
                photo.labelIds.add(label.id);
                photo.images.add(Map.of("guid", "i1", "ht", "100", "wt", "100"));
                state.photos.put(photo.feedid, photo);
                // Once the loop ends, the creator is the last uploader.
                label.creatorUid = photo.uid;
            }
            state.labels.put(label.id, label);
        }
        // The title is only a prefix of the label name, so the label tab must match it by prefix.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAllActivity.class).putExtra("title", "Newcomers");
        SearchAllActivity results = Robolectric.buildActivity(SearchAllActivity.class, intent).setup().get();
        results.viewPager.setCurrentItem(2);
        Fragment labels = results.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchLabelFragment).findFirst().get();
        Await.until(() -> ScreenText.shows(labels.getView(), "Newcomers Marsh"));
        ScreenText.click(labels.getView(), "Newcomers Marsh");
        NewUserReportActivity report = Robolectric.buildActivity(NewUserReportActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        // The avatar row fills asynchronously; the wait is for all five uploaders.
        Await.until(() -> report.llUserImageList.getChildCount() == 5);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fifth avatar's right edge must lie within the row's width on the 360dp-wide screen.
        assertTrue(report.llUserImageList.getChildAt(4).getRight() <= report.llUserImageList.getWidth());
    }

    /** A place found by its name shows as the All tab's card and on the place tab with its photo count and "want to go"; tapping "want to go"
     *  marks the place on the server, and tapping the row opens the place's page with its photos. */
    @Test
    public void foundPlaceIsMarkedWantToGo() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000733", "Wanderer");
        State.Place place = new State.Place();
        place.id = "sm-bridge";
        place.name = "Qinhuai Bridge";
        place.city = "Nanjingshi";
        // The street address is set so that the All tab's card has a detail line to lay out.
        place.address = "Zhonghua Road 88, Qinhuai District";
        synchronized (state) {
            state.places.put(place.id, place);
            State.Photo photo = new State.Photo();
            photo.feedid = "sm-bridge-1";
            photo.uid = me.uid;
            photo.placeId = place.id;
            photo.images.add(Map.of("guid", "i1", "ht", "100", "wt", "100"));
            state.photos.put(photo.feedid, photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAllActivity.class).putExtra("title", "Qinhuai");
        // visible() is needed for the height checks on the card below.
        SearchAllActivity results = Robolectric.buildActivity(SearchAllActivity.class, intent).setup().visible().get();
        Fragment all = results.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAllLocationFragment).findFirst().get();
        // The card's title view may not exist until results arrive, so its presence is checked
        // before its text.
        Await.until(() -> all.getView().findViewById(R.id.tvTitle) != null
                && ScreenText.shows(all.getView().findViewById(R.id.tvTitle), "Qinhuai Bridge"));
        // the card shows its name, street and photo count whole in its grid column: the count's line is not cut
        android.widget.TextView detail = all.getView().findViewById(R.id.tvDetailInfo);
        // The card is the detail view's grandparent, the view whose height bounds the detail line.
        View card = (View) detail.getParent().getParent();
        // The detail view must be tall enough for its text layout, and its bottom, offset by its
        // parent's top, must lie within the card.
        assertTrue(detail.getHeight() >= detail.getLayout().getHeight() && ((View) detail.getParent()).getTop() + detail.getBottom() <= card.getHeight());
        // The place tab is selected to check the same place in list form.
        results.viewPager.setCurrentItem(1);
        Fragment places = results.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchLocationFragment).findFirst().get();
        Await.until(() -> ScreenText.shows(places.getView(), "Qinhuai Bridge"));
        // its row says how many photos the place has, as the All tab's card does
        assertTrue(ScreenText.shows(places.getView(), "1张照片"));
        // tvSee is the "want to go" button; tapping it sends the mark to the server.
        ScreenText.tap(places.getView().findViewById(R.id.tvSee));
        Await.until(() -> {
            synchronized (state) {
                // The mark is recorded as the signed-in uid in the place's markers set.
                return place.markers.contains(me.uid);
            }
        });
        // The button hides once the mark is done, so it cannot be tapped again.
        Await.until(() -> places.getView().findViewById(R.id.tvSee).getVisibility() == View.GONE);
        ScreenText.click(places.getView(), "Qinhuai Bridge");
        LocaDetailActivity page = Robolectric.buildActivity(LocaDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Await.until(() -> "Qinhuai Bridge".equals(page.mTextViewName.getText().toString()));
        // instantiateItem returns the fragment the pager's adapter holds for page 0, the place's
        // photo page.
        DetailFragment photos = (DetailFragment) page.vp.getAdapter().instantiateItem(page.vp, 0);
        // A non-empty adapter shows that the place page loaded the seeded photo.
        Await.until(() -> photos.rv.getAdapter() != null && photos.rv.getAdapter().getItemCount() > 0);
    }
}
