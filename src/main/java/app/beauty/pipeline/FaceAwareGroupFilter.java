package app.beauty.pipeline;

import com.talvetra.doki.media.entity.FaceParameter;

import java.util.Collection;
import java.util.List;

import app.render.filter.FacesListener;
import com.core.glcore.cv.MMCVInfoAware;
import com.core.glcore.cv.MMCVInfo;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.LineGroupFilter;

/**
 * Forwards MMCV info and face detections to each element of filters that implements the matching
 * interface. Others are skipped, and a null filters list does nothing.
 */
public final class FaceAwareGroupFilter extends LineGroupFilter
    implements MMCVInfoAware, FacesListener {

  public FaceAwareGroupFilter(List<BasicFilter> filters) {
    super(filters);
  }

  @Override public void setMMCVInfo(MMCVInfo mmcvInfo) {
    if (filters != null) {
      for (BasicFilter filterEffect : filters) {
        if (filterEffect instanceof MMCVInfoAware) {
          ((MMCVInfoAware) filterEffect).setMMCVInfo(mmcvInfo);
        }
      }
    }
  }

  @Override public void onFacesDetected(Collection<? extends FaceParameter> faceParameters) {
    if (filters != null) {
      for (BasicFilter filterEffect : filters) {
        if (filterEffect instanceof FacesListener) {
          ((FacesListener) filterEffect).onFacesDetected(faceParameters);
        }
      }
    }
  }
}
