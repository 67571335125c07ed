/*
 * Tests of NotificationClickReceiver, called directly with an intent that carries a MoNotify under
 * "notify" and a JSON goto, whose "a" names the action and "prm" its parameters. They check which
 * activity the tap starts and the change to BadgeManager.badgeCount. BadgeIntentService is not run
 * by Robolectric when started, so the tests build and start it themselves and then watch the
 * notification leave the shadow NotificationManager. Later tests show pushes through the push
 * library's receiver, read by reflection, and check that the push alias follows sign-in and
 * sign-out.
 */
package com.pelrotia.pott.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.galravan.photon.push.notification.MoNotify;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.core.user.profile.view.UserProfileActivity;
import com.pelrotia.pott.launcherbadge.BadgeIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.badge.BadgeManager;
import app.jalnovan.main.feature.AppGlobals;

@RunWith(AppTestRunner.class)
public class NotificationClickReceiverTest {

    /**
     * Tapping a push notification opens its goto's page, lowers the launcher badge by one and has
     * BadgeIntentService clear that notification.
     */
    @Test
    public void clickOpensGotoAndClearsItsBadge() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel has to exist before notifications are posted on it; two are posted, ids 7
        // and 8, and the badge is set to match.
        manager.createNotificationChannel(new NotificationChannel("notification.default", "default", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(7, new Notification.Builder(app, "notification.default").setContentTitle("New follower").build());
        manager.notify(8, new Notification.Builder(app, "notification.default").setContentTitle("New like").build());
        BadgeManager.badgeCount = 2;

        MoNotify notify = new MoNotify();
        notify.title = "New follower";
        // time 7 names the notification posted with id 7; the later test finds a shown push with
        // (int) notify.time, so time serves as the notification id.
        notify.time = 7;
        Intent click = new Intent(app, NotificationClickReceiver.class);
        click.putExtra("notify", notify);
        // goto_user_info with uid 4242 must open UserProfileActivity with key_user_id "4242".
        click.putExtra("goto", "{\"a\":\"goto_user_info\",\"prm\":{\"uid\":\"4242\"}}");
        new NotificationClickReceiver().onReceive(app, click);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4242", opened.getStringExtra("key_user_id"));
        // The badge drops from 2 to 1.
        assertEquals(1, BadgeManager.badgeCount);

        Intent clear = shadowOf(app).getNextStartedService();
        assertEquals(BadgeIntentService.class.getName(), clear.getComponent().getClassName());
        // Runs the recorded start by hand, with flags 0 and start id 1.
        Robolectric.buildService(BadgeIntentService.class, clear).create().startCommand(0, 1);
        Await.until(() -> shadowOf(manager).getNotification(7) == null);
        assertNull(shadowOf(manager).getNotification(7));
        // Notification 8 stays, so the service clears only the tapped notification.
        assertNotNull(shadowOf(manager).getNotification(8));
    }

    /** A tap after the badge was cleared leaves it at zero, so the next push shows a badge of one. */
    @Test
    public void tapAfterClearedBadgeKeepsTheNextCountRight() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts with the badge at zero, as after the user cleared it.
        BadgeManager.INSTANCE.clearBadgeNumber();

        MoNotify notify = new MoNotify();
        notify.title = "New follower";
        notify.time = 9;
        Intent click = new Intent(app, NotificationClickReceiver.class);
        click.putExtra("notify", notify);
        click.putExtra("goto", "{\"a\":\"goto_user_info\",\"prm\":{\"uid\":\"4245\"}}");
        new NotificationClickReceiver().onReceive(app, click);

        // setBadgeNumber stands for the next push; a count of 1 after it shows the tap left the
        // count at 0 and did not push it below zero.
        BadgeManager.INSTANCE.setBadgeNumber();
        assertEquals(1, BadgeManager.badgeCount);
    }

    /** A push the app shows is the one its tap clears from the notification shade. */
    @Test
    public void tappingAShownPushClearsThatNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // init sets up the push manager whose private receiver field is read next.
        AppGlobals.shareManager.init(app);
        com.galravan.photon.push.PushMessageReceiver push =
                org.robolectric.util.ReflectionHelpers.getField(com.galravan.photon.push.PhotonPushManager.getInstance(), "receiver");
        MoNotify notify = new MoNotify();
        notify.title = "New like";
        notify.desc = "Lena liked your photo";
        // 1765000000 is below the int maximum of 2147483647, so (int) notify.time keeps its value
        // as a notification id.
        notify.time = 1765000000L;
        // The action is stored as an intent URI whose "goto" extra the tap carries to the
        // receiver.
        notify.action = new Intent().putExtra("goto", "{\"a\":\"goto_user_info\",\"prm\":{\"uid\":\"4243\"}}").toUri(0);
        push.onNotificationShow(notify);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        BadgeManager.badgeCount = 1;

        // the user taps it: its intent reaches NotificationClickReceiver, which has the badge service clear it
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        new NotificationClickReceiver().onReceive(app, tap);
        Intent clear = shadowOf(app).getNextStartedService();
        // Other services may have been started before, so recorded starts are skipped until
        // BadgeIntentService's.
        while (clear != null && !BadgeIntentService.class.getName().equals(clear.getComponent().getClassName())) {
            clear = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(BadgeIntentService.class, clear).create().startCommand(0, 1);
        Await.until(() -> shadowOf(manager).getAllNotifications().isEmpty());

        // a like on the user's own photo, tapped with no screen of the app open: the home opens and shows that photo
        server.State.User me = com.pelrotia.pott.SignedIn.as("13800000442", "Liked");
        synchronized (AppTestRunner.SERVER.state) {
            server.State.Photo photo = new server.State.Photo();
            photo.feedid = "f4244";
            photo.uid = me.uid;
            photo.images.add(java.util.Map.of("guid", "i4244", "ht", "8", "wt", "8"));
            AppTestRunner.SERVER.state.photos.put(photo.feedid, photo);
        }
        // With no activity on top, the receiver must start HomeActivity instead of the feed
        // directly.
        AppGlobals.topActivity = null;
        // A new time gives the second push a different id, 1765000001.
        notify.time++;
        notify.action = new Intent().putExtra("goto", "{\"a\":\"goto_feed_info\",\"prm\":{\"feedid\":\"f4244\"}}").toUri(0);
        push.onNotificationShow(notify);
        // Earlier recorded starts are dropped, so the next started activity comes from this tap.
        shadowOf(app).clearNextStartedActivities();
        new NotificationClickReceiver().onReceive(app, shadowOf(shadowOf(manager).getNotification((int) notify.time).contentIntent).getSavedIntent());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens nothing", home);
        assertEquals(com.pelrotia.pott.core.home.activity.view.HomeActivity.class.getName(), home.getComponent().getClassName());
        // Setting up HomeActivity with the tap's intent makes it start the feed's detail screen
        // with feedId "f4244".
        Robolectric.buildActivity(com.pelrotia.pott.core.home.activity.view.HomeActivity.class, home).setup();
        Intent feed = shadowOf(app).getNextStartedActivity();
        assertEquals("f4244", feed.getStringExtra("feedId"));
        // the photo is the user's own: its row offers no button to follow oneself
        com.pelrotia.pott.core.details.feed.view.activity.DetailFeedActivity detail =
                Robolectric.buildActivity(com.pelrotia.pott.core.details.feed.view.activity.DetailFeedActivity.class, feed).setup().get();
        // The first item's holder is set only once it is bound, so both conditions are needed
        // before its views can be read.
        Await.until(() -> detail.presenter.getAdapter().getItemCount() > 0
                && ((app.details.feed.item.FeedDetailModel<?>) detail.presenter.getAdapter().getItem(0)).holder != null);
        assertEquals(android.view.View.GONE, ((app.details.feed.item.FeedDetailModel<?>) detail.presenter.getAdapter().getItem(0)).holder.mTextViewAttention.getVisibility());
        // Removes the stored user as well as signing out, since this test signs in partway
        // through.
        AppGlobals.daoManager.deleteUser();
        com.pelrotia.pott.SignedIn.out();
    }

    /** Pushes follow the signed-in user: signing out unbinds the user's alias. */
    @Test
    public void signingOutStopsTheUsersPushes() {
        com.pelrotia.pott.SignedIn.as("13800000441", "Pushed");
        AppGlobals.shareManager.init(RuntimeEnvironment.getApplication());
        com.galravan.photon.push.PhotonPushManager manager = com.galravan.photon.push.PhotonPushManager.getInstance();
        // Once the shared manager is set up, the push alias is the signed-in user's uid.
        assertEquals(AppGlobals.daoManager.getUser().getUid(), org.robolectric.util.ReflectionHelpers.getField(manager, "alias"));
        AppGlobals.logoutUser(true);
        // logoutUser(true) leaves the alias null, so pushes for that user are no longer bound to
        // this phone.
        assertNull(org.robolectric.util.ReflectionHelpers.getField(manager, "alias"));
        com.pelrotia.pott.SignedIn.out();
    }
}
