/*
 * Model contract for the search screen; it adds nothing to BaseModel.
 */
package com.pelrotia.pott.core.searchall;

import app.flow.presenter.BaseModel;

public interface SearchAllContract$Repository extends BaseModel {

}
