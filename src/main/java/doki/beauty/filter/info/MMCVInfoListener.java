package doki.beauty.filter.info;

import g.g.a.c.h_2;

public interface MMCVInfoListener {

  /**
   * DokiListenerGroupFilter calls this with each info given to setMMCVInfo.
   */
  void onMMCVInfo(h_2 info);

}
