/*
 * Builds and drives a bottom share sheet around a ShareScrollView of content. showShareDialog
 * moves the content items into the sheet's own view, fills a row of share targets from cache and
 * then the network, and wires the Wx, moments and save buttons. Each action first runs
 * checkAllItems and goes on only when it reports true, otherwise showing share_toast_2. It then
 * captures directly or calls hooks that subclasses override (onScrollResult, notifyShared,
 * canCapture, the isLayout*Visible flags); the base hooks do nothing or return fixed values. The
 * progress bar is shown during each check and hidden when it reports.
 */
package app.share.card;

import app.ui.util.ViewBitmapUtils;

import app.extra.view.click.util.ClickUtils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;
import com.pelrotia.pott.core.share.common.model.ItemShareAvatarModel;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;

import app.util.CommonUtils;
import app.common.SpUtils;
import app.perf.json.JsonUtils;
import app.filter.ui.ImageLoader;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.list.LoadMoreAdapter;
import app.ui.widget.PaddingDecoration;
import app.ui.widget.StatusBarTintDialog;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import com.pelrotia.pott.R;

import java.util.List;

public abstract class ShareDialogHelper {
    /**
     * Two separate checks run on shareView: on success the first posts onScrollResult(true, …) on
     * topView after 50 ms, the second calls notifyShared. Both hide the progress bar.
     */
    public void shareViewWithCallbacks(ShareScrollView shareView, ShareScrollView topView,
                                                Dialog dialog, ProgressBar progressBar, Void dismissCallback) {
        progressBar.setVisibility(View.VISIBLE);
        shareView.checkAllItems(aBoolean -> {
            progressBar.setVisibility(View.GONE);
            if(aBoolean != null && aBoolean) {
                topView.postDelayed(() -> onScrollResult(true, topView, new CancelDialogCallbackD(dialog)), 50);
            } else {
                ToastUtils.showToastResource(R.string.share_toast_2);
            }
        });
        shareView.checkAllItems((aBoolean) -> {
            progressBar.setVisibility(View.GONE);
            if(aBoolean != null && aBoolean) {
                notifyShared(new CancelDialogCallbackC(dialog));
            } else {
                ToastUtils.showToastResource(R.string.share_toast_2);
            }
        });
    }
    /**
     * view must be a RelativeLayout. The check runs on the page the pager shows, and the bitmap
     * comes from the view createScrollCopy returns.
     */
    public void shareCurrentItem(List<ShareScrollView> list,
                                          ViewPagerFixed pager,View view,Dialog dialog,
                                          ProgressBar progressBar, Void dismissCallback) {
        ShareScrollView shareView = list.get(pager.getCurrentItem());
        ShareScrollView topView = createScrollCopy((RelativeLayout) view, shareView);
        captureAndShare(shareView, topView,dialog,progressBar);
    }
    /**
     * Same two checks as shareViewWithCallbacks, applied to the current page and the view
     * createScrollCopy returns for it.
     */
    public void saveAndShare(List<ShareScrollView> list,ViewPagerFixed pager,
                                        View view,Dialog dialog, ProgressBar progressBar, Void dismissCallback) {
        ShareScrollView shareView = list.get(pager.getCurrentItem());
        ShareScrollView topView = createScrollCopy((RelativeLayout) view, shareView);
        progressBar.setVisibility(View.VISIBLE);
        shareView.checkAllItems(aBoolean -> {
            progressBar.setVisibility(View.GONE);
            if(aBoolean != null && aBoolean) {
                topView.postDelayed(() -> onScrollResult(true, topView, new CancelDialogCallbackD(dialog)), 50);
            } else {
                ToastUtils.showToastResource(R.string.share_toast_2);
            }
        });
        shareView.checkAllItems((aBoolean) -> {
            progressBar.setVisibility(View.GONE);
            if(aBoolean != null && aBoolean) {
                notifyShared(new CancelDialogCallbackC(dialog));
            } else {
                ToastUtils.showToastResource(R.string.share_toast_2);
            }
        });
    }
    /**
     * A single check. On success onScrollResult gets false and a callback that cancels the dialog.
     */
    public void saveCurrentItem(List<ShareScrollView> list,
                                         ViewPagerFixed pager,View view,Dialog dialog,
                                         ProgressBar progressBar, Void dismissCallback) {
        ShareScrollView shareView = list.get(pager.getCurrentItem());
        ShareScrollView topView = createScrollCopy((RelativeLayout) view, shareView);

        progressBar.setVisibility(View.VISIBLE);
        shareView.checkAllItems(aBoolean -> {
            progressBar.setVisibility(View.GONE);
            if(aBoolean != null && aBoolean) {
                topView.postDelayed(() -> onScrollResult(false, topView, new DismissDialogCallback(dialog)), 50);
            } else {
                ToastUtils.showToastResource(R.string.share_toast_2);
            }
        });
    }
    /**
     * targetId keeps that target out of the avatar row and fills the trailing "all" entry.
     */
    public void showShareDialog(String targetId, ShareScrollView topView) {
        final View rootView = ScreenUtils.getLayoutView(R.layout.dialog_share);
        final ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        final CardView container = rootView.findViewById(R.id.container_2);
        final View innerContainer = rootView.findViewById(R.id.inner_container);

        final ShareScrollView shareView = ((ShareScrollView) rootView.findViewById(R.id.share_share_view));
        // Copied before the move so the sheet's view treats the black border like topView.
        shareView.setRemoveBlackBorder(topView.isRemoveBlackBorder());
        // The sheet captures from the view moveItemsTo returns. topView itself is added to the
        // card at MATCH_PARENT in both directions.
        final ShareScrollView shareScrollView = topView.moveItemsTo(shareView);
        topView.setVerticalScrollBarEnabled(false);
        container.addView(topView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // INVISIBLE rather than GONE keeps both views' space in the layout.
        container.setVisibility(isLayoutOneVisible() ? View.VISIBLE : View.INVISIBLE);
        innerContainer.setVisibility(isLayoutOneVisible() ? View.VISIBLE : View.INVISIBLE);


        // 创建dialog
        Dialog dialog = createShareDialog(AppGlobals.getTopActivity(), rootView);

        final RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_2);
        // Layouts without recycler_view_2 skip the whole target row, including the network
        // request.
        if (recyclerView != null) {
            final LoadMoreAdapter adapter = new LoadMoreAdapter<>();
            recyclerView.addItemDecoration(new PaddingDecoration(0, 0, ScreenUtils.dpToPx(33.5F), 0));
            recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // No animator, so the second fill (network after cache) replaces the row without
            // animation.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(adapter);

            // Each call clears the adapter, so the network result replaces the cached one. The
            // "all" entry is added only after the last user in the list; if that user matches
            // targetId it is skipped with it. Example: ten users whose last matches give nine
            // avatars and no "all" entry.
            Utils.Callback<List<ShareUserEntity>> callback = shareUsers -> {
                if(CommonUtils.isEmptyList(shareUsers)) {
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                // The range 0 to 10 is taken through safeSubList.
                List<ShareUserEntity> users = CommonUtils.safeSubList(shareUsers, 0, 10);
                adapter.clearModels();
                final Pair<Integer, String> placeholder = createDefaultPair();
                for(int i = 0; i < users.size(); i++) {
                    ShareUserEntity user = users.get(i);
                    if(!TextUtils.equals(user.getTargetId(), targetId)) {
                        ItemShareAvatarModel model = new ItemShareAvatarModel(user, placeholder, false);
                        model.setCallback(new CancelDialogCallbackE(dialog));
                        adapter.addModel(model);
                        if(i == users.size() - 1) {
                            ShareUserEntity allEntity = new ShareUserEntity();
                            // The "all" entry is marked as a group whenever targetId is non-empty.
                            allEntity.setGroup(!TextUtils.isEmpty(targetId));
                            allEntity.setTargetId(targetId);
                            ItemShareAvatarModel all = new ItemShareAvatarModel(allEntity, placeholder, true);
                            all.setCallback(new CancelDialogCallbackB(dialog));
                            adapter.addModel(all);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            };

            // 缓存
            List<ShareUserEntity> cachedUsers = (List<ShareUserEntity>) JsonUtils.fromJsonByType(
                    SpUtils.getDefault().preferences.getString("key_cache_share_user_data", ""),
                    new ShareUserListType(this).getType());
            if (!CommonUtils.isEmptyList(cachedUsers)) {
                callback.call(cachedUsers);
            }

            // 快捷列表
            ObservableUtil.subscribe(ObservableUtil.instance.getQuickShareUserData(targetId), new QuickShareUserCallback(this, null, callback));
        }

        // 显示dialog
        dialog.show();
        VdsAgent.showDialog(dialog);

        // 点击外部取消
        rootView.setOnClickListener((view) -> {
            progressBar.setVisibility(View.GONE);
            dialog.cancel();
        });

        // 微信
        boolean installApp = AppGlobals.getWxApi().isWXAppInstalled();
        final LinearLayout layout = rootView.findViewById(R.id.layout_2);
        // Without the Wx app both the Wx and moments buttons are hidden; moments also needs
        // isLayoutTwoVisible.
        layout.setVisibility(installApp ? View.VISIBLE : View.GONE);
        ClickUtils.setOnClick(layout, new WxShareListener(this, topView, shareScrollView, dialog, progressBar));

        // 分享
        final LinearLayout wx_moments = rootView.findViewById(R.id.wx_moments);
        wx_moments.setVisibility(!installApp || !isLayoutTwoVisible() ? View.GONE : View.VISIBLE);
        ClickUtils.setOnClick(wx_moments, (view) -> {
            progressBar.setVisibility(View.VISIBLE);
            // The check runs on topView, and capture goes to shareScrollView 50 ms later so its
            // layout can settle.
            topView.checkAllItems((aBoolean) -> {
                progressBar.setVisibility(View.GONE);
                if(aBoolean != null && aBoolean) {
                    shareScrollView.postDelayed(() ->
                            onScrollResult(false, shareScrollView, new DismissDialogCallback(dialog)), 50);
                } else {
                    ToastUtils.showToastResource(R.string.share_toast_2);
                }
            });
        });

        // 保存，得到一个Bitmap
        final LinearLayout saveLayout = rootView.findViewById(R.id.save_layout);
        saveLayout.setVisibility(!isLayoutThreeVisible() ? View.GONE : View.VISIBLE);
        // Save checks topView and captures shareScrollView.
        ClickUtils.setOnClick(saveLayout, (view) -> captureAndShare(topView, shareScrollView, dialog, progressBar));
    }

    /**
     * If canCapture returns true the method stops before its own check; the subclass then owns the
     * dialog through CancelDialogCallbackA, and the progress bar stays visible. On success it
     * waits 500 ms, captures shareView, saves the bitmap, shows share_toast and cancels the
     * dialog.
     */
    public final void captureAndShare(ShareScrollView topView,
                                 ShareScrollView shareView, Dialog mBottomDialog, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        if(canCapture(new CancelDialogCallbackA(mBottomDialog))) {
            return;
        }
        topView.checkAllItems((aBoolean -> {
            progressBar.setVisibility(View.GONE);
            if(aBoolean != null && aBoolean) {
                // 异步，需要对shareView进行布局
                shareView.postDelayed(() -> shareView.captureBitmap(bitmap -> {
                    ViewBitmapUtils.saveBitmap(bitmap);
                    ToastUtils.showToastResource(R.string.share_toast);
                    mBottomDialog.cancel();
                }), 500);
            } else {
                ToastUtils.showToastResource(R.string.share_toast_2);
            }
        }));
    }

    /**
     * Placeholder pair given to every avatar model; subclasses may override it.
     */
    public Pair<Integer, String> createDefaultPair() {
        return new Pair<>(0, "");
    }

    /**
     * Adds a new ShareScrollView to parent and moves shareView's items into it. It returns the
     * view moveItemsTo gives back, laid out and invisible, not the new view.
     */
    public final ShareScrollView createScrollCopy(RelativeLayout parent, ShareScrollView shareView) {
        ShareScrollView topView = new ShareScrollView(shareView.getContext());
        topView.setVerticalScrollBarEnabled(false);
        parent.addView(topView);
        topView.setRemoveBlackBorder(shareView.isRemoveBlackBorder());
        // 保证元素位置一致
        ShareScrollView hiddenView = shareView.moveItemsTo(topView);
        // 需要布局才可以截图获取bitmap
        hiddenView.requestLayout();
        // 隐藏，不影响布局后bitmap效果
        hiddenView.setVisibility(View.INVISIBLE);
        return hiddenView;
    }

    /**
     * Bottom-anchored, full screen width. Height is the real screen height minus the status bar
     * minus 55 dp: 2400 px with an 80 px bar at 3x density gives 2400 − 80 − 165 = 2155 px.
     */
    public final Dialog createShareDialog(Context context, View rootView) {
        final Dialog dialog = new StatusBarTintDialog(context, R.style.ShareStyle);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if(window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            lp.height = ScreenUtils.getScreenRealHeight() - statusBarHeight - ScreenUtils.dpToPx(55.0F);
            window.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * Hook; finish is true on the share paths and false on save and moments. Does nothing here.
     */
    public void onScrollResult(boolean finish, ShareScrollView topView, Utils.Callback<Void> dismissCallback) {

    }

    /**
     * Returning true makes captureAndShare stop before checking or capturing.
     */
    public boolean canCapture(Utils.Callback<Void> dismissCallback) {
        return false;
    }
    /**
     * Hook called after a successful check on the share paths; does nothing here.
     */
    public void notifyShared(Utils.Callback<Void> dismissCallback) {

    }

    /**
     * Controls both the card and its inner container.
     */
    public boolean isLayoutOneVisible() {
        return true;
    }
    /**
     * Also gated on the Wx app being installed.
     */
    public boolean isLayoutTwoVisible() {
        return true;
    }
    /**
     * Controls the save button.
     */
    public boolean isLayoutThreeVisible() {
        return true;
    }
    
    /**
     * Subclasses handle the actions they support.
     */
    public abstract void handleAction(ShareAction action);
}
