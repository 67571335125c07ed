/*
 * A group-name input that shows either a clear icon or a complete icon in its right
 * compound-drawable slot and acts on taps there. Focus and text changes decide which icon is
 * shown: editing while focused shows the complete icon and cuts the text to 16 chars, and losing
 * focus empties the slot. A release over the icon clears the text when the clear icon is shown, or
 * passes the current text to completeCallback when the complete icon is shown.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.framework.Utils;

import app.util.ScreenUtils;
import app.util.ToastUtils;
import com.pelrotia.pott.R;

import java.util.Objects;

/**
 * 编辑群名输入框
 */
public class EditGroupNameText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    //记录是否获得焦点
    public boolean focused;
    //删除图标
    public Drawable clearIcon;
    //完成图标
    public Drawable completeIcon;

    /**
     * Receives the text when the complete icon is tapped; while null, that tap does nothing.
     */
    public Utils.Callback<String> completeCallback;

    public EditGroupNameText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public EditGroupNameText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditGroupNameText(Context context) {
        this(context, null);
    }

    /**
     * Called from the three-argument constructor, which the other two delegate to.
     */
    public final void init() {
        // Index 2 is the right drawable, so an icon set there in XML becomes the clear icon.
        clearIcon = getCompoundDrawables()[2];
        //获取EditText的右侧图片
        if (clearIcon == null) {
            //如果没有获取到EditText的右侧图片，则使用默认的删除图标
            clearIcon = getResources().getDrawable(R.mipmap.icon_edit_clear);
        }
        setCompoundDrawablePadding(ScreenUtils.dpToPx(4.0F));

        // The clear icon is drawn at half its intrinsic size, truncated: a 47×47 drawable gets
        // 23×23 bounds, which setCompoundDrawables then uses.
        clearIcon.setBounds(0, 0, (int) (clearIcon.getIntrinsicWidth() * 0.5), (int) (clearIcon.getIntrinsicHeight() * 0.5));

        // Unlike the clear icon, the complete icon keeps its full intrinsic size.
        if (completeIcon == null) {
            completeIcon = getResources().getDrawable(R.mipmap.ic_edit_completely);
            completeIcon.setBounds(0, 0, completeIcon.getIntrinsicWidth(), completeIcon.getIntrinsicHeight());
        }

        // Starts with the right slot empty, so an icon set there in XML is not shown at first.
        setClearIconVisible(false);

        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    public void showCompleteIcon() {
        setCompleteIconVisible(true);
    }

    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        this.focused = hasFocus;
        // On gaining focus the clear icon appears only if the slot was empty and there is text; if
        // an icon was already shown, the else branch empties the slot, as it does on losing focus.
        if (hasFocus && getCompoundDrawables()[2] == null) {
            setClearIconVisible(Objects.requireNonNull(getText()).length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        // Changes made while unfocused, such as setText from code, leave the icon alone.
        if (focused) {
            setClearIconVisible(false);
            // Length counts UTF-16 units: 20 typed chars become the first 16 with a toast, and the
            // setText below re-enters this method with 16, which passes the check.
            if(content.length() > 16) {
                ToastUtils.showToast("最多输入16个字");
                //只能添加16个字
                content = content.substring(0,16);
                setText(content);
                // Moves the caret to the end, after setText has replaced the text.
                setSelection(content.length());

            }
            // While focused any edit shows the complete icon in place of the clear icon hidden
            // above.
            setCompleteIconVisible(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release is handled here, and the event always goes on to super, so cursor
        // placement and focus still work.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] == null) {

            }else{
                // The icon currently shown decides the action: the clear icon empties the text,
                // any other right icon sends the text to completeCallback.
                if (!isClearIconTouched(event)) {
                } else if (getCompoundDrawables()[2] == clearIcon) {
                    this.setText("");
                }else {
                    if(null != completeCallback) {
                        completeCallback.call(this.getText().toString());
                    }
                }
            }

        }
        return super.onTouchEvent(event);
    }

    public boolean isClearIconTouched(MotionEvent event) {
        // The hit area spans the icon and its drawable padding: with width 300, paddingRight 10, a
        // 24 px icon and 4 px padding, x must fall strictly between 262 and 290.
        return event.getX() > getWidth() - getTotalPaddingRight() &&
                event.getX() < getWidth() - getPaddingRight();
    }

    /**
     * Both setters share the right slot, so showing one icon hides the other, while the left, top
     * and bottom drawables are kept.
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
    }

    public void setCompleteIconVisible(boolean visible) {
        Drawable right = visible ? completeIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
    }

    public void setCompleteCallback(Utils.Callback<String> completeCallback) {
        this.completeCallback = completeCallback;
    }
}
