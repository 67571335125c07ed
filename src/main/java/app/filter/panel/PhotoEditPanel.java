/*
 * Drives the bottom editing controls of a photo edit screen. A filter button, an adjust button and
 * a play-mode button switch a shared bottom panel between a filter list with titles and a beauty
 * list. The views are found once from the root view into PhotoEditHolder, and the click handlers
 * toggle the visibility of these lists, the story button and the bottom container. The handlers
 * also ask the presenter to animate the panel in or out, so the presenter field inherited from
 * PresenterItem must be set before any handler or selectFilter runs. A story click opens a web
 * page activity through an implicit intent.
 */
package app.filter.panel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.recorder.presenter.PhotoEditPresenter;
import com.pelrotia.pott.common.entity.FilterResourceEntity;

import app.face.util.RecorderUtils;
import app.common.album.FilterResourceManager;
import app.filter.ui.FilterPanelController;
import app.filter.ui.SpacingItemDecoration;
import app.recycler.ItemHolder;

/**
 * Used as a controller rather than a list cell, because the holder is built directly from the root
 * view instead of through a view holder creator.
 */
public class PhotoEditPanel extends PresenterItem<PhotoEditPresenter, PhotoEditPanel.PhotoEditHolder> {
    public Activity activity;
    public FilterPanelController filterController;
    public PhotoEditHolder holder;
    public View bottomPanel;
    public ConstraintLayout bottomContainer;

    public PhotoEditPanel(Activity activity, View rootView, View bottomPanel, ConstraintLayout bottomContainer) {
        this.activity = activity;
        // The holder is created eagerly so every handler can rely on its views being present.
        holder = new PhotoEditHolder(rootView);
        this.bottomPanel = bottomPanel;
        this.bottomContainer = bottomContainer;

        // 功能条目间的间距
        holder.beautyRecyclerView.addItemDecoration(new SpacingItemDecoration(
                RecorderUtils.dipToPx(10.0F), 0,
                RecorderUtils.dipToPx(10.0F), 0));
        // A horizontal, non-reversed layout, so the beauty options scroll sideways.
        holder.beautyRecyclerView.setLayoutManager(
                new LinearLayoutManager(holder.beautyRecyclerView.getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
    }

    public void selectFilter(FilterResourceEntity.ItemFilter resourceFilter){
        // Maps the filter's display name to an index and selects that index through the presenter,
        // passing the two flags as true and false.
        int filterId = FilterResourceManager.getFilterIndex(resourceFilter.getDisplayName());
        presenter.selectTargetFilter(filterId, true, false);
    }

    public void onFilterButtonClick(View filterButton) {
        VdsAgent.lambdaOnClick(filterButton);
        // When the play-mode button carries a PlayMode tag, its image switches to that mode's dark
        // icon. A type outside 0 to 2 leaves the image unchanged.
        if (holder.playModeButton.getTag() != null) {
            PlayMode mode = (PlayMode) holder.playModeButton.getTag();
            switch (mode.getType()) {
                case 0:
                    holder.playModeButton.setImageResource(PlayMode.NORMAL.getDarkIconResId());
                    break;
                case 1:
                    holder.playModeButton.setImageResource(PlayMode.BACK.getDarkIconResId());
                    break;
                case 2:
                    holder.playModeButton.setImageResource(PlayMode.CIRCLE.getDarkIconResId());
                    break;
            }
        }
        final boolean filterVisible;
        // filterVisible is true only when the filter list was already showing before this click.
        // If the list was gone, the filter and title lists come in, the beauty list goes, and
        // filterVisible is false.
        if (holder.filterRecyclerView.getVisibility() == View.GONE) {
            holder.filterRecyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.filterRecyclerView, View.VISIBLE);
            holder.titleRecyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.titleRecyclerView, View.VISIBLE);
            holder.beautyRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.beautyRecyclerView, View.GONE);
            holder.storyButton.setVisibility(View.VISIBLE);

            filterVisible = false;
        } else {
            filterVisible = true;
        }
        // Selects the filter button and clears the play-mode button's selected state.
        setSelectedExclusive(true, holder.filterButton, holder.playModeButton);

        // A second click while both the filter list and the bottom panel are visible hides the
        // panel and the container and shows the unselected filter icon. Otherwise, as on a first
        // click, the container is shown and the panel animated in.
        if (holder.bottomFuncPanel.getVisibility() == View.VISIBLE && filterVisible) {
            presenter.hideBottomPanelAnimation(bottomPanel, holder.bottomFuncPanel);
            bottomContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bottomContainer, View.GONE);

            holder.filterButton.setImageResource(R.mipmap.ic_video_filter_bt_unselect);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bottomContainer, View.VISIBLE);

            holder.filterButton.setImageResource(R.mipmap.ic_video_filter_bt);
            presenter.showBottomPanelAnimation(bottomPanel, holder.bottomFuncPanel);
        }
    }

    public void onAdjustButtonClick(View adjustButton) {
        VdsAgent.lambdaOnClick(adjustButton);
        // The local named filterButton refers to the play-mode button, and its selected state
        // decides which branch runs.
        ImageView filterButton = holder.playModeButton;
        ImageView adjustButtonImage = holder.adjustButton;
        holder.filterButton.setImageResource(R.mipmap.ic_video_filter_bt_unselect);
        // If the play-mode button is selected, the click only toggles the beauty list between
        // VISIBLE and INVISIBLE, so the list keeps its layout space.
        if (filterButton.isSelected()) {
            int visibility = holder.beautyRecyclerView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
            holder.beautyRecyclerView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(holder.beautyRecyclerView, visibility);
        } else {
            // Otherwise the play-mode button shows its mode's button image, the filter side is
            // hidden, and the beauty list and its panel are shown.
            if (holder.playModeButton.getTag() != null) {
                PlayMode mode = (PlayMode) holder.playModeButton.getTag();
                switch (mode.getType()) {
                    case 0:
                        holder.playModeButton.setImageResource(PlayMode.NORMAL.getButtonResId());
                        break;
                    case 1:
                        holder.playModeButton.setImageResource(PlayMode.BACK.getButtonResId());
                        break;
                    case 2:
                        holder.playModeButton.setImageResource(PlayMode.CIRCLE.getButtonResId());
                        break;
                }
            }
            holder.filterRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.filterRecyclerView, View.GONE);
            holder.titleRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.titleRecyclerView, View.GONE);
            holder.storyButton.setVisibility(View.GONE);
            holder.beautyRecyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.beautyRecyclerView, View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bottomContainer, View.GONE);
            // The presenter binds the beauty list's adapter lazily on first use, and later clicks
            // reuse it.
            if (holder.beautyRecyclerView.getAdapter() == null) {
                presenter.bindBottomFuncPanelData(holder.beautyRecyclerView, filterButton);
            }
            // Selects the play-mode button and clears the adjust button.
            setSelectedExclusive(true, filterButton, adjustButtonImage);

            // The panel is animated in only when it is not already visible, so a repeated click
            // does not replay the show animation.
            if (holder.bottomFuncPanel.getVisibility() != View.VISIBLE) {
                presenter.showBottomPanelAnimation(bottomPanel, holder.bottomFuncPanel);
            }
        }
    }

    public void onFilterStoryClick(View view) {
        VdsAgent.lambdaOnClick(view);
        Intent intent = new Intent();
        // Implicit intent with a custom action and the default category. It resolves to whichever
        // activity declares that filter, and startActivity throws ActivityNotFoundException if
        // none does.
        intent.setAction("com.pott.webview");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        //指定webView展示的url
        intent.putExtra("key_url", "https://app.example/filterPhoto");
        //设置标题是否展示
        intent.putExtra("key_hide_title_bar", true);
        //设置页面跳转的过渡动画
        intent.putExtra("key_show_from_bottom", true);

        activity.startActivity(intent);
        // The transition override comes right after startActivity, so the new page slides in from
        // the bottom while this one stays.
        activity.overridePendingTransition(com.mm.recorduisdk.R.anim.slide_in_from_bottom, com.mm.recorduisdk.R.anim.anim_stay);
    }

    /**
     * Sets view to the given state and forces every view in others to unselected, whatever the
     * selected argument is. Passing no others only sets view.
     */
    public final void setSelectedExclusive(boolean selected, ImageView view, ImageView... others) {
        view.setSelected(selected);
        for (ImageView imageView : others) {
            imageView.setSelected(false);
        }
    }

    /**
     * Looks up every control from the screen's root view. An id missing from that layout leaves
     * the matching field null.
     */
    public static class PhotoEditHolder extends ItemHolder {
        public ImageView filterButton;
        public ImageView adjustButton;
        public ImageView playModeButton;
        public FrameLayout bottomFuncPanel;
        public RecyclerView titleRecyclerView;
        public RecyclerView filterRecyclerView;
        public RecyclerView beautyRecyclerView;
        public ImageView storyButton;

        public PhotoEditHolder(View rootView) {
            super(rootView);

            filterButton = rootView.findViewById(R.id.image_filter_button);
            adjustButton = rootView.findViewById(R.id.image_adjust_button);
            playModeButton = rootView.findViewById(R.id.image_play_mode_button);

            bottomFuncPanel = rootView.findViewById(R.id.layout_bottom_func_panel);
            titleRecyclerView = rootView.findViewById(R.id.title_recycler_view);
            filterRecyclerView = rootView.findViewById(R.id.filter_recycler_view);
            beautyRecyclerView = rootView.findViewById(R.id.beauty_recycler_view);

            storyButton = rootView.findViewById(R.id.image_filter_story);
        }
    }
}
