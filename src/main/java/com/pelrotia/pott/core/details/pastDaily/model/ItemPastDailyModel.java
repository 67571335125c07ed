/*
 * Renders one past daily entry as a list row and opens its target when tapped. The presenter wraps
 * each fetched item in one of these models, and the list adapter creates the ViewHolder from the
 * layout given here. bindData then fills the title, time, descriptions, background image and an
 * overlapping row of friend avatars. Every call rebuilds the avatar row from scratch, so a
 * recycled view keeps no avatars from the row it showed before.
 */
package com.pelrotia.pott.core.details.pastDaily.model;

import app.extra.view.click.util.ClickUtils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.common.entity.UserBean;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.startup.helper.AppContext;
import route.launch.LaunchMode;
import app.common.album.Constants;
import app.ui.presenter.PresenterAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.util.TimeUtils;
import app.perf.json.JsonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;
import com.pelrotia.pott.R;

import java.util.Collections;
import java.util.List;
import route.launch.GotoRouter;

public class ItemPastDailyModel extends PresenterAdapter {
    /**
     * The row's data, fixed at construction and read again each time the row is bound or clicked.
     */
    public PGCEntity.PGCItem item;

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter inflates getLayoutRes() and passes the view to this constructor, which binds
        // the fields through ButterKnife.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_past_daily;
    }

    public ItemPastDailyModel(PGCEntity.PGCItem item) {
        this.item = item;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;
        viewHolder.textDailyTitle.setText(this.item.getTitle());
        // The item's raw time value is first converted to a Date and then formatted for display.
        viewHolder.textDailyTimestamp.setText(TimeUtils.formatTime(TimeUtils.toDate(this.item.getTime())));
        viewHolder.textDailyDesc.setText(this.item.getDesc());
        PGCEntity.PGCItem.FriendLike friendLike = this.item.getFriendLike();
        // A missing friend-like block or an empty description both give an empty string, so the
        // text never keeps a value from a recycled row.
        viewHolder.textFriendLikeDesc.setText(friendLike != null && !TextUtils.isEmpty(friendLike.getDesc()) ? friendLike.getDesc() : "");
        // Only the first background image is used; with none, an empty guid is passed to the URL
        // builder.
        PGCEntity.PGCItem.BgImageBean bgImageBean = CommonUtils.getFirstOrNull(this.item.getBgImage());
        ImageLoader.load(viewHolder.imageDailyBackground, AppContext.getImageUrlWithParam(false, bgImageBean != null ? bgImageBean.getGuid() : "", Constants.B));
        // background spans the screen width minus margins, with a fixed aspect ratio
        int screenWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30.0f);
        ViewGroup.LayoutParams layoutParams = viewHolder.imageDailyBackground.getLayoutParams();
        layoutParams.width = screenWidth;
        // Worked example: an available width of 690 px gives a height of 690 / 2.0294118, about
        // 340 px after truncation to int.
        layoutParams.height = (int) (((float) screenWidth) / 2.0294118f);
        viewHolder.imageDailyBackground.setLayoutParams(layoutParams);
        // Without a friend-like block the avatar loop runs zero times, so the wall is just left
        // empty.
        List<UserBean> avatarList = friendLike == null ? Collections.emptyList() : friendLike.getAvatar();
        FrameLayout frameLayout = viewHolder.layoutAvatarWall;
        // Clearing first is required because this view may be a recycled row that already holds
        // avatars.
        frameLayout.removeAllViews();
        for (int i = 0; i < avatarList.size(); i++) {
            String avatar = avatarList.get(i).getAvatar();
            // Each avatar is an 18 dp circle with a 1 dp border, created in code using the
            // application context.
            int size = ScreenUtils.dpToPx(18.0f);
            CircleImageView circleImageView = new CircleImageView(AppGlobals.context);
            circleImageView.setBorderWidth(ScreenUtils.dpToPx(1.0f));
            circleImageView.setBorderColor(CommonUtils.getColor(R.color.white_80));
            circleImageView.setBackgroundResource(R.drawable.circular_place_holder);
            FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(size, size);
            // Each avatar is shifted three quarters of its size past the previous one, so
            // neighbours overlap by a quarter. With size 54 px the step is 162 / 4 = 40 px, so
            // avatar 2 sits at 80 px plus the 11 dp inset.
            avatarParams.leftMargin = (i * ((size * 3) / 4)) + ScreenUtils.dpToPx(11.0f);
            circleImageView.setLayoutParams(avatarParams);
            ImageLoader.loadCircle(circleImageView, AppContext.getImageUrlWithParam(true, avatar, Constants.M));
            frameLayout.addView(circleImageView);
        }
        // The click target is read when the tap happens, not at bind time. An item without one
        // does nothing, and otherwise its JSON form is passed to the router.
        ClickUtils.setOnClick(viewHolder.itemView, (Utils.Callback<Void>) v -> {
            GotoBean gotoX = ItemPastDailyModel.this.item.getGotoX();
            if (gotoX != null) {
                GotoRouter.start(JsonUtils.toJson(gotoX), LaunchMode.ALWAYS_NOT);
            }
        });
    }

    /**
     * Holds the row's views; the fields are filled when ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_daily_background)
        public ImageView imageDailyBackground;
        @BindView(R.id.layout_avatar_wall)
        public FrameLayout layoutAvatarWall;
        @BindView(R.id.text_daily_desc)
        public TextView textDailyDesc;
        @BindView(R.id.text_daily_timestamp)
        public TextView textDailyTimestamp;
        @BindView(R.id.text_daily_title)
        public LargerSizeTextView textDailyTitle;
        @BindView(R.id.text_friend_like_desc)
        public TextView textFriendLikeDesc;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
