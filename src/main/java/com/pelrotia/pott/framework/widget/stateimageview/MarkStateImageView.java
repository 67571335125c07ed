/*
 * An image toggle for saving a place. A checked tap opens a confirm dialog whose confirm button
 * calls onDeactivate. An unchecked tap shows a message dialog built from the values given to
 * setDialogParams, and then the base class calls onActivate.
 */
package com.pelrotia.pott.framework.widget.stateimageview;

import app.ui.widget.DialogHelper;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import app.common.album.ConfirmCallback;
import app.filter.ui.ImageLoader;

public class MarkStateImageView extends BaseStateImageView {
    public MarkStateImageView(Context context) {
        super(context);
    }

    public MarkStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkStateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * These are set only by setDialogParams and are separate from the activity stored by bind: the
     * unchecked message dialog uses these, while the checked confirm dialog uses bind's activity.
     */
    public Activity hostActivity;
    public String dialogMessage;
    public OnClickListener confirmListener;

    public void setDialogParams(Activity hostActivity, String dialogMessage, OnClickListener confirmListener) {
        this.hostActivity = hostActivity;
        this.dialogMessage = dialogMessage;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCheckedClick() {

        DialogHelper.showConfirmDialog(activity,
                "是否确定取消收藏此地点","取消","确定",new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        getOperate().onDeactivate();
                    }

                    @Override
                    public void cancel() {

                    }
                });

    }

    @Override
    public void onUncheckedClick() {
        // The base click handler calls onActivate as soon as this returns, so activation runs
        // while this message dialog is still open rather than waiting for confirmListener.
        DialogHelper.showMessageDialog(hostActivity, dialogMessage, confirmListener);
    }

}
