/*
 * The base class for two-state image toggles. bind stores the two drawable ids, the host activity
 * and the StateImageOperate callback, draws the starting image, and keeps the current state as a
 * Boolean view tag. A tap reads that tag: checked goes to the subclass's onCheckedClick, while
 * unchecked runs onUncheckedClick and then onActivate. Taps never change the image themselves; the
 * view switches only when showChecked, showCheckedFor or showUnchecked is called, and each of
 * these keeps the image and the tag in step.
 */
package com.pelrotia.pott.framework.widget.stateimageview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseStateImageView extends androidx.appcompat.widget.AppCompatImageView {

    public int checkedResId;
    public int uncheckedResId;
    public StateImageOperate operate;
    public String title;
    public Activity activity;

    public BaseStateImageView(Context context) {
        super(context);
    }

    public BaseStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 根据当前是否已选中状态+选中&未选中资源+操作接口，绑定数据
    public void bind(Activity activity, boolean isChecked, int checkedResId, int uncheckedResId,
                     StateImageOperate stateOp) {
        this.checkedResId = checkedResId;
        this.uncheckedResId = uncheckedResId;
        this.operate = stateOp;
        this.activity = activity;
        setImageResource(isChecked ? checkedResId : uncheckedResId);
        // The click listener casts getTag() to boolean, so the tag must always hold a Boolean;
        // setting this view's tag anywhere else would make clicks throw.
        setTag(isChecked);
        // The unchecked branch calls stateOp, the bind parameter, while subclasses deactivate
        // through the operate field; bind assigns both from the same argument, so they match.
        setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            boolean currentlyChecked = (boolean) getTag();
            if (currentlyChecked) {
                // 当前为选中状态：交给子类处理取消激活
                onCheckedClick();
            } else {
                // 当前为未选中状态：回调子类
                onUncheckedClick();
                // 通知外部激活状态
                stateOp.onActivate();
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void showChecked() {
        setImageResource(checkedResId);
        setTag(true);
    }

    /**
     * Here this has the same effect as showChecked; the nickname is a hook for subclasses such as
     * the attention view.
     */
    public void showCheckedFor(String nickName) {
        setImageResource(checkedResId);
        setTag(true);
    }

    public void showUnchecked() {
        setImageResource(uncheckedResId);
        setTag(false);
    }

    public abstract void onCheckedClick();

    /**
     * This is empty by default and runs before onActivate, so a subclass's own work happens first.
     */
    public void onUncheckedClick() {
    }

    public StateImageOperate getOperate() {
        return operate;
    }

    public interface StateImageOperate {
        void onActivate();

        void onDeactivate();
    }

}
