/*
 * Shows the comment list for one feed item in a BottomSheetDialog, with CommentPresenter handling
 * paging, sending and data, and a CommentInputDialog for typing. show() resets paging, the adapter
 * and the collected mention labels, registers with EventBus, and builds the sheet views. It may
 * add the item's description as the first comment, then starts loading from offset 0. Cancelling
 * the sheet repeats the reset and unregisters. Count events change commentCount through
 * updateCommentCount, which switches between the empty view and the list. Labels from the mention
 * picker are kept in mentionLabels until a send or a close of the input dialog.
 */
package app.comment.detail.sheet;

import app.filter.ui.ImageLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCountEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.comment.refactor.model.Level1CommentModel;
import com.pelrotia.pott.core.comment.refactor.presenter.CommentPresenter;
import com.pelrotia.pott.core.comment.refactor.repository.CommentRepository;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.MentionEditText;

import app.jalnovan.main.feature.AppGlobals;
import app.comment.input.CommentUtils;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.perf.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom-sheet comment list for a feed item, paired with a separate input dialog. One shared
 * instance lives in SingletonHolder, so fields carry over between shows until the cancel listener
 * or the next show resets them.
 */
public class CommentSheet extends BaseCommentSheet {
    /**
     * Set by show() before the finishing check, so it can hold a finishing activity even when
     * nothing is shown.
     */
    public Activity activity;
    /**
     * Parsed from the item's comment_num, falling back to 0, then moved by the diffs from count
     * events.
     */
    public int commentCount;
    public LinearLayout emptyLayout;
    public LinearLayout inputBar;
    public LoadMoreRecyclerView recyclerView;
    /**
     * Replaced with a new dialog on each show(); showInputDialog creates one only when none exists
     * yet.
     */
    public CommentInputDialog inputDialog;
    /**
     * Labels picked for the current draft. They are passed to sendItemComment, then cleared after
     * a send, on input close, on show and on cancel.
     */
    public List<LabelBean> mentionLabels = new ArrayList<>();
    public MediumSizeTextView commentCountView;
    /**
     * Created once with this sheet as its view, so because the instance is shared, the same
     * presenter and adapter serve every show.
     */
    public CommentPresenter presenter = new CommentPresenter(new CommentRepository(), this);

    /**
     * show() always sets TAG, so a source set before show() is overwritten.
     */
    public void setExposureSource(FeedExposureEntity.Source source) {
        this.presenter.dataHelper.source = source;
    }

    @Override
    public void showMessage(String hint) {
        // Expects inputDialog to exist already, because it is dereferenced before showInputDialog
        // can create one.
        this.inputDialog.inputEditor.setHint(hint);
        showInputDialog(this.activity);
    }

    /**
     * For example, a count of 3 with a diff of -3 gives 0 and a blank count label. The empty view
     * appears only if the adapter also holds no models, so a description model keeps the list
     * visible.
     */
    public final void updateCommentCount(int diff) {
        this.commentCount += diff;
        boolean isEmpty = this.commentCount <= 0 && this.presenter.getAdapter().models.size() <= 0;
        MediumSizeTextView mediumSizeTextView = this.commentCountView;
        Object[] formatArgs = new Object[1];
        // A count of zero shows as an empty string rather than "0"; any other value, negative
        // included, is shown as its number.
        formatArgs[0] = this.commentCount == 0 ? "" : String.valueOf(this.commentCount);
        mediumSizeTextView.setText(CommonUtils.getFormattedString(R.string.comment_with_count, formatArgs));
        // The empty view and the list are always shown
        // opposite each other.
        int emptyVisibility = isEmpty ? View.VISIBLE : View.GONE;
        this.emptyLayout.setVisibility(emptyVisibility);
        VdsAgent.onSetViewVisibility(this.emptyLayout, emptyVisibility);
        int listVisibility = isEmpty ? View.GONE : View.VISIBLE;
        this.recyclerView.setVisibility(listVisibility);
        VdsAgent.onSetViewVisibility(this.recyclerView, listVisibility);
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public void refresh() {
        // Only turns off load-more; it does nothing before the first show(), while recyclerView is
        // still null.
        LoadMoreRecyclerView loadMoreRecyclerView = this.recyclerView;
        if (loadMoreRecyclerView == null) {
            return;
        }
        loadMoreRecyclerView.setEnableLoadMore(false);
    }

    /**
     * Delivered on the main thread, and only while registered, which is between show() and cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCountUI(UpdateCommentCountEvent updateCommentCountEvent) {
        updateCommentCount(updateCommentCountEvent.getDiffCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOutsideCommentUI(UpdateOutsideCommentEvent updateOutsideCommentEvent) {
        // Outside-comment events adjust the count exactly like count events.
        updateCommentCount(updateOutsideCommentEvent.getDiffCount());
    }

    public void show(Activity activity, CommonDataEntity.ListBean listBean) {
        setExposureSource(FeedExposureEntity.Source.TAG);
        this.activity = activity;
        // These field writes happen before the finishing check, so they persist even when the
        // method returns early.
        this.commentCount = ParseUtils.parseInt(listBean.getComment_num(), 0);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The guard keeps the shared instance from registering twice when an earlier sheet was
        // closed without a cancel.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paging restarts at offset 0, and the adapter and labels start empty for this item.
        this.presenter.setNextStart(0);
        this.presenter.getAdapter().removeAllModels();
        this.mentionLabels.clear();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        View layoutView = ScreenUtils.getLayoutView(R.layout.layout_comment_content);
        this.inputBar = (LinearLayout) layoutView.findViewById(R.id.ll_input);
        this.inputDialog = new CommentInputDialog(activity, R.style.CommentSheetStyle);
        bottomSheetDialog.setContentView(layoutView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // Runs on cancel (back or touch outside), not on a plain dismiss(), and repeats the reset
        // done at show time.
        bottomSheetDialog.setOnCancelListener(dialogInterface -> {
            this.presenter.setNextStart(0);
            this.presenter.getAdapter().removeAllModels();
            this.mentionLabels.clear();
            EventBus.getDefault().unregister(this);
        });
        // Peek height equals the display height, so the collapsed state already shows the sheet at
        // full height.
        BottomSheetBehavior.from((View) layoutView.getParent()).setPeekHeight(AppGlobals.context.getResources().getDisplayMetrics().heightPixels);
        this.commentCountView = (MediumSizeTextView) layoutView.findViewById(R.id.text_comment_action_cnt);
        MediumSizeTextView mediumSizeTextView = this.commentCountView;
        Object[] formatArgs = new Object[1];
        formatArgs[0] = this.commentCount == 0 ? "" : String.valueOf(this.commentCount);
        mediumSizeTextView.setText(CommonUtils.getFormattedString(R.string.comment_with_count, formatArgs));
        this.recyclerView = (LoadMoreRecyclerView) layoutView.findViewById(R.id.content_recycler_view);
        this.emptyLayout = (LinearLayout) layoutView.findViewById(R.id.empty_layout);
        // The first empty check uses the item's comment list and description, not commentCount;
        // updateCommentCount uses the count and the adapter instead.
        boolean isEmpty = CommonUtils.isEmptyList(listBean.getComments()) && TextUtils.isEmpty(listBean.getDesc());
        int emptyVisibility = isEmpty ? View.VISIBLE : View.GONE;
        this.emptyLayout.setVisibility(emptyVisibility);
        VdsAgent.onSetViewVisibility(this.emptyLayout, emptyVisibility);
        int listVisibility = isEmpty ? View.GONE : View.VISIBLE;
        this.recyclerView.setVisibility(listVisibility);
        VdsAgent.onSetViewVisibility(this.recyclerView, listVisibility);
        // Both views get a fixed height of the screen minus 238 dp. For example, a 2000 px screen
        // at density 3 gives 2000 - 714 = 1286 px.
        int screenHeight = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(238.0f);
        ViewGroup.LayoutParams layoutParams = this.emptyLayout.getLayoutParams();
        layoutParams.height = screenHeight;
        this.emptyLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams recyclerLayoutParams = this.recyclerView.getLayoutParams();
        recyclerLayoutParams.height = screenHeight;
        this.recyclerView.setLayoutParams(recyclerLayoutParams);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(layoutView.getContext()));
        this.recyclerView.setEnableLoadMore(true);
        this.recyclerView.setAdapter(this.presenter.getAdapter());
        ImageView imageView = (ImageView) layoutView.findViewById(R.id.img_avatar);
        ((ImageView) layoutView.findViewById(R.id.img_at_user)).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            this.inputDialog.openMentionPicker(activity);
        });
        ImageLoader.loadCircle(true, imageView, AppGlobals.daoManager.getUser().getAvatar());
        this.inputBar.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            showInputDialog(activity);
        });
        // Each load-more reads the presenter's current next start, and uses the captured item's
        // feed and user ids.
        this.recyclerView.setOnLoadMoreListener(() -> this.presenter.loadCommentDataList(listBean.getFeedid(), listBean.getUid(), this.presenter.getNextStart(), "", true));
        // Send data gets the topic, feed id and author nickname; getUser_info() must be non-null
        // here.
        this.presenter.dataHelper.sendData.setTopic(listBean.getTopic());
        this.presenter.dataHelper.sendData.setFeedId(listBean.getFeedid());
        this.presenter.dataHelper.sendData.setFeedAuthorName(listBean.getUser_info().getNickName());
        if (!TextUtils.isEmpty(listBean.getDesc())) {
            // The description is wrapped as a level-one comment and added to the adapter before
            // the first load is requested.
            ItemLevel1Comment descComment = this.presenter.dataHelper.fromListBean(listBean);
            LoadMoreAdapter adapter = this.presenter.getAdapter();
            Level1CommentModel level1CommentModel = new Level1CommentModel(listBean.getFeedid(), listBean.getUid(), descComment, true);
            level1CommentModel.presenter = this.presenter;
            adapter.addModel(level1CommentModel);
        }
        // The first page starts from offset 0, because setNextStart(0) ran above.
        this.presenter.loadCommentDataList(listBean.getFeedid(), listBean.getUid(), this.presenter.getNextStart(), "", true);
        // Any exception from showing the dialog is printed and swallowed; the EventBus
        // registration and the load request made above remain in place.
        try {
            bottomSheetDialog.show();
            VdsAgent.showDialog(bottomSheetDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CommentSheet() {
    }

    @Override
    public void scrollToPosition(int position) {
        // An exact jump happens only when the target is 0 and item 0 is already fully visible;
        // otherwise a smooth scroll runs after 100 ms. It throws if the list has no layout
        // manager.
        if (Objects.requireNonNull((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0 && position == 0) {
            this.recyclerView.scrollToPosition(position);
            return;
        }
        this.recyclerView.postDelayed(() -> this.recyclerView.smoothScrollToPosition(position), 100L);
    }

    public void onMentionResult(int requestCode, Intent intent) {
        // Proceeds only with a non-null intent, request code 101, an existing input dialog, and
        // the drawer flag set to true.
        if (intent == null || requestCode != 101 || this.inputDialog == null || !intent.getBooleanExtra("key_from_drawer_dialog", false)) {
            return;
        }
        // The input dialog opens first, so the labels are inserted into an editor that is already
        // showing.
        showInputDialog(this.activity);
        List<LabelBean> list = (List) JsonUtils.fromJson(intent.getStringExtra("key_at_data_list"), new TypeToken<List<LabelBean>>() {
        }.getType());
        // Picked labels are added to the draft's list and also inserted as text into the editor.
        CommonUtils.nullToEmptyList(this.mentionLabels).addAll(list);
        CommentUtils.insertLabels(this.inputDialog.inputEditor, list);
    }

    public void showWithMention(Activity activity, String text, CommonDataEntity.ListBean listBean) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // show() runs its own activity check too, so the sheet and the input dialog open together.
        show(activity, listBean);
        showInputDialog(activity);
        MentionEditText mentionEditText = this.inputDialog.inputEditor;
        // Appends text after any text already typed and puts the cursor at the end.
        mentionEditText.setText(String.format("%s%s", CommonUtils.nullToEmptyString(mentionEditText.getText()), text));
        // The cursor is moved to the end of the combined text, or to 0 if the editor has no text.
        mentionEditText.setSelection(mentionEditText.getText() != null ? mentionEditText.getText().length() : 0);
    }

    /**
     * A new listener replaces the old one on every call, so callbacks always refer to this sheet's
     * current state.
     */
    public final void showInputDialog(Activity activity) {
        if (this.inputDialog == null) {
            this.inputDialog = new CommentInputDialog(activity, R.style.CommentSheetStyle);
        }
        this.inputDialog.listener = new CommentInputDialog.InputListener() {
            @Override
            public void onSend(String text) {
                // The comment is sent with the current labels before they are cleared.
                CommentSheet.this.presenter.sendItemComment(false, text, CommentSheet.this.mentionLabels);
                LinearLayout emptyLayout = CommentSheet.this.emptyLayout;
                // The list is forced visible after a send, whatever the count is.
                emptyLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(emptyLayout, View.GONE);
                LoadMoreRecyclerView recyclerView = CommentSheet.this.recyclerView;
                recyclerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
                CommentSheet.this.mentionLabels.clear();
                // The input dialog then closes 100 ms later, which runs the dismiss callback below
                // and resets the input a second time.
                CommentUtils.resetCommentInput(CommentSheet.this.inputDialog.inputEditor, CommentSheet.this.presenter.dataHelper.sendData, false);
            }

            @Override
            public void dismiss() {
                // Any close of the input dialog without a send drops the picked labels and resets
                // the draft.
                CommentSheet.this.mentionLabels.clear();
                CommentUtils.resetCommentInput(CommentSheet.this.inputDialog.inputEditor, CommentSheet.this.presenter.dataHelper.sendData, false);
            }
        };
        CommentInputDialog dialog = this.inputDialog;
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Same false as the base class, so this sheet never reports focus in its input.
     */
    @Override
    public boolean inputEditTextHasFocus() {
        return false;
    }

    public static final class Holder {
        /**
         * The shared instance keeps references to the last shown activity, views and dialog until
         * the next show() replaces them.
         */
        @SuppressLint({"StaticFieldLeak"})
        public static final CommentSheet INSTANCE = new CommentSheet();
    }
}
