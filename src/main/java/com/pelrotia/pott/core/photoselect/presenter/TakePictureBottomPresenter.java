/*
 * Presenter type adding no members to what BasePresenter supplies.
 */
package com.pelrotia.pott.core.photoselect.presenter;

import app.flow.presenter.BasePresenter;

public class TakePictureBottomPresenter extends BasePresenter {
}
