/*
 * Shows one UserBean as a selectable row of the item_at layout. bindData fills avatar, nickname
 * and description and gives the status icon and the whole row each its own select listener. A
 * click flips the bean's select flag and asks the presenter, cast to BaseChatUserPresenterImpl,
 * whether the change is allowed. If it is, the icon is redrawn; if not, a toast shows and the flag
 * is restored. The user bean holds the only selection state, which the icon is drawn from on each
 * bind.
 */
package com.pelrotia.pott.core.labelandat.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.UserBean;
import com.pelrotia.pott.core.labelandat.presenter.BaseChatUserPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.label.presenter.BaseLabelItemModel;
import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class ChatUserModel extends BaseLabelItemModel {

    /**
     * The very object given to the constructor, so selection changes made by clicks are visible
     * wherever else that bean is held.
     */
    @NonNull
    public UserBean user;

    public ChatUserModel(@NonNull UserBean label) {
        this.user = label;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // Works only for holders built by getViewHolderCreator; another holder type throws
        // ClassCastException here.
        ViewHolder viewHolder = (ViewHolder)holder;
        // The title, dot image and create button of the shared layout have no role in this row and
        // are hidden; only the two text-view changes are reported to VdsAgent.
        viewHolder.textTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.textTitle, View.GONE);
        ImageLoader.load(AppGlobals.context, true, user.getAvatar(), viewHolder.imageAvatar);
        viewHolder.imagePoint.setVisibility(View.GONE);
        viewHolder.tvTitle.setText(user.getNickName());
        viewHolder.tvMsg.setText(user.getDesc());
        viewHolder.textCreate.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.textCreate, View.GONE);
        // Set from the flag on each bind, so a reused holder shows this user's state, not the
        // previous row's.
        viewHolder.imagePic.setImageResource(user.isSelect() ? R.mipmap.icon_black_ok : R.mipmap.icon_label_circle_unselect);
        // Re-created on every bind so the listeners refer to this model's user rather than one
        // from an earlier row; both separate instances toggle the same bean.
        viewHolder.imagePic.setOnClickListener(createSelectListener(viewHolder));
        viewHolder.itemView.setOnClickListener(createSelectListener(viewHolder));
    }

    public final View.OnClickListener createSelectListener(@NonNull ViewHolder viewHolder){
        return v -> {
            VdsAgent.lambdaOnClick(v);
            // Flipped before the presenter call, so onDoSelect gets the requested state: a
            // selected user is passed false.
            user.setSelect(!user.isSelect());
            // False from onDoSelect means the change was refused; the cast throws if this model's
            // presenter is of another type.
            boolean success = ((BaseChatUserPresenterImpl)presenter).onDoSelect(viewHolder.getAdapterPosition(),user.isSelect(),user);
            if(success){
                viewHolder.imagePic.setImageResource(user.isSelect() ? R.mipmap.icon_black_ok : R.mipmap.icon_label_circle_unselect);
            }else{
                // Refusal example: flag true, the click sets it false, and the presenter returns
                // false. The toast appears and the flag returns to true, with the icon still
                // showing selected because it was not redrawn.
                ToastUtils.showToastResource(R.string.at_toast);
                // rejected by the presenter: undo the toggle
                user.setSelect(!user.isSelect());
            }

        };
    }


    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The holder's constructor binds its views, so a new holder needs no further setup before
        // bindData.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_at;
    }

    public static class ViewHolder extends ItemHolder{

        @BindView(R.id.text_title)
        public TextView textTitle;
        @BindView(R.id.text_create)
        public TextView textCreate;
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.image_point)
        public ImageView imagePoint;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.image_status)
        public AttentionStateImageView imagePic;

        /**
         * 构造函数
         *
         * @param itemView View
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
