/*
 * Concrete register presenter, typed to RegisterRepositoryImpl, that adds nothing to the abstract
 * contract presenter it extends.
 */
package com.pelrotia.pott.core.register.activity.repository.presenter;

import com.pelrotia.pott.core.register.activity.RegisterContract$Presenter;
import com.pelrotia.pott.core.register.activity.repository.RegisterRepositoryImpl;

public class RegisterPresenterImpl extends RegisterContract$Presenter<RegisterRepositoryImpl> {
}
