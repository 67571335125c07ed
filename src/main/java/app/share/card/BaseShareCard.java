/*
 * Renders share-card bitmaps and fetches share icons for the share dialogs. bindCard inflates a
 * daily or regular card layout, fills the title, subtitle, arrow and rounded app icon, and
 * collects image URLs according to the share type. loadImagesSequentially then loads the URLs one
 * at a time into the matching image views. Once all have loaded, the whole view is snapshotted
 * into a 201x160dp bitmap. The imageIndex field carries progress across the asynchronous loads and
 * is reset to zero at the end, so it assumes one load sequence per instance at a time.
 */
package app.share.card;

import app.ui.util.ViewBitmapUtils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.details.location.label.entity.ShareIconEntity;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.framework.Utils;

import app.common.album.Constants;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.share.label.ShareData;
import app.share.label.handler.ShareType;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.util.image.CallbackBitmapListener;
import app.util.CommonUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShareCard extends ShareDialogHelper {

    /**
     * Returns without calling callback when data is null; otherwise callback gets the snapshot
     * only after every URL has loaded, and with zero URLs it fires at once.
     */
    public void bindCard(ShareData data, Utils.Callback<Bitmap> callback) {
        if (data == null) return;
        final View view = ScreenUtils.getLayoutView(data.type == ShareType.DAILY ?
                R.layout.share_card_content_layout_daily : R.layout.share_card_content_layout);
        final ImageView iconView = view.findViewById(R.id.iv_share_card_icon);
        final ImageView imageViewMain = view.findViewById(R.id.iv_share_card_main);
        final ImageView image2 = view.findViewById(R.id.iv_share_card_2);
        final ImageView image3 = view.findViewById(R.id.iv_share_card_3);
        final ImageView arrow = view.findViewById(R.id.iv_share_card_arrow);
        final TextView title = view.findViewById(R.id.tv_share_card_title);
        final TextView subTitle = view.findViewById(R.id.tv_share_card_sub_title);

        final List<ImageView> allImages = new ArrayList<>();
        allImages.add(imageViewMain);
        allImages.add(image2);
        allImages.add(image3);

        final ShareType type = data.type;
        // LOCATION and RECOMMEND_LOCATION take their title from the share type and use the second
        // arrow drawable.
        final boolean isRingType = type == ShareType.LOCATION || type == ShareType.RECOMMEND_LOCATION;

        // DAILY and the two ring types use the type's own title text; every other type uses the
        // label's base-info name, falling back to an empty string when the label or its base info
        // is null.
        String mainText = isRingType ? type.getMainTitleText(data) : "";
        if (type == ShareType.DAILY) {
            mainText = type.getMainTitleText(data);
        }
        else if (!isRingType) {
            final LabelEntity labelEntity = data.label;
            final LabelEntity.BaseInfoBean baseInfoBean = labelEntity != null ? labelEntity.getBase_info() : null;
            mainText = baseInfoBean != null ? baseInfoBean.getLabel_name() : "";
        }

        title.setText(mainText);
        // An empty title is hidden with GONE so it takes no space, and the visibility change is
        // reported to the GrowingIO agent as well.
        final int titleVisibility = TextUtils.isEmpty(mainText) ? View.GONE : View.VISIBLE;
        title.setVisibility(titleVisibility);
        VdsAgent.onSetViewVisibility(title, titleVisibility);

        subTitle.setText(data.type.getSubDescText(data));

        // The arrow is null-checked and set only when the inflated layout contains it.
        if (arrow != null) {
            arrow.setImageResource(isRingType ? R.drawable.share_card_arrow_2 : R.drawable.share_card_arrow);
        }

        // The app icon is decoded from resources and rounded with a 10dp radius before being
        // shown.
        iconView.setImageBitmap(ViewBitmapUtils.toRoundBitmap(CommonUtils.decodeBitmapResource(R.drawable.share_card_icon), ScreenUtils.dpToPx(10.0F), 3));

        final List<String> urls = new ArrayList<>();
        // RECOMMEND_LOCATION yields one background URL (null becomes empty) or none when the store
        // or its info is missing, and DAILY yields all of its background URLs. Other types yield
        // medium-size URLs for at most the first three feed items.
        if (type == ShareType.RECOMMEND_LOCATION) {
            final StoreDetailEntity store = data.store;
            if (store != null && store.getStoreInfo() != null) {
                urls.add(CommonUtils.nullToEmptyString(store.getStoreInfo().getBgImage()));
            }
        } else if (type == ShareType.DAILY) {
            // Each URL index is also used to index allImages, so this list must not hold more URLs
            // than the three image views.
            urls.addAll(data.dailyData.getBackgroundUrls());
        }
        else {
            final CommonDataEntity common = data.commonData;
            final List<CommonDataEntity.ListBean> list = common.getList();
            for (CommonDataEntity.ListBean item : CommonUtils.safeSubList(list, 0, 3)) {
                urls.add(AppGlobals.getImageUrlWithParam(false, item.getGuid(), Constants.M));
            }
        }

        // With exactly one URL the main image is resized to 201x86dp; with two or three the
        // layout's own sizes stay.
        if (urls.size() == 1) {
            ViewGroup.LayoutParams layoutParams = imageViewMain.getLayoutParams();
            layoutParams.width = ScreenUtils.dpToPx(201.0F);
            layoutParams.height = ScreenUtils.dpToPx(86.0F);
            imageViewMain.setLayoutParams(layoutParams);
        }

        loadImagesSequentially(allImages, urls, v -> {
            if (callback == null) {
                return;
            }
            // Snapshot size 201x160dp, taken only after the last image has been set.
            final Bitmap bitmap = ViewBitmapUtils.viewToBitmap(view, ScreenUtils.dpToPx(201.0F), ScreenUtils.dpToPx(160.0F));
            callback.call(bitmap);
        });
    }

    /**
     * 获取分享的小图标
     */
    public void loadShareIcon(String dataStr, Utils.Callback<ShareIconEntity> callback) {
        // On success callback receives response.data; on failure it receives null, so callers must
        // accept a null icon.
        ObservableUtil.subscribe(ObservableUtil.instance.getShareIcon(dataStr),
                new BaseSubscriber<DataResponse<ShareIconEntity>>(null) {
                    @Override
                    public void onSuccess(DataResponse<ShareIconEntity> response) {
                        ShareIconEntity shareIconEntity = response.data;
                        if (callback != null) {
                            callback.call(shareIconEntity);
                        }
                    }

                    @Override
                    public void onFail(String failMessage) {
                        if (callback != null) {
                            callback.call(null);
                        }
                    }
                });
    }

    /**
     * Returns an empty string for an empty list; with four or more items it uses the fourth item
     * (index 3), otherwise the first, e.g. 5 items gives index 3 and 2 items gives index 0.
     */
    public String getFirstImageUrl(CommonDataEntity common) {
        final List<CommonDataEntity.ListBean> list = common.getList();
        if (CommonUtils.isEmptyList(list)) return "";

        if (list.size() >= 4) {
            final CommonDataEntity.ListBean bean = list.get(3);
            return AppGlobals.getImageUrlWithParam(false, bean.getGuid(), Constants.M);
        }

        final CommonDataEntity.ListBean bean = list.get(0);
        return AppGlobals.getImageUrlWithParam(false, bean.getGuid(), Constants.M);
    }

    /*************************************************** LoadImages ***************************************************/

    public int imageIndex = 0;
    /**
     * Recursive loader: loads urls[imageIndex] into allImages[imageIndex], and on each bitmap sets
     * it, increments and recurses. For 2 URLs it loads index 0, then 1, then sees 2 == size and
     * fires callback. If a bitmap never arrives, callback never fires and the index stays where it
     * was.
     */
    public void loadImagesSequentially(List<ImageView> allImages, List<String> urls, Utils.Callback<Void> callback) {
        if (imageIndex == urls.size()) {
            if (callback != null) {
                callback.call(null);
            }
            // Reset after the callback so the next sequence starts again at the first image view.
            imageIndex = 0;
            return;
        }

        final ImageView imageView = allImages.get(imageIndex);
        ImageLoader.load(imageView, urls.get(imageIndex), new CallbackBitmapListener(resource -> {
            imageView.setImageBitmap(resource);

            imageIndex++;
            loadImagesSequentially(allImages, urls, callback);
        }));
    }
    
}
