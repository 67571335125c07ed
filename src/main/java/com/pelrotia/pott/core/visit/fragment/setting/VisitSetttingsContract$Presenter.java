/*
 * Declares the presenter side of the visit-setting screen: it ties the contract's repository to
 * VisitSettingView and adds one operation, setVisitEnable.
 */
package com.pelrotia.pott.core.visit.fragment.setting;

import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.core.visit.fragment.setting.view.VisitSettingView;

public abstract class VisitSetttingsContract$Presenter<Repository> extends BasePresenter<VisitSetttingsContract$Repository, VisitSettingView> {

    public abstract void setVisitEnable(boolean enable);
}
