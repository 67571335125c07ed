/*
 * Accepts listener registrations; each implementer decides how duplicates are handled.
 */
package doki.beauty.filter.listener;

import doki.beauty.filter.info.MMCVInfoListener;

public interface ListenerRegistry {
  void addListener(MMCVInfoListener listener);
}
