package app.jalnovan.main.feature.home.hot.tab.entity;

import java.io.Serializable;

/**
 * One tab of the hot page as the server lists it (/v1/account/profile/recommendTabFrameControl);
 * activity names the page the tab shows, name is its title.
 */
public class TabEntity implements Serializable {
    private String activity;
    private String name;

    public String getActivity() {
        return activity == null ? "" : activity;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public enum TabType {
        FOLLOW("follow"),
        FIND("find"),
        LOCATION("location");

        private final String activity;

        TabType(String activity) {
            this.activity = activity;
        }

        public String getActivity() {
            return activity;
        }

        /**
         * The type of the given activity value; null when none matches.
         */
        public static TabType get(String activity) {
            for (TabType type : values()) {
                if (type.activity.equals(activity)) {
                    return type;
                }
            }
            return null;
        }
    }
}
