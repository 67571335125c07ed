/*
 * Screen for choosing users to share content with. start packs a share pair and an optional group
 * chat id into the launch intent. initViews reads the id back and hands the list and the initial
 * load to the presenter, while typing is forwarded to the presenter along with that id. The send
 * button is shown only while the presenter reports a non-empty selection, and pressing it passes
 * the share pair from the intent to the presenter and then closes the screen.
 */
package com.pelrotia.pott.core.searchall.fragment.user.view;

import app.extra.view.click.util.ClickUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.fragment.user.presenter.SearchShareUserPresenter;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.im.callback.ToggleCallback;
import app.common.album.KeyboardUtils;
import app.common.album.Router;
import app.util.CommonUtils;

public class SearchShareUserActivity extends BaseCommonActivity<SearchShareUserPresenter> implements ToggleCallback {

    @BindView(R.id.image_close_button)
    public ImageView imageCloseButton;
    @BindView(R.id.edit_input)
    public EditText editInput;
    @BindView(R.id.recycler_view)
    public LoadMoreRecyclerView recyclerView;
    @BindView(R.id.text_send_button)
    public MediumSizeTextView textSendButton;

    /**
     * Read from the intent in initViews and null when no id was passed; every text change sends it
     * to the presenter.
     */
    public String groupChatId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_share_user;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListeners() {
        // Selection callback: when CommonUtils reports the list empty, the send button becomes
        // INVISIBLE, which keeps its layout space, and otherwise VISIBLE.
        presenter.setItemClickCallback(userEntities -> {
            textSendButton.setVisibility(CommonUtils.isEmptyList(userEntities) ? View.INVISIBLE : View.VISIBLE);
        });
        ClickUtils.setOnClick(imageCloseButton, v -> finish());

        ClickUtils.setOnClick(textSendButton, v -> {
            // These extras are written by start; if the type extra is absent, the type falls back
            // to 0.
            int nearbyShareType = getIntent().getIntExtra("key_first_share_data", 0);
            String nearbyShareId = getIntent().getStringExtra("key_second_share_data");
            presenter.handleSendMessageClick(new Pair<>(nearbyShareType, nearbyShareId));
            // The screen closes immediately after the send is handed to the presenter.
            finish();
        });

        editInput.addTextChangedListener(new KeyboardSimplePanelLayout.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text events are ignored when no presenter is attached or when the editable is
                // null.
                if (presenter == null) {
                    return;
                }
                if (s == null) {
                    return;
                }
                presenter.handleAfterTextChanged(groupChatId, s.toString());
            }
        });

        // Returning false means the touch is not consumed, so the list still receives it after the
        // keyboard is hidden.
        recyclerView.setOnTouchListener((v, event) -> {
            KeyboardUtils.hideKeyboard(editInput);
            return false;
        });
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, this);
        groupChatId = getIntent().getStringExtra("key_share_group_chat_id");
        // The second argument is true only when a non-empty group chat id came with the intent.
        presenter.initRecyclerView(recyclerView, !TextUtils.isEmpty(groupChatId));
        // The initial load uses an empty keyword and a false flag, with the same group id as later
        // searches.
        presenter.handleDefaultShareUserData(groupChatId, "", false);
    }

    public static void start(Activity activity, Pair<Integer, String> shareData, String id) {
        // Nothing starts if the caller is null or finishing, or if there is no share data; a null
        // id is still accepted.
        if (activity == null || activity.isFinishing() || shareData == null) {
            return;
        }
        Intent intent = new Intent(activity, SearchShareUserActivity.class);
        intent.putExtra("key_first_share_data", shareData.first);
        intent.putExtra("key_second_share_data", shareData.second);
        intent.putExtra("key_share_group_chat_id", id);
        Router.startIntent(activity, intent);
    }

    @Override
    public void onToggle(boolean isPlaying) {
        if (recyclerView == null) {
            return;
        }
        // Load-more paging follows the toggle state, and the call is skipped while the list view
        // is not bound.
        recyclerView.setEnableLoadMore(isPlaying);
    }
}
