package app.ui.util;

/**
 * The follow relation between the signed-in user and another one: 0 none, 1 following, 2 followed
 * by them (a fan), 3 following each other.
 */
public class RelationUtils {
    public static final int NONE = 0;
    public static final int FOLLOWING = 1;
    public static final int FAN = 2;
    public static final int EACH_OTHER = 3;

    /** True when the signed-in user follows the other one (1 or 3). */
    public static boolean isFollowed(int relation) {
        return relation == FOLLOWING || relation == EACH_OTHER;
    }

    public static boolean isEachOther(int relation) {
        return relation == EACH_OTHER;
    }

    /**
     * The relation after a follow (follow true) or an unfollow: a fan becomes mutual and a mutual
     * follow falls back to a fan; the other side's follow is kept.
     */
    public static int updateRelation(boolean follow, int relation) {
        boolean theyFollow = relation == FAN || relation == EACH_OTHER;
        if (follow) {
            return theyFollow ? EACH_OTHER : FOLLOWING;
        }
        return theyFollow ? FAN : NONE;
    }
}
