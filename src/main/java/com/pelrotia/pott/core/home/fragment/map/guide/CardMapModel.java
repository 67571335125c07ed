/*
 * Groups a day's cards into one map card: a SimulationMapView sized by the card count and drawn
 * through cached points, with a nested list below it. The list holds one CardMapItemModel per card
 * and, once there are three or more cards, a trailing CardShareDayModel. The card list, the nested
 * adapter and the points live on the model rather than the holder, so they outlast rebinding.
 * bindData points the adapter at whichever list view it is handed and rebuilds the rows from
 * cardList. addCard and addCards grow the list afterwards and keep the share row last.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.activity.view.HomeMapCardLocationActivity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.core.home.fragment.map.view.SimulationMapView;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import lib.app.core.base.home.fragment.map.card.BaseMapCardModel;
import app.ui.list.LoadMoreAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CardMapModel extends BaseMapCardModel {

    /**
     * Points are kept across binds so the drawn path doesn't change when the card is rebound; they
     * are filled only on the first bind.
     */
    public List<int[]> pointPositions = new ArrayList<>();
    /**
     * This value is passed to each share row as its position, and that row shows its tip only when
     * the value is 0.
     */
    public int shareTipIndex;
    public List<MapCardDataEntity.CardInfoBean> cardList;
    public Date startDate;
    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();

    @Override
    public String getDateText() {
        return TimeUtils.formatDateTitle(startDate);
    }

    public CardMapModel(List<MapCardDataEntity.CardInfoBean> cardList) {
        // The base class receives a null card because this model reads everything from cardList.
        // cardList must hold at least one card, since bindData and getStartDate read its first
        // element.
        super(null);
        this.cardList = cardList;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_card_map_2;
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

        // The start date comes from the first card's time, converted from seconds to milliseconds,
        // and is refreshed on every bind.
        startDate = new Date(cardList.get(0).getTime() * 1000L);

        LoadMoreRecyclerView recyclerView = holder.list;
        // The adapter belongs to the model, so a reused holder shows this model's rows; the
        // adapter is told which list view it now serves.
        adapter.recyclerView = recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppGlobals.context));

        // Rows are rebuilt from cardList, and the share row is added only for three or more cards:
        // two cards give two rows, three give four.
        adapter.clearModels();
        for (MapCardDataEntity.CardInfoBean cardInfoBean : cardList) {
            appendItem(cardInfoBean);
        }
        if (cardList.size() >= 3) {
            adapter.addModel(new CardShareDayModel(TimeUtils.formatDay(startDate), shareTipIndex));
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageMap.getLayoutParams();
        // The map spans the screen width less 30 dp. Its height is 70 dp for one card and 140 dp
        // for more.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30);
        int height = getMapHeight(cardList.size());
        layoutParams.height = height;
        holder.imageMap.setLayoutParams(layoutParams);

        // 点位只生成一次：首个点落在地图范围内，其后随机散布，第五个起放到屏幕尺寸处
        if (pointPositions.size() == 0) {
            // With four cards, three points are made. Point i = 0 lands between 25 dp and width −
            // 25 dp across and between 25 dp and height − 25 dp down. Points 1 and 2 can fall
            // anywhere up to four times the map's size. The fixed point at i = 4 appears only with
            // six or more cards.
            for (int i = 0; i < cardList.size() - 1; i++) {
                int[] point;
                if (i == 0) {
                    point = new int[]{
                            (int) ((ScreenUtils.dp2px(25) + Math.random() * (width - ScreenUtils.dp2px(50.0f)))),
                            (int) ((ScreenUtils.dp2px(25) + Math.random() * (height - ScreenUtils.dp2px(50.0f))))
                    };
                } else if (i >= 4) {
                    point = new int[]{
                            ScreenUtils.getScreenWidth(),
                            ScreenUtils.getScreenHeight()
                    };
                } else {
                    point = new int[]{
                            (int) ((Math.random() * width * 4)),
                            (int) ((Math.random() * height * 4))
                    };
                }
                pointPositions.add(point);
            }
        }
        // setPath receives the current card count together with the cached points.
        holder.imageMap.setPath(cardList.size(), pointPositions);
        // The plain view shares the map's LayoutParams object, so it takes the same computed
        // height.
        holder.view.setLayoutParams(layoutParams);
        holder.imageMap.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Tapping the map opens the location screen for startDate's day.
            HomeMapCardLocationActivity.start(TimeUtils.formatDay(startDate));
        });
    }

    public Date getStartDate() {
        // Before the first bind, startDate is null, so the first card's time is used directly.
        return startDate == null ? new Date(cardList.get(0).getTime() * 1000L) : startDate;
    }

    public void addCard(MapCardDataEntity.CardInfoBean cardInfoBean) {
        cardList.add(cardInfoBean);
        // If the share row is already last, the new card row goes just before it so the share row
        // stays at the end. Otherwise the card is appended and the share row is added once the
        // list reaches three cards: going from two cards to three appends the third row and then
        // the share row.
        if (adapter.getModel(adapter.getItemCount() - 1) instanceof CardShareDayModel) {
            adapter.insertModel(adapter.getItemCount() - 1, new CardMapItemModel(cardInfoBean));
        } else {
            appendItem(cardInfoBean);
            if (cardList.size() >= 3) {
                // startDate may still be null if the card has never been bound, so the date falls
                // back to the first card's time, as getStartDate does.
                adapter.addModel(new CardShareDayModel(TimeUtils.formatDay(startDate == null ? new Date(cardList.get(0).getTime() * 1000L) : startDate), shareTipIndex));
            }
        }
    }

    public void appendItem(MapCardDataEntity.CardInfoBean cardInfoBean) {
        adapter.addModel(new CardMapItemModel(cardInfoBean));
    }

    public static int getMapHeight(int size) {
        // Zero or one card gives 70 dp; two or more give 140 dp.
        return ScreenUtils.dp2px(size <= 1 ? 70 : 140);
    }

    public void addCards(List<MapCardDataEntity.CardInfoBean> cards) {
        // Each card goes through addCard, so the share-row rule applies one card at a time.
        for (MapCardDataEntity.CardInfoBean cardInfo : cards) {
            addCard(cardInfo);
        }
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_map)
        public SimulationMapView imageMap;
        @BindView(R.id.list)
        public LoadMoreRecyclerView list;
        @BindView(R.id.view)
        public View view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
