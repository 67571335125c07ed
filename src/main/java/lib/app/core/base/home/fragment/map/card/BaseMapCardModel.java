package lib.app.core.base.home.fragment.map.card;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.framework.Utils;

import app.filter.ui.ImageLoader;
import app.perf.json.JsonUtils;
import app.recycler.AdapterItem;
import app.recycler.ItemHolder;
import route.launch.LaunchMode;
import route.launch.GotoRouter;

/**
 * A card of the map panel, made from one server card (cardInfo; null for header rows). A tap
 * opens the card's goto target; callback hears the id of a card the user deletes.
 */
public abstract class BaseMapCardModel extends AdapterItem {
    public MapCardDataEntity.CardInfoBean cardInfo;
    public Utils.Callback<String> callback;

    public BaseMapCardModel(MapCardDataEntity.CardInfoBean cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCancelCallback(Utils.Callback<String> callback) {
        this.callback = callback;
    }

    /**
     * The title the sticky panel header shows while this card is on top.
     */
    public String getTitle() {
        return cardInfo == null ? "" : cardInfo.getTitle();
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onClick(holder);
        });
    }

    public void onClick(@NonNull ItemHolder holder) {
        if (cardInfo == null || cardInfo.getGotoX() == null) {
            return;
        }
        GotoRouter.start(JsonUtils.toJson(cardInfo.getGotoX()), LaunchMode.ALWAYS_NOT);
    }
}
