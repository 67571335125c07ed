/*
 * Builds the header card of a route share: avatar, background image and nickname. bindData runs
 * the base class binding first. It then fills the recycled holder, with the header image sized to
 * the screen width minus a dimension resource. Next it inflates a second copy of the layout, fills
 * it at a fixed 375dp width and adds it to the inherited container. bindHeaderViews does the
 * shared filling for both copies.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.share.card.BaseDialogCard;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

/** RouteShareHeaderModel @Description: 可分享的头部 */
public class RouteShareHeaderModel extends BaseDialogCard {
    public String nickName;
    public String avatarUrl;
    public String bgUrl;

    public RouteShareHeaderModel(String nickName, String avatarUrl, String bgUrl) {
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.bgUrl = bgUrl;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_route_share_header_2;
    }

    @Override
    public ItemHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder model = (ViewHolder) holder;
        // The base class binding runs before the views are filled here.
        super.bindData(model);
        // The on-screen header image width is the screen width less route_share_header_width_2,
        // and bindHeaderViews rescales the image to it.
        bindHeaderViews(model.imageAvatar, model.imageBg,model.imageHeader, model.textNickName, ScreenUtils.getScreenWidth() - ScreenUtils.getDimenPixelSize(R.dimen.route_share_header_width_2));

        // 再填充一份布局并添加到容器中
        View view = View.inflate(AppGlobals.context, R.layout.item_route_share_header_2, null);
        ImageView imageAvatar = view.findViewById(R.id.image_avatar);
        ImageView imageBg = view.findViewById(R.id.image_bg);
        ImageView imageHeader = view.findViewById(R.id.image_header_2);
        TextView textNickName = view.findViewById(R.id.text_nick_name);
        // Passing exactly 375dp tells bindHeaderViews to keep the header image's layout params
        // from the XML for this copy.
        bindHeaderViews(imageAvatar, imageBg, imageHeader, textNickName, ScreenUtils.dpToPx(375.0f));
        container.addView(view, containerParams);
    }

    public final void bindHeaderViews(ImageView imageAvatar,
                                 ImageView imageBg,
                                 ImageView imageHeader,
                                 TextView textNickName,
                                 int viewWidth) {
        // 375dp is the reference width: only other widths resize the image, and the height is
        // 0.136 of the width, so 900px gives 122px after truncation. A screen-derived width that
        // happens to equal 375dp is left unresized as well.
        if (viewWidth != ScreenUtils.dpToPx(375.0f)) {
            // New LinearLayout params replace any set in the layout, so margins or weight given
            // there are lost for this image.
            imageHeader.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, (int) (viewWidth * 0.136f)));
        }

        ImageLoader.load(AppGlobals.context, true, avatarUrl, imageAvatar);
        ImageLoader.load(AppGlobals.context, bgUrl, imageBg);
        // The nickname is set as given; a null value leaves the view with no text.
        textNickName.setText(nickName);
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Returns true without using the callback.
        return true;
    }

    public static
    class ViewHolder extends ItemHolder {
        @BindView(R.id.parent)
        public LinearLayout parent;
        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;
        @BindView(R.id.image_bg)
        public ImageView imageBg;
        @BindView(R.id.image_header_2)
        public ImageView imageHeader;
        @BindView(R.id.text_nick_name)
        public LargerSizeTextView textNickName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
