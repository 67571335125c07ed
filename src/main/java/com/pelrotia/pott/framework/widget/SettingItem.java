/*
 * A settings row that inflates a fixed layout holding a main label, an optional secondary value
 * and an arrow. The constructor reads the label, the secondary text and the label colour from the
 * SettingItem styleable attributes, and a non-empty secondary text hides the arrow. The setters
 * update the secondary text and keep subTextValue equal to what is shown, so callers can read the
 * current value back without touching the view.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.pelrotia.pott.R;

import app.util.CommonUtils;

public class SettingItem extends RelativeLayout {
    public TextView mainTextView;
    public TextView subTextView;
    public ImageView arrowView;
    /**
     * Plain string copy of the secondary text; it stays null when no attribute or setter has
     * supplied one.
     */
    public String subTextValue;

    public SettingItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = LayoutInflater.from(context).inflate(R.layout.view_setting_item, this);
        mainTextView = view.findViewById(R.id.item1_name_tv);
        subTextView = view.findViewById(R.id.item1_set_tv);
        arrowView = view.findViewById(R.id.arrow);
        // Attributes are read by styleable index: 0 is the main text, 1 is its colour and 3 is the
        // secondary text.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.SettingItem);
        mainTextView.setText(array.getString(0));
        subTextValue = array.getString(3);
        // With no secondary text, the arrow keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(subTextValue)) {
            subTextView.setText(subTextValue);
            arrowView.setVisibility(GONE);
        }

        // Black is the fallback label colour when index 1 is not set.
        int defaultColor = ContextCompat.getColor(context, cn.com.chinatelecom.account.sdk.R.color.black);
        mainTextView.setTextColor(array.getColor(1, defaultColor));

        // The TypedArray is recycled only after every index has been read.
        array.recycle();

    }

    public void setSubTextAndArrow(String text, boolean need) {
        subTextView.setText(text);
        subTextValue = text;
        // need set to true shows the arrow; false removes it from the layout with GONE.
        arrowView.setVisibility(need ? VISIBLE : GONE);
    }

    public void setMainText(String mainText) {
        mainTextView.setText(mainText);
    }

    public void setSubText(String text) {
        // The plain-text setter always hides the arrow.
        setSubTextAndArrow(text, false);
    }

    public void setSubTextColor(@ColorRes int resId) {
        subTextView.setTextColor(CommonUtils.getColor(resId));
    }

    public void setSubTextSize(int dimen) {
        // setTextSize with one argument treats the value as scaled pixels, so pass an sp number
        // rather than a pixel size.
        subTextView.setTextSize(dimen);
    }

    public void setSubText(SpannableStringBuilder format) {
        subTextView.setText(format);
        // Only the plain characters are stored and the spans stay on the view; unlike the String
        // setter, this one leaves the arrow's visibility unchanged.
        subTextValue = format.toString();
    }
}
