/*
 * Fallback provider whose count update does nothing, chosen for unlisted manufacturers.
 */
package app.badge.vendor;

import android.content.Context;

import app.badge.BadgeProvider;

/**
 * 默认实现，不做任何角标处理
 */
public class NoOpBadgeProvider extends BadgeProvider {

    @Override
    public void updateBadgeCount(Context context, int count) {

    }
}
