/*
 * Binds the views of a ShopFinderActivity layout into the activity's fields and sends clicks on
 * five of them to its handler methods, using ButterKnife's lookup helpers. The constructor does
 * all the binding at once on the UI thread. Each required view is found by id and cast to its
 * field's type. Each clickable view is also kept in a view field of this object so its listener
 * can be removed later. unbind() reverses this by nulling the activity's fields and detaching the
 * five listeners, and it can succeed only once because the first call clears target.
 */
package com.pelrotia.pott.core.details.location.main.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class ShopFinderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(), which uses a null here as its
     * already-cleared signal.
     */
    public ShopFinderActivity target;
    /**
     * These hold the views that got click listeners, separately from the activity's own fields, so
     * unbind can still reach them to detach the listeners after those fields are nulled.
     */
    public View viewBackIcon;
    public View viewTvFollow;
    public View viewCvUser;
    public View viewTvFollower;
    public View viewTvSubmit;

    /**
     * The ButterKnife lookup helpers throw if an id is missing from view or the view is of the
     * wrong widget type, and the quoted description only goes into that error message, so a layout
     * that drops or retypes any of these ids fails here rather than later.
     */
    @UiThread
    public ShopFinderActivity_ViewBinding(final ShopFinderActivity shopFinderActivity, View view) {
        this.target = shopFinderActivity;
        // Clickable views are looked up as plain View and then cast, so one reference both fills
        // the activity's field and is kept here for unbind.
        View backIconView = Utils.findRequiredView(view, R.id.backIcon, "field 'backIcon' and method 'onBackClicked'");
        shopFinderActivity.backIcon = Utils.castView(backIconView, R.id.backIcon, "field 'backIcon'", ImageView.class);
        this.viewBackIcon = backIconView;
        // The ButterKnife debouncing listener ignores further clicks on any debouncing listener
        // until its re-enable post runs on the main thread, so a fast double tap reaches
        // onBackClicked once.
        backIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                shopFinderActivity.onBackClicked();
            }
        });
        shopFinderActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", MediumSizeTextView.class);
        shopFinderActivity.textRight = Utils.findRequiredViewAsType(view, R.id.text_right, "field 'textRight'", MediumSizeTextView.class);
        shopFinderActivity.ivLocal = Utils.findRequiredViewAsType(view, R.id.iv_local, "field 'ivLocal'", ImageView.class);
        shopFinderActivity.ivRight = Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        shopFinderActivity.ivTop = Utils.findRequiredViewAsType(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
        // The layout must declare a CircleImageView under this id, or the cast below throws.
        View cvUserView = Utils.findRequiredView(view, R.id.cvUser, "field 'cvUser' and method 'OnUserClick'");
        shopFinderActivity.cvUser = Utils.castView(cvUserView, R.id.cvUser, "field 'cvUser'", CircleImageView.class);
        this.viewCvUser = cvUserView;
        cvUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                shopFinderActivity.OnUserClick();
            }
        });
        shopFinderActivity.tvNick = Utils.findRequiredViewAsType(view, R.id.tvNick, "field 'tvNick'", TextView.class);
        View tvFollowView = Utils.findRequiredView(view, R.id.tvFollow, "field 'tvFollow' and method 'OnFollowClick'");
        shopFinderActivity.tvFollow = Utils.castView(tvFollowView, R.id.tvFollow, "field 'tvFollow'", TextView.class);
        this.viewTvFollow = tvFollowView;
        tvFollowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                shopFinderActivity.OnFollowClick();
            }
        });
        // Handler names are quoted exactly as the activity declares them, including the
        // capitalised OnClickFollowerClick.
        View tvFollowerView = Utils.findRequiredView(view, R.id.tvFollower, "field 'tvFollower' and method 'OnClickFollowerClick'");
        shopFinderActivity.tvFollower = Utils.castView(tvFollowerView, R.id.tvFollower, "field 'tvFollower'", TextView.class);
        this.viewTvFollower = tvFollowerView;
        tvFollowerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                shopFinderActivity.OnClickFollowerClick();
            }
        });
        shopFinderActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        shopFinderActivity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        shopFinderActivity.layoutPicContainer = Utils.findRequiredViewAsType(view, R.id.layoutPicContainer, "field 'layoutPicContainer'", LinearLayout.class);
        shopFinderActivity.hlBrand = Utils.findRequiredViewAsType(view, R.id.hlBrand, "field 'hlBrand'", HorizontalScrollView.class);
        View tvSubmitView = Utils.findRequiredView(view, R.id.tvSubmit, "field 'tvSubmit' and method 'onSubmitClick'");
        shopFinderActivity.tvSubmit = Utils.castView(tvSubmitView, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        this.viewTvSubmit = tvSubmitView;
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                shopFinderActivity.onSubmitClick();
            }
        });
    }

    /**
     * Call at most once per binding, because a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShopFinderActivity shopFinderActivity = this.target;
        if (shopFinderActivity != null) {
            this.target = null;
            shopFinderActivity.backIcon = null;
            shopFinderActivity.title = null;
            shopFinderActivity.textRight = null;
            shopFinderActivity.ivLocal = null;
            shopFinderActivity.ivRight = null;
            shopFinderActivity.ivTop = null;
            shopFinderActivity.cvUser = null;
            shopFinderActivity.tvNick = null;
            shopFinderActivity.tvFollow = null;
            shopFinderActivity.tvFollower = null;
            shopFinderActivity.tvTitle = null;
            shopFinderActivity.tvDesc = null;
            shopFinderActivity.layoutPicContainer = null;
            shopFinderActivity.hlBrand = null;
            shopFinderActivity.tvSubmit = null;
            // Listener removal works through the references held here, so without it the views
            // would keep callbacks into the unbound activity.
            this.viewBackIcon.setOnClickListener(null);
            this.viewBackIcon = null;
            this.viewCvUser.setOnClickListener(null);
            this.viewCvUser = null;
            this.viewTvFollow.setOnClickListener(null);
            this.viewTvFollow = null;
            this.viewTvFollower.setOnClickListener(null);
            this.viewTvFollower = null;
            this.viewTvSubmit.setOnClickListener(null);
            this.viewTvSubmit = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
