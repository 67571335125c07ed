/*
 * Text view that animates each non-empty setText: a task run through TaskExecutor erases the shown
 * text one character every 50 ms, then types the new text in one character at a time. Each step is
 * posted to a main-looper Handler, which applies it through the superclass setText so that no new
 * animation starts. Each step carries, in arg1, the generation it was started under. Setting empty
 * text raises the generation, which stops running loops at their next check and makes the handler
 * drop steps already queued. The animText field is shared by setText, the animation loops and the
 * next call.
 */
package com.pelrotia.pott.framework.widget.util;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.task.TaskExecutor;

public class AnimMediumTextView extends AppCompatTextView {
    /**
     * Main-looper handler built by initHandler in every constructor; it receives the steps the
     * animation task posts.
     */
    public Handler handler ;
    public AnimationListener listener ;
    /**
     * Text the animation has reached so far; the task rewrites it step by step, and the next
     * setText continues from it.
     */
    public String animText ="";
    // Raised when empty text is set, so animation steps started earlier are dropped.
    private volatile int animGeneration;

    public interface AnimationListener {

    }
    public AnimMediumTextView(Context context) {
        super(context);
        initHandler();
    }

    public AnimMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    /**
     * Only this constructor switches the paint to fill-and-stroke with a 0.5 px stroke, which
     * thickens the glyphs slightly.
     */
    public AnimMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextPaint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.5f);
        initHandler();
    }

    public final void initHandler(){
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1:
                        if (msg.arg1 == animGeneration) {
                            // Goes to the superclass setText because the overridden one would
                            // start a new animation for every step.
                            AnimMediumTextView.super.setText((String)msg.obj,TextView.BufferType.NORMAL);
                        }
                        break;
                    // Sent once after both loops finish or exit, carrying the last animText.
                    case 2:
                        if (listener != null) {

                        }
                        break;
                }
            }
        };
    }

    @Override
    public void setText(final CharSequence text, final TextView.BufferType type) {
        // Replaces a null animText with "" so the loops below can call length() and equals() on
        // it.
        if(TextUtils.isEmpty(animText)){
            animText = "";
        }
        // Empty or null text skips the animation. The generation bump makes running loops exit at
        // their next check and makes the handler drop steps already queued, and then the text is
        // set at once.
        if(TextUtils.isEmpty(text)){
            animGeneration++;
            animText = "";
            super.setText(text, type);
            return;
        }
        // Captured so that this task's loops and messages can be told apart from those of a later
        // empty setText.
        final int generation = animGeneration;

        // With animText "abc" and new text "xy", the task posts "ab", "a", "", "x" and "xy", each
        // after a 50 ms sleep, and then message 2.
        TaskExecutor.execute(2,new Runnable() {
            @Override
            public void run() {
                // Erases all the way to empty, not just to a prefix shared with the new text, so
                // the typing below starts from index 0.
                while (generation == animGeneration && !TextUtils.isEmpty(animText) && animText.length() >= 1) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    animText = animText.substring(0, animText.length() - 1);
                    handler.obtainMessage(1, generation, 0, animText).sendToTarget();
                }
                // Appends the character of text at index animText.length(), so animText stays a
                // prefix of text until the lengths match.
                while (generation == animGeneration && !animText.equals(text.toString()) && animText.length() != text.toString().length()) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    animText = animText + text.subSequence(animText.length(), animText.length() + 1).toString();
                    handler.obtainMessage(1, generation, 0, animText).sendToTarget();
                }
                handler.obtainMessage(2, animText).sendToTarget();
            }
        });
    }
}
