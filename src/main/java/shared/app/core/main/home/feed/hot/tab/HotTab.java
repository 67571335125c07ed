package shared.app.core.main.home.feed.hot.tab;

import java.io.Serializable;

/**
 * One tab of the hot page as /v1/account/profile/recommendTabFrameControl lists it: the kind of
 * page (activity) and its title.
 */
public class HotTab implements Serializable {
    public String activity;
    public String name;

    public String getActivity() {
        return activity == null ? "" : activity;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * The kinds of page a hot tab opens.
     */
    public enum TabKey {
        FOLLOW("follow"),
        FIND("find"),
        LOCATION("location");

        public final String activity;

        TabKey(String activity) {
            this.activity = activity;
        }

        public String getActivity() {
            return activity;
        }

        /**
         * The key of the given activity value; null when none matches.
         */
        public static TabKey get(String activity) {
            for (TabKey key : values()) {
                if (key.activity.equals(activity)) {
                    return key;
                }
            }
            return null;
        }
    }
}
