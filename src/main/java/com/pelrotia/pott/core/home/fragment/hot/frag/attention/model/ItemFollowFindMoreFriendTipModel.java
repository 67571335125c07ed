/*
 * Tip row that invites the user to allow contacts access. Each bind loads mailListInfo's avatar
 * URL into the background image and makes a tap on the row open a non-cancelable dialog.
 * Confirming dismisses the dialog and requests READ_CONTACTS through PermissionHelper, passing a
 * new FindMoreFriendTipPresenter built from this model. A ContactPresenterImpl wired to its own
 * ContactRepositoryImpl is created per model and kept in contactPresenter.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import app.extra.view.click.util.ClickUtils;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.FollowRecommendUserEntity;
import com.pelrotia.pott.core.searchuser.fragment.contact.presenter.ContactPresenterImpl;
import com.pelrotia.pott.core.searchuser.fragment.contact.repository.ContactRepositoryImpl;
import com.pelrotia.pott.framework.Utils;

import com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment.FindMoreFriendTipPresenter;
import app.common.CustomDialog;
import com.pelrotia.pott.framework.permission.PermissionHelper;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class ItemFollowFindMoreFriendTipModel extends PresenterAdapter {
    public FollowRecommendUserEntity.MailListInfo mailListInfo;

    public Utils.Callback<ItemFollowFindMoreFriendTipModel> closeListener;

    /**
     * Built in the constructor, so each tip model carries its own contacts presenter already given
     * a repository.
     */
    public ContactPresenterImpl contactPresenter;

    public ItemFollowFindMoreFriendTipModel(FollowRecommendUserEntity.MailListInfo mailListInfo) {
        this.mailListInfo = mailListInfo;
        this.contactPresenter = new ContactPresenterImpl();
        this.contactPresenter.setContactRepository(new ContactRepositoryImpl());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_follow_find_more_friend_tip;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        ClickUtils.setOnClick(holder.itemView, (Utils.Callback<Void>) t -> {
            try {
                // The cast expects the top activity to be a FragmentActivity. Any exception in
                // this handler, including a failed cast, is caught below and only printed.
                final FragmentActivity activity = (FragmentActivity) AppGlobals.getTopActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                builder.cancelable = false;
                builder.contentText = "允许 Pott 访问通讯录，推荐更多好友";
                builder.setNegativeText(R.string.download_manager_text_2);
                builder.setPositiveText(R.string.setting_logout_confirm_dialog);
                builder.positiveListener = (dialog, which) -> {
                    dialog.dismiss();
                    // Created only inside the positive listener, so no permission request starts
                    // unless the positive button is pressed.
                    FindMoreFriendTipPresenter presenter = new FindMoreFriendTipPresenter(this);
                    PermissionHelper.requestPermissions(new PermissionHelper(activity),
                            presenter, new String[]{"android.permission.READ_CONTACTS"});
                };
                Dialog permissionDialog = builder.build();
                permissionDialog.show();
                // Reports the shown dialog to the GrowingIO agent, as VdsAgent.lambdaOnClick does
                // for clicks in FollowRecUserModel.
                VdsAgent.showDialog(permissionDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // mailListInfo itself must be non-null here; only its avatar URL may be null.
        String url = CommonUtils.nullToEmptyString(mailListInfo.getMailListAvatar());
        ImageLoader.load(holder.imageBackgroundTip, url);
    }


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.imageBackgroundTip)
        public ImageView imageBackgroundTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
