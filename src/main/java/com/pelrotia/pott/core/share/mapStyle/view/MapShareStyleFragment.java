/*
 * Shows one tab of map share styles as a pager of up to six map cards, with a lock or unlock panel
 * and an unlock progress ring under the selected card. The entity list travels in the fragment
 * arguments as JSON. initParams parses it, builds one card fragment for each non-null entity and
 * fills the pager. Every page change runs refreshPage, which updates the centered card's mask and
 * the bottom panel from that card's entity. A successful share response arriving over EventBus
 * unlocks all cards and reports the current one through the presenter.
 */
package com.pelrotia.pott.core.share.mapStyle.view;

import app.extra.view.click.util.ClickUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.share.mapStyle.data.ItemMapShareStyleEntity;
import com.pelrotia.pott.core.share.mapStyle.model.MapShareLockBottomModel;
import com.pelrotia.pott.core.share.mapStyle.model.MapShareUnlockBottomModel;
import com.pelrotia.pott.core.share.mapStyle.presenter.MapShareStylePresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.jalnovan.main.feature.AppGlobals;
import app.share.mapstyle.MapShareStyleHost;
import app.share.mapstyle.adapter.MapCardPageTransformer;
import app.photo.upload.AlbumDataStore;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.perf.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapShareStyleFragment extends BaseCommonFragment<MapShareStylePresenter> implements MapShareStyleHost {

    @BindView(R.id.card_view_pager)
    public ViewPager cardViewPager;

    @BindView(R.id.layout_indicator)
    public RelativeLayout layoutIndicator;

    @BindView(R.id.layout_unlock_bottom_view)
    public FrameLayout layoutUnlockBottomView;

    @BindView(R.id.layout_lock_bottom_view)
    public LinearLayout layoutLockBottomView;

    @BindView(R.id.layout_lock_status_icon)
    public LinearLayout layoutLockStatusIcon;

    @BindView(R.id.layout_view_pager_container)
    public RelativeLayout layoutViewPagerContainer;

    @BindView(R.id.circle_progress_bar)
    public CustomCircleProgressBar circleProgressBar;

    @BindView(R.id.space_lock_bottom_view)
    public Space spaceLockBottomView;

    /**
     * Card fragments in pager order. The adapter shows these very instances, so page positions
     * index this list.
     */
    public List<ItemMapCardFragment> cardFragments = new ArrayList<>();
    /**
     * Parsed from the arguments. It can hold more entries than cardFragments, which stops at six
     * and skips nulls.
     */
    public List<ItemMapShareStyleEntity> mapShareEntities;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_share_style;
    }

    /**
     * The entities are stored as one JSON string under key_tab_map_info_data, so they come back
     * with the arguments bundle when the fragment is re-created.
     */
    public static MapShareStyleFragment newInstance(List<ItemMapShareStyleEntity> entities) {

        Bundle args = new Bundle();
        args.putString("key_tab_map_info_data", JsonUtils.toJson(entities));

        MapShareStyleFragment fragment = new MapShareStyleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        String arguments = "";
        if (getArguments() != null) {
            arguments = getArguments().getString("key_tab_map_info_data");
        }

        // The anonymous TypeToken carries the full generic List type, so the parser knows which
        // element class to build.
        mapShareEntities = JsonUtils.fromJson(arguments, new TypeToken<List<ItemMapShareStyleEntity>>() {
        }.getType());

        // Clearing first keeps a repeated initParams from appending a second set of cards.
        cardFragments.clear();
        // Takes at most the first six entities. With eight entities only indices 0 to 5 become
        // cards, and a null among them is skipped without a placeholder.
        for (int i = 0, size = CommonUtils.nullToEmptyList(mapShareEntities).size(); i < Math.min(size, 6); i++) {
            ItemMapShareStyleEntity styleEntity = CommonUtils.nullToEmptyList(mapShareEntities).get(i);
            if (styleEntity != null) {
                ItemMapCardFragment cardFragment = new ItemMapCardFragment();
                Bundle cardArgs = new Bundle();
                // Each card receives only its own entity, as JSON under key_item_share_map_info.
                cardArgs.putString("key_item_share_map_info", JsonUtils.toJson(styleEntity));
                cardFragment.setArguments(cardArgs);
                cardFragments.add(cardFragment);
            }
        }

        // An offscreen limit equal to the card count keeps every card's views alive, so the scroll
        // listener's alpha changes also reach cards away from the current one.
        cardViewPager.setOffscreenPageLimit(cardFragments.size());
        // The transformer is given the card count. Passing true makes the pager draw pages from
        // last to first, so earlier cards paint over later ones.
        cardViewPager.setPageTransformer(true, new MapCardPageTransformer(cardFragments.size()));
        cardViewPager.setAdapter(new CardPagerAdapter(getChildFragmentManager(), cardFragments));
        // The pager already starts on page 0, so this call reports no selection; refreshPage(0) is
        // therefore called directly to set up the first card's panel.
        cardViewPager.setCurrentItem(0);
        refreshPage(0);

        // Each pair is the short-screen margin and the default margin in dp; applyBottomMargin
        // chooses between them.
        applyBottomMargin(layoutViewPagerContainer, 100, 160);
        applyBottomMargin(layoutLockBottomView, 10, 53);
        applyBottomMargin(layoutUnlockBottomView, 10, 53);
        applyBottomMargin(layoutIndicator, 0, 40);
        applyBottomMargin(spaceLockBottomView, 20, 40);
    }

    // 屏幕较短时使用较小的底部边距并隐藏指示器
    public final void applyBottomMargin(View view, int shortMargin, int defaultMargin) {
        // The usable height is the screen height minus the part of the top bar beyond the status
        // bar, divided by the width. Example: a 1920 by 1080 screen with a 144px top bar and a
        // 72px status bar gives (1920 - 72) / 1080 = 1.71, under 1.9, so the short margins apply.
        // With the same bars, 2400 by 1080 gives 2.16, so the default margins apply.
        float ratio = (ScreenUtils.getScreenHeight() - (ScreenUtils.getTopBarHeight() - ScreenUtils.getStatusBarHeight()))
                * 1.0f / ScreenUtils.getScreenWidth();

        boolean isShort = ratio < 1.9f;

        // The cast needs the view's parent to supply margin layout params; any other kind throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = ScreenUtils.dpToPx(isShort ? shortMargin : defaultMargin);
        view.setLayoutParams(params);

        // All five calls from initParams compute the same ratio, so the indicator ends in a single
        // state. INVISIBLE keeps the indicator's space in the layout, unlike GONE.
        int indicatorVisibility = isShort ? View.INVISIBLE : View.VISIBLE;
        layoutIndicator.setVisibility(indicatorVisibility);
        // Reports the change to VdsAgent after setting it; every visibility change in this class
        // is followed by such a report.
        VdsAgent.onSetViewVisibility(layoutIndicator, indicatorVisibility);
    }


    // 获取当前的 ItemMapCardFragment
    public ItemMapCardFragment getCurrentCardFragment() {
        // Returns null while the pager is unbound, before initParams has set the card adapter, or
        // when there are no cards.
        if (cardViewPager == null) {
            return null;
        }

        PagerAdapter adapter = cardViewPager.getAdapter();
        if (!(adapter instanceof CardPagerAdapter)) {
            return null;
        }

        List<ItemMapCardFragment> fragments = ((CardPagerAdapter) adapter).cardFragments;
        if (CommonUtils.isEmptyList(fragments)) {
            return null;
        }
        return fragments.get(cardViewPager.getCurrentItem());
    }

    // 微信分享的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterShareMapResponse(BaseResp resp) {
        // Any result other than ERR_OK leaves every lock state as it was.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }

        // 分享成功
        setLockStatusVisible(false);

        // 移除锁定蒙层
        for (ItemMapCardFragment fragment : CommonUtils.nullToEmptyList(cardFragments)) {
            fragment.setLockMaskVisible(false);
        }

        // The entity is picked by the pager's current position, the same index refreshPage uses
        // for the centered card.
        ItemMapShareStyleEntity fillDataEntity = mapShareEntities.get(cardViewPager.getCurrentItem());
        // 上传解锁状态
        if (presenter != null && fillDataEntity != null) {
            presenter.uploadCurrentMapUnlockStatus(fillDataEntity);
        }

        // Setting progress to 1.0 on every entity satisfies the progress half of refreshPage's
        // lock test. Whether a card still counts as locked then rests on isShareUnlock alone.
        for (ItemMapShareStyleEntity entity : mapShareEntities) {
            entity.setUnlockProgress(1.0);
        }
    }

    public void setLockStatusVisible(boolean isVisible) {
        // Returns quietly when either view is not bound, so a late call does nothing.
        if (layoutLockStatusIcon == null || circleProgressBar == null) {
            return;
        }

        // GONE removes the icon and the ring from the layout instead of leaving blank space.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        layoutLockStatusIcon.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(layoutLockStatusIcon, visibility);

        circleProgressBar.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(circleProgressBar, visibility);
    }

    // 选中某个分页后，刷新显示UI
    public static void selectPage(MapShareStyleFragment fragment, int position) {
        fragment.refreshPage(position);
    }

    public final void refreshPage(int centerItemPosition) {
        // An empty list or a position outside it leaves the mask, panels and ring as they were.
        if (CommonUtils.isEmptyList(mapShareEntities)) {
            return;
        }

        if (centerItemPosition < 0 || centerItemPosition >= mapShareEntities.size()) {
            return;
        }

        // 中心卡片entity
        ItemMapShareStyleEntity itemMapShareEntity = mapShareEntities.get(centerItemPosition);

        // 中心卡片Fragment
        ItemMapCardFragment centerItemFragment = cardFragments.get(centerItemPosition);

        // 未解锁或进度不足100%时显示锁蒙层
        boolean isLocked = !itemMapShareEntity.isShareUnlock() || itemMapShareEntity.getUnlockProgress() < 1;

        // Example: an entity with isShareUnlock true but progress 0.6 is still masked. The unlock
        // panel below shows anyway, because the panels follow isShareUnlock alone, and the ring
        // then reads 60.
        if (centerItemFragment != null) {
            centerItemFragment.setLockMaskVisible(isLocked);
        }

        // 已解锁显示解锁底部视图，未解锁显示锁定底部视图
        int unlockVisibility = itemMapShareEntity.isShareUnlock() ? View.VISIBLE : View.GONE;
        layoutUnlockBottomView.setVisibility(unlockVisibility);
        VdsAgent.onSetViewVisibility(layoutUnlockBottomView, unlockVisibility);
        int lockVisibility = itemMapShareEntity.isShareUnlock() ? View.GONE : View.VISIBLE;
        layoutLockBottomView.setVisibility(lockVisibility);
        VdsAgent.onSetViewVisibility(layoutLockBottomView, lockVisibility);

        // 刷新底部的控制器
        if (itemMapShareEntity.isShareUnlock()) {
            // A fresh wrapper is built around the same layout on each refresh. The title is set at
            // once, but the share buttons are bound only when loadItemFillMapInfoData hands back
            // fill data for this entity's type.
            MapShareUnlockBottomModel viewLockBottomView = new MapShareUnlockBottomModel(layoutUnlockBottomView);
            viewLockBottomView.presenter = presenter;
            presenter.loadItemFillMapInfoData(itemMapShareEntity.getType(),
                    fillData -> viewLockBottomView.bindShareButtons(presenter, itemMapShareEntity, fillData));
            viewLockBottomView.viewHolder.textUnlockTitle.setText(CommonUtils.nullToEmptyString(itemMapShareEntity.getUnlockDesc()));
        } else {
            MapShareLockBottomModel lockBottomView = new MapShareLockBottomModel(layoutLockBottomView);
            ClickUtils.setOnClick(lockBottomView.viewHolder.textUploadButton,
                    (Utils.Callback<Void>) MapShareLockBottomModel::onUploadButtonClick);
            // The tip is formatted with the uploaded count first and the total count second, both
            // taken from the shared album store. For example, 12 uploaded out of 40 passes (12,
            // 40).
            AlbumDataStore albumDataStore = AppGlobals.albumDataStore;
            lockBottomView.viewHolder.textUploadProgressTip.setText(CommonUtils.getFormattedString(R.string.map_share_style_upload_progress_tip,
                    new Object[]{albumDataStore.getUploadedList().size(), albumDataStore.getTotalList().size()}));
            lockBottomView.viewHolder.textShareLockTitle.setText(CommonUtils.nullToEmptyString(itemMapShareEntity.getUnlockDesc()));
        }

        // 显示隐藏状态显示
        setLockStatusVisible(isLocked);
        // The 0 to 1 fraction is scaled to a whole percent and truncated, so 0.999 shows 99; the
        // ring is set without animation.
        circleProgressBar.setProgressWithoutAnim((int) (itemMapShareEntity.getUnlockProgress() * 100));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound against the root the base class inflated. requireNonNull makes a missing
        // root fail here instead of inside ButterKnife.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(rootView));
        // This registration lets afterShareMapResponse receive events. onDestroyView undoes it, so
        // re-creating the view does not register this fragment twice, which EventBus rejects.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {

        cardViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Once the pager settles on a page past the first, with no pixel offset, the card
                // just before it is made fully transparent. Every other case, mid-scroll included,
                // makes the card at position opaque. Example: settling on page 2 hides card 1, and
                // dragging back toward 1 reports position 1 with a nonzero offset, which makes
                // card 1 opaque again.
                if (position > 0 && positionOffsetPixels == 0) {
                    FrameLayout layoutCardView = cardFragments.get(position - 1).layoutCardView;
                    if (layoutCardView != null) {
                        layoutCardView.setAlpha(0);
                    }
                } else {
                    FrameLayout layoutCardView = cardFragments.get(position).layoutCardView;
                    if (layoutCardView != null) {
                        layoutCardView.setAlpha(1);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Every selection, whether by swipe or by setCurrentItem, refreshes the mask and
                // panels for the new center card.
                MapShareStyleFragment.selectPage(MapShareStyleFragment.this, position);
            }
        });

    }

    /**
     * As a host, this fragment answers with itself, whereas the activity answers with its current
     * tab page.
     */
    @Override
    public MapShareStyleFragment getStyleFragment() {
        return this;
    }

    /**
     * Serves the prebuilt card fragments in list order instead of creating new ones, so
     * getCurrentCardFragment and the scroll listener see the same instances the pager shows. Page
     * titles are always empty.
     */
    public static class CardPagerAdapter extends FragmentStatePagerAdapter {

        public List<ItemMapCardFragment> cardFragments;

        public CardPagerAdapter(@NonNull FragmentManager fm, List<ItemMapCardFragment> cardFragments) {
            super(fm);
            this.cardFragments = cardFragments;
        }

        @Override
        public int getCount() {
            return cardFragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return cardFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

}
