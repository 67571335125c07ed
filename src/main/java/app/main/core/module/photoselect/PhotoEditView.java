package app.main.core.module.photoselect;

/**
 * The photo edit screen as its presenter sees it.
 */
public interface PhotoEditView {
    /** Shows the chosen filter's name; canScrollFilterListToCenter also scrolls the filter list to it. */
    void onFilterChanged(String filterName, boolean canScrollFilterListToCenter);

    /** Collapses the bottom function panel (a tap on the image). */
    void hideBottomFuncPanel();
}
