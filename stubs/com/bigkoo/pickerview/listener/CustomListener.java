// Stand-in for Android-PickerView's custom-layout hook (library not on Maven Central).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
