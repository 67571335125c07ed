package com.pelrotia.pott.core.home.activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.core.album.activity.view.AlbumActivityTest;
import com.pelrotia.pott.core.home.activity.presenter.HomePresenterImpl;
import com.pelrotia.pott.core.home.fragment.hot.view.HotFragment;
import com.pelrotia.pott.core.home.fragment.map.view.MapFragment;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.setting.activity.SettingActivity;
import com.pelrotia.pott.core.setting.data.SettingItemType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

@RunWith(AppTestRunner.class)
public class HomeActivityTest {

    /** A signed-in user opens home: agrees to the protocol (the server records it) and switches the four tabs. */
    @After
    public void signOut() {
        // the signed-in user lives in preferences the app keeps across tests
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void agreeProtocolAndSwitchTabs() {
        State state = AppTestRunner.SERVER.state;
        String uid = "home-" + System.nanoTime();
        String session = "s" + uid;
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            user.nickName = "Walker";
            state.users.put(uid, user);
            state.sessions.put(session, uid);
            // this device has not agreed to the protocol yet
            state.agreedProtocol.remove(app.util.AppUtils.getDeviceId());
        }
        AppGlobals.daoManager.saveUser(new User(uid, "1", "Walker", "", "", session));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Await.until(() -> home.currentFragment instanceof MapFragment);
        // home keeps the daemon (keep-alive) service running
        java.util.List<String> services = new java.util.ArrayList<>();
        for (android.content.Intent started; (started = org.robolectric.Shadows.shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
            services.add(started.getComponent().getClassName());
        }
        assertTrue(services.contains(com.pelrotia.pott.launcherbadge.alive.service.DaemonService.class.getName()));

        // a device that never agreed is shown the protocol panel; agreeing hides it once the server took it
        Await.until(() -> home.rlProtocol.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.tv_tip_understand).performClick();
        Await.until(() -> home.rlProtocol.getVisibility() == View.GONE);
        synchronized (state) {
            assertEquals(state.config.protocolVersion, (int) state.agreedProtocol.get(app.util.AppUtils.getDeviceId()));
        }

        // the hot page shows the tabs the server lists
        home.layoutHotTab.performClick();
        Await.until(() -> home.currentFragment instanceof com.pelrotia.pott.core.home.fragment.hot.view.HotFragment
                && ((com.pelrotia.pott.core.home.fragment.hot.view.HotFragment) home.currentFragment).tabList != null);
        assertEquals(3, ((com.pelrotia.pott.core.home.fragment.hot.view.HotFragment) home.currentFragment).tabList.size());

        home.findViewById(R.id.tab_4).performClick();
        Await.until(() -> home.currentFragment instanceof com.pelrotia.pott.core.home.fragment.contents.main.Tab4Fragment);
        assertEquals(3, home.getCurrentTab());
        // the picked tab's icon stands out on the dark tab bar
        int bar = ((android.graphics.drawable.ColorDrawable) home.findViewById(R.id.ll_tab).getBackground()).getColor();
        android.graphics.Bitmap icon = ((android.graphics.drawable.BitmapDrawable) home.nbTab4.getDrawable()).getBitmap();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2), bar) > 3);

        home.findViewById(R.id.tab_5).performClick();
        Await.until(() -> home.currentFragment.getClass().getSimpleName().equals("UserProfileFragment"));
        assertEquals(4, home.getCurrentTab());
        icon = ((android.graphics.drawable.BitmapDrawable) home.nbTab5.getDrawable()).getBitmap();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2), bar) > 3);
        // the own profile's right title button opens the settings pop-up, whose Settings row opens the settings screen
        View settings = home.currentFragment.getView().findViewById(R.id.image_right_button);
        Await.until(settings::hasOnClickListeners);
        ScreenText.tap(settings);
        View popup = org.robolectric.Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        // a small screen shows the list's upper rows: scrolled down to the Settings row
        ((androidx.recyclerview.widget.RecyclerView) popup.findViewById(R.id.item_content_list_view))
                .scrollToPosition(SettingItemType.SETTING.ordinal());
        Await.until(() -> ScreenText.shows(popup, "Settings"));
        View row = ScreenText.find(popup, "Settings");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        ScreenText.tap(row);
        assertEquals(SettingActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.tab_1).performClick();
        Await.until(() -> home.currentFragment instanceof MapFragment && home.currentFragment.isVisible());
        assertTrue(home.currentFragment.getView().findViewById(R.id.rl_map) != null);
    }

    /** Two unread notifications: the messages tab's badge counts them and its list, under the header, shows their rows. */
    @Test
    public void messagesTabShowsUnreadCountAndList() {
        State state = AppTestRunner.SERVER.state;
        String uid = "inbox-" + System.nanoTime();
        synchronized (state) {
            for (String[] u : new String[][]{{uid, "Ines"}, {uid + "f", "Farid"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s" + uid, uid);
            for (int type : new int[]{101, 102}) {
                State.Notification n = new State.Notification();
                n.id = uid + type;
                n.toUid = uid;
                n.fromUid = uid + "f";
                n.type = type;
                n.createdAt = System.currentTimeMillis();
                state.notifications.add(n);
            }
        }
        AppGlobals.daoManager.saveUser(new User(uid, "1", "Ines", "", "", "s" + uid));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        Await.until(() -> home.nbTab4.getNotificationNumber() == 2);

        home.findViewById(R.id.tab_4).performClick();
        Await.until(() -> ScreenText.shows(home.getWindow().getDecorView(), "赞和评论"));
        com.pelrotia.pott.core.home.fragment.contents.main.Tab4Fragment tab = (com.pelrotia.pott.core.home.fragment.contents.main.Tab4Fragment) home.currentFragment;
        assertTrue(ScreenText.shows(tab.viewPager, "新粉丝"));
        // the list's pager fills the tab under its header
        assertTrue(tab.viewPager.getHeight() > tab.getView().getHeight() / 2);
        assertTrue(tab.viewPager.getTop() >= tab.parent.getBottom());
    }

    /** The home shows the campaign the server holds until it ends, and is given the server's notice once. */
    @Test
    @org.robolectric.annotation.Config(shadows = com.pelrotia.pott.ShadowLocationClient.class)
    public void dialogsShowWhileTheServerHoldsThem() {
        State state = AppTestRunner.SERVER.state;
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        String uid = "dlg-" + System.nanoTime();
        State.Exposure notice = new State.Exposure();
        notice.id = uid + "n";
        notice.title = "Night walk";
        notice.buttonText = "Join";
        notice.endsAt = System.currentTimeMillis() + 3_600_000;
        State.Campaign campaign = new State.Campaign();
        campaign.id = uid + "c";
        campaign.title = "Summer trip";
        campaign.image = uid + "i";
        campaign.endsAt = notice.endsAt;
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            user.nickName = "Dina";
            state.users.put(uid, user);
            state.sessions.put("s" + uid, uid);
            state.exposures.add(notice);
            state.campaign = campaign;
            state.images.put(campaign.image, new byte[0]);
        }
        AppGlobals.daoManager.saveUser(new User(uid, "1", "Dina", "", "", "s" + uid));
        app.common.SpUtils config = app.common.SpUtils.getInstance("sp_app_config");
        try {
            // first start: the home asks for the notice once it is ready, and keeps the config that names the campaign
            Robolectric.buildActivity(HomeActivity.class).setup();
            Await.until(() -> {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                synchronized (state) {
                    return notice.shownTo.contains(uid);
                }
            });
            Await.until(() -> config.preferences.getString("key_app_config", "").contains("\"isActivity\":1"));
            Await.until(() -> {
                synchronized (state) {
                    return state.notificationRights.containsKey(uid);
                }
            });
            synchronized (state) {
                // the home reported whether it may post notifications
                assertEquals("1", state.notificationRights.get(uid));
            }

            // second start: the campaign's popup shows
            HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
            HomePresenterImpl presenter = (HomePresenterImpl) second.presenter;
            Await.until(() -> presenter.popWindow != null && presenter.popWindow.isShowing());
            assertTrue(ScreenText.shows(presenter.popWindow.getContentView(), "Summer trip"));

            // the campaign ended: the next start asks for it and shows no popup
            synchronized (state) {
                state.campaign = null;
            }
            HomeActivity third = Robolectric.buildActivity(HomeActivity.class).setup().get();
            HomePresenterImpl thirdPresenter = (HomePresenterImpl) third.presenter;
            Await.until(() -> thirdPresenter.popWindow != null && config.preferences.getString("key_app_config", "").contains("\"isActivity\":0"));
            long end = System.currentTimeMillis() + 1000;
            Await.until(() -> System.currentTimeMillis() > end);
            assertTrue(!thirdPresenter.popWindow.isShowing());
        } finally {
            synchronized (state) {
                state.exposures.remove(notice);
                state.campaign = null;
            }
        }
    }

    /** A campaign the user closed stays closed; a later campaign still shows its popup. */
    @Test
    @org.robolectric.annotation.Config(shadows = com.pelrotia.pott.ShadowLocationClient.class)
    public void aNewCampaignShowsAfterAnEarlierOneWasClosed() {
        State state = AppTestRunner.SERVER.state;
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        String uid = "cmp-" + System.nanoTime();
        State.Campaign spring = new State.Campaign();
        spring.id = uid + "a";
        spring.title = "Spring walk";
        spring.image = uid + "ia";
        spring.endsAt = System.currentTimeMillis() + 3_600_000;
        State.Campaign autumn = new State.Campaign();
        autumn.id = uid + "b";
        autumn.title = "Autumn fair";
        autumn.image = uid + "ib";
        autumn.endsAt = spring.endsAt;
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            user.nickName = "Ines";
            state.users.put(uid, user);
            state.sessions.put("s" + uid, uid);
            state.campaign = spring;
            state.images.put(spring.image, new byte[0]);
            state.images.put(autumn.image, new byte[0]);
        }
        AppGlobals.daoManager.saveUser(new User(uid, "1", "Ines", "", "", "s" + uid));
        app.common.SpUtils config = app.common.SpUtils.getInstance("sp_app_config");
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            Await.until(() -> config.preferences.getString("key_app_config", "").contains("\"isActivity\":1"));
            HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
            HomePresenterImpl presenter = (HomePresenterImpl) second.presenter;
            Await.until(() -> presenter.popWindow != null && presenter.popWindow.isShowing());
            assertTrue(ScreenText.shows(presenter.popWindow.getContentView(), "Spring walk"));
            // the user closes it
            ScreenText.tap(presenter.popWindow.imageCloseWindowButton);
            Await.until(() -> !presenter.popWindow.isShowing());

            // a new campaign runs: the next start shows its popup
            synchronized (state) {
                state.campaign = autumn;
            }
            HomeActivity third = Robolectric.buildActivity(HomeActivity.class).setup().get();
            HomePresenterImpl thirdPresenter = (HomePresenterImpl) third.presenter;
            Await.until(() -> thirdPresenter.popWindow != null && thirdPresenter.popWindow.isShowing());
            assertTrue(ScreenText.shows(thirdPresenter.popWindow.getContentView(), "Autumn fair"));
        } finally {
            synchronized (state) {
                state.campaign = null;
            }
        }
    }

    /** A home started after an earlier one was closed shows the new-photo tip once its upload finished and a new photo came. */
    @Test
    public void aLaterHomeShowsTheNewPhotoTip() {
        String uid = "tip-" + System.nanoTime();
        synchronized (AppTestRunner.SERVER.state) {
            State.User user = new State.User();
            user.uid = uid;
            user.nickName = "Tia";
            AppTestRunner.SERVER.state.users.put(uid, user);
            AppTestRunner.SERVER.state.sessions.put("s" + uid, uid);
        }
        AppGlobals.daoManager.saveUser(new User(uid, "1", "Tia", "", "", "s" + uid));
        org.robolectric.android.controller.ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        // its upload came to 100
        new app.home.listeners.AvatarUploadProgressListener(first.get()).onProgress(100);
        first.pause().stop().destroy();
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new app.home.listeners.AvatarUploadProgressListener(second).onProgress(100);
        java.util.List<com.pelrotia.pott.core.mine.data.PhotoInfoBean> ready = AppGlobals.mediaTaskHelper.readyPhotos;
        com.pelrotia.pott.core.mine.data.PhotoInfoBean photo = new com.pelrotia.pott.core.mine.data.PhotoInfoBean();
        photo.filePath = "/sdcard/DCIM/new.jpg";
        photo.isNew = true;
        AppGlobals.mediaTaskHelper.readyPhotos = new java.util.ArrayList<>(java.util.List.of(photo));
        try {
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.pelrotia.pott.common.event.ToggleEvent(true));
            assertEquals(View.VISIBLE, second.layoutUnlockTip.getVisibility());
        } finally {
            AppGlobals.mediaTaskHelper.readyPhotos = ready;
        }
    }

    /** With the photos readable, the first start counts the places of the device's photos, the map marks them, and tapping the post tab opens the album. */
    @Test
    @org.robolectric.annotation.Config(shadows = com.pelrotia.pott.ShadowLocationClient.class)
    public void postTabOpensTheAlbum() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // the device holds photos taken in Hangzhou and Tokyo; the app starts afresh, its album not read yet
        Robolectric.setupContentProvider(AlbumActivityTest.DevicePhotos.class, android.provider.MediaStore.AUTHORITY);
        AppGlobals.mediaTaskHelper = AppGlobals.albumDataStore = new app.photo.upload.AlbumDataStore();
        State state = AppTestRunner.SERVER.state;
        String uid = "post-" + System.nanoTime();
        synchronized (state) {
            AlbumActivityTest.place(state, "西湖", "中国", "浙江", "杭州", 30.2431, 120.1489);
            AlbumActivityTest.place(state, "浅草寺", "日本", "东京", "东京", 35.7148, 139.7967);
            State.User user = new State.User();
            user.uid = uid;
            user.nickName = "Pia";
            state.users.put(uid, user);
            state.sessions.put("s" + uid, uid);
            // this device agreed to the protocol before, so no protocol panel covers the home
            state.agreedProtocol.put(app.util.AppUtils.getDeviceId(), state.config.protocolVersion);
        }
        AppGlobals.daoManager.saveUser(new User(uid, "1", "Pia", "", "", "s" + uid));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // the home reads the album behind its opening animation, then shows the tab bar
        View tab = home.findViewById(R.id.layout_post_photo_tab);
        Await.until(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return tab.isShown();
        });
        // the post tab shows its picture above its word
        assertNotNull(((android.widget.ImageView) home.findViewById(R.id.nb_tab3)).getDrawable());
        // a finger taps the middle of the post tab
        int[] at = new int[2];
        tab.getLocationInWindow(at);
        float x = at[0] + tab.getWidth() / 2f, y = at[1] + tab.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        home.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        home.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().contains("Album")) {
            next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        }
        assertEquals(com.pelrotia.pott.core.album.activity.view.AlbumActivity.class.getName(), next.getComponent().getClassName());

        // the first-start screen counts the photos' countries and cities
        Await.until(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return home.llAnimCountry.getVisibility() == View.VISIBLE;
        });
        assertEquals("2", home.tvAnimCountryNum.getText().toString());
        assertEquals("2", home.tvAnimCityNum.getText().toString());
        // each number says what it counts
        assertTrue(ScreenText.shows(home.llAnimCity, "cities"));
        assertTrue(ScreenText.shows(home.llAnimCountry, "countries"));
        // zoomed out to countries (the map library reports the zoom), the home map marks both photos' countries
        app.map.AbstractMapView mapView = (app.map.AbstractMapView) ((MapFragment) home.currentFragment).mapHelper.map;
        mapView.currentType = 3;
        mapView.listener.onRegionEnded(3, 30.0, 120.0);
        Await.until(() -> mapView.markerInfos.values().stream().filter(m -> m.photoInfoBean != null)
                .map(m -> m.gone).collect(java.util.stream.Collectors.toSet()).equals(java.util.Set.of("中国", "日本")));
        // the card list's sticky title lies over the list's own first title, not on a line of its own
        com.pelrotia.pott.core.home.fragment.map.model.MapCardModel.ViewHolder card = ((MapFragment) home.currentFragment).cardModel.holder;
        Await.until(() -> card.recyclerView.getChildCount() > 0);
        int[] title = new int[2], listTitle = new int[2];
        card.textTitle.getLocationInWindow(title);
        card.recyclerView.getChildAt(0).getLocationInWindow(listTitle);
        org.junit.Assert.assertArrayEquals(listTitle, title);
    }
}
