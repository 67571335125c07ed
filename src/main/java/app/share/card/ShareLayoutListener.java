/*
 * Handles a share-sheet row click by handing the sheet's pages, pager, main layout, dialog and
 * progress bar to the helper's saveAndShare. The clicked view itself is not used.
 */
package app.share.card;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;

import java.util.List;

/**
 * The route share sheet's WeChat (chat) row: shares the page the pager shows, then tells the sheet
 * it was shared.
 */
public class ShareLayoutListener implements Utils.Callback<View> {
    public final ShareDialogHelper helper;
    public final List<ShareScrollView> pages;
    public final ViewPagerFixed viewPager;
    public final View mainLayout;
    public final Dialog dialog;
    public final ProgressBar progressBar;

    /**
     * Stores the references it is given; the helper receives these same objects on each click.
     */
    public ShareLayoutListener(ShareDialogHelper helper, List<ShareScrollView> pages, ViewPagerFixed viewPager,
                               View mainLayout, Dialog dialog, ProgressBar progressBar) {
        this.helper = helper;
        this.pages = pages;
        this.viewPager = viewPager;
        this.mainLayout = mainLayout;
        this.dialog = dialog;
        this.progressBar = progressBar;
    }

    @Override
    public void onResult(View v) {
        // Each click starts a new saveAndShare with the final argument as null.
        helper.saveAndShare(pages, viewPager, mainLayout, dialog, progressBar, null);
    }
}
