/*
 * Keeps one app-wide launcher badge count and pushes it to a provider chosen once from
 * Build.MANUFACTURER when the enum class loads. Increments and decrements change the static
 * counter first, then send it either through the stored Notification (Xiaomi provider) or through
 * the app context. Decrements and clears also start BadgeIntentService with a notification id, or
 * -1 on clear. On Xiaomi devices setNotification must be called first, or the count changes but
 * nothing is sent.
 */
package app.badge;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;

import app.badge.vendor.HuaweiBadgeProvider;
import app.badge.vendor.LauncherBroadcastBadgeProvider;
import app.badge.vendor.NoOpBadgeProvider;
import app.badge.vendor.OppoBadgeProvider;
import app.badge.vendor.SamsungBadgeProvider;
import app.badge.vendor.XiaomiBadgeProvider;
import app.jalnovan.main.feature.AppGlobals;

import com.pelrotia.pott.launcherbadge.BadgeIntentService;

public enum BadgeManager {
  INSTANCE;

  public static final String NOTIFICATION_ID = "notification_id";

  public static int badgeCount;

  public static BadgeProvider provider;

  static {
    // The match ignores case, and any unmatched maker gets a provider that does nothing, so every
    // branch leaves provider set.
    if (Build.MANUFACTURER.equalsIgnoreCase("Huawei")) {
      provider = new HuaweiBadgeProvider();
    } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
      provider = new SamsungBadgeProvider();
    } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
      provider = new LauncherBroadcastBadgeProvider();
    } else if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
      provider = new OppoBadgeProvider();
    } else if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
      provider = new XiaomiBadgeProvider();
    } else {
      provider = new NoOpBadgeProvider();
    }
  }

  public Notification notification;

  public void setNotification(Notification notification) {
    this.notification = notification;
  }

  public void setBadgeNumber() {
    if (provider == null) return;
    // The count rises even when the Notification is missing below, so a later call sends the
    // accumulated value.
    badgeCount++;
    if (provider instanceof XiaomiBadgeProvider) {
      if (notification == null) return;
      provider.updateNotification(notification, badgeCount);
    } else {
      provider.updateBadgeCount(AppGlobals.context, badgeCount);
    }
  }

  public void reduceBadgeNumber(int id) {
    if (provider == null) return;
    // Clamped at zero, e.g. a count of 0 stays 0 instead of becoming -1.
    badgeCount = Math.max(badgeCount - 1, 0);
    if (provider instanceof XiaomiBadgeProvider) {
      if (notification == null) return;
      // Math.max keeps the sent count from going below zero.
      provider.updateNotification(notification, Math.max(badgeCount, 0));
    } else {
      provider.updateBadgeCount(AppGlobals.context, Math.max(badgeCount, 0));
    }
    // Service start failures are caught and printed, so the badge update above still stands.
    try {
      Intent intent = new Intent(AppGlobals.context, BadgeIntentService.class);
      intent.putExtra(NOTIFICATION_ID, id);
      AppGlobals.context.startService(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void clearBadgeNumber() {
    try {
      if (provider == null) return;
      badgeCount = 0;
      // Clearing always uses updateBadgeCount, even for the Xiaomi provider, unlike the two
      // methods above.
      provider.updateBadgeCount(AppGlobals.context, 0);
      Intent intent = new Intent(AppGlobals.context, BadgeIntentService.class);
      intent.putExtra(NOTIFICATION_ID, -1);
      AppGlobals.context.startService(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
