package badge.presenter;

import com.pelrotia.pott.common.entity.BadgeTaskEntity;

import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.model.response.DataResponse;

/**
 * Whether the profile shows the badge tips (AppGlobals.pageHelper): a red dot for a new badge (from
 * the notify counts) and the badge entry while a badge task is open. The task state is asked once
 * and kept until an action that may change it (a follow, a new post) drops it.
 */
public class BadgeHelper {

    public interface BadgeRedDotListener {
        void onRedDotChecked(boolean flag);

        void onBadgeEntryChecked(boolean flag);
    }

    private Boolean hasTask;

    public void checkBadgeRedDot(final BadgeRedDotListener listener) {
        listener.onRedDotChecked(AppGlobals.notifyManager.entity != null && AppGlobals.notifyManager.entity.hasNewBadge);
        if (hasTask != null) {
            listener.onBadgeEntryChecked(hasTask);
            return;
        }
        ObservableUtil.subscribe(ObservableUtil.instance.getBadgeTask("0", "2"), new BaseSubscriber<DataResponse<BadgeTaskEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<BadgeTaskEntity> response) {
                hasTask = response.data != null && response.data.isHasTask();
                listener.onBadgeEntryChecked(hasTask);
            }
        });
    }

    /** Drops the kept task state and asks again. */
    public void refresh() {
        clear();
        checkBadgeRedDot(new BadgeRedDotListener() {
            @Override
            public void onRedDotChecked(boolean flag) {
            }

            @Override
            public void onBadgeEntryChecked(boolean flag) {
            }
        });
    }

    /** Drops the kept task state. */
    public void clear() {
        hasTask = null;
    }

    public void release() {
        clear();
    }
}
