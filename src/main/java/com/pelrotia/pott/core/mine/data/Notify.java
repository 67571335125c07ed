package com.pelrotia.pott.core.mine.data;

/**
 * Unread counts of the current user (all, notifications, follows, moments, visits), kept in table NOTIFY by uid.
 */
public class Notify {
    public String nid;
    public int all;
    public int notify;
    public int follow;
    public boolean recommendUser;
    public int dynamic;
    public int visit;

    public Notify(String nid, int all, int notify, int follow, boolean recommendUser, int dynamic, int visit) {
        this.nid = nid;
        this.all = all;
        this.notify = notify;
        this.follow = follow;
        this.recommendUser = recommendUser;
        this.dynamic = dynamic;
        this.visit = visit;
    }

    public Notify() {
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public boolean getRecommendUser() {
        return recommendUser;
    }

    public void setRecommendUser(boolean recommendUser) {
        this.recommendUser = recommendUser;
    }

    public int getDynamic() {
        return dynamic;
    }

    public void setDynamic(int dynamic) {
        this.dynamic = dynamic;
    }

    public int getVisit() {
        return visit;
    }

    public void setVisit(int visit) {
        this.visit = visit;
    }

    /**
     * Takes the counts of another Notify; the key stays.
     */
    public void saveNotify(Notify notify) {
        if (notify == null) return;
        this.all = notify.all;
        this.notify = notify.notify;
        this.follow = notify.follow;
        this.recommendUser = notify.recommendUser;
        this.dynamic = notify.dynamic;
        this.visit = notify.visit;
        this.unReadMark = notify.unReadMark;
        this.homepageTaskCount = notify.homepageTaskCount;
    }

    /**
     * New "want to go" marks not yet seen (the profile tab's badge).
     */
    public int unReadMark;
    /**
     * Map tasks waiting on the home tab (its badge).
     */
    public int homepageTaskCount;

    public int getUnReadMark() {
        return unReadMark;
    }

    public int getHomepageTaskCount() {
        return homepageTaskCount;
    }
}
