/*
 * Shows a full-screen popup for one activity entry and remembers, in shared preferences, which
 * entries the user has already closed or tapped so they are not shown again. The constructor loads
 * the remembered map from JSON stored under key_invalid_activity_map and binds the views.
 * setActivityInfo must be called before show, which skips display when there is no entry or when
 * its fakeId is marked true. Tapping the close button or the card calls saveInvalidActivity, which
 * marks the fakeId and writes the whole map back.
 */
package com.pelrotia.pott.core.activities;

import app.extra.view.click.util.ClickUtils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.ActivityInfoDataEntity;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.common.SpUtils;
import app.feed.type.BooleanMapTypeToken;
import route.launch.LaunchMode;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.HashMap;
import java.util.Map;
import route.launch.GotoRouter;

/**
 * 内容为活动弹窗
 */

public class ActivityPopWindow extends PopupWindow {

    @BindView(R.id.image_activity_bg)
    public ImageView imageActivityBg;

    @BindView(R.id.text_activity_title)
    public LargerSizeTextView textActivityTitle;

    @BindView(R.id.text_activity_desc)
    public TextView textActivityDesc;

    @BindView(R.id.text_detail_button)
    public TextView textDetailButton;

    @BindView(R.id.layout_window_view)
    public LinearLayout layoutWindowView;

    @BindView(R.id.image_close_window_button)
    public ImageView imageCloseWindowButton;

    /**
     * Its url, title, desc and btnTitle fill the card, and gotoX is the route opened on tap. Its
     * fakeId is the key into invalidActivityMap.
     */
    public ActivityInfoDataEntity activityInfo;

    /**
     * Maps a fakeId to true once that entry was closed or tapped. Entries are only added, so the
     * stored JSON grows with each distinct entry dismissed.
     */
    public Map<String, Boolean> invalidActivityMap;

    //从缓存里获取已经被关闭的弹窗，再对之后的弹窗做判断
    public ActivityPopWindow(Context context) {
        super(context);
        invalidActivityMap = (Map<String, Boolean>) JsonUtils.fromJson(SpUtils.getDefault().preferences.getString("key_invalid_activity_map", ""), new BooleanMapTypeToken(this).getType());
        // When the parse yields null, the popup starts with an empty map, so later get and put
        // calls need no null check.
        if (invalidActivityMap == null) {
            invalidActivityMap = new HashMap<>();
        }
        View contentView = ScreenUtils.getLayoutView(R.layout.item_activity_pop_window);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        ClickUtils.setOnClick(imageCloseWindowButton, ignore -> {
            saveInvalidActivity();
            dismiss();
        });
    }

    public void setActivityInfo(ActivityInfoDataEntity activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void show(View parent, float ratio) {
        if (parent == null) {
            return;
        }
        boolean isShow;
        if (activityInfo == null) {
            isShow = false;
        } else if (CommonUtils.isEmptyMap(invalidActivityMap)) {
            isShow = true;
        } else {
            // A fakeId that was never stored gives null and counts as not closed, so the popup
            // still shows.
            Boolean closed = invalidActivityMap.get(activityInfo.getFakeId());
            isShow = closed == null || !closed;
        }
        if (!isShow) {
            return;
        }

        // Makes the popup cover the whole screen without clipping and take focus.
        setClippingEnabled(false);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setFocusable(true);

        if (activityInfo == null) {
            dismiss();
        } else {
            ViewGroup.LayoutParams lp = layoutWindowView.getLayoutParams();
            // The card is the screen width minus 95dp, and its height follows ratio (width over
            // height), truncated to int. For a 1080px screen at density 3, the width is 1080 - 285
            // = 795, and a ratio of 1.5 gives a height of 530.
            lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(95f);
            lp.height = (int) (lp.width / ratio);
            layoutWindowView.setLayoutParams(lp);
            ImageLoader.load(4, imageActivityBg, activityInfo.getUrl());
            textActivityTitle.setText(activityInfo.getTitle());
            textActivityDesc.setText(activityInfo.getDesc());
            textDetailButton.setText(activityInfo.getBtnTitle());
            // Tapping the card opens the entry's gotoX route. dismiss runs only if routing does
            // not throw, but the entry is marked closed either way.
            ClickUtils.setOnClick(layoutWindowView, ignore -> {
                try {
                    GotoRouter.start(JsonUtils.toJson(activityInfo.getGotoX()), LaunchMode.ALWAYS_NOT);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                saveInvalidActivity();
            });
        }
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation(this, parent, Gravity.CENTER, 0, 0);
    }

    public final void saveInvalidActivity() {
        if (activityInfo == null) {
            return;
        }
        // apply() writes asynchronously, but the in-memory map is already updated, so a later show
        // on this instance sees the mark at once.
        invalidActivityMap.put(activityInfo.getFakeId(), true);
        String map = JsonUtils.toJson(invalidActivityMap);
        SpUtils.getDefault().preferences.edit().putString("key_invalid_activity_map", map).apply();
    }

}
