/*
 * A settings row that inflates a title and a SwitchButton, styles the title from SettingItem XML
 * attributes, and forwards switch changes to one CheckedChangeListener. Each change passes through
 * notifyEnabled: when the flag is false that change is not forwarded, and the flag is reset to
 * true afterwards, so suppression lasts for one change. setSwitchChecked skips calls that would
 * not change the state and otherwise lets the change be forwarded.
 */
package com.pelrotia.pott.framework.widget.switchbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelrotia.pott.R;

import app.util.ScreenUtils;

public class SettingItemSwitch extends RelativeLayout {

    public TextView mainTitleView;
    public SwitchButton switchButton;
    public CheckedChangeListener checkedChangeListener;
    public boolean notifyEnabled = true;

    /**
     * This is the only constructor, used when the row is inflated from XML, with attrs supplying
     * the SettingItem style.
     */
    public SettingItemSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(context).inflate(R.layout.layout_setting_item_switch, this);
        mainTitleView = root.findViewById(R.id.text_main_title);
        switchButton = root.findViewById(R.id.simple_button);


        // Set Default Style
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        // main title
        mainTitleView.setText(attr.getString(0));
        // Index 0 is the title text, 1 is its colour (black when absent) and 2 is its size. The
        // 16dp default is converted to pixels and applied with COMPLEX_UNIT_PX, so it is not
        // scaled twice.
        int black = ContextCompat.getColor(context, cn.com.chinatelecom.account.sdk.R.color.black);
        mainTitleView.setTextColor(attr.getColor(1, black));
        float mainTextSize = attr.getDimension(2,
                ScreenUtils.dpToPx(16.0F));
        mainTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize);
        // This releases the TypedArray, so it must come after the last attr read.
        attr.recycle();

        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
            if (checkedChangeListener != null && notifyEnabled) {
                checkedChangeListener.onCheckedChanged(this, isChecked);
            }
            // The flag is reset after every change, whether or not it was forwarded, so setting
            // notifyEnabled to false suppresses only the next change.
            notifyEnabled = true;
        });

    }

    public SwitchButton getBtnSwitch() {
        return switchButton;
    }

    public CheckedChangeListener getOnCheckedChangeListener() {
        return checkedChangeListener;
    }

    public TextView getTextMainTitle() {
        return mainTitleView;
    }


    public void setMainTitle(@StringRes int title) {
        mainTitleView.setText(title);
    }

    public void setMainTitle(String title) {
        mainTitleView.setText(title);
    }


    public void setOnCheckedChangeListener(CheckedChangeListener checkedChangeListener){
        this.checkedChangeListener = checkedChangeListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setOnTouchSwitchButtonListener(OnTouchListener listener) {
        // A null listener is ignored, so this method cannot remove a touch listener that was set
        // earlier.
        if (listener == null) {
            return;
        }
        switchButton.setOnTouchListener(listener);
    }

    public void setSwitchChecked(boolean checked) {
        // This returns early when the state already matches, so no change event fires. Otherwise
        // notifyEnabled is forced to true so the listener hears this programmatic change.
        if (switchButton.isChecked() == checked) {
            return;
        }
        notifyEnabled = true;
        switchButton.setChecked(checked);
    }


    public interface CheckedChangeListener {
        //当状态改变时
        void onCheckedChanged(SettingItemSwitch settingItemSwitch, boolean isChecked);
    }
}
