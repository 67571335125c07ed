/*
 * Builds the shareable travel-map poster screen and is extended by concrete map fragments that
 * supply a background image. onCreateView binds the poster views and reads the starting icon index
 * from MapSharePagerAdapter.initialIndex. initParams fills in the background, the nickname and the
 * dark overlay, and keeps the map container hidden. A presenter then calls applySpans with the
 * five texts and layoutMap with the city positions. layoutMap adds one icon per city, scales and
 * tilts the container to fit the screen, and shows it. captureMap renders that container to a
 * bitmap for sharing.
 */
package com.pelrotia.pott.core.mapshare.fragment.base;

import app.ui.util.ViewBitmapUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.MapCityPositionBean;
import com.pelrotia.pott.core.mapshare.acitivity.view.MapShareActivity;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.startup.helper.AppContext;
import app.map.share.pager.MapSharePagerAdapter;
import app.map.share.spannable.SpannableListener;
import app.common.album.ImageLoadListener;
import app.flow.presenter.BasePresenter;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.List;
import java.util.Objects;

/**
 * Subclasses choose the presenter type and give the background through getBgResId; the bound
 * fields stay null until onCreateView has run.
 */
public abstract class BaseMapShareFragment<T extends BasePresenter> extends BaseCommonFragment<T> implements SpannableListener {

    /**
     * Holds the map and the city icons added at runtime; layoutMap transforms it and captureMap
     * renders it.
     */
    @BindView(R.id.rlMap)
    public RelativeLayout rlMap;
    @BindView(R.id.imageBg)
    public ImageView imageBg;
    @BindView(R.id.imageAvatar)
    public CircleImageView imageAvatar;

    @BindView(R.id.textNick)
    public TextView textNick;

    @BindView(R.id.textCityNum1)
    public TextView textCityNum1;
    @BindView(R.id.textCityNum1Info)
    public TextView textCityNum1Info;
    @BindView(R.id.textCityNum2)
    public TextView textCityNum2;
    @BindView(R.id.textCityNum2Info)
    public TextView textCityNum2Info;
    @BindView(R.id.textCitys)
    public TextView textCitys;
    @BindView(R.id.textInfo1)
    public TextView textInfo1;
    @BindView(R.id.textInfo2)
    public TextView textInfo2;
    /**
     * Dark overlay that is shown only when the host activity reports no photos.
     */
    @BindView(R.id.bgBlack)
    public View bgBlack;

    /**
     * 旅行图标资源
     */
    public final int[] mapIconResIds = new int[]{
            R.mipmap.ge_ic_map_icon_001,
            R.mipmap.ge_ic_map_icon_002,
            R.mipmap.ge_ic_map_icon_003,
            R.mipmap.ge_ic_map_icon_004,
            R.mipmap.ge_ic_map_icon_005,
            R.mipmap.ge_ic_map_icon_006,
    };
    /**
     * 旅行图标索引
     */
    public int iconIndex;

    @Override
    public int getLayoutId() {
        return R.layout.ge_fragment_map;
    }

    @Override
    public void initParams() {
        // Kept hidden until layoutMap has finished scaling and rotating it, so the untransformed
        // map never shows.
        rlMap.setVisibility(View.INVISIBLE);
        imageBg.setImageResource(getBgResId());
        textNick.setText(AppContext.daoManager.getUser().getNickName() + ScreenUtils.getString(R.string.nick_map_suff));
        // Needs the fragment to be attached to a MapShareActivity; otherwise requireNonNull or the
        // cast throws. For example, a photo count of 0 shows the overlay and a count of 1 hides
        // it.
        bgBlack.setVisibility(((MapShareActivity) Objects.requireNonNull(getActivity())).getPhotoNum() < 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs right after the parent inflates the layout, and it throws if that view is
        // null.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        // The index is read once per view creation, so every icon this fragment adds later uses
        // the same image.
        iconIndex = MapSharePagerAdapter.initialIndex;
        return view;
    }

    /**
     * 获取背景图id
     */
    public abstract int getBgResId();

    /**
     * 给控件配置Spantext , 顺序是省个数，市个数，全部城市名称，名称，描述
     */
    @Override
    public void applySpans(SpannableString... spans) {
        // Five or more spans are needed; with fewer, none of the texts change, and any spans after
        // the fifth are ignored.
        if (spans.length < 5) return;
        textCityNum1.setText(spans[0]);
        textCityNum2.setText(spans[1]);
        textCitys.setText(spans[2]);
        textInfo1.setText(spans[3]);
        textInfo2.setText(spans[4]);
    }

    /**
     * 截取布局地图
     */
    public Bitmap captureMap() {
        // Uses the container's current laid-out width and height.
        return ViewBitmapUtils.viewToBitmap(rlMap, rlMap.getWidth(), rlMap.getHeight());
    }

    /**
     * 计算分享海报中，图标要放的位置
     */
    public final void addCityIcons(List<MapCityPositionBean> cityList, float scale) {
        //图标尺寸
        int iconSize = (int) (getResources().getDimensionPixelSize(R.dimen.map_share_china_icon_size) / scale);
        // The icon size is divided by scale, which cancels out the container scaling: a 40px dimen
        // at scale 0.5 gives 80px icons that show at 40px.
        for (MapCityPositionBean city : cityList) {
            ImageView imageView = new ImageView(getContext());
            // iconIndex must be between 0 and 5, or this throws ArrayIndexOutOfBoundsException.
            imageView.setImageResource(mapIconResIds[iconIndex]);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
            // The coordinate is truncated to int before the integer halving. For x=601.7, y=400
            // and iconSize 80, the margins are 300-80=220 and 200-80=120.
            layoutParams.setMargins((int) city.getX() / 2 - iconSize, (int) city.getY() / 2 - iconSize, 0, 0);
            imageView.setLayoutParams(layoutParams);
            // Each call adds new views, so calling it twice draws every icon twice.
            rlMap.addView(imageView);
        }

        //加载用户头像
        ImageLoader.load(
                getContext(),
                true,
                AppContext.daoManager.getUser().getAvatar(),
                imageAvatar,
                new ImageLoadListener() {
                    @Override
                    public void onLoadSuccess(Drawable drawable) {

                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {

                    }
                }
        );
    }

    /**
     * 调整地图布局，全面屏的分享海报要处理一下地图的信息显示的位置
     */
    public void layoutMap(List<MapCityPositionBean> cityList) {
        //判断一下分辨率，如果是全面屏的手机，需要修改中国地图位置(长宽比在1.9以上)
        float h_w = (float) ScreenUtils.getScreenHeight() / (float) ScreenUtils.getScreenWidth();
        // A height-to-width ratio above 1.9 picks the full-screen dimens, for example
        // 2340/1080≈2.17; 1920/1080≈1.78 takes the other branch. The two branches differ only in
        // the two dimen resources they read.
        if (h_w > 1.9) {
            //中国地图预留一部分控件，剩余高度根据屏幕下调
            int h = ScreenUtils.getScreenHeight() - ScreenUtils.getDimenPixelSize(R.dimen.map_share_china_full_h_progress);
            // Relies on the layout giving the container fixed pixel sizes; a MATCH_PARENT or
            // WRAP_CONTENT value would give a wrong diagonal.
            int width = rlMap.getLayoutParams().width;
            int heig = rlMap.getLayoutParams().height;
            // The container diagonal is fitted to the spare height h. For example, width 900 and
            // height 1200 give a diagonal of 1500, so h=1800 gives scale 1.2.
            int surfaceLine = (int) Math.pow((width * width + heig * heig), 0.5);
            float scale = h / (float) surfaceLine;
            // Icons are added before the transform, so they are scaled and rotated together with
            // the map.
            addCityIcons(cityList, scale);
            // With the pivot at the top-left corner, scaling and rotation leave that corner where
            // it is.
            rlMap.setPivotX(0);
            rlMap.setPivotY(0);
            rlMap.setScaleX(scale);
            rlMap.setScaleY(scale);
            rlMap.setRotation(-15);
            double alpha = Math.toRadians(15);
            int dimenPixelSize = ScreenUtils.getDimenPixelSize(R.dimen.map_share_china_full_top);
            // Rotating by -15° lifts the right edge by width·scale·sin15°, and this offset moves
            // it back down below the top dimen. For example, 900·1.2·0.2588≈279.5px plus the
            // dimen.
            rlMap.setTranslationY((float) (dimenPixelSize + width * Math.sin(alpha)*scale));
        } else {
            //中国地图预留一部分控件，剩余高度根据屏幕下调
            int h = ScreenUtils.getScreenHeight() - ScreenUtils.getDimenPixelSize(R.dimen.map_share_china_map_h_progress);
            int width = rlMap.getLayoutParams().width;
            int heig = rlMap.getLayoutParams().height;
            int surfaceLine = (int) Math.pow((width * width + heig * heig), 0.5);
            float scale = h / (float) surfaceLine;
            addCityIcons(cityList, scale);
            rlMap.setPivotX(0);
            rlMap.setPivotY(0);
            rlMap.setScaleX(scale);
            rlMap.setScaleY(scale);
            rlMap.setRotation(-15);
            double alpha = Math.toRadians(15);
            int dimenPixelSize = ScreenUtils.getDimenPixelSize(R.dimen.map_share_china_top);
            rlMap.setTranslationY((float) (dimenPixelSize + width * Math.sin(alpha)*scale));
        }
        // Shown only once all transforms are set.
        rlMap.setVisibility(View.VISIBLE);
    }
}
