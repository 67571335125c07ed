/*
 * A line group filter that is also a listener registry. Each MMCVInfo goes first to the
 * superclass, then the same info goes to every non-null registered listener. The copy-on-write
 * list lets listeners be added while a broadcast iterates. Duplicate registrations are ignored,
 * and destroy empties the list.
 */
package app.beauty.pipeline;

import com.dorviria.mcamera.dokibeauty.DokiSingleLineGroupFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import doki.beauty.filter.info.MMCVInfoListener;
import doki.beauty.filter.listener.ListenerRegistry;
import com.core.glcore.cv.MMCVInfo;

public final class DokiListenerGroupFilter extends DokiSingleLineGroupFilter
    implements ListenerRegistry {

  public List<MMCVInfoListener> listeners = new CopyOnWriteArrayList<>();

  public DokiListenerGroupFilter(List<project.android.imageprocessing.filter.BasicFilter> filters) {
    super(filters);
  }

  @Override public void addListener(MMCVInfoListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  @Override public synchronized void destroy() {
    super.destroy();
    listeners.clear();
  }

  @Override public void setMMCVInfo(MMCVInfo mmcvInfo) {
    super.setMMCVInfo(mmcvInfo);
    for (MMCVInfoListener listener : listeners) {
      if (listener != null) {
        listener.onMMCVInfo(mmcvInfo);
      }
    }
  }
}
