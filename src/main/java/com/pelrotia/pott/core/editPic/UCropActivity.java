package com.pelrotia.pott.core.editPic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a picture: the avatar crop (type 1) keeps the centred square, the photo crop (type 2) the
 * whole picture; the result is scaled to fit the maximum size and written as JPEG to the output
 * uri, which the result carries back.
 */
public class UCropActivity extends Activity {
    public static final String EXTRA_INPUT_URI = "com.pelrotia.pott.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.pelrotia.pott.OutputUri";
    public static final String EXTRA_MAX_SIZE_X = "com.pelrotia.pott.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.pelrotia.pott.MaxSizeY";
    public static final String EXTRA_CROP_TYPE = "CROP_TYPE_POTT";
    public static final int CROP_TYPE_CIRCLE = 1;

    public Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(EXTRA_INPUT_URI);
        source = input == null ? null : BitmapFactory.decodeFile(input.getPath());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(source);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> onDone());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    public void onDone() {
        Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT_URI);
        if (source == null || output == null) {
            finish();
            return;
        }
        Bitmap cropped = crop(source, getIntent().getIntExtra(EXTRA_CROP_TYPE, CROP_TYPE_CIRCLE),
                getIntent().getIntExtra(EXTRA_MAX_SIZE_X, source.getWidth()),
                getIntent().getIntExtra(EXTRA_MAX_SIZE_Y, source.getHeight()));
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output));
        finish();
    }

    /** The centred square (circle type) or the whole picture, scaled down to fit maxX x maxY. */
    public static Bitmap crop(Bitmap source, int type, int maxX, int maxY) {
        Bitmap region = source;
        if (type == CROP_TYPE_CIRCLE) {
            int side = Math.min(source.getWidth(), source.getHeight());
            region = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        }
        float scale = Math.min(1f, Math.min(maxX / (float) region.getWidth(), maxY / (float) region.getHeight()));
        if (scale >= 1f) {
            return region;
        }
        return Bitmap.createScaledBitmap(region, Math.max(1, Math.round(region.getWidth() * scale)),
                Math.max(1, Math.round(region.getHeight() * scale)), true);
    }
}
