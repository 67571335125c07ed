/*
 * ButterKnife binding for GetMoreRecommendActivity. The constructor finds the title, list and
 * swipe layout in the source view, writes them into the activity's fields and wires the back
 * button to the activity's onClick. unbind reverses this by clearing those fields and the click
 * listener, and it may run only once.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class GetMoreRecommendActivity_ViewBinding implements Unbinder {
    public GetMoreRecommendActivity target;

    /**
     * Kept so unbind can remove the listener set on the back button.
     */
    public View view2131296359;

    @UiThread
    public GetMoreRecommendActivity_ViewBinding(final GetMoreRecommendActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong type, and the quoted text names
        // the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadMoreRecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296359 = view;
        // The debouncing listener filters rapid repeat taps before forwarding to the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetMoreRecommendActivity target = this.target;
        // A second call throws, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rv = null;
        target.swipeLayout = null;

        view2131296359.setOnClickListener(null);
        view2131296359 = null;
    }
}
