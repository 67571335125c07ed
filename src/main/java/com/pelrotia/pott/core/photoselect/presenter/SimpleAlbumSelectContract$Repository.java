/*
 * Repository type for album select; it declares nothing beyond BaseModel.
 */
package com.pelrotia.pott.core.photoselect.presenter;

import app.flow.presenter.BaseModel;

public interface SimpleAlbumSelectContract$Repository extends BaseModel {
}
