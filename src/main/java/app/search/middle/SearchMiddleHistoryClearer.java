package app.search.middle;

import android.view.View;

import com.pelrotia.pott.core.searchmiddle.SearchMiddleActivity;

import app.common.PreferenceHolder;
import app.common.album.ConfirmCallback;
import app.common.SpUtils;

/**
 * Confirm callback for clearing search history; both outcomes close the dialog.
 */
public class SearchMiddleHistoryClearer implements ConfirmCallback {

    public final SearchMiddleActivity activity;

    public SearchMiddleHistoryClearer(SearchMiddleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Writing an empty string under "search_history" clears the stored history.
        SpUtils.putString(PreferenceHolder.getInstance().preferences, "search_history", "");
        activity.llHistory.setVisibility(View.GONE);
        activity.flHistory.setVisibility(View.GONE);
        activity.confirmDialog.cancel();
    }

    @Override
    public void cancel() {
        activity.confirmDialog.cancel();
    }
}
