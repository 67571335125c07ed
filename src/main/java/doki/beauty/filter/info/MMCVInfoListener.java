/*
 * Callback handed each MMCVInfo that a registry it joined broadcasts.
 */
package doki.beauty.filter.info;

import com.core.glcore.cv.MMCVInfo;

public interface MMCVInfoListener {

  void onMMCVInfo(MMCVInfo info);

}
