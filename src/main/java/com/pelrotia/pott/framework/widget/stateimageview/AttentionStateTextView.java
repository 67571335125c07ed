/*
 * A text-button version of the follow toggle: when the view is checked, a tap opens a confirm
 * dialog, and only the confirm button calls the operate callback's onDeactivate. The view itself
 * is not changed here and keeps showing checked until showUnchecked is called.
 */
package com.pelrotia.pott.framework.widget.stateimageview;

import app.ui.widget.DialogHelper;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.common.album.ConfirmCallback;
import app.filter.ui.ImageLoader;

public class AttentionStateTextView extends BaseStateTextView {

    public AttentionStateTextView(Context context) {
        super(context);
    }

    public AttentionStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionStateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCheckedClick() {
        // dialogTitle comes from setDialogTitle, and when it is null or empty the fixed default
        // text is used. The activity and operate fields are set only by bind.
        DialogHelper.showConfirmDialog(activity,
                TextUtils.isEmpty(dialogTitle) ? "不在关注对方" : dialogTitle,
                "取消",
                "确定",
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        operate.onDeactivate();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }
}
