/*
 * Renders a general notification row from a list bean, with a layout variant chosen by viewType.
 * bindData writes the title, description, picture, icon, right-hand text and icon, and time from
 * the bean, hiding each optional part when its value is empty. It also makes the whole row open
 * the bean's goto target. showTime is fixed in the constructor from viewType and read on every
 * bind.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import app.extra.view.click.util.ClickUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.common.album.StringUtils;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;
import app.perf.json.JsonUtils;
import com.pelrotia.pott.R;
import route.launch.LaunchMode;
import route.launch.GotoRouter;

public class NotifyCommonModel extends PresenterAdapter {
    public NotifyEntity.ListBean item;
    /**
     * Compared with two literal values: 111 hides the time line, and 112 lets the title wrap to
     * two lines. Any other value gives a one-line title and a visible time.
     */
    public int viewType;
    public boolean showTime;
    public NotifyCommonModel(@NonNull NotifyEntity.ListBean item,int viewType) {
        this.item = item;
        this.viewType = viewType;
        showTime = viewType != 111;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder h = (ViewHolder) holder;
        h.textActivityTitle.setText(item.getName());
        h.textActivityTitle.setMaxLines(viewType == 112 ? 2 : 1);
        h.textActivityDesc.setText(item.getDesc());
        h.textActivityDesc.setVisibility(TextUtils.isEmpty(item.getDesc()) ? View.GONE : View.VISIBLE);
        // Each optional part sets its visibility in both branches, so nothing from an earlier bind
        // of the same holder stays shown.
        if (!StringUtils.isEmpty(item.getPicture())) {
            ImageLoader.load(h.imagePic, item.getPicture());
            h.imagePic.setVisibility(View.VISIBLE);
        } else {
            h.imagePic.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(item.getIcon())) {
            ImageLoader.load(h.imageIcon, item.getIcon());
            h.imageIcon.setVisibility(View.VISIBLE);
        } else {
            h.imageIcon.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(item.getRightDesc())) {
            h.textActionButton.setVisibility(View.VISIBLE);
            h.textActionButton.setText(item.getRightDesc());
        } else {
            h.textActionButton.setVisibility(View.GONE);
        }
        h.imageRightIcon.setVisibility(TextUtils.isEmpty(item.getRightIcon()) ? View.GONE : View.VISIBLE);
        // With no right icon, the loader is given null instead of an empty string.
        ImageLoader.load(h.imageRightIcon, TextUtils.isEmpty(item.getRightIcon()) ? null : item.getRightIcon());
        h.tvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // NotifyTextBinder fills the time view's text from the whole bean, even when the view is
        // hidden.
        NotifyTextBinder.bindText(item,h.tvTime);
        // A null goto leaves the tap with no effect. Routing failures are printed and swallowed.
        ClickUtils.setOnClick(h.itemView, ignored -> {
            try {
                GotoBean gotoBean = item.getGotoX();
                if (gotoBean != null) {
                    GotoRouter.start(gotoBean, LaunchMode.ALWAYS_NOT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_common;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.tv_msg_2)
        public ImageView imagePic;

        @BindView(R.id.image_icon)
        public ImageView imageIcon;

        @BindView(R.id.text_title)
        public MediumSizeTextView textActivityTitle;

        @BindView(R.id.text_activity_desc)
        public TextView textActivityDesc;


        @BindView(R.id.text_action_button_2)
        public TextView textActionButton;

        @BindView(R.id.text_timestamp)
        public TextView tvTime;

        @BindView(R.id.image_right_icon)
        public ImageView imageRightIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
