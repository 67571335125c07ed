/*
 * Maps each detail-page type to the activity class that shows it, so a caller can choose a screen
 * by constant and launch its activityClass. The constants also act as integer positions:
 * get(position) looks up a constant by its ordinal, which makes the declaration order part of how
 * callers address them.
 */
package app.http.common;

import com.pelrotia.pott.core.details.feed.view.activity.DetailAttentionLabelActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailAttentionMarkActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailCollectionLabelActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailFeedActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailFeedsActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailLikePhotosActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailLocalActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailLocalDetailActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailMapGoActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailMapSiteActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailMarkerActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailNewTaskActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailRecommendActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailRecommendLabelActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailRecommendLocalActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailRelateRecommendActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailSearchActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailSearchHeaderActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailThemeActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailUserActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailUserLabelActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailUserTimeLineActivity;

import java.io.Serializable;

/**
 * 详情页活动类型
 */
public enum DetailActivityType implements Serializable {
    /**
     * LocDetail has ordinal 0, so get(0) returns it; inserting, removing or reordering any
     * constant shifts the position of every constant after it.
     */
    LocDetail(DetailLocalDetailActivity.class),
    Recommend(DetailRecommendActivity.class),//推荐页
    RelatedRecommend(DetailRelateRecommendActivity.class),//相关推荐
    RecommendLabel(DetailRecommendLabelActivity.class),//推荐页标签
    RecommendLocal(DetailRecommendLocalActivity.class),//推荐页附近

    User(DetailUserActivity.class),//用户
    USER_LABEL(DetailUserLabelActivity.class),//用户-标签
    USER_TIMELINE(DetailUserTimeLineActivity.class),//用户时间轴

    /**
     * Marker is ordinal 8 and Theme is ordinal 9, counted from LocDetail at 0.
     */
    Marker(DetailMarkerActivity.class),//标记
    Theme(DetailThemeActivity.class),//话题
    Feed(DetailFeedActivity.class),
    FeedS(DetailFeedsActivity.class),
    NEW_TASK(DetailNewTaskActivity.class),
    MAP_GO(DetailMapGoActivity.class),
    ATTENTION_LABEL(DetailAttentionLabelActivity.class),//关注-标签
    COLLECTION(DetailCollectionLabelActivity.class),//收藏-标签
    ATTENTION_MARK(DetailAttentionMarkActivity.class),//关注标记
    LOCAL(DetailLocalActivity.class),
    MY_LIKE_PHOTOS(DetailLikePhotosActivity.class),//我的-收藏
    MAP_SITE(DetailMapSiteActivity.class),
    SEARCH(DetailSearchActivity.class),//搜索

    /**
     * SEARCH_HEADER is the last constant, with ordinal 21 of 22; it shares the search label with
     * SEARCH but opens a different activity.
     */
    SEARCH_HEADER(DetailSearchHeaderActivity.class),//搜索
    ;
    /**
     * Activity class for this type, assigned once per constant by the constructor below.
     */
    public Class<?> activityClass;

    DetailActivityType(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose ordinal equals
     * position, so get(3) gives RecommendLabel; each call builds a fresh values() array.
     */
    public static DetailActivityType get(int position) {
        for (DetailActivityType activity : DetailActivityType.values()) {
            if (activity.ordinal() == position) {
                return activity;
            }
        }
        // Reached for any position outside 0..21, for example get(-1) or get(22), so callers must
        // handle a null result.
        return null;
    }
}
