/*
 * Abstract list item that renders a share card for a date-based model. On bind it either fetches
 * share data for getShareId through MapApi or reuses an entity already held in shareEntity. The
 * fetch result is handed to MapShareCallback along with this model and the holder. bindEntity
 * overlaps up to six thumbnails from the right edge, sizes their container to fit, and fills the
 * title, a count message, the icon and a colored background. Subclasses supply title, icon, colors
 * and the share id. Tapping the card opens the route share flow for that id.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import app.ui.util.DrawableUtils;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardShareEntity;
import com.pelrotia.pott.core.home.fragment.map.http.MapApi;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.http.common.ObservableUtil;
import app.startup.helper.AppContext;
import app.main.common.helper.home.fragment.map.guide.MapShareCallback;
import app.share.route.RouteShareDialogPresenter;
import app.share.route.RouteShareIdAction;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.Date;
import java.util.List;

public abstract class BaseCardShareModel extends PresenterAdapter {

    public Date date;
    /**
     * Read in bindData to choose between fetching and binding. Volatile guarantees that a write
     * made on another thread is seen by the UI thread's next read.
     */
    public volatile MapCardShareEntity shareEntity;

    public BaseCardShareModel(Date date) {
        this.date = date;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_base_card_share;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        super.bindData(holder);
        // While the entity is null, every bind of this item issues a new request.
        if (shareEntity == null) {
            ObservableUtil.subscribe(CommonUtils.createCachedService(MapApi.class).getMapShareData(getShareId()), new MapShareCallback(this, null, holder));
        } else {
            bindEntity(holder, shareEntity);
        }
        // 整体点击
        ClickUtils.setOnClick(holder.itemView, v -> {
            RouteShareDialogPresenter presenter = new RouteShareDialogPresenter();
            presenter.handleAction(new RouteShareIdAction(getShareId()));
        });
    }

    /**
     * Requires mapShareEntity.getInfo() and its image list to be non-null; otherwise this throws
     * NullPointerException.
     */
    public final void bindEntity(@NonNull ViewHolder holder, MapCardShareEntity mapShareEntity) {

        // 设置图片数据

        int width = ScreenUtils.dpToPx(65f);


        // Despite its name, this container is a RelativeLayout, which lets each image be
        // positioned by margin from the right.
        RelativeLayout container = holder.llPics;
        List<String> imgList = mapShareEntity.getInfo().getImages();

        // Clears thumbnails left by an earlier bind of a recycled holder before adding new ones.
        container.removeAllViews();
        //只展示6张
        int maxSize = Math.min(imgList.size(), 6);
        for (int i = 0; i < maxSize; i++) {
            String url = imgList.get(i);
            ImageView image = new ImageView(AppGlobals.context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageLoader.load(image, AppContext.getImageUrl(false, url));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            // Each 65dp image is right-aligned and shifted left by i*40dp, so neighbors overlap by
            // 25dp and later images draw on top. For example, the third image (i=2) has an 80dp
            // right margin.
            params.rightMargin = ScreenUtils.dpToPx((float) (i * 40));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            container.addView(image, params);
        }

        // The cast requires the container's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        // Width covers exactly the overlapped stack: 6 images give 5*40+65 = 265dp and 3 give
        // 145dp. With no images this yields 25dp.
        containerParams.width = ScreenUtils.dpToPx((float) ((maxSize - 1) * 40 + 65));
        container.setLayoutParams(containerParams);

        //设置文字

        holder.textTitle.setText(getTitle());
        // The arguments fill the format string in the order city count, sid count, photo count.
        holder.textMsg.setText(CommonUtils.getFormattedString(R.string.base_card_share_msg,
                mapShareEntity.getInfo().getCityNum(),
                mapShareEntity.getInfo().getSidNum(),
                mapShareEntity.getInfo().getPhotoNum()));
        holder.tvCheckIn.setText(CommonUtils.getString(R.string.base_card_share_check_in));
        holder.imageTitle.setImageResource(getIconRes());
        holder.rlParent.setBackground(DrawableUtils.createBackground(getBgColor(), "", 0, ScreenUtils.dpToPx(4.0F)));
    }

    public abstract String getTitle();

    public abstract int getIconRes();

    public abstract String getBgImage();

    //背景颜色
    public abstract String getBgColor();

    //分享id
    public abstract String getShareId();


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_title)
        public MediumSizeTextView textTitle;
        @BindView(R.id.text_msg)
        public TextView textMsg;
        @BindView(R.id.ll_pics)
        public RelativeLayout llPics;
        @BindView(R.id.tv_check_in)
        public TextView tvCheckIn;
        @BindView(R.id.image_title)
        public ImageView imageTitle;
        @BindView(R.id.rl_parent)
        public RelativeLayout rlParent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
