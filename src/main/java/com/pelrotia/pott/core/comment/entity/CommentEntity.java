/*
 * Holds the comment data returned by the comment API: a page of top-level comments, each with its
 * author, text, timestamp and replies. CommentApi decodes responses into these beans, and the two
 * model classes read them through the getters to render rows. Comment and reply authors share one
 * AuthorBean shape, while the user being answered carries only a nickname and uid. addList appends
 * to the existing list, so setList or decoding must have filled it first.
 */
package com.pelrotia.pott.core.comment.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentEntity implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = -2303637882946853600L;

    public boolean is_remain;
    /**
     * Null until setList or decoding fills it; both addList overloads use it directly.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isIs_remain() {
        return is_remain;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Appends every item of localList in order. Throws NullPointerException if list is still null,
     * and the current list must accept additions.
     */
    public void addList(List<ListBean> localList) {
        list.addAll(localList);
    }

    /**
     * Appends one comment to the end of the current list, with the same non-null, mutable-list
     * precondition as the bulk overload.
     */
    public void addList(ListBean localList) {
        list.add(localList);

    }

    /**
     * One top-level comment: its author, id, text, time and the replies nested under it.
     */
    public static class ListBean {

        public AuthorBean author;
        public String cid;
        public String content;
        /**
         * Rendered through TimeUtils.toDate, then TimeUtils.formatTime.
         */
        public int time;
        /**
         * May be null when a comment has no replies; read it through getReply_list.
         */
        public List<ReplyListBean> reply_list;

        public AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        /**
         * Never returns null. A missing list yields a fresh empty ArrayList, so while the field is
         * null, items added to the returned list are not kept in the bean.
         */
        public List<ReplyListBean> getReply_list() {
            return reply_list == null ? new ArrayList<>() : reply_list;
        }

        public void setReply_list(List<ReplyListBean> reply_list) {
            this.reply_list = reply_list;
        }

        /**
         * Author shape shared by top-level comments and replies. The models load avatar into the
         * image view and pass uid to the profile router.
         */
        public static class AuthorBean {

            public String avatar;
            public String nickName;
            public String uid;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * One reply under a top-level comment, naming both its own author and the user it answers.
         */
        public static class ReplyListBean {

            public AuthorBean author;
            /**
             * Id of the answered comment, the same kind of value doReply sends as be_reply_cid.
             */
            public String be_reply_cid;
            /**
             * The answered user has no avatar field, so reply rows show only that user's nickname.
             */
            public BeReplyAuthorBean be_reply_author;
            public String cid;
            public String content;
            /**
             * Displayed the same way as ListBean.time.
             */
            public int time;

            public AuthorBean getAuthor() {
                return author;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            public String getBe_reply_cid() {
                return be_reply_cid;
            }

            public void setBe_reply_cid(String be_reply_cid) {
                this.be_reply_cid = be_reply_cid;
            }

            public BeReplyAuthorBean getBe_reply_author() {
                return be_reply_author;
            }

            public void setBe_reply_author(BeReplyAuthorBean be_reply_author) {
                this.be_reply_author = be_reply_author;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public static class AuthorBeanX {

                public String avatar;
                public String nickName;
                public String uid;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }

            /**
             * Reduced author shape for the user being answered, with nickname and uid only.
             */
            public static class BeReplyAuthorBean {

                public String nickName;
                public String uid;

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }
        }
    }
}
