/*
 * Describes one list row that holds a search text field. The row is inflated from item_input, and
 * its holder gets the EditText through ButterKnife when it is created, so bindData can use it at
 * once. bindData applies the hint and the side margins and attaches an optional touch listener. It
 * also hooks up a watcher that passes the field's full text to a callback after every edit.
 */
package com.pelrotia.pott.core.album.fragment.unlock.model;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.framework.Utils;

import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import com.pelrotia.pott.R;

public class InputModel extends PresenterAdapter {

    /**
     * One watcher instance belongs to each model, so bindData can detach and reattach the same
     * object.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // With no callback, edits are ignored.
            if (callback != null) {
                callback.call(editable.toString());
            }
        }
    };
    public int margin;
    public String hint;
    public View.OnTouchListener onTouchListener;
    public Utils.Callback<String> callback;

    public InputModel(Utils.Callback<String> callback, String hint, int margin) {
        this.callback = callback;
        this.margin = margin;
        this.hint = hint;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // IME_ACTION_UNSPECIFIED is 0, so the OR leaves IME_ACTION_DONE alone (0 | 6 = 6).
        viewHolder.etSearchPoi.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED | EditorInfo.IME_ACTION_DONE);
        viewHolder.etSearchPoi.setHint(hint);
        // The cast requires the EditText's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException; the margins are written into the existing params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.etSearchPoi.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        // A null listener leaves whatever touch listener the view already has.
        if (onTouchListener != null)
            viewHolder.etSearchPoi.setOnTouchListener(onTouchListener);
        // Removing before adding keeps a holder that is bound again from running this watcher
        // twice per edit.
        viewHolder.etSearchPoi.removeTextChangedListener(textWatcher);
        viewHolder.etSearchPoi.addTextChangedListener(textWatcher);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_input;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.et_search_poi)
        public EditText etSearchPoi;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
