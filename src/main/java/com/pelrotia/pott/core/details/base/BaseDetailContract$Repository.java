package com.pelrotia.pott.core.details.base;

import app.platform.framework.mvp.base.BaseRepository;

/**
 * Marker contract for detail repositories; it adds nothing to BaseRepository.
 */
public interface BaseDetailContract$Repository extends BaseRepository {

}
