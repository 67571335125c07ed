package com.pelrotia.pott.core.photoselect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.feed.publish.desc.DescParams;
import app.perf.json.JsonUtils;

@RunWith(AppTestRunner.class)
public class PhotoEditPageActivityTest {

    @Test
    public void editedPhotoGoesOnToTheUpload() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "street.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditPageActivity.class)
                .putExtra("key_edit_picture_file_path", photo.getAbsolutePath())
                .putExtra("key_desc_param_data", JsonUtils.toJson(new DescParams()));
        PhotoEditPageActivity activity = Robolectric.buildActivity(PhotoEditPageActivity.class, intent).setup().get();

        activity.textFinishButton.performClick();
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(UploadActivity.class.getName(), next[0].getComponent().getClassName());
        DescParams params = JsonUtils.fromJson(next[0].getStringExtra("descParams"), DescParams.class);
        assertEquals(1, params.getPhotos().size());
        assertTrue(new File(params.getPhotos().get(0).filePath).isFile());
    }
}
