/*
 * Empty presenter that extends the raw BasePresenter type with no members of its own.
 */
package com.mm.recorduisdk.recorder.presenter;

import app.flow.presenter.BasePresenter;

public class TakePictureBottomPresenter extends BasePresenter {
}
