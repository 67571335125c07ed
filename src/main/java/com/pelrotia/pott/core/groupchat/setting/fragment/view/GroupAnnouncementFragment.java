/*
 * Shows a group's announcement and lets a manager edit and submit it as one step of the group
 * settings flow. onEnterStep fills the views from the group info in stepParams and picks read-only
 * or edit mode. After that, the right button first switches to edit mode and then asks to confirm
 * a submit. Submitting goes through the presenter. originalText holds the text as it was on entry;
 * back presses compare the field against it to decide whether to confirm before leaving. editCount
 * marks whether edit mode has been entered since the step began.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.view;

import app.ui.widget.DialogHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.momocv.R;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.presenter.GroupAnnouncementPresenter;

import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.groupchat.settings.params.GroupChatSettingsParams;
import app.groupchat.settings.view.GroupSettingsViewBase;
import app.common.album.ConfirmCallback;
import app.common.album.KeyboardUtils;
import app.common.album.StringUtils;
import app.filter.ui.ImageLoader;

import java.util.Objects;

public class GroupAnnouncementFragment extends BaseStepWithParamsFragment<GroupAnnouncementPresenter, GroupChatSettingsParams>
        implements GroupSettingsViewBase {
    @BindView(R.id.etDesc)
    public EditText etDesc;
    @BindView(R.id.textTime)
    public TextView textTime;
    @BindView(R.id.imageAvatar)
    public ImageView imageAvatar;
    @BindView(R.id.textNickName)
    public TextView textNickName;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.llUser)
    public LinearLayout llUser;

    /**
     * Zero means edit mode has not been entered since onEnterStep reset it; enterEditMode raises
     * it by one each time.
     */
    public int editCount;
    /**
     * Set in onEnterStep from the announcement, and read by onRightClick and onBackPressed to
     * detect changes.
     */
    public String originalText;
    public GroupInfoEntity.InfoBean.AnnouncementInfo announcementInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_announcement;
    }

    @Override
    public void onRightClick() {
        // A first click moves into edit mode. A manager who lands on an empty announcement is
        // already in edit mode, because onEnterStep calls enterEditMode and editCount is 1, so the
        // first click goes straight to the confirm dialog.
        if (editCount == 0) {
            stepListener.onPageStateChanged(true, true, true,
                    ScreenUtils.getString(R.string.group_announcement_text), "提交",
                    stepParams.getGroupInfo().getInfo().isManager() ? R.drawable.shap_guide_cornor_bg : -1);
            enterEditMode();
        } else {
            // The dialog message is group_announcement_text_2 only when the text changed and is
            // now empty, and group_announcement_text_3 otherwise. For example, clearing a saved
            // announcement picks text_2.
            DialogHelper.showConfirmDialog(getActivity(),
                    CommonUtils.getString(!originalText.equals(etDesc.getText().toString()) && StringUtils.isEmpty(etDesc.getText().toString()) ? R.string.group_announcement_text_2 : R.string.group_announcement_text_3),
                    CommonUtils.getString(R.string.base_photo_desc_dialog), CommonUtils.getString(R.string.setting_logout_confirm_dialog),
                    new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            presenter.commitAnnouncement(stepParams.getGroupId(), etDesc.getText().toString());
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }

    }

    @Override
    public void onEnterStep() {
        // The views are not bound yet or have been unbound, so there is nothing to fill.
        if (etDesc == null) return;
        editCount = 0;
        announcementInfo = stepParams.getGroupInfo().getInfo().getAnnouncementInfo();
        originalText = announcementInfo.getAnnouncement();
        llUser.setVisibility(StringUtils.isEmpty(announcementInfo.getAnnouncement()) ? View.GONE : View.VISIBLE);
        // The field stays read-only for non-managers, and for managers when an announcement
        // already exists. Only a manager with an empty announcement goes straight into edit mode.
        if (!stepParams.isManager() || !StringUtils.isEmpty(announcementInfo.getAnnouncement())) {
            etDesc.setEnabled(false);
        } else {
            enterEditMode();
        }
        // The right label depends on the manager flag from the group info. A manager gets one
        // label for an empty announcement and another otherwise; everyone else gets an empty label
        // and -1 in place of a drawable.
        stepListener.onPageStateChanged(true, true, true,
                ScreenUtils.getString(R.string.group_announcement_text), stepParams.getGroupInfo().getInfo().isManager() ? (StringUtils.isEmpty(announcementInfo.getAnnouncement()) ? "提交" : "编辑") : "",
                stepParams.getGroupInfo().getInfo().isManager() ? R.drawable.shap_guide_cornor_bg : -1);

        etDesc.setText(announcementInfo.getAnnouncement());
        textTime.setText(stepParams.getGroupInfo().getInfo().getAnnouncementEditDesc());
        // Reads the editor's avatar and nickname without a null check on getAnnouncementEditUser.
        ImageLoader.load(true, imageAvatar, announcementInfo.getAnnouncementEditUser().getAvatar());
        textNickName.setText(announcementInfo.getAnnouncementEditUser().getNickName());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void hideKeyboard() {
        // Can be called while views are unbound, so etDesc may be null.
        if (etDesc!=null){
            KeyboardUtils.toggleKeyboard(etDesc, false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Both branches return true, so the back press is always consumed. Leaving goes through
        // stepListener.canNavigate: at once when the text is unchanged, and only after the confirm
        // dialog when it differs.
        if (!originalText.equals(etDesc.getText().toString())) {
            DialogHelper.showConfirmDialog(getActivity(), CommonUtils.getString(R.string.group_announcement_dialog_text),
                    CommonUtils.getString(R.string.base_photo_desc_dialog), CommonUtils.getString(R.string.setting_logout_confirm_dialog),
                    new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            stepListener.canNavigate();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
            return true;
        } else {
            stepListener.canNavigate();
            return true;
        }
    }

    public final void enterEditMode() {
        // The keyboard is toggled on only for managers, with a delay of 200, so it opens after the
        // field becomes editable.
        KeyboardUtils.toggleKeyboardDelayed(etDesc, stepParams.getGroupInfo().getInfo().isManager(), 200);
        etDesc.setEnabled(true);
        // Puts the cursor after the current text.
        etDesc.setSelection(etDesc.getText().toString().length());
        editCount++;
        // Hides the editor's avatar and name while editing.
        llUser.setVisibility(View.GONE);
    }
}
