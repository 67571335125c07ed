/*
 * Fills and positions the sliding card panel under the map. Pages of card data arrive through
 * bindEntity, either from the presenter via reload and loadMore or from callers via showEntity,
 * applyEntity and refreshEntity. A first page (index -1) resets state, caches the data as JSON in
 * preferences and reports it through entityCallback, while later pages merge into mapCardData.
 * Map-type cards are grouped by day into CardMapModel rows, preceded by year, month and title
 * rows; other types become single cards, and a first page may also set the panel's anchor height.
 * All rows go into the static cards adapter, which every instance shares.
 */
package com.pelrotia.pott.core.home.fragment.map.model;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.core.home.fragment.map.guide.BaseCardShareModel;
import com.pelrotia.pott.core.home.fragment.map.guide.CardBadgeModel;
import com.pelrotia.pott.core.home.fragment.map.guide.CardDaKaAnimModel;
import com.pelrotia.pott.core.home.fragment.map.guide.CardDaKaNoAnimModel;
import com.pelrotia.pott.core.home.fragment.map.guide.CardMapModel;
import com.pelrotia.pott.core.home.fragment.map.guide.CardTaskNewUserStep1Model;
import com.pelrotia.pott.core.home.fragment.map.guide.CardTitleModel;
import com.pelrotia.pott.core.home.fragment.map.presenter.MapPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.slidinguppanel.SlidingUpPanelLayout;
import com.pelrotia.pott.framework.widget.sticky.StickyHeadContainer;

import app.common.album.StringUtils;
import app.util.ScreenUtils;
import app.util.TimeUtils;
import app.perf.json.JsonUtils;
import app.recycler.AdapterItem;
import app.recycler.ItemHolder;
import com.pelrotia.pott.common.event.FollowEvent;
import app.jalnovan.main.feature.AppGlobals;
import lib.app.core.base.home.fragment.map.card.BaseMapCardModel;
import app.main.core.helper.home.map.card.item.DateHeaderModel;
import app.main.core.helper.home.map.card.item.DateSectionModel;
import app.home.map.card.MapCardBaseAdapter;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.client.core.common.event.MapScreenShotEvent;
import app.ui.list.LoadMoreAdapter;
import app.ui.list.PageItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MapCardModel extends MapCardBaseAdapter<MapCardModel.ViewHolder> {

    public ViewHolder holder;
    /**
     * Last first-page entity shown. bindEntity ignores an entity that isEequal reports as equal to
     * it, so an identical reload rebuilds nothing.
     */
    public MapCardDataEntity cachedEntity;
    /**
     * Static, so every MapCardModel instance adds to and clears the same list.
     */
    public static final LoadMoreAdapter<?> cards = new LoadMoreAdapter<>();

    /**
     * Title of the last CardTitleModel added, used by updateTitle to avoid repeating a header;
     * reset to empty on each first page.
     */
    public String lastTitle;
    /**
     * Anchor offset in pixels chosen for the current first page; reset to 0 there, so the anchor
     * is worked out again each time.
     */
    public int panelOffset;
    /**
     * Date of the last map section, which addMapSection uses to decide whether to insert year and
     * month rows; null before the first section of a first page.
     */
    public Date lastDate;

    public Utils.Callback<Boolean> expandCallback;
    public Utils.Callback<MapCardDataEntity> entityCallback;

    public SlidingUpPanelLayout panelLayout;
    public MapCardDataEntity mapCardData;
    /**
     * Running number given to each new map section as shareTipIndex; reset to 0 on a first page,
     * so sections are numbered 0, 1, 2 in order.
     */
    public int pageCounter;

    public MapCardModel(SlidingUpPanelLayout panel,
                        LinearLayout bottomDetail,
                        Utils.Callback<Boolean> expandCallback,
                        Utils.Callback<MapCardDataEntity> entityCallback) {
        this.expandCallback = expandCallback;
        this.entityCallback = entityCallback;
        this.panelLayout = panel;
        holder = new ViewHolder(bottomDetail);
    }

    public void onCollapseClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Collapsing is allowed only when the panel holds more than two rows.
        if (cards.getItemCount() > 2)
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Keeps the previous title when the row at index has an empty title or is neither card kind.
     * For share cards the text comes from getBgImage.
     */
    public final void updateStickyTitle(int index) {
        AdapterItem item = cards.getItem(index);
        if (item instanceof BaseMapCardModel) {
            String tx = ((BaseMapCardModel) item).getTitle();
            if (!StringUtils.isEmpty(tx)) {
                holder.textTitle.setText(tx);
            }
        } else if (item instanceof BaseCardShareModel) {
            String title = ((BaseCardShareModel) item).getBgImage();
            if (!StringUtils.isEmpty(title)) {
                holder.textTitle.setText(title);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo;
    }

    public void reload() {
        // Nothing is reloaded until a first page has been bound. A reload then fetches from start
        // 0 and rebinds the result as a first page with anchoring.
        if (null == mapCardData) return;
        presenter.getMapCardData(0, entity -> bindEntity(entity, -1, true));
    }

    public void showEntity(MapCardDataEntity entity) {
        bindEntity(entity, -1, true);
    }

    public void clearSelection() {
        // Clears the finish callback on the global media task helper; the card list is left as it
        // is.
        AppGlobals.mediaTaskHelper.setFinishCallback(null);
    }

    /**
     * Cancels the card whose id is passed, then reloads the whole list once the presenter reports
     * back.
     */
    public Utils.Callback<String> cancelCallback = new Utils.Callback<String>() {
        @Override
        public void onResult(String data) {
            final String id = data;

            presenter.cancelCard(id, new Utils.Callback<Void>() {
                @Override
                public void onResult(Void data) {
                    reload();
                }
            });
        }
    };

    /**
     * index -1 starts a fresh list; any other value appends a page, which needs mapCardData from
     * an earlier first page. fandAnchor lets a first page change the fade color and anchor height;
     * refreshEntity passes false so the panel stays where it is.
     */
    public void bindEntity(MapCardDataEntity entity, int index, boolean fandAnchor) {
        if (entity == null)
            return;

        if (cachedEntity != null && cachedEntity.isEequal(entity))
            return;

        if (index == -1) {
            cachedEntity = entity;
            pageCounter = 0;
            lastDate = null;
            panelOffset = 0;
            lastTitle = "";
            cards.clear();

            if (fandAnchor) {
                // With more than one card the covered area gets no fade; with one card or none it
                // gets a translucent dark fade.
                if (entity.getList().size() > 1) {
                    panelLayout.setCoveredFadeColor(Color.TRANSPARENT);
                } else {
                    panelLayout.setCoveredFadeColor(0x59000000);
                }
            }

            SpUtils preferences = AppGlobals.getPottPreferences();
            // The whole page is stored as JSON under MapCardModelDataCache, replacing any earlier
            // copy.
            preferences.preferences.edit().putString("MapCardModelDataCache", JsonUtils.toJson(entity)).apply();

            if (entityCallback != null)
                entityCallback.onResult(entity);
            mapCardData = entity;

        } else {
            // Later pages update the kept entity, so loadMore reads the next start and the remain
            // flag from the merged data.
            mapCardData.update(entity);
        }
        List<MapCardDataEntity.CardInfoBean> sections = entity.getList();
        // Map cards of one day wait here until a card from another day, or of another type,
        // arrives; then they become one section.
        List<MapCardDataEntity.CardInfoBean> pending = new ArrayList<>();

        // Each branch advances i exactly once, so every entry is visited once.
        int i = 0;
        while (i < sections.size()) {
            MapCardDataEntity.CardInfoBean info = sections.get(i);
            BaseMapCardModel item = null;

            //地图卡片
            if (info.getType() == 2) {
                // A map card from the same day as the last map row already in the list joins that
                // row instead of opening a new section. Card times are seconds, multiplied by 1000
                // for Date.
                if (cards.getItemCount() > 0) {
                    if (cards.getItem(cards.getItemCount() - 1) instanceof CardMapModel) {
                        boolean isSameDay = TimeUtils.isSameDay(((CardMapModel) cards.getItem(cards.getItemCount() - 1)).getStartDate(), new Date(info.getTime() * 1000));

                        //同一天的添加到上一天
                        if (isSameDay) {
                            ((CardMapModel) cards.getItem(cards.getItemCount() - 1)).addCard(info);
                            i++;
                            continue;
                        }
                    }
                }

                // Example: map cards on days A, A, B, then a type 1 card. A and A wait together
                // and are flushed as one section when B arrives. B then waits alone and becomes
                // its own section when the type 1 card comes.
                if (pending.size() == 0 || TimeUtils.isSameDay(new Date(pending.get(0).getTime() * 1000), new Date(info.getTime() * 1000))) {
                    pending.add(info);
                } else {
                    addMapSection(new ArrayList(pending));
                    pending.clear();
                    pending.add(info);
                }
                i++;

            } else {
                // A non-map card closes any open day group first, so rows stay in input order.
                if (pending.size() > 0) {
                    addMapSection(new ArrayList(pending));
                    pending.clear();
                }
                // A type 1 card picks one of three models from its two flags, and type 3 becomes a
                // badge. Any other type builds nothing and is skipped without a title row.
                switch (info.getType()) {
                    case 1:
                        if (info.isShowClientCountryAndCityNum())
                            item = new CardTaskNewUserStep1Model(info);
                        else {
                            if (info.isIconAnimation()) {
                                item = new CardDaKaAnimModel(info);
                            } else {
                                item = new CardDaKaNoAnimModel(info);
                            }
                        }
                        break;

                    case 3:
                        item = new CardBadgeModel(info);
                        break;

                }

                if (item != null) {
                    item.setCancelCallback(cancelCallback);
                }
                if (item != null) {
                    // The card's title row, if new, goes in before the card itself.
                    updateTitle(info);
                    cards.addItem(item);
                }
                i++;
            }

        }

        // Map cards left at the end join the last row when it is a map row of the same day;
        // otherwise they form a new section. The load state is marked complete only in this case.
        if (pending.size() > 0) {
            if (cards.getItemCount() > 0) {
                if (cards.getItem(cards.getItemCount() - 1) instanceof CardMapModel
                        && TimeUtils.isSameDay(((CardMapModel) cards.getItem(cards.getItemCount() - 1)).getStartDate(), new Date(pending.get(0).getTime() * 1000))) {
                    //说明是接着前面地图卡片
                    CardMapModel model = (CardMapModel) cards.getItem(cards.getItemCount() - 1);
                    model.addCards(pending);
                } else {
                    addMapSection(new ArrayList(pending));
                    pending.clear();
                }
            } else {
                addMapSection(new ArrayList(pending));
            }

            cards.setLoadState(LoadMoreAdapter.LoadState.COMPLETE);
            pending.clear();
        }

        // Anchoring happens only on a first page that allows it.
        if (index == -1 && fandAnchor && panelOffset == 0) {
            boolean unCard = false;

            // A lone card without the city-count flag, shown in at most two rows, counts as the
            // single-card case.
            if (cards.getItemCount() <= 2 && mapCardData != null && mapCardData.getList().size() == 1) {
                MapCardDataEntity.CardInfoBean cardInfoBean = this.mapCardData.getList().get(0);
                if (!cardInfoBean.isShowClientCountryAndCityNum()) {
                    unCard = true;
                }
            }
            if (unCard) {
                // With a screen height of 2000 px and 3 px per dp, anchorPoint is 2000 - 189 - 540
                // = 1271. The offset here is 750, giving an anchor near 0.59, with dragging turned
                // off.
                final float anchorPoint = (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(63) - ScreenUtils.dpToPx(180)) * 1.0f;
                panelOffset = ScreenUtils.dpToPx(250);
                float anchor = panelOffset / anchorPoint;
                setAnchor(anchor, false);
            } else if (cards.getItemCount() > 2) {
                final float anchorPoint = (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(63) - ScreenUtils.dpToPx(180)) * 1.0f;
                // With the same numbers the offset is 1271 - 435 = 836 and the anchor is about
                // 0.66; dragging stays on.
                panelOffset = (int) (anchorPoint - ScreenUtils.dpToPx(145));
                float anchor = panelOffset / anchorPoint;
                setAnchor(anchor, true);
            } else {
                panelOffset = ScreenUtils.dpToPx(487);
                // With the same numbers this is 1461 / (2000 - 540), just over 1, so it is clamped
                // to 1; dragging is off.
                float anchor = panelOffset / ((ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(180)) * 1.0f);
                if (anchor > 1) {
                    anchor = 1;
                }
                setAnchor(anchor, false);
            }


        }
        // When the page says nothing remains, a final row with the item_map_card layout is
        // appended.
        if (!entity.is_remain()) {
            PageItem pageItem = new PageItem();
            pageItem.layoutRes = R.layout.item_map_card;
            cards.addItem(pageItem);
        }
    }

    public final void setAnchor(final float anchor, final boolean enable) {
        // Runs through UiThreadPoster. It sets the anchor point, moves the panel to the anchored
        // state, and lets enable decide whether the panel can be dragged.
        UiThreadPoster.post(() -> {
            panelLayout.setAnchorPoint(anchor);
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            panelLayout.setEnabled(enable);
        });
    }

    public final void updateTitle(MapCardDataEntity.CardInfoBean info) {
        String tw = info.getRealTitle();
        // Consecutive cards with the same title share one header row.
        if (!StringUtils.isEmpty(tw) && !tw.equals(lastTitle)) {
            lastTitle = tw;
            CardTitleModel title = new CardTitleModel(tw, info.getId());
            cards.addItem(title);
        }
    }

    public void loadMore() {
        // Fetches the next page from next_start only while more remains. That start is passed as
        // index, so bindEntity appends. mapCardData is read directly, so a first page must already
        // be bound.
        if (mapCardData.is_remain()) {
            presenter.getMapCardData(mapCardData.getNext_start(), entity -> bindEntity(entity, mapCardData.getNext_start(), true));
        }
    }

    public void onFollowEvent(FollowEvent event) {
        // Every map row is redrawn, whatever the event holds.
        for (int i = 0; i < cards.getItemCount(); i++) {
            if (cards.getItem(i) instanceof CardMapModel) {
                cards.notifyItemChanged(i);
            }
        }
    }

    public final void addDateSection(Date lastDate) {
        // Adds a title row with the model's date text, followed by the model itself; addDateHeader
        // does the same with a header model.
        DateSectionModel model = new DateSectionModel(lastDate);
        CardTitleModel title1 = new CardTitleModel(model.getDateText(), "");
        cards.addItem(title1);
        cards.addItem(model);
    }

    public final void addDateHeader(Date lastDate) {
        DateHeaderModel model = new DateHeaderModel(lastDate);
        CardTitleModel title1 = new CardTitleModel(model.getDateText(), "");
        cards.addItem(title1);
        cards.addItem(model);
    }

    public final void addMapSection(List<MapCardDataEntity.CardInfoBean> cardWrappers) {

        // The list must not be empty; its first card's time dates the section.
        Date stamp = new Date(cardWrappers.get(0).getTime() * 1000);
        // The first section of a page is compared with the current date, later ones with the
        // previous section. A different year adds a header row and a different month adds a
        // section row; one section can get both.
        if (lastDate == null) {
            if (!TimeUtils.isSameYear(stamp, new Date())) {
                addDateHeader(stamp);
            }
            if (!TimeUtils.isSameMonth(stamp, new Date())) {
                addDateSection(stamp);
            }
        } else {
            if (!TimeUtils.isSameYear(stamp, lastDate)) {
                addDateHeader(stamp);
            }
            if (!TimeUtils.isSameMonth(stamp, lastDate)) {
                addDateSection(stamp);
            }
        }

        lastDate = stamp;

        updateTitle(cardWrappers.get(0));
        CardMapModel card = new CardMapModel(cardWrappers);
        // Example: the third section after a first page gets shareTipIndex 2.
        card.shareTipIndex = pageCounter++;
        card.setCancelCallback(cancelCallback);
        cards.addItem(card);
    }

    public void applyEntity(MapCardDataEntity data) {
        boolean canAnchor = true;
        // Binds a first page with anchoring, the same as showEntity.
        bindEntity(data, -1, canAnchor);
    }

    public void anchorPanel() {
        panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        // Scrolls to the top only when there are rows to scroll.
        if (cards.getItemCount() > 0) {
            holder.recyclerView.smoothScrollToPosition(0);
        }
    }

    public void refreshEntity(MapCardDataEntity entity) {
        // Rebinds as a first page without touching the fade color or the anchor.
        bindEntity(entity, -1, false);
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.tx_title)
        public TextView textTitle;
        @BindView(R.id.listView)
        public LoadMoreRecyclerView recyclerView;
        @BindView(R.id.sticky_container)
        public StickyHeadContainer container;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Before the map is captured the card panel is collapsed, so the picture shows the map.
     */
    public void handleScreenShot(MapScreenShotEvent event) {
        // A hidden panel stays hidden; only a shown panel is collapsed.
        if (panelLayout != null && panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}
