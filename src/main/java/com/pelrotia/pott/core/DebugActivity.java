package com.pelrotia.pott.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.jalnovan.main.feature.AppGlobals;
import app.util.AppUtils;

/**
 * The test-device screen (opened by a long press on the map avatar on test phones): shows the
 * build and device data a tester reports with a fault.
 */
public class DebugActivity extends Activity {

    public static void start() {
        Context context = AppGlobals.getTopActivity() != null ? AppGlobals.getTopActivity() : AppGlobals.context;
        Intent intent = new Intent(context, DebugActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("version: " + AppUtils.getVersionName() + " (" + AppUtils.getVersionCode() + ")\n"
                + "device: " + AppGlobals.getDeviceIdentifier() + "\n"
                + "server: " + System.getProperty("pott.baseUrl", "https://api.example"));
        setContentView(text);
    }
}
