/*
 * Holds user search results: a remain flag, a next_start value, matched users as ListBean items
 * and groups as ShareUserEntity items, with accessors generated by Lombok.
 */
package com.pelrotia.pott.core.searchall.entity;

import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SearchUserEntity implements Serializable {
    /**
     * Fixed so that instances serialized earlier stay readable after compatible changes to the
     * class.
     */
    public static final long serialVersionUID = -656720920009909226L;
    public boolean is_remain;
    public int next_start;
    public List<ListBean> list;
    public List<ShareUserEntity> groupList;

    @Data
    public static class ListBean implements Serializable {
        public String uid;
        public String nickName;
        public String avatar;
        public int relation;
        public String desc;
    }
}
