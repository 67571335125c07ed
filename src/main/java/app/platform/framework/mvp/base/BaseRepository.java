package app.platform.framework.mvp.base;

import app.flow.presenter.BaseModel;

/**
 * The data side of a screen contract, under the name the older contracts use.
 */
public interface BaseRepository extends BaseModel {
}
