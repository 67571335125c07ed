/*
 * Shows the user's hobbies as tags in a centred dialog and hands the choices to the presenter.
 * initData requests the list, and showHobbies builds the dialog from it, or finishes at once when
 * the list is null or empty. toggleTag flips one tag's look and reports the new state through
 * hobbyClick, and done calls submitHobby with only a callback. Cancel, close, dialog cancellation
 * and done all end in dismissDialog, so the activity finishes whenever its dialog goes away.
 */
package com.pelrotia.pott.core.home.activity.view;

import app.extra.view.click.util.ClickUtils;

import android.view.Gravity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.activity.entity.HobbyEntity;
import com.pelrotia.pott.core.home.activity.presenter.HobbyPresenterImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.event.NotifyRefreshHobbyEvent;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.home.tips.HobbyView;
import app.home.listeners.HobbyTagClickListener;
import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import app.ui.widget.DialogHelper;

/**
 * 兴趣选择页面
 */
public class HobbySelectActivity extends BaseCommonActivity<HobbyPresenterImpl> implements HobbyView {

    /**
     * Static entry point that forwards to the instance toggleTag for callers that receive the
     * activity as an argument.
     */
    public static void toggleTagFor(HobbySelectActivity activity, TagView tagView, HobbyEntity.HobbyData data) {
        activity.toggleTag(tagView, data);
    }

    /**
     * Starts from the application context held in AppGlobals rather than from an Activity, so
     * FLAG_ACTIVITY_NEW_TASK is needed for startActivity to be accepted.
     */
    public static void start() {
        Context context = AppGlobals.context;
        Intent intent = new Intent(context, HobbySelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_hobby;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {
        // Only requests the list; the dialog is built later in showHobbies.
        presenter.getHobbyList();
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        AppGlobals.resetHobbyShown();
    }

    @Override
    public void showHobbies(List<HobbyEntity.HobbyData> hotData) {
        // A null or empty list finishes the screen without showing anything.
        if (CommonUtils.isEmptyList(hotData)) {
            finish();
            return;
        }
        View layoutView = ScreenUtils.getLayoutView(R.layout.custom_dialog_tag_hobby);
        final Dialog dialog = DialogHelper.showDialog(this, layoutView, R.style.CustomDialogTheme_Normal_NoMask, Gravity.CENTER);
        // Cancelling the dialog also goes through dismissDialog, so the activity never stays open
        // without its dialog.
        dialog.setOnCancelListener(this::dismissDialog);
        final TagContainerLayout tvTagList = layoutView.findViewById(R.id.tv_tag_list);
        final LargerSizeTextView tvHobbyCancel = layoutView.findViewById(R.id.tv_hobby_cancel);
        final LargerSizeTextView tvHobbyDone = layoutView.findViewById(R.id.tv_hobby_done);
        final ImageView ivHobbyClose = layoutView.findViewById(R.id.iv_hobby_close);
        List<String> tempList = new ArrayList<>();
        // Labels follow the order of hotData, so tag position i matches hotData.get(i), and
        // HobbyTagClickListener receives that same list.
        for (HobbyEntity.HobbyData tag : CommonUtils.nullToEmptyList(hotData)) {
            tempList.add(tag.name);
        }
        tvTagList.setTags(tempList);
        tvTagList.setOnTagClickListener(new HobbyTagClickListener(this, tvTagList, hotData));
        ClickUtils.setOnClick(tvHobbyCancel, v -> dismissDialog(dialog));
        ClickUtils.setOnClick(ivHobbyClose, v -> dismissDialog(dialog));
        // Done does nothing while presenter is null. Once submitHobby answers, the dialog closes
        // and the activity finishes whatever the result. Only a non-null true Boolean posts
        // NotifyRefreshHobbyEvent, so a null result counts as not submitted.
        ClickUtils.setOnClick(tvHobbyDone, v -> {
            if (presenter == null) {
                return;
            }
            presenter.submitHobby(isSubmitted -> {
                dismissDialog(dialog);
                if (isSubmitted != null && isSubmitted) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new NotifyRefreshHobbyEvent());
                }
            });
        });
    }

    /**
     * Takes DialogInterface so it also fits setOnCancelListener. A null dialog is skipped, but
     * finish still runs.
     */
    public final void dismissDialog(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }

    /**
     * The new state is the opposite of the tag's current one, and the presenter hears it before
     * the colours change. Selected tags get the black text colour, the textColorWhite background
     * and a 0dp border. Unselected tags get textColorAlpha5 text, a white background and a 1dp
     * border. A null presenter only skips the report.
     */
    public final void toggleTag(TagView tagView, HobbyEntity.HobbyData data) {
        boolean selected = !tagView.isSelected();
        tagView.setSelected(selected);
        if (presenter != null) {
            presenter.hobbyClick(data, selected);
        }
        tagView.setTagTextColor(CommonUtils.getColor(selected ? cn.com.chinatelecom.account.sdk.R.color.black : R.color.textColorAlpha5));
        tagView.setTagBackgroundColor(CommonUtils.getColor(selected ? R.color.textColorWhite : R.color.white));
        tagView.setTagBorderColor(CommonUtils.getColor(selected ? R.color.whiteAlpha80 : R.color.textColorWhite));
        tagView.setBorderWidth(ScreenUtils.dpToPx(selected ? 0f : 1f));
    }

    /**
     * Tag click listener whose three callbacks ignore their arguments and do nothing.
     */
    public static class EmptyTagClickListener implements TagView.OnTagClickListener {
        public void onTagCrossClick(int position) {}

        public void onTagClick(int position, String text) {}

        public void onTagLongClick(int position, String text) {}
    }
}
