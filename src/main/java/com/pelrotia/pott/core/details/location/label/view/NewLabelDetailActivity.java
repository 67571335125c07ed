/*
 * Shows the detail screen for one label or collection: it reads the label's id, name and country
 * from the launching intent, asks the presenter for the label's info, and fills a two-page
 * ViewPager with page 0 as the "new" feed and page 1 as the "hot" feed. Each page pulls its data
 * through a DetailFragment.DataLoader that builds a LabelApi.FeedParam and calls LabelFeedRequest.
 * onLabelSelected then builds the header in one of two forms: a collection header when the label's
 * type is 2, or a label header with uploader avatars otherwise. Grid and single layout, touch
 * events and activity results are passed to the page fragments, which are obtained with
 * instantiateItem. initViews must run before initData, because initData uses the bound ViewPager.
 * The EventBus registration from initViews and the source pushed onto SourceStack in initData are
 * both undone in onDestroy.
 */
package com.pelrotia.pott.core.details.location.label.view;

import app.ui.widget.DialogHelper;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrotia.pott.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.collection.view.CollectionListActivity;
import com.pelrotia.pott.core.details.base.DetailFragment;
import com.pelrotia.pott.core.details.location.creator.entity.UserRequestBean;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.details.location.label.http.LabelApi;
import com.pelrotia.pott.core.details.location.label.presenter.LabelDetailPresenterImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.UploadProgressModel;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.http.common.ObservableUtil;
import com.pelrotia.pott.common.event.UploadEvent;
import app.update.SourceStack;
import app.startup.helper.AppContext;
import app.label.detail.LabelView;
import app.label.callback.LabelFollowCallback;
import app.label.callback.LabelPrizePagerAdapter;
import app.label.callback.LabelUnfollowCallback;
import app.label.pager.DetailPagerAdapter;
import app.label.feed.LabelFeedRequest;
import app.share.label.ShareData;
import app.share.label.handler.ShareType;
import app.common.album.Router;
import app.common.album.StringUtils;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import io.reactivex.Flowable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewLabelDetailActivity extends BaseCommonActivity<LabelDetailPresenterImpl> implements LabelView {

    /**
     * Comes from the intent's "type" extra and defaults to 1. onLabelSelected replaces it with the
     * server's value, where 2 selects the collection header and the COLLECT share type.
     */
    public int type;
    public String country;
    /**
     * Set only in onLabelSelected. Until then it is null, and the concatenation in onClick turns
     * it into the text "null".
     */
    public String photoCount;
    public String labelId;
    public String labelName;
    public LabelEntity labelEntity;
    /**
     * Last result reported by the "new" tab's loader through handleData. shareLabel falls back to
     * it when the hot data is missing or empty.
     */
    public CommonDataEntity collectData;
    /**
     * Mirrors the server's label_is_sub flag and is set true after a successful follow in
     * onImageMarkClicked. It decides which action dialog opens and which toolbar controls show
     * when the app bar is collapsed.
     */
    public boolean followed;
    /**
     * A non-empty value makes onLabelSelected collapse the app bar once and then clear it. The
     * intent may set it to null, and TextUtils.isEmpty treats null as empty.
     */
    public String scrollFeedId = "";
    /**
     * Kept in a field so that the dialog's own click lambda can cancel it after any item is
     * tapped.
     */
    public Dialog dialog;
    /**
     * Holds the exact value pushed in initData so that onDestroy pops that same entry, even if
     * onLabelSelected has changed type since.
     */
    private FeedExposureEntity.Source pushedSource;

    @BindView(R.id.iv_grid)
    public ImageView ivGrid;
    @BindView(R.id.iv_single)
    public ImageView ivSingle;
    @BindView(R.id.float_btn)
    public ImageView floatBtn;
    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.text_right)
    public MediumSizeTextView textRight;
    @BindView(R.id.tv_header_name)
    public TextView tvHeaderName;
    @BindView(R.id.mHeaderName)
    public TextView mHeaderName;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_history_topics)
    public ImageView ivHistoryTopics;
    @BindView(R.id.label_collection_header)
    public ConstraintLayout labelCollectionHeader;
    @BindView(R.id.ll_label)
    public RelativeLayout llLabel;
    @BindView(R.id.cl_label_header)
    public ConstraintLayout clLabelHeader;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.backIcon)
    public ImageView backIcon;
    /**
     * Bound to iv_grid_layer. It is made visible and loaded only when the label has a non-empty
     * icon.
     */
    @BindView(R.id.iv_grid_layer)
    public ImageView mLabelIcon;
    @BindView(R.id.tv_label_desc)
    public TextView tvLabelDesc;
    @BindView(R.id.desc_line_view)
    public View descLineView;
    @BindView(R.id.ll_user_image_list)
    public LinearLayout llUserImageList;
    @BindView(R.id.keyboardSimplePanelLayout)
    public KeyboardSimplePanelLayout keyboardSimplePanelLayout;
    @BindView(R.id.imageMark)
    public TextView imageMark;
    @BindView(R.id.shareCard)
    public TextView shareCard;
    @BindView(R.id.tvHot)
    public MediumSizeTextView tvHot;
    @BindView(R.id.tvNew)
    public MediumSizeTextView tvNew;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.vp)
    public ViewPager vp;

    @BindView(R.id.mDesc)
    public TextView mDesc;
    @BindView(R.id.mBgIv)
    public ImageView mBgIv;
    @BindView(R.id.mTagIv)
    public ImageView mTagIv;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    /**
     * Drives the upload progress bar in layoutUpload. It is created in initViews, and
     * onUploadEvent starts its uploads.
     */
    public UploadProgressModel uploadModel;
    /**
     * Last result reported by the "hot" tab's loader. shareLabel prefers it when its list is
     * non-empty.
     */
    public CommonDataEntity hotData;

    public Activity activity;
    /**
     * Rebuilt with one inflated view per prize each time onLabelSelected handles a collection that
     * has prizes.
     */
    public List<View> prizeViews;

    @BindView(R.id.layoutUpload)
    public LinearLayout layoutUpload;

    @Override
    public void initData() {
        // The value 4 is passed through unchanged; its meaning is set by the presenter.
        presenter.setType(4);
        country = getIntent().getStringExtra("country");
        labelId = getIntent().getStringExtra("id");
        labelName = getIntent().getStringExtra("name");
        // A missing "type" extra means 1, which maps to the TAG source below.
        type = getIntent().getIntExtra("type", 1);
        String feedId = getIntent().getStringExtra("feedId");
        scrollFeedId = getIntent().getStringExtra("scrollFeedId");

        // Tags this page in the GrowingIO analytics SDK with the label name, so events can be
        // grouped by label.
        AbstractGrowingIO.getInstance()
            .setPageVariable(this, "TagDetail_TagTitle", labelName);

        // Latitude and longitude are sent as strings by concatenating each with "".
        presenter.getFeedInfo(country, labelId, AppContext.getLatitude() + "", AppContext.getLongitude() + "",labelName,0);
        // Captures the intent's scrollFeedId now, for the adapter's last argument. onLabelSelected
        // later clears the field, but this copy keeps the original value.
        String feedId2 = scrollFeedId;
        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(),
            new DetailFragment.DataLoader() {
                @Override
                public Flowable<DataResponse<CommonDataEntity>> fetchData(int page, String lastFeedId, String lastData) {
                    // Only the first page sends the intent's feedId. Later pages put null in that
                    // slot but still pass the lastFeedId given by the fragment.
                    if (page == 0) {
                        LabelApi.FeedParam param = new LabelApi.FeedParam(
                            null, 0, 0, country, labelId, labelName, "new",
                            page, feedId, lastFeedId);
                        // Lets the presenter's current data adjust the paging cursor before the
                        // request is sent.
                        param.updateLastFeedId(presenter.getData());
                        return LabelFeedRequest.fetchLabelFeed(param);

                    } else {
                        LabelApi.FeedParam param = new LabelApi.FeedParam(
                            null, 0, 0, country, labelId, labelName, "new",
                            page, null, lastFeedId);
                        param.updateLastFeedId(presenter.getData());
                        return LabelFeedRequest.fetchLabelFeed(param);
                    }
                }

                @Override
                public void handleDataAt(CommonDataEntity entity, int position, String lastData) {
                    // Opens the collection viewer at the tapped position, tagged "new" so that it
                    // continues the same feed.
                    Router.openCollection(getActivity(), country, labelId, labelName, "", entity, position, lastData, "new");
                }

                @Override
                public void handleData(CommonDataEntity data) {
                    // Keeps the latest "new" page so that shareLabel has data to share.
                    collectData = data;
                }
            },
            new DetailFragment.DataLoader() {
                @Override
                public Flowable<DataResponse<CommonDataEntity>> fetchData(int page, String lastFeedId, String lastData) {
                    // The first hot page sends the intent's feedId and the fragment's lastFeedId.
                    if (page == 0) {
                        LabelApi.FeedParam param = new LabelApi.FeedParam(
                            null, 0, 0, country, labelId, labelName, "hot",
                            page, feedId, lastFeedId);
                        param.updateLastFeedId(presenter.getData());
                        return LabelFeedRequest.fetchLabelFeed(param);

                    } else {
                        // Unlike the "new" tab, later hot pages pass null for both feedId and
                        // lastFeedId, so any cursor comes only from updateLastFeedId.
                        LabelApi.FeedParam param = new LabelApi.FeedParam(
                            null, 0, 0, country, labelId, labelName, "hot",
                            page, null, null);
                        param.updateLastFeedId(presenter.getData());
                        return LabelFeedRequest.fetchLabelFeed(param);
                    }
                }

                @Override
                public void handleDataAt(CommonDataEntity entity, int position, String lastData) {
                    // Same as the "new" handler, but tagged "hot".
                    Router.openCollection(getActivity(), country, labelId, labelName, "", entity, position, lastData, "hot");
                }

                @Override
                public void handleData(CommonDataEntity data) {
                    // Keeps the latest hot page. shareLabel checks this first.
                    hotData = data;
                }
            },1,
            feedId2);
        // Paired with removeSource in onDestroy. The source is derived from type here and kept,
        // and type 1 maps to TAG while anything else maps to COLLECTION. onLabelSelected may
        // overwrite type in between.
        pushedSource = type == 1 ? FeedExposureEntity.Source.TAG : FeedExposureEntity.Source.COLLECTION;
        // Pushed here and popped in onDestroy, so each activity instance adds exactly one entry to
        // the shared stack.
        SourceStack.Holder.INSTANCE.sources.addLast(pushedSource);
        // Uses the same type mapping as pushedSource. Both are read from type before
        // onLabelSelected can change it.
        pagerAdapter.source = type == 1 ? FeedExposureEntity.Source.TAG : FeedExposureEntity.Source.COLLECTION;
        // The label id is passed on as the adapter's subtitle.
        pagerAdapter.subtitle = labelId;
        vp.setAdapter(pagerAdapter);
        // Swiping between pages recolors the New and Hot tab labels to match.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(NewLabelDetailActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A "joinNewOrHot" extra of "hot" opens page 1; any other value, or no extra, stays on
        // page 0. Moving to page 1 fires onPageSelected, which overrides the page-0 colors set in
        // initViews.
        vp.setCurrentItem("hot".equals(getIntent().getStringExtra("joinNewOrHot")) ? 1 : 0);
    }

    /**
     * Index 0 is the gray, unselected color and index 1 is the black, selected color, as used by
     * updateTabColor.
     */
    public static final int tabColors[] = {
        R.color.gray_photo_select, R.color.black
    };

    /**
     * A static bridge used by the page listener to recolor tabs on the given activity.
     */
    public static void switchTab(NewLabelDetailActivity activity, int position) {
        activity.updateTabColor(position);
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews() {
        // Views must be bound first, because every call below touches a bound field.
        ButterKnife.bind(this);
        // Needed to receive UploadEvent in onUploadEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        activity = this;
        // The app name is a placeholder title. onLabelSelected puts the label name into the same
        // view for the label layout.
        updateTitle(getString(R.string.app_name));
        textRight.setText("关注");
        imageMark.setText("关注");
        floatBtn.setVisibility(View.VISIBLE);
        // Starts with the New tab highlighted to match the pager's default page 0.
        updateTabColor(0);
        // The callback turns the given entity into a feed entry, through the current upload item's
        // param, and adds it to the page-0 fragment, which is the "new" feed.
        uploadModel = new UploadProgressModel(layoutUpload,
                entity -> ((DetailFragment) vp.getAdapter().instantiateItem(vp, 0)).addModel(uploadModel.uploadItem.getParam().generateFeedEntity(entity)));
        uploadModel.setupViews();
        // Gives the upload model this activity as its host.
        uploadModel.activity = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_label_detail;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onItemClick(View v, CommonDataEntity data, int position, String lastData) {
    }

    /**
     * The current page's fragment sees each touch first. If it returns true, the || short-circuits
     * and the activity's normal dispatch is skipped.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (vp.getAdapter() != null) {
            return ((DetailFragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem()))
                .dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public KeyboardSimplePanelLayout getKeyboardPanel() {
        return keyboardSimplePanelLayout;
    }

    @Override
    public boolean hasTitleBar() {
        // A title bar is used only when the intent carries a "markInfoBean" extra.
        return getIntent().getSerializableExtra("markInfoBean") != null;
    }

    /**
     * Builds share parameters as JSON with type "label" plus the id, country and name.
     */
    public final void shareLabel() {
        // Does nothing until at least one tab has reported data.
        if (hotData == null && collectData == null) {
            return;
        }
        JsonObject paramsObject = new JsonObject();
        paramsObject.addProperty("type", "label");
        paramsObject.addProperty("id", labelId);
        paramsObject.addProperty("country", country);
        paramsObject.addProperty("name", labelName);
        String params = paramsObject.toString();
        // The type as changed by onLabelSelected decides this: 2 gives COLLECT and anything else
        // gives TOPIC.
        ShareType shareType = type == 2 ? ShareType.COLLECT : ShareType.TOPIC;
        // Hot data is used only if it has a non-empty list. For example, hot loaded with an empty
        // list and new not yet loaded gives null here. labelEntity is also null until
        // onLabelSelected has run.
        CommonDataEntity data = hotData != null && !CommonUtils.isEmptyList(hotData.getList())
            ? hotData : collectData;

        ShareData shareData = new ShareData(shareType, data, labelEntity, new ShareData.ShareParams(labelId, labelName, country, params));
        shareData.type.doShare(shareData);
    }

    /**
     * checkedId must be 0 or 1, because 1 - checkedId indexes the two-entry tabColors. For
     * example, 0 makes New black (tabColors[1]) and Hot gray (tabColors[0]), and 1 does the
     * reverse.
     */
    public final void updateTabColor(int checkedId) {
        tvNew.setTextColor(ScreenUtils.getColor(tabColors[1 - checkedId]));
        tvHot.setTextColor(ScreenUtils.getColor(tabColors[checkedId]));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible page's fragment gets the result; the other page does not see it.
        if (vp.getAdapter() != null) {
            ((DetailFragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem()))
                .onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.backIcon)
    public void onBackClick() {
        finish();
    }

    /**
     * Opens the album picker with this label prefilled; false is passed as the call's last
     * argument.
     */
    @OnClick(R.id.float_btn)
    public void onClick() {
        LabelBean labelBean = new LabelBean(labelName, labelId, photoCount + "");
        Router.openAlbumWithLabel(this, labelBean, false);

    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the register call in initViews, so the bus stops delivering
        // events to this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pops the exact value pushed in initData and not one recomputed from type, which may have
        // changed.
        SourceStack.Holder.INSTANCE.popSource(pushedSource);

    }

    /**
     * Two-column mode highlights the grid icon, gives the pager a 15dp left margin and switches
     * both page fragments, not just the visible one, to layout 2.
     */
    @OnClick(R.id.iv_grid)
    public void onGridClick(View view) {
        ivSingle.setImageResource(R.mipmap.ic_single_column);
        ivGrid.setImageResource(R.mipmap.ic_two_column_pressed);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) vp.getLayoutParams();
        params.leftMargin = ScreenUtils.dpToPx(15.0F);
        ((DetailFragment) vp.getAdapter().instantiateItem(vp, 0)).switchLayout(2);
        ((DetailFragment) vp.getAdapter().instantiateItem(vp, 1)).switchLayout(2);
    }

    /**
     * Both follow controls call the same follow request.
     */
    @OnClick({R.id.text_right, R.id.imageMark})
    public void onImageMarkClicked(View view) {
        ObservableUtil.subscribe(ObservableUtil.instance.subLabel(labelId, labelName),
            new BaseSubscriber<DataResponse<BaseResponse>>(null) {
                @Override
                public void onSuccess(DataResponse<BaseResponse> data) {
                    ToastUtils.showToast("话题关注成功");
                    // On success both follow controls are hidden and followed is set, so later
                    // app-bar collapses show the menu icon instead of the follow text.
                    imageMark.setVisibility(View.GONE);
                    textRight.setVisibility(View.GONE);
                    followed = true;
                }
            });
    }

    /**
     * iv_right opens an action sheet from the same layout in both states. Its "daga" item sends a
     * follow request when not followed and an unfollow request when followed.
     */
    @OnClick({R.id.iv_right, R.id.tvNew, R.id.tvHot})
    public void onRightIconClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                if (!followed) {
                    // Any tapped item, including cancel and lookInfo, falls through to
                    // dialog.cancel(). Share falls into default, which only breaks.
                    dialog = DialogHelper.createDialog(this, R.layout.activity_new_label_detail_2,
                        new int[]{R.id.cancel, R.id.daga, R.id.share, R.id.lookInfo},
                        clicked -> {
                            switch (clicked.getId()) {
                                case R.id.daga:
                                    ObservableUtil.subscribe(ObservableUtil.instance.subLabel(labelId, labelName),
                                        new LabelFollowCallback(NewLabelDetailActivity.this,null));
                                    break;
                                case R.id.share:
                                    shareLabel();
                                default:
                                    break;
                            }
                            dialog.cancel();
                        });
                } else {
                    dialog = DialogHelper.createDialog(this, R.layout.activity_new_label_detail_2, new int[]{R.id.cancel, R.id.daga, R.id.share, R.id.lookInfo}, clicked -> {
                        switch (clicked.getId()) {
                            case R.id.daga:
                                ObservableUtil.subscribe(ObservableUtil.instance.unSubLabel(labelId, labelName),
                                    new LabelUnfollowCallback(NewLabelDetailActivity.this, null));
                                break;
                            case R.id.share:
                                shareLabel();
                            default:
                                break;
                        }
                        dialog.cancel();
                    });
                    // In the followed state, the toggle item's text is replaced with the
                    // new_label_detail_daga string after the dialog is built.
                    TextView daga = dialog.findViewById(R.id.daga);
                    daga.setText(R.string.new_label_detail_daga);
                }
                break;
            case R.id.tv_new:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_hot:
                vp.setCurrentItem(1);
                break;
        }
    }

    @OnClick(R.id.shareCard)
    public void onShareClicked(View view) {
        shareLabel();
    }

    /**
     * Single-column mode highlights the single icon, removes the left margin and switches both
     * page fragments to layout 1.
     */
    @OnClick(R.id.iv_single)
    public void onSingleClick(View view) {
        ivSingle.setImageResource(R.mipmap.ic_single_column_pressed);
        ivGrid.setImageResource(R.mipmap.ic_two_column);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) vp.getLayoutParams();
        params.leftMargin = ScreenUtils.dpToPx(0.0F);
        ((DetailFragment) vp.getAdapter().instantiateItem(vp, 0)).switchLayout(1);
        ((DetailFragment) vp.getAdapter().instantiateItem(vp, 1)).switchLayout(1);
    }


    @Subscribe
    public void onUploadEvent(UploadEvent event) {
        // Uploads started from the map are ignored here; all others are shown in this screen's
        // upload bar.
        if (!event.uploadTask.getParam().isFromMap())
            uploadModel.startUpload(event.uploadTask);
    }

    @OnClick(R.id.iv_history_topics)
    public void topicHistoryClick() {
        // Opens the collection list with no extras.
        Intent intent = new Intent(this, CollectionListActivity.class);
        startActivity(intent);
    }

    /**
     * index must be below the size of getUpload_user(). The caller's loops ensure this by using at
     * most 4 entries, or num when num is below 5.
     */
    public final void addUserAvatar(LabelEntity labelEntity, int index) {
        CircleImageView imageView = new CircleImageView(this);
        ImageLoader.loadCircle(this, true, labelEntity.getBase_info().getUpload_user().get(index).getAvatar(), imageView);
        float photoWidth = getResources().getDimension(R.dimen.new_label_detail_width);
        // Each avatar is square, sized from new_label_detail_width, with only a left margin so
        // that avatars are spaced in a row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) photoWidth, (int) photoWidth);
        params.setMargins((int) getResources().getDimension(R.dimen.new_label_detail_margin), 0, 0, 0);
        imageView.setLayoutParams(params);
        // Tapping an avatar opens that uploader's profile, found again by the same index when
        // tapped.
        imageView.setOnClickListener(v ->
            Router.openUserProfileFromActivity(NewLabelDetailActivity.this, labelEntity.getBase_info().getUpload_user().get(index).getUid()));
        llUserImageList.addView(imageView);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onLabelSelected(LabelEntity labelEntity) {
        // The server's type replaces the intent's type. This also changes which share type is
        // used.
        type = labelEntity.getType();
        // The collection layout hides the label header, shows the collection header and history
        // icon, and returns early. So neither the app-bar listener nor the avatars below are set
        // up for it.
        if (type == 2) {
            clLabelHeader.setVisibility(View.GONE);
            llLabel.setVisibility(View.GONE);
            labelCollectionHeader.setVisibility(View.VISIBLE);
            ivHistoryTopics.setVisibility(View.VISIBLE);
            photoCount = labelEntity.getBase_info().getUpload_photo_count();
            textRight.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            // Follow state comes from label_is_sub. The follow control is shown only when the user
            // is not yet subscribed.
            if (!labelEntity.getBase_info().isLabel_is_sub()) {
                imageMark.setText("关注");
                imageMark.setVisibility(View.VISIBLE);
                followed = false;
            } else {
                imageMark.setVisibility(View.GONE);
                followed = true;
            }
            ivRight.setVisibility(View.VISIBLE);

            this.labelEntity = labelEntity;
            ImageLoader.load(this, labelEntity.getBase_info().getCollection_bg(), mBgIv);
            ImageLoader.load(this, labelEntity.getBase_info().getCollection_icon(), mTagIv);
            mHeaderName.setText(labelEntity.getBase_info().getCollection_name());
            ImageLoader.loadText(labelEntity.getBase_info().getCollection_desc(), mDesc);

            // With no prizes the prize pager is hidden. Otherwise the adapter gets the prize list
            // and a scale of 0.92 when there are two or more prizes, or 1 when there is exactly
            // one.
            List<LabelEntity.BaseInfoBean.PrizeBean> prize = labelEntity.getBase_info().getPrize();
            if (CommonUtils.isEmptyList(prize)) {
                mViewPager.setVisibility(View.GONE);
            } else {
                LayoutInflater inflater = LayoutInflater.from(this);
                prizeViews = new ArrayList<>();
                for (LabelEntity.BaseInfoBean.PrizeBean bean : prize) {
                    View view = inflater.inflate(R.layout.activity_new_label_detail_3, mViewPager, false);
                    prizeViews.add(view);
                }
                float scale = prize.size() > 1 ? 0.92f : 1f;
                mViewPager.setAdapter(new LabelPrizePagerAdapter(this, prize, scale));
            }


            // Collapses the app bar once when the launch asked to scroll to a feed, then clears
            // the request so it is not applied again.
            if (!TextUtils.isEmpty(scrollFeedId)) {
                appbar.setExpanded(false);
                scrollFeedId = "";
            }
            return;
        }

        this.labelEntity = labelEntity;
        photoCount = labelEntity.getBase_info().getUpload_photo_count();
        ivRight.setVisibility(View.VISIBLE);
        clLabelHeader.setVisibility(View.GONE);
        // Fully collapsed means verticalOffset <= -totalScrollRange. For example, with a range of
        // 300, an offset of -300 counts as collapsed and -299 does not.
        appbar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            if (verticalOffset <= -appBarLayout.getTotalScrollRange()) {
                // When collapsed and not followed, the menu icon is swapped for the follow text.
                // When followed, the icon stays.
                if (!followed) {
                    ivRight.setVisibility(View.GONE);
                    textRight.setVisibility(View.VISIBLE);
                } else {
                    ivRight.setVisibility(View.VISIBLE);
                }
                title.setVisibility(View.VISIBLE);
            } else {
                textRight.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);

            }
        });
        // The same one-time collapse as in the collection branch.
        if (!TextUtils.isEmpty(scrollFeedId)) {
            appbar.setExpanded(false);
            scrollFeedId = "";
        }
        title.setText(labelEntity.getBase_info().getLabel_name());

        if (!labelEntity.getBase_info().isLabel_is_sub()) {
            imageMark.setText("关注");
            imageMark.setVisibility(View.VISIBLE);
            followed = false;
        } else {
            imageMark.setVisibility(View.GONE);
            followed = true;
        }

        // City labels show the city description and the plain name and hide the upload button.
        // Other labels show "#name" and a creator and follower line, and tapping that line opens
        // the creator's profile.
        if ("city".equals(labelEntity.getBase_info().getLabel_type())) {
            tvLocation.setText(labelEntity.getBase_info().getLabel_city_base().getCity_desc());
            tvName.setText(labelEntity.getBase_info().getLabel_name());
            floatBtn.setVisibility(View.GONE);
        } else {
            photoCount = labelEntity.getBase_info().getUpload_photo_count();
            tvName.setText(MessageFormat.format("#{0}", labelEntity.getBase_info().getLabel_name()));
            tvLocation.setText(MessageFormat.format("@{0}创建·{1}人关注", labelEntity.getBase_info().getLabel_create_user().getNickName(), labelEntity.getBase_info().getLabelSubNum()));
            tvLocation.setOnClickListener(view -> Router.
                openUserProfileById(labelEntity.getBase_info().getLabel_create_user().getUid() + ""));
        }
        // The icon view is touched only when an icon URL is present. Otherwise it keeps its layout
        // state.
        if (!StringUtils.isEmpty(labelEntity.getBase_info().getIcon())) {
            mLabelIcon.setVisibility(View.VISIBLE);
            ImageLoader.load(this, labelEntity.getBase_info().getIcon(), mLabelIcon);
        }

        if (!StringUtils.isEmpty(labelEntity.getBase_info().getLabelDesc())) {
            ImageLoader.loadText(labelEntity.getBase_info().getLabelDesc(), tvLabelDesc);
        }
        // The divider and the description text are shown or hidden together, based on whether the
        // description is empty.
        descLineView.setVisibility(StringUtils.isEmpty(labelEntity.getBase_info().getLabelDesc()) ? View.GONE : View.VISIBLE);
        tvLabelDesc.setVisibility(StringUtils.isEmpty(labelEntity.getBase_info().getLabelDesc()) ? View.GONE : View.VISIBLE);
        // With no uploaders the method returns here, which also skips the fromPush check at the
        // end.
        int num = labelEntity.getBase_info().getUpload_user().size();
        if (num == 0) {
            return;
        }
        // Five or more uploaders show four avatars plus a count pill. For example, num 7 adds
        // avatars 0 to 3 and a pill showing getUpload_user_count(), while num 3 adds avatars 0, 1
        // and 2. New views are appended to llUserImageList without clearing it first.
        if (num >= 5) {
            for (int i = 0; i < 4; i++) {
                addUserAvatar(labelEntity, i);
            }
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) getResources().getDimension(R.dimen.new_label_detail_margin), 0, 0, 0);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setText(MessageFormat.format("{0}", labelEntity.getBase_info().getUpload_user_count()));
            textView.setBackgroundResource(R.drawable.shap_guide_cornor_gray2);
            textView.setPadding((int) getResources().getDimension(R.dimen.new_label_detail_padding), ScreenUtils.getDimenPixelSize(R.dimen.new_label_detail_padding_2), (int) getResources().getDimension(R.dimen.new_label_detail_padding), ScreenUtils.getDimenPixelSize(R.dimen.new_label_detail_padding_2));
            textView.setLayoutParams(params);
            // Tapping the pill opens the full uploader list for this label, with the photo count
            // and user count.
            textView.setOnClickListener(view ->
                Router.openLabelCreator(new UserRequestBean(country, labelId, labelName, "" + labelEntity.getBase_info().getUpload_photo_count(), labelEntity.getBase_info().getUpload_user_count())));
            llUserImageList.addView(textView);

        } else {
            for (int i = 0; i < num; i++) {
                addUserAvatar(labelEntity, i);
            }
        }
        // A launch from a push shows the upload button again, even for city labels that hid it
        // above.
        if (getIntent().getBooleanExtra("fromPush", false)) {
            floatBtn.setVisibility(View.VISIBLE);
        }

    }

}
