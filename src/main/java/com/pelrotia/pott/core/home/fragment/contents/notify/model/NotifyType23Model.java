/*
 * Renders a notification row from the entry's user and its notify info: avatar, nick name, title,
 * description, button text, background image and time. bindData casts the holder, lets
 * NotifyClickItem bind first, then fills the views. It also sets a row click that routes to the
 * entry's goto target as JSON. getViewHolderCreator and getLayoutRes pair the ViewHolder with the
 * layout whose ids its binding class requires.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.notify.holder.NotifyClickItem;
import route.launch.LaunchMode;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import com.pelrotia.pott.R;
import route.launch.GotoRouter;

public class NotifyType23Model extends NotifyClickItem {


    public NotifyType23Model(NotifyEntity.ListBean listBean) {
        super(listBean);
    }

    @Override
    public void bindData(@NonNull ItemHolder viewholder) {
        // The parent class is used raw, so bindData takes an ItemHolder. The cast holds because
        // this item creates its holders through getViewHolderCreator.
        ViewHolder holder = (ViewHolder) viewholder;
        super.bindData(holder);
        // Both values are dereferenced below without checks, so an entry lacking a user or notify
        // info cannot be bound.
        final NotifyEntity.NotifyInfoData notifyInfo = listBean.getNotifyInfo();
        final NotifyEntity.ListBean.UserBean user = listBean.getUser();

        ImageLoader.load(true,holder.imageAvatar ,user.getAvatar());

        // Every text passes through CommonUtils.nullToEmptyString before it reaches its view.
        holder.textNickName.setText(CommonUtils.nullToEmptyString(user.getNickName()));
        holder.textMainTitle.setText(CommonUtils.nullToEmptyString(notifyInfo.getTitle()));
        holder.textSubDesc.setText(CommonUtils.nullToEmptyString(notifyInfo.getContent()));
        holder.textActionButton.setText(CommonUtils.nullToEmptyString(notifyInfo.getButtonText()));
        ImageLoader.load(holder.imageItemBg,notifyInfo.getBgImage());

        NotifyTextBinder.bindTime(listBean, holder.textTimestamp);


        // The cast gives the lambda its target type, Utils.Callback<Void>, so the callback
        // receives no value. With no goto target, the tap does nothing.
        ClickUtils.setOnClick(holder.itemView, (Utils.Callback<Void>) aVoid -> {
            GotoBean object = listBean.getGotoX();
            if (object != null) {
                String gotoString = JsonUtils.toJson(object);
                GotoRouter.start(gotoString, LaunchMode.ALWAYS_NOT);
            }
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_type23;
    }



    public static class ViewHolder extends ItemHolder {



        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;


        @BindView(R.id.text_nick_name)
        public TextView textNickName;

        @BindView(R.id.image_item_bg)
        public ImageView imageItemBg;

        @BindView(R.id.text_main_title)
        public LargerSizeTextView textMainTitle;



        @BindView(R.id.text_sub_desc)
        public TextView textSubDesc;

        @BindView(R.id.text_action_button)
        public MediumSizeTextView textActionButton;


        @BindView(R.id.text_timestamp)
        public TextView textTimestamp;


        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }


}
