/*
 * Marker type for the splash repository; it adds nothing to BaseModel.
 */
package com.pelrotia.pott.core.splash;

import app.flow.presenter.BaseModel;

public interface SplashContract$Repository extends BaseModel {
}
