/*
 * Details-page post item that shows a feed's description and labels in a trimmed form. bindData
 * runs the base binding and hides the time, comment count and comment list. It then folds the
 * description to one line with a trailing more-text. When there is no description, it instead
 * draws the labels itself as clickable "#name" runs on one line, cut short with a more-link if
 * they overflow. onLabelMoreClick expands that cut line to every label. refreshHolder runs last,
 * but this class always reports the labels and divider as visible and its bindExtra is empty, so
 * that call hides nothing.
 */
package app.details.feed.item;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.details.feed.presenter.BaseDetailPresenterImpl;
import com.pelrotia.pott.framework.Utils;

import app.common.album.LabelClickSpan;
import app.common.album.MoreClickSpan;
import app.common.album.StringUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ViewUtil;
import app.startup.helper.AppContext;
import app.util.ScreenUtils;

import java.util.List;
import app.filter.ui.ImageLoader;

/**
 * <b>description</b>：详情页中展示标签的帖子Model
 */
public class LabelDescFeedModel extends FeedDetailModel<BaseDetailPresenterImpl> {

    public LabelDescFeedModel(@NonNull CommonDataEntity.ListBean listBean) {
        super(listBean);
        this.specialFeed = true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_detail_label_desc_feed;
    }

    @Override
    public void bindData(@NonNull BaseDetailModel.ViewHolder viewHolder) {
        super.bindData(viewHolder);
        viewHolder.mTextViewTime.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.mTextViewTime, View.GONE);
        viewHolder.mTextViewComment.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.mTextViewComment, View.GONE);
        viewHolder.mLinearLayoutComment.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.mLinearLayoutComment, View.GONE);
        // INVISIBLE keeps the divider's space in the layout, where GONE would collapse it.
        viewHolder.mLabelLine.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(viewHolder.mLabelLine, View.INVISIBLE);
        // The tip image shows only until the first bind. The flag is read before it is written
        // true, so this bind shows the tip and every later bind reading the same key hides it.
        // Swapping the two steps would hide it every time.
        SharedPreferences preferences = AppContext.getPottPreferences().preferences;
        viewHolder.imageTip.setVisibility(preferences.getBoolean("RelativeRecommendFeedModel_TIP_KEY", false) ? View.GONE : View.VISIBLE);
        AppContext.getPottPreferences().preferences.edit().putBoolean("RelativeRecommendFeedModel_TIP_KEY", true).apply();

        // Folds the description to 1 line with the textMain string as its trailing text. The
        // callback passed in shows tvLabel again and replaces the text with the full spannable
        // description, adding link movement so its spans take taps.
        boolean labelExist = ImageLoader.setFoldText(this.feedBean.getDesc(), viewHolder.mTextViewDesc, 1, ignored -> {
            viewHolder.tvLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.tvLabel, View.VISIBLE);
            SpannableString spannableString = ImageLoader.buildSpannable(feedBean.getDesc());
            viewHolder.mTextViewDesc.setText(spannableString);
            viewHolder.mTextViewDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }, ScreenUtils.getString(R.string.textMain), true);
        // A true result from setFoldText hides the separate label line; false shows it.
        int labelVisibility = labelExist ? View.GONE : View.VISIBLE;
        viewHolder.tvLabel.setVisibility(labelVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.tvLabel, labelVisibility);
        if (StringUtils.isEmpty(this.feedBean.getDesc())){
            //没有描述时 单独绘制标签
            String feedId = this.feedBean.getFeedid();
            List<CommonDataEntity.ListBean.LabelBean> labels = this.feedBean.getLabels();
            TextView tvLabel = viewHolder.tvLabel;
            // Used only when the label line overflows, so its more-link redraws all labels through
            // onLabelMoreClick.
            Utils.Callback moreCallback = ignored -> onLabelMoreClick(viewHolder);
            if (tvLabel != null) {
                Activity activity = AppGlobals.getTopActivity();
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Width budget is the screen width minus 100dp; for example, a 1080 px wide screen
                // at 3 px per dp leaves 1080 − 300 = 780 px.
                int maxWidth = metrics.widthPixels - ScreenUtils.dpToPx(100.0F);
                // Each label becomes "#" + name + six spaces; for example, labels "a" and "bc"
                // give "#a      #bc      ".
                StringBuilder builder = new StringBuilder();
                for (CommonDataEntity.ListBean.LabelBean label : labels) {
                    builder.append("#");
                    builder.append(label.getLabel_name());
                    builder.append("      ");
                }
                // A negative result is taken to mean the text fits on one line at that width; any
                // other value is used as the index to cut at.
                int overflowIndex = ImageLoader.getOverflowIndex(tvLabel, builder.toString(), maxWidth, 1);
                if (overflowIndex < 0) {
                    SpannableString spannable = new SpannableString(builder.toString());
                    int start = 0;
                    for (int i = 0; i < labels.size(); i++) {
                        CommonDataEntity.ListBean.LabelBean label = labels.get(i);
                        String labelId = labels.get(i).getLabel_id();
                        // Each span covers only the "#" and the name. With labels "a" and "bc" the
                        // spans are [0,2) and [8,11), so taps on the gaps open nothing.
                        spannable.setSpan(new LabelClickSpan(labelId, label, feedId), start,
                                labels.get(i).getLabel_name().length() + start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // 每个标签占 "#" + 名称 + 6个空格
                        start = labels.get(i).getLabel_name().length() + start + 7;
                    }
                    tvLabel.setText(spannable);
                    // LinkMovementMethod is what lets the click spans receive taps.
                    tvLabel.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // Backs off 4 characters from the overflow point before appending "..." and
                    // the more-text. For example, an overflow at 20 cuts at 16, while an overflow
                    // at 3 gives −1 and falls back to cutting at 3.
                    int end = overflowIndex - 4;
                    int cut = end <= 0 ? overflowIndex : end;
                    // In the cut line only the more-text is clickable; the labels get no spans
                    // until onLabelMoreClick redraws them.
                    String text = builder.toString().substring(0, cut);
                    int length = text.length();
                    String textWithMore = text + "..." + ScreenUtils.getString(R.string.textMain);
                    SpannableString spannable = new SpannableString(textWithMore);
                    // The span starts at the length of the cut text, so it covers "..." and the
                    // more-text together.
                    spannable.setSpan(new MoreClickSpan(tvLabel, moreCallback), length, textWithMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLabel.setText(spannable);
                    tvLabel.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
        refreshHolder(viewHolder);
    }

    @Override
    public void bindExtra(@NonNull BaseDetailModel.ViewHolder viewHolder) {

    }

    /**
     * Always true, so refreshHolder never hides tvLabel for this model, whatever labelVisible
     * holds.
     */
    @Override
    public boolean isLabelVisible() {
        return true;
    }

    /**
     * Always true, so setDividerVisible has no effect on this model's divider.
     */
    @Override
    public boolean isDividerVisible() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return ((BaseDetailPresenterImpl) presenter).getActivity();
    }

    @Override
    public void onPicDelete(int position, String url) {
        ((BaseDetailPresenterImpl) presenter).notifyPicDelete(position, url);
    }

    @Override
    public void onLikeClick(boolean isLike) {
        ((BaseDetailPresenterImpl) presenter).onLikeClicked(isLike);
    }

    /**
     * The "...more" of a cut label line: shows every label of the feed, each still opening its own
     * page, on as many lines as they need.
     */
    public void onLabelMoreClick(@NonNull BaseDetailModel.ViewHolder viewHolder) {
        List<CommonDataEntity.ListBean.LabelBean> labels = this.feedBean.getLabels();
        StringBuilder builder = new StringBuilder();
        for (CommonDataEntity.ListBean.LabelBean label : labels) {
            builder.append("#");
            builder.append(label.getLabel_name());
            builder.append("      ");
        }
        SpannableString spannable = new SpannableString(builder.toString());
        int start = 0;
        for (CommonDataEntity.ListBean.LabelBean label : labels) {
            spannable.setSpan(new LabelClickSpan(label.getLabel_id(), label, this.feedBean.getFeedid()), start,
                    start + label.getLabel_name().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Uses the same layout as bindData, "#" + name + six spaces per label, so start moves
            // on by the name length + 7.
            start += label.getLabel_name().length() + 7;
        }
        // Removes any max-lines limit the view had, so the full label list is not clipped.
        viewHolder.tvLabel.setMaxLines(Integer.MAX_VALUE);
        viewHolder.tvLabel.setText(spannable);
        viewHolder.tvLabel.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
