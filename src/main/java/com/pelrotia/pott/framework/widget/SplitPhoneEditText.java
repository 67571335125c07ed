package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.widget.PhoneNumberWatcher;

/**
 * Phone number input shown as digit groups split by spaces (3-4-4 by default, up to maxLength
 * digits). phoneNumber holds the digits without spaces and each change goes to
 * phoneChangeListener.
 */
public class SplitPhoneEditText extends AppCompatEditText {
    public int firstGroupLength = 3;
    public int secondGroupLength = 4;
    public int thirdGroupLength = 4;
    public int maxLength = 11;
    public String phoneNumber = "";
    public OnPhoneChangeListener phoneChangeListener;

    public SplitPhoneEditText(Context context) {
        super(context);
        addTextChangedListener(new PhoneNumberWatcher(this));
    }

    public SplitPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new PhoneNumberWatcher(this));
    }

    public interface OnPhoneChangeListener {
        void onPhoneChanged(String phoneNumber);
    }
}
