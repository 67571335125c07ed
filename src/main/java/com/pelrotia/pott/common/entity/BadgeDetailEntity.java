/*
 * Holds one badge's details as public fields, with a plain getter and setter for each and a fixed
 * serialVersionUID. Gain time is held twice, as the String gaintime and the int gain_time. Every
 * accessor copies its value in or out without checks or conversion, so the class never keeps these
 * two fields in step.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;

public class BadgeDetailEntity implements Serializable {
    /**
     * Pinning this value keeps instances serialized earlier readable after fields are added;
     * changing it makes those instances fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = 8554012447248258908L;
    public String badgeId;
    public String type;
    public String gaintime;
    public String receive_time;
    public int gain_time;
    public String desc;
    public String share_desc;
    /**
     * is_gain and is_receive are separate flags, and neither setter changes the other.
     */
    public boolean is_gain;
    public String color;
    public boolean is_new;
    public String url;
    public int task_type;
    public String detail;
    public boolean is_receive;//领取资格
    public boolean is_read;

    public String getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGaintime() {
        return gaintime;
    }

    public void setGaintime(String gaintime) {
        this.gaintime = gaintime;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public int getGain_time() {
        return gain_time;
    }

    public void setGain_time(int gain_time) {
        this.gain_time = gain_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    /**
     * Accessor names keep the is_ prefix of the fields, so the boolean getters read isIs_gain,
     * isIs_new, isIs_receive and isIs_read.
     */
    public boolean isIs_gain() {
        return is_gain;
    }

    public void setIs_gain(boolean is_gain) {
        this.is_gain = is_gain;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isIs_receive() {
        return is_receive;
    }

    public void setIs_receive(boolean is_receive) {
        this.is_receive = is_receive;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }
}
