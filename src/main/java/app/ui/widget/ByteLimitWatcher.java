/*
 * Caps the text of an EditText at maxBytes bytes measured in GB2312. Each onTextChanged encodes
 * the whole field. Over the limit, it shows a toast, cuts the text to the longest whole-character
 * prefix that fits, may drop the last kept character, writes the result back and restores the
 * cursor. Within the limit, it passes the byte count to the optional listener instead.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;

import app.util.ScreenUtils;
import app.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.regex.Pattern;

public class ByteLimitWatcher implements TextWatcher {

    /**
     * Limit in GB2312 bytes. The toast reports maxBytes/2, the number of two-byte GB2312 Chinese
     * characters that fit.
     */
    public int maxBytes = 0;
    public EditText editText = null;

    public ByteLimitWatcher(int maxBytes, EditText editText) {
        this.maxBytes = maxBytes;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, final int start, int before,
                              int count) {
        try {
            Editable editable = editText.getText();
            // Encodes the field's current text rather than s. If GB2312 is unavailable, getBytes
            // throws UnsupportedEncodingException; the catch below only logs it and leaves the
            // text as it was.
            byte[] bytes = editText.getText().toString().getBytes("gb2312");

            if (bytes.length > maxBytes) {
                ToastUtils.showToast(ScreenUtils.getString(R.string.input_most)
                        + maxBytes/2 + ScreenUtils.getString(R.string.word));

                // Cursor position taken before the text is replaced; it is clamped to the new
                // length after setText.
                int editStart = Selection.getSelectionEnd(editable);

                // GB2312 中国国标码
                String text = editable.toString();
                // Keeps the longest run of whole characters of the original text that fits in
                // maxBytes, so characters outside GB2312 are kept as they were typed.
                int end = 0;
                // Example with maxBytes 3 and text "ab1x": "ab1" encodes to 3 bytes and adding "x"
                // gives 4, so the loop stops with end at 3.
                while (end < text.length()) {
                    int next = text.offsetByCodePoints(end, 1);
                    if (text.substring(0, next).getBytes("gb2312").length > maxBytes) {
                        break;
                    }
                    end = next;
                }
                String codeString = text.substring(0, end);
                // A cut that splits a character drops only that character, so no last character is checked.
                boolean split = codeString.getBytes("gb2312").length < maxBytes;
                // Otherwise lastStart is the start of the last code point, e.g. 2 for "ab1", so
                // endstr is "1".
                int lastStart = split || codeString.isEmpty() ? codeString.length() : codeString.offsetByCodePoints(codeString.length(), -1);
                String endstr = codeString.substring(lastStart);
                String DIGITS = "[\u4e00-\u9fa5]"; //设置正则表达式的拦截字符范围为中文

                Pattern pattern = Pattern.compile(DIGITS);
                boolean  isChina = pattern.matcher(endstr).find();
                boolean isEnglish = false;
                // Scans A–Z and, through s2, a–z for any ASCII letter in endstr, which holds at
                // most one code point here.
                for(char m =65; m <= 90; m++){ //大写英文字符范围 从65  到 90
                    char s1 = m;
                    char s2 = (char) (s1 + 32);//将大写字符转换为小写字符
                    if(endstr.contains(String.valueOf(s1)) || endstr.contains(String.valueOf(s2))){ //判断是否存在
                        isEnglish = true;
                        break;
                    }
                }
                // The last character is kept only if it is a CJK ideograph (U+4E00–U+9FA5) or an
                // ASCII letter. Anything else is dropped, including digits and punctuation.
                if(isChina || isEnglish){
                    // If this watcher is registered on editText, setText fires onTextChanged
                    // again; the shortened text then fits and takes the listener branch.
                    editText.setText(codeString);
                }else{
                    // In the "ab1" example this drops the digit, leaving "ab".
                    codeString=  codeString.substring(0, lastStart);
                    editText.setText(codeString);
                }

                editable = editText.getText();

                Selection.setSelection(editable,
                        editStart >= editable.length() ? editable.length() : editStart);

            } else {
                // Reached only within the limit. The listener, set only by the three-argument
                // constructor, gets the byte count, e.g. 4 for two Chinese characters.
                if (listener != null) {
                    listener.onResult(bytes.length);
                }
            }
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
    }


    public Utils.Callback<Integer> listener;

    public ByteLimitWatcher(int maxBytes, EditText editText, Utils.Callback<Integer> listener) {
        this.maxBytes = maxBytes;
        this.editText = editText;
        this.listener = listener;
    }
}
