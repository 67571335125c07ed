/*
 * Pairs a remote filter resource manifest with a flag marking it as newer. It is a plain mutable
 * holder, and its public fields and getters and setters reach the same two values.
 */
package com.pelrotia.pott.core.photoselect.enitity.data;

import com.pelrotia.pott.common.entity.FilterResourceEntity;

/**
 * 远程滤镜资源配置及其是否有更新的标记。
 */
public class StoreFilterResourceData {

    /**
     * 是否有更新
     */
    public boolean hasNew;

    /**
     * 远程的滤镜资源配置
     */
    public FilterResourceEntity.Manifest manifest;

    public FilterResourceEntity.Manifest getManifest() {
        return manifest;
    }

    public void setManifest(FilterResourceEntity.Manifest manifest) {
        this.manifest = manifest;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
