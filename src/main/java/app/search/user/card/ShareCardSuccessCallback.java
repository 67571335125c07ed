/*
 * Receives the user card from the server and builds an unattached item_share_card view showing the
 * current user's nickname and a tip string. It then starts loading the user's avatar into that
 * view, and ShareCardImageCallback finishes the share. On failure, the message is shown as a toast
 * after BaseSubscriber's own onFail runs.
 */
package app.search.user.card;

import android.view.View;
import android.widget.TextView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.UserCardEntity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.util.ToastUtils;

public class ShareCardSuccessCallback extends BaseSubscriber<DataResponse<UserCardEntity>> {
    public final ShareDialogPresenter presenter;

    public ShareCardSuccessCallback(ShareDialogPresenter shareDialogPresenter, LoadingView view) {
        super(view);
        presenter = shareDialogPresenter;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(DataResponse<UserCardEntity> response) {
        UserCardEntity card = response.data;
        UserCardEntity.ShareInfoBean shareInfo = card.getShareInfo();
        // Inflating with a null parent leaves the view outside any window; it is only drawn later,
        // when ViewBitmapUtils.viewToBitmap renders it.
        View view = View.inflate(presenter.fragment.getContext(), R.layout.item_share_card, null);
        CircleImageView avatarView = view.findViewById(R.id.image_avatar);
        TextView nickView = view.findViewById(R.id.textview_nick);
        TextView tipView = view.findViewById(R.id.textview_show_tip);
        nickView.setText(AppGlobals.daoManager.getUser().getNickName());
        tipView.setText(ScreenUtils.getString(R.string.show_other_window));
        // The avatar comes from the locally stored user, not from the card response. The card and
        // its share info travel on to the image callback.
        ImageLoader.load(presenter.fragment.getContext(), true, AppGlobals.daoManager.getUser().getAvatar(), avatarView, new ShareCardImageCallback(this, avatarView, card, shareInfo, view));
    }
}
