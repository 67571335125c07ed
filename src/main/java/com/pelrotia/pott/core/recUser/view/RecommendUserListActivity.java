/*
 * Full-screen list of recommended users. It is opened either with a topic tag and title or with an
 * already loaded RecommendUserEntity. Intent extras carry the entry style, topic, title and the
 * optional serialized entity. initViews reads them and hands the list views and entity to
 * RecommendForUPresenter; initData then sets the topic and starts the first refresh. Visible rows
 * are reported after the first page loads, and exposures are uploaded whenever the screen pauses.
 */
package com.pelrotia.pott.core.recUser.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.searchuser.fragment.recommand.presenter.RecommendForUPresenter;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.recuser.ui.RecUserHelper;
import app.searchuser.recommend.RecommendForUView;
import app.common.album.Router;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;

public class RecommendUserListActivity extends BaseCommonActivity<RecommendForUPresenter> implements
        RecommendForUView {
    /**
     * initViews reads this key, but neither starter in this class sets it, so through them it is
     * false.
     */
    private static final String KEY_FROM_PROFILE = "key_from_profile";
    private static final String KEY_LAST_PAGE_DATA = "key_last_page_data";
    private static final String KEY_FROM_TOPIC_TAG = "key_from_topic_tag";
    private static final String KEY_PAGE_TITLE = "key_page_title";
    private static final String KEY_IS_FROM_BOTTOM_ENTER = "key_is_from_bottom_enter";

    @BindView(R.id.image_close_button)
    public ImageView imageCloseButton;

    @BindView(R.id.recycler_view)
    public LoadMoreRecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    public VpSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.text_page_title)
    public TextView textPageTitle;

    /**
     * 从哪一页跳转
     */
    public String fromTopicTag;
    /**
     * 是否是从底部弹入
     */
    public boolean fromBottomEnter;

    /**
     * Only the entry style, topic and title are passed; no entity extra is added.
     */
    public static void startFromTopic(Activity activity, boolean isFromBottomEnter, String fromTopicTag, String pageTitle) {
        Intent intent = new Intent(activity, RecommendUserListActivity.class);
        intent.putExtra(KEY_IS_FROM_BOTTOM_ENTER, isFromBottomEnter);
        intent.putExtra(KEY_FROM_TOPIC_TAG, fromTopicTag);
        intent.putExtra(KEY_PAGE_TITLE, pageTitle);
        Router.startIntent(activity, intent);
    }

    public static void startFromEntity(Activity activity, boolean isFromBottomEnter, RecommendUserEntity recommendUserEntity) {
        Intent intent = new Intent(activity, RecommendUserListActivity.class);
        intent.putExtra(KEY_IS_FROM_BOTTOM_ENTER, isFromBottomEnter);
        // The tag comes from the first user's topic; an empty list gives an empty tag.
        intent.putExtra(KEY_FROM_TOPIC_TAG, CommonUtils.isEmptyList(recommendUserEntity.getList()) ? "" :
                recommendUserEntity.getList().get(0).getUser().getTopic());
        intent.putExtra(KEY_PAGE_TITLE, recommendUserEntity.getTitle());
        // The whole entity travels as a JSON string and is parsed back in initViews.
        intent.putExtra(KEY_LAST_PAGE_DATA, JsonUtils.toJsonString(recommendUserEntity));
        Router.startIntent(activity, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_user_list;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // fromTopicTag is filled in initViews, so this depends on initViews having run before
        // initData.
        presenter.setTopic(fromTopicTag);
        presenter.getAdapter().startRefresh();
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        CommonUtils.setStatusBarColor(this, CommonUtils.getColor(R.color.colorWhite));

        boolean fromProfile = getIntent().getBooleanExtra(KEY_FROM_PROFILE, false);
        RecommendUserEntity recommendUserEntity = JsonUtils.fromJson(getIntent().getStringExtra(KEY_LAST_PAGE_DATA), RecommendUserEntity.class);
        // The third argument is !fromProfile; through both starters above it is true.
        presenter.initRecyclerView(recyclerView, swipeRefreshLayout, !fromProfile, recommendUserEntity);

        imageCloseButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Closing ends in the finish override below, where the exit animation is chosen.
            supportFinishAfterTransition();
        });
        fromTopicTag = getIntent().getStringExtra(KEY_FROM_TOPIC_TAG);
        fromBottomEnter = getIntent().getBooleanExtra(KEY_IS_FROM_BOTTOM_ENTER, false);
        // A screen that entered from the bottom shows a close icon; otherwise it shows a back
        // icon.
        imageCloseButton.setImageResource(fromBottomEnter ?  R.drawable.ic_close_black : R.drawable.ic_back_black);
        textPageTitle.setText(CommonUtils.nullToEmptyString(getIntent().getStringExtra(KEY_PAGE_TITLE)));
    }

    @Override
    public void finish() {
        super.finish();
        if (fromBottomEnter) {
            // This runs right after super.finish(), which overridePendingTransition needs. The 0
            // gives the revealed screen no enter animation while this one slides down.
            overridePendingTransition(0, R.anim.poll_dialog_down_out);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onFirstPageLoaded() {
        // Posting waits until the list has laid out its first page, so the visible rows can be
        // found.
        recyclerView.post(() -> RecUserHelper.reportVisibleModels(recyclerView, presenter.getAdapter()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause uploads the exposures collected so far.
        RecUserHelper.uploadExposureData();
    }
}
