/*
 * Base screen for describing photos before they are published, with the upload kind and parameter
 * type left to subclasses. initViews creates the photo strip, the description editor, and the
 * place and label rows, then calls initData to fill them from stepParams and to set up the
 * keyboard shift and the shooting time picker. Results from the album, the picture editor, the @
 * picker and the label picker arrive in onActivityResult, which updates stepParams and refreshes
 * the matching view. Leaving the step always asks whether to keep a draft, and reports the outcome
 * through the abstract onParamsUpdated.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import app.ui.widget.DialogHelper;
import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.momocv.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.report.view.SimpleAlbumSelectActivity;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescEditModel;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescLocationModel;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.NormalRecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import app.feed.publish.desc.DescParams;
import app.upload.photodesc.PhotoDescCallback;
import app.upload.photodesc.item.PhotoDescItems;
import app.upload.photodesc.item.PhotoDescItem;
import app.upload.photodesc.item.DescTextWatcher;
import app.upload.photodesc.item.DescClickListener;
import app.upload.photodesc.item.LocationDescItem;
import app.common.ui.KeyboardWatcher;
import app.album.data.VideoInfoBean;
import app.jalnovan.main.feature.AppGlobals;
import app.common.album.ConfirmCallback;
import app.common.album.StringUtils;
import app.photo.upload.LabelTextParser;
import app.common.album.KeyboardUtils;
import app.util.CommonUtils;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.startup.helper.AppContext;
import app.perf.json.JsonUtils;
import app.util.TimeUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public abstract class BasePhotoDescFragment<P extends PhotoDescPresenterImpl, Params extends DescParams> extends BaseStepWithParamsFragment<P, Params> implements PhotoDescCallback {
    /**
     * Drives the description text, the @ labels, the privacy eye and the shooting time picker. It
     * gets its presenter and activity in initViews and its params in initData.
     */
    public DescEditModel descEditModel;
    public Dialog dialog;
    @BindView(R.id.frame_title)
    public FrameLayout frameTitle;
    /**
     * Bound to layoutDescLabel. It is filled with params once, in initData.
     */
    public LocationDescItem labelModel;
    @BindView(R.id.layout_desc_edit)
    public ConstraintLayout layoutDescEdit;
    @BindView(R.id.layout_desc_label)
    public RelativeLayout layoutDescLabel;
    @BindView(R.id.layout_desc_location)
    public RelativeLayout layoutDescLocation;
    @BindView(R.id.ll_parent)
    public LinearLayout llParent;
    /**
     * Bound to layoutDescLocation. It is rebound from params every time onEnterStep runs.
     */
    public DescLocationModel locationModel;
    @BindView(R.id.mRv)
    public NormalRecyclerView mRv;

    /**
     * The same object as stepParams once initViews or initData has run, so a change made through
     * either name shows in both.
     */
    public DescParams params;
    public PhotoDescItems photoAdapter;
    /**
     * Photos the user removed from the strip, collected for the activity result. It is created
     * only inside initData's guard, so it stays null if initData skipped its body.
     */
    public List<PhotoInfoBean> selectedPhotos;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.text_publish)
    public TextView textPublish;
    /**
     * Reused across removals, so each setResult call carries the full list of removed photos so
     * far.
     */
    public Intent resultIntent = new Intent();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_photo_desc;
    }

    /**
     * Subclasses return true to show the shooting date row. The base class hides it and does not
     * fill its text.
     */
    public boolean showCalendar() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Copied before the models are built, so that the photo strip's descData below is not
        // null.
        this.params = this.stepParams;
        this.photoAdapter = new PhotoDescItems(this.mRv);
        this.descEditModel = new DescEditModel(this.layoutDescEdit);
        DescEditModel descEditModel = this.descEditModel;
        descEditModel.presenter = this.presenter;
        descEditModel.activity = getActivity();
        this.locationModel = new DescLocationModel(this.layoutDescLocation);
        this.locationModel.presenter = this.presenter;
        this.labelModel = new LocationDescItem(this.layoutDescLabel);
        this.labelModel.presenter = this.presenter;
        this.frameTitle.setVisibility(View.GONE);
        // The same page-state call is repeated in initData and onEnterStep, so the title bar is
        // set again each time the step shows.
        this.stepListener.onPageStateChanged(true, true, true, "发布", "发布", R.drawable.shap_guide_cornor_bg);
        this.photoAdapter.activity = getActivity();
        PhotoDescItems photoDescItems2 = this.photoAdapter;
        // Removal from the strip is routed to onPhotoRemoved, and a click on the add item opens
        // the album.
        photoDescItems2.photoInfoCallback = this::onPhotoRemoved;
        photoDescItems2.clickCallback = v -> openAlbum();
        photoDescItems2.descData = this.params;
        // Lays the strip out horizontally. The adapter is attached before loadItems fills it.
        photoDescItems2.recyclerView.setLayoutManager(new LinearLayoutManager(AppContext.context, LinearLayoutManager.HORIZONTAL, false));
        photoDescItems2.recyclerView.setAdapter(photoDescItems2.modelAdapter);
        photoDescItems2.loadItems();
        // Publishing is left to the subclass through onPublishClicked.
        ClickUtils.setOnClick(this.textPublish, (Utils.Callback<Void>) v -> onPublishClicked());
        initData();
        initTitle();
    }

    /**
     * Passes the file paths of the photos now on the step, so the album opens with them already
     * chosen.
     */
    public void openAlbum() {
        List<String> filePaths = new ArrayList<>();
        for (PhotoInfoBean photoInfoBean : this.params.getPhotos()) {
            filePaths.add(photoInfoBean.filePath);
        }
        SimpleAlbumSelectActivity.startWithOptions(getActivity(), 10, filePaths, true, "全部照片");
    }

    public void onSelectionChanged(int pos, int deletePos) {
    }

    /**
     * Keeps the removed photo for the result and drops it from stepParams. With more than two
     * models and a position other than 0, only that model is removed, and the strip is reloaded
     * once two remain. For example, with three models, removing position 1 leaves two, which
     * triggers loadItems. In every other case the strip is reloaded at once.
     */
    public void onPhotoRemoved(int position, PhotoInfoBean photoInfoBean) {
        this.selectedPhotos.add(photoInfoBean);
        this.stepParams.getPhotos().remove(photoInfoBean);
        PhotoDescItems photoDescItems = this.photoAdapter;
        if (photoDescItems.modelAdapter.models.size() > 2 && position != 0) {
            BaseAdapter modelAdapter = photoDescItems.modelAdapter;
            modelAdapter.removeModel(modelAdapter.getModel(position));
            if (photoDescItems.modelAdapter.models.size() == 2) {
                photoDescItems.loadItems();
            }
        } else {
            photoDescItems.loadItems();
        }
        // Result code 102 is set again after every removal, with the whole list gathered so far.
        this.resultIntent.putExtra("clearList", (Serializable) this.selectedPhotos);
        if (getActivity() != null) {
            getActivity().setResult(102, this.resultIntent);
        }
    }

    /** Subclasses show their own title here. */
    public void initTitle() {
    }

    /** The title bar's publish button. */
    public void onNextClick() {
    }

    /** Runs once the editor is filled; a step that lets the shooting time be changed says so here. */
    public void showModifyTimeTip() {
    }

    /**
     * Runs only when the list view is bound and params exist; otherwise nothing below is set up,
     * including selectedPhotos and the picker.
     */
    public void initData() {
        this.params = this.stepParams;
        if (this.mRv != null && this.params != null) {
            // When the keyboard shows, the content is shifted up by the photo list's height. When
            // it hides, the shift is undone by resetting llParent's top margin to 0. The listener
            // is removed in onDestroyView.
            KeyboardWatcher.setKeyboardListener(getActivity(), new KeyboardWatcher.KeyboardListener() {
                @Override
                public void onKeyboardShown(int keyboardHeight) {
                    // The two nested posts wait for both views' queued work, so that getHeight
                    // reads a height measured after any pending layout.
                    BasePhotoDescFragment.this.mRv.post(new Runnable() {
                        @Override
                        public void run() {
                            BasePhotoDescFragment.this.layoutDescLocation.post(new Runnable() {
                                @Override
                                public void run() {
                                    int height = BasePhotoDescFragment.this.mRv.getHeight();
                                    BasePhotoDescFragment.this.animateContentOffset(height);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onKeyboardHidden(int keyboardHeight) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) BasePhotoDescFragment.this.llParent.getLayoutParams();
                    layoutParams.topMargin = 0;
                    BasePhotoDescFragment.this.llParent.setLayoutParams(layoutParams);
                }
            });
            this.stepListener.onPageStateChanged(true, true, true, "发布", "发布", R.drawable.shap_guide_cornor_bg);
            this.selectedPhotos = new ArrayList<>();
            DescEditModel editModel = this.descEditModel;
            DescParams descParams = this.params;
            boolean calendarVisible = showCalendar();
            editModel.descParams = descParams;
            // The labels are rebuilt from any existing description text, so the stored labels
            // match what the editor is about to show.
            if (!StringUtils.isEmpty(descParams.getDesc())) {
                descParams.setLabels(descParams.extractLabels(descParams.getDesc()));
            }
            editModel.holder.etDesc.setSingleLine(false);
            editModel.holder.etDesc.setHorizontallyScrolling(false);
            editModel.holder.etDesc.setMentionTextColor(ScreenUtils.getColor(R.color.base_photo_desc_text));
            // The editor is filled from getAtDesc, with mentions drawn in the base_photo_desc_text
            // colour set just above.
            editModel.holder.etDesc.setText(descParams.getAtDesc());
            editModel.presenter.initSearchRv(editModel.holder.searchRv, editModel.descParams, editModel.holder.etDesc);
            // Removing the item animator means search results redraw at once as they change.
            editModel.holder.searchRv.setItemAnimator(null);
            // The window pans instead of resizing, and the content
            // shift is done here through llParent's top margin.
            editModel.presenter.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            editModel.holder.etDesc.setOnMentionInputListener(input -> editModel.insertDescText(input));
            editModel.bindLabels(descParams);
            // Edits to the text are fed back to the model and to descParams through the watcher.
            editModel.holder.etDesc.addTextChangedListener(new DescTextWatcher(editModel, descParams));
            // The eye icon starts in the state that matches the current privacy flag. After that,
            // onEyeClick handles each toggle.
            if (descParams.isOnlySelfSee()) {
                editModel.holder.imageEye.setImageResource(R.mipmap.ic_upload_eye_private);
            } else {
                editModel.holder.imageEye.setImageResource(R.mipmap.icon_upload_eye);
            }
            editModel.holder.imageEye.setOnClickListener(view -> editModel.onEyeClick(descParams, view));
            editModel.holder.imageAt.setOnClickListener(view -> editModel.onAtClick(view));
            Calendar shootingDate = Calendar.getInstance();
            // The shooting time is in seconds and is multiplied by 1000L as long arithmetic to get
            // milliseconds. For example, 1600000000 s becomes 1600000000000 ms.
            shootingDate.setTime(new Date(editModel.descParams.getShootingTime() * 1000L));
            TextView textCalendar = editModel.holder.textCalendar;
            int visibility = calendarVisible ? View.VISIBLE : View.GONE;
            textCalendar.setVisibility(visibility);
            if (calendarVisible) {
                editModel.holder.textCalendar.setText(TimeUtils.format("yyyy.MM.dd", editModel.descParams.getShootingTime() * 1000L));
            }
            // Selectable range of the shooting time picker: 1980-01-01 until now
            Calendar startDate = Calendar.getInstance();
            // Calendar months count from 0, so 0 is January. The time part is 00:01.
            startDate.set(1980, 0, 1, 0, 1);
            Calendar endDate = Calendar.getInstance();
            // Rewrites the current year, month, day of month, hour of day and minute with their
            // own values, so the range ends at the present minute.
            endDate.set(endDate.get(1), endDate.get(2), endDate.get(5), endDate.get(11), endDate.get(12));
            Activity activity = editModel.activity;
            OnTimeSelectListener timeSelectListener = (date, clicked) -> editModel.showShootingTime(date, clicked);
            DescClickListener descClickListener = new DescClickListener(editModel);
            String yearLabel = ScreenUtils.getString(R.string.base_photo_desc_year_label);
            String monthLabel = ScreenUtils.getString(R.string.base_photo_desc_month_label);
            String dayLabel = ScreenUtils.getString(R.string.base_photo_desc_day_label);
            String hourLabel = ScreenUtils.getString(R.string.base_photo_desc_hour_label);
            String minuteLabel = ScreenUtils.getString(R.string.base_photo_desc_minute_label);
            // The picker starts at the stored shooting time and allows 1980 up to now. It shows
            // year through minute with seconds off, which is why the sixth type flag is false and
            // the sixth label is empty. A chosen date goes to showShootingTime.
            editModel.timePicker = new TimePickerBuilder(activity, timeSelectListener)
                    .setDate(shootingDate)
                    .setRangDate(startDate, endDate)
                    .setLayoutRes(R.layout.fragment_base_photo_desc_2, descClickListener)
                    .setContentTextSize(20)
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel(yearLabel, monthLabel, dayLabel, hourLabel, minuteLabel, "")
                    .setItemVisibleCount(7)
                    .setLineSpacingMultiplier(1.8F)
                    .setTextXOffset(40, 0, -40, 0, 0, 0)
                    .isCenterLabel(false)
                    .setDividerColor(-4276546)
                    .build();
            // The picker built above is opened only from this row, through onCalendarClick.
            editModel.holder.llCalendar.setOnClickListener(view -> editModel.onCalendarClick(view));
            // The label row is bound after the editor, and showModifyTimeTip runs last, once
            // everything is filled.
            this.labelModel.bindLocation(this.params);
            showModifyTimeTip();
        }
    }

    /**
     * Each time the step shows, first and again after the place picker: its title bar, and its
     * place row bound from the params the picker set.
     */
    @Override
    public void onEnterStep() {
        // Skipped until initViews has built the place row and params are set.
        if (this.locationModel != null && this.params != null) {
            this.stepListener.onPageStateChanged(true, true, true, "发布", "发布", R.drawable.shap_guide_cornor_bg);
            this.locationModel.bindLocation(this.params);
        }
    }

    /**
     * Moves the content up over 200 ms to a top margin of -max(listHeight, 150dp). For example, a list
     * 100dp tall still shifts by 150dp. Focus and the keyboard are requested only after the move
     * ends.
     */
    public final void animateContentOffset(int listHeight) {
        AppGlobals.animateIntWithCallback(0, -Math.max(listHeight, ScreenUtils.dpToPx(150.0f)), 200, animator -> {
            // Each animation frame writes its value as llParent's top margin. It starts at 0 and
            // ends at the negative offset.
            int intValue = (Integer) animator.getAnimatedValue();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.llParent.getLayoutParams();
            layoutParams.topMargin = intValue;
            this.llParent.setLayoutParams(layoutParams);
        }, new AppGlobals.AnimationEndCallback() {
            @Override
            public void onEnd() {
                BasePhotoDescFragment.this.descEditModel.holder.etDesc.requestFocus();
                KeyboardUtils.toggleKeyboard(BasePhotoDescFragment.this.descEditModel.holder.etDesc, true);
            }

            @Override
            public void start() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the activity-wide keyboard listener, so it no longer reaches this fragment's
        // views once they are gone.
        KeyboardWatcher.setKeyboardListener(getActivity(), null);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent is ignored. Request code 4098 is checked first, whatever the result code.
        // After that the result code chooses the branch: 1000 means an edited picture, 101 means @
        // labels, and 100 means a label list, which is handled only when params exist.
        if (intent != null) {
            if (requestCode == 4098) {
                // The result is a JSON list of paths. An empty or missing list leaves the current
                // photos alone.
                List<String> list = (List) JsonUtils.fromJson(intent.getStringExtra("key_select_photo_data"), new TypeToken<List<String>>() {
                }.getType());
                if (CommonUtils.isEmptyList(list)) {
                    return;
                }
                ArrayList photos = new ArrayList();
                for (String path : list) {
                    // Paths that pass isValidInput become new photo beans. Any other path is
                    // looked up in stepParams' own data.
                    if (CommonUtils.isValidInput(path)) {
                        photos.add(ImageLoader.createPhotoInfo(path));
                    } else {
                        photos.add(this.stepParams.getPhotoBeanFromCommonData(path));
                    }
                }
                // The whole photo list is replaced, and the strip is rebuilt from it.
                this.stepParams.setPhotos(photos);
                this.photoAdapter.loadItems();
            } else if (resultCode != 100 && resultCode != 101) {
                if (resultCode == 1000) {
                    // The edited bean replaces the photo with the same file path and keeps that
                    // photo's asset_id. When several paths match, the last index is kept. When
                    // none match, editedIndex stays 0.
                    String editedPath = intent.getStringExtra("key_edit_picture_file_path");
                    PhotoInfoBean photoInfoBean = (PhotoInfoBean) intent.getSerializableExtra("key_select_info_bean");
                    int size = this.stepParams.getPhotos().size();
                    int editedIndex = 0;
                    for (int index = 0; index < size; index++) {
                        if (TextUtils.equals(this.stepParams.getPhotos().get(index).getFilePath(), editedPath)) {
                            photoInfoBean.asset_id = this.stepParams.getPhotos().get(index).asset_id;
                            this.stepParams.getPhotos().set(index, photoInfoBean);
                            editedIndex = index;
                        }
                    }
                    PhotoDescItems photoDescItems = this.photoAdapter;
                    // Only the one item is refreshed in place, rather than reloading the strip.
                    PhotoDescItem photoDescItem = (PhotoDescItem) photoDescItems.modelAdapter.getModel(editedIndex);
                    if (photoDescItem != null) {
                        photoDescItem.photoInfo = photoInfoBean;
                    }
                    photoDescItems.modelAdapter.notifyItemChanged(editedIndex);
                }
            } else if (resultCode == 101) {
                // A null label list ends handling here. The chosen labels are also added to
                // LabelTextParser's shared nicknameLabels, and the insert position defaults to 0.
                List selectedLabels = (List) JsonUtils.fromJson(intent.getStringExtra("key_at_data_list"), new TypeToken<List<LabelBean>>() {
                }.getType());
                if (selectedLabels == null) {
                    return;
                }
                DescEditModel descEditModel = this.descEditModel;
                int selectIndex = intent.getIntExtra("selectIndex", 0);
                descEditModel.atLabels = selectedLabels;
                List<LabelBean> atLabels = descEditModel.atLabels;
                LabelTextParser.nicknameLabels.addAll(atLabels);
                descEditModel.selectIndex = selectIndex;
                DescParams descParams = descEditModel.descParams;
                String desc = String.valueOf(descEditModel.holder.etDesc.getText());
                if (desc.endsWith("@") || desc.endsWith("\uff20")) {
                    desc.substring(0, desc.length() - 1);
                    if (descEditModel.selectIndex >= descEditModel.holder.etDesc.getText().toString().length()) {
                        descEditModel.selectIndex--;
                    }
                }
                List<LabelBean> newLabels = descEditModel.atLabels;
                if (newLabels != null && newLabels.size() > 0) {
                    // Insert the selected @ labels at the remembered cursor position
                    descEditModel.holder.etDesc.getText().insert(descEditModel.selectIndex, ImageLoader.joinLabelNames(descEditModel.atLabels));
                    String text = descEditModel.holder.etDesc.getText().toString();
                    // After the labels are inserted, a trailing ASCII or full-width @ is removed
                    // by resetting the whole text.
                    if (text.endsWith("@") || text.endsWith("\uff20")) {
                        String trimmed = text.substring(0, text.length() - 1);
                        descEditModel.holder.etDesc.setText(trimmed);
                    }
                    new StringBuilder("bindData: ").append(descEditModel.holder.etDesc.getSelectionStart()).append(" : ")
                            .append(descEditModel.holder.etDesc.getText().toString()).toString();
                    // The final text is written back to descParams, and atLabels is reset so the
                    // same labels are not inserted twice.
                    descParams.setDesc(descEditModel.holder.etDesc.getText().toString());
                    descEditModel.atLabels = new ArrayList<>();
                }
            } else if (this.params != null) {
                // Compares the old and the returned labels by name. For example, old {a, b} and
                // returned {b, c} give removed [a] and added [c]. A name that appears twice keeps
                // its last bean.
                List<LabelBean> returnedLabels = (List) JsonUtils.fromJson(intent.getStringExtra("key_at_data_list"), new TypeToken<List<LabelBean>>() {
                }.getType());
                List<LabelBean> labels = this.params.getLabels();
                List<LabelBean> removedLabels = new ArrayList<>();
                List<LabelBean> addedLabels = new ArrayList<>();
                HashMap<String, LabelBean> returnedByName = new HashMap<>();
                HashMap<String, LabelBean> previousByName = new HashMap<>();
                if (!CommonUtils.isEmptyList(labels)) {
                    // Split into labels that were removed and labels that were newly added
                    for (LabelBean labelBean : labels) {
                        previousByName.put(labelBean.getName(), labelBean);
                    }
                    for (LabelBean labelBean2 : returnedLabels) {
                        returnedByName.put(labelBean2.getName(), labelBean2);
                    }
                    Set<String> keySet = previousByName.keySet();
                    for (String name : keySet) {
                        if (!returnedByName.containsKey(name)) {
                            removedLabels.add(previousByName.get(name));
                            continue;
                        }
                        returnedByName.remove(name);
                    }
                    addedLabels.addAll(returnedByName.values());
                    this.params.setLabels(returnedLabels);
                    this.descEditModel.presenter.updateLabelDesc(removedLabels, addedLabels);
                    return;
                }
                // With no earlier labels, every returned label is passed as added, with null as
                // the removed list.
                this.params.setLabels(returnedLabels);
                this.descEditModel.presenter.updateLabelDesc(null, returnedLabels);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Binds the @BindView fields on the created view. requireNonNull throws if the superclass
        // returned no view.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    /**
     * Always shows the draft dialog and returns true, so the back step is always consumed here.
     */
    @Override
    public boolean canGoBack() {
        return showBackDialog();
    }

    /** The title bar's back button. */
    public boolean onBackClicked() {
        return showBackDialog();
    }

    /**
     * The cancel button discards the draft. For a video whose file path differs from its original
     * path, that derived file is deleted. The draft record is then removed, and onParamsUpdated
     * gets null. The confirm button saves the draft, shows a toast and passes stepParams on. The
     * dialog is stored in the field so that both callbacks can dismiss it.
     */
    public boolean showBackDialog() {
        this.dialog = DialogHelper.showConfirmDialog(getActivity(), ScreenUtils.getString(R.string.base_photo_desc_dialog_3), ScreenUtils.getString(R.string.base_photo_desc_dialog_5), ScreenUtils.getString(R.string.base_photo_desc_dialog_2), ScreenUtils.getString(R.string.base_photo_desc_dialog_4), new ConfirmCallback() {
            @Override
            public void cancel() {
                BasePhotoDescFragment.this.dialog.dismiss();
                if (BasePhotoDescFragment.this.stepParams != null) {
                    if (BasePhotoDescFragment.this.stepParams.isVideo() && !BasePhotoDescFragment.this.stepParams.getVideos().get(0).getOrigPath().equals(BasePhotoDescFragment.this.stepParams.getVideos().get(0).getFilePath())) {
                        File file = new File(BasePhotoDescFragment.this.stepParams.getVideos().get(0).getFilePath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    AppGlobals.daoManager.deleteDescParam(BasePhotoDescFragment.this.stepParams);
                    BasePhotoDescFragment.this.onParamsUpdated(null);
                }
            }

            @Override
            public void onConfirm() {
                AppGlobals.daoManager.saveDescParam(BasePhotoDescFragment.this.stepParams);
                ToastUtils.showToast(ScreenUtils.getString(R.string.base_photo_desc_toast));
                BasePhotoDescFragment.this.dialog.dismiss();
                BasePhotoDescFragment.this.onParamsUpdated(BasePhotoDescFragment.this.stepParams);
            }
        });
        return true;
    }

    /**
     * Hides the keyboard only when the touch Y is at or above the editor's top in the window.
     * Touches below return early, and nothing happens if the editor or its holder is missing.
     */
    public void hideSoftInputOnTouch(MotionEvent motionEvent) {
        EditText editText;
        int[] location = {0, 0};
        DescEditModel descEditModel = this.descEditModel;
        if (descEditModel == null) {
            return;
        }
        DescEditModel.ViewHolder viewHolder = descEditModel.holder;
        if (viewHolder == null) {
            editText = null;
        } else {
            editText = viewHolder.etDesc;
        }
        if (editText != null) {
            editText.getLocationInWindow(location);
            if (motionEvent.getY() > location[1]) {
                return;
            }
            KeyboardUtils.hideKeyboard(editText);
        }
    }

    public abstract void onInitData();

    /**
     * Gets the saved params after a draft is kept, or null after it is discarded.
     */
    public abstract void onParamsUpdated(DescParams descParams);

    public abstract void onPublishClicked();
}
