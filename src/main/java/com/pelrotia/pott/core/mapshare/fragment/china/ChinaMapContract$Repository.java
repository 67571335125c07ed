/*
 * Empty repository contract for the China map that adds nothing beyond BaseModel.
 */
package com.pelrotia.pott.core.mapshare.fragment.china;

import app.flow.presenter.BaseModel;

public interface ChinaMapContract$Repository extends BaseModel {

}
