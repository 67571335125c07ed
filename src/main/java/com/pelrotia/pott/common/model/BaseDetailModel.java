/*
 * Renders one feed post as a row of a detail list and wires the row's controls. bindData fills a
 * ViewHolder from feedBean: it builds one page view per media item into photoViews and sizes the
 * container from imageSize. It also attaches listeners for sharing, following, liking, marking,
 * labels, emoji comments and the overflow menus. currentHolder and photoViews are shared state,
 * set on each bind and cleared in unbind; pauseVideo, playVideo and performAction act on them.
 * Subclasses supply the activity and react to deletions and likes through the abstract methods.
 */
package com.pelrotia.pott.common.model;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.push.thirdparty.huawei.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.view.BasePhotoFragment;
import com.rd.PageIndicatorView;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.details.pic.entity.ImageSize;
import com.pelrotia.pott.core.details.pic.model.UserViewInfo;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.view.SubmitRecommendLocationActivity;
import com.pelrotia.pott.core.media.PlayerActivity;
import com.pelrotia.pott.core.report.entity.ReportType;
import com.pelrotia.pott.core.report.view.ReportTypeSelectActivity;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.widget.stateimageview.LikeStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.MarkStateImageView;

import app.flow.presenter.BasePresenter;
import app.util.ParseUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import com.previewlibrary.GPreviewBuilder.IndicatorType;

import app.http.common.ObservableUtil;
import app.detail.action.DetailPhotoDeleteAction;
import app.detail.action.SheetDismissClickListener;
import app.detail.action.PopupDismissClickListener;
import app.detail.action.DetailFollowCallback;
import app.common.album.LabelClickSpan;
import com.pelrotia.pott.common.entity.CommonLikeEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;
import app.detail.action.SvgaPlayListener;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.update.SourceStack;
import app.detail.action.DetailVisibilityCallback;
import app.main.base.feature.detail.feed.media.pager.view.adapter.MediaPagerAdapter;
import app.player.media.PlayerVideoInfo;
import app.share.feed.ShareFeedCard;
import app.share.feed.ShareFeedData;
import app.startup.helper.AppContext;
import app.common.album.Router;
import app.ui.widget.StatusBarTintDialog;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.comment.input.CommentInputController;
import app.update.PinchZoomHelper;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import app.http.common.MediaDataParser;
import app.extra.view.click.util.ClickUtils;
import com.pelrotia.pott.framework.Utils;
import app.ui.util.RelationUtils;
import app.ui.util.ViewBitmapUtils;
import app.common.SpUtils;
import app.comment.detail.sheet.CommentSheet;
import app.filter.ui.ImageLoader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import app.ui.widget.DialogHelper;
import app.task.TaskExecutor;

/**
 * 时刻详情页面的item model
 *
 */
public abstract class BaseDetailModel<P extends BasePresenter> extends PresenterAdapter<P, BaseDetailModel.ViewHolder> {
    /**
     * The post being shown. It is handed to spans, dialogs and listeners, and the like and mark
     * callbacks update it in place, so a later bind shows the new counts.
     */
    public CommonDataEntity.ListBean feedBean;
    public FeedExposureEntity.Source exposureSource = FeedExposureEntity.Source.NONE;

    /**
     * The holder from the latest bindData call, or null after unbind. pauseVideo, playVideo and
     * performAction act on it.
     */
    public ViewHolder currentHolder;

    /**
     * Set when the own-post menu shows the delete confirmation.
     */
    public Dialog confirmDialog;

    /**
     * Set only by the own-post menu; the other-user menu uses a local dialog of the same name
     * instead.
     */
    public Dialog moreDialog;

    /**
     * One page view per media item, in pager order, rebuilt on each bindData: a CustomVideoView
     * for video posts and an ImageView for pictures. Its indexes must match the pager's current
     * item, since several methods index it with getCurrentItem.
     */
    public List<View> photoViews;
    /**
     * The post's width and height, or 800 by 800 when those cannot be used. bindData sizes the
     * photo container and every page from it.
     */
    public ImageSize imageSize;

    /**
     * When true, bindData hides the time line.
     */
    public boolean hideTime;
    /**
     * Whether the emoji bar is shown. When the bar goes from hidden to shown, it slides in.
     */
    public boolean showEmojiBar;
    // 是否自动播放视频
    public boolean autoPlay;
    /**
     * Given to the pager adapter only for picture posts, never for video posts.
     */
    public PinchZoomHelper.ViewCallback zoomListener;
    /**
     * When null, comment taps open the comment sheet instead of feeding the inline input.
     */
    public CommentInputController commentHelper;
    /**
     * Rebuilt on each bind around feedBean. Emoji taps append to the native comment text of its
     * feed.
     */
    public CommentInputController.CommentInputData commentRequest;
    /**
     * Hides the comment line and the comment preview, and makes the preview and comment-count taps
     * do nothing. Emoji and comment-icon taps still hide the emoji bar first.
     */
    public boolean commentDisabled;

    /**
     * Set once playVideo actually starts a video, so a later bindData with autoPlay does not start
     * it again.
     */
    public boolean videoStarted;

    public BaseDetailModel(@NonNull CommonDataEntity.ListBean feedBean) {
        this.feedBean = feedBean;
        // ImageSize may throw on width or height values it cannot use. The catch then substitutes
        // 800 by 800, so imageSize is set after construction either way.
        try {
            imageSize = new ImageSize(feedBean.getWt(), feedBean.getHt());
        } catch (Exception e) {
            e.printStackTrace();
            imageSize = new ImageSize("800", "800");
        }
    }

    @Override
    public int getLayoutRes() {
        // Layout inflated for each row; every id the ViewHolder binds must exist in it, except
        // label_line.
        return R.layout.item_base_detail_4;
    }

    /**
     * Stops the player of the current pager page if that page is a video. It reads currentHolder
     * and photoViews without null checks, so it must run while a holder is bound.
     */
    public void pauseVideo() {
        new StringBuilder("notifyPause: ").append(currentHolder.getAdapterPosition()).toString();
        int index = currentHolder.mViewPager.getCurrentItem();
        // Guards a current item past the end of photoViews, such as when the list is empty.
        if (index >= photoViews.size()) {
            return;
        }
        View v = photoViews.get(index);
        if (v instanceof CustomVideoView) {
            ((CustomVideoView) v).stopPlayer();
        }
    }

    /**
     * Starts the current page's video only when the pager's visible rect begins at or below its
     * own top and ends no lower than ScreenUtils.getScreenHeight() plus ScreenUtils.dpToPx(100.0F).
     */
    public void playVideo() {
        new StringBuilder("notifyPlay: ").append(currentHolder.getAdapterPosition()).toString();
        int index = currentHolder.mViewPager.getCurrentItem();
        if (index >= photoViews.size()) {
            return;
        }
        View v = photoViews.get(index);
        if (v instanceof CustomVideoView) {
            Rect rect = new Rect();
            currentHolder.mViewPager.getLocalVisibleRect(rect);
            // For example, with a 2000 px screen where 100 dp is 300 px, a visible rect ending at
            // 2300 still passes.
            boolean currentVisible = rect.top >= 0 && rect.bottom <= ScreenUtils.getScreenHeight()
                    + ScreenUtils.dpToPx(100.0F);
            if (currentVisible) {
                // 自动播放
                videoStarted = true;
                ((CustomVideoView) v).tryPlay(true);
            }
        }
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Each row holder comes from ViewHolder's constructor, which binds its views through
        // Butter Knife.
        return ViewHolder::new;
    }

    public boolean isVideoContent() {
        return feedBean.isVideo();
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // Saved first because pauseVideo, playVideo, performAction and the page listener work
        // through the current holder.
        currentHolder = holder;

        // Copy of holder captured by the video-state and pager callbacks below.
        ViewHolder finalHolder = holder;
        // The share card builds its ShareFeedData from the post at click time.
        ClickUtils.setOnClick(holder.mImageShare, (Utils.Callback<Void>) unused -> new ShareFeedCard().handleAction(new ShareFeedData(feedBean)));

        // One entry per picture. For a video post, this list still decides how many video pages
        // are built.
        List<CommonDataEntity.ListBean.ImageObject> pictures = MediaDataParser.parseImages(feedBean);
        // The indicator shows only for two or more pages.
        holder.mIndicator.setVisibility(pictures.size() > 1 ? View.VISIBLE : View.GONE);
        // Replaced rather than cleared, so views built by an earlier bind are no longer referenced
        // by this model.
        photoViews = new ArrayList<>();
        // Every page and the container take imageSize's width and height; for example, a 1080 by
        // 1440 size makes each page 1080 by 1440.
        final int w = imageSize.get()[0];
        final int h = imageSize.get()[1];
        ViewGroup.LayoutParams params = holder.layoutPhotoContainer.getLayoutParams();
        params.width = w;
        params.height = h;
        holder.layoutPhotoContainer.setLayoutParams(params);
        // The animation overlay and the cover background appear only for video posts; each video's
        // state callback then toggles the overlay.
        holder.svgaImageView.setVisibility(feedBean.isVideo() ? View.VISIBLE : View.GONE);
        holder.imageBg.setVisibility(feedBean.isVideo() ? View.VISIBLE : View.GONE);

        for (int i = 0; i < pictures.size(); i++) {
            if (feedBean.isVideo()) {
                // Every page of a video post plays the same video source; only the boolean
                // argument i == 0 differs, being true for the first page.
                photoViews.add(CustomVideoView.createVideoViewWithOption(AppGlobals.context,
                        false,
                        feedBean.getVideoSource(),
                        feedBean.getGuid(), w, h,
                        i == 0,
                        videoState -> {
                            // Shows the overlay for video states 1 and 2 and hides it for any
                            // other state.
                            finalHolder.svgaImageView.setVisibility(videoState == 2 || videoState == 1 ? View.VISIBLE : View.GONE);
                        }));
                CommonDataEntity.ListBean.ImageObject imageObject = pictures.get(i);

                // Each picture loads into the same imageBg view, not into a view of its own.
                ImageLoader.load(AppGlobals.context, false, imageObject.getGuid(), holder.imageBg);
            } else {
                CommonDataEntity.ListBean.ImageObject imageObject = pictures.get(i);
                // Picture pages are ImageViews, added in the same order as pictures.
                photoViews.add(ImageLoader.createImageView(AppGlobals.context, false, imageObject.getGuid(), w, h, i == 0));
            }

        }
        MediaPagerAdapter adapter = new MediaPagerAdapter(photoViews);
        if (!feedBean.isVideo()) {
            // Only picture pages get the zoom callback.
            adapter.itemListener = this.zoomListener;
        }

        // The adapter's callback plays the double-like animation, which also likes the post.
        adapter.pagerCallback = () -> playDoubleLikeAnimation(finalHolder);
        holder.mViewPager.setAdapter(adapter);
        // Each bind starts on the first page.
        holder.mViewPager.setCurrentItem(0);
        // Auto-play applies only until a video has started once for this model.
        if (!videoStarted && autoPlay) {
            playVideo();
        }
        // Cleared first because a recycled holder keeps listeners from its previous bind. Without
        // this step, old listeners would keep acting on stale photoViews.
        holder.mViewPager.clearOnPageChangeListeners();
        holder.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Ignores positions past the end of photoViews.
                if (position >= photoViews.size()) {
                    return;
                }
                // Stops every other video page before the selected one plays, so at most one plays
                // at a time.
                for (int index = 0; index < photoViews.size(); index++) {
                    if (photoViews.get(index) instanceof CustomVideoView && index != position) {
                        ((CustomVideoView) photoViews.get(index)).stopPlayer();
                    }
                }
                if (photoViews.get(position) instanceof CustomVideoView) {
                    ((CustomVideoView) photoViews.get(position)).tryPlay(true);
                    return;
                }
                // For picture pages, the original-size button shows only on page 0 of posts that
                // are neither label nor sid content, and only when shouldShowOriginButton holds.
                holder.imageBigViewForPager.setVisibility(!isLabelOrSidContent() && position == 0 && shouldShowOriginButton(pictures) ? View.VISIBLE : View.GONE);
            }
        });

        // 查看大图
        holder.imageBigViewForPager.setOnClickListener(v -> {
            // For a video, the button opens the full-screen player with the video and its cover
            // URL. Any exception while building the player info is printed and the click ends.
            if (feedBean.isVideo()) {
                try {
                    PlayerActivity.start(getActivity(), new PlayerVideoInfo(feedBean.getVideoSource(),
                            ImageLoader.buildImageUrl(false,
                                    feedBean.getGuid()), -1L, true, -1, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // The preview bounds come from the first page's on-screen rect, and the same bounds
            // are given to every picture.
            View longClickView = photoViews.get(0);
            // Nothing opens without a live, unfinished activity.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            ArrayList<UserViewInfo> photoUrls = new ArrayList<>();
            Rect bounds = new Rect();
            longClickView.getGlobalVisibleRect(bounds);
            for (int i = 0; i < pictures.size(); i++) {
                String guid = pictures.get(i).getGuid();
                // Stays null when building the URL throws, and is still added, so the list keeps
                // one entry per picture.
                UserViewInfo userViewInfo = null;
                try {
                    UserViewInfo info = new UserViewInfo(ImageLoader.buildImageUrl(false, guid));
                    info.setBounds(bounds);
                    userViewInfo = info;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                photoUrls.add(userViewInfo);
            }

            Activity activity = getActivity();
            Intent intent = new Intent();
            // The preview opens at picture 0, single-fling, with 240 as the duration extra and a
            // numeric indicator.
            intent.putParcelableArrayListExtra("imagePaths", new ArrayList<>(photoUrls));
            intent.putExtra("position", 0);
            intent.putExtra("isSingleFling", true);
            intent.putExtra("duration", 240);
            intent.putExtra("type", IndicatorType.Number);
            intent.setClass(activity, GPreviewActivity.class);
            // Resets the preview fragment's static listener before launching.
            BasePhotoFragment.listener = null;
            activity.startActivity(intent);
            // Zero for both animations removes the default activity transition.
            activity.overridePendingTransition(0, 0);

        });

        // A blank user stands in when the post has no user info, so the calls below work on an
        // object either way.
        CommonSimpleUser userInfo = feedBean.getUser_info() == null ? new CommonSimpleUser() : feedBean.getUser_info();
        holder.mTextViewAttention.setOnClickListener(v -> {

            // Sends the follow request; DetailFollowCallback receives the result along with this
            // model, the holder and the user.
            ObservableUtil.subscribe(ObservableUtil.instance.attention(userInfo.getUid()), new DetailFollowCallback(this, null, holder, userInfo));

        });

        // Appends a separator when the author is not followed, so the follow button reads after
        // it. For example, nickname Ann becomes "Ann  ·  " before following and "Ann" after.
        holder.mTextViewNickName.setText(String.format("%s"
                + (RelationUtils.isFollowed(userInfo.getRelation()) ? "" : "  ·  "), userInfo.getNickName()));

        holder.mTextViewAddress.setText(feedBean.getServer_address());

        holder.mTextViewNickName.setOnClickListener(v -> {
            Router.openUserProfileFromActivity(getActivity(), feedBean.getUid());
        });

        // An empty or null description hides the line.
        if (TextUtils.isEmpty(feedBean.getDesc())) {
            holder.mTextViewDesc.setVisibility(View.GONE);
        } else {
            TextPaint tp = holder.mTextViewDesc.getPaint();
            // Fill plus a 0.5 stroke draws the text slightly bolder; the time and like lines get
            // the same treatment.
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            tp.setStrokeWidth(0.5f);
            holder.mTextViewDesc.setVisibility(View.VISIBLE);
            SpannableString spannableString = ImageLoader.buildSpannable(feedBean.getDesc());
            holder.mTextViewDesc.setText(spannableString);
            // LinkMovementMethod makes the clickable spans in the description respond to taps.
            holder.mTextViewDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Becomes true when the shooting time is more than 259200 seconds (three days) before the
        // post time.
        boolean isFromWechat = false;
        Date feedDate = TimeUtils.toDate(ParseUtils.parseLong(feedBean.getTime()));
        String locationTime = feedBean.getShooting_time();
        if (!TextUtils.isEmpty(locationTime)) {
            Date date;
            // A value with a colon is a date string. parseDate gives milliseconds, which are
            // divided by 1000 to compare with the post time in seconds. For example, a post at
            // 1000000 and a shot at 700000 differ by 300000, which is over the limit.
            if (locationTime.contains(":")) {
                date = TimeUtils.parseDate(locationTime);
                if (date != null && (Double.parseDouble(feedBean.getTime()) - date.getTime() / 1000.0f) > 259200.0) {
                    isFromWechat = true;
                }
            } else if ((Double.parseDouble(feedBean.getTime()) - Double.parseDouble(locationTime)) > 259200.0) {
                isFromWechat = true;
            }
        }
        holder.mTextViewTime.setVisibility(hideTime ? View.GONE : View.VISIBLE);
        TextPaint tp = holder.mTextViewTime.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0.5f);
        // Prefixes the album label when the shot is older than the limit; otherwise shows only the
        // formatted post date.
        holder.mTextViewTime.setText(MessageFormat.format("{0}{1}", isFromWechat ? "来自相册 · " : "", TimeUtils.formatDate(feedDate)));

        // like_num and comment_num are strings; if either is not an integer, parseInt throws, and
        // the like/comment line is hidden.
        try {
            bindLikeCommentText(holder, "", Integer.parseInt(feedBean.getLike_num()), Integer.parseInt(feedBean.getComment_num()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.mTextViewLikeNum.setVisibility(View.GONE);
        }

        // The title-bottom area opens the address destination, which is read from feedBean when
        // clicked.
        holder.rl_title_bottom.setOnClickListener(addressClickListener);
        // The private marker shows only for private posts.
        holder.ivVisible.setVisibility(feedBean.isPrivate() ? View.VISIBLE : View.GONE);

        // Own posts get the edit, delete, privacy and save menu; other users' posts get the report
        // menu.
        if (ImageLoader.isSelfUid(feedBean.getUid())) {//是自己的动态
            holder.mImageViewMore.setOnClickListener(v -> {
                // Taken when the menu opens, so the dialog gets the bitmap of the page current at
                // that moment, or null if it has not loaded.
                Bitmap bitmap = getPhotoBitmap(holder.mViewPager.getCurrentItem());
                // 菜单
                moreDialog = ImageLoader.showMoreDialog(getActivity(), R.layout.item_base_detail,
                        new int[]{R.id.base_detail_view_4
                                , R.id.normal
                                , R.id.base_detail_view_3
                                , R.id.save_image_text_view
                                , R.id.text_time
                                , R.id.base_detail_view_5
                                , R.id.base_detail_view_2}, v12 -> {
                            // normal and base_detail_view_2 only close the menu.
                            switch (v12.getId()) {
                                case R.id.normal:
                                case R.id.base_detail_view_2:
                                    moreDialog.cancel();
                                    break;
                                case R.id.base_detail_view_3:
                                    // Re-edit opens with this row's adapter position.
                                    Router.openUploadReEdit(getActivity(), feedBean, holder.getAdapterPosition());
                                    moreDialog.cancel();
                                    break;
                                case R.id.base_detail_view_4://推荐地点
                                    // A place already recommended by another user only shows a
                                    // toast; the menu closes either way.
                                    if (feedBean.isSidIsRecommend()) {
                                        ToastUtils.show("该地点已被其他用户推荐");
                                    } else {
                                        SubmitRecommendLocationActivity.startWithUnlockLocation(getActivity(),
                                                feedBean.getSid(), feedBean.getAddress(), feedBean.getFormattedAddress());
                                    }
                                    moreDialog.cancel();
                                    break;
                                case R.id.base_detail_view_5:
                                    // The menu stays open behind the confirmation;
                                    // DetailPhotoDeleteAction handles the answer.
                                    confirmDialog = DialogHelper.showConfirmDialog(getActivity(), "你确定要删除这个图片", "取消", "确定", new DetailPhotoDeleteAction(this, holder));
                                    break;
                                case R.id.save_image_text_view:
                                    if (feedBean.isVideo()) {
                                        // For video, the file is downloaded first and then copied
                                        // to the album. The menu closes and the toast shows in the
                                        // copy callback, whether or not the copy succeeded.
                                        ImageLoader.downloadFile(feedBean.getVideoSource(), path -> ImageLoader.copyVideoToAlbum((Utils.Callback<Boolean>) saved -> {
                                            moreDialog.cancel();
                                            ToastUtils.show(Boolean.TRUE.equals(saved) ? "已保存到相册" : "保存失败");
                                        }, path));
                                    } else {
                                        moreDialog.cancel();
                                        // Uses the pager's current page, not the bitmap taken when
                                        // the menu opened.
                                        int adapterPosition = holder.mViewPager.getCurrentItem();
                                        // Assumes the current page is an ImageView; saves only
                                        // when it holds a BitmapDrawable.
                                        if (((ImageView) photoViews.get(adapterPosition)).getDrawable() instanceof BitmapDrawable) {
                                            ViewBitmapUtils.saveBitmap(((BitmapDrawable) ((ImageView) photoViews.get(adapterPosition)).getDrawable()).getBitmap());
                                            ToastUtils.show("已保存到相册");
                                        }
                                    }

                                    break;
                                case R.id.text_time:
                                    moreDialog.cancel();
                                    // Flips privacy, sending 0 for a private post and 1 otherwise;
                                    // DetailVisibilityCallback handles the response.
                                    ObservableUtil.subscribe(ObservableUtil.instance.modifyPrivate(feedBean.getFeedid(), feedBean.isPrivate() ? 0 : 1), new DetailVisibilityCallback(this, null, holder));
                                    break;
                                default:
                                    break;
                            }
                        }


                        , bitmap, feedBean);

            });
        } else {
            holder.mImageViewMore.setOnClickListener(v -> {
                // The avatar bitmap is needed for the watermark, so saving is offered only when
                // saveEnable holds and both the photo and the avatar are loaded BitmapDrawables.
                Bitmap bitmap = getPhotoBitmap(holder.mViewPager.getCurrentItem());
                // 菜单-举报
                Bitmap avatar = holder.mImageAvatar.getDrawable() != null
                        && holder.mImageAvatar.getDrawable().getCurrent() instanceof BitmapDrawable
                        ? ((BitmapDrawable) holder.mImageAvatar.getDrawable().getCurrent()).getBitmap()
                        : null;
                // Whether the author allows saving; the save item needs this together with both
                // bitmaps.
                boolean saveEnable = feedBean.isSaveEnable();
                View moreView = ScreenUtils.getLayoutView(R.layout.item_base_detail_2);
                // A local dialog; this menu does not touch the moreDialog field.
                StatusBarTintDialog moreDialog = StatusBarTintDialog.createDialog(getActivity(), moreView);

                // The recommend item appears only when isSidIsUpload holds.
                moreView.findViewById(R.id.base_detail_view).setVisibility(feedBean.isSidIsUpload() ? View.VISIBLE : View.GONE);

                moreView.findViewById(R.id.base_detail_view).setOnClickListener(v1 -> {
                    if (feedBean.isSidIsRecommend()) {
                        ToastUtils.show("该地点已被其他用户推荐");
                    } else {
                        SubmitRecommendLocationActivity.startWithUnlockLocation(getActivity(),
                                feedBean.getSid(), feedBean.getAddress(), feedBean.getFormattedAddress());
                    }
                    moreDialog.dismiss();
                });
                // Both close items dismiss the dialog through helper listeners.
                moreView.findViewById(R.id.base_detail_view_2).setOnClickListener(new PopupDismissClickListener(moreDialog));

                moreView.findViewById(R.id.normal).setOnClickListener(new SheetDismissClickListener(moreDialog));

                moreView.findViewById(R.id.base_detail_view_5).setOnClickListener(v12 -> {
                    moreDialog.dismiss();
                    String feedId = feedBean.getFeedid();
                    String uTid = feedBean.getUid();
                    // Opens the photo report with the post id and the author's uid; the third
                    // argument is an empty string.
                    ReportTypeSelectActivity.start(getActivity(), ReportType.FOR_PHOTO, feedId, "", uTid);
                });
                TextView saveImageTextView = (TextView) moreView.findViewById(R.id.save_image_text_view);

                if (saveEnable && avatar != null && bitmap != null) {
                    saveImageTextView.setVisibility(View.VISIBLE);
                    moreView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                    saveImageTextView.setText(ScreenUtils.getString(R.string.base_detail_save_image_view_2));
                    // Shows a placeholder first, then replaces it with the size plus "MB" once the
                    // async size check finishes.
                    TaskExecutor.runAsync(() -> bitmap == null ? "" : ImageLoader.encodeBitmap(bitmap), s2 -> {
                        saveImageTextView.setText(ScreenUtils.getResources().getString(R.string.base_detail_save_image_view, s2 + "MB"));
                    });
                    saveImageTextView.setOnClickListener(v15 -> {
                        moreDialog.dismiss();
                        // The bitmap is saved unchanged when the post disables watermarks.
                        // Otherwise a watermark built from the author's nickname, uid and avatar
                        // is drawn onto it first.
                        if (feedBean.isWaterMarkUnable()) {
                            ViewBitmapUtils.saveBitmap(bitmap);
                        } else {
                            Bitmap result = ImageLoader.addWaterMark(bitmap,
                                    ImageLoader.createWaterMark(userInfo.getNickName(), userInfo.getUid(), avatar));
                            ViewBitmapUtils.saveBitmap(result);
                        }
                        ToastUtils.show("已保存到相册");
                    });
                } else {
                    saveImageTextView.setVisibility(View.GONE);
                    moreView.findViewById(R.id.divider).setVisibility(View.GONE);

                }
            });
        }

        // 点赞

        holder.mImageViewHeart.bind(getActivity(),
                feedBean.is_like(),
                R.mipmap.icon_each_attention, R.mipmap.common_icon_bottom_pull,
                new LikeStateListener(this, holder, userInfo));

        // 想去
        holder.mMarkNumber.setText("" + feedBean.getSid_mark_num(), TextView.BufferType.NORMAL);
        // The want-go count is hidden at zero.
        holder.mMarkNumber.setVisibility(feedBean.getSid_mark_num() != 0 ? View.VISIBLE : View.GONE);
        // The whole want-go area forwards its click to the mark icon.
        holder.mLlWantGo.setOnClickListener(v -> holder.mImageMark.performClick());
        holder.mImageMark.setDialogParams(getActivity(), feedBean.getAddress(), v -> {
            // The first tap records has_click_want_go_tips and opens the marked page; later taps
            // open the home map at the post's coordinates.
            if (SpUtils.getDefault().preferences.getBoolean("has_click_want_go_tips", false)) {
                Router.openHomeMap(getActivity(), ParseUtils.parseDouble(feedBean.getLat()), ParseUtils.parseDouble(feedBean.getLng()), 13);
            } else {
                SpUtils.getDefault().preferences.edit().putBoolean("has_click_want_go_tips", true).apply();
                Router.openWantToGoMarked(getActivity(), feedBean.getCountry(), feedBean.getFeedid(),
                        feedBean.getAddress(),
                        ParseUtils.parseDouble(feedBean.getLat()), ParseUtils.parseDouble(feedBean.getLng()), 13);
            }
        });
        // The initial state is marked only when sid_is_mark equals 1; toggling calls
        // MarkStateListener.
        holder.mImageMark.bind(getActivity(), feedBean.getSid_is_mark() == 1,
                R.mipmap.icon_home_recommend_tip, R.mipmap.common_icon_black_back,
                new MarkStateListener(this, holder, userInfo));

        // 描述标签处理
        if (feedBean.getLabels() != null && feedBean.getLabels().size() > 0) {
            // Each label is written as # plus its name plus six spaces, seven characters beyond
            // the name.
            StringBuilder sb = new StringBuilder();
            for (CommonDataEntity.ListBean.LabelBean labelBean : feedBean.getLabels()) {
                sb.append("#").append(labelBean.getLabel_name()).append("      ");
            }
            SpannableString builder = new SpannableString(sb.toString());

            int start = 0;
            for (int i = 0; i < feedBean.getLabels().size(); i++) {
                CommonDataEntity.ListBean.LabelBean labelBean = feedBean.getLabels().get(i);
                String labelId = feedBean.getLabels().get(i).getLabel_id();

                // The span covers only # and the name. For labels sea and sun the text is "#sea
                // #sun      ", giving spans 0 to 4 and 10 to 14.
                builder.setSpan(new LabelClickSpan(labelId, labelBean, feedBean.getFeedid()),
                        start, start + feedBean.getLabels().get(i).getLabel_name().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Steps over #, the name and the six spaces to reach the next label's #.
                start += feedBean.getLabels().get(i).getLabel_name().length() + 7;
            }
            holder.tvLabel.setVisibility(View.VISIBLE);
            holder.tvLabel.setText(builder);
            // Without a link movement method, the label spans would not receive taps.
            holder.tvLabel.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.tvLabel.setVisibility(View.GONE);
        }

        // 评论
        commentRequest = new CommentInputController.CommentInputData();
        // A fresh request on each bind, carrying the post so emoji taps append to its native
        // comment.
        commentRequest.feed = feedBean;
        // The emoji bar stays hidden when no emojis are saved or the comment input panel is open.
        if (TextUtils.isEmpty(AppContext.getPottPreferences().preferences.getString("user_emoji", ""))
                || commentHelper != null && commentHelper.panelShown) {
            holder.mEmojiScrollView.setVisibility(View.GONE);
        } else {
            // 动画
            if (showEmojiBar && holder.mEmojiScrollView.getVisibility() == View.GONE) {
                // Runs only when the bar goes from GONE to visible; the value goes from
                // ScreenUtils.dpToPx(48.0f) down to 0 over 500 ms.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(ScreenUtils.dpToPx(48.0f), 0);
                valueAnimator.setDuration(500L);
                valueAnimator.addUpdateListener(animation -> {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mEmojiScrollView.getLayoutParams();
                    lp.bottomMargin = -(int) animation.getAnimatedValue();
                    holder.mEmojiScrollView.setLayoutParams(lp);
                });
                valueAnimator.start();
            }

            holder.mEmojiScrollView.setVisibility(showEmojiBar ? View.VISIBLE : View.GONE);
            // Emptied first so repeated binds do not stack buttons.
            holder.mLlEmoji.removeAllViews();
            //show emoji
            for (String emoji : Arrays.asList(AppContext.getPottPreferences().preferences.getString("user_emoji", "").split(","))) {
                // The saved value is split on commas and each item has its quotes stripped; for
                // example, "a","b" yields buttons a and b.
                View emojiView = View.inflate(holder.itemView.getContext(), R.layout.item_base_detail_3, null);
                TextView emojiTextView = (TextView) emojiView.findViewById(R.id.emoji_text_view);
                String emojiString = emoji.replace("\"", "");
                emojiTextView.setText(emojiString);
                // A tap appends that emoji to the draft and hands the request to the comment
                // input.
                emojiView.setOnClickListener(v -> submitEmojiComment(holder.mEmojiScrollView, commentRequest, emojiString));
                holder.mLlEmoji.addView(emojiView);
            }
        }

        // 头像
        holder.mImageAvatar.setOnClickListener(v -> Router.openUserProfileFromActivity(getActivity(), feedBean.getUid()));

        // 评论区域
        holder.mLinearLayoutComment.setOnClickListener(v -> {
            // Disabled comments make the preview area inert.
            if (commentDisabled) {
                return;
            }
            CommentSheet.Holder.INSTANCE.show(AppGlobals.getTopActivity(), feedBean);
        });

        holder.mTextViewComment.setVisibility(commentDisabled ? View.GONE : View.VISIBLE);
        // Both comment entries submit an empty emoji, which opens the input without adding text.
        holder.mTextViewComment.setOnClickListener(v -> submitEmojiComment(holder.mEmojiScrollView, commentRequest, ""));
        holder.mImageComment.setOnClickListener(v -> submitEmojiComment(holder.mEmojiScrollView, commentRequest, ""));

        ImageLoader.runOnViews(() -> playDoubleLikeAnimation(holder), new View[]{holder.rl_bg});

        // Cleared before refilling because the holder may be recycled.
        holder.mLinearLayoutComment.removeAllViews();
        holder.mLinearLayoutComment.setVisibility(CommonUtils.isEmptyList(feedBean.getComments()) || commentDisabled ? View.GONE : View.VISIBLE);
        for (ItemLevel1Comment comment : CommonUtils.nullToEmptyList(feedBean.getComments())) {
            // At most two comments are previewed.
            if (holder.mLinearLayoutComment.getChildCount() >= 2) {
                break;
            }
            // The loop stops, rather than skipping, at the first null comment or comment without
            // an author.
            if (null == comment || null == comment.getAuthor()) {
                break;
            }
            TextView commentTextView = new TextView(AppGlobals.context);
            commentTextView.setTextColor(CommonUtils.getColor(R.color.black_overlay));
            commentTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            commentTextView.setTextSize(13f);
            SpannableString spannableString = ImageLoader.buildSpannable(MessageFormat.format("{0} {1}", comment.getAuthor().getNickName(), comment.getContent()));
            // The author name and the content get separate spans, split at the name's length; both
            // open the comment sheet, and the name is drawn bolder. For author Ann and content hi,
            // the text "Ann hi" splits at 3.
            spannableString.setSpan(new CommentAuthorSpan(feedBean), 0, comment.getAuthor().getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new CommentContentSpan(feedBean),
                    comment.getAuthor().getNickName().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentTextView.setText(spannableString);
            commentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.mLinearLayoutComment.addView(commentTextView);

        }

        //样式判断
        holder.llLabelNum.setVisibility(isLabelOrSidContent() ? View.VISIBLE : View.GONE);

        // Label and sid posts show a badge: one icon for label posts and another for sid posts.
        holder.image_label_avatar_bg.setVisibility(isLabelOrSidContent() ? View.VISIBLE : View.GONE);
        holder.image_label_avatar_bg.setImageResource(isLabelContent() ? R.mipmap.icon_douyin_share : R.mipmap.icon_map_point_big);

        // The original-size button is only for posts that are neither label nor sid content;
        // onPageSelected later limits it to page 0.
        holder.imageBigViewForPager.setVisibility(!isLabelOrSidContent() && shouldShowOriginButton(pictures) ? View.VISIBLE : View.GONE);
        // The follow button hides for label and sid posts and for authors already followed.
        holder.mTextViewAttention.setVisibility(isLabelOrSidContent() || RelationUtils.isFollowed(userInfo.getRelation()) ? View.GONE : View.VISIBLE);

        CommonDataEntity.ListBean.LabelInfoBean labelInfo = feedBean.getLabelInfo();
        // Label and sid posts show the label's or the place's image and name in the author slot,
        // and taps there open the label or place instead of the profile. With no labelInfo, the
        // slot is left as it was.
        if (isLabelOrSidContent()) {
            if (labelInfo != null) {
                holder.labelPicNum.setText(labelInfo.getButtonDesc());
                ImageLoader.load(AppGlobals.context, false, isLabelContent() ? labelInfo.getLabel_image() : feedBean.getSid_bg(), holder.mImageAvatar);
                holder.mTextViewNickName.setText(isLabelContent() ? labelInfo.getLabel_name() : feedBean.getAddress());
                holder.mImageAvatar.setOnClickListener(v -> openLabelDetail());
                holder.mTextViewNickName.setOnClickListener(v -> openLabelDetail());
            }
        } else {
            ImageLoader.load(AppGlobals.context, true, userInfo.getAvatar(), holder.mImageAvatar);
        }

        // For label posts, opens the label's feed info when labelInfo exists; for other posts,
        // opens the attention mark page for the place.
        holder.llLabelNum.setOnClickListener(v -> {
            if (isLabelContent()) {
                if (labelInfo != null) {
                    Router.openFeedInfo(labelInfo.getCountry(), feedBean.getFeedid(), labelInfo.getLabel_id(), labelInfo.getLabel_name(), "");
                }
            } else {
                Router.openAttentionMark(getActivity(), feedBean.getSid(), feedBean.getSid_time());
            }
        });


    }

    public final boolean isLabelContent() {
        return "label".equals(feedBean.getContentType());
    }

    public final boolean isLabelOrSidContent() {
        return isLabelContent() || "sid".equals(feedBean.getContentType());
    }

    /**
     * Label posts need getLabelInfo to be non-null here; bindData only wires this call when
     * labelInfo exists. Other posts open the local detail for their sid.
     */
    public final void openLabelDetail() {
        if (isLabelContent()) {
            Router.openFeedInfo(feedBean.getLabelInfo().getCountry(), feedBean.getFeedid(),
                    feedBean.getLabelInfo().getLabel_id(), feedBean.getLabelInfo().getLabel_name(), "");
            return;
        }
        Router.openLocalDetail(getActivity(), "sid", feedBean.getSid());
    }

    /**
     * Returns the bitmap of the given page, or null when photoViews is empty or the page's
     * drawable (a video's cover) is not loaded or not a BitmapDrawable. adapterPosition must be a
     * valid index into photoViews.
     */
    @Nullable
    public final Bitmap getPhotoBitmap(int adapterPosition) {
        if (!CommonUtils.isEmptyList(photoViews)) {
            // For video, the cover view's drawable is read.
            if (feedBean.isVideo()) {
                ImageView cover = ((CustomVideoView) photoViews.get(adapterPosition)).getCoverView();
                if (cover.getDrawable() != null && cover.getDrawable().getCurrent() instanceof BitmapDrawable) {
                    return ((BitmapDrawable) cover.getDrawable().getCurrent()).getBitmap();
                }
            } else if (((ImageView) photoViews.get(adapterPosition)).getDrawable() != null
                    && ((ImageView) photoViews.get(adapterPosition)).getDrawable().getCurrent() instanceof BitmapDrawable) {
                return ((BitmapDrawable)
                        ((ImageView) photoViews.get(adapterPosition)).getDrawable().getCurrent()).getBitmap();
            }
        }
        return null;
    }

    /**
     * Always hides the emoji bar first. Disabled comments stop there, and without a comment helper
     * the sheet opens. Otherwise the emoji is appended to the feed's native comment draft, with
     * null treated as empty, and the request goes to the helper. For example, draft hi plus emoji
     * a gives hia.
     */
    public final void submitEmojiComment(View emojiScrollView,
                                         CommentInputController.CommentInputData commentRequest, String emoji) {

        emojiScrollView.setVisibility(View.GONE);
        if (commentDisabled) {
            return;
        }
        if (commentHelper == null) {
            CommentSheet.Holder.INSTANCE.show(AppGlobals.getTopActivity(), feedBean);
            return;
        }
        if (commentRequest.feed.getCommentNative() == null) {
            commentRequest.feed.setCommentNative(emoji);
        } else {
            commentRequest.feed.setCommentNative(commentRequest.feed.getCommentNative() + emoji);
        }
        commentHelper.onResult(commentRequest);
    }

    /**
     * Acts only on posts not yet liked. Activating the heart's operate sends the like request;
     * then a 200 by 200 animation view is added at the centre of rl_bg and set to play once.
     */
    public final void playDoubleLikeAnimation(@NonNull ViewHolder holder) {
        if (feedBean.is_like()) {
            return;
        }
        holder.mImageViewHeart.getOperate().onActivate();
        SVGAImageView svgaImage = new SVGAImageView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(200, 200);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        svgaImage.setLayoutParams(layoutParams);
        holder.rl_bg.addView(svgaImage);
        svgaImage.setLoops(1);
        // The view is already added when decoding starts; on a decode error nothing plays in it.
        SVGAParser.Companion.shareParser().decodeFromAssets("doubleLike.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaImage.setVideoItem(videoItem);
                // Shows frame 0 and plays from there.
                svgaImage.stepToFrame(0, true);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind through
     * BaseDetailModel$ViewHolder_ViewBinding; its ids and that class's lookups must stay in step.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_share)
        public ImageView mImageShare;
        @BindView(R.id.image_first_frame)
        public ImageView mImageViewMore;
        @BindView(R.id.image_avatar_2)
        public ImageView mImageAvatar;
        @BindView(R.id.image_view_heart)
        public LikeStateImageView mImageViewHeart;
        @BindView(R.id.layout_missing_resource)
        public LinearLayout mLlWantGo;
        @BindView(R.id.mark_number)
        public TextView mMarkNumber;
        @BindView(R.id.image_mark_2)
        public MarkStateImageView mImageMark;
        @BindView(R.id.image_location)
        public ImageView mImageLocation;
        @BindView(R.id.image_comment)
        public ImageView mImageComment;
        @BindView(R.id.text_recommend)
        public TextView mTextViewNickName;
        @BindView(R.id.text_view_address)
        public TextView mTextViewAddress;
        @BindView(R.id.text_view_desc)
        public TextView mTextViewDesc;
        @BindView(R.id.text_view_time)
        public TextView mTextViewTime;
        @BindView(R.id.text_view_comment)
        public TextView mTextViewComment;

        @BindView(R.id.ll_emoji)
        public LinearLayout mLlEmoji;

        @BindView(R.id.group_divider)
        public HorizontalScrollView mEmojiScrollView;

        @BindView(R.id.text_view_like_num)
        public TextView mTextViewLikeNum;
        @BindView(R.id.linear_layout_comment)
        public LinearLayout mLinearLayoutComment;
        @BindView(R.id.text_view_attention)
        public TextView mTextViewAttention;
        @BindView(R.id.view_pager_2)
        public ViewPager mViewPager;
        @BindView(R.id.indicator_2)
        public PageIndicatorView mIndicator;
        @BindView(R.id.order_recycle_view)
        public RelativeLayout rl_title_bottom;
        @BindView(R.id.image_big_view_for_pager_2)
        public ImageView imageBigViewForPager;
        @BindView(R.id.iv_visible)
        public ImageView ivVisible;
        @BindView(R.id.music_bg)
        public RelativeLayout rl_bg;
        @BindView(R.id.music_time)
        public RelativeLayout rl_like;
        @BindView(R.id.layout_photo_container_2)
        public RelativeLayout layoutPhotoContainer;
        @BindView(R.id.label_pic_num_2)
        public TextView labelPicNum;
        @BindView(R.id.ll_label_num_2)
        public LinearLayout llLabelNum;
        @BindView(R.id.image_label_avatar_bg)
        public ImageView image_label_avatar_bg;
        @BindView(R.id.tv_label)
        public TextView tvLabel;
        @BindView(R.id.id_seekBarLayout)
        public ImageView imageBg;
        @BindView(R.id.rl_recycler)
        public SVGAImageView svgaImageView;
        @BindView(R.id.image_tip)
        public ImageView imageTip;
        /** Divider under the labels line; only some item layouts have it. */
        @Nullable
        @BindView(com.pelrotia.pott.R.id.label_line)
        public View mLabelLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A null helper makes comment taps open the comment sheet.
     */
    public void setCommentHelper(CommentInputController helper) {
        this.commentHelper = helper;
    }

    /**
     * Likes or unlikes the feed when the heart is toggled. The heart, the like line and the feed's
     * flag change only once the server confirms.
     */
    public static class LikeStateListener implements BaseStateImageView.StateImageOperate {
        public final BaseDetailModel model;
        public final ViewHolder holder;
        public final CommonSimpleUser user;

        public LikeStateListener(BaseDetailModel model, ViewHolder holder, CommonSimpleUser user) {
            this.model = model;
            this.holder = holder;
            this.user = user;
        }

        @Override
        public void onActivate() {
            // The source sent with the like is resolved from the page stack for this model.
            String source = SourceStack.Holder.INSTANCE.resolveDetailSource(model).getSource();
            ObservableUtil.subscribe(ObservableUtil.instance.postLike(model.feedBean.getFeedid(), model.feedBean.getTopic(), source), new LikeSubscriber(this, true));
        }

        @Override
        public void onDeactivate() {
            // Unlike sends the post id and topic, with no source.
            ObservableUtil.subscribe(ObservableUtil.instance.postUnLike(model.feedBean.getFeedid(), model.feedBean.getTopic()), new LikeSubscriber(this, false));
        }

        /**
         * Handles the like or unlike response; the like flag records which of the two was sent.
         */
        public static class LikeSubscriber extends BaseSubscriber {
            public final LikeStateListener outer;
            public final boolean like;

            public LikeSubscriber(LikeStateListener outer, boolean like) {
                super(null);
                this.outer = outer;
                this.like = like;
            }

            @Override
            public void onSuccess(Object response) {
                // The response's data is read as a CommonLikeEntity.
                CommonLikeEntity entity = (CommonLikeEntity) ((DataResponse) response).data;
                BaseDetailModel model = outer.model;
                ViewHolder holder = outer.holder;
                try {
                    // Redraws the like line from the server's text and count. A failure here is
                    // printed, and the post is still updated below.
                    model.bindLikeCommentText(holder, entity.getLikeDesc(), entity.getLikeNum(), ParseUtils.parseInt(model.feedBean.getComment_num()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stored back on the post so later binds show the new state and count.
                model.feedBean.set_like(like);
                model.feedBean.setLike_num(String.valueOf(entity.getLikeNum()));
                model.feedBean.setLike_desc(entity.getLikeDesc());
                if (like) {
                    // showCheckedFor receives the author's nickname.
                    holder.mImageViewHeart.showCheckedFor(outer.user.getNickName());
                    // One animation view per like, sized to the heart and centered in rl_like.
                    SVGAImageView svgaImageView = new SVGAImageView(holder.itemView.getContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.mImageViewHeart.getWidth(),
                            holder.mImageViewHeart.getHeight());
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    svgaImageView.setLayoutParams(layoutParams);
                    holder.rl_like.addView(svgaImageView);
                    svgaImageView.setLoops(1);
                    SVGAParser.Companion.shareParser().decodeFromAssets("feedLike.svga", new SvgaPlayListener(model, svgaImageView));
                    // The page helper is refreshed only after a like, not after an unlike.
                    AppContext.pageHelper.refresh();
                } else {
                    holder.mImageViewHeart.showUnchecked();
                }
                // Subclasses are told last, after the row and the post are updated.
                model.onLikeClick(like);
            }
        }
    }

    /**
     * Marks or unmarks the feed's place when the want-go icon is toggled; the count follows the
     * server's answer.
     */
    public static class MarkStateListener implements BaseStateImageView.StateImageOperate {
        public final BaseDetailModel model;
        public final ViewHolder holder;
        public final CommonSimpleUser user;

        public MarkStateListener(BaseDetailModel model, ViewHolder holder, CommonSimpleUser user) {
            this.model = model;
            this.holder = holder;
            this.user = user;
        }

        @Override
        public void onActivate() {
            String source = SourceStack.Holder.INSTANCE.resolveDetailSource(model).getSource();
            ObservableUtil.subscribe(ObservableUtil.instance.doMarkWithTag(model.feedBean.getFeedid(), model.feedBean.getSid(), model.feedBean.getTopic(),
                    source), new BaseSubscriber(null) {
                @Override
                public void onFail(String errorMessage) {
                    super.onFail(errorMessage);
                    // On failure, the server message is shown and the post's count and flag stay
                    // unchanged.
                    ToastUtils.show(errorMessage);
                }

                @Override
                public void onSuccess(Object response) {
                    holder.mImageMark.showCheckedFor(user.getNickName());
                    // Counts one up locally instead of reading a count from the response.
                    model.feedBean.setSid_mark_num(model.feedBean.getSid_mark_num() + 1);
                    model.feedBean.setSid_is_mark(1);
                    holder.mMarkNumber.setVisibility(View.VISIBLE);
                    holder.mMarkNumber.setText("" + model.feedBean.getSid_mark_num(), TextView.BufferType.NORMAL);
                    AppContext.pageHelper.refresh();
                }
            });
        }

        @Override
        public void onDeactivate() {
            ObservableUtil.subscribe(ObservableUtil.instance.doUnMark(model.feedBean.getSid()), new BaseSubscriber(null) {
                @Override
                public void onFail(String errorMessage) {
                    super.onFail(errorMessage);
                    ToastUtils.show(errorMessage);
                }

                @Override
                public void onSuccess(Object response) {
                    holder.mImageMark.showUnchecked();
                    // Clamped at zero.
                    int number = Math.max(0, model.feedBean.getSid_mark_num() - 1);
                    model.feedBean.setSid_mark_num(number);
                    model.feedBean.setSid_is_mark(0);
                    holder.mMarkNumber.setText("" + number, TextView.BufferType.NORMAL);
                    // Hidden again when the count drops to zero.
                    holder.mMarkNumber.setVisibility(number != 0 ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Called through removeFeed with the row position and the post id.
     */
    public abstract void onPicDelete(int position, String feedId);

    public void removeFeed(int position, String feedId) {
        onPicDelete(position, feedId);
    }

    /**
     * Called after a like or unlike succeeds, with the new state.
     */
    public abstract void onLikeClick(boolean isLike);

    /**
     * Partial rebind: when payloads is non-null, only the emoji bar is refreshed, by the same
     * rules as the full bind. With null payloads, only currentHolder is updated.
     */
    @Override
    public void bindData(@NonNull ViewHolder holder, @Nullable List<Object> payloads) {
        currentHolder = holder;
        if (payloads != null) {
            // 评论
            if (TextUtils.isEmpty(AppContext.getPottPreferences().preferences.getString("user_emoji", ""))
                    || commentHelper != null && commentHelper.panelShown) {
                holder.mEmojiScrollView.setVisibility(View.GONE);
            } else {
                // 动画
                if (showEmojiBar && holder.mEmojiScrollView.getVisibility() == View.GONE) {
                    // Same slide-in as the full bind: the bottom margin goes from minus 48 dp to 0
                    // over 500 ms.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(ScreenUtils.dpToPx(48.0f), 0);
                    valueAnimator.setDuration(500L);
                    valueAnimator.addUpdateListener(animation -> {
                        int value = (int) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mEmojiScrollView.getLayoutParams();
                        lp.bottomMargin = -value;
                        holder.mEmojiScrollView.setLayoutParams(lp);
                    });
                    valueAnimator.start();
                }

                holder.mEmojiScrollView.setVisibility(showEmojiBar ? View.VISIBLE : View.GONE);
                holder.mLlEmoji.removeAllViews();
                //show emoji
                for (String emoji : Arrays.asList(AppContext.getPottPreferences().preferences.getString("user_emoji", "").split(","))) {
                    View view = View.inflate(holder.itemView.getContext(), R.layout.item_base_detail_3, null);
                    TextView emojiTextView = (TextView) view.findViewById(R.id.emoji_text_view);
                    String emojiString = emoji.replace("\"", "");
                    emojiTextView.setText(emojiString);
                    view.setOnClickListener(v -> submitEmojiComment(holder.mEmojiScrollView, commentRequest, emojiString));
                    holder.mLlEmoji.addView(view);
                }
            }
        }

    }

    /**
     * Pauses the current video when the row leaves the window. This goes through currentHolder,
     * which bindData set.
     */
    @Override
    public void detachedFromWindow(@NonNull ViewHolder holder) {
        super.detachedFromWindow(holder);
        new StringBuilder("detachedFromWindow: ").append(holder.getAdapterPosition()).toString();
        pauseVideo();
    }


    /**
     * Used for navigation and dialogs and may return null; the preview opener checks for that
     * before use.
     */
    public abstract Activity getActivity();


    /**
     * Releases the player on every page, then clears currentHolder and photoViews;
     * pauseVideo and playVideo read both.
     */
    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        // For video posts, the players of the other pages are released before the current one.
        if (feedBean.isVideo()) {
            int index = holder.mViewPager.getCurrentItem();
            for (int i = 0; i < photoViews.size(); i++) {
                if (i != index && photoViews.get(i) instanceof CustomVideoView) {
                    ((CustomVideoView) photoViews.get(i)).releasePlayer();
                }
            }
            if (index >= photoViews.size()) {
                return;
            }
            View v = photoViews.get(index);
            if (v instanceof CustomVideoView) {
                ((CustomVideoView) v).releasePlayer();
            }
        }
        currentHolder = null;
        photoViews.clear();
    }

    /**
     * Builds the like and comment line. The like part is likeDesc, or the post's stored like_desc
     * when likeDesc is empty and likeNum is positive; the comment part is the count plus the
     * comment suffix, joined by " · ". For "12 likes" and 3 comments the text has 15 characters,
     * and the comment span starts at 15 - 3 - 4 = 8. An empty result hides the line.
     */
    public final void bindLikeCommentText(ViewHolder holder, String likeDesc, int likeNum, int commentTotal) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(likeDesc)) {
            builder.append(likeDesc);
        } else if (likeNum > 0) {
            builder.append(feedBean.getLike_desc());
        }
        int likeClickableLength = builder.length();
        int commentClickableLength = 0;
        if (commentTotal > 0) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(" · ");
            }
            String commentNumStr = commentTotal + "条评论";
            commentClickableLength = commentNumStr.length();
            builder.append(commentNumStr);
        }

        String likeCommentText = builder.toString();
        SpannableString likeCommentString = new SpannableString(likeCommentText);

        // The like span covers only the like part, from 0 to its length, and opens the praise
        // list.
        if (!TextUtils.isEmpty(feedBean.getLike_desc()) || !TextUtils.isEmpty(likeDesc)) {
            likeCommentString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Router.openPraise(feedBean.getFeedid());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(CommonUtils.getColor(R.color.filter_artifact));
                }
            }, 0, likeClickableLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (commentTotal > 0) {
            // the span also covers the " · " separator when it is present
            likeCommentString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The comment span does nothing while comments are disabled.
                    if (commentDisabled) {
                        return;
                    }
                    CommentSheet.Holder.INSTANCE.show(AppGlobals.getTopActivity(), feedBean);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(CommonUtils.getColor(R.color.filter_artifact));
                }
            }, Math.max(0, likeCommentText.length() - 3 - commentClickableLength), likeCommentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.mTextViewLikeNum.setVisibility(TextUtils.isEmpty(likeCommentString.toString()) ? View.GONE : View.VISIBLE);
        TextPaint tp = holder.mTextViewLikeNum.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0.5f);
        holder.mTextViewLikeNum.setText(likeCommentString);
        holder.mTextViewLikeNum.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Reads feedBean at click time; a missing user falls back to a blank one for the uid.
     */
    public View.OnClickListener addressClickListener
            = view -> Router.openLocalDetailWithIds(feedBean.getAddress_goto_type(), feedBean.getAddress_goto_id(), feedBean.getSid(),
            (feedBean.getUser_info() == null ? new CommonSimpleUser() : feedBean.getUser_info()).getUid());

    /**
     * Tapping a preview comment's content opens the comment sheet for the post.
     */
    public static class CommentContentSpan extends ClickableSpan {
        public CommonDataEntity.ListBean feedBean;

        public CommentContentSpan(CommonDataEntity.ListBean feedBean) {
            this.feedBean = feedBean;
        }

        @Override
        public void onClick(@NonNull View widget) {
            CommentSheet.Holder.INSTANCE.show(AppGlobals.getTopActivity(), feedBean);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(CommonUtils.getColor(R.color.black_overlay));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same tap action as the content span, drawn bolder with a 0.7 stroke.
     */
    public static class CommentAuthorSpan extends ClickableSpan {
        public CommonDataEntity.ListBean feedBean;

        public CommentAuthorSpan(CommonDataEntity.ListBean feedBean) {
            this.feedBean = feedBean;
        }

        @Override
        public void onClick(@NonNull View widget) {
            CommentSheet.Holder.INSTANCE.show(AppGlobals.getTopActivity(), feedBean);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setStyle(Paint.Style.FILL_AND_STROKE);
            ds.setStrokeWidth(0.7f);
            ds.setColor(CommonUtils.getColor(R.color.black_overlay));
            ds.setUnderlineText(false);
        }
    }

    /**
     * True for two or more pictures; for a single picture the decision is left to imageSize.
     */
    public final boolean shouldShowOriginButton(List<CommonDataEntity.ListBean.ImageObject> pictures) {
        return pictures.size() > 1 || imageSize.shouldShowOriginBtnWhenSinglePic();
    }

    /**
     * Runs one of the row's own buttons for a bar outside the row (the recommend detail page's
     * bottom bar): 1 like, 2 comment, 3 share, 4 mark. Nothing happens while the row is not bound.
     */
    public void performAction(int action) {
        ViewHolder holder = currentHolder;
        if (holder == null) {
            return;
        }
        switch (action) {
            case 1:
                holder.mImageViewHeart.performClick();
                break;
            case 2:
                holder.mImageComment.performClick();
                break;
            case 3:
                holder.mImageShare.performClick();
                break;
            case 4:
                holder.mImageMark.performClick();
                break;
            // Any other action code is ignored.
            default:
                break;
        }
    }
}
