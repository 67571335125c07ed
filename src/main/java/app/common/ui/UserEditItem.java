/*
 * Pairs a user edit entity with an integer index, both set at construction.
 */
package app.common.ui;

import com.pelrotia.pott.core.user_edit.personal.entity.UserEditEntity;

public class UserEditItem {
    public UserEditEntity entity;
    public int index;

    public UserEditItem(UserEditEntity entity, int index) {
        this.entity = entity;
        this.index = index;
    }
}
