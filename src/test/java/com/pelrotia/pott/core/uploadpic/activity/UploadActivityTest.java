package com.pelrotia.pott.core.uploadpic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.ShadowLocationClient;
import com.pelrotia.pott.core.details.feed.view.activity.DetailFeedActivity;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.view.NewAttentionFragment;
import com.pelrotia.pott.core.home.fragment.hot.view.HotFragment;
import com.pelrotia.pott.core.labelandat.view.AtActivity;
import com.pelrotia.pott.core.labelandat.view.LabelActivity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.view.HomeFloatingFrag;
import com.pelrotia.pott.core.photoselect.view.PhotoSelectFloatActivity;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.BasePhotoDescFragment;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.DescFromAlbumFragment;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.DescFromHomeFragment;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.ModifyLocationPresenter;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.modify.ModifyLocationFragment;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.poiselect.PoiSelectFromAlbumFragment;
import com.amap.api.location.AMapLocationClientOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

import app.details.feed.item.FeedDetailModel;
import app.feed.publish.desc.DescParams;
import app.http.common.DetailActivityType;
import app.jalnovan.main.feature.AppGlobals;
import app.map.MarkerInfoBean;
import app.photo.upload.AlbumDataStore;
import app.perf.json.JsonUtils;
import app.photo.upload.TagManager;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import server.State;

@RunWith(AppTestRunner.class)
@Config(shadows = ShadowLocationClient.class)
public class UploadActivityTest {

    /** A signed-in user, made on the server and kept by the app as onLoginSuccess keeps it. */
    static String signIn(String uid) {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            user.nickName = "nick" + uid;
            state.users.put(uid, user);
            state.sessions.put("s" + uid, uid);
        }
        AppGlobals.daoManager.saveUser(uid, "s" + uid);
        return uid;
    }

    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** A JPEG taken at the position: its EXIF holds the GPS latitude and longitude. */
    public static File photoAt(String name, double lat, double lng) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        shared.media.gallery.io.exif.ExifHelper.writeLocation(file, lat, lng, "");
        return file;
    }

    /** Home as the signed-in user has it open, the first-run agreement accepted there. */
    public static ActivityController<HomeActivity> homeWithAgreementAccepted() {
        synchronized (AppTestRunner.SERVER.state) {
            AppTestRunner.SERVER.state.agreedProtocol.remove(app.util.AppUtils.getDeviceId());
        }
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Await.until(() -> home.get().rlProtocol.getVisibility() == View.VISIBLE);
        home.get().findViewById(R.id.tv_tip_understand).performClick();
        Await.until(() -> home.get().rlProtocol.getVisibility() == View.GONE);
        return home;
    }

    static PhotoInfoBean photoBean(String name) throws Exception {
        PhotoInfoBean bean = new PhotoInfoBean();
        bean.filePath = photo(name).getAbsolutePath();
        bean.width = "4";
        bean.length = "3";
        return bean;
    }

    static PoiSearchResult.PoiItem westLake() {
        PoiSearchResult.PoiItem poi = new PoiSearchResult.PoiItem();
        poi.sid = "west-lake";
        poi.name = "West Lake";
        poi.address = "Lakeside Rd 1";
        poi.lat = 30.25;
        poi.lng = 120.15;
        return poi;
    }

    /** From the upload screen's publish button through home's follow page to the server; a long description takes an @ pick. */
    @Test
    public void publishedPhotoArrivesOnTheServerWithItsDescription() throws Exception {
        String uid = signIn("j17");
        String friend;
        synchronized (AppTestRunner.SERVER.state) {
            friend = AppTestRunner.SERVER.state.addUser("13900000171", "Jonas").uid;
            AppTestRunner.SERVER.state.follows.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(friend);
            for (String name : new String[]{"Lighthouses", "Harbours"}) {
                State.Label label = new State.Label();
                label.id = "lb-" + name;
                label.name = name;
                label.creatorUid = friend;
                AppTestRunner.SERVER.state.labels.put(label.id, label);
            }
        }
        ActivityController<HomeActivity> home = homeWithAgreementAccepted();

        // a photo pinned to a place: publishing waits for the device's position (the shadow's)
        DescParams params = new DescParams(null, new ArrayList<>(Collections.singletonList(photoBean("pier.jpg"))));
        params.setPoiData(westLake());
        params.setItemFlowLayoutData(new ItemFlowLayoutData(false, "West Lake", "中国", "杭州"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                .putExtra("descParams", JsonUtils.toJson(params));
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();

        EditText desc = activity.findViewById(R.id.et_desc);
        assertKeepsEnter(desc);
        desc.setText("Sunset at the pier");
        desc.setSelection(desc.length()); // typed: the cursor at its end
        // no one mentioned yet in these 18 characters: the @ picker takes a pick
        ScreenText.tap(activity.findViewById(R.id.image_at));
        ShadowActivity.IntentForResult toPicker = shadowOf(activity).getNextStartedActivityForResult();
        AtActivity picker = Robolectric.buildActivity(AtActivity.class, toPicker.intent).setup().get();
        Await.until(() -> ScreenText.shows(picker.rvList, "Jonas"));
        ScreenText.click(picker.rvList, "Jonas");
        ScreenText.tap(picker.publish);
        shadowOf(activity).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Sunset at the pier@Jonas ", desc.getText().toString());
        // the topic row's picker: a label picked, then swapped for another, leaves only the new "#name "
        pickLabels(activity, "Lighthouses");
        assertEquals("Sunset at the pier@Jonas #Lighthouses ", desc.getText().toString());
        pickLabels(activity, "Lighthouses", "Harbours");
        assertEquals("Sunset at the pier@Jonas #Harbours ", desc.getText().toString());
        assertEquals("Harbours", ((BasePhotoDescFragment) activity.currentStep).params.getLabels().get(0).getName());
        // a label typed after # and created from the suggestions stays a tag and goes up with the post
        desc.getText().append("#duskpier");
        desc.setSelection(desc.length());
        Await.until(() -> ScreenText.shows(activity.getWindow().getDecorView(), activity.getString(R.string.label_create)));
        ScreenText.tap(ScreenText.find(activity.getWindow().getDecorView(), activity.getString(R.string.label_create)));
        Await.until(() -> desc.getText().toString().endsWith(" #duskpier "));
        ScreenText.tap(activity.textRight);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // home runs as a single task: the intent reaches the home already open
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        home.newIntent(next);

        State state = AppTestRunner.SERVER.state;
        Await.until(() -> {
            synchronized (state) {
                return state.photos.values().stream().anyMatch(p -> uid.equals(p.uid));
            }
        });
        synchronized (state) {
            State.Photo posted = state.photos.values().stream().filter(p -> uid.equals(p.uid)).findFirst().get();
            // the mention and the labels are kept as the feeds read them: each names its user or label
            assertEquals("Sunset at the pier[Jonas|#%&|" + friend + "] [Harbours|#%#|lb-Harbours] [duskpier|#%#|"
                    + posted.labelIds.get(1) + "]", posted.description.trim());
            assertEquals("lb-Harbours", posted.labelIds.get(0));
            assertEquals("duskpier", state.labels.get(posted.labelIds.get(1)).name);
            assertEquals(1, posted.images.size());
            assertEquals("West Lake", state.places.get(posted.placeId).name);
            assertEquals("Lakeside Rd 1", state.places.get(posted.placeId).address);
        }
        // the follow page showed the post's progress card and hides it once the post is up
        NewAttentionFragment follow = ((HotFragment) home.get().currentFragment).getAttentionFragment();
        assertEquals("上传中…", follow.uploadProgressModel.holder.textUploadInfo.getText().toString());
        Await.until(() -> follow.layoutUpload.getVisibility() == View.GONE);

        // re-edited from the post's page: its place row names the place clear of its icon, and the save keeps it on the server
        State.Photo posted = state.photos.values().stream().filter(p -> uid.equals(p.uid)).findFirst().get();
        java.util.List<String> labelIds = new ArrayList<>(posted.labelIds);
        Intent toDetail = new Intent(activity, DetailFeedActivity.class)
                .putExtra("feedId", posted.feedid).putExtra("enterType", DetailActivityType.Feed.ordinal());
        DetailFeedActivity detail = Robolectric.buildActivity(DetailFeedActivity.class, toDetail).setup().get();
        Await.until(() -> detail.presenter.getAdapter().getItemCount() > 0
                && ((FeedDetailModel<?>) detail.presenter.getAdapter().getItem(0)).holder != null);
        FeedDetailModel<?> model = (FeedDetailModel<?>) detail.presenter.getAdapter().getItem(0);
        Await.until(() -> ((ImageView) model.photoViews.get(0)).getDrawable() != null); // the menu reads the shown photo
        // the post's text shows the mention, which opens the mentioned user's profile
        assertEquals("Sunset at the pier@Jonas #Harbours #duskpier", model.holder.mTextViewDesc.getText().toString().trim());
        ((android.text.Spanned) model.holder.mTextViewDesc.getText()).getSpans(0, 25, android.text.style.ClickableSpan.class)[0]
                .onClick(model.holder.mTextViewDesc);
        assertEquals(friend, shadowOf(detail).getNextStartedActivity().getStringExtra("key_user_id"));
        ScreenText.tap(model.holder.mImageViewMore);
        shadowOf(Looper.getMainLooper()).idle();
        ScreenText.tap(model.moreDialog.findViewById(2131297895));
        UploadActivity edit = Robolectric.buildActivity(UploadActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView place = ((BasePhotoDescFragment) edit.currentStep).locationModel.holder.textLoc;
        Await.until(() -> "West Lake".equals(place.getText().toString()));
        assertTrue(place.getLeft() > ((BasePhotoDescFragment) edit.currentStep).locationModel.holder.iv.getRight());
        assertKeepsEnter(edit.findViewById(R.id.et_desc));
        ((EditText) edit.findViewById(R.id.et_desc)).getText().append("\nat dusk"); // a line after the label it ends with
        ScreenText.tap(edit.textRight);
        Await.until(() -> {
            synchronized (state) {
                return posted.editNum == 1;
            }
        });
        synchronized (state) {
            assertEquals("West Lake", state.places.get(posted.placeId).name);
            assertEquals(labelIds, posted.labelIds);
        }
        // re-edited again: it opens with both labels, the one the text ended with too, and saves both
        DetailFeedActivity again = Robolectric.buildActivity(DetailFeedActivity.class, toDetail).setup().get();
        Await.until(() -> again.presenter.getAdapter().getItemCount() > 0
                && ((FeedDetailModel<?>) again.presenter.getAdapter().getItem(0)).holder != null);
        FeedDetailModel<?> shown = (FeedDetailModel<?>) again.presenter.getAdapter().getItem(0);
        Await.until(() -> ((ImageView) shown.photoViews.get(0)).getDrawable() != null);
        ScreenText.tap(shown.holder.mImageViewMore);
        shadowOf(Looper.getMainLooper()).idle();
        ScreenText.tap(shown.moreDialog.findViewById(2131297895));
        UploadActivity second = Robolectric.buildActivity(UploadActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals(2, ((BasePhotoDescFragment) second.currentStep).params.getLabels().size());
        ScreenText.tap(second.textRight);
        Await.until(() -> {
            synchronized (state) {
                return posted.editNum == 2;
            }
        });
        synchronized (state) {
            assertEquals(labelIds, posted.labelIds);
        }
    }

    /** Photos removed one after another on the publish page all go back to the album, which unpicks them. */
    @Test
    public void photosRemovedOnThePublishPageAllGoBackToTheAlbum() throws Exception {
        signIn("j21");
        DescParams params = new DescParams(null, new ArrayList<>(java.util.Arrays.asList(photoBean("r1.jpg"), photoBean("r2.jpg"), photoBean("r3.jpg"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                .putExtra("descParams", JsonUtils.toJson(params));
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
        RecyclerView photos = ((BasePhotoDescFragment) activity.currentStep).mRv;
        for (int i = 0; i < 2; i++) {
            ScreenText.tap(photos.getChildAt(1).findViewById(R.id.image_clear));
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(102, shadowOf(activity).getResultCode());
        assertEquals(2, ((java.util.List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("clearList")).size());
    }

    /** A two-photo post goes out once both are up; when the second photo's upload is refused, both photos come back unpublished. */
    @Test
    public void aPostWhoseSecondPhotoFailsToUploadGivesBackBothPhotos() throws Exception {
        signIn("j22");
        PhotoInfoBean first = photoBean("two1.jpg");
        PhotoInfoBean second = photoBean("two2.jpg");
        // the second photo resumes an upload the server no longer holds, so the server refuses it
        com.pelrotia.pott.core.mine.data.MultiUploadRecord resumed = new com.pelrotia.pott.core.mine.data.MultiUploadRecord();
        resumed.setUuid("gone22");
        resumed.setFilePath(second.filePath);
        resumed.setOffset(1);
        resumed.setType(1);
        AppGlobals.daoManager.getMultiUploadDao().insertOrReplace(resumed);
        DescParams params = new DescParams(null, new ArrayList<>(java.util.Arrays.asList(first, second)));

        java.util.List<java.util.List<PhotoInfoBean>> failed = new java.util.concurrent.CopyOnWriteArrayList<>();
        AppGlobals.uploadManager.upload(new TagManager.UploadItem("", params), new TagManager.UploadListener() {
            @Override
            public void onUploadResult(PhotoInfoBean uploaded, PhotoInfoBean next, com.pelrotia.pott.core.uploadpic.entity.UploadEntity uploadEntity) {
            }

            @Override
            public void onUploadError(java.util.List<PhotoInfoBean> list) {
                failed.add(list);
            }

            @Override
            public void onUploadFinished() {
            }
        });
        Await.until(() -> !failed.isEmpty());
        assertEquals(2, failed.get(0).size());
        assertEquals(first.filePath, failed.get(0).get(0).filePath);
    }

    /** A photo picked in the home map's floating picker goes on to the description step, which shows its title bar. */
    @Test
    public void floatingPickerOpensTheTitledDescriptionStep() throws Exception {
        signIn("j17f");
        PhotoInfoBean photo = photoBean("float.jpg");
        photo.country = "Iceland";
        AppGlobals.mediaTaskHelper = AppGlobals.albumDataStore = new AlbumDataStore();
        AppGlobals.mediaTaskHelper.addPhoto(photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectFloatActivity.class)
                .putExtra("marker", new MarkerInfoBean(1, photo, ""));
        PhotoSelectFloatActivity activity = Robolectric.buildActivity(PhotoSelectFloatActivity.class, intent).setup().visible().get();
        HomeFloatingFrag picker = (HomeFloatingFrag) activity.currentStep;
        ScreenText.tap(picker.mRv.getChildAt(0).findViewById(R.id.rl_check));
        shadowOf(Looper.getMainLooper()).idle();
        ScreenText.tap(picker.mTextViewComplete);
        Await.until(() -> activity.currentStep instanceof DescFromHomeFragment);
        assertTrue(ScreenText.shows(activity.currentStep.getView(), "Edit description"));
    }

    /** A post with a place waits for a position; when none comes it goes on to home's follow page all the same. */
    @Test
    public void postWithAPlaceGoesOnWhenNoPositionComes() throws Exception {
        signIn("j18");
        DescParams params = new DescParams(null, new ArrayList<>(Collections.singletonList(photoBean("lake.jpg"))));
        params.setPoiData(westLake());
        params.setItemFlowLayoutData(new ItemFlowLayoutData(false, "West Lake", "中国", "杭州"));
        AppGlobals.findTabList = null; // not fetched yet in this process
        ShadowLocationClient.answers = false;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                    .putExtra("descParams", JsonUtils.toJson(params));
            ActivityController<UploadActivity> upload = Robolectric.buildActivity(UploadActivity.class, intent).setup();
            upload.get().textRight.performClick();
            upload.pause().stop().destroy();

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(new AMapLocationClientOption().getHttpTimeOut()));
            Intent[] home = new Intent[1];
            Await.until(() -> (home[0] = shadowOf(upload.get()).getNextStartedActivity()) != null);
            assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
            assertEquals("West Lake", ((TagManager.UploadItem) home[0].getSerializableExtra("uploadParam")).getParam().getPoiData().name);
        } finally {
            ShadowLocationClient.answers = true;
        }
    }

    /** A photo taken near a known place: the location row names the place, the post learns its country and city; a place picked from the row shows there and goes up with the post through the bar's 发布. */
    @Test
    public void photoWithAPositionKnowsItsPlaceAndCity() throws Exception {
        String uid = signIn("j20");
        ActivityController<HomeActivity> home = homeWithAgreementAccepted();
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            State.Place bridge = place(state, "外白渡桥", "中国", "上海");
            bridge.lat = 31.245;
            bridge.lng = 121.488;
            State.Place bund = new State.Place();
            bund.id = "p-bund";
            bund.name = "外滩";
            bund.country = "中国";
            bund.city = "上海";
            bund.lat = 31.24;
            bund.lng = 121.49;
            state.places.put(bund.id, bund);
        }
        PhotoInfoBean bean = new PhotoInfoBean();
        bean.filePath = photoAt("shore.jpg", 31.241, 121.491).getAbsolutePath();
        DescParams params = new DescParams(null, new ArrayList<>(Collections.singletonList(bean)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                .putExtra("descParams", JsonUtils.toJson(params));
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();

        BasePhotoDescFragment desc = (BasePhotoDescFragment) activity.currentStep;
        Await.until(() -> activity.stepParams.getItemFlowLayoutData() != null
                && "外滩".equals(desc.locationModel.holder.textLoc.getText().toString()));
        assertEquals("中国", activity.stepParams.getItemFlowLayoutData().getCountry());
        assertEquals("上海", activity.stepParams.getItemFlowLayoutData().getCity());

        // the row opens the picker of the places near the photo; the place name starts clear of the row's icon
        assertTrue(desc.locationModel.holder.textLoc.getLeft() > desc.locationModel.holder.iv.getRight());
        ScreenText.tap(desc.layoutDescLocation);
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(activity, ((PoiSelectFromAlbumFragment) activity.currentStep).poiModel.holder.recyclerView, "外白渡桥");
        assertTrue(activity.currentStep instanceof DescFromAlbumFragment);
        assertEquals("外白渡桥", desc.locationModel.holder.textLoc.getText().toString());
        // back in the picker, the city cleared brings up the tip on what to type there
        desc.layoutDescLocation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((PoiSelectFromAlbumFragment) activity.currentStep).poiModel.holder.editCountryName.setText("");
        assertTrue(ScreenText.shows(activity.getWindow().getDecorView(), "Type a country or city to find its places"));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("外白渡桥", desc.locationModel.holder.textLoc.getText().toString());
        assertEquals("发布", activity.textRight.getText().toString());
        ScreenText.tap(activity.textRight);
        home.newIntent(shadowOf(activity).getNextStartedActivity());
        Await.until(() -> {
            synchronized (state) {
                return state.photos.values().stream().anyMatch(p -> uid.equals(p.uid));
            }
        });
        synchronized (state) {
            State.Photo posted = state.photos.values().stream().filter(p -> uid.equals(p.uid)).findFirst().get();
            assertEquals("外白渡桥", state.places.get(posted.placeId).name);
        }
    }

    /** The place picker's step: a city looked up by name (a Chinese one, a foreign one), a place in it, back to the post. */
    @Test
    public void placePickerFindsPlacesInTheCityChosen() throws Exception {
        signIn("j19");
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            // places have positions: the one picked gives the photo without a position its own
            State.Place lake = place(state, "西湖", "中国", "杭州");
            lake.lat = 30.25;
            lake.lng = 120.15;
            State.Place park = place(state, "Central Park", "美国", "New York");
            park.lat = 40.78;
            park.lng = -73.97;
        }
        for (String[] city : new String[][]{{"杭州", "中国", "杭州", "西湖"}, {"York", "美国", "New York", "Central Park"}}) {
            DescParams params = new DescParams(null, new ArrayList<>(Collections.singletonList(photoBean("street.jpg"))));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                    .putExtra("descParams", JsonUtils.toJson(params));
            UploadActivity activity = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
            // a photo without a position: its place row opens the picker
            ((BasePhotoDescFragment) activity.currentStep).layoutDescLocation.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ModifyLocationFragment picker = (ModifyLocationFragment) activity.currentStep;
            picker.poiSelectModel.holder.editCountryName.setText(city[0]);
            tapRow(activity, picker.poiSelectModel.holder.recyclerView, city[1] + ModifyLocationPresenter.SPLIT_TAG + city[2]);
            assertEquals(city[1] + city[2], picker.poiSelectModel.holder.editCountryName.getText().toString());
            // the places of that city
            tapRow(activity, picker.poiSelectModel.holder.recyclerView, city[3]);

            assertTrue(activity.currentStep instanceof DescFromAlbumFragment);
            assertEquals(city[3], ((BasePhotoDescFragment) activity.currentStep).locationModel.holder.textLoc.getText().toString());
            assertEquals(city[3], activity.stepParams.getPoiData().name);
            assertEquals(city[1], activity.stepParams.getItemFlowLayoutData().getCountry());
            assertEquals(city[2], activity.stepParams.getItemFlowLayoutData().getCity());
        }
    }

    static State.Place place(State state, String name, String country, String city) {
        State.Place place = new State.Place();
        place.id = "p-" + name;
        place.name = name;
        place.country = country;
        place.city = city;
        state.places.put(place.id, place);
        return place;
    }

    /** The multi-line description field keeps the keyboard's Enter for a new line: no Done in its place. */
    static void assertKeepsEnter(EditText field) {
        EditorInfo info = new EditorInfo();
        field.onCreateInputConnection(info);
        assertEquals(EditorInfo.IME_FLAG_NO_ENTER_ACTION, info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
    }

    /** Opens the label picker from the topic row, taps the rows named (a picked one unpicks), and goes back. */
    static void pickLabels(UploadActivity activity, String... names) {
        ScreenText.tap(((BasePhotoDescFragment) activity.currentStep).layoutDescLabel);
        ShadowActivity.IntentForResult toPicker = shadowOf(activity).getNextStartedActivityForResult();
        LabelActivity picker = Robolectric.buildActivity(LabelActivity.class, toPicker.intent).setup().get();
        for (String name : names) {
            Await.until(() -> ScreenText.shows(picker.rvList, name));
            ScreenText.click(picker.rvList, name);
        }
        ScreenText.tap(picker.backIcon);
        shadowOf(activity).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Waits for the picker's list to show a row with the text, and taps it. */
    static void tapRow(UploadActivity activity, RecyclerView list, String text) {
        View[] row = {null};
        Await.until(() -> {
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.text_title);
                if (title != null && text.equals(title.getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
    }
}
