package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.widget.TextView;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.DateUtils;

/**
 * Writes a notice's time (seconds since the epoch) into the row's time line: the clock for
 * today, month and day within this year, the full date before.
 */
public class NotifyTextBinder {

    public static void bindTime(NotifyEntity.ListBean listBean, TextView view) {
        view.setText(formatTime(listBean.time, System.currentTimeMillis() / 1000L));
    }

    public static void bindMessage(NotifyEntity.ListBean listBean, TextView view) {
        bindTime(listBean, view);
    }

    public static void bindText(NotifyEntity.ListBean listBean, TextView view) {
        bindTime(listBean, view);
    }

    public static void applyReadState(NotifyEntity.ListBean listBean, TextView view) {
        bindTime(listBean, view);
    }

    static String formatTime(long time, long now) {
        if (time <= 0) {
            return "";
        }
        String pattern = DateUtils.isSameDate(time, now) ? "HH:mm"
                : DateUtils.isSameYear(time, now) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time * 1000L));
    }
}
