/*
 * Shows a comment page. Setup binds the views, loads the signed-in user's avatar, wires the
 * input's send key to the presenter and hands the list view to the presenter. Data loading then
 * asks the presenter for comments from offset 0, using the feedId extra. The presenter reports
 * back through the CommentView callbacks, which show toasts, reset the input or change its hint to
 * name the user being replied to. The bound view fields are filled by ButterKnife.bind, so they
 * stay null until initViews runs.
 */
package com.pelrotia.pott.core.comment.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.R;

import app.jalnovan.main.feature.AppGlobals;
import common.app.main.business.comment.CommentView;
import app.common.album.KeyboardUtils;
import app.startup.helper.AppContext;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.core.comment.entity.CommentEntity;
import com.pelrotia.pott.core.comment.presenter.CommentPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import java.text.MessageFormat;

public class CommentActivity extends BaseCommonActivity<CommentPresenterImpl> implements CommentView {
    @BindView(R.id.coordinator)
    public CircleImageView imageAvatar;

    @BindView(R.id.et_content)
    public EditText etContent;

    @BindView(R.id.rv_list_2)
    public LoadMoreRecyclerView mRv;

    @BindView(R.id.title)
    public TextView title;

    @OnClick({R.id.action_menu_presenter, R.id.coordinator})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the analytics agent before it is handled. Only the back view
        // finishes the screen, and it does so through supportFinishAfterTransition so any exit
        // transition can play first.
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.action_menu_presenter) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void showMessage(String throwable) {
        ToastUtils.show(throwable);
    }

    @Override
    public void onReplySent(String throwable) {
        ToastUtils.show(throwable);
        // After a successful send, clearing the text and restoring the default hint puts the input
        // back in its idle state, the same as clearInput does.
        etContent.setText("");
        etContent.setHint("说点什么...");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initViews() {
        ButterKnife.bind(this);
        title.setText("评论");

        // Any exception thrown while reading the stored user or loading the image is only logged,
        // so view setup goes on without an avatar.
        try {
            ImageLoader.load(AppContext.context, true, AppGlobals.daoManager.getUser().getAvatar(), imageAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // IME_ACTION_SEND sends the typed reply
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Only non-empty text is sent, and the reply is posted with the topic extra. Returning
            // false leaves the editor action unconsumed, so the keyboard's default handling still
            // runs.
            if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(etContent.getText().toString()))
                presenter.sendReply(etContent.getText().toString(), getIntent().getStringExtra("topic"));

            return false;
        });

        presenter.initRecycleView(mRv);
    }

    @Override
    public void initData() {
        presenter.getComment(getIntent().getStringExtra("feedId"), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_page;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void clearInput() {
        etContent.setText("");
        etContent.setHint("说点什么...");
    }

    @Override
    public void showReplyHint(String name) {
        etContent.setHint(MessageFormat.format("回复{0}:", name));
        // The keyboard is toggled on for the input, so the user can type the reply straight after
        // the hint names its target.
        KeyboardUtils.toggleKeyboard(etContent, true);
    }

    @Override
    public void onCommentsLoaded(CommentEntity commentEntity) {
    }
}
