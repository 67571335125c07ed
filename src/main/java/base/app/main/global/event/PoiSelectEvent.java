package base.app.main.global.event;

import app.uploadpic.poiselect.entity.PoiSearchResult;

/**
 * Posted when a place was picked for a post being edited again: the place and the post's text.
 */
public class PoiSelectEvent {
    public PoiSearchResult.PoiItem poiData;
    public String desc;

    public PoiSelectEvent(PoiSearchResult.PoiItem poiData, String desc) {
        this.poiData = poiData;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "PoiSelectEvent{poiData=" + (poiData == null ? null : poiData.name) + ", desc=" + desc + "}";
    }
}
