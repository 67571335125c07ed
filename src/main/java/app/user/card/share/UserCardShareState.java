/*
 * Share action carrying the share view, the profile's uid and card entity, and an optional
 * callback that UserCardShareHandler runs after sharing.
 */
package app.user.card.share;

import android.view.View;

import com.pelrotia.pott.common.entity.UserCardEntity;
import com.pelrotia.pott.framework.Utils;

import app.share.card.ShareAction;

public class UserCardShareState extends ShareAction {
    public String uid;
    public View view;
    public UserCardEntity card;
    public Utils.Callback<Void> callback;

    public UserCardShareState(View view, String uid, UserCardEntity card) {
        this.view = view;
        this.uid = uid;
        this.card = card;
    }
}
