/*
 * Abstract adapter item for chat rows that holds the session, message, presenter and label-click
 * callback its subclasses share. It also builds two dialogs from layouts: a message action menu
 * with delete, copy and cancel, and a confirm dialog with sure and cancel. Both dialogs report a
 * choice only by passing true to the given callback, and only after dismissing themselves.
 * dispatchLabel turns a group-chat profile into a LabelBean for userClickCallback.
 */
package app.im.chat.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.PhotonIMSession;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;

import app.startup.helper.AppContext;
import app.flow.presenter.BasePresenter;
import app.recycler.AdapterItem;
import app.recycler.ItemHolder;
import app.ui.widget.StatusBarTintDialog;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;

/**
 * 聊天界面的基础View
 */
public abstract class BaseChatView<Presenter extends BasePresenter, T extends ItemHolder> extends AdapterItem<T> {

    public PhotonIMSession session;

    public PhotonIMMessage message;

    public Presenter presenter;

    /**
     * Receives the LabelBean built by dispatchLabel; there is no setter, so callers assign the
     * field directly.
     */
    public Utils.Callback<LabelBean> userClickCallback;

    public PhotonIMSession getSession() {
        return session;
    }

    public void setSession(PhotonIMSession session) {
        this.session = session;
    }

    /**
     * Delete and copy each dismiss the dialog first, but only delete reaches callback, with true.
     * The message parameter, not the message field, decides whether copy shows and what text it
     * copies.
     */
    public void showMessageActions(Activity activity, PhotonIMMessage message, Utils.Callback<Boolean> callback) {
        View contentView = ScreenUtils.getLayoutView(R.layout.long_click_message);
        StatusBarTintDialog dialog = StatusBarTintDialog.createDialog(activity, contentView);

        View deleteTextView = contentView.findViewById(R.id.tv_delete);
        deleteTextView.setOnClickListener(it -> {
            VdsAgent.lambdaOnClick(it);
            dialog.dismiss();
            if (callback != null) {
                callback.accept(true);
            }
        });

        TextView copy = contentView.findViewById(R.id.tv_copy);
        // 文本消息才可复制
        int visibility = message.messageType == 2 ? View.VISIBLE : View.GONE;
        copy.setVisibility(visibility);
        // Reports the same visibility value to VdsAgent alongside the setVisibility call above.
        VdsAgent.onSetViewVisibility(copy, visibility);
        copy.setOnClickListener(it -> {
            VdsAgent.lambdaOnClick(it);
            dialog.dismiss();
            // The type is checked again here so the cast to PhotonIMTextBody below never runs on a
            // body of another type.
            if (message.messageType != 2) {
                return;
            }

            ToastUtils.showToast(CommonUtils.getString(R.string.copy_success));
            PhotonIMTextBody body = (PhotonIMTextBody) message.body;
            AppUtils.copyToClipboard(AppContext.context, "item_chat", body.content);
        });

        // Cancel only dismisses, so callback never receives false from this menu.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogOnClickListener(dialog));
    }

    /**
     * Follows the same pattern with the dialog_chat_block layout: sure dismisses and then passes
     * true to callback, cancel only dismisses.
     */
    public void showConfirmDialog(Activity activity, final Utils.Callback<Boolean> callback) {
        View contentView = ScreenUtils.getLayoutView(R.layout.dialog_chat_block);
        StatusBarTintDialog dialog = StatusBarTintDialog.createDialog(activity, contentView);

        contentView.findViewById(R.id.tv_sure).setOnClickListener(it -> {
            VdsAgent.lambdaOnClick(it);
            dialog.dismiss();
            if (callback != null) {
                callback.accept(true);
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogClickListener(dialog));
    }


    /**
     * 点击标签分发事件，只向群聊分发
     */
    public void dispatchLabel(UserProfileInfoEntity userProfile) {
        if (userProfile.isGroupChat()) {
            // The bean carries only uid and nickname; other LabelBean fields keep whatever the
            // no-argument constructor gives them.
            LabelBean bean = new LabelBean();
            bean.setUid(userProfile.getUid());
            bean.setNickName(userProfile.getNickName());
            // When userClickCallback is null, the bean is built and then dropped.
            if (userClickCallback != null) {
                userClickCallback.accept(bean);
            }
        }

    }


}
