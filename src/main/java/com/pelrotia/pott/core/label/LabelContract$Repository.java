package com.pelrotia.pott.core.label;

import com.base.common.mvp.contract.BaseRepository;

/**
 * Repository for the label screen; it declares nothing beyond BaseRepository.
 */
public interface LabelContract$Repository extends BaseRepository {
}
