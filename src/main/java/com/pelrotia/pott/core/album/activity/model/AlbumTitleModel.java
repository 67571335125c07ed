/*
 * Drives the album screen's title bar and its ViewPager of photo, video and location fragments.
 * setupPager installs the AlbumPagerAdapter, highlights the tab for the current page and links
 * each tab view to a page index through its tag. It has to run before refreshFragments, which
 * reads pagerAdapter. Tapping tab 1 again while on page 1 attaches a folder-panel listener to
 * PhotosFragment that sets tabBusy, renames the tab and rotates its arrow; while tabBusy is set,
 * other tab taps are ignored. The back arrow reports through backCallback.
 */
package com.pelrotia.pott.core.album.activity.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.album.activity.presenter.AlbumPresenterImpl;
import com.pelrotia.pott.core.album.fragment.location.view.LocationFragment;
import com.pelrotia.pott.core.album.fragment.photos.view.PhotosFragment;
import com.pelrotia.pott.core.album.fragment.videos.view.VideosFragment;
import com.pelrotia.pott.framework.Utils;

import app.detail.action.PresenterViewHolder;
import app.common.UiThreadPoster;
import app.jalnovan.main.feature.AppGlobals;
import app.album.pager.AlbumPagerAdapter;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;

public class AlbumTitleModel extends PresenterViewHolder<AlbumPresenterImpl, AlbumTitleModel.ViewHolder> {

    /**
     * Passed into the AlbumPagerAdapter built in setupPager.
     */
    public boolean locationEnabled;
    /**
     * True while the PhotosFragment folder panel reports itself as visible.
     */
    public boolean tabBusy;

    public ViewHolder holder;
    /**
     * Null until setupPager assigns it.
     */
    public AlbumPagerAdapter pagerAdapter;
    public Utils.Callback<Boolean> backCallback;

    public AlbumTitleModel(RelativeLayout rootView, Utils.Callback<Boolean> callback, boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
        this.holder = new ViewHolder(rootView);
        this.backCallback = callback;
    }

    public void refreshFragments(boolean hasActivity) {
        // Posted to the main handler, so the loads run later on the main thread. true reloads only
        // videos, while false reloads photos and location, skipping any fragment the adapter does
        // not hold yet.
        UiThreadPoster.mainHandler.post(() -> {
            if (hasActivity) {
                VideosFragment videosFragment = pagerAdapter.videosFragment;
                if (videosFragment != null) videosFragment.loadPhotos();
            } else {
                PhotosFragment photosFragment = pagerAdapter.photosFragment;
                if (photosFragment != null) photosFragment.loadPhotos();
                LocationFragment locationFragment = pagerAdapter.locationFragment;
                if (locationFragment != null) locationFragment.loadPhotos();
            }
        });
    }

    public void setupPager(ViewPager pager, FragmentManager fm, LabelBean data) {
        // Keeps pages within three positions of the current one attached, so switching between the
        // tabs keeps their fragments.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter = new AlbumPagerAdapter(fm, data, locationEnabled));
        // Page 0 starts highlighted, which colors textTab3, since tab 3 maps to page 0.
        ViewHolder.updateTabs(this.holder, 0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ViewHolder.updateTabs(holder, position);
                Fragment fragment = pagerAdapter.getItem(position);
                // Only pages 1 and 0 notify their fragment, and only when getItem returns the
                // expected type. Page 2 just recolors the tabs.
                if (position == 1) {
                    if (fragment instanceof PhotosFragment) {
                        PhotosFragment photosFragment = (PhotosFragment) fragment;
                        photosFragment.onPageChanged(1);
                    }
                }
                if (position == 0) {
                    if (fragment instanceof LocationFragment) {
                        LocationFragment locationFragment = (LocationFragment) fragment;
                        locationFragment.onPageChanged(0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        View.OnClickListener clickListener = view -> {
            VdsAgent.lambdaOnClick(view);
            // Each view given this listener gets an Integer tag below. The tab 1 block and its
            // arrow map to page 1, textTab2 to page 2, and textTab3 to page 0.
            int index = (int) view.getTag();
            // A tap on tab 1 while page 1 is already shown takes the folder-panel path instead of
            // switching pages.
            if (index == 1 && pager.getCurrentItem() == 1) {
                ViewHolder.updateTabs(holder, index);
                Fragment fragment = pagerAdapter.getItem(index);
                if (!(fragment instanceof PhotosFragment)) {
                    return;
                }
                PhotosFragment photosFragment = (PhotosFragment) fragment;
                // The arrow turns from 0 to 180 degrees when the panel shows and from 180 to 360
                // when it hides, ending where it began. A null folderName keeps the current label.
                photosFragment.setStepListener((Utils.Callback<PhotosFragment.FolderPanelState>) flag -> {
                    tabBusy = flag.visible;
                    if (flag.folderName != null) {
                        holder.textTab1.setText(flag.folderName);
                    }
                    if (flag.visible) {
                        holder.imageTab1.startAnimation(AppGlobals.createRotateAnimation(0, 180));
                    } else {
                        holder.imageTab1.startAnimation(AppGlobals.createRotateAnimation(180, 360));
                    }
                });
            } else {
                // While the folder panel is open, taps that would switch pages are dropped before
                // any recoloring or paging.
                if (tabBusy) {
                    return;
                }
                ViewHolder.updateTabs(holder, index);
            }
            // Changing the page fires onPageSelected above, which recolors the tabs again and
            // notifies the fragment.
            pager.setCurrentItem(index);
        };

        holder.llTab1.setTag(1);
        holder.llTab1.setOnClickListener(clickListener);
        holder.imageTab1.setTag(1);
        holder.imageTab1.setOnClickListener(clickListener);
        holder.textTab2.setTag(2);
        holder.textTab2.setOnClickListener(clickListener);
        holder.textTab3.setTag(0);
        holder.textTab3.setOnClickListener(clickListener);

        // The back arrow always passes true to backCallback when one is set.
        holder.imageBack.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (backCallback != null) {
                backCallback.call(true);
            }
        });

    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_tab1)
        public TextView textTab1;

        @BindView(R.id.image_tab1)
        public ImageView imageTab1;

        @BindView(R.id.text_tab2)
        public TextView textTab2;

        @BindView(R.id.text_tab3)
        public TextView textTab3;

        @BindView(R.id.ll_tab1)
        public LinearLayout llTab1;

        @BindView(R.id.image_back)
        public ImageView imageBack;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        /**
         * Clears any running arrow rotation first. Position 1 shows the arrow and turns textTab1
         * black, 2 turns textTab2 black, and 0 turns textTab3 black; every other tab gets
         * color_190.
         */
        public static void updateTabs(ViewHolder holder, int position) {
            holder.imageTab1.clearAnimation();
            holder.imageTab1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
            holder.textTab1.setTextColor(ScreenUtils.getColor(position == 1 ? R.color.black : R.color.color_190));
            holder.textTab2.setTextColor(ScreenUtils.getColor(position == 2 ? R.color.black : R.color.color_190));
            holder.textTab3.setTextColor(ScreenUtils.getColor(position == 0 ? R.color.black : R.color.color_190));
        }
    }

}
