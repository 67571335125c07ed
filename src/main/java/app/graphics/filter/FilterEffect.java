package app.graphics.filter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * An effect put on the recorder's preview on top of the preset filters (a sticker, for one); the
 * recorder's filter group runs it as one pass.
 */
public class FilterEffect extends BasicFilter {
}
