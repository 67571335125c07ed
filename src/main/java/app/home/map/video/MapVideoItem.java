package app.home.map.video;

/**
 * A card of the map panel that plays video; it hears the panel's scroll state to play or pause.
 */
public interface MapVideoItem {
    void onScrollStateChanged(int newState);
}
