// Stand-in for the glcore SDK's interface of filters that take each frame's MMCVInfo.
package com.core.glcore.cv;

public interface MMCVInfoAware {
    void setMMCVInfo(MMCVInfo info);
}
