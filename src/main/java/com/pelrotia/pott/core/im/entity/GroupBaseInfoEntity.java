/*
 * Serializable summary of a group with Lombok-generated accessors, equals and hashCode, holding
 * its name, id, description, avatar list, member count and membership and alert flags.
 */
package com.pelrotia.pott.core.im.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GroupBaseInfoEntity implements Serializable {

    public static final long serialVersionUID = -7366698510441103028L;

    public String nickName;
    public String gid;
    public String desc;
    public List<String> avatars;
    public int userNum;
    public boolean inGroup;
    // 是否忽略消息提醒
    public boolean ignoreMessageAlert;
    // 1：官方群聊
    public int type;

    /**
     * Returns true only when type is 1; any other type, including the default 0, gives false.
     */
    public boolean isOfficialGroup() {
        return type == 1;
    }
}
