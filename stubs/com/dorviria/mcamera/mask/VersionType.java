// Stand-in for the vendor camera SDK's VersionType: versions of the skin filters.
package com.dorviria.mcamera.mask;

public class VersionType {
    public enum CXSkinVersion {
        VersionType1, VersionType2, VersionType3
    }
}
