package com.pelrotia.pott.core.im.entity.event;

import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;

/**
 * A group's base info changed; chat screens and the session list refresh it.
 */
public class NotifyRefreshGroupInfoEvent {
    public final GroupBaseInfoEntity groupBaseInfo;

    public NotifyRefreshGroupInfoEvent(GroupBaseInfoEntity groupBaseInfo) {
        this.groupBaseInfo = groupBaseInfo;
    }

    public GroupBaseInfoEntity getGroupBaseInfo() {
        return groupBaseInfo;
    }
}
