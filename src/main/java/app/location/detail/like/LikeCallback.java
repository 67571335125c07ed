/*
 * Applies a successful like or unlike request to one list row. The pre-toggle state is read from
 * the like layout's tag, then flipped on the model item and on the tag. The heart icon and the
 * like count are updated, bindStats redraws the row, and a scale pulse plays only when the row
 * becomes liked.
 */
package app.location.detail.like;

import android.animation.ValueAnimator;

import com.pelrotia.pott.core.details.location.main.model.LocalLikeModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.ParseUtils;
import com.pelrotia.pott.R;

public class LikeCallback extends BaseSubscriber {

    public final LocalLikeModel model;
    public final LocalLikeModel.ViewHolder holder;

    public LikeCallback(LocalLikeModel model, LoadingView loadingView, LocalLikeModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        DataResponse response = (DataResponse) result;

        // The tag holds the state before this toggle as a Boolean; a null tag throws on unboxing.
        boolean isLike = (boolean) holder.mLineaLayoutLike.getTag();
        // 增加点赞效果点击动画
        model.item.set_like(!isLike);
        holder.mImageLike.setImageResource(!isLike
                ? R.mipmap.icon_like
                : R.mipmap.icon_heart_gray);
        holder.mLineaLayoutLike.setTag(!isLike);
        int likeNum = ParseUtils.parseInt(model.item.getLike_num());
        // The count moves against the old state, so with isLike false and like_num "7" it becomes
        // "8".
        model.item.setLike_num(new StringBuilder().append(isLike ? likeNum - 1 : likeNum + 1).append("").toString());
        model.bindStats(holder);

        if (!isLike) {
            // The layout scales 1 to 1.5 and back to 1 on both axes over 200 ms.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.f, 1.5f, 1.f);
            scaleAnim.setDuration(200);
            scaleAnim.addUpdateListener(animation -> {
                final float animValue = (float) animation.getAnimatedValue();
                holder.mLineaLayoutLike.setScaleX(animValue);
                holder.mLineaLayoutLike.setScaleY(animValue);
            });
            scaleAnim.start();
        }


    }

}
