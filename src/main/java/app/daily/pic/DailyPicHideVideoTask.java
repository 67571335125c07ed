/*
 * Hides the given view holder's ivVideo when run, using INVISIBLE so the view keeps its layout
 * space instead of collapsing.
 */
package app.daily.pic;

import android.view.View;

import com.pelrotia.pott.core.daily.view.DailyPIcModel;

public class DailyPicHideVideoTask implements Runnable {
    public final DailyPIcModel.ViewHolder viewHolder;

    public DailyPicHideVideoTask(DailyPIcModel model, DailyPIcModel.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        viewHolder.ivVideo.setVisibility(View.INVISIBLE);
    }
}
