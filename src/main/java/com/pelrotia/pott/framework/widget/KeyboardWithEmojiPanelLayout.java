/*
 * Builds a vertical chat input bar from an inflated layout: a text field, an emoji toggle button,
 * and a panel root that holds a seven-column emoji grid, which is filled once at construction.
 * setUp must be called after construction. It attaches the kpswitch keyboard and panel helpers to
 * the host activity, tracks keyboard and panel transitions in the shared panelState field, and
 * wires Enter, editor send/done actions and text changes from the field. Sending reads the text,
 * passes it to the chat presenter through the callback's model, then clears the model's pending
 * items and the field. Any non-null callback is cast to IMChatBottomModel.InputCallbackImpl, so
 * another InputCallback type throws ClassCastException when used.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.model.IMChatBottomModel;
import com.pelrotia.pott.core.im.model.IMItemEmojiModel;
import com.pelrotia.pott.core.im.presenter.IMChatBottomPresenter;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

import app.im.chat.EmojiManager;
import app.ui.list.LoadMoreAdapter;
import app.ui.widget.PaddingDecoration;
import app.util.CommonUtils;
import app.util.ScreenUtils;

import io.reactivex.functions.Function;

import java.util.List;

public class KeyboardWithEmojiPanelLayout extends LinearLayout {

    /**
     * Passed to KeyboardUtil.attach as an IPanelHeightTarget, so the panel_root view in the layout
     * must implement that interface or setUp throws ClassCastException.
     */
    @BindView(R.id.panel_root)
    public View panelRoot;

    /**
     * The sub-panel that KPSwitchConflictUtil shows or hides when imageEmojiButton is clicked.
     */
    @BindView(R.id.emotion_panel)
    public FrameLayout emotionPanel;

    @BindView(R.id.editInputMessage)
    public EditText editInputMessage;

    @BindView(R.id.imageEmojiButton)
    public ImageView imageEmojiButton;

    @BindView(R.id.recycler_view_emoji)
    public RecyclerView recyclerViewEmoji;

    /**
     * Optional outside watcher. The watcher added in setUp reads this field on every change, so it
     * can be set or replaced before or after setUp, and null simply drops the events.
     */
    public TextWatcher textWatcher;

    // 键盘与表情面板切换时的状态
    public int panelState = STATE_DEFAULT;

    /**
     * Besides these three values, panelState also holds 0 or 1, which the emoji switch listener in
     * setUp sets when its boolean argument is true or false.
     */
    private static final int STATE_DEFAULT = 4;
    private static final int STATE_PENDING_SHOW_PANEL = 3;
    private static final int STATE_PENDING_SHOW_KEYBOARD = 2;

    /**
     * Stored by setUp so hidePanel can report the hidden panel later. While it is null, hidePanel
     * leaves panelState untouched.
     */
    public InputCallback inputCallback;

    /**
     * Declares no methods. Every use in this class casts it to
     * IMChatBottomModel.InputCallbackImpl.
     */
    public interface InputCallback {

    }

    public interface DispatchKeyEventListener<T, R> extends Function {
    }

    public KeyboardWithEmojiPanelLayout(Context context) {
        this(context, null);
    }

    public KeyboardWithEmojiPanelLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout and binds the fields before anything else, because the grid setup below
     * dereferences recyclerViewEmoji.
     */
    public KeyboardWithEmojiPanelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_emoji_and_keyboard_layout, this);
        ButterKnife.bind(this, this);

        setOrientation(VERTICAL);

        // Raw-typed adapter. Each emoji name becomes one IMItemEmojiModel, in the order
        // getSortedEmojiNames returns them.
        LoadMoreAdapter adapter = new LoadMoreAdapter<>();

        recyclerViewEmoji.setItemAnimator(null);
        recyclerViewEmoji.addItemDecoration(new PaddingDecoration(0, 0, 0, ScreenUtils.dpToPx(18f)));
        // Seven columns per row, so 30 emoji fill four full rows plus two items in a fifth.
        recyclerViewEmoji.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerViewEmoji.setAdapter(adapter);

        List<String> emojis = EmojiManager.EmojiHolder.instance.getSortedEmojiNames();
        for (String emoji : emojis) {
            // Null or empty names are skipped, so they take no grid cell.
            if (!TextUtils.isEmpty(emoji)) {
                adapter.addModel(new IMItemEmojiModel(emoji));
            }
        }
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * Empty implementations of all three callbacks, so subclasses override only the ones they
     * need.
     */
    public static abstract class TextWatcherAdapter implements TextWatcher {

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

    public void setDispatchKeyEvent(DispatchKeyEventListener<KeyEvent, Boolean> listener) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        return super.dispatchKeyEvent(event);
    }

    /**
     * attemptToSend decides whether a send also hides the panel and keyboard first. Calling this
     * again attaches the helpers again and replaces the key and editor listeners. It also adds one
     * more forwarding text watcher, so each change reaches textWatcher once per call.
     */
    public void setUp(final Activity activity, final InputCallback callback, final boolean attemptToSend) {

        this.inputCallback = callback;
        // kpswitch calls this lambda with true when the soft keyboard becomes visible and with
        // false when it hides.
        KeyboardUtil.attach(activity, (IPanelHeightTarget) panelRoot, visible -> {
            if (visible) {
                // Keyboard shown. From state 2 or 1 the state becomes 3. From 4 (default), the
                // callback is told the panel is showing, and the state becomes 3 only when a
                // callback exists. Example: with no callback, 4 stays 4.
                if (panelState == STATE_PENDING_SHOW_KEYBOARD || panelState == 1) {
                    panelState = STATE_PENDING_SHOW_PANEL;
                } else if (panelState == STATE_DEFAULT) {
                    if (callback != null) {
                        ((IMChatBottomModel.InputCallbackImpl) callback).onPanelShowing(true);

                        panelState = STATE_PENDING_SHOW_PANEL;
                    }
                }
                // Runs on every keyboard show, whatever the state.
                updateEmojiButton(false);
            } else {
                // Keyboard hidden. State 0 becomes 2. States 3 and 2 return to 4 and report the
                // panel hidden. States 1 and 4 stay unchanged.
                if (panelState != 0) {
                    if (panelState == STATE_PENDING_SHOW_PANEL || panelState == STATE_PENDING_SHOW_KEYBOARD) {
                        panelState = STATE_DEFAULT;
                        if (callback != null) {
                            ((IMChatBottomModel.InputCallbackImpl) callback).onPanelShowing(false);
                        }
                    }
                } else {
                    panelState = STATE_PENDING_SHOW_KEYBOARD;
                }
            }
        });

        // Runs when the trigger switches between panel and keyboard. The callback is told the
        // panel is showing for either value of the boolean.
        KPSwitchConflictUtil.SwitchClickListener emojiListener = (panelView, hasFocus) -> {
            panelState = (hasFocus ? 0 : 1);
            updateEmojiButton(hasFocus);
            if (callback != null) {
                ((IMChatBottomModel.InputCallbackImpl) callback).onPanelShowing(true);
            }
        };

        // The emoji button switches between the emoji panel and the keyboard; touching the input
        // brings the keyboard back.
        KPSwitchConflictUtil.attach(panelRoot, editInputMessage, emojiListener,
                new KPSwitchConflictUtil.SubPanelAndTrigger(emotionPanel, imageEmojiButton));

        // Only ACTION_DOWN sends, so one Enter press sends once. The matching ACTION_UP falls
        // through unconsumed.
        editInputMessage.setOnKeyListener((v, keyCode, event) -> {
            if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                sendMessage(callback, attemptToSend);
                return true;
            }
            return false;
        });
        // Send and Done actions always send. For any other action, the event may be null for IME
        // actions, so Enter is checked only when an event is present.
        editInputMessage.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                sendMessage(callback, attemptToSend);
                return true;
            } else {
                if (event != null) {
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        sendMessage(callback, attemptToSend);
                        return true;
                    }
                }
            }
            return false;
        });

        // Forwards all three callbacks to whatever textWatcher holds at the moment of the change.
        editInputMessage.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(editable);
                }
            }

        });
    }

    /**
     * Hides the panel view, mirrors the visibility change to VdsAgent, resets the button icon,
     * then hides the soft keyboard. The state reset and the callback only happen once setUp has
     * stored a callback.
     */
    public void hidePanel() {
        panelRoot.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(panelRoot, GONE);
        updateEmojiButton(false);
        KeyboardUtil.hideKeyboard(panelRoot);
        if (inputCallback != null) {
            panelState = STATE_DEFAULT;
            ((IMChatBottomModel.InputCallbackImpl) inputCallback).onPanelShowing(false);
        }
    }

    public EditText getEditInputMessage() {
        return editInputMessage;
    }

    public String getInputText() {
        return editInputMessage.getText().toString();
    }

    public View getPanelRoot() {
        return panelRoot;
    }

    public int getSelectionEnd() {
        return editInputMessage.getSelectionEnd();
    }

    public void updateEmojiButton(boolean emojiActive) {
        imageEmojiButton.setImageResource(R.mipmap.btn_gjpp);
    }

    /**
     * Returns without effect when the callback is null or the text has length 0. Whitespace-only
     * text still sends, because TextUtils.isEmpty checks only the length.
     */
    public final void sendMessage(InputCallback callback, boolean attemptToSend) {
        if (callback != null) {
            String msg = editInputMessage.getText().toString();
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // With attemptToSend true, the panel and keyboard are hidden before the presenter
            // receives the message.
            if (attemptToSend) {
                hidePanel();
            }
            // 发送消息
            IMChatBottomModel.InputCallbackImpl chatCallback = ((IMChatBottomModel.InputCallbackImpl) callback);
            IMChatBottomModel model = chatCallback.chatBottomModel;
            // The text goes to the presenter together with the callback's capturedValue and the
            // model's message extra.
            model.presenter.handleSendItemTextMessage(msg, chatCallback.capturedValue, model.getMessageExtra());

            // reset, always
            chatCallback.chatBottomModel.pendingItems.clear();
            // Runs after the presenter call returns. setText("") also fires the text watchers, so
            // textWatcher sees the field being emptied.
            editInputMessage.setText("");
        }
    }

    public void setInputHint(String temporaryText) {
        editInputMessage.setHint(temporaryText);
    }

    public void setInputHintTextColor(int text) {
        editInputMessage.setHintTextColor(CommonUtils.getColor(text));
    }

    /**
     * false only clears focus. The focusable flags set by a previous true call stay as they are.
     */
    public void setInputFocus(boolean hasFocus) {
        if (hasFocus) {
            editInputMessage.requestFocus();
            editInputMessage.setFocusable(true);
            editInputMessage.setFocusableInTouchMode(true);
        } else {
            editInputMessage.clearFocus();
        }
    }

    public void clearInput() {
        editInputMessage.setText("");
    }

    /**
     * Inserts at the selection end. Example: input "abc", cursor at 2, emoji "xy" gives "abxyc"
     * with the cursor at 2 + 2 = 4. A cursor at the end appends the emoji and moves the cursor to
     * the new end.
     */
    public void insertEmoji(String emojiText) {
        String input = this.getInputText();
        int selection = getSelectionEnd();

        if (selection == input.length()) {
            editInputMessage.setText(String.format("%s%s", CommonUtils.nullToEmptyString(editInputMessage.getText().toString()), emojiText));
            editInputMessage.setSelection(getInputText().length());
        } else {
            editInputMessage.setText(String.format("%s%s%s", input.substring(0, selection), emojiText, input.substring(selection)));
            editInputMessage.setSelection(emojiText.length() + selection);
        }
    }

    /**
     * iconStartIndex must lie within 0..text.length(), otherwise setSelection throws
     * IndexOutOfBoundsException.
     */
    public void setInputText(String text, int iconStartIndex) {
        editInputMessage.setText(text);
        editInputMessage.setSelection(iconStartIndex);
    }
}
