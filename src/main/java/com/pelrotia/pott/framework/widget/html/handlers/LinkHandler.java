/*
 * A TagHandler that turns the range start..end of the text being built into a ClickableSpan
 * carrying the tag's value.
 */
package com.pelrotia.pott.framework.widget.html.handlers;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelrotia.pott.framework.Utils;

import app.core.common.framework.widget.html.TagHandler;

/**
 * Makes a link's text clickable; a click hands its href to callback (nothing without one).
 */
public class LinkHandler implements TagHandler {
    /**
     * Read at click time, not when the span is made, so a callback set after parsing still gets
     * later clicks.
     */
    public Utils.Callback<String> callback;

    @Override
    public void handle(SpannableStringBuilder text, int start, int end, String value) {
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (callback != null) {
                    callback.onResult(value);
                }
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
