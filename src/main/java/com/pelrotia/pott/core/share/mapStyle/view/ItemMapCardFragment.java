/*
 * Builds one shareable map card. initParams parses the style entity from the fragment arguments,
 * gives the card views one fixed 328:449 size and sets the lock mask. initData asks the presenter
 * for fill data. Its callback fills either the old single-block layout or the new top-and-bottom
 * layout, then places annotation icons and track lines over the map background; the background
 * image itself comes from a cache file or a download. setLockMaskVisible toggles the mask and runs
 * the same fill when no layout model exists yet, and initViews hides the mask while a pinch zoom
 * runs. Every step dereferences shareStyleEntity, so initParams has to run before the others.
 */
package com.pelrotia.pott.core.share.mapStyle.view;

import app.geo.CoordinateUtils;
import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.PottApplication;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.MapCityPositionBean;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.share.mapStyle.data.ItemFillMapDataEntity;
import com.pelrotia.pott.core.share.mapStyle.data.ItemMapShareStyleEntity;
import com.pelrotia.pott.core.share.mapStyle.data.MapUser;
import com.pelrotia.pott.core.share.mapStyle.model.NewMapFillDataIntoBottomModel;
import com.pelrotia.pott.core.share.mapStyle.model.NewMapFillDataIntoTopModel;
import com.pelrotia.pott.core.share.mapStyle.model.OldMapFillDataIntoModel;
import com.pelrotia.pott.core.share.mapStyle.presenter.MapShareStylePresenter;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.update.PinchZoomHelper;
import app.jalnovan.main.feature.AppGlobals;
import app.share.mapstyle.adapter.MapCardImageCallback;
import app.common.album.Constants;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.resource.cache.download.Downloader;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The presenter field used below is a MapShareStylePresenter; it loads the fill data and decides
 * which annotations may get a track line.
 */
public class ItemMapCardFragment extends BaseCommonFragment<MapShareStylePresenter> {
    /**
     * Overlay for a locked style. It is sized to the card in initParams and shown or hidden by
     * initParams, setLockMaskVisible and the zoom listener.
     */
    @BindView(R.id.view_lock_status_mask)
    public View viewLockStatusMask;
    @BindView(R.id.layout_card_view)
    public NestedScrollView layoutCardView;
    @BindView(R.id.image_share_map_bg)
    public ImageView imageShareMapBg;
    /**
     * addAnnotationView adds each icon to this container, using RelativeLayout params whose left
     * and top margins give the icon's position.
     */
    @BindView(R.id.layout_share_map_bg)
    public RelativeLayout layoutShareMapBg;
    /**
     * Receives the list of line pairs built in the fill callback, each pair ordered left point
     * first.
     */
    @BindView(R.id.fly_line_view)
    public MapShareFlyLineView flyLineView;
    /**
     * Filled only by the old layout (getLayout() == 0); the two containers below are filled only
     * by the new layout.
     */
    @BindView(R.id.layout_old_fill_data_share_map)
    public LinearLayout layoutOldFillDataShareMap;
    @BindView(R.id.layout_fill_data_share_top_map)
    public LinearLayout layoutFillDataShareTopMap;
    @BindView(R.id.layout_fill_data_share_bottom_map)
    public LinearLayout layoutFillDataShareBottomMap;
    /**
     * Parsed from the key_item_share_map_info argument. getLayout() == 0 selects the old layout,
     * getMap() == 0 the domestic map, and isShowsTrack() turns on the user marker and the track
     * lines.
     */
    public ItemMapShareStyleEntity shareStyleEntity;

    /**
     * Set only inside a fill callback. Once either of these two models is non-null,
     * setLockMaskVisible treats the card as filled and does not load again.
     */
    public OldMapFillDataIntoModel oldMapFillModel;
    public NewMapFillDataIntoTopModel newMapFillTopModel;
    /**
     * Created in initViews and fed the touched view on every touch of the card.
     */
    public PinchZoomHelper gestureHelper;


    @Override
    public int getLayoutId() {
        return R.layout.item_map_card_fragment_layout;
    }

    @Override
    public void initParams() {
        // A missing Bundle yields an empty string to parse, so getString is never called on null.
        String stringArg = getArguments() == null ? "" : getArguments().getString("key_item_share_map_info");
        this.shareStyleEntity = JsonUtils.fromJson(stringArg, ItemMapShareStyleEntity.class);

        // Card width is a fixed fraction of the screen width: a 1080 px screen gives 1080 *
        // 0.8746667 = 944.64, truncated to 944.
        int minParentViewWidth = (int) (ScreenUtils.getScreenWidth() * 0.8746667f);

        //图纸比例
        float scale = 328f / 449f;
        // Height follows the 328:449 ratio, so 944 / (328 / 449) ≈ 1292.2 becomes 1292.
        int maxParentViewHeight = (int) (minParentViewWidth / scale);

        // The card, the mask, the background image and the fly-line view all get the same width
        // and height.
        setViewSize(layoutCardView, minParentViewWidth, maxParentViewHeight);
        setViewSize(viewLockStatusMask, minParentViewWidth, maxParentViewHeight);
        setViewSize(imageShareMapBg, minParentViewWidth, maxParentViewHeight);
        setViewSize(flyLineView, minParentViewWidth, maxParentViewHeight);

        // The card counts as locked when the share is not unlocked or its progress is below 1.0;
        // an unlocked entity with progress 0.6 still shows the mask.
        boolean isLockStatus = !shareStyleEntity.isShareUnlock() || shareStyleEntity.getUnlockProgress() < 1.0;
        viewLockStatusMask.setVisibility(isLockStatus ? View.VISIBLE : View.GONE);
    }

    public final float getScaleWidth() {
        // Divides 328 dp in pixels by density * 1125 / 3; at density 3 the denominator is exactly
        // 1125. toScreenCoord multiplies x image coordinates by this value.
        return ScreenUtils.dpToPx(328f) * 1f / (ScreenUtils.getDisplayMetrics().density * 1125f / 3f);
    }

    public final float getScaleHeight() {
        // Same form as getScaleWidth with 449 dp and 1534; at density 3 the denominator is 1534,
        // and y image coordinates are multiplied by this value.
        return ScreenUtils.dpToPx(449f) * 1f / (ScreenUtils.getDisplayMetrics().density * 1534f / 3f);
    }


    /**
     * Writes into the view's existing LayoutParams, so the view must already carry params; a null
     * from getLayoutParams() would throw on the next line.
     */
    public final void setViewSize(@NonNull View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public void setLockMaskVisible(boolean isVisible) {
        // Does nothing while the mask is still unbound, so a call that arrives before view binding
        // changes nothing.
        if (viewLockStatusMask == null) {
            return;
        }
        viewLockStatusMask.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // If either layout model exists, a fill callback already ran and only the mask changes;
        // otherwise the data is loaded and filled from here as well.
        if (oldMapFillModel != null || newMapFillTopModel != null) {
            return;
        }

        // This callback fills the views the same way as the one in initData. A null result leaves
        // both models null, so a later call here loads again.
        presenter.loadItemFillMapInfoData(shareStyleEntity.getType(), d -> {
            if (d == null) return;

            if (shareStyleEntity.getLayout() == 0) {
                //老的
                oldMapFillModel = new OldMapFillDataIntoModel(layoutOldFillDataShareMap);
                int mapType = shareStyleEntity.getMap();
                View itemView = oldMapFillModel.holder.itemView;
                // The holder's root view is made visible before any of its fields are set.
                itemView.setVisibility(View.VISIBLE);
                ItemFillMapDataEntity.MapDataInfo dataInfo = d.getInfo();
                // Avatar and nickname come from the user held by AppGlobals.daoManager, not from
                // the fill data; a null nickname is shown as an empty string.
                User user = AppGlobals.daoManager.getUser();
                ImageLoader.load(oldMapFillModel.holder.imageUserAvatar,
                        AppGlobals.getImageUrlWithParam(true, user.getAvatar(), Constants.M));
                oldMapFillModel.holder.textNickName.setText(CommonUtils.nullToEmptyString(user.getNickName()));
                // Map type 0 labels the two counts as provinces and cities; any other map type
                // labels them as continents and countries.
                oldMapFillModel.holder.textCountLeftDesc.setText(mapType == 0 ? "个省份" : "个大洲");
                oldMapFillModel.holder.textCountRightDesc.setText(mapType == 0 ? "个城市" : "个国家");
                oldMapFillModel.holder.textCountLeft.setText(String.valueOf(dataInfo.getCountLeft()));
                oldMapFillModel.holder.textCountRight.setText(String.valueOf(dataInfo.getCountRight()));
                // In the old layout the visited text goes to textDesc, the description to the
                // subtitle and the title to the main title.
                oldMapFillModel.holder.textDesc.setText(CommonUtils.nullToEmptyString(dataInfo.getVisited()));
                oldMapFillModel.holder.textSubTitle.setText(CommonUtils.nullToEmptyString(dataInfo.getDesc()));
                oldMapFillModel.holder.textMainTitle.setText(CommonUtils.nullToEmptyString(dataInfo.getTitle()));
            } else {
                //新的
                newMapFillTopModel = new NewMapFillDataIntoTopModel(layoutFillDataShareTopMap);
                // Fills the new top block; the bottom block is filled further down in the same
                // branch.
                int mapType = shareStyleEntity.getMap();
                newMapFillTopModel.holder.itemView.setVisibility(View.VISIBLE);
                ItemFillMapDataEntity.MapDataInfo dataInfo = d.getInfo();
                User user = AppGlobals.daoManager.getUser();
                ImageLoader.load(newMapFillTopModel.holder.imageUserAvatar,
                        AppGlobals.getImageUrlWithParam(true, user.getAvatar(), Constants.M));
                newMapFillTopModel.holder.textNickName.setText(CommonUtils.nullToEmptyString(user.getNickName()));
                // The title is enclosed by item_map_card_main_title_2 on both sides and preceded
                // by item_map_card_main_title.
                String mainTitle = CommonUtils.getString(R.string.item_map_card_main_title) + CommonUtils.getString(R.string.item_map_card_main_title_2)
                        + CommonUtils.nullToEmptyString(dataInfo.getTitle()) + CommonUtils.getString(R.string.item_map_card_main_title_2);
                newMapFillTopModel.holder.textMainTitle.setText(mainTitle);
                newMapFillTopModel.holder.textSubTitle.setText(CommonUtils.nullToEmptyString(dataInfo.getSubtitle()));
                newMapFillTopModel.holder.textPrefixDesc.setText(CommonUtils.nullToEmptyString(dataInfo.getPrefix()));
                // Map type 0 is treated as domestic; every other value takes the non-domestic
                // branches below.
                boolean isDomesticMap = mapType == 0;
                newMapFillTopModel.holder.textTotalDistance.setText(
                        CommonUtils.getFormattedString(R.string.item_map_card_text_3, new Object[]{dataInfo.getDistance()}));
                // Only the domestic map formats the left count through item_map_card_text_2; other
                // maps show the bare number, so a count of 7 appears as "7".
                String countLeft = isDomesticMap
                        ? CommonUtils.getFormattedString(R.string.item_map_card_text_2, new Object[]{dataInfo.getCountLeft()})
                        : String.valueOf(dataInfo.getCountLeft());
                newMapFillTopModel.holder.textCountLeft.setText(countLeft);
                // The right count is always formatted, with item_map_card_text for domestic maps
                // and item_map_card_text_2 for the rest.
                newMapFillTopModel.holder.textCountRight.setText(CommonUtils.getFormattedString(
                        isDomesticMap ? R.string.item_map_card_text : R.string.item_map_card_text_2, new Object[]{dataInfo.getCountRight()}));
                // Each of the four name labels chooses between a pair of string resources by map
                // type.
                newMapFillTopModel.holder.textFirstChinaName.setText(CommonUtils.getString(isDomesticMap ? R.string.item_map_card_first_china_name_2 : R.string.item_map_card_first_china_name));
                newMapFillTopModel.holder.textFirstEnglishName.setText(CommonUtils.getString(isDomesticMap ? R.string.item_map_card_first_english_name_2 : R.string.item_map_card_first_english_name));
                newMapFillTopModel.holder.textSecondChinaName.setText(CommonUtils.getString(isDomesticMap ? R.string.item_map_card_second_china_name_2 : R.string.item_map_card_second_china_name));
                newMapFillTopModel.holder.textSecondEnglishName.setText(CommonUtils.getString(isDomesticMap ? R.string.item_map_card_second_english_name : R.string.item_map_card_second_english_name_2));

                // The bottom model lives only in this local, so the already-filled check in
                // setLockMaskVisible looks at the top model alone.
                NewMapFillDataIntoBottomModel newMapFillBottomModel = new NewMapFillDataIntoBottomModel(layoutFillDataShareBottomMap);
                String borderColor = shareStyleEntity.getColor();
                String qrCodeUrl = shareStyleEntity.getBottomImage();

                ItemFillMapDataEntity.MapDataInfo bottomInfo = d.getInfo();
                newMapFillBottomModel.holder.textDesc.setText(CommonUtils.nullToEmptyString(bottomInfo.getDesc()));
                newMapFillBottomModel.holder.textVisitedDesc.setText(CommonUtils.nullToEmptyString(bottomInfo.getVisited()));
                // The QR image spans the card width and is width / 3.3058825 tall, so a 944 px
                // width gives a height of 285 px.
                int qrCodeWidth = (int) (ScreenUtils.getScreenWidth() * 0.8746667f);
                ViewGroup.LayoutParams qrCodeParams = newMapFillBottomModel.holder.imageBottomQrCode.getLayoutParams();
                qrCodeParams.width = qrCodeWidth;
                qrCodeParams.height = (int) (qrCodeWidth / 3.3058825f);
                newMapFillBottomModel.holder.imageBottomQrCode.setLayoutParams(qrCodeParams);
                ImageLoader.load(newMapFillBottomModel.holder.imageBottomQrCode, qrCodeUrl);
                // The bottom root and its description border each get a drawable from their own
                // createBackgroundDrawable call with the style color.
                newMapFillBottomModel.holder.itemView.setBackground(newMapFillBottomModel.createBackgroundDrawable(borderColor));
                newMapFillBottomModel.holder.layoutDescInfoBorder.setBackground(newMapFillBottomModel.createBackgroundDrawable(borderColor));
            }

            //绘制小图标
            ItemFillMapDataEntity.MapDataInfo info = d.getInfo();
            List<MapCityPositionBean> points = d.getAnnotations();
            String icon = info.getIcon();
            // The icon size equals the 28 dp offset that toScreenCoord subtracts, so for the old
            // layout each icon is shifted up and left by one full icon size.
            int iconHeight = ScreenUtils.dpToPx(28f);

            // The user's position is the start of every track line and the test for which
            // annotations match the user.
            MapUser mapUser = info.getUser();

            for (MapCityPositionBean item : points) {
                // A point near the user, while tracks are shown, is drawn with the user's icon.
                // Other points keep the normal annotation icon.
                String itemIcon = icon;
                if (shareStyleEntity.isShowsTrack() && isNearUser(mapUser, item)) {
                    itemIcon = mapUser.icon;
                }
                if (TextUtils.isEmpty(itemIcon)) {
                    continue;
                }
                addAnnotationView(itemIcon, iconHeight, item);
            }

            // The extra user marker is added only when tracks are shown.
            if (shareStyleEntity.isShowsTrack()) {
                //判断当前用户位置是否已有标注点, 无则添加当前用户位置
                boolean noContainsCurrentUser = true;
                // The scan stops at the first annotation that matches the user's position.
                for (MapCityPositionBean item : points) {
                    if (isNearUser(mapUser, item)) {
                        noContainsCurrentUser = false;
                        break;
                    }
                }
                // This adds a marker at the user's own position only when no annotation already
                // sits there. It is drawn with icon, which holds info.getIcon().
                if (noContainsCurrentUser) {
                    // A new bean that carries only the user's x and y, used to place the marker.
                    MapCityPositionBean defaultItem = new MapCityPositionBean();
                    defaultItem.x = mapUser.x;
                    defaultItem.y = mapUser.y;
                    addAnnotationView(icon, iconHeight, defaultItem);
                }
            }

            //绘制轨迹连线
            if (shareStyleEntity.isShowsTrack()) {
                List<MapCityPositionBean> points1 = d.getAnnotations();
                MapUser mapUser1 = d.getInfo().getUser();
                // Lines need the presenter for the filter and at least one annotation; otherwise
                // no line is drawn.
                if (presenter != null && !CommonUtils.isEmptyList(points1)) {
                    List<MapCityPositionBean> points2 = new ArrayList<>();
                    // Only annotations that canDrawTwoPointDistanceCurve accepts against the user
                    // get a line; the rejected ones are still drawn as icons above.
                    for (MapCityPositionBean item : points1) {
                        //验证是否可以绘制轨迹连线
                        boolean canDraw = presenter.canDrawTwoPointDistanceCurve(item, mapUser1);
                        if (!canDraw) {
                            continue;
                        }
                        points2.add(item);
                    }

                    if (!CommonUtils.isEmptyList(points2)) {
                        List<Pair<Point, Point>> flyLines = new ArrayList<>();
                        // Each kept annotation gets one line from the user's position; the start
                        // point is recomputed for each item but always comes out the same.
                        for (MapCityPositionBean touchX : points2) {
                            // x divides the 28 dp offset by 1 for the old layout and by 2 for the
                            // new one, while y always uses 1, matching how addAnnotationView
                            // places icons.
                            double startX = toScreenCoord(mapUser1.getX(), getScaleWidth(), shareStyleEntity.getLayout() == 0 ? 1f : 2f);
                            double startY = toScreenCoord(mapUser1.getY(), getScaleHeight(), 1f);
                            double endX = toScreenCoord(touchX.getX(), getScaleWidth(), shareStyleEntity.getLayout() == 0 ? 1f : 2f);
                            double endY = toScreenCoord(touchX.getY(), getScaleHeight(), 1f);

                            Point startPoint = new Point((int) startX, (int) startY);
                            Point endPoint = new Point((int) endX, (int) endY);
                            // Pairs are ordered left point first: a user at x 500 and a point at x
                            // 200 give (point, user); an equal x keeps the user first.
                            boolean tempValue = startPoint.x > endPoint.x;
                            flyLines.add(new Pair<>(tempValue ? endPoint : startPoint, tempValue ? startPoint : endPoint));
                        }
                        // setFlyLines is called only when at least one line was built.
                        flyLineView.setFlyLines(flyLines);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife sets the BindView fields here, after the base class returns the inflated
        // view; requireNonNull throws if that view is null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The old layout takes the bottom container out of the layout with GONE. The new layout
        // keeps its space but hides it with INVISIBLE, although the fill callback still fills its
        // content.
        layoutFillDataShareBottomMap.setVisibility(shareStyleEntity.getLayout() == 0 ? View.GONE : View.INVISIBLE);
    }

    @Override
    public void initData() {
        // Same fill as in setLockMaskVisible; the layout model set here is what later makes
        // setLockMaskVisible skip its own load.
        presenter.loadItemFillMapInfoData(shareStyleEntity.getType(), d -> {
            if (d == null) return;

            if (shareStyleEntity.getLayout() == 0) {
                //老的
                oldMapFillModel = new OldMapFillDataIntoModel(layoutOldFillDataShareMap);
                int mapType = shareStyleEntity.getMap();
                View itemView = oldMapFillModel.holder.itemView;
                itemView.setVisibility(View.VISIBLE);
                ItemFillMapDataEntity.MapDataInfo dataInfo = d.getInfo();
                User user = AppGlobals.daoManager.getUser();
                ImageLoader.load(oldMapFillModel.holder.imageUserAvatar,
                        AppGlobals.getImageUrlWithParam(true, user.getAvatar(), Constants.M));
                oldMapFillModel.holder.textNickName.setText(CommonUtils.nullToEmptyString(user.getNickName()));
                // Same province/city versus continent/country labels as in setLockMaskVisible's
                // callback.
                oldMapFillModel.holder.textCountLeftDesc.setText(mapType == 0 ? "个省份" : "个大洲");
                oldMapFillModel.holder.textCountRightDesc.setText(mapType == 0 ? "个城市" : "个国家");
                oldMapFillModel.holder.textCountLeft.setText(String.valueOf(dataInfo.getCountLeft()));
                oldMapFillModel.holder.textCountRight.setText(String.valueOf(dataInfo.getCountRight()));
                oldMapFillModel.holder.textDesc.setText(CommonUtils.nullToEmptyString(dataInfo.getVisited()));
                oldMapFillModel.holder.textSubTitle.setText(CommonUtils.nullToEmptyString(dataInfo.getDesc()));
                oldMapFillModel.holder.textMainTitle.setText(CommonUtils.nullToEmptyString(dataInfo.getTitle()));
            } else {
                //新的
                newMapFillTopModel = new NewMapFillDataIntoTopModel(layoutFillDataShareTopMap);
                int mapType = shareStyleEntity.getMap();
                newMapFillTopModel.holder.itemView.setVisibility(View.VISIBLE);
                ItemFillMapDataEntity.MapDataInfo dataInfo = d.getInfo();
                User user = AppGlobals.daoManager.getUser();
                ImageLoader.load(newMapFillTopModel.holder.imageUserAvatar,
                        AppGlobals.getImageUrlWithParam(true, user.getAvatar(), Constants.M));
                newMapFillTopModel.holder.textNickName.setText(CommonUtils.nullToEmptyString(user.getNickName()));
                // Same enclosed title as above: main_title, then main_title_2, the title, and
                // main_title_2 again.
                String mainTitle = CommonUtils.getString(R.string.item_map_card_main_title) + CommonUtils.getString(R.string.item_map_card_main_title_2)
                        + CommonUtils.nullToEmptyString(dataInfo.getTitle()) + CommonUtils.getString(R.string.item_map_card_main_title_2);
                newMapFillTopModel.holder.textMainTitle.setText(mainTitle);
                newMapFillTopModel.holder.textSubTitle.setText(CommonUtils.nullToEmptyString(dataInfo.getSubtitle()));
                newMapFillTopModel.holder.textPrefixDesc.setText(CommonUtils.nullToEmptyString(dataInfo.getPrefix()));
                boolean isDomesticMap = mapType == 0;
                newMapFillTopModel.holder.textTotalDistance.setText(
                        CommonUtils.getFormattedString(R.string.item_map_card_text_3, new Object[]{dataInfo.getDistance()}));
                String countLeft = isDomesticMap
                        ? CommonUtils.getFormattedString(R.string.item_map_card_text_2, new Object[]{dataInfo.getCountLeft()})
                        : String.valueOf(dataInfo.getCountLeft());
                newMapFillTopModel.holder.textCountLeft.setText(countLeft);
                newMapFillTopModel.holder.textCountRight.setText(CommonUtils.getFormattedString(
                        isDomesticMap ? R.string.item_map_card_text : R.string.item_map_card_text_2, new Object[]{dataInfo.getCountRight()}));
                newMapFillTopModel.holder.textFirstChinaName.setText(CommonUtils.getString(isDomesticMap ? R.string.item_map_card_first_china_name_2 : R.string.item_map_card_first_china_name));
                newMapFillTopModel.holder.textFirstEnglishName.setText(CommonUtils.getString(isDomesticMap ? R.string.item_map_card_first_english_name_2 : R.string.item_map_card_first_english_name));
                newMapFillTopModel.holder.textSecondChinaName.setText(CommonUtils.getString(isDomesticMap ? R.string.item_map_card_second_china_name_2 : R.string.item_map_card_second_china_name));
                newMapFillTopModel.holder.textSecondEnglishName.setText(CommonUtils.getString(isDomesticMap ? R.string.item_map_card_second_english_name : R.string.item_map_card_second_english_name_2));

                NewMapFillDataIntoBottomModel newMapFillBottomModel = new NewMapFillDataIntoBottomModel(layoutFillDataShareBottomMap);
                String borderColor = shareStyleEntity.getColor();
                String qrCodeUrl = shareStyleEntity.getBottomImage();

                ItemFillMapDataEntity.MapDataInfo bottomInfo = d.getInfo();
                newMapFillBottomModel.holder.textDesc.setText(CommonUtils.nullToEmptyString(bottomInfo.getDesc()));
                newMapFillBottomModel.holder.textVisitedDesc.setText(CommonUtils.nullToEmptyString(bottomInfo.getVisited()));
                // Same QR sizing rule: card width, and height equal to width / 3.3058825.
                int qrCodeWidth = (int) (ScreenUtils.getScreenWidth() * 0.8746667f);
                ViewGroup.LayoutParams qrCodeParams = newMapFillBottomModel.holder.imageBottomQrCode.getLayoutParams();
                qrCodeParams.width = qrCodeWidth;
                qrCodeParams.height = (int) (qrCodeWidth / 3.3058825f);
                newMapFillBottomModel.holder.imageBottomQrCode.setLayoutParams(qrCodeParams);
                ImageLoader.load(newMapFillBottomModel.holder.imageBottomQrCode, qrCodeUrl);
                newMapFillBottomModel.holder.itemView.setBackground(newMapFillBottomModel.createBackgroundDrawable(borderColor));
                newMapFillBottomModel.holder.layoutDescInfoBorder.setBackground(newMapFillBottomModel.createBackgroundDrawable(borderColor));
            }

            //绘制小图标
            ItemFillMapDataEntity.MapDataInfo info = d.getInfo();
            List<MapCityPositionBean> points = d.getAnnotations();
            String icon = info.getIcon();
            int iconHeight = ScreenUtils.dpToPx(28f);

            MapUser mapUser = info.getUser();

            // An annotation matching the user, with tracks shown, takes the user's icon; an empty
            // resulting icon skips that annotation entirely.
            for (MapCityPositionBean item : points) {
                String itemIcon = icon;
                if (shareStyleEntity.isShowsTrack() && isNearUser(mapUser, item)) {
                    itemIcon = mapUser.icon;
                }
                if (TextUtils.isEmpty(itemIcon)) {
                    continue;
                }
                addAnnotationView(itemIcon, iconHeight, item);
            }

            if (shareStyleEntity.isShowsTrack()) {
                //判断当前用户位置是否已有标注点, 无则添加当前用户位置
                boolean noContainsCurrentUser = true;
                for (MapCityPositionBean item : points) {
                    if (isNearUser(mapUser, item)) {
                        noContainsCurrentUser = false;
                        break;
                    }
                }
                // The marker added when no annotation sits on the user uses the shared annotation
                // icon, not the user's icon.
                if (noContainsCurrentUser) {
                    MapCityPositionBean defaultItem = new MapCityPositionBean();
                    defaultItem.x = mapUser.x;
                    defaultItem.y = mapUser.y;
                    addAnnotationView(icon, iconHeight, defaultItem);
                }
            }

            //绘制轨迹连线
            if (shareStyleEntity.isShowsTrack()) {
                List<MapCityPositionBean> points1 = d.getAnnotations();
                MapUser mapUser1 = d.getInfo().getUser();
                if (presenter != null && !CommonUtils.isEmptyList(points1)) {
                    List<MapCityPositionBean> points2 = new ArrayList<>();
                    for (MapCityPositionBean item : points1) {
                        //验证是否可以绘制轨迹连线
                        boolean canDraw = presenter.canDrawTwoPointDistanceCurve(item, mapUser1);
                        if (!canDraw) {
                            continue;
                        }
                        points2.add(item);
                    }

                    if (!CommonUtils.isEmptyList(points2)) {
                        List<Pair<Point, Point>> flyLines = new ArrayList<>();
                        for (MapCityPositionBean touchX : points2) {
                            // Start and end coordinates use the same per-layout x divisor as the
                            // icons, so each line meets the placed icons' offset positions.
                            double startX = toScreenCoord(mapUser1.getX(), getScaleWidth(), shareStyleEntity.getLayout() == 0 ? 1f : 2f);
                            double startY = toScreenCoord(mapUser1.getY(), getScaleHeight(), 1f);
                            double endX = toScreenCoord(touchX.getX(), getScaleWidth(), shareStyleEntity.getLayout() == 0 ? 1f : 2f);
                            double endY = toScreenCoord(touchX.getY(), getScaleHeight(), 1f);

                            Point startPoint = new Point((int) startX, (int) startY);
                            Point endPoint = new Point((int) endX, (int) endY);
                            // Left-first ordering: the point with the smaller x becomes the first
                            // element of the pair.
                            boolean tempValue = startPoint.x > endPoint.x;
                            flyLines.add(new Pair<>(tempValue ? endPoint : startPoint, tempValue ? startPoint : endPoint));
                        }
                        flyLineView.setFlyLines(flyLines);
                    }
                }
            }
        });
        // The background image runs independently of the fill callback and starts right after the
        // data request is issued.
        String backgroundImage = shareStyleEntity.getBackgroundImage();
        String targetFilePath = CommonUtils.getCacheFilePath(backgroundImage);
        // When CommonUtils accepts the cache path, the bitmap is decoded straight from that file.
        if (CommonUtils.isValidInput(targetFilePath)) {
            imageShareMapBg.setImageBitmap(BitmapFactory.decodeFile(targetFilePath));
        } else {
            // Otherwise a download to the same cache path is started, and MapCardImageCallback is
            // given this fragment, the downloader, the path and the target view.
            Downloader downloader = PottApplication.imManager.createDownloader(backgroundImage, targetFilePath);
            downloader.setCallback(new MapCardImageCallback(this, downloader, targetFilePath, imageShareMapBg));
            downloader.start();

        }


    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        gestureHelper = new PinchZoomHelper(getActivity(), true);
        // The card is tagged under pinchzoomhelper_ignoretouch with a fresh non-null object.
        layoutCardView.setTag(R.id.pinchzoomhelper_ignoretouch, new Object());

        layoutCardView.setOnTouchListener((view, motionEvent) -> {
            // The touched view is handed to the helper as rootView on every event, before the
            // pointer count is checked.
            gestureHelper.rootView = view;
            // 双指触摸不消费事件
            if (motionEvent.getPointerCount() == 2) {
                return false;
            } else {
                // Any other pointer count, including one or three, is consumed here by returning
                // true.
                return true;
            }
        });

        gestureHelper.listeners.add(new PinchZoomHelper.ZoomListenerAdapter() {
            @Override
            public void onZoomStart(View pivotView) {
                // The mask is hidden for the whole zoom gesture.
                viewLockStatusMask.setVisibility(View.GONE);
            }

            @Override
            public void onZoomEnd(View pivotView) {
                // Applies the same lock rule as initParams on zoom end; a null entity counts as
                // unlocked, so the mask stays hidden.
                boolean isLockStatus = shareStyleEntity != null && (!shareStyleEntity.isShareUnlock() || shareStyleEntity.getUnlockProgress() < 1.0);
                viewLockStatusMask.setVisibility(isLockStatus ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * A point counts as the user's only when both the x and the y difference are nearly zero by
     * CoordinateUtils.isZeroCoordinate.
     */
    public final boolean isNearUser(MapUser mapUser, MapCityPositionBean point) {
        // 标注点坐标与用户坐标近似重合
        double deviationX = Math.abs(point.getX() - mapUser.getX());
        // Both differences are absolute, so a point on either side of the user counts the same.
        double deviationY = Math.abs(point.getY() - mapUser.getY());
        return CoordinateUtils.isZeroCoordinate(deviationX) && CoordinateUtils.isZeroCoordinate(deviationY);
    }


    public final void addAnnotationView(String icon, int iconSize, MapCityPositionBean position) {
        // Each call creates and adds a new square ImageView; nothing here removes icons added
        // earlier.
        ImageView iconView = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // The icon's left and top margins are the converted coordinates; x uses the per-layout
        // offset divisor and y always uses 1.
        double x = toScreenCoord(position.getX(), getScaleWidth(), shareStyleEntity.getLayout() == 0 ? 1f : 2f);
        double y = toScreenCoord(position.getY(), getScaleHeight(), 1f);
        layoutParams.setMargins((int) x, (int) y, 0, 0);
        iconView.setLayoutParams(layoutParams);
        ImageLoader.load(iconView, icon, false);
        layoutShareMapBg.addView(iconView);
    }

    public final double toScreenCoord(double imageCoord, float scale, float ignoreZoomRatio) {
        // Scales the image coordinate, multiplies by density / 3 only above density 3, then
        // subtracts 28 dp divided by ignoreZoomRatio. At density 3, a coordinate of 300 with scale
        // 0.9 gives 270 minus the full offset for ratio 1 or half of it for ratio 2; at density
        // 3.5 the 270 becomes 315.
        int markOffset = ScreenUtils.dpToPx(28f);
        return imageCoord * scale * (ScreenUtils.getDisplayMetrics().density > 3 ? (ScreenUtils.getDisplayMetrics().density / 3) : 1) - markOffset / ignoreZoomRatio;
    }
}
