package app.main.core.details.location.home.model.callback;

import com.pelrotia.pott.core.details.location.main.model.LocalLikeMultiModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.util.ParseUtils;
import com.pelrotia.pott.R;

/**
 * A like of a multi-image card answered: the card flips the like state it had when bound, moves
 * the count one step and redraws its footer.
 */
public class LikeCallback extends BaseSubscriber {

    public final LocalLikeMultiModel model;
    public final LocalLikeMultiModel.ViewHolder holder;

    public LikeCallback(LocalLikeMultiModel model, LoadingView loadingView, LocalLikeMultiModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        boolean isLike = (boolean) holder.mLineaLayoutLike.getTag();
        model.data.set_like(!isLike);
        holder.mImageLike.setImageResource(!isLike ? R.mipmap.icon_gray_circle : R.mipmap.icon_edit_rotate);
        holder.mLineaLayoutLike.setTag(!isLike);
        int likeNum = ParseUtils.parseInt(model.data.getLike_num());
        model.data.setLike_num(String.valueOf(isLike ? likeNum - 1 : likeNum + 1));
        model.bindFooter(holder);
    }
}
