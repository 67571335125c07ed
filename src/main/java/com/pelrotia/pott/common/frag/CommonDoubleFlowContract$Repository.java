package com.pelrotia.pott.common.frag;

import app.flow.presenter.BaseModel;

/**
 * 两列列表Model
 */
public interface CommonDoubleFlowContract$Repository extends BaseModel {

}
