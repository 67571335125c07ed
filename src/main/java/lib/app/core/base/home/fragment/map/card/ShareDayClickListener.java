package lib.app.core.base.home.fragment.map.card;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.map.guide.CardShareDayModel;

import app.jalnovan.main.feature.AppGlobals;
import app.share.route.RouteShareDialogPresenter;
import app.share.route.RouteShareIdAction;

/**
 * Tap on a day's share card: the share tip of that day is marked seen and the share sheet of the
 * day's route opens.
 */
public class ShareDayClickListener implements View.OnClickListener {
    public final CardShareDayModel model;
    public final CardShareDayModel.ViewHolder holder;

    public ShareDayClickListener(CardShareDayModel model, CardShareDayModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        holder.imageTip.setVisibility(View.GONE);
        AppGlobals.daoManager.saveMapCardTipClickTime(model.date);
        new RouteShareDialogPresenter().handleAction(new RouteShareIdAction(model.date));
    }
}
