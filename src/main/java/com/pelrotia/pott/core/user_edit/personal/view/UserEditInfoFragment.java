/*
 * Lets the signed-in user edit avatar, nickname, gender, city and introduction, then submits them
 * in one request. initViews fills the fields from the stored User and configures the shared
 * ImagePicker. onClick opens the avatar and gender dialogs, and onActivityResult takes in the
 * picked image path or the returned city name. onNickTextChanged checks each edited nickname and
 * records the verdict as a Boolean tag on imageNickTip. onEnter reads that tag, the fields and
 * imagePath, sends modifyUserInfo, and on success writes the server's values into the stored User,
 * posts them on EventBus and finishes the activity.
 */
package com.pelrotia.pott.core.user_edit.personal.view;

import app.util.CommonUtils;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.talvetra.pott.base.BaseStepFragment;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.ModifyUserEntity;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.user_edit.UserReeditPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.common.base.BaseView;
import app.common.ui.GlideImageLoader;
import app.extra.view.click.util.ClickUtils;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.model.response.DataResponse;
import app.ui.widget.ByteLimitWatcher;
import app.ui.widget.DialogHelper;
import com.pelrotia.pott.core.register.fragment.frag_nickname.entity.NickCheckEntity;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.common.ui.GlideImageLoader;
import app.common.album.KeyboardUtils;
import app.common.album.StringUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑基本信息
 */
public class UserEditInfoFragment extends BaseStepFragment<UserReeditPresenterImpl> implements BaseView {
    @BindView(R.id.et_desc)
    public EditText etDesc;
    @BindView(R.id.et_nick)
    public EditText etNick;
    @BindView(R.id.image_nick_tip)
    public ImageView imageNickTip;
    @BindView(R.id.et_sex)
    public EditText etSex;
    @BindView(R.id.image_avatar)
    public CircleImageView imageAvatar;
    @BindView(R.id.view_nick_line)
    public View viewNickLine;
    @BindView(R.id.tv_nick_error_tip)
    public TextView tvNickErrorTip;
    @BindView(R.id.text_city_name)
    public TextView textCityName;
    /**
     * Kept as fields so each dialog's own click listener can cancel its dialog after handling a
     * choice.
     */
    public Dialog avatarDialog;
    public Dialog sexDialog;

    /**
     * Last result of the image picker; it is handed to the picker as the "IMAGES" extra for album
     * picks and is replaced wholesale on each new pick.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * Local file path of the chosen avatar; null until a pick arrives, and sent unchanged with
     * modifyUserInfo.
     */
    public String imagePath;

    @Override
    public void onEnter() {
        final User user = AppGlobals.daoManager.getUser();
        // The nickname is sent only when it differs from the stored one and the last check set
        // imageNickTip's tag to true, otherwise an empty string is sent. Example: stored "abc",
        // typed "abd" with a successful check gives "abd"; typed "abd" with a failed check (tag
        // false) or no check yet (tag null) gives "".
        final String nick = !(etNick.getText().toString().equals(user.getNickName())) && (imageNickTip.getTag() instanceof Boolean && (boolean) imageNickTip.getTag()) ? etNick.getText().toString() : "";
        // "男" maps to "1" and any other text to "2"; initViews applies the reverse mapping when
        // filling etSex.
        String sex = etSex.getText().toString().equals("男") ? "1" : "2";
        final String birthday = "";
        final String regCity = textCityName.getText().toString();
        final String desc = etDesc.getText().toString();
        ObservableUtil.subscribe(ObservableUtil.instance.modifyUserInfo(nick, sex, birthday, regCity, desc, imagePath), new BaseSubscriber<DataResponse<ModifyUserEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<ModifyUserEntity> value) {
                ToastUtils.showToastResource(R.string.toast_save_success);
                user.setNickName(value.data.getNickName());
                user.setBirthday(value.data.getBirthday());
                user.setGender(value.data.getGender());
                user.setAvatar(value.data.getAvatar());
                user.setAvatar_ext(value.data.getAvatar_ext());
                user.setReg_city(value.data.getReg_city());
                final String introduction = value.data.getIntroduction();
                // When the response carries no introduction, the local text is stored instead, so
                // an empty server value does not blank the saved introduction.
                user.setIntroduction(TextUtils.isEmpty(introduction) ? etDesc.getText().toString() : introduction);
                // The user is saved before the event is posted, so the save has happened before
                // any subscriber is notified.
                AppGlobals.daoManager.saveUser(user);
                EventBus.getDefault().post(value.data);
                // The response can arrive after the fragment has detached, when getActivity
                // returns null.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches below read extras from the Intent, so a result without one is ignored.
        if (data == null) return;
        // 100 is the request code used by both avatar dialog buttons; only the first item is taken
        // because multi mode is turned off in initViews.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 100) {
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            imagePath = selectedImages.get(0).path;
            // Decodes the file on the calling thread to show the preview before the image is
            // uploaded.
            imageAvatar.setImageBitmap(BitmapFactory.decodeFile(selectedImages.get(0).path));
        }
        // resultCode is not checked here: any returned Intent for this request replaces the city
        // label with the returned name.
        if (requestCode == UserEditInfoProvinceActivity.REQUEST_CODE_CITY) {
            String cityName = data.getStringExtra(UserEditInfoProvinceActivity.KEY_CITY_NAME);
            textCityName.setText(cityName);
        }
    }

    /**
     * Only the two avatar ids and the gender id open dialogs; other ids reach the default branch.
     */
    @OnClick({R.id.user_edit_info_view_3, R.id.user_edit_info_view, R.id.user_edit_info_view_4, R.id.user_edit_info_view_5, R.id.user_edit_info_view_2, R.id.text_city_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_edit_info_view:
            case R.id.user_edit_info_view_3:
                // Both avatar rows open the same picker dialog.
                avatarDialog = DialogHelper.createDialog(
                        getActivity(),
                        R.layout.dialog_select_image,
                        new int[]{R.id.user_edit_info_view_7, R.id.user_edit_info_view_6, R.id.base_new_detail_view_3, R.id.base_new_detail_view_2},
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.user_edit_info_view_7:
                                        // Album choice: the current selection goes along as
                                        // "IMAGES", and the result comes back under request code
                                        // 100.
                                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                        intent.putExtra("IMAGES", selectedImages);
                                        startActivityForResult(intent, 100);
                                        break;
                                    case R.id.user_edit_info_view_6:
                                        // Camera choice through the "TAKE" extra; its result lands
                                        // in the same request-code-100 branch of onActivityResult.
                                        Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                                        intent1.putExtra("TAKE", true);
                                        startActivityForResult(intent1, 100);
                                        break;
                                }
                                // Runs for every listened id, including ids with no case, so any
                                // tap inside the dialog closes it.
                                avatarDialog.cancel();
                            }
                        }
                );

                break;
            case R.id.user_edit_info_view_5:
                // Reuses the avatar dialog's id array; in this layout _6 sets the female label and
                // _7 the male label.
                sexDialog = DialogHelper.createDialog(
                        getActivity(),
                        R.layout.dialog_select_sex,
                        new int[]{R.id.user_edit_info_view_7, R.id.user_edit_info_view_6, R.id.base_new_detail_view_3, R.id.base_new_detail_view_2},
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.user_edit_info_view_6:
                                        etSex.setText("女");
                                        break;
                                    case R.id.user_edit_info_view_7:
                                        etSex.setText("男");
                                        break;
                                }
                                sexDialog.cancel();
                            }
                        }
                );

                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull makes a null view from the base class fail here rather than inside
        // ButterKnife.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @OnTextChanged(R.id.et_nick)
    public void onNickTextChanged(CharSequence s) {
        // Empty text or text equal to the stored nickname starts no check and leaves the previous
        // tag and tip views as they were.
        if (s.length() == 0 || s.toString().equals(AppGlobals.daoManager.getUser().getNickName())) return;
        // Each qualifying change starts its own request, and whichever response arrives sets the
        // tag read by onEnter.
        ObservableUtil.subscribe(ObservableUtil.instance.getPhoneCode(s.toString()), new BaseSubscriber<DataResponse<NickCheckEntity>>(null) {
            @Override
            public void onFail(String message) {
                viewNickLine.setVisibility(View.VISIBLE);
                tvNickErrorTip.setVisibility(View.VISIBLE);
                imageNickTip.setVisibility(View.VISIBLE);
                tvNickErrorTip.setText(message);
                imageNickTip.setImageResource(R.drawable.icon_nick_wrong);
                // false makes onEnter send an empty nickname.
                imageNickTip.setTag(false);
            }

            @Override
            public void onSuccess(DataResponse<NickCheckEntity> value) {
                viewNickLine.setVisibility(View.GONE);
                tvNickErrorTip.setText("");
                tvNickErrorTip.setVisibility(View.GONE);
                imageNickTip.setVisibility(View.VISIBLE);
                imageNickTip.setImageResource(R.drawable.icon_nick_ok);
                // true lets onEnter send the typed nickname.
                imageNickTip.setTag(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen is paused.
        KeyboardUtils.hideKeyboard(etDesc);
    }

    @Override
    public void initViews() {
        super.initViews();
        // These settings go on the ImagePicker singleton, so they stay in effect for every later
        // picker launch in the process.
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
        // A square crop focus as wide as the screen, with output scaled to 800 by 800.
        ImagePicker.getInstance().setFocusWidth(ScreenUtils.getScreenWidth());
        ImagePicker.getInstance().setFocusHeight(ScreenUtils.getScreenWidth());
        ImagePicker.getInstance().setOutPutX(800);
        ImagePicker.getInstance().setOutPutY(800);

        stepListener.onPageStateChanged(true, true, true, "编辑资料", "保存", -1);

        final User user = AppGlobals.daoManager.getUser();

        ImageLoader.load(
                getContext(),
                true,
                user.getAvatar(),
                imageAvatar
        );

        etNick.setText(user.getNickName());
        // Limits the nickname through ByteLimitWatcher with a limit of 20.
        etNick.addTextChangedListener(new ByteLimitWatcher(20, etNick));
        // "1" shows "男"; any other gender, including null, shows "女".
        etSex.setText("1".equals(user.getGender()) ? "男" : "女");
        // The nickname tip views stay hidden until the first check answers.
        imageNickTip.setVisibility(View.GONE);
        viewNickLine.setVisibility(View.GONE);
        tvNickErrorTip.setVisibility(View.GONE);
        etDesc.setText(user.getIntroduction());
        // A null reg_city is shown as an empty label.
        textCityName.setText(CommonUtils.nullToEmptyString(user.getReg_city()));
        // The callback is empty, so any loaded city data is left to the presenter.
        presenter.loadAllCityListData(entity -> {
        });

        // Tapping the city loads the province list through the presenter, then opens
        // UserEditInfoProvinceActivity with the str_city string as its country name; the chosen
        // name returns under REQUEST_CODE_CITY in KEY_CITY_NAME.
        ClickUtils.setOnClick(textCityName, (Utils.Callback<Void>) v -> {
            presenter.getChinaProvinceData(provinceList -> UserEditInfoProvinceActivity.start(getActivity(), CommonUtils.getString(R.string.str_city), provinceList));
        });
    }
}
