/*
 * Watches its own text. After each change, the newly inserted characters go to
 * mentionInputListener. Once the edit is done, every ForegroundColorSpan is stripped and
 * mentionTextColor is put back on each at-sign word and on each '#word' whose word is in
 * selectedLabels. setMentionTextColor, addLabel and refreshMentions reuse the same colouring,
 * either directly or by inserting text, which fires the watcher.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

import app.common.album.KeyboardUtils;

/**
 * Text input that colours @mentions and the selected #labels, and reports each piece of typed
 * text to its OnMentionInputListener (callers open the mention picker when it is an at sign).
 */
public class MentionEditText extends AppCompatEditText {
    public int mentionTextColor = Color.BLUE;
    public final List<String> selectedLabels = new ArrayList<>();
    public OnMentionInputListener mentionInputListener;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted; pure deletions have count 0 and are
                // not reported. A paste of "hi @" is reported as one string, not character by
                // character.
                if (count > 0 && mentionInputListener != null) {
                    mentionInputListener.onMentionCharacterInput(s.subSequence(start, start + count).toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is recoloured after every edit, so colours stay right when a
                // deletion splits or joins words.
                colourMentions(s);
            }
        });
    }

    /** Keeps the layout's keyboard action (e.g. Send) while the text wraps onto more lines; a field with no action keeps its Enter. */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // IME_MASK_ACTION isolates the action bits. The framework sets IME_FLAG_NO_ENTER_ACTION on
        // multi-line fields, which turns the key into a newline; clearing that flag brings the
        // action key back.
        if ((getImeOptions() & EditorInfo.IME_MASK_ACTION) != EditorInfo.IME_ACTION_UNSPECIFIED) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        this.mentionInputListener = listener;
    }

    public void setMentionTextColor(int color) {
        this.mentionTextColor = color;
        // An empty string makes refreshMentions recolour without inserting anything, so existing
        // spans take the new colour.
        refreshMentions("");
    }

    public void setSelectedLabels(List<String> labels) {
        // The labels are copied into this field's own list, so later changes to the caller's list
        // have no effect; colours update on the next edit or refresh.
        selectedLabels.clear();
        if (labels != null) {
            selectedLabels.addAll(labels);
        }
    }

    public void addLabel(String label) {
        // Null and duplicate labels are not added, but the text is recoloured either way.
        if (label != null && !selectedLabels.contains(label)) {
            selectedLabels.add(label);
        }
        refreshMentions("");
    }

    /** True when the typed text should open the mention picker (an at sign). */
    public boolean isValidInsert(String text) {
        // A null text returns false without calling KeyboardUtils.
        return text != null && KeyboardUtils.isAtSign(text);
    }

    /** Appends text (may be empty) and colours the mentions and labels again. */
    public void refreshMentions(String text) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        if (text != null && !text.isEmpty()) {
            // With no selection, getSelectionStart returns -1, so the text goes in at 0. The
            // insert fires the TextWatcher, which reports the text to the listener and recolours,
            // so this branch needs no explicit colouring.
            editable.insert(Math.max(getSelectionStart(), 0), text);
        } else {
            colourMentions(editable);
        }
    }

    /**
     * Colours every "@name" up to the next space, and every "#label" whose label is selected.
     */
    public void colourMentions(Editable editable) {
        if (editable == null) {
            return;
        }
        // Every ForegroundColorSpan is removed, including ones this method did not set, so colours
        // left from deleted or changed mentions are cleared.
        for (ForegroundColorSpan span : editable.getSpans(0, editable.length(), ForegroundColorSpan.class)) {
            editable.removeSpan(span);
        }
        String text = editable.toString();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '@' || c == '\uff20') {
                int end = wordEnd(text, i + 1);
                // A lone at sign followed by whitespace or the end of the text gets no span. In
                // "hi @ann ok", i is 3 and wordEnd returns 7, so "@ann" is coloured over 3..7.
                if (end > i + 1) {
                    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the old span; the
                    // rescan after that edit recolours it anyway.
                    editable.setSpan(new ForegroundColorSpan(mentionTextColor), i, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (c == '#') {
                int end = wordEnd(text, i + 1);
                // The label must equal a selected one exactly, case-sensitively: with "food"
                // selected, "#food" is coloured but "#foods" is not.
                if (end > i + 1 && selectedLabels.contains(text.substring(i + 1, end))) {
                    editable.setSpan(new ForegroundColorSpan(mentionTextColor), i, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    private static int wordEnd(String text, int from) {
        int end = from;
        // Returns the index of the first whitespace at or after from, or the text length; it
        // returns from itself when from already sits on whitespace or at the end.
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
            end++;
        }
        return end;
    }

    public interface OnMentionInputListener {
        void onMentionCharacterInput(String text);
    }
}
