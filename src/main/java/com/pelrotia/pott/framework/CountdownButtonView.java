package com.pelrotia.pott.framework;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button that, once started, stays disabled for a countdown and shows the seconds left after
 * its own text, e.g. "Send (59s)". At the end it is enabled again with its text restored.
 */
public class CountdownButtonView extends AppCompatTextView {

    public static final long DEFAULT_COUNTDOWN_MILLIS = 60 * 1000L;

    public long countdownMillis = DEFAULT_COUNTDOWN_MILLIS;
    public CharSequence originalText;
    public CountDownTimer timer;

    public CountdownButtonView(Context context) {
        super(context);
    }

    public CountdownButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCountingDown() {
        return timer != null;
    }

    public void startCountdown() {
        cancelCountdown();
        originalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(countdownMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up so the first tick shows the full count, e.g. 60s and not 59s.
                setText(originalText + " (" + ((millisUntilFinished + 999) / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(originalText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    public void cancelCountdown() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        setText(originalText);
        setEnabled(true);
    }

    @Override
    public void onDetachedFromWindow() {
        cancelCountdown();
        super.onDetachedFromWindow();
    }
}
