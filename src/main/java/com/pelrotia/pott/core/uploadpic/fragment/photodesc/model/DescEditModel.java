/*
 * Drives the description area of the photo description screen: the editable text with @-mentions
 * and labels, the only-self-see toggle, and the shooting-date row with its dismissible tip. bind
 * copies a DescParams into the views and wires the eye and @ buttons; later handlers write the
 * user's choices back into that DescParams. The @ flow runs in two steps. First, onAtClick or
 * insertDescText opens the selector through Router. Then, once labels are put in atLabels with
 * selectIndex, refreshContent splices them into the text.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.model;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MentionEditText;

import com.bigkoo.pickerview.view.TimePickerView;
import app.detail.action.PresenterViewHolder;
import app.filter.ui.ImageLoader;
import app.feed.publish.desc.DescParams;
import app.common.SpUtils;
import app.common.album.StringUtils;
import app.common.album.Router;
import app.common.album.KeyboardUtils;
import app.recycler.ItemHolder;
import app.util.ToastUtils;
import app.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Binds the description editor. descParams, activity and timePicker are read by the handlers
 * below and must be assigned before those handlers fire.
 */
public class DescEditModel extends PresenterViewHolder<PhotoDescPresenterImpl, DescEditModel.ViewHolder> {

    /**
     * Created once in the constructor around the root layout; the view methods read every view
     * through it.
     */
    public ViewHolder holder;
    public int maxLength;
    public DescParams descParams;
    public Activity activity;
    public TimePickerView timePicker;
    /**
     * Labels waiting to be inserted. refreshContent consumes them and replaces the list with an
     * empty one.
     */
    public List<LabelBean> atLabels;
    /** Where the labels picked in the @ selector go into the description. */
    public int selectIndex;
    public DescEditModel(ConstraintLayout rootView) {
        holder = new ViewHolder(rootView);
    }

    /**
     * ButterKnife.bind fills these fields from the root view in the constructor. A missing id
     * makes construction fail.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.et_desc)
        public MentionEditText etDesc;
        @BindView(R.id.divider)
        public View divider;
        @BindView(R.id.image_desc_box)
        public ImageView imageDescBox;
        @BindView(R.id.image_at)
        public ImageView imageAt;
        @BindView(R.id.image_eye)
        public ImageView imageEye;
        @BindView(R.id.text_calendar)
        public TextView textCalendar;
        @BindView(R.id.ll_calendar)
        public LinearLayout llCalendar;
        @BindView(R.id.horizontal_scroll_view)
        public HorizontalScrollView horizontalScrollView;

        @BindView(R.id.layout_modify_time_tip)
        public LinearLayout layoutModifyTimeTip;

        @BindView(R.id.search_rv)
        public LoadMoreRecyclerView searchRv;
        @BindView(R.id.num_tv)
        public TextView numTv;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * 插入@文本
     */
    public void insertDescText(String text) {
        Editable desc = holder.etDesc.getText();
        String descStr = desc == null ? "" : desc.toString();
        // Nothing is inserted here. When isValidInsert accepts text, the selector opens with the
        // cursor position and the number of @-mentions already in the text, with null text counting
        // as empty.
        if(holder.etDesc.isValidInsert(text)){
            Router.openAtSelect(holder.etDesc.getSelectionStart(),
                    StringUtils.countMentions(descStr),
                    activity,false);
        }
    }

    public void onCloseClick(View view) {
        VdsAgent.lambdaOnClick(view);
        KeyboardUtils.hideKeyboard((View) holder.etDesc);
        // returnData is called while the picker is still showing, before dismiss. The time tip is
        // then hidden and its dismissal saved, the same as in onTipCloseClick.
        timePicker.returnData();
        timePicker.dismiss();
        hideModifyTimeTip();
    }

    /** Opens the shooting time picker. */
    public void onCalendarClick(View view) {
        VdsAgent.lambdaOnClick(view);
        KeyboardUtils.hideKeyboard((View) holder.etDesc);
        timePicker.show();
    }

    public void onTipCloseClick(View view) {
        VdsAgent.lambdaOnClick(view);
        hideModifyTimeTip();
    }

    public void onEyeClick(DescParams photoInfo, View view) {
        VdsAgent.lambdaOnClick(view);
        // The icon follows the flag: common_view_close marks only-self-see and common_view_open
        // marks public, matching what bind sets at first. Each click flips the flag on the
        // DescParams captured when bind wired this listener.
        if (!photoInfo.isOnlySelfSee()){
            holder.imageEye.setImageResource(R.drawable.common_view_close);
            photoInfo.setOnlySelfSee(true);
            ToastUtils.showToast("已设置为仅自己可见");
        } else {
            holder.imageEye.setImageResource(R.drawable.common_view_open);
            photoInfo.setOnlySelfSee(false);
            ToastUtils.showToast("已设置为公开照片");
        }
    }

    public void onAtClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Unlike insertDescText, there is no isValidInsert check. A null text counts as zero
        // mentions, and the cursor position from getSelectionStart is passed to the selector.
        Router.openAtSelect(holder.etDesc.getSelectionStart(),
                holder.etDesc.getText() == null ? 0 : StringUtils.countMentions(holder.etDesc.getText().toString()),
                activity,false);
    }
    public final void bindLabels(DescParams photoInfo) {
        List<String> list = new ArrayList<>();
        // With null labels the editor is not touched, so previously selected labels stay. An empty
        // list still reaches setSelectedLabels and refreshMentions.
        if (photoInfo.getLabels() != null) {
            for (LabelBean label : photoInfo.getLabels()) {
                list.add(label.getName());
            }
            holder.etDesc.setSelectedLabels(list);
            holder.etDesc.refreshMentions("");
        }
    }

    /**
     * 设置拍摄时间
     */
    public void showShootingTime(Date shootTime, View view) {
        // The time is stored in seconds and capped at now, so a future date stores the current
        // time instead. Integer division drops the milliseconds: 1234567 ms gives 1234 s.
        descParams.setShootingTime(Math.min(shootTime.getTime(), System.currentTimeMillis()) / 1000L);
        holder.textCalendar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.textCalendar, View.VISIBLE);
        String dateText = "";
        try {
            dateText = new SimpleDateFormat("yyyy.MM.dd").format(shootTime);
        } catch (Exception e) {
            // formatting failures leave the text empty
        }
        holder.textCalendar.setText(dateText);
    }

    public void updateTimeTipPosition(ConstraintLayout.LayoutParams layoutParams) {
        // The right margin is the gap between the calendar row's right edge and the screen's right
        // edge, less 15 dp. Example: screen 1080 px, row at x 600 and 200 px wide, 15 dp = 45 px
        // at 3x density, giving 1080 - 45 - 200 - 600 = 235. getWidth and getLocationInWindow give
        // 0 before layout, so call this after the row is laid out.
        int width = holder.llCalendar.getWidth();
        int[] location = new int[2];
        holder.llCalendar.getLocationInWindow(location);
        int screenWidth = ScreenUtils.getScreenWidth();
        int rightMargin = screenWidth - ScreenUtils.dpToPx(15.0F) - width - location[0];
        layoutParams.rightMargin = rightMargin;
        holder.layoutModifyTimeTip.setLayoutParams(layoutParams);
    }

    public final void hideModifyTimeTip() {
        if(holder == null){
            return;
        }
        holder.layoutModifyTimeTip.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.layoutModifyTimeTip, View.GONE);
        // Writes key_hide_modify_time_tip = true to the default preferences with apply, which
        // saves asynchronously. Both the close button and the tip's own close button end up here.
        SpUtils.getDefault().preferences.edit().putBoolean("key_hide_modify_time_tip", true).apply();
    }

    /**
     * Fills the editor from params for editing a posted photo: its text with the @ and # labels,
     * the only-self-see eye, the @ button and, when showShootingTime, the shooting date.
     */
    public void bind(DescParams params, boolean showShootingTime) {
        // Stored first so that showShootingTime and refreshContent write into these same params.
        descParams = params;
        holder.etDesc.setText(params.getAtDesc());
        bindLabels(params);
        holder.imageEye.setImageResource(params.isOnlySelfSee() ? R.drawable.common_view_close : R.drawable.common_view_open);
        // The lambda captures params, so eye clicks keep toggling this DescParams even if
        // descParams is later reassigned.
        holder.imageEye.setOnClickListener(view -> onEyeClick(params, view));
        holder.imageAt.setOnClickListener(this::onAtClick);
        holder.textCalendar.setVisibility(showShootingTime ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(holder.textCalendar, showShootingTime ? View.VISIBLE : View.GONE);
        // shootingTime is kept in seconds (see showShootingTime), hence the * 1000L. A value of
        // zero or less leaves whatever text the view already had.
        if (showShootingTime && params.getShootingTime() > 0) {
            holder.textCalendar.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(params.getShootingTime() * 1000L)));
        }
    }

    /**
     * Inserts the @ labels picked in the @ screen (atLabels) at selectIndex of content, dropping
     * the @ typed to open that screen, and writes the new text back to the params.
     */
    public void refreshContent(String content) {
        // Returns when nothing was picked, leaving the text untouched.
        if (atLabels == null || atLabels.isEmpty()) {
            return;
        }
        String text = content == null ? "" : content;
        // selectIndex is clamped into 0..length: -3 gives 0, and 50 on a 10-character text gives
        // 10.
        int index = Math.max(0, Math.min(selectIndex, text.length()));
        // A half-width or full-width @ (U+FF20) just before the index is removed, and the index
        // moves back one. Example: content "hi @x" with selectIndex 4: char 3 is '@', so text
        // becomes "hi x", index becomes 3, and the labels go in after "hi ".
        if (index > 0 && (text.charAt(index - 1) == '@' || text.charAt(index - 1) == '\uff20')) {
            text = text.substring(0, index - 1) + text.substring(index);
            index--;
        }
        String newText = text.substring(0, index) + ImageLoader.joinLabelNames(atLabels) + text.substring(index);
        holder.etDesc.setText(newText);
        // descParams stays null until bind runs; before that the new text is only shown, not
        // saved.
        if (descParams != null) {
            descParams.setDesc(newText);
        }
        // A fresh empty list means a repeated call returns early instead of inserting the same
        // labels twice.
        atLabels = new ArrayList<>();
    }
}
