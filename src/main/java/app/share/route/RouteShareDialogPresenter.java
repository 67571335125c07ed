/*
 * Builds and shows the route share dialog. A RouteShareIdAction triggers a fetch of the route
 * share entity, then of the share icon (reused from AppGlobals.shareIcon once stored), and then
 * one scrollable share page is built for each background style of type 1, 2 or 3. The dialog holds
 * a pager of these pages, linked to a horizontal style strip through a RouteShareStyleController
 * and a StyleSelectListener: tapping a style moves the pager, and swiping marks the matching
 * style. Its three button layouts hand the current page to ShareLayoutListener, saveCurrentItem or
 * shareCurrentItem. Timeline sharing captures the page as a bitmap and sends it through
 * AppGlobals.wxOperator.
 */
package app.share.route;

import app.ui.util.UserIdentity;

import app.extra.view.click.util.ClickUtils;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.CommonCoreApi;
import com.pelrotia.pott.common.entity.RouteShareEntity;
import com.pelrotia.pott.common.entity.RouteShareImageDayBean;
import com.pelrotia.pott.core.details.location.label.entity.ShareIconEntity;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.core.share.common.model.SharePlaceHolderModel;
import com.pelrotia.pott.core.share.route.entity.StyleRouteShareHeader;
import com.pelrotia.pott.core.share.route.model.DayRouteShareMoreModel;
import com.pelrotia.pott.core.share.route.model.DayRouteShareNormalModel;
import com.pelrotia.pott.core.share.route.model.ItemRouteShareStyleModel;
import com.pelrotia.pott.core.share.route.model.RouteShareDescModel;
import com.pelrotia.pott.core.share.route.model.RouteShareFooterModel;
import com.pelrotia.pott.core.share.route.model.RouteShareHeaderModel;
import com.pelrotia.pott.core.share.route.model.RouteShareMapModel;
import com.pelrotia.pott.core.share.route.model.RouteSharePicsModel;
import com.pelrotia.pott.core.share.route.model.StyleRouteShareHeaderModel;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;

import app.common.album.StringUtils;
import app.encode.Base64Util;
import app.filter.ui.ImageLoader;
import app.ui.widget.SpaceItemDecoration;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.share.card.ShareAction;
import app.share.card.ShareDialogHelper;
import app.share.card.ShareLayoutListener;
import app.share.route.items.RouteShareGridItem;
import app.share.route.items.RouteShareHeaderItem;
import app.share.route.items.RouteShareImageDayItem;
import app.share.route.items.SpringDayImageModel;
import app.share.route.items.SpringRouteDescModel;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RouteShareDialogPresenter extends ShareDialogHelper {

    @Override
    public void handleAction(ShareAction action) {
        // Only a RouteShareIdAction carries a route id; any other action is ignored.
        if (!(action instanceof RouteShareIdAction)) {
            return;
        }

        String routeId = ((RouteShareIdAction) action).routeId;

        ObservableUtil.subscribe(ObservableUtil.instance.getRouteShare(routeId), new BaseSubscriber(null) {

            @Override
            public void onSuccess(Object result) {
                DataResponse response = (DataResponse) result;
                // The response data is cast to RouteShareEntity; fetchShareIconAndShow drops a
                // null entity or one without info.
                fetchShareIconAndShow(routeId, (RouteShareEntity) response.data);
            }
        });
    }

    @Override
    public void onScrollResult(boolean isTimeline, ShareScrollView scrollView, Utils.Callback<Void> finish) {
        // The page is captured as a bitmap through a callback, and finish runs only after that
        // bitmap has been passed to the share call.
        scrollView.captureBitmap(result -> {
            AppGlobals.wxOperator.shareBitmap2WXWithFile(isTimeline, result);
            finish.call(null);
        });
    }

    /**
     * Does nothing when the entity or its info is missing, because every page builder below reads
     * getInfo().
     */
    public final void fetchShareIconAndShow(String routeId, RouteShareEntity entity) {
        if (entity != null && entity.getInfo() != null) {
            // Once an icon is stored globally, later dialogs skip the request and open straight
            // away.
            if (AppGlobals.shareIcon != null) {
                showShareDialog(AppGlobals.shareIcon, entity, routeId);
            } else {
                CommonCoreApi commonCoreApi = CommonUtils.createCachedService(CommonCoreApi.class);
                JsonObject params = new JsonObject();
                // The icon request is keyed by the current user's id and sent as a JSON string
                // with type "user".
                params.addProperty("type", "user");
                params.addProperty("id", UserIdentity.getUserId());

                ObservableUtil.subscribe(commonCoreApi.getShareIcon(params.toString()), new BaseSubscriber(null) {

                    @Override
                    public void onSuccess(Object result) {
                        // Stored globally before the dialog is shown, so the next call takes the
                        // cached branch above.
                        AppGlobals.shareIcon = (ShareIconEntity) ((DataResponse) result).data;

                        showShareDialog(AppGlobals.shareIcon, entity, routeId);
                    }
                });
            }
        }
    }

    /**
     * Builds pages in the order of getShareBgType(). Page i lines up with style i in the strip and
     * in StyleSelectListener only while every style has type 1, 2 or 3, because other types add no
     * page.
     */
    public final void showShareDialog(ShareIconEntity iconEntity, RouteShareEntity routeEntity, String routeId) {
        List<ShareScrollView> pages = new ArrayList<>();

        List<RouteShareEntity.Style> styles = routeEntity.getShareBgType();
        for (RouteShareEntity.Style style : styles) {

            // Type 2 is the plain page: a user header, then either the day-by-day layout or the
            // description, map and pictures layout, then the footer.
            if (style.getType() == 2) {

                ShareScrollView scrollView = createShareScrollView(false);

                User user = AppGlobals.daoManager.getUser();

                RouteShareHeaderModel header = new RouteShareHeaderModel(user.getNickName(),
                    user.getAvatar(), routeEntity.getInfo().getTitleImage());
                scrollView.addItem(header);

                boolean isDayRoute = isDayType(routeEntity.getType());

                if (isDayRoute) {
                    List<RouteShareImageDayBean> dayImageList = CommonUtils.nullToEmptyList(routeEntity.getInfo().getDayImageList());

                    // moreImage turns true as soon as any day has more than one image, and then
                    // every day uses the DayRouteShareMoreModel layout.
                    boolean moreImage = false;
                    if (!CommonUtils.isEmptyList(dayImageList)) {
                        for (RouteShareImageDayBean bean : dayImageList) {
                            if (CommonUtils.nullToEmptyList(bean.getImages()).size() > 1) {
                                moreImage = true;
                                break;
                            }
                        }
                    }
                    // The date header is parsed from the route id; showMargin is true only on this
                    // plain page.
                    addDateHeader(scrollView, routeId, moreImage, true, null);

                    for (int i = 0; i < dayImageList.size(); i++) {
                        RouteShareImageDayBean bean = dayImageList.get(i);
                        if (!CommonUtils.isEmptyList(bean.getImages())) {
                            if (moreImage) {
                                // The second argument is true for even indexes and the third marks
                                // index 0. Indexes count days without images too, so a skipped day
                                // at index 1 makes the next shown day index 2, which is even
                                // again.
                                scrollView.addItem(new DayRouteShareMoreModel(bean, 0 == i % 2, 0 == i));
                            } else {
                                scrollView.addItem(new DayRouteShareNormalModel(bean, 0 == i % 2, 0 == i));
                            }
                        }
                    }

                    // A 30 dp spacer goes before the map, and a 36 dp spacer after it, ahead of
                    // the footer.
                    scrollView.addItem(new SharePlaceHolderModel(ScreenUtils.dpToPx(30)));

                    // The map model gets true on day routes and false on the description layout
                    // below.
                    RouteShareMapModel mapModel = new RouteShareMapModel(routeEntity, true);
                    scrollView.addItem(mapModel);
                    scrollView.addItem(new SharePlaceHolderModel(ScreenUtils.dpToPx(36)));
                } else {
                    RouteShareDescModel descModel = new RouteShareDescModel(routeEntity, null);
                    scrollView.addItem(descModel);

                    RouteShareMapModel mapModel = new RouteShareMapModel(routeEntity, false);
                    scrollView.addItem(mapModel);

                    RouteSharePicsModel picsModel = new RouteSharePicsModel();
                    List<String> picUrls = new ArrayList<>();
                    List<String> images = CommonUtils.nullToEmptyList(routeEntity.getInfo().getImageList());
                    for (String imgUrl : images) {
                        // Each image name is turned into a full URL through
                        // AppGlobals.getImageUrl(false, ...).
                        String url = AppGlobals.getImageUrl(false, imgUrl);
                        picUrls.add(url);
                    }
                    picsModel.picUrls = picUrls;
                    scrollView.addItem(picsModel);
                }

                // Passing a null style header makes createShareFooter prefer the icon's encoded
                // buffer image.
                RouteShareFooterModel footer = createShareFooter(iconEntity, R.color.color_333333, null);
                scrollView.addItem(footer);

                pages.add(scrollView);
            }

            // Type 1 builds a SPRING page and type 3 a HOLIDAY page, both through
            // createStyleShareView.
            if (style.getType() == 1) {
                ShareScrollView springShareView = createStyleShareView(StyleRouteShareHeader.SPRING, iconEntity, routeEntity, routeId);
                pages.add(springShareView);
            }

            if (style.getType() == 3) {
                ShareScrollView holidayShareView = createStyleShareView(StyleRouteShareHeader.HOLIDAY, iconEntity, routeEntity, routeId);
                pages.add(holidayShareView);
            }
        }

        List<RouteShareEntity.Style> styleList = routeEntity.getShareBgType();

        View mainLayout = ScreenUtils.getLayoutView(R.layout.popup_map_share);

        RecyclerView recyclerView = mainLayout.findViewById(R.id.recycler_style);
        ViewPagerFixed viewPager = mainLayout.findViewById(R.id.view_pager);
        ProgressBar progressBar = mainLayout.findViewById(R.id.progress_bar);

        // Stays 0, the first page, when no style is flagged as selected.
        int currentStylePos = 0;

        // With no styles, the pager gets no adapter and the strip stays empty, but the dialog
        // still opens.
        if (!CommonUtils.isEmptyList(styleList)) {
            RouteShareStyleController controller = new RouteShareStyleController();

            LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, ScreenUtils.dpToPx(50)));
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(controller.adapter);

            for (RouteShareEntity.Style style : styleList) {
                ItemRouteShareStyleModel model = new ItemRouteShareStyleModel(style);
                // Tapping a style flags it in the strip and moves the pager to that style's index.
                model.onStyleSelected = f -> controller.onStyleSelected(viewPager, f);
                controller.adapter.addModel(model);
            }

            // Only the first style flagged as selected is used.
            for (int i = 0; i < styleList.size(); i++) {
                boolean isSelected = styleList.get(i).isSelected();
                if (isSelected) {
                    currentStylePos = i;
                    break;
                }
            }

            // The adapter must be set before setCurrentItem. The page listener is attached after
            // the initial jump, so that jump does not run selectStyle and the strip keeps the
            // flags as received.
            viewPager.setAdapter(new RouteShareStyleController.ShareScrollPagerAdapter(pages));
            viewPager.setCurrentItem(currentStylePos);
            viewPager.addOnPageChangeListener(new StyleSelectListener(controller, styleList));
        }

        final Dialog dialog = createShareDialog(AppGlobals.getTopActivity(), mainLayout);

        dialog.show();

        // Tapping the outer layout hides the progress bar and cancels the dialog.
        mainLayout.setOnClickListener(v -> {
            progressBar.setVisibility(View.GONE);
            dialog.cancel();
        });

        // Button layouts 1 and 2 appear only when the WeChat app is installed. Layouts 2 and 3
        // also depend on the isLayoutTwoVisible and isLayoutThreeVisible switches.
        boolean isapiRegister = AppGlobals.getWxApi().isWXAppInstalled();

        LinearLayout lay1 = mainLayout.findViewById(R.id.ll_layout_1);
        lay1.setVisibility(isapiRegister ? View.VISIBLE : View.GONE);
        // The listener gets both the pages and the pager, so it can work on whichever page is
        // current when tapped.
        ClickUtils.setOnClick(lay1, new ShareLayoutListener(this, pages, viewPager, mainLayout, dialog, progressBar));

        LinearLayout lay2 = mainLayout.findViewById(R.id.ll_layout_2);
        lay2.setVisibility(isapiRegister && isLayoutTwoVisible() ? View.VISIBLE : View.GONE);
        ClickUtils.setOnClick(lay2, v -> saveCurrentItem(pages, viewPager, mainLayout, dialog, progressBar, null));

        LinearLayout lay3 = mainLayout.findViewById(R.id.ll_layout_3);
        lay3.setVisibility(isLayoutThreeVisible() ? View.VISIBLE : View.GONE);
        ClickUtils.setOnClick(lay3, v -> shareCurrentItem(pages, viewPager, mainLayout, dialog, progressBar, null));
    }

    public final ShareScrollView createShareScrollView(boolean removeBlackBorder) {
        ShareScrollView scrollView = new ShareScrollView(AppGlobals.context);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setRemoveBlackBorder(removeBlackBorder);
        return scrollView;
    }

    /**
     * Builds a SPRING or HOLIDAY page: a styled header, spacers tinted with the style's background
     * colour, then either day items or a description with a style-specific block, then the footer.
     */
    public final ShareScrollView createStyleShareView(StyleRouteShareHeader styleHeaderEnum, ShareIconEntity iconEntity,
                                                 RouteShareEntity entity, String routeId) {
        ShareScrollView scrollView = new ShareScrollView(AppGlobals.context);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setRemoveBlackBorder(true);

        User user = AppGlobals.daoManager.getUser();
        String userName = user.getNickName();

        StyleRouteShareHeaderModel styleHeader = new StyleRouteShareHeaderModel(userName, user.getAvatar(),
                entity.getInfo().getTitleImage(), styleHeaderEnum);
        scrollView.addItem(styleHeader);
        scrollView.addItem(new SharePlaceHolderModel(ScreenUtils.dpToPx(10), styleHeaderEnum.getItemViewBgColorRes()));

        boolean isDayRoute = isDayType(entity.getType());

        if (isDayRoute) {
            List<RouteShareImageDayBean> dayImageList = CommonUtils.nullToEmptyList(entity.getInfo().getDayImageList());

            // Only HOLIDAY and SPRING add day content; any other header value gets the header,
            // spacers and footer only.
            switch (styleHeaderEnum) {

                case HOLIDAY: {
                    scrollView.addItem(new SharePlaceHolderModel(ScreenUtils.dpToPx(5),
                        StyleRouteShareHeader.HOLIDAY.getItemViewBgColorRes()));
                    addDateHeader(scrollView, routeId, false, false, StyleRouteShareHeader.HOLIDAY);
                    scrollView.addItem(new SharePlaceHolderModel(ScreenUtils.dpToPx(10), StyleRouteShareHeader.HOLIDAY.getItemViewBgColorRes()));

                    for (int i = 0; i < dayImageList.size(); i++) {
                        RouteShareImageDayBean bean = dayImageList.get(i);
                        if (!CommonUtils.isEmptyList(bean.getImages())) {
                            // The day item gets the raw index, which also counts days that have no
                            // images.
                            RouteShareImageDayItem dayItem = new RouteShareImageDayItem(bean, i);
                            scrollView.addItem(dayItem);
                            scrollView.addItem(new SharePlaceHolderModel(ScreenUtils.dpToPx(15), StyleRouteShareHeader.HOLIDAY.getItemViewBgColorRes()));
                        }
                    }
                }
                break;
                case SPRING: {
                    scrollView.addItem(new SharePlaceHolderModel(ScreenUtils.dpToPx(5), StyleRouteShareHeader.SPRING.getItemViewBgColorRes()));
                    addDateHeader(scrollView, routeId, false, false, StyleRouteShareHeader.SPRING);
                    scrollView.addItem(new SharePlaceHolderModel(ScreenUtils.dpToPx(15), StyleRouteShareHeader.SPRING.getItemViewBgColorRes()));

                    // One angle is drawn per day, alternating in sign: the first in [2, 4), then a
                    // value in [-4, 0) after a non-negative one and a value in [0, 4) after a
                    // negative one. For example: 3.1, -1.7, 0.9, -2.4.
                    List<Double> rotateDegreeList = new ArrayList<>();
                    for (int i = 0; i < dayImageList.size(); i++) {
                        //首次随机取一个角度,并保证随机角度>2
                        if (i == 0) {
                            rotateDegreeList.add(randomBetween(2, 4));
                        } else {
                            //如果上一个是正数，那么当前就取负数
                            if (rotateDegreeList.get(rotateDegreeList.size() - 1) >= 0) {
                                rotateDegreeList.add(randomBetween(-4, 0));
                            }
                            //如果上一个是负数,那么当前就取正数
                            else {
                                rotateDegreeList.add(randomBetween(0, 4));
                            }
                        }
                    }

                    // The angle list has an entry for every day, so rotateDegreeList.get(i) still
                    // lines up when days without images are skipped.
                    for (int i = 0; i < dayImageList.size(); i++) {
                        RouteShareImageDayBean bean = dayImageList.get(i);
                        if (!CommonUtils.isEmptyList(bean.getImages())) {
                            SpringDayImageModel springDayImageModel = new SpringDayImageModel(routeId, bean, i, rotateDegreeList.get(i));
                            scrollView.addItem(springDayImageModel);
                        }
                    }
                }
                break;
            }

        } else {
            RouteShareDescModel descModel = new RouteShareDescModel(entity, styleHeaderEnum);
            scrollView.addItem(descModel);

            // SPRING adds SpringRouteDescModel and HOLIDAY adds RouteShareGridItem after the
            // description.
            if (styleHeaderEnum == StyleRouteShareHeader.SPRING) {
                scrollView.addItem(new SpringRouteDescModel(entity));
            }

            if (styleHeaderEnum == StyleRouteShareHeader.HOLIDAY) {
                scrollView.addItem(new RouteShareGridItem(entity));
            }
        }

        scrollView.addItem(new SharePlaceHolderModel(ScreenUtils.dpToPx(30), styleHeaderEnum.getItemViewBgColorRes()));
        // A styled page passes its header, which sends createShareFooter to the
        // officialWebsiteWhite branch.
        RouteShareFooterModel footer = createShareFooter(iconEntity, styleHeaderEnum.getItemViewBgColorRes(), styleHeaderEnum);
        scrollView.addItem(footer);

        return scrollView;
    }

    /**
     * A plain page (null style) with a non-empty buffer uses the Base64-decoded bytes as the
     * footer image and falls back to officialWebsite if decoding throws. A styled page, or one
     * with an empty buffer, uses officialWebsiteWhite, and the white flag is set only for SPRING.
     */
    public final RouteShareFooterModel createShareFooter(ShareIconEntity iconEntity, int bgColor, StyleRouteShareHeader styleHeaderEnum) {
        RouteShareFooterModel footerModel;

        boolean isWhite = false;
        if (!StringUtils.isEmpty(iconEntity.buffer) && styleHeaderEnum == null) {
            try {
                byte[] bufferBytes = Base64Util.decode(iconEntity.buffer.getBytes());
                footerModel = new RouteShareFooterModel(bufferBytes, bgColor, false);
            } catch (Exception e) {
                footerModel = new RouteShareFooterModel(iconEntity.officialWebsite, bgColor, false);
            }
        } else {
            isWhite = styleHeaderEnum == StyleRouteShareHeader.SPRING;
            footerModel = new RouteShareFooterModel(iconEntity.officialWebsiteWhite, bgColor, isWhite);
        }
        return footerModel;
    }

    /**
     * Returns a value in [start, end), since Math.random() lies in [0, 1). For example, start -4,
     * end 0 and a random value of 0.25 give -3.
     */
    public final double randomBetween(double start, double end) {
        double res;
        res = start + (end - start) * Math.random();
        return res;
    }

    /**
     * Splits the route id by position: characters 0 to 3 become the year, and characters 4 to 5
     * plus "/" plus characters 6 to 7 become the month-and-day label. The id needs at least eight
     * characters, or substring throws StringIndexOutOfBoundsException.
     */
    public final void addDateHeader(ShareScrollView scrollView, String routeId, boolean
            moreImage, boolean showMargin, StyleRouteShareHeader styleHeaderEnum) {
        String year = routeId.substring(0, 4);
        String month = routeId.substring(4, 6) + "/";
        String day = routeId.substring(6, 8);

        String monthAndDay = month + day;

        RouteShareHeaderItem headerItem = new RouteShareHeaderItem(monthAndDay, year, moreImage, showMargin);
        headerItem.header = styleHeaderEnum;
        scrollView.addItem(headerItem);
    }

    /**
     * Any type other than "y" or "m", including null, counts as a day route.
     */
    public final boolean isDayType(String type) {
        return !TextUtils.equals("y", type) && !TextUtils.equals("m", type);
    }
}
