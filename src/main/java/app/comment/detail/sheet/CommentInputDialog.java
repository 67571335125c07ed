/*
 * Shows a bottom-anchored input dialog with the user's avatar, a mention button, emoji shortcuts
 * and a MentionEditText, and reports send and close events to an InputListener that its owner
 * assigns. The constructor wires every view and callback, so the dialog is ready to show once it
 * returns. The editor's send action hands text to onSend, and every close path (back key, keyboard
 * hidden, any other editor action, or the delayed close after a send) goes through the overridden
 * dismiss(). That method resets the tracked keyboard height and calls the listener's dismiss.
 * Typing an at-sign or tapping the mention button opens a picker through Router.
 */
package app.comment.detail.sheet;

import app.filter.ui.ImageLoader;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MentionEditText;

import app.jalnovan.main.feature.AppGlobals;
import app.comment.input.CommentUtils;
import app.common.UiThreadPoster;
import app.common.album.Router;
import app.common.album.KeyboardUtils;

import java.util.Objects;

/**
 * The listener is public and assigned after construction; every callback checks it for null, so
 * events that happen before it is set are dropped.
 */
public class CommentInputDialog extends AppCompatDialog {
    public Activity activity;
    public InputListener listener;
    public MentionEditText inputEditor;
    public InputMethodManager inputMethodManager;
    /**
     * Bottom inset in pixels seen on the last layout pass; 0 means no keyboard was seen. dismiss()
     * resets it to 0 so a later show starts from no keyboard.
     */
    public int keyboardHeight = 0;

    public interface InputListener {
        void dismiss();

        void onSend(String text);
    }

    public CommentInputDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        setContentView(R.layout.layout_comment_input);
        ImageView imageView = (ImageView) findViewById(R.id.img_avatar);
        // requireNonNull throws NullPointerException if the layout lacks this view; the same holds
        // for the editor and body layout below.
        Objects.requireNonNull((ImageView) findViewById(R.id.img_at_user)).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            openMentionPicker(this.activity);
        });
        ImageLoader.loadCircle(true, imageView, AppGlobals.daoManager.getUser().getAvatar());
        this.inputEditor = (MentionEditText) findViewById(R.id.edit_input);
        // Focus here, together with SOFT_INPUT_STATE_VISIBLE set further down, makes the keyboard
        // appear when the dialog shows.
        Objects.requireNonNull(this.inputEditor).requestFocus();
        this.inputEditor.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Non-empty text goes to the listener, then
            // the dialog closes and the keyboard hides after 100 ms. Empty text keeps the dialog
            // open. Any other action dismisses at once.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                String text = Objects.requireNonNull(this.inputEditor.getText()).toString();
                if (!TextUtils.isEmpty(text)) {
                    InputListener inputListener = this.listener;
                    if (inputListener != null) {
                        inputListener.onSend(text);
                    }
                    // onSend runs first, and the listener's own dismiss callback runs second, from
                    // the delayed dismiss().
                    UiThreadPoster.postDelayed(() -> {
                        dismiss();
                        this.inputMethodManager.hideSoftInputFromWindow(this.inputEditor.getWindowToken(), 0);
                    }, 100L);
                }
                // Returning true consumes send and done even when the text is empty, so the empty
                // case neither closes the dialog nor falls through.
                return true;
            }
            dismiss();
            return false;
        });
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.body_layout);
        Objects.requireNonNull(linearLayout);
        // Dismiss once the soft keyboard has been hidden
        linearLayout.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Rect rect = new Rect();
            Window window = getWindow();
            if (window == null) {
                return;
            }
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            // Height of the screen area below the visible frame. For example, a root of 2000 px
            // and a visible bottom of 1200 gives 800 while a keyboard is up, and 0 once it is
            // hidden.
            int height = window.getDecorView().getRootView().getHeight() - rect.bottom;
            // Only a change from a positive height to a non-positive one dismisses. An early
            // layout pass with no keyboard sees keyboardHeight 0 and leaves the dialog open.
            if (height <= 0 && this.keyboardHeight > 0) {
                dismiss();
            }
            this.keyboardHeight = height;
        });
        // The same InputMethodManager is used later by the delayed hide after a send.
        this.inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            // The back key dismisses on the first press only, ignoring repeats. Returning
            // false keeps default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                dismiss();
            }
            return false;
        });
        // The editor reports mention input here; the picker opens only when KeyboardUtils.isAtSign
        // accepts the input.
        this.inputEditor.setOnMentionInputListener(it -> {
            if (!KeyboardUtils.isAtSign(it)) {
                return;
            }
            openMentionPicker(this.activity);
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            setCancelable(true);
            // Together with setCancelable(true), touches and back can close the dialog, and every
            // such close still passes through dismiss().
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        CommentUtils.showEmojiShortcuts((HorizontalScrollView) findViewById(R.id.scroll_emoji), (LinearLayout) findViewById(R.id.layout_emoji), this.inputEditor);
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs first, then the state reset and the listener callback, so the
        // callback fires on every close, including the one after a send.
        super.dismiss();
        this.keyboardHeight = 0;
        InputListener inputListener = this.listener;
        if (inputListener != null) {
            inputListener.dismiss();
        }
    }

    public void openMentionPicker(Activity activity) {
        String text = Objects.requireNonNull(this.inputEditor.getText()).toString();
        int selectionStart = this.inputEditor.getSelectionStart();
        int atCount = 0;
        for (int index = 0; index < text.length(); index++) {
            char charAt = text.charAt(index);
            if (charAt == '@' || charAt == 65312) {
                atCount++;
            }
        }
        Router.openAtSelect(selectionStart, atCount, activity, true);
    }
}
