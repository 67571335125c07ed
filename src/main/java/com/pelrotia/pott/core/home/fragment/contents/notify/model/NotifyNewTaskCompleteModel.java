/*
 * Renders one task-complete notification as a list row. The row shows the user's avatar, a bold
 * title in black or grey by read state, the message, and a right-hand text label in place of the
 * add image. A tap routes by the entry's goto action and parameters to a badge page, a local feed
 * or a badge by id, then greys the title. For recommended feeds the tap needs presenter, inherited
 * from NotifyDetailItem, to be a NotifyDetailPresenterImpl.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.notifydetail.presenter.NotifyDetailPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.notify.holder.NotifyDetailItem;
import app.common.album.Router;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;

public class NotifyNewTaskCompleteModel extends NotifyDetailItem {

    public NotifyNewTaskCompleteModel(@NonNull NotifyEntity.ListBean listBean) {
        super(listBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_new_task_complete;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The cast assumes the holder came from getViewHolderCreator; another ItemHolder type
        // raises ClassCastException.
        ViewHolder viewHolder = (ViewHolder) holder;

        ImageLoader.loadCircle(holder.itemView.getContext(), true, listBean.getUser().getAvatar(), viewHolder.imageAvatar);

        //任务完成
        viewHolder.tvTitle.setText(listBean.getContent());
        // The title is bold on every bind; black versus gray_hot below is what marks unread versus
        // read.
        viewHolder.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        viewHolder.tvTitle.setTextColor(listBean.isUnread() ? AppGlobals.context.getResources().getColor(R.color.black) : AppGlobals.context.getResources().getColor(R.color.gray_hot));

        NotifyTextBinder.applyReadState(listBean, viewHolder.tvMsg);
        // imageAdd is always hidden and tvAdd always shown here; imagePic and imagePoint are not
        // touched in this method.
        viewHolder.imageAdd.setVisibility(View.GONE);
        viewHolder.tvAdd.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(viewHolder.tvAdd, View.VISIBLE);
        String rightText = listBean.getRightText();
        // TextUtils.isEmpty is true for both null and "", so either falls back to the default
        // invite label.
        if (TextUtils.isEmpty(rightText)) {
            viewHolder.tvAdd.setText(CommonUtils.getString(R.string.notify_invite_add));
        } else {
            viewHolder.tvAdd.setText(rightText);
        }
        viewHolder.itemView.setOnClickListener(v-> {
            VdsAgent.lambdaOnClick(v);
            // Comparing with the constant on the left means a null action simply fails each test
            // and falls through to openBadgeById instead of throwing.
            if ("goto_task_direct".equals(listBean.getGotoX().getAction())){
                //跳转到徽章页
                String type = listBean.getGotoX().getPrm().getType();
                // Type "3" opens the badge page at index 1, types "8" and "4" open the king badge
                // page, and any other type opens nothing, though the title still turns grey.
                if ("3".equals(type)){
                    Router.openBadgeByIndex(1);
                }else if ("8".equals(type) || "4".equals(type)){
                    Router.openBadgeKing(true);
                }
            } else if ("goto_sid_feed_list".equals(listBean.getGotoX().getAction())){
                //跳转到本地推荐详情页
                if(listBean.getGotoX().getPrm().isSidIsRecommend()){
                    // This cast needs presenter to be a NotifyDetailPresenterImpl at tap time, or
                    // the tap throws ClassCastException.
                    Router.openLocalRecommendDetail((Context)((NotifyDetailPresenterImpl)presenter).getActivity(), listBean.getGotoX().getPrm().getSid());
                }else{
                    Router.openLocaDetailById(listBean.getGotoX().getPrm().getType(), listBean.getGotoX().getPrm().getSid());
                }
            } else {
                Router.openBadgeById(listBean.getGotoX().getPrm().getBadgeId());
            }
            // The read colour is applied after routing, so the row shows as read once the tap is
            // handled, without a rebind.
            viewHolder.tvTitle.setTextColor(ContextCompat.getColor(AppGlobals.context, R.color.gray_hot));
        });
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        /**
         * Declared as AttentionStateImageView, so the layout view with this id must be of that
         * type for ButterKnife.bind to succeed.
         */
        @BindView(R.id.image_add)
        public AttentionStateImageView imageAdd;

        @BindView(R.id.tv_add)
        public TextView tvAdd;

        @BindView(R.id.image_pic)
        public ImageView imagePic;
        @BindView(R.id.image_point)
        public ImageView imagePoint;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
