/*
 * Event carrying one boolean flag, set by its constructor.
 */
package com.pelrotia.pott.core.comment.refactor.entity.event;

public class LabelMark {
    public boolean labelMark;

    public LabelMark(boolean labelMark) {
        this.labelMark = labelMark;
    }
}
