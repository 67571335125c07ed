/*
 * Model contract for the location screen, adding nothing to BaseModel.
 */
package com.pelrotia.pott.core.album.fragment.location;

import app.flow.presenter.BaseModel;

public interface LocationContract$Repository extends BaseModel {
}
