/*
 * LoadingView that also accepts any number of SpannableString values through applySpans.
 */
package app.map.share.spannable;

import android.text.SpannableString;

import app.flow.presenter.LoadingView;

public interface SpannableListener extends LoadingView {

    void applySpans(SpannableString... spannable);

}
