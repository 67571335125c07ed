/*
 * A text view that applies a font cached on disk, when the file exists and the device runs a
 * release newer than API 24. It also always draws its text with a thin fill-and-stroke paint for a
 * slightly heavier look. The loaded Typeface is kept in a static field, so the file is read once
 * per process and shared by every instance.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrotia.pott.R;

import app.util.CommonUtils;

import java.io.File;

/**
 * description ：不存在字体文件时直接跳过字体加载
 */
public class ShareCustomTextView extends AppCompatTextView {
    /**
     * Shared across instances; it is set on the first successful load and never reset here.
     */
    public static Typeface typeface;

    public ShareCustomTextView(Context context) {
        this(context, null);
    }

    public ShareCustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShareCustomTextView);
        // Attribute index 0 lets a layout opt out of the custom font.
        boolean skipFont = ta.getBoolean(0, false);
        ta.recycle();
        if (!skipFont && Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            File cacheFile = getTypefaceFile();
            if (cacheFile != null) {
                // Any failure while loading or applying the font is swallowed, and the view keeps
                // its default typeface.
                try {
                    if (typeface == null) {
                        typeface = Typeface.createFromFile(cacheFile);
                    }
                    // The subpixel and anti-alias flags are added to the existing flags rather
                    // than replacing them.
                    int flag = getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG|  Paint.ANTI_ALIAS_FLAG;
                    setPaintFlags(flag);
                    setTypeface(typeface);
                } catch (Throwable ignore) {
                }
            }
        }

        TextPaint paint = getPaint();
        // Fill plus a 0.8 px stroke thickens the glyph outlines, and this runs whether or not the
        // custom font was applied.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0.8f);
    }


    /**
     * Returns the file at the path CommonUtils.getCacheFilePath gives for the font's remote
     * address, or null when no file is there; nothing is downloaded here.
     */
    private File getTypefaceFile() {
        String cacheFilePath = CommonUtils
                .getCacheFilePath("https://download.example/fonts/ZiTiGuanJiaWanWanTi-2.ttf");
        File file = new File(cacheFilePath);
        if(!file.exists()){
            return null;
        }
        return file;
    }
}
