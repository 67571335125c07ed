/*
 * Abstract album model that adds nothing to BaseModel.
 */
package com.pelrotia.pott.core.album.activity;

import app.flow.presenter.BaseModel;

public abstract class AlbumContract$Repository implements BaseModel {

}
