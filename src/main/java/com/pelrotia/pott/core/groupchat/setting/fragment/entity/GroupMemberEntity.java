package com.pelrotia.pott.core.groupchat.setting.fragment.entity;

import java.util.List;

import lombok.Data;

/**
 * One page of a group's members; remain tells whether more follow.
 */
@Data
public class GroupMemberEntity {
    public List<GroupInfoEntity.ListBean> list;
    public boolean remain;
}
