/*
 * Renders the notification tab strip from a NotifyBanner. Each bindData call empties the holder's
 * tab container, then inflates one child per tab. A tab shows up to three avatars with an optional
 * red dot when it has avatar URLs, otherwise its icon with an unread count. Every child gets equal
 * width. Tapping a tab hides its badges and launches a notification list through GotoRouter. The
 * goto is a JSON action carrying the tab's type and name.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.push.thirdparty.huawei.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyBanner;

import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.filter.ui.ImageLoader;
import app.perf.json.JsonUtils;
import route.launch.LaunchMode;

import java.util.List;
import route.launch.GotoRouter;

/**
 * 通知Tab入口
 */
public class NotifyBannerModel extends PresenterAdapter {

    /**
     * Source data read on every bind. Its list must be non-null, because the for-each loop throws
     * on null.
     */
    public NotifyBanner banner;

    public NotifyBannerModel(NotifyBanner banner) {
        this.banner = banner;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder_) {
        ViewHolder holder = (ViewHolder) holder_;
        List<NotifyBanner.NotifyTabInfo> list = banner.getList();
        holder.mNotifyTabs.removeAllViews();//先remove，以避免重复addView

        Context context = holder.itemView.getContext();
        for (final NotifyBanner.NotifyTabInfo tabInfo : list) {

            // Inflated with no parent, so the child's layout params come only from the weighted
            // params set below.
            View tabChild = View.inflate(context, R.layout.item_notify_banner_2, null);
            ImageView image = tabChild.findViewById(R.id.image_2);
            TextView textName = tabChild.findViewById(R.id.tv_title);
            TextView count = tabChild.findViewById(R.id.count);
            RelativeLayout avatarsBox = tabChild.findViewById(R.id.avatars_box);
            ImageView imgAvatar1 = tabChild.findViewById(R.id.img_avatar1);
            ImageView imgAvatar2 = tabChild.findViewById(R.id.img_avatar2);
            ImageView imgAvatar3 = tabChild.findViewById(R.id.img_avatar3);
            // Each child is freshly inflated, so any visibility not set below keeps the layout's
            // default.
            View reddot = tabChild.findViewById(R.id.reddot);
            //有头像列表时展示最多三个头像，否则展示图标和数量
            if (!CommonUtils.isEmptyList(tabInfo.getGuid())) {
                count.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(count, View.GONE);
                // In avatar mode the red dot marks only that unread items exist. The number itself
                // is never shown.
                if (tabInfo.getRedCount() != 0) {
                    reddot.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(reddot, View.VISIBLE);
                }
                // INVISIBLE, not GONE, keeps the icon's space so the tab keeps its size.
                image.setVisibility(View.INVISIBLE);
                avatarsBox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(avatarsBox, View.VISIBLE);
                // The first avatar always loads. Further ones load only when the list is long
                // enough: with two URLs, avatars 1 and 2 load and the third keeps its layout
                // default. URLs beyond the third are ignored.
                ImageLoader.load(context, true, tabInfo.getGuid().get(0), imgAvatar1);
                if (tabInfo.getGuid().size() > 1) {
                    imgAvatar2.setVisibility(View.VISIBLE);
                    ImageLoader.load(context, true, tabInfo.getGuid().get(1), imgAvatar2);
                }
                if (tabInfo.getGuid().size() > 2) {
                    imgAvatar3.setVisibility(View.VISIBLE);
                    ImageLoader.load(context, true, tabInfo.getGuid().get(2), imgAvatar3);
                }
            } else {
                if (tabInfo.getRedCount() == 0) {
                    count.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(count, View.GONE);
                } else {
                    count.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(count, View.VISIBLE);
                    // The count is capped for display: 150 shows "99+", 7 shows "7".
                    count.setText(tabInfo.getRedCount() > 99 ? "99+" : "" + tabInfo.getRedCount());
                }
                ImageLoader.load(context, tabInfo.getIcon(), image);
            }
            textName.setText(tabInfo.getName());

            // The lambda hides the badges only on this child view. tabInfo is left unchanged, so a
            // later bindData shows the badges again from its counts.
            ImageLoader.setOnClickListener(tabChild, (v) -> {
                reddot.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(reddot, View.GONE);
                count.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(count, View.GONE);
                GotoBean gotoBean = new GotoBean();
                gotoBean.setAction("goto_notify_list_by_type");
                GotoBean.PrmBean prmBean = new GotoBean.PrmBean();
                // The tab type is converted to a string for the goto parameters.
                prmBean.setType(String.valueOf(tabInfo.getType()));
                prmBean.setName(tabInfo.getName());
                gotoBean.setPrm(prmBean);
                // The goto object is serialised to JSON because GotoRouter starts from a JSON
                // string.
                GotoRouter.start(JsonUtils.toJson(gotoBean), LaunchMode.ALWAYS_NOT);
            });

            // Width 0 with weight 1 splits the row equally. With four tabs, each gets a quarter of
            // the container width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            tabChild.setLayoutParams(params);

            holder.mNotifyTabs.addView(tabChild);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_banner;
    }

    /**
     * bindData uses only mNotifyTabs. The divider is bound but never changed here.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.notify_tabs)
        public LinearLayout mNotifyTabs;

        @BindView(R.id.divider)
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
