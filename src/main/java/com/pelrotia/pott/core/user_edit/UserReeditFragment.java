/*
 * Edit step for an already published feed item, which arrives in the arguments under "data".
 * initViews fills a view pager with the item's images and binds the location row and the
 * description editor to the step's DescParams. Taps on the location row open a location step with
 * the same arguments bundle. A new place comes back either as a PoiSelectEvent over EventBus or
 * through the params when this step is shown again, and both paths update the address row and
 * feedData. The title bar's publish action builds a UserEditEntity, hands it to the presenter and
 * closes the activity when the upload callback runs.
 */
package com.pelrotia.pott.core.user_edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.details.pic.entity.ImageSizeLimit;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescEditModel;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.modify.ModifyLocationFragment;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.poiselect.PoiSelectFomreditFragment;
import com.pelrotia.pott.core.user_edit.personal.entity.UserEditEntity;
import com.pelrotia.pott.framework.widget.IndicatorView;

import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.perf.json.JsonUtils;
import app.http.common.MediaDataParser;
import app.main.base.feature.detail.feed.media.pager.view.adapter.MediaPagerAdapter;
import app.common.base.BaseView;
import app.common.ui.KeyboardWatcher;
import base.app.main.global.event.PoiSelectEvent;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescLocationModel;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.feed.publish.desc.DescParams;
import app.common.SpUtils;
import app.filter.ui.ImageLoader;
import app.ui.widget.DialogHelper;
import app.common.album.ConfirmCallback;
import app.common.album.KeyboardUtils;
import app.photo.upload.LabelTextParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserReeditFragment extends BaseStepWithParamsFragment<UserReeditPresenterImpl, DescParams>
        implements BaseView {

    @BindView(R.id.layout_photo_container)
    public RelativeLayout layoutPhotoContainer;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.indicator)
    public IndicatorView mIndicator;
    @BindView(R.id.layout_desc_edit)
    public ConstraintLayout layoutDescEdit;
    @BindView(R.id.layout_desc_location)
    public RelativeLayout layoutDescLocation;
    @BindView(R.id.ll_parent)
    public LinearLayout llParent;
    //描述编辑模块
    public DescEditModel descEditModel;
    //瓶子展示数据
    public CommonDataEntity.ListBean feedData;
    //修改位置
    public DescLocationModel locationHolder;
    //瓶子在列表中的位置
    public int position;

    /**
     * Kept in a field so the dialog's own cancel callback can close it; replaced on each back
     * press.
     */
    public Dialog dialog;
    @BindView(R.id.layout_modify_time_tip)
    public LinearLayout layoutModifyTimeTip;

    /**
     * Does nothing beyond the base setup when there are no arguments. Otherwise "data" must hold a
     * ListBean whose lat and lng parse as doubles, because Double.parseDouble throws on null or
     * non-numeric text.
     */
    @Override
    public void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Written into the arguments bundle itself, which is the same bundle handed to the
            // location steps below, so they receive fromEdit = true.
            bundle.putBoolean("fromEdit", true);
            feedData = (CommonDataEntity.ListBean) bundle.getSerializable("data");
            position = bundle.getInt("position");
            locationHolder = new DescLocationModel(layoutDescLocation);
            locationHolder.setAddress(feedData.getServer_address());
            // Coordinates go into the params before bindLocation, so the row is bound with the
            // item's own position.
            getParams().setLat(Double.parseDouble(feedData.getLat()));
            getParams().setLng(Double.parseDouble(feedData.getLng()));
            locationHolder.bindLocation(getParams());
            locationHolder.holder.itemView.setOnClickListener(view -> {
                // Items flagged isNone_origin_local open ModifyLocationFragment; all others open
                // PoiSelectFomreditFragment.
                if (feedData.isNone_origin_local())
                    stepListener.navigateToStep(ModifyLocationFragment.class, bundle);
                else
                    stepListener.navigateToStep(PoiSelectFomreditFragment.class, bundle);
            });

            ImageSizeLimit imageSize = new ImageSizeLimit(feedData.getWt(), feedData.getHt());

            List<CommonDataEntity.ListBean.ImageObject> list = MediaDataParser.parseImages(feedData);
            mIndicator.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
            //只有一张图时 调整地址栏的上边距
            if (list.size() < 2) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) locationHolder.holder.itemView.getLayoutParams();
                // Only the top margin changes, to 25dp converted to pixels; left, right and bottom
                // keep their current values.
                layoutParams.setMargins(layoutParams.leftMargin, ScreenUtils.dp2px(25.0F), layoutParams.rightMargin, layoutParams.bottomMargin);
                locationHolder.holder.itemView.setLayoutParams(layoutParams);
            }
            List<ImageView> imageViewList = new ArrayList<>();
            // Each page, and the container around the pager, is screen-wide and as tall as
            // ImageSizeLimit's height for the item's wt and ht.
            int width = ScreenUtils.getScreenWidth();
            int height = imageSize.getHeight();
            ViewGroup.LayoutParams lp = layoutPhotoContainer.getLayoutParams();
            lp.width = width;
            lp.height = height;
            layoutPhotoContainer.setLayoutParams(lp);
            for (int pos = 0; pos < list.size(); pos++) {
                CommonDataEntity.ListBean.ImageObject imageObject = list.get(pos);
                // Inflated without a parent, so the layout's root params are dropped and the next
                // line must set width and height explicitly.
                ImageView itemIv = (ImageView) LayoutInflater.from(AppGlobals.context).inflate(R.layout.iv_upload_layout, null);
                itemIv.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                // CENTER_INSIDE shrinks a larger image to fit the page and never enlarges a
                // smaller one.
                itemIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageLoader.load(AppGlobals.context, false, imageObject.getGuid(), itemIv);
                imageViewList.add(itemIv);
            }
            MediaPagerAdapter imageViewAdapter = new MediaPagerAdapter(new ArrayList<View>(imageViewList));
            mViewPager.setAdapter(imageViewAdapter);
            mIndicator.setViewPager(mViewPager);
            mIndicator.setIndicatorState(0);
            descEditModel = new DescEditModel(layoutDescEdit);
            descEditModel.activity = getActivity();
            // Params are loaded from this item before bind, so the editor is bound to the item's
            // values.
            getParams().initByFeed(feedData);
            descEditModel.bind(getParams(), true);
            //隐藏图片框 输入区贴底 (the editor has no publish button of its own; the title bar's publishes)
            descEditModel.holder.imageDescBox.setVisibility(View.GONE);
            // The bottom rule and the padding from R.dimen.user_reedit_padding are applied to the
            // scroll row, and its params are set back so the rule takes effect.
            RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) descEditModel.holder.horizontalScrollView.getLayoutParams();
            scrollParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            descEditModel.holder.horizontalScrollView.setPadding(0, 0, 0, ScreenUtils.getDimenPixelSize(R.dimen.user_reedit_padding));
            descEditModel.holder.horizontalScrollView.setLayoutParams(scrollParams);
            //未关闭过修改时间提示时 显示提示
            DescEditModel editModel = descEditModel;
            // The tip stays visible until key_hide_modify_time_tip is stored as true in the
            // default preferences; a missing key reads as false.
            if (editModel.holder != null && !SpUtils.getDefault().preferences.getBoolean("key_hide_modify_time_tip", false)) {
                editModel.holder.layoutModifyTimeTip.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams tipParams = (ConstraintLayout.LayoutParams) editModel.holder.layoutModifyTimeTip.getLayoutParams();
                // Positioning is posted to llCalendar's queue so it runs once the calendar row is
                // attached and can report where it sits.
                editModel.holder.llCalendar.post(() -> editModel.updateTimeTipPosition(tipParams));
                editModel.holder.layoutModifyTimeTip.setOnClickListener(v -> editModel.onTipCloseClick(v));
            }
        }

    }

    /**
     * Always returns true, so back never leaves directly; the activity finishes only from the
     * dialog's confirm button.
     */
    @Override
    public boolean onBackPressed() {
        dialog = DialogHelper.showConfirmDialog(getActivity(), getResources().getString(R.string.giveup_edit), "取消", "确定", new ConfirmCallback() {
            @Override
            public void onConfirm() {
                Activity activity = getActivity();
                // The fragment may be detached by the time the user confirms; then getActivity()
                // is null and nothing happens.
                if (activity == null) return;
                activity.finish();
            }

            @Override
            public void cancel() {
                dialog.cancel();
            }
        });
        return true;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The original shooting time is read before the entity is built so it can be compared with
        // the submitted one afterwards.
        String time = feedData.getShooting_time();
        UserEditEntity entity = UserEditEntity.generateEntity(getParams(), feedData);
        presenter.uploadUserEdit(entity, position, result -> {
            // A null result skips the toast. For true, if parseTime(original) gives 1000 and the
            // entity holds 2000 the toast shows, and with 1000 it does not. The activity is closed
            // in every case unless it is gone or already finishing.
            if (result != null) {
                if (result && entity.getShootingTime() != TimeUtils.parseTime(time))
                    ToastUtils.show(R.string.modify_time_success);
            }
            if (getActivity() != null && !getActivity().isFinishing()) getActivity().finish();
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_reedit;
    }

    @Override
    public void onStepShown() {
        // Sent on every showing of this step so the title bar offers the publish action again
        // after returning from another step.
        stepListener.onPageStateChanged(true, true, true, "发布", "发布", R.drawable.shape_submit_edit_userreedit);

        DescParams data = getParams();
        if (data != null) {
            // After a location step, a POI in the params replaces the address text and is copied
            // into feedData with the current description.
            if (data.getPoiData() != null && locationHolder != null) {
                locationHolder.setAddress(data.getPoiData().getName());
                feedData.setPoi(data.getPoiData(), data.getDesc());
                stepListener.onPageStateChanged(true, true, true, "发布", "发布", R.drawable.shape_submit_edit_userreedit);
            }
        }
        if (mViewPager != null && getParams() != null) {
            KeyboardWatcher.setKeyboardListener(getActivity(), new KeyboardWatcher.KeyboardListener() {
                @Override
                public void onKeyboardShown(int keyboardHeight) {
                    // While the keyboard is up, llParent slides up by half its height: a 600 px
                    // keyboard animates the top margin from 0 to -300 over a duration of 200, and
                    // the description field is then focused and the keyboard toggled on.
                    AppGlobals.animateIntWithCallback(0, -(keyboardHeight / 2), 200, animation -> {
                        int topMargin = (int) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llParent.getLayoutParams();
                        layoutParams.topMargin = topMargin;
                        llParent.setLayoutParams(layoutParams);
                    }, new AppGlobals.AnimationEndCallback() {
                        @Override
                        public void start() {

                        }

                        @Override
                        public void onEnd() {
                            DescEditModel editModel = descEditModel;
                            editModel.holder.etDesc.requestFocus();
                            KeyboardUtils.toggleKeyboard(editModel.holder.etDesc, true);
                        }
                    });
                }

                @Override
                public void onKeyboardHidden(int keyboardHeight) {
                    // Hiding the keyboard snaps the margin back to 0 at once, with no animation.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llParent.getLayoutParams();
                    layoutParams.topMargin = 0;
                    llParent.setLayoutParams(layoutParams);
                }
            });

        }
    }

    @Override
    public void onLeaveStep() {
        // Called with a null listener at teardown, pairing with the watch set in onStepShown.
        KeyboardWatcher.setKeyboardListener(getActivity(), null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Both handled codes read the same key_at_data_list JSON as a list of LabelBean; a null
        // list stops either branch.
        List<LabelBean> list = (List<LabelBean>) JsonUtils.fromJson(data.getStringExtra("key_at_data_list"), new TypeToken<List<LabelBean>>() {
        }.getType());

        // Code 100 replaces the params' labels and rebinds them in the editor. Code 101 sets the
        // editor's at-labels and selection index (0 if absent) and redraws the current description
        // text. Any other code is ignored.
        if (resultCode == 100) {
            if (list == null) return;
            getParams().setLabels(list);
            descEditModel.bindLabels(getParams());
        } else if (resultCode == 101) {
            if (list == null) return;
            DescEditModel editModel = descEditModel;
            int selectIndex = data.getIntExtra("selectIndex", 0);
            editModel.atLabels = list;
            // Appends to the shared nickname labels; nothing here removes earlier entries.
            LabelTextParser.nicknameLabels.addAll(editModel.atLabels);
            editModel.selectIndex = selectIndex;
            editModel.refreshContent(String.valueOf(editModel.holder.etDesc.getText()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        // Paired with the unregister in onDestroyView, so the subscription lasts only while the
        // view exists and a recreated view registers afresh.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. An event without poiData is ignored; otherwise the address row,
     * feedData's POI and the title bar are updated as in onStepShown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void poiChangeEventBus(PoiSelectEvent locationEvent) {
        new StringBuilder("poiChangeEventBus: ").append(locationEvent.toString()).toString();
        PoiSearchResult.PoiItem poiData = locationEvent.poiData;
        if (poiData != null) {
            locationHolder.setAddress(poiData.getName());
            feedData.setPoi(locationEvent.poiData, locationEvent.desc);
            stepListener.onPageStateChanged(true, true, true, "发布", "发布", R.drawable.shape_submit_edit_userreedit);
        }
    }

    //触摸位置在输入框上方时 隐藏键盘
    public void hideKeyboardIfOutside(MotionEvent ev) {
        // getLocationInWindow fills this pair with the field's x and y in window coordinates.
        int scrollViewPos[] = {0, 0};
        EditText textEditView = descEditModel.holder == null ? null : descEditModel.holder.etDesc;
        if (textEditView == null) return;
        textEditView.getLocationInWindow(scrollViewPos);
        // Compares the touch's y with the field's top: with the top at 900, a touch at 600 hides
        // the keyboard and one at 1000 leaves it open.
        if (ev.getY() <= scrollViewPos[1]) {
            KeyboardUtils.hideKeyboard(textEditView);
        }

    }
}
