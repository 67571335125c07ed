/*
 * Builds the share targets shown under an unlocked map style, and the actions behind them.
 * bindShareButtons assembles a list of ShareView.ShareBean items and hands it to the holder's
 * ShareView: first a video share when the style allows it, then the WeChat options from
 * addWeChatShareOptions. Both WeChat entries go through shareImageToWeChat, which takes the
 * rendered bitmap from the presenter, saves a copy on a background task and sends it to WeChat.
 */
package com.pelrotia.pott.core.share.mapStyle.model;

import app.task.TaskExecutor;
import app.ui.util.ViewBitmapUtils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.share.mapStyle.data.ItemFillMapDataEntity;
import com.pelrotia.pott.core.share.mapStyle.data.ItemMapShareStyleEntity;
import com.pelrotia.pott.core.share.mapStyle.presenter.MapShareStylePresenter;
import com.pelrotia.pott.framework.widget.ShareView;

import app.detail.action.PresenterViewHolder;
import app.common.SpUtils;
import app.common.album.Router;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class MapShareUnlockBottomModel extends PresenterViewHolder<MapShareStylePresenter, MapShareUnlockBottomModel.ViewHolder> {

    public ViewHolder viewHolder;

    public MapShareUnlockBottomModel(View itemView) {
        viewHolder = new ViewHolder(itemView);
    }

    /**
     * 绑定分享按钮
     */
    public void bindShareButtons(MapShareStylePresenter presenter,ItemMapShareStyleEntity styleEntity, ItemFillMapDataEntity fillEntity) {

        // A new list is made on each call, so repeated binds do not pile entries into the same
        // list.
        List<ShareView.ShareBean> shareList = new ArrayList<>();

        // Without fill data there are no counts or annotations for the video share, so only the
        // WeChat options are offered.
        if (null == fillEntity) {
            addWeChatShareOptions(presenter,shareList);
            viewHolder.bottomButtonShareView.setItems(shareList);
            return;
        }

        //抖音分享
        ItemFillMapDataEntity.MapDataInfo mapInfo = fillEntity.getInfo();
        // The second argument is the badge. It is -1 once the stored tip flag is true, otherwise
        // the red-point drawable.
        final ShareView.ShareBean shareDy = new ShareView.ShareBean(R.drawable.icon_opening_screen_douyin,
                SpUtils.getInstance("Pott").preferences.getBoolean("KEY_MapShareActivity_DY_tip", false) ? -1 : R.drawable.dy_redpoint, CommonUtils.getString(R.string.dy_share), view -> {
            VdsAgent.lambdaOnClick(view);
            // Sets the flag read above. The badge was chosen when the bean was built, so the
            // change only shows on the next bind.
            SpUtils.getInstance("Pott").preferences.edit().putBoolean("KEY_MapShareActivity_DY_tip", true).apply();
            // A map value of 0 selects "china"; any other value, for example 1, selects "world".
            String styleUrl = styleEntity.getMap() == 0 ? "china" : "world";
            // The lambda captures mapInfo, fillEntity and styleEntity. A tap therefore passes the
            // counts and annotations that were present at bind time.
            Router.openVideoShare(AppGlobals.getTopActivity(), new Router.VideoShareParam(mapInfo.getCountLeft(), mapInfo.getCountRight(), fillEntity.getAnnotations(), styleUrl));
        });

        // The bean is always built but only added when the style permits it. When added, it comes
        // before the WeChat entries.
        if (styleEntity.isCanShareDouyin()) {
            shareList.add(shareDy);
        }

        addWeChatShareOptions(presenter,shareList);

        viewHolder.bottomButtonShareView.setItems(shareList);
    }

    /**
     * 图片分享到微信
     */
    public final void shareImageToWeChat(boolean isCircleShare,MapShareStylePresenter presenter) {

        // The presenter must have rendered the share view beforehand. A null bitmap means nothing
        // is shared.
        Bitmap bitmapCache = presenter.getShareViewBitmap();

        // A share needs both WeChat installed and a bitmap; otherwise the tap has no effect.
        if (AppGlobals.wxOperator.getApi().isWXAppInstalled() && null != bitmapCache) {
            //保存图片
            TaskExecutor.runAsync(() -> ViewBitmapUtils.saveBitmap(bitmapCache));
            // isCircleShare is negated here, so the timeline entry passes false and the friends
            // entry passes true. 200 is passed unchanged.
            AppGlobals.wxOperator.shareBitmap2WX(!isCircleShare, bitmapCache, 200);
        }
    }

    /**
     * 微信图片分享选项
     */
    public final void addWeChatShareOptions(MapShareStylePresenter presenter, List<ShareView.ShareBean> shareList) {
        // Adds nothing when WeChat is missing. With no fill data and no WeChat, the row then
        // receives an empty list.
        if (AppGlobals.wxOperator.getApi().isWXAppInstalled()) {
            //微信朋友圈分享
            ShareView.ShareBean timeLineShare = new ShareView.ShareBean(R.drawable.frends, -1, CommonUtils.getString(R.string.woment_friend_line), view -> {
                VdsAgent.lambdaOnClick(view);
                shareImageToWeChat(true,presenter);
            });
            shareList.add(timeLineShare);

            //微信好友分享
            ShareView.ShareBean friendsShare = new ShareView.ShareBean(R.drawable.weixin_new, -1, CommonUtils.getString(R.string.wechat_friend),
                    view -> {
                        VdsAgent.lambdaOnClick(view);
                        shareImageToWeChat(false,presenter);
                    });
            shareList.add(friendsShare);
        }
    }

    /**
     * ButterKnife.bind runs in the constructor, so both fields are set as soon as the holder
     * exists.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.bottom_button_share_view)
        public ShareView bottomButtonShareView;
        @BindView(R.id.text_unlock_title)
        public TextView textUnlockTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
