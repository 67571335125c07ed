/*
 * Keeps a SplitPhoneEditText's digits grouped, with single spaces at the boundaries set by its
 * first, second and third group lengths. onTextChanged rebuilds the text with separators, writes
 * it back and moves the cursor; when this watcher is registered on the field, the rebuilt text
 * matches on re-entry, which stops the loop. afterTextChanged stores the digits without spaces in
 * phoneNumber and notifies phoneChangeListener.
 */
package app.ui.widget;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.framework.widget.SplitPhoneEditText;

public class PhoneNumberWatcher implements TextWatcher {

    public final SplitPhoneEditText editText;

    public PhoneNumberWatcher(SplitPhoneEditText splitPhoneEditText) {
        this.editText = splitPhoneEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                               int count) {
        if (TextUtils.isEmpty(s) || s.length() == 0) {
            return;
        }
        // A trailing space is trimmed and the cursor moved to the end, so no separator is left at
        // the end.
        String endingChar = s.toString().substring(s.length() - 1);
        if (endingChar.equals(" ")) {
            editText.setText(s.toString().trim());
            editText.setSelection(s.toString().trim().length());
            return;
        }
        String numstr = s.toString().replace(" ", "");
        // A digit count exactly at maxLength is left as is. More digits than maxLength is treated
        // as pasted input: an alert is shown and the field is cleared.
        if (numstr.length() == editText.maxLength) {
            return;
        }
        if (numstr.length() + 1 > editText.maxLength) {
            AlertDialog alertDialog = new AlertDialog.Builder(editText.getContext())
                    .create();
            alertDialog.setTitle("提示");
            alertDialog.setMessage("您粘贴的号码超出当前区号的位数限制，请手动输入正确的号码");
            alertDialog.show();
            VdsAgent.showDialog(alertDialog);
            editText.setText("");
            return;
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // A zero-length group is set to -1, so its boundary sums collapse onto the previous
            // group's and add no extra separator. This change stays on the field.
            if (editText.thirdGroupLength == 0) {
                editText.thirdGroupLength = -1;
            }
            if (editText.secondGroupLength == 0) {
                editText.secondGroupLength = -1;
            }
            // Example with groups 3, 4, 4: spaces are kept only at indexes 3, 8 and 13. A digit
            // that makes sb 4 long gets a space inserted before it, turning "1381" into "138 1".
            if (i != editText.firstGroupLength && i != editText.secondGroupLength + editText.firstGroupLength + 1
                    && i != editText.secondGroupLength + editText.firstGroupLength + 1 + editText.thirdGroupLength + 1
                    && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == editText.firstGroupLength + 1)
                        || (sb.length() == editText.firstGroupLength + editText.secondGroupLength + 2)
                        || (sb.length() == editText.firstGroupLength + editText.secondGroupLength + editText.thirdGroupLength + 3)) {
                    if (sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
        }
        try {
            if (!sb.toString().equals(s.toString())) {
                // The cursor goes one past the edit. It moves one further when a typed character
                // landed on a separator and one back when a deletion did. Any other one-character
                // deletion also moves it back one.
                int index = start + 1;
                if (sb.charAt(start) == ' ') {
                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (before == 1) {
                        index--;
                    }
                }

                editText.setText(sb.toString());
                editText.setSelection(index);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        editText.phoneNumber = editText.getText().toString().replace(" ", "");
        if (editText.phoneChangeListener != null) {
            editText.phoneChangeListener.onPhoneChanged(editText.phoneNumber);
        }
    }
}
