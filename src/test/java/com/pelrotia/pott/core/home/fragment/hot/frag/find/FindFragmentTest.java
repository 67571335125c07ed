/*
 * Robolectric tests of the hot tab's discover page against the in-process server's shared State.
 * Each test seeds that State while holding its lock, builds a HomeActivity or a bare
 * FragmentActivity host, and uses Await.until to poll until the asynchronous loads have reached
 * the views. It then asserts on the tabs, pages, adapters and started intents it finds. The
 * channel field links a test to the @After hook, which takes that channel back out of the server's
 * list and signs the user out. Static helpers build photos, labels and places with predictable
 * ids, and read feed ids back out of the pages.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.ShadowLocationClient;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.details.feed.view.activity.DetailRecommendActivity;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.NewRecommendModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.view.FindSubFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.ItemLocationCityFilterModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.ItemRecommendLocationModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.HomeLocationFragment;
import com.pelrotia.pott.core.home.fragment.hot.view.HotFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.common.album.Router;
import app.http.common.DetailActivityType;
import app.recycler.AdapterItem;
import app.ui.list.LoadMoreAdapter;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

/** J08: the hot tab's discover page shows the server's channels and label banners; a channel shows its photos, a tap opens the detail on that one among them, a chosen city narrows the feed. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowLocationClient.class)
public class FindFragmentTest {
    /**
     * The channel a test adds to the server's list, so that signOut can remove it. JUnit makes a
     * new instance for each test, so the field stays null in tests that never assign it.
     */
    private State.Channel channel;

    /**
     * Runs after every test, even one that failed, so a seeded channel and a signed-in user cannot
     * carry over into the next test.
     */
    @After
    public void signOut() {
        // Every access to the shared server State in these tests takes its monitor, and this one
        // does the same.
        synchronized (AppTestRunner.SERVER.state) {
            AppTestRunner.SERVER.state.channels.remove(channel);
        }
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    @Test
    public void channelShowsItsLabelsPhotosAndOpensOne() {
        State state = AppTestRunner.SERVER.state;
        SignedIn.as("13900000808", "Finder");
        String label;
        synchronized (state) {
            State.User poster = state.addUser("13900000809", "Poster");
            // The label id is nanoTime mod 100000 plus 1000, so it always falls between 1000 and
            // 100999. For example, a nanoTime ending in 12345 gives "13345". It must parse as an
            // int for the Channel below, and it keeps names from clashing with earlier runs
            // against the same state.
            label = String.valueOf(1000 + System.nanoTime() % 100000);
            State.Label sea = new State.Label();
            sea.id = label;
            sea.name = "Seaside" + label;
            state.labels.put(label, sea);
            // Photo i gets i likers, so _5 is the most liked of the six, which the grid's first
            // cell is expected to be.
            for (int i = 0; i < 6; i++) {
                photo(state, "sea" + label + "_" + i, poster.uid, label, i);
            }
            // An unlabelled photo by the same poster, which must stay out of the channel's grid.
            photo(state, "other" + label, poster.uid, null, 0);
            channel = new State.Channel("海边", Integer.parseInt(label), 4, label);
            // The channel is inserted before the last existing entry, so it lands just ahead of
            // the final tab, 地点, in the expected tab order.
            state.channels.add(state.channels.size() - 1, channel);
            // a recommended café where the device is, for the places tab
            state.locationTypes.add(new HashMap<>(Map.of("type", "Café" + label, "typeId", "c" + label, "typeIcon", "", "tags", List.of())));
            // The café photo sits at the shadowed device coordinates. place() gives it the id
            // "pCafe" + label, which the type and recommendation lines below look up.
            photo(state, "cafe" + label, poster.uid, null, 0).placeId = place(state, "Cafe" + label, ShadowLocationClient.latitude, ShadowLocationClient.longitude).id;
            state.places.get("pCafe" + label).type = "Café" + label;
            state.recommendations.put(poster.uid + " pCafe" + label, new HashMap<>());
        }
        // Coarse location permission is granted before the home screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        home.layoutHotTab.performClick();
        Await.until(() -> home.currentFragment instanceof HotFragment && ((HotFragment) home.currentFragment).tabList != null);
        HotFragment hot = (HotFragment) home.currentFragment;
        // Selects the discover page by the position that AppGlobals computes from the hot tab's
        // list.
        hot.mViewPager.setCurrentItem(AppGlobals.getFindTabPosition(hot.tabList));
        FindFragment find = hot.mPresenter.getAdapter().findFragment;
        // Waits for one tab view per server channel, read from the state after the page has
        // loaded.
        Await.until(() -> find.tabList != null && find.llTab.getChildCount() == state.channels.size());

        // the channel tabs, in the server's order
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < find.llTab.getChildCount(); i++) {
            tabs.add(((TextView) find.llTab.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        assertEquals(List.of("推荐", "每日", "海边", "地点"), tabs);

        // the recommend channel opens with the banners of the labels, this one among them
        FindSubFragment recommend = (FindSubFragment) find.fragments.get(0);
        // (the page first shows what it cached from its last load, then the server's answer)
        Await.until(() -> recommend.presenter.recommendBannerModel != null && banners(recommend).contains(label));

        // the label's channel shows all that label's photos and only those, most liked first (it has no banner to hold the first two)
        find.llTab.getChildAt(2).performClick();
        // The page is found through the pager's current item, so it depends on the tab click
        // having moved the pager.
        FindSubFragment seaside = (FindSubFragment) find.fragments.get(find.viewPager.getCurrentItem());
        assertEquals("海边", seaside.getTabBean().getBannerName());
        // Only NewRecommendModel items count as cells, so the wait is for exactly the six labelled
        // photos.
        Await.until(() -> grid(seaside).size() == 6);
        assertEquals("sea" + label + "_5", grid(seaside).get(0).item.getFeedid());
        for (NewRecommendModel cell : grid(seaside)) {
            assertTrue(cell.item.getFeedid().startsWith("sea" + label));
        }

        // a tap opens the photo's detail; the server counts the tap for the discover page
        // (an earlier screen left its own list for the detail screens)
        CommonDataEntity earlier = new CommonDataEntity();
        earlier.setList(new ArrayList<>(List.of(new CommonDataEntity.ListBean())));
        earlier.getList().get(0).setFeedid("other" + label);
        // The cached list holds only the unlabelled photo. The detail must still show the
        // channel's grid and not this entry.
        Router.cacheEntity(1, earlier);
        NewRecommendModel cell = grid(seaside).get(2);
        // The adapter position can differ from the index in grid(), because the adapter holds
        // items of other types too.
        int position = seaside.presenter.getAdapter().models.indexOf(cell);
        // the placeholder layouts leave the page no height here: the list is given a phone screen's size
        seaside.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Laying out after measuring binds view holders, so findViewHolderForAdapterPosition can
        // return the tapped cell.
        seaside.rv.layout(0, 0, 1080, 1920);
        ((NewRecommendModel.ViewHolder) seaside.rv.findViewHolderForAdapterPosition(position)).imageItemPicture.performClick();
        // The tap starts an activity rather than showing a fragment, so the intent is read from
        // the home activity's shadow.
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivityType.Recommend.activityClass.getName(), next.getComponent().getClassName());
        assertEquals(cell.item.getFeedid(), next.getStringExtra("feedId"));
        // the detail holds the channel's grid and opens on the tapped photo
        DetailRecommendActivity detail = Robolectric.buildActivity(DetailRecommendActivity.class, next).setup().visible().get();
        // Runs the posted main-thread work, so the detail's adapter is filled before it is read.
        ShadowLooper.idleMainLooper();
        // Keeps only the detail rows, in order, so the list compares one-to-one with the grid's
        // feed ids.
        List<String> held = detail.presenter.getAdapter().items.stream().filter(i -> i instanceof BaseDetailModel)
                .map(i -> ((BaseDetailModel<?>) i).feedBean.getFeedid()).collect(Collectors.toList());
        assertEquals(grid(seaside).stream().map(c -> c.item.getFeedid()).collect(Collectors.toList()), held);
        assertEquals(cell.item.getFeedid(), held.get(((LinearLayoutManager) detail.mRv.getLayoutManager()).findFirstVisibleItemPosition()));
        // The click report reaches the server asynchronously, so the test polls for it before
        // checking its source.
        Await.until(() -> {
            synchronized (state) {
                return state.feedClicks.containsKey(cell.item.getFeedid());
            }
        });
        synchronized (state) {
            assertEquals(List.of("Discover"), state.feedClicks.get(cell.item.getFeedid()));
        }

        // the places tab opens the city places page over the tabs instead of a page of its own
        find.llTab.getChildAt(3).performClick();
        // The places tab shows its page in the R.id.header container instead of switching the
        // pager.
        Await.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.header) instanceof HomeLocationFragment);
        // The fragment's filter-type argument has to carry the tab's name.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.header).getArguments()
                .getString("key_select_item_type_filter").contains("地点"));
        // it lists the places of every type in the device's city
        HomeLocationFragment places = (HomeLocationFragment) home.getSupportFragmentManager().findFragmentById(R.id.header);
        // The café seeded at the device's position shows up by its place id, "pCafe" + label.
        Await.until(() -> places.presenter.getAdapter().items.stream().anyMatch(i -> i instanceof ItemRecommendLocationModel
                && ("pCafe" + label).equals(((ItemRecommendLocationModel) i).data.sid)));
        // its back picture leaves it for the discover page
        ScreenText.tap(((HomeLocationFragment) home.getSupportFragmentManager().findFragmentById(R.id.header)).imageBackButton);
        // Tapping back must empty the header container again.
        Await.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.header) == null);
    }

    @Test
    public void choosingACityNarrowsTheRecommendFeedToItsPhotos() {
        State state = AppTestRunner.SERVER.state;
        SignedIn.as("13900000818", "Traveller");
        // The nanoTime suffixes keep these city names, and the place ids built from them, apart
        // from those of other tests.
        String here = "Here" + System.nanoTime();
        String away = "Away" + System.nanoTime();
        synchronized (state) {
            State.User poster = state.addUser("13900000819", "Poster");
            // one place where the device is, one far off; only the far city's photos are asked for
            State.Place near = place(state, here, ShadowLocationClient.latitude, ShadowLocationClient.longitude);
            // Five degrees off in both latitude and longitude, so this place is in a different
            // city from the device.
            State.Place far = place(state, away, ShadowLocationClient.latitude + 5, ShadowLocationClient.longitude + 5);
            photo(state, here + "_0", poster.uid, null, 0).placeId = near.id;
            // The four far photos get 1000 to 1003 likes, far above the near photo's zero. Only _0
            // carries a label, which is what gives the page its banner.
            for (int i = 0; i < 4; i++) {
                // a labelled photo gives the page its banner, which holds the first two photos
                photo(state, away + "_" + i, poster.uid, i == 0 ? label(state, away) : null, 1000 + i).placeId = far.id;
            }
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.layoutHotTab.performClick();
        Await.until(() -> home.currentFragment instanceof HotFragment && ((HotFragment) home.currentFragment).tabList != null);
        HotFragment hot = (HotFragment) home.currentFragment;
        hot.mViewPager.setCurrentItem(AppGlobals.getFindTabPosition(hot.tabList));
        FindFragment find = hot.mPresenter.getAdapter().findFragment;
        Await.until(() -> find.tabList != null);

        // the city button lists the cities that have photos; the user picks the far one
        ScreenText.tap(hot.imageIconCityFilter);
        // The city filter's list, which fills in asynchronously after the button is tapped.
        RecyclerView cities = hot.cityFilterHelper.filterView.recyclerView;
        Await.until(() -> row(cities, away) >= 0);
        // Measures and lays out the list as on a phone screen, so the chosen row has a view holder
        // to click.
        cities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 1080, 1920);
        cities.findViewHolderForAdapterPosition(row(cities, away)).itemView.performClick();

        // the recommend page reloads with that city's photos only, the most liked first
        FindSubFragment recommend = (FindSubFragment) find.fragments.get(0);
        // The wait passes only once something is shown and every shown id belongs to the far city.
        Await.until(() -> !shown(recommend).isEmpty() && shown(recommend).stream().allMatch(id -> id.startsWith(away)));
        // _3 and _2 have 1003 and 1002 likes, so they are the two most liked. shown() lists the
        // banner's photos first, so these two lead.
        assertEquals(away, recommend.presenter.getRecommendCity());
        // (photos the page showed in its grid before are not shown again)
        assertEquals(List.of(away + "_3", away + "_2"), shown(recommend).subList(0, 2));
    }

    @Test
    public void withoutChannelsTheRecommendAndLocalPagesStandIn() {
        State state = AppTestRunner.SERVER.state;
        List<State.Channel> editors;
        synchronized (state) {
            // Keeps a copy before clearing, so the finally block can put the channels back for
            // later tests.
            editors = new ArrayList<>(state.channels);
            state.channels.clear();
        }
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FindFragment find = new FindFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
            Await.until(() -> find.tabList != null);

            // the sliding tab row instead of the hand-built one, over the two default pages
            assertEquals(View.VISIBLE, find.slidingTabLayout.getVisibility());
            // With no channels, the hand-built scroll row of tabs is hidden and the sliding tab
            // layout is shown.
            assertEquals(View.GONE, find.scrollView.getVisibility());
            assertEquals(List.of("推荐", "本地"), List.of(find.pagerAdapter.getPageTitle(0), find.pagerAdapter.getPageTitle(1)));
            // The first default page carries the banner, and the second is the same-city page.
            assertTrue(((FindSubFragment) find.fragments.get(0)).getTabBean().showBanner());
            assertTrue(((FindSubFragment) find.fragments.get(1)).getTabBean().isSameCity());
        } finally {
            synchronized (state) {
                state.channels.addAll(editors);
            }
        }
    }

    /** Two channels listed after the places tab: each tab opens its own channel's page. */
    @Test
    public void channelsAfterThePlacesTabOpenTheirOwnPages() {
        State state = AppTestRunner.SERVER.state;
        // The hills channel is only local, so the finally block removes it. The other channel is
        // stored in the field, so signOut removes it.
        State.Channel hills = new State.Channel("山间", 7002, 4, null);
        synchronized (state) {
            channel = new State.Channel("海边", 7001, 4, null);
            // Both are appended after the existing entries. The wait for five tab views expects
            // three channels already listed, which puts 海边 at index 3, after the places tab.
            state.channels.add(channel);
            state.channels.add(hills);
        }
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FindFragment find = new FindFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
            Await.until(() -> find.tabList != null && find.llTab.getChildCount() == 5);

            find.llTab.getChildAt(3).performClick();
            assertEquals("海边", ((FindSubFragment) find.fragments.get(find.viewPager.getCurrentItem())).getTabBean().getBannerName());
        } finally {
            synchronized (state) {
                state.channels.remove(hills);
            }
        }
    }

    /**
     * Returns the adapter index of the city row with this name, or -1 while it is absent, which is
     * what the wait polls on.
     */
    static int row(RecyclerView cities, String city) {
        for (int i = 0; i < cities.getAdapter().getItemCount(); i++) {
            // The cast to LoadMoreAdapter gives access to getItem, which RecyclerView.Adapter
            // lacks.
            AdapterItem<?> item = ((LoadMoreAdapter<?>) cities.getAdapter()).getItem(i);
            if (item instanceof ItemLocationCityFilterModel && city.equals(((ItemLocationCityFilterModel) item).city.getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the label ids of the banners. It reads recommendBannerModel without a null check, so
     * callers test it first.
     */
    static List<String> banners(FindSubFragment page) {
        List<String> labels = new ArrayList<>();
        for (BannerEntity.ListBean banner : page.presenter.recommendBannerModel.bannerList) {
            labels.add(banner.getLabel_id());
        }
        return labels;
    }

    /** What the page shows: the two photos beside the banner, then the grid. */
    static List<String> shown(FindSubFragment page) {
        // Banner photos come first, then the grid cells, matching the order in which the page
        // shows them.
        List<String> ids = new ArrayList<>();
        // The banner model stays null until a banner has loaded, and then only grid cells are
        // listed.
        if (page.presenter.recommendBannerModel != null) {
            for (CommonDataEntity.ListBean feed : page.presenter.recommendBannerModel.recommendList) {
                ids.add(feed.getFeedid());
            }
        }
        for (NewRecommendModel cell : grid(page)) {
            ids.add(cell.item.getFeedid());
        }
        return ids;
    }

    static String label(State state, String name) {
        State.Label label = new State.Label();
        // The id is "l" + name, so a name used twice would replace the earlier label in the map.
        label.id = "l" + name;
        label.name = name;
        state.labels.put(label.id, label);
        return label.id;
    }

    static State.Place place(State state, String city, double lat, double lng) {
        State.Place place = new State.Place();
        // The id is "p" + city, the form that callers rebuild, such as "pCafe" + label.
        place.id = "p" + city;
        place.name = city + " square";
        place.city = city;
        place.lat = lat;
        place.lng = lng;
        state.places.put(place.id, place);
        return place;
    }

    static List<NewRecommendModel> grid(FindSubFragment page) {
        // Skips items of any other type, such as banners or load-more rows, and keeps the adapter
        // order.
        List<NewRecommendModel> cells = new ArrayList<>();
        for (int i = 0; i < page.presenter.getAdapter().getItemCount(); i++) {
            if (page.presenter.getAdapter().getItem(i) instanceof NewRecommendModel) {
                cells.add((NewRecommendModel) page.presenter.getAdapter().getItem(i));
            }
        }
        return cells;
    }

    /**
     * Stores a one-byte image under "img-" + feedid and puts the photo into the state. A null
     * label leaves labelIds empty. The photo is returned so that callers can set its placeId.
     */
    public static State.Photo photo(State state, String feedid, String uid, String label, int likes) {
        state.images.put("img-" + feedid, new byte[]{1});
        State.Photo photo = new State.Photo();
        photo.feedid = feedid;
        photo.uid = uid;
        photo.images.add(new HashMap<>(Map.of("guid", "img-" + feedid, "ht", 100, "wt", 100, "assetId", "")));
        if (label != null) {
            photo.labelIds.add(label);
        }
        // The like count is the number of likers. Ids run from "fan0" upward, so photos share the
        // same likers.
        for (int i = 0; i < likes; i++) {
            photo.likers.add("fan" + i);
        }
        photo.createdAt = System.currentTimeMillis();
        state.photos.put(feedid, photo);
        return photo;
    }
}
