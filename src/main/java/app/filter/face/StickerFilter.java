package app.filter.face;

import app.graphics.filter.FilterEffect;

/**
 * The sticker effect of the recorder: while it is the recorder's filter, the camera recorder runs
 * its sticker pass (VideoRecordPresenter.setFilter turns that on).
 */
public class StickerFilter extends FilterEffect {
}
