package app.jalnovan.main.feature.home.hot.tab.entity;

/**
 * One tab of the hot page as the server lists it (/v1/account/profile/recommendTabFrameControl);
 * activity names the page the tab shows.
 */
public class TabEntity {
    private String activity;

    public String getActivity() {
        return activity;
    }

    public enum TabType {
        FOLLOW("follow"),
        FIND("find");

        private final String activity;

        TabType(String activity) {
            this.activity = activity;
        }

        public String getActivity() {
            return activity;
        }
    }
}
