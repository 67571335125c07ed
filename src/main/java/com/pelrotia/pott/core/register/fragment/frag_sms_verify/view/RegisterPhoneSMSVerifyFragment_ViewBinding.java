/*
 * Binds the SMS verification fragment's views by hand and implements ButterKnife's Unbinder. The
 * constructor looks up each required view in the source layout and stores it in the fragment's
 * public fields. It keeps its own references to the three views that get listeners, so unbind can
 * detach them. Typing into the code field updates the progress bar; at six characters it locks the
 * field and asks the presenter to verify. The resend button requests a new code, and the tips view
 * opens a confirm dialog whose confirm goes to a voice-code listener. unbind works once, and a
 * second call throws.
 */
package com.pelrotia.pott.core.register.fragment.frag_sms_verify.view;

import app.ui.widget.DialogHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.presenter.RegisterPhoneSMSVerifyPresenterImpl;

import app.register.RegisterGlobals;
import phone.verify.presenter.RegisterPhoneVoiceCodeListener;
import app.common.album.ConfirmCallback;
import app.ui.widget.StatusBarTintDialog;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

public class RegisterPhoneSMSVerifyFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * cleared.
     */
    public RegisterPhoneSMSVerifyFragment target;
    public TextWatcher phoneCodeWatcher; //for edittext(Phone Code)
    /**
     * The code field as found, kept so unbind can remove the watcher from it.
     */
    public View phoneCodeView;

    //for resend button
    public View resendView;

    //for voice code entry
    public View tipsView;

    @UiThread
    public RegisterPhoneSMSVerifyFragment_ViewBinding(final RegisterPhoneSMSVerifyFragment target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field description if the layout lacks the
        // id.
        target.mTextViewTips = Utils.findRequiredViewAsType(source, R.id.text_view_tips, "field 'mTextViewTips'", TextView.class);

        View view;
        // The view is looked up once, then cast for the fragment field and also kept uncast for
        // unbind.
        view = Utils.findRequiredView(source, R.id.edit_text_phone_verify, "field 'mEditTextPhoneVerify' and method 'onPhoneCodeTextChanged'");
        target.mEditTextPhoneVerify = Utils.castView(view, R.id.edit_text_phone_verify, "field 'mEditTextPhoneVerify'", EditText.class);
        phoneCodeView = view;
        phoneCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Secondary progress follows the typed length, so four characters set it to 4.
                target.progressBar.setSecondaryProgress(s.length());
                // A full six-digit code is verified right away
                if (s.length() == 6) {
                    // Locking the field stops edits while the code is verified; onEnterStep turns
                    // it back on. The presenter cast is needed because target is the raw fragment
                    // type.
                    target.mEditTextPhoneVerify.setEnabled(false);
                    ((RegisterPhoneSMSVerifyPresenterImpl) target.presenter).verifyPhoneCode(RegisterGlobals.userBean.mobile, RegisterGlobals.userBean.countryCode, target.mEditTextPhoneVerify.getText().toString());
                    target.tvTip.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(target.tvTip, View.INVISIBLE);
                }else {
                    // The tip is hidden only at exactly six characters. Any other length,
                    // including seven or more, shows it.
                    target.tvTip.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(target.tvTip, View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneCodeWatcher);

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // Resend clicks are debounced, so a rapid double tap sends one code request.
        view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onResendClicked'");
        target.btnResend = Utils.castView(view, R.id.btn_resend, "field 'btnResend'", TextView.class);
        resendView = view;
        // Each click asks the presenter for a new code for whatever number the shared bean holds
        // at that moment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ((RegisterPhoneSMSVerifyPresenterImpl) target.presenter).getPhoneCode(RegisterGlobals.userBean.mobile, RegisterGlobals.userBean.countryCode);
            }
        });

        view = Utils.findRequiredView(source, R.id.register_phone_sms_verify_view, "method 'onClick'");
        tipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The dialog uses the fragment's activity and strings, so it relies on the
                // fragment still being attached when clicked.
                FragmentActivity activity = target.getActivity();
                String title = target.getString(R.string.register_phone_sms_verify_title);
                String hint = target.getString(R.string.setting_logout_confirm_dialog);

                // Confirming in the dialog calls the voice-code listener, which is built around
                // the fragment.
                ConfirmCallback callback = new RegisterPhoneVoiceCodeListener(target);
                // The dialog body is inflated fresh on every click and filled with a title and a
                // message string.
                View viewDialog = View.inflate(activity, R.layout.fragment_register_phone_sms_verify, null);
                TextView tvTitle = (TextView) viewDialog.findViewById(R.id.title);
                TextView messageTextView = (TextView) viewDialog.findViewById(R.id.message_text_view);
                tvTitle.setText(title);
                messageTextView.setText(hint);

                StatusBarTintDialog dialog = new StatusBarTintDialog(activity, R.style.ShareStyle);
                dialog.setContentView(viewDialog);
                // Outside taps don't cancel the dialog; closing goes through the click handlers
                // set below.
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                // The dialog is shown only when it has a window, but the click handlers below are
                // attached either way.
                if (window != null) {
                    // Centred, with the width stretched to the full screen width.
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = ScreenUtils.getScreenWidth();
                    window.setAttributes(params);
                    dialog.show();
                }
                // A tap on the view with the parent id goes to onBackgroundClick with false, and a
                // tap on the message text confirms through the callback.
                viewDialog.findViewById(androidx.constraintlayout.widget.R.id.parent).setOnClickListener(v1 -> DialogHelper.onBackgroundClick(false, dialog, v1));
                messageTextView.setOnClickListener(v1 -> DialogHelper.onConfirmClick(callback, dialog, v1));
                // Each click replaces the fragment's loadingDialog with the newest dialog.
                target.loadingDialog = dialog;
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a repeated call hits the
        // null check and throws.
        RegisterPhoneSMSVerifyFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTextViewTips = null;
        target.mEditTextPhoneVerify = null;

        //remove watcher
        ((TextView) phoneCodeView).removeTextChangedListener(phoneCodeWatcher);
        // Nulling the watcher and view lets them be collected after the listener is gone.
        phoneCodeWatcher = null;
        phoneCodeView = null;


        // The fragment's view fields go back to null, which the mTextViewTips guard in onEnterStep
        // depends on.
        target.progressBar = null;
        target.tvTip = null;
        target.btnResend = null;

        //remove listener for resend
        resendView.setOnClickListener(null);
        resendView = null;

        //remove listener for voice code entry
        tipsView.setOnClickListener(null);
        tipsView = null;
    }
}
