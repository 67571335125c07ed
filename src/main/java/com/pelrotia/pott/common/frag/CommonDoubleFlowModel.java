/*
 * Binds a single feed entry into a cell of the two-column grid, as a video model that the base
 * TurnPlayVideoModel can play in turn. bindData fills the author, an image height worked out from
 * the item's size, the location with distance, the description, the labels, the counts line and
 * the video view. A click either goes to the supplied callback or opens the detail screen and
 * reports the click. getDelay, isActive and getVideoView give the base model the item's play time,
 * whether it can play, and its player view.
 */
package com.pelrotia.pott.common.frag;

import app.geo.CoordinateUtils;
import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.view.activity.RelateRecommendDetailActivity;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.http.common.ObservableUtil;
import com.pelrotia.pott.common.flow.FeedFlowCallback;
import app.startup.helper.AppContext;
import app.common.album.StringUtils;
import app.video.player.TurnPlayVideoModel;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class CommonDoubleFlowModel extends TurnPlayVideoModel {
  /**
   * When false, the place label stays hidden whatever the item holds.
   */
  public boolean showSidLabel = true;
  public boolean showSpace;
  /**
   * When set, it fully replaces the default click: no detail screen opens and no click is
   * reported.
   */
  public Utils.ItemClickCallback<Activity, CommonDataEntity.ListBean> clickCallback;
  public int sourceType;
  public String referrer="";
  /**
   * Mapped to a FeedExposureEntity.Source when a click is reported. NONE maps to Source.NONE.
   */
  public PageType pageType = PageType.NONE;


    public enum PageType {
        NONE(""),
        HOME_RECOMMEND("RecommendDetail"),
        HOME_LOCAL("LocalRecommendDetail");
        public String pageName;

        public String getPageName() {
            return pageName;
        }

        PageType(String pageName) {
            this.pageName = pageName;
        }
    }

  /**
   * Must not be null, because getDelay, isActive and bindData all dereference it.
   */
  public CommonDataEntity.ListBean item;

  @Override
  public int getLayoutRes() {
    return R.layout.item_home_recommend;
  }

  @Override
  public long getDelay() {
    // A zero duration gives a fixed 5000. Otherwise 1000 is added to the duration, so 8000 becomes
    // 9000.
    if (0 == item.getVideoDuration()) {
      return 5000;
    } else {
      return item.getVideoDuration() + 1000;
    }
  }

  @Override
  public boolean isActive() {
    return item.isVideo();
  }

  @Override
  public void onStateChanged(int newState) {
    ((ViewHolder) holder).imageVideo.setVisibility(newState == 4 ? View.VISIBLE : View.GONE);
  }

  @Override
  public CustomVideoView getVideoView() {
    // Returns null until a holder has been bound.
    return null == holder ? null : ((ViewHolder) holder).mVideoView;
  }

  @Override
  public void bindData(@NonNull ItemHolder viewHolder) {
    ViewHolder holder = (ViewHolder) viewHolder;
    super.bindData(holder);
    // Without user info, the name and avatar are cleared so that a reused holder does not keep the
    // previous author.
    if (item.getUser_info() != null) {
      holder.textNick.setText(item.getUser_info().getNickName());
      ImageLoader.load(AppGlobals.context, true, item.getUser_info().getAvatar(), holder.imageAvatar);
    } else {
      holder.textNick.setText("");
      holder.imageAvatar.setImageDrawable(null);
    }

    ViewGroup.LayoutParams lp = holder.imageBg.getLayoutParams();
    // Example: on a 1080-wide screen where 30dp is 90px, maxWidth is 495. A missing ht or wt
    // counts as 800, so the ratio is 1 and maxHeight is 540. Raising it to at least 495 keeps 540,
    // and the result is then capped at a third of the screen height. With a ratio of 0.5,
    // maxHeight becomes 270 and is raised to 495.
    int maxWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30)) / 2;//实际最大宽度
    float fwt = ParseUtils.parseFloat(item.getHt(), 800) / ParseUtils.parseFloat(item.getWt(), 800);
    int maxHeight = (int) (ScreenUtils.getScreenWidth() * fwt / 2);
    maxHeight = Math.max(maxHeight, maxWidth);
    lp.height = Math.min(ScreenUtils.getScreenHeight() / 3, maxHeight);  //取最小的高度
    holder.imageBg.setLayoutParams(lp);
    // The dark overlay, and later the video view, share the same LayoutParams, so all three have
    // the same height.
    holder.viewBlack.setLayoutParams(lp);


    if (CoordinateUtils.isZeroCoordinate(item.getDistance())) {
      holder.textLocation.setText(item.getServer_address_feed());
    } else {
      // A non-zero distance is appended after the address with a middle dot.
      holder.textLocation.setText(String.format("%s·%s", item.getServer_address_feed(), CoordinateUtils.formatDistance(item.getDistance())));
    }


    String desc;
    // The feed title wins over the description. If both are empty, the text view is hidden.
    if (!StringUtils.isEmpty(item.getFeedTitle())) {
      desc = item.getFeedTitle();
    } else {
      desc = item.getDesc();
    }

    if (StringUtils.isEmpty(desc)) {
      holder.textDesc.setVisibility(View.GONE);
    } else {
      holder.textDesc.setVisibility(View.VISIBLE);
      SpannableString spannableString = ImageLoader.buildSpannable(desc);
      holder.textDesc.setText(spannableString);
    }

    if (!StringUtils.isEmpty(item.getTodayRecommendText())){
      holder.todayRecommendTv.setVisibility(View.VISIBLE);
      holder.todayRecommendTv.setText(item.getTodayRecommendText());
    } else {
      holder.todayRecommendTv.setVisibility(View.GONE);
    }

    holder.textRecommend.setVisibility(item.isFeedIsSelected() ? View.VISIBLE : View.GONE);
    holder.textRecommend.setText("精选");

    if (showSidLabel) {
      // The label shows when the place is recommended or has its own label. The fixed text is used
      // when no label is given.
      holder.textRecommendLabel.setVisibility(item.isSidIsRecommend() || !StringUtils.isEmpty(item.getSidLabel()) ? View.VISIBLE : View.GONE);
      holder.textRecommendLabel.setText(StringUtils.isEmpty(item.getSidLabel()) ? "宝藏地点" : item.getSidLabel());
    } else {
      holder.textRecommendLabel.setVisibility(View.GONE);
      holder.textRecommendLabel.setText("宝藏地点");
    }

    ImageLoader.load(holder.imageBg, AppContext.getImageUrl(false, item.getGuid()));
    StringBuilder mark = new StringBuilder();
    // Example: a mark count of 12 and a comment_num of "0" give the mark text, " 12", " · " and
    // then the comment text with no number.
    mark.append(ScreenUtils.getString(R.string.common_double_flow_text));
    // The place's want-to-go count is appended only when it is non-zero.
    if (item.getSid_mark_num() != 0) {
      mark.append(" ").append(item.getSid_mark_num());
    }
    mark.append(" · ");
    mark.append(ScreenUtils.getString(R.string.tab_comment));
    if (!"0".equals(item.getComment_num())) {
      mark.append(" ").append(item.getComment_num());
    }
    holder.textPraise.setText(mark.toString());
    holder.viewSpace.setVisibility(showSpace ? View.VISIBLE : View.GONE);

    holder.imageVideo.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
    // Visibility follows isVideo, but the icon choice follows getIsVideo.
    holder.imageVideo.setImageResource(item.getIsVideo() ? R.mipmap.ic_video_play : R.mipmap.icon_is_video);

    holder.mVideoView.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
    holder.mVideoView.setScaleType(25);
    // Autoplay is off. A URL is only passed in for video items.
    holder.mVideoView.setAutoPlay(false);
    holder.mVideoView.setUrl(item.isVideo() ? item.getVideoSource() : "");
    holder.mVideoView.setLayoutParams(lp);

    holder.itemView.setOnClickListener(v -> {
      Activity activity = AppGlobals.getTopActivity();
      // Nothing happens when there is no top activity or it is finishing.
      if (null != activity && !activity.isFinishing()) {
        if (clickCallback != null) {
          clickCallback.onItemClick(activity, item);
          return;
        }
          RelateRecommendDetailActivity.start(activity, item.getFeedid(),sourceType, referrer);
        FeedExposureEntity.Source pageType1=
                pageType==PageType.HOME_LOCAL?FeedExposureEntity.Source.LOCATION:pageType==PageType.HOME_RECOMMEND?FeedExposureEntity.Source.DISCOVER:FeedExposureEntity.Source.NONE;

        // Reports the click with the feed id, topic and the source chosen above.
        ObservableUtil.subscribe(ObservableUtil.instance
                        .clickFeed(item.getFeedid(), item.getTopic(), pageType1.getSource()),
                new FeedFlowCallback(this, null));
      }
    });
  }

  @NonNull
  @Override
  public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
    return ViewHolder::new;
  }

  public CommonDataEntity.ListBean getItem() {
    return item;
  }

  public CommonDoubleFlowModel(CommonDataEntity.ListBean item) {
    this.item = item;
  }

  /**
   * Used when the caller wants its own click handling and control of the place label.
   */
  public CommonDoubleFlowModel(CommonDataEntity.ListBean item, boolean showSidLabel, Utils.ItemClickCallback<Activity, CommonDataEntity.ListBean> listener) {
    this.item = item;
    this.clickCallback = listener;
    this.showSidLabel = showSidLabel;
  }

  /**
   * Used when a spacer is wanted below the item. Default clicks and labels are kept.
   */
  public CommonDoubleFlowModel(CommonDataEntity.ListBean item, boolean showSpace) {
    this.item = item;
    this.showSpace = showSpace;
  }

  /**
   * Binds its fields in the constructor, so every view is ready once getViewHolderCreator has
   * built the holder.
   */
  public static class ViewHolder extends ItemHolder {
    @BindView(R.id.image_bg)
    public ImageView imageBg;
    @BindView(R.id.view_black)
    public View viewBlack;
    @BindView(R.id.image_avatar)
    public ImageView imageAvatar;
    @BindView(R.id.text_nick)
    public MediumSizeTextView textNick;
    @BindView(R.id.text_recommend)
    public MediumSizeTextView textRecommend;
    @BindView(R.id.text_recommend_label)
    public MediumSizeTextView textRecommendLabel;
    @BindView(R.id.image_video)
    public ImageView imageVideo;
    @BindView(R.id.text_location)
    public MediumSizeTextView textLocation;
    @BindView(R.id.text_desc)
    public MediumSizeTextView textDesc;
    @BindView(R.id.text_praise)
    public TextView textPraise;
    @BindView(R.id.view_space)
    public View viewSpace;
    @BindView(R.id.video_view)
    public CustomVideoView mVideoView;
    @BindView(R.id.tv_recommend)
    public TextView todayRecommendTv;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
