// Stand-in for the vendor video-preload proxy's task info.
package com.dorviria.proxy;

public interface ITaskInfo {
    int getPriority();
}
