/*
 * Watches the comment field. When a single typed character is judged an @ sign by
 * KeyboardUtils.isAtSign, it opens the mention picker, and on every change it saves the full text
 * as the current feed's draft.
 */
package app.comment.input;

import android.app.Activity;
import android.text.TextUtils;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.KeyboardWithEmojiPanelLayout;

import app.common.album.KeyboardUtils;

public class CommentTextWatcher extends KeyboardWithEmojiPanelLayout.TextWatcherAdapter {

    public final CommentInputController inputController;
    public final KeyboardSimplePanelLayout panelLayout;
    public final Activity activity;

    public CommentTextWatcher(CommentInputController inputController,
                              KeyboardSimplePanelLayout panelLayout,
                              Activity activity) {
        this.inputController = inputController;
        this.panelLayout = panelLayout;
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count == 1 limits this to one inserted character, so deletions and multi-character
        // pastes never open the picker; for example, typing "@" at position 3 checks
        // s.subSequence(3, 4).
        if (count == 1 && !TextUtils.isEmpty(s)
                && KeyboardUtils.isAtSign(s.subSequence(start, start + count).toString())) {
            inputController.openAtFriendPicker(panelLayout, activity);
        }
        CommentInputController.CommentInputData data = inputController.currentData;
        // Text typed before onResult has set currentData is not saved anywhere.
        if (data != null && data.feed != null) {
            data.feed.setCommentNative(s.toString());
        }
    }
}
