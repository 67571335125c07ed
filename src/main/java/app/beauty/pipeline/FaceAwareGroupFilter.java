package app.beauty.pipeline;

import com.talvetra.doki.media.entity.FaceParameter;

import java.util.Collection;
import java.util.List;

import app.render.filter.FacesListener;
import g.g.a.c.c_2;
import g.g.a.c.h_2;
import p.a.a.f.b_2;
import p.a.a.f.l_2;

/**
 * Forwards MMCV info and face detections to each element of b that implements the matching
 * interface. Others are skipped, and a null b does nothing.
 */
public final class FaceAwareGroupFilter extends l_2
    implements c_2, FacesListener {

  public FaceAwareGroupFilter(List<b_2> filters) {
    super(filters);
  }

  @Override public void setMMCVInfo(h_2 mmcvInfo) {
    if (b != null) {
      for (b_2 filterEffect : b) {
        if (filterEffect instanceof c_2) {
          ((c_2) filterEffect).setMMCVInfo(mmcvInfo);
        }
      }
    }
  }

  @Override public void onFacesDetected(Collection<FaceParameter> faceParameters) {
    if (b != null) {
      for (b_2 filterEffect : b) {
        if (filterEffect instanceof FacesListener) {
          ((FacesListener) filterEffect).onFacesDetected(faceParameters);
        }
      }
    }
  }
}
