/*
 * Builds its whole layout in code, with the crop view filling the space above a row of ratio
 * choices and a row of cancel, rotate and done buttons. The picture is held twice, in source and
 * in cropView.bitmap, so each change to source has to be passed on through setBitmap, which
 * rebuilds the area. The area is kept in the picture's own pixels, which lets onDone cut it
 * straight out of source. CropView converts between view and picture pixels through fit() on every
 * draw and touch.
 */
package com.pelrotia.pott.core.editPic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelrotia.pott.core.editPic.model.AspectRatio;
import com.pelrotia.pott.core.editPic.view.widget.AspectRatioTextView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a picture: the user turns it by quarter turns and sets the crop area (drag inside it to
 * move it, drag its lower right corner to size it), free or held to one of the ratio choices. The
 * avatar crop (type 1) starts on the centred square, the photo crop (type 2) on the whole picture;
 * the area is scaled to fit the maximum size and written as JPEG to the output uri, which the
 * result (RESULT_CROPPED, as the photo editor reads it) carries back.
 */
public class UCropActivity extends Activity {
    public static final String EXTRA_INPUT_URI = "com.pelrotia.pott.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.pelrotia.pott.OutputUri";
    public static final String EXTRA_MAX_SIZE_X = "com.pelrotia.pott.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.pelrotia.pott.MaxSizeY";
    public static final String EXTRA_CROP_TYPE = "CROP_TYPE_POTT";
    public static final int CROP_TYPE_CIRCLE = 1;
    public static final int RESULT_CROPPED = 2001;
    /**
     * Order matters: one choice is added per entry, so child 0 of ratios is the 1:1 choice that
     * the avatar crop picks.
     */
    public static final AspectRatio[] RATIOS = {new AspectRatio(1, 1), new AspectRatio(3, 4),
            new AspectRatio(4, 3), new AspectRatio(16, 9)};

    public Bitmap source;
    public CropView cropView;
    public LinearLayout ratios;
    public Button rotate;
    public Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(EXTRA_INPUT_URI);
        // A missing or undecodable input leaves source null; the view then draws nothing and
        // ignores touches, and done simply closes.
        source = input == null ? null : BitmapFactory.decodeFile(input.getPath());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropView = new CropView(this);
        // Height 0 with weight 1 gives the crop view all the height the two rows below leave free.
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        ratios = new LinearLayout(this);
        for (AspectRatio ratio : RATIOS) {
            AspectRatioTextView choice = new AspectRatioTextView(this);
            choice.setAspectRatio(ratio);
            choice.setOnClickListener(v -> selectRatio(choice));
            ratios.addView(choice, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(ratios);
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        rotate = new Button(this);
        rotate.setText("↻");
        rotate.setOnClickListener(v -> {
            if (source != null) {
                Matrix turn = new Matrix();
                turn.postRotate(90);
                // A quarter turn swaps width and height (400x300 becomes 300x400), so setBitmap
                // recentres the area at the current ratio and drops the previous one.
                source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), turn, true);
                cropView.setBitmap(source);
            }
        });
        done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> onDone());
        for (Button button : new Button[]{cancel, rotate, done}) {
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(buttons);
        setContentView(root);
        // Passing null is allowed here; setRatio only stores the ratio when there is no bitmap.
        cropView.setBitmap(source);
        // A missing crop type extra counts as type 1, so the square is chosen by default.
        if (getIntent().getIntExtra(EXTRA_CROP_TYPE, CROP_TYPE_CIRCLE) == CROP_TYPE_CIRCLE) {
            selectRatio((AspectRatioTextView) ratios.getChildAt(0));
        }
    }

    /** Holds the area to the choice's ratio; choosing the selected one again frees it. */
    public void selectRatio(AspectRatioTextView choice) {
        // Read before every choice is cleared, so a choice that was already selected ends up
        // deselected and the ratio falls back to 0, which means free.
        boolean select = !choice.isSelected();
        for (int i = 0; i < ratios.getChildCount(); i++) {
            ratios.getChildAt(i).setSelected(false);
        }
        choice.setSelected(select);
        cropView.setRatio(select ? choice.aspectX / choice.aspectY : 0);
    }

    public void onDone() {
        Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT_URI);
        if (source == null || output == null) {
            finish();
            return;
        }
        RectF area = cropView.area;
        // The area is rounded to whole pixels, and width and height are kept at least 1 because
        // createBitmap rejects a zero size.
        Bitmap region = Bitmap.createBitmap(source, Math.round(area.left), Math.round(area.top),
                Math.max(1, Math.round(area.width())), Math.max(1, Math.round(area.height())));
        // When the size extras are missing they default to the region's own size, so no scaling
        // happens.
        Bitmap cropped = scaleToFit(region, getIntent().getIntExtra(EXTRA_MAX_SIZE_X, region.getWidth()),
                getIntent().getIntExtra(EXTRA_MAX_SIZE_Y, region.getHeight()));
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // Finishes without RESULT_CROPPED, so the caller gets the default result.
            finish();
            return;
        }
        setResult(RESULT_CROPPED, new Intent().putExtra(EXTRA_OUTPUT_URI, output));
        finish();
    }

    /** The picture scaled down to fit maxX x maxY (never up). */
    public static Bitmap scaleToFit(Bitmap region, int maxX, int maxY) {
        // A 2000x1000 region with a 1000x1000 maximum gives min(1, min(0.5, 1)) = 0.5 and a
        // 1000x500 result, while any scale of 1 or more returns the region unchanged.
        float scale = Math.min(1f, Math.min(maxX / (float) region.getWidth(), maxY / (float) region.getHeight()));
        if (scale >= 1f) {
            return region;
        }
        return Bitmap.createScaledBitmap(region, Math.max(1, Math.round(region.getWidth() * scale)),
                Math.max(1, Math.round(region.getHeight() * scale)), true);
    }

    /** The picture fitted in the view with the crop area (in the picture's pixels) framed over it. */
    public static class CropView extends View {
        /**
         * Touch radius around the lower right corner, in view pixels.
         */
        static final float CORNER = 48;
        public Bitmap bitmap;
        public final RectF area = new RectF();
        /**
         * 0 leaves the area free; otherwise the resize keeps height at width / ratio.
         */
        public float ratio;
        public float scale = 1;
        public float left;
        public float top;
        private final Paint shade = new Paint();
        private final Paint frame = new Paint();
        private float lastX;
        private float lastY;
        /**
         * Decided once on ACTION_DOWN and kept for the rest of the gesture.
         */
        private boolean resizing;

        public CropView(Context context) {
            super(context);
            shade.setColor(0x99000000);
            frame.setColor(Color.WHITE);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(3);
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            setRatio(ratio);
        }

        /** width / height of the area, 0 for free: the largest such area, centred. */
        public void setRatio(float ratio) {
            this.ratio = ratio;
            if (bitmap == null) {
                return;
            }
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (ratio > 0) {
                // For a 400x300 picture at ratio 1, w = min(400, 300) = 300 and h = 300, giving
                // the area (50, 0, 350, 300); at ratio 0 the area is the whole picture.
                w = Math.min(w, h * ratio);
                h = w / ratio;
            }
            area.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
            invalidate();
        }

        /** Where the picture sits in the view: its scale and its left and top edges. */
        private void fit() {
            // For a 1000x800 view and a 400x300 picture, scale = min(2.5, 2.67) = 2.5, left = 0
            // and top = (800 - 750) / 2 = 25.
            scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            left = (getWidth() - bitmap.getWidth() * scale) / 2;
            top = (getHeight() - bitmap.getHeight() * scale) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            fit();
            canvas.drawBitmap(bitmap, null, new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale), null);
            // Maps the area back to view pixels; the four shade rectangles then cover everything
            // above, below, left of and right of it.
            RectF shown = new RectF(left + area.left * scale, top + area.top * scale, left + area.right * scale, top + area.bottom * scale);
            canvas.drawRect(0, 0, getWidth(), shown.top, shade);
            canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shade);
            canvas.drawRect(0, shown.top, shown.left, shown.bottom, shade);
            canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shade);
            canvas.drawRect(shown, frame);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) {
                return false;
            }
            fit();
            // The inverse of fit(), so x and y are in picture pixels like the area.
            float x = (event.getX() - left) / scale;
            float y = (event.getY() - top) / scale;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The distance in picture pixels times scale gives view pixels, which is the unit
                // CORNER is measured in.
                resizing = Math.hypot(x - area.right, y - area.bottom) * scale < CORNER;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (resizing) {
                    float w = Math.max(1, Math.min(x, bitmap.getWidth()) - area.left);
                    float h = ratio > 0 ? w / ratio : Math.max(1, Math.min(y, bitmap.getHeight()) - area.top);
                    // The change is skipped if the bottom would pass the picture. With ratio 1 on
                    // a 400x300 picture and an area at (50, 0), dragging to x = 360 gives w = h =
                    // 310 and a bottom of 310, so nothing changes.
                    if (area.top + h <= bitmap.getHeight()) {
                        area.right = area.left + w;
                        area.bottom = area.top + h;
                    }
                } else {
                    // The move is clamped so the area stays inside the picture; with area.left =
                    // 50, a drag of -80 moves only -50.
                    area.offset(Math.max(-area.left, Math.min(x - lastX, bitmap.getWidth() - area.right)),
                            Math.max(-area.top, Math.min(y - lastY, bitmap.getHeight() - area.bottom)));
                }
                invalidate();
            }
            // Updated on every event, ACTION_DOWN included, so the first move is measured from
            // where the finger landed.
            lastX = x;
            lastY = y;
            // Returning true, ACTION_DOWN included, is what keeps the later ACTION_MOVE events of
            // the gesture coming.
            return true;
        }
    }
}
