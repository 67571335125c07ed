/*
 * Shows five makeup presets and a strength slider, and keeps a separate strength for each preset.
 * At construction it inflates the layout, wires the preset buttons and slider, and lists the files
 * in the resource provider's watermark directory. A preset click looks up the file whose name
 * contains that preset's label, passes it to the listener, and restores the preset's stored
 * strength on both the slider and MakeupHelper. Dragging the slider stores the new value for the
 * selected preset and pushes it to MakeupHelper. applyCurrentStrength re-runs the click path for
 * the preset already chosen.
 */
package com.mm.recorduisdk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mm.recorduisdk.R;
import com.dorviria.mcamera.dokibeauty.MakeupHelper;
import com.pelrotia.pott.PottApplication;

import app.moment.resource.ResourceHolder;
import app.moment.resource.RecordResourceProvider;
import pott.support.core.ui.beauty.MakeupPanelListener;

import java.io.File;

public class MomentBeautyPanelLayout extends FrameLayout implements View.OnClickListener {

    public SeekBar seekBar;

    /**
     * Each preset starts at 80. onProgressChanged writes these values and onClick and
     * applyCurrentStrength read them back, so going back to a preset restores its last slider
     * value.
     */
    public int dailyStrength = 80;
    public int youthStrength = 80;
    public int freckleStrength = 80;
    public int vitalityStrength = 80;
    public int tanTanStrength = 80;
    public BeautySelectListener selectListener;
    /**
     * Filled once in initView. It stays null when the resource holder is closed or empty, and then
     * findBeautyFile returns null for every name.
     */
    public File[] beautyFiles;
    /**
     * Label of the last clicked preset, used as the key for the slider's per-preset switch. It
     * stays empty until the first click, so slider moves before then are ignored.
     */
    public String currentBeauty;

    public MomentBeautyPanelLayout(Context context) {
        this(context, null);
    }

    public MomentBeautyPanelLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentBeautyPanelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MomentBeautyPanelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_beauty_panel_layout, this);

        findViewById(R.id.richang).setOnClickListener(this);
        findViewById(R.id.shaoniangan).setOnClickListener(this);
        findViewById(R.id.xiaoqueban).setOnClickListener(this);
        findViewById(R.id.yuanqi).setOnClickListener(this);
        findViewById(R.id.tt).setOnClickListener(this);
        seekBar = findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are stored. The setProgress calls in onClick and
                // applyCurrentStrength report fromUser as false, so they never overwrite a stored
                // strength. Example: with "元气" selected, dragging to 40 sets vitalityStrength to
                // 40.
                if (fromUser && !TextUtils.isEmpty(currentBeauty)) {
                    switch (currentBeauty) {
                        case "日常":
                            dailyStrength = progress;
                            break;
                        case "少年":
                            youthStrength = progress;
                            break;
                        case "雀斑":
                            freckleStrength = progress;
                            break;
                        case "元气":
                            vitalityStrength = progress;
                            break;
                        case "探探":
                            tanTanStrength = progress;
                            break;
                    }
                    // The value is stored even without a file listing, but it only reaches
                    // MakeupHelper when one exists.
                    if (beautyFiles != null) {
                        MakeupHelper.setMakeUpStrength(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });
        ResourceHolder<File> resourceHolder = ((PottApplication.ResourceProvider) RecordResourceProvider.getInstance()).getWatermarkFiles();
        // The directory is listed only when the holder is open and returns a non-null directory.
        if (resourceHolder.isOpen() && resourceHolder.get() != null) {
            beautyFiles = ((PottApplication.ResourceProvider) RecordResourceProvider.getInstance()).getWatermarkFiles().get().listFiles();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        String name = null;
        int strength = 0;
        if (id == R.id.richang) {
            name = "日常";
            strength = dailyStrength;
        } else if (id == R.id.shaoniangan) {
            name = "少年";
            strength = youthStrength;
        } else if (id == R.id.xiaoqueban) {
            name = "雀斑";
            strength = freckleStrength;
        } else if (id == R.id.yuanqi) {
            name = "元气";
            strength = vitalityStrength;
        } else if (id == R.id.tt) {
            name = "探探";
            strength = tanTanStrength;
        }
        // currentBeauty is set before the lookup. A preset with no matching file still becomes
        // current, even though the method returns before the slider or MakeupHelper change.
        currentBeauty = name;
        File beautyFile = findBeautyFile(name);
        if (beautyFile == null) {
            return;
        }
        if (selectListener != null) {
            ((MakeupPanelListener) selectListener).applyMakeupFile(beautyFile);
        }
        // The slider is moved to the preset's remembered value, for example 80 on a first click.
        seekBar.setProgress(strength);
        MakeupHelper.setMakeUpStrength(strength);
    }

    public void setBeautySelectListener(BeautySelectListener beautySelectListener) {
        selectListener = beautySelectListener;
    }

    /**
     * Does nothing until a preset has been chosen. Otherwise it reapplies that preset's file, if a
     * listener is set, and its stored strength, the same way a click does.
     */
    public void applyCurrentStrength() {
        if (TextUtils.isEmpty(currentBeauty)) {
            return;
        }
        int strength = 0;
        switch (currentBeauty) {
            case "日常":
                strength = dailyStrength;
                break;
            case "少年":
                strength = youthStrength;
                break;
            case "雀斑":
                strength = freckleStrength;
                break;
            case "元气":
                strength = vitalityStrength;
                break;
            case "探探":
                strength = tanTanStrength;
                break;
        }
        if (selectListener != null) {
            File file = findBeautyFile(currentBeauty);
            ((MakeupPanelListener) selectListener).applyMakeupFile(file);
        }
        seekBar.setProgress(strength);
        MakeupHelper.setMakeUpStrength(strength);
    }

    /**
     * Scans the listing in the order listFiles returned it and gives back the first file whose
     * name contains the label as a substring. It returns null when there is no listing or no name
     * matches.
     */
    public final File findBeautyFile(String beautyName) {
        if (beautyFiles != null) {
            for (File beautyFile : beautyFiles) {
                if (beautyFile.getName().contains(beautyName)) {
                    return beautyFile;
                }
            }
        }
        return null;
    }

    public interface BeautySelectListener {

    }
}
