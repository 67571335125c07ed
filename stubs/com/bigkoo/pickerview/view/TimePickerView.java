// Stand-in for Android-PickerView's TimePickerView (library not on Maven Central): picks through the platform date/time dialogs.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    public final TimePickerBuilder options;
    /** The time shown and picked so far. */
    public final Calendar selected = Calendar.getInstance();
    public Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
    }

    /** The date first, then the time when hours are picked too; each choice is kept in range. */
    public void show() {
        DatePickerDialog picker = new DatePickerDialog(options.context, (view, year, month, day) -> {
            selected.set(year, month, day);
            clamp();
            // Only the hours flag opens the time dialog, which always asks for both hour and
            // minute; the minutes and seconds flags are never read, unlike the library's per-field
            // wheels.
            if (options.type.length > 3 && options.type[3]) {
                TimePickerDialog timePicker = new TimePickerDialog(options.context, (v, hour, minute) -> {
                    selected.set(Calendar.HOUR_OF_DAY, hour);
                    selected.set(Calendar.MINUTE, minute);
                    clamp();
                    returnData();
                }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true);
                dialog = timePicker;
                timePicker.show();
            } else {
                returnData();
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (options.startDate != null) {
            picker.getDatePicker().setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            picker.getDatePicker().setMaxDate(options.endDate.getTimeInMillis());
        }
        dialog = picker;
        picker.show();
    }

    private void clamp() {
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    /** Hands the picked time to the listener. */
    public void returnData() {
        if (options.listener != null) {
            // The view argument is always null here, whereas the library passes the view that was
            // clicked to confirm.
            options.listener.onTimeSelect(selected.getTime(), null);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
