/*
 * Fragment for the nickname step of registration. Each edit of the nickname field triggers a
 * server check through the presenter, which turns the Next button on or off. Next needs a picked
 * avatar in RegisterGlobals.avatarPath. Without one it opens the image picker, and the picker's
 * result calls the click handler again. The click handler fills the shared
 * RegisterGlobals.userBean and starts registration. On success, onRegisterSuccess saves the user,
 * resets the registration globals, sets first-run flags and routes onward.
 */
package com.pelrotia.pott.core.register.fragment.frag_nickname.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.talvetra.hdata.android.MDevice;
import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.LoginEntity;
import com.pelrotia.pott.core.register.fragment.frag_nickname.presenter.NickSetPresenterImpl;
import com.pelrotia.pott.framework.Utils;

import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.im.chat.IMReceiveHelper;
import app.register.RegisterGlobals;
import app.register.model.UserRegisterBean;
import app.register.verify.InvitationView;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.common.album.KeyboardUtils;
import app.common.album.Router;
import app.ui.widget.ByteLimitWatcher;
import app.platform.base.AppContextHolder;
import app.net.client.OkHttpClientFactory;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

public class NickSetFragment extends BaseStepFragment<NickSetPresenterImpl> implements InvitationView {

    /**
     * The bound widgets are public because NickSetPresenterImpl writes to them directly.
     */
    @BindView(R.id.et_nickset_nick)
    public EditText mEditTextNick;

    @BindView(R.id.view_line)
    public View viewLine;
    @BindView(R.id.tv_tips)
    public TextView tvTips;

    @BindView(R.id.tv_register_photo_next)
    public TextView tvRegisterPhotoNext;

    @BindView(R.id.view_progress)
    public View viewProgress;

    @BindView(R.id.image_register_tips)
    public ImageView imageTip;


    @Override
    public int getLayoutId() {
        return R.layout.frag_nickset_register;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fails fast if the base class gives no view, since binding needs one.
        Objects.requireNonNull(view);
        ButterKnife.bind(this, view);

        // Next starts disabled and gray until a nickname check passes.
        tvRegisterPhotoNext.setEnabled(false);
        tvRegisterPhotoNext.setBackgroundResource(R.drawable.bg_color_gray_right);

        KeyboardUtils.addInputFilter(mEditTextNick);
        // progress line follows the width of the typed nickname
        mEditTextNick.addTextChangedListener(new ByteLimitWatcher(20, mEditTextNick, (count) -> {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) viewProgress.getLayoutParams();
            params1.width = (int) mEditTextNick.getPaint().measureText(mEditTextNick.getText().toString());
            viewProgress.setLayoutParams(params1);
        }));

        Activity activity = getActivity();
        if (activity != null){
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // The keyboard opens 200 ms later, after the window has applied the soft input mode.
            UiThreadPoster.postDelayed(() -> KeyboardUtils.toggleKeyboard(mEditTextNick, true),200);
        }

        return view;
    }


    /**
     * Bound by the generated view binding, which calls this from the field's onTextChanged.
     */
    @OnTextChanged(R.id.et_nickset_nick)
    public void onEditTextPhoneTextChanged(CharSequence s) {
        // Clearing the field sends no check and disables Next until a new check passes.
        if (!TextUtils.isEmpty(s)) {
            presenter.nickCheck(s.toString());
        } else {
            tvRegisterPhotoNext.setEnabled(false);
            tvRegisterPhotoNext.setBackgroundResource(R.drawable.bg_color_gray_right);
        }
    }

    @OnClick(R.id.tv_register_photo_next)
    public void onCompleteClicked() {

        // An empty avatarPath means no photo has been picked yet. Registration waits until one is
        // picked: the picker opens, and its pick goes on with the registration.
        if (TextUtils.isEmpty(RegisterGlobals.avatarPath)) {
            ToastUtils.showToastResource(R.string.str_register_null_pic);
            // Request code 100 is what onActivityResult checks for.
            startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), 100);
            return;
        }

        // The match is case-sensitive, so ".PNG" is not converted. The JPEG copy gets a name from
        // the current time in the cache directory.
        if (RegisterGlobals.avatarPath.endsWith(".png")) {
            String temp = CommonUtils.getCacheDirPath() + '/' + System.currentTimeMillis() + ".jpg";
            ImageLoader.convertToJpg(RegisterGlobals.avatarPath, temp);
            // The path is replaced, so a retry after a failure reuses the JPEG and skips
            // converting again.
            RegisterGlobals.avatarPath = temp;
        }
        File file = new File(RegisterGlobals.avatarPath);
        // Disabled until the request returns, which prevents a second submit. The presenter
        // re-enables it on failure.
        tvRegisterPhotoNext.setEnabled(false);

        // The nickname is read at click time from the field as it is then.
        RegisterGlobals.userBean.nickName = mEditTextNick.getText().toString();
        RegisterGlobals.userBean.avatar = file;

        presenter.register(RegisterGlobals.userBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other result leaves avatarPath empty, so the next click opens
        // the picker again. Only the first picked item is used.
        if (requestCode == 100 && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            RegisterGlobals.avatarPath = ((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(0).path;
            // the home posts the registration's avatar as the first photo (HomePresenterImpl.uploadAvatar)
            SpUtils.getInstance("Pott").preferences.edit().putString("selectAvatar", RegisterGlobals.avatarPath).apply();
            // Resumes the registration that was paused for the missing avatar.
            onCompleteClicked();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // After 200 ms, the keyboard is shown when the fragment becomes visible and hidden when it
        // is hidden.
        UiThreadPoster.postDelayed(() -> {
                KeyboardUtils.toggleKeyboard(mEditTextNick, !hidden);
        },200);
    }

    /**
     * 显示更新小图标
     * right  是否是对号
     */
    public final void updateTipImage(boolean right) {
        imageTip.setVisibility(View.VISIBLE);
        imageTip.setImageResource(right ? R.mipmap.ic_input_success : R.mipmap.ic_input_fail);
    }


    public void onRegisterSuccess(LoginEntity entity) {
        LoginEntity.UserInfoBean userInfo = entity.getUserInfo();

        User user = new User(userInfo.getUid(),
                userInfo.getGender(),
                userInfo.getNickName(),
                userInfo.getAvatar(),
                userInfo.getAvatar_ext(),
                entity.getToken());
        // The new user record holds the returned uid, profile fields and token.
        AppGlobals.daoManager.saveUser(user);

        // Starts a fresh bean for the next registration that keeps only adInterestType.
        RegisterGlobals.userBean = new UserRegisterBean(RegisterGlobals.userBean.adInterestType);
        // Cleared so that a later registration has to pick an avatar again.
        RegisterGlobals.avatarPath = "";

        // Each flag is written through a separate apply call.
        SpUtils.getDefault().preferences.edit().putBoolean("IS_NEW_USER", true).apply();
        AppGlobals.hotTabsManager.resetTips();
        SpUtils.getDefault().preferences.edit()
                .putBoolean("key_should_show_find_guide", true)
                .apply();
        SpUtils.getDefault().preferences.edit().putBoolean("key_should_show_follow_button_guide",true).apply();
        Router.openHomeOrLogin(getActivity(), "", true);

        MDevice.collect(AppContextHolder.context, "register", userInfo.getUid(), UUID.randomUUID()
                .toString(), CommonUtils.getFolderName(), OkHttpClientFactory.getUserAgent(), "pott");
        // Passes a null callback, so nothing in this fragment waits on the chat login.
        IMReceiveHelper.HelperHolder.INSTANCE.fetchChatTokenAndLogin((Utils.Callback) null);
    }

}
