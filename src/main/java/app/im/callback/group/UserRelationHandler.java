/*
 * Handles the state image on a user row in search results. Activating it sends an attention
 * request for the row's user, and deactivating it sends a cancelAttention request. The stored
 * relation is updated through RelationUtils and the image changes only inside each success
 * handler, so a request that never succeeds leaves both as they were.
 */
package app.im.callback.group;

import app.ui.util.RelationUtils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.fragment.user.model.SearchUserModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.model.response.DataResponse;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;

public class UserRelationHandler implements BaseStateImageView.StateImageOperate {
  public final SearchUserModel model;
  public final SearchUserModel.ViewHolder holder;

  public UserRelationHandler(SearchUserModel model,
                             SearchUserModel.ViewHolder holder) {
    this.model = model;
    this.holder = holder;
  }

  @Override
  public void onActivate() {
    ObservableUtil.subscribe(ObservableUtil.instance.attention(model.userBean.getUid()),
            new BaseSubscriber(null) {
              @Override
              public void onSuccess(Object object) {
                DataResponse response = (DataResponse) object;
                ToastUtils.showToast(ScreenUtils.getString(R.string.attention_msg_success));
                // After a successful attention request, also shows a success toast and clears
                // AppGlobals.pageHelper.
                AppGlobals.pageHelper.clear();
                model.userBean.setRelation(RelationUtils.updateRelation(true, model.userBean.getRelation()));
                // Shows the checked state with the user's nickname.
                holder.imageAdd.showCheckedFor(model.userBean.getNickName());
              }
            });
  }

  @Override
  public void onDeactivate() {
    ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(model.userBean.getUid()), new BaseSubscriber(null) {
      @Override
      public void onSuccess(Object o) {
        DataResponse response = (DataResponse) o;
        model.userBean.setRelation(RelationUtils.updateRelation(false, model.userBean.getRelation()));
        holder.imageAdd.showUnchecked();
      }
    });
  }
}
