/*
 * Handles the place bookmark toggle on a new-style detail item. Activation sends a mark request
 * with the feed id, place id, topic and resolved source, and deactivation sends an unmark request
 * for the place id only. On success, each path flips the mark icon, changes sid_mark_num by one
 * and sets sid_is_mark. It then copies both values to the matching entry of the list cached by
 * Router under 1, so that list shows the same state. In both paths, a failure toasts the server's
 * message after the base handling.
 */
package app.detail.action;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.common.model.BaseNewDetailModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.startup.helper.AppContext;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ToastUtils;
import app.update.SourceStack;
import app.http.common.ObservableUtil;
import app.util.CommonUtils;
import app.common.SpUtils;
import app.common.album.Router;

public class LocationMarkToggleListener implements BaseStateImageView.StateImageOperate {

    public final CommonSimpleUser user;
    public final BaseNewDetailModel model;
    public final BaseNewDetailModel.ViewHolder holder;

    public LocationMarkToggleListener(BaseNewDetailModel model, BaseNewDetailModel.ViewHolder holder, CommonSimpleUser user) {
        this.model = model;
        this.holder = holder;
        this.user = user;
    }

    @Override public void onActivate() {
        String source = SourceStack.Holder.INSTANCE.resolveNewDetailSource(model).getSource();
        ObservableUtil.subscribe(ObservableUtil.instance.doMarkWithTag(model.feedBean.getFeedid(), model.feedBean.getSid(), model.feedBean.getTopic(),
                source), new BaseSubscriber(null){
            @Override public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                ToastUtils.show(errorMessage);
            }

            @Override public void onSuccess(Object response) {
                DataResponse dataResponse = (DataResponse) response;
                // Stores a goto_clicked flag in the default preferences whenever a mark succeeds.
                SpUtils.getDefault().preferences.edit().putBoolean("goto_clicked", true).apply();
                holder.mImageMark.showCheckedFor(user.getNickName());
                holder.mMarkNumber.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mMarkNumber, View.VISIBLE);
                // The count is raised locally rather than read from the response. For example, 4
                // becomes 5 and is shown as "5".
                model.feedBean.setSid_mark_num(model.feedBean.getSid_mark_num() + 1);
                holder.mMarkNumber.setText(new StringBuilder("").append(model.feedBean.getSid_mark_num()).toString(), TextView.BufferType.NORMAL);
                model.setCommentVisible(true);
                model.feedBean.setSid_is_mark(1);
                // 同步缓存列表中同一动态的收藏状态
                if (!CommonUtils.isEmptyList(((CommonDataEntity) Router.getCachedEntity(1)).getList())) {
                    for (CommonDataEntity.ListBean listBean : ((CommonDataEntity) Router.getCachedEntity(1)).getList()) {
                        if (listBean.getFeedid() != null && listBean.getFeedid().equals(model.feedBean.getFeedid())){
                            listBean.setSid_is_mark(1);
                            listBean.setSid_mark_num(model.feedBean.getSid_mark_num());
                            break;
                        }
                    }
                }

                // Only the mark path refreshes the page helper; the unmark path does not.
                AppContext.pageHelper.refresh();
            }
        });
    }

    @Override public void onDeactivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.doUnMark(model.feedBean.getSid()), new BaseSubscriber(null){
            @Override public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                ToastUtils.show(errorMessage);
            }

            @Override public void onSuccess(Object response) {
                DataResponse dataResponse = (DataResponse) response;
                // Unmark shows its own success toast, while the mark path shows none.
                ToastUtils.show("取消地点收藏成功");
                holder.mImageMark.showUnchecked();
                model.setCommentVisible(false);
                int number = model.feedBean.getSid_mark_num();
                // The count never goes below zero. A value of 1 or less is stored and shown as 0;
                // otherwise it drops by one, so 5 becomes 4.
                if (number <= 1) {
                    holder.mMarkNumber.setText("0", TextView.BufferType.NORMAL);
                    model.feedBean.setSid_mark_num(0);
                } else {
                    number -= 1;
                    model.feedBean.setSid_mark_num(number);
                    holder.mMarkNumber.setText(("" + number), TextView.BufferType.NORMAL);
                }
                model.feedBean.setSid_is_mark(0);
                // 同步缓存列表中同一动态的收藏状态
                if (!CommonUtils.isEmptyList(((CommonDataEntity) Router.getCachedEntity(1)).getList())) {
                    for (CommonDataEntity.ListBean listBean : ((CommonDataEntity) Router.getCachedEntity(1)).getList()) {
                        if (listBean.getFeedid() != null && listBean.getFeedid().equals(model.feedBean.getFeedid())){
                            listBean.setSid_is_mark(0);
                            // Copies the already clamped count, so the cached entry matches the
                            // detail item.
                            listBean.setSid_mark_num(model.feedBean.getSid_mark_num());
                            break;
                        }
                    }
                }
            }
        });
    }
}
