/*
 * Page of locations awaiting recommendation, as returned by the list endpoint, with paging state
 * held in isRemain and nextStart. ListBean entries are compared by sid alone.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 待解锁地点数据
 */
@Data
public class UnLockLocationData implements Serializable {
    public boolean isRemain;//是否还有更多数据
    public List<ListBean> list;
    public int nextStart;

    @Data
    @NoArgsConstructor
    public static class ListBean implements Serializable {
        public String address;
        public String name;
        public String sid;//地点id
        public String sidIcon;
        public boolean sidIsRecommend;

        /**
         * Leaves sidIcon null and sidIsRecommend false.
         */
        public ListBean(String address, String name, String sid) {
            this.address = address;
            this.name = name;
            this.sid = sid;
        }

        public ListBean(String address, String name, String sid, String sidIcon) {
            this.address = address;
            this.name = name;
            this.sid = sid;
            this.sidIcon = sidIcon;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UnLockLocationData.ListBean)) {
                return false;
            }
            // Only sid is compared, so two beans with the same sid but different names are equal.
            // This object's sid must not be null, or getSid() throws NullPointerException.
            return getSid().equals(((ListBean) obj).getSid());
        }

        @Override
        public int hashCode() {
            // Hashes sid alone, which keeps it consistent with equals. Objects.hash accepts a null
            // sid.
            return Objects.hash(getSid());
        }

    }
}
