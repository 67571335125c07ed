package com.pelrotia.pott.core.album.fragment.unlock;

import lib.platform.base.mvp.contract.BaseRepository;

/**
 * Repository contract for this screen; it adds nothing beyond BaseRepository.
 */
public interface PoiSelectContract$Repository extends BaseRepository {
}
