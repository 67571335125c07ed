/*
 * Countdown for an activity notification row. Each tick stores the remaining seconds in the entity
 * and shows the formatted time on the row's action button. When the countdown ends, it runs a
 * callback and then tells the model.
 */
package app.notify.holder;

import android.os.CountDownTimer;

import com.pelrotia.pott.common.entity.ActivityInfoDataEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyActivityStatusModel;
import com.pelrotia.pott.framework.Utils;

import app.common.UiThreadPoster;
import app.util.DateUtils;

public class ActivityCountDownTimer extends CountDownTimer {

    public final NotifyActivityStatusModel model;
    public final ActivityInfoDataEntity entity;
    public final NotifyActivityStatusModel.ViewHolder holder;
    public final Utils.Callback listener;

    public ActivityCountDownTimer(NotifyActivityStatusModel model, long millisInFuture, long countDownInterval, ActivityInfoDataEntity entity, NotifyActivityStatusModel.ViewHolder holder, Utils.Callback listener) {
        super(millisInFuture, countDownInterval);
        this.model = model;
        this.entity = entity;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds, truncated: 90500 ms left stores 90.
        entity.setTimeRemain(millisUntilFinished / 1000);
        String time = DateUtils.formatTime(millisUntilFinished);
        // The text is set through the main handler, and the null checks skip the update if the
        // holder or its button is absent.
        UiThreadPoster.mainHandler.post(() -> {
            if (holder != null && holder.textActionButton != null) {
                holder.textActionButton.setText(time);
            }
        });
    }

    @Override
    public void onFinish() {
        // Runs the listener with a null argument before the model's finish hook, directly rather
        // than through the main handler.
        listener.call(null);
        model.onCountDownFinish();
    }
}
