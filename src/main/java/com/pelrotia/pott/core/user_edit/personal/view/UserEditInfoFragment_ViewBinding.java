/*
 * Binds UserEditInfoFragment's views and handlers in the ButterKnife manner. The constructor looks
 * up each required view in source and assigns the fragment's fields. It attaches a TextWatcher
 * that forwards onTextChanged to onNickTextChanged, and debouncing click listeners that all call
 * the fragment's single onClick. It keeps every view it attached a listener to, so that unbind can
 * detach them; unbind clears the fragment's fields and may run only once.
 */
package com.pelrotia.pott.core.user_edit.personal.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class UserEditInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then treats a null value as already unbound.
     */
    public UserEditInfoFragment target;

    /**
     * These view and watcher references exist only so unbind can detach what the constructor
     * attached.
     */
    public View nickView;
    public TextWatcher nickTextWatcher;
    public View cityNameView;
    public View avatarItemView;
    public View avatarImageView;
    public View clearView;
    public View sexView;
    public View birthdayView;

    @UiThread
    public UserEditInfoFragment_ViewBinding(final UserEditInfoFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted description when the id is missing from source,
        // so a layout change surfaces at bind time.
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.et_nick, "field 'etNick' and method 'onNickTextChanged'");
        target.etNick = Utils.castView(view, R.id.et_nick, "field 'etNick'", EditText.class);
        nickView = view;
        // Only onTextChanged forwards, passing the full current text, so onNickTextChanged runs
        // once per edit.
        nickTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onNickTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(nickTextWatcher);
        target.imageNickTip = Utils.findRequiredViewAsType(source, R.id.image_nick_tip, "field 'imageNickTip'", ImageView.class);
        target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        // Assigned as a plain View, so no cast is needed.
        target.viewNickLine = Utils.findRequiredView(source, R.id.view_nick_line, "field 'viewNickLine'");
        target.tvNickErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_nick_error_tip, "field 'tvNickErrorTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_city_name, "field 'textCityName' and method 'onClick'");
        target.textCityName = Utils.castView(view, R.id.text_city_name, "field 'textCityName'", TextView.class);
        cityNameView = view;
        // The city label and each view below share the fragment's one onClick, which branches on
        // the view id; the debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ids from here on have no fragment field; only their listeners and references are
        // kept.
        view = Utils.findRequiredView(source, R.id.user_edit_info_view_3, "method 'onClick'");
        avatarItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_edit_info_view, "method 'onClick'");
        avatarImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_edit_info_view_4, "method 'onClick'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_edit_info_view_5, "method 'onClick'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_edit_info_view_2, "method 'onClick'");
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserEditInfoFragment target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the bound state is dropped before any view reference is
        // touched.
        this.target = null;

        target.imageAvatar = null;
        target.etNick = null;
        target.imageNickTip = null;
        target.etSex = null;
        target.etDesc = null;
        target.viewNickLine = null;
        target.tvNickErrorTip = null;
        target.textCityName = null;

        ((TextView) nickView).removeTextChangedListener(nickTextWatcher);
        nickTextWatcher = null;
        nickView = null;
        cityNameView.setOnClickListener(null);
        cityNameView = null;
        avatarItemView.setOnClickListener(null);
        avatarItemView = null;
        avatarImageView.setOnClickListener(null);
        avatarImageView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
    }
}
