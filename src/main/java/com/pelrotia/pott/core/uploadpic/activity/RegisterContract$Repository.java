/*
 * Empty repository contract for this package that only extends BaseRepository.
 */
package com.pelrotia.pott.core.uploadpic.activity;

import app.platform.framework.mvp.base.BaseRepository;

public interface RegisterContract$Repository extends BaseRepository {

}
