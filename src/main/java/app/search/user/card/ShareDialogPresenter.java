/*
 * Opens a share-method dialog when a contact item is clicked and stores it on the fragment. The
 * SMS option opens a messaging screen addressed to the contact's mobile number, with the share
 * text prefilled. The text_wechat option requests the current user's card, after which
 * ShareCardSuccessCallback and ShareCardImageCallback complete the share. Cancel closes the
 * dialog.
 */
package app.search.user.card;

import app.ui.widget.DialogHelper;
import android.content.Intent;
import android.net.Uri;

import com.galravan.mdlog.MDLog;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchuser.fragment.contact.view.ContactFragment;

import app.startup.helper.AppContext;
import app.common.album.StatsManager;
import app.filter.ui.ImageLoader;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.presenter.ItemClickListener;
import app.util.ScreenUtils;

public class ShareDialogPresenter implements ItemClickListener<StatsManager.ContactInfo> {
    public final ContactFragment fragment;

    public ShareDialogPresenter(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(StatsManager.ContactInfo contact) {
        // A new dialog is created on each click and replaces fragment.dialog, which the cancel
        // branch later closes.
        fragment.dialog = DialogHelper.createDialog(fragment.getActivity(), R.layout.dialog_share_methods, new int[]{R.id.text_cancel, R.id.text_wechat, R.id.text_sms}, v1 -> {
            switch (v1.getId()) {
                case R.id.text_sms:
                    String phoneContact = contact.getMobile();
                    String content = ScreenUtils.getString(R.string.share_content) + "https://share.example";
                    Uri smsToUri = Uri.parse("smsto:" + phoneContact);
                    Intent intentSendSMS = new Intent(
                            Intent.ACTION_SENDTO, smsToUri);
                    intentSendSMS.putExtra("sms_body", content);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when AppContext.context is
                    // not an Activity context.
                    intentSendSMS.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.context.startActivity(intentSendSMS);
                    break;
                case R.id.text_wechat:
                    MDLog.i("TAG_SHARE", "微信分享按钮点击事件");
                    // The null view ties no screen's loading state to this request. Only the SMS
                    // branch uses the clicked contact.
                    ObservableUtil.subscribe(ObservableUtil.instance.getUserCardInfo(AppGlobals.daoManager.getUser().getUid()), new ShareCardSuccessCallback(this, null));
                    break;
                case R.id.text_cancel:
                    fragment.dialog.cancel();
                    break;
            }
        });
    }
}
