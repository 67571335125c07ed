package app.share.card;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.framework.Utils;

/**
 * The share sheet's WeChat (chat) row: once every item of the card has loaded, the card is shared
 * to a chat and the sheet is told it was shared.
 */
public class WxShareListener implements Utils.Callback<View> {
    public final ShareDialogHelper helper;
    public final ShareScrollView topView;
    public final ShareScrollView shareScrollView;
    public final Dialog dialog;
    public final ProgressBar progressBar;

    public WxShareListener(ShareDialogHelper helper, ShareScrollView topView, ShareScrollView shareScrollView,
                           Dialog dialog, ProgressBar progressBar) {
        this.helper = helper;
        this.topView = topView;
        this.shareScrollView = shareScrollView;
        this.dialog = dialog;
        this.progressBar = progressBar;
    }

    @Override
    public void onResult(View v) {
        helper.shareViewWithCallbacks(topView, shareScrollView, dialog, progressBar, null);
    }
}
