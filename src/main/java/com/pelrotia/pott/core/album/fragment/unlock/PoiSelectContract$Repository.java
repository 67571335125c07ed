/*
 * Marker repository contract that adds nothing to BaseRepository.
 */
package com.pelrotia.pott.core.album.fragment.unlock;

import app.platform.framework.mvp.base.BaseRepository;

public interface PoiSelectContract$Repository extends BaseRepository {
}
