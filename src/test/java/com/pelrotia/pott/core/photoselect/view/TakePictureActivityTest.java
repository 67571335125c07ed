package com.pelrotia.pott.core.photoselect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.feed.publish.desc.DescParams;
import app.perf.json.JsonUtils;

@RunWith(AppTestRunner.class)
public class TakePictureActivityTest {

    @Test
    public void shotGoesOnToTheEditPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePictureActivity.class)
                .putExtra("key_from_tab", true)
                .putExtra("key_desc_param_bean_data", JsonUtils.toJson(new DescParams()));
        TakePictureActivity activity = Robolectric.buildActivity(TakePictureActivity.class, intent).setup().get();
        // The device hands the preview its surface.
        SurfaceHolder holder = activity.layerModel.viewHolder.cameraSurfaceView.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(activity.layerModel.viewHolder.cameraSurfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 1080, 1920);
        }

        activity.bottomModel.viewHolder.imageTakePictureButton.performClick();
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PhotoEditPageActivity.class.getName(), next[0].getComponent().getClassName());
        File photo = new File(next[0].getStringExtra("key_edit_picture_file_path"));
        assertTrue(photo.isFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), size);
        assertTrue(size.outWidth > 0);
    }
}
