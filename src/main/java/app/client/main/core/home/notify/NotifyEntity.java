/*
 * Data object that carries a count-and-message pair for each home notification category, together
 * with a badge flag. Each category field is a CountBean subclass, and Lombok generates the
 * accessors, equals and hashCode.
 */
package app.client.main.core.home.notify;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Data
public class NotifyEntity implements Serializable {
    /**
     * Fixed so that Java serialization still accepts instances written earlier; changing the value
     * makes those instances fail to deserialize.
     */
    public static final long serialVersionUID = 7788498596302486791L;

    public AllBean all;

    public NotifyBean notify;

    public NotifyNewBean notifyNew;

    public FollowBean follow;

    public InviteCodeBean inviteCode;

    public RecommendUserBean recommendUser;

    public DynamicBean dynamic;

    /**
     * Shares the UnreadCountBean type with unreadMarkNum, so both carry the same count-and-message
     * shape.
     */
    public UnreadCountBean visitCount;

    public FriendBean friend;

    public UnreadCountBean unreadMarkNum;

    /** 首页任务数量 */
    public CountBean homepageTaskCount;

    public boolean hasNewBadge;

    /**
     * With callSuper false, the generated equals and hashCode compare only count and msg.
     */
    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class CountBean implements Serializable {
        public int count;
        public String msg;
    }

    public static class AllBean extends CountBean {

    }

    public static class NotifyBean extends CountBean {

    }

    public static class NotifyNewBean extends CountBean {

    }

    public static class FollowBean extends CountBean {

    }

    public static class InviteCodeBean extends CountBean {

    }

    public static class RecommendUserBean extends CountBean {

    }

    @Getter
    @Setter
    public static class DynamicBean extends CountBean {
        /**
         * Only getters and setters are generated here, so the equals inherited from CountBean
         * ignores guid.
         */
        public List<String> guid;
    }

    public static class UnreadCountBean extends CountBean {
    }

    @Getter
    @Setter
    public static class FriendBean extends CountBean {
        public String guid;
    }
}
