/*
 * Presenter base that ties the unlocked-location repository contract to SubmitLocationView and
 * declares no members of its own.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation;

import app.location.submit.SubmitLocationView;
import app.flow.presenter.BasePresenter;

public abstract class UnlockedLocationContract$Presenter<Repository> extends BasePresenter<UnlockedLocationContract$Repository, SubmitLocationView> {
}
