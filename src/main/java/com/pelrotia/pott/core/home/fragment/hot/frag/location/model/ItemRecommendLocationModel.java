/*
 * Renders one recommended-location card in a recycler list and handles its two tap actions.
 * bindData reads a RecommendLocationEntity item and sets text, visibility, image size and a row of
 * overlapping avatars on the ViewHolder. A tap on the card opens the location detail screen. A tap
 * on the want-to button flips the item's mark, changes the shown count right away, and then sends
 * an add or remove favourite request. The model itself holds the item data and layout flags, so
 * both click handlers change the same data object that later rebinds read.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.startup.helper.AppContext;
import app.main.lib.http.HomeHttpTask;
import app.common.SpUtils;
import app.common.album.Constants;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.filter.ui.ImageLoader;

public class ItemRecommendLocationModel extends PresenterAdapter
{
    /**
     * Shared between rendering and the click handlers; the want-to handler writes the mark state
     * and count back into this object.
     */
    public RecommendLocationEntity.ItemRecommendLocationData data;

    /**
     * Pixel width given to the background image; its height is derived from it in bindData.
     */
    public int width;
    /**
     * Only allows the want-to guide to show; the guide also needs the stored preference to be true
     * or absent.
     */
    public boolean showGuide;

    /**
     * When set, bindData adds the card background and per-position top margin. It is only ever set
     * to true here, never cleared.
     */
    public boolean decorated;

    public ItemRecommendLocationModel(RecommendLocationEntity.ItemRecommendLocationData data, int width)
    {
        this.data = data;
        this.width = width;
    }

    /**
     * Must be called before the card is bound for the styling to take effect.
     */
    public void markDecorated() {
        decorated = true;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder)
    {
        final ViewHolder holder = (ViewHolder)itemHolder;

        // Makes the card span the whole row instead of a single column cell.
        ScreenUtils.setFullSpan(holder.itemView, true);

        if (decorated) {
            holder.itemView.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_mm_recommend_card_bg));
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
            // The first row gets no top margin and later rows get 15dp, so the gaps appear only
            // between cards and not above the first. The margin is written to the existing layout
            // params object.
            if (holder.getLayoutPosition() != 0) {
                lp.topMargin = ScreenUtils.dpToPx(15);
            } else {
                lp.topMargin = 0;
            }
        }

        ViewGroup.LayoutParams lp = holder.imageRecLocationBg.getLayoutParams();
        lp.width = width;
        // The height is the width divided by 3.318584, with the fraction dropped by the int cast.
        // For example, a width of 750 gives 750 / 3.318584 ≈ 226.0, so the height is 226.
        lp.height = (int)(lp.width / 3.318584F);
        holder.imageRecLocationBg.setLayoutParams(lp);

        // The tag shows when the item is either a special recommendation or uploaded. If uploaded,
        // the fixed string wins over the special label.
        holder.textRecommendTag.setVisibility(data.isSpecialRecommend() || data.isSidIsUpload() ? View.VISIBLE : View.GONE);
        holder.textRecommendTag.setText(CommonUtils.nullToEmptyString(data.isSidIsUpload() ? CommonUtils.getString(R.string.sid_primary_recommend_yet) : data.getSpecialLabel()));
        holder.textChinaName.setVisibility(TextUtils.isEmpty(data.getChinaName()) ? View.GONE : View.VISIBLE);
        holder.textChinaName.setText(CommonUtils.nullToEmptyString(data.getChinaName()));
        holder.textEnglishName.setVisibility(TextUtils.isEmpty(data.getEnglishName()) ? View.GONE : View.VISIBLE);
        holder.textEnglishName.setText(CommonUtils.nullToEmptyString(data.getEnglishName()));

        holder.textRecommendReason.setVisibility(TextUtils.isEmpty(data.getRecommendReason()) ? View.GONE : View.VISIBLE);
        holder.textRecommendReason.setText(CommonUtils.nullToEmptyString(data.getRecommendReason()));
        holder.textLocationDesc.setVisibility(TextUtils.isEmpty(data.getDescV2()) ? View.GONE : View.VISIBLE);
        holder.textLocationDesc.setText(CommonUtils.nullToEmptyString(data.getDescV2()));
        holder.textBusinessName.setVisibility(TextUtils.isEmpty(data.getTypeName()) ? View.GONE : View.VISIBLE);
        holder.textBusinessName.setText(CommonUtils.nullToEmptyString(data.getTypeName()));
        ImageLoader.load(holder.imageRecLocationBg, data.getBgImage());
        holder.textWantToNum.setText(CommonUtils.getFormattedString(R.string.location_want_people, data.getSidMarkNum()));
        holder.imageWantToTag.setSelected(data.isMarkWantTo());
        // The preference defaults to true when the key has never been written. Tapping the button
        // below only hides the guide view; it does not change this preference.
        boolean shouldShow = SpUtils.getDefault().preferences.getBoolean("key_should_show_selection_location_guide", true);
        holder.layoutWantToGuide.setVisibility(showGuide && shouldShow ? View.VISIBLE : View.GONE);

        RecommendLocationEntity.LocationUserInfo userInfoV3 = data.getUserInfoV3();
        // Without user info, the divider, bottom container and comment block all hide. The quote
        // marks also need the item's quotation flag. The comment block shows only when the comment
        // is non-empty.
        boolean show = userInfoV3 != null && userInfoV3.isQuotationMarks();
        holder.textQuotationLeftTag.setVisibility(show ? View.VISIBLE : View.GONE);
        holder.textQuotationRightTag.setVisibility(show ? View.VISIBLE : View.GONE);
        holder.viewDriverLine.setVisibility(userInfoV3 == null ? View.GONE : View.VISIBLE);
        holder.layoutBottomContainer.setVisibility(userInfoV3 == null ? View.GONE : View.VISIBLE);
        holder.layoutLocationUserComment.setVisibility(userInfoV3 != null && !TextUtils.isEmpty(userInfoV3.getComment()) ? View.VISIBLE : View.GONE);
        // Null user info or a null comment both become an empty string before the spannable is
        // built, so the text view always receives a value.
        String comment = userInfoV3 == null ? "" : CommonUtils.nullToEmptyString(userInfoV3.getComment());
        SpannableString spannableString = ImageLoader.buildSpannable(comment);
        holder.textLocationComment.setText(spannableString);

        final FrameLayout layoutAvatarWall = holder.layoutAvatarWall;
        TextView textFirstDesc = holder.textFirstDesc;
        // The avatar wall and first line show when there is a description or at least one avatar.
        // With only avatars, the text view is visible but empty.
        if (userInfoV3 != null && (!TextUtils.isEmpty(userInfoV3.getDesc()) || !CommonUtils.isEmptyList(userInfoV3.getAvatar()))) {
            layoutAvatarWall.setVisibility(View.VISIBLE);
            textFirstDesc.setVisibility(View.VISIBLE);
            textFirstDesc.setText(CommonUtils.nullToEmptyString(userInfoV3.getDesc()));
            int avatarSize = ScreenUtils.dpToPx(19);
            // Held views are reused for other items, so old avatar images are removed before new
            // ones are added; otherwise they would pile up across rebinds.
            layoutAvatarWall.removeAllViews();
            for (int i = 0; i < userInfoV3.getAvatar().size(); i++) {
                String avatar = userInfoV3.getAvatar().get(i);
                ImageView v = new ImageView(AppGlobals.context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(avatarSize, avatarSize);
                // Each 19dp avatar starts 15dp to the right of the previous one, so neighbours
                // overlap by 4dp. For example, index 2 starts at 30dp and ends at 49dp.
                params.leftMargin = i * ScreenUtils.dpToPx(15); // 15dp
                v.setLayoutParams(params);
                ImageLoader.load(v, AppContext.getImageUrlWithParam(true, avatar, Constants.M));
                layoutAvatarWall.addView(v);
            }
        } else {
            layoutAvatarWall.setVisibility(View.GONE);
            textFirstDesc.setVisibility(View.GONE);
        }

        // The handler reads this model's data at tap time, not at bind time. It does nothing when
        // there is no top activity or that activity is finishing.
        ClickUtils.setOnClick(holder.itemView, noUse -> {
            Activity topActivity = AppGlobals.getTopActivity();
            if (topActivity == null || topActivity.isFinishing()) return;
            // The subtitle joins the description, a middle dot, the current mark count and a
            // localized suffix. For example, "Old town·12" followed by the suffix string.
            String desc = CommonUtils.nullToEmptyString(data.getDescV2()) + "·" + data.getSidMarkNum() + CommonUtils.getString(R.string.vogue_want_visit);
            Router.openLocalRecommendDetailWithDesc(
                    topActivity, data.getSid(), desc
            );
        });

        ClickUtils.setOnClick(holder.layoutWantToButton, noUse -> {
            // A mark of 0 becomes 1, and any other value becomes 0. The count change is then
            // decided by isMarkWantTo after the flip. For example, mark 0 and count 12 become mark
            // 1, and if the item now reads as marked, the count becomes 13.
            int mark = data.getSidIsMark();
            data.setSidIsMark(mark == 0 ? 1 : 0);
            int delta = data.isMarkWantTo() ? 1 : -1;
            data.setSidMarkNum(data.getSidMarkNum() + delta);

            // The icon and label update from the local change before any network call. The request
            // is sent without waiting for a reply.
            holder.imageWantToTag.setSelected(delta > 0);
            holder.textWantToNum.setText(CommonUtils.getFormattedString(R.string.location_want_people, data.getSidMarkNum()));

            holder.layoutWantToGuide.setVisibility(View.GONE);

            // delta > 0 means the item was just marked, so a favourite is added; otherwise it is
            // removed by sid.
            if (delta > 0) {
                HomeHttpTask.Holder.INSTANCE.addFavourite("", data.getSid(), "");
            } else {
                HomeHttpTask.Holder.INSTANCE.removeFavourite(data.getSid());
            }
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator()
    {
        // The adapter builds each holder through this constructor reference, which in turn runs
        // the Butter Knife binding.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.item_recommend_location;
    }

    public static class ViewHolder extends ItemHolder
    {
        @BindView(R.id.text_recommend_tag)
        public LargerSizeTextView textRecommendTag;

        @BindView(R.id.layout_avatar_wall)
        public FrameLayout layoutAvatarWall;

        @BindView(R.id.text_first_desc)
        public TextView textFirstDesc;

        @BindView(R.id.text_quotation_left_tag)
        public TextView textQuotationLeftTag;

        @BindView(R.id.text_quotation_right_tag)
        public TextView textQuotationRightTag;

        @BindView(R.id.text_location_desc)
        public TextView textLocationDesc;

        @BindView(R.id.image_rec_location_bg)
        public ImageView imageRecLocationBg;

        @BindView(R.id.text_business_name)
        public LargerSizeTextView textBusinessName;

        @BindView(R.id.text_english_name)
        public LargerSizeTextView textEnglishName;

        @BindView(R.id.text_chinese_name)
        public LargerSizeTextView textChinaName;

        @BindView(R.id.text_recommend_reason)
        public TextView textRecommendReason;

        @BindView(R.id.text_want_to_num)
        public TextView textWantToNum;

        @BindView(R.id.layout_want_to_button)
        public LinearLayout layoutWantToButton;

        @BindView(R.id.image_want_to_tag)
        public ImageView imageWantToTag;

        @BindView(R.id.layout_bottom_container)
        public LinearLayout layoutBottomContainer;

        @BindView(R.id.layout_want_to_guide)
        public LinearLayout layoutWantToGuide;

        @BindView(R.id.layout_location_user_comment)
        public RelativeLayout layoutLocationUserComment;

        @BindView(R.id.text_location_comment)
        public TextView textLocationComment;

        @BindView(R.id.view_driver_line)
        public View viewDriverLine;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
