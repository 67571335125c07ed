/*
 * Recommended-user card shown after registration, bound into a reused ViewHolder. bindData fills
 * the avatar, name, description, the labels that fit, a recommendation reason and up to three feed
 * photos sized by setPhotoHeight, and it wires the click handlers. Tapping a photo opens
 * showPhotoPreview over all of the user's feed images. Tapping the checkbox flips the model's
 * selected flag and tells the RecUserPresenter to add or remove the user.
 */
package com.pelrotia.pott.core.recUser.model;

import app.layout.grid.size.GridSizeCalculator;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.common.photo_preview.PreviewPhotoActivity;
import com.pelrotia.pott.core.recUser.presenter.RecUserPresenter;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.photo.preview.PreviewPhotoBean;
import app.recuser.ui.RecUserHelper;
import image.rounded.RoundedCornersTransform;
import app.ui.presenter.PresenterAdapter;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ItemRegisterRecUserModel extends PresenterAdapter {

    /**
     * Source data for the card; its user, labels and feeds are read again on every bindData and
     * every preview.
     */
    public RecommendUserEntity.ListBean userBean;
    /**
     * Starts true, so each user begins chosen; the flag lives in the model, so it survives holder
     * reuse.
     */
    public boolean selected = true;

    public ItemRegisterRecUserModel(RecommendUserEntity.ListBean userBean) {
        this.userBean = userBean;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CommonSimpleUser user = userBean.getUser();
        setPhotoHeight(viewHolder.imageFirstItemPhoto);
        setPhotoHeight(viewHolder.imageSecondItemPhoto);
        setPhotoHeight(viewHolder.imageThirdItemPhoto);
        ImageLoader.load(
                true, viewHolder.imageUserAvatar, user.getAvatar());
        viewHolder.textUserNickName.setText(user.getNickName());
        viewHolder.textAboutUserInfo.setText(user.getDesc());
        viewHolder.layoutUserLabelContainer.setVisibility(View.VISIBLE);
        // Reports the visibility change to the VdsAgent analytics hook.
        VdsAgent.onSetViewVisibility(viewHolder.layoutUserLabelContainer, View.VISIBLE);
        // Holders are reused, so old label views are removed before new ones are added.
        viewHolder.layoutUserLabelContainer.removeAllViews();
        List<String> userLabels = userBean.getUserLabels();
        // The helper decides how many labels fit, and the limit is recomputed on each pass of the
        // loop.
        for (int i = 0; i < RecUserHelper.countFittingItems(20, userLabels); i++) {
            viewHolder.layoutUserLabelContainer.addView(RecUserHelper.createTagView(userLabels.get(i)));
        }
        String descInfo = RecUserHelper.buildRecommendReason(user,userBean.getFeedLabels(),null,false);
        viewHolder.textUserDescInfo.setText(descInfo);
        // Clearing all three slots first keeps a reused holder from showing a previous user's
        // photos when this user has fewer than three feeds.
        viewHolder.imageFirstItemPhoto.setImageDrawable(null);
        viewHolder.imageSecondItemPhoto.setImageDrawable(null);
        viewHolder.imageThirdItemPhoto.setImageDrawable(null);
        // At most three entries, used below as image urls: slot 0 gets rounded top-left corners,
        // slot 1 is plain, and slot 2 gets rounded top-right corners.
        List<String> feeds = RecUserHelper.collectFeedGuids(userBean.getFeedsList(), 3);
        for (int i = 0; i < feeds.size(); i++) {
            String url = feeds.get(i);
            if (i == 0) {
                ImageLoader.load(4,
                        viewHolder.imageFirstItemPhoto, url, RoundedCornersTransform.CornerType.TOP_LEFT, null);
            } else if (i == 1) {
                ImageLoader.load(false, viewHolder.imageSecondItemPhoto, url);
            } else {
                ImageLoader.load(4,
                        viewHolder.imageThirdItemPhoto, url, RoundedCornersTransform.CornerType.TOP_RIGHT, null);
            }
        }
        viewHolder.imageUserAvatar.setOnClickListener(VdsAgent::lambdaOnClick);
        viewHolder.imageFirstItemPhoto.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            Rect rect = new Rect();
            viewHolder.imageFirstItemPhoto.getGlobalVisibleRect(rect);
            // With fewer feeds than slots, an empty url is passed and the preview opens at index
            // 0; for example, with two feeds a tap on the third slot starts at the first image.
            showPhotoPreview(rect,feeds.size() >= 1 ? feeds.get(0) : "");
        });
        viewHolder.imageSecondItemPhoto.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            Rect rect = new Rect();
            viewHolder.imageSecondItemPhoto.getGlobalVisibleRect(rect);
            showPhotoPreview(rect,feeds.size() >= 2 ? feeds.get(1) : "");
        });
        viewHolder.imageThirdItemPhoto.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            Rect rect = new Rect();
            viewHolder.imageThirdItemPhoto.getGlobalVisibleRect(rect);
            showPhotoPreview(rect,feeds.size() >= 3 ? feeds.get(2) : "");
        });

        // Restores the checkbox from the model, since the holder may last have shown another user.
        viewHolder.imageCheckboxButton.setSelected(selected);
        viewHolder.imageCheckboxButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The branch reads selected before it flips, so a tap on a chosen user removes it from
            // the presenter's selection and the next tap adds it back.
            if (selected) {
                ((RecUserPresenter)presenter).removeItemAfterRegisterSelectUser(user);
            } else {
                ((RecUserPresenter)presenter).addItemAfterRegisterSelectUser(user);
            }
            // The view state and the flag are flipped together, so the checkbox matches what the
            // presenter was told.
            viewHolder.imageCheckboxButton.setSelected(!selected);
            selected = !selected;
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public final void setPhotoHeight(ImageView view) {
        // GridSizeCalculator derives one cell size from the screen width for three columns; using
        // it as the height keeps all three photos the same height.
        int width = GridSizeCalculator.calculate(30.0F, ScreenUtils.getScreenWidth(), 3);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = width;
        view.setLayoutParams(params);
    }

    /**
     * 显示图片大图
     */
    public final void showPhotoPreview(Rect rect,String url){
        // Unlike bindData, this takes every feed guid, so the preview can page past the three
        // photos shown on the card.
        List<String> imageList = RecUserHelper.collectFeedGuids(userBean.getFeedsList(), userBean.getFeedsList().size());
        List<Rect> rectList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            // Only the tapped view's rect is known, so it is repeated once per image to keep
            // rectList the same length as imageList.
            rectList.add(rect);
        }
        PreviewPhotoBean photoBean = new PreviewPhotoBean();
        photoBean.style = 2;
        photoBean.imageList = imageList;
        // An empty url opens at the first image; otherwise the index is the url's position in the
        // full list.
        photoBean.index = TextUtils.isEmpty(url) ? 0 : imageList.indexOf(url);
        photoBean.rectList = rectList;
        photoBean.canDownLoad = false;
        photoBean.showPreviewIndex = true;
        // The presenter must be a RecUserPresenter that has an activity to start the preview from.
        PreviewPhotoActivity.start(((RecUserPresenter)presenter).getActivity(), photoBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_select_rec_user_model;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_firstItemPhoto)
        public ImageView imageFirstItemPhoto;
        @BindView(R.id.image_secondItemPhoto)
        public ImageView imageSecondItemPhoto;
        @BindView(R.id.image_thirdItemPhoto)
        public ImageView imageThirdItemPhoto;
        @BindView(R.id.text_userNickName)
        public MediumSizeTextView textUserNickName;
        @BindView(R.id.text_aboutUserInfo)
        public TextView textAboutUserInfo;
        @BindView(R.id.text_userDescInfo)
        public TextView textUserDescInfo;
        @BindView(R.id.image_userAvatar)
        public ImageView imageUserAvatar;
        @BindView(R.id.image_checkboxButton)
        public ImageView imageCheckboxButton;

        @BindView(R.id.layout_userLabelContainer)
        public LinearLayout layoutUserLabelContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
