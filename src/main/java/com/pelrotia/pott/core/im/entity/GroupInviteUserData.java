/*
 * Holds one inviter and a list of users, both as GroupSimpleUser, with Lombok-generated accessors.
 */
package com.pelrotia.pott.core.im.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GroupInviteUserData implements Serializable {

    public GroupSimpleUser inviter;

    public List<GroupSimpleUser> list;
}
