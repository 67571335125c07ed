/*
 * Static helpers behind the recommended-user cards: text building, follow and unfollow requests,
 * exposure tracking and list setup. Exposures collect in the shared exposureList.
 * reportVisibleUsers and reportVisibleModels feed it when a list stops scrolling, addExposure
 * deduplicates it by uid, and uploadExposureData sends it, removing only what it sent once the
 * server accepts. setupRecyclerView's over-scroll listeners share the static shouldOpenMore flag
 * to open the full list after a long pull past the end. Following updates the user's relation
 * locally at once. Unfollowing updates it only after a successful request, and asks for
 * confirmation first when an activity is available.
 */
package app.recuser.ui;

import app.ui.widget.DialogHelper;
import app.ui.util.RelationUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.CommonCoreApi;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.common.entity.ItemSimpleFeedData;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.FollowRecUserModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.TopFollowRecUserModel;
import com.pelrotia.pott.core.recUser.entity.RecUserExposureData;
import com.pelrotia.pott.core.recUser.model.ItemRegisterRecUserModel;
import com.pelrotia.pott.core.recUser.repository.RecUserRepositoryImpl;
import com.pelrotia.pott.core.recUser.view.RecommendUserListActivity;
import com.pelrotia.pott.core.searchuser.fragment.recommand.model.ItemRecommendForUModel;
import com.pelrotia.pott.core.user.profile.view.UserProfileActivity;
import com.pelrotia.pott.framework.Utils;

import app.common.SpUtils;
import app.common.album.Constants;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.perf.json.JsonUtils;
import app.recycler.AdapterItem;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.everything.android.ui.overscroll.IOverScrollState;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import me.everything.android.ui.overscroll.OverScrollBounceEffectDecoratorBase;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

public class RecUserHelper {

    /**
     * Pending exposures, shared across all callers; entries stay until an upload that included
     * them succeeds.
     */
    public static List<RecUserExposureData> exposureList = new ArrayList<>();
    /**
     * Set by the over-scroll offset listener and read by the state listener; every list set up
     * here shares this one flag.
     */
    public static boolean shouldOpenMore;

    /**
     * 构建推荐理由
     */
    public static String buildRecommendReason(CommonSimpleUser user, List<String> feedLabels, List<String> userLabels, boolean showDefaultIntroduction) {
        // A server-given reason wins over every label and fallback.
        if (!TextUtils.isEmpty(user.getRecommendReason())) {
            return user.getRecommendReason();
        }
        StringBuilder builder = new StringBuilder();
        // User labels take priority over feed labels. At most the first three of either are used,
        // each followed by its separator, so the result ends with a separator.
        if (!CommonUtils.isEmptyList(userLabels)) {
            for (int i = 0; i < Math.min(userLabels.size(), 3); i++) {
                builder.append(userLabels.get(i));
                builder.append("_[");
            }
            return builder.toString();
        } else if (!CommonUtils.isEmptyList(feedLabels)) {
            for (int i = 0; i < Math.min(feedLabels.size(), 3); i++) {
                builder.append(feedLabels.get(i));
                builder.append(" \t");
            }
            return builder.toString();
        } else if (!TextUtils.isEmpty(user.getIntroduction()) && !showDefaultIntroduction) {
            return user.getIntroduction();
        } else {
            return CommonUtils.getFormattedString(R.string.text_contains_feed_format, user.getPhotoNum());
        }
    }

    /**
     * 是否可以显示推荐用户内容
     */
    public static boolean isRecUserEnabled() {
        return false;
    }

    /**
     * 是否可以显示第二次关注提示框
     */
    public static boolean shouldShowFollowSecondBar() {
        // 0 means the bar was never closed, so it may show.
        long lastTime = SpUtils.getDefault().preferences.getLong("key_close_follow_second_bar_timestamp", 0);
        // 172800000ms = 2天
        return lastTime == 0 || System.currentTimeMillis() - lastTime > 172800000L;
    }

    /**
     * 是否已过注册当天
     */
    public static boolean isRegisterDayPassed() {
        // The stored registration time is in seconds, hence the multiplication by 1000 below; 0 or
        // a negative value means no registration was recorded.
        long time = SpUtils.getDefault().preferences.getLong("key_register_success_timestamp", 0);
        if (time <= 0) {
            return false;
        }
        // Builds the midnight that follows registration in the default time zone. Example:
        // registering at 15:30 on the 10th gives a cutoff at 00:00 on the 11th, and the result is
        // true from then on.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(time * 1000));
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return System.currentTimeMillis() > cal.getTimeInMillis();
    }

    /**
     * 添加用户曝光数据，同一uid只记录一次
     */
    public static void addExposure(String uid, String markId) {
        // Linear scan by uid; a repeated uid keeps the first markId recorded for it.
        boolean exists = false;
        for (RecUserExposureData exposureData : exposureList) {
            if (exposureData.getUid().equals(uid)) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            RecUserExposureData exposureData = new RecUserExposureData(
                    uid,
                    markId
            );
            exposureList.add(exposureData);
        }
    }

    /**
     * 上传用户曝光数据
     */
    public static void uploadExposureData() {
        if (CommonUtils.isEmptyList(exposureList)) {
            return;
        }
        // A snapshot, so exposures added while the request is running are not removed on success.
        List<RecUserExposureData> sent = new ArrayList<>(exposureList);
        String json = JsonUtils.toJson(sent);
        RecUserRepositoryImpl repository = new RecUserRepositoryImpl();
        ObservableUtil.subscribe(repository.uploadRecUserExposureData(json), new BaseSubscriber<DataResponse<BaseResponse>>(null) {
            @Override
            public void onSuccess(DataResponse<BaseResponse> data) {
                // On failure nothing is removed, so the same entries go out again with the next
                // upload.
                exposureList.removeAll(sent);
            }
        });
    }

    /**
     * 关注用户
     */
    public static void followUser(String uid, String markId, Utils.Callback<Void> doAfter) {
        CommonCoreApi api = CommonUtils.createCachedService(CommonCoreApi.class);
        ObservableUtil.subscribe(api.attention(uid, markId), new BaseSubscriber<DataResponse<BaseResponse>>(null) {
            @Override
            public void onSuccess(DataResponse<BaseResponse> data) {
                // doAfter runs only on a successful response and may be null.
                if (doAfter != null) {
                    doAfter.onResult(null);
                }
            }
        });
    }

    /**
     * 是否可以注册后就显示推荐
     */
    public static boolean shouldShowRegAfterRecommend() {
        return AppGlobals.getAppInitEntity().isRegAfterRecommend();
    }

    /**
     * 收集feed图片地址
     *
     * @param simpleFeedData feed数据
     * @param avatarCount    需要收集的数量
     * @return 图片地址
     */
    public static List<String> collectFeedGuids(List<ItemSimpleFeedData> simpleFeedData, int avatarCount) {
        List<String> feedGuids = new ArrayList<>();
        // Takes the first min(avatarCount, size) feeds in order; a zero or negative count gives an
        // empty list. Each guid becomes an image URL at size Constants.M.
        for (int i = 0; i < Math.min(avatarCount, simpleFeedData.size()); i++) {
            feedGuids.add(AppGlobals.getImageUrlWithParam(false, simpleFeedData.get(i).getGuid(), Constants.M));
        }
        return feedGuids;
    }

    /**
     * 从原始推荐用户数据构建与原始推荐数据相同的推荐数据
     */
    public static RecommendUserEntity convertToRecommendUserEntity(CommonRecUserEntity entry) {
        RecommendUserEntity recommendUserEntity = new RecommendUserEntity();
        // A null input yields a fresh entity with only its default values and no list set.
        if (entry == null) {
            return recommendUserEntity;
        }

        recommendUserEntity.setRemain(entry.isRemain());
        List<RecommendUserEntity.ListBean> listBeans = new ArrayList<>();
        // Each item becomes one ListBean in the same order, with the user fields copied into a new
        // CommonSimpleUser.
        for (CommonRecUserEntity.ItemCommonRecUser item : entry.getList()) {
            RecommendUserEntity.ListBean bean = new RecommendUserEntity.ListBean();
            bean.setFeedLabels(item.getFeedLabels());
            bean.setFeedsList(item.getImages());
            bean.setUserLabels(item.getUserLabels());
            CommonSimpleUser simpleUser = new CommonSimpleUser();
            simpleUser.setAvatar(item.getAvatar());
            simpleUser.setDesc(item.getDesc());
            simpleUser.setIntroduction(item.getIntroduction());
            simpleUser.setKol(item.isKol());
            simpleUser.setNickName(item.getNickName());
            simpleUser.setPhotoNum(item.getPhotoNum());
            simpleUser.setRecommendReason(item.getRecommendReason());
            simpleUser.setRelation(item.getRelation());
            simpleUser.setTopic(item.getTopic());
            simpleUser.setUid(item.getUid());
            bean.setUser(simpleUser);

            listBeans.add(bean);
        }
        recommendUserEntity.setList(listBeans);
        return recommendUserEntity;
    }

    /**
     * 计算给定长度内可显示的标签数
     */
    public static int countFittingItems(int shouldFull, List<String> list) {
        // Null becomes an empty list, which gives 0.
        list = CommonUtils.nullToEmptyList(list);
        // Starts from at most three labels and drops one if the concatenation of all labels, not
        // only the first three, is longer than shouldFull. Example: labels ab, cde, fghi and j
        // with shouldFull 8 give 3, then the length 10 exceeds 8, so the result is 2.
        int fullFit = Math.min(3, list.size());
        StringBuilder checkBuilder = new StringBuilder();
        for (String s : list) {
            checkBuilder.append(s);
        }

        if (checkBuilder.toString().length() > shouldFull) {
            fullFit--;
        }
        return fullFit;
    }

    public static TextView createTagView(String text) {
        // Built on the application context, so no activity is needed; the LinearLayout params
        // below require a LinearLayout parent, and only a right margin separates tags.
        TextView textView = new TextView(AppContext.context);
        textView.setTextColor(CommonUtils.getColor(R.color.black));
        textView.setTextSize(10);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.bg_item_recommend_for_u_label);
        // The text size of 10 is in sp, and margins and padding
        // are converted from dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, ScreenUtils.dpToPx(5), 0);
        textView.setPadding(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(3), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(3));
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * 设置RecyclerView的属性，并处理横向拉到末尾后打开推荐用户列表的逻辑
     */
    public static void setupRecyclerView(RecyclerView recyclerView, RecommendUserEntity entry, LoadMoreAdapter<?> loadMoreAdapter, String title) {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(loadMoreAdapter);
        // Exposures are recorded only when scrolling settles to idle, covering the cards that are
        // fully visible at that point.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView_, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        RecUserHelper.reportVisibleUsers(recyclerView_, entry.getList());
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // Snaps the nearest card to the centre after a fling.
        new com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(Gravity.CENTER).attachToRecyclerView(recyclerView);

        // When the entry has no remaining users, no pull-to-open behaviour is installed.
        if (!entry.isRemain()) {
            return;
        }
        // Never reporting the absolute start disables over-scroll on the leading edge, so only a
        // pull past the end bounces.
        OverScrollBounceEffectDecoratorBase pullStateHelper = new me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recyclerView) {
            @Override
            public boolean isInAbsoluteStart() {
                return false;
            }
        });

        IOverScrollStateListener stateListener = (decor, oldState, newState) -> {
            // The full list opens only when the bounce back starts after the offset listener has set
            // shouldOpenMore. Idle clears the flag, so a later state change cannot reopen it.
            if (newState == IOverScrollState.STATE_BOUNCE_BACK && shouldOpenMore && !CommonUtils.isEmptyList(entry.getList())) {
                // The full list opens on the topmost activity, with the entry titled for this
                // screen.
                Activity activity = AppContext.getTopActivity();
                if (activity != null) {
                    entry.setTitle(title);
                    RecommendUserListActivity.startFromEntity(activity, false, entry);
                }
            }
            if (newState == IOverScrollState.STATE_IDLE) {
                shouldOpenMore = false;
            }
        };

        IOverScrollUpdateListener offsetListener = (decor, state, offset) -> {
            // Pull ratio over 50dp, clamped to 0..1. Example at 3x density: 50dp is 150px, so an
            // offset of -120px gives 0.8 and sets the flag, while -90px gives 0.6 and clears it.
            float state_threshold = Math.abs(offset / ScreenUtils.dpToPx(50));
            if (state_threshold >= 1.0) {
                state_threshold = 1.0f;
            } else if (state_threshold <= 0.0) {
                state_threshold = 0.0f;
            }

            if (state_threshold >= 0.7f) {
                shouldOpenMore = true;
            }
            if (state_threshold < 0.7f && shouldOpenMore) {
                shouldOpenMore = false;
            }
        };
        // The decorator calls the state listener on transitions and the offset listener on each
        // drag step; the two communicate only through shouldOpenMore.
        pullStateHelper.setOverScrollStateListener(stateListener);
        pullStateHelper.setOverScrollUpdateListener(offsetListener);
    }

    /**
     * 指定一个用户列表，记录此时在屏幕内的用户曝光数据
     */
    public static void reportVisibleUsers(RecyclerView recyclerView, List<RecommendUserEntity.ListBean> list) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null || CommonUtils.isEmptyList(list)) {
            return;
        }
        // Only fully visible positions count, and the check below also requires both to be valid
        // indices into list, which is read in adapter order.
        int index = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int topIndex = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        if (index < 0 || topIndex < 0 || index > list.size() - 1 || topIndex > list.size() - 1) {
            return;
        }
        for (int i = index; i <= topIndex; i++) {
            CommonSimpleUser user = list.get(i).getUser();
            // The user's topic is sent as the markId.
            RecUserHelper.addExposure(user.getUid(), user.getTopic());
        }
    }

    /**
     * 记录屏幕内第一个推荐用户模型的曝光数据
     */
    public static void reportVisibleModels(RecyclerView recyclerView, LoadMoreAdapter dataAdapter) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        // Only the first recognised recommendation model in the fully visible range is reported,
        // and only the first user it holds. Unrecognised items are skipped, and the scan stops at
        // the end of the adapter's items.
        int index = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int topIndex = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        if (index < 0 || topIndex < 0) {
            return;
        }
        for (int i = index; i <= topIndex; i++) {
            if (i >= dataAdapter.items.size()) {
                return;
            }
            AdapterItem<?> item = (AdapterItem<?>) dataAdapter.items.get(i);
            if (item instanceof TopFollowRecUserModel) {
                CommonRecUserEntity.ItemCommonRecUser userInfo = CommonUtils.getFirstOrNull(((TopFollowRecUserModel) item).userEntry.getList());
                if (userInfo != null) {
                    addExposure(userInfo.getUid(), userInfo.getTopic());
                }
                return;
            } else if (item instanceof FollowRecUserModel) {
                RecommendUserEntity.ListBean userInfo = CommonUtils.getFirstOrNull(((FollowRecUserModel) item).userEntry.getList());
                if (userInfo != null) {
                    addExposure(userInfo.getUser().getUid(), userInfo.getUser().getTopic());
                }
                return;
            } else if (item instanceof ItemRegisterRecUserModel) {
                RecommendUserEntity.ListBean userInfo = ((ItemRegisterRecUserModel) item).userBean;
                if (userInfo != null) {
                    addExposure(userInfo.getUser().getUid(), userInfo.getUser().getTopic());
                }
                return;
            } else if (item instanceof ItemRecommendForUModel) {
                RecommendUserEntity.ListBean userInfo = ((ItemRecommendForUModel) item).recommendUser;
                if (userInfo != null) {
                    addExposure(userInfo.getUser().getUid(), userInfo.getUser().getTopic());
                }
                return;
            }
        }
    }

    /**
     * 取消关注，页面可用时先弹窗确认
     */
    public static void unfollowUser(Activity activity, String uid, Utils.Callback<Void> callback) {
        // The request is wrapped so it can run either directly or from the dialog; callback runs
        // only after the server accepts.
        Utils.Callback<Void> task = param -> {
            CommonCoreApi api = CommonUtils.createCachedService(CommonCoreApi.class);
            ObservableUtil.subscribe(api.cancelAttention(uid), new BaseSubscriber<DataResponse<BaseResponse>>(null) {
                @Override
                public void onSuccess(DataResponse<BaseResponse> data) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            });
        };

        // With no usable activity there is no dialog, so the unfollow is sent without
        // confirmation.
        if ((activity == null || activity.isFinishing()) && task != null) {
            task.onResult(null);
            return;
        }

        // Cancelling the dialog does nothing, so the user stays followed and callback never runs.
        DialogHelper.showConfirmDialog(
                activity,
                "不再关注对方",
                CommonUtils.getString(R.string.warm_prompt),
                CommonUtils.getString(R.string.common_confirm),
                new DialogCallback(task)
        );
    }

    /**
     * 前去用户个人主页
     */
    public static void openUserProfile(Activity activity, RecommendUserEntity.ListBean user, ImageView avatar, ViewGroup feedArea, List<String> optionalFeedIds) {
        // Nothing happens when the activity is null or finishing.
        if (activity != null && !activity.isFinishing()) {
            // Shared elements: each feed child in order, named picture_ plus its index, then the
            // avatar last, named user_avatar.
            View[] views = new View[feedArea.getChildCount() + 1];
            String avatarTransitionName = "user_avatar";
            avatar.setTransitionName(avatarTransitionName);
            for (int i = 0; i < feedArea.getChildCount(); i++) {
                View view = feedArea.getChildAt(i);
                String feedAreaTransitionName = "picture_" + i;
                view.setTransitionName(feedAreaTransitionName);
                views[i] = view;
            }
            views[views.length - 1] = avatar;
            UserProfileActivity.startWithTransition(activity, user, views, optionalFeedIds);
        }
    }

    public static void bindFollowButton(CommonSimpleUser user, SVGAImageView svgaImageView, ImageView followButton) {
        // The initial selected state mirrors the current relation.
        boolean following = RelationUtils.isFollowed(user.getRelation());
        followButton.setSelected(following);
        followButton.setOnClickListener(v -> {
            // The relation is read again on every click, so the button toggles against the latest
            // state.
            if (RelationUtils.isFollowed(user.getRelation())) {
                // Unfollow changes the relation and the icon only after confirmation and a
                // successful request.
                RecUserHelper.unfollowUser(AppContext.getTopActivity(), user.getUid(), param -> {
                    user.setRelation(RelationUtils.updateRelation(false, user.getRelation()));
                    followButton.setSelected(false);
                });
            } else {
                // Follow is optimistic: the relation flips before the server replies and nothing
                // here reverts it if the request fails. The icon is hidden while the animation
                // plays.
                RecUserHelper.followUser(user.getUid(), user.getTopic(), null);
                user.setRelation(RelationUtils.updateRelation(true, user.getRelation()));
                followButton.setVisibility(View.INVISIBLE);
                svgaImageView.setVisibility(View.VISIBLE);
                svgaImageView.startAnimation();
            }
        });
        // When the animation ends, FollowAnimCallback shows the icon again with its selected state
        // read from the relation set on click.
        svgaImageView.setCallback(new FollowAnimCallback(followButton, user, svgaImageView));
    }

    public static void onFollowClick(CommonSimpleUser user, ImageView followButton, SVGAImageView svgaImageView,
                                     View followSecondBar, View v) {
        // Same toggle as the click handler in bindFollowButton.
        if (RelationUtils.isFollowed(user.getRelation())) {
            RecUserHelper.unfollowUser(AppContext.getTopActivity(), user.getUid(), param -> {
                user.setRelation(RelationUtils.updateRelation(false, user.getRelation()));
                followButton.setSelected(false);
            });
        } else {
            RecUserHelper.followUser(user.getUid(), user.getTopic(), null);
            user.setRelation(RelationUtils.updateRelation(true, user.getRelation()));
            followButton.setVisibility(View.INVISIBLE);
            svgaImageView.setVisibility(View.VISIBLE);
            svgaImageView.startAnimation();
            // A follow made while the second bar is showing hides the bar and stores
            // attention_has_not_show as false.
            if (followSecondBar.getVisibility() == View.VISIBLE) {
                SpUtils.getDefault().preferences.edit().putBoolean("attention_has_not_show", false).apply();
                followSecondBar.setVisibility(View.GONE);
            }
        }
    }
}
