/*
 * Holds one new-user badge task answer. For each kind of task, taskNum gives how many are asked
 * and list gives how many are done, both as a TaskBean with one int per kind, and each kind
 * carries its own title, info and button texts. The has*Task checks read only taskNum, so whether
 * a kind counts as offered never depends on list.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;

/**
 * New-user tasks that win a badge: for each kind (upload, mark, follow, like) how many are done
 * (list) of how many asked (taskNum), with the texts of its card.
 */
public class BadgeTaskEntity implements Serializable {

    public boolean hasTask;
    public String urlLight;
    /**
     * These totals are kept as sent; nothing here sums list or taskNum to check them.
     */
    public int finishNo;
    public int allTaskNo;
    public TaskBean list;
    /**
     * When taskNum is null, every has*Task check returns false rather than throwing.
     */
    public TaskBean taskNum;

    public String uploadTitle;
    public String uploadInfoForUser;
    public String uploadButtonMsg;
    public String markTitle;
    public String markInfo;
    public String markButtonMsg;
    public String followTitle;
    public String followInfoForUser;
    public String followButtonMsg;
    public String likeTitle;
    public String likeInfoForUser;
    public String likeButtonMsg;

    public boolean isHasTask() {
        return hasTask;
    }

    public String getUrlLight() {
        return urlLight;
    }

    public int getFinishNo() {
        return finishNo;
    }

    public int getAllTaskNo() {
        return allTaskNo;
    }

    public TaskBean getList() {
        return list;
    }

    public TaskBean getTaskNum() {
        return taskNum;
    }

    /**
     * A kind of task is offered when at least one of it is asked.
     */
    public boolean hasUploadTask() {
        // For example, taskNum.upload of 2 gives true, while 0 or a negative count gives false,
        // whatever list.upload holds.
        return taskNum != null && taskNum.upload > 0;
    }

    public boolean hasMarkTask() {
        return taskNum != null && taskNum.mark > 0;
    }

    public boolean hasFollowTask() {
        return taskNum != null && taskNum.follow > 0;
    }

    public boolean hasLikeTask() {
        return taskNum != null && taskNum.like > 0;
    }

    public String getUploadTitle() {
        return uploadTitle;
    }

    public String getUploadInfoForUser() {
        return uploadInfoForUser;
    }

    public String getUploadButtonMsg() {
        return uploadButtonMsg;
    }

    public String getMarkTitle() {
        return markTitle;
    }

    public String getMarkInfo() {
        return markInfo;
    }

    public String getMarkButtonMsg() {
        return markButtonMsg;
    }

    public String getFollowTitle() {
        return followTitle;
    }

    public String getFollowInfoForUser() {
        return followInfoForUser;
    }

    public String getFollowButtonMsg() {
        return followButtonMsg;
    }

    public String getLikeTitle() {
        return likeTitle;
    }

    public String getLikeInfoForUser() {
        return likeInfoForUser;
    }

    public String getLikeButtonMsg() {
        return likeButtonMsg;
    }

    /**
     * One count per kind of task.
     */
    public static class TaskBean implements Serializable {
        /**
         * Int fields are 0 when left out, so a kind missing from taskNum counts as not asked.
         */
        public int upload;
        public int mark;
        public int follow;
        public int like;

        public int getUpload() {
            return upload;
        }

        public int getMark() {
            return mark;
        }

        public int getFollow() {
            return follow;
        }

        public int getLike() {
            return like;
        }
    }
}
