/*
 * Event that carries a list of photos selected from the album.
 */
package com.pelrotia.pott.core.report.entity.event;

import java.util.List;

public class AlbumSelectPhotoEvent {
    public List<String> selectPhotoList;

    /**
     * Keeps the given list reference as it is, so later changes to that list show through the
     * event.
     */
    public AlbumSelectPhotoEvent(List<String> selectPhotoList) {
        this.selectPhotoList = selectPhotoList;
    }

    public List<String> getSelectPhotoList() {
        return selectPhotoList;
    }
}
