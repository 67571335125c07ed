/*
 * Robolectric tests of the draft box. Each test builds an upload screen whose "descParams" extra
 * is JSON for one photo, types a description, presses Back and taps a dialog button found by its
 * label. It then builds a new draft box, lays out its list and looks for the description text to
 * see whether a draft is listed. The first test reopens the listed draft through its row's edit
 * control, publishes it, and checks that a later box no longer lists it. The second taps the other
 * button and checks that the box lists nothing.
 */
package com.pelrotia.pott.core.draftbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.feed.publish.desc.DescParams;
import app.perf.json.JsonUtils;

@RunWith(AppTestRunner.class)
public class DraftBoxActivityTest {

    /**
     * Depth-first search from view that returns the first TextView whose whole text equals text
     * exactly, or null if none matches. Tests use null to mean the text is not shown.
     */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void draftSavedOnLeavingTheUploadShowsInTheBoxReopensAndLeavesOncePublished() throws Exception {
        // Only the path is set, under the app's cache dir. The test creates no file there.
        PhotoInfoBean bean = new PhotoInfoBean();
        bean.filePath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "draft.jpg").getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                .putExtra("descParams", JsonUtils.toJson(new DescParams(null, new ArrayList<>(Collections.singletonList(bean)))));
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
        ((EditText) upload.findViewById(R.id.et_desc)).setText("Half-written harbour note");

        // Back asks whether to keep the draft; keeping it saves it and closes the upload.
        upload.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The label is read from the app's string resources, so the match follows whatever text
        // that resource holds. If nothing matches, withText returns null and performClick throws.
        withText(dialog.getWindow().getDecorView(), upload.getString(2131821063)).performClick();
        assertTrue(upload.isFinishing());

        DraftBoxActivity box = Robolectric.buildActivity(DraftBoxActivity.class).setup().get();
        RecyclerView list = box.findViewById(R.id.recycler_view);
        // The list gets a fixed 1080x1920 size and a layout pass. Without them the RecyclerView
        // has no child rows and withText cannot find the description.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Runs work posted to the main looper so the rows are bound before the search.
        ShadowLooper.idleMainLooper();
        TextView desc = withText(list, "Half-written harbour note");
        assertTrue(desc != null);

        // Climbs from the matched text to the row that holds it, so the row's own controls can be
        // reached.
        RecyclerView.ViewHolder row = list.findContainingViewHolder(desc);
        // one photo: no page dots
        assertEquals(0, row.itemView.findViewById(R.id.mIndicator).getWidth());
        row.itemView.findViewById(R.id.textEdit).performClick();
        // The shadow records the Intent the box started without launching anything, so the test
        // builds the next screen from it.
        Intent reopen = shadowOf(box).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), reopen.getComponent().getClassName());
        UploadActivity again = Robolectric.buildActivity(UploadActivity.class, reopen).setup().get();
        assertEquals("Half-written harbour note", ((EditText) again.findViewById(R.id.et_desc)).getText().toString());

        // Published from the box, the draft leaves it.
        again.findViewById(R.id.text_publish).performClick();
        assertTrue(again.isFinishing());
        // A new box instance rereads its drafts, so the published one should be absent here.
        RecyclerView after = Robolectric.buildActivity(DraftBoxActivity.class).setup().get().findViewById(R.id.recycler_view);
        after.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        after.layout(0, 0, 1080, 1920);
        assertTrue(withText(after, "Half-written harbour note") == null);
    }

    @Test
    public void discardedUploadLeavesNoDraft() {
        PhotoInfoBean bean = new PhotoInfoBean();
        bean.filePath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                .putExtra("descParams", JsonUtils.toJson(new DescParams(null, new ArrayList<>(Collections.singletonList(bean)))));
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
        ((EditText) upload.findViewById(R.id.et_desc)).setText("Never mind this one");

        upload.onBackPressed();
        // The second test picks the other dialog button by its resource label, then checks the box
        // as the first test did.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), upload.getString(2131820684)).performClick();
        assertTrue(upload.isFinishing());

        DraftBoxActivity box = Robolectric.buildActivity(DraftBoxActivity.class).setup().get();
        RecyclerView list = box.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Null means no row shows the typed description.
        assertTrue(withText(list, "Never mind this one") == null);
    }
}
