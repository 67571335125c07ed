/*
 * Registry that forwards every listener to an optional delegate and also keeps its own list
 * without duplicates. Forwarding happens before the duplicate check, so the delegate also receives
 * repeats.
 */
package doki.beauty.filter.listener.impl;

import java.util.ArrayList;
import java.util.List;

import doki.beauty.filter.info.MMCVInfoListener;
import doki.beauty.filter.listener.ListenerRegistry;

public final class ListenerBroadcaster implements ListenerRegistry {

  public List<MMCVInfoListener> listeners = new ArrayList<>();

  public ListenerRegistry delegate;

  @Override public void addListener(MMCVInfoListener listener) {
    if (delegate != null) {
      delegate.addListener(listener);
    }
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }
}
