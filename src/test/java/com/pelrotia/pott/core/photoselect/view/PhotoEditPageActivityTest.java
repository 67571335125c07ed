/*
 * Drives the photo editor from a picked picture on to the upload screen. Each test writes a small
 * blank JPEG to the cache folder and opens the editor on it with empty description params through
 * opened. One test presses Done and checks that the upload gets one existing photo file. Another
 * goes through the rotate tool's crop screen and feeds the crop back before saving. A third sets a
 * beauty level on the slider screen. Screens started for a result are built from the recorded
 * intent, and their results go back through receiveResult.
 */
package com.pelrotia.pott.core.photoselect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.photoselect.enitity.data.PhotoEditType;
import com.pelrotia.pott.core.editPic.UCropActivity;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.feed.publish.desc.DescParams;
import app.perf.json.JsonUtils;

@RunWith(AppTestRunner.class)
public class PhotoEditPageActivityTest {

    @Test
    public void editedPhotoGoesOnToTheUpload() throws Exception {
        PhotoEditPageActivity activity = opened("street", 40, 30);

        activity.textFinishButton.performClick();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Await.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(UploadActivity.class.getName(), next[0].getComponent().getClassName());
        // The descParams extra is JSON, parsed back into DescParams to read its photo list.
        DescParams params = JsonUtils.fromJson(next[0].getStringExtra("descParams"), DescParams.class);
        assertEquals(1, params.getPhotos().size());
        assertTrue(new File(params.getPhotos().get(0).filePath).isFile());
    }

    /** The rotate tool: the picture turned a quarter, the area held square and moved up, the crop written and handed back, then saved with Done. */
    @Test
    public void turnedAndMovedCropComesBackToTheEditor() throws Exception {
        PhotoEditPageActivity activity = opened("flag", 40, 20);
        // the adjust tab's tools, crop and rotate, each fit the panel: the rotate tool is tapped on screen
        activity.findViewById(R.id.image_adjust_button).performClick();
        // Idling the main looper for a second runs posted and delayed UI work, so the tool list's
        // rows exist.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Child 1 is the rotate tool, which follows crop at child 0.
        View rotate = ((RecyclerView) activity.findViewById(R.id.beauty_recycler_view)).getChildAt(1);
        // getGlobalVisibleRect returns false when no part of the view is on screen, so this
        // asserts that the tool is visible.
        assertTrue(rotate.getGlobalVisibleRect(new Rect()));
        rotate.performClick();
        // The editor starts the crop screen for a result; the crop screen is built from that
        // recorded intent.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        View root = cropper.getWindow().getDecorView();
        // A fixed 1080 by 1920 layout gives the crop view a size, which the centre touch below
        // needs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        // One quarter turn makes the 40 by 20 source 20 by 40.
        cropper.rotate.performClick(); // a quarter turn: 20 x 40
        cropper.ratios.getChildAt(0).performClick(); // 1:1, the middle square
        UCropActivity.CropView area = cropper.cropView;
        // The touch starts at the centre of the crop view, inside the square area.
        float x = area.getWidth() / 2f;
        float y = area.getHeight() / 2f;
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // 10 * area.scale converts 10 picture pixels to view pixels. The middle square of the 20
        // by 40 picture spans y 10 to 30, so moving it up 10 gives the rectangle 0, 0, 20, 20.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y - 10 * area.scale, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y - 10 * area.scale, 0));
        // the upper square of the turned picture
        assertEquals(20, cropper.source.getWidth());
        assertEquals(40, cropper.source.getHeight());
        assertEquals(new RectF(0, 0, 20, 20), area.area);
        cropper.done.performClick();

        assertEquals(UCropActivity.RESULT_CROPPED, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(((Uri) result.getParcelableExtra(UCropActivity.EXTRA_OUTPUT_URI)).getPath());
        assertEquals(20, cropped.getWidth());
        assertEquals(20, cropped.getHeight());
        // the editor goes on with the crop
        shadowOf(activity).receiveResult(crop, UCropActivity.RESULT_CROPPED, result);
        assertEquals(((Uri) result.getParcelableExtra(UCropActivity.EXTRA_OUTPUT_URI)).getPath(), activity.outputUri.getPath());

        // Done saves the picture as shown, square now, into the device's camera folder, and hands it to the upload
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.textFinishButton.performClick();
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Bitmap saved = BitmapFactory.decodeFile(JsonUtils.fromJson(next[0].getStringExtra("descParams"), DescParams.class).getPhotos().get(0).filePath);
        // The saved picture is as wide as the texture view showing it, and square because the crop
        // was 1:1.
        assertEquals(activity.imageGLTextureView.getWidth(), saved.getWidth());
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    /** The beauty tab's slim-face tool: the level set on its slider comes back to the editor with Done. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void beautyLevelSetOnTheSliderComesBack() throws Exception {
        PhotoEditPageActivity activity = opened("face", 40, 30);
        activity.findViewById(R.id.image_beauty_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((RecyclerView) activity.findViewById(R.id.beauty_recycler_view)).getChildAt(0).performClick();
        // The first beauty tool starts the slider screen for a result, and that screen is built
        // from the recorded intent.
        Intent toLevel = shadowOf(activity).getNextStartedActivityForResult().intent;
        PhotoEditFuncWithProgressActivity level = Robolectric.buildActivity(PhotoEditFuncWithProgressActivity.class, toLevel).setup().get();

        level.indicatorSeekBar.setProgress(60);
        // the slider's track shows on the black screen beyond the level set
        View root = level.getWindow().getDecorView();
        // The fixed 360 by 640 layout gives every view a size before the window is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        // Native graphics mode on this test makes draw produce real pixels that can be read back.
        Bitmap screen = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(screen));
        int[] at = new int[2];
        level.indicatorSeekBar.getLocationInWindow(at);
        // The sample column sits 4 px inside the right end of the track, beyond the thumb at 60,
        // so it reads the part of the track past the level set.
        int x = at[0] + level.indicatorSeekBar.getWidth() - level.indicatorSeekBar.getPaddingRight() - 4;
        int track = 0;
        // Scans the seek bar's full height at that column and keeps the brightest red channel. It
        // must exceed 0x30 (48 of 255) against the black screen.
        for (int y = at[1]; y < at[1] + level.indicatorSeekBar.getHeight(); y++) {
            track = Math.max(track, android.graphics.Color.red(screen.getPixel(x, y)));
        }
        assertTrue("track brightness " + track, track > 0x30);
        level.textCompleteButton.performClick();
        shadowOf(activity).receiveResult(toLevel, shadowOf(level).getResultCode(), shadowOf(level).getResultIntent());
        // The level 60 from the slider is stored in the editor's progress map under FACE.
        assertEquals(Integer.valueOf(60), activity.shareParam.getProgressMap().get(PhotoEditType.EditType.FACE));
    }

    /** The editor opened on a new w x h JPEG of that name, as the album hands a picked photo on. */
    private static PhotoEditPageActivity opened(String name, int width, int height) throws Exception {
        // The file is named after the test's name argument.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank bitmap saved at JPEG quality 100; only its width and height matter to the
            // tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The picture's path goes in as an extra, along with empty DescParams as JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditPageActivity.class)
                .putExtra("key_edit_picture_file_path", photo.getAbsolutePath())
                .putExtra("key_desc_param_data", JsonUtils.toJson(new DescParams()));
        return Robolectric.buildActivity(PhotoEditPageActivity.class, intent).setup().get();
    }
}
