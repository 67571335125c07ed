/*
 * Draws the running-activity row from an ActivityInfoDataEntity and runs a countdown over its
 * remaining time, ticking once a second. Each bind cancels any earlier timer before starting a new
 * one, so one row never drives two timers. The timer calls onCountDownFinish, which hands the row
 * to callback so the owner can remove it. A tap opens the entity's goto, or its url when there is
 * no goto.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.ActivityInfoDataEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.presenter.NotifyPresenterImpl;
import com.pelrotia.pott.framework.Utils;

import app.filter.ui.ImageLoader;
import app.notify.holder.ActivityCountDownTimer;
import app.perf.json.JsonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import route.launch.LaunchMode;
import route.launch.GotoRouter;

/**
 * The running activity on top of the notifications tab: title, description and a button that
 * counts down the time left; when the time runs out the row asks to be removed.
 */
public class NotifyActivityStatusModel extends PresenterAdapter<NotifyPresenterImpl, NotifyActivityStatusModel.ViewHolder> {

    @NonNull
    public final ActivityInfoDataEntity entity;
    /** Told with this row when it should go away. */
    public Utils.Callback<NotifyActivityStatusModel> callback;
    /**
     * Null while no countdown runs: before the first bind, when timeRemain is not positive, and
     * after the countdown finishes.
     */
    public ActivityCountDownTimer timer;

    public NotifyActivityStatusModel(@NonNull ActivityInfoDataEntity entity) {
        this.entity = entity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_activity_status;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        holder.textTitle.setText(entity.title);
        holder.textActivityDesc.setText(entity.desc);
        holder.textActionButton.setText(entity.btnTitle);
        // Without this, a rebind (for example after the holder is recycled) would leave the old
        // timer ticking and writing into the holder.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (entity.timeRemain > 0) {
            // timeRemain is in seconds, so 90 gives 90000 ms of countdown in 1000 ms ticks; the
            // lambda writes btnTitle back onto the button whenever the timer invokes it.
            timer = new ActivityCountDownTimer(this, entity.timeRemain * 1000L, 1000L, entity, holder,
                    ignored -> holder.textActionButton.setText(entity.btnTitle));
            timer.start();
        }
        holder.itemView.setOnClickListener(v -> {
            // gotoX takes priority over url; when both are missing, the tap does nothing.
            if (entity.gotoX != null) {
                GotoRouter.start(JsonUtils.toJson(entity.gotoX), LaunchMode.ALWAYS_NOT);
            } else if (!TextUtils.isEmpty(entity.url)) {
                GotoRouter.start(entity.url, LaunchMode.ALWAYS_NOT);
            }
        });
    }

    /** The activity's time ran out: the row is removed. */
    public void onCountDownFinish() {
        timer = null;
        if (callback != null) {
            callback.call(this);
        }
    }

    public static class ViewHolder extends ItemHolder {
        public TextView textTitle;
        public TextView textActivityDesc;
        public TextView textActionButton;

        public ViewHolder(View view) {
            super(view);
            textTitle = view.findViewById(R.id.text_title);
            textActivityDesc = view.findViewById(R.id.text_activity_desc);
            textActionButton = view.findViewById(R.id.text_action_button);
        }
    }
}
