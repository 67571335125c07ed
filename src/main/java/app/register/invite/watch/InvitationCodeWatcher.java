/*
 * Watches one of six invitation code boxes and keeps a hint shown while any box is empty. It then
 * either moves focus onward or submits the joined code. One instance is attached per box, and
 * editIndex 0 to 5 gives its position in the fragment's ets array.
 */
package app.register.invite.watch;

import android.text.Editable;
import android.text.TextUtils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.register.activity.RegisterEditTextItem;
import com.pelrotia.pott.core.register.fragment.frag_invitation_code.view.InvitationCodeFragment;

import app.util.ScreenUtils;

public class InvitationCodeWatcher extends RegisterEditTextItem.SimpleTextWatcher {

    public final InvitationCodeFragment fragment;
    public final int editIndex;

    public InvitationCodeWatcher(InvitationCodeFragment fragment, int editIndex) {
        super();
        this.fragment = fragment;
        this.editIndex = editIndex;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every box is read on each edit, so the check covers boxes other than the one being typed
        // in.
        boolean complete = !TextUtils.isEmpty(fragment.ets[0].getText().toString()) && !TextUtils.isEmpty(fragment.ets[1].getText().toString())
                && !TextUtils.isEmpty(fragment.ets[2].getText().toString()) && !TextUtils.isEmpty(fragment.ets[3].getText().toString())
                && !TextUtils.isEmpty(fragment.ets[4].getText().toString()) && !TextUtils.isEmpty(fragment.ets[5].getText().toString());
        if (complete) {
            fragment.textTips.setText("");
        } else {
            fragment.textTips.setText(ScreenUtils.getString(R.string.reg_verify_code_alarm));
        }

        // The hint is updated before this return, so deleting a character still shows the warning,
        // but focus stays where it is.
        if (editable.length() == 0) {
            return;
        }

        // the last box submits the whole code once every box has text, the others move focus to the next box
        if (editIndex == 5 && complete) {
            // Boxes holding A, B, C, 1, 2 and 3 are sent as ABC123.
            fragment.presenter.verifyInviteCode(fragment.ets[0].getText().toString() + fragment.ets[1].getText().toString() + fragment.ets[2].getText().toString()
                    + fragment.ets[3].getText().toString() + fragment.ets[4].getText().toString() + fragment.ets[5].getText().toString());
        } else if (editIndex != 5) {
            fragment.ets[editIndex + 1].requestEditFocus();
        }

    }
}
