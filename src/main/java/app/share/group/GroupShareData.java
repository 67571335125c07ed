/*
 * Carries a group id and its GroupInfoEntity to GroupInviteShare, which reads both public fields
 * directly; Lombok builds equals, hashCode and toString without superclass fields.
 */
package app.share.group;

import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;

import app.share.card.ShareAction;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = false)
@ToString
public class GroupShareData extends ShareAction {
    public String groupId;
    public GroupInfoEntity groupInfo;

    public GroupShareData(String groupId, GroupInfoEntity groupInfo) {
        this.groupId = groupId;
        this.groupInfo = groupInfo;
    }
}
