package com.pelrotia.pott.core.search.fragment.contact.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import app.http.common.ObservableUtil;
import support.app.main.core.search.fragment.contact.model.AddFriendCallback;
import app.common.album.StatsManager.ContactInfo;
import app.ui.presenter.PresenterAdapter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import java.text.MessageFormat;
import app.ui.util.RelationUtils;

/**
 * One contact row. Registered contacts get an avatar, a photo count and an add action. Others get
 * an invite action.
 */
public class ContactModel extends PresenterAdapter {

    @NonNull
    public ContactInfo contact;
    public boolean showInfo;

    public ContactModel(@NonNull ContactInfo contact, boolean showInfo) {
        this.contact = contact;
        this.showInfo = showInfo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_contact;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ContactModel.ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder recyclerViewHolder) {
        ViewHolder holder = (ViewHolder) recyclerViewHolder;
        // The fragment sets showInfo only for the first row of each section, so the status label
        // appears once per section.
        holder.tvInfo.setVisibility(showInfo ? View.VISIBLE : View.GONE);

        holder.tvInfo.setText(contact.isRegister ? "已加入" : "可邀请");
        if (contact.isRegister) {
            // Related users see the ">" text instead of the add button. Unrelated users see the
            // add button.
            boolean isFollow = RelationUtils.isFollowed(contact.relation);
            holder.imageAdd.setVisibility(isFollow ? View.GONE : View.VISIBLE);
            holder.tvAdd.setVisibility(isFollow ? View.VISIBLE : View.GONE);
            holder.tvAdd.setText(">");
            holder.tvAdd.setBackgroundColor(AppContext.context.getResources().getColor(R.color.design_default_color_on_primary));
            holder.tvAdd.setTextColor(AppContext.context.getResources().getColor(R.color.color_1D1D1D));

            ImageLoader.load(AppContext.context, true, contact.avatar, holder.imageAvatar);
            holder.tvTitle.setText(contact.name);
            // MessageFormat applies the locale number format to the count, so 1234 may appear as
            // "1,234".
            holder.tvMsg.setText(MessageFormat.format("{0}·{1}张照片", contact.nickName, contact.getPhoto_num()));
            holder.imageAdd.setOnClickListener(v -> ObservableUtil.subscribe(ObservableUtil.instance.attention(contact.getUid()), new AddFriendCallback(this, null, holder)));
        } else {
            // Rows are recycled, so the message text and avatar are reset here rather than left
            // over from a registered contact.
            holder.imageAdd.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvAdd.setText(" 邀请 ");
            holder.tvAdd.setBackgroundColor(AppContext.context.getResources().getColor(R.color.contact_invite_bg));
            holder.tvAdd.setTextColor(AppContext.context.getResources().getColor(R.color.design_default_color_on_primary));
            holder.tvTitle.setText(contact.name);
            holder.tvMsg.setText("");
            holder.imageAvatar.setImageResource(R.imageb.ic_contact);
        }
        // itemListener comes from the list owner and must be assigned before the row is bound.
        holder.itemView.setOnClickListener(v -> itemListener.onItemClick(contact));
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.tv_add)
        public TextView tvAdd;
        @BindView(R.id.image_add)
        public ImageView imageAdd;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_info)
        public TextView tvInfo;

        /**
         * Fills the six view fields. A layout without one of their ids makes binding throw.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
