/*
 * The base class for two-state text toggles. bind stores both labels, the host activity and the
 * StateTextOperate callback, applies the matching text, colour and background, and keeps the state
 * as a Boolean view tag. A tap reads the tag: checked goes to the subclass's onCheckedClick, and
 * unchecked calls onActivate. The view changes only through showChecked and showUnchecked.
 */
package com.pelrotia.pott.framework.widget.stateimageview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;

public abstract class BaseStateTextView extends androidx.appcompat.widget.AppCompatTextView {

    public String uncheckedText;
    public String checkedText;
    public StateTextOperate operate;
    public String dialogTitle;
    public Activity activity;

    public BaseStateTextView(Context context) {
        super(context);
    }

    public BaseStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 根据当前是否已选中状态+选中&未选中资源+操作接口，绑定数据
    public void bind(Activity activity, boolean isChecked, String uncheckedText, String checkedText,
                     StateTextOperate stateOp) {
        this.uncheckedText = uncheckedText;
        this.checkedText = checkedText;
        this.operate = stateOp;
        this.activity = activity;

        // Checked uses the gray-stroke background with colorD5D5D7 text, and unchecked uses the
        // yellow background with colorE5D538 text. showChecked and showUnchecked repeat these same
        // pairs, so a style change has to be made in all three places.
        setBackgroundResource(isChecked?R.drawable.shape_black_stoke_11_gray:R.drawable.shape_yellow_5);
        setText(isChecked ? checkedText : uncheckedText);
        setTextColor(getResources().getColor(isChecked ? R.color.colorD5D5D7 : R.color.colorE5D538));

        setTag(isChecked);
        setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Unlike the image version, there is no unchecked hook: an unchecked tap goes straight
            // to onActivate, and neither branch changes the text or the tag.
            boolean currentlyChecked = (boolean) getTag();
            if (currentlyChecked) {
                // 当前为选中状态：交给子类处理取消激活
                onCheckedClick();
            } else {
                // 当前为未选中状态：通知外部激活状态
                stateOp.onActivate();
            }
        });
    }


    public void showUnchecked() {
        setText(uncheckedText);
        setTextColor(getResources().getColor(R.color.colorE5D538));
        setBackgroundResource(R.drawable.shape_yellow_5);
        setTag(false);
    }

    public void showChecked() {
        setText(checkedText);
        setTextColor(getResources().getColor(R.color.colorD5D5D7));
        setBackgroundResource(R.drawable.shape_black_stoke_11_gray);
        setTag(true);
    }
    /**
     * Subclasses read this when they build their confirm dialog; it may be set before or after
     * bind.
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }
    public abstract void onCheckedClick();


    public interface StateTextOperate {
        void onActivate();

        void onDeactivate();
    }
}
