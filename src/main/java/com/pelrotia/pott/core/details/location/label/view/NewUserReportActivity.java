/*
 * Shows a label's detail page: a header built from the label's details above a paged feed, with
 * subscribe, unsubscribe and share actions. initViews reads country, id and name from the
 * launching Intent, points the presenter at the recycler view, and requests the label info and the
 * "new" feed. onLabelSelected, the LabelView callback, fills the header and stores labelEntity and
 * subscribed, which the menu and share actions read later. A main-looper Handler, shared by the
 * scroll listener and onDestroy, delays marking the top feed item to show its emoji bar. Comment
 * updates posted on the EventBus are applied to the list adapter while the activity is registered.
 */
package com.pelrotia.pott.core.details.location.label.view;

import app.ui.widget.DialogHelper;
import app.filter.ui.ImageLoader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.momocv.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCidEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCountEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.details.location.label.presenter.LabelDetailPresenterImpl;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.label.detail.LabelView;
import app.label.callback.ReportSubscribeCallback;
import app.label.callback.ReportUnsubscribeCallback;
import app.share.label.ShareData;
import app.share.label.handler.ShareType;
import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.recycler.AdapterItem;
import app.flow.presenter.BaseSubscriber;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import app.comment.input.CommentUtils;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUserReportActivity extends
        BaseCommonActivity<LabelDetailPresenterImpl> implements LabelView {

    /**
     * Filled from Intent extras in initViews together with labelName and country; all three go
     * into subscribe, unsubscribe and share requests.
     */
    public String labelId;
    /**
     * Holds at most one pending emoji-bar runnable at a time, because every path that posts or
     * cancels first clears all its callbacks.
     */
    public Handler handler;

    @BindView(R.id.back_icon)
    public ImageView backIcon;
    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.textRight)
    public MediumSizeTextView textRight;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.ll_user_image_list)
    public LinearLayout llUserImageList;
    @BindView(R.id.load_more_recycler_view)
    public LoadMoreRecyclerView loadMoreRecyclerView;
    @BindView(R.id.image_mark)
    public TextView imageMark;
    public String labelName;
    @BindView(R.id.share_card)
    public TextView shareCard;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.vp)
    public ViewPager vp;
    public String country;
    @BindView(R.id.tv_location)
    public TextView tvLocation;

    @BindView(R.id.keyboard_simple_panel)
    public KeyboardSimplePanelLayout keyboard;
    /**
     * Chooses which menu onRightClicked builds. It is set from the label's subscription flag in
     * onLabelSelected and set to true after a successful subscribe in onImageMarkClicked.
     */
    public boolean subscribed;
    /**
     * Kept in a field so that the click lambda built in onRightClicked can cancel the dialog it
     * belongs to.
     */
    public Dialog dialog;
    /**
     * Stays null until onLabelSelected runs, so a share started before the label info arrives
     * passes null to ShareData.
     */
    public LabelEntity labelEntity;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_new_report;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initViews() {
        // Binding must come first, because presenter.initRecycleView and the scroll listener read
        // loadMoreRecyclerView. The EventBus registration is paired with unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter.setType(5);
        country = getIntent().getStringExtra("country");
        labelId = getIntent().getStringExtra("id");
        labelName = getIntent().getStringExtra("name");
        presenter.initRecycleView(loadMoreRecyclerView);
        // Latitude and longitude are sent as strings, built by concatenating each value with an
        // empty string.
        presenter.getFeedInfo(country, labelId, AppGlobals.getLatitude()+"", AppGlobals.getLongitude()+"", labelName, 0);
        presenter.getFeed(country, "", labelId, labelName, "new", 0);
        // The handler is created before the scroll listener that uses it is added.
        handler = new Handler(getMainLooper());
        // The scroll listener later reads this adapter field to reach the layout manager.
        presenter.getAdapter().recyclerView = loadMoreRecyclerView;
        loadMoreRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (presenter == null || presenter.getAdapter() == null) {
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // An empty list has no first visible item, so the method returns before
                    // looking one up.
                    if (presenter.getAdapter().getItemCount() == 0) {
                        return;
                    }
                    LinearLayoutManager lm = (LinearLayoutManager) (presenter.getAdapter().recyclerView.getLayoutManager());
                    final int findFirstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                    View view = lm.findViewByPosition(findFirstVisibleItemPosition);
                    // Despite its name, top holds the bottom edge of the first visible item, so
                    // the check measures how far that item still reaches down the screen. Example:
                    // with a real screen height of 2400 the threshold is 600, so an item whose
                    // bottom sits at 900 qualifies and one ending at 500 does not.
                    int top = view.getBottom();
                    // Clearing here means only the position from the latest idle state can fire.
                    handler.removeCallbacksAndMessages(null);
                    // 首个可见条目露出超过四分之一屏时，停留3秒后标记展示表情
                    if (top > ScreenUtils.getScreenRealHeight()/4) {
                        // The runnable runs 3 seconds later, so it checks the presenter and
                        // adapter again. It uses the position captured when scrolling stopped, not
                        // the current one.
                        Runnable runnable = () -> {
                            if (presenter==null || presenter.getAdapter()==null) {
                                return;
                            }
                            AdapterItem item = presenter.getAdapter().getItem(findFirstVisibleItemPosition);
                            if (item instanceof BaseDetailModel) {
                                ((BaseDetailModel) item).showEmojiBar = true;
                                // Passing the "emoji" payload lets the adapter rebind just that
                                // change instead of the whole item.
                                presenter.getAdapter().notifyItemChanged(findFirstVisibleItemPosition, "emoji");
                            }
                        };
                        handler.postDelayed(runnable, 3000);
                    }
                }

                // A new drag or fling cancels the pending mark, so the 3-second wait starts over
                // at the next idle state.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The presenter sees each touch first. When it returns true, the activity's normal
        // dispatch is skipped.
        return presenter.dispatchTouchEvent(ev, false) || super.dispatchTouchEvent(ev);
    }

    @Override
    public KeyboardSimplePanelLayout getKeyboardPanel() {
        return keyboard;
    }

    @OnClick({R.id.textRight, R.id.image_mark})
    public void onImageMarkClicked(View view) {
        // Bound to both textRight and image_mark. On success it hides both and sets subscribed, so
        // a later menu offers unsubscribe.
        ObservableUtil.subscribe(ObservableUtil.instance.subLabel(labelId, labelName), new BaseSubscriber(null) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast("标签订阅成功");
                imageMark.setVisibility(View.GONE);
                textRight.setVisibility(View.GONE);
                subscribed = true;
            }
        });
    }

    @OnClick(R.id.share_card)
    public void onShareClicked(View view) {
        share();
    }

    @OnClick(R.id.ivRight)
    public void onRightClicked(View view) {
        // Both branches build the same layout with the same four clickable ids. Only the subscribe
        // row differs: it subscribes in the first branch, and in the second it unsubscribes and is
        // relabelled cancel_subscribe.
        if (!subscribed) {
            dialog = DialogHelper.createDialog(this, R.layout.dialog_label_detail, new int[]{R.id.report, R.id.subscribe, R.id.share, R.id.cancel}, v -> {
                switch (v.getId()) {
                    case R.id.subscribe:
                        //订阅
                        ObservableUtil.subscribe(ObservableUtil.instance.subLabel(labelId, labelName), new ReportSubscribeCallback(this, null));
                        break;
                    case R.id.share:
                        //分享标签
                        share();
                        break;
                }
                // Runs for every clicked id. The report and cancel rows match no case, so clicking
                // them only closes the dialog.
                dialog.cancel();
            });
        } else {
            dialog = DialogHelper.createDialog(this, R.layout.dialog_label_detail, new int[]{R.id.report, R.id.subscribe, R.id.share, R.id.cancel}, v -> {
                switch (v.getId()) {
                    case R.id.subscribe:
                        //取消订阅
                        ObservableUtil.subscribe(ObservableUtil.instance.unSubLabel(labelId, labelName), new ReportUnsubscribeCallback(this, null));
                        break;
                    case R.id.share:
                        //分享标签
                        share();
                        break;
                }
                dialog.cancel();
            });

            ((TextView)dialog.findViewById(R.id.subscribe)).setText(R.string.cancel_subscribe);
        }
    }

    /**
     * Builds ext JSON such as {"type":"label","id":labelId,"country":country,"name":labelName}. It
     * wraps that JSON with the presenter's data and labelEntity in a NEW_USER_REPORT ShareData,
     * whose type object then carries out the share.
     */
    public final void share() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "label");
        jsonObject.addProperty("id", labelId);
        jsonObject.addProperty("country", country);
        jsonObject.addProperty("name", labelName);
        String extJson = jsonObject.toString();
        ShareData shareData = new ShareData(ShareType.NEW_USER_REPORT, presenter.getData(), labelEntity, new ShareData.ShareParams(labelId, labelName, country, extJson));
        shareData.type.doShare(shareData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data Intent are ignored for every request code.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            // Request code 101 is the only one handled; its data is passed on to the presenter.
            case 101:
                /*处理评论 AT 好友返回*/
                presenter.handleCommentAtFriendResult(data);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops comment events from reaching the adapter. Removing the callbacks
        // stops a queued emoji runnable from running after destroy.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCidEvent(UpdateCommentCidEvent event) {
        // All three event handlers follow one pattern: they skip unless the list's adapter is a
        // LoadMoreAdapter, then hand the event to CommentUtils. ThreadMode.MAIN keeps these
        // adapter changes on the UI thread.
        if (!(loadMoreRecyclerView.getAdapter() instanceof LoadMoreAdapter)) {
            return;
        }
        LoadMoreAdapter adapter = (LoadMoreAdapter) loadMoreRecyclerView.getAdapter();
        CommentUtils.updateCommentCid(event, adapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCountUI(UpdateCommentCountEvent event) {
        if (!(loadMoreRecyclerView.getAdapter() instanceof LoadMoreAdapter)) {
            return;
        }
        LoadMoreAdapter adapter = (LoadMoreAdapter) loadMoreRecyclerView.getAdapter();
        CommentUtils.updateCommentCount(event, adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOutsideCommentUI(UpdateOutsideCommentEvent event) {
        if (!(loadMoreRecyclerView.getAdapter() instanceof LoadMoreAdapter)) {
            return;
        }
        LoadMoreAdapter adapter = (LoadMoreAdapter) loadMoreRecyclerView.getAdapter();
        CommentUtils.updateOutsideComment(event, adapter);
    }

    /**
     * Left empty, so item clicks reported through LabelView cause nothing in this activity.
     */
    @Override
    public void onItemClick(View view, CommonDataEntity item, int itemPosition, String tag) {

    }

    /**
     * Can run more than once, so the avatar row is rebuilt from scratch each time. Example: for a
     * label named coffee, tvName shows "#coffee", and tvLocation shows "@" plus the creator's
     * nickname and the created suffix; tapping it opens that creator's profile.
     */
    @Override
    public void onLabelSelected(LabelEntity labelEntity) {
        this.labelEntity = labelEntity;

        tvName.setText(MessageFormat.format("#{0}", labelEntity.getBase_info().getLabel_name()));
        tvLocation.setText(MessageFormat.format("@{0}创建", labelEntity.getBase_info().getLabel_create_user().getNickName()));
        tvLocation.setOnClickListener(v -> Router.openUserProfileById("" + labelEntity.getBase_info().getLabel_create_user().getUid()));
        tvDesc.setText(labelEntity.getBase_info().getLabelDesc());

        llUserImageList.removeAllViews();
        // Caps the avatar row at 5. With 8 upload users only the first five appear; with 3 users,
        // three appear; with none, the row stays empty.
        int min = Math.min(labelEntity.getBase_info().getUpload_user().size(), 5);
        for (int i = 0; i < min; i++) {
            List<LabelEntity.BaseInfoBean.UploadUserBean> userBeans = labelEntity.getBase_info().getUpload_user();
            CircleImageView civ = new CircleImageView(this);
            ImageLoader.load(this, true, userBeans.get(i).getAvatar(), civ);
            // Each avatar is a square whose side is height_topic_image_size, with a left margin
            // taken from R.dimen.margin.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.height_topic_image_size), (int) getResources().getDimension(R.dimen.height_topic_image_size));
            layoutParam.setMargins((int) getResources().getDimension(R.dimen.margin), 0, 0, 0);
            civ.setLayoutParams(layoutParam);
            // A final copy of the index is needed because the click lambda captures it.
            int finalI = i;
            civ.setOnClickListener(v -> Router.openUserProfileFromActivity(this, userBeans.get(finalI).getUid()));
            llUserImageList.addView(civ);
        }

        // The menu button is shown once label data exists, so its actions have a label to work on.
        ivRight.setVisibility(View.VISIBLE);
        // An unsubscribed label shows the subscribe button. Only imageMark is changed here;
        // textRight keeps whatever visibility it already had.
        if (!labelEntity.getBase_info().isLabel_is_sub()) {
            imageMark.setText("订阅");
            imageMark.setVisibility(View.VISIBLE);
            subscribed = false;
        } else {
            imageMark.setVisibility(View.GONE);
            subscribed = true;
        }
    }
}
