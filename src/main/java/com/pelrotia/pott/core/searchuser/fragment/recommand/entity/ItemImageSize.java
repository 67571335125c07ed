package com.pelrotia.pott.core.searchuser.fragment.recommand.entity;

/**
 * The size in pixels a grid cell or a shown image takes.
 */
public class ItemImageSize {
    public final int width;
    public final int height;

    public ItemImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
