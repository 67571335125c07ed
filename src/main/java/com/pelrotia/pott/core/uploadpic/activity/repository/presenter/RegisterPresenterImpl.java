package com.pelrotia.pott.core.uploadpic.activity.repository.presenter;

import com.pelrotia.pott.core.uploadpic.activity.RegisterContract$Presenter;

/**
 * Concrete register presenter with no members of its own.
 */
public class RegisterPresenterImpl extends RegisterContract$Presenter<RegisterPresenterImpl> {
}
