/*
 * Renders one blocked user as a list row and lets the user be unblocked from it. bindData fills in
 * the avatar, nickname and a description from the ItemBlackListUser. A tap on the remove button
 * first notifies listener with this model, then asks UserProfileRepository to take the user off
 * the block list on an io thread.
 */
package com.pelrotia.pott.core.setting.fragment.main.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.setting.fragment.main.entity.BlackListEntity;
import com.pelrotia.pott.core.user.profile.repository.UserProfileRepository;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import java.util.Locale;

public class ItemBlackListModel extends PresenterAdapter {

    /**
     * Called with this model when the remove button is tapped, before the unblock request starts;
     * it may be left null.
     */
    public Utils.Callback<ItemBlackListModel> listener;

    public BlackListEntity.ItemBlackListUser user;

    public UserProfileRepository userProfileRepository;

    public ItemBlackListModel(BlackListEntity.ItemBlackListUser user) {
        this.user = user;
        // Each row builds its own repository instance.
        userProfileRepository = new UserProfileRepository();
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder h = (ViewHolder) holder;

        ImageLoader.load(true, h.imageUserAvatar, user.getAvatar());
        h.textUserName.setText(user.getNickName());

        String signature = user.getIntroduction();
        // "false" counts as no introduction
        boolean emptySignature = TextUtils.isEmpty(signature) || "false".equals(signature);
        // With an introduction, the text comes from the black_list_desc2 string, with the photo
        // count and the introduction as its arguments.
        if (!emptySignature) {
            h.textDesc.setText(CommonUtils.getFormattedString(R.string.black_list_desc2,
                    new Object[]{user.getPhotoNum(), user.getIntroduction()}));
        } else {
            // Locale.CHINA fixes how %d prints the count; for example, 12 gives "12" followed
            // directly by the mood_data text, with no space between.
            h.textDesc.setText(String.format(Locale.CHINA, "%d%s", user.getPhotoNum(),
                    CommonUtils.getString(R.string.mood_data)));
        }

        h.textRemoveButton.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            // The listener runs before the request is built, so it is notified whatever the
            // request's outcome.
            if (listener != null) listener.call(this);
            // The request runs on the io scheduler and its result is delivered on the main thread.
            userProfileRepository.removeUserToBlack(user.getUid())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> { }, throwable -> { });
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Holders come from the ViewHolder constructor, which binds the annotated views through
        // ButterKnife.
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_user_avatar)
        public ImageView imageUserAvatar;
        @BindView(R.id.text_user_name)
        public MediumSizeTextView textUserName;
        @BindView(R.id.text_desc)
        public MediumSizeTextView textDesc;
        @BindView(R.id.text_remove_btn)
        public TextView textRemoveButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listitem_black_list_avatar;
    }
}
