/*
 * Empty repository contract for user editing that only extends BaseModel.
 */
package com.pelrotia.pott.core.user_edit.personal;

import app.flow.presenter.BaseModel;

public interface UserEditContract$Repository extends BaseModel {
}
