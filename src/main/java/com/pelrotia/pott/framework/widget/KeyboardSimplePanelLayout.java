/*
 * Inflates a comment input panel (a text field, avatar, mention tag and emoji row) and connects it
 * to a keyboard-visibility helper and a listener. setupPanel attaches a visibility callback that
 * moves currentKeyboardStatus between numeric codes and notifies the listener. It also routes
 * Enter, Send and Done from the text field to sendInput. sendInput passes non-empty text to the
 * listener's input controller, optionally hides the panel, then clears the field. Every notifying
 * path casts the listener to CommentKeyboardListener. showEmojis fills the emoji row from a stored
 * comma-separated string and loads the current user's avatar.
 */
package com.pelrotia.pott.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.framework.Utils;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import app.jalnovan.main.feature.AppGlobals;
import app.comment.input.CommentKeyboardListener;
import app.common.SpUtils;
import app.common.album.StringUtils;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import stream.core.function.Mapper;

import java.util.Arrays;
import java.util.List;

/**
 * Android 自定义键盘输入面板
 */
public class KeyboardSimplePanelLayout extends LinearLayout {

    /**
     * These fields are filled by ButterKnife in the constructor, through
     * KeyboardSimplePanelLayout_ViewBinding.
     */
    @BindView(R.id.panelRoot) public View panelRoot;
    @BindView(R.id.edit_input_message) public MentionEditText editInputMessage;
    @BindView(R.id.image_user_avatar)
    public ImageView imageUserAvatar;

    @BindView(R.id.image_at_friend_tag)
    public ImageView imageAtFriendTag;
    @BindView(R.id.ll_emoji)
    public LinearLayout mLlEmoji;
    @BindView(R.id.emoji_scroll_view)
    public HorizontalScrollView mEmojiScrollView;

    public PanelListener listener;
    /**
     * Starts at STATUS_NONE (4). This class assigns only 2, 3 and 4. Codes 0 and 1 are only
     * compared, and since the field is public they can only be set from outside.
     */
    public int currentKeyboardStatus = STATUS_NONE;
    private static final int STATUS_NONE = 4;
    /**
     * Optional outside watcher. The internal watcher reads it on each event, so it may be set
     * before or after setupPanel.
     */
    public TextWatcher textWatcher;

    public interface KeyEventCallback<T, R> extends Mapper {

    }

    public KeyboardSimplePanelLayout(Context context) {
        this(context, null);
    }

    public KeyboardSimplePanelLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardSimplePanelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding because ButterKnife looks the views up by id inside
        // this layout.
        LayoutInflater.from(context).inflate(R.layout.view_simple_keyboard_panel, this);
        ButterKnife.bind(this, this);
        setOrientation(VERTICAL);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * Each call attaches another keyboard callback and adds another TextWatcher to the field.
     * clearAfterSend is captured for every later send.
     */
    public void setupPanel(Activity targetView,
                           PanelListener panelListener,
                           boolean clearAfterSend) {
        this.listener = panelListener;

        // 根据键盘弹起/收起切换面板状态（3：键盘弹起，4：收起）
        KeyboardUtil.attach(targetView, (IPanelHeightTarget) panelRoot, visible -> {
            // Shown keyboard: from 1 or 2 the status becomes 3 silently. From 4 the listener is
            // told true and the status becomes 3, but only if a listener exists; with no listener
            // it stays 4.
            if (visible) {
                if (currentKeyboardStatus == 1 || currentKeyboardStatus == 2) {
                    currentKeyboardStatus = 3;
                } else if (currentKeyboardStatus == STATUS_NONE) {
                    if (panelListener != null) {
                        ((CommentKeyboardListener) panelListener).onPanelVisibilityChanged(true);
                        currentKeyboardStatus = 3;
                    }
                }
            } else {
                // Hidden keyboard: from 0 the status becomes 2 silently. From 2 or 3 it becomes 4
                // and the listener is told false. So show then hide goes 4 → 3 → 4 with true then
                // false.
                if (currentKeyboardStatus == 0) {
                    currentKeyboardStatus = 2;
                } else if (currentKeyboardStatus == 3 || currentKeyboardStatus == 2) {
                    currentKeyboardStatus = STATUS_NONE;
                    if (panelListener != null) {
                        ((CommentKeyboardListener) panelListener).onPanelVisibilityChanged(false);
                    }
                }
            }
        });

        editInputMessage.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter sends and is consumed. The key-up falls through as
            // unhandled.
            if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                sendInput(panelListener, clearAfterSend);
                return true;
            }
            return false;
        });

        // The Send and Done actions and a raw Enter key-down all lead to the same send.
        editInputMessage.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendInput(panelListener, clearAfterSend);
                return true;
            }

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendInput(panelListener, clearAfterSend);
                return true;
            }

            if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                sendInput(panelListener, clearAfterSend);
                return true;
            }

            return false;
        });

        // The internal watcher forwards to textWatcher. Before and after events are always
        // forwarded, but onTextChanged only while the field has focus.
        editInputMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (null != textWatcher) {
                    textWatcher.afterTextChanged(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (null != textWatcher) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because clearInput drops focus first, clearing the text does not reach the
                // outside onTextChanged.
                if (null != textWatcher && editInputMessage.isFocused()) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }
        });
    }



    public interface PanelListener {
    }

    /**
     * No-op base so anonymous watchers override only the callbacks they need.
     */
    public abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }




    public View getPanelRoot() {
        return panelRoot;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Ignores its argument, and the matching getter always returns null.
     */
    public void setDispatchKeyEvent(KeyEventCallback<KeyEvent, Boolean> dispatchKeyEvent) {
    }

    public KeyEventCallback<KeyEvent, Boolean> getDispatchKeyEvent() {
        return null;
    }

    /**
     * The status is reset and the listener notified only when a listener was set. A later
     * keyboard-hidden callback then finds 4 and does not notify a second time.
     */
    public void hidePanel() {
        panelRoot.setVisibility(GONE);
        KeyboardUtil.hideKeyboard(this.panelRoot);
        if (listener != null) {
            currentKeyboardStatus = STATUS_NONE;
            ((CommentKeyboardListener) listener).onPanelVisibilityChanged(false);
        }
    }

    public int getCurrentKeyboardStatus() {
        return currentKeyboardStatus;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public MentionEditText getEditInputMessage() {
        return editInputMessage;
    }

    /**
     * editText must be non-null because its length is read to put the cursor at the end.
     */
    public void setEditText(String editText){
        editInputMessage.setText(editText);
        editInputMessage.setSelection(editText.length());
    }

    public void setInputHint(String hint){
        editInputMessage.setHint(hint);
    }

    public void setInputHintTextColor(int colorId) {
        editInputMessage.setHintTextColor(CommonUtils.getColor(colorId));
    }


    public String getInputText() {
        return editInputMessage.getText().toString();
    }

    public int getSelectionEnd(){
        return editInputMessage.getSelectionEnd();
    }

    public ImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public ImageView getImageAtFriendTag() {
        return imageAtFriendTag;
    }



    /**
     * 我要发送输入啦
     */
    public final void sendInput(PanelListener panelListener, boolean clearAfterSend) {
        // A null listener or empty text makes this return early. Enter on an empty field is still
        // consumed by the key listeners but sends nothing.
        if (panelListener == null) {
            return;
        }

        String inputText = editInputMessage.getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            return;
        }

        ((CommentKeyboardListener)panelListener).inputController.sendComment(inputText);

        // The panel is hidden before the field is cleared, and the text is cleared whether or not
        // the panel hides.
        if (clearAfterSend) {
            hidePanel();
        }
        editInputMessage.setText("");
    }

    public LinearLayout getMLlEmoji() {
        return mLlEmoji;
    }

    public HorizontalScrollView getMEmojiScrollView() {
        return mEmojiScrollView;
    }

    // 是否获取焦点弹起键盘
    public void setInputFocus(boolean focus) {
        // With false this only clears focus and leaves the focusable flags unchanged.
        if (focus) {
            editInputMessage.requestFocus();
            editInputMessage.setFocusable(true);
            editInputMessage.setFocusableInTouchMode(true);
        } else {
            editInputMessage.clearFocus();
        }
    }


    public PanelListener getListener() {
        return listener;
    }


    /**
     * Focus is dropped before clearing so the outside onTextChanged does not see the clear.
     */
    public void clearInput() {
        editInputMessage.clearFocus();
        editInputMessage.setText("");
    }

    public void showEmojis(Utils.Callback<String> callback) {
        // getAvatar is called on this user without a null check, so a user must be present.
        User mine = AppGlobals.daoManager.getUser();
        String dataEmoji = SpUtils.getDefault().preferences.getString("user_emoji", "");
        // An empty or missing "user_emoji" preference hides the row. Nothing is added, but the
        // avatar still loads.
        if (StringUtils.isEmpty(dataEmoji)) {
            mEmojiScrollView.setVisibility(GONE);
        } else {
            mEmojiScrollView.setVisibility(VISIBLE);
            // The stored value is split on commas and quotes are stripped from each item, so
            // "a","b" gives a and b.
            List<String> emojiList = Arrays.asList(SpUtils.getDefault().preferences.getString("user_emoji", "").split(","));
            for (String emoji : emojiList) {
                View emojiView = ScreenUtils.getLayoutView(R.layout.item_emoji);
                TextView emojiText = emojiView.findViewById(R.id.tv_emoji);
                emoji = emoji.replace("\"", "");
                // A separate variable is needed because the lambda cannot capture emoji, which is
                // reassigned above.
                String finalEmoji = emoji;
                emojiText.setText(finalEmoji);
                emojiView.setOnClickListener(v -> {
                    if (callback != null) {
                        callback.onResult(finalEmoji);
                    }
                });
                // Items are appended without removing earlier ones, so each call adds another full
                // set.
                mLlEmoji.addView(emojiView);
            }
        }
        ImageLoader.load(true, imageUserAvatar, mine.getAvatar());
    }
}
