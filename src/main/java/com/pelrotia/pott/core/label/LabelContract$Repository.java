package com.pelrotia.pott.core.label;

import app.platform.framework.mvp.base.BaseRepository;

/**
 * Repository for the label screen; it declares nothing beyond BaseRepository.
 */
public interface LabelContract.Repository extends BaseRepository {
}
