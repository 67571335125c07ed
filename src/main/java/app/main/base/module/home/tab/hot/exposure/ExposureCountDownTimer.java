/*
 * Each tick stores the whole seconds left in the activity data, so anything reading timeRemain
 * sees the live value, and shows the milliseconds left as formatted by DateUtils.
 */
package app.main.base.module.home.tab.hot.exposure;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.pelrotia.pott.common.entity.CommonActivityEntity;

import app.util.DateUtils;

/**
 * Counts down the remaining time of a strong-exposure activity and shows it in the dialog.
 */
public class ExposureCountDownTimer extends CountDownTimer {
    public final CommonActivityEntity.CommonActivityData data;
    public final TextView timeView;

    public ExposureCountDownTimer(long millisInFuture, long countDownInterval, CommonActivityEntity.CommonActivityData data, TextView timeView) {
        super(millisInFuture, countDownInterval);
        this.data = data;
        this.timeView = timeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 5999 ms left is stored as 5 s.
        data.timeRemain = millisUntilFinished / 1000;
        timeView.setText(DateUtils.formatTime(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // Both values are pinned to zero because the last tick can fire before the time reaches
        // zero.
        data.timeRemain = 0;
        timeView.setText(DateUtils.formatTime(0));
    }
}
