/*
 * An image toggle for following another user that reuses BaseStateImageView's checked and
 * unchecked switching and click routing, and adds two behaviours. Marking the view checked for a
 * nickname also raises an app-wide notify prompt naming that person. Tapping the view while it is
 * checked asks for confirmation before the operate callback's onDeactivate runs.
 */
package com.pelrotia.pott.framework.widget.stateimageview;

import app.ui.widget.DialogHelper;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.jalnovan.main.feature.AppGlobals;
import app.common.album.ConfirmCallback;
import app.filter.ui.ImageLoader;

public class AttentionStateImageView extends BaseStateImageView {

    public AttentionStateImageView(Context context) {
        super(context);
    }

    public AttentionStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionStateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void showCheckedFor(String nickName) {
        super.showCheckedFor(nickName);
        // This runs after the base class has switched the image and the tag, so the prompt appears
        // only once the view already shows the checked state.
        AppGlobals.showNotifyPrompt(getContext(),
                AppGlobals.NotifyType.ATTENTION_FIND_NEW_FRIEND.setNickName(nickName));
    }

    @Override
    public void onCheckedClick() {

        // This uses the activity and operate fields stored by bind, so bind must run first. An
        // empty or unset title falls back to fixed text, and cancel leaves the view unchanged.
        DialogHelper.showConfirmDialog(activity,
                TextUtils.isEmpty(title) ? "不再关注对方" : title,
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
