/*
 * Connects UserCardActivity's view fields and click handlers to its inflated layout, and undoes
 * that on unbind. The constructor looks up each view by id in source and assigns it to the
 * matching public field of the activity. For the four share buttons it also installs a debouncing
 * listener that calls the activity's handler. It keeps those four views itself, so unbind can
 * detach their listeners after nulling the activity's fields. Binding must happen before the
 * activity's handlers touch the fields, and unbind may run only once.
 */
package com.pelrotia.pott.core.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.RoundImageView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class UserCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is null after unbind, which is how a second unbind is
     * detected.
     */
    public UserCardActivity target;

    /**
     * Own references to the clickable views, so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    public View shareFriendView;
    public View shareCircleView;
    public View shareSaveView;
    public View shareChangeView;

    @UiThread
    public UserCardActivity_ViewBinding(final UserCardActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so the layout and the fields must stay in step.
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RoundImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.tvCountryNum = Utils.findRequiredViewAsType(source, R.id.tv_country_num, "field 'tvCountryNum'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvCityNum = Utils.findRequiredViewAsType(source, R.id.tv_city_num, "field 'tvCityNum'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        target.tvCallNum = Utils.findRequiredViewAsType(source, R.id.tv_call_num, "field 'tvCallNum'", TextView.class);
        target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
        target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
        target.ivPott = Utils.findRequiredViewAsType(source, R.id.iv_pott, "field 'ivPott'", ImageView.class);
        target.ivPottInvite = Utils.findRequiredViewAsType(source, R.id.iv_pott_invite, "field 'ivPottInvite'", ImageView.class);
        // Looked up once as a plain View and then cast, so the same object is stored in the field
        // and also given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_share_friend, "field 'ivShareFriend' and method 'clickFriend'");
        target.ivShareFriend = Utils.castView(view, R.id.iv_share_friend, "field 'ivShareFriend'", ImageView.class);
        shareFriendView = view;
        // The debouncing listener drops a click that comes too close after the previous one, so
        // rapid taps do not start two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_circle, "field 'ivShareCircle' and method 'clickCircle'");
        target.ivShareCircle = Utils.castView(view, R.id.iv_share_circle, "field 'ivShareCircle'", ImageView.class);
        shareCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickCircle();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_save, "field 'ivShareSave' and method 'shareSaveClick'");
        target.ivShareSave = Utils.castView(view, R.id.iv_share_save, "field 'ivShareSave'", ImageView.class);
        shareSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.shareSaveClick();
            }
        });
        // The change button forwards to clickShareChange, which itself ignores taps before the
        // card loads.
        view = Utils.findRequiredView(source, R.id.iv_share_change, "field 'ivShareChange' and method 'clickShareChange'");
        target.ivShareChange = Utils.castView(view, R.id.iv_share_change, "field 'ivShareChange'", ImageView.class);
        shareChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickShareChange();
            }
        });
        target.clUserCard = Utils.findRequiredViewAsType(source, R.id.cl_user_card, "field 'clUserCard'", ConstraintLayout.class);
        target.tvProvider = Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'tvProvider'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCardActivity target = this.target;
        // A second unbind throws instead of failing later on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard above trips on any later call.
        this.target = null;

        // Nulls every bound field, so the activity no longer holds its views.
        target.backIcon = null;
        target.rvImage = null;
        target.tvTitle = null;
        target.tvNick = null;
        target.tvId = null;
        target.userImage = null;
        target.ivScan = null;
        target.tvCountry = null;
        target.tvCountryNum = null;
        target.tvCity = null;
        target.tvCityNum = null;
        target.tvCall = null;
        target.tvCallNum = null;
        target.tvPhoto = null;
        target.tvPhotoNum = null;
        target.ivPott = null;
        target.ivPottInvite = null;
        target.ivShareFriend = null;
        target.ivShareCircle = null;
        target.ivShareSave = null;
        target.ivShareChange = null;
        target.clUserCard = null;
        target.tvProvider = null;

        // Detaches the listeners, so the view tree no longer holds handlers that call into the
        // activity.
        shareFriendView.setOnClickListener(null);
        shareFriendView = null;
        shareCircleView.setOnClickListener(null);
        shareCircleView = null;
        shareSaveView.setOnClickListener(null);
        shareSaveView = null;
        shareChangeView.setOnClickListener(null);
        shareChangeView = null;
    }
}
