/*
 * Handles the heart toggle on a new-style detail item. Activation posts a like with the feed id,
 * the topic and a source resolved from SourceStack, and deactivation posts an unlike. Each success
 * rebinds the like and comment row from the returned CommonLikeEntity, then updates the heart
 * icon, the feed's like flag and the comment visibility, so the model and view match the server.
 * Only liking adds a one-shot SVGA heart animation and refreshes the page helper.
 */
package app.detail.action;

import com.opensource.svgaplayer.SVGAParser;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.common.entity.CommonLikeEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.common.model.BaseNewDetailModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.http.common.ObservableUtil;
import app.startup.helper.AppContext;
import app.update.SourceStack;
import app.util.ParseUtils;

public class LikeToggleListener implements BaseStateImageView.StateImageOperate {

    public final BaseNewDetailModel.ViewHolder holder;
    public final CommonSimpleUser user;
    public final BaseNewDetailModel model;

    public LikeToggleListener(BaseNewDetailModel model, BaseNewDetailModel.ViewHolder holder, CommonSimpleUser user) {
        this.model = model;
        this.holder = holder;
        this.user = user;
    }

    @Override public void onActivate() {
        // The source is resolved at the moment the like is sent, from SourceStack's current state
        // for this model.
        String source = SourceStack.Holder.INSTANCE.resolveNewDetailSource(model).getSource();

        ObservableUtil.subscribe(ObservableUtil.instance.postLike(model.feedBean.getFeedid(), model.feedBean.getTopic(), source), new BaseSubscriber(null){
            @Override public void onSuccess(Object response) {
                DataResponse dataResponse = (DataResponse) response;

                // The like success path runs only while the activity is alive and not finishing,
                // because it builds a new view with the activity as its context.
                if (model.getActivity() != null && !model.getActivity().isFinishing()) {
                    try {
                        // Any exception from binding is printed, and the remaining heart, flag and
                        // animation steps still run.
                        BaseNewDetailModel.bindLikeAndCommentOf(model, holder, ((CommonLikeEntity) dataResponse.data).getLikeDesc(),
                                ((CommonLikeEntity) dataResponse.data).getLikeNum(), ParseUtils.parseInt(model.feedBean.getComment_num()),true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.mImageViewHeart.showCheckedFor(user.getNickName());
                    model.feedBean.set_like(true);
                    model.setCommentVisible(true);
                    // The animation view copies the heart icon's current width and height and is
                    // centered in rl_like.
                    SVGAImageView svgaImageView = new SVGAImageView(model.getActivity());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.mImageViewHeart.getWidth(),
                            holder.mImageViewHeart.getHeight());
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    svgaImageView.setLayoutParams(layoutParams);
                    holder.rl_like.addView(svgaImageView);
                    // Plays once; playback starts when HeartSvgaLoadListener receives the decoded
                    // feedLike.svga.
                    svgaImageView.setLoops(1);
                    SVGAParser.Companion.shareParser().decodeFromAssets("feedLike.svga", new HeartSvgaLoadListener(this, svgaImageView));
                    AppContext.pageHelper.refresh();
                }
            }

        });
    }

    @Override public void onDeactivate() {
        // Unlike sends no source, and its success path has no activity check and no animation.
        ObservableUtil.subscribe(ObservableUtil.instance.postUnLike(model.feedBean.getFeedid(), model.feedBean.getTopic()),  new BaseSubscriber(null){
            @Override public void onSuccess(Object response) {
                DataResponse dataResponse = (DataResponse) response;
                try {
                    BaseNewDetailModel.bindLikeAndCommentOf(model, holder, ((CommonLikeEntity) dataResponse.data).getLikeDesc(),
                            ((CommonLikeEntity) dataResponse.data).getLikeNum(), ParseUtils.parseInt(model.feedBean.getComment_num()),false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                model.feedBean.set_like(false);
                holder.mImageViewHeart.showUnchecked();
                model.setCommentVisible(false);
            }
        });
    }

}
