/*
 * View contract that extends LoadingView with one method receiving an InviteEntity.
 */
package app.invite;

import com.pelrotia.pott.core.invitecode.entity.InviteEntity;

import app.flow.presenter.LoadingView;

/**
 * @Description 邀请
 */
public interface InviteCallback extends LoadingView {
    void onInvite(InviteEntity entity);
}
