/*
 * Drives the find-friends screen and the screens that lead to or from it in Robolectric, against
 * the in-process test server. Each test first seeds the server's shared State under a lock, then
 * builds the activity. The tests cover the recommendation tab (leaving out already-followed users,
 * following and unfollowing, paging) and the contact tab (asking for the contacts permission,
 * uploading the address book, matching contacts to users by phone, following, SMS invites). They
 * also cover the related-users list opened by topic or from an entity, and the follow tab's card
 * that opens this screen. Server replies arrive asynchronously, so results are polled with
 * Await.until.
 */
package com.pelrotia.pott.core.searchuser.acitivity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.view.NewAttentionFragment;
import com.pelrotia.pott.core.recUser.view.RecommendUserListActivity;
import com.pelrotia.pott.core.search.fragment.contact.model.ContactModel;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.searchuser.fragment.contact.view.ContactFragment;
import com.pelrotia.pott.core.searchuser.fragment.recommand.RecommendForUFragment;
import com.pelrotia.pott.core.searchuser.fragment.recommand.presenter.RecommendForUPresenter;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import app.jalnovan.main.feature.AppGlobals;
import app.ui.list.LoadMoreAdapter;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FindNewFriendActivityTest {
    /**
     * Runs after every test, pass or fail; deleting the stored user before signing out means the
     * next test's SignedIn.as starts with no local account.
     */
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    @Test
    public void recommendsUsersNotFollowedAndFollowsOne() {
        // The server state is shared by every test in the run, so each read or write of it below
        // happens inside synchronized (state).
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800007301", "Hanne");
        State.User ilse;
        synchronized (state) {
            // everyone already there is followed, so only the new users are left to recommend
            Set<String> follows = state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>());
            follows.addAll(state.users.keySet());
            // The existing users include the signed-in user, so the blanket addAll is undone for
            // that one uid.
            follows.remove(me.uid);
            // The second user is created already followed, so the screen must leave it out; the
            // third user, added after, is the only candidate left.
            State.User followed = state.addUser("13800007302", "Gero");
            follows.add(followed.uid);
            ilse = state.addUser("13800007303", "Ilse");
        }

        FindNewFriendActivity activity = Robolectric.buildActivity(FindNewFriendActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for the third user's name to appear, then checks that the followed user's name is
        // absent from the whole window.
        Await.until(() -> ScreenText.shows(root, "Ilse"));
        assertFalse(ScreenText.shows(root, "Gero"));

        View row = ScreenText.find(root, "Ilse");
        // Climbs from the text view showing the name up through its parents to the list row that
        // holds the follow button, so the click lands on that user's button.
        while (row.findViewById(R.id.image_follow_button) == null) {
            row = (View) row.getParent();
        }
        View follow = row.findViewById(R.id.image_follow_button);
        follow.performClick();
        String uid = ilse.uid;
        // The follow is checked on the server's follow set, not in the UI, by polling following()
        // until the request has been handled.
        Await.until(() -> following(state, me, uid));

        // the button shows again once the follow's animation ends; unfollowing asks first; only the confirm button sends it
        ScreenText.tap(follow);
        // The latest dialog is the unfollow confirmation; its prompt text is searched, and its
        // confirm label is taken from the app's own string resource.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ScreenText.shows(dialog, "不再关注对方"));
        ScreenText.click(dialog, activity.getString(R.string.common_confirm));
        Await.until(() -> !following(state, me, uid));
    }

    @Test
    public void withoutPermissionTheButtonAsksForTheContactsThenUploadsThem() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800007331", "Olga");
        synchronized (state) {
            // This user's number equals that of the third row in Contacts.ROWS, so after the
            // upload that contact is the one expected to appear with its server nickname.
            state.addUser("13700007314", "Pia");
        }
        // Registers the fake address book under the contacts authority so the app's contact
        // queries reach Contacts.query; READ_CONTACTS is not granted yet.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        FindNewFriendActivity activity = Robolectric.buildActivity(FindNewFriendActivity.class).setup().get();
        // Pager page 1 is the contact tab, and entry 1 of the fragment list is cast to
        // ContactFragment on the same index.
        activity.viewPager.setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        ContactFragment contacts = (ContactFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Without the permission the tab shows its enable-contacts prompt and the no-contact
        // layout, and nothing has been uploaded for this user yet.
        Await.until(() -> ScreenText.shows(root, "开启通讯录"));
        assertEquals(View.VISIBLE, contacts.rlNoContact.getVisibility());
        synchronized (state) {
            assertFalse(state.addressBooks.containsKey(me.uid));
        }

        ScreenText.click(root, "开启通讯录");
        // Robolectric records the permission request instead of showing a system dialog, so the
        // test reads what was asked, grants it, and delivers the result to the activity itself
        // with the same request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // The grant comes before the callback, so any permission check made while the result is
        // handled sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Success means the adapter holds a contact whose server nickname matches the registered
        // user, which needs both the upload and the server's phone match.
        Await.until(() -> contacts.contactAdapter.models.stream().anyMatch(m -> "Pia".equals(((ContactModel) m).contact.nickName)));
        assertEquals(View.GONE, contacts.rlNoContact.getVisibility());
        synchronized (state) {
            // Every row of Contacts.ROWS is uploaded, registered or not, so the stored address
            // book for this user has 3 entries.
            assertEquals(3, state.addressBooks.get(me.uid).size());
        }
    }

    @Test
    public void scrollingLoadsTheNextPageOfRecommendations() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800007321", "Mira");
        synchronized (state) {
            // Following every existing user, then removing self, leaves the 25 users added below
            // as the only recommendations.
            state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).addAll(state.users.keySet());
            state.follows.get(me.uid).remove(me.uid);
            // Each number appends i to a fixed prefix: i = 3 gives 13800007403 and i = 12 gives
            // 138000074012, so all 25 numbers are distinct.
            for (int i = 0; i < 25; i++) {
                state.addUser("1380000740" + i, "Nutzer" + i);
            }
        }
        FindNewFriendActivity activity = Robolectric.buildActivity(FindNewFriendActivity.class).setup().get();
        // Fragment 0 is the recommendation tab; its presenter owns the adapter whose models are
        // counted.
        RecommendForUPresenter presenter = ((RecommendForUFragment) activity.getSupportFragmentManager().getFragments().get(0)).presenter;
        // one page of 20 users and the title row, then the other five once the list is scrolled
        Await.until(() -> presenter.adapter.models.size() == 21);
        LoadMoreRecyclerView list = activity.findViewById(R.id.recycler_view);
        // Scrolling far past the end of the first page triggers the list's load-more.
        list.scrollBy(0, 10_000);
        Await.until(() -> presenter.adapter.models.size() == 26);
        // Once all 25 users are loaded, the presenter reports that nothing remains.
        assertFalse(presenter.isRemain);
        // pulling down then starts the list again from its first page
        presenter.getAdapter().startRefresh();
        // The refresh replaces the list instead of appending to it, so the count drops back to 21.
        Await.until(() -> presenter.adapter.models.size() == 21);
    }

    /** The full list a followed user's related users open (topic: that user) loads them sideways from the server. */
    @Test
    public void relatedUsersOpenedByTopicLoadSideways() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800007351", "Olga");
        State.User followed;
        synchronized (state) {
            followed = state.addUser("13800007352", "Piet");
            // The signed-in user follows the target, and a third user is created who also follows
            // the target; that third user is the one the related-users list must show.
            state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(followed.uid);
            state.follows.computeIfAbsent(state.addUser("13800007353", "Quirin").uid, k -> new LinkedHashSet<>()).add(followed.uid);
        }
        // The find-friends activity serves only as the context to start from; Robolectric does not
        // launch the new activity, so its intent is taken from the application shadow and built by
        // hand.
        RecommendUserListActivity.startFromTopic(Robolectric.buildActivity(FindNewFriendActivity.class).setup().get(), false, followed.uid, "Piet");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecommendUserListActivity list = Robolectric.buildActivity(RecommendUserListActivity.class, next).setup().get();
        // The wait looks only inside the list's RecyclerView, so a match elsewhere in the window
        // would not count.
        Await.until(() -> ScreenText.shows(list.recyclerView, "Quirin"));
    }

    /** The full list of a followed user's related users, opened with the users already shown: its request fails, the page stays. */
    @Test
    public void relatedUsersListStaysWhenItsRequestFails() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800007371", "Tove");
        State.User followed;
        synchronized (state) {
            followed = state.addUser("13800007372", "Ulf");
            // the session has ended on the server, so the list's request is refused
            state.sessions.values().removeIf(me.uid::equals);
        }
        // The entity handed to startFromEntity already carries one user, so the list has content
        // before any request is made.
        CommonSimpleUser shown = new CommonSimpleUser();
        shown.setUid(followed.uid);
        shown.setNickName("Ulf");
        shown.setTopic(followed.uid);
        RecommendUserEntity.ListBean bean = new RecommendUserEntity.ListBean();
        bean.setUser(shown);
        RecommendUserEntity entry = new RecommendUserEntity();
        // List.of is immutable, so its single item is copied into an ArrayList before being set.
        entry.setList(new java.util.ArrayList<>(java.util.List.of(bean)));
        RecommendUserListActivity.startFromEntity(Robolectric.buildActivity(FindNewFriendActivity.class).setup().get(), false, entry);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecommendUserListActivity list = Robolectric.buildActivity(RecommendUserListActivity.class, next).setup().get();
        // FAILED is reached when the refused request returns; polling the load state avoids
        // depending on the server's timing.
        Await.until(() -> list.presenter.adapter.loadState == LoadMoreAdapter.LoadState.FAILED);
        // the app's crash handler wrote no crash
        assertFalse(new java.io.File(list.getFilesDir(), "crash/last_crash.txt").exists());
    }

    /** Following few users, the follow tab's first card leads to the find-friends page. */
    @Test
    public void theFollowTabsCardOpensFindFriends() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800007361", "Rosa");
        synchronized (state) {
            // Following just one user is the few-follows case in which the follow tab shows the
            // find-friends card.
            state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(state.addUser("13800007362", "Sami").uid);
        }
        // A plain AppCompatActivity, made visible, hosts the fragment so it can be tested apart
        // from the home screen.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        NewAttentionFragment follows = new NewAttentionFragment();
        // The fragment gets a no-op page listener before it is attached.
        follows.setPageListener(() -> { });
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, follows).commitNow();
        Await.until(() -> ScreenText.shows(host.getWindow().getDecorView(), "发现新朋友"));
        ScreenText.click(host.getWindow().getDecorView(), "发现新朋友");
        // Clicking the card must start FindNewFriendActivity, read from the host's next started
        // intent.
        assertEquals(FindNewFriendActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the follow set under the state lock; a user with no follow entry yields an empty set
     * and counts as following nobody.
     */
    private static boolean following(State state, State.User me, String uid) {
        synchronized (state) {
            return state.follows.getOrDefault(me.uid, new HashSet<>()).contains(uid);
        }
    }

    /** The phone's address book: name and number of each contact. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row is a name, then a number. The first name contains a comma and its number has a
         * country code and spaces; the second contact is unregistered; the third matches the user
         * added in the permission test.
         */
        static final String[][] ROWS = {{"Lotte, Work", "+86 138 0000 7312"}, {"Kai", "13900007313"}, {"Pia", "13700007314"}};

        @Override
        public boolean onCreate() {
            // Returning true tells the platform the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, selection, arguments and sort order and returns every row.
            // MatrixCursor.addRow throws unless each row has as many values as the projection has
            // columns, so callers must ask for exactly two columns, name before number.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported, and the write methods below change nothing, so the address
            // book is read-only.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactsAreUploadedMatchedByPhoneAndFollowed() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800007311", "Jonas");
        State.User lotte;
        synchronized (state) {
            // Only the first contact is registered, under a plain number, while the address book
            // lists that number with +86 and spaces; the contact counting as registered shows that
            // the server matched the two forms.
            lotte = state.addUser("13800007312", "Lotte");
        }
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The permission is granted up front, so opening the contact tab uploads the address book
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        FindNewFriendActivity activity = Robolectric.buildActivity(FindNewFriendActivity.class).setup().get();
        activity.viewPager.setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        // the registered contact under the name the address book gives it, then the other one to invite
        Await.until(() -> ScreenText.shows(root, "Lotte·0张照片"));
        ContactFragment contacts = (ContactFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(contacts.contactAdapter.models.stream().anyMatch(m -> "Kai".equals(((ContactModel) m).contact.name)
                && !((ContactModel) m).contact.isRegister));
        synchronized (state) {
            // The server keeps each user's upload as a map from number to name, so the
            // unregistered contact is stored under its plain number.
            assertEquals("Kai", state.addressBooks.get(me.uid).get("13900007313"));
        }
        // The row is found by its address-book name, not the server nickname, then climbed to the
        // row that holds the add button.
        View row = ScreenText.find(root, "Lotte, Work");
        while (row.findViewById(R.id.image_add) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.image_add).performClick();
        String uid = lotte.uid;
        Await.until(() -> following(state, me, uid));

        // a contact not on the app is invited by SMS, the message addressed to their number
        for (int i = 0; i < contacts.contactAdapter.models.size(); i++) {
            if ("Kai".equals(((ContactModel) contacts.contactAdapter.models.get(i)).contact.name)) {
                contacts.rv.scrollToPosition(i);
            }
        }
        Await.until(() -> ScreenText.shows(root, "Kai"));
        ScreenText.click(root, "Kai");
        // the invite sheet's rows sit at the window's foot
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Idling the main looper lets the sheet lay out, so the positions read below are final.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View cancel = sheet.findViewById(R.id.text_cancel);
        int[] at = new int[2];
        cancel.getLocationInWindow(at);
        // The cancel row's bottom edge (its y in the window plus its height) must equal the decor
        // view's height, which places the sheet flush with the window's bottom.
        assertEquals(sheet.getWindow().getDecorView().getHeight(), at[1] + cancel.getHeight());
        ScreenText.tap(sheet.findViewById(R.id.text_sms));
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The intent addresses the unregistered contact's plain number in smsto form.
        assertEquals("smsto:13900007313", sms.getDataString());
    }
}
