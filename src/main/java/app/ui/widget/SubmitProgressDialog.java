/*
 * A cancelable full-screen progress dialog with a spinning view and an optional message. Callers
 * store the running AsyncTask and request in the public fields, and CancelListener stops them when
 * the dialog is cancelled. show() starts the spin and dismiss() clears it; both report any
 * exception to ErrorReporter instead of throwing.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;

import app.common.album.StringUtils;
import app.error.ErrorReporter;
import app.base.task.RequestManager;

public class SubmitProgressDialog extends Dialog {

    public AsyncTask task = null;
    public RequestManager.Request request = null;
    public View spinner = null;

    public SubmitProgressDialog(Context context, CharSequence message) {
        super(context, R.style.Theme_Dialog_FullScreen2);
        setCancelable(true);
        setContentView(R.layout.dialog_submitprogress);
        TextView tv = (TextView) findViewById(R.id.textview);
        // tv and content find the same view, so the message branch below replaces this text or
        // hides it.
        tv.setText("请稍候，正在提交...");
        spinner = findViewById(R.id.spinner);
        setOnCancelListener(new CancelListener(this));
        TextView content = (TextView) findViewById(R.id.textview);
        // message must be non-null. An empty message hides the text view, leaving only the
        // spinner.
        if (StringUtils.isEmpty(message.toString())) {
            content.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(content, View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(content, View.VISIBLE);
            content.setText(message);
        }
    }

    public void dismiss() {
        try {
            super.dismiss();
            spinner.clearAnimation();
        } catch (Exception e){
            ErrorReporter.getInstance().report(e);
        }
    }

    public void show() {
        try {
            super.show();
            VdsAgent.showDialog(this);
            // Rotates from 0 to 359 degrees about the view's centre, 600 ms per turn, linear and
            // repeating without end.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(600);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            spinner.startAnimation(rotateAnimation);
        } catch (Exception e){
            ErrorReporter.getInstance().report(e);
        }
    }


}
