/*
 * Exercises the report flow from the reason list through the proof-upload screen against the test
 * server state. A reason is tapped, the right-hand button starts ReportProofUploadActivity,
 * screenshots come back through onActivityResult as a JSON array of file paths, and a send ends as
 * an entry in state.reports whose images were uploaded. The two tests share the server's reports
 * list; the second removes its own report afterwards because the first reads reports.get(0). Each
 * test signs in through SignedIn, and the @After method signs out.
 */
package com.pelrotia.pott.core.report.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.report.entity.ReportType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ReportTypeSelectActivityTest {
    @After
    public void signOut() {
        SignedIn.out();
    }

    /**
     * The check image is read through getCurrent(), the drawable for the row's present state, and
     * compared by the single pixel at (12, 12). The cast requires that state's drawable to be a
     * BitmapDrawable.
     */
    private static int checkColour(View row) {
        Drawable check = ((ImageView) row.findViewById(R.id.imageSelectButton)).getDrawable().getCurrent();
        return ((BitmapDrawable) check).getBitmap().getPixel(12, 12);
    }

    @Test
    public void aPhotoReportGoesToTheServerWithReasonTextAndScreenshot() throws Exception {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000031", "举报人");
        // A photo report carries the feed id and the reported user id as extras; both are read by
        // the selection screen and passed on.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReportTypeSelectActivity.class)
                .putExtra("key_report_type", ReportType.FOR_PHOTO.getType())
                .putExtra("key_feed_id", "f9")
                .putExtra("key_be_report_user_id", "u9");
        ReportTypeSelectActivity select = Robolectric.buildActivity(ReportTypeSelectActivity.class, start).setup().get();
        Await.until(() -> select.recyclerView.getChildCount() > 0);
        // Tapping the first row picks the reason that the assertions later expect as child type
        // "101".
        ScreenText.tap(select.recyclerView.getChildAt(0));
        // The right-hand button becomes selected only after a reason is picked.
        assertTrue(select.textRight.isSelected());
        // the picked reason's check shows apart from the others
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(checkColour(select.recyclerView.getChildAt(0)), checkColour(select.recyclerView.getChildAt(1)));
        select.textRight.performClick();

        Intent next = shadowOf(select).getNextStartedActivity();
        ReportProofUploadActivity proof = Robolectric.buildActivity(ReportProofUploadActivity.class, next).setup().get();
        // a screenshot picked in the album comes back as its path
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // The screenshot is an encoded 8×8 image, so it can be read and uploaded, unlike the
            // zero-length file in the second test.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album's reply is fed straight into onActivityResult with the request code the screen
        // handles; the paths arrive as a JSON string array under key_select_photo_data.
        proof.onActivityResult(4098, Activity.RESULT_OK,
                new Intent().putExtra("key_select_photo_data", "[\"" + shot.getAbsolutePath() + "\"]"));
        // the count reads against the six pictures the row and the album take
        assertEquals("1/6", proof.textPicCountTip.getText().toString());
        proof.editReportDesc.setText("照片不是在这里拍的");
        proof.textRight.performClick();

        // The report is sent on another thread, so the test polls the shared list while holding
        // the state's lock.
        Await.until(() -> {
            synchronized (state) {
                return !state.reports.isEmpty();
            }
        });
        synchronized (state) {
            State.Report report = state.reports.get(0);
            assertEquals(me.uid, report.uid);
            assertEquals("101", report.childType);
            assertEquals("f9", report.feedid);
            assertEquals("照片不是在这里拍的", report.desc);
            // Exactly one image reference shows that the single picked screenshot was uploaded
            // once.
            assertEquals(1, report.images.size());
            // The stored image must have content, which proves that bytes and not just a path
            // reached the server.
            assertTrue(state.images.get(report.images.get(0)).length > 0);
        }
        // The proof screen closes itself after a successful send.
        assertTrue(proof.isFinishing());
    }

    /** A screenshot the server refuses stops the send; sent again without it, the report keeps the other screenshot. */
    @Test
    public void aReportSentAgainKeepsItsScreenshot() throws Exception {
        State state = AppTestRunner.SERVER.state;
        // This report has no reported user id extra; the flow must still send it.
        SignedIn.as("13800000032", "举报人二");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReportTypeSelectActivity.class)
                .putExtra("key_report_type", ReportType.FOR_PHOTO.getType())
                .putExtra("key_feed_id", "f10");
        ReportTypeSelectActivity select = Robolectric.buildActivity(ReportTypeSelectActivity.class, start).setup().get();
        Await.until(() -> select.recyclerView.getChildCount() > 0);
        ScreenText.tap(select.recyclerView.getChildAt(0));
        select.textRight.performClick();
        ReportProofUploadActivity proof = Robolectric.buildActivity(ReportProofUploadActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot10.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The empty file is the screenshot the server refuses.
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty10.jpg");
        // createNewFile returns true only when it created the file, so the assertion also requires
        // that no file of this name is left in the cache dir.
        assertTrue(empty.createNewFile());
        proof.onActivityResult(4098, Activity.RESULT_OK, new Intent().putExtra("key_select_photo_data",
                "[\"" + shot.getAbsolutePath() + "\",\"" + empty.getAbsolutePath() + "\"]"));
        // The first send uploads the screenshots in order and stops at the refused one, so no
        // report is created yet.
        proof.textRight.performClick();
        // the first screenshot goes up, the empty one is refused
        int images = state.images.size();
        // The count taken just before the send shows that the good screenshot was stored.
        Await.until(() -> state.images.size() > images);
        // A fixed one-second wait lets the refused upload and the stopped send settle before the
        // second attempt.
        long settled = System.currentTimeMillis() + 1000;
        Await.until(() -> System.currentTimeMillis() > settled);

        // The second pick lists only the good screenshot and replaces the earlier list on the
        // screen.
        proof.onActivityResult(4098, Activity.RESULT_OK,
                new Intent().putExtra("key_select_photo_data", "[\"" + shot.getAbsolutePath() + "\"]"));
        proof.textRight.performClick();
        Await.until(() -> {
            synchronized (state) {
                return state.reports.stream().anyMatch(r -> "f10".equals(r.feedid));
            }
        });
        synchronized (state) {
            try {
                // Exactly one image on the f10 report shows that the re-sent report kept the good
                // screenshot once, with no duplicate from the failed first send.
                assertEquals(1, state.reports.stream().filter(r -> "f10".equals(r.feedid)).findFirst().get().images.size());
            } finally {
                // the other case reads the first report of the state
                state.reports.removeIf(r -> "f10".equals(r.feedid));
            }
        }
    }
}
