/*
 * Robolectric tests of the album screen and the sheet view it uses. ContentProvider subclasses
 * registered under the MediaStore authority answer every media query with fixed rows, and each
 * test writes files of the same names into the app's cache directory. Each test then drives
 * AlbumActivity, its preview, upload or video screens, or a CustomCoordinator directly, and checks
 * what is shown, which intent is started and what reaches the test server's state. shown() lays
 * out the window before each search for visible views by id. Most tests put a fresh AlbumDataStore
 * into both AppGlobals fields, and the places test changes AppTestRunner.SERVER.state under that
 * object's lock.
 */
package com.pelrotia.pott.core.album.activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.recorduisdk.recorder.activity.VideoRecordAndEditActivity;
import com.mm.recorduisdk.recorder.model.Video;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.common.photo_preview.PreviewPhotoActivity;
import com.pelrotia.pott.core.album.fragment.location.model.CityTipTimeModel;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivity;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivityTest;
import com.pelrotia.pott.framework.widget.CustomCoordinator;
import com.pelrotia.pott.framework.widget.fastscroll.FastScrollRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.feed.publish.desc.DescParams;
import app.jalnovan.main.feature.AppGlobals;
import app.photo.upload.AlbumDataStore;
import app.perf.json.JsonUtils;
import app.ui.fastscroll.FastScroller;
import app.util.ToastUtils;
import server.State;

/**
 * Runs on AppTestRunner, whose SERVER field holds the state object that the places test fills and
 * reads.
 */
@RunWith(AppTestRunner.class)
public class AlbumActivityTest {

    /** The device's media store as the album reads it: two photos in the camera folder, taken in Hangzhou and Tokyo, and a video. */
    public static class DevicePhotos extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so the
            // Robolectric.setupContentProvider calls below can register it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the video table gets the clip alone. Any other URI, the images table included,
            // gets the two photos followed by the same clip row.
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(row(projection, "clip.mp4", 1680000000L, 0, 0));
                return cursor;
            }
            cursor.addRow(row(projection, "beach.jpg", 1700000000L, 30.2431, 120.1489));
            cursor.addRow(row(projection, "hill.jpg", 1690000000L, 35.7148, 139.7967));
            cursor.addRow(row(projection, "clip.mp4", 1680000000L, 0, 0));
            return cursor;
        }

        /**
         * Fills one row column by column to match the projection, so any projection gets a
         * complete row. Width and height are 300, and any other column the switch doesn't name
         * gets 0.
         */
        static Object[] row(String[] projection, String name, long modified, double lat, double lng) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Images.Media.DATA:
                        // The path points into the cache directory, where the tests write files of
                        // the same names, so each path the album reads names a file that exists.
                        row[i] = RuntimeEnvironment.getApplication().getCacheDir() + "/" + name;
                        break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                        row[i] = "Camera";
                        break;
                    case MediaStore.Images.Media.DATE_MODIFIED:
                        // DATE_MODIFIED is kept in seconds and DATE_TAKEN in milliseconds, so for
                        // 1700000000 the taken time is 1700000000000.
                        row[i] = modified;
                        break;
                    case MediaStore.Images.Media.DATE_TAKEN:
                        row[i] = modified * 1000L;
                        break;
                    case MediaStore.Images.Media.LATITUDE:
                        row[i] = lat;
                        break;
                    case MediaStore.Images.Media.LONGITUDE:
                        row[i] = lng;
                        break;
                    case MediaStore.Video.Media.DURATION:
                        // Every row, photos included, reports 65000 ms. The video test expects
                        // this shown as "01:05": 65 s is 1 minute 5 seconds.
                        row[i] = 65000L;
                        break;
                    default:
                        row[i] = projection[i].equals(MediaStore.Images.Media.WIDTH) || projection[i].equals(MediaStore.Images.Media.HEIGHT) ? 300 : 0;
                }
            }
            return row;
        }

        @Override
        public String getType(Uri uri) {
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

    /**
     * Walks the tree depth first and adds each view with this id for which isShown() holds,
     * meaning it and all its ancestors are visible. The list keeps child order, so index 0 is the
     * first match in the tree.
     */
    static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Measures and lays out the decor view at its current size with EXACTLY specs before
     * searching. Rows the adapter has just bound then have positions and visibility before they
     * are counted.
     */
    static List<View> shown(AlbumActivity activity, int id) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    @Test
    public void photosPickedFromTheDeviceAlbumGoToTheUpload() throws Exception {
        // Writes a small file for each name the provider lists, so every path the album receives
        // exists on disk.
        for (String name : new String[]{"beach.jpg", "hill.jpg", "clip.mp4"}) {
            Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Registers DevicePhotos under MediaStore.AUTHORITY, so the album's media queries reach
        // it.
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Selects the pager's second page, where this test finds the tickable photos and the video
        // length label.
        activity.viewPager.setCurrentItem(1);

        // Two tickable photos and one video length must be visible: the two photo rows and the
        // clip row from DevicePhotos.
        Await.until(() -> shown(activity, R.id.rl_check).size() == 2 && shown(activity, R.id.tv_video_time).size() == 1);
        // a tap on a photo opens it full size: the loading layer lifts once the picture is in
        UploadActivityTest.photoAt("beach.jpg", 30.2431, 120.1489);
        // Taps the cell that holds the first tick box rather than the box itself; this starts the
        // preview, which the test then builds from the started intent.
        ScreenText.tap((View) shown(activity, R.id.rl_check).get(0).getParent());
        com.pelrotia.pott.common.photo_preview.PreviewPhotoActivity preview = Robolectric.buildActivity(
                com.pelrotia.pott.common.photo_preview.PreviewPhotoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        Await.until(() -> preview.fragments.get(preview.currentIndex).layoutProgressLoading.getVisibility() == View.GONE);
        // picked in the other order than shown: the second photo first
        List<View> checks = shown(activity, R.id.rl_check);
        // The two taps go to the second visible photo and then the first. The upload below must
        // list the second one (hill.jpg) first.
        checks.get(1).performClick();
        checks.get(0).performClick();
        // with photos picked, the video is not taken along: the album says so and opens nothing
        View video = shown(activity, R.id.tv_video_time).get(0);
        // Climbs from the length label to the direct child of the RecyclerView, the video's whole
        // cell, which is what takes the click.
        while (!(video.getParent() instanceof RecyclerView)) {
            video = (View) video.getParent();
        }
        video.performClick();
        // Runs the main looper's queued work so the toast is up before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.select_photo_and_video), ToastUtils.ToastHelper.INSTANCE.textView.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ScreenText.tap(shown(activity, R.id.text_choose_count).get(0));

        // getNextStartedActivity hands out each started intent once, so this is the intent the
        // choose-count tap started. The null check above shows the video tap started none.
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        // The picked photos travel as JSON in the "descParams" extra, which is read back into
        // DescParams.
        DescParams params = JsonUtils.fromJson(upload.getStringExtra("descParams"), DescParams.class);
        assertEquals(2, params.getPhotos().size());
        // The first photo is hill.jpg, the one picked first, although beach.jpg shows first in the
        // grid.
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir() + "/hill.jpg", params.getPhotos().get(0).filePath);
        // sent from the preview, the photos keep the order they were picked in
        ScreenText.tap((View) shown(activity, R.id.rl_check).get(0).getParent());
        // The earlier upload intent was already taken, so the next started intent is this
        // preview's.
        PreviewPhotoActivity again = Robolectric.buildActivity(PreviewPhotoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        ScreenText.tap(again.textSendPicButton);
        // Runs queued main-looper work so the send from the preview has started its intent before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        params = JsonUtils.fromJson(shadowOf(activity).getNextStartedActivity().getStringExtra("descParams"), DescParams.class);
        // The second upload also lists hill.jpg first: the pick order holds on the preview's path
        // too.
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir() + "/hill.jpg", params.getPhotos().get(0).filePath);
    }

    /** Eight photos in the camera folder. */
    public static class EightPhotos extends DevicePhotos {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the images table gets rows: p0.jpg to p7.jpg, each modified one second before
            // the previous one. Any other URI, such as the video table, gets an empty cursor.
            for (int i = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i < 8; i++) {
                cursor.addRow(row(projection, "p" + i + ".jpg", 1700000000L - i, 0, 0));
            }
            return cursor;
        }
    }

    /** The preview of a photo takes it as the seventh pick (the album takes ten) and shows it ticked. */
    @Test
    public void previewTakesPicksUpToTheAlbumsTen() throws Exception {
        for (int i = 0; i < 8; i++) {
            // Each of the eight files is set up through UploadActivityTest.photoAt with the same
            // coordinates.
            UploadActivityTest.photoAt("p" + i + ".jpg", 30.2431, 120.1489);
        }
        Robolectric.setupContentProvider(EightPhotos.class, MediaStore.AUTHORITY);
        // Both global fields get one new AlbumDataStore, so this test's album reads the device
        // afresh instead of using an earlier test's store.
        AppGlobals.mediaTaskHelper = AppGlobals.albumDataStore = new AlbumDataStore();
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        activity.viewPager.setCurrentItem(1);
        Await.until(() -> shown(activity, R.id.rl_check).size() == 8);
        // Ticks the first six cells, leaving cells 6 and 7 unpicked.
        for (int i = 0; i < 6; i++) {
            shown(activity, R.id.rl_check).get(i).performClick();
        }
        // Opens the preview from the seventh cell; its pick makes seven.
        ScreenText.tap((View) shown(activity, R.id.rl_check).get(6).getParent());
        PreviewPhotoActivity preview = Robolectric.buildActivity(PreviewPhotoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        // Samples pixel (12, 12) of the tick box bitmap before the tap, so the same pixel can be
        // compared afterwards.
        int unticked = ((android.graphics.drawable.BitmapDrawable) preview.imageSelectCheckbox.getDrawable()).getBitmap().getPixel(12, 12);
        ScreenText.tap(preview.imageSelectCheckbox);
        // Six picks from the grid plus the one made in the preview give the count 7 on the send
        // button.
        assertEquals("Done (7)", preview.textSendPicButton.getText().toString());
        // the tick shows apart from an unticked box
        org.junit.Assert.assertNotEquals(unticked, ((android.graphics.drawable.BitmapDrawable) preview.imageSelectCheckbox.getDrawable()).getBitmap().getPixel(12, 12));
    }

    /** Forty photos in the camera folder, more than the screen holds. */
    public static class FortyPhotos extends DevicePhotos {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Forty image rows, p0.jpg to p39.jpg, with modified times falling by one second per
            // row. Other URIs get no rows.
            for (int i = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i < 40; i++) {
                cursor.addRow(row(projection, "p" + i + ".jpg", 1700000000L - i, 0, 0));
            }
            return cursor;
        }
    }

    /** The photo grid's fast-scroll thumb stands at the top of the grid at its first row and at its foot at its last. */
    @Test
    public void fastScrollThumbFollowsThePhotoGrid() throws Exception {
        for (int i = 0; i < 40; i++) {
            Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Robolectric.setupContentProvider(FortyPhotos.class, MediaStore.AUTHORITY);
        AppGlobals.mediaTaskHelper = AppGlobals.albumDataStore = new AlbumDataStore();
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        activity.viewPager.setCurrentItem(1);
        // At least eight visible cells is enough, because forty don't all fit on the screen.
        Await.until(() -> shown(activity, R.id.rl_check).size() >= 8);
        // The grid is the photos fragment's rv1, and the fast scroller is the delegate it returns.
        FastScrollRecyclerView grid = activity.titleModel.pagerAdapter.photosFragment.rv1;
        FastScroller thumb = grid.getFastScrollDelegate();
        // With the grid still at its first row, dragTo(0) must return true and leave the thumb's
        // rect starting at 0.
        org.junit.Assert.assertTrue(thumb.dragTo(0));
        assertEquals(0, thumb.thumbRect.top);
        // Scrolls far past the end. RecyclerView stops at its last row, so the grid ends up at its
        // foot.
        grid.scrollBy(0, 100000);
        // Called only to measure and lay out the window after the scroll; the returned list is not
        // used.
        shown(activity, R.id.rl_check);
        // dragTo(0) is called again after the scroll; the thumb's bottom is then checked against
        // the grid's height.
        org.junit.Assert.assertTrue(thumb.dragTo(0));
        // the grid's offset is an estimate from its laid-out rows: a pixel either way
        assertEquals(grid.getHeight(), thumb.thumbRect.bottom, 1);
    }

    /** The album's sheet, dragged down and let go out of the listener's range, goes back where it lay. */
    @Test
    public void albumSheetDraggedOutOfRangeGoesBack() {
        // The sheet is laid out directly, with no parent, so its top and bottom are exactly the
        // numbers given here.
        CustomCoordinator sheet = new CustomCoordinator(RuntimeEnvironment.getApplication());
        sheet.layout(0, 200, 300, 600);
        sheet.setCanScroll(true);
        sheet.setFromPhotoAlbum(true);
        // The listener returns false for every distance, which here stands for a drag outside its
        // range.
        sheet.setDistanceChangeListener((dx, dy) -> false);
        // A press at y = 10, a move to y = 90 and a release there: an 80 px downward drag, with x
        // fixed at 10.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 90}, {MotionEvent.ACTION_UP, 90}}) {
            // Each event goes only through onInterceptTouchEvent, built with down time 0, event
            // time 0, the action, x 10, the given y, and meta state 0.
            sheet.onInterceptTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
        }
        // After the release the sheet is back at its laid-out bounds, top 200 and bottom 600.
        assertEquals(200, sheet.getTop());
        assertEquals(600, sheet.getBottom());
    }

    /** A sheet laid at the very top, dragged down and let go out of range, goes back to the top. */
    @Test
    public void albumSheetAtTopDraggedOutOfRangeGoesBack() {
        CustomCoordinator sheet = new CustomCoordinator(RuntimeEnvironment.getApplication());
        // The same drag as above, but from a sheet laid out at top 0.
        sheet.layout(0, 0, 300, 400);
        sheet.setCanScroll(true);
        sheet.setFromPhotoAlbum(true);
        sheet.setDistanceChangeListener((dx, dy) -> false);
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 90}, {MotionEvent.ACTION_UP, 90}}) {
            sheet.onInterceptTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
        }
        assertEquals(0, sheet.getTop());
        assertEquals(400, sheet.getBottom());
    }

    /** A video on the device shows on the Videos tab with its length; tapping it opens the editor with it. */
    @Test
    public void deviceVideoShowsOnTheVideosTab() throws Exception {
        // A one-byte file, so the clip's path from DevicePhotos exists.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4").toPath(), new byte[]{0});
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        AppGlobals.mediaTaskHelper = AppGlobals.albumDataStore = new AlbumDataStore();
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Selects the pager's third page, the Videos tab.
        activity.viewPager.setCurrentItem(2);

        // The only video is the clip, so exactly one length label shows.
        Await.until(() -> shown(activity, R.id.time).size() == 1);
        TextView time = (TextView) shown(activity, R.id.time).get(0);
        // The duration is 65000 ms from DevicePhotos.row, shown as minutes and seconds: "01:05".
        assertEquals("01:05", time.getText().toString());
        ((View) time.getParent()).performClick();
        // The editor's intent carries the Video under KEY_VIDEO, with the same path and duration
        // the provider reported.
        Video video = shadowOf(activity).getNextStartedActivity().getParcelableExtra(VideoRecordAndEditActivity.KEY_VIDEO);
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir() + "/clip.mp4", video.path);
        assertEquals(65000L, video.duration);
    }

    /** Photos taken near known places: the Places tab groups them under their cities, which the server names. */
    @Test
    public void placesTabGroupsPhotosByTheCityTheServerNames() throws Exception {
        State state = AppTestRunner.SERVER.state;
        // The server state is shared with the server's own threads, so places are added under its
        // lock.
        synchronized (state) {
            place(state, "西湖", "中国", "浙江", "杭州", 30.2431, 120.1489);
            place(state, "浅草寺", "日本", "东京", "东京", 35.7148, 139.7967);
        }
        // taken right at the places: other tests' places nearby are farther
        UploadActivityTest.photoAt("beach.jpg", 30.2431, 120.1489);
        UploadActivityTest.photoAt("hill.jpg", 35.7148, 139.7967);
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        // the app starts afresh: its album store has not read the device yet
        AppGlobals.mediaTaskHelper = AppGlobals.albumDataStore = new AlbumDataStore();
        // the album asks the server where its photos were taken; its Places tab shows the cities (at the latest when opened again)
        ActivityController<AlbumActivity> first = Robolectric.buildActivity(AlbumActivity.class).setup();
        // The album's store must hold groups for both city names before the first activity is
        // closed.
        Await.until(() -> AppGlobals.mediaTaskHelper.photoGroups.keySet().containsAll(List.of("杭州", "东京")));
        // The first activity is destroyed and a second one opened. Per the comment above, the
        // Places tab shows the cities at the latest on the second opening.
        first.pause().stop().destroy();
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        activity.viewPager.setCurrentItem(0);
        // cities() must list the two city headers in exactly this order.
        Await.until(() -> cities(activity).equals(List.of("杭州", "东京")));

        // opened over another screen, the album's first look lays a picture of the first place row over that row
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The float activity is built from the next intent started on the application, as
        // launchAlbum gives it.
        AlbumActivity.launchAlbum(activity, false, true, null, null);
        AlbumFloatActivity floating = Robolectric.buildActivity(AlbumFloatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        // Moves the main looper forward 100 ms on each check until the latest dialog exists and is
        // showing.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
        });
        int[] row = new int[2];
        int[] copy = new int[2];
        // Takes the on-screen position of item 2 in the location fragment's list, the row the
        // comment above calls the first place row.
        floating.titleModel.pagerAdapter.locationFragment.presenter.moreRecyclerView.getLayoutManager().findViewByPosition(2).getLocationOnScreen(row);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.image_bg).getLocationOnScreen(copy);
        // Only the vertical positions are compared: the dialog's image_bg must lie at the row's y.
        assertEquals(row[1], copy[1]);
        // counted from the top of the screen: the guide's window covers the screen as the album's does
        assertEquals(floating.getWindow().getDecorView().getHeight(),
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().getHeight());
    }

    /**
     * Adds one place to the server state with the id "album-" plus its name. A second place with
     * the same name replaces the first. The caller holds the state's lock, as the places test
     * does.
     */
    public static void place(State state, String name, String country, String province, String city, double lat, double lng) {
        State.Place place = new State.Place();
        place.id = "album-" + name;
        place.name = name;
        place.country = country;
        place.province = province;
        place.city = city;
        place.lat = lat;
        place.lng = lng;
        state.places.put(place.id, place);
    }

    /** The city headers the Places tab lists. */
    static List<String> cities(AlbumActivity activity) {
        List<String> cities = new ArrayList<>();
        // Goes through the Places adapter's items in order, keeping only the city header models.
        for (Object item : activity.titleModel.pagerAdapter.locationFragment.presenter.adapter.items) {
            if (item instanceof CityTipTimeModel) {
                // A header keeps its city text in its time field.
                cities.add(((CityTipTimeModel) item).time);
            }
        }
        return cities;
    }
}
