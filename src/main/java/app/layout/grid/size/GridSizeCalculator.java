package app.layout.grid.size;

import app.util.ScreenUtils;

public class GridSizeCalculator {

    /**
     * Size of one cell when {@code totalWidth} less {@code spacingDp} of spacing is split into
     * {@code columns} equal cells.
     */
    public static int calculate(float spacingDp, int totalWidth, int columns) {
        return (totalWidth - ScreenUtils.dpToPx(spacingDp)) / columns;
    }
}
