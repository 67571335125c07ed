/*
 * Text view that animates text changes. setText erases the shown text one character at a time,
 * then types the new text one character at a time, on a background task. Each intermediate string
 * is posted to a main-looper Handler that applies it through the superclass setter, and a final
 * message calls the optional AnimEndListener.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.task.TaskExecutor;

public class AnimTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Text most recently shown by the animation; the background task shortens and then extends it
     * step by step.
     */
    public String currentText = "";
    public Handler handler;
    public AnimEndListener listener;

    /**
     * Message 1 applies the string through the superclass setter so it does not start a new
     * animation; message 2 calls the listener on the main thread.
     */
    public final void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        AnimTextView.super.setText((String) msg.obj, BufferType.NORMAL);
                        break;
                    case 2:
                        if (listener != null) {
                            listener.onEnd();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void setText(final CharSequence text, BufferType type) {
        // Guards against a null currentText, which is possible if the superclass constructor calls
        // setText before this class's field initializers have run.
        if (TextUtils.isEmpty(currentText)) {
            currentText = "";
        }
        if (TextUtils.isEmpty(text)) {
            // Empty or null text is shown at once with no animation, and currentText is
            // cleared.
            currentText = "";
            super.setText(text, type);
        } else {
            // Example: changing "ab" to "xyz" posts "a", "", "x", "xy" and "xyz" at 30 ms
            // intervals, about 150 ms in all, then sends message 2.
            TaskExecutor.execute(2, () -> {
                while (!TextUtils.isEmpty(currentText) && currentText.length() >= 1) {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    currentText = currentText.substring(0, currentText.length() - 1);
                    handler.obtainMessage(1, currentText).sendToTarget();
                }

                while (!currentText.equals(text.toString()) && currentText.length() != text.toString().length()) {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    currentText += text.subSequence(currentText.length(), currentText.length() + 1).toString();
                    handler.obtainMessage(1, currentText).sendToTarget();
                }
                handler.obtainMessage(2, currentText).sendToTarget();
            });
        }
    }

    public AnimTextView(Context context) {
        super(context);
        initHandler();
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler();
    }

    /**
     * Goes through TextView.setText(CharSequence), which calls the overridden two-argument
     * setText, so this text animates and the listener fires when it finishes.
     */
    public void setTextWithListener(String text, AnimEndListener listener) {
        this.listener = listener;
        super.setText(text);
    }


    public interface AnimEndListener{
        void onEnd();
    }
}
