/*
 * An edit text that shows a clear icon at its right end only while it has focus and holds text,
 * and empties the text when a touch is released over that icon. Setup takes the right compound
 * drawable, or a fallback resource, halves its size, hides it and registers the view as its own
 * focus and text listener. Focus changes and text edits both end in setClearIconVisible, which
 * swaps only the right drawable slot. The focusGained field carries focus state into the text
 * callback, so edits made while unfocused never show the icon.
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
import com.pelrotia.pott.R;

import app.util.ScreenUtils;

import java.util.Objects;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Kept across hide and show: the right slot is set to this drawable or to null, so while
     * hidden this field is the only reference to it.
     */
    public Drawable clearIcon;
    public boolean focusGained;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    public final void initClearIcon() {
        // Index 2 of getCompoundDrawables is the right drawable, so an icon given in the layout
        // attributes wins over the fallback.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_clean);
        }

        //设置图片和文字的间距
        setCompoundDrawablePadding(ScreenUtils.dpToPx(4.0F));
        //设置图片的大小
        clearIcon.setBounds(0, 0, (int) (clearIcon.getIntrinsicWidth() * 0.5),
                (int) (clearIcon.getIntrinsicHeight() * 0.5));
        // The icon starts hidden; the half-size bounds set above (a 48x48 icon draws at 24x24)
        // persist because setCompoundDrawables uses a drawable's existing bounds.
        setClearIconVisible(false);
        // A view holds one focus listener, so a caller's later setOnFocusChangeListener replaces
        // this one and the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 输入框是否有焦点来控制是否显示删除按钮
     */
    @Override
    @Instrumented
    public void onFocusChange(View view, boolean hasFocus) {
        VdsAgent.onFocusChange(this, view, hasFocus);
        focusGained = hasFocus;
        if (hasFocus) {
            //当输入框有焦点，并且输入框中有文字时显示删除按钮
            setClearIconVisible(Objects.requireNonNull(getText()).length() > 0);
        } else {
            // Losing focus hides the icon even when text remains.
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    /**
     * 显示和隐藏删除按钮
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // While unfocused, text set from code leaves the icon hidden.
        if (focusGained) {
            setClearIconVisible(text.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable edit) {
    }

    /*设置删除按钮的显示与隐藏*/
    public void setClearIconVisible(boolean visible) {
        Drawable rightDraw = visible ? clearIcon : null;
        // The left, top and bottom drawables are read back and passed through, so toggling never
        // drops them.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDraw, getCompoundDrawables()[3]);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A non-null right slot means the icon is showing; clearing then fires onTextChanged,
            // which hides it while focused, and the event still reaches super for normal cursor
            // handling.
            if (getCompoundDrawables()[2] != null) {
                // 判断触摸点是否在水平范围内
                boolean isInnerWidth = isClearIconTouched(event);
                if (isInnerWidth) {
                    // 清空文本
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 验证是否点击了清空按钮
     */
    public boolean isClearIconTouched(MotionEvent event) {
        // The zone runs from where total right padding (drawable plus compound padding) starts to
        // where plain right padding starts: width 400, total right padding 60, right padding 10
        // gives 340 < x < 390.
        return event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight();
    }

}
