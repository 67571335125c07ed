/*
 * One permission's answer, set once: its name, whether it was granted, and the rationale flag,
 * which PermissionHelper sets false for permissions already granted.
 */
package com.pelrotia.pott.framework.permission;

/**
 * The answer to one runtime permission request.
 */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
