/*
 * Wraps an inflated EditText and an underline inside a LinearLayout, and restyles the underline
 * whenever the text changes. Typed edits reach updateUnderline through an internal watcher and
 * dispatchTextChanged, while setText updates the underline directly. Extra watchers, key
 * listeners, focus requests and focus checks are all passed on to the inner EditText.
 */
package com.pelrotia.pott.core.register.activity;

import android.util.Log;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.com.chinatelecom.account.sdk.R;

import app.util.ScreenUtils;

public class RegisterEditTextItem extends LinearLayout {

    public EditText editText;
    public View underline;

    public RegisterEditTextItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the row to this layout, so v is this view and
        // the lookups below search its inflated children.
        View v = LayoutInflater.from(context).inflate(R.layout.item_register_edit_text, this);
        editText = (EditText) v.findViewById(R.id.edit_text);
        underline = v.findViewById(R.id.underline);

        // This watcher is registered in the constructor, so it runs before any watcher added
        // through setOnTextChangedListener.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                dispatchTextChanged(RegisterEditTextItem.this, s.toString());
            }
        });
    }

    public static void dispatchTextChanged(RegisterEditTextItem item, String content) {
        item.updateUnderline(content);
    }

    // Underline turns darker and thicker once the field has content
    public final void updateUnderline(String content) {
        underline.setBackgroundColor(ScreenUtils.getColor(TextUtils.isEmpty(content) ? R.color.color_d6 : R.color.black));
        // The cast assumes underline's parent gives it LinearLayout.LayoutParams.
        LayoutParams params = (LayoutParams) underline.getLayoutParams();
        params.height = ScreenUtils.getDimenPixelSize(TextUtils.isEmpty(content) ? R.dimen.register_edit_text_height : R.dimen.route_share_pics_width);
        // Setting the params again requests a new layout, which makes the height change show.
        underline.setLayoutParams(params);
    }

    /**
     * Each call adds another watcher rather than replacing earlier ones.
     */
    public void setOnTextChangedListener(SimpleTextWatcher simpleTextWatcher) {
        editText.addTextChangedListener(simpleTextWatcher);
    }

    public void setText(String text) {
        Log.d("RegisterEditTextItem", "setText: " + text);
        editText.setText(text);
        // A null text counts as empty for TextUtils.isEmpty, so it gets the empty-field underline.
        updateUnderline(text);
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        editText.setOnKeyListener(l);
    }

    @Override
    public boolean isFocused() {
        return editText.isFocused();
    }

    public void requestEditFocus() {
        editText.requestFocus();
    }

    public Editable getText() {
        return editText.getText();
    }


    /**
     * afterTextChanged is left abstract, so subclasses write only that callback.
     */
    public abstract static class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
