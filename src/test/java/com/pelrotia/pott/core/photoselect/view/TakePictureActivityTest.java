/*
 * Robolectric tests for the camera screen. Before any test runs, the fake server's catalog gets
 * two filters and a category, and they are cleared after the class. The first test waits for
 * FilterResourceManager to load that catalog and feeds the preview a surface by hand. It then
 * checks the filter panel's names, picks the 1:1 scale, shoots, and expects the edit page to
 * receive a square image file. The second test shoots with no surface, and expects the failure
 * toast and no next screen.
 */
package com.pelrotia.pott.core.photoselect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.album.FilterResourceManager;

import app.feed.publish.desc.DescParams;
import app.perf.json.JsonUtils;
import app.util.ToastUtils;
import server.State;

@RunWith(AppTestRunner.class)
public class TakePictureActivityTest {

    /** The camera's filter catalog, there before the app starts and asks for it. */
    @BeforeClass
    public static void catalog() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            // The first entry is the original image, with an empty category. The second points its
            // lookUp at the lut-film.zip served by the fake server, and index orders the two.
            state.filters.add(Map.of("category", "", "displayName", "原图", "isOriginal", true, "index", 0));
            state.filters.add(Map.of("category", "film", "displayName", "胶片", "lookUp", AppTestRunner.SERVER.baseUrl() + "/img/lut-film.zip", "index", 1));
            // The category's display name is keyed by the same "film" string the second filter
            // carries.
            state.filterCategories.put("film", Map.of("displayName", "胶片系列"));
        }
    }

    @AfterClass
    public static void noCatalog() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            state.filters.clear();
            state.filterCategories.clear();
        }
    }

    /**
     * Walks the tree depth first and adds the text of every TextView that isShown reports, which
     * requires the view and all its ancestors to be visible. Items in hidden panels are therefore
     * skipped.
     */
    static void texts(View view, List<String> found) {
        if (view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void shotGoesOnToTheEditPage() throws java.io.IOException {
        // The catalog arrives asynchronously. Until the store data and its manifest exist, the
        // panel has no filters to list.
        Await.until(() -> FilterResourceManager.getStoreData() != null && FilterResourceManager.getStoreData().getManifest() != null);
        // downloaded before, not unpacked yet: the panel's item offers to fetch it, and a tap readies it
        FilterResourceManager.getLocalFile(AppTestRunner.SERVER.baseUrl() + "/img/lut-film.zip").createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePictureActivity.class)
                .putExtra("key_from_tab", true)
                .putExtra("key_desc_param_bean_data", JsonUtils.toJson(new DescParams()));
        TakePictureActivity activity = Robolectric.buildActivity(TakePictureActivity.class, intent).setup().get();
        // The device hands the preview its surface.
        SurfaceHolder holder = activity.layerModel.viewHolder.cameraSurfaceView.getHolder();
        // The fake surface holder never fires its callbacks by itself. Each registered callback
        // gets created, then changed at 1080 by 1920, so the camera sees a ready preview surface.
        // The second test skips this step.
        for (SurfaceHolder.Callback callback : shadowOf(activity.layerModel.viewHolder.cameraSurfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 1080, 1920);
        }

        // the filter panel lists the server's filters
        activity.bottomModel.viewHolder.imageFilterButton.performClick();
        // Moves the main looper's clock 300 ms forward, so work the button posted with a delay
        // runs before the panel is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View root = activity.getWindow().getDecorView();
        // Gives the panel's views real bounds before their texts are collected and clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(activity.bottomModel.viewHolder.layoutBottomFuncPanel, shown);
        // The message prints every collected text if the check fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("原图", "胶片")));
        // a filter whose lookup is on the phone is picked from the panel and named over the preview
        ScreenText.click(activity.bottomModel.viewHolder.layoutBottomFuncPanel, "胶片");
        assertEquals("胶片", activity.layerModel.viewHolder.textSelectFilterName.getText().toString());
        ScreenText.click(activity.bottomModel.viewHolder.layoutBottomFuncPanel, "原图");
        assertEquals("原图", activity.layerModel.viewHolder.textSelectFilterName.getText().toString());
        // The filter and scale buttons are each pressed twice: once to open the panel, once after
        // the choice, with 300 ms of looper time after each press.
        activity.bottomModel.viewHolder.imageFilterButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the 1:1 ratio from the scale panel
        activity.layerModel.viewHolder.imageScaleButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The 1:1 choice is verified at the end through equal decoded width and height.
        activity.bottomModel.viewHolder.layoutScale1x1.performClick();
        activity.layerModel.viewHolder.imageScaleButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        activity.bottomModel.viewHolder.imageTakePictureButton.performClick();
        // A one-element array lets the lambda store the intent it pops. getNextStartedActivity
        // removes the intent, so calling it again would return a different result.
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PhotoEditPageActivity.class.getName(), next[0].getComponent().getClassName());
        File photo = new File(next[0].getStringExtra("key_edit_picture_file_path"));
        assertTrue(photo.isFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no bitmap and only fills outWidth and
        // outHeight.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), size);
        assertTrue(size.outWidth > 0);
        assertEquals(size.outWidth, size.outHeight);
    }

    @Test
    public void aShotBeforeTheCameraOpensFailsWithATip() {
        // No surface callback is fired here, so the camera never gets a surface before the shot.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePictureActivity.class)
                .putExtra("key_desc_param_bean_data", JsonUtils.toJson(new DescParams()));
        TakePictureActivity activity = Robolectric.buildActivity(TakePictureActivity.class, intent).setup().get();

        activity.bottomModel.viewHolder.imageTakePictureButton.performClick();
        // Lets the toast posted by the failed shot reach the shared ToastHelper text view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.alert_failed_save), ToastUtils.ToastHelper.INSTANCE.textView.getText().toString());
        // Null means the failed shot started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
