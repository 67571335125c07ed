/*
 * Serializable holder for one invite response: a flag named is_remain, a list of invite code
 * entries and a share tip text. Each ListBean entry keeps eight string fields (address, author,
 * code, codeId, status, url, urlOut and usedUser) behind plain getters and setters. No method
 * validates or converts a value. Every field is public, so it can also be read or written without
 * its accessor.
 */
package com.pelrotia.pott.core.invitecode.entity;

import java.io.Serializable;
import java.util.List;

public class InviteEntity implements Serializable {
    /**
     * While this value stays the same, serialized InviteEntity data stays readable. Changing it
     * makes earlier serialized instances fail with InvalidClassException.
     */
    public static final long serialVersionUID = 256437158803224209L;
    public boolean is_remain;
    /**
     * Stays null until set; getList returns the stored reference as it is.
     */
    public List<ListBean> list;
    public String shareTip;

    /**
     * Must stay Serializable, because list elements are written when the outer entity is
     * serialized, and a non-serializable element would make that fail.
     */
    public static class ListBean implements Serializable {
        public String address;
        public String author;
        public String code;
        public String codeId;
        public String status;
        public String url;
        public String urlOut;
        public String usedUser;

        public String getAddress() {
            return this.address;
        }

        public String getAuthor() {
            return this.author;
        }

        public String getCode() {
            return this.code;
        }

        public String getCodeId() {
            return this.codeId;
        }

        public String getStatus() {
            return this.status;
        }

        public String getUrl() {
            return this.url;
        }

        public String getUrlOut() {
            return this.urlOut;
        }

        public String getUsedUser() {
            return this.usedUser;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCodeId(String codeId) {
            this.codeId = codeId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlOut(String urlOut) {
            this.urlOut = urlOut;
        }

        public void setUsedUser(String usedUser) {
            this.usedUser = usedUser;
        }
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public String getShareTip() {
        return this.shareTip;
    }

    /**
     * The getter name is built by putting the boolean prefix "is" in front of the field name
     * is_remain.
     */
    public boolean isIs_remain() {
        return this.is_remain;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setShareTip(String shareTip) {
        this.shareTip = shareTip;
    }
}
