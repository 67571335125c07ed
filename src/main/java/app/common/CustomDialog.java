/*
 * Builds a full-screen tip dialog with an optional title, message and up to two buttons,
 * configured through the nested Builder. Builder setters turn string resources into public fields
 * and return the builder for chaining. build() passes the whole Builder to the private
 * constructor, which picks the dark or light style. Nothing is bound until onCreate, which
 * inflates the layout, wires both buttons to the builder's listeners, then applies text,
 * visibility, colors, typeface, cancelability and background from the builder's fields.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;

import app.util.CommonUtils;
import app.util.ImmersiveUtils;

public class CustomDialog extends Dialog {

    public RelativeLayout customContainer;
    public RelativeLayout contentContainer;
    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;
    /**
     * The same Builder object build() was called on, so field changes made before the dialog is
     * first created still take effect in onCreate.
     */
    public Builder builder;

    public enum ButtonType {
        POSITIVE,
        NEGATIVE
    }

    /**
     * NORMAL fills the title and message views; CUSTOM puts customView into customContainer and
     * leaves both text views as the layout has them.
     */
    public enum ContentMode {
        NORMAL, CUSTOM
    }

    /**
     * Called before the optional auto-dismiss, so the dialog is still showing when the callback
     * runs.
     */
    public interface OnButtonClickListener {
        void onClick(@NonNull CustomDialog dialog, @NonNull ButtonType type);
    }

    public static class Builder {
        public final Context context;
        public final ContentMode mode;
        public CharSequence titleText;
        public CharSequence contentText;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public boolean darkTheme;
        public boolean dismissOnClick = true;
        public boolean cancelable = true;
        public int backgroundRes;
        /**
         * Colors use -1 to mean not set, which keeps the layout's color; opaque white is also the
         * int -1, so it is treated as not set.
         */
        public int positiveColor = -1;
        public int negativeColor = -1;
        public int contentColor = -1;
        public int contentMargin;
        public Typeface typeface;
        public View customView;
        public OnButtonClickListener negativeListener;
        public OnButtonClickListener positiveListener;

        public Builder(Context context) {
            this.mode = ContentMode.NORMAL;
            this.context = context;
            // Gives the negative button a default cancel label; it is hidden only if negativeText
            // is later made null or empty.
            setNegativeText(R.string.cancel);
        }

        public Builder setContent(@StringRes int _contentTextRes) {
            this.contentText = CommonUtils.getString(_contentTextRes);
            return this;
        }

        public Builder setNegativeText(@StringRes int _negativeTextRes) {
            // Resource id 0 is ignored and keeps the earlier label, so it cannot clear the default
            // cancel text.
            if (_negativeTextRes == 0) {
                return this;
            }

            this.negativeText = CommonUtils.getString(_negativeTextRes);

            return this;
        }

        public Builder setPositiveText(@StringRes int _positiveTextRes) {
            // Same rule: 0 leaves positiveText unchanged, which stays null until set, keeping the
            // positive button hidden.
            if (_positiveTextRes == 0) {
                return this;
            }

            this.positiveText = CommonUtils.getString(_positiveTextRes);

            return this;
        }

        public Builder setTitle(@StringRes int _titleTextRes) {
            this.titleText = CommonUtils.getString(_titleTextRes);
            return this;
        }

        /**
         * 创建dialog。
         * @return Dialog
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }

    private CustomDialog(Builder builder) {
        // darkTheme must be set before build(), since the theme is fixed here.
        super(builder.context, builder.darkTheme ? R.style.CustomDialog_Dark : R.style.CustomDialog);
        // Provisional; onCreate replaces it with builder.cancelable.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_layout);

        // Without a window the method stops before any view is looked up or any click listener is
        // attached.
        if (getWindow() == null) {
            return;
        }
        ImmersiveUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        customContainer = findViewById(R.id.dialog_custom_container);
        contentContainer = findViewById(R.id.dialog_content_container);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.content);
        positiveButton = findViewById(R.id.positive_button);
        // Runs the listener first, then dismisses only when dismissOnClick is true; with it false,
        // the listener must dismiss the dialog itself.
        positiveButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(this, ButtonType.POSITIVE);
            }
            if (builder.dismissOnClick) {
                dismiss();
            }
        });
        negativeButton = findViewById(R.id.negative_button);
        negativeButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(this, ButtonType.NEGATIVE);
            }
            if (builder.dismissOnClick) {
                dismiss();
            }
        });
        if (ContentMode.CUSTOM == builder.mode) {
            customContainer.removeAllViews();
            customContainer.addView(builder.customView);
            // The cast needs contentContainer's parent to be a FrameLayout, otherwise it throws
            // ClassCastException; contentMargin is applied equally to both sides.
            FrameLayout.LayoutParams contentContainerLayoutParams = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
            contentContainerLayoutParams.leftMargin = builder.contentMargin;
            contentContainerLayoutParams.rightMargin = builder.contentMargin;
            contentContainer.setLayoutParams(contentContainerLayoutParams);
        } else {
            // A null or empty title is set to GONE so it takes no space.
            if (TextUtils.isEmpty(builder.titleText)) {
                titleView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(titleView, View.GONE);
            } else {
                titleView.setText(builder.titleText);
            }
            if (TextUtils.isEmpty(builder.contentText)) {
                messageView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(messageView, View.GONE);
            } else {
                messageView.setText(builder.contentText);
            }
        }

        // Applied in both modes, though messageView gets builder text only in NORMAL mode.
        if (builder.contentColor != -1) {
            messageView.setTextColor(builder.contentColor);
        }

        if (TextUtils.isEmpty(builder.negativeText)) {
            negativeButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(negativeButton, View.GONE);
        } else {
            // When shown, the negative button takes focus so it is the default target for key
            // input.
            negativeButton.setFocusable(true);
            negativeButton.setFocusableInTouchMode(true);
            negativeButton.requestFocus();
            negativeButton.setText(builder.negativeText);
        }

        if (builder.negativeColor != -1) {
            negativeButton.setTextColor(builder.negativeColor);
        }

        // Empty text hides the button, but text, typeface and color are still applied to it below.
        if (TextUtils.isEmpty(builder.positiveText)) {
            positiveButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(positiveButton, View.GONE);
        }

        positiveButton.setText(builder.positiveText);
        positiveButton.setTypeface(builder.typeface == null ? Typeface.DEFAULT : builder.typeface);

        if (builder.positiveColor != -1) {
            positiveButton.setTextColor(builder.positiveColor);
        }
        setCancelable(builder.cancelable);
        // 如果指定了model的背景，则使用指定的，否则用默认
        contentContainer.setBackgroundResource(builder.backgroundRes == 0 ? R.drawable.shape_dialog_bg : builder.backgroundRes);
    }
}
