/*
 * View binding for NickSetFragment in the ButterKnife style. The constructor finds each required
 * view by id and stores it in the fragment's public fields. It also attaches a text watcher that
 * forwards edits to onEditTextPhoneTextChanged and debounced click listeners for the Next button
 * and a focus area. The binding keeps its own references to the views that carry listeners, so
 * unbind can detach them. unbind then clears the fragment's fields and may be called only once.
 */
package com.pelrotia.pott.core.register.fragment.frag_nickname.view;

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

import app.common.album.KeyboardUtils;

public class NickSetFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public NickSetFragment target;

    /**
     * Views whose listeners unbind must remove, kept along with the watcher instance.
     */
    public View view2131296553;
    public TextWatcher view2131296553TextWatcher;
    public View view2131298216;
    public View view2131297540;

    @UiThread
    public NickSetFragment_ViewBinding(final NickSetFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method for that error.
        target.mEditTextNick =Utils.castView(view = Utils.findRequiredView(source, R.id.et_nickset_nick,
                "field 'mEditTextNick' and method 'onEditTextPhoneTextChanged'"), R.id.et_nickset_nick, "field 'mEditTextNick'", EditText.class);
        this.view2131296553 = view;
        // Only onTextChanged is forwarded. The other two callbacks do nothing.
        this.view2131296553TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onEditTextPhoneTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(this.view2131296553TextWatcher);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // The same local view variable is reused for each view that gets a listener.
        target.tvRegisterPhotoNext = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_register_photo_next,
                "field 'tvRegisterPhotoNext' and method 'onCompleteClicked'"), R.id.tv_register_photo_next, "field 'tvRegisterPhotoNext'", TextView.class);
        this.view2131298216 = view;
        // DebouncingOnClickListener ignores repeated clicks that come before its reset runs, which
        // limits double taps on Next.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClicked();
            }
        });
        target.viewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
        target.imageTip = Utils.findRequiredViewAsType(source, R.id.image_register_tips, "field 'imageTip'", ImageView.class);
        // This view has no fragment field. Tapping it focuses the nickname field and opens the
        // keyboard.
        view = Utils.findRequiredView(source, R.id.view_line_focus_click, "method 'onClick'");
        this.view2131297540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mEditTextNick.requestFocus();
                KeyboardUtils.toggleKeyboard(target.mEditTextNick,true);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NickSetFragment target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditTextNick = null;
        target.viewLine = null;
        target.tvTips = null;
        target.tvRegisterPhotoNext = null;
        target.viewProgress = null;
        target.imageTip = null;
        ((TextView) this.view2131296553).removeTextChangedListener(this.view2131296553TextWatcher);
        this.view2131296553TextWatcher = null;
        this.view2131296553 = null;
        // Click listeners are cleared so the views no longer hold references to the fragment.
        this.view2131298216.setOnClickListener(null);
        this.view2131298216 = null;

        this.view2131297540.setOnClickListener(null);
        this.view2131297540 = null;
    }
}
