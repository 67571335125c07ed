/*
 * Shows a place's detail page: a collapsing header with the place's name, address, distance, map
 * thumbnail and visitor avatars, above a two-page pager of feeds tagged "new" and "hot". The
 * intent extras read in initData decide how feed and mark requests are keyed: a search KeyBean
 * when present, otherwise goToId, otherwise sid. The "new" loader's response fills the header
 * through showFeedDetail and sets detailData, while the "hot" response is kept in hotData for
 * sharing. Marking goes through the presenter, and LocDetailView callbacks such as refreshList,
 * showTip and showError update isMarked, the mark buttons and toasts.
 */
package com.pelrotia.pott.core.details.location.main.view;

import app.geo.CoordinateUtils;
import app.extra.view.click.util.ClickUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrotia.pott.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.base.DetailFragment;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.core.details.location.main.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.main.http.LocDetailApi;
import com.pelrotia.pott.core.details.location.main.presenter.LocDetailPresenterImpl;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.platform.base.AppContextHolder;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.label.pager.DetailPagerAdapter;
import app.location.detail.LocDetailView;
import app.location.detail.api.LocDetailFeedRequest;
import app.location.detail.fetch.LocDetailFetchCallback;
import app.share.label.ShareData;
import app.share.label.handler.ShareType;
import app.common.album.Router;
import app.common.album.StringUtils;
import app.ui.widget.StatusBarTintDialog;
import app.util.CommonUtils;
import app.util.ToastUtils;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.model.response.DataResponse;
import app.perf.json.JsonUtils;

import io.reactivex.Flowable;

import java.text.MessageFormat;

public class LocaDetailActivity extends BaseCommonActivity<LocDetailPresenterImpl> implements LocDetailView  {


    @BindView(R.id.imageViewLocation)
    public CircleImageView imageLocation;
    @BindView(R.id.textViewName)
    public TextView mTextViewName;
    @BindView(R.id.textViewLocation)
    public TextView mTextViewLocation;
    @BindView(R.id.imageViewMark)
    public TextView mImageViewMark;
    @BindView(R.id.linearLayoutUserImages)
    public LinearLayout mLinearLayoutUserImages;
    @BindView(R.id.ivHistoryTopics)
    public ImageView ivHistoryTopics;
    @BindView(R.id.tv_hot)
    public MediumSizeTextView tvHot;
    @BindView(R.id.tv_new)
    public MediumSizeTextView tvNew;
    @BindView(R.id.vp)
    public ViewPager vp;

    /**
     * Place identifiers read from the intent in initData; sid may instead come from keyBean, and
     * most requests prefer goToId when it is non-empty, falling back to sid.
     */
    public String sid;
    public String uid;
    public String goToType;
    public String goToId;


    @BindView( R.id.title)
    public TextView title;
    @BindView( R.id.iv_right_title)
    public ImageView mIvRightTitle;

    @BindView( R.id.share_card)
    public TextView mShareCard;

    @BindView( R.id.textRight)
    public TextView textRight;

    @BindView( R.id.floatBtn)
    public ImageView floatBtn;
    @BindView( R.id.mAppBar)
    public AppBarLayout mAppBar;
    @BindView( R.id.cl)
    public ConstraintLayout cl;

    /**
     * Set from the feed detail in showFeedDetail and passed to the map view; they stay 0.0 until
     * that has run.
     */
    public double latitude;
    public double longitude;
    public String locationName; //定位点
    public String locationAddress; //定位点
    /**
     * Set from the server flag in showFeedDetail, inverted by the dialog's mark item and set true
     * by refreshList; while true, the collapsed app bar keeps textRight hidden.
     */
    public boolean isMarked;
    public CommonDataEntity detailData;
    //是否为新版的搜索地点详情
    public boolean isSid;
    /**
     * Present when the page is opened from a location search; when non-null it takes over request
     * keys, feed routing and the creator list link.
     */
    public SearchLocationEntity.ListBean.KeyBean keyBean;
    public CommonDataEntity hotData;

    // Text colors of the tabs: index 0 for the unselected tab, index 1 for the selected one
    public static final int[] tabTextColors = {
            R.color.tab_text_deep,
            R.color.black
    };


    @Override
    public void initData() {
        goToType = getIntent().getStringExtra("go_to_type");
        goToId = getIntent().getStringExtra("go_to_id");
        sid = getIntent().getStringExtra("sid");
        uid = getIntent().getStringExtra("uid");
        String dataType = getIntent().getStringExtra("data_type");
        // Defaults to true when the extra is absent; false makes showFeedDetail treat the place as
        // already marked.
        isSid = getIntent().getBooleanExtra("isSid", true);
        keyBean = (SearchLocationEntity.ListBean.KeyBean) getIntent().getSerializableExtra("key");

        // A search key can supply the sid when the intent gives none, so the visibility checks
        // below see it.
        if (StringUtils.isEmpty(sid)&&keyBean!=null) {
            sid = keyBean.getSid();
        }
        // The menu icon and the share card hide only when both sid and goToId are empty, since
        // every request and share needs one of them.
        mIvRightTitle.setVisibility(TextUtils.isEmpty(sid) && TextUtils.isEmpty(goToId) ? View.GONE :View.VISIBLE);
        mShareCard.setVisibility(TextUtils.isEmpty(sid) && TextUtils.isEmpty(goToId) ? View.GONE : View.VISIBLE);
        // The first loader requests the "new" feed and its response fills the header; the second
        // requests "hot" and only keeps the response for sharing. Both route item taps to the
        // search-header page when keyBean is set, otherwise to the place-detail page with the
        // tapped item's address jump type and id.
        vp.setAdapter(new DetailPagerAdapter(getSupportFragmentManager(), new DetailFragment.DataLoader() {
            @Override
            public Flowable<DataResponse<CommonDataEntity>> fetchData(int pageNum, String pageStart, String tag) {
                return buildFeedRequest(pageNum, "new");

            }

            @Override
            public void handleDataAt(CommonDataEntity entity, int position, String tag) {
                
                // position indexes entity.getList() on the non-search route, so it must be within
                // that list.
                if(keyBean !=null)
                    Router.openSearchHeader(keyBean,"new",entity,position,tag);
                else
                    Router.openLocDetail(LocaDetailActivity.this,
                            "new",
                            entity,
                    position,
                    entity.getList().get(position).getAddress_goto_type(),
                    entity.getList().get(position).getAddress_goto_id(),tag
                );

            }

            @Override
            public void handleData(CommonDataEntity data) {
                showFeedDetail(data);
            }
        }, new DetailFragment.DataLoader() {
            @Override
            public Flowable<DataResponse<CommonDataEntity>> fetchData(int pageNum, String pageStart,String tag) {
                return buildFeedRequest(pageNum,"hot");

            }

            @Override
            public void handleDataAt(CommonDataEntity entity, int position, String tag) {
                if(keyBean !=null)
                    Router.openSearchHeader(keyBean,"hot",entity,position,tag);
                else
                    Router.openLocDetail(LocaDetailActivity.this,
                            "hot",
                            entity,
                            position,
                            entity.getList().get(position).getAddress_goto_type(),
                            entity.getList().get(position).getAddress_goto_id(),tag
                    );

            }

            // Only the "hot" response is kept, for sharing.
            @Override
            public void handleData(CommonDataEntity data) {
                hotData = data;
            }
        }, 2, FeedExposureEntity.Source.LOCATION));

    }



    @Override
    public void initListeners() {


        // The menu icon opens a dialog with share and mark items; the mark item's label reflects
        // isMarked at the moment the dialog opens.
        ClickUtils.setOnClick(mIvRightTitle, (Utils.Callback<Void>) o ->{
            View dialogView = ScreenUtils.getLayoutView(R.layout.location_head_mark);
            StatusBarTintDialog mTopMarkDialog = StatusBarTintDialog.createDialog(getActivity(), dialogView);
            dialogView.findViewById(R.id.llCancel).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                mTopMarkDialog.dismiss();
            });
            MediumSizeTextView shareText =  dialogView.findViewById(R.id.tvShare);
            MediumSizeTextView markTextView =  dialogView.findViewById(R.id.tvMark);
            markTextView.setText(CommonUtils.getString(isMarked ? R.string.un_mark : R.string.mark));
            ClickUtils.setOnClick(shareText, v ->{
                mTopMarkDialog.dismiss();
                onShareClicked();
            });
            ClickUtils.setOnClick(markTextView, v ->{
                mTopMarkDialog.dismiss();
                if (isMarked) {

                    // Unmark key: keyBean's sid when searching, else goToId if non-empty, else
                    // sid; e.g. goToId "" and sid "s1" give "s1".
                    String key = keyBean != null ? keyBean.getSid() : TextUtils.isEmpty(goToId)?sid:goToId;
                    ObservableUtil.subscribe(ObservableUtil.instance.doUnMark(key), new LocDetailFetchCallback(this, null));
                    // The UI switches back to the unmarked state right away, without waiting for
                    // the unmark request to finish.
                    markTextView.setText(CommonUtils.getString(R.string.mark));
                    mImageViewMark.setVisibility(View.VISIBLE);
                } else {
                    // Without a search key the mark request needs the title, which showFeedDetail
                    // fills; returning here also skips the isMarked flip below.
                    if (keyBean == null && StringUtils.isEmpty(title.getText().toString())) return;
                    onImageMarkClicked();
                    markTextView.setText(CommonUtils.getString(R.string.un_mark));
                    mImageViewMark.setVisibility(View.GONE);
                }
                // Reached after either branch above, so each completed tap inverts the flag once.
                isMarked = !isMarked ;
            });
        });
    }

    /**
     * Chooses the request for one page of a tagged feed. With a search key, the paged request
     * comes from generateReqByKey; otherwise the cached LocDetailApi service is queried by sid and
     * uid when neither jump value is set, or LocDetailFeedRequest by goToId when either is. The
     * non-search paths send the device's current latitude and longitude from AppGlobals.
     */
    public final Flowable<DataResponse<CommonDataEntity>> buildFeedRequest(int pageNum, String tag) {
        if (keyBean != null){
            // Only the first page triggers getFeedBySearch, so loading later pages does not repeat
            // it.
            if (pageNum == 0){
                presenter.getFeedBySearch(keyBean,tag,0);
            }
            return presenter.generateReqByKey(keyBean, tag, pageNum);
        } else {
            if (TextUtils.isEmpty(goToType) && TextUtils.isEmpty(goToId) ){
                return CommonUtils.createCachedService(LocDetailApi.class)
                        .getFeed(sid,
                                AppGlobals.getLatitude(),
                                AppGlobals.getLongitude(),
                                pageNum,uid,tag );
            } else {

                LocDetailApi.FeedParam param = new LocDetailApi.FeedParam(
                        null,
                        AppGlobals.getLatitude(),
                        AppGlobals.getLongitude(),
                        goToId,tag,pageNum
                        );
                return LocDetailFeedRequest.fetchFeed(param);
            }
        }

    }

    @SuppressLint("RestrictedApi")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)

    public void initViews() {
        // Views must be bound before any of the view fields below are touched.
        ButterKnife.bind(this);
        // Page 0 ("new") starts selected, so the tabs are colored for it before any page change
        // arrives.
        updateTabColors(0);


        cl.setVisibility(View.GONE);
        mIvRightTitle.setVisibility(View .VISIBLE);
        textRight.setText(ScreenUtils.getString(R.string.mark));
        floatBtn.setVisibility(View.VISIBLE);
        mImageViewMark.setText(ScreenUtils.getString(R.string.mark));

        // verticalOffset runs from 0 when the app bar is expanded to -totalScrollRange when fully
        // collapsed; e.g. with a range of 300 px, an offset of -300 shows the title and, if not
        // marked, the textRight mark button, while -299 hides both.
        mAppBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (layout, verticalOffset) -> {

            if (verticalOffset <= -layout.getTotalScrollRange()){
                if (!isMarked){
                    textRight.setVisibility(View.VISIBLE);
                }
                title.setVisibility(View.VISIBLE);
            } else {
                textRight.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
            }

        });


        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps tab colors in step with swipes as well as with the tab taps handled in
                // onMapClick.
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * position must be 0 or 1, otherwise the array index goes out of bounds. For 0, tvNew gets
     * tabTextColors[1] and tvHot tabTextColors[0]; for 1 the two swap.
     */
    public final void updateTabColors(int position) {
        tvNew.setTextColor(ScreenUtils.getColor(tabTextColors[1 -position]));
        tvHot.setTextColor(ScreenUtils.getColor(tabTextColors[position]));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @OnClick( R.id.to_back)
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.floatBtn})
    public void onClick() {
        // The album needs the place's address info, which only exists after showFeedDetail has
        // stored detailData.
        if (detailData == null) {
            return;
        }
        PoiSearchResult.PoiItem poiItem = new PoiSearchResult.PoiItem();
        poiItem.setSid(sid);
        // A coordinate that fails to parse is logged and skipped, so the album still opens with
        // the name and address.
        try {
            poiItem.setLat(ParseUtils.parseDouble(detailData.getBasic_info().getAddress_info().getLat()));
            poiItem.setLng(ParseUtils.parseDouble(detailData.getBasic_info().getAddress_info().getLng()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        poiItem.setName(detailData.getBasic_info().getAddress_info().getName());
        poiItem.setAddress(detailData.getBasic_info().getAddress_info().getAddress());
        Router.openAlbumWithCallback(this, poiItem);
    }

    @OnClick( R.id.imageViewMark)
    public void onImageMarkClicked() {
        // With a search key the request goes out even when the title is empty; without one, it
        // waits until showFeedDetail has set the title and is keyed by goToId if non-empty, else
        // sid. The first argument is always an empty string.
        if(keyBean != null){
            presenter.requestMark("", keyBean.getSid(), this, title.getText().toString());
        } else {
            if (!StringUtils.isEmpty(title.getText().toString())) {
                presenter.requestMark("", TextUtils.isEmpty(goToId)?sid:goToId, this, title.getText().toString());
            }
        }
    }

    /**
     * Routes a tapped item the same way as the "new" loader's handleDataAt.
     */
    @Override
    public void onItemClick(View view, CommonDataEntity item, int position, String requestJson) {

        if(keyBean !=null)
            Router.openSearchHeader(keyBean,"new",item,position,requestJson);
        else
            Router.openLocDetail(LocaDetailActivity.this,
                    "new",
                    item,
                    position,
                    item.getList().get(position).getAddress_goto_type(),
                    item.getList().get(position).getAddress_goto_id(),requestJson
            );
    }

    @OnClick( {R.id.imageViewLocation,R.id.tv_new,R.id.tv_hot})
    public void onMapClick(View v) {
        // The tabs select pager pages 0 ("new") and 1 ("hot"); onPageSelected then recolors them.
        switch (v.getId()){
            case R.id.imageViewLocation:
                // Coordinates come from showFeedDetail; name and address stay null when no feed
                // response has carried a map image.
                Router.openMapDetail(latitude, longitude, locationName, locationAddress);
                break;
            case R.id.tv_new:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_hot:
                vp.setCurrentItem(1);
                break;
        }

    }

    @OnClick(R.id.textRight)
    public void onMapRightClick() {

        // Keyed by goToId if non-empty, else sid, and sent only once the title has been filled.
        if (!StringUtils.isEmpty(title.getText().toString())) {
            presenter.requestMark("", TextUtils.isEmpty(goToId)?sid:goToId, this, title.getText().toString());
        }
    }

    @OnClick(R.id.share_card)
    public void onShareClicked() {

        // Sharing needs the "hot" feed response; until it arrives the tap does nothing.
        if (hotData == null)
            return;

        // The share params take goToId as the url and a JSON string with type "sid", the id (sid,
        // or goToId when sid is empty) and the serialized keyBean.
        String url = goToId;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "sid");
        jsonObject.addProperty("id", TextUtils.isEmpty(sid)?goToId:sid);
        jsonObject.addProperty("key", JsonUtils.toJson(keyBean));
        String shareInfoJson = jsonObject.toString();
        ShareData.ShareParams shareParams = new ShareData.ShareParams(url, shareInfoJson);
        shareParams.setSid(TextUtils.isEmpty(sid)?goToId:sid);
        // If the hot response lacks basic info, the header's basic info from detailData is
        // borrowed; with neither, nothing is shared.
        if (hotData.getBasic_info() == null) {
            if (detailData == null)
                return;
            hotData.setBasic_info(detailData.getBasic_info());
        }
        ShareData  shareData = new ShareData(ShareType.LOCATION, hotData, null, shareParams);
        // The share type carried by ShareData performs the share for the given data.
        shareData.type
                .doShare(shareData);
    }

    @Override
    public void showStoreDetail(StoreDetailEntity data) {

    }

    @Override
    public void showTip(String tip) {
        ToastUtils.showToast(tip);
    }

    @Override
    public void refreshList() {

        // Shows the mark-success toast, refreshes the page helper and records the place as marked,
        // hiding both mark buttons.
        ToastUtils.showToast(ScreenUtils.getString(R.string.mark_success));
        AppGlobals.pageHelper.refresh();
        isMarked = true;
        mImageViewMark.setVisibility(View.GONE);
        textRight.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void showUserList(UserListEntity entities) {
        // Count 0 adds nothing. Five or more show the first four avatars plus a bubble with the
        // list size, e.g. 7 users give four avatars and "7"; fewer than five show all. Existing
        // views are not cleared first.
        int count = entities.getList().size();
        if (count == 0) return;
        if (count >=5){
            for (int i = 0; i<4; i++){
                addUserAvatar(entities, i);
            }
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLp.setMargins((int) AppContextHolder.context.getResources().getDimension(R.dimen.popMsw100_5), 0, 0, 0);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setGravity(Gravity.CENTER);
            textView.setText( entities.getList().size()+"");
            textView.setSingleLine(true);
            textView.setBackgroundResource(R.drawable.shape_local_image_count);
            textView.setPadding((int)getResources().getDimension(R.dimen.popMsw100_1_6), ScreenUtils.getDimenPixelSize(R.dimen.popMsw100_1_5_), (int)getResources().getDimension(R.dimen.popMsw100_1_6), ScreenUtils.getDimenPixelSize(R.dimen.popMsw100_1_5_));
            textView.setLayoutParams(textLp);
            // The count bubble opens the creator list by goToType and goToId.
            textView.setOnClickListener(v -> {
                Router.openCreatorLocalDetail(goToType, goToId);
            });

            mLinearLayoutUserImages.addView(textView);
        } else {
            for (int i = 0; i< count; i++){
                addUserAvatar(entities, i);
            }
        }

    }
    /**
     * Adds one circular avatar of equal width and height with a left margin; tapping it opens that
     * user's profile. i must be a valid index into entities.getList().
     */
    public final void addUserAvatar(UserListEntity entities, int i) {
        CircleImageView imageView = new CircleImageView(this);
        ImageLoader.load(this, true, entities.getList().get(i).getAvatar(), imageView);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams((int) getResources()
                .getDimension(R.dimen.popMsw100_8), (int) getResources().getDimension(R.dimen.popMsw100_8));
        imageLp.setMargins((int) getResources().getDimension(R.dimen.popMsw100_5), 0, 0, 0);
        imageView.setLayoutParams(imageLp);
        imageView.setOnClickListener(v -> {
            Router.openUserProfileFromActivity(LocaDetailActivity.this, entities.getList().get(i).getUid());

        });
        mLinearLayoutUserImages.addView(imageView);
    }

    @Override
    public void showFeedDetail(CommonDataEntity data) {
        // Every step below reads address_info, so a response missing it leaves the header
        // unchanged and detailData untouched.
        if(data == null  || data.getBasic_info() == null ||data.getBasic_info().getAddress_info() == null )
            return;

        detailData = data;
        if (keyBean == null){
            // Only non-search pages pass the response to the presenter's setLatAndLng.
            presenter.setLatAndLng(data);
        }

        // With no map image, the thumbnail is hidden and locationName and locationAddress keep
        // their earlier values.
        if(StringUtils.isEmpty(data.getBasic_info().getAddress_info().getAddress_map())){
            imageLocation.setVisibility(View.GONE);
        }else{
            ImageLoader.load(this, data.getBasic_info().getAddress_info().getAddress_map(), imageLocation);
            locationName = data.getBasic_info().getAddress_info().getName(); //定位点
            locationAddress = data.getBasic_info().getAddress_info().getAddress();
            if(imageLocation.getVisibility()!=View.VISIBLE){
                imageLocation.setVisibility(View.VISIBLE);
            }
        }
        title.setText(data.getBasic_info().getAddress_info().getName());
        mTextViewName.setText(data.getBasic_info().getAddress_info().getName());
        // Shown as "address · distance", with the distance formatted by CoordinateUtils.
        mTextViewLocation.setText(MessageFormat.format("{0} · {1}", data.getBasic_info().getAddress_info()
                .getAddress(), CoordinateUtils.formatDistance(data.getBasic_info().getAddress_info().getDistance())));


        // A mark flag of 1 or 2, or a page opened with isSid false, counts as marked and hides the
        // mark button. The else branch does not reset isMarked, so an earlier true stays.
        if (data.getBasic_info().getAddress_info().getSid_is_mark() == 1 || !isSid
                || data.getBasic_info().getAddress_info().getSid_is_mark() == 2) {
            isMarked = true;
            mImageViewMark.setVisibility(View.GONE);
        } else {
            mImageViewMark.setVisibility(View.VISIBLE);
        }
        // Parsed on every valid response, whether or not a map image came, so onMapClick uses the
        // latest coordinates.
        latitude = ParseUtils.parseDouble(data.getBasic_info().getAddress_info().getLat());
        longitude = ParseUtils.parseDouble(data.getBasic_info().getAddress_info().getLng());
        if(data.getBasic_info()!=null
                &&data.getBasic_info().getAvatar_list()!=null
                &&data.getBasic_info().getAvatar_list().getList()!=null){
             int count = data.getBasic_info().getAvatar_list().getList().size();
            // Returns before removeAllViews, so an empty avatar list leaves the previous avatars
            // in place.
            if (count == 0) return;
            // Clearing first keeps repeated responses from stacking avatars.
            mLinearLayoutUserImages.removeAllViews();
            if (count >=5){
                for (int i = 0; i<4; i++){
                    addAvatarView(data.getBasic_info().getAvatar_list(), i);

                }
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textLp.setMargins((int) AppContextHolder.context.getResources().getDimension(R.dimen.popMsw100_5), 0, 0, 0);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setGravity(Gravity.CENTER);
                // The bubble shows the response's total count rather than the list size, with
                // 10000 or more shown as "1W+": 12000 becomes "1W+", 250 stays "250".
                if(data.getBasic_info().getAvatar_list().getCount()>=10000)
                    textView.setText("1W+");
                else
                    textView.setText(data.getBasic_info().getAvatar_list().getCount()+"");
                textView.setSingleLine(true);
                textView.setBackgroundResource(R.drawable.shape_local_image_count);
                textView.setPadding((int)getResources().getDimension(R.dimen.popMsw100_1_6), ScreenUtils.getDimenPixelSize(R.dimen.popMsw100_1_5_), (int)getResources().getDimension(R.dimen.popMsw100_1_6), ScreenUtils.getDimenPixelSize(R.dimen.popMsw100_1_5_));
                textView.setLayoutParams(textLp);
                textView.setOnClickListener(v -> {
                    // Search pages open the creator list by key; others by goToType and goToId.
                    if(keyBean !=null){
                        Router.openCreatorLocalDetailByKey(keyBean);
                    }else{
                        Router.openCreatorLocalDetail(goToType, goToId);
                    }
                });
                mLinearLayoutUserImages.addView(textView);
            } else if(count ==1){
                addAvatarView(data.getBasic_info().getAvatar_list(),0);
                ImageView arrowImage = new ImageView(this);
                arrowImage.setImageResource(R.mipmap.pic_jiantou_youjt);
                LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageLp.setMargins((int) AppContextHolder.context.getResources().getDimension(R.dimen.popMsw100_5_5), 0, 0, 0);
                arrowImage.setLayoutParams(imageLp);
                mLinearLayoutUserImages.addView(arrowImage);
            } else {
                for (int i = 0; i< count; i++){
                    addAvatarView(data.getBasic_info().getAvatar_list(), i);
                }
            }


        }

    }

    /**
     * Builds the same avatar view as addUserAvatar, reading from the feed's avatar list instead of
     * a UserListEntity.
     */
    public final void addAvatarView(CommonDataEntity.BasicInfoBean.AvatarListBean entities, int i) {
        CircleImageView imageView = new CircleImageView(this);
        ImageLoader.load(this, true, entities.getList().get(i).getAvatar(), imageView);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams((int) getResources()
        .getDimension(R.dimen.popMsw100_8), (int) getResources().getDimension(R.dimen.popMsw100_8));
        imageLp.setMargins((int) getResources().getDimension(R.dimen.popMsw100_5), 0, 0, 0);
        imageView.setLayoutParams(imageLp);
        imageView.setOnClickListener(v -> {
            Router.openUserProfileFromActivity(LocaDetailActivity.this, entities.getList().get(i).getUid());

        });
        mLinearLayoutUserImages.addView(imageView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loc_detail;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Gives the dialog in initListeners this activity to attach to.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
