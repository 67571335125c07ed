// Stand-in for the vendor XE 3D engine's native module base.
package com.dorviria.xeengine.module;

import com.dorviria.xeengine.xnative.XEDirector;

public abstract class NativeModule {
    protected final XEDirector director;
    protected final long nativePointer;

    protected NativeModule(XEDirector director, long pointer) {
        this.director = director;
        this.nativePointer = pointer;
    }
}
